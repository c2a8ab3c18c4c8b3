/*
 * Sets up dependency injection for eleven question-module activities. A Builder takes an
 * application component and an activity module. The constructor then links providers and members
 * injectors once, and each inject method hands a given activity to its prepared injector. Retrofit
 * and a user-setting helper are read from the application component through anonymous factories
 * that reject null. API providers built on Retrofit feed presenter members injectors, then
 * presenter factories, then one BaseQkActivity injector per presenter type. Each activity's
 * injector delegates up its base-class chain to that BaseQkActivity injector.
 */
package com.cyvitec.tiku.question.injector;

import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.api.CommonServiceApi_Factory;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity_MembersInjector;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter_Factory;
import com.cyvitec.tiku.core.common.presenter.DownloadRnZipPresenter;
import com.cyvitec.tiku.core.common.presenter.DownloadRnZipPresenter_Factory;
import com.cyvitec.tiku.core.common.presenter.DownloadRnZipPresenter_MembersInjector;
import com.cyvitec.tiku.core.common.ui.DownloadRnZipActivity;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.question.api.SpecialSubApi;
import com.cyvitec.tiku.question.api.SpecialSubApi_Factory;
import com.cyvitec.tiku.question.ui.activity.active.StudyRecordActivity;
import com.cyvitec.tiku.question.ui.activity.active.StudyTaskHomeActivity;
import com.cyvitec.tiku.question.ui.activity.active.StudyTaskPreActivity;
import com.cyvitec.tiku.question.ui.activity.active.StudyTaskRouteActivity;
import com.cyvitec.tiku.question.ui.activity.base.BaseQuestionActivity;
import com.cyvitec.tiku.question.ui.activity.base.BaseQuestionRyActivity;
import com.cyvitec.tiku.question.ui.activity.klcard.KlCardsBookActivity;
import com.cyvitec.tiku.question.ui.activity.punch.SkuPunchEggActivity;
import com.cyvitec.tiku.question.ui.activity.punch.SkuPunchHistoryActivity;
import com.cyvitec.tiku.question.ui.activity.punch.SkuSpePunchActivity;
import com.cyvitec.tiku.question.ui.activity.ques.QueErrorListActivity;
import com.cyvitec.tiku.question.ui.activity.ques.QueErrorNodeActivity;
import com.cyvitec.tiku.question.ui.adapter.ErrorQueListAdapter;
import com.cyvitec.tiku.question.ui.adapter.KlCardsAdapter;
import com.cyvitec.tiku.question.ui.adapter.PunchHistoryAdapter;
import com.cyvitec.tiku.question.ui.adapter.StudyRecordAdapter;
import com.cyvitec.tiku.question.ui.presenter.KlCardsBookPresenter;
import com.cyvitec.tiku.question.ui.presenter.KlCardsBookPresenter_Factory;
import com.cyvitec.tiku.question.ui.presenter.KlCardsBookPresenter_MembersInjector;
import com.cyvitec.tiku.question.ui.presenter.PunchHistoryPresenter;
import com.cyvitec.tiku.question.ui.presenter.PunchHistoryPresenter_Factory;
import com.cyvitec.tiku.question.ui.presenter.PunchHistoryPresenter_MembersInjector;
import com.cyvitec.tiku.question.ui.presenter.QueErrorListPresenter;
import com.cyvitec.tiku.question.ui.presenter.QueErrorListPresenter_Factory;
import com.cyvitec.tiku.question.ui.presenter.QueErrorNodePresenter;
import com.cyvitec.tiku.question.ui.presenter.QueErrorNodePresenter_Factory;
import com.cyvitec.tiku.question.ui.presenter.SkuSpePunchPresenter;
import com.cyvitec.tiku.question.ui.presenter.SkuSpePunchPresenter_Factory;
import com.cyvitec.tiku.question.ui.presenter.SkuSpePunchPresenter_MembersInjector;
import com.cyvitec.tiku.question.ui.presenter.StudyRecordPresenter;
import com.cyvitec.tiku.question.ui.presenter.StudyRecordPresenter_Factory;
import com.cyvitec.tiku.question.ui.presenter.StudyRecordPresenter_MembersInjector;
import com.cyvitec.tiku.question.ui.presenter.StudyTaskHomePresenter;
import com.cyvitec.tiku.question.ui.presenter.StudyTaskHomePresenter_Factory;
import com.cyvitec.tiku.question.ui.presenter.StudyTaskHomePresenter_MembersInjector;
import com.cyvitec.tiku.question.ui.presenter.StudyTaskPrePresenter;
import com.cyvitec.tiku.question.ui.presenter.StudyTaskPrePresenter_Factory;
import com.cyvitec.tiku.question.ui.presenter.StudyTaskPrePresenter_MembersInjector;
import com.cyvitec.tiku.question.ui.presenter.StudyTaskRoutePresenter;
import com.cyvitec.tiku.question.ui.presenter.StudyTaskRoutePresenter_Factory;
import com.cyvitec.tiku.question.ui.presenter.StudyTaskRoutePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerQuestionActivityComponent implements QuestionActivityComponent {
  /**
   * Reads Retrofit from the application component on every get; both API providers below are built
   * on this one provider, so CommonServiceApi and SpecialSubApi draw from the same source.
   */
  private Provider<Retrofit> getRetrofitProvider;

  /**
   * Built on getRetrofitProvider and passed only to the DownloadRnZipPresenter members injector;
   * no other presenter in this component receives CommonServiceApi.
   */
  private Provider<CommonServiceApi> commonServiceApiProvider;

  /**
   * Injects CommonServiceApi into a DownloadRnZipPresenter; the presenter factory below is built
   * on it, so presenters from that factory go through this injector.
   */
  private MembersInjector<DownloadRnZipPresenter> downloadRnZipPresenterMembersInjector;

  private Provider<DownloadRnZipPresenter> downloadRnZipPresenterProvider;

  /**
   * Gives BaseQkActivity the DownloadRnZipPresenter provider; the fields with numbered suffixes
   * below hold the same injector type for other presenter type arguments.
   */
  private MembersInjector<BaseQkActivity<DownloadRnZipPresenter>>
      baseQkActivityMembersInjector;

  private MembersInjector<DownloadRnZipActivity> downloadRnZipActivityMembersInjector;

  /**
   * QueErrorNodePresenter's factory is given a no-op members injector, so no API provider is wired
   * into this presenter here, unlike the punch and study presenters.
   */
  private Provider<QueErrorNodePresenter> queErrorNodePresenterProvider;

  private MembersInjector<BaseQkActivity<QueErrorNodePresenter>>
      baseQkActivityMembersInjector1;

  private MembersInjector<BaseQkComActivity<QueErrorNodePresenter>>
      baseQkComActivityMembersInjector;

  private MembersInjector<QueErrorNodeActivity> queErrorNodeActivityMembersInjector;

  /**
   * Like the error-node presenter, QueErrorListPresenter's factory gets a no-op members injector
   * and receives no API provider from this component.
   */
  private Provider<QueErrorListPresenter> queErrorListPresenterProvider;

  private MembersInjector<BaseQkActivity<QueErrorListPresenter>>
      baseQkActivityMembersInjector2;

  private MembersInjector<BaseQkRyActivity<QueErrorListPresenter, ErrorQueListAdapter>>
      baseQkRyActivityMembersInjector;

  private MembersInjector<QueErrorListActivity> queErrorListActivityMembersInjector;

  /**
   * Built on getRetrofitProvider and shared by seven presenter members injectors: SkuSpePunch,
   * PunchHistory, KlCardsBook, StudyRecord, StudyTaskRoute, StudyTaskHome and StudyTaskPre.
   */
  private Provider<SpecialSubApi> specialSubApiProvider;

  private MembersInjector<SkuSpePunchPresenter> skuSpePunchPresenterMembersInjector;

  private Provider<SkuSpePunchPresenter> skuSpePunchPresenterProvider;

  private MembersInjector<BaseQkActivity<SkuSpePunchPresenter>>
      baseQkActivityMembersInjector3;

  private MembersInjector<BaseQuestionActivity<SkuSpePunchPresenter>>
      baseQuestionActivityMembersInjector;

  private MembersInjector<SkuSpePunchActivity> skuSpePunchActivityMembersInjector;

  private MembersInjector<PunchHistoryPresenter> punchHistoryPresenterMembersInjector;

  private Provider<PunchHistoryPresenter> punchHistoryPresenterProvider;

  private MembersInjector<BaseQkActivity<PunchHistoryPresenter>>
      baseQkActivityMembersInjector4;

  private MembersInjector<BaseQkRyActivity<PunchHistoryPresenter, PunchHistoryAdapter>>
      baseQkRyActivityMembersInjector1;

  private MembersInjector<BaseQuestionRyActivity<PunchHistoryPresenter, PunchHistoryAdapter>>
      baseQuestionRyActivityMembersInjector;

  private MembersInjector<SkuPunchHistoryActivity> skuPunchHistoryActivityMembersInjector;

  /**
   * Second value taken from the application component; KlCardsBookPresenter is the only presenter
   * here that receives it.
   */
  private Provider<RecCacheUserSettingHelper> getRecCacheUserSettingHelperProvider;

  private MembersInjector<KlCardsBookPresenter> klCardsBookPresenterMembersInjector;

  private Provider<KlCardsBookPresenter> klCardsBookPresenterProvider;

  private MembersInjector<BaseQkActivity<KlCardsBookPresenter>>
      baseQkActivityMembersInjector5;

  private MembersInjector<BaseQkRyActivity<KlCardsBookPresenter, KlCardsAdapter>>
      baseQkRyActivityMembersInjector2;

  private MembersInjector<BaseQuestionRyActivity<KlCardsBookPresenter, KlCardsAdapter>>
      baseQuestionRyActivityMembersInjector1;

  private MembersInjector<KlCardsBookActivity> klCardsBookActivityMembersInjector;

  private MembersInjector<StudyRecordPresenter> studyRecordPresenterMembersInjector;

  private Provider<StudyRecordPresenter> studyRecordPresenterProvider;

  private MembersInjector<BaseQkActivity<StudyRecordPresenter>>
      baseQkActivityMembersInjector6;

  private MembersInjector<BaseQkRyActivity<StudyRecordPresenter, StudyRecordAdapter>>
      baseQkRyActivityMembersInjector3;

  private MembersInjector<BaseQuestionRyActivity<StudyRecordPresenter, StudyRecordAdapter>>
      baseQuestionRyActivityMembersInjector2;

  private MembersInjector<StudyRecordActivity> studyRecordActivityMembersInjector;

  private MembersInjector<StudyTaskRoutePresenter> studyTaskRoutePresenterMembersInjector;

  private Provider<StudyTaskRoutePresenter> studyTaskRoutePresenterProvider;

  private MembersInjector<BaseQkActivity<StudyTaskRoutePresenter>>
      baseQkActivityMembersInjector7;

  private MembersInjector<BaseQuestionActivity<StudyTaskRoutePresenter>>
      baseQuestionActivityMembersInjector1;

  private MembersInjector<StudyTaskRouteActivity> studyTaskRouteActivityMembersInjector;

  private MembersInjector<StudyTaskHomePresenter> studyTaskHomePresenterMembersInjector;

  private Provider<StudyTaskHomePresenter> studyTaskHomePresenterProvider;

  private MembersInjector<BaseQkActivity<StudyTaskHomePresenter>>
      baseQkActivityMembersInjector8;

  private MembersInjector<BaseQuestionActivity<StudyTaskHomePresenter>>
      baseQuestionActivityMembersInjector2;

  private MembersInjector<StudyTaskHomeActivity> studyTaskHomeActivityMembersInjector;

  private MembersInjector<StudyTaskPrePresenter> studyTaskPrePresenterMembersInjector;

  private Provider<StudyTaskPrePresenter> studyTaskPrePresenterProvider;

  private MembersInjector<BaseQkActivity<StudyTaskPrePresenter>>
      baseQkActivityMembersInjector9;

  private MembersInjector<BaseQuestionActivity<StudyTaskPrePresenter>>
      baseQuestionActivityMembersInjector3;

  private MembersInjector<StudyTaskPreActivity> studyTaskPreActivityMembersInjector;

  /**
   * CommonePresenter's factory also gets a no-op members injector; SkuPunchEggActivity is the only
   * activity wired to this presenter.
   */
  private Provider<CommonePresenter> commonePresenterProvider;

  private MembersInjector<BaseQkActivity<CommonePresenter>>
      baseQkActivityMembersInjector10;

  private MembersInjector<BaseQuestionActivity<CommonePresenter>>
      baseQuestionActivityMembersInjector4;

  private MembersInjector<SkuPunchEggActivity> skuPunchEggActivityMembersInjector;

  /**
   * Private so that instances come only through Builder.build, which has already checked that both
   * builder parts are set before initialize reads them.
   */
  private DaggerQuestionActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each assignment reads fields set by earlier lines. A provider moved below its
   * first use would be passed while still null. For example, moving the specialSubApiProvider
   * assignment below the SkuSpePunch members injector would hand that injector a null provider.
   */
  private void initialize(final Builder builder) {
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // Captures the component once when initialize runs; later changes to the builder do not
          // reach this factory.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Retrofit get() {
            Retrofit retrofit = applicationComponent.getRetrofit();
            // A null return becomes an immediate NullPointerException here. Without it, a null
            // Retrofit would be passed silently into the API factories.
            if (retrofit == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return retrofit;
          }
        };
    // Wraps the Retrofit provider; the API instance is built from whatever getRetrofitProvider
    // returns when asked.
    this.commonServiceApiProvider = CommonServiceApi_Factory.create(getRetrofitProvider);
    // The no-op first argument means nothing from a superclass is injected into the presenter
    // before its own CommonServiceApi member.
    this.downloadRnZipPresenterMembersInjector =
        DownloadRnZipPresenter_MembersInjector.create(
            MembersInjectors.noOp(), commonServiceApiProvider);
    // The factory takes the members injector, so presenters it produces are handed to that
    // injector for their API member.
    this.downloadRnZipPresenterProvider =
        DownloadRnZipPresenter_Factory.create(downloadRnZipPresenterMembersInjector);
    this.baseQkActivityMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), downloadRnZipPresenterProvider);
    // DownloadRnZipActivity adds no injected members of its own; delegating makes its injection
    // just the BaseQkActivity step with the DownloadRnZip presenter provider.
    this.downloadRnZipActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector);
    this.queErrorNodePresenterProvider =
        QueErrorNodePresenter_Factory.create(MembersInjectors.<QueErrorNodePresenter>noOp());
    this.baseQkActivityMembersInjector1 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), queErrorNodePresenterProvider);
    // Two-level chain: QueErrorNodeActivity delegates to BaseQkComActivity, which delegates to
    // BaseQkActivity. Only the last link holds a provider.
    this.baseQkComActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector1);
    this.queErrorNodeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector);
    this.queErrorListPresenterProvider =
        QueErrorListPresenter_Factory.create(MembersInjectors.<QueErrorListPresenter>noOp());
    this.baseQkActivityMembersInjector2 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), queErrorListPresenterProvider);
    // The list activity goes through BaseQkRyActivity, typed with ErrorQueListAdapter, before
    // reaching the BaseQkActivity injector for QueErrorListPresenter.
    this.baseQkRyActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector2);
    this.queErrorListActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector);
    this.specialSubApiProvider = SpecialSubApi_Factory.create(getRetrofitProvider);
    // First of seven presenter members injectors built on the shared SpecialSubApi provider.
    this.skuSpePunchPresenterMembersInjector =
        SkuSpePunchPresenter_MembersInjector.create(
            MembersInjectors.noOp(), specialSubApiProvider);
    this.skuSpePunchPresenterProvider =
        SkuSpePunchPresenter_Factory.create(skuSpePunchPresenterMembersInjector);
    this.baseQkActivityMembersInjector3 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), skuSpePunchPresenterProvider);
    // BaseQuestionActivity adds no provider of its own here; it only forwards to the
    // BaseQkActivity injector for SkuSpePunchPresenter.
    this.baseQuestionActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector3);
    this.skuSpePunchActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQuestionActivityMembersInjector);
    this.punchHistoryPresenterMembersInjector =
        PunchHistoryPresenter_MembersInjector.create(
            MembersInjectors.noOp(), specialSubApiProvider);
    this.punchHistoryPresenterProvider =
        PunchHistoryPresenter_Factory.create(punchHistoryPresenterMembersInjector);
    this.baseQkActivityMembersInjector4 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), punchHistoryPresenterProvider);
    // Three-level chain. Example for inject(SkuPunchHistoryActivity):
    // skuPunchHistoryActivityMembersInjector forwards to baseQuestionRyActivityMembersInjector,
    // then to baseQkRyActivityMembersInjector1, then to baseQkActivityMembersInjector4. That
    // injector holds punchHistoryPresenterProvider, whose members injector holds
    // specialSubApiProvider, which is built on getRetrofitProvider.
    this.baseQkRyActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector4);
    this.baseQuestionRyActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector1);
    this.skuPunchHistoryActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQuestionRyActivityMembersInjector);
    // Same guarded pattern as the Retrofit factory: the component is captured once, and a null
    // result throws instead of reaching the presenter.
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
    // Arguments are passed in the order the KlCardsBookPresenter injector's create method declares
    // them: first the SpecialSubApi provider, then the setting-helper provider. Swapping them
    // would not compile, since the provider types differ.
    this.klCardsBookPresenterMembersInjector =
        KlCardsBookPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            specialSubApiProvider,
            getRecCacheUserSettingHelperProvider);
    // Wraps the two-provider members injector, so KlCardsBook presenters from this factory go
    // through it for both the API and the setting helper.
    this.klCardsBookPresenterProvider =
        KlCardsBookPresenter_Factory.create(klCardsBookPresenterMembersInjector);
    this.baseQkActivityMembersInjector5 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), klCardsBookPresenterProvider);
    this.baseQkRyActivityMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector5);
    this.baseQuestionRyActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector2);
    this.klCardsBookActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQuestionRyActivityMembersInjector1);
    // StudyRecordPresenter follows the same pattern as PunchHistoryPresenter: a members injector
    // with SpecialSubApi, then a factory built on it.
    this.studyRecordPresenterMembersInjector =
        StudyRecordPresenter_MembersInjector.create(
            MembersInjectors.noOp(), specialSubApiProvider);
    this.studyRecordPresenterProvider =
        StudyRecordPresenter_Factory.create(studyRecordPresenterMembersInjector);
    this.baseQkActivityMembersInjector6 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), studyRecordPresenterProvider);
    // StudyRecordActivity also uses the three-level recycler chain, typed with StudyRecordAdapter.
    this.baseQkRyActivityMembersInjector3 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector6);
    this.baseQuestionRyActivityMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector3);
    this.studyRecordActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQuestionRyActivityMembersInjector2);
    // The three study-task presenters that follow are each wired the same way: a SpecialSubApi
    // members injector, a factory, then a two-level activity chain.
    this.studyTaskRoutePresenterMembersInjector =
        StudyTaskRoutePresenter_MembersInjector.create(
            MembersInjectors.noOp(), specialSubApiProvider);
    this.studyTaskRoutePresenterProvider =
        StudyTaskRoutePresenter_Factory.create(studyTaskRoutePresenterMembersInjector);
    this.baseQkActivityMembersInjector7 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), studyTaskRoutePresenterProvider);
    // BaseQuestionActivity forwards to the BaseQkActivity injector for the route presenter;
    // StudyTaskRouteActivity then forwards to this.
    this.baseQuestionActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector7);
    this.studyTaskRouteActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQuestionActivityMembersInjector1);
    this.studyTaskHomePresenterMembersInjector =
        StudyTaskHomePresenter_MembersInjector.create(
            MembersInjectors.noOp(), specialSubApiProvider);
    this.studyTaskHomePresenterProvider =
        StudyTaskHomePresenter_Factory.create(studyTaskHomePresenterMembersInjector);
    this.baseQkActivityMembersInjector8 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), studyTaskHomePresenterProvider);
    this.baseQuestionActivityMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector8);
    // StudyTaskHomeActivity reaches its presenter provider through BaseQuestionActivity in the
    // same way as the route activity.
    this.studyTaskHomeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQuestionActivityMembersInjector2);
    this.studyTaskPrePresenterMembersInjector =
        StudyTaskPrePresenter_MembersInjector.create(
            MembersInjectors.noOp(), specialSubApiProvider);
    this.studyTaskPrePresenterProvider =
        StudyTaskPrePresenter_Factory.create(studyTaskPrePresenterMembersInjector);
    this.baseQkActivityMembersInjector9 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), studyTaskPrePresenterProvider);
    this.baseQuestionActivityMembersInjector3 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector9);
    this.studyTaskPreActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQuestionActivityMembersInjector3);
    // The explicit type argument on noOp fixes the injector type for the CommonePresenter factory.
    this.commonePresenterProvider =
        CommonePresenter_Factory.create(MembersInjectors.<CommonePresenter>noOp());
    this.baseQkActivityMembersInjector10 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), commonePresenterProvider);
    this.baseQuestionActivityMembersInjector4 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector10);
    // SkuPunchEggActivity is the only activity in this component whose chain ends at the
    // CommonePresenter provider.
    this.skuPunchEggActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQuestionActivityMembersInjector4);
  }

  /**
   * Hands the activity to its delegating chain, which ends in the BaseQkActivity injector built on
   * the DownloadRnZipPresenter provider; the chain is created once in initialize and reused on
   * every call.
   */
  @Override
  public void inject(DownloadRnZipActivity activity) {
    downloadRnZipActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Runs the two-level chain through BaseQkComActivity down to the QueErrorNodePresenter provider.
   */
  @Override
  public void inject(QueErrorNodeActivity activity) {
    queErrorNodeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Runs the chain through BaseQkRyActivity down to the QueErrorListPresenter provider.
   */
  @Override
  public void inject(QueErrorListActivity activity) {
    queErrorListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Runs the chain through BaseQuestionActivity to the SkuSpePunchPresenter provider, whose
   * presenters receive SpecialSubApi.
   */
  @Override
  public void inject(SkuSpePunchActivity activity) {
    skuSpePunchActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Runs the three-level recycler chain that ends at the PunchHistoryPresenter provider.
   */
  @Override
  public void inject(SkuPunchHistoryActivity activity) {
    skuPunchHistoryActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Runs the three-level chain ending at the KlCardsBookPresenter provider. Along this path both
   * application-component factories are reached, so a null Retrofit or setting helper throws.
   */
  @Override
  public void inject(KlCardsBookActivity activity) {
    klCardsBookActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Runs the three-level chain ending at the StudyRecordPresenter provider.
   */
  @Override
  public void inject(StudyRecordActivity activity) {
    studyRecordActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Runs the two-level chain ending at the StudyTaskRoutePresenter provider.
   */
  @Override
  public void inject(StudyTaskRouteActivity activity) {
    studyTaskRouteActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Runs the two-level chain ending at the StudyTaskHomePresenter provider.
   */
  @Override
  public void inject(StudyTaskHomeActivity activity) {
    studyTaskHomeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Runs the two-level chain ending at the StudyTaskPrePresenter provider.
   */
  @Override
  public void inject(StudyTaskPreActivity activity) {
    studyTaskPreActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Runs the two-level chain ending at the CommonePresenter provider.
   */
  @Override
  public void inject(SkuPunchEggActivity activity) {
    skuPunchEggActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects both parts before the component exists; the constructor reads applicationComponent
   * from it during initialize.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both parts must be set before build, or it throws IllegalStateException naming the missing
     * one. The activity module is checked first, so with neither set the message names
     * activityModule.
     */
    public QuestionActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerQuestionActivityComponent(this);
    }

    /**
     * Rejects null at the call, so the error names the argument rather than surfacing later in
     * build; calling again replaces the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Same null rejection; the stored component is the one every anonymous factory in initialize
     * captures.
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
