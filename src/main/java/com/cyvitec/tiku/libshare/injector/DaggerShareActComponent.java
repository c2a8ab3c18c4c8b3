/*
 * initialize builds one chain. A Retrofit provider feeds the share service factory, and that
 * factory feeds both the presenter's member injector and the WeChat activity's injector. The
 * presenter factory then feeds the base activity injector that the share activity uses. Each
 * inject method runs the matching injector on the activity it is given. The builder requires both
 * an activity module and an application component before build.
 */
package com.cyvitec.tiku.libshare.injector;

import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity_MembersInjector;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.libshare.ShareActivity;
import com.cyvitec.tiku.libshare.api.ShareServiceApi;
import com.cyvitec.tiku.libshare.api.ShareServiceApi_Factory;
import com.cyvitec.tiku.libshare.presenter.SharePresenter;
import com.cyvitec.tiku.libshare.presenter.SharePresenter_Factory;
import com.cyvitec.tiku.libshare.presenter.SharePresenter_MembersInjector;
import com.cyvitec.tiku.wxapi.WXEntryActivity;
import com.cyvitec.tiku.wxapi.WXEntryActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * This component injects the share activity and the WeChat entry activity. Every dependency is
 * resolved through the application component given to the builder.
 */
public final class DaggerShareActComponent implements ShareActComponent {
  /**
   * Not cached, so each service that is built asks the application component for Retrofit again.
   */
  private Provider<Retrofit> getRetrofitProvider;

  private Provider<ShareServiceApi> shareServiceApiProvider;

  private MembersInjector<SharePresenter> sharePresenterMembersInjector;

  /**
   * Each get() makes a new presenter and runs the member injector on it, so the presenter's
   * service field is filled before the activity receives it.
   */
  private Provider<SharePresenter> sharePresenterProvider;

  private MembersInjector<BaseQkActivity<SharePresenter>> baseQkActivityMembersInjector;

  private MembersInjector<ShareActivity> shareActivityMembersInjector;

  private MembersInjector<WXEntryActivity> wXEntryActivityMembersInjector;

  private DaggerShareActComponent(Builder builder) {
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
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Retrofit get() {
            Retrofit retrofit = applicationComponent.getRetrofit();
            if (retrofit == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return retrofit;
          }
        };

    // One share service provider serves the presenter and the WeChat entry activity.
    this.shareServiceApiProvider = ShareServiceApi_Factory.create(getRetrofitProvider);

    // The raw MembersInjector cast lets the untyped no-op injector stand in for the presenter's
    // supertype injector; the unchecked warning this causes is suppressed on initialize.
    this.sharePresenterMembersInjector =
        SharePresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), shareServiceApiProvider);

    this.sharePresenterProvider = SharePresenter_Factory.create(sharePresenterMembersInjector);

    // Sets the presenter field of the base activity from the provider above.
    this.baseQkActivityMembersInjector =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), sharePresenterProvider);

    // The share activity declares no injected fields beyond its base, so this only delegates.
    this.shareActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector);

    // BaseAuthActivity has no injected members, so the WeChat entry activity only gets its
    // ShareServiceApi.
    this.wXEntryActivityMembersInjector =
        WXEntryActivity_MembersInjector.create(
            MembersInjectors.noOp(), shareServiceApiProvider);
  }

  @Override
  public void inject(ShareActivity shareActivity) {
    // The activity's injected fields stay unset until this runs on the instance.
    shareActivityMembersInjector.injectMembers(shareActivity);
  }

  @Override
  public void inject(WXEntryActivity wxEntryActivity) {
    wXEntryActivityMembersInjector.injectMembers(wxEntryActivity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws unless both setters were called, so a half-wired component cannot be created.
     */
    public ShareActComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerShareActComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected at once, with a message that names the argument.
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
