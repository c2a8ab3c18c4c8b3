/*
 * Declares the callbacks for the preview screen. The presenter loads a node's preview data and
 * submits its study record, and the view receives the data, the resource download result and
 * submit success.
 */
package com.garrora.qingke.sdkmod.rn.ui.common.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;

public interface RnPreviewContract {
    interface View extends BaseQkView {
        void previewCallback(GeneralNodeEntity body);

        void rnResDownCallback(boolean isDownSuccess, String path);

        void submitPreviewSuccess();
    }

    interface Presenter {
        void getPreviewInfo(String nodeid);

        void submitPreviewDone(StudyRec rec);
    }
}
