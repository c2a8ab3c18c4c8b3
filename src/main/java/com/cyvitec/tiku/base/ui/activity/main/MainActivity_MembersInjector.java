/*
 * Fills MainActivity's injected fields when the dependency graph injects the activity. The
 * base-class injector runs first, so the members of BaseCommonActivity are set before the four
 * fields declared on MainActivity. Each of those four fields is then taken from its own Provider.
 * The static create method is the factory that wires the providers in.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.presenter.main.MainPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.remind.RemindEyesUtil;
import com.cyvitec.tiku.lib.http.cookie.CookieJarImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    /**
     * Injects the members declared on BaseCommonActivity. MainActivity's own fields are handled in
     * this class.
     */
    private final MembersInjector<BaseCommonActivity<MainPresenter>> supertypeInjector;
    private final Provider<GuideOneSettingHelper> guideOneSettingHelperProvider;
    private final Provider<RemindEyesUtil> remindEyesUtilProvider;
    private final Provider<SettingPrefHelper> settingProvider;
    private final Provider<CookieJarImpl> cookieJarProvider;

    public MainActivity_MembersInjector(MembersInjector<BaseCommonActivity<MainPresenter>> supertypeInjector,
            Provider<GuideOneSettingHelper> guideOneSettingHelperProvider, Provider<RemindEyesUtil> remindEyesUtilProvider,
            Provider<SettingPrefHelper> settingProvider, Provider<CookieJarImpl> cookieJarProvider) {
        this.supertypeInjector = supertypeInjector;
        this.guideOneSettingHelperProvider = guideOneSettingHelperProvider;
        this.remindEyesUtilProvider = remindEyesUtilProvider;
        this.settingProvider = settingProvider;
        this.cookieJarProvider = cookieJarProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // A null instance fails at once with a clear message, instead of failing deep inside a
        // provider call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Each injection asks every provider again. Whether the same object is reused therefore
        // depends on the provider's scope, not on this class.
        instance.guideOneSettingHelper = guideOneSettingHelperProvider.get();
        instance.remindEyesUtil = remindEyesUtilProvider.get();
        instance.setting = settingProvider.get();
        instance.cookieJar = cookieJarProvider.get();
    }

    public static MembersInjector<MainActivity> create(
            MembersInjector<BaseCommonActivity<MainPresenter>> supertypeInjector,
            Provider<GuideOneSettingHelper> guideOneSettingHelperProvider,
            Provider<RemindEyesUtil> remindEyesUtilProvider, Provider<SettingPrefHelper> settingProvider,
            Provider<CookieJarImpl> cookieJarProvider) {
        return new MainActivity_MembersInjector(supertypeInjector, guideOneSettingHelperProvider,
                remindEyesUtilProvider, settingProvider, cookieJarProvider);
    }
}
