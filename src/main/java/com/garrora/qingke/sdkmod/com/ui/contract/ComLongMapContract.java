/*
 * Defines a presenter that loads map course info for a pack and category, and a view extending
 * BaseQkRyView. The view receives the wrapped result and separate callbacks for a live dialog, a
 * live-config refresh and a bottom float button.
 */
package com.garrora.qingke.sdkmod.com.ui.contract;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkRyView;
import com.garrora.qingke.sdkmod.com.ui.entity.dialog.MapDialogBean;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapBottomBtn;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapZipWrapEntity;

public interface ComLongMapContract {

    interface Presenter {
        /**
         * isCleanUi and isLoading also appear in getMapCourseInfoSuccess, so the view can see
         * which mode a delivered result belongs to.
         */
        void getMapCourseInfo(String packid, String cateid, boolean isLoading, boolean isCleanUi, boolean isLoadChang);

    }

    interface View extends BaseQkRyView {
        void getMapCourseInfoSuccess(MapZipWrapEntity mapZipWrapEntity, boolean isCleanUi, boolean isLoading);

        void showDialogLiveInfo(MapDialogBean mapDialogBean);

        void updateLiveConfig();

        void bottomFloatBtn(@Nullable MapBottomBtn mapBottomBtn);

    }
}
