/*
 * Declares the Presenter and View pair for a paged coin list. Each reply carries a total count
 * along with that page's items.
 */
package com.cyvitec.tiku.base.ui.contract.studycoin;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.newentity.PowerList;

import java.util.List;

public interface StudyCoinListContract {
    interface Presenter {
        void getCoinList(boolean isPullDown,int page);
    }

    interface View extends BaseQkRyView {
        void coinList(int total, List<PowerList> data);
    }
}
