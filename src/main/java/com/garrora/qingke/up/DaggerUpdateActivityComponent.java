/*
 * Builds the object graph for the update screen. The builder demands an ActivityModule and an
 * ApplicationComponent, then initialize chains providers: Retrofit from the application component,
 * then the user service, then the presenter's members injector, then the presenter provider, then
 * the base activity's injector. inject on UpUpdateActivity delegates to that last injector, which
 * fills the activity's presenter.
 */
package com.garrora.qingke.up;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi_Factory;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity_MembersInjector;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * This component injects the update activity's presenter. The user service it needs is built from
 * the Retrofit of the application component given to the builder.
 */
public final class DaggerUpdateActivityComponent implements UpdateActivityComponent {
  private Provider<Retrofit> getRetrofitProvider;

  private Provider<UserServiceApi> userServiceApiProvider;

  private MembersInjector<UpdatePresenter> updatePresenterMembersInjector;

  private Provider<UpdatePresenter> updatePresenterProvider;

  private MembersInjector<BaseQkActivity<UpdatePresenter>> baseQkActivityMembersInjector;

  private MembersInjector<UpUpdateActivity> upUpdateActivityMembersInjector;

  private DaggerUpdateActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get() asks the application component again and keeps nothing.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // Captured once from the builder; the builder itself is not kept.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Retrofit get() {
            Retrofit retrofit = applicationComponent.getRetrofit();
            // The component method is declared non-null, so a null Retrofit fails here at each
            // get, not when the component is built.
            if (retrofit == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return retrofit;
          }
        };

    // Each provider takes the one assigned before it, so these assignments must stay in this
    // order; moved earlier, a step would receive a field that is still null.
    this.userServiceApiProvider = UserServiceApi_Factory.create(getRetrofitProvider);

    this.updatePresenterMembersInjector =
        UpdatePresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), userServiceApiProvider);

    this.updatePresenterProvider = UpdatePresenter_Factory.create(updatePresenterMembersInjector);

    this.baseQkActivityMembersInjector =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), updatePresenterProvider);

    // UpUpdateActivity gets only what BaseQkActivity declares: its presenter, from
    // updatePresenterProvider.
    this.upUpdateActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector);
  }

  @Override
  public void inject(UpUpdateActivity activity) {
    upUpdateActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public UpdateActivityComponent build() {
      // The setters already reject null, so these checks fail only when a setter was never called.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerUpdateActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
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
