/*
 * Declares one members-injection method for each older screen; a screen calls the matching
 * inject(this) to have its fields filled. ComponentBuilder implements every method here, building
 * each screen's injector from presenters that sit on services made from Retrofit, and from a
 * UserSession. The methods fall into four blocks whose names match the four initialize blocks in
 * ComponentBuilder. A method added here therefore needs an injector field, its setup in the
 * matching block, and an override there.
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
import com.cyvitec.tiku.core.injector.scoped.PerActivity;

import dagger.Component;

/**
 * Injects the older screens (BaseActivity subclasses) through mActivityComponent.inject(this).
 * The application component supplies Retrofit and the setting helpers.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    // oldbase BEGIN
    void inject(com.cyvitec.tiku.ui.activity.RecordActivity activity);
    /**
     * Its injector is built on a WrongListPresenter over ApiService.
     */
    void inject(com.cyvitec.tiku.ui.activity.WrongListActivity activity);
    /**
     * Receives only the UserSession, with no presenter.
     */
    void inject(com.cyvitec.tiku.ui.activity.GuideActivity activity);
    /**
     * Gets a UserInfoPresenter built on Retrofit itself rather than on a service, plus the
     * UserSession.
     */
    void inject(com.cyvitec.tiku.ui.activity.UserInfoDialogActivity activity);
    /**
     * Its presenter takes both ApiService and Retrofit.
     */
    void inject(com.cyvitec.tiku.ui.activity.OtherUserInfoActivity activity);
    /**
     * Each screen from here to PkScanActivity gets one presenter built over ApiService alone.
     */
    void inject(com.cyvitec.tiku.ui.activity.RelevantActivity activity);
    void inject(com.cyvitec.tiku.ui.activity.PkDetailActivity activity);
    void inject(com.cyvitec.tiku.ui.activity.QuestionListActivity activity);
    void inject(com.cyvitec.tiku.ui.activity.ChallengeHistoryActivity activity);
    void inject(com.cyvitec.tiku.ui.activity.PkScanActivity activity);
    /**
     * Its NoteDetailPresenter takes ApiService and TeamScoreApi, so this screen depends on a
     * provider set up by the oldteam block.
     */
    void inject(com.cyvitec.tiku.ui.activity.team.TeamNoetDetailActivity activity);
    /**
     * PkPresenter over ApiService.
     */
    void inject(com.cyvitec.tiku.ui.activity.PkActivity activity);
    // oldbase END

    // oldteam BEGIN
    void inject(AddRMTeamActivity addRMTeamActivity);
    /**
     * Every screen in this block is served by providers built over TeamScoreApi; this one gets
     * CreateTeamPresenter.
     */
    void inject(CreateTeamActivity createTeamActivity);
    /**
     * Gets TeamScoreApi itself instead of a presenter.
     */
    void inject(CreateTeamPrepareActivity createTeamPrepareActivity);
    /**
     * GroupQuestionPresenter over TeamScoreApi.
     */
    void inject(GroupQuestionActivity groupQuestionActivity);
    /**
     * Uses DetailPresenter.
     */
    void inject(GroupQuestionDetailActivity groupQuestionDetailActivity);
    /**
     * GroupRankPresenter over TeamScoreApi.
     */
    void inject(GroupRankActivity groupRankActivity);
    /**
     * Its presenter also takes CommonServiceApi, the only team screen that does.
     */
    void inject(GroupSignActivity groupSignActivity);
    /**
     * Gets SignPresenter, not GroupSignPresenter, plus the UserSession.
     */
    void inject(GroupSignChooseBookActivity groupSignChooseBookActivity);
    /**
     * LearnGroupPresenter over TeamScoreApi.
     */
    void inject(LearnGroupActivity learnGroupActivity);
    /**
     * LearningNotePresenter plus the UserSession.
     */
    void inject(LearningNoteActivity learningNoteActivity);
    /**
     * Uses SituationPresenter plus the UserSession.
     */
    void inject(LearningSituationActivity learningSituationActivity);
    /**
     * Uses RecommendGroupPresenter.
     */
    void inject(MoreGroupActivity moreGroupActivity);
    void inject(TeamCourseOrGradeActivity teamCourseOrGradeActivity);
    /**
     * Gets the UserSession twice: through TeamDetailPresenter and directly.
     */
    void inject(TeamDetailActivity teamDetailActivity);
    void inject(TeamListActivity teamListActivity);
    /**
     * Uses TeamPresenter, which also takes the UserSession, plus the UserSession itself.
     */
    void inject(TeamMessageActivity teamMessageActivity);
    /**
     * TeamSearchPresenter over TeamScoreApi.
     */
    void inject(TeamSearchActivity teamSearchActivity);
    void inject(TeamSelectPersonActivity teamSelectPersonActivity);
    /**
     * TeamSelectTeachPresenter over TeamScoreApi.
     */
    void inject(TeamSelectTeachActivity teamSelectTeachActivity);
    /**
     * Shares its presenter provider with TeamSelectTeachActivity.
     */
    void inject(TeamSelectTeachVersionActivity teamSelectTeachVersionActivity);
    /**
     * TeamSetPresenter over TeamScoreApi.
     */
    void inject(TeamSetActivity teamSetActivity);
    /**
     * Uses TeamProfilePresenter plus the UserSession.
     */
    void inject(TeamUserProfileSetActivity teamUserProfileSetActivity);
    /**
     * Uses TeamVerifyPresenter.
     */
    void inject(TeamWaitVerifyActivity teamWaitVerifyActivity);
    // oldteam END

    // oldperson BEGIN
    void inject(com.cyvitec.tiku.ui.activity.login.InputStudentIdActivity activity);

    /**
     * Gets LoginPresenter, whose provider it shares with InputStudentIdActivity, plus the
     * UserSession; that presenter takes UserServiceApi and ApiService.
     */
    void inject(com.cyvitec.tiku.ui.activity.login.LoginActivity activity);

    /**
     * RegisterPresenter over UserServiceApi and ApiService.
     */
    void inject(com.cyvitec.tiku.ui.activity.login.RegisterActivity activity);

    /**
     * Uses EditInfoPresenter over UserServiceApi.
     */
    void inject(com.cyvitec.tiku.ui.activity.person.HobbyActivity activity);

    /**
     * Uses ModifyInfoPresenter, whose single provider it shares with the four school, area and
     * course screens below.
     */
    void inject(com.cyvitec.tiku.ui.activity.person.ModifyPwdPhoneActivity activity);

    /**
     * ApplyPresenter over ApiService.
     */
    void inject(com.cyvitec.tiku.ui.activity.person.MyApplyActivity activity);

    /**
     * Its presenter factory takes no providers.
     */
    void inject(com.cyvitec.tiku.ui.activity.person.MyBookActivity activity);

    /**
     * CommentPresenter over ApiService.
     */
    void inject(com.cyvitec.tiku.ui.activity.person.MyCommentActivity activity);

    /**
     * MyNotePresenter over ApiService.
     */
    void inject(com.cyvitec.tiku.ui.activity.person.MyNoteActivity activity);

    /**
     * Its presenter factory takes no providers.
     */
    void inject(com.cyvitec.tiku.ui.activity.person.MySubjectActivity activity);

    /**
     * This screen and the next three take ModifyInfoPresenter as well.
     */
    void inject(com.cyvitec.tiku.ui.activity.person.SearchSchoolActivity activity);

    void inject(com.cyvitec.tiku.ui.activity.person.SelectAreaActivity activity);

    void inject(com.cyvitec.tiku.ui.activity.person.SelectCourseActivity activity);

    void inject(com.cyvitec.tiku.ui.activity.person.SelectSchoolActivity activity);

    /**
     * WrongCoursePresenter over ApiService.
     */
    void inject(com.cyvitec.tiku.ui.activity.wrong.WrongCourseListActivity activity);

    /**
     * WrongScanPresenter over ApiService.
     */
    void inject(com.cyvitec.tiku.ui.activity.wrong.WrongScanActivity activity);
    // oldperson END

    // oldroom BEGIN
    void inject(com.cyvitec.tiku.ui.activity.pk.im.SearchFriendActivity activity);

    /**
     * Its presenter factory takes no providers, like SearchFriendActivity's.
     */
    void inject(com.cyvitec.tiku.ui.activity.pk.im.SessionListActivity activity);

    /**
     * Receives only the UserSession.
     */
    void inject(com.cyvitec.tiku.ui.activity.pk.im.P2PMessageActivity activity);

    /**
     * Gets RoomPresenter, which takes ApiService and the UserSession, and the UserSession again
     * directly.
     */
    void inject(com.cyvitec.tiku.ui.activity.room.RoomDetailActivity activity);

    /**
     * RoomSetPresenter over ApiService and the UserSession.
     */
    void inject(com.cyvitec.tiku.ui.activity.room.RoomSetActivity activity);

    /**
     * Its presenter is built over ApiService.
     */
    void inject(com.cyvitec.tiku.ui.activity.room.RoomQuestionActivity activity);

    /**
     * Its presenter is built over ApiService.
     */
    void inject(com.cyvitec.tiku.ui.activity.room.RoomQuestionDetailActivity activity);

    /**
     * Its presenter takes ApiService, TeamScoreApi and the UserSession.
     */
    void inject(com.cyvitec.tiku.ui.activity.SubjectChannelActivity activity);

    /**
     * SelectBookVersionPresenter over ApiService.
     */
    void inject(com.cyvitec.tiku.ui.activity.SelectBookVersionActivity activity);
    // oldroom END
}
