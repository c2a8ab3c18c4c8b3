/*
 * Declares an empty presenter and a view that receives two node lists through separate callbacks,
 * plus a zip-download outcome per URL.
 */
package com.garrora.qingke.sdkmod.com.ui.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBeanData;

import java.util.List;

public interface ComLessonLandContract {
    interface Presenter {
    }

    interface View extends BaseQkView {
        void getLessonLandBigResList(List<NodelistBeanData> list);

        void zipResDownSuccess(boolean isSuccess, String url);

        /**
         * Delivered apart from getLessonLandBigResList, although both carry the same
         * NodelistBeanData element type.
         */
        void getLessonLandList(List<NodelistBeanData> list);
    }

}
