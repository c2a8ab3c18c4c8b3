/*
 * Fills a presenter's injected fields. The base presenter's members are injected first through the
 * supertype injector, then specialSubApi and settingHelper are taken from their providers. A null
 * instance is rejected with a NullPointerException before anything is injected. create is a static
 * shorthand for the constructor.
 */
package com.cyvitec.tiku.question.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.question.api.SpecialSubApi;
import com.cyvitec.tiku.question.ui.activity.klcard.KlCardsBookActivity;
import com.cyvitec.tiku.question.ui.contract.KlCardsBookContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KlCardsBookPresenter_MembersInjector
    implements MembersInjector<KlCardsBookPresenter> {
  private final MembersInjector<BaseQkPresenter<KlCardsBookContract.View, KlCardsBookActivity>>
      supertypeInjector;
  private final Provider<SpecialSubApi> specialSubApiProvider;
  private final Provider<RecCacheUserSettingHelper> settingHelperProvider;

  public KlCardsBookPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<KlCardsBookContract.View, KlCardsBookActivity>>
          supertypeInjector,
      Provider<SpecialSubApi> specialSubApiProvider,
      Provider<RecCacheUserSettingHelper> settingHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.specialSubApiProvider = specialSubApiProvider;
    this.settingHelperProvider = settingHelperProvider;
  }

  @Override
  public void injectMembers(KlCardsBookPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the providers again, so whether presenters share one instance depends on
    // how those providers are scoped.
    instance.specialSubApi = specialSubApiProvider.get();
    instance.settingHelper = settingHelperProvider.get();
  }

  public static MembersInjector<KlCardsBookPresenter> create(
      MembersInjector<BaseQkPresenter<KlCardsBookContract.View, KlCardsBookActivity>>
          supertypeInjector,
      Provider<SpecialSubApi> specialSubApiProvider,
      Provider<RecCacheUserSettingHelper> settingHelperProvider) {
    return new KlCardsBookPresenter_MembersInjector(
        supertypeInjector, specialSubApiProvider, settingHelperProvider);
  }
}
