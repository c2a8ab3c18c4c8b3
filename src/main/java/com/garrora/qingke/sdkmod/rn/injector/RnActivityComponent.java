/*
 * Dagger component that injects the RN module's activities with the bindings from ActivityModule,
 * with one inject method for each concrete activity class. Dagger builds DaggerRnActivityComponent
 * from this interface. An activity builds one of these, passes itself to ActivityModule and calls
 * inject on itself. Bindings marked @PerActivity are shared only within a single component
 * instance, so each activity that builds its own component gets its own copies.
 */
package com.garrora.qingke.sdkmod.rn.injector;

import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.injector.scoped.PerActivity;
import com.garrora.qingke.sdkmod.rn.ui.ai.RnAiAnswerActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiClassRoomActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiCourseRewardActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiMedalListActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiTrainingAnimActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiTrainingQuestionActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiTrainingResultActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAssistantActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnMedalDetailActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnWorldOutLookActivity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.activity.RnLiveAICourseActivity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.activity.RnLiveSettlementRankingActivity;
import com.garrora.qingke.sdkmod.rn.ui.common.activity.RnPreviewActivity;
import com.garrora.qingke.sdkmod.rn.ui.common.activity.RnSyncPractiseActivity;
import com.garrora.qingke.sdkmod.rn.ui.mistake.activity.RnQueCorrectActivity;
import com.garrora.qingke.sdkmod.rn.ui.pract.activity.RnPractiseQueActivity;
import com.garrora.qingke.sdkmod.rn.ui.pract.activity.RnPractiseResultActivity;
import com.garrora.qingke.sdkmod.rn.ui.suyan.activity.RnCourseWareActivity;
import com.garrora.qingke.sdkmod.rn.ui.suyan.activity.RnWareReasonActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingAnimActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingChallengeActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingQuestionActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingResultActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingUnitActivity;

import dagger.Component;

/**
 * Dagger matches inject methods on the exact declared type. A new activity whose fields need
 * injection must get its own method here, because a method taking a supertype would not fill
 * fields declared in the subclass.
 */
@PerActivity
@Component(modules = ActivityModule.class)
public interface RnActivityComponent {
    //智能助手
    void inject(RnAssistantActivity activity);

    //ai视频
    void inject(RnAiTrainingAnimActivity activity);

    //ai做题
    void inject(RnAiTrainingQuestionActivity activity);

    //ai 结算
    void inject(RnAiTrainingResultActivity activity);

    //AI动画
    void inject(RnAiClassRoomActivity activity);

    //AI 奖励
    void inject(RnAiCourseRewardActivity activity);

    //勋章列表
    void inject(RnAiMedalListActivity activity);

    //勋章详情
    void inject(RnMedalDetailActivity activity);

    //视界听说
    void inject(RnWorldOutLookActivity activity);



    void inject(RnMathTrainingAnimActivity activity);

    void inject(RnMathTrainingQuestionActivity activity);

    void inject(RnMathTrainingResultActivity activity);

    void inject(RnMathTrainingChallengeActivity activity);

    void inject(RnMathTrainingUnitActivity activity);

    void inject(RnPractiseResultActivity activity);

    void inject(RnPractiseQueActivity activity);

    void inject(RnQueCorrectActivity activity);

    void inject(RnSyncPractiseActivity activity);

    void inject(RnPreviewActivity activity);

    /**
     * Activities from several feature packages share this one component, and therefore the same
     * ActivityModule bindings.
     */
    void inject(RnLiveAICourseActivity activity);

    void inject(RnLiveSettlementRankingActivity activity);

    void inject(RnWareReasonActivity activity);

    void inject(RnCourseWareActivity activity);

    /**
     * RnAiAnswerActivity.initInjector calls this after building a fresh component for each call.
     */
    void inject(RnAiAnswerActivity activity);
}
