/*
 * Base for full-screen study video pages with a close button and a skip button. setViewBefore
 * prepares a window without a title, in full screen and with the screen kept on. init then points
 * the player at qkVideoPlayer, and initVideoViewCoverGroup builds the cover group and attaches it
 * and the listeners to baseVideoView. Turning the device flips two cover flags between on in
 * landscape and off in portrait. Clicks route close to onBackPressed and skip to the jumpAndNext
 * hook.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.che;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkasr.nco.entity.VideoInfo;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkVideoActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.exo.cover.SpecControllerCover;
import com.garrora.qingke.sdklib.exo.util.QkCoverGroupUtil;
import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;
import com.garrora.qingke.sdklib.pbs.render.AspectRatio;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.R2;

import java.util.List;

public abstract class ComBaseStudyPureVideoActivity<P extends BaseQkPresenter> extends BaseQkVideoActivity<P> {

    @BindView(R2.id.ivClosePage)
    protected ImageView ivClosePage;
    @BindView(R2.id.btnSkip)
    protected Button btnSkip;

    protected NextData nextdata;

    protected List<VideoInfo> video;

    /**
     * Stays null unless initVideoViewCoverGroup received a non-null cover, and
     * isShowControllerCover checks for that.
     */
    protected SpecControllerCover specControllerCover;

    @Override
    protected int initContentView() {
        return R.layout.qkcom_activity_study_base_pure_video;
    }

    /**
     * requestWindowFeature has to run before the content view is set, or Android throws, which is
     * why these steps sit in the pre-layout hook.
     */
    @Override
    protected void setViewBefore(Bundle savedInstanceState) {
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    /**
     * Runs again on every focus change, so the navigation bar is hidden again each time the window
     * regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        DeviceUtil.hideNavigationBarAndFull(getWindow());
    }

    @Override
    protected void init() {
        initVideoView(R.id.qkVideoPlayer);
    }

    /**
     * Must run before any configuration change, because onConfigurationChanged writes to
     * mReceiverGroup without a null check.
     */
    protected void initVideoViewCoverGroup(SpecControllerCover controllerCover) {
        // Without a controller cover, the plain group is built and specControllerCover keeps its
        // previous value.
        if (controllerCover == null) {
            mReceiverGroup = QkCoverGroupUtil.getRnSuYanCover(this, null);
        } else {
            this.specControllerCover = controllerCover;
            mReceiverGroup = QkCoverGroupUtil.getVideSpecCover(this, null, specControllerCover);
        }
        //隐藏切换清晰度/右上角按钮
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        //屏蔽手势滑动
        mReceiverGroup.getGroupValue().putBoolean("controller_gesture", false);
        baseVideoView.setReceiverGroup(mReceiverGroup);
        baseVideoView.setEventHandler(onVideoViewEventHandler);
        baseVideoView.setOnErrorEventListener(onVideoErrorEventListener);
        baseVideoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
        baseVideoView.setOnPlayerEventListener(onPlayerEventListener);
    }

    /**
     * Returns a new cover on each call, so it does not share the instance held in
     * specControllerCover.
     */
    protected BaseCover initControllerCover() {
        return new SpecControllerCover(this);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape turns gestures and the top bar on, and portrait turns them off again, matching
        // the initial setup.
        if (isLandscape) {//横屏了
            //设置挂件右上角切换清晰度，手势滑动
            mReceiverGroup.getGroupValue().putBoolean("controller_gesture", true);
            mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        } else {
            //设置挂件右上角切换清晰度，手势滑动
            mReceiverGroup.getGroupValue().putBoolean("controller_gesture", false);
            mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);

        }
    }

    @OnClick({R2.id.ivClosePage, R2.id.btnSkip})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Tracking runs before the id check, so every click is recorded, including clicks on ids
        // that match neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.ivClosePage) {
            onBackPressed();
        } else if (id == R.id.btnSkip) {
            jumpAndNext();
        }

    }

    /**
     * Does nothing when the group was built without a spec controller cover.
     */
    protected void isShowControllerCover(boolean isShow) {
        if (specControllerCover != null) {
            specControllerCover.isShowSeekbar(isShow);
        }
    }

    /**
     * Empty by default, so the skip button has no effect unless a subclass overrides this.
     */
    protected void jumpAndNext() {

    }

    /**
     * GONE rather than INVISIBLE, so a hidden button also gives up its space in the layout.
     */
    protected void isShowBackBtn(boolean isShow) {
        ivClosePage.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    protected void isShowJumpBtn(boolean isShow) {
        btnSkip.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


}
