/*
 * Shows a lesson's study target page. The lessonId, url and type values arrive through routing
 * extras or a saved bundle, and the presenter is asked to load the target data. That data fills
 * one ViewStub with a lecture layout (type 1) or a review layout (type 2), or shows a no-data
 * message otherwise. The bottom button's text and coin cost follow the unlock and trial flags.
 * Clicking it either asks the presenter to unlock the lesson or navigates through url. A lecture's
 * intro audio plays through AVPlayer while a Lottie horn animates from player events, and every
 * finish first animates the root layout out.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbase.wdt.PileLayout;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkbase.wdt.customview.round.RoundTextView;
import com.garrora.qingke.sdkbase.wdt.flowlayout.FlowLayout;
import com.garrora.qingke.sdkbase.wdt.flowlayout.TagAdapter;
import com.garrora.qingke.sdkbase.wdt.flowlayout.TagFlowLayout;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.R2;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapActivityComponent;
import com.garrora.qingke.sdkmod.com.ui.contract.ComStudyTargetContract;
import com.garrora.qingke.sdkmod.com.ui.entity.target.ExamInfoBean;
import com.garrora.qingke.sdkmod.com.ui.entity.target.PowerUnlock;
import com.garrora.qingke.sdkmod.com.ui.entity.target.StudyTargetBean;
import com.garrora.qingke.sdkmod.com.ui.entity.target.TeacherBean;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComStudyTargetPresenter;
import com.garrora.qingke.sdkmod.com.widget.StudyTargetListLayout;

@Route(path = "/qkcom/studytarget")
public class ComStudyTargetActivity extends BaseQkActivity<ComStudyTargetPresenter>
        implements ComStudyTargetContract.View {

    @BindView(R2.id.tvNoData)
    TextView tvNoData;
    @BindView(R2.id.reLiveLayout)
    ConstraintLayout reLiveLayout;
    @BindView(R2.id.viewTargetStub)
    ViewStub viewTargetStub;
    @BindView(R2.id.tvNextBtn)
    TextView tvNextBtn;
    @BindView(R2.id.tvCoinNum)
    TextView tvCoinNum;
    @BindView(R2.id.llGoToStudy)
    LinearLayout llGoToStudy;
    /**
     * The field name differs from its view id, so the binding class maps inBottomUnlockContent to
     * llCoieStatue.
     */
    @BindView(R2.id.inBottomUnlockContent)
    LinearLayout llCoieStatue;
    @BindView(R2.id.ivClose)
    ImageView ivClose;
    /**
     * The fields from here down are not bound by annotation. They are looked up only after the
     * stub inflates a layout, so they stay null until data arrives. Those belonging to the layout
     * that was not inflated stay null.
     */
    View lectureTarget;
    StudyTargetListLayout studyTargetListLayout;
    CircleImageView ivHeader;
    PileLayout pileLayout;
    TextView titleInfo;
    TextView tvStudyNum;
    TextView tvTargetContent;
    TextView tvTime;
    TextView tvQuestionCount;
    TextView tvScore;
    LinearLayout llTeacherLayout;
    TextView tvTeacherName;
    TagFlowLayout flTargetTag;
    TagFlowLayout flexTeacherTag;
    TextView tvTeacherNum;
    View reviewTarget;
    /**
     * Created only when the lecture target has non-empty audio, so onStop and onDestroy must
     * null-check it.
     */
    AVPlayer avPlayer;
    LottieAnimationView ivHorn;
    /**
     * Kept so the click handler can read the unlock state; it stays null until the load succeeds,
     * and clicks are ignored while it is null.
     */
    StudyTargetBean mStudyTargetBean;

    /**
     * Required by routing; a null value is only logged by the injector and is then passed to the
     * presenter unchanged.
     */
    @Autowired(name = "lessonId", desc = "课时ID", required = true)
    public String lessonId;
    /**
     * Drives both the visibility of the bottom unlock area and the target of the navigation made
     * after an unlock.
     */
    @Autowired(desc = "跳转协议", name = "url")
    public String url;
    @Autowired(desc = "页面来源标识", name = "type")
    String type;
    public int pageType = 1;


    @Override
    protected int initContentView() {
        return R.layout.qkcom_activity_course_study_target;
    }

    @Override
    public void initInjector() {
        DaggerMapActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle mBundle) {
        super.bundleData(mBundle);
        if (mBundle != null) {
            lessonId = mBundle.getString("lessonId");
            url = mBundle.getString("url");
            type = mBundle.getString("type");
        }
    }

    @Override
    protected void init() {
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the bottom unlock
        // area.
        llCoieStatue.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        setOnBack();
        setPageType();
        // The view is attached before getStudyTargetData is called, so it is registered by the
        // time the request starts.
        presenter.attachView(this, this);
        presenter.getStudyTargetData(lessonId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("lessonId", lessonId);
        outState.putString("url", url);
        outState.putString("type", type);
    }

    @Override
    public void onStudyTargetDataSuccess(StudyTargetBean studyTargetBean) {
        // Stored before the null check, so a null result leaves mStudyTargetBean null and later
        // clicks do nothing.
        mStudyTargetBean = studyTargetBean;
        // The root layout animates in even when the bean is null, leaving an empty page rather
        // than finishing.
        startShowView(reLiveLayout);
        if (studyTargetBean == null) {
            return;
        }
        //初始化解锁按钮
        initUnlockButtonData(studyTargetBean);
        // Both branches inflate the same viewStub, so only one of the two layouts can ever exist.
        // For any other type, the button text and coin visibility set by initUnlockButtonData are
        // overwritten.
        if (studyTargetBean.type == 1) {
            initLectureTarget(viewTargetStub, studyTargetBean);
        } else if (studyTargetBean.type == 2) {
            initReviewLayout(viewTargetStub, studyTargetBean);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            tvNextBtn.setText("立即学习");
            tvCoinNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStudyTargetDataFail() {
        // A failed load closes the page, which also runs the out animation through the finish
        // override.
        finish();
    }

    private void initUnlockButtonData(StudyTargetBean studyTargetBean) {
        // An ispower of 0 marks a locked lesson. A trial-eligible lesson hides the coin cost, and
        // otherwise the cost is shown. For example, a lockscores of 30 formats as "-30".
        if (studyTargetBean.ispower == 0) {
            if (isTryListen(studyTargetBean)) {
                tvNextBtn.setText("使用试听机会，解锁课程");
                tvCoinNum.setVisibility(View.GONE);
            } else {
                tvNextBtn.setText("立即解锁");
                tvCoinNum.setVisibility(View.VISIBLE);
                tvCoinNum.setText(String.format("-%d", studyTargetBean.lockscores));
            }
        } else {
            tvNextBtn.setText("立即学习");
            tvCoinNum.setVisibility(View.GONE);
        }
    }


    /*
     *判断是否是试听的案例
     */
    private boolean isTryListen(StudyTargetBean studyTargetBean) {
        // Both flags must equal 1; any other value, including 0, means no trial is offered.
        return studyTargetBean.audition == 1 &&
                studyTargetBean.supportaudition == 1;
    }


    /**
     * 初始化讲课获得神秘宝箱目标
     * type ==1
     *
     * @param viewStub target stub
     */
    private void initLectureTarget(ViewStub viewStub, StudyTargetBean studyTargetBean) {
        // The layout resource must be set before inflate. A ViewStub can be inflated only once, so
        // this method must not run a second time on the same stub.
        viewStub.setLayoutResource(R.layout.qkcom_study_target_layout);
        lectureTarget = viewStub.inflate();
        TextView rewardTitle = (TextView) lectureTarget.findViewById(R.id.tvRewardTitle);
        rewardTitle.setText("完成本讲可获得神秘宝箱");
        pileLayout = (PileLayout) lectureTarget.findViewById(R.id.pile_layout);
        tvStudyNum = (TextView) lectureTarget.findViewById(R.id.tvStudyNum);
        tvTargetContent = (TextView) lectureTarget.findViewById(R.id.tvTargetContent);
        flTargetTag = (TagFlowLayout) lectureTarget.findViewById(R.id.flTargetTag);
        titleInfo = (TextView) lectureTarget.findViewById(R.id.tvTitle);
        ivHorn = (LottieAnimationView) lectureTarget.findViewById(R.id.ivHorn);
        //设置课程简介声音
        if (TextUtils.isEmpty(studyTargetBean.audio)) {
            ivHorn.setVisibility(View.GONE);
        } else {
            // A new player is created on each call and reused by both the autoplay and the horn
            // click.
            avPlayer = new AVPlayer();
            ivHorn.setVisibility(View.VISIBLE);
            // Tapping the horn restarts the same audio, and rapid repeat taps are dropped by
            // ClickUtil.
            ivHorn.setOnClickListener(v -> {
                if (ClickUtil.isFastDoubleClick()) return;
                playAudio(studyTargetBean.audio);
            });
            // Playback starts immediately when the layout is built, without waiting for a tap.
            playAudio(studyTargetBean.audio);
        }
        //课程简介
        tvTargetContent.setText(studyTargetBean.description);
        // Each keyword becomes one tag view. It is inflated with attachToRoot false so the
        // TagFlowLayout adds it itself, and every tag gets the same fixed text and background
        // colours.
        flTargetTag.setAdapter(new TagAdapter<String>(studyTargetBean.keyword) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                RoundTextView view = (RoundTextView) LayoutInflater.from(mContext).inflate(R.layout.qkcom_item_study_target_tag, flTargetTag, false);
                view.setText(o);
                view.setTextColor(Color.parseColor("#53AFFF"));
                view.setBackgroundColor(Color.parseColor("#E6F9FF"));
                return view;
            }
        });
        initUserLayout(studyTargetBean);
        initTeacherViewAndData(studyTargetBean);
    }

    private void initTeacherViewAndData(StudyTargetBean studyTargetBean) {
        // Looks views up in lectureTarget, so this must run after initLectureTarget has inflated
        // it.
        llTeacherLayout = (LinearLayout) lectureTarget.findViewById(R.id.llTeacherLayout);
        ivHeader = (CircleImageView) lectureTarget.findViewById(R.id.ivHeader);
        tvTeacherName = (TextView) lectureTarget.findViewById(R.id.tvTeacherName);
        flexTeacherTag = (TagFlowLayout) lectureTarget.findViewById(R.id.flexTeacherTag);
        tvTeacherNum = (TextView) lectureTarget.findViewById(R.id.tvTeacherNum);
        final TeacherBean teacher = studyTargetBean.teacher;
        //GONE掉老师信息布局
        if (teacher == null || TextUtils.isEmpty(teacher.name)) {
            llTeacherLayout.setVisibility(View.GONE);
        } else {
            llTeacherLayout.setVisibility(View.VISIBLE);
            //设置老师名牌
            tvTeacherName.setText(teacher.name);
            //设置老师编号
            tvTeacherNum.setText("教师编号 " + teacher.num);
            //设置老师头像
            GlideUtils.loadImageView(mContext, teacher.onpic, ivHeader, R.drawable.qkcom_avatar_default);
            // A null or empty tag list hides the tag row instead of showing an empty flow layout.
            if (teacher.tag != null && !teacher.tag.isEmpty()) {
                flexTeacherTag.setVisibility(View.VISIBLE);
                flexTeacherTag.setAdapter(new TagAdapter<String>(teacher.tag) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.qkcom_item_target_teacher_tag, flexTeacherTag, false);
                        view.setText(o);
                        return view;
                    }
                });
            } else {
                flexTeacherTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化复习诊断本的目标
     * type ==2
     *
     * @param viewStub target stub
     */
    private void initReviewLayout(ViewStub viewStub, StudyTargetBean studyTargetBean) {
        viewStub.setLayoutResource(R.layout.qkcom_study_review_layout);
        reviewTarget = viewStub.inflate();
        TextView title = (TextView) reviewTarget.findViewById(R.id.tvTitle);
        TextView rewardTitle = (TextView) reviewTarget.findViewById(R.id.tvRewardTitle);
        rewardTitle.setText("完成测试可获得小红花奖励");
        pileLayout = (PileLayout) reviewTarget.findViewById(R.id.pile_layout);
        tvStudyNum = (TextView) reviewTarget.findViewById(R.id.tvStudyNum);
        tvTargetContent = (TextView) reviewTarget.findViewById(R.id.tvTargetContent);
        // Hidden by default in this layout, and shown again only on the description fallback
        // below.
        tvTargetContent.setVisibility(View.GONE);
        studyTargetListLayout = (StudyTargetListLayout) reviewTarget.findViewById(R.id.studyTargetListLayout);
        title.setText(studyTargetBean.title);
        ExamInfoBean testInfo = studyTargetBean.testinfo;
        // The test info views are looked up and filled only when testinfo is present, so tvTime,
        // tvQuestionCount and tvScore stay null otherwise.
        if (testInfo != null) {
            tvTime = (TextView) reviewTarget.findViewById(R.id.tvTime);
            tvQuestionCount = (TextView) reviewTarget.findViewById(R.id.tvQuestionCount);
            tvScore = (TextView) reviewTarget.findViewById(R.id.tvScore);
            tvTime.setText(String.valueOf(testInfo.ptimes));
            tvQuestionCount.setText(String.valueOf(testInfo.qnums));
            tvScore.setText(String.valueOf(testInfo.scores));
        }
        // The content list takes precedence over the description. A non-empty list is shown as
        // list rows. With no list but a description, the text is shown instead. With neither, both
        // are hidden.
        if (studyTargetBean.content != null && !studyTargetBean.content.isEmpty()) {
            studyTargetListLayout.setVisibility(View.VISIBLE);
            studyTargetListLayout.addData(studyTargetBean.content);
        } else if (!TextUtils.isEmpty(studyTargetBean.description)) {
            studyTargetListLayout.setVisibility(View.GONE);
            tvTargetContent.setVisibility(View.VISIBLE);
            tvTargetContent.setText(studyTargetBean.description);
        } else {
            studyTargetListLayout.setVisibility(View.GONE);
        }
        initUserLayout(studyTargetBean);
    }

    /**
     * 设置用户头像布局
     *
     * @param studyTargetBean 目标bean
     */
    private void initUserLayout(StudyTargetBean studyTargetBean) {
        // Relies on pileLayout and tvStudyNum having been set by whichever stub layout was
        // inflated, so it must run after those lookups.
        if (!AppUtil.isEmptyColls(studyTargetBean.userlist)) {
            // Existing avatars are cleared before refilling so repeated calls do not stack them.
            pileLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            // At most three avatars are added. A userlist of 5 shows the first 3, and a list of 2
            // shows 2.
            for (int i = 0; i < studyTargetBean.userlist.size() && i < 3; i++) {
                CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.qkcom_item_circle_imagview_layout, pileLayout, false);
                GlideUtils.loadAvatar(mContext, studyTargetBean.userlist.get(i).onpic,
                        R.drawable.qkcom_avatar_default,
                        imageView);
                pileLayout.addView(imageView);
            }
        }
        // The learner count is set even when the user list is empty; %d puts learnnums, e.g. 12,
        // before the fixed suffix.
        tvStudyNum.setText(String.format("%d人在学", studyTargetBean.learnnums));
    }

    //课程简介音频播放
    private void playAudio(String url) {
        // A new DataSource is built on each call. The listener and source are set before start, so
        // the horn reacts to events from this playback.
        DataSource dataSource = new DataSource();
        dataSource.setData(url);
        avPlayer.setOnPlayerEventListener(audioOnPlayEventListener);
        avPlayer.setDataSource(dataSource);
        avPlayer.start();
    }

    // animates the horn while the audio plays and stops it on the other event
    OnPlayerEventListener audioOnPlayEventListener = (event, bundle) -> {
        // Event -99031 starts the horn only when its int_data equals 3, event -99016 stops it, and
        // all other events are ignored.
        switch (event) {
            case -99031:
                if (bundle.getInt("int_data") == 3) {
                    startPlayAnim(ivHorn, true);
                }
                break;
            case -99016:
                startPlayAnim(ivHorn, false);
                break;
        }
    };

    public void startPlayAnim(LottieAnimationView view, boolean isNeedPlayAnimation) {
        // ivHorn is null whenever the lecture layout was never inflated, such as for review
        // targets or an onStop before data arrives.
        if (view == null)
            return;
        if (isNeedPlayAnimation) {
            view.playAnimation();
        } else {
            // The view jumps to the last frame before cancelling, so the stopped horn rests on its
            // final frame rather than mid-animation.
            view.setFrame((int) view.getMaxFrame());
            view.cancelAnimation();
        }
    }

    @Override
    public void onPowerUnlockFail() {
        // A failed unlock closes the page instead of leaving the locked button in place.
        finish();
    }

    @Override
    public void onPowerUnlockSuccess(PowerUnlock powerUnlock) {
        // The user-change notice is raised before navigating, after a successful unlock.
        QkSdkNoticeUp.requestUserChange();
        lockSuccess();
    }

    private void lockSuccess() {
        // Navigates through the url passed to the page, with the fixed argument 2.
        StudyCenterProtocol.protocolGoActivity(this, url, 2);
    }

    @OnClick({R2.id.llGoToStudy, R2.id.ivClose})
    public void onViewClicked(View view) {
        int i = view.getId();
        // The 500 ms guard covers both the study button and the close button.
        if (ClickUtil.isFastDoubleClick(500)) return;
        if (i == R.id.llGoToStudy) {
            if (mStudyTargetBean == null) return;
            // Only a locked lesson (ispower 0) whose type is non-zero sends an unlock request,
            // with the lessonId. Every other case navigates directly through lockSuccess.
            if (mStudyTargetBean.ispower != 0 || mStudyTargetBean.type == 0)
                if (mStudyTargetBean.ispower == 1) {
                    lockSuccess();
                } else {
                    lockSuccess();
                }
            else {
                presenter.powerUnlock(lessonId);
            }
        } else if (i == R.id.ivClose) {
            finish();
        }
    }

    @Override
    public String getFuncName() {
        return "学习目标页";
    }

    private void setPageType() {

    }

    //开启动画
    public void startShowView(View activity) {
        // A null view is ignored. The in animation starts before the view is made visible.
        if (activity != null) {
            Animation mOpenAnimation = AnimationUtils.loadAnimation(activity.getContext(), R.anim.qkcom_activity_study_target_page_in);
            activity.startAnimation(mOpenAnimation);
            activity.setVisibility(View.VISIBLE);
        }
    }

    //关闭动画
    public void hindView(View activity) {
        if (activity != null) {
            // The out animation is started and the view is then set to GONE in the same call.
            Animation mCloseAnimation = AnimationUtils.loadAnimation(activity.getContext(), R.anim.qkcom_activity_study_target_page_out);
            activity.startAnimation(mCloseAnimation);
            activity.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // Every close path runs through this override, including load failure, unlock failure and
        // the close button, so each one plays the out animation first.
        hindView(reLiveLayout);
        super.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops when the page leaves the foreground, and the horn is reset to its final
        // frame.
        if (null != avPlayer) {
            avPlayer.stop();
        }
        startPlayAnim(ivHorn, false);
    }

    @Override
    protected void onDestroy() {
        // Animator listeners are removed as well as the animation being cancelled. The player is
        // then stopped, reset and destroyed before super.onDestroy.
        if (null != ivHorn) {
            ivHorn.cancelAnimation();
            ivHorn.removeAllAnimatorListeners();
        }
        if (null != avPlayer) {
            avPlayer.stop();
            avPlayer.reset();
            avPlayer.destroy();
        }
        super.onDestroy();
    }

}
