/*
 * Builds the injector behind RnActivityComponent for 24 activities. For each activity, initialize
 * creates a factory-backed Provider of its presenter, a BaseQkActivity members injector that takes
 * that provider, and an activity-typed injector that delegates to it. Each inject method then
 * calls the matching activity injector, so all wiring happens once in the constructor and an
 * inject is only a field read and a call. Instances come only from Builder.build, which requires
 * an ActivityModule.
 */
package com.garrora.qingke.sdkmod.rn.injector;

import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity_MembersInjector;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkmod.rn.ui.ai.RnAiAnswerActivity;
import com.garrora.qingke.sdkmod.rn.ui.ai.presenter.RnAiAnswerPresenter;
import com.garrora.qingke.sdkmod.rn.ui.ai.presenter.RnAiAnswerPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiClassRoomActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiCourseRewardActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiMedalListActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiTrainingAnimActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiTrainingQuestionActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiTrainingResultActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAssistantActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnMedalDetailActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnWorldOutLookActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiAssistantPresenter;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiAssistantPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiClassRoomPresenter;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiClassRoomPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiCourseRewardPresenter;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiCourseRewardPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiMathTrainingResultPresenter;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiMathTrainingResultPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiMedalDetailPresenter;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiMedalDetailPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiMedalListPresenter;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiMedalListPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiTrainingAnimPresenter;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiTrainingAnimPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiTrainingQuestionPresenter;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiTrainingQuestionPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnWorldOutlookPresenter;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnWorldOutlookPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.ailive.activity.RnLiveAICourseActivity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.activity.RnLiveSettlementRankingActivity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.presenter.RnLiveAICoursePresenter;
import com.garrora.qingke.sdkmod.rn.ui.ailive.presenter.RnLiveAICoursePresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.ailive.presenter.RnLiveSettlementRankingPresenter;
import com.garrora.qingke.sdkmod.rn.ui.ailive.presenter.RnLiveSettlementRankingPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.common.activity.RnPreviewActivity;
import com.garrora.qingke.sdkmod.rn.ui.common.activity.RnSyncPractiseActivity;
import com.garrora.qingke.sdkmod.rn.ui.common.presenter.RnPreviewPresenter;
import com.garrora.qingke.sdkmod.rn.ui.common.presenter.RnPreviewPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.common.presenter.RnSyncPractisePresenter;
import com.garrora.qingke.sdkmod.rn.ui.common.presenter.RnSyncPractisePresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.mistake.activity.RnQueCorrectActivity;
import com.garrora.qingke.sdkmod.rn.ui.mistake.presenter.RnQueCorrectPresenter;
import com.garrora.qingke.sdkmod.rn.ui.mistake.presenter.RnQueCorrectPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.pract.activity.RnPractiseQueActivity;
import com.garrora.qingke.sdkmod.rn.ui.pract.activity.RnPractiseResultActivity;
import com.garrora.qingke.sdkmod.rn.ui.pract.presenter.RnPractiseQuePresenter;
import com.garrora.qingke.sdkmod.rn.ui.pract.presenter.RnPractiseQuePresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.pract.presenter.RnPractiseResultPresenter;
import com.garrora.qingke.sdkmod.rn.ui.pract.presenter.RnPractiseResultPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.suyan.activity.RnCourseWareActivity;
import com.garrora.qingke.sdkmod.rn.ui.suyan.activity.RnWareReasonActivity;
import com.garrora.qingke.sdkmod.rn.ui.suyan.presenter.RnCourseWarePresenter;
import com.garrora.qingke.sdkmod.rn.ui.suyan.presenter.RnCourseWarePresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.suyan.presenter.RnWareReasonPresenter;
import com.garrora.qingke.sdkmod.rn.ui.suyan.presenter.RnWareReasonPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingAnimActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingChallengeActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingQuestionActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingResultActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingUnitActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.presenter.RnMathTrainingAnimPresenter;
import com.garrora.qingke.sdkmod.rn.ui.training.presenter.RnMathTrainingAnimPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.training.presenter.RnMathTrainingChallengePresenter;
import com.garrora.qingke.sdkmod.rn.ui.training.presenter.RnMathTrainingChallengePresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.training.presenter.RnMathTrainingQuestionPresenter;
import com.garrora.qingke.sdkmod.rn.ui.training.presenter.RnMathTrainingQuestionPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.training.presenter.RnMathTrainingResultPresenter;
import com.garrora.qingke.sdkmod.rn.ui.training.presenter.RnMathTrainingResultPresenter_Factory;
import com.garrora.qingke.sdkmod.rn.ui.training.presenter.RnMathTrainingUnitPresenter;
import com.garrora.qingke.sdkmod.rn.ui.training.presenter.RnMathTrainingUnitPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Wires each activity to its presenter through BaseQkActivity's member injector.
 * The activity classes add no injected members of their own.
 */
public final class DaggerRnActivityComponent implements RnActivityComponent {
  /**
   * Presenter source for RnAssistantActivity, whose name lacks the Ai that this presenter's name
   * has; only baseQkActivityMembersInjector reads it.
   */
  private Provider<RnAiAssistantPresenter> rnAiAssistantPresenterProvider;

  /**
   * Index 0 has no suffix; the numbered injectors follow the order of initialize, so the suffix
   * alone does not name the activity.
   */
  private MembersInjector<BaseQkActivity<RnAiAssistantPresenter>> baseQkActivityMembersInjector;

  /**
   * Feeds baseQkActivityMembersInjector1 and through it RnAiTrainingAnimActivity.
   */
  private Provider<RnAiTrainingAnimPresenter> rnAiTrainingAnimPresenterProvider;

  /**
   * Index 1; its only reader is rnAiTrainingAnimActivityMembersInjector.
   */
  private MembersInjector<BaseQkActivity<RnAiTrainingAnimPresenter>> baseQkActivityMembersInjector1;

  /**
   * Feeds injector 2 for RnAiTrainingQuestionActivity.
   */
  private Provider<RnAiTrainingQuestionPresenter> rnAiTrainingQuestionPresenterProvider;

  /**
   * Index 2; its only reader is rnAiTrainingQuestionActivityMembersInjector.
   */
  private MembersInjector<BaseQkActivity<RnAiTrainingQuestionPresenter>> baseQkActivityMembersInjector2;

  /**
   * Serves RnAiTrainingResultActivity, not RnMathTrainingResultActivity, which uses
   * rnMathTrainingResultPresenterProvider at index 11.
   */
  private Provider<RnAiMathTrainingResultPresenter> rnAiMathTrainingResultPresenterProvider;

  /**
   * Index 3; it stays paired with RnAiTrainingResultActivity, so renaming either class means
   * checking this pairing in initialize.
   */
  private MembersInjector<BaseQkActivity<RnAiMathTrainingResultPresenter>> baseQkActivityMembersInjector3;

  /**
   * Feeds injector 4 for RnAiClassRoomActivity.
   */
  private Provider<RnAiClassRoomPresenter> rnAiClassRoomPresenterProvider;

  /**
   * Index 4; its only reader is rnAiClassRoomActivityMembersInjector.
   */
  private MembersInjector<BaseQkActivity<RnAiClassRoomPresenter>> baseQkActivityMembersInjector4;

  /**
   * Feeds injector 5 for RnAiCourseRewardActivity.
   */
  private Provider<RnAiCourseRewardPresenter> rnAiCourseRewardPresenterProvider;

  /**
   * Index 5; its only reader is rnAiCourseRewardActivityMembersInjector.
   */
  private MembersInjector<BaseQkActivity<RnAiCourseRewardPresenter>> baseQkActivityMembersInjector5;

  /**
   * Feeds injector 6 for RnAiMedalListActivity.
   */
  private Provider<RnAiMedalListPresenter> rnAiMedalListPresenterProvider;

  /**
   * Index 6; its only reader is rnAiMedalListActivityMembersInjector.
   */
  private MembersInjector<BaseQkActivity<RnAiMedalListPresenter>> baseQkActivityMembersInjector6;

  /**
   * Serves RnMedalDetailActivity, whose name drops the Ai that this presenter carries.
   */
  private Provider<RnAiMedalDetailPresenter> rnAiMedalDetailPresenterProvider;

  /**
   * Index 7; its only reader is rnMedalDetailActivityMembersInjector.
   */
  private MembersInjector<BaseQkActivity<RnAiMedalDetailPresenter>> baseQkActivityMembersInjector7;

  /**
   * Serves RnWorldOutLookActivity; the activity name has a capital L and the presenter name does
   * not.
   */
  private Provider<RnWorldOutlookPresenter> rnWorldOutlookPresenterProvider;

  /**
   * Index 8; its only reader is rnWorldOutLookActivityMembersInjector.
   */
  private MembersInjector<BaseQkActivity<RnWorldOutlookPresenter>> baseQkActivityMembersInjector8;

  /**
   * First of the math training group at indices 9 to 13, serving RnMathTrainingAnimActivity.
   */
  private Provider<RnMathTrainingAnimPresenter> rnMathTrainingAnimPresenterProvider;

  /**
   * Index 9; its only reader is rnMathTrainingAnimActivityMembersInjector.
   */
  private MembersInjector<BaseQkActivity<RnMathTrainingAnimPresenter>> baseQkActivityMembersInjector9;

  /**
   * Index 10, serving RnMathTrainingQuestionActivity.
   */
  private Provider<RnMathTrainingQuestionPresenter> rnMathTrainingQuestionPresenterProvider;

  /**
   * Typed on BaseQkActivity with this presenter as the type argument; only
   * RnMathTrainingQuestionActivity reaches it.
   */
  private MembersInjector<BaseQkActivity<RnMathTrainingQuestionPresenter>> baseQkActivityMembersInjector10;

  /**
   * Index 11, serving RnMathTrainingResultActivity; it is separate from the Ai math result
   * presenter at index 3.
   */
  private Provider<RnMathTrainingResultPresenter> rnMathTrainingResultPresenterProvider;

  /**
   * Only RnMathTrainingResultActivity reaches it, through
   * rnMathTrainingResultActivityMembersInjector.
   */
  private MembersInjector<BaseQkActivity<RnMathTrainingResultPresenter>> baseQkActivityMembersInjector11;

  /**
   * Index 12, serving RnMathTrainingChallengeActivity.
   */
  private Provider<RnMathTrainingChallengePresenter> rnMathTrainingChallengePresenterProvider;

  /**
   * Only RnMathTrainingChallengeActivity reaches it.
   */
  private MembersInjector<BaseQkActivity<RnMathTrainingChallengePresenter>> baseQkActivityMembersInjector12;

  /**
   * Index 13, serving RnMathTrainingUnitActivity, the last of the math training group.
   */
  private Provider<RnMathTrainingUnitPresenter> rnMathTrainingUnitPresenterProvider;

  /**
   * Only RnMathTrainingUnitActivity reaches it.
   */
  private MembersInjector<BaseQkActivity<RnMathTrainingUnitPresenter>> baseQkActivityMembersInjector13;

  /**
   * Index 14, serving RnPractiseResultActivity.
   */
  private Provider<RnPractiseResultPresenter> rnPractiseResultPresenterProvider;

  /**
   * Only RnPractiseResultActivity reaches it.
   */
  private MembersInjector<BaseQkActivity<RnPractiseResultPresenter>> baseQkActivityMembersInjector14;

  /**
   * Index 15, serving RnPractiseQueActivity.
   */
  private Provider<RnPractiseQuePresenter> rnPractiseQuePresenterProvider;

  /**
   * Only RnPractiseQueActivity reaches it.
   */
  private MembersInjector<BaseQkActivity<RnPractiseQuePresenter>> baseQkActivityMembersInjector15;

  /**
   * Index 16, serving RnQueCorrectActivity.
   */
  private Provider<RnQueCorrectPresenter> rnQueCorrectPresenterProvider;

  /**
   * Only RnQueCorrectActivity reaches it.
   */
  private MembersInjector<BaseQkActivity<RnQueCorrectPresenter>> baseQkActivityMembersInjector16;

  /**
   * Index 17, serving RnSyncPractiseActivity.
   */
  private Provider<RnSyncPractisePresenter> rnSyncPractisePresenterProvider;

  /**
   * Only RnSyncPractiseActivity reaches it.
   */
  private MembersInjector<BaseQkActivity<RnSyncPractisePresenter>> baseQkActivityMembersInjector17;

  /**
   * Index 18, serving RnPreviewActivity.
   */
  private Provider<RnPreviewPresenter> rnPreviewPresenterProvider;

  /**
   * Only RnPreviewActivity reaches it.
   */
  private MembersInjector<BaseQkActivity<RnPreviewPresenter>> baseQkActivityMembersInjector18;

  /**
   * Index 19, serving RnLiveAICourseActivity.
   */
  private Provider<RnLiveAICoursePresenter> rnLiveAICoursePresenterProvider;

  /**
   * Only RnLiveAICourseActivity reaches it.
   */
  private MembersInjector<BaseQkActivity<RnLiveAICoursePresenter>> baseQkActivityMembersInjector19;

  /**
   * Index 20, serving RnLiveSettlementRankingActivity.
   */
  private Provider<RnLiveSettlementRankingPresenter> rnLiveSettlementRankingPresenterProvider;

  /**
   * Only RnLiveSettlementRankingActivity reaches it.
   */
  private MembersInjector<BaseQkActivity<RnLiveSettlementRankingPresenter>> baseQkActivityMembersInjector20;

  /**
   * Index 21, serving RnWareReasonActivity.
   */
  private Provider<RnWareReasonPresenter> rnWareReasonPresenterProvider;

  /**
   * Only RnWareReasonActivity reaches it.
   */
  private MembersInjector<BaseQkActivity<RnWareReasonPresenter>> baseQkActivityMembersInjector21;

  /**
   * Index 22, serving RnCourseWareActivity.
   */
  private Provider<RnCourseWarePresenter> rnCourseWarePresenterProvider;

  /**
   * Only RnCourseWareActivity reaches it.
   */
  private MembersInjector<BaseQkActivity<RnCourseWarePresenter>> baseQkActivityMembersInjector22;

  /**
   * Index 23, the last pair, serving RnAiAnswerActivity.
   */
  private Provider<RnAiAnswerPresenter> rnAiAnswerPresenterProvider;

  /**
   * Only RnAiAnswerActivity reaches it.
   */
  private MembersInjector<BaseQkActivity<RnAiAnswerPresenter>> baseQkActivityMembersInjector23;

  /**
   * Activity-typed view of baseQkActivityMembersInjector; it adds no injection step, so
   * RnAssistantActivity receives exactly what that injector sets.
   */
  private MembersInjector<RnAssistantActivity> rnAssistantActivityMembersInjector;

  private MembersInjector<RnAiTrainingAnimActivity> rnAiTrainingAnimActivityMembersInjector;

  private MembersInjector<RnAiTrainingQuestionActivity> rnAiTrainingQuestionActivityMembersInjector;

  /**
   * Wraps injector 3, so RnAiTrainingResultActivity gets an RnAiMathTrainingResultPresenter.
   */
  private MembersInjector<RnAiTrainingResultActivity> rnAiTrainingResultActivityMembersInjector;

  private MembersInjector<RnAiClassRoomActivity> rnAiClassRoomActivityMembersInjector;

  private MembersInjector<RnAiCourseRewardActivity> rnAiCourseRewardActivityMembersInjector;

  private MembersInjector<RnAiMedalListActivity> rnAiMedalListActivityMembersInjector;

  /**
   * Wraps injector 7, the medal detail presenter.
   */
  private MembersInjector<RnMedalDetailActivity> rnMedalDetailActivityMembersInjector;

  /**
   * Wraps injector 8, the world outlook presenter.
   */
  private MembersInjector<RnWorldOutLookActivity> rnWorldOutLookActivityMembersInjector;

  private MembersInjector<RnMathTrainingAnimActivity> rnMathTrainingAnimActivityMembersInjector;

  private MembersInjector<RnMathTrainingQuestionActivity> rnMathTrainingQuestionActivityMembersInjector;

  /**
   * Wraps injector 11, not injector 3; the two result activities use different presenters.
   */
  private MembersInjector<RnMathTrainingResultActivity> rnMathTrainingResultActivityMembersInjector;

  private MembersInjector<RnMathTrainingChallengeActivity> rnMathTrainingChallengeActivityMembersInjector;

  private MembersInjector<RnMathTrainingUnitActivity> rnMathTrainingUnitActivityMembersInjector;

  private MembersInjector<RnPractiseResultActivity> rnPractiseResultActivityMembersInjector;

  private MembersInjector<RnPractiseQueActivity> rnPractiseQueActivityMembersInjector;

  private MembersInjector<RnQueCorrectActivity> rnQueCorrectActivityMembersInjector;

  private MembersInjector<RnSyncPractiseActivity> rnSyncPractiseActivityMembersInjector;

  private MembersInjector<RnPreviewActivity> rnPreviewActivityMembersInjector;

  private MembersInjector<RnLiveAICourseActivity> rnLiveAICourseActivityMembersInjector;

  private MembersInjector<RnLiveSettlementRankingActivity> rnLiveSettlementRankingActivityMembersInjector;

  private MembersInjector<RnWareReasonActivity> rnWareReasonActivityMembersInjector;

  private MembersInjector<RnCourseWareActivity> rnCourseWareActivityMembersInjector;

  /**
   * Wraps injector 23, the last one set in initialize.
   */
  private MembersInjector<RnAiAnswerActivity> rnAiAnswerActivityMembersInjector;

  /**
   * Instances come only from Builder.build, which has already checked the module.
   */
  private DaggerRnActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The only way to get a Builder, since its constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor. Each presenter provider is assigned before the injector that
   * captures it, and each base injector before the activity injector that wraps it; reordering
   * would pass a still-null field into a create or delegatingTo call.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Presenters get no member injection of their own, hence the no-op injectors.
    this.rnAiAssistantPresenterProvider =
        RnAiAssistantPresenter_Factory.create(MembersInjectors.<RnAiAssistantPresenter>noOp());
    // The no-op passed first adds no injection step beyond the presenter; the providers are
    // unscoped factories, so each injection builds a new presenter rather than reusing one.
    this.baseQkActivityMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnAiAssistantPresenterProvider);

    // The same two steps repeat for every remaining index, with only the presenter type changing.
    this.rnAiTrainingAnimPresenterProvider =
        RnAiTrainingAnimPresenter_Factory.create(MembersInjectors.<RnAiTrainingAnimPresenter>noOp());
    this.baseQkActivityMembersInjector1 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnAiTrainingAnimPresenterProvider);

    this.rnAiTrainingQuestionPresenterProvider =
        RnAiTrainingQuestionPresenter_Factory.create(MembersInjectors.<RnAiTrainingQuestionPresenter>noOp());
    this.baseQkActivityMembersInjector2 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnAiTrainingQuestionPresenterProvider);

    // Index 3 uses the Ai math result presenter; its activity is RnAiTrainingResultActivity.
    this.rnAiMathTrainingResultPresenterProvider =
        RnAiMathTrainingResultPresenter_Factory.create(MembersInjectors.<RnAiMathTrainingResultPresenter>noOp());
    this.baseQkActivityMembersInjector3 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnAiMathTrainingResultPresenterProvider);

    this.rnAiClassRoomPresenterProvider =
        RnAiClassRoomPresenter_Factory.create(MembersInjectors.<RnAiClassRoomPresenter>noOp());
    this.baseQkActivityMembersInjector4 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnAiClassRoomPresenterProvider);

    this.rnAiCourseRewardPresenterProvider =
        RnAiCourseRewardPresenter_Factory.create(MembersInjectors.<RnAiCourseRewardPresenter>noOp());
    this.baseQkActivityMembersInjector5 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnAiCourseRewardPresenterProvider);

    this.rnAiMedalListPresenterProvider =
        RnAiMedalListPresenter_Factory.create(MembersInjectors.<RnAiMedalListPresenter>noOp());
    this.baseQkActivityMembersInjector6 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnAiMedalListPresenterProvider);

    // Index 7 serves RnMedalDetailActivity.
    this.rnAiMedalDetailPresenterProvider =
        RnAiMedalDetailPresenter_Factory.create(MembersInjectors.<RnAiMedalDetailPresenter>noOp());
    this.baseQkActivityMembersInjector7 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnAiMedalDetailPresenterProvider);

    this.rnWorldOutlookPresenterProvider =
        RnWorldOutlookPresenter_Factory.create(MembersInjectors.<RnWorldOutlookPresenter>noOp());
    this.baseQkActivityMembersInjector8 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnWorldOutlookPresenterProvider);

    // The math training group starts here, at index 9.
    this.rnMathTrainingAnimPresenterProvider =
        RnMathTrainingAnimPresenter_Factory.create(MembersInjectors.<RnMathTrainingAnimPresenter>noOp());
    this.baseQkActivityMembersInjector9 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnMathTrainingAnimPresenterProvider);

    this.rnMathTrainingQuestionPresenterProvider =
        RnMathTrainingQuestionPresenter_Factory.create(MembersInjectors.<RnMathTrainingQuestionPresenter>noOp());
    this.baseQkActivityMembersInjector10 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnMathTrainingQuestionPresenterProvider);

    // Index 11 is the plain math result presenter, for RnMathTrainingResultActivity.
    this.rnMathTrainingResultPresenterProvider =
        RnMathTrainingResultPresenter_Factory.create(MembersInjectors.<RnMathTrainingResultPresenter>noOp());
    this.baseQkActivityMembersInjector11 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnMathTrainingResultPresenterProvider);

    this.rnMathTrainingChallengePresenterProvider =
        RnMathTrainingChallengePresenter_Factory.create(MembersInjectors.<RnMathTrainingChallengePresenter>noOp());
    this.baseQkActivityMembersInjector12 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnMathTrainingChallengePresenterProvider);

    this.rnMathTrainingUnitPresenterProvider =
        RnMathTrainingUnitPresenter_Factory.create(MembersInjectors.<RnMathTrainingUnitPresenter>noOp());
    this.baseQkActivityMembersInjector13 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnMathTrainingUnitPresenterProvider);

    this.rnPractiseResultPresenterProvider =
        RnPractiseResultPresenter_Factory.create(MembersInjectors.<RnPractiseResultPresenter>noOp());
    this.baseQkActivityMembersInjector14 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnPractiseResultPresenterProvider);

    this.rnPractiseQuePresenterProvider =
        RnPractiseQuePresenter_Factory.create(MembersInjectors.<RnPractiseQuePresenter>noOp());
    this.baseQkActivityMembersInjector15 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnPractiseQuePresenterProvider);

    this.rnQueCorrectPresenterProvider =
        RnQueCorrectPresenter_Factory.create(MembersInjectors.<RnQueCorrectPresenter>noOp());
    this.baseQkActivityMembersInjector16 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnQueCorrectPresenterProvider);

    this.rnSyncPractisePresenterProvider =
        RnSyncPractisePresenter_Factory.create(MembersInjectors.<RnSyncPractisePresenter>noOp());
    this.baseQkActivityMembersInjector17 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnSyncPractisePresenterProvider);

    this.rnPreviewPresenterProvider =
        RnPreviewPresenter_Factory.create(MembersInjectors.<RnPreviewPresenter>noOp());
    this.baseQkActivityMembersInjector18 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnPreviewPresenterProvider);

    this.rnLiveAICoursePresenterProvider =
        RnLiveAICoursePresenter_Factory.create(MembersInjectors.<RnLiveAICoursePresenter>noOp());
    this.baseQkActivityMembersInjector19 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnLiveAICoursePresenterProvider);

    this.rnLiveSettlementRankingPresenterProvider =
        RnLiveSettlementRankingPresenter_Factory.create(MembersInjectors.<RnLiveSettlementRankingPresenter>noOp());
    this.baseQkActivityMembersInjector20 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnLiveSettlementRankingPresenterProvider);

    this.rnWareReasonPresenterProvider =
        RnWareReasonPresenter_Factory.create(MembersInjectors.<RnWareReasonPresenter>noOp());
    this.baseQkActivityMembersInjector21 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnWareReasonPresenterProvider);

    this.rnCourseWarePresenterProvider =
        RnCourseWarePresenter_Factory.create(MembersInjectors.<RnCourseWarePresenter>noOp());
    this.baseQkActivityMembersInjector22 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnCourseWarePresenterProvider);

    // The last pair; a new activity would add its provider and base injector after this one and
    // its delegating injector below.
    this.rnAiAnswerPresenterProvider =
        RnAiAnswerPresenter_Factory.create(MembersInjectors.<RnAiAnswerPresenter>noOp());
    this.baseQkActivityMembersInjector23 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), rnAiAnswerPresenterProvider);

    // delegatingTo casts the base injector to the activity type, so each call passes straight
    // through to it.
    this.rnAssistantActivityMembersInjector =
        MembersInjectors.<RnAssistantActivity>delegatingTo(baseQkActivityMembersInjector);
    this.rnAiTrainingAnimActivityMembersInjector =
        MembersInjectors.<RnAiTrainingAnimActivity>delegatingTo(baseQkActivityMembersInjector1);
    this.rnAiTrainingQuestionActivityMembersInjector =
        MembersInjectors.<RnAiTrainingQuestionActivity>delegatingTo(baseQkActivityMembersInjector2);
    // RnAiTrainingResultActivity takes injector 3.
    this.rnAiTrainingResultActivityMembersInjector =
        MembersInjectors.<RnAiTrainingResultActivity>delegatingTo(baseQkActivityMembersInjector3);
    this.rnAiClassRoomActivityMembersInjector =
        MembersInjectors.<RnAiClassRoomActivity>delegatingTo(baseQkActivityMembersInjector4);
    this.rnAiCourseRewardActivityMembersInjector =
        MembersInjectors.<RnAiCourseRewardActivity>delegatingTo(baseQkActivityMembersInjector5);
    this.rnAiMedalListActivityMembersInjector =
        MembersInjectors.<RnAiMedalListActivity>delegatingTo(baseQkActivityMembersInjector6);
    // RnMedalDetailActivity takes injector 7.
    this.rnMedalDetailActivityMembersInjector =
        MembersInjectors.<RnMedalDetailActivity>delegatingTo(baseQkActivityMembersInjector7);
    this.rnWorldOutLookActivityMembersInjector =
        MembersInjectors.<RnWorldOutLookActivity>delegatingTo(baseQkActivityMembersInjector8);
    this.rnMathTrainingAnimActivityMembersInjector =
        MembersInjectors.<RnMathTrainingAnimActivity>delegatingTo(baseQkActivityMembersInjector9);
    this.rnMathTrainingQuestionActivityMembersInjector =
        MembersInjectors.<RnMathTrainingQuestionActivity>delegatingTo(baseQkActivityMembersInjector10);
    // RnMathTrainingResultActivity takes injector 11.
    this.rnMathTrainingResultActivityMembersInjector =
        MembersInjectors.<RnMathTrainingResultActivity>delegatingTo(baseQkActivityMembersInjector11);
    this.rnMathTrainingChallengeActivityMembersInjector =
        MembersInjectors.<RnMathTrainingChallengeActivity>delegatingTo(baseQkActivityMembersInjector12);
    this.rnMathTrainingUnitActivityMembersInjector =
        MembersInjectors.<RnMathTrainingUnitActivity>delegatingTo(baseQkActivityMembersInjector13);
    this.rnPractiseResultActivityMembersInjector =
        MembersInjectors.<RnPractiseResultActivity>delegatingTo(baseQkActivityMembersInjector14);
    this.rnPractiseQueActivityMembersInjector =
        MembersInjectors.<RnPractiseQueActivity>delegatingTo(baseQkActivityMembersInjector15);
    this.rnQueCorrectActivityMembersInjector =
        MembersInjectors.<RnQueCorrectActivity>delegatingTo(baseQkActivityMembersInjector16);
    this.rnSyncPractiseActivityMembersInjector =
        MembersInjectors.<RnSyncPractiseActivity>delegatingTo(baseQkActivityMembersInjector17);
    this.rnPreviewActivityMembersInjector =
        MembersInjectors.<RnPreviewActivity>delegatingTo(baseQkActivityMembersInjector18);
    this.rnLiveAICourseActivityMembersInjector =
        MembersInjectors.<RnLiveAICourseActivity>delegatingTo(baseQkActivityMembersInjector19);
    this.rnLiveSettlementRankingActivityMembersInjector =
        MembersInjectors.<RnLiveSettlementRankingActivity>delegatingTo(baseQkActivityMembersInjector20);
    this.rnWareReasonActivityMembersInjector =
        MembersInjectors.<RnWareReasonActivity>delegatingTo(baseQkActivityMembersInjector21);
    this.rnCourseWareActivityMembersInjector =
        MembersInjectors.<RnCourseWareActivity>delegatingTo(baseQkActivityMembersInjector22);
    this.rnAiAnswerActivityMembersInjector =
        MembersInjectors.<RnAiAnswerActivity>delegatingTo(baseQkActivityMembersInjector23);
  }

  /**
   * Fills RnAssistantActivity with an RnAiAssistantPresenter, via injector 0.
   */
  @Override
  public void inject(RnAssistantActivity activity) {
    rnAssistantActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnAiTrainingAnimActivity activity) {
    // Gives the activity a new RnAiTrainingAnimPresenter from provider 1.
    rnAiTrainingAnimActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnAiTrainingQuestionActivity activity) {
    // Gives the activity a new RnAiTrainingQuestionPresenter from provider 2.
    rnAiTrainingQuestionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnAiTrainingResultActivity activity) {
    // Injects an RnAiMathTrainingResultPresenter, the index 3 pairing.
    rnAiTrainingResultActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnAiClassRoomActivity activity) {
    // Gives the activity a new RnAiClassRoomPresenter.
    rnAiClassRoomActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnAiCourseRewardActivity activity) {
    // Gives the activity a new RnAiCourseRewardPresenter.
    rnAiCourseRewardActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnAiMedalListActivity activity) {
    // Gives the activity a new RnAiMedalListPresenter.
    rnAiMedalListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnMedalDetailActivity activity) {
    // Injects an RnAiMedalDetailPresenter, the index 7 pairing.
    rnMedalDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnWorldOutLookActivity activity) {
    // Injects an RnWorldOutlookPresenter, the index 8 pairing.
    rnWorldOutLookActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnMathTrainingAnimActivity activity) {
    // Gives the activity a new RnMathTrainingAnimPresenter.
    rnMathTrainingAnimActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnMathTrainingQuestionActivity activity) {
    // Gives the activity a new RnMathTrainingQuestionPresenter.
    rnMathTrainingQuestionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnMathTrainingResultActivity activity) {
    // Injects an RnMathTrainingResultPresenter, distinct from the Ai result overload above.
    rnMathTrainingResultActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnMathTrainingChallengeActivity activity) {
    // Gives the activity a new RnMathTrainingChallengePresenter.
    rnMathTrainingChallengeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnMathTrainingUnitActivity activity) {
    // Gives the activity a new RnMathTrainingUnitPresenter.
    rnMathTrainingUnitActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnPractiseResultActivity activity) {
    // Gives the activity a new RnPractiseResultPresenter.
    rnPractiseResultActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnPractiseQueActivity activity) {
    // Gives the activity a new RnPractiseQuePresenter.
    rnPractiseQueActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnQueCorrectActivity activity) {
    // Gives the activity a new RnQueCorrectPresenter.
    rnQueCorrectActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnSyncPractiseActivity activity) {
    // Gives the activity a new RnSyncPractisePresenter.
    rnSyncPractiseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnPreviewActivity activity) {
    // Gives the activity a new RnPreviewPresenter.
    rnPreviewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnLiveAICourseActivity activity) {
    // Gives the activity a new RnLiveAICoursePresenter.
    rnLiveAICourseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnLiveSettlementRankingActivity activity) {
    // Gives the activity a new RnLiveSettlementRankingPresenter.
    rnLiveSettlementRankingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnWareReasonActivity activity) {
    // Gives the activity a new RnWareReasonPresenter.
    rnWareReasonActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnCourseWareActivity activity) {
    // Gives the activity a new RnCourseWarePresenter.
    rnCourseWareActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RnAiAnswerActivity activity) {
    // Gives the activity a new RnAiAnswerPresenter from the last provider.
    rnAiAnswerActivityMembersInjector.injectMembers(activity);
  }

  /**
   * activityModule must be called with a non-null module before build.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private Builder() {}

    /**
     * Fails fast if activityModule was never set.
     */
    public RnActivityComponent build() {
      // The check runs at build time, so a missing module fails here and not at the first inject.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      return new DaggerRnActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null is rejected at once with a NullPointerException that names the parameter; the
      // method returns this for chaining.
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }
  }
}

