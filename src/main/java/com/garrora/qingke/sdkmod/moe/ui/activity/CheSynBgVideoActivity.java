/*
 * Plays the first video of a study node and reports its watch progress. init attaches the
 * presenter and asks it for the node's video data. The presenter answers with getPureVideoInfo,
 * which stores the entity and starts playback, or with getPureVideoFail, which closes the page.
 * When playback ends, jumpAndNext marks the node finished, submits progress and pauses. The
 * presenter then answers through submitProgressResult, which may open the next interlude page,
 * posts EvClassDayStudyComp and finishes. finish itself uploads the last position once data has
 * loaded, so nodeId must be set from the Intent before init runs.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.ui.activity.che.ComBaseStudyPureVideoActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.util.VideoErrorUtil;
import com.garrora.qingke.sdkmod.moe.injector.DaggerMoeActivityComponent;
import com.garrora.qingke.sdkmod.moe.ui.contract.CheSynBgVideoContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.CheSynBgVideoPresenter;

/**
 * description: 背景视频 Activity
 */
@Route(path = "/qkmoe/bgvideostudy")
public class CheSynBgVideoActivity extends ComBaseStudyPureVideoActivity<CheSynBgVideoPresenter> implements
        CheSynBgVideoContract.View {

    /**
     * The node id is sent with every presenter request on this page.
     */
    @Autowired(name = "nodeId", required = true, desc = "nodeId")
    public String nodeId;
    //封装的背景视频数据
    private GeneralNodeEntity generalNodeEntity;

    @Override
    public void initInjector() {
        // Builds the Dagger component around an ActivityModule for this activity and injects it;
        // this supplies the presenter that init uses.
        DaggerMoeActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        super.init();
        // The view must be attached before the request below, so the result callback has a view to
        // reach.
        presenter.attachView(this, this);

        presenter.getPureVideoInfo(nodeId);
        //初始化控制隐藏视图
        initVideoViewCoverGroup(null);
    }

    @Override
    public void videoOnPlayerEvent(int i, Bundle bundle) {
        // Only the end-of-playback code acts, by calling jumpAndNext; every other player event is
        // ignored.
        switch (i) {
            default:
                break;
            // 播放结束
            case -99016:
                jumpAndNext();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        NodePageEvent.pageOnResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // generalNodeEntity is still null here if the video data never loaded.
        NodePageEvent.pageOnPause(generalNodeEntity);
    }


    /**
     * Runs only when the node has at least one video. In that case it saves the entity and the
     * next-page data, reports a zero-second start when isfinish is 0, and plays element 0. Null
     * data or an empty video list returns early, so generalNodeEntity stays null and later
     * progress uploads are skipped.
     */
    @Override
    public void getPureVideoInfo(GeneralNodeEntity dateResult) {
        //包含视频则设置相关数据
        if (dateResult == null || dateResult.resource == null || dateResult.resource.video == null || AppUtil.isEmptyColls(dateResult.resource.video)) {
            return;
        }
        this.generalNodeEntity = dateResult;
        // video and nextdata are inherited fields; every later upload and the playback itself use
        // only element 0.
        video = dateResult.resource.video;
        nextdata = dateResult.nextdata;
        if (this.generalNodeEntity.isfinish == 0) {
            //未学习完成 发出视频开始播放的进度
            presenter.submitVideoProgress(nodeId, video.get(0).rawid, 0, false, false, true);
        }
        //初始化不显示控制器封面
        isShowControllerCover(false);
        //初始化是否正在显示跳过按钮
        isShowJumpBtn(true);
        //开始播放
        startPlayVideo(video.get(0).ccvurl, 0, video.get(0).rawid);
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        // Returns null until getPureVideoInfo has accepted data.
        return generalNodeEntity;
    }

    @Override
    public void getPureVideoFail() {
        // generalNodeEntity is still null at this point, so the finish override uploads no
        // progress.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        //销毁页面时 上传最后一次播放进度
        if (video != null && video.size() > 0 && generalNodeEntity != null) {
            // The position is divided by 1000 with integer division, so 83500 becomes 83. The
            // completed flag is true only when isfinish is 2, either from the server or set by
            // jumpAndNext.
            presenter.submitVideoProgress(nodeId, video.get(0).rawid, baseVideoView.getCurrentPosition() / 1000, generalNodeEntity.isfinish == 2, false, false);
        }
    }

    @Override
    public void submitProgressResult(boolean finish) {
        // When finish is true, the interlude page opens only if nextdata has a non-empty url; the
        // event is posted and the page closed either way.
        if (finish) {//播放完成 判断是否跳转
            if (nextdata != null && !TextUtils.isEmpty(nextdata.url)) {
                ComInterludeCommonActivity.actionLaunch(mContext, nextdata);
            }
            RxBus.getDefault().post(new EvClassDayStudyComp());
            // Going through the finish override here sends one more progress upload with the
            // completed flag true.
            finish();
        } else {
            RxBus.getDefault().post(new EvClassDayStudyComp());
        }

    }

    @Override
    protected void jumpAndNext() {
        //播放完成 且上传播放完进度 更新播放状态后 跳转页面
        if (baseVideoView != null && generalNodeEntity != null) {
            // Setting isfinish to 2 first makes the completed flag true in this upload and in the
            // one finish sends later.
            generalNodeEntity.isfinish = 2;
            presenter.submitVideoProgress(nodeId, video.get(0).rawid, baseVideoView.getCurrentPosition() / 1000, generalNodeEntity.isfinish == 2, true, true);
            // Pauses while the upload result is pending, so playback does not go on before
            // submitProgressResult decides what happens next.
            pauseVideo();
        }
    }

    @Override
    public void videoOnErrorEvent(int i, Bundle bundle) {
        // Each extra is passed as null when the player gives no bundle.
        VideoErrorUtil.submitVideoError(generalNodeEntity, i, bundle == null ? null : bundle.getString("string_data"), bundle == null ? null : bundle.getString("video_id"), bundle == null ? null : bundle.getString("video_url"));
    }

    @Override
    public String getFuncName() {
        return "背景视频";
    }
}
