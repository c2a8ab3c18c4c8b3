package com.cyvitec.tiku.base.ui.contract.finder;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.newentity.finder.FinderCourse;

public interface ReduceLeMoneyContract {
    interface View extends BaseQkView {
        /**
         * 刷新数据
         */
        void refreshData();
        void unlockSuccess();
        void unlockFail();
        void getDataFail();
        void courseInfo(FinderCourse data);
    }

    /**
     * Both methods take the same arguments. How id is read depends on type (1 live class, 2
     * recorded) and, for recorded, on recordBroadcastTyp (1 series, 2 on-demand video, 3 premium
     * content).
     */
    interface Presenter {
        /**
         *
         * @param userId
         * @param token
         * @param type  班级类型 1 直播课 2 录播课
         * @param id  type为1   type=1   班级id（直播直播班课） type为2 （recordBroadcastType= 1 代表系列课id 2 点播视频id） recordBroadcastType 3精品内容id
         * @param recordBroadcastTyp  1 系列课 2 点播视频 3精品内容
         */
        void courseUnlock(String userId, String token ,String id ,int type ,String recordBroadcastTyp);

        /**
         * 获取专栏详情（不带精品内容id）
         * @param userId
         * @param token
         * @param type  班级类型 1 直播课 2 录播课
         * @param id  type为1   type=1   班级id（直播直播班课） type为2 （recordBroadcastType= 1 代表系列课id 2 点播视频id） recordBroadcastType 3精品内容id
         * @param recordBroadcastTyp  1 系列课 2 点播视频 3精品内容
         */
        void getCourseInfo(String userId, String token ,String id ,int type ,String recordBroadcastTyp);
    }
}
