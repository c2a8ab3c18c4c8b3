/*
 * Builds and holds the object graph that fills the injected fields of ten fragment types, drawing
 * Retrofit and two preference helpers from an ApplicationComponent given through the Builder.
 * Construction runs initialize once, and it chains providers bottom-up. Retrofit feeds the service
 * API providers, those feed each presenter's members injector, and that injector feeds the
 * presenter's provider. The presenter provider feeds a BaseQkFragment injector, which the
 * fragment's own injector either wraps or delegates to. Each inject overload only runs the
 * matching prebuilt injector, so one built component can serve any number of fragment instances.
 */
package com.cyvitec.tiku.classes.injector;

import com.cyvitec.tiku.classes.api.ClassServiceApi;
import com.cyvitec.tiku.classes.api.ClassServiceApi_Factory;
import com.cyvitec.tiku.classes.ui.adapter.ClassesDynaAdapter;
import com.cyvitec.tiku.classes.ui.adapter.ClassesRankAchievementAdapter;
import com.cyvitec.tiku.classes.ui.adapter.ClassesRankFlowerAdapter;
import com.cyvitec.tiku.classes.ui.adapter.HomeClassAdapter;
import com.cyvitec.tiku.classes.ui.adapter.TrainingDayAdapter;
import com.cyvitec.tiku.classes.ui.fragment.CampStudyProgressRewardFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassTraingingPlanFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassTraingingPlanFragment_MembersInjector;
import com.cyvitec.tiku.classes.ui.fragment.ClassTrainingNewsFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassesDynaFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassesPlanFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassesRankAchievementFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassesRankFlowerFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassesStudyPlanFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassesStudyPlanFragment_MembersInjector;
import com.cyvitec.tiku.classes.ui.fragment.HomeClassFragment;
import com.cyvitec.tiku.classes.ui.fragment.HomeClassFragment_MembersInjector;
import com.cyvitec.tiku.classes.ui.fragment.TrainingDayFragment;
import com.cyvitec.tiku.classes.ui.fragment.TrainingDayFragment_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.CampStudyProgressRewardPresenter;
import com.cyvitec.tiku.classes.ui.presenter.CampStudyProgressRewardPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.CampStudyProgressRewardPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.ClassesAchievementRankPresenter;
import com.cyvitec.tiku.classes.ui.presenter.ClassesAchievementRankPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.ClassesAchievementRankPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.ClassesDynaPresenter;
import com.cyvitec.tiku.classes.ui.presenter.ClassesDynaPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.ClassesDynaPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.ClassesFlowerRankPresenter;
import com.cyvitec.tiku.classes.ui.presenter.ClassesFlowerRankPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.ClassesFlowerRankPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.ClassesPlanPresenter;
import com.cyvitec.tiku.classes.ui.presenter.ClassesPlanPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.ClassesPlanPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.ClassesStudyPlanPresenter;
import com.cyvitec.tiku.classes.ui.presenter.ClassesStudyPlanPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.ClassesStudyPlanPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.HomeClassFragmentPresenter;
import com.cyvitec.tiku.classes.ui.presenter.HomeClassFragmentPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.HomeClassFragmentPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.TrainingClassPlanPresenter;
import com.cyvitec.tiku.classes.ui.presenter.TrainingClassPlanPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.TrainingClassPlanPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.TrainingClassesNewsPresenter;
import com.cyvitec.tiku.classes.ui.presenter.TrainingClassesNewsPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.TrainingClassesNewsPresenter_MembersInjector;
import com.cyvitec.tiku.classes.ui.presenter.TrainingDayPresenter;
import com.cyvitec.tiku.classes.ui.presenter.TrainingDayPresenter_Factory;
import com.cyvitec.tiku.classes.ui.presenter.TrainingDayPresenter_MembersInjector;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.api.StudyServiceApi_Factory;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi_Factory;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment_MembersInjector;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerClasFragmentComponent implements ClasFragmentComponent {
  /**
   * Shared root of every service API provider below; it asks the application component on each get
   * rather than holding one Retrofit instance.
   */
  private Provider<Retrofit> getRetrofitProvider;

  /**
   * Shared by eight of the ten presenter injectors, so changing its source changes the service
   * every one of them receives.
   */
  private Provider<StudyServiceApi> studyServiceApiProvider;

  private Provider<UserServiceApi> userServiceApiProvider;

  /**
   * Each presenter has a members injector plus a provider built from it; the provider hands that
   * injector to the presenter's factory so field injection runs on the instances it creates.
   */
  private MembersInjector<ClassesDynaPresenter> classesDynaPresenterMembersInjector;

  private Provider<ClassesDynaPresenter> classesDynaPresenterProvider;

  /**
   * Fills the presenter field declared on BaseQkFragment for fragments parameterized with
   * ClassesDynaPresenter; the numbered variants further down do the same for the other presenter
   * types.
   */
  private MembersInjector<BaseQkFragment<ClassesDynaPresenter>> baseQkFragmentMembersInjector;

  /**
   * Adds no injection of its own; it exists so subclasses typed with both a presenter and an
   * adapter can reuse the BaseQkFragment injector under the matching generic type.
   */
  private MembersInjector<BaseQkRyFragment<ClassesDynaPresenter, ClassesDynaAdapter>>
      baseQkRyFragmentMembersInjector;

  private MembersInjector<ClassesDynaFragment> classesDynaFragmentMembersInjector;

  private MembersInjector<ClassesPlanPresenter> classesPlanPresenterMembersInjector;

  private Provider<ClassesPlanPresenter> classesPlanPresenterProvider;

  private MembersInjector<BaseQkFragment<ClassesPlanPresenter>> baseQkFragmentMembersInjector1;

  private MembersInjector<ClassesPlanFragment> classesPlanFragmentMembersInjector;

  /**
   * Built only after the ClassesPlan chain, but before the first presenter injector that needs it;
   * every consumer must be initialized after this field.
   */
  private Provider<ClassServiceApi> classServiceApiProvider;

  private MembersInjector<ClassesStudyPlanPresenter> classesStudyPlanPresenterMembersInjector;

  private Provider<ClassesStudyPlanPresenter> classesStudyPlanPresenterProvider;

  private MembersInjector<BaseQkFragment<ClassesStudyPlanPresenter>> baseQkFragmentMembersInjector2;

  /**
   * Used by three fragment injectors (study plan, training plan and home class), which set fields
   * beyond what BaseQkFragment declares.
   */
  private Provider<SettingPrefHelper> getSettingPrefHelperProvider;

  private MembersInjector<ClassesStudyPlanFragment> classesStudyPlanFragmentMembersInjector;

  private MembersInjector<ClassesAchievementRankPresenter> classesAchievementRankPresenterMembersInjector;

  private Provider<ClassesAchievementRankPresenter> classesAchievementRankPresenterProvider;

  private MembersInjector<BaseQkFragment<ClassesAchievementRankPresenter>>
      baseQkFragmentMembersInjector3;

  private MembersInjector<BaseQkRyFragment<ClassesAchievementRankPresenter, ClassesRankAchievementAdapter>>
      baseQkRyFragmentMembersInjector1;

  private MembersInjector<ClassesRankAchievementFragment> classesRankAchievementFragmentMembersInjector;

  private MembersInjector<ClassesFlowerRankPresenter> classesFlowerRankPresenterMembersInjector;

  private Provider<ClassesFlowerRankPresenter> classesFlowerRankPresenterProvider;

  private MembersInjector<BaseQkFragment<ClassesFlowerRankPresenter>> baseQkFragmentMembersInjector4;

  private MembersInjector<BaseQkRyFragment<ClassesFlowerRankPresenter, ClassesRankFlowerAdapter>>
      baseQkRyFragmentMembersInjector2;

  private MembersInjector<ClassesRankFlowerFragment> classesRankFlowerFragmentMembersInjector;

  private MembersInjector<TrainingClassPlanPresenter> trainingClassPlanPresenterMembersInjector;

  private Provider<TrainingClassPlanPresenter> trainingClassPlanPresenterProvider;

  private MembersInjector<BaseQkFragment<TrainingClassPlanPresenter>>
      baseQkFragmentMembersInjector5;

  private MembersInjector<ClassTraingingPlanFragment> classTraingingPlanFragmentMembersInjector;

  private MembersInjector<TrainingClassesNewsPresenter> trainingClassesNewsPresenterMembersInjector;

  private Provider<TrainingClassesNewsPresenter> trainingClassesNewsPresenterProvider;

  private MembersInjector<BaseQkFragment<TrainingClassesNewsPresenter>>
      baseQkFragmentMembersInjector6;

  private MembersInjector<ClassTrainingNewsFragment> classTrainingNewsFragmentMembersInjector;

  private MembersInjector<TrainingDayPresenter> trainingDayPresenterMembersInjector;

  private Provider<TrainingDayPresenter> trainingDayPresenterProvider;

  private MembersInjector<BaseQkFragment<TrainingDayPresenter>> baseQkFragmentMembersInjector7;

  private MembersInjector<BaseQkRyFragment<TrainingDayPresenter, TrainingDayAdapter>>
      baseQkRyFragmentMembersInjector3;

  /**
   * Only TrainingDayFragment's injector consumes this provider.
   */
  private Provider<RecCacheUserSettingHelper> getRecCacheUserSettingHelperProvider;

  private MembersInjector<TrainingDayFragment> trainingDayFragmentMembersInjector;

  private MembersInjector<HomeClassFragmentPresenter> homeClassFragmentPresenterMembersInjector;

  private Provider<HomeClassFragmentPresenter> homeClassFragmentPresenterProvider;

  private MembersInjector<BaseQkFragment<HomeClassFragmentPresenter>> baseQkFragmentMembersInjector8;

  private MembersInjector<BaseQkRyFragment<HomeClassFragmentPresenter, HomeClassAdapter>>
      baseQkRyFragmentMembersInjector4;

  private MembersInjector<HomeClassFragment> homeClassFragmentMembersInjector;

  private MembersInjector<CampStudyProgressRewardPresenter> campStudyProgressRewardPresenterMembersInjector;

  private Provider<CampStudyProgressRewardPresenter> campStudyProgressRewardPresenterProvider;

  private MembersInjector<BaseQkFragment<CampStudyProgressRewardPresenter>>
      baseQkFragmentMembersInjector9;

  private MembersInjector<CampStudyProgressRewardFragment>
      campStudyProgressRewardFragmentMembersInjector;

  /**
   * Private so that instances come only from Builder.build, which checks both inputs before
   * initialize reads them.
   */
  private DaggerClasFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers must set both the fragment module and the application component on the returned
   * builder before build, or build throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters throughout: each assignment reads fields set earlier, so moving a line above the
   * one that sets its input would pass a null provider or injector into a factory.
   */
  private void initialize(final Builder builder) {

    // The anonymous Factory copies the component reference once, but calls getRetrofit lazily on
    // each get, so nothing is fetched until some downstream presenter is actually created.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Retrofit get() {
            Retrofit provided = applicationComponent.getRetrofit();
            // Turns a null from the application component into an immediate failure here instead
            // of a later failure in a service API that needs Retrofit.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Both service API factories share the one Retrofit provider; nothing here wraps any provider
    // in a caching layer.
    this.studyServiceApiProvider = StudyServiceApi_Factory.create(getRetrofitProvider);

    this.userServiceApiProvider = UserServiceApi_Factory.create(getRetrofitProvider);

    // The no-op injector stands in for a superclass with nothing to inject; the raw cast lets its
    // generic type fit the parameter the presenter injector expects.
    this.classesDynaPresenterMembersInjector =
        ClassesDynaPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            studyServiceApiProvider,
            userServiceApiProvider);

    // The factory receives the injector rather than the service providers, so the presenter's
    // study and user API fields are set after it is constructed.
    this.classesDynaPresenterProvider =
        ClassesDynaPresenter_Factory.create(classesDynaPresenterMembersInjector);

    // Passing the presenter provider here is what links a fragment to a presenter: injecting the
    // fragment calls get on this provider.
    this.baseQkFragmentMembersInjector =
        BaseQkFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classesDynaPresenterProvider);

    // The unchecked raw cast retypes the BaseQkFragment injector for the recycler-fragment
    // subtype, so injecting a ClassesDynaFragment only sets what BaseQkFragment declares.
    this.baseQkRyFragmentMembersInjector =
        (MembersInjector)
            MembersInjectors.<BaseQkRyFragment<ClassesDynaPresenter, ClassesDynaAdapter>>delegatingTo(
                baseQkFragmentMembersInjector);

    // ClassesDynaFragment adds no injected fields, so it reuses the parent chain unchanged.
    this.classesDynaFragmentMembersInjector =
        MembersInjectors.<ClassesDynaFragment>delegatingTo(baseQkRyFragmentMembersInjector);

    // This presenter takes only the study API, unlike the Dyna presenter above, which also takes
    // the user API.
    this.classesPlanPresenterMembersInjector =
        ClassesPlanPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), studyServiceApiProvider);

    this.classesPlanPresenterProvider =
        ClassesPlanPresenter_Factory.create(classesPlanPresenterMembersInjector);

    this.baseQkFragmentMembersInjector1 =
        BaseQkFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classesPlanPresenterProvider);

    // Delegates straight to the BaseQkFragment injector with no recycler-fragment step in between,
    // since this fragment type is not built on BaseQkRyFragment here.
    this.classesPlanFragmentMembersInjector =
        MembersInjectors.<ClassesPlanFragment>delegatingTo(baseQkFragmentMembersInjector1);

    this.classServiceApiProvider = ClassServiceApi_Factory.create(getRetrofitProvider);

    // Argument order follows the presenter injector's parameters: study API first, then class API;
    // swapping them would not compile, since the types differ.
    this.classesStudyPlanPresenterMembersInjector =
        ClassesStudyPlanPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            studyServiceApiProvider,
            classServiceApiProvider);

    this.classesStudyPlanPresenterProvider =
        ClassesStudyPlanPresenter_Factory.create(classesStudyPlanPresenterMembersInjector);

    this.baseQkFragmentMembersInjector2 =
        BaseQkFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classesStudyPlanPresenterProvider);

    // Same lazy, null-checked lookup as the Retrofit factory, here for the setting preference
    // helper.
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

    // Unlike the delegating injectors, this one receives the parent injector plus an extra
    // provider, so it presumably runs the BaseQkFragment step and then sets a SettingPrefHelper
    // field.
    this.classesStudyPlanFragmentMembersInjector =
        ClassesStudyPlanFragment_MembersInjector.create(
            baseQkFragmentMembersInjector2, getSettingPrefHelperProvider);

    this.classesAchievementRankPresenterMembersInjector =
        ClassesAchievementRankPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), studyServiceApiProvider);

    this.classesAchievementRankPresenterProvider =
        ClassesAchievementRankPresenter_Factory.create(classesAchievementRankPresenterMembersInjector);

    this.baseQkFragmentMembersInjector3 =
        BaseQkFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classesAchievementRankPresenterProvider);

    this.baseQkRyFragmentMembersInjector1 =
        (MembersInjector)
            MembersInjectors.<
                    BaseQkRyFragment<ClassesAchievementRankPresenter, ClassesRankAchievementAdapter>>
                delegatingTo(baseQkFragmentMembersInjector3);

    this.classesRankAchievementFragmentMembersInjector =
        MembersInjectors.<ClassesRankAchievementFragment>delegatingTo(
            baseQkRyFragmentMembersInjector1);

    this.classesFlowerRankPresenterMembersInjector =
        ClassesFlowerRankPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), userServiceApiProvider, studyServiceApiProvider);

    this.classesFlowerRankPresenterProvider =
        ClassesFlowerRankPresenter_Factory.create(classesFlowerRankPresenterMembersInjector);

    this.baseQkFragmentMembersInjector4 =
        BaseQkFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), classesFlowerRankPresenterProvider);

    this.baseQkRyFragmentMembersInjector2 =
        (MembersInjector)
            MembersInjectors.<
                    BaseQkRyFragment<ClassesFlowerRankPresenter, ClassesRankFlowerAdapter>>
                delegatingTo(baseQkFragmentMembersInjector4);

    this.classesRankFlowerFragmentMembersInjector =
        MembersInjectors.<ClassesRankFlowerFragment>delegatingTo(baseQkRyFragmentMembersInjector2);

    this.trainingClassPlanPresenterMembersInjector =
        TrainingClassPlanPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), studyServiceApiProvider, classServiceApiProvider);

    this.trainingClassPlanPresenterProvider =
        TrainingClassPlanPresenter_Factory.create(trainingClassPlanPresenterMembersInjector);

    this.baseQkFragmentMembersInjector5 =
        BaseQkFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), trainingClassPlanPresenterProvider);

    // Wraps the plain BaseQkFragment injector, with no recycler step, and adds the setting helper,
    // mirroring the study plan fragment.
    this.classTraingingPlanFragmentMembersInjector =
        ClassTraingingPlanFragment_MembersInjector.create(
            baseQkFragmentMembersInjector5, getSettingPrefHelperProvider);

    this.trainingClassesNewsPresenterMembersInjector =
        TrainingClassesNewsPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), studyServiceApiProvider, userServiceApiProvider);

    this.trainingClassesNewsPresenterProvider =
        TrainingClassesNewsPresenter_Factory.create(trainingClassesNewsPresenterMembersInjector);

    this.baseQkFragmentMembersInjector6 =
        BaseQkFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), trainingClassesNewsPresenterProvider);

    // Pure delegation: the news fragment only receives its presenter through BaseQkFragment.
    this.classTrainingNewsFragmentMembersInjector =
        MembersInjectors.<ClassTrainingNewsFragment>delegatingTo(baseQkFragmentMembersInjector6);

    this.trainingDayPresenterMembersInjector =
        TrainingDayPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), studyServiceApiProvider);

    this.trainingDayPresenterProvider =
        TrainingDayPresenter_Factory.create(trainingDayPresenterMembersInjector);

    this.baseQkFragmentMembersInjector7 =
        BaseQkFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), trainingDayPresenterProvider);

    this.baseQkRyFragmentMembersInjector3 =
        (MembersInjector)
            MembersInjectors.<BaseQkRyFragment<TrainingDayPresenter, TrainingDayAdapter>>delegatingTo(
                baseQkFragmentMembersInjector7);

    // Third lazy lookup on the application component; a null return throws NullPointerException on
    // first use, not at build time.
    this.getRecCacheUserSettingHelperProvider =
        new Factory<RecCacheUserSettingHelper>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public RecCacheUserSettingHelper get() {
            RecCacheUserSettingHelper provided = applicationComponent.getRecCacheUserSettingHelper();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.trainingDayFragmentMembersInjector =
        TrainingDayFragment_MembersInjector.create(
            baseQkRyFragmentMembersInjector3, getRecCacheUserSettingHelperProvider);

    this.homeClassFragmentPresenterMembersInjector =
        HomeClassFragmentPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), userServiceApiProvider, studyServiceApiProvider);

    this.homeClassFragmentPresenterProvider =
        HomeClassFragmentPresenter_Factory.create(homeClassFragmentPresenterMembersInjector);

    this.baseQkFragmentMembersInjector8 =
        BaseQkFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), homeClassFragmentPresenterProvider);

    this.baseQkRyFragmentMembersInjector4 =
        (MembersInjector)
            MembersInjectors.<BaseQkRyFragment<HomeClassFragmentPresenter, HomeClassAdapter>>delegatingTo(
                baseQkFragmentMembersInjector8);

    // Home class fragment combines both patterns: a recycler-typed parent injector plus the
    // setting helper provider.
    this.homeClassFragmentMembersInjector =
        HomeClassFragment_MembersInjector.create(
            baseQkRyFragmentMembersInjector4, getSettingPrefHelperProvider);

    // Last presenter chain; it uses only the study API.
    this.campStudyProgressRewardPresenterMembersInjector =
        CampStudyProgressRewardPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), studyServiceApiProvider);

    this.campStudyProgressRewardPresenterProvider =
        CampStudyProgressRewardPresenter_Factory.create(campStudyProgressRewardPresenterMembersInjector);

    this.baseQkFragmentMembersInjector9 =
        BaseQkFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), campStudyProgressRewardPresenterProvider);

    // Final assignment; once it runs every field read by the inject overloads is non-null, which
    // is why initialize must finish inside the constructor.
    this.campStudyProgressRewardFragmentMembersInjector =
        MembersInjectors.<CampStudyProgressRewardFragment>delegatingTo(baseQkFragmentMembersInjector9);
  }

  /**
   * Sets the fragment's presenter by calling get on the Dyna presenter provider, which builds a
   * presenter and fills its API fields.
   */
  @Override
  public void inject(ClassesDynaFragment fragment) {
    classesDynaFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ClassesPlanFragment fragment) {
    classesPlanFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Sets the presenter first through the BaseQkFragment chain, then the setting helper through the
   * fragment's own injector.
   */
  @Override
  public void inject(ClassesStudyPlanFragment fragment) {
    classesStudyPlanFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Passes through two delegation layers to the achievement rank BaseQkFragment injector.
   */
  @Override
  public void inject(ClassesRankAchievementFragment fragment) {
    classesRankAchievementFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ClassesRankFlowerFragment fragment) {
    classesRankFlowerFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Receives a training plan presenter plus the setting preference helper.
   */
  @Override
  public void inject(ClassTraingingPlanFragment fragment) {
    classTraingingPlanFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Only the presenter is set; there is no extra helper for this fragment.
   */
  @Override
  public void inject(ClassTrainingNewsFragment fragment) {
    classTrainingNewsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Besides the presenter, this sets the RecCacheUserSettingHelper drawn from the application
   * component.
   */
  @Override
  public void inject(TrainingDayFragment fragment) {
    trainingDayFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Presenter through the recycler-typed chain, then the setting helper.
   */
  @Override
  public void inject(HomeClassFragment fragment) {
    homeClassFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Last overload; like the news fragment, it only gets its presenter.
   */
  @Override
  public void inject(CampStudyProgressRewardFragment fragment) {
    campStudyProgressRewardFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the two inputs; the constructor reads only applicationComponent from it, inside
   * initialize's anonymous factories.
   */
  public static final class Builder {
    /**
     * Required by build even though initialize never reads it.
     */
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    /**
     * Private so callers must start from the static builder method.
     */
    private Builder() {}

    /**
     * Each call returns a new component with its own provider chains; components built from the
     * same builder share its application component.
     */
    public ClasFragmentComponent build() {
      // Checks run at build time, so a missing input fails here rather than on a later inject
      // call.
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerClasFragmentComponent(this);
    }

    /**
     * Rejects null at once with the argument name as the message, so build's later check only
     * catches a setter that was never called.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    /**
     * Same null rejection as the module setter; the last value set wins if it is called twice.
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
