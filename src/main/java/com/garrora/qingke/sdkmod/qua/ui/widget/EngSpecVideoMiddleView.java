/*
 * Drives the step-by-step answer reveal and speaking-practice view of a spoken-video exercise,
 * working on views already inside a supplied RelativeLayout. setData shows the root, builds one
 * option cell per entry of the WareMark's exercisesplit list and starts a blinking highlight on
 * the first cell. Each updateState call fills one cell and moves the highlight on; after the last
 * cell, a chain of animator end-listeners slides and fades the cells, fades in and raises the full
 * exercise text, then plays the demo audio and tells the listener recording can begin. A 5 second
 * countdown, two AVPlayer instances (demo and recording) and a score banner finish the flow, and
 * ondestroy stops timers, animators and players.
 */
package com.garrora.qingke.sdkmod.qua.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbase.wdt.animation.ExampleAnimUtil;
import com.garrora.qingke.sdkbase.wdt.customview.popuwidow.CommonPopupWindow;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.qua.R;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.WareMark;
import com.garrora.qingke.sdkmod.qua.ui.entity.specal.EngSpecVideoEsp;

import java.util.ArrayList;
import java.util.List;

public class EngSpecVideoMiddleView implements View.OnClickListener {
    private String tag = "EngSpecVideoMiddleView";
    private Context mContext;

    private LayoutInflater mInflater;
    private int mScreenHeight, mScreenWidth;
    private List<EngSpecVideoEsp> mList;
    private LinearLayout mParent;
    /**
     * Holders for the option cells, index-aligned with childs (the inflated cells) and with mList;
     * createOptions fills both lists in the same loop.
     */
    private ArrayList<OptionHolder> views = new ArrayList<>();
    private ArrayList<View> childs = new ArrayList<>();
    /**
     * Index of the option cell whose highlight is blinking; also the anchor index for
     * showTryMoreView.
     */
    private int position = 0;
    private TextView tvOptionResultText;
    private LinearLayout llVoiceLayout;
    private AppCompatImageView ivMineAudio;
    private AppCompatImageView ivOriginalAudio;
    private RelativeLayout rootView;
    private LottieAnimationView lottieVoiceCircle;
    private CountDownProgressbar countDownProgressbar;
    private TimeCount timeCount;
    private TextView tvPleaseRead;
    private LottieAnimationView lottColorRibbon;
    private LinearLayout llTestScore;
    private TextView tvTestScore;
    private WareMark wareMark;
    private AVPlayer avPlayer;
    private AVPlayer avRecordPlayer;
    private DataSource dataSource;
    private DataSource dataRecordSource;
    private OnChildClickListener mListener;
    private ImageView ivRecordIcon;
    private RelativeLayout rlRecordIconContent;
    ValueAnimator starLightAlpha;
    private ObjectAnimator rotateAnimotor;

    public EngSpecVideoMiddleView(Activity context, RelativeLayout rootView) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.rootView = rootView;
        init();
    }

    /**
     * mTotalTime is a field initializer, so it already holds 5000 here even though it is declared
     * lower in the class. Every view lookup sits inside the rootView null check, but setData and
     * clearAllViews use rootView without one.
     */
    private void init() {
        mScreenHeight = DeviceUtil.getScreenW(mContext);
        mScreenWidth = DeviceUtil.getScreenH(mContext);
        if (null != rootView) {
            rootView.setVisibility(View.GONE);
            mParent = (LinearLayout) rootView.findViewById(R.id.llBottomResult);
            tvOptionResultText = (TextView) rootView.findViewById(R.id.tvOptionResultText);
            llVoiceLayout = (LinearLayout) rootView.findViewById(R.id.llSpecVoice);
            ivMineAudio = (AppCompatImageView) rootView.findViewById(R.id.ivMineAudio);
            ivMineAudio.setOnClickListener(this);
            ivOriginalAudio = (AppCompatImageView) rootView.findViewById(R.id.ivOriginalAudio);
            ivOriginalAudio.setOnClickListener(this);
            rlRecordIconContent = rootView.findViewById(R.id.rlRecordIconContent);
            ivRecordIcon = rootView.findViewById(R.id.ivRecordIcon);
            tvPleaseRead = (TextView) rootView.findViewById(R.id.tvPleaseRead);
            countDownProgressbar = rootView.findViewById(R.id.countDownProgressbar);
            countDownProgressbar.setCountDownTime(mTotalTime);
            lottieVoiceCircle = (LottieAnimationView) rootView.findViewById(R.id.lottVoiceCircle);
            lottColorRibbon = (LottieAnimationView) rootView.findViewById(R.id.lottColorRibbon);

            llTestScore = (LinearLayout) rootView.findViewById(R.id.llTestScore);
            tvTestScore = (TextView) rootView.findViewById(R.id.tvTestScore);

            tvOptionResultText.setOnClickListener(this);
            rlRecordIconContent.setOnClickListener(this);
        }
        // Two separate players, so the demo clip and the user's recording each keep their own data
        // source and event listener.
        avPlayer = new AVPlayer();
        avRecordPlayer = new AVPlayer(0);
        avPlayer.setOnPlayerEventListener(onPlayerEventListener);
        avRecordPlayer.setOnPlayerEventListener(onPlayerRecordEventListener);
    }

    /**
     * A null WareMark is ignored. Old cells are removed before new ones are built, so calling this
     * again replaces rather than appends.
     */
    public void setData(WareMark ware) {
        if (ware == null) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        wareMark = ware;
        mList = wareMark.exercisesplit;
        setRecordTip(1);
        removeOptions();
        createOptions();
        tvOptionResultText.setText(ware.exercise);
    }

    /**
     * An empty or null mList leaves views and childs as they were. Each cell is inflated with no
     * parent and then added to mParent; its holder is stored as the tag, and every cell routes
     * clicks to onClick.
     */
    public void createOptions() {
        if (AppUtil.isEmptyColls(mList)) {
            return;
        }
        views.clear();
        childs.clear();
        for (int i = 0; i < mList.size(); i++) {
            OptionHolder holder = new OptionHolder();
            FrameLayout lEvTemp = (FrameLayout) mInflater.inflate(R.layout.qkqua_view_spec_video_result, null);
            holder.ivEmptyBg = (ImageView) lEvTemp.findViewById(R.id.ivOptionBg);
            holder.ivResultBg = (ImageView) lEvTemp.findViewById(R.id.ivResultBg);
            holder.tvResult = (TextView) lEvTemp.findViewById(R.id.tvOptionResult);
            lEvTemp.setOnClickListener(this);
            lEvTemp.setTag(holder);
            mParent.addView(lEvTemp);
            childs.add(lEvTemp);
            views.add(holder);
        }
        startLightAnim(0);
    }

    /**
     * Bounds check: with 3 holders, position 3 gives 3 < 4 and returns without touching the
     * current highlight.
     */
    private void startLightAnim(int position) {
        if (AppUtil.isEmptyColls(views) || views.size() < position + 1) {
            return;
        }
        // Cancelling the previous animator fires its end listener, which hides the previous cell's
        // blinking background, so only one cell blinks at a time.
        if (starLightAlpha != null) {
            starLightAlpha.cancel();
        }
        this.position = position;
        starLightAlpha = starLightMiddle(views.get(position).ivEmptyBg, 1000);
        starLightAlpha.start();
    }

    /**
     * Fills cell i with its answer value on an orange background. For cell 2 of 3 it blinks cell 3
     * next; for the last cell it starts the sliding exit. Out-of-range i in either list does
     * nothing.
     */
    public void updateState(int i) {
        if (AppUtil.isEmptyColls(views) || views.size() < i + 1) {
            return;
        }

        if (AppUtil.isEmptyColls(mList) || mList.size() < i + 1) {
            return;
        }

        OptionHolder holder = views.get(i);
        if (holder != null) {
            holder.ivResultBg.setBackground(mContext.getResources().getDrawable(R.drawable.qkqua_btn_orange_shadow));
            holder.tvResult.setVisibility(View.VISIBLE);
            holder.tvResult.setText(mList.get(i).value);
        }
        if (i == views.size() - 1) {
            startAnim();
        } else {
            startLightAnim(i + 1);
        }
    }

    /**
     * Returns the index last passed to startLightAnim, not a cell the user tapped.
     */
    public int getPositionSelected() {
        return this.position;
    }

    public void removeOptions() {
        if (mParent != null) {
            mParent.removeAllViews();
        }
    }

    /**
     * Besides hiding views, puts the result text back to +mTranslationY dp on the Y axis at once
     * (duration 0), which is the start point for the later rise in startShowBgAnim.
     */
    public void clearAllViews() {
        removeOptions();
        rootView.setVisibility(View.GONE);
        if (tvOptionResultText != null) {
            tvOptionResultText.setVisibility(View.GONE);
            resetResultTextPosition(tvOptionResultText, DeviceUtil.dip2px(mContext, mTranslationY), 0);
        }
        if (llVoiceLayout != null) {
            llVoiceLayout.setVisibility(View.GONE);
            ivMineAudio.setVisibility(View.GONE);
            ivOriginalAudio.setVisibility(View.GONE);
        }
    }

    /**
     * Every click is passed on to the listener by view id, including option cells and the two
     * speaker buttons.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (v == null) {
            return;
        }
        // Tapping the record button first stops the rocking icon and both speaker animations and
        // hides the "mine" speaker until a new score is shown.
        if (v.getId() == R.id.rlRecordIconContent) {
            cancelRecordIconAnim();
            updateImagePlayingState(ivOriginalAudio, false);
            updateImagePlayingState(ivMineAudio, false);
            ivMineAudio.setVisibility(View.INVISIBLE);
        }

        if (mListener != null) {
            mListener.OnChildClick(v.getId(), wareMark);
        }
    }

    /**
     * 选项横向移动并淡出
     */
    private void startAnim() {
        // For each cell the blinking and result backgrounds are hidden, and the whole cell is
        // animated. Distance is half of mScreenHeight (integer division) minus the text's
        // on-screen x coordinate: with mScreenHeight 1080 and x 300, distance is 240 and
        // startXAnim moves the cell by 120.
        for (int i = 0; i < mList.size(); i++) {
            final TextView tvOptionText = views.get(i).tvResult;
            final ImageView ivOptionBg = views.get(i).ivResultBg;
            View optAlphaView = views.get(i).ivEmptyBg;
            optAlphaView.setVisibility(View.GONE);
            ivOptionBg.setVisibility(View.GONE);
            final int[] optOnScreenLocGlob = new int[2];
            tvOptionText.getLocationOnScreen(optOnScreenLocGlob);
            final int gobyGlobDistanceY = optOnScreenLocGlob[0];

            float distance = mScreenHeight / 2 - gobyGlobDistanceY;
            Logger.d(tag + "    distance :" + distance);
            startXAnim(childs.get(i), ivOptionBg, distance, 500);
        }
    }

    //开启光圈高亮闪烁动画
    public static ObjectAnimator starLightMiddle(final ImageView ivStartMiddle, int duration) {
        // The view is made visible before the animator is built. Because the repeat count is
        // infinite, the end listener only runs after cancel, which hides the view again.
        ivStartMiddle.setVisibility(View.VISIBLE);
        ObjectAnimator starLightAlpha = ObjectAnimator.ofFloat(ivStartMiddle, "alpha", new float[]{1.f, 0.1f, 1f});
        starLightAlpha.setRepeatCount(ValueAnimator.INFINITE);
        starLightAlpha.setDuration(duration);
        starLightAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivStartMiddle.setVisibility(View.GONE);
            }
        });
        return starLightAlpha;
    }

    /**
     * 创建x移动动画
     *
     * @param view     需要执行动画的view（内部选项）
     * @param flipView 内部多选处理
     * @param distance
     * @param duration 动画时长
     */
    public void startXAnim(View view, final ImageView flipView, float distance, int duration) {
        // The listener is added after start, but for an AnimatorSet started on the main thread its
        // end still arrives later, so it is heard. Fade-out is 50 ms shorter than the move, so the
        // cell is invisible before it stops.
        final AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator oaEnd = ObjectAnimator.ofFloat(view, "translationX", new float[]{distance / 2});
        oaEnd.setDuration(duration);
        ObjectAnimator oaAlpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.f, 0f});
        oaAlpha.setDuration(duration - 50);
        //组合动画
        mAnimatorSet.play(oaEnd).with(oaAlpha);
        mAnimatorSet.start();

        //移动完成后显示结果文本
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Each cell's set ends at about the same time, so this is called once per cell;
                // the running-set guard in startShowBgAnim drops the calls that arrive while the
                // fade-in is still going.
                startShowBgAnim(tvOptionResultText, 200);
            }
        });
    }

    /**
     * Fades the view's alpha to 0 over duration ms; flag is not read.
     */
    private void startHideBgAnim(View view, int duration, final int flag) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator oaAlpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.f, 0f});
        mAnimatorSet.play(oaAlpha);
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.start();
    }

    /**
     * The fade-in set of the result text, kept so a second call during the fade can be rejected.
     */
    AnimatorSet set;

    private void startShowBgAnim(final TextView tvResultText, int duration) {
        if (set != null && set.isRunning()) {
            return;
        }
        Logger.e("startShowBgAnim");
        set = new AnimatorSet();
        ObjectAnimator oaAlpha = ObjectAnimator.ofFloat(tvResultText, "alpha", new float[]{0f, 1.f});
        set.play(oaAlpha);
        set.setDuration(duration);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                tvResultText.setVisibility(View.VISIBLE);
                // Negative dp converted to px: with mTranslationY 160 the text moves to -160 dp,
                // which is 320 dp above the +160 dp start set in clearAllViews.
                float translateTvBack = -DeviceUtil.dip2px(mContext, mTranslationY);
                startYAnim(tvResultText, translateTvBack, 500);
            }
        });
    }

    /**
     * 创建y移动动画
     *
     * @param view
     * @param distance
     * @param duration
     */
    public void startYAnim(final TextView view, float distance, int duration) {
        // translationY is given one value, so it animates from the view's current translation to
        // distance.
        final AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator oaAlpha = ObjectAnimator.ofFloat(view, "translationY", new float[]{distance});
        mAnimatorSet.play(oaAlpha);
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.start();
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);

                // Once the text has risen, the speaker controls appear, the record icon starts
                // rocking and the demo clip (wareMark.aurl) plays; an empty URL skips playback but
                // the listener is still told recording is ready.
                llVoiceLayout.setVisibility(View.VISIBLE);
                ivOriginalAudio.setVisibility(View.VISIBLE);
                startRecordIconAnim();
                playAudio(wareMark.aurl);
                //开始播放后显示重新录制/重新采音按钮
                if (null != mListener) {
                    mListener.OnShowReListen(tvOptionResultText);
                    mListener.onRecordPrepared();
                }

            }
        });
    }

    /**
     * With duration 0 this sets the translation right away; the AnimatorSet only keeps the same
     * API as the other helpers.
     */
    private void resetResultTextPosition(TextView view, float distance, int duration) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator oaAlpha = ObjectAnimator.ofFloat(view, "translationY", new float[]{distance});
        mAnimatorSet.play(oaAlpha);
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.start();
    }

    /**
     * Fade-in of the score banner; on end the banner is kept visible and the colour-ribbon
     * animation starts.
     */
    private void startShowTestResultAnim(final View view, long duration) {
        final AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator oaAlpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{0f, 1.f});
        mAnimatorSet.play(oaAlpha);
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.start();

        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                view.setVisibility(View.VISIBLE);

                startDelayAnim(view, 1000);
                showColorRibbon();
            }
        });
    }

    /**
     * Alpha goes from 1 to 1, so this animator works only as a delay of duration ms before the
     * banner fades out over 300 ms and the ribbon is hidden.
     */
    private void startDelayAnim(final View view, long duration) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator oaAlpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.f, 1f});
        mAnimatorSet.play(oaAlpha);
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.start();
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                startHideBgAnim(view, 300, 2);
                hideColorRibbon();
            }
        });
    }

    /**
     * 开始录音按钮动画
     */
    public void startRecordIconAnim() {

        // Any running rotation is cancelled first so only one animator drives the icon, then the
        // new one is kept in rotateAnimotor so it can be cancelled later.
        if (ivRecordIcon == null) {
            return;
        }
        cancelRecordIconAnim();
        rotateAnimotor = ExampleAnimUtil.centerRotateAnim(ivRecordIcon, -18, 18
                , ValueAnimator.REVERSE, ValueAnimator.INFINITE, 750);
        rotateAnimotor.start();
    }


    /**
     * 关闭录音按钮动画
     */
    public void cancelRecordIconAnim() {
        // Resets rotation to 0 after cancelling, so the icon does not stay tilted at the angle it
        // had when stopped.
        if (ivRecordIcon == null) {
            return;
        }
        if (rotateAnimotor != null) {
            rotateAnimotor.cancel();
        }
        ivRecordIcon.setRotation(0f);
        rotateAnimotor = null;
    }

    private void showColorRibbon() {
        if (lottColorRibbon == null) {
            return;
        }
        lottColorRibbon.setVisibility(View.VISIBLE);
        //开始动画
        lottColorRibbon.playAnimation();
    }

    private void hideColorRibbon() {
        if (lottColorRibbon == null) {
            return;
        }
        lottColorRibbon.setVisibility(View.INVISIBLE);
        //结束动画
        lottColorRibbon.cancelAnimation();
    }

    /**
     * When the demo player reports event -99016, the demo speaker's frame animation is stopped.
     */
    private OnPlayerEventListener onPlayerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            if (eventCode == -99016) {
                updateImagePlayingState(ivOriginalAudio, false);
            }
        }
    };

    /**
     * Vertical offset of the result text in dp, used both to place it below (clearAllViews) and to
     * raise it above (startShowBgAnim).
     */
    private int mTranslationY = 160;

    /**
     * The demo speaker animates and the "mine" speaker is stopped, so only one speaker icon shows
     * as playing.
     */
    public void playAudio(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        startPlayAudio(url);
        updateImagePlayingState(ivOriginalAudio, true);
        updateImagePlayingState(ivMineAudio, false);
    }

    /**
     * 播放演示音频
     */
    private void startPlayAudio(final String url) {
        // The previous source is stopped and released before the reused DataSource gets the new
        // URL; it is created once and then rewritten.
        avPlayer.stop();
        avPlayer.releaseMediaSource();
        if (dataSource == null) {
            dataSource = new DataSource();
        }

        dataSource.setData(url);
        avPlayer.setDataSource(dataSource);
        avPlayer.start();
    }


    /**
     * The same event code -99016 from the recording player stops the "mine" speaker animation.
     */
    private OnPlayerEventListener onPlayerRecordEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            if (eventCode == -99016) {
                updateImagePlayingState(ivMineAudio, false);
            }
        }
    };

    /**
     * Playing the recording first cancels the countdown, which resets the recording tip, circle
     * and progress bar without calling OnRecordFinished.
     */
    public void playRecordAudio(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        cancelTimer();
        updateImagePlayingState(ivOriginalAudio, false);
        startPlayRecordAudio(url);
        updateImagePlayingState(ivMineAudio, true);
    }

    /**
     * 播放录音
     */
    private void startPlayRecordAudio(final String url) {
        // Same stop, release and reuse order as startPlayAudio, but on the recording player and
        // its own DataSource.
        avRecordPlayer.stop();
        avRecordPlayer.releaseMediaSource();
        if (dataRecordSource == null) {
            dataRecordSource = new DataSource();
        }

        dataRecordSource.setData(url);
        avRecordPlayer.setDataSource(dataRecordSource);
        avRecordPlayer.start();
    }


    public void stopAudio() {
    }

    /**
     * 展示再练一次pop
     */
    public void showTryMoreView() {
        // Anchors the popup on the cell at position; nothing shows if that index has no cell.
        if (AppUtil.isEmptyColls(childs) || childs.size() < position + 1) {
            return;
        }
        showTryMorePopuWindow(childs.get(position));
    }

    public void showFirstLoadView() {
        if (AppUtil.isEmptyColls(childs)) {
            return;
        }
        final View view = childs.get(0);
        // The popup is shown from a post, so the first cell has been laid out and its measured
        // height is known when the offset is worked out.
        view.post(new Runnable() {
            @Override
            public void run() {
                showLoadPopuWindow(view);
            }
        });

    }

    /**
     * The image's drawable must be an AnimationDrawable or null; any other drawable type fails the
     * cast. When stopping, setVisible(true, true) rewinds to the first frame before stop, so the
     * icon rests on its idle frame.
     */
    private void updateImagePlayingState(ImageView imageView, boolean isPlaying) {
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();

        if (isPlaying) {
            if (animationDrawable != null && !animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } else {
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.setVisible(true, true);
                animationDrawable.stop();
            }
        }
    }

    /**
     * 点击索引
     */
    public interface OnChildClickListener {
        void OnChildClick(int type, WareMark ware);

        void onRecordPrepared();

        void OnShowReListen(View v);

        void onNetBtnCanClick();

        void OnRecordFinished(boolean isTimeout);
    }

    public void showReListenPopuWindow(View v) {
        if (v == null) {
            return;
        }
    }

    private void showLoadPopuWindow(View anchorView) {
        if (anchorView == null) {
            return;
        }
        final CommonPopupWindow popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(R.layout.qkqua_popup_spec_video_load)
                .setWidthAndHeight(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create();
        // The y offset lifts the popup above the anchor: with popup height 100 and anchor height
        // 80 the offset is -190, leaving the popup's bottom 10 px above the anchor's top.
        popupWindow.showAsDropDown(anchorView, 0, -(popupWindow.getHeight() + anchorView.getMeasuredHeight() + 10));
    }

    private void showTryMorePopuWindow(View anchorView) {
        if (anchorView == null) {
            return;
        }
        final CommonPopupWindow popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(R.layout.qkqua_popup_spec_video_choose)
                .setWidthAndHeight(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create();
        popupWindow.showAsDropDown(anchorView, 0, -(popupWindow.getHeight() + anchorView.getMeasuredHeight() + 10));
    }


    /**
     * Recording window in ms, shared by the progress bar in init and the CountDownTimer in
     * startTimer.
     */
    private long mTotalTime = 5000;


    public void showCircleAnimView() {
        if (lottieVoiceCircle == null) {
            return;
        }
        lottieVoiceCircle.setVisibility(View.VISIBLE);
        lottieVoiceCircle.setRepeatCount(ValueAnimator.INFINITE);
        //开始动画
        lottieVoiceCircle.playAnimation();
    }

    public void showCountDownView() {
        countDownProgressbar.setVisibility(View.VISIBLE);
        countDownProgressbar.start();
    }

    private void hideCircleAnimView() {
        // Only a circle that is animating gets cancelled and hidden; one already stopped is left
        // as it is.
        if (lottieVoiceCircle != null && lottieVoiceCircle.isAnimating()) {
            //关闭动画并隐藏
            lottieVoiceCircle.cancelAnimation();
            lottieVoiceCircle.setVisibility(View.INVISIBLE);
        }
    }

    public void hideCountDownView() {
        countDownProgressbar.stop();
        countDownProgressbar.setVisibility(View.INVISIBLE);
    }

    /**
     * Score 80 or more gets the praise text, background and sound; 79 or less gets the keep-trying
     * set. Either way the banner animates and the "mine" speaker becomes available.
     */
    public void showTestResultView(int score) {
        if (llTestScore == null || tvTestScore == null) {
            return;
        }
        if (score >= 80) {
            tvTestScore.setText("好棒！ " + score + "分");
            llTestScore.setBackground(mContext.getResources().getDrawable(R.drawable.qkqua_bg_great_answer_1));
            AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkmod/qua/boxopening.mp3"));
        } else {
            tvTestScore.setText(score + "分 ! 再接再厉！");
            llTestScore.setBackground(mContext.getResources().getDrawable(R.drawable.qkqua_bg_keep_try_answer_1));
            AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkmod/qua/ordinary.mp3"));
        }
        startShowTestResultAnim(llTestScore, 500);
        ivMineAudio.setVisibility(View.VISIBLE);
        if (null != mListener) {
            mListener.onNetBtnCanClick();
        }
    }

    public void setChildClickListener(OnChildClickListener listener) {
        mListener = listener;
    }

    /**
     * Each call makes a new TimeCount; ticks are every 1000 ms and only logged, while onFinish
     * does the real work after 5000 ms.
     */
    public void startTimer() {
        timeCount = new TimeCount(mTotalTime, 1000);
        timeCount.start();
        setRecordTip(2);
        showCircleAnimView();
        showCountDownView();
    }

    /**
     * Timer for the recording window; its finish reports a timeout to the listener and resets the
     * recording UI.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            Logger.d("TimeCountonFinish~~~~~");
            if (null != mListener) {
                mListener.OnRecordFinished(true);
            }
            setRecordTip(1);
            hideCircleAnimView();
            hideCountDownView();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程中触发
            Logger.d("TimeCount" + millisUntilFinished);
        }
    }

    /**
     * Stops the timer, if one was started, and resets the same views as onFinish but does not
     * report a timeout.
     */
    public void cancelTimer() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        setRecordTip(1);
        hideCircleAnimView();
        hideCountDownView();
    }


    /**
     * Cancels the blinking and rotating animators and the timer, resets the shared sound player,
     * then stops, releases and destroys both AVPlayer instances.
     */
    public void ondestroy() {

        if (starLightAlpha != null) {
            starLightAlpha.cancel();
        }

        if (rotateAnimotor != null) {
            rotateAnimotor.cancel();
        }

        if (timeCount != null) {
            timeCount.cancel();
        }

        AVPlayerSound.getInstance().reset();

        if (avPlayer != null) {
            avPlayer.stop();
            avPlayer.releaseMediaSource();
            avPlayer.destroy();
        }

        if (avRecordPlayer != null) {
            avRecordPlayer.stop();
            avRecordPlayer.releaseMediaSource();
            avRecordPlayer.destroy();
        }
    }

    /**
     * Views of one inflated option cell: the blinking empty background, the answered background
     * and the answer text.
     */
    class OptionHolder {
        ImageView ivEmptyBg;
        ImageView ivResultBg;
        TextView tvResult;
    }

    private void setRecordTip(int isRecord) {
    }

}
