/*
 * Shows the outcome of a challenge round. The JSON in the bossParams extra is parsed into
 * BossParams, and the presenter is asked for the answer record of that node, packet and lesson.
 * The presenter's success callback then works out win or loss, fills the per-question list, and
 * applies the win or lose styling and button states. Clicks open the wrong-answer analysis, a
 * report web page, or a result dialog whose buttons either reopen the question page or close this
 * page, sometimes posting a next-node event first. Closing and back navigation also post bus
 * events chosen by type, state and isWin.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.result;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkasr.nco.entity.RecordBean;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.entity.User;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvNextClassNode;
import com.garrora.qingke.sdkbase.wdt.animation.ExampleAnimUtil;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.lax.QUtils;
import com.garrora.qingke.sdklib.lax.customview.InnerListView;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.db.StudyDbFactory;
import com.garrora.qingke.sdkmod.com.db.dao.WarriorRoadStudyDao;
import com.garrora.qingke.sdkmod.com.entity.BossParams;
import com.garrora.qingke.sdkmod.com.entity.StudyRecordBean;
import com.garrora.qingke.sdkmod.com.rxbus.EvMathDevilFailRefresh;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.result.SpeedResultContract;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionActivityComponent;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.result.NatSpeedResultPresenter;
import com.garrora.qingke.sdkmod.nat.ui.adapter.NatExperimentResultAdapter;
import com.garrora.qingke.sdkmod.nat.ui.dialog.NatChallengeSubjectResultDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 闯关结果页面
 */

@Route(path = "/qknat/speedresult")
public class NatBossResultActivity extends BaseQkActivity<NatSpeedResultPresenter>
        implements SpeedResultContract.View {
    @BindView(R.id.imgBack)
    TextView imgBack;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.imgResult)
    ImageView imgResult;
    @BindView(R.id.img_avatar_me)
    CircleImageView imgAvatarMe;
    @BindView(R.id.img_avatar_boss)
    CircleImageView imgAvatarBoss;
    @BindView(R.id.img_win_me)
    ImageView imgWinMe;
    @BindView(R.id.img_win_boss)
    ImageView imgWinBoss;

    /**
     * Rotating background light; it is visible only after WinViewSplash.
     */
    @BindView(R.id.rationSacleXY_iv_bg)
    ImageView ivBgLight;

    /**
     * The three star images change drawable with the result, and rationScaleXY and starAlphaAnim
     * animate them.
     */
    @BindView(R.id.rationSacleXY_iv_star_middle)
    ImageView ivStarMiddle;
    @BindView(R.id.rationSacleXY_iv_star_big)
    ImageView ivStarBig;
    @BindView(R.id.rationSacleXY_iv_star_small)
    ImageView ivStarSmall;

    /**
     * Result carried inside BossParams. Its star, highest and credits values drive the dialog
     * branch, the type 5 win check and the user refresh in init.
     */
    private QuestionAnswerResult mAnswerResult;

    @BindView(R.id.list)
    InnerListView listView;

    @BindView(R.id.tvQuestionDetail)
    TextView tvQuestionDetail;
    @BindView(R.id.tv_read_report)
    TextView tvReadReport;
    @BindView(R.id.tvPkAgain)
    TextView tvPkAgain;                     //下一步
    @BindView(R.id.status_layout)
    StatusLayout2 statusLayout;
    private NatExperimentResultAdapter taskAdapter;
    /**
     * Choice of each answered question, in the same order as the ids in questioinIds; passed as an
     * ArrayList to the analysis page.
     */
    private List<String> choices;
    /**
     * Comma-joined qids built by refreshQuestionIds. It is null before any record arrives and
     * empty when the record has no answers.
     */
    private String questioinIds;
    /**
     * Raw JSON filled by the generated ARouter injector from the "bossParams" extra; when it is
     * null or empty, init returns before any setup.
     */
    @Autowired(name = "bossParams")
    String params;
    /**
     * Copied out of mBossParam in init and reused by the retry request, reTryQues and the
     * next-node event.
     */
    String nodeId;
    String packetId;
    String lessonId;
    private BossParams mBossParam;
    //圈圈变
    private AnimatorSet circleAnim;
    //星星变
    private ObjectAnimator starMiddleAlpha;
    /**
     * Stays false until a record with matching sdata and bdata arrives; updateView,
     * showResultDialog and notifyBossVoice all read it.
     */
    private boolean isWin;
    /**
     * Created once in initDialog; its listener decides whether a button retries or closes the
     * page, and whether the next-node event is posted.
     */
    private NatChallengeSubjectResultDialog resultDialog;

    @Override
    protected int initContentView() {
        return R.layout.qknat_activity_natboss_result;
    }

    @Override
    public void initInjector() {
        // Builds the Dagger component with an ActivityModule for this activity and injects this
        // activity through it.
        DaggerQuestionActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void init() {
        // With no params nothing is bound or requested, so mBossParam, choices and the dialog stay
        // null for the page's whole lifetime.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        // The status layout switches between the scroll content and the empty or error states
        // reported by the presenter callbacks.
        statusLayout.bindView(scrollView);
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
                // Retry repeats the first request with the same three ids parsed below.
                presenter.getExperimentResult(nodeId, packetId, lessonId);
            }
        });
        // The parsed ids are copied into fields so that later requests and navigation use them
        // directly.
        mBossParam = GsonUtil.GsonToBean(params, BossParams.class);
        packetId = mBossParam.packetId;
        nodeId = mBossParam.nodeId;
        lessonId = mBossParam.lessonId;
        mAnswerResult = mBossParam.result;
        choices = new ArrayList<>();
        // The view is attached before the first request so the result callbacks have a target.
        presenter.attachView(this, this);
        presenter.getExperimentResult(nodeId, packetId, lessonId);
        // initView starts the rotating light and the star animations and creates the result dialog
        // before any record arrives.
        initView();

        initStar();
        rationScaleXY();
        starAlphaAnim();

        // Only a positive credits value asks for a user info refresh; a null result or zero
        // credits skips it.
        if (mAnswerResult != null && mAnswerResult.credits > 0) {
            QkSdkNoticeUp.requestUserChange();
        }
    }


    private void sendSensors() {
    }

    /**
     * Win styling: success images, the player's win badge, and the background light made visible
     * and set rotating by startAnim.
     */
    public void WinViewSplash() {
        imgResult.setBackgroundResource(R.drawable.qknat_result_success);
        imgWinMe.setVisibility(View.VISIBLE);
        imgWinBoss.setVisibility(View.INVISIBLE);
        //加载闪光动画
        ivBgLight.setVisibility(View.VISIBLE);

        ivStarBig.setBackgroundResource(R.drawable.qknat_devil_star_big_suc);
        ivStarMiddle.setBackgroundResource(R.drawable.qknat_devil_star_middle_suc);
        ivStarSmall.setBackgroundResource(R.drawable.qknat_star_small_suc);

        startAnim();
    }


    /**
     * Lose styling mirrors WinViewSplash with fail images and the boss badge, and hides the
     * background light.
     */
    public void failedViewSplash() {
        imgResult.setBackgroundResource(R.drawable.qknat_result_fail);
        imgWinBoss.setVisibility(View.VISIBLE);
        imgWinMe.setVisibility(View.INVISIBLE);


        ivStarBig.setBackgroundResource(R.drawable.qknat_star_big_fail);
        ivStarMiddle.setBackgroundResource(R.drawable.qknat_star_middle_fail);
        ivStarSmall.setBackgroundResource(R.drawable.qknat_star_small_fail);

        ivBgLight.setVisibility(View.INVISIBLE);
    }


    @OnClick({R.id.tvPkAgain, R.id.imgBack, R.id.tvQuestionDetail, R.id.tv_read_report})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Repeated clicks that ClickUtil judges too fast, using the 500 argument, return before
        // any branch runs.
        if (ClickUtil.isFastDoubleClick(500)) {
            return;
        }
        if (id == R.id.imgBack) {
            onBackPressed();
        } else if (id == R.id.tvQuestionDetail) {
            // The analysis page receives the comma-joined ids and the matching choices and opens
            // at position 0. Both stay empty until a record has been loaded.
            ARouter.getInstance().build("/qknat/wronganalysis").withString("questionIds", questioinIds)
                    .withStringArrayList("choices", (ArrayList) choices).withInt("position", 0).navigation(mContext);
        } else if (id == R.id.tv_read_report) {
            StudyCenterProtocol.protocolGoActivity(this, QUtils.getWebViewUrl("" + "&source=速力试炼"), 0);
        } else if (id == R.id.tvPkAgain) {
            // mBossParam is null when the page was opened without params.
            if (mBossParam == null) {
                return;
            }
            // Type 4 simply closes. Type 5 shows the result dialog only in state 8, and any other
            // type or state ignores the click.
            if (mBossParam.type == 4) {
                finish();
            } else if (mBossParam.type == 5) {
                if (mBossParam.state == 8) {
                    showResultDialog();
                }
            }
        }
    }

    /**
     * Picks one of four dialog layouts from the star count: below 1 is fail (0), exactly 3 is
     * success (1), otherwise 3 when star beats highest, else 2. Example: star 2 and highest 1 give
     * type 3; star 2 and highest 2 give type 2. A null result shows nothing.
     */
    private void showResultDialog() {
        if (mAnswerResult == null) {
            return;
        }
        // The sound follows isWin, which for type 5 state 8 is star > 0, so it agrees with the
        // star < 1 fail branch below.
        playResultMusic(isWin);
        if (mAnswerResult.star < 1){
            resultDialog.setResultType(0);
            resultDialog.updateUIFromFail();
        }else {
            if (mAnswerResult.star == 3){//胜利
                resultDialog.setResultType(1);
                resultDialog.updateUIFromChallengeSuccess(mAnswerResult.star, String.valueOf(mAnswerResult.credits), mBossParam.isLastPoint);
            }else {//继续挑战
                if(mAnswerResult.star > mAnswerResult.highest){
                    resultDialog.setResultType(3);
                    resultDialog.updateUIFromBeyondLastTime(mAnswerResult.star, String.valueOf(mAnswerResult.credits), mBossParam.isLastPoint);
                } else {
                    resultDialog.setResultType(2);
                    resultDialog.updateUIFromKeepTrying(mAnswerResult.star, mBossParam.isLastPoint);
                }
            }
        }
        resultDialog.show();
    }

    /**
     * Plays the success or fail asset through the shared AVPlayerSound instance; finish resets
     * that player.
     */
    private void playResultMusic(boolean isSuccess) {
        String resPath = null;
        if (isSuccess) {
            resPath = "music/sdkmod/nat/ability_challenge/challenge_success.mp3";
        } else {
            resPath = "music/sdkmod/nat/ability_challenge/challenge_fail.mp3";
        }
        AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource(resPath));
    }

    /**
     * Reopens the challenge question page for the same node, then closes this page without posting
     * the next-node event.
     */
    private void reTryQues() {
        ARouter.getInstance().build("/qknat/bossquestion")
                .withString("nodeId", nodeId).navigation(mContext);
        finishActivity(false);
    }

    /**
     * When needNext is true, EvNextClassNode is posted with this nodeId before finishing. finish
     * still runs notifyBossVoice and the sound reset either way.
     */
    private void finishActivity(boolean needNext) {
        if(needNext){
            RxBus.getDefault().post(new EvNextClassNode(nodeId));
        }
        finish();
    }

    /**
     * Rebuilds choices and questioinIds from the answers in order. Example: qids 11, 12, 13 give
     * "11,12,13" plus three choices. Null or empty data leaves an empty string and an empty list.
     */
    private void refreshQuestionIds(List<AnswerItemW> data) {
        choices.clear();
        questioinIds = "";
        if (data != null && !data.isEmpty()) {
            // The first id seeds the builder so that commas only go between ids.
            StringBuilder sb = new StringBuilder(data.get(0).qid);
            choices.add(data.get(0).choice);
            for (int i = 1; i < data.size(); i++) {
                sb.append(",").append(data.get(i).qid);
                choices.add(data.get(i).choice);
            }
            questioinIds = sb.toString();
        }
    }

    private void initView() {
        this.initStar();
        this.starAlphaAnim();
        this.rationScaleXY();
        this.startAnim();
        initDialog();
    }

    /**
     * Reuses an existing dialog but installs a fresh listener on each call. Next-point handlers
     * close with the next-node event, retry handlers reopen the question page, and return or close
     * handlers close without the event. onBeyondLastTimeReturn is the exception: it also posts the
     * event.
     */
    private void initDialog() {
        if(resultDialog == null){
            resultDialog = new NatChallengeSubjectResultDialog(mContext);
        }
        resultDialog.setChallengePageButtonListener(new NatChallengeSubjectResultDialog.SimpleChallengePageButtonClickAdapter() {
            @Override
            protected void onKeepTryingNextPoint(View view) {
                super.onKeepTryingNextPoint(view);
                resultDialog.dismiss();
                finishActivity(true);
            }

            @Override
            protected void onKeepTryingRetry(View view) {
                super.onKeepTryingRetry(view);
                reTryQues();
                resultDialog.dismiss();
            }

            @Override
            protected void onBeyondLastTimeNextPoint(View view) {
                super.onBeyondLastTimeNextPoint(view);
                resultDialog.dismiss();
                finishActivity(true);
            }

            @Override
            protected void onKeepTryingLeftReturn(View view) {
                super.onKeepTryingLeftReturn(view);
                finishActivity(false);
                resultDialog.dismiss();
            }

            @Override
            protected void onFailLeftReturn(View view) {
                super.onFailLeftReturn(view);
                finishActivity(false);
                resultDialog.dismiss();
            }

            @Override
            protected void onFailRetry(View view) {
                super.onFailRetry(view);
                reTryQues();
                resultDialog.dismiss();
            }

            @Override
            protected void onBeyondLastTimeReturn(View view) {
                super.onBeyondLastTimeReturn(view);
                finishActivity(true);
                resultDialog.dismiss();
            }

            @Override
            protected void onBeyondLastTimeRetry(View view) {
                super.onBeyondLastTimeRetry(view);
                reTryQues();
                resultDialog.dismiss();
            }

            @Override
            protected void onSuccessNextPoint(View view) {
                super.onSuccessNextPoint(view);
                resultDialog.dismiss();
                finishActivity(true);
            }

            @Override
            protected void onSuccessClose(View view) {
                super.onSuccessClose(view);
                resultDialog.dismiss();
                finishActivity(false);
            }
        });
    }

    /**
     * Sets the avatars, the win or lose styling and the button states once a record is loaded. It
     * reads mBossParam directly, so it relies on init having parsed params.
     */
    private void updateView() {
        User mUser = UserInfoCache.getInstance().getUser();
        GlideUtils.loadAvatar(mContext, mUser.onpic, R.drawable.qkbse_avatar_default, imgAvatarMe);

        // Type 4, or a subType equal to "50", shows the devil head avatar; everything else shows
        // the generic boss avatar.
        if (mBossParam.type == 4 || TextUtils.equals(mBossParam.subType, String.valueOf(50))) {
            imgAvatarBoss.setImageResource(R.drawable.qknat_icon_map_warrior_devil_head);
        } else {
            imgAvatarBoss.setImageResource(R.drawable.qknat_boss_avatar);
        }

        if (isWin) {
            WinViewSplash();
        } else {
            failedViewSplash();
        }

        // Type 4 offers the next button only on a win. Type 5 state 8 uses setButtonNormal, and
        // state 9 hides the next and report buttons, leaving only the detail button.
        if (mBossParam.type == 4) {
            if (isWin) {
                tvPkAgain.setVisibility(View.VISIBLE);
                tvPkAgain.setText("进入秘境");
                tvQuestionDetail.setTextColor(Color.parseColor("#6ED56C"));
            } else {
                tvPkAgain.setVisibility(View.GONE);
                tvQuestionDetail.setTextColor(Color.WHITE);
                tvQuestionDetail.setBackgroundResource(R.drawable.qkcom_bg_task_result);
            }
        } else if (mBossParam.type == 5) {
            if (mBossParam.state == 8) {
                setButtonNormal();
            } else if (mBossParam.state == 9) {
                tvQuestionDetail.setVisibility(View.VISIBLE);
                tvQuestionDetail.setTextColor(Color.WHITE);
                tvQuestionDetail.setBackgroundResource(R.drawable.qkcom_bg_task_result);


                tvPkAgain.setVisibility(View.GONE);
                tvReadReport.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Acts only when sdata and bdata are both non-empty and the same size; otherwise isWin, the
     * list and the view stay as they were. isWin must be computed before updateView reads it.
     */
    private void initAnswers(RecordBean record) {
        if (record != null && record.answer != null && !AppUtil.isEmptyColls(record.answer.sdata) && !AppUtil.isEmptyColls(record.answer.bdata) && record.answer.sdata.size() == record.answer.bdata.size()) {
            isWin = checkIsWin(record);
            refreshQuestionIds(record.answer.sdata);
            taskAdapter = new NatExperimentResultAdapter(mContext, record);
            listView.setAdapter(taskAdapter);
            updateView();
        }
    }

    /**
     * Type 4 wins only if no answer has isright "0". In state 8, with packetId and lessonId
     * present, it also stores the challenge state: time 0 on a win, the current time on a loss.
     * Type 5 state 8 wins when star > 0 and then posts EvClassDayStudyComp. Every other case
     * returns true.
     */
    private boolean checkIsWin(RecordBean data) {
        boolean isWin = true;
        if (mBossParam.type == 4) {
            List<AnswerItemW> sdata = data.answer.sdata;
            for (AnswerItemW answerItemW : sdata) {
                if (TextUtils.equals(answerItemW.isright, "0")) {//答错结束作战
                    isWin = false;
                    break;
                }
            }

            if (mBossParam.state == 8 && !TextUtils.isEmpty(packetId) && !TextUtils.isEmpty(lessonId)) {
                if (isWin) {
                    StudyDbFactory.getInstance().getDao(WarriorRoadStudyDao.class)
                            .saveChallengeStateSync(UserInfoCache.getInstance().getCurrUid(), packetId, lessonId, 0L, 0);
                } else {
                    StudyDbFactory.getInstance().getDao(WarriorRoadStudyDao.class)
                            .saveChallengeStateSync(UserInfoCache.getInstance().getCurrUid(), packetId, lessonId, System.currentTimeMillis(), 0);
                }
            }
        } else if (mBossParam.type == 5 ) {
            if (mBossParam.state == 8) {
                // With no result, type 5 state 8 counts as a loss.
                isWin = mAnswerResult != null && mAnswerResult.star > 0;
                if(isWin){
                    RxBus.getDefault().post(new EvClassDayStudyComp());
                }
            } else if (mBossParam.state == 9) {
            }
        }
        return isWin;
    }
    /**
     * Shows the next-step button and switches the detail button to the qknat background.
     */
    public void setButtonNormal() {
        tvPkAgain.setVisibility(View.VISIBLE);
        tvPkAgain.setText("下一步");
        tvQuestionDetail.setTextColor(Color.WHITE);
        tvQuestionDetail.setBackgroundResource(R.drawable.qknat_bg_task_result_a);
    }
    /**
     * The stars start fully transparent before the star animators run.
     */
    private void initStar() {
        ivStarBig.setAlpha(0.0f);
        ivStarMiddle.setAlpha(0.0f);
        ivStarSmall.setAlpha(0.0f);
    }

    /**
     * Turns the background light once every 8000 ms around its centre at a steady speed; a repeat
     * count of -1 makes it repeat without end. clearAnimation first drops any earlier rotation.
     */
    private void startAnim() {
        RotateAnimation ani = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        ani.setInterpolator(new LinearInterpolator());//动画效果
        ani.setDuration(8000);//动画时间
        ani.setRepeatCount(-1);   //动画的反复次数
        ani.setFillAfter(true);//设置为true，动画转化结束后被应用
        ani.setStartOffset(10);//执行前的等待时间
        ivBgLight.clearAnimation();
        ivBgLight.setAnimation(ani);

    }

    /**
     * Cancels any star animators stored from an earlier call, removing the middle star's
     * listeners, before creating new ones, so that two sets do not drive the same views.
     */
    private void rationScaleXY() {
        if (circleAnim != null) {
            circleAnim.cancel();
        }
        if (starMiddleAlpha != null) {
            starMiddleAlpha.removeAllListeners();
            starMiddleAlpha.cancel();
        }
        //组合动画
        starMiddleAlpha = ExampleAnimUtil.starMiddle(ivStarMiddle, 1000);
        circleAnim = ExampleAnimUtil.starLargeSmall(ivStarBig, ivStarSmall, 1000);
        // The big and small star set starts 500 ms after the middle star animator, which starts at
        // once.
        circleAnim.setStartDelay(500);
        circleAnim.start();
        starMiddleAlpha.start();
    }

    /**
     * Starts the same star animators as rationScaleXY but does not cancel earlier ones first; the
     * fields simply take the new instances.
     */
    private void starAlphaAnim() {
        starMiddleAlpha = ExampleAnimUtil.starMiddle(ivStarMiddle, 1000);
        circleAnim = ExampleAnimUtil.starLargeSmall(ivStarBig, ivStarSmall, 1000);
        circleAnim.setStartDelay(500);
        circleAnim.start();
        starMiddleAlpha.start();
    }

    @Override
    public void onGetExperimentResultSuc(StudyRecordBean result) {
        if (result == null || result.record == null) {
            statusLayout.showEmpty();
        } else {
            statusLayout.showSuccess();
            initAnswers(result.record);
        }
    }

    @Override
    public void onGetExperimentFail() {
        statusLayout.showError();
    }

    @Override
    public void onGetExperimentEmp() {
        statusLayout.showEmpty();
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onBackPressed() {
        // After the default back handling, notifyMapLocation posts EvClassDayStudyComp for type 4
        // in state 8.
        super.onBackPressed();
        notifyMapLocation();
    }

    @Override
    public void finish() {
        // The dialog, retry and next-node paths all end here, so the bus event and the sound reset
        // apply to each of them.
        notifyBossVoice();
        AVPlayerSound.getInstance().reset();
        super.finish();
    }

    private void notifyBossVoice() {
        // isWin is checked first, so a page opened without params, where isWin stays false, never
        // reads the null mBossParam.
        if(isWin && mBossParam.type == 5 && mBossParam.state == 8){
            RxBus.getDefault().post(new EvMathDevilFailRefresh(true));
        }
    }

    private void notifyMapLocation() {
        // mBossParam stays null when the page was opened without params
        if(mBossParam != null && mBossParam.type == 4 && mBossParam.state == 8){
            RxBus.getDefault().post(new EvClassDayStudyComp());
        }
    }

    @Override
    public String getFuncName() {
        return null;
    }
}
