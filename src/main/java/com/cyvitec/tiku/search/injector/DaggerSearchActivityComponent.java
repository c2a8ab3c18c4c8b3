/*
 * Dagger component for SearchActivity; it wires its providers once in initialize. Retrofit comes
 * from the application component, SearchServiceApi is built from it, SearchPresenter is
 * constructed and then given that API, and BaseQkActivity's injector puts the presenter on the
 * activity. The Builder requires both the activity module and the application component before
 * build succeeds.
 */
package com.cyvitec.tiku.search.injector;

import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity_MembersInjector;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.search.api.SearchServiceApi;
import com.cyvitec.tiku.search.api.SearchServiceApi_Factory;
import com.cyvitec.tiku.search.ui.activity.SearchActivity;
import com.cyvitec.tiku.search.ui.presenter.SearchPresenter;
import com.cyvitec.tiku.search.ui.presenter.SearchPresenter_Factory;
import com.cyvitec.tiku.search.ui.presenter.SearchPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Injects the search activity. None of the providers cache, so each inject() call creates a new
 * SearchPresenter with its own SearchServiceApi.
 */
public final class DaggerSearchActivityComponent implements SearchActivityComponent {
  /**
   * Each provider below is built from the ones declared above it.
   */
  private Provider<Retrofit> getRetrofitProvider;

  private Provider<SearchServiceApi> searchServiceApiProvider;

  private MembersInjector<SearchPresenter> searchPresenterMembersInjector;

  private Provider<SearchPresenter> searchPresenterProvider;

  private MembersInjector<BaseQkActivity<SearchPresenter>> baseQkActivityMembersInjector;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private DaggerSearchActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order: each create call receives the current value of an
   * earlier field, so reordering these steps would pass null into a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Retrofit is fetched from the application component on every get().
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Retrofit get() {
            // A null from the application component becomes an exception at injection time rather
            // than a null Retrofit passed on.
            Retrofit retrofit = applicationComponent.getRetrofit();
            if (retrofit == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return retrofit;
          }
        };

    // Each get() builds a new SearchServiceApi from a freshly fetched Retrofit.
    this.searchServiceApiProvider = SearchServiceApi_Factory.create(getRetrofitProvider);

    // The supertype injector does nothing, so only the SearchServiceApi member is filled.
    this.searchPresenterMembersInjector =
        SearchPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), searchServiceApiProvider);

    // The factory constructs the presenter and then runs the members injector on it, so the API is
    // set before the presenter reaches the activity.
    this.searchPresenterProvider =
        SearchPresenter_Factory.create(searchPresenterMembersInjector);

    // The outer noOp means nothing above BaseQkActivity is injected; this injector sets the
    // activity's SearchPresenter-typed member from the provider.
    this.baseQkActivityMembersInjector =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), searchPresenterProvider);

    // SearchActivity declares no injected fields beyond its base, so this only delegates.
    this.searchActivityMembersInjector =
        MembersInjectors.<SearchActivity>delegatingTo(baseQkActivityMembersInjector);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    // Each call runs the whole chain again, creating new presenter and API objects.
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both dependencies are checked here, so a builder left incomplete fails at build rather than
     * at inject.
     */
    public SearchActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerSearchActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Setters reject null at once, so the error points at the call that passed it.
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
