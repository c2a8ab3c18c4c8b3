/*
 * Fills a CouponListFragment's injected fields for Dagger: the base-class injector runs first,
 * then prefHelper is taken from its provider. The static create method builds the injector from
 * those two parts.
 */
package com.cyvitec.tiku.libpay.ui.fragment;

import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.libpay.ui.adapter.CouponListAdapter;
import com.cyvitec.tiku.libpay.ui.presenter.CouponListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponListFragment_MembersInjector implements MembersInjector<CouponListFragment> {

    /**
     * Handles every field declared on BaseQkRyFragment, so this class only sets prefHelper.
     */
    private final MembersInjector<BaseQkRyFragment<CouponListPresenter, CouponListAdapter>> supertypeInjector;
    private final Provider<RecCacheUserSettingHelper> prefHelperProvider;

    public CouponListFragment_MembersInjector(
            MembersInjector<BaseQkRyFragment<CouponListPresenter, CouponListAdapter>> supertypeInjector,
            Provider<RecCacheUserSettingHelper> prefHelperProvider) {
        this.supertypeInjector = supertypeInjector;
        this.prefHelperProvider = prefHelperProvider;
    }

    @Override
    public void injectMembers(CouponListFragment instance) {
        // A null fragment raises NullPointerException before any injection happens.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base-class fields are injected before prefHelper, so the whole object is filled
            // before the method returns.
            supertypeInjector.injectMembers(instance);
            // Reads a value from the provider on each injection; whether it is shared depends on
            // how the provider is bound.
            instance.prefHelper = prefHelperProvider.get();
        }
    }

    /**
     * Factory that returns a new injector around the given base injector and provider.
     */
    public static MembersInjector<CouponListFragment> create(
            MembersInjector<BaseQkRyFragment<CouponListPresenter, CouponListAdapter>> supertypeInjector,
            Provider<RecCacheUserSettingHelper> prefHelperProvider) {
        return new CouponListFragment_MembersInjector(supertypeInjector, prefHelperProvider);
    }
}
