/*
 * Pairs a view and a presenter for changing the user's grade. The presenter sends a sorted field
 * map along with an isCheck flag, and the view is told the result through modifyGradeSucc.
 */
package com.cyvitec.tiku.base.ui.contract.common;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

import java.util.TreeMap;

public interface UpdateGradeContract {
    interface View extends BaseQkView {
        void modifyGradeSucc(boolean error);
    }

    interface Presenter {
        void updateRemoteUser(boolean isCheck,TreeMap<String, String> upMap);
    }
}
