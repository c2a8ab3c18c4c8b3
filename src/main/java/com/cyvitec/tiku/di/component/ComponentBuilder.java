/*
 * Builds one graph of providers and members injectors per component and keeps them in fields; each
 * inject method then forwards the activity to its stored injector. Builder.build checks both
 * dependencies, and the constructor runs initialize, which creates the Retrofit, setting-helper
 * and UserSession providers before four blocks set up services, presenters and injectors. The
 * blocks share provider fields, so their order matters: a factory created before the field it
 * reads has been set would be handed null. The two anonymous providers call the application
 * component only inside get(), so nothing is fetched from it while the component is being built.
 */
package com.cyvitec.tiku.di.component;

import com.cyvitec.tiku.ui.activity.team.GroupQuestionActivity;
import com.cyvitec.tiku.ui.activity.team.GroupQuestionActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.TeamMessageActivity;
import com.cyvitec.tiku.ui.activity.team.TeamMessageActivity_MembersInjector;
import com.cyvitec.tiku.ui.presenter.GroupQuestionPresenter;
import com.cyvitec.tiku.ui.presenter.GroupQuestionPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.TeamPresenter;
import com.cyvitec.tiku.ui.presenter.TeamPresenter_Factory;
import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.api.TeamScoreApi_Factory;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.api.CommonServiceApi_Factory;
import com.cyvitec.tiku.ui.activity.team.AddRMTeamActivity;
import com.cyvitec.tiku.ui.activity.team.AddRMTeamActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.CreateTeamActivity;
import com.cyvitec.tiku.ui.activity.team.CreateTeamActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.CreateTeamPrepareActivity;
import com.cyvitec.tiku.ui.activity.team.CreateTeamPrepareActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.GroupQuestionDetailActivity;
import com.cyvitec.tiku.ui.activity.team.GroupQuestionDetailActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.GroupRankActivity;
import com.cyvitec.tiku.ui.activity.team.GroupRankActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.GroupSignActivity;
import com.cyvitec.tiku.ui.activity.team.GroupSignActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.GroupSignChooseBookActivity;
import com.cyvitec.tiku.ui.activity.team.GroupSignChooseBookActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.LearnGroupActivity;
import com.cyvitec.tiku.ui.activity.team.LearnGroupActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.LearningNoteActivity;
import com.cyvitec.tiku.ui.activity.team.LearningNoteActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.LearningSituationActivity;
import com.cyvitec.tiku.ui.activity.team.LearningSituationActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.MoreGroupActivity;
import com.cyvitec.tiku.ui.activity.team.MoreGroupActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.TeamCourseOrGradeActivity;
import com.cyvitec.tiku.ui.activity.team.TeamCourseOrGradeActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.TeamDetailActivity;
import com.cyvitec.tiku.ui.activity.team.TeamDetailActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.TeamListActivity;
import com.cyvitec.tiku.ui.activity.team.TeamListActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.TeamSearchActivity;
import com.cyvitec.tiku.ui.activity.team.TeamSearchActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.TeamSelectPersonActivity;
import com.cyvitec.tiku.ui.activity.team.TeamSelectPersonActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.TeamSelectTeachActivity;
import com.cyvitec.tiku.ui.activity.team.TeamSelectTeachActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.TeamSelectTeachVersionActivity;
import com.cyvitec.tiku.ui.activity.team.TeamSelectTeachVersionActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.TeamSetActivity;
import com.cyvitec.tiku.ui.activity.team.TeamSetActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.TeamUserProfileSetActivity;
import com.cyvitec.tiku.ui.activity.team.TeamUserProfileSetActivity_MembersInjector;
import com.cyvitec.tiku.ui.activity.team.TeamWaitVerifyActivity;
import com.cyvitec.tiku.ui.activity.team.TeamWaitVerifyActivity_MembersInjector;
import com.cyvitec.tiku.ui.presenter.AddRMTeamPresenter;
import com.cyvitec.tiku.ui.presenter.AddRMTeamPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.CreateTeamPresenter;
import com.cyvitec.tiku.ui.presenter.CreateTeamPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.DetailPresenter;
import com.cyvitec.tiku.ui.presenter.DetailPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.GroupRankPresenter;
import com.cyvitec.tiku.ui.presenter.GroupRankPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.GroupSignPresenter;
import com.cyvitec.tiku.ui.presenter.GroupSignPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.LearnGroupPresenter;
import com.cyvitec.tiku.ui.presenter.LearnGroupPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.LearningNotePresenter;
import com.cyvitec.tiku.ui.presenter.LearningNotePresenter_Factory;
import com.cyvitec.tiku.ui.presenter.RecommendGroupPresenter;
import com.cyvitec.tiku.ui.presenter.RecommendGroupPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.SignPresenter;
import com.cyvitec.tiku.ui.presenter.SignPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.SituationPresenter;
import com.cyvitec.tiku.ui.presenter.SituationPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.TeamCourseOrGradePresenter;
import com.cyvitec.tiku.ui.presenter.TeamCourseOrGradePresenter_Factory;
import com.cyvitec.tiku.ui.presenter.TeamDetailPresenter;
import com.cyvitec.tiku.ui.presenter.TeamDetailPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.TeamListPresenter;
import com.cyvitec.tiku.ui.presenter.TeamListPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.TeamProfilePresenter;
import com.cyvitec.tiku.ui.presenter.TeamProfilePresenter_Factory;
import com.cyvitec.tiku.ui.presenter.TeamSearchPresenter;
import com.cyvitec.tiku.ui.presenter.TeamSearchPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.TeamSelectPersonPresenter;
import com.cyvitec.tiku.ui.presenter.TeamSelectPersonPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.TeamSelectTeachPresenter;
import com.cyvitec.tiku.ui.presenter.TeamSelectTeachPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.TeamSetPresenter;
import com.cyvitec.tiku.ui.presenter.TeamSetPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.TeamVerifyPresenter;
import com.cyvitec.tiku.ui.presenter.TeamVerifyPresenter_Factory;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.util.UserSession;
import com.cyvitec.tiku.util.UserSession_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger's generated ActivityComponent (written by hand in the generated shape, as the annotation
 * processor does not run in this build). Every dependency is resolved through the application
 * component given to the builder.
 */
public final class ComponentBuilder implements ActivityComponent {
  /**
   * Set once in initialize. It is read by the service factories of the oldteam and oldperson
   * blocks, by apiServiceProvider, and directly by UserInfoPresenter's and
   * OtherUserInfoPresenter's factories.
   */
  private Provider<Retrofit> getRetrofitProvider;

  /**
   * Set in initialize; each get() asks the application component for the setting helper.
   */
  private Provider<SettingPrefHelper> getSettingPrefHelperProvider;

  /**
   * Passed to every presenter and screen that needs the session. UserSession_Factory.create takes
   * no providers, so this provider depends on nothing else in the graph.
   */
  private Provider<UserSession> userSessionProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked both
   * dependencies.
   */
  private ComponentBuilder(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: set both dependencies on the returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor; the fields it and its blocks assign are not changed
   * afterwards.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Calls getRetrofit on every get() instead of keeping the first result, and turns a null
    // result into a NullPointerException at the point of use rather than at build time.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // Read from the builder when this provider is created, so later calls on the same
          // builder do not reach this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Retrofit get() {
            Retrofit provided = applicationComponent.getRetrofit();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Same pattern as the Retrofit provider, for the setting helper.
    this.getSettingPrefHelperProvider =
        new Factory<SettingPrefHelper>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SettingPrefHelper get() {
            SettingPrefHelper provided = applicationComponent.getSettingPrefHelper();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Created before the blocks, because all four pass it to presenters or screens.
    this.userSessionProvider = UserSession_Factory.create();

    // oldteam runs first: it sets teamScoreApiProvider, which the oldroom and oldbase blocks pass
    // on.
    initializeOldteam(builder);
    // oldperson runs next: it sets apiServiceProvider, which oldroom and oldbase use.
    initializeOldperson(builder);
    // oldroom reads both providers above, so it must follow those two blocks.
    initializeOldroom(builder);
    // Last: oldbase's screens use providers the other blocks set up (apiServiceProvider).
    initializeOldbase(builder);
  }

  // oldbase BEGIN
  private MembersInjector<com.cyvitec.tiku.ui.activity.PkActivity> pkActivityMembersInjector;

  /**
   * One injector field per screen, assigned in initializeOldbase and read only by the matching
   * inject override.
   */
  private MembersInjector<com.cyvitec.tiku.ui.activity.team.TeamNoetDetailActivity> teamNoetDetailActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.PkScanActivity> pkScanActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.ChallengeHistoryActivity> challengeHistoryActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.QuestionListActivity> questionListActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.PkDetailActivity> pkDetailActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.RelevantActivity> relevantActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.OtherUserInfoActivity> otherUserInfoActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.UserInfoDialogActivity> userInfoDialogActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.GuideActivity> guideActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.RecordActivity> recordActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.WrongListActivity> wrongListActivityMembersInjector;

  /**
   * Reads apiServiceProvider, teamScoreApiProvider, getRetrofitProvider and userSessionProvider,
   * so it runs after every other block.
   */
  @SuppressWarnings("unchecked")
  private void initializeOldbase(final Builder builder) {
    // Each injector takes a no-op injector first, cast to the raw type so it fits any screen,
    // followed by that screen's providers; RecordActivity's presenter is built over ApiService.
    this.recordActivityMembersInjector =
        com.cyvitec.tiku.ui.activity.RecordActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            com.cyvitec.tiku.ui.presenter.RecordPresenter_Factory.create(apiServiceProvider));
    // Presenter factories in this block are created inline and not kept in fields, because each
    // one serves a single screen.
    this.wrongListActivityMembersInjector =
        com.cyvitec.tiku.ui.activity.WrongListActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            com.cyvitec.tiku.ui.presenter.WrongListPresenter_Factory.create(apiServiceProvider));
    // No presenter here; the screen receives only the UserSession.
    this.guideActivityMembersInjector =
        com.cyvitec.tiku.ui.activity.GuideActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            userSessionProvider);
    // UserInfoPresenter's factory takes the Retrofit provider directly rather than a service built
    // from it.
    this.userInfoDialogActivityMembersInjector =
        com.cyvitec.tiku.ui.activity.UserInfoDialogActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            com.cyvitec.tiku.ui.presenter.UserInfoPresenter_Factory.create(getRetrofitProvider),
            userSessionProvider);
    // OtherUserInfoPresenter takes both ApiService and Retrofit.
    this.otherUserInfoActivityMembersInjector =
        com.cyvitec.tiku.ui.activity.OtherUserInfoActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            com.cyvitec.tiku.ui.presenter.OtherUserInfoPresenter_Factory.create(apiServiceProvider, getRetrofitProvider));
    // Like the screens up to PkScanActivity, RelevantActivity gets one presenter over ApiService.
    this.relevantActivityMembersInjector =
        com.cyvitec.tiku.ui.activity.RelevantActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            com.cyvitec.tiku.ui.presenter.RelevantPresenter_Factory.create(apiServiceProvider));
    this.pkDetailActivityMembersInjector =
        com.cyvitec.tiku.ui.activity.PkDetailActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            com.cyvitec.tiku.ui.presenter.PkDetailPresenter_Factory.create(apiServiceProvider));
    this.questionListActivityMembersInjector =
        com.cyvitec.tiku.ui.activity.QuestionListActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            com.cyvitec.tiku.ui.presenter.QuestionListPresenter_Factory.create(apiServiceProvider));
    this.challengeHistoryActivityMembersInjector =
        com.cyvitec.tiku.ui.activity.ChallengeHistoryActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            com.cyvitec.tiku.ui.presenter.ChallengePresenter_Factory.create(apiServiceProvider));
    this.pkScanActivityMembersInjector =
        com.cyvitec.tiku.ui.activity.PkScanActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            com.cyvitec.tiku.ui.presenter.PkScanPresenter_Factory.create(apiServiceProvider));
    // Its presenter also takes teamScoreApiProvider, which is set only by initializeOldteam.
    this.teamNoetDetailActivityMembersInjector =
        com.cyvitec.tiku.ui.activity.team.TeamNoetDetailActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            com.cyvitec.tiku.ui.presenter.NoteDetailPresenter_Factory.create(apiServiceProvider, teamScoreApiProvider));
    // PkPresenter over ApiService, the last screen of this block.
    this.pkActivityMembersInjector =
        com.cyvitec.tiku.ui.activity.PkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            com.cyvitec.tiku.ui.presenter.PkPresenter_Factory.create(apiServiceProvider));
  }

  /**
   * Each inject override forwards to the injector its block built; the field is already set,
   * because the constructor ran every block.
   */
  @Override
  public void inject(com.cyvitec.tiku.ui.activity.RecordActivity activity) {
    recordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.WrongListActivity activity) {
    wrongListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.GuideActivity activity) {
    guideActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.UserInfoDialogActivity activity) {
    userInfoDialogActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.OtherUserInfoActivity activity) {
    otherUserInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.RelevantActivity activity) {
    relevantActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.PkDetailActivity activity) {
    pkDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.QuestionListActivity activity) {
    questionListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.ChallengeHistoryActivity activity) {
    challengeHistoryActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.PkScanActivity activity) {
    pkScanActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.team.TeamNoetDetailActivity activity) {
    teamNoetDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.PkActivity activity) {
    pkActivityMembersInjector.injectMembers(activity);
  }
  // oldbase END

  // oldteam BEGIN
  private Provider<TeamScoreApi> teamScoreApiProvider;
  /**
   * Presenter providers for the team screens, each built over teamScoreApiProvider. A few also
   * take the UserSession or the common service.
   */
  private Provider<AddRMTeamPresenter> addRMTeamPresenterProvider;
  private Provider<CreateTeamPresenter> createTeamPresenterProvider;
  private Provider<DetailPresenter> detailPresenterProvider;
  private Provider<GroupQuestionPresenter> groupQuestionPresenterProvider;
  private Provider<GroupRankPresenter> groupRankPresenterProvider;
  /**
   * CommonServiceApi over Retrofit; in this block only GroupSignPresenter uses it.
   */
  private Provider<CommonServiceApi> teamCommonServiceApiProvider;
  private Provider<GroupSignPresenter> groupSignPresenterProvider;
  private Provider<LearnGroupPresenter> learnGroupPresenterProvider;
  private Provider<LearningNotePresenter> learningNotePresenterProvider;
  private Provider<RecommendGroupPresenter> recommendGroupPresenterProvider;
  private Provider<SignPresenter> signPresenterProvider;
  private Provider<SituationPresenter> situationPresenterProvider;
  private Provider<TeamCourseOrGradePresenter> teamCourseOrGradePresenterProvider;
  private Provider<TeamDetailPresenter> teamDetailPresenterProvider;
  private Provider<TeamListPresenter> teamListPresenterProvider;
  private Provider<TeamPresenter> teamPresenterProvider;
  private Provider<TeamProfilePresenter> teamProfilePresenterProvider;
  private Provider<TeamSearchPresenter> teamSearchPresenterProvider;
  private Provider<TeamSelectPersonPresenter> teamSelectPersonPresenterProvider;
  private Provider<TeamSelectTeachPresenter> teamSelectTeachPresenterProvider;
  private Provider<TeamSetPresenter> teamSetPresenterProvider;
  private Provider<TeamVerifyPresenter> teamVerifyPresenterProvider;
  /**
   * One injector field per team screen, read only by the matching inject override.
   */
  private MembersInjector<AddRMTeamActivity> addRMTeamActivityMembersInjector;
  private MembersInjector<CreateTeamActivity> createTeamActivityMembersInjector;
  private MembersInjector<CreateTeamPrepareActivity> createTeamPrepareActivityMembersInjector;
  private MembersInjector<GroupQuestionActivity> groupQuestionActivityMembersInjector;
  private MembersInjector<GroupQuestionDetailActivity> groupQuestionDetailActivityMembersInjector;
  private MembersInjector<GroupRankActivity> groupRankActivityMembersInjector;
  private MembersInjector<GroupSignActivity> groupSignActivityMembersInjector;
  private MembersInjector<GroupSignChooseBookActivity> groupSignChooseBookActivityMembersInjector;
  private MembersInjector<LearnGroupActivity> learnGroupActivityMembersInjector;
  private MembersInjector<LearningNoteActivity> learningNoteActivityMembersInjector;
  private MembersInjector<LearningSituationActivity> learningSituationActivityMembersInjector;
  private MembersInjector<MoreGroupActivity> moreGroupActivityMembersInjector;
  private MembersInjector<TeamCourseOrGradeActivity> teamCourseOrGradeActivityMembersInjector;
  private MembersInjector<TeamDetailActivity> teamDetailActivityMembersInjector;
  private MembersInjector<TeamListActivity> teamListActivityMembersInjector;
  private MembersInjector<TeamMessageActivity> teamMessageActivityMembersInjector;
  private MembersInjector<TeamSearchActivity> teamSearchActivityMembersInjector;
  private MembersInjector<TeamSelectPersonActivity> teamSelectPersonActivityMembersInjector;
  private MembersInjector<TeamSelectTeachActivity> teamSelectTeachActivityMembersInjector;
  private MembersInjector<TeamSelectTeachVersionActivity> teamSelectTeachVersionActivityMembersInjector;
  private MembersInjector<TeamSetActivity> teamSetActivityMembersInjector;
  private MembersInjector<TeamUserProfileSetActivity> teamUserProfileSetActivityMembersInjector;
  private MembersInjector<TeamWaitVerifyActivity> teamWaitVerifyActivityMembersInjector;

  /**
   * Reads only getRetrofitProvider and userSessionProvider, so it can run first among the four
   * blocks.
   */
  @SuppressWarnings("unchecked")
  private void initializeOldteam(final Builder builder) {
    // Built first because every presenter below, and later blocks, take it.
    this.teamScoreApiProvider = TeamScoreApi_Factory.create(getRetrofitProvider);
    this.addRMTeamPresenterProvider = AddRMTeamPresenter_Factory.create(teamScoreApiProvider);
    this.createTeamPresenterProvider = CreateTeamPresenter_Factory.create(teamScoreApiProvider);
    this.detailPresenterProvider = DetailPresenter_Factory.create(teamScoreApiProvider);
    this.groupQuestionPresenterProvider = GroupQuestionPresenter_Factory.create(teamScoreApiProvider);
    this.groupRankPresenterProvider = GroupRankPresenter_Factory.create(teamScoreApiProvider);
    // Created before GroupSignPresenter's factory, which is its only user.
    this.teamCommonServiceApiProvider = CommonServiceApi_Factory.create(getRetrofitProvider);
    // The one presenter here that takes two services.
    this.groupSignPresenterProvider = GroupSignPresenter_Factory.create(teamScoreApiProvider, teamCommonServiceApiProvider);
    this.learnGroupPresenterProvider = LearnGroupPresenter_Factory.create(teamScoreApiProvider);
    this.learningNotePresenterProvider = LearningNotePresenter_Factory.create(teamScoreApiProvider);
    this.recommendGroupPresenterProvider = RecommendGroupPresenter_Factory.create(teamScoreApiProvider);
    this.signPresenterProvider = SignPresenter_Factory.create(teamScoreApiProvider);
    this.situationPresenterProvider = SituationPresenter_Factory.create(teamScoreApiProvider);
    this.teamCourseOrGradePresenterProvider = TeamCourseOrGradePresenter_Factory.create(teamScoreApiProvider);
    // TeamDetailPresenter and TeamPresenter are the presenters in this block that also take the
    // UserSession.
    this.teamDetailPresenterProvider = TeamDetailPresenter_Factory.create(teamScoreApiProvider, userSessionProvider);
    this.teamListPresenterProvider = TeamListPresenter_Factory.create(teamScoreApiProvider);
    this.teamPresenterProvider = TeamPresenter_Factory.create(teamScoreApiProvider, userSessionProvider);
    this.teamProfilePresenterProvider = TeamProfilePresenter_Factory.create(teamScoreApiProvider);
    this.teamSearchPresenterProvider = TeamSearchPresenter_Factory.create(teamScoreApiProvider);
    this.teamSelectPersonPresenterProvider = TeamSelectPersonPresenter_Factory.create(teamScoreApiProvider);
    this.teamSelectTeachPresenterProvider = TeamSelectTeachPresenter_Factory.create(teamScoreApiProvider);
    this.teamSetPresenterProvider = TeamSetPresenter_Factory.create(teamScoreApiProvider);
    this.teamVerifyPresenterProvider = TeamVerifyPresenter_Factory.create(teamScoreApiProvider);
    // Each screen's injector pairs the no-op first argument with the presenter provider set up
    // above.
    this.addRMTeamActivityMembersInjector = AddRMTeamActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), addRMTeamPresenterProvider);
    this.createTeamActivityMembersInjector = CreateTeamActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), createTeamPresenterProvider);
    // CreateTeamPrepareActivity gets TeamScoreApi itself instead of a presenter.
    this.createTeamPrepareActivityMembersInjector = CreateTeamPrepareActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), teamScoreApiProvider);
    this.groupQuestionActivityMembersInjector = GroupQuestionActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), groupQuestionPresenterProvider);
    // The question detail screen uses DetailPresenter.
    this.groupQuestionDetailActivityMembersInjector = GroupQuestionDetailActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), detailPresenterProvider);
    this.groupRankActivityMembersInjector = GroupRankActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), groupRankPresenterProvider);
    this.groupSignActivityMembersInjector = GroupSignActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), groupSignPresenterProvider);
    // The choose-book screen uses SignPresenter, not GroupSignPresenter, plus the UserSession.
    this.groupSignChooseBookActivityMembersInjector = GroupSignChooseBookActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), signPresenterProvider, userSessionProvider);
    this.learnGroupActivityMembersInjector = LearnGroupActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), learnGroupPresenterProvider);
    // LearningNoteActivity also gets the UserSession.
    this.learningNoteActivityMembersInjector = LearningNoteActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), learningNotePresenterProvider, userSessionProvider);
    // The situation screen uses SituationPresenter plus the UserSession.
    this.learningSituationActivityMembersInjector = LearningSituationActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), situationPresenterProvider, userSessionProvider);
    // MoreGroupActivity uses RecommendGroupPresenter.
    this.moreGroupActivityMembersInjector = MoreGroupActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), recommendGroupPresenterProvider);
    this.teamCourseOrGradeActivityMembersInjector = TeamCourseOrGradeActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), teamCourseOrGradePresenterProvider);
    // The UserSession reaches this screen twice: through TeamDetailPresenter and directly.
    this.teamDetailActivityMembersInjector = TeamDetailActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), teamDetailPresenterProvider, userSessionProvider);
    this.teamListActivityMembersInjector = TeamListActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), teamListPresenterProvider);
    // TeamMessageActivity uses TeamPresenter plus the UserSession.
    this.teamMessageActivityMembersInjector = TeamMessageActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), teamPresenterProvider, userSessionProvider);
    this.teamSearchActivityMembersInjector = TeamSearchActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), teamSearchPresenterProvider);
    this.teamSelectPersonActivityMembersInjector = TeamSelectPersonActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), teamSelectPersonPresenterProvider);
    this.teamSelectTeachActivityMembersInjector = TeamSelectTeachActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), teamSelectTeachPresenterProvider);
    // Shares teamSelectTeachPresenterProvider with TeamSelectTeachActivity rather than having its
    // own.
    this.teamSelectTeachVersionActivityMembersInjector = TeamSelectTeachVersionActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), teamSelectTeachPresenterProvider);
    this.teamSetActivityMembersInjector = TeamSetActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), teamSetPresenterProvider);
    // The profile screen uses TeamProfilePresenter plus the UserSession.
    this.teamUserProfileSetActivityMembersInjector = TeamUserProfileSetActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), teamProfilePresenterProvider, userSessionProvider);
    // The waiting-for-verification screen uses TeamVerifyPresenter.
    this.teamWaitVerifyActivityMembersInjector = TeamWaitVerifyActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), teamVerifyPresenterProvider);
  }

  /**
   * The team inject overrides below each hand the activity to the injector built in
   * initializeOldteam.
   */
  @Override
  public void inject(AddRMTeamActivity addRMTeamActivity) {
    addRMTeamActivityMembersInjector.injectMembers(addRMTeamActivity);
  }

  @Override
  public void inject(CreateTeamActivity createTeamActivity) {
    createTeamActivityMembersInjector.injectMembers(createTeamActivity);
  }

  @Override
  public void inject(CreateTeamPrepareActivity createTeamPrepareActivity) {
    createTeamPrepareActivityMembersInjector.injectMembers(createTeamPrepareActivity);
  }

  @Override
  public void inject(GroupQuestionActivity groupQuestionActivity) {
    groupQuestionActivityMembersInjector.injectMembers(groupQuestionActivity);
  }

  @Override
  public void inject(GroupQuestionDetailActivity groupQuestionDetailActivity) {
    groupQuestionDetailActivityMembersInjector.injectMembers(groupQuestionDetailActivity);
  }

  @Override
  public void inject(GroupRankActivity groupRankActivity) {
    groupRankActivityMembersInjector.injectMembers(groupRankActivity);
  }

  @Override
  public void inject(GroupSignActivity groupSignActivity) {
    groupSignActivityMembersInjector.injectMembers(groupSignActivity);
  }

  @Override
  public void inject(GroupSignChooseBookActivity groupSignChooseBookActivity) {
    groupSignChooseBookActivityMembersInjector.injectMembers(groupSignChooseBookActivity);
  }

  @Override
  public void inject(LearnGroupActivity learnGroupActivity) {
    learnGroupActivityMembersInjector.injectMembers(learnGroupActivity);
  }

  @Override
  public void inject(LearningNoteActivity learningNoteActivity) {
    learningNoteActivityMembersInjector.injectMembers(learningNoteActivity);
  }

  @Override
  public void inject(LearningSituationActivity learningSituationActivity) {
    learningSituationActivityMembersInjector.injectMembers(learningSituationActivity);
  }

  @Override
  public void inject(MoreGroupActivity moreGroupActivity) {
    moreGroupActivityMembersInjector.injectMembers(moreGroupActivity);
  }

  @Override
  public void inject(TeamCourseOrGradeActivity teamCourseOrGradeActivity) {
    teamCourseOrGradeActivityMembersInjector.injectMembers(teamCourseOrGradeActivity);
  }

  @Override
  public void inject(TeamDetailActivity teamDetailActivity) {
    teamDetailActivityMembersInjector.injectMembers(teamDetailActivity);
  }

  @Override
  public void inject(TeamListActivity teamListActivity) {
    teamListActivityMembersInjector.injectMembers(teamListActivity);
  }

  @Override
  public void inject(TeamMessageActivity teamMessageActivity) {
    teamMessageActivityMembersInjector.injectMembers(teamMessageActivity);
  }

  @Override
  public void inject(TeamSearchActivity teamSearchActivity) {
    teamSearchActivityMembersInjector.injectMembers(teamSearchActivity);
  }

  @Override
  public void inject(TeamSelectPersonActivity teamSelectPersonActivity) {
    teamSelectPersonActivityMembersInjector.injectMembers(teamSelectPersonActivity);
  }

  @Override
  public void inject(TeamSelectTeachActivity teamSelectTeachActivity) {
    teamSelectTeachActivityMembersInjector.injectMembers(teamSelectTeachActivity);
  }

  @Override
  public void inject(TeamSelectTeachVersionActivity teamSelectTeachVersionActivity) {
    teamSelectTeachVersionActivityMembersInjector.injectMembers(teamSelectTeachVersionActivity);
  }

  @Override
  public void inject(TeamSetActivity teamSetActivity) {
    teamSetActivityMembersInjector.injectMembers(teamSetActivity);
  }

  @Override
  public void inject(TeamUserProfileSetActivity teamUserProfileSetActivity) {
    teamUserProfileSetActivityMembersInjector.injectMembers(teamUserProfileSetActivity);
  }

  @Override
  public void inject(TeamWaitVerifyActivity teamWaitVerifyActivity) {
    teamWaitVerifyActivityMembersInjector.injectMembers(teamWaitVerifyActivity);
  }
  // oldteam END

  // oldperson BEGIN
  private Provider<com.cyvitec.tiku.core.api.UserServiceApi> userServiceApiProvider;

  /**
   * Made from Retrofit; here only ModifyInfoPresenter uses it.
   */
  private Provider<com.cyvitec.tiku.core.api.StaticDataServiceApi> staticDataServiceApiProvider;

  /**
   * Set in initializeOldperson but read also by the oldroom and oldbase blocks, which is why both
   * run after it.
   */
  private Provider<com.cyvitec.tiku.api.ApiService> apiServiceProvider;

  /**
   * One provider each for the presenters that more than one place reuses or that take several
   * services.
   */
  private Provider<com.cyvitec.tiku.ui.presenter.LoginPresenter> loginPresenterProvider;

  private Provider<com.cyvitec.tiku.ui.presenter.RegisterPresenter> registerPresenterProvider;

  private Provider<com.cyvitec.tiku.ui.presenter.EditInfoPresenter> editInfoPresenterProvider;

  private Provider<com.cyvitec.tiku.ui.presenter.ModifyInfoPresenter> modifyInfoPresenterProvider;

  private Provider<com.cyvitec.tiku.ui.presenter.ApplyPresenter> applyPresenterProvider;

  private Provider<com.cyvitec.tiku.ui.presenter.BookPresenter> bookPresenterProvider;

  private Provider<com.cyvitec.tiku.ui.presenter.CommentPresenter> commentPresenterProvider;

  private Provider<com.cyvitec.tiku.ui.presenter.MyNotePresenter> myNotePresenterProvider;

  private Provider<com.cyvitec.tiku.ui.presenter.MySubjectPresenter> mySubjectPresenterProvider;

  private Provider<com.cyvitec.tiku.ui.presenter.WrongCoursePresenter> wrongCoursePresenterProvider;

  private Provider<com.cyvitec.tiku.ui.presenter.WrongScanPresenter> wrongScanPresenterProvider;

  /**
   * Injector fields for the login, profile and wrong-question screens, read only by the matching
   * inject overrides.
   */
  private MembersInjector<com.cyvitec.tiku.ui.activity.login.InputStudentIdActivity> inputStudentIdActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.login.LoginActivity> loginActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.login.RegisterActivity> registerActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.person.HobbyActivity> hobbyActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.person.ModifyPwdPhoneActivity> modifyPwdPhoneActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.person.MyApplyActivity> myApplyActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.person.MyBookActivity> myBookActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.person.MyCommentActivity> myCommentActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.person.MyNoteActivity> myNoteActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.person.MySubjectActivity> mySubjectActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.person.SearchSchoolActivity> searchSchoolActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.person.SelectAreaActivity> selectAreaActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.person.SelectCourseActivity> selectCourseActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.person.SelectSchoolActivity> selectSchoolActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.wrong.WrongCourseListActivity> wrongCourseListActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.wrong.WrongScanActivity> wrongScanActivityMembersInjector;

  /**
   * Needs getRetrofitProvider and userSessionProvider from initialize; does not read any provider
   * from the other blocks.
   */
  @SuppressWarnings("unchecked")
  private void initializeOldperson(final Builder builder) {
    // UserServiceApi and StaticDataServiceApi are both built from the shared Retrofit provider.
    this.userServiceApiProvider = com.cyvitec.tiku.core.api.UserServiceApi_Factory.create(getRetrofitProvider);
    this.staticDataServiceApiProvider = com.cyvitec.tiku.core.api.StaticDataServiceApi_Factory.create(getRetrofitProvider);
    // The older screens' own server calls: Retrofit's implementation of ApiService.
    this.apiServiceProvider =
        new Factory<com.cyvitec.tiku.api.ApiService>() {
          @Override
          public com.cyvitec.tiku.api.ApiService get() {
            // Each get() fetches Retrofit again and calls Retrofit.create, which returns a new
            // implementation of the interface every time; nothing is cached here.
            return getRetrofitProvider.get().create(com.cyvitec.tiku.api.ApiService.class);
          }
        };
    // Login and registration presenters both take UserServiceApi and ApiService.
    this.loginPresenterProvider = com.cyvitec.tiku.ui.presenter.LoginPresenter_Factory.create(userServiceApiProvider, apiServiceProvider);
    this.registerPresenterProvider = com.cyvitec.tiku.ui.presenter.RegisterPresenter_Factory.create(userServiceApiProvider, apiServiceProvider);
    this.editInfoPresenterProvider = com.cyvitec.tiku.ui.presenter.EditInfoPresenter_Factory.create(userServiceApiProvider);
    // Takes three services; its one provider is shared by five screens below.
    this.modifyInfoPresenterProvider = com.cyvitec.tiku.ui.presenter.ModifyInfoPresenter_Factory.create(
        userServiceApiProvider, staticDataServiceApiProvider, apiServiceProvider);
    this.applyPresenterProvider = com.cyvitec.tiku.ui.presenter.ApplyPresenter_Factory.create(apiServiceProvider);
    // BookPresenter and MySubjectPresenter take no providers.
    this.bookPresenterProvider = com.cyvitec.tiku.ui.presenter.BookPresenter_Factory.create();
    this.commentPresenterProvider = com.cyvitec.tiku.ui.presenter.CommentPresenter_Factory.create(apiServiceProvider);
    this.myNotePresenterProvider = com.cyvitec.tiku.ui.presenter.MyNotePresenter_Factory.create(apiServiceProvider);
    this.mySubjectPresenterProvider = com.cyvitec.tiku.ui.presenter.MySubjectPresenter_Factory.create();
    this.wrongCoursePresenterProvider = com.cyvitec.tiku.ui.presenter.WrongCoursePresenter_Factory.create(apiServiceProvider);
    this.wrongScanPresenterProvider = com.cyvitec.tiku.ui.presenter.WrongScanPresenter_Factory.create(apiServiceProvider);
    // InputStudentIdActivity and LoginActivity share loginPresenterProvider; only LoginActivity
    // also gets the UserSession.
    this.inputStudentIdActivityMembersInjector = com.cyvitec.tiku.ui.activity.login.InputStudentIdActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), loginPresenterProvider);
    this.loginActivityMembersInjector = com.cyvitec.tiku.ui.activity.login.LoginActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), loginPresenterProvider, userSessionProvider);
    this.registerActivityMembersInjector = com.cyvitec.tiku.ui.activity.login.RegisterActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), registerPresenterProvider);
    // HobbyActivity uses EditInfoPresenter.
    this.hobbyActivityMembersInjector = com.cyvitec.tiku.ui.activity.person.HobbyActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), editInfoPresenterProvider);
    // First of the five screens served by modifyInfoPresenterProvider.
    this.modifyPwdPhoneActivityMembersInjector = com.cyvitec.tiku.ui.activity.person.ModifyPwdPhoneActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), modifyInfoPresenterProvider);
    this.myApplyActivityMembersInjector = com.cyvitec.tiku.ui.activity.person.MyApplyActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), applyPresenterProvider);
    this.myBookActivityMembersInjector = com.cyvitec.tiku.ui.activity.person.MyBookActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), bookPresenterProvider);
    this.myCommentActivityMembersInjector = com.cyvitec.tiku.ui.activity.person.MyCommentActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), commentPresenterProvider);
    this.myNoteActivityMembersInjector = com.cyvitec.tiku.ui.activity.person.MyNoteActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), myNotePresenterProvider);
    this.mySubjectActivityMembersInjector = com.cyvitec.tiku.ui.activity.person.MySubjectActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), mySubjectPresenterProvider);
    // The school search, area, course and school selection screens all take the same
    // ModifyInfoPresenter provider.
    this.searchSchoolActivityMembersInjector = com.cyvitec.tiku.ui.activity.person.SearchSchoolActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), modifyInfoPresenterProvider);
    this.selectAreaActivityMembersInjector = com.cyvitec.tiku.ui.activity.person.SelectAreaActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), modifyInfoPresenterProvider);
    this.selectCourseActivityMembersInjector = com.cyvitec.tiku.ui.activity.person.SelectCourseActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), modifyInfoPresenterProvider);
    this.selectSchoolActivityMembersInjector = com.cyvitec.tiku.ui.activity.person.SelectSchoolActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), modifyInfoPresenterProvider);
    // The wrong-question screens each get their own presenter over ApiService.
    this.wrongCourseListActivityMembersInjector = com.cyvitec.tiku.ui.activity.wrong.WrongCourseListActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), wrongCoursePresenterProvider);
    this.wrongScanActivityMembersInjector = com.cyvitec.tiku.ui.activity.wrong.WrongScanActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), wrongScanPresenterProvider);
  }

  /**
   * The person inject overrides below each hand the activity to the injector built in
   * initializeOldperson.
   */
  @Override
  public void inject(com.cyvitec.tiku.ui.activity.login.InputStudentIdActivity activity) {
    inputStudentIdActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.login.LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.login.RegisterActivity activity) {
    registerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.person.HobbyActivity activity) {
    hobbyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.person.ModifyPwdPhoneActivity activity) {
    modifyPwdPhoneActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.person.MyApplyActivity activity) {
    myApplyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.person.MyBookActivity activity) {
    myBookActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.person.MyCommentActivity activity) {
    myCommentActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.person.MyNoteActivity activity) {
    myNoteActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.person.MySubjectActivity activity) {
    mySubjectActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.person.SearchSchoolActivity activity) {
    searchSchoolActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.person.SelectAreaActivity activity) {
    selectAreaActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.person.SelectCourseActivity activity) {
    selectCourseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.person.SelectSchoolActivity activity) {
    selectSchoolActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.wrong.WrongCourseListActivity activity) {
    wrongCourseListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.wrong.WrongScanActivity activity) {
    wrongScanActivityMembersInjector.injectMembers(activity);
  }
  // oldperson END

  // oldroom BEGIN
  private MembersInjector<com.cyvitec.tiku.ui.activity.pk.im.SearchFriendActivity> searchFriendActivityMembersInjector;

  /**
   * Injector fields for the chat, room and subject screens, read only by the matching inject
   * overrides.
   */
  private MembersInjector<com.cyvitec.tiku.ui.activity.pk.im.SessionListActivity> sessionListActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.pk.im.P2PMessageActivity> p2PMessageActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.room.RoomDetailActivity> roomDetailActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.room.RoomSetActivity> roomSetActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.room.RoomQuestionActivity> roomQuestionActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.room.RoomQuestionDetailActivity> roomQuestionDetailActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.SubjectChannelActivity> subjectChannelActivityMembersInjector;

  private MembersInjector<com.cyvitec.tiku.ui.activity.SelectBookVersionActivity> selectBookVersionActivityMembersInjector;

  /**
   * Reads apiServiceProvider from oldperson and teamScoreApiProvider from oldteam, so it runs
   * after both.
   */
  @SuppressWarnings("unchecked")
  private void initializeOldroom(final Builder builder) {
    // SearchFriendPresenter and SessionListPresenter take no providers.
    this.searchFriendActivityMembersInjector = com.cyvitec.tiku.ui.activity.pk.im.SearchFriendActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), com.cyvitec.tiku.ui.presenter.SearchFriendPresenter_Factory.create());
    this.sessionListActivityMembersInjector = com.cyvitec.tiku.ui.activity.pk.im.SessionListActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), com.cyvitec.tiku.ui.presenter.SessionListPresenter_Factory.create());
    // P2PMessageActivity receives only the UserSession.
    this.p2PMessageActivityMembersInjector = com.cyvitec.tiku.ui.activity.pk.im.P2PMessageActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), userSessionProvider);
    // The UserSession reaches RoomDetailActivity twice: through RoomPresenter and directly.
    this.roomDetailActivityMembersInjector = com.cyvitec.tiku.ui.activity.room.RoomDetailActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), com.cyvitec.tiku.ui.presenter.RoomPresenter_Factory.create(apiServiceProvider, userSessionProvider),
        userSessionProvider);
    // RoomSetPresenter takes ApiService and the UserSession.
    this.roomSetActivityMembersInjector = com.cyvitec.tiku.ui.activity.room.RoomSetActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), com.cyvitec.tiku.ui.presenter.RoomSetPresenter_Factory.create(apiServiceProvider, userSessionProvider));
    // The room question screens each get a presenter over ApiService.
    this.roomQuestionActivityMembersInjector = com.cyvitec.tiku.ui.activity.room.RoomQuestionActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), com.cyvitec.tiku.ui.presenter.RoomQuestionPresenter_Factory.create(apiServiceProvider));
    this.roomQuestionDetailActivityMembersInjector = com.cyvitec.tiku.ui.activity.room.RoomQuestionDetailActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), com.cyvitec.tiku.ui.presenter.RoomQuestionDetailPresenter_Factory.create(apiServiceProvider));
    // SubjectChannelPresenter mixes providers from both earlier blocks with the UserSession.
    this.subjectChannelActivityMembersInjector = com.cyvitec.tiku.ui.activity.SubjectChannelActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), com.cyvitec.tiku.ui.presenter.SubjectChannelPresenter_Factory.create(apiServiceProvider, teamScoreApiProvider, userSessionProvider));
    // SelectBookVersionPresenter over ApiService.
    this.selectBookVersionActivityMembersInjector = com.cyvitec.tiku.ui.activity.SelectBookVersionActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), com.cyvitec.tiku.ui.presenter.SelectBookVersionPresenter_Factory.create(apiServiceProvider));
  }

  /**
   * The room inject overrides below each hand the activity to the injector built in
   * initializeOldroom.
   */
  @Override
  public void inject(com.cyvitec.tiku.ui.activity.pk.im.SearchFriendActivity activity) {
    searchFriendActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.pk.im.SessionListActivity activity) {
    sessionListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.pk.im.P2PMessageActivity activity) {
    p2PMessageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.room.RoomDetailActivity activity) {
    roomDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.room.RoomSetActivity activity) {
    roomSetActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.room.RoomQuestionActivity activity) {
    roomQuestionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.room.RoomQuestionDetailActivity activity) {
    roomQuestionDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.SubjectChannelActivity activity) {
    subjectChannelActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.activity.SelectBookVersionActivity activity) {
    selectBookVersionActivityMembersInjector.injectMembers(activity);
  }
  // oldroom END

  /**
   * Both dependencies must be supplied before build(); a missing one throws
   * IllegalStateException.
   */
  public static final class Builder {
    /**
     * Checked by build, and must be set through activityModule() first.
     */
    private ActivityModule activityModule;

    /**
     * Read by initialize and captured by the Retrofit and setting-helper providers.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run in field order, so when both are missing the message names activityModule.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      // Each call makes a new component with its own provider graph.
      return new ComponentBuilder(this);
    }

    /**
     * A null argument is rejected here at once; build only reports a setter that was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Same null rule as activityModule.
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
