/*
 * Builds the injection chain for three activities, each paired with its own presenter. For each
 * activity, initialize creates a presenter provider, then a BaseQkActivity injector that fills the
 * presenter from that provider, then an activity-level injector that delegates to it. The inject
 * overloads just run the matching activity-level injector. The component can only be made through
 * Builder, which requires an ActivityModule before build.
 */
package com.garrora.qingke.sdkmod.qua.injector;

import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity_MembersInjector;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkmod.qua.ui.activity.QuaDinosaurExampleDetailsActivity;
import com.garrora.qingke.sdkmod.qua.ui.activity.QuaVegetableAudioPracticeActivity;
import com.garrora.qingke.sdkmod.qua.ui.activity.QuaVegetableVideoPractiseActivity;
import com.garrora.qingke.sdkmod.qua.ui.presenter.QuaDinosaurExampleDetailsPresenter;
import com.garrora.qingke.sdkmod.qua.ui.presenter.QuaDinosaurExampleDetailsPresenter_Factory;
import com.garrora.qingke.sdkmod.qua.ui.presenter.QuaVegetableAudioPracticePresenter;
import com.garrora.qingke.sdkmod.qua.ui.presenter.QuaVegetableAudioPracticePresenter_Factory;
import com.garrora.qingke.sdkmod.qua.ui.presenter.QuaVegetableVideoPractisePresenter;
import com.garrora.qingke.sdkmod.qua.ui.presenter.QuaVegetableVideoPractisePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Wires each activity to its presenter through BaseQkActivity's member injector.
 * The activity classes add no injected members of their own.
 */
public final class DaggerQuaActivityComponent implements QuaActivityComponent {
  /**
   * Each provider and injector pair below serves one activity; the suffixes 1 and 2 match the
   * audio and video practice presenters.
   */
  private Provider<QuaDinosaurExampleDetailsPresenter> quaDinosaurExampleDetailsPresenterProvider;

  private MembersInjector<BaseQkActivity<QuaDinosaurExampleDetailsPresenter>> baseQkActivityMembersInjector;

  private Provider<QuaVegetableAudioPracticePresenter> quaVegetableAudioPracticePresenterProvider;

  private MembersInjector<BaseQkActivity<QuaVegetableAudioPracticePresenter>> baseQkActivityMembersInjector1;

  private Provider<QuaVegetableVideoPractisePresenter> quaVegetableVideoPractisePresenterProvider;

  private MembersInjector<BaseQkActivity<QuaVegetableVideoPractisePresenter>> baseQkActivityMembersInjector2;

  /**
   * Activity-level injectors used by the inject methods; each one only delegates to the
   * BaseQkActivity injector of the same presenter type.
   */
  private MembersInjector<QuaDinosaurExampleDetailsActivity> quaDinosaurExampleDetailsActivityMembersInjector;

  private MembersInjector<QuaVegetableAudioPracticeActivity> quaVegetableAudioPracticeActivityMembersInjector;

  private MembersInjector<QuaVegetableVideoPractiseActivity> quaVegetableVideoPractiseActivityMembersInjector;

  private DaggerQuaActivityComponent(Builder builder) {
    // Every provider and injector is set here, so inject can be called as soon as build returns.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Presenters get no member injection of their own, hence the no-op injectors.
    this.quaDinosaurExampleDetailsPresenterProvider =
        QuaDinosaurExampleDetailsPresenter_Factory.create(MembersInjectors.<QuaDinosaurExampleDetailsPresenter>noOp());
    // Built after its provider because it takes that provider object; the same order is repeated
    // for the other two presenters.
    this.baseQkActivityMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), quaDinosaurExampleDetailsPresenterProvider);

    this.quaVegetableAudioPracticePresenterProvider =
        QuaVegetableAudioPracticePresenter_Factory.create(MembersInjectors.<QuaVegetableAudioPracticePresenter>noOp());
    this.baseQkActivityMembersInjector1 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), quaVegetableAudioPracticePresenterProvider);

    this.quaVegetableVideoPractisePresenterProvider =
        QuaVegetableVideoPractisePresenter_Factory.create(MembersInjectors.<QuaVegetableVideoPractisePresenter>noOp());
    this.baseQkActivityMembersInjector2 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), quaVegetableVideoPractisePresenterProvider);

    // delegatingTo reuses the BaseQkActivity injector for the subclass type, so injection sets
    // exactly what that injector sets.
    this.quaDinosaurExampleDetailsActivityMembersInjector =
        MembersInjectors.<QuaDinosaurExampleDetailsActivity>delegatingTo(baseQkActivityMembersInjector);
    this.quaVegetableAudioPracticeActivityMembersInjector =
        MembersInjectors.<QuaVegetableAudioPracticeActivity>delegatingTo(baseQkActivityMembersInjector1);
    this.quaVegetableVideoPractiseActivityMembersInjector =
        MembersInjectors.<QuaVegetableVideoPractiseActivity>delegatingTo(baseQkActivityMembersInjector2);
  }

  @Override
  public void inject(QuaDinosaurExampleDetailsActivity activity) {
    // Sets the activity's presenter from quaDinosaurExampleDetailsPresenterProvider.
    quaDinosaurExampleDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(QuaVegetableAudioPracticeActivity activity) {
    // Sets the activity's presenter from quaVegetableAudioPracticePresenterProvider.
    quaVegetableAudioPracticeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(QuaVegetableVideoPractiseActivity activity) {
    // Sets the activity's presenter from quaVegetableVideoPractisePresenterProvider.
    quaVegetableVideoPractiseActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    /**
     * Must be non-null by the time build is called.
     */
    private ActivityModule activityModule;

    private Builder() {}

    /**
     * Fails fast if activityModule was never set.
     */
    public QuaActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      return new DaggerQuaActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null at once with NullPointerException, so build's check only catches the case
      // where this setter was never called.
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      // Returns the builder for chaining, for example builder().activityModule(m).build().
      return this;
    }
  }
}

