package com.garrora.qingke.sdkasr.rco.ui;

import android.text.TextUtils;

import com.garrora.qingke.sdkasr.rco.base.RnComAnswerFragment;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListener;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkVideoActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;

/**
 * Base activity for video pages that host RN content. It maps RN video commands onto the inherited
 * video view, holds the listener through which RN calls reach the activity, and forwards the back
 * key to the RN answer fragment when one is present.
 */
public abstract  class BaseQkRnActivity<P extends BaseQkPresenter> extends BaseQkVideoActivity<P> {

    protected RnComAnswerFragment rnComAnswerFragment;

    public String rnReqVideoStatus;

    /**
     * The requested status is stored even when it is not recognised. Only "play", "pause" and
     * "stop" act on the player and return true. "play" resumes when the player is in a playback
     * state, and otherwise replays from the current position.
     */
    public boolean rnSetVideoStatus(String packId, String videoStatus) {
        rnReqVideoStatus = videoStatus;
        if (TextUtils.equals("play", videoStatus)) {//从播放开始
            if (baseVideoView.isInPlaybackState()) {
                baseVideoView.resume();
            } else {
                baseVideoView.rePlay(baseVideoView.getCurrentPosition());
            }
            return true;
        } else if (TextUtils.equals("pause", videoStatus)) {//播放暂停
            baseVideoView.pause();
            return true;
        } else if (TextUtils.equals("stop", videoStatus)) {//结束播放
            baseVideoView.stop();
            return true;
        }
        return false;
    }


    protected RnCallActListener rnCallActListener;

    /**
     * Fails fast with NullPointerException if no listener was set, or if the activity has already
     * been destroyed.
     */
    public RnCallActListener getRnCallActListener() {
        if (rnCallActListener == null)
            throw new NullPointerException("rnCallActListener 不能为空");
        else
            return rnCallActListener;
    }


    @Override
    protected void onDestroy() {
        // The listener is cleared before the parent teardown runs.
        rnCallActListener = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The fragment is told first, but the default back handling still always runs afterwards.
        if(rnComAnswerFragment!=null){
            rnComAnswerFragment.onBackPressed();
        }
        super.onBackPressed();
    }
}
