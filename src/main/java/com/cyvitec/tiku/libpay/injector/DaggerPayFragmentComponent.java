/*
 * Wires the three pay-list fragments to their presenters through providers and member injectors
 * that are built once per component instance. A Builder must receive both an application component
 * and a fragment module before build succeeds. initialize then chains Retrofit from the
 * application component into UserServiceApi, passes that API into each presenter's injector and
 * factory, and hands each presenter provider to the base-fragment injector. Each inject method
 * passes a fragment to its chain; CouponListFragment also receives a RecCacheUserSettingHelper
 * from the application component.
 */
package com.cyvitec.tiku.libpay.injector;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi_Factory;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment_MembersInjector;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.libpay.ui.adapter.CouponListAdapter;
import com.cyvitec.tiku.libpay.ui.adapter.CutListAdapter;
import com.cyvitec.tiku.libpay.ui.adapter.NewCutListAdapter;
import com.cyvitec.tiku.libpay.ui.fragment.CouponListFragment;
import com.cyvitec.tiku.libpay.ui.fragment.CouponListFragment_MembersInjector;
import com.cyvitec.tiku.libpay.ui.fragment.CutListFragment;
import com.cyvitec.tiku.libpay.ui.fragment.NewCutListFragment;
import com.cyvitec.tiku.libpay.ui.presenter.CouponListPresenter;
import com.cyvitec.tiku.libpay.ui.presenter.CouponListPresenter_Factory;
import com.cyvitec.tiku.libpay.ui.presenter.CouponListPresenter_MembersInjector;
import com.cyvitec.tiku.libpay.ui.presenter.CutPresenter;
import com.cyvitec.tiku.libpay.ui.presenter.CutPresenter_Factory;
import com.cyvitec.tiku.libpay.ui.presenter.CutPresenter_MembersInjector;
import com.cyvitec.tiku.libpay.ui.presenter.NewCutPresenter;
import com.cyvitec.tiku.libpay.ui.presenter.NewCutPresenter_Factory;
import com.cyvitec.tiku.libpay.ui.presenter.NewCutPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Every field below is assigned once in initialize and is only read afterwards, by the inject
 * methods.
 */
public final class DaggerPayFragmentComponent implements PayFragmentComponent {
  /**
   * Asks the application component for Retrofit on every get() and fails with NullPointerException
   * rather than passing null on.
   */
  private Provider<Retrofit> getRetrofitProvider;

  private MembersInjector<CutPresenter> cutPresenterMembersInjector;

  private Provider<CutPresenter> cutPresenterProvider;

  private MembersInjector<BaseQkFragment<CutPresenter>> baseQkFragmentMembersInjector;

  private MembersInjector<BaseQkRyFragment<CutPresenter, CutListAdapter>>
      baseQkRyFragmentMembersInjector;

  private MembersInjector<CutListFragment> cutListFragmentMembersInjector;

  private Provider<UserServiceApi> userServiceApiProvider;

  private MembersInjector<CouponListPresenter> couponListPresenterMembersInjector;

  private Provider<CouponListPresenter> couponListPresenterProvider;

  private MembersInjector<BaseQkFragment<CouponListPresenter>> baseQkFragmentMembersInjector1;

  private MembersInjector<BaseQkRyFragment<CouponListPresenter, CouponListAdapter>>
      baseQkRyFragmentMembersInjector1;

  private Provider<RecCacheUserSettingHelper> getRecCacheUserSettingHelperProvider;

  private MembersInjector<CouponListFragment> couponListFragmentMembersInjector;

  private MembersInjector<NewCutPresenter> newCutPresenterMembersInjector;

  private Provider<NewCutPresenter> newCutPresenterProvider;

  private MembersInjector<BaseQkFragment<NewCutPresenter>> baseQkFragmentMembersInjector2;

  private MembersInjector<BaseQkRyFragment<NewCutPresenter, NewCutListAdapter>>
      baseQkRyFragmentMembersInjector2;

  private MembersInjector<NewCutListFragment> newCutListFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked both required
   * inputs.
   */
  private DaggerPayFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are filled in dependency order, because each create call receives the field's current
   * value. Moving a line above the provider it uses would hand it null, and injection would then
   * fail.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // The application component is copied from the builder when this factory is created, so
          // later changes to the builder do not reach it.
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

    // One UserServiceApi provider is shared by all three presenter injectors.
    this.userServiceApiProvider = UserServiceApi_Factory.create(getRetrofitProvider);

    // noOp stands for an empty supertype injector, so only the presenter's own members are set,
    // from the API provider.
    this.cutPresenterMembersInjector =
        CutPresenter_MembersInjector.create(
            MembersInjectors.noOp(), userServiceApiProvider);

    this.cutPresenterProvider = CutPresenter_Factory.create(cutPresenterMembersInjector);

    // Sets BaseQkFragment's members from the CutPresenter provider.
    this.baseQkFragmentMembersInjector =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), cutPresenterProvider);

    // delegatingTo reuses the base injector unchanged, so a CutListFragment receives only what
    // BaseQkFragment declares.
    this.baseQkRyFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector);

    this.cutListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector);

    // Same shape as the CutPresenter chain, but for the coupon list presenter.
    this.couponListPresenterMembersInjector =
        CouponListPresenter_MembersInjector.create(
            MembersInjectors.noOp(), userServiceApiProvider);

    this.couponListPresenterProvider =
        CouponListPresenter_Factory.create(couponListPresenterMembersInjector);

    this.baseQkFragmentMembersInjector1 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), couponListPresenterProvider);

    this.baseQkRyFragmentMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector1);

    // Second dependency taken from the application component, needed only by CouponListFragment; a
    // null value raises NullPointerException here as well.
    this.getRecCacheUserSettingHelperProvider =
        new Factory<RecCacheUserSettingHelper>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public RecCacheUserSettingHelper get() {
            RecCacheUserSettingHelper recCacheUserSettingHelper =
                applicationComponent.getRecCacheUserSettingHelper();
            if (recCacheUserSettingHelper == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return recCacheUserSettingHelper;
          }
        };

    // Unlike the other two fragments, the coupon fragment injector runs the base chain and then
    // also sets a RecCacheUserSettingHelper member.
    this.couponListFragmentMembersInjector =
        CouponListFragment_MembersInjector.create(
            baseQkRyFragmentMembersInjector1, getRecCacheUserSettingHelperProvider);

    // The third chain mirrors the first; NewCutListFragment likewise delegates and receives only
    // what BaseQkFragment declares.
    this.newCutPresenterMembersInjector =
        NewCutPresenter_MembersInjector.create(
            MembersInjectors.noOp(), userServiceApiProvider);

    this.newCutPresenterProvider = NewCutPresenter_Factory.create(newCutPresenterMembersInjector);

    this.baseQkFragmentMembersInjector2 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), newCutPresenterProvider);

    this.baseQkRyFragmentMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector2);

    this.newCutListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector2);
  }

  /**
   * Fills members of a fragment that already exists; it does not create the fragment.
   */
  @Override
  public void inject(CutListFragment cutListFragment) {
    cutListFragmentMembersInjector.injectMembers(cutListFragment);
  }

  @Override
  public void inject(CouponListFragment couponListFragment) {
    couponListFragmentMembersInjector.injectMembers(couponListFragment);
  }

  @Override
  public void inject(NewCutListFragment newCutListFragment) {
    newCutListFragmentMembersInjector.injectMembers(newCutListFragment);
  }

  /**
   * Collects the two inputs. Each setter rejects null at once and build rejects a value that was
   * never set, so a component is never built half-configured.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Both checks throw IllegalStateException. For example,
     * builder().applicationComponent(app).build() fails with "fragmentModule must be set".
     */
    public PayFragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPayFragmentComponent(this);
    }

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
