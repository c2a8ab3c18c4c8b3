/*
 * Contract for paging supported books: the presenter requests a page by skip offset and flags the
 * first load, and the view receives the offset, the total count and the page's books.
 */
package com.garrora.qingke.sdkmod.oth.ui.contact.finder;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkRyView;
import com.garrora.qingke.sdkmod.oth.entity.SupportBook;

import java.util.List;

public interface OthSupportBookContract {

    interface View extends BaseQkRyView {
        //数据
        void supportList(int mSkip, int totalsize, List<SupportBook> lv);
    }

    interface Presenter {

        //数据
        void getSupportList(boolean isFirst, int mSkip);

    }
}
