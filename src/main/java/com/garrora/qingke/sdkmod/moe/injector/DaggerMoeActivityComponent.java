/*
 * Implements MoeActivityComponent by wiring presenter providers into activity member injectors,
 * one chain per screen that mirrors the activity's class hierarchy. Builder checks that an
 * ActivityModule was supplied, then the private constructor runs initialize once, which builds
 * every presenter provider and injector before the component is returned. Each inject overload
 * hands the activity to the top injector of its chain; delegatingTo links pass it down until the
 * BaseQkActivity injector fills base members from that screen's presenter provider. Fields are
 * assigned only in initialize and only read afterwards by inject.
 */
package com.garrora.qingke.sdkmod.moe.injector;

import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity_MembersInjector;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkRyActivity;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkVideoActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkmod.com.ui.activity.che.ComBaseStudyPureVideoActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComStudyKPointBaseActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.CheSynBgVideoActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.MoeStudyRankActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.dub.CheSynCourseRecordActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.dub.CheSynPoetryRecordActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.listener.CheStudyPureVideoActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.listener.CheSynCourseStudyActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.result.CheRecordResultActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.result.CheRecordResultDataActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.word.CheSynNewWordActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.word.CheSynNewWordDetailActivity;
import com.garrora.qingke.sdkmod.moe.ui.adapter.CheSynNewWordAdapter;
import com.garrora.qingke.sdkmod.moe.ui.presenter.CheSynBgVideoPresenter;
import com.garrora.qingke.sdkmod.moe.ui.presenter.CheSynBgVideoPresenter_Factory;
import com.garrora.qingke.sdkmod.moe.ui.presenter.MoeStudyRankPresenter;
import com.garrora.qingke.sdkmod.moe.ui.presenter.MoeStudyRankPresenter_Factory;
import com.garrora.qingke.sdkmod.moe.ui.presenter.dub.CheSynCourseRecordPresenter;
import com.garrora.qingke.sdkmod.moe.ui.presenter.dub.CheSynCourseRecordPresenter_Factory;
import com.garrora.qingke.sdkmod.moe.ui.presenter.dub.CheSynPoetryRecordPresenter;
import com.garrora.qingke.sdkmod.moe.ui.presenter.dub.CheSynPoetryRecordPresenter_Factory;
import com.garrora.qingke.sdkmod.moe.ui.presenter.list.CheStudyPureVideoPresenter;
import com.garrora.qingke.sdkmod.moe.ui.presenter.list.CheStudyPureVideoPresenter_Factory;
import com.garrora.qingke.sdkmod.moe.ui.presenter.list.CheSynCourseStudyPresenter;
import com.garrora.qingke.sdkmod.moe.ui.presenter.list.CheSynCourseStudyPresenter_Factory;
import com.garrora.qingke.sdkmod.moe.ui.presenter.result.CheMyDubRecPresenter;
import com.garrora.qingke.sdkmod.moe.ui.presenter.result.CheMyDubRecPresenter_Factory;
import com.garrora.qingke.sdkmod.moe.ui.presenter.word.CheSynNewWordPresenter;
import com.garrora.qingke.sdkmod.moe.ui.presenter.word.CheSynNewWordPresenter_Factory;
import com.garrora.qingke.sdkmod.moe.ui.presenter.word.MoeWordDetailPresenter;
import com.garrora.qingke.sdkmod.moe.ui.presenter.word.MoeWordDetailPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerMoeActivityComponent implements MoeActivityComponent {
    /**
     * Entry injector for CheSynCourseStudyActivity; it resolves to the BaseQkVideoActivity layer,
     * which in turn resolves to baseQkActivityMembersInjector.
     */
    private MembersInjector<CheSynCourseStudyActivity> cheSynCourseStudyActivityMembersInjector;

    private Provider<CheSynCourseStudyPresenter> cheSynCourseStudyPresenterProvider;

    private Provider<CheSynCourseRecordPresenter> cheSynCourseRecordPresenterProvider;

    /**
     * The numeric suffixes on the base-layer injectors tag presenters, not initialize order:
     * unnumbered is CheSynCourseStudyPresenter, 1 CheSynNewWordPresenter, 2
     * MoeWordDetailPresenter, 3 CheSynCourseRecordPresenter, 4 CheSynPoetryRecordPresenter, 5
     * CheMyDubRecPresenter, 6 MoeStudyRankPresenter, 7 CheSynBgVideoPresenter, 8
     * CheStudyPureVideoPresenter.
     */
    private MembersInjector<BaseQkActivity<CheSynCourseRecordPresenter>> baseQkActivityMembersInjector3;

    private MembersInjector<CheSynCourseRecordActivity> cheSynCourseRecordActivityMembersInjector;

    private Provider<CheSynPoetryRecordPresenter> cheSynPoetryRecordPresenterProvider;

    private MembersInjector<BaseQkActivity<CheSynPoetryRecordPresenter>> baseQkActivityMembersInjector4;

    private MembersInjector<BaseQkVideoActivity<CheSynPoetryRecordPresenter>> baseQkVideoActivityMembersInjector2;

    private MembersInjector<CheSynPoetryRecordActivity> cheSynPoetryRecordActivityMembersInjector;

    private MembersInjector<BaseQkActivity<CheSynCourseStudyPresenter>> baseQkActivityMembersInjector;

    private MembersInjector<CheRecordResultActivity> cheRecordResultActivityMembersInjector;

    /**
     * Shared by both result screens: cheRecordResultActivityMembersInjector and
     * cheRecordResultDataActivityMembersInjector both end in baseQkActivityMembersInjector5, which
     * reads from this provider.
     */
    private Provider<CheMyDubRecPresenter> cheMyDubRecPresenterProvider;

    private MembersInjector<BaseQkActivity<CheMyDubRecPresenter>> baseQkActivityMembersInjector5;

    private MembersInjector<BaseQkVideoActivity<CheSynCourseStudyPresenter>> baseQkVideoActivityMembersInjector;

    private MembersInjector<CheRecordResultDataActivity> cheRecordResultDataActivityMembersInjector;

    private MembersInjector<CheStudyPureVideoActivity> cheStudyPureVideoActivityMembersInjector;

    private Provider<CheStudyPureVideoPresenter> cheStudyPureVideoPresenterProvider;

    private MembersInjector<BaseQkActivity<CheStudyPureVideoPresenter>> baseQkActivityMembersInjector8;

    private MembersInjector<BaseQkVideoActivity<CheStudyPureVideoPresenter>> baseQkVideoActivityMembersInjector4;

    /**
     * Extra layer for the ComStudyKPointBaseActivity parent of CheStudyPureVideoActivity, sitting
     * between its entry injector and baseQkVideoActivityMembersInjector4.
     */
    private MembersInjector<ComStudyKPointBaseActivity<CheStudyPureVideoPresenter>> comStudyKPointBaseActivityMembersInjector;

    private MembersInjector<CheSynNewWordActivity> cheSynNewWordActivityMembersInjector;

    private Provider<CheSynNewWordPresenter> cheSynNewWordPresenterProvider;

    private MembersInjector<BaseQkActivity<CheSynNewWordPresenter>> baseQkActivityMembersInjector1;

    /**
     * Layer for the BaseQkRyActivity parent of CheSynNewWordActivity, typed with both the
     * presenter and CheSynNewWordAdapter; it resolves to baseQkActivityMembersInjector1.
     */
    private MembersInjector<BaseQkRyActivity<CheSynNewWordPresenter, CheSynNewWordAdapter>> baseQkRyActivityMembersInjector;

    private Provider<MoeWordDetailPresenter> moeWordDetailPresenterProvider;

    private MembersInjector<BaseQkActivity<MoeWordDetailPresenter>> baseQkActivityMembersInjector2;

    private MembersInjector<BaseQkVideoActivity<MoeWordDetailPresenter>> baseQkVideoActivityMembersInjector1;

    private MembersInjector<CheSynNewWordDetailActivity> cheSynNewWordDetailActivityMembersInjector;

    private Provider<MoeStudyRankPresenter> moeStudyRankPresenterProvider;

    private MembersInjector<BaseQkActivity<MoeStudyRankPresenter>> baseQkActivityMembersInjector6;

    private MembersInjector<MoeStudyRankActivity> moeStudyRankActivityMembersInjector;

    private Provider<CheSynBgVideoPresenter> cheSynBgVideoPresenterProvider;

    private MembersInjector<BaseQkActivity<CheSynBgVideoPresenter>> baseQkActivityMembersInjector7;

    private MembersInjector<BaseQkVideoActivity<CheSynBgVideoPresenter>> baseQkVideoActivityMembersInjector3;

    /**
     * Layer for the ComBaseStudyPureVideoActivity parent of CheSynBgVideoActivity, giving that
     * screen a four-link chain like the pure-video one.
     */
    private MembersInjector<ComBaseStudyPureVideoActivity<CheSynBgVideoPresenter>> comBaseStudyPureVideoActivityMembersInjector;

    private MembersInjector<CheSynBgVideoActivity> cheSynBgVideoActivityMembersInjector;

    /**
     * Private, so the only route in is Builder.build after its module check; initialize finishes
     * all wiring before the instance is returned, so inject never reads an unassigned field.
     */
    private DaggerMoeActivityComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Starts a builder; activityModule must be called before build or build throws
     * IllegalStateException.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The raw MembersInjector casts below retype a parent-class injector for a subclass whose
     * generic parameters differ, which Java only allows as an unchecked conversion, hence the
     * suppression.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Each screen's wiring starts with its presenter provider; the noOp argument means this
        // component injects no members into the presenter itself, and the provider is stored as
        // returned with no caching wrapper added here.
        this.cheSynCourseStudyPresenterProvider = CheSynCourseStudyPresenter_Factory.create(MembersInjectors.noOp());

        // Base layer: BaseQkActivity members are injected using the provider just built, so that
        // provider field must already be assigned or null would be passed in.
        this.baseQkActivityMembersInjector =
                BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), cheSynCourseStudyPresenterProvider);

        // delegatingTo reuses the given injector under the subclass type; the argument is read
        // when this line runs, so reordering these steps would hand over a still-null field.
        this.baseQkVideoActivityMembersInjector = MembersInjectors.delegatingTo(baseQkActivityMembersInjector);

        // Entry for CheSynCourseStudyActivity: injection runs through the video layer, then the
        // base layer, ending in cheSynCourseStudyPresenterProvider.
        this.cheSynCourseStudyActivityMembersInjector =
                MembersInjectors.delegatingTo((MembersInjector) baseQkVideoActivityMembersInjector);

        this.cheSynCourseRecordPresenterProvider = CheSynCourseRecordPresenter_Factory.create(MembersInjectors.noOp());

        this.baseQkActivityMembersInjector3 =
                BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), cheSynCourseRecordPresenterProvider);

        // CheSynCourseRecordActivity has no video layer here; its entry injector points straight
        // at the base layer.
        this.cheSynCourseRecordActivityMembersInjector =
                MembersInjectors.delegatingTo((MembersInjector) baseQkActivityMembersInjector3);

        this.cheSynPoetryRecordPresenterProvider = CheSynPoetryRecordPresenter_Factory.create(MembersInjectors.noOp());

        this.baseQkActivityMembersInjector4 =
                BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), cheSynPoetryRecordPresenterProvider);

        this.baseQkVideoActivityMembersInjector2 = MembersInjectors.delegatingTo(baseQkActivityMembersInjector4);

        // Same three-step shape as course study, but bottoming out in the poetry record presenter
        // provider.
        this.cheSynPoetryRecordActivityMembersInjector =
                MembersInjectors.delegatingTo((MembersInjector) baseQkVideoActivityMembersInjector2);

        this.cheMyDubRecPresenterProvider = CheMyDubRecPresenter_Factory.create(MembersInjectors.noOp());

        this.baseQkActivityMembersInjector5 =
                BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), cheMyDubRecPresenterProvider);

        // CheRecordResultDataActivity reuses this same base injector further down, so it must stay
        // assigned before that step.
        this.cheRecordResultActivityMembersInjector =
                MembersInjectors.delegatingTo((MembersInjector) baseQkActivityMembersInjector5);

        this.moeStudyRankPresenterProvider = MoeStudyRankPresenter_Factory.create(MembersInjectors.noOp());

        this.baseQkActivityMembersInjector6 =
                BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), moeStudyRankPresenterProvider);

        // Study rank screen: base layer only, like the course record screen.
        this.moeStudyRankActivityMembersInjector =
                MembersInjectors.delegatingTo((MembersInjector) baseQkActivityMembersInjector6);

        this.cheSynBgVideoPresenterProvider = CheSynBgVideoPresenter_Factory.create(MembersInjectors.noOp());

        this.baseQkActivityMembersInjector7 =
                BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), cheSynBgVideoPresenterProvider);

        this.baseQkVideoActivityMembersInjector3 = MembersInjectors.delegatingTo(baseQkActivityMembersInjector7);

        // The background-video chain is built bottom-up: base, video,
        // ComBaseStudyPureVideoActivity, then the activity entry, each step needing the previous
        // field set.
        this.comBaseStudyPureVideoActivityMembersInjector =
                MembersInjectors.delegatingTo((MembersInjector) baseQkVideoActivityMembersInjector3);

        this.cheSynBgVideoActivityMembersInjector =
                MembersInjectors.delegatingTo((MembersInjector) comBaseStudyPureVideoActivityMembersInjector);

        // Runs after baseQkActivityMembersInjector5 is set, so both result activities inject from
        // the same CheMyDubRecPresenter provider.
        this.cheRecordResultDataActivityMembersInjector =
                MembersInjectors.delegatingTo((MembersInjector) baseQkActivityMembersInjector5);

        this.cheStudyPureVideoPresenterProvider = CheStudyPureVideoPresenter_Factory.create(MembersInjectors.noOp());

        this.baseQkActivityMembersInjector8 =
                BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), cheStudyPureVideoPresenterProvider);

        this.baseQkVideoActivityMembersInjector4 = MembersInjectors.delegatingTo(baseQkActivityMembersInjector8);

        this.comStudyKPointBaseActivityMembersInjector =
                MembersInjectors.delegatingTo((MembersInjector) baseQkVideoActivityMembersInjector4);

        // Pure-video chain mirrors the background-video one, with ComStudyKPointBaseActivity as
        // the third layer and provider 8 at the bottom.
        this.cheStudyPureVideoActivityMembersInjector =
                MembersInjectors.delegatingTo((MembersInjector) comStudyKPointBaseActivityMembersInjector);

        this.cheSynNewWordPresenterProvider = CheSynNewWordPresenter_Factory.create(MembersInjectors.noOp());

        this.baseQkActivityMembersInjector1 =
                BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), cheSynNewWordPresenterProvider);

        // The BaseQkRyActivity layer delegates straight to the base injector, with no video layer
        // in between.
        this.baseQkRyActivityMembersInjector = MembersInjectors.delegatingTo(baseQkActivityMembersInjector1);

        this.cheSynNewWordActivityMembersInjector =
                MembersInjectors.delegatingTo((MembersInjector) baseQkRyActivityMembersInjector);

        this.moeWordDetailPresenterProvider = MoeWordDetailPresenter_Factory.create(MembersInjectors.noOp());

        this.baseQkActivityMembersInjector2 =
                BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), moeWordDetailPresenterProvider);

        this.baseQkVideoActivityMembersInjector1 = MembersInjectors.delegatingTo(baseQkActivityMembersInjector2);

        // Word detail goes through the video layer like course study, ending in
        // moeWordDetailPresenterProvider.
        this.cheSynNewWordDetailActivityMembersInjector =
                MembersInjectors.delegatingTo((MembersInjector) baseQkVideoActivityMembersInjector1);
    }

    /**
     * Each inject overload only forwards to its entry injector; for this screen the trace is
     * entry, video layer, base layer, which takes a presenter from
     * cheSynCourseStudyPresenterProvider.
     */
    @Override
    public void inject(CheSynCourseStudyActivity activity) {
        cheSynCourseStudyActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CheSynNewWordActivity activity) {
        cheSynNewWordActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CheSynNewWordDetailActivity activity) {
        cheSynNewWordDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CheSynCourseRecordActivity activity) {
        cheSynCourseRecordActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CheSynPoetryRecordActivity activity) {
        cheSynPoetryRecordActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Both result screens end at the same base injector, so their presenters come from one
     * provider.
     */
    @Override
    public void inject(CheRecordResultActivity activity) {
        cheRecordResultActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MoeStudyRankActivity activity) {
        moeStudyRankActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CheSynBgVideoActivity activity) {
        cheSynBgVideoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CheRecordResultDataActivity activity) {
        cheRecordResultDataActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CheStudyPureVideoActivity activity) {
        cheStudyPureVideoActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Collects the ActivityModule that build requires; build can be called more than once on one
     * builder, each call making a new component.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private Builder() {
        }

        public MoeActivityComponent build() {
            // Fails fast when activityModule was never called, before any wiring runs.
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            return new DaggerMoeActivityComponent(this);
        }

        /**
         * Rejects null at once with NullPointerException; returns this so calls chain, as in
         * builder().activityModule(m).build().
         */
        public Builder activityModule(ActivityModule activityModule) {
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }
    }
}
