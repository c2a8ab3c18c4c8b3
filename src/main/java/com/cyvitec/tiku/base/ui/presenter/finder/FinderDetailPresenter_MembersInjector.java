/*
 * Dagger members injector for FinderDetailPresenter. It injects the BaseQkPresenter supertype
 * through the injector it holds, then sets finderServiceApi from its provider. The factory calls
 * it right after construction; the private seriesid field is not touched here.
 */
package com.cyvitec.tiku.base.ui.presenter.finder;

import android.app.Activity;

import com.cyvitec.tiku.base.ui.contract.finder.FinderDetailContract;
import com.cyvitec.tiku.core.api.FinderServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinderDetailPresenter_MembersInjector
        implements MembersInjector<FinderDetailPresenter> {
    private final MembersInjector<BaseQkPresenter<FinderDetailContract.View, Activity>>
            supertypeInjector;
    private final Provider<FinderServiceApi> finderServiceApiProvider;

    public FinderDetailPresenter_MembersInjector(
            MembersInjector<BaseQkPresenter<FinderDetailContract.View, Activity>> supertypeInjector,
            Provider<FinderServiceApi> finderServiceApiProvider) {
        this.supertypeInjector = supertypeInjector;
        this.finderServiceApiProvider = finderServiceApiProvider;
    }

    @Override
    public void injectMembers(FinderDetailPresenter instance) {
        // A null instance stops injection with a NullPointerException before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited members first, then the subclass's service field, so the presenter is fully
        // injected by the time it is returned.
        supertypeInjector.injectMembers(instance);
        instance.finderServiceApi = finderServiceApiProvider.get();
    }

    public static MembersInjector<FinderDetailPresenter> create(
            MembersInjector<BaseQkPresenter<FinderDetailContract.View, Activity>> supertypeInjector,
            Provider<FinderServiceApi> finderServiceApiProvider) {
        return new FinderDetailPresenter_MembersInjector(supertypeInjector, finderServiceApiProvider);
    }
}
