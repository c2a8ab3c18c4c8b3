/*
 * Builds and wires the Dagger injection graph for the class-task and class-dynamic fragments,
 * taking Retrofit and two preference helpers from a parent ApplicationComponent. The Builder
 * collects the inputs, and the private constructor runs initialize once, which links providers and
 * members injectors in dependency order. Each presenter type gets its own injector, which supplies
 * the shared ClassNewServiceApi provider, and a factory that builds presenters through that
 * injector. Each fragment type gets a chain of delegating injectors that climbs its base classes
 * to BaseQkFragment's injector, where the presenter is supplied. The inject methods are the public
 * entry points and only start the matching chain.
 */
package com.cyvitec.tiku.new_classes.injector;

import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment_MembersInjector;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi_Factory;
import com.cyvitec.tiku.new_classes.ui.adapter.TeacherClassListAdapter;
import com.cyvitec.tiku.new_classes.ui.adapter.student.StudentStudyTasksAdapter;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.ClassTaskChooseConfirmAdapter;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.ClassTaskCourseAdapter;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.ClassTaskLessonAdapter;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.PublishTaskCompletionStateAdapter;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.TeacherTaskDataDetailsAdapter;
import com.cyvitec.tiku.new_classes.ui.fragment.base.BaseClassesFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.base.BaseClassesRyFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.dynamic.BaseDynamicFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.dynamic.StudentDynamicFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.dynamic.TeacherDynamicFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.student.StudentTaskListFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskAllCourseFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskChooseConfirmFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskChooseConfirmFragment_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskChooseCourseFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskChooseLessonFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskChooseLessonFragment_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.PublishTaskCompletionStateFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.TeacherJoinClassListFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.TeacherTaskDataDetailsFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.BaseDynamicPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.BaseDynamicPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.StudentDynamicPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.StudentDynamicPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.TeacherDynamicPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.TeacherDynamicPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentTaskListPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentTaskListPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentTaskListPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskAllCoursePresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskAllCoursePresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskAllCoursePresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskChooseConfirmPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskChooseConfirmPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskChooseConfirmPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskChooseLessonPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskChooseLessonPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskChooseLessonPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskCoursePresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskCoursePresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskCoursePresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.PublishTaskCompletionStatePresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.PublishTaskCompletionStatePresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.PublishTaskCompletionStatePresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.TeacherClassListPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.TeacherClassListPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.TeacherClassListPresenter_MembersInjector;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.TeacherTaskDataDetailsPresenter;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.TeacherTaskDataDetailsPresenter_Factory;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.TeacherTaskDataDetailsPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements ClassNewFragmentComponent as a fixed graph: every provider and injector field is
 * assigned once in initialize and only read afterwards, so the fields act as final after
 * construction even though they are not declared so.
 */
public final class DaggerClassNewFragmentComponent implements ClassNewFragmentComponent {
  /**
   * Adapter over the parent component's Retrofit; it is the root of the ClassNewServiceApi
   * provider, so every presenter in this graph depends on it indirectly.
   */
  private Provider<Retrofit> getRetrofitProvider;

  /**
   * Single ClassNewServiceApi provider passed to every presenter injector below, including the
   * shared BaseDynamicPresenter one; no scoping wrapper is applied to it in this class.
   */
  private Provider<ClassNewServiceApi> classNewServiceApiProvider;

  /**
   * Read only by the ClassTaskChooseConfirmFragment and ClassTaskChooseLessonFragment injectors;
   * other fragments never receive this helper from here.
   */
  private Provider<SettingPrefHelper> getSettingPrefHelperProvider;

  /**
   * Read only by baseDynamicPresenterMembersInjector, so only the student and teacher dynamic
   * presenters get this helper.
   */
  private Provider<GuideOneSettingHelper> getGuideOneSettingHelperProvider;

  /**
   * Start of the ClassTaskAllCourse group: presenter injector, presenter provider, then three
   * fragment injectors. Later groups repeat the same pattern for other presenters.
   */
  private MembersInjector<ClassTaskAllCoursePresenter> classTaskAllCoursePresenterMembersInjector;

  private Provider<ClassTaskAllCoursePresenter> classTaskAllCoursePresenterProvider;

  /**
   * The unsuffixed baseQkFragmentMembersInjector and its numbered siblings 1 to 9 each bind
   * BaseQkFragment to a different presenter type, in declaration order; for example, suffix 3 is
   * the ClassTaskChooseLessonPresenter variant.
   */
  private MembersInjector<BaseQkFragment<ClassTaskAllCoursePresenter>>
      baseQkFragmentMembersInjector;

  private MembersInjector<ClassTaskAllCourseFragment> classTaskAllCourseFragmentMembersInjector;

  /**
   * ClassTaskAllCourseFragment climbs through BaseClassesFragment and not the Ry bases, so its
   * chain has one link fewer than the list-based screens.
   */
  private MembersInjector<BaseClassesFragment<ClassTaskAllCoursePresenter>>
      baseClassesFragmentMembersInjector;

  private MembersInjector<ClassTaskChooseConfirmPresenter>
      classTaskChooseConfirmPresenterMembersInjector;

  private Provider<ClassTaskChooseConfirmPresenter> classTaskChooseConfirmPresenterProvider;

  private MembersInjector<BaseQkFragment<ClassTaskChooseConfirmPresenter>>
      baseQkFragmentMembersInjector1;

  /**
   * The unsuffixed baseQkRyFragmentMembersInjector and its numbered siblings 1 to 6 cover only the
   * screens with an adapter type; each pairs a presenter with its adapter, and the presenter type
   * alone sets what is injected.
   */
  private MembersInjector<BaseQkRyFragment<
          ClassTaskChooseConfirmPresenter, ClassTaskChooseConfirmAdapter>>
      baseQkRyFragmentMembersInjector;

  private MembersInjector<BaseClassesRyFragment<
          ClassTaskChooseConfirmPresenter, ClassTaskChooseConfirmAdapter>>
      baseClassesRyFragmentMembersInjector;

  /**
   * Unlike most leaf fragment injectors, this one is a real injector that adds SettingPrefHelper
   * on top of the inherited chain instead of a plain delegate.
   */
  private MembersInjector<ClassTaskChooseConfirmFragment>
      classTaskChooseConfirmFragmentMembersInjector;

  private MembersInjector<ClassTaskCoursePresenter> classTaskCoursePresenterMembersInjector;

  private Provider<ClassTaskCoursePresenter> classTaskCoursePresenterProvider;

  private MembersInjector<BaseQkFragment<ClassTaskCoursePresenter>> baseQkFragmentMembersInjector2;

  private MembersInjector<BaseQkRyFragment<ClassTaskCoursePresenter, ClassTaskCourseAdapter>>
      baseQkRyFragmentMembersInjector1;

  private MembersInjector<BaseClassesRyFragment<ClassTaskCoursePresenter, ClassTaskCourseAdapter>>
      baseClassesRyFragmentMembersInjector1;

  private MembersInjector<ClassTaskChooseCourseFragment>
      classTaskChooseCourseFragmentMembersInjector;

  private MembersInjector<ClassTaskChooseLessonPresenter>
      classTaskChooseLessonPresenterMembersInjector;

  private Provider<ClassTaskChooseLessonPresenter> classTaskChooseLessonPresenterProvider;

  private MembersInjector<BaseQkFragment<ClassTaskChooseLessonPresenter>>
      baseQkFragmentMembersInjector3;

  private MembersInjector<BaseQkRyFragment<ClassTaskChooseLessonPresenter, ClassTaskLessonAdapter>>
      baseQkRyFragmentMembersInjector2;

  private MembersInjector<BaseClassesRyFragment<ClassTaskChooseLessonPresenter, ClassTaskLessonAdapter>>
      baseClassesRyFragmentMembersInjector2;

  private MembersInjector<ClassTaskChooseLessonFragment>
      classTaskChooseLessonFragmentMembersInjector;

  private MembersInjector<TeacherClassListPresenter> teacherClassListPresenterMembersInjector;

  private Provider<TeacherClassListPresenter> teacherClassListPresenterProvider;

  private MembersInjector<BaseQkFragment<TeacherClassListPresenter>>
      baseQkFragmentMembersInjector4;

  private MembersInjector<BaseQkRyFragment<TeacherClassListPresenter, TeacherClassListAdapter>>
      baseQkRyFragmentMembersInjector3;

  private MembersInjector<BaseClassesRyFragment<TeacherClassListPresenter, TeacherClassListAdapter>>
      baseClassesRyFragmentMembersInjector3;

  private MembersInjector<TeacherJoinClassListFragment> teacherJoinClassListFragmentMembersInjector;

  /**
   * One injector shared by both dynamic presenters: it fills the BaseDynamicPresenter fields with
   * the service API and GuideOneSettingHelper, and the two subclasses add nothing of their own.
   */
  private MembersInjector<BaseDynamicPresenter> baseDynamicPresenterMembersInjector;

  /**
   * Pure delegate to baseDynamicPresenterMembersInjector; StudentDynamicPresenter gets only the
   * members declared on its base class.
   */
  private MembersInjector<StudentDynamicPresenter> studentDynamicPresenterMembersInjector;

  private Provider<StudentDynamicPresenter> studentDynamicPresenterProvider;

  private MembersInjector<BaseQkFragment<StudentDynamicPresenter>> baseQkFragmentMembersInjector5;

  private MembersInjector<BaseClassesFragment<StudentDynamicPresenter>>
      baseClassesFragmentMembersInjector1;

  private MembersInjector<BaseDynamicFragment<StudentDynamicPresenter>>
      baseDynamicFragmentMembersInjector;

  private MembersInjector<StudentDynamicFragment> studentDynamicFragmentMembersInjector;

  private MembersInjector<TeacherDynamicPresenter> teacherDynamicPresenterMembersInjector;

  private Provider<TeacherDynamicPresenter> teacherDynamicPresenterProvider;

  private MembersInjector<BaseQkFragment<TeacherDynamicPresenter>> baseQkFragmentMembersInjector6;

  private MembersInjector<BaseClassesFragment<TeacherDynamicPresenter>>
      baseClassesFragmentMembersInjector2;

  private MembersInjector<BaseDynamicFragment<TeacherDynamicPresenter>>
      baseDynamicFragmentMembersInjector1;

  private MembersInjector<TeacherDynamicFragment> teacherDynamicFragmentMembersInjector;

  private MembersInjector<PublishTaskCompletionStatePresenter>
      publishTaskCompletionStatePresenterMembersInjector;

  private Provider<PublishTaskCompletionStatePresenter> publishTaskCompletionStatePresenterProvider;

  private MembersInjector<BaseQkFragment<PublishTaskCompletionStatePresenter>>
      baseQkFragmentMembersInjector7;

  private MembersInjector<BaseQkRyFragment<
          PublishTaskCompletionStatePresenter, PublishTaskCompletionStateAdapter>>
      baseQkRyFragmentMembersInjector4;

  private MembersInjector<BaseClassesRyFragment<
          PublishTaskCompletionStatePresenter, PublishTaskCompletionStateAdapter>>
      baseClassesRyFragmentMembersInjector4;

  private MembersInjector<PublishTaskCompletionStateFragment>
      publishTaskCompletionStateFragmentMembersInjector;

  private MembersInjector<TeacherTaskDataDetailsPresenter>
      teacherTaskDataDetailsPresenterMembersInjector;

  private Provider<TeacherTaskDataDetailsPresenter> teacherTaskDataDetailsPresenterProvider;

  private MembersInjector<BaseQkFragment<TeacherTaskDataDetailsPresenter>>
      baseQkFragmentMembersInjector8;

  private MembersInjector<BaseQkRyFragment<
          TeacherTaskDataDetailsPresenter, TeacherTaskDataDetailsAdapter>>
      baseQkRyFragmentMembersInjector5;

  private MembersInjector<BaseClassesRyFragment<
          TeacherTaskDataDetailsPresenter, TeacherTaskDataDetailsAdapter>>
      baseClassesRyFragmentMembersInjector5;

  private MembersInjector<TeacherTaskDataDetailsFragment>
      teacherTaskDataDetailsFragmentMembersInjector;

  private MembersInjector<StudentTaskListPresenter> studentTaskListPresenterMembersInjector;

  private Provider<StudentTaskListPresenter> studentTaskListPresenterProvider;

  private MembersInjector<BaseQkFragment<StudentTaskListPresenter>> baseQkFragmentMembersInjector9;

  private MembersInjector<BaseQkRyFragment<StudentTaskListPresenter, StudentStudyTasksAdapter>>
      baseQkRyFragmentMembersInjector6;

  private MembersInjector<BaseClassesRyFragment<StudentTaskListPresenter, StudentStudyTasksAdapter>>
      baseClassesRyFragmentMembersInjector6;

  private MembersInjector<StudentTaskListFragment> studentTaskListFragmentMembersInjector;

  /**
   * Reachable only through Builder.build, which has already checked that both inputs are present.
   * initialize therefore can read builder.applicationComponent without a null check.
   */
  private DaggerClassNewFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for assembling the component: set both inputs on the returned Builder, then call
   * build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is required here: each create or delegatingTo call reads fields assigned
   * earlier in this method. Moving a line above the one that sets its input would pass null into
   * the factory, and the failure would show up only when the graph is used. For example,
   * getSettingPrefHelperProvider must be set before the ChooseConfirm fragment injector.
   */
  private void initialize(final Builder builder) {
    // Adapts a plain component getter to the Provider interface so that Dagger factories can
    // depend on it.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // Captures the parent component when the adapter is built; later changes to the Builder
          // do not reach this provider.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Retrofit get() {
            // Asks the parent on every get(); this adapter keeps no instance of its own, so any
            // reuse depends on the parent component.
            Retrofit retrofit = applicationComponent.getRetrofit();
            // Turns a null from the parent into an immediate NullPointerException here. Without
            // it, the null would be handed to ClassNewServiceApi and fail later, far from its
            // source.
            if (retrofit == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return retrofit;
          }
        };
    // Every presenter below depends on this provider, so it must be created before the first
    // presenter injector.
    this.classNewServiceApiProvider = ClassNewServiceApi_Factory.create(getRetrofitProvider);
    // noOp() as parent means nothing is injected above ClassTaskAllCoursePresenter's own fields;
    // its only dependency here is the service API.
    this.classTaskAllCoursePresenterMembersInjector =
        ClassTaskAllCoursePresenter_MembersInjector.create(
            MembersInjectors.noOp(), classNewServiceApiProvider);
    // The presenter factory applies the injector above to each presenter it makes, so presenters
    // arrive with the service API already set.
    this.classTaskAllCoursePresenterProvider =
        ClassTaskAllCoursePresenter_Factory.create(classTaskAllCoursePresenterMembersInjector);
    // This is where a fragment obtains its presenter: the BaseQkFragment-level injector pulls from
    // the presenter provider, and it has no parent of its own.
    this.baseQkFragmentMembersInjector =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), classTaskAllCoursePresenterProvider);
    // delegatingTo adds no bindings; it reuses the parent injector under the subtype, so
    // BaseClassesFragment gets only what BaseQkFragment declares.
    this.baseClassesFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector);
    this.classTaskAllCourseFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseClassesFragmentMembersInjector);
    this.classTaskChooseConfirmPresenterMembersInjector =
        ClassTaskChooseConfirmPresenter_MembersInjector.create(
            MembersInjectors.noOp(), classNewServiceApiProvider);
    this.classTaskChooseConfirmPresenterProvider =
        ClassTaskChooseConfirmPresenter_Factory.create(
            classTaskChooseConfirmPresenterMembersInjector);
    // Same presenter-to-fragment link as the unsuffixed injector, but typed for
    // ClassTaskChooseConfirmPresenter.
    this.baseQkFragmentMembersInjector1 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), classTaskChooseConfirmPresenterProvider);
    this.baseQkRyFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector1);
    this.baseClassesRyFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector);
    // Created in the middle of the method because its first reader is the injector just below; any
    // earlier point would also work, any later point would not.
    this.getSettingPrefHelperProvider =
        new Factory<SettingPrefHelper>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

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
    // Runs the inherited Ry chain first, which sets the presenter, and then adds SettingPrefHelper
    // for this fragment.
    this.classTaskChooseConfirmFragmentMembersInjector =
        ClassTaskChooseConfirmFragment_MembersInjector.create(
            baseClassesRyFragmentMembersInjector, getSettingPrefHelperProvider);
    // ClassTaskCoursePresenter group; its chain ends in ClassTaskChooseCourseFragment, a pure
    // delegate that adds no members of its own.
    this.classTaskCoursePresenterMembersInjector =
        ClassTaskCoursePresenter_MembersInjector.create(
            MembersInjectors.noOp(), classNewServiceApiProvider);
    this.classTaskCoursePresenterProvider =
        ClassTaskCoursePresenter_Factory.create(classTaskCoursePresenterMembersInjector);
    this.baseQkFragmentMembersInjector2 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), classTaskCoursePresenterProvider);
    this.baseQkRyFragmentMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector2);
    this.baseClassesRyFragmentMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector1);
    this.classTaskChooseCourseFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseClassesRyFragmentMembersInjector1);
    this.classTaskChooseLessonPresenterMembersInjector =
        ClassTaskChooseLessonPresenter_MembersInjector.create(
            MembersInjectors.noOp(), classNewServiceApiProvider);
    this.classTaskChooseLessonPresenterProvider =
        ClassTaskChooseLessonPresenter_Factory.create(
            classTaskChooseLessonPresenterMembersInjector);
    this.baseQkFragmentMembersInjector3 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), classTaskChooseLessonPresenterProvider);
    this.baseQkRyFragmentMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector3);
    this.baseClassesRyFragmentMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector2);
    // Same extension pattern as the ChooseConfirm fragment: the inherited chain, then
    // SettingPrefHelper from the same shared adapter.
    this.classTaskChooseLessonFragmentMembersInjector =
        ClassTaskChooseLessonFragment_MembersInjector.create(
            baseClassesRyFragmentMembersInjector2, getSettingPrefHelperProvider);
    // TeacherClassListPresenter group; the chain ends at TeacherJoinClassListFragment through the
    // Ry bases.
    this.teacherClassListPresenterMembersInjector =
        TeacherClassListPresenter_MembersInjector.create(
            MembersInjectors.noOp(), classNewServiceApiProvider);
    this.teacherClassListPresenterProvider =
        TeacherClassListPresenter_Factory.create(teacherClassListPresenterMembersInjector);
    this.baseQkFragmentMembersInjector4 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), teacherClassListPresenterProvider);
    this.baseQkRyFragmentMembersInjector3 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector4);
    this.baseClassesRyFragmentMembersInjector3 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector3);
    this.teacherJoinClassListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseClassesRyFragmentMembersInjector3);
    // Must exist before baseDynamicPresenterMembersInjector below, which is its only reader.
    this.getGuideOneSettingHelperProvider =
        new Factory<GuideOneSettingHelper>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GuideOneSettingHelper get() {
            GuideOneSettingHelper guideOneSettingHelper =
                applicationComponent.getGuideOneSettingHelper();
            if (guideOneSettingHelper == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return guideOneSettingHelper;
          }
        };
    // Two dependencies here, unlike the other presenter injectors: the service API and
    // GuideOneSettingHelper, both set on the BaseDynamicPresenter level.
    this.baseDynamicPresenterMembersInjector =
        BaseDynamicPresenter_MembersInjector.create(
            MembersInjectors.noOp(), classNewServiceApiProvider, getGuideOneSettingHelperProvider);
    this.studentDynamicPresenterMembersInjector =
        MembersInjectors.delegatingTo(baseDynamicPresenterMembersInjector);
    // The student factory builds presenters through the shared base injector, so each
    // StudentDynamicPresenter gets both dynamic dependencies.
    this.studentDynamicPresenterProvider =
        StudentDynamicPresenter_Factory.create(studentDynamicPresenterMembersInjector);
    // Student dynamic fragment chain: BaseQkFragment, BaseClassesFragment, BaseDynamicFragment,
    // then StudentDynamicFragment. That is three delegating links above the presenter-supplying
    // injector.
    this.baseQkFragmentMembersInjector5 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), studentDynamicPresenterProvider);
    this.baseClassesFragmentMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector5);
    this.baseDynamicFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseClassesFragmentMembersInjector1);
    this.studentDynamicFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseDynamicFragmentMembersInjector);
    // The teacher dynamic presenter reuses the same base injector instance as the student one; the
    // two differ only in the factory that creates them.
    this.teacherDynamicPresenterMembersInjector =
        MembersInjectors.delegatingTo(baseDynamicPresenterMembersInjector);
    this.teacherDynamicPresenterProvider =
        TeacherDynamicPresenter_Factory.create(teacherDynamicPresenterMembersInjector);
    this.baseQkFragmentMembersInjector6 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), teacherDynamicPresenterProvider);
    this.baseClassesFragmentMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector6);
    this.baseDynamicFragmentMembersInjector1 =
        MembersInjectors.delegatingTo(baseClassesFragmentMembersInjector2);
    this.teacherDynamicFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseDynamicFragmentMembersInjector1);
    // PublishTaskCompletionStatePresenter group, built like the other Ry-based screens, with a
    // pure delegate at the leaf.
    this.publishTaskCompletionStatePresenterMembersInjector =
        PublishTaskCompletionStatePresenter_MembersInjector.create(
            MembersInjectors.noOp(), classNewServiceApiProvider);
    this.publishTaskCompletionStatePresenterProvider =
        PublishTaskCompletionStatePresenter_Factory.create(
            publishTaskCompletionStatePresenterMembersInjector);
    this.baseQkFragmentMembersInjector7 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), publishTaskCompletionStatePresenterProvider);
    this.baseQkRyFragmentMembersInjector4 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector7);
    this.baseClassesRyFragmentMembersInjector4 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector4);
    this.publishTaskCompletionStateFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseClassesRyFragmentMembersInjector4);
    // TeacherTaskDataDetailsPresenter group, same shape as the publish group above.
    this.teacherTaskDataDetailsPresenterMembersInjector =
        TeacherTaskDataDetailsPresenter_MembersInjector.create(
            MembersInjectors.noOp(), classNewServiceApiProvider);
    this.teacherTaskDataDetailsPresenterProvider =
        TeacherTaskDataDetailsPresenter_Factory.create(
            teacherTaskDataDetailsPresenterMembersInjector);
    this.baseQkFragmentMembersInjector8 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), teacherTaskDataDetailsPresenterProvider);
    this.baseQkRyFragmentMembersInjector5 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector8);
    this.baseClassesRyFragmentMembersInjector5 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector5);
    this.teacherTaskDataDetailsFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseClassesRyFragmentMembersInjector5);
    // StudentTaskListPresenter group; it is the last group, and nothing after it depends on these
    // fields.
    this.studentTaskListPresenterMembersInjector =
        StudentTaskListPresenter_MembersInjector.create(
            MembersInjectors.noOp(), classNewServiceApiProvider);
    this.studentTaskListPresenterProvider =
        StudentTaskListPresenter_Factory.create(studentTaskListPresenterMembersInjector);
    this.baseQkFragmentMembersInjector9 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), studentTaskListPresenterProvider);
    this.baseQkRyFragmentMembersInjector6 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector9);
    this.baseClassesRyFragmentMembersInjector6 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector6);
    this.studentTaskListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseClassesRyFragmentMembersInjector6);
  }

  /**
   * Example trace: this call goes through the leaf delegate and the BaseClassesFragment delegate
   * to baseQkFragmentMembersInjector. That injector asks classTaskAllCoursePresenterProvider for a
   * presenter, whose injector pulls ClassNewServiceApi, which in turn calls getRetrofit on the
   * parent component.
   */
  @Override
  public void inject(ClassTaskAllCourseFragment classTaskAllCourseFragment) {
    classTaskAllCourseFragmentMembersInjector.injectMembers(classTaskAllCourseFragment);
  }

  /**
   * Besides the presenter, this path pulls SettingPrefHelper from the parent component on each
   * call, and throws NullPointerException if the parent returns null.
   */
  @Override
  public void inject(ClassTaskChooseConfirmFragment classTaskChooseConfirmFragment) {
    classTaskChooseConfirmFragmentMembersInjector.injectMembers(classTaskChooseConfirmFragment);
  }

  @Override
  public void inject(ClassTaskChooseCourseFragment classTaskChooseCourseFragment) {
    classTaskChooseCourseFragmentMembersInjector.injectMembers(classTaskChooseCourseFragment);
  }

  @Override
  public void inject(ClassTaskChooseLessonFragment classTaskChooseLessonFragment) {
    classTaskChooseLessonFragmentMembersInjector.injectMembers(classTaskChooseLessonFragment);
  }

  /**
   * Supplies only the TeacherClassListPresenter through the Ry chain; the fragment receives no
   * other member from this graph.
   */
  @Override
  public void inject(TeacherJoinClassListFragment teacherJoinClassListFragment) {
    teacherJoinClassListFragmentMembersInjector.injectMembers(teacherJoinClassListFragment);
  }

  /**
   * This path also reaches GuideOneSettingHelper through the dynamic presenter injector, so a null
   * helper from the parent fails here.
   */
  @Override
  public void inject(StudentDynamicFragment studentDynamicFragment) {
    studentDynamicFragmentMembersInjector.injectMembers(studentDynamicFragment);
  }

  @Override
  public void inject(TeacherDynamicFragment teacherDynamicFragment) {
    teacherDynamicFragmentMembersInjector.injectMembers(teacherDynamicFragment);
  }

  /**
   * Same Ry-chain path as the other list screens, ending at the
   * PublishTaskCompletionStatePresenter provider.
   */
  @Override
  public void inject(PublishTaskCompletionStateFragment publishTaskCompletionStateFragment) {
    publishTaskCompletionStateFragmentMembersInjector.injectMembers(
        publishTaskCompletionStateFragment);
  }

  @Override
  public void inject(TeacherTaskDataDetailsFragment teacherTaskDataDetailsFragment) {
    teacherTaskDataDetailsFragmentMembersInjector.injectMembers(teacherTaskDataDetailsFragment);
  }

  /**
   * Last entry point; its chain is the final one set in initialize, so it works only after the
   * full constructor has run.
   */
  @Override
  public void inject(StudentTaskListFragment studentTaskListFragment) {
    studentTaskListFragmentMembersInjector.injectMembers(studentTaskListFragment);
  }

  /**
   * Mutable holder for the two inputs; it is created only through builder() because its
   * constructor is private.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both inputs are required, and a missing one fails here with IllegalStateException rather
     * than later during injection. Each call builds a new component from the Builder's current
     * values.
     */
    public ClassNewFragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerClassNewFragmentComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException; calling the setter again replaces the
     * earlier module.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    /**
     * Also rejects null at once. The value set here is what the three adapter providers capture
     * when initialize runs.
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
