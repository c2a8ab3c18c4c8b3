package com.cyvitec.tiku.base.ui.contract.finder;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoDetailRes;

public interface FinderVideoDetailContract {
    /**
     * Each presenter request has its own reply here except addVideoPlayNum, which has no callback.
     */
    interface View extends BaseQkView {
        /**
         * 获取视频的详情
         * @param detail
         */
        void onFinderVideoDetail(FinderVideoDetailRes detail);

        /**
         * 视频分享成功
         */
        void shareSuccess();

        /**
         * 显示错误布局
         */
        void showErrView();

        /**
         * 请求视频点赞、点踩成功
         * @param videoId
         */
        void onFinderVideoState(String videoId, String state);
    }

    /**
     * intention and state are Strings; the documented values are "1" for like and "2" for dislike.
     */
    interface Presenter {
        /**
         * 获取视频的详情
         * @param videoId
         */
        void getFinderVideoDetail(String videoId);

        /**
         * 设置视频的增加播放量
         * @param videoId
         */
        void addVideoPlayNum(String videoId);

        /**
         * 请求视频点赞、点踩
         * @param videoId 视频ID
         * @param userId 用户id
         * @param intention 意向 1 点赞 2 点踩
         */
        void setFinderVideoState(String videoId, String userId, String intention);
    }
}
