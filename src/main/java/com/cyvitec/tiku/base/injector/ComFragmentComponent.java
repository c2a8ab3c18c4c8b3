/*
 * Declares the Dagger component for the base module's fragments, with one inject overload per
 * fragment type and a provision of the host Activity. It is built from an ApplicationComponent
 * plus a FragmentModule and scoped @PerFragment, so scoped bindings last as long as one built
 * instance. As with activities, the overload is chosen by the fragment's static type.
 */
package com.cyvitec.tiku.base.injector;

import android.app.Activity;

import com.cyvitec.tiku.base.ui.fragment.card.CardHomeFragment;
import com.cyvitec.tiku.base.ui.fragment.finder.FinderColumnFragment;
import com.cyvitec.tiku.base.ui.fragment.flower.FlowerBuyFragment;
import com.cyvitec.tiku.base.ui.fragment.flower.FlowerSaleFragment;
import com.cyvitec.tiku.base.ui.fragment.home.FinderFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCultureCommonListFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCultureFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCultureListFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeMineFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeSyncCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeTasksFragment;
import com.cyvitec.tiku.base.ui.fragment.home.MineCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.MinePagerFragment;
import com.cyvitec.tiku.base.ui.fragment.home.MineTVCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.VipCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.flashcard.FlashCardCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.flashcard.FlashCardFragment;
import com.cyvitec.tiku.base.ui.fragment.home.flashcard.FlashCardPagerFragment;
import com.cyvitec.tiku.base.ui.fragment.order.OrderListFragment;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.injector.scoped.PerFragment;

import dagger.Component;

/**
 * Component for the fragments of the base module. BaseComFragment and BaseComRyFragment build one
 * in onCreate from the application component and a FragmentModule for the fragment, and each
 * fragment calls inject(this) from its initInjector.
 */
@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface ComFragmentComponent {

    /**
     * The activity the fragment is attached to.
     */
    Activity getActivity();

    void inject(CardHomeFragment fragment);

    void inject(OrderListFragment fragment);

    void inject(FinderFragment fragment);

    void inject(HomeCourseFragment fragment);

    /**
     * HomeMineFragment reaches this overload from its initInjector, which fills its
     * SettingPrefHelper and RecCacheUserSettingHelper fields.
     */
    void inject(HomeMineFragment fragment);

    /**
     * MineCourseFragment and MineTVCourseFragment are the third and fourth pages that
     * HomeMineFragment builds in initViewPager.
     */
    void inject(MineCourseFragment fragment);

    void inject(MineTVCourseFragment fragment);

    void inject(FinderColumnFragment fragment);

    void inject(HomeTasksFragment fragment);

    void inject(HomeSyncCourseFragment fragment);

    void inject(HomeCultureFragment fragment);

    void inject(HomeCultureListFragment fragment);

    void inject(HomeCultureCommonListFragment fragment);

    void inject(VipCourseFragment fragment);

    void inject(FlowerSaleFragment fragment);

    void inject(FlowerBuyFragment fragment);

    /**
     * MinePagerFragment supplies the first two pages of HomeMineFragment, the bought and
     * recent-study tabs.
     */
    void inject(MinePagerFragment fragment);

    void inject(FlashCardFragment fragment);

    void inject(FlashCardPagerFragment fragment);

    /**
     * A new fragment that calls inject(this) needs its own overload added here.
     */
    void inject(FlashCardCourseFragment fragment);
}
