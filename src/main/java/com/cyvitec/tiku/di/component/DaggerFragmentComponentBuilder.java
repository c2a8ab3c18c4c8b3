/*
 * Builds the fragment injector from an application component. The Builder collects the application
 * component and a fragment module, and build() checks both before calling the private constructor.
 * initialize then wires the providers in a fixed order: Retrofit and the setting helper from the
 * application component, a UserSession factory, then the API factories, presenter factories and
 * members injectors. Each inject overload hands its fragment to the matching injector, which sets
 * the fragment's presenter and, for the study room, its user session.
 */
package com.cyvitec.tiku.di.component;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.api.TeamScoreApi_Factory;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi_Factory;
import com.cyvitec.tiku.ui.fragment.HomeFragment;
import com.cyvitec.tiku.ui.fragment.HomeFragment_MembersInjector;
import com.cyvitec.tiku.ui.fragment.MineFragment;
import com.cyvitec.tiku.ui.fragment.MineFragment_MembersInjector;
import com.cyvitec.tiku.ui.fragment.PlayGroundFragment;
import com.cyvitec.tiku.ui.fragment.PlayGroundFragment_MembersInjector;
import com.cyvitec.tiku.ui.fragment.PracticeFragment;
import com.cyvitec.tiku.ui.fragment.PracticeFragment_MembersInjector;
import com.cyvitec.tiku.ui.presenter.HomePresenter;
import com.cyvitec.tiku.ui.presenter.HomePresenter_Factory;
import com.cyvitec.tiku.ui.presenter.MinePresenter;
import com.cyvitec.tiku.ui.presenter.MinePresenter_Factory;
import com.cyvitec.tiku.ui.presenter.PlayGroundPresenter;
import com.cyvitec.tiku.ui.presenter.PlayGroundPresenter_Factory;
import com.cyvitec.tiku.ui.presenter.PracticePresenter;
import com.cyvitec.tiku.ui.presenter.PracticePresenter_Factory;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.di.module.FragmentModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.util.UserSession;
import com.cyvitec.tiku.util.UserSession_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger's generated FragmentComponent (written by hand in the generated shape, as the annotation
 * processor does not run in this build). Every dependency is resolved through the application
 * component given to the builder.
 */
public final class DaggerFragmentComponentBuilder implements FragmentComponent {
  /**
   * Read by both API factories in initializeOldteam, so it must be set before that method runs.
   */
  private Provider<Retrofit> getRetrofitProvider;

  private Provider<SettingPrefHelper> getSettingPrefHelperProvider;

  private Provider<UserSession> userSessionProvider;

  private DaggerFragmentComponentBuilder(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The anonymous factory copies the application component reference when it is created. Each
    // get() asks that component again rather than caching the result.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Retrofit get() {
            Retrofit provided = applicationComponent.getRetrofit();
            // A null Retrofit fails here with a NullPointerException instead of being passed into
            // an API constructor.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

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

    // UserSession_Factory takes no dependencies. This one provider is passed twice in
    // initializeOldroom, to the study room injector and to its presenter factory.
    this.userSessionProvider = UserSession_Factory.create();

    // Order matters: initializeOldroom reads teamScoreApiProvider, which initializeOldteam sets.
    // Running the room step first would hand null to StudyRoomPresenter_Factory.create.
    initializeOldbase(builder);
    initializeOldteam(builder);
    initializeOldperson(builder);
    initializeOldroom(builder);
  }

  // oldbase BEGIN
  @SuppressWarnings("unchecked")
  private void initializeOldbase(final Builder builder) {
  }
  // oldbase END

  // oldteam BEGIN
  private Provider<TeamScoreApi> teamScoreApiProvider;
  private Provider<HomePresenter> homePresenterProvider;
  private Provider<UserServiceApi> teamUserServiceApiProvider;
  private Provider<MinePresenter> minePresenterProvider;
  private Provider<PlayGroundPresenter> playGroundPresenterProvider;
  private Provider<PracticePresenter> practicePresenterProvider;
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;
  private MembersInjector<MineFragment> mineFragmentMembersInjector;
  private MembersInjector<PlayGroundFragment> playGroundFragmentMembersInjector;
  private MembersInjector<PracticeFragment> practiceFragmentMembersInjector;

  @SuppressWarnings("unchecked")
  private void initializeOldteam(final Builder builder) {
    // The user service API factory also uses getRetrofitProvider. The home, playground and
    // practice presenter factories all read this one teamScoreApiProvider.
    this.teamScoreApiProvider = TeamScoreApi_Factory.create(getRetrofitProvider);
    this.homePresenterProvider = HomePresenter_Factory.create(teamScoreApiProvider);
    this.teamUserServiceApiProvider = UserServiceApi_Factory.create(getRetrofitProvider);
    this.minePresenterProvider = MinePresenter_Factory.create(teamUserServiceApiProvider);
    this.playGroundPresenterProvider = PlayGroundPresenter_Factory.create(teamScoreApiProvider);
    this.practicePresenterProvider = PracticePresenter_Factory.create(teamScoreApiProvider);
    // The no-op injector stands for the fragment's supertype, so this component injects no
    // superclass members. The raw cast lets it fit any fragment type and is the reason for the
    // unchecked suppression.
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), homePresenterProvider);
    this.mineFragmentMembersInjector = MineFragment_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), minePresenterProvider);
    this.playGroundFragmentMembersInjector = PlayGroundFragment_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), playGroundPresenterProvider);
    this.practiceFragmentMembersInjector = PracticeFragment_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), practicePresenterProvider);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    // Fields are always wired by now, because the constructor, the only way to get an instance,
    // runs initialize first.
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  @Override
  public void inject(MineFragment mineFragment) {
    mineFragmentMembersInjector.injectMembers(mineFragment);
  }

  @Override
  public void inject(PlayGroundFragment playGroundFragment) {
    playGroundFragmentMembersInjector.injectMembers(playGroundFragment);
  }

  @Override
  public void inject(PracticeFragment practiceFragment) {
    practiceFragmentMembersInjector.injectMembers(practiceFragment);
  }
  // oldteam END

  // oldperson BEGIN
  @SuppressWarnings("unchecked")
  private void initializeOldperson(final Builder builder) {
  }
  // oldperson END

  // oldroom BEGIN
  private MembersInjector<com.cyvitec.tiku.ui.fragment.StudyRoomFragment> studyRoomFragmentMembersInjector;

  @SuppressWarnings("unchecked")
  private void initializeOldroom(final Builder builder) {
    // The presenter factory is built inline and gets the same teamScoreApiProvider and
    // userSessionProvider that the other factories use.
    this.studyRoomFragmentMembersInjector = com.cyvitec.tiku.ui.fragment.StudyRoomFragment_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), userSessionProvider,
        com.cyvitec.tiku.ui.presenter.StudyRoomPresenter_Factory.create(teamScoreApiProvider, userSessionProvider));
  }

  @Override
  public void inject(com.cyvitec.tiku.ui.fragment.StudyRoomFragment studyRoomFragment) {
    studyRoomFragmentMembersInjector.injectMembers(studyRoomFragment);
  }
  // oldroom END

  /**
   * Both dependencies must be supplied before build(); a missing one throws
   * IllegalStateException.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Each call makes a new component from the builder's current fields, so one builder can build
     * several components.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerFragmentComponentBuilder(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // The setters reject null at once. The checks in build() therefore fail only when a setter
      // was never called.
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
