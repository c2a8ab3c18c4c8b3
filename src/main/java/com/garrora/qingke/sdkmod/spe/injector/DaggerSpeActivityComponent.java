/*
 * Builds the injector for three screens, each paired with its own presenter: read-state with
 * EngBookReadStatePresenter, word-card with EngWordCardPresenter and read-follow with
 * EngBookReadFollowPresenter. initialize makes a presenter provider from each factory and hands it
 * to a BaseQkActivity members injector for that presenter type, and each activity injector
 * delegates to that one. The inject overloads then run the matching chain on the given activity.
 * Instances come only through the Builder, which insists on an ActivityModule before build.
 */
package com.garrora.qingke.sdkmod.spe.injector;

import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity_MembersInjector;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkmod.spe.ui.activity.SpeBookReadFollowActivity;
import com.garrora.qingke.sdkmod.spe.ui.activity.SpeBookReadStateActivity;
import com.garrora.qingke.sdkmod.spe.ui.activity.SpeWordCardActivity;
import com.garrora.qingke.sdkmod.spe.ui.presenter.EngBookReadFollowPresenter;
import com.garrora.qingke.sdkmod.spe.ui.presenter.EngBookReadFollowPresenter_Factory;
import com.garrora.qingke.sdkmod.spe.ui.presenter.EngBookReadStatePresenter;
import com.garrora.qingke.sdkmod.spe.ui.presenter.EngBookReadStatePresenter_Factory;
import com.garrora.qingke.sdkmod.spe.ui.presenter.EngWordCardPresenter;
import com.garrora.qingke.sdkmod.spe.ui.presenter.EngWordCardPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerSpeActivityComponent implements SpeActivityComponent {
  /**
   * The three BaseQkActivity injectors differ only in presenter type; the numeric suffixes just
   * keep their field names apart.
   */
  private MembersInjector<BaseQkActivity<EngBookReadStatePresenter>>
      baseQkActivityMembersInjector;

  private MembersInjector<SpeBookReadStateActivity> speBookReadStateActivityMembersInjector;

  private Provider<EngBookReadStatePresenter> engBookReadStatePresenterProvider;

  private MembersInjector<BaseQkActivity<EngWordCardPresenter>>
      baseQkActivityMembersInjector1;

  private MembersInjector<SpeWordCardActivity> speWordCardActivityMembersInjector;

  private Provider<EngWordCardPresenter> engWordCardPresenterProvider;

  private MembersInjector<BaseQkActivity<EngBookReadFollowPresenter>>
      baseQkActivityMembersInjector2;

  private MembersInjector<SpeBookReadFollowActivity>
      speBookReadFollowActivityMembersInjector;

  private Provider<EngBookReadFollowPresenter> engBookReadFollowPresenterProvider;

  /**
   * Private so instances come only from Builder.build, which checks the module first.
   */
  private DaggerSpeActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each presenter factory gets a no-op members injector, so nothing is injected into a
    // presenter after it is made.
    this.engBookReadStatePresenterProvider =
        EngBookReadStatePresenter_Factory.create(MembersInjectors.<EngBookReadStatePresenter>noOp());

    // Must run after the provider above is assigned, since that provider is passed in here and
    // would otherwise be null.
    this.baseQkActivityMembersInjector =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), engBookReadStatePresenterProvider);

    // delegatingTo reuses the base-class injector, so injecting SpeBookReadStateActivity runs only
    // what BaseQkActivity_MembersInjector does.
    this.speBookReadStateActivityMembersInjector =
        MembersInjectors.<SpeBookReadStateActivity>delegatingTo(baseQkActivityMembersInjector);

    // Same three steps for the word-card screen, in the same order for the same reason.
    this.engWordCardPresenterProvider =
        EngWordCardPresenter_Factory.create(MembersInjectors.<EngWordCardPresenter>noOp());

    this.baseQkActivityMembersInjector1 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), engWordCardPresenterProvider);

    this.speWordCardActivityMembersInjector =
        MembersInjectors.<SpeWordCardActivity>delegatingTo(baseQkActivityMembersInjector1);

    // Same three steps again for the read-follow screen.
    this.engBookReadFollowPresenterProvider =
        EngBookReadFollowPresenter_Factory.create(MembersInjectors.<EngBookReadFollowPresenter>noOp());

    this.baseQkActivityMembersInjector2 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), engBookReadFollowPresenterProvider);

    this.speBookReadFollowActivityMembersInjector =
        MembersInjectors.<SpeBookReadFollowActivity>delegatingTo(baseQkActivityMembersInjector2);
  }

  /**
   * Each overload picks its activity's injector by the argument's static type, so callers must
   * pass the concrete activity type.
   */
  @Override
  public void inject(SpeBookReadStateActivity activity) {
    speBookReadStateActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SpeWordCardActivity activity) {
    speWordCardActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SpeBookReadFollowActivity activity) {
    speBookReadFollowActivityMembersInjector.injectMembers(activity);
  }

  /**
   * build throws IllegalStateException if activityModule was never set, and the setter throws
   * NullPointerException on null, so every built component had a module supplied.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private Builder() {}

    public SpeActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      return new DaggerSpeActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }
  }
}
