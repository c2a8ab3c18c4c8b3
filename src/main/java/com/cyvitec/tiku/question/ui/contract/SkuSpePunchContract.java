/*
 * The presenter checks punch permission for a clock id, optionally as a refresh; the view learns
 * activated, not activated, or error.
 */
package com.cyvitec.tiku.question.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface SkuSpePunchContract {
    interface View extends BaseQkView {
        void onPunchPermissionActivated();

        void onPunchPermissionNoActivated();

        void onRespondError();
    }

    interface Presenter {

        void getCoursePunchPermission(boolean isRefresh, String clockId);
    }
}
