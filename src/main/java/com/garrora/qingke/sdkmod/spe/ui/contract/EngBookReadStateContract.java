/*
 * Declares the book-state screen's presenter, which loads book detail by id, and its view, which
 * receives the book, a finish request and a zip download outcome.
 */
package com.garrora.qingke.sdkmod.spe.ui.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.spe.entity.EngReadBookBean;

public interface EngBookReadStateContract {
    interface Presenter {
        void getBookDetail(String id);
    }

    interface View extends BaseQkView {
        void onGetBookSuccess(EngReadBookBean datas);

        void finishActivity();

        void zipResDownSuccess(boolean isDownSuccess,String path);
    }
}
