/*
 * Plays one video full screen in landscape and closes the page when the player sends one
 * particular event code, when the close button is tapped, or when no video address is found. On
 * init it starts playing the passed url at once, if there is one, and in every case asks the
 * presenter for the video info of rawid. The answer arrives through the view callback
 * getVideoInfo, which keeps the list and plays the first video when no url was passed. Player
 * errors are reported together with nodeBaseData, which stays null until that answer has arrived.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.math;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.entity.VideoInfo;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdklib.exo.cover.SpecControllerCover;
import com.garrora.qingke.sdklib.exo.util.QkCoverGroupUtil;
import com.garrora.qingke.sdklib.pbs.render.AspectRatio;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.R2;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapActivityComponent;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComStudyKPointBaseActivity;
import com.garrora.qingke.sdkmod.com.ui.contract.ComOnlyViewAndPointContract;
import com.garrora.qingke.sdkmod.com.ui.entity.target.StudyExamBean;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComOnlyVideoAndPointPresenter;
import com.garrora.qingke.sdkmod.com.util.VideoErrorUtil;

import java.util.List;

@Route(path = "/qkcom/videoandpoint")
public class ComOnlyVideoAndPointActivity extends ComStudyKPointBaseActivity<ComOnlyVideoAndPointPresenter>
        implements ComOnlyViewAndPointContract.View {

    @Autowired(desc = "视频路径", name = "url")
    public String url;

    @Autowired(desc = "资源id", name = "rawid", required = true)
    public String rawid;

    /**
     * Created in initCoverGroup and kept there so the seek bar can be switched on after the group
     * is attached.
     */
    private SpecControllerCover specControllerCover;

    /**
     * Set from the video-info callback and sent with each error report, so errors raised before
     * that callback are reported without it.
     */
    private NodeBaseData nodeBaseData; // 实体数据

    @Override
    protected int initContentView() {
        return R.layout.qkcom_activity_study_finish_and_review_video;
    }

    @Override
    protected void setViewBefore(Bundle savedInstanceState) {
        super.setViewBefore(savedInstanceState);
        // Android accepts requestWindowFeature only before content is set, so this call relies on
        // setViewBefore running ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void initInjector() {
        DaggerMapActivityComponent.builder().activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        // Sets up the player view; startPlayVideo and initCoverGroup below both use baseVideoView.
        initVideoView(R.id.baseVideoView);
        presenter.attachView(this, this);
        // With a url from the caller, playback starts right away; the info request below still
        // runs so that the video list and nodeBaseData get filled.
        if (!TextUtils.isEmpty(url)){
            startPlayVideo(url, 0,rawid);
        }
        presenter.getVideoInfo(rawid);

        // 自定义的封面
        initCoverGroup();

    }

    /**
     * 设置 cover的配置
     */
    private void initCoverGroup() {
        specControllerCover = new SpecControllerCover(this);
        // Wraps the spec controller in a receiver group; the two group values set next are
        // switched off before the group reaches the video view.
        mReceiverGroup = QkCoverGroupUtil.getVideSpecCover(this, null,specControllerCover);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        mReceiverGroup.getGroupValue().putBoolean("controller_gesture", false);
        baseVideoView.setReceiverGroup(mReceiverGroup);
        baseVideoView.setEventHandler(onVideoViewEventHandler);
        baseVideoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
        baseVideoView.setOnPlayerEventListener(onPlayerEventListener);
        baseVideoView.setOnErrorEventListener(onVideoErrorEventListener);
        // 显示进度条
        specControllerCover.isShowSeekbar(true);
    }

    /**
     * The page has no windowed mode, so leaving full screen simply finishes it.
     */
    @Override
    protected void onExitFullScreen() {
        finish();
    }

    // 点击回调
    @OnClick({R2.id.ivClosePage})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.ivClosePage) {
            onExitFullScreen();
        }
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        super.bundleData(savedInstanceState);
    }

    @Override
    public String getFuncName() {
        return "横屏视频播放";
    }

    @Override
    public void videoOnPlayerEvent(int eventCode, Bundle bundle) {
        super.videoOnPlayerEvent(eventCode, bundle);
        // Every event reaches the base class first; only this one code also closes the page.
        if (eventCode == -99016) {
            onExitFullScreen();
        }
    }

    @Override
    public void getVideoInfo(List<VideoInfo> video, StudyExamBean nodeBaseData) {
        this.nodeBaseData = nodeBaseData;
        // An empty video list ends the page with a toast, even when a url was passed in and is
        // already playing.
        if (AppUtil.isEmptyColls(video)) {
            MessageToast.showToast("没有视频地址");
            finish();
            return;
        }
        this.video = video;
        // Only without a caller url does the first entry supply both url and rawid, so rawid can
        // change here. Example: no url extra and a first entry whose ccvurl is empty shows the
        // toast and closes the page.
        if (TextUtils.isEmpty(url)) {//上一个页面没传url
            // 显示第一个视频
            url = video.get(0).ccvurl;
            rawid = video.get(0).rawid;
            if (TextUtils.isEmpty(url)) {
                MessageToast.showToast("没有视频地址");
                finish();
                return;
            }
            startPlayVideo(url, 0, rawid);
        }
    }

    @Override
    public void videoOnErrorEvent(int code, Bundle bundle) {
        // 上传视频出错的数据内容
        VideoErrorUtil.submitVideoError(nodeBaseData, code, bundle == null ? null : bundle.getString("string_data"), bundle == null ? null : bundle.getString("video_id"), bundle == null ? null : bundle.getString("video_url"));
    }
}
