/*
 * Contract for the search-history screen: the presenter pages stored history by a skip offset and
 * can clear it, and the view receives day-grouped rows with the page's offset.
 */
package com.garrora.qingke.sdkmod.oth.ui.contact.finder;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkRyView;
import com.garrora.qingke.sdkmod.oth.entity.SearchLessRec;

import java.util.List;

public interface OthSearchHistoryContract {

    interface View extends BaseQkRyView {
        void searchRecList(int skipSize, List<SearchLessRec> lv);
    }

    interface Presenter {

        void loadData(boolean isFirst, int skip);

        void clearAllData();


    }
}
