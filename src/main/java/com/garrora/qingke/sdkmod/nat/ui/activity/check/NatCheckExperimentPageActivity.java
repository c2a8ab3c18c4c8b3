/*
 * Shows a trial-check screen in the flcontent frame and picks its first step from the launch
 * extras type, charmState and starsNum. The presenter is attached in init, fetches data and
 * answers through the View callbacks. Generated paper leads to a dialog-data request, dialog data
 * leads to the pre-challenge fragment or a route to another screen, and a failure closes the
 * screen. Fragment listener callbacks then route to a challenge screen or close. Closing goes
 * through the overridden finish, which turns off transition animations.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.check;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvNextClassNode;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.check.CheckExperimentContract;
import com.garrora.qingke.sdkmod.nat.entity.TaskStar;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionActivityComponent;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.check.NatCheckExperimentPresenter;
import com.garrora.qingke.sdkmod.nat.ui.fragment.check.NatPreChallengeFragment;
import com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra.NatChallengeResultFragment;

import java.util.List;

/**
 * @Description : 实验课 试炼检测弹窗
 */
@Route(path = "/qknat/checkexperiment")
public class NatCheckExperimentPageActivity extends BaseQkActivity<NatCheckExperimentPresenter>
        implements NatPreChallengeFragment.ActionListener, NatChallengeResultFragment.ActionListener , CheckExperimentContract.View {

    /**
     * 1:巅峰试炼 2:试炼
     * BrainCheck=1,
     * Charm=2
     */
    @Autowired(name = "type", required = true)
    int type;
    /**
     * 当前关卡
     */
    @Autowired(name = "nodeId")
    String nodeId;
    /**
     * 课程id
     */
    @Autowired(name = "lessonId")
    String lessonId;
    /**
     * 该小节目前星数
     */
    @Autowired(name = "starsNum", required = true)
    int starsNum;
    /**
     * 极速试炼来源
     */
    @Autowired(name = "speedSource")
    String speedSource;
    /**
     * 为"2"时直接显示三星的结果页
     */
    @Autowired(name = "charmState")
    String charmState;


    @Override
    protected int initContentView() {
        return R.layout.qkcom_activity_check_experiment;
    }

    @Override
    public void initInjector() {
        DaggerQuestionActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected void init() {
        presenter.attachView(this,this);

        // Type 2 with charmState "2" shows the three-star result at once. Type 2 with fewer than 3
        // stars first asks for paper data for nodeId. Type 2 with 3 or more stars requests
        // nothing, so the frame stays empty. Any other type fetches dialog data by lessonId
        // straight away.
        if (type==2){
            if (TextUtils.equals(charmState,"2")){//试炼直接显示结果页
                showCharmThreeStar();
            }else {
                if (starsNum<3){
                    // On success the presenter calls onGeneratePaperS, which only then fetches
                    // dialog data, so the dialog follows paper generation.
                    presenter.getExampleData(nodeId);
                }
            }
        }else {
            presenter.getCheckDialogData(type,lessonId);
        }

    }

    private void showCharmThreeStar(){
        // Adds the result fragment with a star count of 3 into the content frame.
        NatChallengeResultFragment.addToActivity(this, R.id.flcontent, 3, false);
    }
    /**
     * 进入试炼前页面
     */
    public void showPreChallenge(List<TaskStar> defaultTaskStars, int type) {
        // The last TaskStar in the list is the one used; an empty list throws
        // IndexOutOfBoundsException.
        TaskStar taskStar = defaultTaskStars.get(defaultTaskStars.size() - 1);
        // Type 3 routes to the boss pre-challenge screen, passing the star count under the key
        // "starNum", and closes this one. Other types add the pre-challenge fragment in place.
        if (type == 3) {
            ARouter.getInstance().build("/qknat/challbosspre")
                    .withString("nodeId", nodeId)
                    .withString("speedSource", speedSource)
                    .withInt("starNum", starsNum)
                    .withParcelable("taskStar", taskStar)
                    .navigation(mContext);
            finish();
        } else {
            NatPreChallengeFragment.addToActivity(this, R.id.flcontent, starsNum, taskStar, type);
        }
    }

    @Override
    public void onGetDialogDataSuc(List<TaskStar> taskStars) {
        // The launch type is passed along, so the type 3 branch of showPreChallenge is reached
        // only when the screen was opened with type 3.
        showPreChallenge(taskStars,type);
    }

    @Override
    public void onGetDialogDataFail(String msg) {
        MessageToast.showToast(msg);
        finish();
    }

    @Override
    public void onGeneratePaperS(List<Question> questions) {
        // The returned questions are not read here; success only triggers the dialog-data request.
        presenter.getCheckDialogData(type,lessonId);
    }

    @Override
    public void onGeneratePaperF() {
        finish();
    }

    @Override
    public void onGeneratePaperNoQuestion() {//老师没出题，给三星
        // When no questions come back, a reward of 3 stars is posted for nodeId with "2", and the
        // three-star result is then shown locally.
        presenter.postExperimentReward(nodeId,"2",3);
        showCharmThreeStar();
    }

    @Override
    public String getFuncName() {
        return "数学-试炼检测弹窗";
    }

    @Override
    public void onBackPressed() {
        // Back goes straight to the overridden finish instead of the default back handling.
        finish();
    }

    @Override
    public void onGoChallenge(int type) {
        // 1 routes to the brains screen and 2 to the charm screen, both with nodeId. Any other
        // value does nothing and the screen stays open.
        switch (type) {
            case 1:
                ARouter.getInstance()
                        .build("/qknat/brains")
                        .withString("nodeId",nodeId)
                        .navigation(mContext);
                finish();

                break;
            case 2: // 试炼
                ARouter.getInstance().build("/qknat/charm")
                        .withString("nodeId", nodeId)
                        .navigation(mContext);
                finish();
                break;
        }
    }


    @Override
    public void onRetryClick() {}

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onExitClick() {
        finish();
    }

    @Override
    public void onNextClick() {
        // This screen is closed before EvNextClassNode carrying nodeId goes out on RxBus, so
        // subscribers react after the close has been requested.
        finish();
        RxBus.getDefault().post(new EvNextClassNode(nodeId));
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both enter and exit animations makes the close instant; this must follow
        // super.finish to apply to this transition.
        overridePendingTransition(0,0);
    }
}
