/*
 * Dagger component implementation that wires the two search fragments to their presenters. The
 * Builder needs both a FragmentModule and an ApplicationComponent. initialize then chains the
 * providers: Retrofit comes from the ApplicationComponent and feeds SearchServiceApi, which is
 * injected into each presenter, and each presenter provider is injected into its fragment through
 * the BaseQkFragment members injector. None of these providers is wrapped for caching here, so
 * each get() on the service provider builds a new SearchServiceApi.
 */
package com.cyvitec.tiku.search.injector;

import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment_MembersInjector;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.search.api.SearchServiceApi;
import com.cyvitec.tiku.search.api.SearchServiceApi_Factory;
import com.cyvitec.tiku.search.ui.adapter.SearchResultAdapter;
import com.cyvitec.tiku.search.ui.fragment.SearchResultFragment;
import com.cyvitec.tiku.search.ui.fragment.SearchSugFragment;
import com.cyvitec.tiku.search.ui.presenter.SearchResultPresenter;
import com.cyvitec.tiku.search.ui.presenter.SearchResultPresenter_Factory;
import com.cyvitec.tiku.search.ui.presenter.SearchResultPresenter_MembersInjector;
import com.cyvitec.tiku.search.ui.presenter.SearchSugPresenter;
import com.cyvitec.tiku.search.ui.presenter.SearchSugPresenter_Factory;
import com.cyvitec.tiku.search.ui.presenter.SearchSugPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSearchFragmentComponent implements SearchFragmentComponent {
  private Provider<Retrofit> getRetrofitProvider;

  private Provider<SearchServiceApi> searchServiceApiProvider;

  private MembersInjector<SearchSugPresenter> searchSugPresenterMembersInjector;

  private Provider<SearchSugPresenter> searchSugPresenterProvider;

  private MembersInjector<BaseQkFragment<SearchSugPresenter>> baseQkFragmentMembersInjector;

  private MembersInjector<SearchSugFragment> searchSugFragmentMembersInjector;

  private MembersInjector<SearchResultPresenter> searchResultPresenterMembersInjector;

  private Provider<SearchResultPresenter> searchResultPresenterProvider;

  private MembersInjector<BaseQkFragment<SearchResultPresenter>>
      baseQkFragmentMembersInjector1;

  private MembersInjector<BaseQkRyFragment<SearchResultPresenter, SearchResultAdapter>>
      baseQkRyFragmentMembersInjector;

  private MembersInjector<SearchResultFragment> searchResultFragmentMembersInjector;

  private DaggerSearchFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Adapts the ApplicationComponent into a Retrofit provider. The component is captured from the
    // builder once, and each get() asks it again, throwing NullPointerException if it returns
    // null.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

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

    this.searchServiceApiProvider = SearchServiceApi_Factory.create(getRetrofitProvider);

    // Adds injection from searchServiceApiProvider on top of a no-op supertype injector. The raw
    // MembersInjector cast hides the generic mismatch of noOp, which is why initialize suppresses
    // unchecked warnings.
    this.searchSugPresenterMembersInjector =
        SearchSugPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), searchServiceApiProvider);

    this.searchSugPresenterProvider =
        SearchSugPresenter_Factory.create(searchSugPresenterMembersInjector);

    // BaseQkFragment receives its presenter from searchSugPresenterProvider, so each injected sug
    // fragment gets a presenter built through the chain above.
    this.baseQkFragmentMembersInjector =
        BaseQkFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), searchSugPresenterProvider);

    // SearchSugFragment adds no injected members of its own, so its injector only delegates to the
    // BaseQkFragment injector.
    this.searchSugFragmentMembersInjector =
        MembersInjectors.<SearchSugFragment>delegatingTo(baseQkFragmentMembersInjector);

    // Same pattern as the sug chain, built separately so that the result fragment gets a
    // SearchResultPresenter rather than a sug presenter.
    this.searchResultPresenterMembersInjector =
        SearchResultPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), searchServiceApiProvider);

    this.searchResultPresenterProvider =
        SearchResultPresenter_Factory.create(searchResultPresenterMembersInjector);

    this.baseQkFragmentMembersInjector1 =
        BaseQkFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), searchResultPresenterProvider);

    // SearchResultFragment sits two levels below BaseQkFragment, so its injection passes through
    // the BaseQkRyFragment delegate before it reaches the presenter injection.
    this.baseQkRyFragmentMembersInjector =
        MembersInjectors.<BaseQkRyFragment<SearchResultPresenter, SearchResultAdapter>>
            delegatingTo(baseQkFragmentMembersInjector1);

    this.searchResultFragmentMembersInjector =
        MembersInjectors.<SearchResultFragment>delegatingTo(baseQkRyFragmentMembersInjector);
  }

  /**
   * Fills the members of a fragment the caller has already created; it does not create the
   * fragment.
   */
  @Override
  public void inject(SearchSugFragment searchSugFragment) {
    searchSugFragmentMembersInjector.injectMembers(searchSugFragment);
  }

  @Override
  public void inject(SearchResultFragment searchResultFragment) {
    searchResultFragmentMembersInjector.injectMembers(searchResultFragment);
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException unless both setters were called first, so callers must set
     * fragmentModule and applicationComponent before build.
     */
    public SearchFragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerSearchFragmentComponent(this);
    }

    /**
     * Rejects null as soon as it is set, so a null argument fails here with NullPointerException
     * rather than later at build.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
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
