/*
 * Links a view that receives one page of CutInfo items with its start offset to a presenter that
 * requests that page by order id and tag.
 */
package com.cyvitec.tiku.libpay.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.newentity.CutInfo;

import java.util.List;

public interface CutListContract {
    interface View extends BaseQkRyView{
        void onGetCutList(int start, List<CutInfo> list);
    }

    interface Presenter{
        void getCutList(boolean loadCache, int size, String orderId, int placeholderId, String tag);
    }
}
