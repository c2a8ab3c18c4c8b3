/*
 * Fragment that plays one video. init wires loading and error covers, a completion listener and an
 * error reporter to the player, and showVideo schedules playback of a URL half a second later.
 * When playback completes, it tells the presenter and hides itself. onResume and onPause resume or
 * pause playback but leave a completed video alone, so returning to the screen does not replay it.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdklib.exo.cover.ErrorCover;
import com.garrora.qingke.sdklib.exo.cover.LoadingCover;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnErrorEventListener;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.receiver.ReceiverGroup;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdkmod.com.util.VideoErrorUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnFragmentComponent;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnWorldOutlookContract;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiWrongVideoPresenter;

import java.lang.ref.WeakReference;

public class RnAiVideoSliceFragment extends BaseQkFragment<RnAiWrongVideoPresenter> implements RnWorldOutlookContract.View {

    @BindView(R2.id.qkVideoPlayer)
    BaseVideoView videoPlayer;
    @BindView(R2.id.btnSkip)
    Button        btnSkip;

    /**
     * On completion the presenter is told first, then the fragment is hidden synchronously.
     * Allowing state loss keeps the commit from throwing if state was already saved, and the null
     * check covers a fragment no longer attached.
     */
    protected OnPlayerEventListener onPlayerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            switch (eventCode) {
                case -99016://播放完成
                    presenter.videoComplete(1);
                    FragmentManager manager = getFragmentManager();
                    if (manager != null) {
                        manager.beginTransaction()
                                .hide(RnAiVideoSliceFragment.this)//讲视频隐藏
                                .commitNowAllowingStateLoss();
                    }
                    break;
                default:
                    break;

            }
        }
    };
    private Runnable playRunnable;


    @Override
    public void initInjector() {
        DaggerRnFragmentComponent.builder().fragmentModule(new FragmentModule(this)).build().inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.qkrn_next_term_activity_world_outlook;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        // The skip button is never shown on this screen.
        btnSkip.setVisibility(View.GONE);

        ReceiverGroup mReceiverGroup = new ReceiverGroup(null);
        mReceiverGroup.addReceiver("loading_cover", new LoadingCover(getContext()));
        mReceiverGroup.addReceiver("error_cover", new ErrorCover(getContext()));

        videoPlayer.setReceiverGroup(mReceiverGroup);

        videoPlayer.setOnPlayerEventListener(onPlayerEventListener);

        videoPlayer.setOnErrorEventListener(new OnErrorEventListener() {
            @Override
            public void onErrorEvent(int eventCode, Bundle bundle) {
                // Each of the three strings falls back to null when the event carries no bundle.
                VideoErrorUtil.submitVideoError(getNodeBaseData(), eventCode, bundle == null ? null : bundle.getString("string_data"), bundle == null ? null : bundle.getString("video_id"), bundle == null ? null : bundle.getString("video_url"));
            }
        });
    }

    public void showVideo(String videoUrl) {
        // The 500 ms delay is posted on the player view, and the runnable is kept so onDestroy can
        // cancel it if it has not run yet.
        playRunnable = new PlayVideoRunnable(this,videoUrl);
        videoPlayer.postDelayed(playRunnable, 500L);
    }

    /**
     * Static and holding only a weak reference, so a pending post does not keep a destroyed
     * fragment alive.
     */
    private static class PlayVideoRunnable implements Runnable {
        WeakReference<RnAiVideoSliceFragment> fragmentRef;
        String url;
        public PlayVideoRunnable(RnAiVideoSliceFragment fragment, String videoUrl) {
            fragmentRef = new WeakReference<>(fragment);
            url = videoUrl;
        }
        @Override
        public void run() {
            RnAiVideoSliceFragment fragment = fragmentRef.get();
            if (fragment == null)return;
            // A hidden fragment, such as one hidden after completion, does not start playback.
            if (!fragment.isVisible())return;
            DataSource dataSource = new DataSource(url);
            dataSource.setCounterInterval(300);
            dataSource.setEnablePlayProgressCallBack(true);

            fragment.videoPlayer.setDataSource(dataSource);
            // 1: idle
            if (fragment.videoPlayer.getState() == 1) {
                // An idle player is started; any other state goes through resumeVideo, which
                // either resumes or restarts.
                fragment.videoPlayer.start();
            } else {
                fragment.resumeVideo();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (videoPlayer != null){
            // Removes the pending play post so it cannot run after destruction, then stops the
            // player.
            videoPlayer.removeCallbacks(playRunnable);
            videoPlayer.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();
    }

    private void resumeVideo() {
        // 6: playback completed
        if (videoPlayer.getState() != 6) {
            // Resumes from the current position when the player is in a playback state; otherwise
            // restarts from position 0.
            if (videoPlayer.isInPlaybackState()) {
                videoPlayer.resume();
            } else {
                videoPlayer.rePlay(0);
            }
        }
    }

    @Override
    public void onPause() {
        // Nothing is paused when the player view is not bound.
        if (videoPlayer == null) {
            return;
        }
        stopVideo();
        super.onPause();
    }

    private void stopVideo() {
        // A completed video is left untouched so it keeps its completed state, which makes
        // resumeVideo skip it. A player not in a playback state is stopped rather than paused.
        if (videoPlayer.getState() != 6) {
            if (videoPlayer.isInPlaybackState()) {
                videoPlayer.pause();
            } else {
                videoPlayer.stop();
            }
        }
    }
}
