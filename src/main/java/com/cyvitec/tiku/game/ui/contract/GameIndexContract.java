package com.cyvitec.tiku.game.ui.contract;

import android.util.SparseArray;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.game.util.DressUpConfig;
import com.cyvitec.tiku.game.util.download.DownloadInfo;
import com.cyvitec.tiku.lib.entity.NetWorkEntity;
import com.cyvitec.tiku.lib.entity.game.GameHomeLevel;
import com.cyvitec.tiku.lib.entity.myhome.ChangeAchieveRes;
import com.cyvitec.tiku.lib.entity.myhome.GameSkinItem;
import com.cyvitec.tiku.lib.entity.myhome.MyHome;
import com.cyvitec.tiku.lib.entity.myhome.MyProp;
import com.cyvitec.tiku.lib.entity.myhome.ScreenShotFrame;

import java.util.List;

/**
 * MVP contract for the home index screen: backpack, achievements placed on the home, skins, land
 * expansion, level info, likes and downloads.
 */
public interface GameIndexContract {
    /**
     * Presenter requests report back here. The achievement callbacks take the same prop(s) and x,
     * y as the matching Presenter call, so the view can update that cell without keeping pending
     * state. onAddAchieveError gets only isGIF, with no prop or position.
     */
    interface View extends BaseQkView {
        /**
         * 背包物品列表成功
         *
         * @param myHome
         * @param level    节号
         * @param category 计划列表
         * @param expand   扩建
         * @param props    道具
         * @param dress    皮肤
         * @param frames   截图框
         */
        void propList(MyHome myHome, int level, SparseArray<List<MyProp>> category,
                      SparseArray<List<MyProp>> expand, SparseArray<List<MyProp>> props, List<GameSkinItem> dress, List<ScreenShotFrame> frames, String homeId);

        /**
         * 导航更新
         *
         * @param syn_home_config
         */
        void onSynHomeConfig(DressUpConfig syn_home_config);

        /**
         * 背包信息更改
         */
        void onHomePackChange();

        /**
         * 获取到节号
         *
         * @param result    等级
         */
        void setHomeLevelInfo(GameHomeLevel result);

        /**
         * 背包列表获取失败
         */
        void propListFail();

        /**
         * 节号展示处理
         */
        void showHomeLevelInfo();

        /**
         * 展示加载框
         */
        void showInitLoadingDialog();

        /**
         * 移除加载框
         */
        void dismissInitLoadingDialog();

        /**
         * 回调网络变化
         *
         * @param entity
         */
        void onNetStateChaged(NetWorkEntity entity);

        /**
         * 开始安装
         *
         * @param current
         * @param total
         * @param status
         */
        void onHomeBuildProcess(int current, int total, int status);

        /**
         * 获取家园信息
         *
         * @param landProps
         * @param roomProps
         * @param myHome
         */
        void onHomePackInfo(List<MyProp> landProps, List<MyProp> roomProps, MyHome myHome);

        /**
         * 家园请求失败
         */
        void onClosePage();

        /**
         * 下载进度
         *
         * @param downloadInfo 下载信息
         */
        void updateDownloadProgress(DownloadInfo downloadInfo);

        /**
         * 更改皮肤成功
         *
         * @param skinId
         */
        void setSkinIdSuccess(String skinId);

        /**
         * 添加成就成功
         *
         * @param prop   道具
         * @param x      X轴
         * @param y      Y轴
         * @param isGIF  是否是GIF
         * @param result 类型
         */
        void addAchieveSuccess(MyProp prop, int x, int y, boolean isGIF, ChangeAchieveRes result);

        /**
         * 移动成就家失败
         *
         * @param isGIF 是否是GIF
         */
        void onAddAchieveError(boolean isGIF);

        /**
         * 移除成就成功
         *
         * @param prop   道具
         * @param x      X轴
         * @param y      Y轴
         * @param result 类型
         */
        void removeAchieveSuccess(MyProp prop, int x, int y, ChangeAchieveRes result);

        /**
         * 替换成就
         *
         * @param oldProp 道具
         * @param newProp
         * @param x       X轴
         * @param y       Y轴
         * @param result  类型
         */
        void replaceAchieveSuccess(MyProp oldProp, MyProp newProp, int x, int y, ChangeAchieveRes result);

        /**
         * 展开土地
         *
         * @param beExpandProp
         * @param result
         */
        void expandLandSuccess(MyProp beExpandProp, ChangeAchieveRes result);

        /**
         * 修改成功
         *
         * @param homeId
         */
        void homeUpdateSuccess(String homeId);

        /**
         * Takes no arguments, unlike homeUpdateSuccess, which gets the homeId.
         */
        void onHomeUpdate();

        /**
         * 获得点赞的信息
         *
         * @param likeNum
         */
        void doLikeSuccess(int likeNum);
    }

    /**
     * Ids and types are passed as Strings except pmType, pumType and the x, y coordinates.
     * addAchieve and replaceAchieve take a pmType but removeAchieve does not. isGIF from
     * addAchieve comes back in addAchieveSuccess or onAddAchieveError.
     */
    interface Presenter {
        /**
         * 获取家园等级信息
         */
        void getHomeLevelInfo();

        /**
         * 添加成就
         *
         * @param prop   道具
         * @param x      X轴
         * @param y      Y轴
         * @param pmType 家园位置类型
         * @param isGIF  是否为gif动态
         */
        void addAchieve(MyProp prop, int x, int y, int pmType, boolean isGIF);

        /**
         * 获取背包物品
         */
        void getHomePackInfo();

        /**
         * 移除成就
         *
         * @param beRemoveProp
         * @param x
         * @param y
         */
        void removeAchieve(MyProp beRemoveProp, int x, int y);

        /**
         * 替换成就
         *
         * @param targetProp
         * @param originProp
         * @param x
         * @param y
         * @param pmType
         */
        void replaceAchieve(MyProp targetProp, MyProp originProp, int x, int y, int pmType);

        /**
         * 展开土地
         *
         * @param beExpandProp 展开土地
         * @param pumType
         */
        void expandLand(MyProp beExpandProp, int pumType);

        /**
         * 获取物品列表
         *
         * @param planId
         */
        void myPropList(String planId);

        /**
         * 设置皮肤
         *
         * @param skinId
         */
        void setSkin(String skinId);

        /**
         * 获取升级奖励
         *
         * @param planid
         * @param plotid
         */
        void getUpdateReward(String planid, String plotid);

        /**
         * 前台任务点赞
         *
         * @param planid
         * @param tid
         * @param type
         */
        void doLike(String planid, String tid, int type);

        /**
         * 任务操作
         *
         * @param planid
         * @param type   操作类型
         */
        void checkOtherGameTask(String planid, String type);
    }
}
