/*
 * Pairs a presenter that loads bottom-bar info for a packet with a view extending BaseQkRyView.
 * That view receives course data with its list items, the bottom bar, and a list of map buttons.
 */
package com.garrora.qingke.sdkmod.com.ui.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkRyView;
import com.garrora.qingke.sdkmod.com.ui.entity.MapBottomInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.MapButtonItemBean;
import com.garrora.qingke.sdkmod.com.ui.entity.MapStudyBean;
import com.garrora.qingke.sdkmod.com.ui.entity.SynYwListItem;

import java.util.List;

public interface ComRnMapContract {
    interface Presenter {
        void getMapBottomInfo(String packetId);
    }

    interface View extends BaseQkRyView {
        /**
         * Study data and its list items arrive together in one call.
         */
        void getMapCourseInfoSuccess(MapStudyBean studyBean, List<SynYwListItem> synYwListItems);

        /**
         * The bottom-bar payload is a MapBottomInfo, even though the parameter is named studyBean.
         */
        void getMapBottomBar(MapBottomInfo studyBean);

        void getMapButtonSuccess(List<MapButtonItemBean> mapButtonItemBeans);

    }

}
