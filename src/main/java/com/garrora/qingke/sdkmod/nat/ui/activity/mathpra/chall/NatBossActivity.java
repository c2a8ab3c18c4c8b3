/*
 * Runs a timed question duel against a boss, with a health bar for each side. The presenter's
 * generatePaper result arrives in onGeneratePaperS, which builds a commit list parallel to the
 * questions, a cumulative time table and the boss schedule, then shows question current and starts
 * one countdown for the whole paper. An answer from the answer view's listener or from tvNext is
 * judged into mCommit and moves both bars, and the end of the out animation advances current.
 * After the last question, or when the countdown hits zero, per-question seconds are summed and
 * submitted, and success routes to the result page with serialized BossParams.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.chall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.entity.User;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.lax.QUtils;
import com.garrora.qingke.sdklib.lax.entity.TaskAnswer;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.date.DateUtils;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.db.StudyDbFactory;
import com.garrora.qingke.sdkmod.com.db.dao.WarriorRoadStudyDao;
import com.garrora.qingke.sdkmod.com.entity.BossParams;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.R2;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.chall.CourseNatBossContract;
import com.garrora.qingke.sdkmod.nat.entity.speed.TaskQDetail;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionActivityComponent;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.chall.NatTaskQuestionPresenter;
import com.garrora.qingke.sdkmod.nat.rxbus.EvCloseNatBossPre;
import com.garrora.qingke.sdkmod.nat.ui.widget.AnswerLinearLayout;
import com.garrora.qingke.sdkmod.nat.ui.widget.RadioStarView;
import com.garrora.qingke.sdkmod.nat.ui.widget.TimeProgressView;
import com.garrora.qingke.sdkmod.nat.utils.QuestionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 刷题-答题界面
 */
@Route(path = "/qknat/bossquestion")
public class NatBossActivity extends BaseQkActivity<NatTaskQuestionPresenter>
        implements CourseNatBossContract.View, AnswerLinearLayout.AnswerInfoListener {

    @BindView(R2.id.rel_top)
    RelativeLayout relTop;
    @BindView(R2.id.lin_progress)
    LinearLayout linProgress;
    @BindView(R2.id.answerContentView)
    AnswerLinearLayout answerContentView;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tvNext)
    TextView tvNext;
    @BindView(R2.id.lin_next)
    LinearLayout linNext;
    @BindView(R2.id.tv_question_info)
    TextView tvQuestionInfo;
    @BindView(R2.id.lin_question_view)
    LinearLayout linQuestionView;
    @BindView(R2.id.lin_user)
    LinearLayout linUser;
    @BindView(R2.id.rs_me)
    RadioStarView rsMe;
    @BindView(R2.id.tp_me)
    TimeProgressView tpMe;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.lin_boss)
    LinearLayout linBoss;
    @BindView(R2.id.rs_boss)
    RadioStarView rsBoss;
    @BindView(R2.id.tp_boss)
    TimeProgressView tpBoss;
    @BindView(R2.id.img_avatar_boss)
    CircleImageView imgAvatarBoss;
    @BindView(R2.id.img_avatar_me)
    CircleImageView imgAvatarMe;
    @BindView(R2.id.ll_content)
    RelativeLayout llContent;
    @BindView(R2.id.status_layout)
    StatusLayout2 statusLayout;
    @BindView(R2.id.sp_me)
    ImageView spMe;
    @BindView(R2.id.sp_boss)
    ImageView spBoss;
    @BindView(R2.id.fl_user_wrong_container)
    RelativeLayout flUserWrongContainer;

    @Autowired(name = "packetId")
    String packetId;
    @Autowired(name = "lessonId")
    String lessonId;
    @Autowired(name = "nodeId")
    String nodeId;
    @Autowired(name = "speedSource")
    String speedSource;

    /**
     * Type value that postAnswerInfo acts on; other types are ignored.
     */
    public static final int COMMIT_ANSWER = 1;
    public static final int SHOW_NEXT = 2;
    /**
     * Running totals of qtime, one per question: qtimes 30 and 20 give [30, 50]. updateAnswers
     * moves the boss bar only while current is below its size.
     */
    private List<Integer> timeSource = new ArrayList<>();
    /**
     * True while the countdown is armed. startCountTime posts the runnable only when it is false,
     * and the zero-time branch clears it so that branch submits once.
     */
    private AtomicBoolean isStartTime = new AtomicBoolean(false);
    /**
     * Seconds left for the whole paper, starting at totalTime and shown by updateTime.
     */
    private int countTime = 0;
    private Question mCurrentQuestion = null;
    private GeneralNodeEntity mPracticeInfoWrap;
    private TaskQDetail mDetail;
    private CommitW mCommit;
    /**
     * Index shared by mDetail.list and mCommit.list. It is advanced only in nextQuestion and set
     * back to the last index after the final question, so mCommit.list.get(current) stays in
     * range.
     */
    private int current;
    private Handler countTimeHandler;
    private Runnable runnable;
    /**
     * Set in onStart and onResume, cleared in onPause and onStop. While it is false the countdown
     * stops re-posting itself, and onResume restarts it.
     */
    private boolean isVisibale;
    /**
     * Sum of every qtime, which initQuestionTime adds to.
     */
    private int totalTime;
    /**
     * Wall-clock millis of the last pause; onResume uses it to shift the answer view's start time.
     */
    private long mPauseTime;
    private long mResumeTime;
    private BossParams mBossParams;
    /**
     * Count of answers that have moved my bar; each one takes a fifth of containerWidth off it.
     */
    private int userWrongNumber = 0;
    private int bossWrongNumber = 0;
    /**
     * Boss schedule from the presenter, indexed by question position and read by updateMetaBoss.
     */
    private int[] bossWrongArray;
    private int containerWidth = 0;//血条的宽度

    @Override
    protected int initContentView() {
        return R.layout.qknat_activity_boss_question;
    }

    @Override
    public void initInjector() {
        DaggerQuestionActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @Override
    public void onBackPressed() {
        // For a lesson challenge (lessonId and packetId both set), the challenge state is saved
        // with 0 as its last argument and EvClassDayStudyComp is posted before leaving. Then the
        // countdown stops and the screen closes.
        if (!TextUtils.isEmpty(lessonId) && !TextUtils.isEmpty(packetId)) {
            WarriorRoadStudyDao dao = StudyDbFactory.getInstance().getDao(WarriorRoadStudyDao.class);
            String uId = UserInfoCache.getInstance().getCurrUid();
            dao.saveChallengeStateSync(uId, packetId, lessonId, System.currentTimeMillis(), 0);
            RxBus.getDefault().post(new EvClassDayStudyComp());
        }

        destroyTime();
        finish();

    }

    @Override
    protected void onStart() {
        super.onStart();
        isVisibale = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisibale = false;
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        return mPracticeInfoWrap;
    }

    @Override
    protected void init() {
        // Wires back and retry on the status layout, with retry re-requesting the paper with the
        // same ids. It then attaches the presenter and the answer listener, sets the avatars and
        // the bar offsets, and requests the paper. The flow continues in onGeneratePaperS or in
        // the empty and failure callbacks.
        statusLayout.bindView(llContent);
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
                presenter.generatePaper(packetId, lessonId, nodeId);
            }
        });

        presenter.attachView(this, this);
        answerContentView.setAnswerInfoListener(this);

        initStaticData();
        initBothBloodVolume();
        presenter.generatePaper(packetId, lessonId, nodeId);

        //记录挑战状态到数据库
        if (!TextUtils.isEmpty(lessonId) && !TextUtils.isEmpty(packetId)) {
            WarriorRoadStudyDao dao = StudyDbFactory.getInstance().getDao(WarriorRoadStudyDao.class);
            String uId = UserInfoCache.getInstance().getCurrUid();
            dao.saveChallengeStateSync(uId, packetId, lessonId, System.currentTimeMillis(), 0);
        }
    }

    private void initBothBloodVolume() {
        // Runs once, since containerWidth stays non-zero afterward. Each bar spans half the screen
        // minus the margin, rounded by adding 0.5 before the int cast: a 1080 px screen with a 40
        // px margin gives 500, which pushes spMe 500 px right and spBoss 500 px left.
        if (containerWidth == 0) {
            int padding = (int) (getResources().getDimension(R.dimen.qknat_devil_blood_strip_margin) + 0.5);//血条padding

            containerWidth = DeviceUtil.getScreenW(this) / 2 - padding;
            Logger.e("\n 血条长度为" + containerWidth);
            spMe.setTranslationX(containerWidth);
            spBoss.setTranslationX(-containerWidth);
        }
    }

    /**
     * 血条平移动画
     *
     * @param imageView 血条
     * @param distance  目标平移位置
     */
    private void updateBloodVolume(ImageView imageView, int distance) {
        startAnimation(imageView, distance);
    }

    @Override
    public void pageBrowseStatic(String currentPage) {
        // Ignores currentPage and reports the fixed page name to the base class.
        super.pageBrowseStatic("sxstudy");
    }

    private void initStaticData() {
        User user = UserInfoCache.getInstance().getUser();
        tvUserName.setText(user.uname);

        GlideUtils.loadAvatar(mContext, user.onpic, R.drawable.qkbse_avatar_default, imgAvatarMe);
        // qknat_boss_avatar is used only when lessonId is empty and speedSource differs from "50";
        // in every other case the other drawable is used.
        if (TextUtils.isEmpty(lessonId) && !TextUtils.equals(speedSource, String.valueOf(50))) {
            imgAvatarBoss.setImageResource(R.drawable.qknat_boss_avatar);
        } else {
            imgAvatarBoss.setImageResource(R.drawable.qknat_icon_map_warrior_devil_head);
        }
    }

    private void initMeta() {
        int count = mDetail.list.size();
        // The presenter gets the question count and 2 when nodeId is set, or 0 when nodeId is
        // empty.
        int total = TextUtils.isEmpty(nodeId) ? 0 : 2;
        int[] bossWrongArray = presenter.getBossWrongArray(count, total);

        this.bossWrongArray = bossWrongArray;
    }

    private void initQuestionTime() {
        // Must run once per paper, after mDetail is set, because totalTime is a field and each
        // pass adds to it.
        for (int i = 0; i < mDetail.list.size(); i++) {
            Question question = mDetail.list.get(i);
            totalTime += question.qtime;
            timeSource.add(totalTime);
        }

        countTime = totalTime;
    }

    /**
     * 更新我的血条
     */
    private void updateMetaMe() {

        // Moves my bar only when the current item is marked "1". Each such answer takes
        // containerWidth/5 (integer division) off the offset: with 500, the first gives 400, the
        // second 300 and the fifth 0.
        if (TextUtils.equals(mCommit.list.get(current).isright, "1")) {
            userWrongNumber++;
            int temp = containerWidth / 5;

            int distance11 = containerWidth - temp * userWrongNumber;

            Logger.e("我的这次的进度是" + distance11);

            updateBloodVolume(spMe, distance11);

        }
    }

    /**
     * 更新boss血条
     *
     * @param position
     */
    private void updateMetaBoss(int position) {
        Logger.e("boss这次的进度是" + position);

        // The bar moves only when the presenter reports false for this position. The offset
        // becomes -(fifth × remaining): with 500, the first move goes from -500 to -400 and the
        // fifth reaches 0.
        if (!presenter.isBossWrong(bossWrongArray, position)) {
            bossWrongNumber++;
            int temp = containerWidth / 5;

            int distance1 = -(temp * (5 - bossWrongNumber));

            updateBloodVolume(spBoss, distance1);
        }
    }

    /**
     * 显示下一道题目
     */
    private void showNextQuestion() {
        questionOut();
    }

    /**
     * 动画中途-到下一题
     */
    private void nextQuestion() {
        // Runs at the end of the out animation. The label is refreshed before the bounds check.
        // After the last question, current is set back to the last index and the paper is
        // submitted.
        current++;
        initQuestionSort();
        if (current < mDetail.list.size()) {
            setQuestion();
        } else {
            current = mDetail.list.size() - 1;
            commitAnswers();
        }
    }

    /**
     * 在提交答案前 对用时进行累加
     */
    private void commitAnswers() {
        // This local total hides the field of the same name; per-question seconds are summed into
        // mCommit.times. The timer is stopped before submitting so the runnable no longer fires.
        int totalTime = 0;
        for (int i = 0; i < mCommit.list.size(); i++) {
            AnswerItemW answerItemW = mCommit.list.get(i);
            totalTime += answerItemW.times;
        }

        mCommit.times = totalTime;
        destroyTime();
        presenter.commitAnswer(mCommit);
    }

    // 给新题目填充试题
    private void setQuestion() {
        if (current < mDetail.list.size()) {
            mCurrentQuestion = mDetail.list.get(current);
            answerContentView.showAnsTitleView(mCurrentQuestion);
            answerContentView.showAnsOptionView(mCurrentQuestion);
            answerContentView.hideAnswerAnlysisView();
            // Only types "3" and "6" are answered in the view. Other types show the not-supported
            // view and are marked right when tvNext is tapped.
            if (TextUtils.equals(mCurrentQuestion.qtype, "3")
                    || TextUtils.equals(mCurrentQuestion.qtype, "6")) {

                answerContentView.hideAnswerNotSupportView();
            } else {
                answerContentView.showAnswerNotSupportView();
            }

            //根据题型设置底部按钮
            if (TextUtils.equals(mCurrentQuestion.qtype, "3")) {
                linNext.setVisibility(View.GONE);
            } else if (TextUtils.equals(mCurrentQuestion.qtype, "6")) {
                linNext.setVisibility(View.VISIBLE);
                tvNext.setText("提交");
                // Re-enables the button that onViewClicked disabled for the previous question.
                tvNext.setClickable(true);

            } else {
                linNext.setVisibility(View.VISIBLE);
                tvNext.setText("下一题");
                tvNext.setClickable(true);
            }
            // Fades the filled view in and slides it from the right edge.
            questionIn();
        }
    }

    /**
     * 根据本题的选项，更新我的血条
     */
    private void updateAnswers() {
        // Judges the stored choice against the correct answer and records "1" or "0" in isright.
        // The matching sound plays only while the app is in the foreground. Both bars are then
        // updated, the boss bar only for positions within timeSource.
        AnswerItemW bean = mCommit.list.get(current);
        boolean isTrue = QUtils.judgeQuestion(mCurrentQuestion, bean.answer, bean.choice);
        if (isTrue) {
            bean.isright = "1";
            if (AppUtil.isAppForeground(this)) {
                answerContentView.showAnswerSound(true);
            }
        } else {
            if (AppUtil.isAppForeground(this)) {
                answerContentView.showAnswerSound(false);
            }
            bean.isright = "0";
        }

        updateMetaMe();
        if (current < timeSource.size()) {

            updateMetaBoss(current);
        }
    }

    private void updateTime() {
        tvTime.setText(DateUtils.secondToTime(countTime));
    }

    public void startCountTime() {
        // The handler and runnable are built lazily, so after destroyTime a new pair is made. Each
        // tick takes one second off and re-posts itself after 1000 ms only while visible. At zero,
        // the current item's time is set to 0, it is judged with whatever choice it holds, and the
        // whole paper is submitted.
        if (countTimeHandler == null || runnable == null) {
            countTimeHandler = new Handler(Looper.getMainLooper());
            runnable = new Runnable() {
                @Override
                public void run() {
                    countTime--;
                    if (countTime <= 0) {
                        countTime = 0;
                        if (isStartTime.get()) {
                            isStartTime.set(false);
                            updateTime();
                            mCommit.list.get(current).times = 0;
                            updateAnswers();
                            commitAnswers();
                        }
                    } else {
                        if (isVisibale) {
                            countTimeHandler.postDelayed(runnable, 1000);
                            updateTime();
                        }
                    }
                }
            };
        }

        // A zero delay runs the first tick at once. The guard keeps a second call from doubling
        // the tick rate.
        if (!isStartTime.get()) {
            isStartTime.set(true);
            countTimeHandler.postDelayed(runnable, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        answerContentView.stopQuestionVoice();
        mPauseTime = System.currentTimeMillis();
        isVisibale = false;

        NodePageEvent.pageOnPause(mPracticeInfoWrap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumeTime = System.currentTimeMillis();

        // Moves the answer view's start time forward by the paused span so per-question seconds
        // skip the pause: paused at 5,000 ms and resumed at 35,000 ms moves it 30,000 ms later.
        // mPauseTime stays 0 until the first pause.
        if (mPauseTime > 0) {
            long pauseDuration = mResumeTime - mPauseTime;
            if (pauseDuration > 0 && answerContentView != null) {
                answerContentView.startTime += pauseDuration;
            }
        }

        isVisibale = true;
        if (isStartTime.get() && countTimeHandler != null && runnable != null) {
            // 避免暂停前尚未执行的计时与新计时叠加
            countTimeHandler.removeCallbacks(runnable);
            countTimeHandler.postDelayed(runnable, 1000);
        }

        NodePageEvent.pageOnResume();
    }

    private void destroyTime() {
        // Clears the running flag and pending ticks and drops the handler and runnable, so
        // startCountTime builds fresh ones. Does nothing when they are already null.
        if (countTimeHandler != null && runnable != null) {
            isStartTime.set(false);
            countTimeHandler.removeCallbacks(runnable);
            countTimeHandler = null;
            runnable = null;
        }
    }

    @Override
    public void finish() {
        // Back, the status layout's back, the result jump and animation errors all exit here. The
        // countdown stops, the keyboard and question voice are released when the view is bound,
        // and both bar counters reset.
        destroyTime();
        if (answerContentView != null) {
            answerContentView.closeSoftKeyBoard();
            answerContentView.releaseQuestionVoice();
        }

        //置为0
        bossWrongNumber = 0;
        userWrongNumber = 0;

        super.finish();
    }

    private void questionIn() {
        linQuestionView.setVisibility(View.VISIBLE);
        try {
            // Plays a 500 ms fade-in together with a slide from one screen width right to 0. Any
            // exception while building it closes the screen.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator objectAnimatorA = ObjectAnimator.ofFloat(linQuestionView, View.ALPHA, 0, 1);
            objectAnimatorA.setDuration(500);
            ObjectAnimator objectAnimatorTX =
                    ObjectAnimator.ofFloat(linQuestionView, View.TRANSLATION_X, QUtils.getScreenW(mContext), 0);
            objectAnimatorTX.setDuration(500);
            animatorSet.play(objectAnimatorA).with(objectAnimatorTX);

            //执行动画队列
            animatorSet.start();
            //动画监听
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    //开始动画
                    Logger.d("Question", "questionAnimIn start");
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //结束动画
                    Logger.d("Question", "questionAnimIn end");
                    super.onAnimationEnd(animation);
                    if (linQuestionView != null) {
                        linQuestionView.clearAnimation();
                        linQuestionView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            finish();
        }
    }

    private void questionOut() {
        if (linQuestionView == null) {
            return;
        }
        try {
            // Fades out and slides one screen width left over 500 ms. Only when this ends is the
            // view hidden and nextQuestion called, so current stays on the answered question until
            // then.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator objectAnimatorA = ObjectAnimator.ofFloat(linQuestionView, View.ALPHA, 1, 0);
            objectAnimatorA.setDuration(500);
            ObjectAnimator objectAnimatorTX =
                    ObjectAnimator.ofFloat(linQuestionView, View.TRANSLATION_X, 0, -QUtils.getScreenW(mContext));
            objectAnimatorTX.setDuration(500);
            animatorSet.play(objectAnimatorA).with(objectAnimatorTX);

            //执行动画队列
            animatorSet.start();
            //动画监听
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    //开始动画
                    Logger.d("Question", "questionAnimIn start");
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //结束动画
                    Logger.d("Question", "questionAnimIn end");
                    super.onAnimationEnd(animation);
                    if (linQuestionView == null) {
                        return;
                    }
                    linQuestionView.clearAnimation();
                    linQuestionView.setVisibility(View.INVISIBLE);
                    nextQuestion();
                }
            });
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    @Override
    public void onGeneratePaperS(TaskQDetail info, GeneralNodeEntity practiceInfoWrap) {
        // Order matters: initAnswers, initQuestionTime and initMeta all read mDetail. setQuestion
        // and startCountTime then rely on mCommit and on the countTime set by initQuestionTime.
        statusLayout.showSuccess();
        RxBus.getDefault().post(new EvCloseNatBossPre());
        mPracticeInfoWrap = practiceInfoWrap;
        mDetail = info;
        initAnswers();
        initQuestionTime();
        initMeta();

        setQuestion();

        startCountTime();
        initQuestionSort();
    }

    private void initAnswers() {
        // Builds one AnswerItemW per question in the same order, so current indexes both lists.
        // Types "3" and "6" start with an empty choice. Other types start with a choice equal to
        // the answer, and tvNext marks them right.
        mCommit = new CommitW();
        mCommit.id = mDetail.info.id;
        mCommit.times = 0;
        List<AnswerItemW> list = new ArrayList<>();
        for (int i = 0; i < mDetail.list.size(); i++) {
            AnswerItemW bean = new AnswerItemW();
            bean.qid = mDetail.list.get(i).id;
            bean.answer = mDetail.list.get(i).answer;
            bean.qtype = mDetail.list.get(i).qtype;
            if (TextUtils.equals(bean.qtype, "3")
                    || TextUtils.equals(bean.qtype, "6")) {
                bean.choice = "";
            } else {
                bean.choice = bean.answer;
            }
            bean.times = 0;
            bean.scores = mDetail.list.get(i).scores;
            bean.qtime = mDetail.list.get(i).qtime;
            list.add(bean);
        }
        mCommit.list = list;
    }

    @Override
    public void onPostAnswerSuccess(QuestionAnswerResult result) {
        BossParams params = new BossParams();
        params.lessonId = lessonId;
        params.packetId = packetId;
        params.nodeId = nodeId;
        params.state = 8;

        // Lesson challenges (lessonId and packetId both set) send type 4 with only the ids and the
        // state. Others send type 5 with the node's finish and reward fields, the server result,
        // and speedSource as subType.
        if (!TextUtils.isEmpty(lessonId) && !TextUtils.isEmpty(packetId)) {
            params.type = 4;
        } else {
            // isLastPoint is true when there is no next node or its url is empty.
            params.isLastPoint = mPracticeInfoWrap.nextdata == null || TextUtils.isEmpty(
                    mPracticeInfoWrap.nextdata.url);

            params.isFinish = mPracticeInfoWrap.isfinish;
            params.lessonisdraw = mPracticeInfoWrap.lessonisdraw;
            params.lessonrewardid = mPracticeInfoWrap.lessonrewardid;
            params.rewardid = mPracticeInfoWrap.rewardid;

            params.type = 5;
            params.result = result;
            params.subType = speedSource;
        }
        RxBus.getDefault().post(new EvClassDayStudyComp());
        jumpResultPage(params);
    }

    private void jumpResultPage(BossParams params) {
        // BossParams goes as a JSON string under "bossParams", and this screen closes after
        // navigating.
        ARouter.getInstance().build("/qknat/speedresult")
                .withString("bossParams", GsonUtil.GsonString(params))
                .navigation(mContext);
        finish();
    }

    @Override
    public void onGeneratePaperE() {
        // Empty and failure both keep the content behind the status layout; on failure, retry
        // re-requests the paper.
        statusLayout.showEmpty();
    }

    @Override
    public void onGeneratePaperF(String msg) {
        statusLayout.showError();
    }

    @OnClick({R2.id.tvNext, 2131427792})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Taps within 500 ms of the last one are dropped.
        if (ClickUtil.isFastDoubleClick(500)) {
            return;
        }
        if (id == R.id.tvNext) {
            // Disabled at once so the same question cannot be scored twice during the out
            // animation; setQuestion re-enables it.
            tvNext.setClickable(false);

            if (TextUtils.equals(mCurrentQuestion.qtype, "6")) {
                // A blank question needs at least one filled blank. The joined blanks become the
                // choice, and elapsed seconds come from the answer view's start time: 42,500 ms
                // gives 42.
                if (QUtils.isMapHasValue(answerContentView.getMapBlankAnswers())) {
                    AnswerItemW bean = mCommit.list.get(current);
                    bean.choice = QuestionUtil.generalBlankAnswer(answerContentView.getMapBlankAnswers());
                    bean.times = (int) ((System.currentTimeMillis() - answerContentView.startTime) / 1000);
                    updateAnswers();
                } else {
                    MessageToast.showToast("填空题还没做呢");
                    tvNext.setClickable(true);
                    return;
                }

            } else if (!TextUtils.equals(mCurrentQuestion.qtype, "3")) {
                //不支持作答的题型直接标记为正确
                AnswerItemW bean = mCommit.list.get(current);
                bean.isright = "1";
                updateMetaMe();
                if (current < timeSource.size()) {
                    updateMetaBoss(current);
                }

            }

            showNextQuestion();
        }
    }

    //显示题目序号 (3/9)
    @SuppressLint("StringFormatMatches")
    public void initQuestionSort() {
        // Shows current+1 of the total, capped at the total once current has passed the end.
        tvQuestionInfo.setText(String.format(String.format(getResources().getString(R.string.qklax_text_subject_index),
                (current < mDetail.list.size() ? current + 1 : mDetail.list.size()), mDetail.list.size())));
    }

    @Override
    public void showBottomCommit() {

    }

    /**
     * 血条从当前位置平移到 end
     */
    private void startAnimation(ImageView imageView, int end) {
        // The start is read at call time, so a move requested during a running one starts from the
        // offset reached so far. The 600 ms animation drops its listeners when it ends.
        ObjectAnimator bloodOutAnim =
                ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, imageView.getTranslationX(), end);
        bloodOutAnim.setDuration(600);

        //设置更新监听
        bloodOutAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                imageView.setTranslationX((float) animation.getAnimatedValue());
            }
        });

        //设置监听
        bloodOutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bloodOutAnim.removeAllUpdateListeners();
                animation.removeListener(this);
            }
        });

        bloodOutAnim.start();
    }

    @Override
    public String getFuncName() {
        return "对战大魔王";
    }

    @Override
    public void postAnswerInfo(final CommitW answerCache, final TaskAnswer ansItem, int type) {
        if (type == COMMIT_ANSWER) {
            // The view's one-item cache replaces the item at current. showNextQuestion only starts
            // the 500 ms out animation, so updateAnswers still judges and scores this index before
            // nextQuestion advances it.
            mCommit.list.set(current, answerCache.list.get(0));
            showNextQuestion();
            updateAnswers();
        }

    }
}
