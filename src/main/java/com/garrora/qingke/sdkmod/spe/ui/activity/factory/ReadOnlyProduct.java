/*
 * A read-only picture-book screen that shows pages in a swipeable pager, switches each page's text
 * between English and Chinese, and plays the page's audio when its local file exists. initView
 * binds the views and click handlers, initData wires the pager's layout, page and touch listeners,
 * and initReadView loads the page list and starts page 0. The flags isTranslateZH and mHasAudio
 * are shared by the listeners, the toggle path and the play button. Swiping past the last page
 * submits a study record once, and a successful commit opens a credits reward overlay whose
 * buttons either replay the book or open follow-read mode.
 */
package com.garrora.qingke.sdkmod.spe.ui.activity.factory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.FileUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.spe.R;
import com.garrora.qingke.sdkmod.spe.entity.EngScoreData;
import com.garrora.qingke.sdkmod.spe.entity.FollowUpBookInfo;
import com.garrora.qingke.sdkmod.spe.entity.PageInfo;
import com.garrora.qingke.sdkmod.spe.entity.ReadBookStudyRec;
import com.garrora.qingke.sdkmod.spe.ui.event.EvRefreshBookState;
import com.garrora.qingke.sdkmod.spe.ui.widget.InterceptorViewPager;
import com.garrora.qingke.sdkmod.spe.ui.widget.ReadFollowView;

import java.util.ArrayList;
import java.util.List;

public class ReadOnlyProduct extends BaseReadProduct implements View.OnClickListener {

    private static final String TAG = "ReadOnlyProduct";
    ImageView ivBookRead;
    /**
     * True while Chinese text and audio are selected. Outside of onPageSelected it is changed only
     * by flipping it in changeTranslateSwitch.
     */
    boolean isTranslateZH = false;  // 是否是中文
    ImageView mIvSwitchTranslate;
    /**
     * When non-null, it is removed from the handler and cleared every time a page is selected.
     */
    Runnable mAutoScrollRunnable;
    /**
     * Latch that limits the end-of-book over-swipe to one submission. commitABCFailed resets it so
     * a failed commit can be retried.
     */
    boolean isLastPage = false;

    @Override
    public int getLayoutId() {
        return R.layout.qkspe_activity_book_reading_only;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        mContentPager = findViewById(R.id.pager_content);
        mIvSwitchTranslate = findViewById(R.id.iv_switch_translate);
        mTvPageNum = findViewById(R.id.tv_page_num);
        ivBookRead = findViewById(R.id.iv_book_play);
        mStatusLayout = findViewById(R.id.statusLayout);

        ivBack.setOnClickListener(this);
        mIvSwitchTranslate.setOnClickListener(this);
        ivBookRead.setOnClickListener(this);

        // Keeps the translate, page-number and play controls hidden until showSuccess runs.
        setVisibleView(false);
        mStatusLayout.bindView(mContentPager);
        // Retry reloads the book data after an error state.
        mStatusLayout.setOnRetryLisenter(() -> getBookReadingData());
    }

    @Override
    protected void initData() {
        setupContentPager();
        // Runs only on the first layout pass, guarded by isInitPlay. After 50 ms it loads page 0's
        // image and sets mHasAudio from whether page 0's non-Chinese audio file exists.
        mContentPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!isInitPlay) {
                    isInitPlay = true;
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPageAdapter.setImage(0);
                            String audioPath = mPageAdapter.getAudioPath(0);
                            mHasAudio = FileUtil.isFileExist(audioPath);
                        }
                    }, 50);
                }
            }
        });
        mContentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Set when a new page is selected, so the next idle state autoplays instead of only
            // refreshing the play button.
            private boolean mSelected;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Skips all work once the activity is destroyed, because the steps below touch
                // views and audio.
                if (isActivityDestroyed()) {
                    return;
                }
                selectPager(position);
                mSelected = true;
                if (mAutoScrollRunnable != null) {
                    getHandler().removeCallbacks(mAutoScrollRunnable);
                    mAutoScrollRunnable = null;
                }
                // Forcing true here lets changeTranslateSwitch flip it to false. As a result,
                // every newly selected page starts in English and the switch icon matches.
                isTranslateZH = true;
                changeTranslateSwitch();
                toggleBookContent();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mCurrentPagerState = state;
                if (mCurrentPagerState == ViewPager.SCROLL_STATE_IDLE) {
                    // The translate button fades in only when the current page has a translation
                    // or no page view is found. The play button always fades in.
                    ReadFollowView readFollowView = getCurrentReadFollowView();
                    if (readFollowView == null || readFollowView.hasTranslate()) {
                        viewFadeInAnimation(mIvSwitchTranslate);
                    }
                    viewFadeInAnimation(ivBookRead);
                    if (readFollowView != null) {
                        mIvSwitchTranslate.setVisibility(readFollowView.hasTranslate() ? View.VISIBLE : View.GONE);
                    }
                    // After a page change, togglePlay stops the old audio, rechecks the file and
                    // plays. A drag that settles on the same page only refreshes the play button.
                    if (mSelected) {
                        mSelected = false;
                        togglePlay();
                    } else {
                        buttonControl();
                    }
                } else {
                    // Any dragging or settling pauses audio and fades both buttons out.
                    pauseAudio();
                    viewFadeOutAnimation(mIvSwitchTranslate);
                    viewFadeOutAnimation(ivBookRead);
                }
            }
        });
        mContentPager.setOnTouchScrollListener(new InterceptorViewPager.OnTouchScrollListener() {
            @Override
            public boolean onTouchScroll(int position, float downX, float upX) {
                // Triggers only on the last index, with downX below -100, upX exactly 0 and the
                // latch clear. For example, with 5 pages, position 4, downX -150 and upX 0, it
                // returns true; any other case returns false.
                if (position == mPageAdapter.getCount() - 1 && downX < -100 && upX == 0 && !isLastPage) {
                    isLastPage = true;
                    // Only readState 0 uploads. Otherwise it just logs, but the latch is still
                    // set.
                    if (readState == 0) {
                        Logger.d(TAG, "开始提交数据");
                        uploadScore();
                    } else {
                        Logger.d(TAG, "滑动到最后一页了");
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void setVisibleView(boolean visible) {
        // Guards calls made before initView has looked up the views.
        if (mIvSwitchTranslate == null) {
            return;
        }
        mIvSwitchTranslate.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTvPageNum.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivBookRead.setVisibility(!visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSuccess() {
        // Controls are shown before the base success handling and hidden before the base error
        // handling.
        setVisibleView(true);
        super.showSuccess();
    }

    @Override
    public void showError() {
        setVisibleView(false);
        super.showError();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            // Same exit path as onBackPressed: it reports the event, releases the presenter, then
            // finishes.
            sensorsEvent("XlistenfinishSECFinish");
            mPresenter.release();
            mActivity.finish();
        } else if (vId == R.id.iv_switch_translate) {
            // Drops rapid repeat taps. The play button uses an explicit 400 ms window.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            toggle();
        } else if (vId == R.id.iv_book_play) {
            if (ClickUtil.isFastDoubleClick(400)) {
                return;
            }
            // The play button toggles according to the worker's current playing state.
            if (readBookPlayWorker.isPlaying()) {
                pauseAudio();
            } else {
                playAudio();
            }
        }
    }

    /**
     * Flips the language, swaps the page text and restarts audio in the new language. It returns
     * "中" or "英" for the state after the flip.
     */
    public String toggle() {
        changeTranslateSwitch();
        toggleBookContent();
        togglePlay();
        return isTranslateZH ? "中" : "英";
    }

    /**
     * When Chinese is on, the _en drawable is shown, and when it is off, the _zh drawable is
     * shown.
     */
    private void changeTranslateSwitch() {
        isTranslateZH = !isTranslateZH;
        if (isTranslateZH) {
            mIvSwitchTranslate.setImageResource(R.drawable.qkspe_book_reading_translate_en);
        } else {
            mIvSwitchTranslate.setImageResource(R.drawable.qkspe_book_reading_translate_zh);
        }
    }

    /**
     * Does nothing if the current page's view cannot be found.
     */
    private void toggleBookContent() {
        ReadFollowView readFollowView = getCurrentReadFollowView();
        if (readFollowView == null) {
            return;
        }
        if (isTranslateZH) {
            readFollowView.changeTextZH();
        } else {
            readFollowView.changeTextEn();
        }
    }

    /**
     * Audio is always stopped first. Playback restarts only if buttonControl finds a file for the
     * current page and language.
     */
    private void togglePlay() {
        stopAudio();
        buttonControl();
        if (mHasAudio) {
            playAudio();
        }
    }

    private void buttonControl() {
        // Chooses the Chinese or non-Chinese audio path for mCurrentPos based on isTranslateZH.
        // The file's existence sets both mHasAudio and the button state.
        String audioPath = isTranslateZH ? mPageAdapter.getAudioPathZH(mCurrentPos) : mPageAdapter.getAudioPath(mCurrentPos);
        mHasAudio = FileUtil.isFileExist(audioPath);
        playEnable(mHasAudio);
    }

    private void playEnable(boolean enable) {
        // Disabling also swaps in the disabled icon, so the button looks inactive when a page has
        // no audio.
        if (enable) {
            ivBookRead.setEnabled(enable);
            ivBookRead.setImageResource(R.drawable.qkspe_ic_play);
        } else {
            ivBookRead.setEnabled(enable);
            ivBookRead.setImageResource(R.drawable.qkspe_icon_book_read_disable);
        }
    }

    @Override
    protected void initReadView(@NonNull FollowUpBookInfo bookInfo) {
        List<PageInfo> pages = bookInfo.pages;
        // A null page list leaves the pager and page number untouched.
        if (pages == null) {
            return;
        }
        int pageLen = pages.size();
        changePageNum(mCurrentPos, pageLen);
        mPageAdapter.updatePages(pages, bookLocalPath);
        if (mCurrentPos == 0) {
            // Holds the negation of isLocalAudioEmpty(0), so true means page 0 has audio. In that
            // case the button is enabled and playback starts.
            boolean localAudioEmpty = !isLocalAudioEmpty(0);
            playEnable(localAudioEmpty);
            if (localAudioEmpty) {
                playAudio();
            }
        } else {
            // A resumed position is jumped to without animation instead of autoplaying page 0.
            mContentPager.setCurrentItem(mCurrentPos, false);
        }
    }

    @Override
    public void onBackPressed() {
        sensorsEvent("XlistenfinishSECFinish");
        mPresenter.release();
        mActivity.finish();
    }

    @Override
    public void onDestroy() {

    }

    private void viewFadeOutAnimation(ImageView imageView) {
        // Fades alpha from 1 to 0 over 200 ms, then sets GONE at the end so the hidden buttons
        // stop taking taps.
        ObjectAnimator oa = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
        oa.setDuration(200);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imageView.setVisibility(View.GONE);
            }
        });
        oa.start();
    }

    private void viewFadeInAnimation(ImageView imageView) {
        // Fades alpha from 0 to 1 over 200 ms. A view that was GONE becomes VISIBLE only when the
        // animation ends.
        ObjectAnimator oa = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f);
        oa.setDuration(200);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imageView.setVisibility(View.VISIBLE);
            }
        });
        oa.start();
    }

    @Override
    public void deleteData() {

    }

    @Override
    public void speakError() {

    }

    @Override
    public void speakCompare(AilabResultEntity entity) {

    }

    @Override
    public void updateScoreData(EngScoreData scoreData) {

    }

    private void uploadScore() {
        // Builds a fresh record on each call with fixed values: lesson and packet "0", learn types
        // 6 and 14, type 2, progress 0 and 10 credits. It commits with null audio scores.
        readBookStudyRec = new ReadBookStudyRec();
        readBookStudyRec.nodeid = engReadBookBean.nodeid;
        readBookStudyRec.lessonid = "0";
        readBookStudyRec.packetid = "0";
        readBookStudyRec.mainlearntype = 6;
        readBookStudyRec.minorlearntype = 14;
        readBookStudyRec.progress = 0;
        readBookStudyRec.type = 2;
        readBookStudyRec.credits = 10;
        mPresenter.commitAudioScores(engReadBookBean, null, readBookStudyRec);
    }

    @Override
    public void onCommitABCSuccess() {
        // Posts refresh events for the book state and the day's study completion before showing
        // the reward.
        RxBus.getDefault().post(new EvRefreshBookState());
        RxBus.getDefault().post(new EvClassDayStudyComp());
        showRewardFragment();
    }

    private void showRewardFragment() {
        isShowReward = true;
        RewardRes rewardRes = new RewardRes();
        // Reuses the credits from the record just committed, which is 10 here.
        rewardRes.credits = readBookStudyRec.credits;
        rewardRes.isPortrait = false;
        rewardRes.isShowClose = true;
        rewardRes.subTitle = "试试跟读，挑战一下吧~";

        // List order defines the button index passed to onButtonClick: index 0 is "再次练习" and index
        // 1 is "跟读挑战".
        List<RewardPageConfig> pageConfigList = new ArrayList<>();
        RewardPageConfig rewardConfig = new RewardPageConfig();  // 再次练习
        rewardConfig.buttonText = "再次练习";
        rewardConfig.buttonTextColor = RewardPageConfig.whiteColor;
        rewardConfig.buttonBgColor = RewardPageConfig.yellowColor;

        RewardPageConfig readFollowConfig = new RewardPageConfig(); // 跟读挑战
        readFollowConfig.buttonText = "跟读挑战";
        readFollowConfig.buttonTextColor = RewardPageConfig.whiteColor;
        readFollowConfig.buttonBgColor = RewardPageConfig.blueColor;

        pageConfigList.add(rewardConfig);
        pageConfigList.add(readFollowConfig);
        rewardRes.pageConfigList = pageConfigList;

        ComStudyRewardCreditsFragment comRewardCreditsFragment = ComStudyRewardCreditsFragment.addFragmentToActivity(mActivity, R.id.flRewardLayout, rewardRes);
        comRewardCreditsFragment.setStudyRewardListener(new ComStudyRewardCreditsFragment.StudyRewardListener() {
            @Override
            public void onButtonClick(int pos) {
                // Rewinds to page 0 and plays. isLastPage stays set, so swiping past the end again
                // does not resubmit.
                if (pos == 0) {
                    if (mContentPager != null) {
                        mContentPager.setCurrentItem(0, false);
                    }
                    playAudio();
                } else if (pos == 1) {
                    // Opens the follow-read route for the same nodeId in "follow" mode, then
                    // closes this screen.
                    ARouter.getInstance()
                            .build("/qkspe/bookreadfollow")
                            .withString("nodeId", nodeId)
                            .withString("mode", "follow")
                            .navigation(mActivity);
                    mActivity.finish();
                }
            }

            @Override
            public void close() {
                // Closing the reward overlay closes the whole screen.
                if (mActivity != null) mActivity.finish();
            }
        });
    }

    @Override
    public void commitABCFailed() {
        // Clears the latch so the next over-swipe on the last page tries the upload again.
        isLastPage = false;
    }
}
