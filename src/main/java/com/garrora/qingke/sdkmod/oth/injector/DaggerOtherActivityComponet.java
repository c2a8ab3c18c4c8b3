/*
 * Builds the dependency injector for five finder activities and injects each one. The Builder must
 * be given a non-null ActivityModule before build, and the private constructor then runs
 * initialize once. initialize makes one presenter provider per presenter type and wraps each in a
 * BaseQkActivity members injector. Each activity-level injector delegates to that base injector,
 * in some cases through an intermediate BaseQkRyActivity injector. The inject overloads only pass
 * the activity to its prepared injector, so every activity receives the fields that
 * BaseQkActivity_MembersInjector sets, using a presenter from the matching provider.
 */
package com.garrora.qingke.sdkmod.oth.injector;

import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity_MembersInjector;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkRyActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.CommonePresenter;
import com.garrora.qingke.sdkbas.bse.base.presenter.CommonePresenter_Factory;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSearchGuideActivity;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSearchHistoryActivity;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSearchPicActivity;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSearchResultActivity;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSupportBookActivity;
import com.garrora.qingke.sdkmod.oth.ui.adapter.finder.OthSearchHistoryAdapter;
import com.garrora.qingke.sdkmod.oth.ui.adapter.finder.OthSearchResultAdapter;
import com.garrora.qingke.sdkmod.oth.ui.adapter.finder.OthSupportBookAdapter;
import com.garrora.qingke.sdkmod.oth.ui.presenter.finder.OthSearchHistoryPresenter;
import com.garrora.qingke.sdkmod.oth.ui.presenter.finder.OthSearchHistoryPresenter_Factory;
import com.garrora.qingke.sdkmod.oth.ui.presenter.finder.OthSearchPicPresenter;
import com.garrora.qingke.sdkmod.oth.ui.presenter.finder.OthSearchPicPresenter_Factory;
import com.garrora.qingke.sdkmod.oth.ui.presenter.finder.OthSearchResultPresenter;
import com.garrora.qingke.sdkmod.oth.ui.presenter.finder.OthSearchResultPresenter_Factory;
import com.garrora.qingke.sdkmod.oth.ui.presenter.finder.OthSupportBookPresenter;
import com.garrora.qingke.sdkmod.oth.ui.presenter.finder.OthSupportBookPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerOtherActivityComponet implements OtherActivityComponet {
  /**
   * Supplies CommonePresenter instances; it is created with a no-op members injector, so the
   * presenter gets no field injection of its own.
   */
  private Provider<CommonePresenter> commonePresenterProvider;

  /**
   * Base-class injector for activities whose presenter is CommonePresenter; OthSearchGuideActivity
   * is the only activity here that uses it.
   */
  private MembersInjector<BaseQkActivity<CommonePresenter>> baseQkActivityMembersInjector;

  private MembersInjector<OthSearchGuideActivity> othSearchGuideActivityMembersInjector;

  private Provider<OthSearchPicPresenter> othSearchPicPresenterProvider;

  /**
   * Base-class injector for the picture-search activity, fed by othSearchPicPresenterProvider.
   */
  private MembersInjector<BaseQkActivity<OthSearchPicPresenter>>
      baseQkActivityPicMembersInjector;

  private MembersInjector<OthSearchPicActivity> othSearchPicActivityMembersInjector;

  private Provider<OthSupportBookPresenter> othSupportBookPresenterProvider;

  private MembersInjector<BaseQkActivity<OthSupportBookPresenter>>
      baseQkActivitySupportBookMembersInjector;

  /**
   * Intermediate layer for the support-book list activity; it adds nothing of its own and forwards
   * to the BaseQkActivity injector.
   */
  private MembersInjector<BaseQkRyActivity<OthSupportBookPresenter, OthSupportBookAdapter>>
      baseQkRyActivitySupportBookMembersInjector;

  private MembersInjector<OthSupportBookActivity> othSupportBookActivityMembersInjector;

  private Provider<OthSearchResultPresenter> othSearchResultPresenterProvider;

  private MembersInjector<BaseQkActivity<OthSearchResultPresenter>>
      baseQkActivityResultMembersInjector;

  private MembersInjector<BaseQkRyActivity<OthSearchResultPresenter, OthSearchResultAdapter>>
      baseQkRyActivityResultMembersInjector;

  private MembersInjector<OthSearchResultActivity> othSearchResultActivityMembersInjector;

  private Provider<OthSearchHistoryPresenter> othSearchHistoryPresenterProvider;

  private MembersInjector<BaseQkActivity<OthSearchHistoryPresenter>>
      baseQkActivityHistoryMembersInjector;

  private MembersInjector<
          BaseQkRyActivity<OthSearchHistoryPresenter, OthSearchHistoryAdapter>>
      baseQkRyActivityHistoryMembersInjector;

  private MembersInjector<OthSearchHistoryActivity> othSearchHistoryActivityMembersInjector;

  /**
   * Reachable only through Builder.build, which has already checked the module.
   */
  private DaggerOtherActivityComponet(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters here: each provider must be assigned before the base injector that receives
    // it. create is given the field's current value, so reversing the two lines would pass null.
    this.commonePresenterProvider = CommonePresenter_Factory.create(MembersInjectors.<CommonePresenter>noOp());
    this.baseQkActivityMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), commonePresenterProvider);


    // The guide activity injects nothing beyond its base class, so its injector only forwards to
    // the CommonePresenter base injector.
    this.othSearchGuideActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector);
    this.othSearchPicPresenterProvider = OthSearchPicPresenter_Factory.create(MembersInjectors.<OthSearchPicPresenter>noOp());
    this.baseQkActivityPicMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), othSearchPicPresenterProvider);

    this.othSearchPicActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityPicMembersInjector);
    this.othSupportBookPresenterProvider = OthSupportBookPresenter_Factory.create(MembersInjectors.<OthSupportBookPresenter>noOp());
    this.baseQkActivitySupportBookMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), othSupportBookPresenterProvider);

    // Two-step chain: the activity injector calls the BaseQkRy injector, which calls the
    // BaseQkActivity injector, which sets the presenter from othSupportBookPresenterProvider.
    this.baseQkRyActivitySupportBookMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivitySupportBookMembersInjector);
    this.othSupportBookActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivitySupportBookMembersInjector);
    this.othSearchResultPresenterProvider = OthSearchResultPresenter_Factory.create(MembersInjectors.<OthSearchResultPresenter>noOp());
    this.baseQkActivityResultMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), othSearchResultPresenterProvider);

    this.baseQkRyActivityResultMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityResultMembersInjector);
    this.othSearchResultActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityResultMembersInjector);
    // The history chain uses the same three-level pattern as the support-book and result chains,
    // ending at othSearchHistoryPresenterProvider.
    this.othSearchHistoryPresenterProvider =
        OthSearchHistoryPresenter_Factory.create(
            MembersInjectors.<OthSearchHistoryPresenter>noOp());
    this.baseQkActivityHistoryMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), othSearchHistoryPresenterProvider);
    this.baseQkRyActivityHistoryMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityHistoryMembersInjector);
    this.othSearchHistoryActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityHistoryMembersInjector);
  }

  /**
   * Each overload picks its injector by the activity's static type; the activity's initInjector
   * calls it on a new component.
   */
  @Override
  public void inject(OthSearchGuideActivity activity) {
    othSearchGuideActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OthSearchPicActivity inject) {
    othSearchPicActivityMembersInjector.injectMembers(inject);
  }

  @Override
  public void inject(OthSupportBookActivity inject) {
    othSupportBookActivityMembersInjector.injectMembers(inject);
  }

  @Override
  public void inject(OthSearchResultActivity inject) {
    othSearchResultActivityMembersInjector.injectMembers(inject);
  }

  @Override
  public void inject(OthSearchHistoryActivity inject) {
    othSearchHistoryActivityMembersInjector.injectMembers(inject);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when activityModule was never set. A null argument is already
     * refused by the setter, so this check only catches a setter that was never called.
     */
    public OtherActivityComponet build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      return new DaggerOtherActivityComponet(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null as soon as it is passed, rather than deferring the failure to build.
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }
  }
}
