/*
 * Runs the follow-reading screen of a picture book, where each page sits in a ViewPager and the
 * user holds a speak button to record that page and get a score. Two maps keyed by page id hold
 * the results. bookFollowReadRecordMap keeps the best valid record per page; it is loaded from
 * BookFollowDao, merged with the server's page scores, written back on each better score and
 * submitted. playBackRecordMap keeps only this session's latest attempt per page and controls the
 * playback button. A recording locks the UI from onSpeakStart until speakCompare or speakError
 * arrives. speakCompare feeds updateRecordInfo, which updates both maps, the stars, the flower
 * count and the list of recording files to delete in onDestroy. Submitting goes through the
 * presenter, and onCommitABCSuccess then shows a reward or closes the screen.
 */
package com.garrora.qingke.sdkmod.spe.ui.activity.factory;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.util.req.NetWorkUtils;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdklib.db.base.RequestCallBack;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.FileUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.spe.R;
import com.garrora.qingke.sdkmod.spe.db.ReadBookDbFactory;
import com.garrora.qingke.sdkmod.spe.db.dao.BookFollowDao;
import com.garrora.qingke.sdkmod.spe.entity.EngBookPagesBean;
import com.garrora.qingke.sdkmod.spe.entity.EngScoreData;
import com.garrora.qingke.sdkmod.spe.entity.FollowUpBookInfo;
import com.garrora.qingke.sdkmod.spe.entity.PageInfo;
import com.garrora.qingke.sdkmod.spe.entity.ReadBookStudyRec;
import com.garrora.qingke.sdkmod.spe.ui.event.EvFinishBookState;
import com.garrora.qingke.sdkmod.spe.ui.event.EvRefreshBookState;
import com.garrora.qingke.sdkmod.spe.ui.widget.EngStarView;
import com.garrora.qingke.sdkmod.spe.ui.widget.EngTabStarGroup;
import com.garrora.qingke.sdkmod.spe.ui.widget.InterceptorViewPager;
import com.garrora.qingke.sdkmod.spe.ui.widget.ReadFollowView;
import com.garrora.qingke.sdkmod.spe.ui.widget.SpeakImageView;
import com.garrora.qingke.sdkmod.spe.util.ABCBookReadingUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Reads and writes state declared in BaseReadProduct rather than here, such as mCurrentPos,
 * followState, credicts, isRecording, mPresenter and engBookPagesBeanList. followState 0 is
 * treated as the first reading and any other value as a repeat reading.
 */
public class ReadFollowProduct extends BaseReadProduct implements View.OnClickListener {
  private static final String TAG = "ReadFollowProduct";

  ImageView ivPlayRecordAudio;
  TextView tvSubmit;
  TextView tvAddCredicts;
  SpeakImageView speakLayout;

  EngStarView engStarView;
  EngTabStarGroup mSidedShapeGroup;

  /** 跟读表数据 */
  private Map<Integer, EngScoreData> bookFollowReadRecordMap;
  /** 无效录音文件路径集合，退出时删除 */
  private List<String> invalidRecordList;
  /**
   * Stores best records under a book id built from packetid and lessonid, so every DAO call here
   * must rebuild that same id.
   */
  private BookFollowDao bookFollowDao;

  /**
   * Set only by commitABCFailed; after a failed commit, onBackPressed exits without trying to
   * submit again.
   */
  private boolean isSubmitAnswerError = false;
  /** 是否需要提交答案映射数据, 默认不需要，发生变化之后才进行数据提交 */
  private boolean needCommitAnswerData = false;

  /** playback */
  private AVPlayer mPlayBackWorker;
  /**
   * Rebuilt empty on every initReadView and cleared on "practice again". In repeat mode its size,
   * compared with the page count, decides whether the submit button shows.
   */
  private Map<Integer, EngScoreData> playBackRecordMap;
  /**
   * One instance is reused for every playback; only its data path changes before each start.
   */
  private DataSource dataSource;

  private int pageSize;

  private RelativeLayout rlTabStartGroup;
  private FrameLayout flCredictsLayout;

  @Override
  public int getLayoutId() {
    return R.layout.qkspe_activity_book_reading_follow;
  }

  @Override
  protected void initView() {
    ivBack = (ImageView) findViewById(R.id.iv_back);
    mContentPager = (InterceptorViewPager) findViewById(R.id.pager_content);
    mTvPageNum = (TextView) findViewById(R.id.tv_page_num);
    tvAddCredicts = (TextView) findViewById(R.id.tvAddCredicts);
    mSidedShapeGroup = (EngTabStarGroup) findViewById(R.id.tabStarGroup);
    mStatusLayout = (StatusLayout2) findViewById(R.id.statusLayout);
    rlTabStartGroup = (RelativeLayout) findViewById(R.id.rlTabStartGroup);
    flCredictsLayout = (FrameLayout) findViewById(R.id.flCredictsLayout);
    engStarView = findViewById(R.id.starLayout);
    speakLayout = findViewById(R.id.speakLayout);
    ivPlayRecordAudio = findViewById(R.id.iv_play_record_audio);
    tvSubmit = findViewById(R.id.tvSubmit);

    ivBack.setOnClickListener(this);
    ivPlayRecordAudio.setOnClickListener(this);
    tvSubmit.setOnClickListener(this);

    // Holding the button starts recording and scoring for the current page, and releasing it stops
    // the recorder; the score comes back later through speakCompare or speakError.
    speakLayout.setOnImageTouchListener(
        new SpeakImageView.OnImageTouchListener() {
          @Override
          public void onSpeakStart() {
            // Set first so that a page scroll settling during the recording does not start page
            // audio (the idle handler checks isRecording).
            isRecording = true;
            // A star tap schedules page audio 800 ms later; cancelling it here keeps that audio
            // from starting over the recording.
            if (mStarClickPlayRunnable != null) {
              getHandler().removeCallbacks(mStarClickPlayRunnable);
            }
            stopPlayBack();
            stopAudio();
            // Back, submit, playback, paging and star taps stay disabled until speakCompare,
            // speakError or onPause calls unlockReading.
            readingForLock();
            // Passes the text of the page shown now; the result is later stored against
            // mCurrentPos, so the page must not change meanwhile, which the lock above prevents.
            mPresenter.startRecordAndScore(
                mCurrentPos,
                mPageAdapter.getReadViewByPos(mCurrentPos).getReadText());
          }

          @Override
          public void onSpeakUp(long milliSeconds) {
            mPresenter.stopAiLabRecord();
          }
        });
    bookFollowDao = ReadBookDbFactory.getInstance().getDao(BookFollowDao.class);

    // The controls stay hidden until showSuccess runs after the data loads; showError hides them
    // again.
    setVisibleView(false);

    mStatusLayout.bindView(mContentPager);
    mStatusLayout.setOnRetryLisenter(this::getBookReadingData);

    // 小红花动画结束回调
    engStarView.setOnFinishAnimation(
        flowerCount -> {
          Logger.d(
              TAG, "小红花数：" + flowerCount + " ,之前数据： " + credicts);
          // credicts is the running flower total on screen; each finished flower animation adds
          // its count to it.
          credicts += flowerCount;
          Logger.d(
              TAG, "小红花数：" + flowerCount + " ,现在数据： " + credicts);
          tvAddCredicts.setText(String.valueOf(credicts));
        });
    // A second player that is used only to play back the user's own recordings, kept apart from
    // the page audio driven by playAudio and stopAudio.
    mPlayBackWorker = new AVPlayer(0);
    dataSource = new DataSource();
    mPlayBackWorker.setOnPlayerEventListener(
        (event, bundle) -> {
          // 播放完成事件
          if (event == -99016) {
            Logger.d("ReadBookPlayWorker", "PLAYER_EVENT_ON_PLAY_COMPLETE 视频播放完成： ");
            setPlaybackImage(false);
          }
        });
  }

  @Override
  protected void initData() {
    setupContentPager();
    // Layout listeners fire on every layout pass; the isInitPlay flag makes the first page image
    // load only once, 50 ms after the first layout.
    mContentPager.addOnLayoutChangeListener(
        (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
          if (!isInitPlay) {
            isInitPlay = true;
            getHandler().postDelayed(() -> mPageAdapter.setImage(0), 50);
          }
        });

    mContentPager.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          // Set in onPageSelected and cleared once the scroll is idle, so page audio plays only
          // after a real page change and not after a drag that settles on the same page.
          private boolean mSelected;

          @Override
          public void onPageSelected(int position) {
            Logger.d(TAG, "onPageSelected: position: " + position);
            selectPager(position);
            mSelected = true;
            mSidedShapeGroup.setSelectedTab(position);
          }

          @Override
          public void onPageScrolled(
              int position, float positionOffset, int positionOffsetPixels) {}

          @Override
          public void onPageScrollStateChanged(int state) {
            Logger.d(TAG, "onPageScrollStateChanged: position: " + mCurrentPos);
            mCurrentPagerState = state;
            // Once the pager stops, the speak button is hidden for pages with no text, the
            // playback button is refreshed for the new page and the page audio starts.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
              // 切换结束
              ReadFollowView readFollowView = getCurrentReadFollowView();
              boolean isEmpty = isEmptyContent(readFollowView);
              speakControl(isEmpty);

              /** 控制回播喇叭显示隐藏 */
              playRecControl(mCurrentPos);

              // 在滚动停止时播放音频
              if (mSelected && !isRecording) {
                mSelected = false;
                playAudio();
              }
            } else {
              // While dragging or settling, all audio stops and the playback button is hidden; the
              // idle branch shows it again if the page has an attempt.
              pauseAudio();

              if (mStarClickPlayRunnable != null) {
                getHandler().removeCallbacks(mStarClickPlayRunnable);
              }
              stopPlayBack();
              ivPlayRecordAudio.setVisibility(View.INVISIBLE);
            }
          }
        });
    mContentPager.setOnTouchScrollListener(
        (index, velocityX, velocityY) -> {
          // On the last page, a leftward fling faster than 100 with no vertical speed is reported
          // as handled. For example, index = count−1, velocityX −250, velocityY 0 returns true,
          // while velocityX −50 returns false. Nothing else happens here besides the log.
          if (index == mPageAdapter.getCount() - 1
              && velocityX < -100
              && velocityY == 0) {
            // 已经滚动到最后一页
            Logger.d(TAG, "已经滚动到最后一页：followState: " + followState);
            return true;
          }
          return false;
        });
  }

  private void setVisibleView(boolean isShow) {
    mTvPageNum.setVisibility(isShow ? View.VISIBLE : View.GONE);
    speakLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    rlTabStartGroup.setVisibility(isShow ? View.VISIBLE : View.GONE);
    flCredictsLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  /**
   * The number passed to noScrollTo must match the one passed to openScroll in unlockReading.
   */
  private void readingForLock() {
    ivBack.setEnabled(false);
    tvSubmit.setEnabled(false);
    ivPlayRecordAudio.setEnabled(false);

    mContentPager.noScrollTo(17);
    mSidedShapeGroup.setStarEnabled(false);
    // The icon is greyed only if the button is visible, so a hidden button stays untouched.
    if (ivPlayRecordAudio.getVisibility() == View.VISIBLE) {
      ivPlayRecordAudio.setImageResource(R.drawable.qkspe_icon_book_follow_play_record_enable);
    }
  }

  private void unlockReading() {
    ivBack.setEnabled(true);
    tvSubmit.setEnabled(true);
    ivPlayRecordAudio.setEnabled(true);

    mContentPager.openScroll(17);
    mSidedShapeGroup.setStarEnabled(true);
    if (ivPlayRecordAudio.getVisibility() == View.VISIBLE) {
      ivPlayRecordAudio.setImageResource(R.drawable.qkspe_icon_book_follow_play_record);
    }
  }

  @Override
  public void showSuccess() {
    setVisibleView(true);
    super.showSuccess();
  }

  @Override
  public void showError() {
    setVisibleView(false);
    super.showError();
  }

  @SensorsDataInstrumented
  @Override
  public void onClick(View v) {
    // Reports the click to Sensors Data before handling it.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
    int id = v.getId();
    if (id == R.id.iv_back) {
      onBackPressed();
    } else if (id == R.id.iv_play_record_audio) {
      // Drops a fast second tap, so rapid taps cannot start and pause the player in the same
      // moment.
      if (ClickUtil.isFastDoubleClick()) {
        Logger.d(TAG, "点击太快了");
        return;
      }
      stopAudio();
      // The same button toggles: while the user's recording plays it pauses, otherwise it plays
      // this page's latest attempt. Page audio is stopped first in both cases.
      if (mPlayBackWorker.isPlaying()) {
        setPlaybackImage(false);
        mPlayBackWorker.pause();
      } else {

        // Playback is not started while the screen is off or the screen is not resumed.
        if (isScreenOff() || !isResume) return;

        setPlaybackImage(true);
        EngScoreData engScoreData = getPlayBackEngScoreData();
        if (engScoreData != null) {
          // The old media source is released before the new path is set, so the player opens this
          // page's file.
          mPlayBackWorker.releaseMediaSource();
          dataSource.setData(engScoreData.localPath);
        }
        mPlayBackWorker.setDataSource(dataSource);
        mPlayBackWorker.start();
      }
    } else if (id == R.id.tvSubmit) {
      if (ClickUtil.isFastDoubleClick()) {
        Logger.d(TAG, "您点击太快了");
        return;
      }
      // Submits every best record, ordered by page id.
      submitReadScore(getEngScoreDataList());
    }
  }

  /**
   * 获取当前页面回播的文件数据
   */
  private EngScoreData getPlayBackEngScoreData() {
    // Looks up this session's latest attempt for the current page; the result is null if the page
    // has not been recorded yet in this session.
    EngBookPagesBean bookPagesBean = getEngBookPagesBean(mCurrentPos);
    EngScoreData engScoreData = playBackRecordMap.get(bookPagesBean.id);
    return engScoreData;
  }

  @Override
  protected void initReadView(@NonNull FollowUpBookInfo followUpBookInfo) {
    List<PageInfo> pageList = followUpBookInfo.pages;
    // With no pages, nothing is set up, so the stars, maps and page count keep their old state.
    if (pageList == null) {
      return;
    }
    pageSize = pageList.size();

    // The records are rebuilt from the database only when there are none yet or their count
    // differs from the page count. For example, 8 pages with 8 records keep the in-memory data
    // when this runs again. loadDbData fills the map asynchronously.
    if(bookFollowReadRecordMap == null || bookFollowReadRecordMap.size() != pageSize){
      bookFollowReadRecordMap = new TreeMap<>();
      loadDbData();
    }

    // Each load starts a new session, so the playback button shows only for pages recorded after
    // this point.
    playBackRecordMap = new TreeMap<>();
    changePageNum(mCurrentPos, pageSize);
    tvAddCredicts.setText(String.valueOf(credicts));
    mPageAdapter.updatePages(pageList, bookLocalPath);

    // Position 0 is already on screen, so its audio is started here directly if the page has local
    // audio; other positions are shown without animation.
    if (mCurrentPos == 0) {
      if (!isLocalAudioEmpty(0)) {
        // 播放音频进行
        playAudio();
      }
    } else {
      // 设置viewpage显示页面
      mContentPager.setCurrentItem(mCurrentPos, false);
    }
    // isEmpty stays false if the first section cannot be read. For example, an empty sections list
    // throws, the exception is caught and the speak button stays visible.
    boolean isEmpty = false;
    try {
      if (mCurrentPos < pageSize) {
        PageInfo pageInfo = pageList.get(mCurrentPos);
        isEmpty = TextUtils.isEmpty(pageInfo.sections.get(0).text);
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    speakControl(isEmpty);
  }

  private void loadDbData() {
    // The callback runs after the query and merges the database rows with the server scores in
    // engBookPagesBeanList; the star tabs and the submit button are set only after that.
    bookFollowDao.loadData(ABCBookReadingUtils.getBookId(engReadBookBean.packetid, engReadBookBean.lessonid))
        .setCallback(new RequestCallBack<List<EngScoreData>>() {
          @Override
          public void onSuccess(List<EngScoreData> scoreData) {
            setDataToBookFollowRecordMap(scoreData);
            // 本地数据获取小红花的数据
            int tempCredits = credicts;
            if (!AppUtil.isEmptyColls(engBookPagesBeanList)) {
              for (EngBookPagesBean bean : engBookPagesBeanList) {
                Logger.d(TAG,
                    "服务器端数据：id: " + bean.id +
                        " ,score " + bean.scores +
                        " ,audioPath: " + bean.audiourl);
                EngScoreData localScore = bookFollowReadRecordMap.get(bean.id);
                if (localScore != null) {
                  Logger.d(TAG,
                      "本地端数据：id: " + localScore.wid +
                          " ,score " + localScore.scores +
                          " ,localPath: " + localScore.localPath);
                  // If the server score is equal or higher, the local file is queued for deletion
                  // and the record takes the server score and url, with an empty local path and 0
                  // credits. For example, server 80 and local 75 give a record of 80 with 0
                  // credits. With server 80 and local 90, the local record is kept and its credits
                  // are counted.
                  if (bean.scores >= localScore.scores) {
                    // 服务器得分不低于本地分数，当前本地音频文件属于无效文件
                    if (invalidRecordList == null) {
                      invalidRecordList = new ArrayList<>();
                    }
                    Logger.d(TAG,
                        "服务器分数高，本地音频文件无效，添加到无效文件列表, " + localScore.localPath);
                    invalidRecordList.add(localScore.localPath);

                    localScore.scores = bean.scores;
                    localScore.audiourl = bean.audiourl;
                    localScore.localPath = "";
                    localScore.credits = 0;
                    bookFollowReadRecordMap.put(AppUtil.string2Int(localScore.wid), localScore);
                  } else {
                    Logger.d(TAG, "本地数据分数高，不需要更新为服务器端数据，但小红花需要增加添加");
                    tempCredits += localScore.credits;
                  }
                } else {
                  Logger.d(TAG, "本地数据为空，判断服务端分数是否大于0，小于0则不插入");
                  // With no local record, a nonzero server score becomes a record with 0 credits
                  // and no local file. A score of 0 is skipped, so that page does not count toward
                  // isRecordFinish.
                  if (bean.scores != 0) {
                    EngScoreData score = new EngScoreData(String.valueOf(bean.id), bean.scores, 0, "", bean.audiourl);
                    bookFollowReadRecordMap.put(AppUtil.string2Int(score.wid), score);
                    Logger.d(TAG, "成功插入数据 到本地缓存");
                  } else {
                    Logger.d(TAG,
                        "当前数据没有插入：id: " + bean.id + " ,score: " + bean.scores + " ,音频文件： " + bean.audiourl);
                  }
                }
              }
              Logger.d(TAG, "初始化显示的小红花数，以前：" + credicts + " ,现在数据： " + tempCredits);
              // The total is replaced only when the page list is not empty; otherwise credicts
              // keeps its value.
              tvAddCredicts.setText(String.valueOf(tempCredits));
              credicts = tempCredits;
            }
            setupStars(pageSize);
            showCommitBtn(isShowCommitButton());
          }

          // On failure or exception nothing runs, so the star tabs are not set up and the submit
          // button keeps its earlier visibility.
          @Override
          public void onFailed(int errorCode) {

          }

          @Override
          public void onException(Throwable throwable) {

          }
        });
  }

  private void setDataToBookFollowRecordMap(List<EngScoreData> scoreData) {
    // Null or empty input adds nothing; null rows are skipped.
    if (AppUtil.isEmptyColls(scoreData)) return;
    for (EngScoreData score : scoreData) {
      if (score == null) continue;
      // 如果是服务器音频为空，并且本地音频不为空的时候，需要判断本地音频文件是否存在，
      // 不存在则需要删除本地音频数据
      if (TextUtils.isEmpty(score.audiourl)
          && !TextUtils.isEmpty(score.localPath)) {
        File file = new File(score.localPath);
        if (!file.exists()) {
          bookFollowDao.deleteData(
              ABCBookReadingUtils.getBookId(engReadBookBean.packetid, engReadBookBean.lessonid),
              score.wid);
          continue;
        }
      }
      Logger.d(TAG,
          "本地数据：id: " + score.wid
              + " scores: " + score.scores
              + " ,localPath: " + score.localPath
              + " ,audioUrl: " + score.audiourl);
      // Keys are the integer form of wid, the same key space as page ids, which every later get
      // uses.
      bookFollowReadRecordMap.put(AppUtil.string2Int(score.wid), score);
    }
  }

  private void setupStars(int page_size) {
    // Each star tab starts with the page's best score from makeRecordData, or nothing.
    mSidedShapeGroup.setupTabSize(page_size, makeRecordData());
    mSidedShapeGroup.setOnStarClickListener(
        position -> {
          // Tapping the current page's star does nothing, so the audio is not restarted.
          if (mCurrentPos == position) return;
          if (mStarClickPlayRunnable != null) {
            getHandler().removeCallbacks(mStarClickPlayRunnable);
          }
          stopPlayBack();
          playRecControl(position);
          if (mContentPager != null) {
            mContentPager.setCurrentItem(position, false);
          }
          // Page audio starts 800 ms after the jump. The runnable is kept in a field so that
          // starting a recording, scrolling or another tap can cancel it, and it clears the field
          // once it has run.
          mStarClickPlayRunnable =
              new Runnable() {
                @Override
                public void run() {
                  playAudio();
                  mStarClickPlayRunnable = null;
                }
              };
          getHandler().postDelayed(mStarClickPlayRunnable, 800);
        });
  }

  private String[] makeRecordData() {
    // Returns null when no server pages are known. Otherwise the array follows page order and has
    // null wherever a page has no record; for 3 pages with only the second scored at 70 it is
    // [null, "70", null].
    if (engBookPagesBeanList == null || engBookPagesBeanList.isEmpty()) {
      return null;
    }
    String[] score = new String[engBookPagesBeanList.size()];
    int size = engBookPagesBeanList.size();
    for (int i = 0; i < size; i++) {
      EngBookPagesBean bean = engBookPagesBeanList.get(i);
      if (bean == null) {
        Logger.d(TAG, "没有获取到服务器数据，index: " + i);
        continue;
      }
      EngScoreData scoreData = bookFollowReadRecordMap.get(bean.id);
      if (scoreData == null) {
        Logger.d(TAG, "没有获取到本地数据，index: " + i);
        continue;
      }
      Logger.d(TAG, "插入数据：下标：" + i + " ,score: " + scoreData.scores);
      score[i] = String.valueOf(scoreData.scores);
    }
    return score;
  }

  private boolean isEmptyContent(ReadFollowView readFollowView) {
    // A null view counts as having text, so the speak button stays visible.
    if (readFollowView != null) {
      String mContent = readFollowView.getReadText();
      return TextUtils.isEmpty(mContent);
    }
    return false;
  }

  /**
   * 控制录音按钮显示
   */
  private void speakControl(boolean isEmpty) {
    speakLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
  }

  private boolean isShowCommitButton() {
    // In a first reading, the submit button needs a best record for every page. In a repeat
    // reading, it needs an attempt from this session for every page; for example, with 5 pages and
    // 4 re-recorded it stays hidden.
    if (followState == 0) {
      // 首次跟读
      return isRecordFinish();
    } else {
      // 复读
      return isRepetitionRecordFinish();
    }
  }

  private boolean isRecordFinish() {
    if (bookFollowReadRecordMap == null || engBookPagesBeanList == null) {
      return false;
    }
    // 显示提交按钮
    if (bookFollowReadRecordMap.size() == engBookPagesBeanList.size()) {
      Logger.d(TAG, "完成，显示完成按钮");
      return true;
    }
    Logger.d(TAG, "未完成，不显示完成按钮");
    return false;
  }

  private boolean isRepetitionRecordFinish() {
    if (playBackRecordMap == null || engBookPagesBeanList == null) {
      return false;
    }
    // 显示提交按钮
    if (playBackRecordMap.size() == engBookPagesBeanList.size()) {
      Logger.d(TAG, "重读完成，显示完成按钮");
      return true;
    }
    Logger.d(TAG, "重读未完成，不显示完成按钮");
    return false;
  }

  private void showCommitBtn(boolean isFinish) {
    Logger.d(TAG, "是否显示提交按钮: " + isFinish);
    // INVISIBLE rather than GONE, so the layout does not shift when the button appears.
    tvSubmit.setVisibility(isFinish ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  void playAudio() {
    super.playAudio();
    // The user's playback is stopped after the page audio starts, so the two never play at once.
    stopPlayBack();
  }

  private void stopPlayBack() {
    if (mPlayBackWorker != null && mPlayBackWorker.isPlaying()) {
      mPlayBackWorker.stop();
    }
    // The icon is reset even when nothing was playing, which keeps it in step after pauses.
    setPlaybackImage(false);
  }

  /**
   * 更新当前页面的评测记录
   */
  private void updateRecordInfo(int position, int scores, String localPath) {
    Logger.d(TAG, "当前得分：位置：" + (position + 1) + " ，分数： " + scores + "， 音频地址：" + localPath);
    EngBookPagesBean bookPagesBean = getEngBookPagesBean(position);
    if (bookPagesBean == null) {
      Logger.d(TAG, "获取数据失败：" + position);
      return;
    }
    if (invalidRecordList == null) {
      invalidRecordList = new ArrayList<>();
    }
    boolean isCredicts = false;
    boolean isValidRecord; // 是否是有效成绩
    int tempScore;
    // The best stored record for this page decides whether the new score is valid and how many
    // flowers it earns.
    EngScoreData dbScoreData = bookFollowReadRecordMap.get(bookPagesBean.id);
    if (dbScoreData != null) {
      Logger.d(TAG,
          "上次得分： 位置： " + (position + 1)
              + " , 分数：" + dbScoreData.scores
              + " ，音频地址： " + dbScoreData.localPath
              + " ，线上地址： " + dbScoreData.audiourl
              + " ,小红花数: " + dbScoreData.credits);

      // 本次分数高于上次分数才是有效成绩
      isValidRecord = scores > dbScoreData.scores;

      // Flowers depend on the credit level of the score, not on the raw score, so a higher score
      // at the same level earns nothing new.
      int localCreditsLevel = ABCBookReadingUtils.getCreditFromScore(dbScoreData.scores);
      int serverCredictsLevel = ABCBookReadingUtils.getCreditFromScore(scores);
      // 评测等级比之前高时才增加小红花
      isCredicts = serverCredictsLevel > localCreditsLevel;
      Logger.d(TAG, "是否重新计算小红花 ：" + isCredicts);

      if (isValidRecord && isCredicts) {
        // 需要重新计算小红花
        tempScore = dbScoreData.credits + ABCBookReadingUtils.getCreditFromScore(scores);
      } else {
        Logger.d(TAG, "与上次分数等级一样，则使用之前的小红花");
        tempScore = dbScoreData.credits;
      }

    } else {
      // A page's first attempt is always valid and always earns the level of its score.
      isCredicts = true;
      isValidRecord = true;
      tempScore = ABCBookReadingUtils.getCreditFromScore(scores);
    }
    Logger.d(TAG, "当前小红花总数：" + tempScore);

    // 小红花显示动画
    engStarView.showFlowerLottie(scores, isCredicts);

    // playBackRecordMap 保存的是当前页面上次的记录，下次有新的成绩就替换掉
    EngScoreData LastRecordScore = playBackRecordMap.get(bookPagesBean.id);
    // The new record has no server url yet, since it exists only on the device until it is
    // submitted.
    EngScoreData score = new EngScoreData(String.valueOf(bookPagesBean.id),
        scores,
        tempScore,
        localPath,
        "");
    // playBackRecordMap 该字段影响的是回播小喇叭的播放状态
    playBackRecordMap.put(AppUtil.string2Int(score.wid), score);
    if (isValidRecord) {
      // 是有效成绩
      Logger.d(TAG, "是有效成绩");
      // bookFollowReadRecordMap 保存的有效数据会被提交，替换后删除上次的录音文件
      bookFollowReadRecordMap.put(AppUtil.string2Int(score.wid), score);
      // The old best file is deleted once the new attempt replaces it, because nothing points to
      // it any more.
      if (dbScoreData != null && !TextUtils.isEmpty(dbScoreData.localPath)) {
        Logger.d(TAG, "删除上次录制的音频文件: " + dbScoreData.localPath);
        ABCBookReadingUtils.deleteFile(dbScoreData.localPath);
      }
    } else {
      Logger.d(TAG, "是无效成绩, 记录无效文件路径: " + localPath);
      // 是无效成绩，记录文件路径以便之后删除
      if (!TextUtils.isEmpty(localPath)) {
        invalidRecordList.add(localPath);
      }
    }

    // 删除上次回放录音文件
    deleteLastRecordFile(bookPagesBean, LastRecordScore);

    /** 控制回播喇叭显示隐藏 */
    playRecControl(position);

    // Only a valid score marks the data for submission, updates the star's score and writes to the
    // database, so a weaker attempt changes none of them.
    if (isValidRecord) {
      needCommitAnswerData = true;
      Logger.d(TAG, "本次成绩有效，更新 6边型分数及数据库信息");
      // 修改item 对应得分
      mSidedShapeGroup.setItemScore(position, String.valueOf(score.scores));
      bookFollowDao.updateData(
          ABCBookReadingUtils.getBookId(engReadBookBean.packetid, engReadBookBean.lessonid),
          score);
    }
  }

  /**
   * 删除上次回放数据
   */
  private void deleteLastRecordFile(EngBookPagesBean bookPagesBean, EngScoreData engScoreData) {
    // The previous attempt's file is deleted only if it is not also the best record's file. For
    // example, valid A then invalid B: the previous attempt is A and the best is A, so A is kept
    // and B is queued. Then a valid C: the previous attempt is B and the best is C, so B is
    // deleted and removed from the queue.
    EngScoreData scoreData = bookFollowReadRecordMap.get(bookPagesBean.id);
    if (engScoreData != null
        && scoreData != null
        && !TextUtils.equals(scoreData.localPath, engScoreData.localPath)) {
      Logger.d(TAG, "删除上次，回放录音文件，地址：" + engScoreData.localPath);
      ABCBookReadingUtils.deleteFile(engScoreData.localPath);
      // 如果无效文件列表里面有，那么删除该记录
      if (invalidRecordList.contains(engScoreData.localPath)) {
        Logger.d(TAG, "移除已经删除的无效文件记录，路径：" + engScoreData.localPath);
        invalidRecordList.remove(engScoreData.localPath);
      }
    }
  }

  @Override
  public void speakCompare(AilabResultEntity entity) {
    speakLayout.stopSpeak();
    unlockReading();
    isRecording = false;
    if (entity == null) {
      mActivity.showToastMsg("请重新录音");
      return;
    }
    int score = entity.score;
    // A score of 0 is raised to 1, so any scored attempt is stored with a nonzero score and a
    // first attempt becomes a valid record.
    if (score == 0) {
      score = 1;
    }

    // Plays a feedback sound chosen from the score.
    AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource(ABCBookReadingUtils.getBackSoundPath(score)));

    // mCurrentPos is still the recorded page, because paging stayed locked during the recording.
    updateRecordInfo(mCurrentPos, score, entity.wavPath);
    showCommitBtn(isShowCommitButton());
  }

  @Override
  public void speakError() {
    speakLayout.stopSpeak();
    unlockReading();
    isRecording = false;
  }

  /**
   * 控制回播喇叭显示
   */
  private void playRecControl(int position) {
    // The button shows only when this session has an attempt with a local file for the page; best
    // records from earlier sessions do not show it.
    Logger.d(TAG, "当前下标playRecControl：" + position);
    EngBookPagesBean bookPagesBean = getEngBookPagesBean(position);
    if (bookPagesBean == null) {
      ivPlayRecordAudio.setVisibility(View.INVISIBLE);
      return;
    }
    EngScoreData engScoreData = playBackRecordMap.get(bookPagesBean.id);

    if (engScoreData == null || TextUtils.isEmpty(engScoreData.localPath)) {
      ivPlayRecordAudio.setVisibility(View.INVISIBLE);
    } else {
      ivPlayRecordAudio.setVisibility(View.VISIBLE);
      // While recording, the greyed icon is used, matching readingForLock.
      if (isRecording) {
        ivPlayRecordAudio.setImageResource(R.drawable.qkspe_icon_book_follow_play_record_enable);
      } else {
        ivPlayRecordAudio.setImageResource(R.drawable.qkspe_icon_book_follow_play_record);
      }
    }
  }

  /**
   * 设置回播图标
   */
  private void setPlaybackImage(boolean isPlay) {
    if (isPlay) {
      ivPlayRecordAudio.setImageResource(R.drawable.qkspe_icon_book_follow_play_done);
    } else {
      ivPlayRecordAudio.setImageResource(R.drawable.qkspe_icon_book_follow_play_record);
    }
  }

  /**
   * Page audio is paused before the checks, so a failed check still leaves the audio paused.
   */
  private void submitReadScore(List<EngScoreData> scoreData) {
    // 暂停相关音频资源
    pauseAudio();

    // 1. 检测网络
    if (!NetWorkUtils.isNetAvailable(mActivity)) {
      mActivity.showToastMsg("成绩提交失败，请检查网络");
      return;
    }

    // Without a nodeid the record cannot be addressed, so nothing is sent.
    if (engReadBookBean == null || TextUtils.isEmpty(engReadBookBean.nodeid)) {
      MessageToast.showToast("提交数据失败");
      return;
    }

    // 2. 上传数据
    readBookStudyRec = new ReadBookStudyRec();
    readBookStudyRec.nodeid = engReadBookBean.nodeid;
    readBookStudyRec.lessonid = "0";
    readBookStudyRec.packetid = "0";
    readBookStudyRec.mainlearntype = 6;
    // 跟读和复读的minorlearntype是14
    readBookStudyRec.minorlearntype = 14;
    readBookStudyRec.progress = 100;
    readBookStudyRec.type = 3;
    // The total flower count is summed from the best records, not taken from the on-screen
    // credicts.
    readBookStudyRec.credits = getTotalCredits();
    uploadFollowReadScore(scoreData, readBookStudyRec);
  }

  private List<EngScoreData> getEngScoreDataList() {
    // Returns an empty list rather than null when there are no records; TreeMap iteration puts the
    // list in ascending page id order.
    List<EngScoreData> scoreList = new ArrayList<>();
    if (bookFollowReadRecordMap == null || bookFollowReadRecordMap.isEmpty()) {
      return scoreList;
    }
    Set<Map.Entry<Integer, EngScoreData>> entrySet = bookFollowReadRecordMap.entrySet();
    for (Map.Entry<Integer, EngScoreData> entry : entrySet) {
      scoreList.add(entry.getValue());
    }
    return scoreList;
  }

  private int getTotalCredits() {
    // Null entries are skipped; an empty or missing map gives 0.
    int credicts = 0;
    if (bookFollowReadRecordMap == null
        || bookFollowReadRecordMap.isEmpty()) {
      return credicts;
    }
    Set<Map.Entry<Integer, EngScoreData>> entrySet = bookFollowReadRecordMap.entrySet();
    for (Map.Entry<Integer, EngScoreData> entry : entrySet) {
      EngScoreData value = entry.getValue();
      if (value == null) continue;
      credicts += value.credits;
    }
    return credicts;
  }

  private void uploadFollowReadScore(List<EngScoreData> scoreData, ReadBookStudyRec readBookStudyRec) {
    if (mPresenter != null) {
      mPresenter.commitAudioScores(engReadBookBean, scoreData, readBookStudyRec);
    }
  }

  /**
   * Integer division truncates, and null entries are left out of the sum but still counted in the
   * size. For example, 80, 75 and 90 give 245 / 3 = 81.
   */
  private int getAverageScore() {
    int credicts = 0;
    if (bookFollowReadRecordMap == null
        || bookFollowReadRecordMap.isEmpty()) {
      return credicts;
    }
    Set<Map.Entry<Integer, EngScoreData>> entrySet = bookFollowReadRecordMap.entrySet();
    for (Map.Entry<Integer, EngScoreData> entry : entrySet) {
      EngScoreData value = entry.getValue();
      if (value == null) continue;
      credicts += value.scores;
    }
    return credicts / bookFollowReadRecordMap.size();
  }

  @Override
  public void onCommitABCSuccess() {
    // 提交数据成功，发送刷新事件
    RxBus.getDefault().post(new EvRefreshBookState());
    RxBus.getDefault().post(new EvClassDayStudyComp());
    if (followState == 0) {
      // 首次跟读，需要显示奖杯
      showRewardFragment();
    } else {
      // 回到原始界面，返回首页
      mPresenter.release();
      mActivity.finish();
    }
  }

  private void showRewardFragment() {
    // Stays true until a reward button is tapped or the reward is closed.
    isShowReward = true;

    RewardRes rewardRes = new RewardRes();
    rewardRes.credits = readBookStudyRec.credits;
    rewardRes.isPortrait = false;
    rewardRes.isShowClose = true;
    rewardRes.subTitle = "太棒了，完成绘本的全部学习！";

    List<RewardPageConfig> configs = new ArrayList<>();
    RewardPageConfig rewardPageConfig = new RewardPageConfig();
    rewardPageConfig.buttonText = "再次练习";
    rewardPageConfig.buttonTextColor = RewardPageConfig.whiteColor;
    rewardPageConfig.buttonBgColor = RewardPageConfig.yellowColor;

    RewardPageConfig rewardPageConfig1 = new RewardPageConfig();
    rewardPageConfig1.buttonText = "完成";
    rewardPageConfig1.buttonTextColor = RewardPageConfig.whiteColor;
    rewardPageConfig1.buttonBgColor = RewardPageConfig.blueColor;

    // The order here sets the button indexes the listener receives: 0 is "practice again" and 1 is
    // "done".
    configs.add(rewardPageConfig);
    configs.add(rewardPageConfig1);

    rewardRes.pageConfigList = configs;

    ComStudyRewardCreditsFragment fragment =
        ComStudyRewardCreditsFragment.addFragmentToActivity(
            mActivity, R.id.flRewardLayout, rewardRes);

    fragment.setStudyRewardListener(
        new ComStudyRewardCreditsFragment.StudyRewardListener() {
          @Override
          public void onButtonClick(int buttonIndex) {
            isShowReward = false;
            // "Practice again" switches to repeat mode. Flowers on the best records drop to 0
            // while their scores remain, and the session attempts are cleared, so submitting again
            // needs every page re-recorded.
            if (buttonIndex == 0) {
              // 再次练习
              followState = 1;

              // 清除小红花数据
              clearCredits();
              needCommitAnswerData = false;
              playBackRecordMap.clear();

              // 显示提交按钮
              showCommitBtn(isShowCommitButton());

              // 跳转第一页
              if (mContentPager != null) {
                mContentPager.setCurrentItem(0, false);
              }

              playRecControl(0);

              // 播放当前页
              playAudio();

            } else {
              // 完成
              mPresenter.release();
              goToNextStudyLesson();
            }
          }

          @Override
          public void close() {
            // Closing the reward finishes the screen without going to the next content.
            isShowReward = false;
            if (mActivity != null) {
              mActivity.finish();
            }
          }
        });
  }

  @Override
  public void commitABCFailed() {
    // 服务端提交失败
    isSubmitAnswerError = true;
  }

  @Override
  public void updateScoreData(EngScoreData scoreData) {
    // 更新单个数据
    EngScoreData scoreDataTemp = bookFollowReadRecordMap.get(Integer.valueOf(scoreData.wid));
    if (scoreDataTemp != null) {
      scoreDataTemp.audiourl = scoreData.audiourl;
      scoreDataTemp.localPath = scoreData.localPath;
    }
    bookFollowDao.updateData(
        ABCBookReadingUtils.getBookId(engReadBookBean.packetid, engReadBookBean.lessonid),
        scoreData);
  }

  @Override
  public void deleteData() {
    // Deletes each best record's local file that still exists, then every database row for this
    // book id.
    if (bookFollowReadRecordMap == null || bookFollowReadRecordMap.isEmpty()) {
      return;
    }
    Set<Map.Entry<Integer, EngScoreData>> entrySet = bookFollowReadRecordMap.entrySet();
    for (Map.Entry<Integer, EngScoreData> entry : entrySet) {
      EngScoreData scoreData = entry.getValue();
      if (scoreData == null || TextUtils.isEmpty(scoreData.localPath)) continue;
      Logger.d(TAG, "删除上传文件路径： " + scoreData.localPath);
      File file = new File(scoreData.localPath);
      if (!file.exists()) continue;
      FileUtil.delete(file);
    }
    bookFollowDao.deleteData(
        ABCBookReadingUtils.getBookId(engReadBookBean.packetid, engReadBookBean.lessonid));
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Leaving the screen during a recording stops the speak UI and unlocks the controls, since no
    // scoring result may arrive; isRecording is reset so a later page change can play audio.
    if (speakLayout != null) {
      speakLayout.stopSpeak();
    }
    isRecording = false;
    unlockReading();
    stopPlayBack();
  }

  @Override
  public void onDestroy() {
    // Deletes the queued invalid recordings once the screen is gone; paths already deleted are
    // skipped.
    stopPlayBack();
    if (mPlayBackWorker != null) {
      mPlayBackWorker.destroy();
    }
    if (invalidRecordList != null && !invalidRecordList.isEmpty()) {
      for (String invalidPath : invalidRecordList) {
        Logger.e(TAG, "删除无效文件路径： " + invalidPath);
        File file = new File(invalidPath);
        if (!file.exists()) {
          Logger.e(TAG, "文件不存在了： " + invalidPath);
          continue;
        }
        FileUtil.delete(file);
      }
    }
  }

  @Override
  public void onBackPressed() {
    // A first reading exits without submitting, and so does a screen whose commit failed. A repeat
    // reading submits only if there are best records and this session produced a valid better
    // score; for example, re-recording every page without beating any score just exits.
    if (followState == 0) {
      Logger.d(TAG, "直接退出");
      finishAndRelease();
    } else if (isSubmitAnswerError) {
      finishAndRelease();
    } else {
      Logger.d(TAG, "需要判断是否提交数据");
      List<EngScoreData> scoreData = getEngScoreDataList();
      if (scoreData.isEmpty()) {
        finishAndRelease();
      } else if (!needCommitAnswerData) {
        // 没有新数据的时候
        finishAndRelease();
      } else {
        submitReadScore(scoreData);
      }
    }
  }

  private void finishAndRelease() {
    // Sends a Sensors Data event before releasing the presenter and finishing.
    sensorsEvent("XrepeatfinishSECFinish");
    mPresenter.release();
    mActivity.finish();
  }

  /** 清除本地小红花数据 */
  private void clearCredits() {
    // Expects the record map to exist; only the credits are reset, while scores and file paths
    // stay for the repeat reading.
    Logger.d(TAG, "学前英语再次挑战："+ bookFollowReadRecordMap.size());
    Set<Map.Entry<Integer, EngScoreData>> entrySet = bookFollowReadRecordMap.entrySet();
    for (Map.Entry<Integer, EngScoreData> entry : entrySet) {
      EngScoreData value = entry.getValue();
      if (value == null) continue;
      value.credits = 0;
    }
  }

  /** 进入下一个学习内容 */
  private void goToNextStudyLesson() {
    // The next content opens only when it has a url; the screen finishes in every case.
    if (engReadBookBean != null
        && engReadBookBean.nextdata != null
        && !TextUtils.isEmpty(engReadBookBean.nextdata.url)) {

      RxBus.getDefault().post(new EvFinishBookState());
      ComInterludeCommonActivity.actionLaunch(mActivity, engReadBookBean.nextdata);
    }
    mActivity.finish();
  }
}
