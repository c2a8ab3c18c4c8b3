/*
 * Dagger members injector for FinderColumnVideoListPresenter. It first delegates to the injector
 * for its BaseQkPresenter supertype, then assigns the FinderServiceApi field from its provider.
 * The factory uses it right after construction, and the presenter's requests depend on that field
 * being set.
 */
package com.cyvitec.tiku.base.ui.presenter.finder;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.ui.contract.finder.FinderColumnListContract;
import com.cyvitec.tiku.core.api.FinderServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinderColumnVideoListPresenter_MembersInjector
        implements MembersInjector<FinderColumnVideoListPresenter> {
    private final MembersInjector<BaseQkPresenter<FinderColumnListContract.View, Fragment>>
            supertypeInjector;
    private final Provider<FinderServiceApi> finderServiceApiProvider;

    public FinderColumnVideoListPresenter_MembersInjector(
            MembersInjector<BaseQkPresenter<FinderColumnListContract.View, Fragment>>
                    supertypeInjector,
            Provider<FinderServiceApi> finderServiceApiProvider) {
        this.supertypeInjector = supertypeInjector;
        this.finderServiceApiProvider = finderServiceApiProvider;
    }

    @Override
    public void injectMembers(FinderColumnVideoListPresenter instance) {
        // Rejects a null target with a NullPointerException before any provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype comes first so that fields inherited from BaseQkPresenter are filled
        // before the subclass's own service field is assigned.
        supertypeInjector.injectMembers(instance);
        instance.finderServiceApi = finderServiceApiProvider.get();
    }

    public static MembersInjector<FinderColumnVideoListPresenter> create(
            MembersInjector<BaseQkPresenter<FinderColumnListContract.View, Fragment>>
                    supertypeInjector,
            Provider<FinderServiceApi> finderServiceApiProvider) {
        return new FinderColumnVideoListPresenter_MembersInjector(
                supertypeInjector, finderServiceApiProvider);
    }
}
