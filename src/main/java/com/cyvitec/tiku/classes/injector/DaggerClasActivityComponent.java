/*
 * Wires the objects that the classes-feature screens depend on. The service APIs (user, study and
 * class) are built from a Retrofit that comes from the application component. Presenter factories
 * fill each presenter's API fields, and each screen gets a members injector that sets its
 * presenter through the BaseQkActivity level. The Builder must receive both an ActivityModule and
 * an ApplicationComponent before build. The constructor then runs initialize and initializeRest in
 * that order, because the second reads providers the first creates. After that, each inject method
 * applies one ready-made chain to the activity instance it is given.
 */
package com.cyvitec.tiku.classes.injector;

import com.cyvitec.tiku.classes.ClassesModuleActivity;
import com.cyvitec.tiku.classes.api.ClassServiceApi;
import com.cyvitec.tiku.classes.api.ClassServiceApi_Factory;
import com.cyvitec.tiku.classes.ui.activity.ClassesCompleteActivity;
import com.cyvitec.tiku.classes.ui.activity.ClassesGuideActivity;
import com.cyvitec.tiku.classes.ui.activity.ClassesPlanGiftResultActivity;
import com.cyvitec.tiku.classes.ui.activity.MapLiveOpenRewardActivity;
import com.cyvitec.tiku.classes.ui.activity.ModifyStudyPlanActivity;
import com.cyvitec.tiku.classes.ui.activity.MyClassesActivity;
import com.cyvitec.tiku.classes.ui.activity.MyClassesActivity_MembersInjector;
import com.cyvitec.tiku.classes.ui.activity.MyTrainingClassActivity;
import com.cyvitec.tiku.classes.ui.activity.PlanRewardActivity;
import com.cyvitec.tiku.classes.ui.activity.StudyPlanActivity;
import com.cyvitec.tiku.classes.ui.activity.TeamBeInvitedActivity;
import com.cyvitec.tiku.classes.ui.activity.TeamInviteClassmateActivity;
import com.cyvitec.tiku.classes.ui.activity.TeamSearchClassmateActivity;
import com.cyvitec.tiku.classes.ui.activity.TrainingCampClockResultActivity;
import com.cyvitec.tiku.classes.ui.activity.TurnResultActivity;
import com.cyvitec.tiku.classes.ui.activity.TurnTableActivity;
import com.cyvitec.tiku.classes.ui.activity.dailytasks.DailyTasksActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesCoursePlanListActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesMakeStudyPlanActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesMakeStudyPlanActivity_MembersInjector;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesManagePlanActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesPlanOtherawardsActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesStudyPlanListActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesStudyPlanListActivity_MembersInjector;
import com.cyvitec.tiku.classes.ui.activity.plan.SelectPlanRemindActivity;
import com.cyvitec.tiku.classes.ui.adapter.ClassesCompleteAdapter;
import com.cyvitec.tiku.classes.ui.adapter.ClassesGuideAdapter;
import com.cyvitec.tiku.classes.ui.adapter.TeamBeInvitedAdapter;
import com.cyvitec.tiku.classes.ui.adapter.TeamInviteClassmateAdapter;
import com.cyvitec.tiku.classes.ui.adapter.dailytasks.DailyTasksAdapter;
import com.cyvitec.tiku.classes.ui.presenter.ClassesCompletePresenter;
import com.cyvitec.tiku.classes.ui.presenter.ClassesCompletePresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.ClassesCompletePresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.ClassesCoursePlanListPresenter;
import com.cyvitec.tiku.classes.ui.presenter.ClassesCoursePlanListPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.ClassesCoursePlanListPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.ClassesGuidePresenter;
import com.cyvitec.tiku.classes.ui.presenter.ClassesGuidePresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.ClassesGuidePresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.ClassesManagePlanPresenter;
import com.cyvitec.tiku.classes.ui.presenter.ClassesManagePlanPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.ClassesManagePlanPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.ClassesStudyPlanListPresenter;
import com.cyvitec.tiku.classes.ui.presenter.ClassesStudyPlanListPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.ClassesStudyPlanListPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.EmptyActivityPresenter;
import com.cyvitec.tiku.classes.ui.presenter.EmptyActivityPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.MakeStudyPlanPresenter;
import com.cyvitec.tiku.classes.ui.presenter.MakeStudyPlanPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.MakeStudyPlanPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.ModifyStudyPlanPresenter;
import com.cyvitec.tiku.classes.ui.presenter.ModifyStudyPlanPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.MyClassesPresenter;
import com.cyvitec.tiku.classes.ui.presenter.MyClassesPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.MyClassesPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.MyTrainingClassPresenter;
import com.cyvitec.tiku.classes.ui.presenter.MyTrainingClassPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.MyTrainingClassPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.PlanOtherawardsPresenter;
import com.cyvitec.tiku.classes.ui.presenter.PlanOtherawardsPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.PlanOtherawardsPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.SelectPlanRemindPresenter;
import com.cyvitec.tiku.classes.ui.presenter.SelectPlanRemindPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.StudyPlanPresenter;
import com.cyvitec.tiku.classes.ui.presenter.StudyPlanPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.StudyPlanPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.TeamBeInvitedPresenter;
import com.cyvitec.tiku.classes.ui.presenter.TeamBeInvitedPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.TeamBeInvitedPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.TeamInviteClassMatePresenter;
import com.cyvitec.tiku.classes.ui.presenter.TeamInviteClassMatePresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.TeamInviteClassMatePresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.TeamSearchClassMatePresenter;
import com.cyvitec.tiku.classes.ui.presenter.TeamSearchClassMatePresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.TeamSearchClassMatePresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.TrainingCampClockResultPresenter;
import com.cyvitec.tiku.classes.ui.presenter.TrainingCampClockResultPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.TrainingCampClockResultPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.TurnTablePresenter;
import com.cyvitec.tiku.classes.ui.presenter.TurnTablePresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.TurnTablePresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.dailytasks.DailyTasksPresenter;
import com.cyvitec.tiku.classes.ui.presenter.dailytasks.DailyTasksPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.dailytasks.DailyTasksPresenter_MembersInjector;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.api.StudyServiceApi_Factory;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi_Factory;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity_MembersInjector;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Every provider and members injector below is created once, in the constructor, and then reused
 * by every inject call on this instance. Two activities injected through the same component
 * therefore share these injector objects; whether they also share the presenters or APIs those
 * injectors hand out depends on the factories, which this class does not configure.
 */
public final class DaggerClasActivityComponent implements ClasActivityComponent {
  /**
   * Root of the graph: the user, study and class service API providers are all built from this
   * one. Each get call asks the application component for a Retrofit again rather than keeping one
   * here.
   */
  private Provider<Retrofit> getRetrofitProvider;

  /**
   * Consumed by one injector only, the ClassesCompletePresenter injector, which is also the only
   * presenter injector that takes two API providers.
   */
  private Provider<UserServiceApi> userServiceApiProvider;

  /**
   * Shared by the ClassesComplete, ClassesGuide, MakeStudyPlan, MyClasses, MyTrainingClass,
   * StudyPlan, TeamBeInvited, TeamInviteClassMate, TeamSearchClassMate, TurnTable and
   * TrainingCampClockResult presenter injectors.
   */
  private Provider<StudyServiceApi> studyServiceApiProvider;

  /**
   * Fills the presenter's API fields; the presenter provider below is created with this injector,
   * so presenters it supplies arrive with those fields set.
   */
  private MembersInjector<ClassesCompletePresenter> classesCompletePresenterMembersInjector;

  private Provider<ClassesCompletePresenter> classesCompletePresenterProvider;

  /**
   * The ClassesComplete screen has three injector levels, from most general to most specific:
   * BaseQkActivity, BaseQkRyActivity and the activity itself. Only the BaseQkActivity level does
   * any work; the other two delegate to it. The same shape repeats for the other screens, with
   * BaseQkComActivity in place of BaseQkRyActivity where the screen uses that base.
   */
  private MembersInjector<BaseQkActivity<ClassesCompletePresenter>>
      baseQkActivityClassesCompleteMembersInjector;

  private MembersInjector<BaseQkRyActivity<ClassesCompletePresenter, ClassesCompleteAdapter>>
      baseQkRyActivityClassesCompleteMembersInjector;

  private MembersInjector<ClassesCompleteActivity> classesCompleteActivityMembersInjector;

  private MembersInjector<ClassesGuidePresenter> classesGuidePresenterMembersInjector;

  private Provider<ClassesGuidePresenter> classesGuidePresenterProvider;

  private MembersInjector<BaseQkActivity<ClassesGuidePresenter>>
      baseQkActivityClassesGuideMembersInjector;

  private MembersInjector<BaseQkRyActivity<ClassesGuidePresenter, ClassesGuideAdapter>>
      baseQkRyActivityClassesGuideMembersInjector;

  private MembersInjector<ClassesGuideActivity> classesGuideActivityMembersInjector;

  /**
   * Presenter behind four screens that have no presenter-specific dependencies.
   * ClassesPlanGiftResult, PlanReward, TurnResult and MapLiveOpenReward activities all end at the
   * BaseQkActivity injector built from this provider.
   */
  private Provider<EmptyActivityPresenter> emptyActivityPresenterProvider;

  private MembersInjector<BaseQkActivity<EmptyActivityPresenter>>
      baseQkActivityEmptyActivityMembersInjector;

  private MembersInjector<ClassesPlanGiftResultActivity>
      classesPlanGiftResultActivityMembersInjector;

  private Provider<ModifyStudyPlanPresenter> modifyStudyPlanPresenterProvider;

  private MembersInjector<BaseQkActivity<ModifyStudyPlanPresenter>>
      baseQkActivityModifyStudyPlanMembersInjector;

  private MembersInjector<BaseQkComActivity<ModifyStudyPlanPresenter>>
      baseQkComActivityModifyStudyPlanMembersInjector;

  private MembersInjector<ModifyStudyPlanActivity> modifyStudyPlanActivityMembersInjector;

  private MembersInjector<MakeStudyPlanPresenter> makeStudyPlanPresenterMembersInjector;

  private Provider<MakeStudyPlanPresenter> makeStudyPlanPresenterProvider;

  private MembersInjector<BaseQkActivity<MakeStudyPlanPresenter>>
      baseQkActivityMakeStudyPlanMembersInjector;

  private MembersInjector<BaseQkComActivity<MakeStudyPlanPresenter>>
      baseQkComActivityMakeStudyPlanMembersInjector;

  /**
   * Taken from the application component and read by exactly three activity injectors:
   * ClassesMakeStudyPlan, MyClasses and ClassesStudyPlanList. Because it is assigned in
   * initialize, the ClassesStudyPlanList wiring in initializeRest depends on that method running
   * first.
   */
  private Provider<SettingPrefHelper> getSettingPrefHelperProvider;

  /**
   * A real injector rather than a delegate. It first runs the BaseQkComActivity chain and then
   * fills a member of its own from the SettingPrefHelper provider. Of the activity-level
   * injectors, only this one, MyClasses and ClassesStudyPlanList are built this way.
   */
  private MembersInjector<ClassesMakeStudyPlanActivity> classesMakeStudyPlanActivityMembersInjector;

  /**
   * Created in initialize and read there by the PlanOtherawards presenter injector. It is read
   * again in initializeRest by the DailyTasks, ClassesStudyPlanList, ClassesCoursePlanList and
   * ClassesManagePlan presenter injectors, five consumers in all.
   */
  private Provider<ClassServiceApi> classServiceApiProvider;

  private MembersInjector<PlanOtherawardsPresenter> planOtherawardsPresenterMembersInjector;

  private Provider<PlanOtherawardsPresenter> planOtherawardsPresenterProvider;

  private MembersInjector<BaseQkActivity<PlanOtherawardsPresenter>>
      baseQkActivityPlanOtherawardsMembersInjector;

  private MembersInjector<BaseQkComActivity<PlanOtherawardsPresenter>>
      baseQkComActivityPlanOtherawardsMembersInjector;

  private MembersInjector<ClassesPlanOtherawardsActivity>
      classesPlanOtherawardsActivityMembersInjector;

  private Provider<SelectPlanRemindPresenter> selectPlanRemindPresenterProvider;

  private MembersInjector<BaseQkActivity<SelectPlanRemindPresenter>>
      baseQkActivitySelectPlanRemindMembersInjector;

  private MembersInjector<BaseQkComActivity<SelectPlanRemindPresenter>>
      baseQkComActivitySelectPlanRemindMembersInjector;

  private MembersInjector<SelectPlanRemindActivity> selectPlanRemindActivityMembersInjector;

  private MembersInjector<MyClassesPresenter> myClassesPresenterMembersInjector;

  private Provider<MyClassesPresenter> myClassesPresenterProvider;

  private MembersInjector<BaseQkActivity<MyClassesPresenter>> baseQkActivityMyClassesMembersInjector;

  private MembersInjector<BaseQkComActivity<MyClassesPresenter>>
      baseQkComActivityMyClassesMembersInjector;

  private MembersInjector<MyClassesActivity> myClassesActivityMembersInjector;

  private MembersInjector<MyTrainingClassPresenter> myTrainingClassPresenterMembersInjector;

  private Provider<MyTrainingClassPresenter> myTrainingClassPresenterProvider;

  private MembersInjector<BaseQkActivity<MyTrainingClassPresenter>>
      baseQkActivityMyTrainingClassMembersInjector;

  private MembersInjector<MyTrainingClassActivity> myTrainingClassActivityMembersInjector;

  /**
   * BaseQkComActivity-level wrapper around the EmptyActivityPresenter injector. PlanReward and
   * TurnResult both delegate to it.
   */
  private MembersInjector<BaseQkComActivity<EmptyActivityPresenter>>
      baseQkComActivityEmptyActivityMembersInjector;

  private MembersInjector<PlanRewardActivity> planRewardActivityMembersInjector;

  private MembersInjector<StudyPlanPresenter> studyPlanPresenterMembersInjector;

  private Provider<StudyPlanPresenter> studyPlanPresenterProvider;

  private MembersInjector<BaseQkActivity<StudyPlanPresenter>> baseQkActivityStudyPlanMembersInjector;

  private MembersInjector<BaseQkComActivity<StudyPlanPresenter>>
      baseQkComActivityStudyPlanMembersInjector;

  private MembersInjector<StudyPlanActivity> studyPlanActivityMembersInjector;

  private MembersInjector<TeamBeInvitedPresenter> teamBeInvitedPresenterMembersInjector;

  private Provider<TeamBeInvitedPresenter> teamBeInvitedPresenterProvider;

  private MembersInjector<BaseQkActivity<TeamBeInvitedPresenter>>
      baseQkActivityTeamBeInvitedMembersInjector;

  private MembersInjector<BaseQkRyActivity<TeamBeInvitedPresenter, TeamBeInvitedAdapter>>
      baseQkRyActivityTeamBeInvitedMembersInjector;

  private MembersInjector<TeamBeInvitedActivity> teamBeInvitedActivityMembersInjector;

  private MembersInjector<TeamInviteClassMatePresenter> teamInviteClassMatePresenterMembersInjector;

  private Provider<TeamInviteClassMatePresenter> teamInviteClassMatePresenterProvider;

  private MembersInjector<BaseQkActivity<TeamInviteClassMatePresenter>>
      baseQkActivityTeamInviteClassMateMembersInjector;

  private MembersInjector<BaseQkRyActivity<TeamInviteClassMatePresenter, TeamInviteClassmateAdapter>>
      baseQkRyActivityTeamInviteClassMateMembersInjector;

  private MembersInjector<TeamInviteClassmateActivity> teamInviteClassmateActivityMembersInjector;

  private MembersInjector<TeamSearchClassMatePresenter> teamSearchClassMatePresenterMembersInjector;

  private Provider<TeamSearchClassMatePresenter> teamSearchClassMatePresenterProvider;

  private MembersInjector<BaseQkActivity<TeamSearchClassMatePresenter>>
      baseQkActivityTeamSearchClassMateMembersInjector;

  private MembersInjector<BaseQkRyActivity<TeamSearchClassMatePresenter, TeamInviteClassmateAdapter>>
      baseQkRyActivityTeamSearchClassMateMembersInjector;

  private MembersInjector<TeamSearchClassmateActivity> teamSearchClassmateActivityMembersInjector;

  private MembersInjector<TurnResultActivity> turnResultActivityMembersInjector;

  private MembersInjector<TurnTablePresenter> turnTablePresenterMembersInjector;

  private Provider<TurnTablePresenter> turnTablePresenterProvider;

  private MembersInjector<BaseQkActivity<TurnTablePresenter>> baseQkActivityTurnTableMembersInjector;

  private MembersInjector<BaseQkComActivity<TurnTablePresenter>>
      baseQkComActivityTurnTableMembersInjector;

  private MembersInjector<TurnTableActivity> turnTableActivityMembersInjector;

  private MembersInjector<DailyTasksPresenter> dailyTasksPresenterMembersInjector;

  private Provider<DailyTasksPresenter> dailyTasksPresenterProvider;

  private MembersInjector<BaseQkActivity<DailyTasksPresenter>> baseQkActivityDailyTasksMembersInjector;

  private MembersInjector<BaseQkRyActivity<DailyTasksPresenter, DailyTasksAdapter>>
      baseQkRyActivityDailyTasksMembersInjector;

  private MembersInjector<DailyTasksActivity> dailyTasksActivityMembersInjector;

  private MembersInjector<TrainingCampClockResultPresenter>
      trainingCampClockResultPresenterMembersInjector;

  private Provider<TrainingCampClockResultPresenter> trainingCampClockResultPresenterProvider;

  private MembersInjector<BaseQkActivity<TrainingCampClockResultPresenter>>
      baseQkActivityTrainingCampClockResultMembersInjector;

  private MembersInjector<TrainingCampClockResultActivity>
      trainingCampClockResultActivityMembersInjector;

  /**
   * Points at the same BaseQkActivity-level EmptyActivityPresenter injector as
   * ClassesPlanGiftResult, with no BaseQkComActivity level in between.
   */
  private MembersInjector<MapLiveOpenRewardActivity> mapLiveOpenRewardActivityMembersInjector;

  private MembersInjector<ClassesStudyPlanListPresenter> classesStudyPlanListPresenterMembersInjector;

  private Provider<ClassesStudyPlanListPresenter> classesStudyPlanListPresenterProvider;

  private MembersInjector<BaseQkActivity<ClassesStudyPlanListPresenter>>
      baseQkActivityClassesStudyPlanListMembersInjector;

  private MembersInjector<BaseQkComActivity<ClassesStudyPlanListPresenter>>
      baseQkComActivityClassesStudyPlanListMembersInjector;

  private MembersInjector<ClassesStudyPlanListActivity> classesStudyPlanListActivityMembersInjector;

  private MembersInjector<ClassesCoursePlanListPresenter>
      classesCoursePlanListPresenterMembersInjector;

  private Provider<ClassesCoursePlanListPresenter> classesCoursePlanListPresenterProvider;

  private MembersInjector<BaseQkActivity<ClassesCoursePlanListPresenter>>
      baseQkActivityClassesCoursePlanListMembersInjector;

  private MembersInjector<ClassesCoursePlanListActivity>
      classesCoursePlanListActivityMembersInjector;

  private MembersInjector<ClassesManagePlanPresenter> classesManagePlanPresenterMembersInjector;

  private Provider<ClassesManagePlanPresenter> classesManagePlanPresenterProvider;

  private MembersInjector<BaseQkActivity<ClassesManagePlanPresenter>>
      baseQkActivityClassesManagePlanMembersInjector;

  private MembersInjector<ClassesManagePlanActivity> classesManagePlanActivityMembersInjector;

  /**
   * Wiring is split across two methods. initializeRest reads classServiceApiProvider,
   * studyServiceApiProvider and getSettingPrefHelperProvider, all assigned in initialize. Swapping
   * these two calls would pass null providers into the factories there.
   */
  private DaggerClasActivityComponent(Builder builder) {
    initialize(builder);
    initializeRest(builder);
  }

  /**
   * The constructor is private, so this Builder is the only way to obtain a component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Inside this method each assignment reads fields assigned above it. For example, the
   * BaseQkActivity injector for a screen needs that screen's presenter provider, which in turn
   * needs the presenter's members injector. A line cannot move above the field it reads, or it
   * would capture null.
   */
  private void initialize(final Builder builder) {

    // The field initializer copies builder.applicationComponent when this anonymous factory is
    // created, during construction. Setter calls made on the same builder after build do not reach
    // this component.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Retrofit get() {
            Retrofit retrofit = applicationComponent.getRetrofit();
            // A null Retrofit from the application component fails here, when a Retrofit is
            // requested. build only checks that the application component was supplied, not what
            // it returns.
            if (retrofit == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return retrofit;
          }
        };

    // The API factories take the Retrofit provider rather than a Retrofit, so nothing is fetched
    // from the application component at this point.
    this.userServiceApiProvider = UserServiceApi_Factory.create(getRetrofitProvider);

    this.studyServiceApiProvider = StudyServiceApi_Factory.create(getRetrofitProvider);

    // The first argument is the injector applied for the presenter's superclass; noOp means
    // nothing is injected at that level. The two API providers then fill the presenter's own
    // fields.
    this.classesCompletePresenterMembersInjector =
        ClassesCompletePresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            userServiceApiProvider,
            studyServiceApiProvider);

    // Presenters with no injected fields of their own (EmptyActivity, ModifyStudyPlan and
    // SelectPlanRemind) get a noOp injector here instead of a members injector.
    this.classesCompletePresenterProvider =
        ClassesCompletePresenter_Factory.create(classesCompletePresenterMembersInjector);

    // The level that does the work for this screen: it fills the BaseQkActivity members from the
    // presenter provider, with noOp for anything above BaseQkActivity.
    this.baseQkActivityClassesCompleteMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), classesCompletePresenterProvider);

    // delegatingTo reuses the parent injector as it is. Injecting at the BaseQkRyActivity level
    // therefore fills only what the BaseQkActivity injector fills.
    this.baseQkRyActivityClassesCompleteMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityClassesCompleteMembersInjector);

    // Trace for inject(ClassesCompleteActivity): this delegate passes to the BaseQkRyActivity
    // delegate, then to the BaseQkActivity injector. That asks the presenter provider for a
    // ClassesCompletePresenter, whose UserServiceApi and StudyServiceApi fields are filled from
    // providers that each pull a Retrofit from the application component.
    this.classesCompleteActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityClassesCompleteMembersInjector);

    // The Guide presenter needs only StudyServiceApi, so its injector takes one API provider.
    this.classesGuidePresenterMembersInjector =
        ClassesGuidePresenter_MembersInjector.create(
            MembersInjectors.noOp(), studyServiceApiProvider);

    this.classesGuidePresenterProvider =
        ClassesGuidePresenter_Factory.create(classesGuidePresenterMembersInjector);

    this.baseQkActivityClassesGuideMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), classesGuidePresenterProvider);

    this.baseQkRyActivityClassesGuideMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityClassesGuideMembersInjector);

    this.classesGuideActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityClassesGuideMembersInjector);

    // EmptyActivityPresenter has no injected fields, so its factory gets a noOp injector in place
    // of a members injector.
    this.emptyActivityPresenterProvider =
        EmptyActivityPresenter_Factory.create(MembersInjectors.noOp());

    this.baseQkActivityEmptyActivityMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), emptyActivityPresenterProvider);

    // Skips the BaseQkComActivity level and points straight at the BaseQkActivity-level injector.
    // The outcome is the same, since that level would only delegate.
    this.classesPlanGiftResultActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityEmptyActivityMembersInjector);

    // The presenter factory gets noOp, so the ModifyStudyPlan screen still has its presenter set
    // by the chain below, but that presenter receives no service API.
    this.modifyStudyPlanPresenterProvider =
        ModifyStudyPlanPresenter_Factory.create(MembersInjectors.noOp());

    this.baseQkActivityModifyStudyPlanMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), modifyStudyPlanPresenterProvider);

    this.baseQkComActivityModifyStudyPlanMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityModifyStudyPlanMembersInjector);

    this.modifyStudyPlanActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkComActivityModifyStudyPlanMembersInjector);

    this.makeStudyPlanPresenterMembersInjector =
        MakeStudyPlanPresenter_MembersInjector.create(
            MembersInjectors.noOp(), studyServiceApiProvider);

    this.makeStudyPlanPresenterProvider =
        MakeStudyPlanPresenter_Factory.create(makeStudyPlanPresenterMembersInjector);

    // Only the BaseQkActivity and BaseQkComActivity levels are built here for MakeStudyPlan. The
    // activity-level injector is assigned further down, after the SettingPrefHelper provider it
    // also needs.
    this.baseQkActivityMakeStudyPlanMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), makeStudyPlanPresenterProvider);

    this.baseQkComActivityMakeStudyPlanMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMakeStudyPlanMembersInjector);

    // Same pattern as the Retrofit factory above: it captures the application component at
    // construction and throws if that component returns null.
    this.getSettingPrefHelperProvider =
        new Factory<SettingPrefHelper>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SettingPrefHelper get() {
            SettingPrefHelper settingPrefHelper = applicationComponent.getSettingPrefHelper();
            if (settingPrefHelper == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return settingPrefHelper;
          }
        };

    // Two-stage injector. The BaseQkComActivity chain goes in as the superclass injector, so the
    // presenter is set first, and then the SettingPrefHelper member is filled. Both arguments must
    // already be assigned, which they are just above.
    this.classesMakeStudyPlanActivityMembersInjector =
        ClassesMakeStudyPlanActivity_MembersInjector.create(
            baseQkComActivityMakeStudyPlanMembersInjector, getSettingPrefHelperProvider);

    // Built from the same Retrofit provider as the other two APIs. It is placed before its first
    // consumer, the PlanOtherawards presenter injector, and before initializeRest runs.
    this.classServiceApiProvider = ClassServiceApi_Factory.create(getRetrofitProvider);

    // Unlike most presenters in this method, PlanOtherawards is fed ClassServiceApi rather than
    // StudyServiceApi.
    this.planOtherawardsPresenterMembersInjector =
        PlanOtherawardsPresenter_MembersInjector.create(
            MembersInjectors.noOp(), classServiceApiProvider);

    this.planOtherawardsPresenterProvider =
        PlanOtherawardsPresenter_Factory.create(planOtherawardsPresenterMembersInjector);

    this.baseQkActivityPlanOtherawardsMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), planOtherawardsPresenterProvider);

    this.baseQkComActivityPlanOtherawardsMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityPlanOtherawardsMembersInjector);

    this.classesPlanOtherawardsActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkComActivityPlanOtherawardsMembersInjector);

    // The SelectPlanRemind presenter has no injected fields, so its factory gets noOp.
    this.selectPlanRemindPresenterProvider =
        SelectPlanRemindPresenter_Factory.create(MembersInjectors.noOp());

    this.baseQkActivitySelectPlanRemindMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), selectPlanRemindPresenterProvider);

    this.baseQkComActivitySelectPlanRemindMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivitySelectPlanRemindMembersInjector);

    this.selectPlanRemindActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkComActivitySelectPlanRemindMembersInjector);

    this.myClassesPresenterMembersInjector =
        MyClassesPresenter_MembersInjector.create(
            MembersInjectors.noOp(), studyServiceApiProvider);

    this.myClassesPresenterProvider =
        MyClassesPresenter_Factory.create(myClassesPresenterMembersInjector);

    this.baseQkActivityMyClassesMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), myClassesPresenterProvider);

    this.baseQkComActivityMyClassesMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMyClassesMembersInjector);

    // Same two-stage shape as ClassesMakeStudyPlanActivity: the presenter comes through the
    // BaseQkComActivity chain, then the SettingPrefHelper member is filled.
    this.myClassesActivityMembersInjector =
        MyClassesActivity_MembersInjector.create(
            baseQkComActivityMyClassesMembersInjector, getSettingPrefHelperProvider);

    this.myTrainingClassPresenterMembersInjector =
        MyTrainingClassPresenter_MembersInjector.create(
            MembersInjectors.noOp(), studyServiceApiProvider);

    this.myTrainingClassPresenterProvider =
        MyTrainingClassPresenter_Factory.create(myTrainingClassPresenterMembersInjector);

    this.baseQkActivityMyTrainingClassMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), myTrainingClassPresenterProvider);

    // Goes straight to the BaseQkActivity level; no BaseQkComActivity or BaseQkRyActivity injector
    // exists for this presenter.
    this.myTrainingClassActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMyTrainingClassMembersInjector);

    // Must stay below the BaseQkActivity-level EmptyActivityPresenter injector it wraps, which is
    // assigned earlier in this method.
    this.baseQkComActivityEmptyActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityEmptyActivityMembersInjector);

    // PlanReward goes through the BaseQkComActivity-level EmptyActivityPresenter wrapper, so its
    // presenter is an EmptyActivityPresenter with no API fields.
    this.planRewardActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkComActivityEmptyActivityMembersInjector);

    this.studyPlanPresenterMembersInjector =
        StudyPlanPresenter_MembersInjector.create(
            MembersInjectors.noOp(), studyServiceApiProvider);

    this.studyPlanPresenterProvider =
        StudyPlanPresenter_Factory.create(studyPlanPresenterMembersInjector);

    this.baseQkActivityStudyPlanMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), studyPlanPresenterProvider);

    this.baseQkComActivityStudyPlanMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityStudyPlanMembersInjector);

    this.studyPlanActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkComActivityStudyPlanMembersInjector);

    this.teamBeInvitedPresenterMembersInjector =
        TeamBeInvitedPresenter_MembersInjector.create(
            MembersInjectors.noOp(), studyServiceApiProvider);

    this.teamBeInvitedPresenterProvider =
        TeamBeInvitedPresenter_Factory.create(teamBeInvitedPresenterMembersInjector);

    this.baseQkActivityTeamBeInvitedMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), teamBeInvitedPresenterProvider);

    this.baseQkRyActivityTeamBeInvitedMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityTeamBeInvitedMembersInjector);

    this.teamBeInvitedActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityTeamBeInvitedMembersInjector);

    this.teamInviteClassMatePresenterMembersInjector =
        TeamInviteClassMatePresenter_MembersInjector.create(
            MembersInjectors.noOp(), studyServiceApiProvider);

    this.teamInviteClassMatePresenterProvider =
        TeamInviteClassMatePresenter_Factory.create(teamInviteClassMatePresenterMembersInjector);

    this.baseQkActivityTeamInviteClassMateMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), teamInviteClassMatePresenterProvider);

    this.baseQkRyActivityTeamInviteClassMateMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityTeamInviteClassMateMembersInjector);

    this.teamInviteClassmateActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityTeamInviteClassMateMembersInjector);

    this.teamSearchClassMatePresenterMembersInjector =
        TeamSearchClassMatePresenter_MembersInjector.create(
            MembersInjectors.noOp(), studyServiceApiProvider);

    this.teamSearchClassMatePresenterProvider =
        TeamSearchClassMatePresenter_Factory.create(teamSearchClassMatePresenterMembersInjector);

    this.baseQkActivityTeamSearchClassMateMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), teamSearchClassMatePresenterProvider);

    this.baseQkRyActivityTeamSearchClassMateMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityTeamSearchClassMateMembersInjector);

    this.teamSearchClassmateActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityTeamSearchClassMateMembersInjector);

    // TurnResult shares the EmptyActivityPresenter BaseQkComActivity wrapper with PlanReward
    // rather than using the TurnTable presenter built next.
    this.turnResultActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkComActivityEmptyActivityMembersInjector);

    // The TurnTable chain follows the usual three-level pattern, with StudyServiceApi as the
    // presenter's only injected API.
    this.turnTablePresenterMembersInjector =
        TurnTablePresenter_MembersInjector.create(
            MembersInjectors.noOp(), studyServiceApiProvider);

    this.turnTablePresenterProvider =
        TurnTablePresenter_Factory.create(turnTablePresenterMembersInjector);

    this.baseQkActivityTurnTableMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), turnTablePresenterProvider);

    this.baseQkComActivityTurnTableMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityTurnTableMembersInjector);

    this.turnTableActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkComActivityTurnTableMembersInjector);
  }

  /**
   * Continues initialize and relies on it having run first: it reads classServiceApiProvider,
   * studyServiceApiProvider and getSettingPrefHelperProvider, and assigns no provider that
   * initialize needs.
   */
  private void initializeRest(final Builder builder) {
    // The DailyTasks presenter is fed ClassServiceApi, like the three plan-list and manage-plan
    // presenters below.
    this.dailyTasksPresenterMembersInjector =
        DailyTasksPresenter_MembersInjector.create(
            MembersInjectors.noOp(), classServiceApiProvider);

    this.dailyTasksPresenterProvider =
        DailyTasksPresenter_Factory.create(dailyTasksPresenterMembersInjector);

    this.baseQkActivityDailyTasksMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), dailyTasksPresenterProvider);

    this.baseQkRyActivityDailyTasksMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityDailyTasksMembersInjector);

    this.dailyTasksActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityDailyTasksMembersInjector);

    this.trainingCampClockResultPresenterMembersInjector =
        TrainingCampClockResultPresenter_MembersInjector.create(
            MembersInjectors.noOp(), studyServiceApiProvider);

    this.trainingCampClockResultPresenterProvider =
        TrainingCampClockResultPresenter_Factory.create(
            trainingCampClockResultPresenterMembersInjector);

    this.baseQkActivityTrainingCampClockResultMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), trainingCampClockResultPresenterProvider);

    // Goes straight to the BaseQkActivity level; there is no intermediate wrapper for
    // TrainingCampClockResult.
    this.trainingCampClockResultActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityTrainingCampClockResultMembersInjector);

    // Reuses the EmptyActivityPresenter injector from initialize, the same object that
    // ClassesPlanGiftResult uses.
    this.mapLiveOpenRewardActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityEmptyActivityMembersInjector);

    this.classesStudyPlanListPresenterMembersInjector =
        ClassesStudyPlanListPresenter_MembersInjector.create(
            MembersInjectors.noOp(), classServiceApiProvider);

    this.classesStudyPlanListPresenterProvider =
        ClassesStudyPlanListPresenter_Factory.create(classesStudyPlanListPresenterMembersInjector);

    this.baseQkActivityClassesStudyPlanListMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), classesStudyPlanListPresenterProvider);

    this.baseQkComActivityClassesStudyPlanListMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityClassesStudyPlanListMembersInjector);

    // The third two-stage activity injector. It needs getSettingPrefHelperProvider from
    // initialize, which is one reason this method must run second.
    this.classesStudyPlanListActivityMembersInjector =
        ClassesStudyPlanListActivity_MembersInjector.create(
            baseQkComActivityClassesStudyPlanListMembersInjector, getSettingPrefHelperProvider);

    this.classesCoursePlanListPresenterMembersInjector =
        ClassesCoursePlanListPresenter_MembersInjector.create(
            MembersInjectors.noOp(), classServiceApiProvider);

    this.classesCoursePlanListPresenterProvider =
        ClassesCoursePlanListPresenter_Factory.create(classesCoursePlanListPresenterMembersInjector);

    this.baseQkActivityClassesCoursePlanListMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), classesCoursePlanListPresenterProvider);

    // The course plan list screen delegates directly to the BaseQkActivity level, with no
    // BaseQkComActivity wrapper.
    this.classesCoursePlanListActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityClassesCoursePlanListMembersInjector);

    this.classesManagePlanPresenterMembersInjector =
        ClassesManagePlanPresenter_MembersInjector.create(
            MembersInjectors.noOp(), classServiceApiProvider);

    this.classesManagePlanPresenterProvider =
        ClassesManagePlanPresenter_Factory.create(classesManagePlanPresenterMembersInjector);

    this.baseQkActivityClassesManagePlanMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), classesManagePlanPresenterProvider);

    // The manage plan screen also delegates directly to the BaseQkActivity level.
    this.classesManagePlanActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityClassesManagePlanMembersInjector);
  }

  /**
   * Injects nothing: a noOp injector leaves the activity unchanged, and this method exists to
   * satisfy the component interface.
   */
  @Override
  public void inject(ClassesModuleActivity activity) {
    MembersInjectors.<ClassesModuleActivity>noOp().injectMembers(activity);
  }

  /**
   * Every other inject method hands the activity to the injector prepared for its class; the path
   * it takes is fixed in the constructor.
   */
  @Override
  public void inject(ClassesCompleteActivity activity) {
    classesCompleteActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClassesGuideActivity activity) {
    classesGuideActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClassesPlanGiftResultActivity activity) {
    classesPlanGiftResultActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ModifyStudyPlanActivity activity) {
    modifyStudyPlanActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The one inject path here that fills a member beyond the presenter, namely the
   * SettingPrefHelper. MyClasses and ClassesStudyPlanList follow the same path.
   */
  @Override
  public void inject(ClassesMakeStudyPlanActivity activity) {
    classesMakeStudyPlanActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClassesPlanOtherawardsActivity activity) {
    classesPlanOtherawardsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectPlanRemindActivity activity) {
    selectPlanRemindActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyClassesActivity activity) {
    myClassesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyTrainingClassActivity activity) {
    myTrainingClassActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PlanRewardActivity activity) {
    planRewardActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(StudyPlanActivity activity) {
    studyPlanActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TeamBeInvitedActivity activity) {
    teamBeInvitedActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TeamInviteClassmateActivity activity) {
    teamInviteClassmateActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TeamSearchClassmateActivity activity) {
    teamSearchClassmateActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Although named like the TurnTable screen, this path sets an EmptyActivityPresenter, because
   * its injector wraps the EmptyActivityPresenter chain.
   */
  @Override
  public void inject(TurnResultActivity activity) {
    turnResultActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TurnTableActivity activity) {
    turnTableActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DailyTasksActivity activity) {
    dailyTasksActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TrainingCampClockResultActivity activity) {
    trainingCampClockResultActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Uses the same injector object as ClassesPlanGiftResultActivity.
   */
  @Override
  public void inject(MapLiveOpenRewardActivity activity) {
    mapLiveOpenRewardActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClassesStudyPlanListActivity activity) {
    classesStudyPlanListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClassesCoursePlanListActivity activity) {
    classesCoursePlanListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClassesManagePlanActivity activity) {
    classesManagePlanActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two inputs the component is built from. The constructor and the two factories in
   * initialize read applicationComponent from it.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both inputs are checked here, so a missing one is reported at build time as
     * IllegalStateException, before any wiring is done.
     */
    public ClasActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerClasActivityComponent(this);
    }

    /**
     * A null argument is rejected at the call with NullPointerException, so build's
     * IllegalStateException only covers a setter that was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Same null rule as activityModule. The value is captured by the two factories when the
     * component is constructed, so calling this again after build does not affect components
     * already built.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
