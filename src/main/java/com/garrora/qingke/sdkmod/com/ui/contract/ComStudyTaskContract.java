/*
 * Declares an empty presenter and a view with callbacks for a failure dialog, a zip-download
 * outcome per URL, and a class node title.
 */
package com.garrora.qingke.sdkmod.com.ui.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;

public interface ComStudyTaskContract {
    interface Presenter {
    }

    interface View extends BaseQkView {
        void showDevilFailDialog(boolean isBoolean);

        void zipResDownSuccess(boolean isSuccess, String url);

        void onComClassNode(String title);
    }

}
