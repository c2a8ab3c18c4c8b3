/*
 * Shows the units of a math training pack in a three-column grid and opens a challenge screen when
 * a unit is tapped. Launch parameters come from route extras, or from the saved bundle after
 * recreation. init then asks the presenter for the unit list and for compensation tickets, and the
 * presenter answers through the View callbacks. For a pack id that TrainingReviewCourse does not
 * yet report, an intro animation with its own sound first covers the screen. While it runs, back
 * and close are ignored, and the ticket dialog and the looping background music wait for it to
 * end. Challenge results move the highlighted unit and scroll the grid to it.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdklib.dog.TrainingTicketTripDialog;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.FontsUtil;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.training.adapter.TraningGroudUnitAdapter;
import com.garrora.qingke.sdkmod.rn.ui.training.contract.RnMathTrainingUnitContract;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingArouterParams;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingReviewCourse;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingTicketTripRes;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingUnit;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingUnitRes;
import com.garrora.qingke.sdkmod.rn.ui.training.presenter.RnMathTrainingUnitPresenter;

import java.util.List;
import java.util.TreeMap;

/**
 * 描述:新同步课练习场单元
 */
@Route(path = "/qkrn/trainingUnit")
public class RnMathTrainingUnitActivity extends BaseQkActivity<RnMathTrainingUnitPresenter> implements BaseQuickAdapter.OnItemClickListener,
        RnMathTrainingUnitContract.View {

    /**
     * Pack id, received as a string but parsed with Integer.parseInt in init, so a null or
     * non-numeric value throws there.
     */
    @Autowired(name = "packid", required = true)
    String gid;
    @Autowired(name = "driveid", required = true)
    int driveid;

    /**
     * Injection assigns whatever getStringExtra returns, so when the extra is absent this empty
     * default becomes null.
     */
    @Autowired(name = "grade", required = true)
    String grade = "";

    @Autowired(name = "goodid", required = true)
    String goodId = "";

    @Autowired(name = "gname", required = true)
    String goodName = "";

    @Autowired(name = "textbook", required = true)
    String textBook = "";

    @BindView(R2.id.iv_close)
    ImageView ivBack;
    private TraningGroudUnitAdapter mTraningGroudUnitAdapter;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.lv_cover)
    LottieAnimationView lvCover;
    @BindView(R2.id.rl_cover)
    View coverBg;
    /**
     * Plays the unit list's looping background music; it is created in init and stopped and
     * released in finish.
     */
    private AVPlayer backgroundPlayer;
    /**
     * Plays the intro sound, and is created only when the cover animation is shown, so it can stay
     * null.
     */
    private AVPlayer lottiePlayer;
    /**
     * True from the start of the cover animation until its end callback; gates back, close, the
     * ticket dialog and the background music.
     */
    private boolean isShowCoverLottie;
    /**
     * Ticket count that arrives during the intro, kept until the animation end shows it.
     */
    private int mCompensateTicket;
    private int mLightPostion = -1;
    /**
     * Set in onResume and cleared in onPause; tells the animation end whether the music may start.
     */
    private boolean isVisiable;
    private String backMusicUrl = "";
    /**
     * Shared by both players: showCoverLottie points it at the intro asset, then
     * onTrainingUnitListSuccess replaces it with the looping music URL that playBackMusic passes
     * to backgroundPlayer.
     */
    private DataSource dataSource;

    @Override
    protected int initContentView() {
        return R.layout.qkrn_math_activity_training_unit;
    }

    @Override
    protected void setViewBefore(Bundle savedInstanceState) {
        super.setViewBefore(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * On recreation, the saved bundle overwrites the injected fields with the six values stored by
     * onSaveInstanceState; with a null bundle the intent values stay.
     */
    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        super.bundleData(bundle);
        if (bundle != null) {
            gid = bundle.getString("packid");
            grade = bundle.getString("grade");
            goodName = bundle.getString("gname");
            textBook = bundle.getString("textbook");
            goodId = bundle.getString("goodid");
            driveid = bundle.getInt("driveid");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("packid", gid);
        outState.putString("grade", grade);
        outState.putString("gname", goodName);
        outState.putString("textbook", textBook);
        outState.putString("goodid", goodId);
        outState.putInt("driveid", driveid);
    }

    @Override
    public void initInjector() {
        DaggerRnActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void init() {
        boolean reviewCourse = false;
        //是否是复习计划，
        if (TrainingReviewCourse.isReviewCourseId(gid)) {
            reviewCourse = true;
        } else {
            showCoverLottie();
        }
        presenter.attachView(this, this);
        // isShowCoverLottie is already set before the presenter requests go out, so their
        // callbacks know whether to hold the dialog and the music.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mTraningGroudUnitAdapter = new TraningGroudUnitAdapter();
        mTraningGroudUnitAdapter.setOnItemClickListener(this);
        mTraningGroudUnitAdapter.bindToRecyclerView(recyclerView);
        presenter.getTrainingTicketTrip(gid, String.valueOf(2));
        // Throws NumberFormatException if gid is null or not numeric.
        presenter.getTrainingUnitList(reviewCourse, Integer.parseInt(gid), driveid);
        backgroundPlayer = new AVPlayer();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showCoverLottie() {
        coverBg.setVisibility(View.VISIBLE);
        lottiePlayer = new AVPlayer();
        dataSource = new DataSource();
        dataSource.setAssetsPath("music/sdkmod/rn/training/training_begin.mp3");
        lottiePlayer.setDataSource(dataSource);
        lottiePlayer.start();
        isShowCoverLottie = true;
        lvCover.setImageAssetsFolder("lottie/sdkmod/rn/training/begin_images");
        lvCover.setAnimation("lottie/sdkmod/rn/training/training_begin.json");
        lvCover.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isShowCoverLottie = false;
                // Listeners are removed before cancelAnimation, so this listener receives no
                // further callbacks.
                lvCover.removeAllAnimatorListeners();
                lvCover.cancelAnimation();
                coverBg.setVisibility(View.GONE);
                TrainingReviewCourse.addCourseId(gid);
                if (mCompensateTicket > 0) {
                    showTicketTripDialog(mCompensateTicket);
                }
                // isVisiable is false when the activity is paused; in that case the next onResume
                // starts the music, because the intro flag is now cleared.
                playBackMusic(isVisiable);
            }
        });
        lvCover.playAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the intro plays.
        if (!isShowCoverLottie) {
            super.onBackPressed();
        }
    }

    @OnClick(R2.id.iv_close)
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Clicks within 500 ms of the previous one are dropped, and close does nothing during the
        // intro.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int i = view.getId();
        if (ClickUtil.isFastDoubleClick(500)) {
            return;
        }
        if (i == R.id.iv_close) {
            if (isShowCoverLottie) {
                return;
            }
            finish();
        }
    }

    @Override
    public void finish() {
        // When at least two activities are tracked, the entry at size-2 is treated as the screen
        // being returned to. For example, with three activities, index 1 is checked, and if it is
        // locked to portrait this activity switches to portrait before closing.
        List<Activity> activities = AppUtil.getActivitiesByApplication(this.getApplication());
        if (!AppUtil.isEmptyColls(activities) && activities.size() >= 2) {
            int lastPostion = activities.size() - 2;
            Activity aa = activities.get(lastPostion);
            if (aa.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Both players are stopped and released, and the cover animation is detached. lvCover is
        // nulled, so a repeated finish call skips it.
        if (backgroundPlayer != null) {
            backgroundPlayer.stop();
            backgroundPlayer.destroy();
        }
        if (lottiePlayer != null) {
            lottiePlayer.stop();
            lottiePlayer.destroy();
        }
        if (lvCover != null) {
            lvCover.removeAllAnimatorListeners();
            lvCover.cancelAnimation();
            lvCover = null;
        }
        super.finish();
    }

    @Override
    public void onTrainingUnitListError() {
    }

    @Override
    public void onTrainingUnitListSuccess(TrainingUnitRes unitRes) {
        // A null or empty list leaves the grid, the music URL and the source unchanged. Otherwise
        // tid marks the unit in progress, the grid scrolls to it, and the looping music source is
        // built. The music plays now if the intro is not showing; otherwise the animation end
        // starts it.
        if (!AppUtil.isEmptyColls(unitRes.list)) {
            mTraningGroudUnitAdapter.setStudyingPosition(unitRes.tid);
            mTraningGroudUnitAdapter.setNewData(unitRes.list);
            scrollToLightPosition(unitRes.list, unitRes.tid);
            backMusicUrl = unitRes.bgvideo;
            dataSource = new DataSource();
            dataSource.setData(backMusicUrl);
            dataSource.setLoop(true);
            playBackMusic(!isShowCoverLottie);
        }
    }

    private void playBackMusic(boolean isStartPlay) {
        // Does nothing when asked not to play or while no music URL is known, for example before
        // the unit list arrives.
        if (isStartPlay && !TextUtils.isEmpty(backMusicUrl)) {
            backgroundPlayer.setDataSource(dataSource);
            backgroundPlayer.start();
        }
    }

    private void showTicketTripDialog(int studyTickets) {
        // The confirm button only shows a toast.
        TrainingTicketTripDialog dialog = TrainingTicketTripDialog.createTrainingTicketTripDialog(this, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MessageToast.showToast("已收下");
            }
        });
        // The prefix before the first number is 9 characters, and the text between the two numbers
        // is 7 characters ending in a line break. With studyTickets = 12 (length 2), the first
        // number spans 9–11 in blue at 18sp. The dark bold 20sp run starts at 15, just after the
        // line break, and covers the rest of the text. The second number spans 18–20 in blue at
        // 24sp, inside the dark run.
        SpannableString sb = new SpannableString("您本学期已累计完成" + studyTickets + "讲课堂\n现补发" + studyTickets + "张门票给您");
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#1DB4FF")), 9, String.valueOf(studyTickets).length() + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(FontsUtil.getInstance().getMyNumTypefaceSpan(), 9, String.valueOf(studyTickets).length() + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AbsoluteSizeSpan(18, true), 9, (String.valueOf(studyTickets).length()) + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#454545")), String.valueOf(studyTickets).length() + 9 + 4, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), String.valueOf(studyTickets).length() + 9 + 4, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AbsoluteSizeSpan(20, true), String.valueOf(studyTickets).length() + 9 + 4, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#1DB4FF")), (String.valueOf(studyTickets).length()) + 9 + 7, String.valueOf(studyTickets).length() + 9 + 7 + String.valueOf(studyTickets).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(FontsUtil.getInstance().getMyNumTypefaceSpan(), (String.valueOf(studyTickets).length()) + 9 + 7, String.valueOf(studyTickets).length() + 9 + 7 + String.valueOf(studyTickets).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AbsoluteSizeSpan(24, true), (String.valueOf(studyTickets).length()) + 9 + 7, String.valueOf(studyTickets).length() + 9 + 7 + String.valueOf(studyTickets).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setContent(sb);
        dialog.setPositiveButton("+" + studyTickets);
        dialog.show();
    }

    @Override
    public void onFinishPage() {
        finish();
    }

    @Override
    public void onChallengeSuccess(String bossid, String oid) {
        // The presenter records the challenge even when bossid is empty. Only the highlight update
        // depends on bossid.
        presenter.addChallengeRecords(bossid, oid);
        if (!TextUtils.isEmpty(bossid)) {
            if (mTraningGroudUnitAdapter != null) {
                mTraningGroudUnitAdapter.setStudyingPosition(bossid);
                mTraningGroudUnitAdapter.notifyDataSetChanged();
                // The returned index picks the unit whose title goes into the analytics map; -1
                // means bossid was not found.
                int position = scrollToLightPosition(mTraningGroudUnitAdapter.getData(), bossid);
                if (position > -1) {
                    addSensorsStatics(true, goodId, goodName, grade, textBook, mTraningGroudUnitAdapter.getData().get(position).title);
                }
            }
        }
    }


    private void addSensorsStatics(boolean real, String goodid, String goodName, String grade, String textBook, String unitName) {
        // Collects the challenge result and the goods fields into a sorted map keyed by analytics
        // property names.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("state", real ? "挑战成功" : "挑战失败");
        map.put("goods_id", goodid);
        map.put("goods_grade", grade);
        map.put("goods_name", goodName);
        map.put("textbook", textBook);
        map.put("course_unit", unitName);
    }


    @Override
    public void onChallengeError(String bossid) {
        // Same highlight and scroll as on success, but nothing is recorded. The index is looked up
        // again through the presenter instead of using scrollToLightPosition's result.
        if (!TextUtils.isEmpty(bossid)) {
            if (mTraningGroudUnitAdapter != null) {
                mTraningGroudUnitAdapter.setStudyingPosition(bossid);
                mTraningGroudUnitAdapter.notifyDataSetChanged();
                scrollToLightPosition(mTraningGroudUnitAdapter.getData(), bossid);
                int position = presenter.getLightPosition(mTraningGroudUnitAdapter.getData(), bossid);
                if (position > -1) {
                    addSensorsStatics(false, goodId, goodName, grade, textBook, mTraningGroudUnitAdapter.getData().get(position).title);
                }
            }
        }
    }


    private int scrollToLightPosition(List<TrainingUnit> units, String bossId) {
        // Scrolls only when the presenter returns an index above -1, and returns that index
        // unchanged so callers can tell when nothing was found.
        int position = presenter.getLightPosition(units, bossId);
        if (position > -1) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(position);
            }
        }
        return position;
    }

    @Override
    public void onTrainingTicketTrip(TrainingTicketTripRes trainingTicketTripRes) {
        // Counts of zero or less are ignored. During the intro the count is held for the animation
        // end; otherwise the dialog shows at once and the held count is cleared.
        if (trainingTicketTripRes != null && trainingTicketTripRes.hightNum > 0) {
            mCompensateTicket = trainingTicketTripRes.hightNum;
            if (!isShowCoverLottie) {
                showTicketTripDialog(mCompensateTicket);
                mCompensateTicket = 0;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the music unless the intro is showing. When the presenter reports stale data,
        // the stored challenge records are applied to the current units before the grid redraws.
        playBackMusic(!isShowCoverLottie);
        if (presenter.isNeedRefreshData()) {
            presenter.filterChallengeRecords(mTraningGroudUnitAdapter.getData());
            mTraningGroudUnitAdapter.notifyDataSetChanged();
        }
        isVisiable = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The intro sound player is destroyed rather than paused and is not rebuilt on resume,
        // while the background music is only paused.
        if (lottiePlayer != null) {
            lottiePlayer.destroy();
        }
        isVisiable = false;
        if (backgroundPlayer != null) {
            backgroundPlayer.pause();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps within 800 ms are dropped, and a unit with state 0 only shows a "not yet online"
        // toast. A downReady unit plays its animation from the zipfile URL in the cell's boss
        // view. After 500 ms it opens the challenge and resets the cell to its picture, or to the
        // default icon for state 0. Other units open the challenge at once.
        if (ClickUtil.isFastDoubleClick(800)) {
            return;
        }
        List<TrainingUnit> arrays = adapter.getData();
        if (!AppUtil.isEmptyColls(arrays)) {
            TrainingUnit trainingUnit = arrays.get(position);
            if (trainingUnit.state == 0) {
                MessageToast.showToast("暂未上线");
                return;
            }
            if (trainingUnit.downReady) {
                LottieAnimationView lottieAnimationView = (LottieAnimationView) adapter.getViewByPosition(position, R.id.iv_boss);
                lottieAnimationView.setAnimationFromUrl(trainingUnit.zipfile);
                lottieAnimationView.playAnimation();
                recyclerView.postDelayed(() -> {
                    goMathTrainingChallenge(gid, String.valueOf(driveid), String.valueOf(trainingUnit.id), trainingUnit.unitid, trainingUnit.oid);
                    if (lottieAnimationView != null) {
                        lottieAnimationView.removeAllAnimatorListeners();
                        lottieAnimationView.cancelAnimation();
                    }
                    if (mTraningGroudUnitAdapter != null) {
                        if (lottieAnimationView != null) {
                            if (trainingUnit.state == 0) {
                                lottieAnimationView.setImageResource(R.drawable.qkrn_math_icon_training_boss_default);
                            } else {
                                GlideUtils.loadImageView(mContext, trainingUnit.pic, lottieAnimationView, R.drawable.qkrn_math_icon_training_boss_default);
                            }
                        }
                    }
                }, 500);
            } else {
                goMathTrainingChallenge(gid, String.valueOf(driveid), String.valueOf(trainingUnit.id), trainingUnit.unitid, trainingUnit.oid);
            }
        }
    }

    /**
     * 前往练习场
     */
    private void goMathTrainingChallenge(String packetid, String driveid, String bossid, String unitid, String oid) {
        // Packs the ids into a Parcelable sent under the key "params" to the challenge route;
        // driveid and bossid arrive here already turned into strings.
        TrainingArouterParams aParams = new TrainingArouterParams();
        aParams.packetid = packetid;
        aParams.driveid = driveid;
        aParams.bossid = bossid;
        aParams.unitid = unitid;
        aParams.oid = oid;

        ARouter.getInstance().build("/qkrn/trainingChallenge")
                .withParcelable("params", aParams)
                .navigation(mContext);
    }

    @Override
    public String getFuncName() {
        return "数学同步课练习场单元页";
    }
}
