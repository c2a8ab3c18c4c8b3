/*
 * Connects the class-feature screens to their presenters. For each activity type it builds a chain
 * of member injectors, and on inject that chain sets the activity's presenter from a provider;
 * some screens also get a preference helper. Every presenter provider is backed by a members
 * injector that fills the presenter with a ClassNewServiceApi. That service is built from the
 * Retrofit instance the parent ApplicationComponent exposes, and three presenters also take
 * preference helpers from that component. The Builder needs both an ActivityModule and an
 * ApplicationComponent before build(). The constructor assigns every provider and injector once,
 * in dependency order, and the public inject methods only hand the activity to the matching
 * injector.
 */
package com.cyvitec.tiku.new_classes.injector;

import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity_MembersInjector;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi_Factory;
import com.cyvitec.tiku.new_classes.ui.activity.ClassHomeActivity;
import com.cyvitec.tiku.new_classes.ui.activity.ClassHomeActivity_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.activity.TeacherPublishTaskListActivity;
import com.cyvitec.tiku.new_classes.ui.activity.TeacherTaskDetailsActivity;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesActivity;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesRyActivity;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassDetailActivity;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassStudentDetailActivity;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassStudentHomeActivity;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassTeacherDetailActivity;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassTeacherDynamicActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.MyClassActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentChooseClassActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentJoinClassActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentPraiseListActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentStudyTaskDetailsActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentStudyTaskDetailsActivity_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentStudyTasksListActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.AnalyzeActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassManageMemberActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassNewActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassUserInfoFillInActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassUserInfoFillInActivity_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.InviteMemberActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ModifyTeacherNameActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.SettingActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.SettingActivity_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.TeacherChangeClassNameActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.TeacherClassManageActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.WorkbenchActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.WorkbenchActivity_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.task.TeacherCreateStudyTaskActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.task.TeacherCreateStudyTaskActivity_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.task.TeacherPublishStudyTaskActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.ClassMemberAdapter;
import com.cyvitec.tiku.new_classes.ui.adapter.student.StudentPraiseListAdapter;
import com.cyvitec.tiku.new_classes.ui.adapter.student.StudentStudyTaskDetailsAdapter;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.TeacherPublishTaskListAdapter;
import com.cyvitec.tiku.new_classes.ui.presenter.ClassHomePresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.ClassHomePresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.ClassHomePresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.ClassNewPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.ClassNewPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.ClassNewPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.ClassUserInfoFillInPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.ClassUserInfoFillInPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.ClassUserInfoFillInPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.TeacherTaskDetailsPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.TeacherTaskDetailsPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.TeacherTaskDetailsPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.ClassDetailPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.ClassDetailPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.ClassDetailPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.ClassStudentHomePresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.ClassStudentHomePresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.ClassStudentHomePresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.ClassTeacherDynamicPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.ClassTeacherDynamicPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.ClassTeacherDynamicPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.student.MyClassPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.student.MyClassPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.student.MyClassPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentChooseClassPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentChooseClassPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentChooseClassPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentJoinClassPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentJoinClassPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentJoinClassPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentPraiseListPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentPraiseListPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentPraiseListPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentStudyTaskDetailsPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentStudyTaskDetailsPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentStudyTaskDetailsPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentStudyTasksPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentStudyTasksPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentStudyTasksPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.AnalyzePresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.AnalyzePresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.AnalyzePresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassChangeClassNamePresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassChangeClassNamePresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassChangeClassNamePresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassManageMemberPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassManageMemberPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassManageMemberPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassPublishStudyTaskListPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassPublishStudyTaskListPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassPublishStudyTaskListPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassPublishStudyTaskPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassPublishStudyTaskPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassPublishStudyTaskPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTeacherCreateTaskPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTeacherCreateTaskPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTeacherCreateTaskPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTeacherManagePresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTeacherManagePresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTeacherManagePresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.InviteMemberPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.InviteMemberPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.InviteMemberPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ModifyTeacherNamePresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ModifyTeacherNamePresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ModifyTeacherNamePresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.SettingPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.SettingPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.SettingPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.WorkbenchPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.WorkbenchPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.WorkbenchPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements ClassNewActivityComponent with one inject method per screen. All of its state is the
 * provider and injector fields below. They are written only during construction and then only
 * read, so one instance can serve any number of inject calls.
 */
public final class DaggerClassNewActivityComponent implements ClassNewActivityComponent {
  /**
   * Adapts the application component's Retrofit to a Provider. It is the root of every network
   * dependency here, because classNewServiceApiProvider is built on top of it.
   */
  private Provider<Retrofit> getRetrofitProvider;

  /**
   * Every presenter members injector in this component takes this same provider instance for its
   * ClassNewServiceApi. Nothing here wraps it in a caching provider.
   */
  private Provider<ClassNewServiceApi> classNewServiceApiProvider;

  /**
   * Fills a ClassHomePresenter's injected fields. Its supertype step is a no-op, so the only thing
   * it sets is the ClassNewServiceApi.
   */
  private MembersInjector<ClassHomePresenter> classHomePresenterMembersInjector;

  /**
   * Presenter source for ClassHomeActivity. It is built from the members injector above, not from
   * the service provider directly.
   */
  private Provider<ClassHomePresenter> classHomePresenterProvider;

  /**
   * Sets the presenter field declared on BaseQkActivity. The two Com-layer fields below, and
   * ClassHomeActivity's injector through them, all end up calling this object.
   */
  private MembersInjector<BaseQkActivity<ClassHomePresenter>>
      baseQkActivityMembersInjector;

  /**
   * Exists only to give the injector the BaseQkComActivity type. MembersInjectors.delegatingTo
   * passes the call straight to baseQkActivityMembersInjector.
   */
  private MembersInjector<BaseQkComActivity<ClassHomePresenter>>
      baseQkComActivityMembersInjector;

  /**
   * Passed as the supertype injector to ClassHomeActivity_MembersInjector, which uses it for the
   * inherited presenter field.
   */
  private MembersInjector<BaseClassesComActivity<ClassHomePresenter>>
      baseClassesComActivityMembersInjector;

  /**
   * Application-level preference helper, fetched again from the component on each get(). Its
   * consumers here are the ClassHome, TeacherCreateStudyTask, ClassUserInfoFillIn, Setting and
   * Workbench activity injectors, plus the WorkbenchPresenter injector.
   */
  private Provider<SettingPrefHelper> getSettingPrefHelperProvider;

  /**
   * Whole injector for ClassHomeActivity. It sets the inherited presenter and then the activity's
   * own SettingPrefHelper field.
   */
  private MembersInjector<ClassHomeActivity> classHomeActivityMembersInjector;

  /**
   * Fills TeacherTaskDetailsPresenter with the shared service. Like every presenter injector in
   * this component, its supertype step is MembersInjectors.noOp().
   */
  private MembersInjector<TeacherTaskDetailsPresenter>
      teacherTaskDetailsPresenterMembersInjector;

  /**
   * Presenters for TeacherTaskDetailsActivity, whose base chain is the Ry one rather than the Com
   * one.
   */
  private Provider<TeacherTaskDetailsPresenter> teacherTaskDetailsPresenterProvider;

  /**
   * The numbered suffixes keep one BaseQkActivity injector per presenter type, because each is
   * parameterized differently and carries a different presenter provider. This one carries
   * TeacherTaskDetailsPresenter.
   */
  private MembersInjector<BaseQkActivity<TeacherTaskDetailsPresenter>>
      baseQkActivityMembersInjector1;

  /**
   * The second type argument is the list adapter. It appears only because the activity class is
   * generic in it; no adapter provider exists in this component.
   */
  private MembersInjector<BaseQkRyActivity<TeacherTaskDetailsPresenter, TeacherPublishTaskListAdapter>>
      baseQkRyActivityMembersInjector;

  private MembersInjector<BaseClassesRyActivity<TeacherTaskDetailsPresenter, TeacherPublishTaskListAdapter>>
      baseClassesRyActivityMembersInjector;

  /**
   * TeacherTaskDetailsActivity gets nothing beyond its presenter, so this injector is the Ry chain
   * ending at baseQkActivityMembersInjector1.
   */
  private MembersInjector<TeacherTaskDetailsActivity> teacherTaskDetailsActivityMembersInjector;

  private MembersInjector<ClassPublishStudyTaskListPresenter>
      classPublishStudyTaskListPresenterMembersInjector;

  /**
   * Presenter source for TeacherPublishTaskListActivity. It is a separate provider from the
   * task-details one, even though both screens use the same adapter type.
   */
  private Provider<ClassPublishStudyTaskListPresenter>
      classPublishStudyTaskListPresenterProvider;

  private MembersInjector<BaseQkActivity<ClassPublishStudyTaskListPresenter>>
      baseQkActivityMembersInjector2;

  /**
   * Has the same adapter type as baseQkRyActivityMembersInjector but is a distinct instance,
   * because the presenter type differs. So does the provider at the bottom of its chain.
   */
  private MembersInjector<BaseQkRyActivity<ClassPublishStudyTaskListPresenter, TeacherPublishTaskListAdapter>>
      baseQkRyActivityMembersInjector1;

  private MembersInjector<BaseClassesRyActivity<ClassPublishStudyTaskListPresenter, TeacherPublishTaskListAdapter>>
      baseClassesRyActivityMembersInjector1;

  /**
   * Pure delegation: a TeacherPublishTaskListActivity receives only the inherited presenter.
   */
  private MembersInjector<TeacherPublishTaskListActivity>
      teacherPublishTaskListActivityMembersInjector;

  private MembersInjector<ClassTeacherCreateTaskPresenter>
      classTeacherCreateTaskPresenterMembersInjector;

  /**
   * Presenter source for TeacherCreateStudyTaskActivity.
   */
  private Provider<ClassTeacherCreateTaskPresenter> classTeacherCreateTaskPresenterProvider;

  private MembersInjector<BaseQkActivity<ClassTeacherCreateTaskPresenter>>
      baseQkActivityMembersInjector3;

  private MembersInjector<BaseQkComActivity<ClassTeacherCreateTaskPresenter>>
      baseQkComActivityMembersInjector1;

  private MembersInjector<BaseClassesComActivity<ClassTeacherCreateTaskPresenter>>
      baseClassesComActivityMembersInjector1;

  /**
   * Unlike the pure delegations, this injector wraps the Com chain and also sets a
   * SettingPrefHelper on the activity.
   */
  private MembersInjector<TeacherCreateStudyTaskActivity>
      teacherCreateStudyTaskActivityMembersInjector;

  private MembersInjector<ClassPublishStudyTaskPresenter>
      classPublishStudyTaskPresenterMembersInjector;

  /**
   * Presenter source for TeacherPublishStudyTaskActivity. The presenter is created and injected in
   * the same way as the others.
   */
  private Provider<ClassPublishStudyTaskPresenter> classPublishStudyTaskPresenterProvider;

  private MembersInjector<BaseQkActivity<ClassPublishStudyTaskPresenter>>
      baseQkActivityMembersInjector4;

  private MembersInjector<BaseQkComActivity<ClassPublishStudyTaskPresenter>>
      baseQkComActivityMembersInjector2;

  private MembersInjector<BaseClassesComActivity<ClassPublishStudyTaskPresenter>>
      baseClassesComActivityMembersInjector2;

  /**
   * Delegation only: the activity's sole dependency is its ClassPublishStudyTaskPresenter.
   */
  private MembersInjector<TeacherPublishStudyTaskActivity>
      teacherPublishStudyTaskActivityMembersInjector;

  private MembersInjector<ClassUserInfoFillInPresenter>
      classUserInfoFillInPresenterMembersInjector;

  private Provider<ClassUserInfoFillInPresenter> classUserInfoFillInPresenterProvider;

  private MembersInjector<BaseQkActivity<ClassUserInfoFillInPresenter>>
      baseQkActivityMembersInjector5;

  private MembersInjector<BaseQkComActivity<ClassUserInfoFillInPresenter>>
      baseQkComActivityMembersInjector3;

  private MembersInjector<BaseClassesComActivity<ClassUserInfoFillInPresenter>>
      baseClassesComActivityMembersInjector3;

  /**
   * Pairs the inherited presenter with the activity's own SettingPrefHelper field, with the same
   * layout as ClassHomeActivity's injector.
   */
  private MembersInjector<ClassUserInfoFillInActivity>
      classUserInfoFillInActivityMembersInjector;

  private MembersInjector<ClassNewPresenter> classNewPresenterMembersInjector;

  private Provider<ClassNewPresenter> classNewPresenterProvider;

  private MembersInjector<BaseQkActivity<ClassNewPresenter>> baseQkActivityMembersInjector6;

  private MembersInjector<BaseQkComActivity<ClassNewPresenter>> baseQkComActivityMembersInjector4;

  private MembersInjector<BaseClassesComActivity<ClassNewPresenter>>
      baseClassesComActivityMembersInjector4;

  /**
   * ClassNewActivity's injector is the Com chain unchanged, so a ClassNewPresenter is all it
   * receives.
   */
  private MembersInjector<ClassNewActivity> classNewActivityMembersInjector;

  private MembersInjector<AnalyzePresenter> analyzePresenterMembersInjector;

  private Provider<AnalyzePresenter> analyzePresenterProvider;

  private MembersInjector<BaseQkActivity<AnalyzePresenter>> baseQkActivityMembersInjector7;

  private MembersInjector<BaseQkComActivity<AnalyzePresenter>> baseQkComActivityMembersInjector5;

  private MembersInjector<BaseClassesComActivity<AnalyzePresenter>>
      baseClassesComActivityMembersInjector5;

  /**
   * Delegation only; the AnalyzePresenter arrives through baseQkActivityMembersInjector7.
   */
  private MembersInjector<AnalyzeActivity> analyzeActivityMembersInjector;

  private MembersInjector<ModifyTeacherNamePresenter> modifyTeacherNamePresenterMembersInjector;

  private Provider<ModifyTeacherNamePresenter> modifyTeacherNamePresenterProvider;

  private MembersInjector<BaseQkActivity<ModifyTeacherNamePresenter>>
      baseQkActivityMembersInjector8;

  private MembersInjector<BaseQkComActivity<ModifyTeacherNamePresenter>>
      baseQkComActivityMembersInjector6;

  private MembersInjector<BaseClassesComActivity<ModifyTeacherNamePresenter>>
      baseClassesComActivityMembersInjector6;

  /**
   * Delegates through the Com layers to baseQkActivityMembersInjector8, which supplies
   * ModifyTeacherNamePresenter.
   */
  private MembersInjector<ModifyTeacherNameActivity> modifyTeacherNameActivityMembersInjector;

  private MembersInjector<InviteMemberPresenter> inviteMemberPresenterMembersInjector;

  private Provider<InviteMemberPresenter> inviteMemberPresenterProvider;

  private MembersInjector<BaseQkActivity<InviteMemberPresenter>>
      baseQkActivityMembersInjector9;

  private MembersInjector<BaseQkComActivity<InviteMemberPresenter>>
      baseQkComActivityMembersInjector7;

  private MembersInjector<BaseClassesComActivity<InviteMemberPresenter>>
      baseClassesComActivityMembersInjector7;

  /**
   * Delegates through the Com layers to baseQkActivityMembersInjector9, which supplies
   * InviteMemberPresenter.
   */
  private MembersInjector<InviteMemberActivity> inviteMemberActivityMembersInjector;

  private MembersInjector<SettingPresenter> settingPresenterMembersInjector;

  private Provider<SettingPresenter> settingPresenterProvider;

  private MembersInjector<BaseQkActivity<SettingPresenter>>
      baseQkActivityMembersInjector10;

  private MembersInjector<BaseQkComActivity<SettingPresenter>>
      baseQkComActivityMembersInjector8;

  private MembersInjector<BaseClassesComActivity<SettingPresenter>>
      baseClassesComActivityMembersInjector8;

  /**
   * Adds SettingPrefHelper on top of the inherited SettingPresenter.
   */
  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  /**
   * Second application-level helper. It is assigned just before its first consumer,
   * workbenchPresenterMembersInjector. StudentStudyTaskDetailsPresenter, ClassStudentHomePresenter
   * and StudentStudyTaskDetailsActivity also read it.
   */
  private Provider<GuideOneSettingHelper> getGuideOneSettingHelperProvider;

  /**
   * The only presenter injector with three providers: the service plus both preference helpers.
   */
  private MembersInjector<WorkbenchPresenter> workbenchPresenterMembersInjector;

  private Provider<WorkbenchPresenter> workbenchPresenterProvider;

  private MembersInjector<BaseQkActivity<WorkbenchPresenter>> baseQkActivityMembersInjector11;

  private MembersInjector<BaseQkComActivity<WorkbenchPresenter>>
      baseQkComActivityMembersInjector9;

  private MembersInjector<BaseClassesComActivity<WorkbenchPresenter>>
      baseClassesComActivityMembersInjector9;

  /**
   * A WorkbenchActivity reaches SettingPrefHelper twice: once for its own field and once inside
   * its presenter. Both come through getSettingPrefHelperProvider.
   */
  private MembersInjector<WorkbenchActivity> workbenchActivityMembersInjector;

  private MembersInjector<StudentJoinClassPresenter> studentJoinClassPresenterMembersInjector;

  /**
   * Assigned at the end of initialize but first read at the start of initialize1. That is one
   * reason the two initializers must run in that order.
   */
  private Provider<StudentJoinClassPresenter> studentJoinClassPresenterProvider;

  private MembersInjector<BaseQkActivity<StudentJoinClassPresenter>>
      baseQkActivityMembersInjector12;

  private MembersInjector<BaseQkComActivity<StudentJoinClassPresenter>>
      baseQkComActivityMembersInjector10;

  private MembersInjector<BaseClassesComActivity<StudentJoinClassPresenter>>
      baseClassesComActivityMembersInjector10;

  /**
   * Delegation only, through the Com layers down to baseQkActivityMembersInjector12.
   */
  private MembersInjector<StudentJoinClassActivity> studentJoinClassActivityMembersInjector;

  private MembersInjector<StudentChooseClassPresenter> studentChooseClassPresenterMembersInjector;

  private Provider<StudentChooseClassPresenter> studentChooseClassPresenterProvider;

  private MembersInjector<BaseQkActivity<StudentChooseClassPresenter>>
      baseQkActivityMembersInjector13;

  private MembersInjector<BaseQkComActivity<StudentChooseClassPresenter>>
      baseQkComActivityMembersInjector11;

  private MembersInjector<BaseClassesComActivity<StudentChooseClassPresenter>>
      baseClassesComActivityMembersInjector11;

  /**
   * Delegation only, through the Com layers down to baseQkActivityMembersInjector13.
   */
  private MembersInjector<StudentChooseClassActivity> studentChooseClassActivityMembersInjector;

  private MembersInjector<MyClassPresenter> myClassPresenterMembersInjector;

  private Provider<MyClassPresenter> myClassPresenterProvider;

  private MembersInjector<BaseQkActivity<MyClassPresenter>> baseQkActivityMembersInjector14;

  private MembersInjector<BaseQkComActivity<MyClassPresenter>> baseQkComActivityMembersInjector12;

  private MembersInjector<BaseClassesComActivity<MyClassPresenter>>
      baseClassesComActivityMembersInjector12;

  /**
   * Delegation only, through the Com layers down to baseQkActivityMembersInjector14.
   */
  private MembersInjector<MyClassActivity> myClassActivityMembersInjector;

  private MembersInjector<ClassDetailPresenter> classDetailPresenterMembersInjector;

  /**
   * Feeds three screens: ClassDetailActivity's injector, and through it the student and teacher
   * detail screens.
   */
  private Provider<ClassDetailPresenter> classDetailPresenterProvider;

  private MembersInjector<BaseQkActivity<ClassDetailPresenter>>
      baseQkActivityMembersInjector15;

  /**
   * Detail screens use the short chain: BaseClassesActivity sits directly on BaseQkActivity, with
   * no Com or Ry layer.
   */
  private MembersInjector<BaseClassesActivity<ClassDetailPresenter>>
      baseClassesActivityMembersInjector;

  private MembersInjector<ClassDetailActivity> classDetailActivityMembersInjector;

  /**
   * Declared for the student detail screen, but it is set to delegate to
   * classDetailActivityMembersInjector rather than to a chain of its own.
   */
  private MembersInjector<ClassStudentDetailActivity> classStudentDetailActivityMembersInjector;

  /**
   * Like the student detail injector, this shares ClassDetailActivity's injector and therefore its
   * presenter provider.
   */
  private MembersInjector<ClassTeacherDetailActivity> classTeacherDetailActivityMembersInjector;

  private MembersInjector<StudentStudyTasksPresenter> studentStudyTasksPresenterMembersInjector;

  private Provider<StudentStudyTasksPresenter> studentStudyTasksPresenterProvider;

  private MembersInjector<BaseQkActivity<StudentStudyTasksPresenter>>
      baseQkActivityMembersInjector16;

  private MembersInjector<BaseQkComActivity<StudentStudyTasksPresenter>>
      baseQkComActivityMembersInjector13;

  private MembersInjector<BaseClassesComActivity<StudentStudyTasksPresenter>>
      baseClassesComActivityMembersInjector13;

  /**
   * Delegation only, through the Com layers down to baseQkActivityMembersInjector16.
   */
  private MembersInjector<StudentStudyTasksListActivity>
      studentStudyTasksListActivityMembersInjector;

  /**
   * Presenter injector that receives GuideOneSettingHelper as well as the service.
   */
  private MembersInjector<StudentStudyTaskDetailsPresenter>
      studentStudyTaskDetailsPresenterMembersInjector;

  private Provider<StudentStudyTaskDetailsPresenter> studentStudyTaskDetailsPresenterProvider;

  private MembersInjector<BaseQkActivity<StudentStudyTaskDetailsPresenter>>
      baseQkActivityMembersInjector17;

  private MembersInjector<BaseQkRyActivity<StudentStudyTaskDetailsPresenter, StudentStudyTaskDetailsAdapter>>
      baseQkRyActivityMembersInjector2;

  private MembersInjector<BaseClassesRyActivity<StudentStudyTaskDetailsPresenter, StudentStudyTaskDetailsAdapter>>
      baseClassesRyActivityMembersInjector2;

  /**
   * Wraps the Ry chain and sets GuideOneSettingHelper on the activity. It is the only activity
   * injector here that takes that helper rather than SettingPrefHelper.
   */
  private MembersInjector<StudentStudyTaskDetailsActivity>
      studentStudyTaskDetailsActivityMembersInjector;

  /**
   * ClassStudentHomePresenter also takes GuideOneSettingHelper, while its activity uses the short
   * BaseClassesActivity chain.
   */
  private MembersInjector<ClassStudentHomePresenter> classStudentHomePresenterMembersInjector;

  private Provider<ClassStudentHomePresenter> classStudentHomePresenterProvider;

  private MembersInjector<BaseQkActivity<ClassStudentHomePresenter>>
      baseQkActivityMembersInjector18;

  private MembersInjector<BaseClassesActivity<ClassStudentHomePresenter>>
      baseClassesActivityMembersInjector1;

  private MembersInjector<ClassStudentHomeActivity> classStudentHomeActivityMembersInjector;

  private MembersInjector<ClassTeacherManagePresenter>
      classTeacherManagePresenterMembersInjector;

  private Provider<ClassTeacherManagePresenter> classTeacherManagePresenterProvider;

  private MembersInjector<BaseQkActivity<ClassTeacherManagePresenter>>
      baseQkActivityMembersInjector19;

  private MembersInjector<BaseClassesActivity<ClassTeacherManagePresenter>>
      baseClassesActivityMembersInjector2;

  /**
   * Short chain: TeacherClassManageActivity gets its presenter through BaseClassesActivity and
   * BaseQkActivity only.
   */
  private MembersInjector<TeacherClassManageActivity> teacherClassManageActivityMembersInjector;

  private MembersInjector<ClassManageMemberPresenter>
      classManageMemberPresenterMembersInjector;

  private Provider<ClassManageMemberPresenter> classManageMemberPresenterProvider;

  private MembersInjector<BaseQkActivity<ClassManageMemberPresenter>>
      baseQkActivityMembersInjector20;

  /**
   * Ry chain parameterized by ClassMemberAdapter for the member management screen.
   */
  private MembersInjector<BaseQkRyActivity<ClassManageMemberPresenter, ClassMemberAdapter>>
      baseQkRyActivityMembersInjector3;

  private MembersInjector<BaseClassesRyActivity<ClassManageMemberPresenter, ClassMemberAdapter>>
      baseClassesRyActivityMembersInjector3;

  private MembersInjector<ClassManageMemberActivity> classManageMemberActivityMembersInjector;

  private MembersInjector<ClassChangeClassNamePresenter>
      classChangeClassNamePresenterMembersInjector;

  private Provider<ClassChangeClassNamePresenter> classChangeClassNamePresenterProvider;

  private MembersInjector<BaseQkActivity<ClassChangeClassNamePresenter>>
      baseQkActivityMembersInjector21;

  private MembersInjector<BaseClassesActivity<ClassChangeClassNamePresenter>>
      baseClassesActivityMembersInjector3;

  /**
   * Short chain for renaming a class; it sets only the presenter.
   */
  private MembersInjector<TeacherChangeClassNameActivity>
      teacherChangeClassNameActivityMembersInjector;

  private MembersInjector<ClassTeacherDynamicPresenter>
      classTeacherDynamicPresenterMembersInjector;

  private Provider<ClassTeacherDynamicPresenter> classTeacherDynamicPresenterProvider;

  private MembersInjector<BaseQkActivity<ClassTeacherDynamicPresenter>>
      baseQkActivityMembersInjector22;

  private MembersInjector<BaseClassesActivity<ClassTeacherDynamicPresenter>>
      baseClassesActivityMembersInjector4;

  /**
   * Short chain for the teacher dynamic screen; it sets only the presenter.
   */
  private MembersInjector<ClassTeacherDynamicActivity> classTeacherDynamicActivityMembersInjector;

  private MembersInjector<StudentPraiseListPresenter> studentPraiseListPresenterMembersInjector;

  private Provider<StudentPraiseListPresenter> studentPraiseListPresenterProvider;

  private MembersInjector<BaseQkActivity<StudentPraiseListPresenter>>
      baseQkActivityMembersInjector23;

  private MembersInjector<BaseQkRyActivity<StudentPraiseListPresenter, StudentPraiseListAdapter>>
      baseQkRyActivityMembersInjector4;

  private MembersInjector<BaseClassesRyActivity<StudentPraiseListPresenter, StudentPraiseListAdapter>>
      baseClassesRyActivityMembersInjector4;

  /**
   * Ry chain with StudentPraiseListAdapter. It is the last chain the constructor builds.
   */
  private MembersInjector<StudentPraiseListActivity> studentPraiseListActivityMembersInjector;

  /**
   * Reachable only through Builder.build(), which has already checked that both builder fields are
   * set.
   */
  private DaggerClassNewActivityComponent(Builder builder) {
    // Must run before initialize1. It assigns classNewServiceApiProvider,
    // getGuideOneSettingHelperProvider and studentJoinClassPresenterProvider, and initialize1
    // reads all three. Swapping the two calls would hand null references to the factories built
    // there.
    initialize(builder);
    initialize1(builder);
  }

  /**
   * Entry point for construction. The returned builder starts empty, and build() refuses to run
   * until both setters have been called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First half of the wiring. Each statement may read only fields assigned by earlier statements,
   * because factories receive a provider reference as it stands at the moment of the call. Moving
   * a line above its inputs would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // This anonymous Factory turns the component method into a Provider. It keeps no result, so
    // each get() calls getRetrofit() again.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // The component reference is copied when the factory is created, during the constructor.
          // The builder must therefore already hold it, which build() guarantees.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Retrofit get() {
            Retrofit retrofit = applicationComponent.getRetrofit();
            // The component method is not declared @Nullable, so a null Retrofit fails here with
            // NullPointerException. That happens the first time something downstream asks for a
            // ClassNewServiceApi.
            if (retrofit == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return retrofit;
          }
        };
    // Every ClassNewServiceApi comes from the Retrofit fetched above, and each presenter injector
    // below takes this one provider.
    this.classNewServiceApiProvider = ClassNewServiceApi_Factory.create(getRetrofitProvider);

    // The raw (MembersInjector) cast lets the untyped noOp injector stand in as the presenter's
    // supertype injector, and the method-level @SuppressWarnings covers the unchecked conversion.
    // The noOp means nothing is injected for the presenter's superclasses.
    this.classHomePresenterMembersInjector =
        ClassHomePresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    // The factory takes the presenter's members injector, not the service provider, so the service
    // reaches new presenters through that injector.
    this.classHomePresenterProvider = ClassHomePresenter_Factory.create(classHomePresenterMembersInjector);

    // Bottom of the ClassHomeActivity chain: it fills the presenter field declared on
    // BaseQkActivity from classHomePresenterProvider.
    this.baseQkActivityMembersInjector =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classHomePresenterProvider);

    // delegatingTo accepts only an injector for a supertype. So these two lines also establish
    // that BaseQkActivity is above BaseQkComActivity, which in turn is above
    // BaseClassesComActivity. Neither of the upper layers adds injected fields.
    this.baseQkComActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector);
    this.baseClassesComActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector);
    // Created just before classHomeActivityMembersInjector because that injector is its first
    // consumer. It has the same null check and the same per-call lookup as the Retrofit adapter.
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
    // First activity injector with a field of its own. It takes the Com chain for the inherited
    // presenter and the preference provider for the activity's member.
    this.classHomeActivityMembersInjector =
        ClassHomeActivity_MembersInjector.create(
            baseClassesComActivityMembersInjector, getSettingPrefHelperProvider);
    // Start of the TeacherTaskDetails group. Each screen repeats the same pattern: presenter
    // members injector, presenter factory, BaseQkActivity injector, then delegation layers up to
    // the activity.
    this.teacherTaskDetailsPresenterMembersInjector =
        TeacherTaskDetailsPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.teacherTaskDetailsPresenterProvider = TeacherTaskDetailsPresenter_Factory.create(teacherTaskDetailsPresenterMembersInjector);

    this.baseQkActivityMembersInjector1 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), teacherTaskDetailsPresenterProvider);

    // Ry layers replace the Com layers here: BaseQkRyActivity and BaseClassesRyActivity delegate
    // down, since neither adds injected fields.
    this.baseQkRyActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector1);
    this.baseClassesRyActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector);
    // The activity level is a pure delegate as well, so injecting a TeacherTaskDetailsActivity
    // sets only its presenter.
    this.teacherTaskDetailsActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesRyActivityMembersInjector);
    this.classPublishStudyTaskListPresenterMembersInjector =
        ClassPublishStudyTaskListPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    // Presenter factory for the task-list screen. It is built from its own members injector in the
    // same way as ClassHomePresenter_Factory.
    this.classPublishStudyTaskListPresenterProvider = ClassPublishStudyTaskListPresenter_Factory.create(classPublishStudyTaskListPresenterMembersInjector);

    this.baseQkActivityMembersInjector2 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classPublishStudyTaskListPresenterProvider);

    this.baseQkRyActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector2);
    this.baseClassesRyActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector1);
    this.teacherPublishTaskListActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesRyActivityMembersInjector1);
    this.classTeacherCreateTaskPresenterMembersInjector =
        ClassTeacherCreateTaskPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    // Presenter factory for the create-task screen.
    this.classTeacherCreateTaskPresenterProvider = ClassTeacherCreateTaskPresenter_Factory.create(classTeacherCreateTaskPresenterMembersInjector);

    this.baseQkActivityMembersInjector3 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classTeacherCreateTaskPresenterProvider);

    this.baseQkComActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector3);
    this.baseClassesComActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector1);
    // Same shape as ClassHomeActivity: the Com chain plus SettingPrefHelper, here for
    // TeacherCreateStudyTaskActivity.
    this.teacherCreateStudyTaskActivityMembersInjector =
        TeacherCreateStudyTaskActivity_MembersInjector.create(
            baseClassesComActivityMembersInjector1, getSettingPrefHelperProvider);
    this.classPublishStudyTaskPresenterMembersInjector =
        ClassPublishStudyTaskPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.classPublishStudyTaskPresenterProvider = ClassPublishStudyTaskPresenter_Factory.create(classPublishStudyTaskPresenterMembersInjector);

    this.baseQkActivityMembersInjector4 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classPublishStudyTaskPresenterProvider);

    this.baseQkComActivityMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector4);
    this.baseClassesComActivityMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector2);
    // No own fields, so the activity injector is just the Com chain for
    // ClassPublishStudyTaskPresenter.
    this.teacherPublishStudyTaskActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesComActivityMembersInjector2);
    this.classUserInfoFillInPresenterMembersInjector =
        ClassUserInfoFillInPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.classUserInfoFillInPresenterProvider = ClassUserInfoFillInPresenter_Factory.create(classUserInfoFillInPresenterMembersInjector);

    this.baseQkActivityMembersInjector5 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classUserInfoFillInPresenterProvider);

    this.baseQkComActivityMembersInjector3 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector5);
    this.baseClassesComActivityMembersInjector3 =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector3);
    // ClassUserInfoFillInActivity also reads SettingPrefHelper, while its presenter holds only the
    // service.
    this.classUserInfoFillInActivityMembersInjector =
        ClassUserInfoFillInActivity_MembersInjector.create(
            baseClassesComActivityMembersInjector3, getSettingPrefHelperProvider);
    this.classNewPresenterMembersInjector =
        ClassNewPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.classNewPresenterProvider = ClassNewPresenter_Factory.create(classNewPresenterMembersInjector);

    this.baseQkActivityMembersInjector6 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewPresenterProvider);

    this.baseQkComActivityMembersInjector4 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector6);
    this.baseClassesComActivityMembersInjector4 =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector4);
    // ClassNewActivity adds nothing, so this injector ends at baseQkActivityMembersInjector6.
    this.classNewActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesComActivityMembersInjector4);
    this.analyzePresenterMembersInjector =
        AnalyzePresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.analyzePresenterProvider = AnalyzePresenter_Factory.create(analyzePresenterMembersInjector);

    this.baseQkActivityMembersInjector7 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), analyzePresenterProvider);

    this.baseQkComActivityMembersInjector5 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector7);
    this.baseClassesComActivityMembersInjector5 =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector5);
    this.analyzeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesComActivityMembersInjector5);
    this.modifyTeacherNamePresenterMembersInjector =
        ModifyTeacherNamePresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.modifyTeacherNamePresenterProvider = ModifyTeacherNamePresenter_Factory.create(modifyTeacherNamePresenterMembersInjector);

    this.baseQkActivityMembersInjector8 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), modifyTeacherNamePresenterProvider);

    this.baseQkComActivityMembersInjector6 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector8);
    this.baseClassesComActivityMembersInjector6 =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector6);
    this.modifyTeacherNameActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesComActivityMembersInjector6);
    this.inviteMemberPresenterMembersInjector =
        InviteMemberPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.inviteMemberPresenterProvider = InviteMemberPresenter_Factory.create(inviteMemberPresenterMembersInjector);

    this.baseQkActivityMembersInjector9 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), inviteMemberPresenterProvider);

    this.baseQkComActivityMembersInjector7 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector9);
    this.baseClassesComActivityMembersInjector7 =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector7);
    this.inviteMemberActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesComActivityMembersInjector7);
    this.settingPresenterMembersInjector =
        SettingPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.settingPresenterProvider = SettingPresenter_Factory.create(settingPresenterMembersInjector);

    this.baseQkActivityMembersInjector10 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), settingPresenterProvider);

    this.baseQkComActivityMembersInjector8 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector10);
    this.baseClassesComActivityMembersInjector8 =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector8);
    // SettingActivity is the fourth activity given SettingPrefHelper.
    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(
            baseClassesComActivityMembersInjector8, getSettingPrefHelperProvider);
    // Placed here so it exists before the three presenter injectors that need it:
    // WorkbenchPresenter below, and the study-task-details and student-home presenters in
    // initialize1.
    this.getGuideOneSettingHelperProvider =
        new Factory<GuideOneSettingHelper>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public GuideOneSettingHelper get() {
            GuideOneSettingHelper guideOneSettingHelper = applicationComponent.getGuideOneSettingHelper();
            if (guideOneSettingHelper == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return guideOneSettingHelper;
          }
        };
    // Both helper providers are already assigned above, which this call relies on. A
    // WorkbenchPresenter therefore triggers three component lookups: Retrofit through the service,
    // SettingPrefHelper and GuideOneSettingHelper.
    this.workbenchPresenterMembersInjector =
        WorkbenchPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            classNewServiceApiProvider,
            getSettingPrefHelperProvider,
            getGuideOneSettingHelperProvider);

    this.workbenchPresenterProvider = WorkbenchPresenter_Factory.create(workbenchPresenterMembersInjector);

    this.baseQkActivityMembersInjector11 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), workbenchPresenterProvider);

    this.baseQkComActivityMembersInjector9 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector11);
    this.baseClassesComActivityMembersInjector9 =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector9);
    // WorkbenchActivity and its presenter both get SettingPrefHelper from the same provider, and
    // each get() asks the application component again.
    this.workbenchActivityMembersInjector =
        WorkbenchActivity_MembersInjector.create(
            baseClassesComActivityMembersInjector9, getSettingPrefHelperProvider);
    // Only the StudentJoinClass presenter injector and factory are built here. The rest of that
    // chain opens initialize1 and reads studentJoinClassPresenterProvider from the field.
    this.studentJoinClassPresenterMembersInjector =
        StudentJoinClassPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.studentJoinClassPresenterProvider = StudentJoinClassPresenter_Factory.create(studentJoinClassPresenterMembersInjector);

  }

  /**
   * Second half of the wiring. It depends on fields from initialize and otherwise keeps the same
   * per-screen order.
   */
  @SuppressWarnings("unchecked")
  private void initialize1(final Builder builder) {
    // Reads studentJoinClassPresenterProvider, which was assigned on the last line of initialize.
    this.baseQkActivityMembersInjector12 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), studentJoinClassPresenterProvider);

    this.baseQkComActivityMembersInjector10 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector12);
    this.baseClassesComActivityMembersInjector10 =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector10);
    // Pure delegation, so a StudentJoinClassActivity receives only its presenter.
    this.studentJoinClassActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesComActivityMembersInjector10);
    this.studentChooseClassPresenterMembersInjector =
        StudentChooseClassPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.studentChooseClassPresenterProvider = StudentChooseClassPresenter_Factory.create(studentChooseClassPresenterMembersInjector);

    this.baseQkActivityMembersInjector13 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), studentChooseClassPresenterProvider);

    this.baseQkComActivityMembersInjector11 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector13);
    this.baseClassesComActivityMembersInjector11 =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector11);
    this.studentChooseClassActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesComActivityMembersInjector11);
    // My-class screen group: a presenter with the service only, and a Com chain with no extra
    // activity fields.
    this.myClassPresenterMembersInjector =
        MyClassPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.myClassPresenterProvider = MyClassPresenter_Factory.create(myClassPresenterMembersInjector);

    this.baseQkActivityMembersInjector14 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), myClassPresenterProvider);

    this.baseQkComActivityMembersInjector12 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector14);
    this.baseClassesComActivityMembersInjector12 =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector12);
    this.myClassActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesComActivityMembersInjector12);
    // ClassDetailPresenter's injector. Its product serves the detail screen and both role-specific
    // detail screens.
    this.classDetailPresenterMembersInjector =
        ClassDetailPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.classDetailPresenterProvider = ClassDetailPresenter_Factory.create(classDetailPresenterMembersInjector);

    this.baseQkActivityMembersInjector15 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classDetailPresenterProvider);

    // Short chain: BaseClassesActivity delegates directly to BaseQkActivity, with no Com or Ry
    // layer between.
    this.baseClassesActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector15);
    this.classDetailActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesActivityMembersInjector);
    // This delegation type-checks only if ClassDetailActivity is a supertype of
    // ClassStudentDetailActivity. As a result the student screen is injected with a
    // ClassDetailPresenter.
    this.classStudentDetailActivityMembersInjector =
        MembersInjectors.delegatingTo(classDetailActivityMembersInjector);
    // Same for the teacher detail screen: it shares the injector, and so the presenter provider,
    // with the student detail screen.
    this.classTeacherDetailActivityMembersInjector =
        MembersInjectors.delegatingTo(classDetailActivityMembersInjector);
    this.studentStudyTasksPresenterMembersInjector =
        StudentStudyTasksPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.studentStudyTasksPresenterProvider = StudentStudyTasksPresenter_Factory.create(studentStudyTasksPresenterMembersInjector);

    this.baseQkActivityMembersInjector16 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), studentStudyTasksPresenterProvider);

    this.baseQkComActivityMembersInjector13 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector16);
    this.baseClassesComActivityMembersInjector13 =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector13);
    // Delegation only, through the Com layers for StudentStudyTasksPresenter.
    this.studentStudyTasksListActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesComActivityMembersInjector13);
    // Adds GuideOneSettingHelper to the service. The helper provider was assigned in initialize.
    this.studentStudyTaskDetailsPresenterMembersInjector =
        StudentStudyTaskDetailsPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            classNewServiceApiProvider,
            getGuideOneSettingHelperProvider);

    this.studentStudyTaskDetailsPresenterProvider = StudentStudyTaskDetailsPresenter_Factory.create(studentStudyTaskDetailsPresenterMembersInjector);

    this.baseQkActivityMembersInjector17 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), studentStudyTaskDetailsPresenterProvider);

    this.baseQkRyActivityMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector17);
    this.baseClassesRyActivityMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector2);
    // The Ry chain sets the presenter, and GuideOneSettingHelper fills the activity's own field.
    this.studentStudyTaskDetailsActivityMembersInjector =
        StudentStudyTaskDetailsActivity_MembersInjector.create(
            baseClassesRyActivityMembersInjector2, getGuideOneSettingHelperProvider);
    // The third presenter that takes GuideOneSettingHelper besides the service.
    this.classStudentHomePresenterMembersInjector =
        ClassStudentHomePresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider, getGuideOneSettingHelperProvider);

    this.classStudentHomePresenterProvider = ClassStudentHomePresenter_Factory.create(classStudentHomePresenterMembersInjector);

    this.baseQkActivityMembersInjector18 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classStudentHomePresenterProvider);

    // Short chain again, so ClassStudentHomeActivity has no Com or Ry layer.
    this.baseClassesActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector18);
    this.classStudentHomeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesActivityMembersInjector1);
    this.classTeacherManagePresenterMembersInjector =
        ClassTeacherManagePresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.classTeacherManagePresenterProvider = ClassTeacherManagePresenter_Factory.create(classTeacherManagePresenterMembersInjector);

    this.baseQkActivityMembersInjector19 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classTeacherManagePresenterProvider);

    this.baseClassesActivityMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector19);
    this.teacherClassManageActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesActivityMembersInjector2);
    this.classManageMemberPresenterMembersInjector =
        ClassManageMemberPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.classManageMemberPresenterProvider = ClassManageMemberPresenter_Factory.create(classManageMemberPresenterMembersInjector);

    this.baseQkActivityMembersInjector20 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classManageMemberPresenterProvider);

    // Ry chain parameterized by ClassMemberAdapter; both Ry layers only delegate.
    this.baseQkRyActivityMembersInjector3 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector20);
    this.baseClassesRyActivityMembersInjector3 =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector3);
    this.classManageMemberActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesRyActivityMembersInjector3);
    this.classChangeClassNamePresenterMembersInjector =
        ClassChangeClassNamePresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.classChangeClassNamePresenterProvider = ClassChangeClassNamePresenter_Factory.create(classChangeClassNamePresenterMembersInjector);

    this.baseQkActivityMembersInjector21 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classChangeClassNamePresenterProvider);

    // Short chain for the rename screen: BaseClassesActivity over BaseQkActivity.
    this.baseClassesActivityMembersInjector3 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector21);
    this.teacherChangeClassNameActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesActivityMembersInjector3);
    this.classTeacherDynamicPresenterMembersInjector =
        ClassTeacherDynamicPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.classTeacherDynamicPresenterProvider = ClassTeacherDynamicPresenter_Factory.create(classTeacherDynamicPresenterMembersInjector);

    this.baseQkActivityMembersInjector22 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classTeacherDynamicPresenterProvider);

    // Short chain for the dynamic screen, built the same way.
    this.baseClassesActivityMembersInjector4 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector22);
    this.classTeacherDynamicActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesActivityMembersInjector4);
    this.studentPraiseListPresenterMembersInjector =
        StudentPraiseListPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classNewServiceApiProvider);

    this.studentPraiseListPresenterProvider = StudentPraiseListPresenter_Factory.create(studentPraiseListPresenterMembersInjector);

    this.baseQkActivityMembersInjector23 =
        BaseQkActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), studentPraiseListPresenterProvider);

    this.baseQkRyActivityMembersInjector4 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector23);
    this.baseClassesRyActivityMembersInjector4 =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector4);
    // Last assignment. After it, every field that the inject methods read is set.
    this.studentPraiseListActivityMembersInjector =
        MembersInjectors.delegatingTo(baseClassesRyActivityMembersInjector4);
  }

  /**
   * Example: the call goes through the Com chain down to baseQkActivityMembersInjector, which asks
   * classHomePresenterProvider for a presenter. That presenter gets a ClassNewServiceApi built
   * from getRetrofit(). The activity's SettingPrefHelper is then taken from
   * getSettingPrefHelper(). A null from either component method throws NullPointerException.
   */
  @Override
  public void inject(ClassHomeActivity activity) {
    classHomeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Sets only the presenter. The call passes through the two Ry delegates to
   * baseQkActivityMembersInjector1.
   */
  @Override
  public void inject(TeacherTaskDetailsActivity activity) {
    teacherTaskDetailsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Sets only the presenter, through the Ry delegates down to baseQkActivityMembersInjector2.
   */
  @Override
  public void inject(TeacherPublishTaskListActivity activity) {
    teacherPublishTaskListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Sets the presenter and SettingPrefHelper. Component lookups happen for Retrofit and for that
   * helper.
   */
  @Override
  public void inject(TeacherCreateStudyTaskActivity activity) {
    teacherCreateStudyTaskActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Presenter only, through the Com delegates.
   */
  @Override
  public void inject(TeacherPublishStudyTaskActivity activity) {
    teacherPublishStudyTaskActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Presenter through the Com chain, then the activity's SettingPrefHelper.
   */
  @Override
  public void inject(ClassUserInfoFillInActivity activity) {
    classUserInfoFillInActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Presenter only; ClassNewPresenter comes from baseQkActivityMembersInjector6.
   */
  @Override
  public void inject(ClassNewActivity activity) {
    classNewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AnalyzeActivity activity) {
    analyzeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ModifyTeacherNameActivity activity) {
    modifyTeacherNameActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InviteMemberActivity activity) {
    inviteMemberActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Presenter through the Com chain, followed by SettingPrefHelper for the activity.
   */
  @Override
  public void inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The heaviest injection in this component. Building the presenter looks up Retrofit,
   * SettingPrefHelper and GuideOneSettingHelper, and the activity then looks up SettingPrefHelper
   * again.
   */
  @Override
  public void inject(WorkbenchActivity activity) {
    workbenchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(StudentJoinClassActivity activity) {
    studentJoinClassActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(StudentChooseClassActivity activity) {
    studentChooseClassActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyClassActivity activity) {
    myClassActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Trace: classStudentDetailActivityMembersInjector, then classDetailActivityMembersInjector,
   * then baseClassesActivityMembersInjector, then baseQkActivityMembersInjector15, which takes a
   * ClassDetailPresenter from classDetailPresenterProvider.
   */
  @Override
  public void inject(ClassStudentDetailActivity activity) {
    classStudentDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Follows the same path as the student detail screen, so both end with a ClassDetailPresenter.
   */
  @Override
  public void inject(ClassTeacherDetailActivity activity) {
    classTeacherDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(StudentStudyTasksListActivity activity) {
    studentStudyTasksListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Besides Retrofit, GuideOneSettingHelper is looked up twice: once for the presenter and once
   * for the activity.
   */
  @Override
  public void inject(StudentStudyTaskDetailsActivity activity) {
    studentStudyTaskDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClassStudentHomeActivity activity) {
    // Presenter only, through the short chain. The presenter itself carries the service and
    // GuideOneSettingHelper.
    classStudentHomeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TeacherClassManageActivity activity) {
    teacherClassManageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClassManageMemberActivity activity) {
    // Presenter only, through the Ry delegates parameterized by ClassMemberAdapter.
    classManageMemberActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TeacherChangeClassNameActivity activity) {
    teacherChangeClassNameActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClassTeacherDynamicActivity activity) {
    classTeacherDynamicActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(StudentPraiseListActivity activity) {
    // Presenter only, through the Ry delegates parameterized by StudentPraiseListAdapter.
    studentPraiseListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two inputs. Setters reject null straight away and build() rejects any input that
   * was never set, so a component cannot be created with either one missing.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    /**
     * Source of Retrofit and both preference helpers. Each of the three anonymous factories copies
     * this reference when the constructor runs.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so instances come only from DaggerClassNewActivityComponent.builder().
     */
    private Builder() {}

    /**
     * Checks activityModule first, so when neither input is set the message names activityModule.
     */
    public ClassNewActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      // Each build() call makes a new component with its own providers and injectors. Two calls on
      // one builder give two independent components that share the same ApplicationComponent.
      return new DaggerClassNewActivityComponent(this);
    }

    /**
     * Returns this so calls can be chained; a later call replaces the module set earlier.
     */
    public Builder activityModule(ActivityModule activityModule) {
      // A null argument is refused here with NullPointerException, separately from the
      // IllegalStateException that build() throws for a value never set.
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Same contract as the module setter: null is rejected at once, a repeat call overwrites, and
     * the builder is returned for chaining.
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
