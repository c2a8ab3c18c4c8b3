/*
 * Declares an empty presenter and a view with callbacks for a long-map page: lesson lists per
 * node, unit box rewards, a cooling toast, selection, unlock dialogs and moving to the next node
 * page.
 */
package com.garrora.qingke.sdkmod.com.ui.contract;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapClassHour;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapLabel;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapNodeLessonInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapNodeLessonItem;

import java.util.LinkedHashMap;
import java.util.List;

public interface ComLongMapFragContract {


    interface Presenter {

    }

    interface View extends BaseQkView {
        /**
         * Lessons arrive grouped by label; the LinkedHashMap keeps labels in the order they were
         * inserted, so iterating it preserves that grouping order.
         */
        void lessonNodeList(int position, MapNodeLessonInfo mapNodeLessonInfo, LinkedHashMap<MapLabel, List<MapNodeLessonItem>> lessonMap);

        /**
         * position identifies the unit, and isAllGet comes alongside the reward payload.
         */
        void unitBoxDetail(int position, boolean isAllGet,RewardRes rewardRes);

        void showWarriorCoolingToast(long time);

        void noExpandSelectItem(int selectPosition,MapClassHour mapClassHour);

        void powerShareOrBuyUnlDialog(MapClassHour mapClassHour);

        /**
         * Receives the packet id of the node page to open next.
         */
        void goNextNodePage(String packetid);

    }

}
