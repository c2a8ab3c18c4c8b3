/*
 * Shows countdown views for byte keys that arrive as knock events, at most two at a time in a
 * container, and plays a short sound when a new view appears. addUpKnock counts repeats per key in
 * mSpritList and keeps first-arrival order in mSet. setShowknock12 either refreshes the view
 * tagged with that key or adds a new one. Each view's finish callback removes it and shows the
 * oldest waiting key.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.process;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.knock.KnockTimerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AILiveKnockProcess {
    private ViewGroup mMainView;
    /**
     * For each key, a list holding the key once per knock, so its size is the knock count: three
     * addUpKnock(5) calls leave a list of three entries for 5.
     */
    private SparseArray<List<Byte>> mSpritList = new SparseArray<>();
    /**
     * Keys in first-arrival order that have a view or are waiting for one. Adding a key again does
     * not move it, and a key leaves only when its timer finishes or hideKnovkView runs.
     */
    private Set<Byte> mSet = new LinkedHashSet<>();
    /**
     * When false, new views appear without playing the sound.
     */
    private boolean isResumed = true;
    AVPlayer avPlayer;

    public AILiveKnockProcess(ViewGroup mMainView, AVPlayer avPlayer) {
        if (mMainView == null) {
            return;
        }
        this.mMainView = mMainView;
        this.mMainView.setLayoutTransition(new LayoutTransition());
        this.avPlayer = avPlayer;
    }

    /**
     * 增加额外抢答的人数
     */
    public void addUpKnock(byte sprit) {
        if (mSpritList.get(sprit) == null) {
            List<Byte> spritList = new ArrayList<>();
            spritList.add(sprit);
            mSpritList.put(sprit, spritList);
        } else {
            mSpritList.get(sprit).add(sprit);
        }

        addSet(sprit);

        setShowknock12(sprit, mSpritList.get(sprit).size());
    }

    /**
     * 添加进set
     */
    private void addSet(byte sprit) {
        mSet.add(sprit);
    }

    /**
     * 显示抢答人数
     */
    private void setShowknock12(final byte key, int count) {
        // Views are tagged with the boxed key, and findViewWithTag compares tags with equals, so
        // the same byte finds its view again; a found view is reset with the current count.
        KnockTimerView knockKingView = (KnockTimerView) mMainView.findViewWithTag(key);
        if (knockKingView != null) {
            knockKingView.reset(key, mSpritList.get(key).size());
        } else {
            // With two counters already shown, the key stays in mSet, and a finishing timer's
            // callback shows it later.
            if (mMainView.getChildCount() >= 2) {
                return;
            }

            final KnockTimerView timerTextView = new KnockTimerView(mMainView.getContext());
            timerTextView.start(key, count);
            timerTextView.setViewCallBack(new KnockTimerView.ViewCallBack() {
                @Override
                public void timerCallBack(boolean isFinish) {
                    timerTextView.setTag(null);
                    mMainView.removeView(timerTextView);
                    mSet.remove(key);
                    if (!mSet.isEmpty()) {
                        // Shows the oldest remaining key that has no counter yet.
                        for (Byte waiting : mSet) {
                            if (mMainView.findViewWithTag(waiting) == null) {
                                setShowknock12(waiting, mSpritList.get(waiting).size());
                                break;
                            }
                        }
                    } else {
                        Logger.i("AILiveKnockProcess", "结束取值");
                    }
                }
            });
            timerTextView.setTag(key);
            mMainView.addView(timerTextView);
            // Slides the view in from 141 dp to 5 dp over 500 ms after a 40 ms delay, with a
            // slight overshoot.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(timerTextView,
                    "translationX", ScreenUtil.dip2px(mMainView.getContext(), 141), ScreenUtil.dip2px(mMainView.getContext(), 5));
            translationX.setInterpolator(new OvershootInterpolator(1));
            translationX.setDuration(500);
            translationX.setStartDelay(40);
            translationX.start();
            if (isResumed) {
                //播放提示音
                DataSource dataSource = new DataSource();
                // The previous source is released first, so the clip is set up anew for each new
                // view.
                avPlayer.releaseMediaSource();
                dataSource.setAssetsPath("music/sdkmod/rn/ailive_knock_one_two.mp3");
                avPlayer.setDataSource(dataSource);
                avPlayer.start();
            }
        }
    }

    /**
     * 清除数据
     */
    public void hideKnovkView() {
        // Resets all state, so a key whose view is removed here leaves no entry in mSet or
        // mSpritList.
        if (null != mMainView) {
            mMainView.removeAllViews();
        }
        if (null != mSet) {
            mSet.clear();
        }
        if (null != mSpritList) {
            mSpritList.clear();
        }
        if (null != avPlayer) {
            avPlayer.releaseMediaSource();
            avPlayer.stop();
        }
    }

    public void onResume() {
        isResumed = true;
    }

    /**
     * Stops the current clip and mutes further sounds until onResume.
     */
    public void onStop() {
        isResumed = false;
        if (null != avPlayer) {
            avPlayer.stop();
        }
    }

    /**
     * After this the player is null, and hideKnovkView and onStop check for that.
     */
    public void onDestroy() {
        isResumed = false;
        if (null != avPlayer) {
            avPlayer.releaseMediaSource();
            avPlayer.destroy();
            avPlayer = null;
        }
    }
}
