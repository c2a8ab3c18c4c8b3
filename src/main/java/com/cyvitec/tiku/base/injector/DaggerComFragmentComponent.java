/*
 * Builds the object graph that gives the fragments on these screens their presenters and shared
 * helpers, using Dagger's Provider, Factory and MembersInjector types. A Builder collects a
 * FragmentModule and an ApplicationComponent, and the private constructor then runs initialize and
 * initialize1, which create every provider and injector in dependency order. All seven service-API
 * providers draw on one Retrofit provider that reads from the ApplicationComponent. Each presenter
 * provider wraps a presenter members injector, and each fragment injector chains through injectors
 * for its base classes down to a BaseQkFragment injector that receives the presenter provider. The
 * inject methods hand a fragment to one of these prebuilt injectors, so they only work on a
 * component returned by build().
 */
package com.cyvitec.tiku.base.injector;

import android.app.Activity;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.api.HomeServiceApi_Factory;
import com.cyvitec.tiku.base.api.StoreServiceApi;
import com.cyvitec.tiku.base.api.StoreServiceApi_Factory;
import com.cyvitec.tiku.base.api.TVInteractionServiceApi;
import com.cyvitec.tiku.base.api.TVInteractionServiceApi_Factory;
import com.cyvitec.tiku.base.ui.adapter.finder.FinderColumnAdapter;
import com.cyvitec.tiku.base.ui.adapter.flower.FlowerStoreBuyAdapter;
import com.cyvitec.tiku.base.ui.adapter.flower.FlowerStoreSaleAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.CardHomeFragAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.FinderAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCourseAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCultureAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCultureCommonListAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.HomeSyncCourseAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.HomeTasksAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.MineCourseAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.MineTVCourseAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.VipCourseListAdapter;
import com.cyvitec.tiku.base.ui.adapter.order.OrderListAdapter;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComFragment;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.fragment.card.CardHomeFragment;
import com.cyvitec.tiku.base.ui.fragment.card.CardHomeFragment_MembersInjector;
import com.cyvitec.tiku.base.ui.fragment.finder.FinderColumnFragment;
import com.cyvitec.tiku.base.ui.fragment.flower.FlowerBuyFragment;
import com.cyvitec.tiku.base.ui.fragment.flower.FlowerSaleFragment;
import com.cyvitec.tiku.base.ui.fragment.home.FinderFragment;
import com.cyvitec.tiku.base.ui.fragment.home.FinderFragment_MembersInjector;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCourseFragment_MembersInjector;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCultureCommonListFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCultureFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCultureFragment_MembersInjector;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCultureListFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeMineFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeMineFragment_MembersInjector;
import com.cyvitec.tiku.base.ui.fragment.home.HomeSyncCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeSyncCourseFragment_MembersInjector;
import com.cyvitec.tiku.base.ui.fragment.home.HomeTasksFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeTasksFragment_MembersInjector;
import com.cyvitec.tiku.base.ui.fragment.home.MineCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.MineCourseFragment_MembersInjector;
import com.cyvitec.tiku.base.ui.fragment.home.MinePagerFragment;
import com.cyvitec.tiku.base.ui.fragment.home.MinePagerFragment_MembersInjector;
import com.cyvitec.tiku.base.ui.fragment.home.MineTVCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.VipCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.flashcard.FlashCardCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.flashcard.FlashCardCourseFragment_MembersInjector;
import com.cyvitec.tiku.base.ui.fragment.home.flashcard.FlashCardFragment;
import com.cyvitec.tiku.base.ui.fragment.home.flashcard.FlashCardFragment_MembersInjector;
import com.cyvitec.tiku.base.ui.fragment.home.flashcard.FlashCardPagerFragment;
import com.cyvitec.tiku.base.ui.fragment.home.flashcard.FlashCardPagerFragment_MembersInjector;
import com.cyvitec.tiku.base.ui.fragment.order.OrderListFragment;
import com.cyvitec.tiku.base.ui.presenter.finder.FinderColumnVideoListPresenter;
import com.cyvitec.tiku.base.ui.presenter.finder.FinderColumnVideoListPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.finder.FinderColumnVideoListPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.flower.ExchangeStorePresenter;
import com.cyvitec.tiku.base.ui.presenter.flower.ExchangeStorePresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.flower.ExchangeStorePresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.CardHomeFragmentPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.CardHomeFragmentPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.CardHomeFragmentPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.FinderFragmentPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.FinderFragmentPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.FinderFragmentPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.FlashCardCourseFragmentPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.FlashCardCourseFragmentPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.FlashCardPagerPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.FlashCardPagerPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCourseFragmentPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCourseFragmentPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCourseFragmentPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCultureCommonListPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCultureCommonListPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCultureCommonListPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCultureListPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCultureListPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCultureListPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCulturePresenter;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCulturePresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCulturePresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.HomeSyncFragmentPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.HomeSyncFragmentPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.HomeSyncFragmentPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.HomeTasksPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.HomeTasksPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.HomeTasksPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.MineCourseFragmentPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.MineCourseFragmentPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.MineCourseFragmentPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.MineFragmentPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.MineFragmentPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.MineFragmentPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.MinePagerFragmentPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.MinePagerFragmentPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.MinePagerFragmentPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.MineTVCourseFragmentPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.MineTVCourseFragmentPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.MineTVCourseFragmentPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.VipCoursePresenter;
import com.cyvitec.tiku.base.ui.presenter.main.VipCoursePresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.VipCoursePresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.order.OrderListFragmentPresenter;
import com.cyvitec.tiku.base.ui.presenter.order.OrderListFragmentPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.order.OrderListFragmentPresenter_MembersInjector;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.api.CommonServiceApi_Factory;
import com.cyvitec.tiku.core.api.FinderServiceApi;
import com.cyvitec.tiku.core.api.FinderServiceApi_Factory;
import com.cyvitec.tiku.core.api.StaticDataServiceApi;
import com.cyvitec.tiku.core.api.StaticDataServiceApi_Factory;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi_Factory;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment_MembersInjector;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule_ProvideActivityFactory;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.lib.http.cookie.CookieJarImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements ComFragmentComponent by keeping one field per provider or injector. Fields whose
 * names differ only by a number suffix are the same base-class injector specialised for a
 * different presenter or presenter/adapter pair. All fields are set once, in the constructor, and
 * are only read afterwards.
 */
public final class DaggerComFragmentComponent implements ComFragmentComponent {
  /**
   * Wrapped in a ScopedProvider in initialize, so the first Activity it yields is cached and every
   * later get() on this component returns that same instance.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Each get() calls back into the ApplicationComponent rather than keeping its own copy, so
   * whether Retrofit is shared across components depends on the application side.
   */
  private Provider<Retrofit> getRetrofitProvider;

  /**
   * Shared by the injectors of eleven presenters (card home, home course, mine course, mine TV
   * course, home tasks, home sync, the three culture presenters, VIP course and mine pager); only
   * the provider object is shared, not a wrapping cache.
   */
  private Provider<HomeServiceApi> homeServiceApiProvider;

  /**
   * Gives CardHomeFragmentPresenter its HomeServiceApi; its supertype injector is a no-op, so
   * nothing above the presenter class is injected.
   */
  private MembersInjector<CardHomeFragmentPresenter> cardHomeFragmentPresenterMembersInjector;

  /**
   * Not wrapped in a ScopedProvider, unlike the Activity provider, so this component keeps no
   * presenter instance of its own between calls.
   */
  private Provider<CardHomeFragmentPresenter> cardHomeFragmentPresenterProvider;

  /**
   * The BaseQkFragment injector specialised for the card-home presenter; this is the layer at the
   * bottom of the chain that takes the presenter provider.
   */
  private MembersInjector<BaseQkFragment<CardHomeFragmentPresenter>> baseQkFragmentMembersInjector;

  /**
   * Only delegates to the BaseQkFragment injector above, because the recycler-view base class adds
   * no injected members of its own here.
   */
  private MembersInjector<BaseQkRyFragment<CardHomeFragmentPresenter, CardHomeFragAdapter>> baseQkRyFragmentMembersInjector;

  /**
   * Delegates one step further down the chain, so injecting through it ends up in the
   * BaseQkFragment injector for the card-home presenter.
   */
  private MembersInjector<BaseComRyFragment<CardHomeFragmentPresenter, CardHomeFragAdapter>>
      baseComRyFragmentMembersInjector;

  /**
   * Read from the ApplicationComponent on every get(); reused by eight consumers, six fragment
   * injectors and two presenter injectors.
   */
  private Provider<SettingPrefHelper> getSettingPrefHelperProvider;

  /**
   * Full injector for CardHomeFragment: runs the base-class chain that supplies the presenter and
   * also supplies a SettingPrefHelper.
   */
  private MembersInjector<CardHomeFragment> cardHomeFragmentMembersInjector;

  /**
   * Used by both the order-list presenter and MineFragmentPresenter.
   */
  private Provider<UserServiceApi> userServiceApiProvider;

  private MembersInjector<OrderListFragmentPresenter> orderListFragmentPresenterMembersInjector;

  private Provider<OrderListFragmentPresenter> orderListFragmentPresenterProvider;

  /**
   * Specialised for the order-list presenter; the order-list chain has no BaseComRyFragment layer,
   * unlike most list screens.
   */
  private MembersInjector<BaseQkFragment<OrderListFragmentPresenter>> baseQkFragmentMembersInjector1;

  private MembersInjector<BaseQkRyFragment<OrderListFragmentPresenter, OrderListAdapter>>
      baseQkRyFragmentMembersInjector1;

  /**
   * OrderListFragment has no injected fields of its own, so its injector is a plain delegation to
   * the BaseQkRyFragment layer.
   */
  private MembersInjector<OrderListFragment> orderListFragmentMembersInjector;

  /**
   * Shared by the finder presenter and the finder-column video-list presenter.
   */
  private Provider<FinderServiceApi> finderServiceApiProvider;

  private MembersInjector<FinderFragmentPresenter> finderFragmentPresenterMembersInjector;

  private Provider<FinderFragmentPresenter> finderFragmentPresenterProvider;

  private MembersInjector<BaseQkFragment<FinderFragmentPresenter>> baseQkFragmentMembersInjector2;

  private MembersInjector<BaseQkRyFragment<FinderFragmentPresenter, FinderAdapter>>
      baseQkRyFragmentMembersInjector2;

  private MembersInjector<BaseComRyFragment<FinderFragmentPresenter, FinderAdapter>>
      baseComRyFragmentMembersInjector1;

  /**
   * Read from the ApplicationComponent on every get(); used by five fragment injectors (finder,
   * home course, mine course, mine pager, flash-card pager and flash-card course share it).
   */
  private Provider<GuideOneSettingHelper> getGuideOneSettingHelperProvider;

  /**
   * Adds the GuideOneSettingHelper on top of the finder base-class chain.
   */
  private MembersInjector<FinderFragment> finderFragmentMembersInjector;

  private MembersInjector<HomeCourseFragmentPresenter> homeCourseFragmentPresenterMembersInjector;

  private Provider<HomeCourseFragmentPresenter> homeCourseFragmentPresenterProvider;

  private MembersInjector<BaseQkFragment<HomeCourseFragmentPresenter>> baseQkFragmentMembersInjector3;

  private MembersInjector<BaseQkRyFragment<HomeCourseFragmentPresenter, HomeCourseAdapter>>
      baseQkRyFragmentMembersInjector3;

  private MembersInjector<BaseComRyFragment<HomeCourseFragmentPresenter, HomeCourseAdapter>>
      baseComRyFragmentMembersInjector2;

  /**
   * Needs two helpers besides the base chain: GuideOneSettingHelper and SettingPrefHelper.
   */
  private MembersInjector<HomeCourseFragment> homeCourseFragmentMembersInjector;

  private Provider<TVInteractionServiceApi> tVInteractionServiceApiProvider;

  private Provider<StaticDataServiceApi> staticDataServiceApiProvider;

  /**
   * Read from the ApplicationComponent on every get(); used by MineFragmentPresenter and by the
   * home mine, home tasks and flash-card fragment injectors.
   */
  private Provider<RecCacheUserSettingHelper> getRecCacheUserSettingHelperProvider;

  /**
   * The presenter with the widest set of inputs here: three service APIs plus the setting and
   * rec-cache helpers.
   */
  private MembersInjector<MineFragmentPresenter> mineFragmentPresenterMembersInjector;

  private Provider<MineFragmentPresenter> mineFragmentPresenterProvider;

  private MembersInjector<BaseQkFragment<MineFragmentPresenter>> baseQkFragmentMembersInjector4;

  private MembersInjector<BaseQkRyFragment<MineFragmentPresenter, MineTVCourseAdapter>>
      baseQkRyFragmentMembersInjector4;

  /**
   * Besides HomeMineFragment, this chain is reused as the base of FlashCardFragment's injector in
   * initialize1.
   */
  private MembersInjector<BaseComRyFragment<MineFragmentPresenter, MineTVCourseAdapter>>
      baseComRyFragmentMembersInjector3;

  private MembersInjector<HomeMineFragment> homeMineFragmentMembersInjector;

  private MembersInjector<MineCourseFragmentPresenter> mineCourseFragmentPresenterMembersInjector;

  private Provider<MineCourseFragmentPresenter> mineCourseFragmentPresenterProvider;

  private MembersInjector<BaseQkFragment<MineCourseFragmentPresenter>> baseQkFragmentMembersInjector5;

  private MembersInjector<BaseQkRyFragment<MineCourseFragmentPresenter, MineCourseAdapter>>
      baseQkRyFragmentMembersInjector5;

  private MembersInjector<BaseComRyFragment<MineCourseFragmentPresenter, MineCourseAdapter>>
      baseComRyFragmentMembersInjector4;

  private MembersInjector<MineCourseFragment> mineCourseFragmentMembersInjector;

  private MembersInjector<MineTVCourseFragmentPresenter> mineTVCourseFragmentPresenterMembersInjector;

  private Provider<MineTVCourseFragmentPresenter> mineTVCourseFragmentPresenterProvider;

  private MembersInjector<BaseQkFragment<MineTVCourseFragmentPresenter>> baseQkFragmentMembersInjector6;

  private MembersInjector<BaseQkRyFragment<MineTVCourseFragmentPresenter, MineTVCourseAdapter>>
      baseQkRyFragmentMembersInjector6;

  private MembersInjector<BaseComRyFragment<MineTVCourseFragmentPresenter, MineTVCourseAdapter>>
      baseComRyFragmentMembersInjector5;

  /**
   * MineTVCourseFragment adds no injected fields, so this is only a delegation to its
   * BaseComRyFragment layer.
   */
  private MembersInjector<MineTVCourseFragment> mineTVCourseFragmentMembersInjector;

  private MembersInjector<FinderColumnVideoListPresenter> finderColumnVideoListPresenterMembersInjector;

  private Provider<FinderColumnVideoListPresenter> finderColumnVideoListPresenterProvider;

  private MembersInjector<BaseQkFragment<FinderColumnVideoListPresenter>> baseQkFragmentMembersInjector7;

  private MembersInjector<BaseQkRyFragment<FinderColumnVideoListPresenter, FinderColumnAdapter>>
      baseQkRyFragmentMembersInjector7;

  /**
   * Like the order-list chain, this one has no BaseComRyFragment layer; the fragment injector
   * delegates straight to BaseQkRyFragment.
   */
  private MembersInjector<FinderColumnFragment> finderColumnFragmentMembersInjector;

  private MembersInjector<HomeTasksPresenter> homeTasksPresenterMembersInjector;

  private Provider<HomeTasksPresenter> homeTasksPresenterProvider;

  private MembersInjector<BaseQkFragment<HomeTasksPresenter>> baseQkFragmentMembersInjector8;

  private MembersInjector<BaseQkRyFragment<HomeTasksPresenter, HomeTasksAdapter>>
      baseQkRyFragmentMembersInjector8;

  private MembersInjector<BaseComRyFragment<HomeTasksPresenter, HomeTasksAdapter>>
      baseComRyFragmentMembersInjector6;

  private MembersInjector<HomeTasksFragment> homeTasksFragmentMembersInjector;

  private Provider<CommonServiceApi> commonServiceApiProvider;

  private MembersInjector<HomeSyncFragmentPresenter> homeSyncFragmentPresenterMembersInjector;

  private Provider<HomeSyncFragmentPresenter> homeSyncFragmentPresenterProvider;

  private MembersInjector<BaseQkFragment<HomeSyncFragmentPresenter>> baseQkFragmentMembersInjector9;

  private MembersInjector<BaseQkRyFragment<HomeSyncFragmentPresenter, HomeSyncCourseAdapter>>
      baseQkRyFragmentMembersInjector9;

  private MembersInjector<BaseComRyFragment<HomeSyncFragmentPresenter, HomeSyncCourseAdapter>>
      baseComRyFragmentMembersInjector7;

  /**
   * Comes from the ApplicationComponent's getCookieStore(); only the home-sync course fragment
   * receives it.
   */
  private Provider<CookieJarImpl> getCookieStoreProvider;

  private MembersInjector<HomeSyncCourseFragment> homeSyncCourseFragmentMembersInjector;

  private MembersInjector<HomeCulturePresenter> homeCulturePresenterMembersInjector;

  private Provider<HomeCulturePresenter> homeCulturePresenterProvider;

  private MembersInjector<BaseQkFragment<HomeCulturePresenter>> baseQkFragmentMembersInjector10;

  /**
   * Culture and pager screens extend BaseComFragment rather than the recycler-view bases, so this
   * layer sits directly on the BaseQkFragment injector.
   */
  private MembersInjector<BaseComFragment<HomeCulturePresenter>> baseComFragmentMembersInjector;

  private MembersInjector<HomeCultureFragment> homeCultureFragmentMembersInjector;

  private MembersInjector<HomeCultureListPresenter> homeCultureListPresenterMembersInjector;

  private Provider<HomeCultureListPresenter> homeCultureListPresenterProvider;

  private MembersInjector<BaseQkFragment<HomeCultureListPresenter>> baseQkFragmentMembersInjector11;

  private MembersInjector<BaseQkRyFragment<HomeCultureListPresenter, HomeCultureAdapter>>
      baseQkRyFragmentMembersInjector10;

  private MembersInjector<BaseComRyFragment<HomeCultureListPresenter, HomeCultureAdapter>>
      baseComRyFragmentMembersInjector8;

  private MembersInjector<HomeCultureListFragment> homeCultureListFragmentMembersInjector;

  private MembersInjector<HomeCultureCommonListPresenter> homeCultureCommonListPresenterMembersInjector;

  private Provider<HomeCultureCommonListPresenter> homeCultureCommonListPresenterProvider;

  private MembersInjector<BaseQkFragment<HomeCultureCommonListPresenter>>
      baseQkFragmentMembersInjector12;

  private MembersInjector<BaseQkRyFragment<HomeCultureCommonListPresenter, HomeCultureCommonListAdapter>>
      baseQkRyFragmentMembersInjector11;

  private MembersInjector<BaseComRyFragment<HomeCultureCommonListPresenter, HomeCultureCommonListAdapter>>
      baseComRyFragmentMembersInjector9;

  private MembersInjector<HomeCultureCommonListFragment> homeCultureCommonListFragmentMembersInjector;

  private MembersInjector<VipCoursePresenter> vipCoursePresenterMembersInjector;

  private Provider<VipCoursePresenter> vipCoursePresenterProvider;

  private MembersInjector<BaseQkFragment<VipCoursePresenter>> baseQkFragmentMembersInjector13;

  private MembersInjector<BaseQkRyFragment<VipCoursePresenter, VipCourseListAdapter>>
      baseQkRyFragmentMembersInjector12;

  private MembersInjector<BaseComRyFragment<VipCoursePresenter, VipCourseListAdapter>>
      baseComRyFragmentMembersInjector10;

  private MembersInjector<VipCourseFragment> vipCourseFragmentMembersInjector;

  private Provider<StoreServiceApi> storeServiceApiProvider;

  private MembersInjector<ExchangeStorePresenter> exchangeStorePresenterMembersInjector;

  private Provider<ExchangeStorePresenter> exchangeStorePresenterProvider;

  /**
   * One BaseQkFragment injector for ExchangeStorePresenter serves both the sale and the buy
   * chains, which differ only in adapter type.
   */
  private MembersInjector<BaseQkFragment<ExchangeStorePresenter>> baseQkFragmentMembersInjector14;

  private MembersInjector<BaseQkRyFragment<ExchangeStorePresenter, FlowerStoreSaleAdapter>>
      baseQkRyFragmentMembersInjector13;

  private MembersInjector<BaseComRyFragment<ExchangeStorePresenter, FlowerStoreSaleAdapter>>
      baseComRyFragmentMembersInjector11;

  private MembersInjector<FlowerSaleFragment> flowerSaleFragmentMembersInjector;

  /**
   * Second adapter specialisation for the same presenter, used by the buy screen.
   */
  private MembersInjector<BaseQkRyFragment<ExchangeStorePresenter, FlowerStoreBuyAdapter>>
      baseQkRyFragmentMembersInjector14;

  private MembersInjector<BaseComRyFragment<ExchangeStorePresenter, FlowerStoreBuyAdapter>>
      baseComRyFragmentMembersInjector12;

  private MembersInjector<FlowerBuyFragment> flowerBuyFragmentMembersInjector;

  private MembersInjector<MinePagerFragmentPresenter> minePagerFragmentPresenterMembersInjector;

  private Provider<MinePagerFragmentPresenter> minePagerFragmentPresenterProvider;

  private MembersInjector<BaseQkFragment<MinePagerFragmentPresenter>> baseQkFragmentMembersInjector15;

  private MembersInjector<BaseComFragment<MinePagerFragmentPresenter>> baseComFragmentMembersInjector1;

  private MembersInjector<MinePagerFragment> minePagerFragmentMembersInjector;

  /**
   * Built on baseComRyFragmentMembersInjector3, the chain typed for MineFragmentPresenter and
   * MineTVCourseAdapter, so the presenter it receives comes from mineFragmentPresenterProvider.
   */
  private MembersInjector<FlashCardFragment> flashCardFragmentMembersInjector;

  /**
   * Set to delegate to the mine-pager presenter's injector, so a FlashCardPagerPresenter receives
   * the same HomeServiceApi injection.
   */
  private MembersInjector<FlashCardPagerPresenter> flashCardPagerPresenterMembersInjector;

  private Provider<FlashCardPagerPresenter> flashCardPagerPresenterProvider;

  private MembersInjector<BaseQkFragment<FlashCardPagerPresenter>> baseQkFragmentMembersInjector16;

  private MembersInjector<BaseComFragment<FlashCardPagerPresenter>> baseComFragmentMembersInjector2;

  private MembersInjector<FlashCardPagerFragment> flashCardPagerFragmentMembersInjector;

  /**
   * Set to delegate to the mine-course presenter's injector, so it receives HomeServiceApi and
   * TVInteractionServiceApi.
   */
  private MembersInjector<FlashCardCourseFragmentPresenter> flashCardCourseFragmentPresenterMembersInjector;

  private Provider<FlashCardCourseFragmentPresenter> flashCardCourseFragmentPresenterProvider;

  private MembersInjector<BaseQkFragment<FlashCardCourseFragmentPresenter>> baseQkFragmentMembersInjector17;

  private MembersInjector<BaseQkRyFragment<FlashCardCourseFragmentPresenter, MineCourseAdapter>>
      baseQkRyFragmentMembersInjector15;

  private MembersInjector<BaseComRyFragment<FlashCardCourseFragmentPresenter, MineCourseAdapter>>
      baseComRyFragmentMembersInjector13;

  private MembersInjector<FlashCardCourseFragment> flashCardCourseFragmentMembersInjector;

  /**
   * Order matters: initialize1 reads fields that initialize assigns, such as
   * homeServiceApiProvider, getRetrofitProvider, the setting-helper providers and
   * baseQkRyFragmentMembersInjector11; swapping the calls would let it capture those while still
   * null.
   */
  private DaggerComFragmentComponent(Builder builder) {
    initialize(builder);
    initialize1(builder);
  }

  /**
   * Entry point for callers; the Builder constructor is private, so this is the only way to obtain
   * one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked warnings come from MembersInjectors.delegatingTo, which returns an injector that
   * the assignment retypes to the narrower base-class generic type.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The factory reads the Activity from the builder's FragmentModule; the ScopedProvider around
    // it gives one Activity per component.
    this.provideActivityProvider =
        ScopedProvider.create(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    // Adapts the ApplicationComponent's getRetrofit() to a Provider so the service-API factories
    // can depend on it; the component reference is copied into a final field when this object is
    // built.
    this.getRetrofitProvider = new Factory<Retrofit>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Retrofit get() {
        Retrofit retrofit = applicationComponent.getRetrofit();
        // The check runs on each get(), so a null from the ApplicationComponent is reported when
        // something first asks for Retrofit, not when build() runs.
        if (retrofit == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return retrofit;
      }
    };
    // Every service-API factory in this file takes this same Retrofit provider.
    this.homeServiceApiProvider = HomeServiceApi_Factory.create(getRetrofitProvider);
    // MembersInjectors.noOp() fills the supertype slot, so injection covers only the presenter's
    // own members, here its HomeServiceApi.
    this.cardHomeFragmentPresenterMembersInjector =
        CardHomeFragmentPresenter_MembersInjector.create(
            MembersInjectors.noOp(), homeServiceApiProvider);
    // The presenter factory takes the members injector, so each presenter it supplies has its
    // service API filled in.
    this.cardHomeFragmentPresenterProvider =
        CardHomeFragmentPresenter_Factory.create(cardHomeFragmentPresenterMembersInjector);
    // This BaseQkFragment injector is what finally receives the presenter provider for card-home
    // fragments.
    this.baseQkFragmentMembersInjector =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), cardHomeFragmentPresenterProvider);
    // BaseQkRyFragment contributes nothing new, so its injector only forwards to the
    // BaseQkFragment one.
    this.baseQkRyFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector);
    // Second forwarding step; a CardHomeFragment injected through the chain thus goes ComRy to
    // QkRy to Qk, where the presenter is supplied.
    this.baseComRyFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector);
    // Same adapter pattern as the Retrofit provider: looks up the helper on each get() and turns a
    // null result into a NullPointerException.
    this.getSettingPrefHelperProvider = new Factory<SettingPrefHelper>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SettingPrefHelper get() {
        SettingPrefHelper settingPrefHelper = applicationComponent.getSettingPrefHelper();
        if (settingPrefHelper == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return settingPrefHelper;
      }
    };
    // Combines the forwarding chain, which supplies the presenter, with SettingPrefHelper for the
    // CardHomeFragment's own field.
    this.cardHomeFragmentMembersInjector =
        CardHomeFragment_MembersInjector.create(
            baseComRyFragmentMembersInjector, getSettingPrefHelperProvider);
    // A second service API over the same Retrofit provider.
    this.userServiceApiProvider = UserServiceApi_Factory.create(getRetrofitProvider);
    // Order-list presenter takes only the user API.
    this.orderListFragmentPresenterMembersInjector =
        OrderListFragmentPresenter_MembersInjector.create(
            MembersInjectors.noOp(), userServiceApiProvider);
    this.orderListFragmentPresenterProvider =
        OrderListFragmentPresenter_Factory.create(orderListFragmentPresenterMembersInjector);
    // Order-list base injector, fed the order-list presenter provider.
    this.baseQkFragmentMembersInjector1 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), orderListFragmentPresenterProvider);
    this.baseQkRyFragmentMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector1);
    // No fragment-specific injector exists for OrderListFragment, so delegation to the
    // BaseQkRyFragment layer is its whole injection.
    this.orderListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector1);
    // Finder service API, later reused for the finder-column video-list presenter.
    this.finderServiceApiProvider = FinderServiceApi_Factory.create(getRetrofitProvider);
    this.finderFragmentPresenterMembersInjector =
        FinderFragmentPresenter_MembersInjector.create(
            MembersInjectors.noOp(), finderServiceApiProvider);
    this.finderFragmentPresenterProvider =
        FinderFragmentPresenter_Factory.create(finderFragmentPresenterMembersInjector);
    this.baseQkFragmentMembersInjector2 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), finderFragmentPresenterProvider);
    this.baseQkRyFragmentMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector2);
    this.baseComRyFragmentMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector2);
    // Same null-checking adapter pattern, for GuideOneSettingHelper.
    this.getGuideOneSettingHelperProvider = new Factory<GuideOneSettingHelper>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GuideOneSettingHelper get() {
        GuideOneSettingHelper guideOneSettingHelper = applicationComponent.getGuideOneSettingHelper();
        if (guideOneSettingHelper == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return guideOneSettingHelper;
      }
    };
    // Finder fragment takes the base chain plus GuideOneSettingHelper.
    this.finderFragmentMembersInjector =
        FinderFragment_MembersInjector.create(
            baseComRyFragmentMembersInjector1, getGuideOneSettingHelperProvider);
    // Reuses homeServiceApiProvider rather than creating a second provider for the same API.
    this.homeCourseFragmentPresenterMembersInjector =
        HomeCourseFragmentPresenter_MembersInjector.create(
            MembersInjectors.noOp(), homeServiceApiProvider);
    this.homeCourseFragmentPresenterProvider =
        HomeCourseFragmentPresenter_Factory.create(homeCourseFragmentPresenterMembersInjector);
    this.baseQkFragmentMembersInjector3 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), homeCourseFragmentPresenterProvider);
    this.baseQkRyFragmentMembersInjector3 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector3);
    this.baseComRyFragmentMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector3);
    // Passes the GuideOneSettingHelper and SettingPrefHelper providers in that argument order
    // after the base chain.
    this.homeCourseFragmentMembersInjector =
        HomeCourseFragment_MembersInjector.create(
            baseComRyFragmentMembersInjector2,
            getGuideOneSettingHelperProvider,
            getSettingPrefHelperProvider);
    // Created here because MineFragmentPresenter needs it; the two course presenters below reuse
    // it.
    this.tVInteractionServiceApiProvider = TVInteractionServiceApi_Factory.create(getRetrofitProvider);
    // Only MineFragmentPresenter uses this API.
    this.staticDataServiceApiProvider = StaticDataServiceApi_Factory.create(getRetrofitProvider);
    // Same null-checking adapter pattern, for RecCacheUserSettingHelper.
    this.getRecCacheUserSettingHelperProvider = new Factory<RecCacheUserSettingHelper>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public RecCacheUserSettingHelper get() {
        RecCacheUserSettingHelper recCacheUserSettingHelper = applicationComponent.getRecCacheUserSettingHelper();
        if (recCacheUserSettingHelper == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return recCacheUserSettingHelper;
      }
    };
    // Five providers besides the no-op supertype: user, TV-interaction and static-data APIs, then
    // the setting and rec-cache helpers.
    this.mineFragmentPresenterMembersInjector =
        MineFragmentPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            userServiceApiProvider,
            tVInteractionServiceApiProvider,
            staticDataServiceApiProvider,
            getSettingPrefHelperProvider,
            getRecCacheUserSettingHelperProvider);
    this.mineFragmentPresenterProvider =
        MineFragmentPresenter_Factory.create(mineFragmentPresenterMembersInjector);
    this.baseQkFragmentMembersInjector4 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), mineFragmentPresenterProvider);
    this.baseQkRyFragmentMembersInjector4 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector4);
    this.baseComRyFragmentMembersInjector3 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector4);
    // HomeMineFragment receives the presenter through the base chain and both helpers for its own
    // fields.
    this.homeMineFragmentMembersInjector =
        HomeMineFragment_MembersInjector.create(
            baseComRyFragmentMembersInjector3,
            getSettingPrefHelperProvider,
            getRecCacheUserSettingHelperProvider);
    // Mine-course presenter takes the home and TV-interaction APIs; the flash-card course
    // presenter later reuses this injector.
    this.mineCourseFragmentPresenterMembersInjector =
        MineCourseFragmentPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            homeServiceApiProvider,
            tVInteractionServiceApiProvider);
    this.mineCourseFragmentPresenterProvider =
        MineCourseFragmentPresenter_Factory.create(mineCourseFragmentPresenterMembersInjector);
    this.baseQkFragmentMembersInjector5 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), mineCourseFragmentPresenterProvider);
    this.baseQkRyFragmentMembersInjector5 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector5);
    this.baseComRyFragmentMembersInjector4 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector5);
    // Mine-course fragment adds GuideOneSettingHelper on top of its base chain.
    this.mineCourseFragmentMembersInjector =
        MineCourseFragment_MembersInjector.create(
            baseComRyFragmentMembersInjector4, getGuideOneSettingHelperProvider);
    // Same two APIs as the mine-course presenter, but in a separate injector because the presenter
    // type differs.
    this.mineTVCourseFragmentPresenterMembersInjector =
        MineTVCourseFragmentPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            homeServiceApiProvider,
            tVInteractionServiceApiProvider);
    this.mineTVCourseFragmentPresenterProvider =
        MineTVCourseFragmentPresenter_Factory.create(mineTVCourseFragmentPresenterMembersInjector);
    this.baseQkFragmentMembersInjector6 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), mineTVCourseFragmentPresenterProvider);
    this.baseQkRyFragmentMembersInjector6 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector6);
    this.baseComRyFragmentMembersInjector5 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector6);
    // Pure delegation: MineTVCourseFragment has no fields of its own to fill.
    this.mineTVCourseFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseComRyFragmentMembersInjector5);
    // Finder-column presenter takes the finder API created above.
    this.finderColumnVideoListPresenterMembersInjector =
        FinderColumnVideoListPresenter_MembersInjector.create(
            MembersInjectors.noOp(), finderServiceApiProvider);
    this.finderColumnVideoListPresenterProvider =
        FinderColumnVideoListPresenter_Factory.create(finderColumnVideoListPresenterMembersInjector);
    this.baseQkFragmentMembersInjector7 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), finderColumnVideoListPresenterProvider);
    this.baseQkRyFragmentMembersInjector7 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector7);
    // Delegates straight to the QkRy layer, skipping a BaseComRyFragment step.
    this.finderColumnFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector7);
    // Home-tasks presenter takes only the home API.
    this.homeTasksPresenterMembersInjector =
        HomeTasksPresenter_MembersInjector.create(
            MembersInjectors.noOp(), homeServiceApiProvider);
    this.homeTasksPresenterProvider =
        HomeTasksPresenter_Factory.create(homeTasksPresenterMembersInjector);
    this.baseQkFragmentMembersInjector8 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), homeTasksPresenterProvider);
    this.baseQkRyFragmentMembersInjector8 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector8);
    this.baseComRyFragmentMembersInjector6 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector8);
    // Note the helper order here: rec-cache first, then settings, which differs from
    // HomeMineFragment's order.
    this.homeTasksFragmentMembersInjector =
        HomeTasksFragment_MembersInjector.create(
            baseComRyFragmentMembersInjector6,
            getRecCacheUserSettingHelperProvider,
            getSettingPrefHelperProvider);
    // Created just before its only user, the home-sync presenter.
    this.commonServiceApiProvider = CommonServiceApi_Factory.create(getRetrofitProvider);
    // Home-sync presenter takes the home and common APIs plus SettingPrefHelper.
    this.homeSyncFragmentPresenterMembersInjector =
        HomeSyncFragmentPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            homeServiceApiProvider,
            commonServiceApiProvider,
            getSettingPrefHelperProvider);
    this.homeSyncFragmentPresenterProvider =
        HomeSyncFragmentPresenter_Factory.create(homeSyncFragmentPresenterMembersInjector);
    this.baseQkFragmentMembersInjector9 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), homeSyncFragmentPresenterProvider);
    this.baseQkRyFragmentMembersInjector9 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector9);
    this.baseComRyFragmentMembersInjector7 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector9);
    // Same null-checking adapter pattern, for the cookie store.
    this.getCookieStoreProvider = new Factory<CookieJarImpl>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public CookieJarImpl get() {
        CookieJarImpl cookieStore = applicationComponent.getCookieStore();
        if (cookieStore == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return cookieStore;
      }
    };
    // Home-sync course fragment is the only injector here that receives the cookie store.
    this.homeSyncCourseFragmentMembersInjector =
        HomeSyncCourseFragment_MembersInjector.create(
            baseComRyFragmentMembersInjector7,
            getSettingPrefHelperProvider,
            getCookieStoreProvider);
    // Home-culture presenter takes only the home API.
    this.homeCulturePresenterMembersInjector =
        HomeCulturePresenter_MembersInjector.create(
            MembersInjectors.noOp(), homeServiceApiProvider);
    this.homeCulturePresenterProvider =
        HomeCulturePresenter_Factory.create(homeCulturePresenterMembersInjector);
    this.baseQkFragmentMembersInjector10 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), homeCulturePresenterProvider);
    // Non-list chain: BaseComFragment forwards straight to BaseQkFragment, with no Ry layer in
    // between.
    this.baseComFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector10);
    // Adds SettingPrefHelper for the HomeCultureFragment's own field.
    this.homeCultureFragmentMembersInjector =
        HomeCultureFragment_MembersInjector.create(
            baseComFragmentMembersInjector, getSettingPrefHelperProvider);
    // Culture-list presenter, also on the home API.
    this.homeCultureListPresenterMembersInjector =
        HomeCultureListPresenter_MembersInjector.create(
            MembersInjectors.noOp(), homeServiceApiProvider);
    this.homeCultureListPresenterProvider =
        HomeCultureListPresenter_Factory.create(homeCultureListPresenterMembersInjector);
    this.baseQkFragmentMembersInjector11 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), homeCultureListPresenterProvider);
    this.baseQkRyFragmentMembersInjector10 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector11);
    this.baseComRyFragmentMembersInjector8 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector10);
    // HomeCultureListFragment has no own injected fields, so three forwarding steps end in the
    // BaseQkFragment injector.
    this.homeCultureListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseComRyFragmentMembersInjector8);
    // Common-list presenter; its chain is finished at the start of initialize1.
    this.homeCultureCommonListPresenterMembersInjector =
        HomeCultureCommonListPresenter_MembersInjector.create(
            MembersInjectors.noOp(), homeServiceApiProvider);
    this.homeCultureCommonListPresenterProvider =
        HomeCultureCommonListPresenter_Factory.create(homeCultureCommonListPresenterMembersInjector);
    this.baseQkFragmentMembersInjector12 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), homeCultureCommonListPresenterProvider);
    // The BaseComRyFragment and fragment injectors for this chain are assigned first thing in
    // initialize1, which is why that method must run second.
    this.baseQkRyFragmentMembersInjector11 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector12);
  }

  /**
   * Continues the dependency-ordered assignments begun in initialize and relies on every field set
   * there.
   */
  @SuppressWarnings("unchecked")
  private void initialize1(final Builder builder) {
    // Completes the common-list chain begun at the end of initialize.
    this.baseComRyFragmentMembersInjector9 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector11);
    // Common-list fragment has no own fields, so delegation is its whole injection.
    this.homeCultureCommonListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseComRyFragmentMembersInjector9);
    // VIP-course presenter takes the home API; the VIP fragment itself is pure delegation.
    this.vipCoursePresenterMembersInjector =
        VipCoursePresenter_MembersInjector.create(
            MembersInjectors.noOp(), homeServiceApiProvider);
    this.vipCoursePresenterProvider =
        VipCoursePresenter_Factory.create(vipCoursePresenterMembersInjector);
    this.baseQkFragmentMembersInjector13 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), vipCoursePresenterProvider);
    this.baseQkRyFragmentMembersInjector12 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector13);
    this.baseComRyFragmentMembersInjector10 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector12);
    this.vipCourseFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseComRyFragmentMembersInjector10);
    // Store API over the shared Retrofit provider; only ExchangeStorePresenter uses it.
    this.storeServiceApiProvider = StoreServiceApi_Factory.create(getRetrofitProvider);
    // ExchangeStorePresenter takes the store API; one presenter type serves both sale and buy
    // screens.
    this.exchangeStorePresenterMembersInjector =
        ExchangeStorePresenter_MembersInjector.create(
            MembersInjectors.noOp(), storeServiceApiProvider);
    this.exchangeStorePresenterProvider =
        ExchangeStorePresenter_Factory.create(exchangeStorePresenterMembersInjector);
    // Single base injector for the exchange-store presenter, shared by the sale and buy chains
    // below.
    this.baseQkFragmentMembersInjector14 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), exchangeStorePresenterProvider);
    // Sale chain: typed for FlowerStoreSaleAdapter.
    this.baseQkRyFragmentMembersInjector13 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector14);
    this.baseComRyFragmentMembersInjector11 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector13);
    // Flower-sale fragment has no own fields, so it only delegates.
    this.flowerSaleFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseComRyFragmentMembersInjector11);
    // Buy chain: forwards to the same BaseQkFragment injector as the sale chain, typed for
    // FlowerStoreBuyAdapter.
    this.baseQkRyFragmentMembersInjector14 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector14);
    this.baseComRyFragmentMembersInjector12 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector14);
    // Flower-buy fragment, like the sale one, only delegates.
    this.flowerBuyFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseComRyFragmentMembersInjector12);
    // Mine-pager presenter takes the home API; the flash-card pager presenter later borrows this
    // injector.
    this.minePagerFragmentPresenterMembersInjector =
        MinePagerFragmentPresenter_MembersInjector.create(
            MembersInjectors.noOp(), homeServiceApiProvider);
    this.minePagerFragmentPresenterProvider =
        MinePagerFragmentPresenter_Factory.create(minePagerFragmentPresenterMembersInjector);
    this.baseQkFragmentMembersInjector15 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), minePagerFragmentPresenterProvider);
    // Pager screens use the non-list BaseComFragment layer.
    this.baseComFragmentMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector15);
    // Mine-pager fragment adds GuideOneSettingHelper.
    this.minePagerFragmentMembersInjector =
        MinePagerFragment_MembersInjector.create(
            baseComFragmentMembersInjector1, getGuideOneSettingHelperProvider);
    // Reuses the mine chain from initialize, so this fragment's presenter comes from
    // mineFragmentPresenterProvider, and it receives the setting and rec-cache helpers.
    this.flashCardFragmentMembersInjector =
        FlashCardFragment_MembersInjector.create(
            baseComRyFragmentMembersInjector3,
            getSettingPrefHelperProvider,
            getRecCacheUserSettingHelperProvider);
    // Delegation lets FlashCardPagerPresenter share the mine-pager presenter's members injection
    // instead of having its own.
    this.flashCardPagerPresenterMembersInjector =
        MembersInjectors.delegatingTo(minePagerFragmentPresenterMembersInjector);
    // The flash-card pager presenter factory takes that borrowed injector.
    this.flashCardPagerPresenterProvider =
        FlashCardPagerPresenter_Factory.create(flashCardPagerPresenterMembersInjector);
    // Base injector for flash-card pager fragments, fed the flash-card pager presenter provider.
    this.baseQkFragmentMembersInjector16 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), flashCardPagerPresenterProvider);
    this.baseComFragmentMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector16);
    // Flash-card pager fragment adds GuideOneSettingHelper, like the mine-pager fragment.
    this.flashCardPagerFragmentMembersInjector =
        FlashCardPagerFragment_MembersInjector.create(
            baseComFragmentMembersInjector2, getGuideOneSettingHelperProvider);
    // Delegates to the mine-course presenter's injector, so the home and TV-interaction APIs are
    // injected.
    this.flashCardCourseFragmentPresenterMembersInjector =
        MembersInjectors.delegatingTo(mineCourseFragmentPresenterMembersInjector);
    this.flashCardCourseFragmentPresenterProvider =
        FlashCardCourseFragmentPresenter_Factory.create(flashCardCourseFragmentPresenterMembersInjector);
    this.baseQkFragmentMembersInjector17 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), flashCardCourseFragmentPresenterProvider);
    // Typed with MineCourseAdapter, the same adapter as the mine-course chain, but over the
    // flash-card course presenter.
    this.baseQkRyFragmentMembersInjector15 =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector17);
    this.baseComRyFragmentMembersInjector13 =
        MembersInjectors.delegatingTo(baseQkRyFragmentMembersInjector15);
    // Flash-card course fragment adds GuideOneSettingHelper on top of its chain.
    this.flashCardCourseFragmentMembersInjector =
        FlashCardCourseFragment_MembersInjector.create(
            baseComRyFragmentMembersInjector13, getGuideOneSettingHelperProvider);
  }

  /**
   * Returns the scoped Activity, so repeated calls give the same object.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each inject method passes the fragment to the injector built for its exact type; overload
   * choice follows the argument's static type.
   */
  @Override
  public void inject(CardHomeFragment fragment) {
    cardHomeFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Only the base-class chain runs for this fragment, supplying its presenter.
   */
  @Override
  public void inject(OrderListFragment fragment) {
    orderListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FinderFragment fragment) {
    finderFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeCourseFragment fragment) {
    homeCourseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeMineFragment fragment) {
    homeMineFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MineCourseFragment fragment) {
    mineCourseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MineTVCourseFragment fragment) {
    mineTVCourseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FinderColumnFragment fragment) {
    finderColumnFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeTasksFragment fragment) {
    homeTasksFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeSyncCourseFragment fragment) {
    homeSyncCourseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeCultureFragment fragment) {
    homeCultureFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeCultureListFragment fragment) {
    homeCultureListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeCultureCommonListFragment fragment) {
    homeCultureCommonListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(VipCourseFragment fragment) {
    vipCourseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FlowerSaleFragment fragment) {
    flowerSaleFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FlowerBuyFragment fragment) {
    flowerBuyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MinePagerFragment fragment) {
    minePagerFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Through the mine chain, so this fragment's presenter comes from mineFragmentPresenterProvider.
   */
  @Override
  public void inject(FlashCardFragment fragment) {
    flashCardFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Uses the presenter that borrows the mine-pager presenter's injection.
   */
  @Override
  public void inject(FlashCardPagerFragment fragment) {
    flashCardPagerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FlashCardCourseFragment fragment) {
    flashCardCourseFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the two required inputs; setters may be called in any order, but build() fails until
   * both are set.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks both inputs before constructing, so a missing one fails here with
     * IllegalStateException rather than later inside a provider.
     */
    public ComFragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerComFragmentComponent(this);
    }

    /**
     * Rejects null at once, so build() only ever sees a null field when the setter was never
     * called.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    /**
     * Same immediate null check for the ApplicationComponent, which backs all the helper and
     * Retrofit adapters.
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
