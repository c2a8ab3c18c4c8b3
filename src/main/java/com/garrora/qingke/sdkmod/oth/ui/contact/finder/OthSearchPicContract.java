/*
 * Contract for the camera search screen: the presenter uploads one image path, and the view hears
 * of capture success, search success or failure, orientation turns and the end of a search.
 */
package com.garrora.qingke.sdkmod.oth.ui.contact.finder;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.oth.entity.SearchResult;

public interface OthSearchPicContract {

    interface View extends BaseQkView {
        void takeCamreaSuccess();
        void SearchResultSuccess(SearchResult res, String filePathName);
        void SearchResultFail();
        /**
         * preRotate is the angle being left and rotate the angle being entered, in degrees, as
         * OthSearchPicPresenter's orientation listener sends them.
         */
        void orientationChange(int orientation, float preRotate, float rotate);
        void resetSearchIng();
    }

    interface Presenter {

        void upLoadImg(String imgUrl);

    }
}
