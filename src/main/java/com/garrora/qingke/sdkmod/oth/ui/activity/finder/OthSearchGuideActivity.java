/*
 * Plays a bundled guide video and then leaves the screen, either when the skip view is tapped or
 * when the player reports event code -99016. init and onResume start playback through playVideo,
 * which sets up the source only when the view exists and is not already playing. onStop and
 * onDestroy stop playback. Leaving goes through goTakePicSearch, which opens the take-picture
 * search route unless needBackPage is true, and finishes this activity in both cases.
 */
package com.garrora.qingke.sdkmod.oth.ui.activity.finder;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.CommonePresenter;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.render.AspectRatio;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdkmod.oth.R;
import com.garrora.qingke.sdkmod.oth.injector.DaggerOtherActivityComponet;

@Route(path = "/qkoth/takepicguide")
public class OthSearchGuideActivity extends BaseQkActivity<CommonePresenter>{

    /**
     * 是否需要回退上一页
     */
    @Autowired(name = "needBackPage")
    boolean needBackPage;

    @BindView(2131428322)
    BaseVideoView videoView;

    @Override
    protected int initContentView() {
        return R.layout.qkoth_activity_take_pic_search_guide;
    }

    @Override
    public void initInjector() {
        // A new component is built for each activity instance and injected right away.
        DaggerOtherActivityComponet
                .builder()
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @Override
    public String getFuncName() {
        return "拍照搜题引导页";
    }

    @Override
    protected void init() {
        //播放引导视频
        playVideo();

    }
    @OnClick(2131428238)
    public void onViewClick(){
        goTakePicSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if( videoView != null || !videoView.isPlaying()){
            playVideo();
        }
    }
    private void playVideo(){
        // The isPlaying check stops onResume from restarting a video that init has already
        // started.
        if( videoView!=null && !videoView.isPlaying()){
            DataSource dataSource=new DataSource();
            dataSource.setAssetsPath("video/sdkmod/take_pic_search_guide.mp4");
            videoView.setDataSource(dataSource);
            videoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
            videoView.setOnPlayerEventListener(new OnPlayerEventListener() {
                @Override
                public void onPlayerEvent(int eventCode, Bundle bundle) {
                    // All other event codes are ignored.
                    switch (eventCode){
                        case -99016:
                            goTakePicSearch();
                            break;
                    }
                }
            });
            videoView.rePlay(0);
        }
    }
    private void goTakePicSearch(){
        // When needBackPage is true, nothing new is opened, so finishing returns to the previous
        // screen.
        if (!needBackPage) {
            ARouter.getInstance().build("/qkoth/takepicsearch")
                    .navigation(mContext);
        }
        finish();
    }
    @Override
    protected void onStop() {
        if( videoView!=null )videoView.stopPlayback();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if( videoView!=null )videoView.stopPlayback();
        // After this is set to null, the null checks in playVideo and onStop skip any later call.
        videoView=null;
        super.onDestroy();
    }
}
