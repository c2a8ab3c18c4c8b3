/*
 * Sets the injectable fields of a FinderFragmentPresenter. The injector for its BaseQkPresenter
 * base runs first, and then the provider supplies finderServiceApi, asking the provider again on
 * every call. Without this step, getFinderInfo would have no service to call.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.ui.contract.main.FinderContract;
import com.cyvitec.tiku.core.api.FinderServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinderFragmentPresenter_MembersInjector
    implements MembersInjector<FinderFragmentPresenter> {
  /**
   * Injects the fields that BaseQkPresenter declares for a FinderContract.View paired with a
   * Fragment.
   */
  private final MembersInjector<BaseQkPresenter<FinderContract.View, Fragment>> supertypeInjector;

  private final Provider<FinderServiceApi> finderServiceApiProvider;

  public FinderFragmentPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<FinderContract.View, Fragment>> supertypeInjector,
      Provider<FinderServiceApi> finderServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.finderServiceApiProvider = finderServiceApiProvider;
  }

  @Override
  public void injectMembers(FinderFragmentPresenter instance) {
    // A null instance is rejected before any field is set, so no provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set before the subclass service field, in the same order as the other
    // presenter injectors here.
    supertypeInjector.injectMembers(instance);
    instance.finderServiceApi = finderServiceApiProvider.get();
  }

  public static MembersInjector<FinderFragmentPresenter> create(
      MembersInjector<BaseQkPresenter<FinderContract.View, Fragment>> supertypeInjector,
      Provider<FinderServiceApi> finderServiceApiProvider) {
    return new FinderFragmentPresenter_MembersInjector(supertypeInjector, finderServiceApiProvider);
  }
}
