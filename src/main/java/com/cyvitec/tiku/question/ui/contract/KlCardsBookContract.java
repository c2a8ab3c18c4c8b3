/*
 * Defines the calls between a card-book screen and its presenter. The presenter fetches book info
 * by course and book id, loads cards by book id, and saves cards together with their book info.
 * The view receives the book info, the card list and a share outcome.
 */
package com.cyvitec.tiku.question.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.sku.klcard.KlCardInfo;
import com.cyvitec.tiku.lib.entity.sku.klcard.KlCardsBookInfo;

import java.util.List;

public interface KlCardsBookContract {
    interface View extends BaseQkView {
        void onKlCardsBookInfoResult(KlCardsBookInfo klCardsBookInfo);

        void onLoadKlCardDatas(List<KlCardInfo> datas);

        void shareSuccess(boolean isClose);
    }

    interface Presenter {
        void requestKlCardsBookInfo(String course_id, String book_id);

        void loadKlCardDatas(String book_id);

        void saveKlCardDatas(List<KlCardInfo> cards, KlCardsBookInfo bookInfo);
    }
}
