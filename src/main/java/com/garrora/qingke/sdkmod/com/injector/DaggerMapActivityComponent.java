/*
 * Wires presenter providers into twelve screen activities through one chain of member injectors
 * per screen. A Builder must be given a non-null ActivityModule before build creates the
 * component. The private constructor then runs initialize once, filling every provider and
 * injector field in dependency order. In each chain a presenter provider feeds a BaseQkActivity
 * injector, and every intermediate base-class injector and the concrete activity's injector only
 * delegate down to it. Each inject overload hands its activity to the head of the matching chain.
 * The fields are written only during construction and are only read afterwards.
 */
package com.garrora.qingke.sdkmod.com.injector;

import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity_MembersInjector;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkComActivity;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkVideoActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.CommonePresenter;
import com.garrora.qingke.sdkbas.bse.base.presenter.CommonePresenter_Factory;
import com.garrora.qingke.sdkbas.bse.base.presenter.empty.EmptyPresenter;
import com.garrora.qingke.sdkbas.bse.base.presenter.empty.EmptyPresenter_Factory;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkmod.com.ui.activity.ComLessonCheckPointActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.ComLongMapActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.ComOpenRewardActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.ComRnMapActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.ComStudyTargetActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.ComWebViewActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.che.ComStudyPureVideoActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComStudyKPointBaseActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.math.ComOnlyVideoAndPointActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.math.ComStudyFinishAndReviewActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.mistake.ComMistakenQueActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.unlock.ComLearnCoinUnlockActivity;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComLessonCheckPointPresenter;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComLessonCheckPointPresenter_Factory;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComLongMapPresenter;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComLongMapPresenter_Factory;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComOnlyVideoAndPointPresenter;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComOnlyVideoAndPointPresenter_Factory;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComOpenRewardPresenter;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComOpenRewardPresenter_Factory;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComRnMapPresenter;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComRnMapPresenter_Factory;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComStudyFinishAndReviewPresenter;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComStudyFinishAndReviewPresenter_Factory;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComStudyPureVideoPresenter;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComStudyPureVideoPresenter_Factory;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComStudyTargetPresenter;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComStudyTargetPresenter_Factory;
import com.garrora.qingke.sdkmod.com.ui.presenter.mistake.ComMistakenQuePresenter;
import com.garrora.qingke.sdkmod.com.ui.presenter.mistake.ComMistakenQuePresenter_Factory;
import com.garrora.qingke.sdkmod.com.ui.presenter.unlock.ComLearnCoinUnlockPresenter;
import com.garrora.qingke.sdkmod.com.ui.presenter.unlock.ComLearnCoinUnlockPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerMapActivityComponent implements MapActivityComponent {
    /**
     * Provider for the long-map chain; it is the only source of ComLongMapPresenter instances that
     * the chain below consults.
     */
    private Provider<ComLongMapPresenter> comLongMapPresenterProvider;

    /**
     * Root of the long-map chain and the only link in it that is built from a provider; the two
     * injectors declared below it just delegate here.
     */
    private MembersInjector<BaseQkActivity<ComLongMapPresenter>>
    baseQkActivityMembersInjector;

    /**
     * Delegates to baseQkActivityMembersInjector, so injecting a BaseQkComActivity through this
     * field runs exactly the BaseQkActivity injection for this presenter type.
     */
    private MembersInjector<BaseQkComActivity<ComLongMapPresenter>>
    baseQkComActivityMembersInjector;

    /**
     * Head of the long-map chain, used by inject(ComLongMapActivity); through two delegation steps
     * it reaches baseQkActivityMembersInjector.
     */
    private MembersInjector<ComLongMapActivity> comLongMapActivityMembersInjector;

    /**
     * The numeric suffixes on the following fields only keep apart the copies made for each
     * presenter type; for example baseQkActivityMembersInjector1 belongs to ComRnMapPresenter and
     * baseQkActivityMembersInjector11 to ComMistakenQuePresenter.
     */
    private Provider<ComRnMapPresenter> comRnMapPresenterProvider;

    private MembersInjector<BaseQkActivity<ComRnMapPresenter>>
    baseQkActivityMembersInjector1;

    private MembersInjector<BaseQkComActivity<ComRnMapPresenter>>
    baseQkComActivityMembersInjector1;

    private MembersInjector<ComRnMapActivity> comRnMapActivityMembersInjector;

    /**
     * Checkpoint, study-target, finish-and-review, coin-unlock, interlude, open-reward and
     * web-view screens use a two-link chain: provider, BaseQkActivity injector, then the
     * activity's own injector that delegates to it.
     */
    private Provider<ComLessonCheckPointPresenter> comLessonCheckPointPresenterProvider;

    private MembersInjector<BaseQkActivity<ComLessonCheckPointPresenter>>
    baseQkActivityMembersInjector2;

    private MembersInjector<ComLessonCheckPointActivity>
    comLessonCheckPointActivityMembersInjector;

    private Provider<ComStudyTargetPresenter> comStudyTargetPresenterProvider;

    private MembersInjector<BaseQkActivity<ComStudyTargetPresenter>>
    baseQkActivityMembersInjector3;

    private MembersInjector<ComStudyTargetActivity>
    comStudyTargetActivityMembersInjector;

    private Provider<ComStudyFinishAndReviewPresenter>
    comStudyFinishAndReviewPresenterProvider;

    private MembersInjector<BaseQkActivity<ComStudyFinishAndReviewPresenter>>
    baseQkActivityMembersInjector4;

    private MembersInjector<ComStudyFinishAndReviewActivity>
    comStudyFinishAndReviewActivityMembersInjector;

    private Provider<ComLearnCoinUnlockPresenter> comLearnCoinUnlockPresenterProvider;

    private MembersInjector<BaseQkActivity<ComLearnCoinUnlockPresenter>>
    baseQkActivityMembersInjector5;

    private MembersInjector<ComLearnCoinUnlockActivity>
    comLearnCoinUnlockActivityMembersInjector;

    /**
     * The interlude screen is the one chain built on EmptyPresenter rather than a screen-specific
     * presenter.
     */
    private Provider<EmptyPresenter> emptyPresenterProvider;

    private MembersInjector<BaseQkActivity<EmptyPresenter>>
    baseQkActivityMembersInjector6;

    private MembersInjector<ComInterludeCommonActivity>
    comInterludeCommonActivityMembersInjector;

    private Provider<ComOpenRewardPresenter> comOpenRewardPresenterProvider;

    private MembersInjector<BaseQkActivity<ComOpenRewardPresenter>>
    baseQkActivityMembersInjector7;

    private MembersInjector<ComOpenRewardActivity>
    comOpenRewardActivityMembersInjector;

    /**
     * The two video screens use the longest chains: BaseQkActivity, BaseQkVideoActivity and
     * ComStudyKPointBaseActivity injectors stacked under the activity's own injector.
     */
    private Provider<ComOnlyVideoAndPointPresenter> comOnlyVideoAndPointPresenterProvider;

    private MembersInjector<BaseQkActivity<ComOnlyVideoAndPointPresenter>>
    baseQkActivityMembersInjector8;

    private MembersInjector<BaseQkVideoActivity<ComOnlyVideoAndPointPresenter>>
    baseQkVideoActivityMembersInjector;

    /**
     * Delegates to baseQkVideoActivityMembersInjector, which in turn delegates to
     * baseQkActivityMembersInjector8.
     */
    private MembersInjector<ComStudyKPointBaseActivity<ComOnlyVideoAndPointPresenter>>
    comStudyKPointBaseActivityMembersInjector;

    private MembersInjector<ComOnlyVideoAndPointActivity>
    comOnlyVideoAndPointActivityMembersInjector;

    private Provider<ComStudyPureVideoPresenter> comStudyPureVideoPresenterProvider;

    private MembersInjector<BaseQkActivity<ComStudyPureVideoPresenter>>
    baseQkActivityMembersInjector9;

    private MembersInjector<BaseQkVideoActivity<ComStudyPureVideoPresenter>>
    baseQkVideoActivityMembersInjector1;

    private MembersInjector<ComStudyKPointBaseActivity<ComStudyPureVideoPresenter>>
    comStudyKPointBaseActivityMembersInjector1;

    private MembersInjector<ComStudyPureVideoActivity>
    comStudyPureVideoActivityMembersInjector;

    /**
     * Web-view chain; it is driven by CommonePresenter rather than a screen-specific presenter.
     */
    private Provider<CommonePresenter> commonePresenterProvider;

    private MembersInjector<BaseQkActivity<CommonePresenter>>
    baseQkActivityMembersInjector10;

    private MembersInjector<ComWebViewActivity> comWebViewActivityMembersInjector;

    /**
     * Mistaken-question chain; like the long-map and RN-map chains it passes through a
     * BaseQkComActivity injector.
     */
    private Provider<ComMistakenQuePresenter> comMistakenQuePresenterProvider;

    private MembersInjector<BaseQkActivity<ComMistakenQuePresenter>>
    baseQkActivityMembersInjector11;

    private MembersInjector<BaseQkComActivity<ComMistakenQuePresenter>>
    baseQkComActivityMembersInjector2;

    private MembersInjector<ComMistakenQueActivity>
    comMistakenQueActivityMembersInjector;

    /**
     * Reachable only from Builder.build, which has already rejected a missing ActivityModule.
     */
    private DaggerMapActivityComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Entry point: callers chain activityModule(...) and then build() on the returned Builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Statements must stay in this order because each one reads a field assigned earlier; moving a
     * delegatingTo line above the line that assigns its delegate would capture a field that is
     * still null. Chains for different presenters do not read each other's fields, so whole chains
     * can be reordered as blocks.
     */
    private void initialize(final Builder builder) {
        // The factory receives a no-op members injector, so no extra members are filled through
        // it.
        this.comLongMapPresenterProvider =
                ComLongMapPresenter_Factory.create(MembersInjectors.<ComLongMapPresenter>noOp());

        // The no-op first argument means nothing is injected for types above BaseQkActivity;
        // comLongMapPresenterProvider is the only dependency this chain draws on.
        this.baseQkActivityMembersInjector =
                BaseQkActivity_MembersInjector.create(
                        MembersInjectors.noOp(), comLongMapPresenterProvider);

        // The explicit type argument lets the same root injector be exposed under the subclass
        // type BaseQkComActivity<ComLongMapPresenter>.
        this.baseQkComActivityMembersInjector =
                MembersInjectors.<BaseQkComActivity<ComLongMapPresenter>>delegatingTo(
                        baseQkActivityMembersInjector);

        this.comLongMapActivityMembersInjector =
                MembersInjectors.<ComLongMapActivity>delegatingTo(baseQkComActivityMembersInjector);

        // RN-map chain, the same three-link shape as the long-map chain above but keyed to
        // ComRnMapPresenter.
        this.comRnMapPresenterProvider =
                ComRnMapPresenter_Factory.create(MembersInjectors.<ComRnMapPresenter>noOp());

        this.baseQkActivityMembersInjector1 =
                BaseQkActivity_MembersInjector.create(
                        MembersInjectors.noOp(), comRnMapPresenterProvider);

        this.baseQkComActivityMembersInjector1 =
                MembersInjectors.<BaseQkComActivity<ComRnMapPresenter>>delegatingTo(
                        baseQkActivityMembersInjector1);

        this.comRnMapActivityMembersInjector =
                MembersInjectors.<ComRnMapActivity>delegatingTo(baseQkComActivityMembersInjector1);

        // From here through the open-reward chain each screen needs only provider, root injector
        // and one delegating injector.
        this.comLessonCheckPointPresenterProvider =
                ComLessonCheckPointPresenter_Factory.create(
                        MembersInjectors.<ComLessonCheckPointPresenter>noOp());

        this.baseQkActivityMembersInjector2 =
                BaseQkActivity_MembersInjector.create(
                        MembersInjectors.noOp(),
                        comLessonCheckPointPresenterProvider);

        this.comLessonCheckPointActivityMembersInjector =
                MembersInjectors.<ComLessonCheckPointActivity>delegatingTo(
                        baseQkActivityMembersInjector2);

        this.comStudyTargetPresenterProvider =
                ComStudyTargetPresenter_Factory.create(
                        MembersInjectors.<ComStudyTargetPresenter>noOp());

        this.baseQkActivityMembersInjector3 =
                BaseQkActivity_MembersInjector.create(
                        MembersInjectors.noOp(),
                        comStudyTargetPresenterProvider);

        this.comStudyTargetActivityMembersInjector =
                MembersInjectors.<ComStudyTargetActivity>delegatingTo(
                        baseQkActivityMembersInjector3);

        this.comStudyFinishAndReviewPresenterProvider =
                ComStudyFinishAndReviewPresenter_Factory.create(
                        MembersInjectors.<ComStudyFinishAndReviewPresenter>noOp());

        this.baseQkActivityMembersInjector4 =
                BaseQkActivity_MembersInjector.create(
                        MembersInjectors.noOp(),
                        comStudyFinishAndReviewPresenterProvider);

        this.comStudyFinishAndReviewActivityMembersInjector =
                MembersInjectors.<ComStudyFinishAndReviewActivity>delegatingTo(
                        baseQkActivityMembersInjector4);

        this.comLearnCoinUnlockPresenterProvider =
                ComLearnCoinUnlockPresenter_Factory.create(
                        MembersInjectors.<ComLearnCoinUnlockPresenter>noOp());

        this.baseQkActivityMembersInjector5 =
                BaseQkActivity_MembersInjector.create(
                        MembersInjectors.noOp(),
                        comLearnCoinUnlockPresenterProvider);

        this.comLearnCoinUnlockActivityMembersInjector =
                MembersInjectors.<ComLearnCoinUnlockActivity>delegatingTo(
                        baseQkActivityMembersInjector5);

        // EmptyPresenter still gets a provider and a root injector, so the interlude activity is
        // wired the same way as screens with a real presenter.
        this.emptyPresenterProvider =
                EmptyPresenter_Factory.create(MembersInjectors.<EmptyPresenter>noOp());

        this.baseQkActivityMembersInjector6 =
                BaseQkActivity_MembersInjector.create(
                        MembersInjectors.noOp(), emptyPresenterProvider);

        this.comInterludeCommonActivityMembersInjector =
                MembersInjectors.<ComInterludeCommonActivity>delegatingTo(
                        baseQkActivityMembersInjector6);

        this.comOpenRewardPresenterProvider =
                ComOpenRewardPresenter_Factory.create(
                        MembersInjectors.<ComOpenRewardPresenter>noOp());

        this.baseQkActivityMembersInjector7 =
                BaseQkActivity_MembersInjector.create(
                        MembersInjectors.noOp(),
                        comOpenRewardPresenterProvider);

        this.comOpenRewardActivityMembersInjector =
                MembersInjectors.<ComOpenRewardActivity>delegatingTo(
                        baseQkActivityMembersInjector7);

        // Four-link chain; tracing inject(ComOnlyVideoAndPointActivity a): the activity injector
        // delegates to the KPoint injector, which delegates to the video injector, which delegates
        // to baseQkActivityMembersInjector8, and that root injector is the one built from
        // comOnlyVideoAndPointPresenterProvider.
        this.comOnlyVideoAndPointPresenterProvider =
                ComOnlyVideoAndPointPresenter_Factory.create(
                        MembersInjectors.<ComOnlyVideoAndPointPresenter>noOp());

        this.baseQkActivityMembersInjector8 =
                BaseQkActivity_MembersInjector.create(
                        MembersInjectors.noOp(),
                        comOnlyVideoAndPointPresenterProvider);

        this.baseQkVideoActivityMembersInjector =
                MembersInjectors.<BaseQkVideoActivity<ComOnlyVideoAndPointPresenter>>delegatingTo(
                        baseQkActivityMembersInjector8);

        this.comStudyKPointBaseActivityMembersInjector =
                MembersInjectors
                        .<ComStudyKPointBaseActivity<ComOnlyVideoAndPointPresenter>>delegatingTo(
                                baseQkVideoActivityMembersInjector);

        this.comOnlyVideoAndPointActivityMembersInjector =
                MembersInjectors.<ComOnlyVideoAndPointActivity>delegatingTo(
                        comStudyKPointBaseActivityMembersInjector);

        // Same four-link shape as the preceding chain, keyed to ComStudyPureVideoPresenter through
        // the index-1 video and KPoint fields.
        this.comStudyPureVideoPresenterProvider =
                ComStudyPureVideoPresenter_Factory.create(
                        MembersInjectors.<ComStudyPureVideoPresenter>noOp());

        this.baseQkActivityMembersInjector9 =
                BaseQkActivity_MembersInjector.create(
                        MembersInjectors.noOp(),
                        comStudyPureVideoPresenterProvider);

        this.baseQkVideoActivityMembersInjector1 =
                MembersInjectors.<BaseQkVideoActivity<ComStudyPureVideoPresenter>>delegatingTo(
                        baseQkActivityMembersInjector9);

        this.comStudyKPointBaseActivityMembersInjector1 =
                MembersInjectors.<ComStudyKPointBaseActivity<ComStudyPureVideoPresenter>>
                        delegatingTo(baseQkVideoActivityMembersInjector1);

        this.comStudyPureVideoActivityMembersInjector =
                MembersInjectors.<ComStudyPureVideoActivity>delegatingTo(
                        comStudyKPointBaseActivityMembersInjector1);

        // The web-view chain reuses the common presenter type; changing its presenter requires
        // changing both the provider field type and the BaseQkActivity type argument.
        this.commonePresenterProvider =
                CommonePresenter_Factory.create(MembersInjectors.<CommonePresenter>noOp());

        this.baseQkActivityMembersInjector10 =
                BaseQkActivity_MembersInjector.create(
                        MembersInjectors.noOp(), commonePresenterProvider);

        this.comWebViewActivityMembersInjector =
                MembersInjectors.<ComWebViewActivity>delegatingTo(baseQkActivityMembersInjector10);

        // Last chain; it mirrors the long-map chain, ending in a ComMistakenQueActivity injector.
        this.comMistakenQuePresenterProvider =
                ComMistakenQuePresenter_Factory.create(
                        MembersInjectors.<ComMistakenQuePresenter>noOp());

        this.baseQkActivityMembersInjector11 =
                BaseQkActivity_MembersInjector.create(
                        MembersInjectors.noOp(),
                        comMistakenQuePresenterProvider);

        this.baseQkComActivityMembersInjector2 =
                MembersInjectors.<BaseQkComActivity<ComMistakenQuePresenter>>delegatingTo(
                        baseQkActivityMembersInjector11);

        this.comMistakenQueActivityMembersInjector =
                MembersInjectors.<ComMistakenQueActivity>delegatingTo(
                        baseQkComActivityMembersInjector2);
    }

    /**
     * Each overload below is picked at compile time by the argument's static type, so a subclass
     * passed as one of these types gets only the injection that overload's chain performs.
     */
    @Override
    public void inject(ComLongMapActivity comLongMapActivity) {
        // Runs the long-map chain on the given activity; the component keeps no reference to it.
        comLongMapActivityMembersInjector.injectMembers(comLongMapActivity);
    }

    @Override
    public void inject(ComRnMapActivity comRnMapActivity) {
        comRnMapActivityMembersInjector.injectMembers(comRnMapActivity);
    }

    @Override
    public void inject(ComLessonCheckPointActivity comLessonCheckPointActivity) {
        // Goes straight through one delegation step to baseQkActivityMembersInjector2.
        comLessonCheckPointActivityMembersInjector.injectMembers(comLessonCheckPointActivity);
    }

    @Override
    public void inject(ComStudyTargetActivity comStudyTargetActivity) {
        comStudyTargetActivityMembersInjector.injectMembers(comStudyTargetActivity);
    }

    @Override
    public void inject(ComStudyFinishAndReviewActivity comStudyFinishAndReviewActivity) {
        comStudyFinishAndReviewActivityMembersInjector.injectMembers(comStudyFinishAndReviewActivity);
    }

    @Override
    public void inject(ComLearnCoinUnlockActivity comLearnCoinUnlockActivity) {
        comLearnCoinUnlockActivityMembersInjector.injectMembers(comLearnCoinUnlockActivity);
    }

    @Override
    public void inject(ComInterludeCommonActivity comInterludeCommonActivity) {
        // The interlude activity receives its presenter from emptyPresenterProvider.
        comInterludeCommonActivityMembersInjector.injectMembers(comInterludeCommonActivity);
    }

    @Override
    public void inject(ComOpenRewardActivity comOpenRewardActivity) {
        comOpenRewardActivityMembersInjector.injectMembers(comOpenRewardActivity);
    }

    @Override
    public void inject(ComOnlyVideoAndPointActivity comOnlyVideoAndPointActivity) {
        // Passes through three delegation steps before reaching baseQkActivityMembersInjector8.
        comOnlyVideoAndPointActivityMembersInjector.injectMembers(comOnlyVideoAndPointActivity);
    }

    @Override
    public void inject(ComStudyPureVideoActivity comStudyPureVideoActivity) {
        // Same depth as the previous overload, ending at baseQkActivityMembersInjector9.
        comStudyPureVideoActivityMembersInjector.injectMembers(comStudyPureVideoActivity);
    }

    @Override
    public void inject(ComWebViewActivity comWebViewActivity) {
        // Injects using commonePresenterProvider through baseQkActivityMembersInjector10.
        comWebViewActivityMembersInjector.injectMembers(comWebViewActivity);
    }

    @Override
    public void inject(ComMistakenQueActivity comMistakenQueActivity) {
        // Passes through the BaseQkComActivity injector to baseQkActivityMembersInjector11.
        comMistakenQueActivityMembersInjector.injectMembers(comMistakenQueActivity);
    }

    /**
     * Collects the one required module; nothing here prevents build from being called more than
     * once, and each call creates a separate component with its own providers and injectors.
     */
    public static final class Builder {
        /**
         * Stays null until activityModule(...) is called with a non-null value.
         */
        private ActivityModule activityModule;

        /**
         * Private so instances come only from DaggerMapActivityComponent.builder().
         */
        private Builder() {
        }

        /**
         * Fails fast: a Builder whose setter was never called throws IllegalStateException here
         * instead of producing a component.
         */
        public MapActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            return new DaggerMapActivityComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // Rejects null at the setter, so the only way build sees a null module is when the
            // setter was skipped.
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            // Returns the same Builder so the call can be chained into build().
            return this;
        }
    }
}
