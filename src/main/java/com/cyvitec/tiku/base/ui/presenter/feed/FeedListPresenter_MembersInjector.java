/*
 * Dagger members injector that fills FeedListPresenter's injected fields on an existing instance.
 * It holds the injector for the BaseQkPresenter supertype and a provider for CommonServiceApi. The
 * factory calls injectMembers right after constructing a presenter, so the supertype's fields are
 * set first and this class's own field last.
 */
package com.cyvitec.tiku.base.ui.presenter.feed;

import com.cyvitec.tiku.base.ui.activity.feed.FeedListActivity;
import com.cyvitec.tiku.base.ui.contract.feed.FeedListContract;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedListPresenter_MembersInjector
        implements MembersInjector<FeedListPresenter> {
    private final MembersInjector<BaseQkPresenter<FeedListContract.View, FeedListActivity>>
            supertypeInjector;
    private final Provider<CommonServiceApi> commonServiceApiProvider;

    public FeedListPresenter_MembersInjector(
            MembersInjector<BaseQkPresenter<FeedListContract.View, FeedListActivity>>
                    supertypeInjector,
            Provider<CommonServiceApi> commonServiceApiProvider) {
        this.supertypeInjector = supertypeInjector;
        this.commonServiceApiProvider = commonServiceApiProvider;
    }

    @Override
    public void injectMembers(FeedListPresenter instance) {
        // A null instance fails at once with a NullPointerException and a clear message, instead
        // of failing later on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The superclass members are injected before the subclass field, so inherited state is
        // ready by the time commonServiceApi is assigned.
        supertypeInjector.injectMembers(instance);
        // A new value is taken from the provider on every injection, so each presenter gets
        // whatever instance the provider's scope returns.
        instance.commonServiceApi = commonServiceApiProvider.get();
    }

    public static MembersInjector<FeedListPresenter> create(
            MembersInjector<BaseQkPresenter<FeedListContract.View, FeedListActivity>>
                    supertypeInjector,
            Provider<CommonServiceApi> commonServiceApiProvider) {
        return new FeedListPresenter_MembersInjector(supertypeInjector, commonServiceApiProvider);
    }
}
