/*
 * Pairs a view and a presenter for loading a knowledge point's course videos. The presenter is
 * asked with a kid, and the view receives the KPointDetail from which it builds the video list.
 */
package com.cyvitec.tiku.base.ui.contract.ViewDemo;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.study.KPointDetail;

public interface NetErrorVideoContract {

    interface IView extends BaseQkView {

        //视频列表生成
        void onCreateVideoList(KPointDetail data);

    }

    interface IPresenter {

        //请求课程视频
        void requestCourseVideo(String kid);

    }

}
