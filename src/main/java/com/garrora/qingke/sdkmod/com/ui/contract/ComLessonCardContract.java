/*
 * Declares an empty presenter and a view callback that reports, for a given URL, whether its zip
 * resource download succeeded.
 */
package com.garrora.qingke.sdkmod.com.ui.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;

public interface ComLessonCardContract {
    interface Presenter {
    }

    interface View extends BaseQkView {
        void zipResDownSuccess(boolean isSuccess, String url);
    }

}
