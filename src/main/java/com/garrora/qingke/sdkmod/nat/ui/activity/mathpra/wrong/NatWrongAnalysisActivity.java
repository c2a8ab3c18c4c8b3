/*
 * Shows a list of questions with their chosen answers and analysis in a view pager. Each question
 * can optionally play a video, and the user can send error feedback built from a screenshot. init
 * asks the presenter for either a lesson's wrong-question paper or a paper built from explicit
 * question ids. The presenter answers through onGeneratePaperS, onGeneratePaperF or
 * onGeneratePaperE, and onGeneratePaperS fills mSource and syncs the pager, progress text and
 * bottom buttons. answerIndex is the shared cursor that the page listener, the next/last buttons,
 * updateVideo and the progress and bottom updates all read or write.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.wrong;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkVideoActivity;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.BitmapEngine;
import com.garrora.qingke.sdkbas.bse.util.SimpleUtils;
import com.garrora.qingke.sdkbase.wdt.ConScrollViewPager;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdkbase.wdt.customview.guide.GuidePage;
import com.garrora.qingke.sdklib.exo.util.QkCoverGroupUtil;
import com.garrora.qingke.sdklib.lax.QUtils;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.pbs.render.AspectRatio;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.media.BitmapUtil;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.util.VideoErrorUtil;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.wrong.CourseWrongBookContract;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionActivityComponent;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.wrong.NatWrongAnalysisPresenter;
import com.garrora.qingke.sdkmod.nat.ui.adapter.NatWrongAdapter;
import com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra.NatWrongBookFragment;
import com.cyvitec.sdk.and.appcom.PhotoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/qknat/wronganalysis")
public class NatWrongAnalysisActivity extends BaseQkVideoActivity<NatWrongAnalysisPresenter> implements CourseWrongBookContract.View, NatWrongBookFragment.AnalysisListener {
    @BindView(R.id.statusLayout)
    StatusLayout2 statusLayout;
    @BindView(R.id.relBottom)
    RelativeLayout relBottom;
    @BindView(R.id.progressTextView)
    TextView progressTextView;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvLast)
    TextView tvLast;
    @BindView(R.id.viewEmpty)
    View viewEmpty;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @Autowired(name = "questionIds")
    String questionIds;

    /**
     * Index into mSource of the shown question. It starts from the "position" extra, then follows
     * page changes and button clicks.
     */
    @Autowired(name = "position")
    int answerIndex;

    @Autowired(name = "lessonId")
    String lessonId;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @Autowired(name = "choices")
    ArrayList<String> choices;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.parentPacket)
    RelativeLayout topLayout;
    @BindView(R.id.viewPager)
    ConScrollViewPager viewPager;
    @Autowired(name = "isShowVideo")
    boolean isShowVideo;
    /**
     * True once the analysis guide has been dismissed, now or on an earlier visit. updateVideo
     * only starts playback while this is true.
     */
    private boolean mIsOneGuide;


    private NatWrongAdapter mAdapter;
    /**
     * Refilled in place with clear and addAll rather than replaced, so the list object handed to
     * NatWrongAdapter is the one that changes.
     */
    private List<Question> mSource = new ArrayList<>();
    /**
     * Null until onGeneratePaperS runs. videoOnErrorEvent picks its reporting form by whether this
     * is set.
     */
    NodeBaseData nodeBaseData;

    @Override
    protected int initContentView() {
        return R.layout.qknat_activity_wrong;
    }

    @Override
    public void initInjector() {
        DaggerQuestionActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void init() {
        // Attached first so the presenter has a view to call back before any request is made.
        presenter.attachView(this, this);
        statusLayout.bindView(rlContent);
        statusLayout.setShowBack(true);
        statusLayout.setOnBackLisenter(new StatusLayout2.onBackLisenter() {
            @Override
            public void onBack() {
                finish();
            }
        });
        statusLayout.setOnRetryLisenter(new StatusLayout2.OnRetryLisenter() {
            @Override
            public void onRetry() {
                getWrongData();
            }
        });

        // setQuestion uses mAdapter, which is only created in initViewPager below, so presenter
        // results must arrive after init returns.
        getWrongData();
        initVideoView(R.id.qkSpecialVideoPlayer);
        if (isShowVideo) {
            initVideoViewCoverGroup();
        }
        initViewPager();
    }

    private void getWrongData() {
        // A non-empty lessonId takes precedence, and questionIds and choices are only used when it
        // is empty. Retry goes through here too, so it repeats the same request.
        if (!TextUtils.isEmpty(lessonId)) {
            presenter.getWrongPaper(lessonId);
            titleView.setText("错题本");

        } else {
            titleView.setText("解析");
            presenter.generatePaper(true, questionIds, choices, null);
        }
    }

    //初次进入展示引导页
    private void showGuideDialog() {
        // The dismiss listener inserts this key, so a stored key means the guide was already seen
        // and no guide is shown.
        mIsOneGuide = CommonDbFactory.getInstance().getDao(OneGuideDao.class).isShowOneGuideByKey("nat_wrong_result_analysis_tip");
        if (!mIsOneGuide) {
            // The cover stays visible until updateVideo hides it after dismissal, or until a
            // question without a url hides it.
            ivCover.setVisibility(View.VISIBLE);
            GuidePage.Builder builder = new GuidePage.Builder(this)
                    .setCloseOnTouchOutside(true)
                    .setLayoutId(R.layout.qkwdt_view_analysis_guide)
                    .setKnowViewId(R.id.iv_guide)
                    .setPageTag("analysis")
                    .setDismissListener(new GuidePage.DismissListener() {
                        @Override
                        public void onDismiss() {
                            mIsOneGuide = true;
                            // Called after setting the flag so the current question's video starts
                            // as soon as the guide closes.
                            updateVideo();
                            CommonDbFactory.getInstance().getDao(OneGuideDao.class).insertOneGuideKey("nat_wrong_result_analysis_tip");
                        }
                    });
            builder.builder().apply();
        } else {
            ivCover.setVisibility(View.GONE);
        }
    }


    //初始化播放器
    protected void initVideoViewCoverGroup() {
        mReceiverGroup = QkCoverGroupUtil.getNomralCoverGroup(this, null);
        // These are the portrait defaults. onConfigurationChanged turns both settings on in
        // landscape and off again in portrait.
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        mReceiverGroup.getGroupValue().putBoolean("controller_gesture", false);
        baseVideoView.setReceiverGroup(mReceiverGroup);
        baseVideoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
        baseVideoView.setEventHandler(onVideoViewEventHandler);
        baseVideoView.setOnPlayerEventListener(onPlayerEventListener);
        baseVideoView.setOnErrorEventListener(onVideoErrorEventListener);
    }


    private void initViewPager() {
        mAdapter = new NatWrongAdapter(getSupportFragmentManager(), viewPager, mSource, isShowVideo);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updated before the calls below because each of them reads answerIndex.
                answerIndex = position;
                // Each page starts scrolled to the top of the shared scroll view.
                scrollView.scrollTo(0, 0);
                updateVideo();
                updateBottom();
                updateTopProgress();
                setViewPagerHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 屏幕横竖切换
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mReceiverGroup == null || mReceiverGroup.getGroupValue() == null) {
            return;
        }
        // Bails out above when no cover group exists, which is the case when isShowVideo was
        // false.
        if (isLandscape) {
            mReceiverGroup.getGroupValue().putBoolean("controller_gesture", true);
            mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        } else {
            mReceiverGroup.getGroupValue().putBoolean("controller_gesture", false);
            mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        }
    }

    @Override
    public void videoOnPlayerEvent(int code, Bundle bundle) {
        super.videoOnPlayerEvent(code, bundle);

        if (code == -99016 && baseVideoView != null) {
            // 收到该播放器事件时退出全屏
            baseVideoView.exitFullScreen();
        }

    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only leaves fullscreen and keeps the activity open.
        if (isLandscape) {
            baseVideoView.exitFullScreen();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void videoOnAssistHandle(BaseVideoView view, int eventId, Bundle bundle) {
        super.videoOnAssistHandle(view, eventId, bundle);
        // Both handled ids depend on orientation: -100 leaves fullscreen in landscape but finishes
        // the activity otherwise, and -104 toggles fullscreen.
        switch (eventId) {
            case -100:
                if (isLandscape) {
                    if (baseVideoView != null)
                        baseVideoView.exitFullScreen();
                } else {
                    finish();
                }
                break;

            case -104:
                if (isLandscape) {
                    baseVideoView.exitFullScreen();
                } else {
                    baseVideoView.enterFullScreen();
                }
                break;
        }
    }


    //更新视频
    private void updateVideo() {
        // Returns while no data has arrived, since the index is then illegal for the empty list,
        // and whenever the video feature is off.
        if (AppUtil.isIllegalIndex(mSource, answerIndex) || !isShowVideo) {
            return;
        }
        Question question = mSource.get(answerIndex);
        // A question without a url hides both the player and the cover, so nothing from the
        // previous question stays on screen.
        if (TextUtils.isEmpty(question.url)) {
            stopPlayVideo();
            ivCover.setVisibility(View.GONE);
            baseVideoView.setVisibility(View.GONE);
            return;
        }

        baseVideoView.setVisibility(View.VISIBLE);
        // The previous question's playback is stopped first. Before the guide is dismissed the
        // player is shown but not started, and the dismiss listener calls this method again.
        stopPlayVideo();
        if (mIsOneGuide) {
            ivCover.setVisibility(View.GONE);
            startPlayVideo(question.url, 0);
        }
    }

    private void stopPlayVideo() {
        if (baseVideoView != null) {
            baseVideoView.stop();
        }
    }

    @Override
    public String getFuncName() {
        return TextUtils.isEmpty(questionIds) ? "错题本" : "数学解析";
    }

    @Override
    public void onGeneratePaperS(List<Question> list, List<String> stringList, NodeBaseData nodeBaseData) {
        this.nodeBaseData = nodeBaseData;
        statusLayout.showSuccess();
        // Both lists must be non-empty. The loop below also indexes stringList by question
        // position, so it needs at least as many entries as list: with 3 questions and 3 choices,
        // question i gets choice i.
        if (AppUtil.isEmptyColls(list) || AppUtil.isEmptyColls(stringList)) {
            showEmptyView();
            return;
        }
        if (isShowVideo) {
            // The guide is only offered when videos are shown, since dismissing it is what starts
            // playback.
            showGuideDialog();
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).choice = stringList.get(i);
        }
        mSource.clear();
        mSource.addAll(list);
        setQuestion();
        // The height is reset for the starting question, which may not trigger a page-change
        // callback.
        setViewPagerHeight(answerIndex);
    }

    private void setQuestion() {
        mAdapter.notifyDataSetChanged();
        // ViewPager only reports onPageSelected when the item actually changes, so for index 0 the
        // video is updated directly. Any other index gets its video through the page listener.
        if (answerIndex == 0) {
            updateVideo();
        }
        viewPager.setCurrentItem(answerIndex, false);
        updateTopProgress();
        updateBottom();
    }


    private void setViewPagerHeight(final int position) {
        // Runs 300 ms later on the main looper. The null check covers the pager having been
        // unbound by then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewPager != null) {
                    viewPager.resetHeight(position);
                }
            }
        }, 300);
    }

    private void updateTopProgress() {
        // Integer addition happens before string concatenation, so answerIndex 2 with 5 questions
        // shows "3/5".
        progressTextView.setText(answerIndex + 1 + "/" + mSource.size());
    }

    private void updateBottom() {
        // With a single question the whole bar is hidden. Otherwise the first page hides "last"
        // and the final page hides "next": with 4 questions and index 3, only "last" shows.
        relBottom.setVisibility(mSource.size() == 1 ? View.GONE : View.VISIBLE);
        if (mSource.size() == 1) {
            tvLast.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);
        } else {
            if (answerIndex == 0) {
                tvLast.setVisibility(View.GONE);
                tvNext.setVisibility(View.VISIBLE);
            } else if (answerIndex == mSource.size() - 1) {
                tvLast.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.GONE);
            } else {
                tvLast.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onGeneratePaperF() {
        // Null-checked because the failure callback may arrive after the views are unbound.
        if (statusLayout != null)
            statusLayout.showError();
    }

    @Override
    public void onGeneratePaperE() {
        // An E result is treated as an empty paper rather than an error, so it shows the
        // no-wrong-questions message instead of the retry state.
        statusLayout.showSuccess();
        showEmptyView();
    }

    private void showEmptyView() {
        ((TextView) viewEmpty.findViewById(R.id.tvNoData)).setText("没有错题哦~继续保持吧~");
        viewEmpty.setVisibility(View.VISIBLE);
        // Only the progress text is hidden here. The pager and bottom bar keep the state they had
        // before.
        progressTextView.setVisibility(View.GONE);
    }


    @OnClick({R.id.imgBack, R.id.tvNext, R.id.tvLast})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Clicks within 500 ms of the previous one are dropped.
        if (ClickUtil.isFastDoubleClick(500)) return;

        if (id == R.id.imgBack) {
            finish();
        } else if (id == R.id.tvNext) {
            // The index is clamped to the last question. At either end the clamped value equals
            // the current page, so setCurrentItem triggers no page change and nothing else
            // updates.
            answerIndex++;
            if (answerIndex >= mSource.size())
                answerIndex = mSource.size() - 1;

            // When the index does change, onPageSelected refreshes the video, progress, bottom bar
            // and height.
            viewPager.setCurrentItem(answerIndex, false);
        } else if (id == R.id.tvLast) {
            answerIndex--;
            if (answerIndex < 0)
                answerIndex = 0;
            viewPager.setCurrentItem(answerIndex, false);
        }
    }

    @Override
    public void onFeedSuccess() {
        MessageToast.showToast("您的报错已接受，谢谢反馈");
    }

    @Override
    public void onFeedFailed() {
        MessageToast.showToast("反馈失败，请稍后重试！");
    }

    @Override
    public Question getQuestion(int position) {
        // There is no bounds check, so the caller must pass a position within mSource.
        return mSource.get(position);
    }

    @Override
    public void feedBack(final String qid, final int bankType, final String content) {
        final int w = QUtils.getScreenW(mContext);
        final int h = QUtils.getScreenH(mContext);
        // The screen size is sent as height*width, for example "1920*1080".
        final String sInfo = h + "*" + w;
        PermissionUtil.checkSdcardPermission(true, this, new PermissionListener() {
            @Override
            public void permisstionGrant() {
                if (scrollView != null) {
                    // Captures the whole content of the scroll view, saves it to a temp PNG named
                    // by the current time, recycles the bitmap, and passes only the file path on
                    // for compression.
                    Bitmap xBitmap = SimpleUtils.shotScrollView(scrollView);
                    String picPath = StorageUtil.getWritePath(System.currentTimeMillis() + ".png", StorageType.TYPE_TEMP);
                    BitmapUtil.saveFile(xBitmap, picPath);
                    if (xBitmap != null) {
                        xBitmap.recycle();
                    }
                    compressBitmap(picPath, qid, bankType, content, sInfo);
                } else {
                    return;
                }
            }

            @Override
            public boolean permisstionDenied() {
                return false;
            }
        }, null, null);
    }

    @SuppressLint("CheckResult")
    private void compressBitmap(final String sharePath1, final String qid, final int type, final String content, final String sInfo) {
        // The screenshot is decoded again from the file, bounded by the screen size.
        final Bitmap bitmap = BitmapUtil.decodeBitmap(sharePath1, DeviceUtil.getScreenW(mContext), DeviceUtil.getScreenH(mContext));

        // Nothing is uploaded and no loading dialog is shown when decoding fails.
        if (bitmap == null || TextUtils.isEmpty(sharePath1)) {
            return;
        }
        showLoadingDialog();
        // Compression runs on the io scheduler. The upload starts on the main thread and is
        // dropped if the lifecycle binding ends first; errors are reported as a failed feedback.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                final String fileName = System.currentTimeMillis() + "_cp.png";
                final String path2 = StorageUtil.getWritePath(fileName, StorageType.TYPE_TEMP);
                // On MIPS devices the saved file is compressed file-to-file. Everywhere else the
                // decoded bitmap is written at quality 80.
                if (AppUtil.getCpuABI().contains("mips")) {
                    new BitmapEngine(new File(sharePath1), new File(path2)).compress();
                } else {
                    PhotoUtil.INSTANCE.compressBitmap(bitmap, 80, path2, true);
                }
                // The compressed path is only emitted while the subscriber is still attached.
                if (!emitter.isDisposed()) {
                    emitter.onNext(path2);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NatWrongAnalysisActivity.this.getBindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        Logger.i("FeedQ", "compress pic address name=" + s);
                        // The success path does not hide the loading dialog here. Only the error
                        // path below hides it.
                        presenter.upLoadImg(s, qid, type, content, sInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoadingDialog();
                        onFeedFailed();
                    }
                });
    }

    @Override
    public void finish() {
        // The pager's views are cleared before every finish, including those from the back button,
        // the status back action and imgBack.
        viewPager.clearViews();
        super.finish();
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        return nodeBaseData;
    }

    @Override
    public void videoOnErrorEvent(int eventId, Bundle bundle) {
        NodeBaseData bd = getNodeBaseData();
        // Before any paper has loaded, the error is reported with lessonId and empty strings
        // instead of node data. A null bundle passes nulls for the extra fields.
        if (bd == null) {
            VideoErrorUtil.submitVideoError("", lessonId, "", eventId, bundle == null ? null : bundle.getString("string_data"), bundle == null ? null : bundle.getString("video_id"), bundle == null ? null : bundle.getString("video_url"));
        } else {
            VideoErrorUtil.submitVideoError(getNodeBaseData(), eventId, bundle == null ? null : bundle.getString("string_data"), bundle == null ? null : bundle.getString("video_id"), bundle == null ? null : bundle.getString("video_url"));
        }
    }

}
