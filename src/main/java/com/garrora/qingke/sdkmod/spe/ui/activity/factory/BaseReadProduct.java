/*
 * Holds the state and behaviour that the read modes share on a picture-book reading screen;
 * subclasses supply initView, initData and initReadView. The host calls attachView first, which
 * stores the activity and presenter and builds the views, then bindData, which unpacks the first
 * book, merges saved follow-read scores into its pages, reads completion state and credits, and
 * asks the presenter to load the book's local files. When they load,
 * onLoadBookReadFollowInfoSuccess rebuilds per-page text and highlight words and hands them to
 * initReadView. Page audio goes through the shared ReadBookPlayWorker. The resume flag, screen
 * state and reward flag gate playback, and the lifecycle methods pause, stop or release it.
 */
package com.garrora.qingke.sdkmod.spe.ui.activity.factory;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.som.util.FileUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdklib.som.util.string.MD5;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.spe.entity.EngBookPagesBean;
import com.garrora.qingke.sdkmod.spe.entity.EngReadBookBean;
import com.garrora.qingke.sdkmod.spe.entity.EngScoreData;
import com.garrora.qingke.sdkmod.spe.entity.FollowUpBookInfo;
import com.garrora.qingke.sdkmod.spe.entity.PageInfo;
import com.garrora.qingke.sdkmod.spe.entity.PagesBean;
import com.garrora.qingke.sdkmod.spe.entity.ReadBookBean;
import com.garrora.qingke.sdkmod.spe.entity.ReadBookRecordBean;
import com.garrora.qingke.sdkmod.spe.entity.ReadBookStudyRec;
import com.garrora.qingke.sdkmod.spe.entity.SectionInfo;
import com.garrora.qingke.sdkmod.spe.entity.WordInfo;
import com.garrora.qingke.sdkmod.spe.ui.adapter.EngBookReadingAdapter;
import com.garrora.qingke.sdkmod.spe.ui.contract.EngBookReadFollowContract;
import com.garrora.qingke.sdkmod.spe.ui.widget.InterceptorViewPager;
import com.garrora.qingke.sdkmod.spe.ui.widget.ReadFollowView;
import com.garrora.qingke.sdkmod.spe.util.ReadBookPlayWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseReadProduct implements IReadProduct {

    private static final String TAG = "BaseReadProduct";

    BaseQkActivity mActivity;

    EngBookReadFollowContract.Presenter mPresenter;

    protected EngReadBookBean engReadBookBean;

    //book位于第一个位置
    private List<ReadBookBean> readBookBeanList;

    protected ReadBookBean readBookBean;

    protected PagesBean pagesBean;

    List<EngBookPagesBean> engBookPagesBeanList;

    private GetBookReadingData getBookReadingData;

    ReadBookRecordBean readBookRecordBean;

    ReadBookStudyRec readBookStudyRec;

    EngBookReadingAdapter mPageAdapter;

    StatusLayout2 mStatusLayout;

    InterceptorViewPager mContentPager;

    TextView mTvPageNum;

    ImageView ivBack;

    protected ReadBookPlayWorker readBookPlayWorker;

    /**
     * Interaction type taken from the book's info in bindData and passed to the page adapter.
     */
    int mInteract;

    /**
     * Index of the page shown in the pager; set by selectPager and used by playAudio to choose the
     * page audio.
     */
    int mCurrentPos;

    protected String bookLocalPath;

    Runnable mStarClickPlayRunnable;

    private Handler mHandler;

    /**
     * Starts true, so the first onResume after creation does not trigger playback; only a resume
     * that follows onPause does.
     */
    boolean isResume = true;

    boolean isInitPlay = false;

    //书是否有音频
    boolean mHasAudio = true;

    int mCurrentPagerState;

    //阅读完成状态
    int readState;

    int followState;

    String nodeId;

    /**
     * While true, the adapter's play button is ignored so playback cannot overlap a recording.
     */
    boolean isRecording = false;
    /**
     * 评测之后积分总数
     */
    int credicts;

    String mode;

    // 是否显示奖励的对话框
    boolean isShowReward = false;

    @Override
    public void attachView(BaseQkActivity activity, EngBookReadFollowContract.Presenter mPresenter) {
        this.mActivity = activity;
        this.mPresenter = mPresenter;
        initView();
    }

    @Override
    public void bindData(EngReadBookBean engReadBookBean, int position, String sourceFrom, String fromNode,String moduleName,String readMode) {
        // mode must be set before putAnswerDataToReadBookData, which returns early in "read" mode.
        this.mode = readMode;
        this.engReadBookBean = engReadBookBean;
        this.readBookBeanList = engReadBookBean.resource.readbook;
        // With no book in the list, the method stops here and every later field stays null, so
        // initData, the presenter load and the audio listener are all skipped.
        if (AppUtil.isIllegalIndex(readBookBeanList, 0)){
            return;
        }

        this.readBookBean = readBookBeanList.get(0);

        this.pagesBean = readBookBean.pages;
        this.engBookPagesBeanList = this.pagesBean.bookpages;

        this.readBookRecordBean = engReadBookBean.record;

        putAnswerDataToReadBookData(this.readBookRecordBean);

        if (this.readBookRecordBean != null && this.readBookRecordBean.picbook != null) {
            // readMode must be non-null once a record with picbook exists. Example: word "2", read
            // "3", follow "5" credits give credicts 10.
            if (readMode.equals("follow")) {
                this.credicts = AppUtil.string2Int(readBookRecordBean.picbook.wordcredits) +
                        AppUtil.string2Int(readBookRecordBean.picbook.readcredits) +
                        AppUtil.string2Int(readBookRecordBean.picbook.followcredits);
            }
            this.readState = readBookRecordBean.picbook.readstate;
            this.followState = readBookRecordBean.picbook.followstate;
        }
        // With no record or picbook, both states stay at their default of 0.
        Logger.d(TAG, "当前完成状态：readState: "+ this.readState + " ,followState: " + this.followState);
        this.mInteract = readBookBean.info.interact;

        this.nodeId = fromNode;
        // initData runs before readBookPlayWorker is assigned, so a subclass cannot use the worker
        // inside initData.
        initData();
        this.readBookPlayWorker = ReadBookPlayWorker.getReadBookPlayWorker();

        if (mPresenter != null) {
            // The local book directory is the readbook storage directory plus the MD5 of the zip
            // file URL, so one file name always maps to the same directory.
            bookLocalPath = StorageUtil.getDirectoryByDirType(StorageType.TYPE_READBOOK) + MD5.getStringMD5(pagesBean.zfile);
            mPresenter.loadBookInfo(bookLocalPath);
        }
        setAudioListener();
    }

    /**
     * 将跟读评测数据放入bookpages中
     */
    private void putAnswerDataToReadBookData(ReadBookRecordBean record){
        // The merge only runs outside "read" mode and when the book has a non-empty word list and
        // a non-empty follow list.
        if ("read".equals(mode))return;
        if (readBookBean == null || readBookBean.words == null || readBookBean.words.isEmpty())return;
        if (record == null || record.answer == null || record.answer.sdata == null || record.answer.sdata.follow == null || record.answer.sdata.follow.isEmpty())
            return;

        List<EngScoreData> followList = record.answer.sdata.follow;
        Map<String, EngScoreData> map = new HashMap<>();
        // Scores are keyed by word id; if two entries share an id, the later one wins.
        for (EngScoreData data : followList) {
            map.put(data.wid, data);
        }

        for (EngBookPagesBean bookpage : pagesBean.bookpages) {
                // Pages are matched by their numeric id as a string; pages with no saved score
                // keep their own audiourl and scores.
                EngScoreData scoreData = map.get(String.valueOf(bookpage.id));
                if (scoreData == null) continue;
                bookpage.audiourl = scoreData.audiourl;
                bookpage.scores = scoreData.scores;
        }
    }
    /**
     * 显示成功的视图
     */
    @Override
    public void showSuccess() {
        if (mStatusLayout != null) {
            mStatusLayout.showSuccess();
        }
    }
    /**
     * 显示错误的视图
     */
    @Override
    public void showError() {
        if (mStatusLayout != null) {
            mStatusLayout.showError();
        }
    }

    void setupContentPager() {
        if (mContentPager == null) {
            return;
        }
        mPageAdapter = new EngBookReadingAdapter(engBookPagesBeanList, mInteract,mode);
        // A tap toggles playback of the current page. It first cancels any pending
        // mStarClickPlayRunnable, so that delayed play cannot fire after the user's own toggle.
        mPageAdapter.setOnPlayBookListener(() -> {
            if (isRecording) {
                Logger.d(TAG, "正在录音，不能播放哦");
                return;
            }

            if (mStarClickPlayRunnable != null) {
                getHandler().removeCallbacks(mStarClickPlayRunnable);
            }
            if (readBookPlayWorker.isPlaying()) {
                pauseAudio();
            } else {
                playAudio();
            }
        });
        mContentPager.setAdapter(mPageAdapter);
    }

    @Nullable
    ReadFollowView getCurrentReadFollowView() {
        // Needs the pager and adapter to exist; returns null when the adapter has no view for the
        // current page.
        int currentItem = mContentPager.getCurrentItem();
        return mPageAdapter.getReadViewByPos(currentItem);
    }

    public EngBookPagesBean getEngBookPagesBean(int pos) {
        // Throws IndexOutOfBoundsException for a position outside the page list.
        return engBookPagesBeanList.get(pos);
    }

    void playAudio() {
        // Playback is skipped while the screen is off, after onPause, or while the reward flag is
        // set; it always plays the audio for mCurrentPos.
        if (isScreenOff() || !isResume || isShowReward) {
            return;
        }
        if (readBookPlayWorker != null) {
            String audioPath = mPageAdapter.getAudioPath(mCurrentPos);
            readBookPlayWorker.play(audioPath);
        }
    }

    public boolean isScreenOff() {
        PowerManager powerManager = (PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);
        //是否处于锁屏和灭屏状态
        return !powerManager.isScreenOn();
    }

    void pauseAudio() {
        if (readBookPlayWorker != null && readBookPlayWorker.isPlaying()) {
            readBookPlayWorker.pause();
        }
    }

    void stopAudio() {
        // Unlike pauseAudio, this does not check readBookPlayWorker for null, so bindData must
        // have reached the worker assignment.
        readBookPlayWorker.stop();
        ReadFollowView currentReadFollowView = getCurrentReadFollowView();
        if (currentReadFollowView != null) {
            currentReadFollowView.resetProgress();
        }
    }

    void selectPager(int pos) {
        // The order matters: the position is updated before the counter, image and audio path are
        // read, then old audio is stopped and the page-turn sound plays.
        mCurrentPos = pos;
        changePageNum(mCurrentPos, mPageAdapter.getCount());
        mPageAdapter.setImage(mCurrentPos);
        if (readBookPlayWorker.isPlaying()) {
            stopAudio();
        }
        ReadFollowView currentReadFollowView = getCurrentReadFollowView();
        if (currentReadFollowView != null) {
            currentReadFollowView.resetProgress();
        }
        AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkmod/spe/eng_bookread_turn_pager.mp3"));
    }

    void changePageNum(int cur, int total) {
        // The page number is shown 1-based. Example: cur 0 and total 12 give "1/12", where "1" is
        // drawn at 16sp and "/12", including the slash, at 13sp.
        String pageIndex = String.format("%s/%s", cur + 1, total);
        SpannableString spannableString = new SpannableString(pageIndex);
        spannableString.setSpan(new AbsoluteSizeSpan((int) DeviceUtil.sp2px(mActivity.getResources(), 16f)),
                0,
                pageIndex.indexOf("/"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int) DeviceUtil.sp2px(mActivity.getResources(), 13f)),
                pageIndex.indexOf("/"),
                pageIndex.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPageNum.setText(spannableString);
    }

    private void setAudioListener() {
        // The progress listener is registered with an interval argument of 30. Once position
        // reaches duration, the bar is reset instead of advanced; completion also resets it.
        readBookPlayWorker.setOnMediaProgressListener(30, (position, duration) -> {
            ReadFollowView currentReadFollowView = getCurrentReadFollowView();
            if (currentReadFollowView != null) {
                if (position < duration) {
                    currentReadFollowView.updateDuration(position);
                } else {
                    currentReadFollowView.resetProgress();
                }
            }
        }).setOnMediaCompleteListener(() -> {
            ReadFollowView currentReadFollowView = getCurrentReadFollowView();
            if (currentReadFollowView != null) {
                currentReadFollowView.resetProgress();
            }
        });
    }

    @Override
    public void onLoadBookReadFollowInfoSuccess(FollowUpBookInfo followUpBookInfo) {
        // The converted info, never null, goes to initReadView. If conversion throws,
        // createPageInfo supplies plain pages without highlight words.
        FollowUpBookInfo pageInfo = checkPageInfo(followUpBookInfo);
        initReadView(pageInfo);
    }

    /**
     * 检查当前的页码片段是否包含了高亮单词再决定是否高亮
     * */
    private FollowUpBookInfo checkPageInfo(FollowUpBookInfo followUpBookInfo) {
        try {
            FollowUpBookInfo pageInfo = new FollowUpBookInfo();
            pageInfo.pages = new ArrayList<>();
            List<PageInfo> listPage = null;
            if (followUpBookInfo != null) {
                listPage = followUpBookInfo.pages;
            }
            // 删除第一页面
            if (listPage != null && listPage.size() > 0)
                listPage.remove(0);

            boolean isFindHighWords = false;
            int index = 0;
            // One PageInfo is built for every local page, so the result always has as many pages
            // as engBookPagesBeanList.
            for (EngBookPagesBean pagesBean : engBookPagesBeanList) {
                PageInfo newPageInfo = new PageInfo();
                newPageInfo.sections = new ArrayList<>();
                SectionInfo sectionInfo = new SectionInfo();
                newPageInfo.sections.add(sectionInfo);
                sectionInfo.text = removeStr65532(pagesBean.page_content);
                sectionInfo.translateText = removeStr65532(pagesBean.translate_content);
                sectionInfo.fontSize = pagesBean.fontSize;
                // Before a match is found, each eligible page scans the loaded sections from
                // index. index advances for every section checked, and an empty section ends the
                // scan. Example: if sections 0 and 1 match less than half and section 2 has 3 of 4
                // words on the page (0.75), this page gets section 2's words, index becomes 3, and
                // each later eligible page takes sections 3, 4 and so on.
                if (listPage != null && listPage.size() > 0
                        && TextUtils.equals(pagesBean.orientation, "10") == false) {
                    // orientation为10的页面跳过不取，第一次查出来高亮词汇段落，其余页面依次取后面的段落
                    if (isFindHighWords == false) {
                        for (PageInfo item : listPage) {
                            List<SectionInfo> listSection = item.sections;
                            if (listSection == null || listSection.size() <= 0) {
                                break;
                            }
                            SectionInfo itemInfo = listSection.get(0);
                            if (itemInfo != null) {
                                float fPer = checkWordsInPage(itemInfo, pagesBean);
                                // 超过50%的单词在当前片段里面，取该段落的高亮
                                if (fPer > 0.50f) {
                                    sectionInfo.words = makeHighLight(listPage, index);
                                    isFindHighWords = true;
                                    index++;
                                    break;
                                }
                            }
                            index++;
                        }
                    } else {
                        sectionInfo.words = makeHighLight(listPage, index);
                        index++;
                    }
                }
                pageInfo.pages.add(newPageInfo);
            }
            return pageInfo;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        FollowUpBookInfo followUpBookInfo2 = createPageInfo();
        return followUpBookInfo2;
    }

    /**
     * Strips every leading character with code 65532, one per recursive call; characters of that
     * code elsewhere in the text stay. Null or empty input is returned unchanged.
     */
    private String removeStr65532(String strText) {
        if (TextUtils.isEmpty(strText))
            return strText;
        char ch = strText.charAt(0);
        if (ch == 65532) {
            strText = removeStr65532(strText.substring(1));
        }
        return strText;
    }

    /**
     * 拿出段落里面需要高亮的单词数据
     */
    private List<WordInfo> makeHighLight(List<PageInfo> listPage, int index) {
        // Returns null when index is past the end of the list, or when the section lookup throws,
        // for example on a page with no sections.
        List<WordInfo> listHigWord = null;
        if (index < listPage.size()) {
            try {
                SectionInfo sectionInfo = listPage.get(index).sections.get(0);
                listHigWord = sectionInfo.words;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return listHigWord;
    }

    /**
     * @return 0f - 1.0f 代表从0%到%100的数据
     */
    private float checkWordsInPage(SectionInfo itemInfo, EngBookPagesBean pagesBean) {
        // Counts words whose text occurs anywhere in the page content, as a substring. Example: 2
        // of 5 words found gives 0.4. Any exception, such as null words, yields 0.
        float curPer = 0.0f;
        try {
            float wordIndex = 0.0f;
            for (WordInfo wItem : itemInfo.words) {
                if (pagesBean.page_content.contains(wItem.word_text)) {
                    wordIndex += 1.0f;
                }
            }
            if (wordIndex != 0.0f) {
                curPer = wordIndex / itemInfo.words.size();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return curPer;
    }

    /**
     * 普通书创建的页面
     */
    private FollowUpBookInfo createPageInfo() {
        // Unlike checkPageInfo, this keeps the page and translation text as given, without
        // stripping leading characters of code 65532.
        FollowUpBookInfo pageInfo = new FollowUpBookInfo();
        pageInfo.pages = new ArrayList<>();
        for (EngBookPagesBean pagesBean : engBookPagesBeanList) {
            PageInfo newPageInfo = new PageInfo();
            newPageInfo.sections = new ArrayList<>();
            SectionInfo sectionInfo = new SectionInfo();
            newPageInfo.sections.add(sectionInfo);
            sectionInfo.text = pagesBean.page_content;
            sectionInfo.translateText = pagesBean.translate_content;
            sectionInfo.fontSize = pagesBean.fontSize;
            pageInfo.pages.add(newPageInfo);
        }
        return pageInfo;
    }

    boolean isLocalAudioEmpty(int index) {
        String audioPath = mPageAdapter.getAudioPath(index);
        // True when no file exists at the adapter's audio path for that page.
        boolean isEmpty = !FileUtil.isFileExist(audioPath);
        return isEmpty;
    }

    @NonNull
    final Handler getHandler() {
        if (mHandler == null) {
            // Created lazily on the first call; a Handler built with no arguments uses the calling
            // thread's Looper, so the first call must come from a thread that has one, such as the
            // main thread.
            mHandler = new Handler();
        }
        return mHandler;
    }

    boolean isActivityDestroyed() {
        // isDestroyed is only checked on API 17 and above; older devices rely on isFinishing
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mActivity.isDestroyed()) {
                return true;
            }
        }
        if (mActivity.isFinishing()) {
            return true;
        }
        return false;
    }

    @Nullable
    <T extends View> T findViewById(int id) {
        // Returns null when no activity has been attached yet.
        if (mActivity != null) {
            return mActivity.findViewById(id);
        }
        return null;
    }

    void getBookReadingData() {
        if (getBookReadingData != null) {
            getBookReadingData.loadData();
        }
    }

    @Override
    public void setGetBookReadingData(GetBookReadingData getBookReadingData) {
        this.getBookReadingData = getBookReadingData;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestoreSavedInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        Logger.d(TAG, "onResume: " + isResume);
        if (!isResume) {
            isResume = true;
            // The flag is restored even when the adapter is not ready, so a later onPause and
            // onResume cycle still works.
            if (mPageAdapter == null) {
                return;
            }
            playAudio();
        }
    }

    @Override
    public void onPause() {
        Logger.d(TAG, "onPause：" + isResume);
        // The flag is set before pausing so that any playAudio call made before the next onResume
        // is refused.
        isResume = false;
        pauseAudio();
    }

    @Override
    public void onStop() {
        Logger.d(TAG, "onStop：");
        pauseAudio();
    }

    @Override
    public void preDestroy() {
        // The worker is stopped and released, and all queued callbacks, including
        // mStarClickPlayRunnable, are dropped.
        if (readBookPlayWorker != null) {
            readBookPlayWorker.stop();
            readBookPlayWorker.release();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initReadView(@NonNull FollowUpBookInfo followUpBookInfo);

    void sensorsEvent(String type) {

    }
}
