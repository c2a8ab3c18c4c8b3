/*
 * Cut list contract without paging offsets: the presenter loads by order id and tag, and the view
 * receives the whole list at once.
 */
package com.cyvitec.tiku.libpay.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.newentity.CutInfo;

import java.util.List;

public interface NewCutListContract {
    interface View extends BaseQkRyView{
        void onGetCutList(List<CutInfo> list);
    }

    interface Presenter{
        void getCutList(boolean refresh, String orderId, String tag);
    }
}
