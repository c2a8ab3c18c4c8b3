/*
 * Declares the read-along screen's presenter and view, adding to the recognition contract a server
 * page-list fetch and a local read-along info load, with success and error view callbacks for
 * each.
 */
package com.garrora.qingke.sdkmod.spe.ui.contract;

import com.garrora.qingke.sdkmod.spe.entity.EngReadBookBean;
import com.garrora.qingke.sdkmod.spe.entity.FollowUpBookInfo;

public interface EngBookReadFollowContract {
    interface Presenter extends RecognizeContract.Presenter {
        void getEngBookPagesList(String id);

        void loadBookInfo(String bookId);
    }

    interface View extends RecognizeContract.View {
        void onGetEngBookPagesListSuccess(EngReadBookBean result);

        void onGetEngBookPagesListError();

        void onLoadLocalBookReadFollowInfoSuccess(FollowUpBookInfo followUpBookInfo);

        void onLoadLocalBookReadFollowInfoError();
    }
}
