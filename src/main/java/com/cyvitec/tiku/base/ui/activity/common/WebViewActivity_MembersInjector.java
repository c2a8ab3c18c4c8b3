/*
 * Dagger members injector for WebViewActivity. injectMembers first runs the injector for the
 * BaseCommonActivity<CommonePresenter> supertype, then sets prefHelper and cookieJar from their
 * providers. create is a static factory that just calls the constructor with the same three
 * arguments.
 */
package com.cyvitec.tiku.base.ui.activity.common;

import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.lib.http.cookie.CookieJarImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  /**
   * Fills the fields declared on the base activity before this class sets its own.
   */
  private final MembersInjector<BaseCommonActivity<CommonePresenter>> supertypeInjector;

  private final Provider<SettingPrefHelper> prefHelperProvider;

  private final Provider<CookieJarImpl> cookieJarProvider;

  public WebViewActivity_MembersInjector(
      MembersInjector<BaseCommonActivity<CommonePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider,
      Provider<CookieJarImpl> cookieJarProvider) {
    this.supertypeInjector = supertypeInjector;
    this.prefHelperProvider = prefHelperProvider;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // A null activity is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected first, so base-class state is in place before the subclass
    // fields are set.
    supertypeInjector.injectMembers(instance);
    // Each provider's get() is called on every injection; whether the same instance comes back
    // depends on how that binding is scoped.
    instance.prefHelper = prefHelperProvider.get();
    instance.cookieJar = cookieJarProvider.get();
  }

  public static MembersInjector<WebViewActivity> create(
      MembersInjector<BaseCommonActivity<CommonePresenter>> supertypeInjector,
      Provider<SettingPrefHelper> prefHelperProvider,
      Provider<CookieJarImpl> cookieJarProvider) {
    return new WebViewActivity_MembersInjector(
        supertypeInjector, prefHelperProvider, cookieJarProvider);
  }
}
