/*
 * Wires the dependency graph for the payment and address screens using Dagger's Provider and
 * MembersInjector types. A Builder collects an ActivityModule and an ApplicationComponent, and
 * build() checks that both are set before the constructor runs initialize once. Retrofit and
 * SettingPrefHelper are read from the ApplicationComponent. Retrofit feeds the PayServiceApi and
 * UserServiceApi providers, and those feed each presenter's provider. Each presenter provider
 * feeds a BaseQkActivity injector typed to that presenter, and the concrete activity's injector
 * wraps that one. Every field is assigned in initialize and only read afterwards, so each inject
 * overload simply hands one activity to its finished injector.
 */
package com.cyvitec.tiku.libpay.injector;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi_Factory;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity_MembersInjector;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter_Factory;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.api.PayServiceApi_Factory;
import com.cyvitec.tiku.libpay.ui.activity.CreateAddressActivity;
import com.cyvitec.tiku.libpay.ui.activity.CutListActivity;
import com.cyvitec.tiku.libpay.ui.activity.MyAddressActivity;
import com.cyvitec.tiku.libpay.ui.activity.NewPayOnlineActivity;
import com.cyvitec.tiku.libpay.ui.activity.NewPayOnlineActivity_MembersInjector;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineBeforeActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineCoinActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineCourseActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineResultActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOnlineActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOnlineActivity_MembersInjector;
import com.cyvitec.tiku.libpay.ui.activity.PayOnlineVipActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOnlineVipActivity_MembersInjector;
import com.cyvitec.tiku.libpay.ui.activity.PayVipSpecActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayVipSpecActivity_MembersInjector;
import com.cyvitec.tiku.libpay.ui.adapter.CreateAddressPresenter;
import com.cyvitec.tiku.libpay.ui.adapter.CreateAddressPresenter_Factory;
import com.cyvitec.tiku.libpay.ui.adapter.CreateAddressPresenter_MembersInjector;
import com.cyvitec.tiku.libpay.ui.adapter.MyAddressAdapter;
import com.cyvitec.tiku.libpay.ui.adapter.PayOfflineGradeAdapter;
import com.cyvitec.tiku.libpay.ui.presenter.MyAddressPresenter;
import com.cyvitec.tiku.libpay.ui.presenter.MyAddressPresenter_Factory;
import com.cyvitec.tiku.libpay.ui.presenter.MyAddressPresenter_MembersInjector;
import com.cyvitec.tiku.libpay.ui.presenter.NewPayOnlinePresenter;
import com.cyvitec.tiku.libpay.ui.presenter.NewPayOnlinePresenter_Factory;
import com.cyvitec.tiku.libpay.ui.presenter.NewPayOnlinePresenter_MembersInjector;
import com.cyvitec.tiku.libpay.ui.presenter.PayOfflineBeforePresenter;
import com.cyvitec.tiku.libpay.ui.presenter.PayOfflineBeforePresenter_Factory;
import com.cyvitec.tiku.libpay.ui.presenter.PayOfflineBeforePresenter_MembersInjector;
import com.cyvitec.tiku.libpay.ui.presenter.PayOfflineCoinPresenter;
import com.cyvitec.tiku.libpay.ui.presenter.PayOfflineCoinPresenter_Factory;
import com.cyvitec.tiku.libpay.ui.presenter.PayOfflineCoinPresenter_MembersInjector;
import com.cyvitec.tiku.libpay.ui.presenter.PayOfflineCoursePresenter;
import com.cyvitec.tiku.libpay.ui.presenter.PayOfflineCoursePresenter_Factory;
import com.cyvitec.tiku.libpay.ui.presenter.PayOfflineCoursePresenter_MembersInjector;
import com.cyvitec.tiku.libpay.ui.presenter.PayOfflinePresenter;
import com.cyvitec.tiku.libpay.ui.presenter.PayOfflinePresenter_Factory;
import com.cyvitec.tiku.libpay.ui.presenter.PayOfflinePresenter_MembersInjector;
import com.cyvitec.tiku.libpay.ui.presenter.PayOnlinePresenter;
import com.cyvitec.tiku.libpay.ui.presenter.PayOnlinePresenter_Factory;
import com.cyvitec.tiku.libpay.ui.presenter.PayOnlinePresenter_MembersInjector;
import com.cyvitec.tiku.libpay.ui.presenter.PayOnlineResultPresenter;
import com.cyvitec.tiku.libpay.ui.presenter.PayOnlineResultPresenter_Factory;
import com.cyvitec.tiku.libpay.ui.presenter.PayOnlineResultPresenter_MembersInjector;
import com.cyvitec.tiku.libpay.ui.presenter.PayOnlineVipPresenter;
import com.cyvitec.tiku.libpay.ui.presenter.PayOnlineVipPresenter_Factory;
import com.cyvitec.tiku.libpay.ui.presenter.PayOnlineVipPresenter_MembersInjector;
import com.cyvitec.tiku.libpay.ui.presenter.PayVipSpecPresenter;
import com.cyvitec.tiku.libpay.ui.presenter.PayVipSpecPresenter_Factory;
import com.cyvitec.tiku.libpay.ui.presenter.PayVipSpecPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements PayActComponent with one injector per activity type. The numeric suffixes on the
 * BaseQk* injector fields only tell apart injectors with different presenter type arguments.
 */
public final class DaggerPayActComponent implements PayActComponent {
  /**
   * Reads Retrofit from the ApplicationComponent on each get(). It is the one Retrofit source for
   * both service API providers below.
   */
  private Provider<Retrofit> getRetrofitProvider;

  /**
   * Shared by all nine presenter members injectors that take a PayServiceApi: PayOnline,
   * PayOffline, PayOnlineResult, PayOfflineBefore, PayOfflineCoin, PayOfflineCourse, PayOnlineVip,
   * PayVipSpec and NewPayOnline.
   */
  private Provider<PayServiceApi> payServiceApiProvider;

  private MembersInjector<PayOnlinePresenter> payOnlinePresenterMembersInjector;

  private Provider<PayOnlinePresenter> payOnlinePresenterProvider;

  /**
   * Fills the presenter member declared on BaseQkActivity. A separate instance exists per
   * presenter type, because the type argument fixes which presenter provider it draws from.
   */
  private MembersInjector<BaseQkActivity<PayOnlinePresenter>> baseQkActivityMembersInjector;

  /**
   * BaseQkComActivity injects nothing of its own here, so this only forwards to the BaseQkActivity
   * injector for the same presenter type.
   */
  private MembersInjector<BaseQkComActivity<PayOnlinePresenter>>
      baseQkComActivityMembersInjector;

  /**
   * Shared by the four activity injectors that also take a SettingPrefHelper: PayOnline,
   * PayOnlineVip, PayVipSpec and NewPayOnline.
   */
  private Provider<SettingPrefHelper> getSettingPrefHelperProvider;

  private MembersInjector<PayOnlineActivity> payOnlineActivityMembersInjector;

  /**
   * Unlike the other presenters, CommonePresenter is built with a no-op members injector, so
   * nothing is field-injected into it here.
   */
  private Provider<CommonePresenter> commonePresenterProvider;

  private MembersInjector<BaseQkActivity<CommonePresenter>> baseQkActivityMembersInjector1;

  private MembersInjector<CutListActivity> cutListActivityMembersInjector;

  /**
   * Used only by the two address presenter injectors. It is built from the same Retrofit provider
   * as payServiceApiProvider.
   */
  private Provider<UserServiceApi> userServiceApiProvider;

  private MembersInjector<CreateAddressPresenter> createAddressPresenterMembersInjector;

  private Provider<CreateAddressPresenter> createAddressPresenterProvider;

  private MembersInjector<BaseQkActivity<CreateAddressPresenter>> baseQkActivityMembersInjector2;

  private MembersInjector<CreateAddressActivity> createAddressActivityMembersInjector;

  private MembersInjector<MyAddressPresenter> myAddressPresenterMembersInjector;

  private Provider<MyAddressPresenter> myAddressPresenterProvider;

  private MembersInjector<BaseQkActivity<MyAddressPresenter>> baseQkActivityMembersInjector3;

  /**
   * MyAddressActivity passes through two forwarding layers before its presenter is set:
   * BaseQkRyActivity first, then BaseQkActivity.
   */
  private MembersInjector<BaseQkRyActivity<MyAddressPresenter, MyAddressAdapter>>
      baseQkRyActivityMembersInjector;

  private MembersInjector<MyAddressActivity> myAddressActivityMembersInjector;

  private MembersInjector<PayOfflinePresenter> payOfflinePresenterMembersInjector;

  private Provider<PayOfflinePresenter> payOfflinePresenterProvider;

  private MembersInjector<BaseQkActivity<PayOfflinePresenter>> baseQkActivityMembersInjector4;

  /**
   * Same two-layer forwarding as the MyAddress chain, typed to PayOfflinePresenter and
   * PayOfflineGradeAdapter.
   */
  private MembersInjector<BaseQkRyActivity<PayOfflinePresenter, PayOfflineGradeAdapter>>
      baseQkRyActivityMembersInjector1;

  private MembersInjector<PayOfflineActivity> payOfflineActivityMembersInjector;

  private MembersInjector<PayOnlineResultPresenter> payOnlineResultPresenterMembersInjector;

  private Provider<PayOnlineResultPresenter> payOnlineResultPresenterProvider;

  private MembersInjector<BaseQkActivity<PayOnlineResultPresenter>> baseQkActivityMembersInjector5;

  private MembersInjector<PayOfflineResultActivity> payOfflineResultActivityMembersInjector;

  private MembersInjector<PayOfflineBeforePresenter> payOfflineBeforePresenterMembersInjector;

  private Provider<PayOfflineBeforePresenter> payOfflineBeforePresenterProvider;

  private MembersInjector<BaseQkActivity<PayOfflineBeforePresenter>>
      baseQkActivityMembersInjector6;

  private MembersInjector<PayOfflineBeforeActivity> payOfflineBeforeActivityMembersInjector;

  private MembersInjector<PayOfflineCoinPresenter> payOfflineCoinPresenterMembersInjector;

  private Provider<PayOfflineCoinPresenter> payOfflineCoinPresenterProvider;

  private MembersInjector<BaseQkActivity<PayOfflineCoinPresenter>> baseQkActivityMembersInjector7;

  private MembersInjector<PayOfflineCoinActivity> payOfflineCoinActivityMembersInjector;

  private MembersInjector<PayOfflineCoursePresenter> payOfflineCoursePresenterMembersInjector;

  private Provider<PayOfflineCoursePresenter> payOfflineCoursePresenterProvider;

  private MembersInjector<BaseQkActivity<PayOfflineCoursePresenter>>
      baseQkActivityMembersInjector8;

  private MembersInjector<PayOfflineCourseActivity> payOfflineCourseActivityMembersInjector;

  private MembersInjector<PayOnlineVipPresenter> payOnlineVipPresenterMembersInjector;

  private Provider<PayOnlineVipPresenter> payOnlineVipPresenterProvider;

  private MembersInjector<BaseQkActivity<PayOnlineVipPresenter>> baseQkActivityMembersInjector9;

  private MembersInjector<BaseQkComActivity<PayOnlineVipPresenter>>
      baseQkComActivityMembersInjector1;

  private MembersInjector<PayOnlineVipActivity> payOnlineVipActivityMembersInjector;

  private MembersInjector<PayVipSpecPresenter> payVipSpecPresenterMembersInjector;

  private Provider<PayVipSpecPresenter> payVipSpecPresenterProvider;

  private MembersInjector<BaseQkActivity<PayVipSpecPresenter>> baseQkActivityMembersInjector10;

  private MembersInjector<BaseQkComActivity<PayVipSpecPresenter>>
      baseQkComActivityMembersInjector2;

  private MembersInjector<PayVipSpecActivity> payVipSpecActivityMembersInjector;

  private MembersInjector<NewPayOnlinePresenter> newPayOnlinePresenterMembersInjector;

  private Provider<NewPayOnlinePresenter> newPayOnlinePresenterProvider;

  private MembersInjector<BaseQkActivity<NewPayOnlinePresenter>> baseQkActivityMembersInjector11;

  private MembersInjector<BaseQkComActivity<NewPayOnlinePresenter>>
      baseQkComActivityMembersInjector3;

  private MembersInjector<NewPayOnlineActivity> newPayOnlineActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already confirmed that both
   * dependencies are present.
   */
  private DaggerPayActComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Needed for the raw MembersInjector casts below. They let MembersInjectors.noOp() fill the
   * supertype-injector argument of each presenter's injector whatever generic type that argument
   * expects.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order in this method matters. Each create or delegatingTo call receives the field's current
    // object, so a field must be assigned before any later line passes it on. Moving a line above
    // its input would hand null into the chain.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // Captures the ApplicationComponent once, when this factory is built during
          // construction. Later changes to the Builder do not reach it.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Retrofit get() {
            Retrofit retrofit = applicationComponent.getRetrofit();
            // Checked on every get(), so a null Retrofit fails with this NullPointerException when
            // the provider is asked for it, not when build() runs.
            if (retrofit == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return retrofit;
          }
        };

    // Every PayServiceApi obtained through this provider is built from whatever
    // getRetrofitProvider yields at that time.
    this.payServiceApiProvider = PayServiceApi_Factory.create(getRetrofitProvider);

    // The no-op injector takes the supertype slot, so only PayOnlinePresenter's own injected
    // members are filled, from payServiceApiProvider.
    this.payOnlinePresenterMembersInjector =
        PayOnlinePresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), payServiceApiProvider);

    // The factory receives the injector above, which it uses on the presenters it returns.
    this.payOnlinePresenterProvider =
        PayOnlinePresenter_Factory.create(payOnlinePresenterMembersInjector);

    // BaseQkActivity's supertype gets no injection here, hence noOp. Its presenter member comes
    // from payOnlinePresenterProvider.
    this.baseQkActivityMembersInjector =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), payOnlinePresenterProvider);

    // Wraps the base injector so it can be used where a BaseQkComActivity injector type is
    // required.
    this.baseQkComActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector);

    // Same capture-and-check pattern as the Retrofit factory: a null SettingPrefHelper from the
    // ApplicationComponent throws NullPointerException at get() time.
    this.getSettingPrefHelperProvider =
        new Factory<SettingPrefHelper>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SettingPrefHelper get() {
            SettingPrefHelper settingPrefHelper = applicationComponent.getSettingPrefHelper();
            if (settingPrefHelper == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return settingPrefHelper;
          }
        };

    // Runs the BaseQkComActivity chain to set the PayOnlinePresenter, plus PayOnlineActivity's own
    // SettingPrefHelper member from the shared provider.
    this.payOnlineActivityMembersInjector =
        PayOnlineActivity_MembersInjector.create(
            baseQkComActivityMembersInjector, getSettingPrefHelperProvider);

    this.commonePresenterProvider = CommonePresenter_Factory.create(MembersInjectors.noOp());

    // Same base injector shape as the pay presenters, but it draws from the CommonePresenter
    // provider.
    this.baseQkActivityMembersInjector1 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), commonePresenterProvider);

    // CutListActivity injects nothing of its own, so injecting it only sets the CommonePresenter
    // through the base injector.
    this.cutListActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector1);

    // Built from the same getRetrofitProvider as PayServiceApi, so both service APIs use the
    // Retrofit the ApplicationComponent returns.
    this.userServiceApiProvider = UserServiceApi_Factory.create(getRetrofitProvider);

    // The create-address presenter is filled from userServiceApiProvider rather than the pay API.
    this.createAddressPresenterMembersInjector =
        CreateAddressPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), userServiceApiProvider);

    this.createAddressPresenterProvider =
        CreateAddressPresenter_Factory.create(createAddressPresenterMembersInjector);

    // Ties CreateAddressActivity's base presenter member to createAddressPresenterProvider.
    this.baseQkActivityMembersInjector2 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), createAddressPresenterProvider);

    // CreateAddressActivity adds nothing of its own to inject, so its injector only forwards to
    // the base one.
    this.createAddressActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector2);

    // Shares userServiceApiProvider with the create-address presenter injector above.
    this.myAddressPresenterMembersInjector =
        MyAddressPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), userServiceApiProvider);

    this.myAddressPresenterProvider =
        MyAddressPresenter_Factory.create(myAddressPresenterMembersInjector);

    this.baseQkActivityMembersInjector3 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), myAddressPresenterProvider);

    // First forwarding layer, which retypes the base injector for BaseQkRyActivity with
    // MyAddressAdapter.
    this.baseQkRyActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector3);

    // The outer layer, so injecting a MyAddressActivity ends in baseQkActivityMembersInjector3
    // setting a MyAddressPresenter.
    this.myAddressActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector);

    // Same pattern as the PayOnline presenter: a no-op supertype injector plus the shared
    // payServiceApiProvider.
    this.payOfflinePresenterMembersInjector =
        PayOfflinePresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), payServiceApiProvider);

    this.payOfflinePresenterProvider =
        PayOfflinePresenter_Factory.create(payOfflinePresenterMembersInjector);

    this.baseQkActivityMembersInjector4 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), payOfflinePresenterProvider);

    this.baseQkRyActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector4);

    // PayOfflineActivity has no injector of its own. It forwards through the Ry layer to the
    // PayOfflinePresenter base injector.
    this.payOfflineActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector1);

    // Feeds the PayOnlineResultPresenter chain, which ends up serving PayOfflineResultActivity
    // below.
    this.payOnlineResultPresenterMembersInjector =
        PayOnlineResultPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), payServiceApiProvider);

    this.payOnlineResultPresenterProvider =
        PayOnlineResultPresenter_Factory.create(payOnlineResultPresenterMembersInjector);

    // This base injector is typed to PayOnlineResultPresenter, and that type argument decides
    // which presenter the result activity receives.
    this.baseQkActivityMembersInjector5 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), payOnlineResultPresenterProvider);

    // Injecting a PayOfflineResultActivity sets a PayOnlineResultPresenter through the base
    // injector and nothing else.
    this.payOfflineResultActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector5);

    // Same presenter wiring as the other pay presenters, here for PayOfflineBeforePresenter.
    this.payOfflineBeforePresenterMembersInjector =
        PayOfflineBeforePresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), payServiceApiProvider);

    this.payOfflineBeforePresenterProvider =
        PayOfflineBeforePresenter_Factory.create(payOfflineBeforePresenterMembersInjector);

    this.baseQkActivityMembersInjector6 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), payOfflineBeforePresenterProvider);

    // Forwarding only. The activity's single injected member is the presenter on BaseQkActivity.
    this.payOfflineBeforeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector6);

    // Same presenter wiring as the other pay presenters, here for PayOfflineCoinPresenter.
    this.payOfflineCoinPresenterMembersInjector =
        PayOfflineCoinPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), payServiceApiProvider);

    this.payOfflineCoinPresenterProvider =
        PayOfflineCoinPresenter_Factory.create(payOfflineCoinPresenterMembersInjector);

    this.baseQkActivityMembersInjector7 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), payOfflineCoinPresenterProvider);

    // Forwarding only, ending in the PayOfflineCoinPresenter base injector.
    this.payOfflineCoinActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector7);

    // Same presenter wiring as the other pay presenters, here for PayOfflineCoursePresenter.
    this.payOfflineCoursePresenterMembersInjector =
        PayOfflineCoursePresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), payServiceApiProvider);

    this.payOfflineCoursePresenterProvider =
        PayOfflineCoursePresenter_Factory.create(payOfflineCoursePresenterMembersInjector);

    this.baseQkActivityMembersInjector8 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), payOfflineCoursePresenterProvider);

    // Forwarding only, ending in the PayOfflineCoursePresenter base injector.
    this.payOfflineCourseActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector8);

    // Begins the PayOnlineVip chain, which has the same shape as the PayOnline chain: presenter,
    // base, Com layer, then activity.
    this.payOnlineVipPresenterMembersInjector =
        PayOnlineVipPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), payServiceApiProvider);

    this.payOnlineVipPresenterProvider =
        PayOnlineVipPresenter_Factory.create(payOnlineVipPresenterMembersInjector);

    this.baseQkActivityMembersInjector9 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), payOnlineVipPresenterProvider);

    // Retypes the VIP base injector for BaseQkComActivity so the activity injector below can take
    // it as its supertype injector.
    this.baseQkComActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector9);

    // Sets the PayOnlineVipPresenter through the Com layer, then the activity's SettingPrefHelper
    // from the shared provider.
    this.payOnlineVipActivityMembersInjector =
        PayOnlineVipActivity_MembersInjector.create(
            baseQkComActivityMembersInjector1, getSettingPrefHelperProvider);

    // Begins the PayVipSpec chain, which has the same four-step shape as the PayOnlineVip chain.
    this.payVipSpecPresenterMembersInjector =
        PayVipSpecPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), payServiceApiProvider);

    this.payVipSpecPresenterProvider =
        PayVipSpecPresenter_Factory.create(payVipSpecPresenterMembersInjector);

    this.baseQkActivityMembersInjector10 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), payVipSpecPresenterProvider);

    // Com-layer wrapper for the PayVipSpecPresenter base injector.
    this.baseQkComActivityMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector10);

    // Adds PayVipSpecActivity's SettingPrefHelper on top of the forwarded presenter injection.
    this.payVipSpecActivityMembersInjector =
        PayVipSpecActivity_MembersInjector.create(
            baseQkComActivityMembersInjector2, getSettingPrefHelperProvider);

    // Begins the NewPayOnline chain, the last one initialized. It has the same shape as the
    // PayOnline chain.
    this.newPayOnlinePresenterMembersInjector =
        NewPayOnlinePresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), payServiceApiProvider);

    this.newPayOnlinePresenterProvider =
        NewPayOnlinePresenter_Factory.create(newPayOnlinePresenterMembersInjector);

    this.baseQkActivityMembersInjector11 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), newPayOnlinePresenterProvider);

    // Com-layer wrapper for the NewPayOnlinePresenter base injector.
    this.baseQkComActivityMembersInjector3 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector11);

    // Completes the final chain. Every injector used by the inject overloads is now assigned.
    this.newPayOnlineActivityMembersInjector =
        NewPayOnlineActivity_MembersInjector.create(
            baseQkComActivityMembersInjector3, getSettingPrefHelperProvider);
  }

  /**
   * Forwards to the injector built in initialize. A null Retrofit or SettingPrefHelper from the
   * ApplicationComponent surfaces as a NullPointerException during an inject call like this one,
   * at the point a provider's get() is reached.
   */
  @Override
  public void inject(PayOnlineActivity PayOnlineActivity) {
    payOnlineActivityMembersInjector.injectMembers(PayOnlineActivity);
  }

  /**
   * Only sets the CommonePresenter, because cutListActivityMembersInjector forwards straight to
   * the base injector.
   */
  @Override
  public void inject(CutListActivity cutListActivity) {
    cutListActivityMembersInjector.injectMembers(cutListActivity);
  }

  @Override
  public void inject(CreateAddressActivity createAddressActivity) {
    createAddressActivityMembersInjector.injectMembers(createAddressActivity);
  }

  /**
   * Passes through both forwarding layers before the MyAddressPresenter is set.
   */
  @Override
  public void inject(MyAddressActivity myAddressActivity) {
    myAddressActivityMembersInjector.injectMembers(myAddressActivity);
  }

  @Override
  public void inject(PayOfflineActivity payOfflineActivity) {
    payOfflineActivityMembersInjector.injectMembers(payOfflineActivity);
  }

  /**
   * The activity receives a PayOnlineResultPresenter, as fixed by baseQkActivityMembersInjector5.
   */
  @Override
  public void inject(PayOfflineResultActivity payOfflineResultActivity) {
    payOfflineResultActivityMembersInjector.injectMembers(payOfflineResultActivity);
  }

  @Override
  public void inject(PayOfflineBeforeActivity payOfflineBeforeActivity) {
    payOfflineBeforeActivityMembersInjector.injectMembers(payOfflineBeforeActivity);
  }

  @Override
  public void inject(PayOfflineCoinActivity payOfflineCoinActivity) {
    payOfflineCoinActivityMembersInjector.injectMembers(payOfflineCoinActivity);
  }

  @Override
  public void inject(PayOfflineCourseActivity payOfflineCourseActivity) {
    payOfflineCourseActivityMembersInjector.injectMembers(payOfflineCourseActivity);
  }

  /**
   * Sets both the presenter and the SettingPrefHelper, as do the PayOnline, PayVipSpec and
   * NewPayOnline overloads.
   */
  @Override
  public void inject(PayOnlineVipActivity payOnlineVipActivity) {
    payOnlineVipActivityMembersInjector.injectMembers(payOnlineVipActivity);
  }

  @Override
  public void inject(PayVipSpecActivity payVipSpecActivity) {
    payVipSpecActivityMembersInjector.injectMembers(payVipSpecActivity);
  }

  @Override
  public void inject(NewPayOnlineActivity newPayOnlineActivity) {
    newPayOnlineActivityMembersInjector.injectMembers(newPayOnlineActivity);
  }

  /**
   * Both setters reject null at once with NullPointerException. build() rejects any field left
   * unset with IllegalStateException, so a component cannot exist without both values.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run in field order. For example, builder().applicationComponent(app).build() with no
     * activityModule throws IllegalStateException("activityModule must be set") before any
     * provider is wired.
     */
    public PayActComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPayActComponent(this);
    }

    /**
     * Calling a setter again overwrites the earlier value. It returns this so calls can be chained
     * before build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Whatever instance is stored here when build() runs is the one both anonymous factories
     * capture in initialize.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
