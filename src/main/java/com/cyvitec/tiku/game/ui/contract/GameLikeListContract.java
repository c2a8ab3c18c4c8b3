/*
 * Couples a presenter that loads a plan's like list and sends like actions with a view that
 * renders list pages, an empty state, and like or cancel results by position.
 */
package com.cyvitec.tiku.game.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.myhome.GameLikeRes;

public interface GameLikeListContract {

    interface View extends BaseQkRyView {
        void showEmpty();

        void doLikeSuccess(int position);

        void cancelLikeSuccess(int position);

        void LikeListInfo(int page, GameLikeRes result);
    }

    interface Presenter {
        void getLikeList(boolean isShowLoadingDialog, int planid);

        void doLike(String planid, String uid, int type, int position);
    }
}
