/*
 * Wires the dependencies of the push dialog activity. initialize builds a chain of providers and
 * member injectors once, and inject runs the final injector on each activity passed in. The chain
 * goes from a presenter factory to the base activity injector, which sets the presenter, and then
 * to the activity injector, which adds a SettingPrefHelper taken from the application component.
 * The builder must receive both an activity module and an application component before build,
 * though only the application component is read during initialization.
 */
package com.cyvitec.tiku.libpush.injector;

import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity_MembersInjector;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter_Factory;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.libpush.activity.GeTuiDialogActivity;
import com.cyvitec.tiku.libpush.activity.GeTuiDialogActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * This component injects the push message dialog activity: its plain presenter and the
 * SettingPrefHelper of the application component given to the builder.
 */
public final class DaggerPushActivityComponent implements PushActivityComponent {
  /**
   * A plain factory with no caching, so each request makes a new presenter.
   */
  private Provider<CommonePresenter> commonePresenterProvider;

  private MembersInjector<BaseQkActivity<CommonePresenter>> baseQkActivityMembersInjector;

  private Provider<SettingPrefHelper> getSettingPrefHelperProvider;

  private MembersInjector<GeTuiDialogActivity> geTuiDialogActivityMembersInjector;

  private DaggerPushActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // This presenter has no injected fields, so its factory gets only a no-op injector.
    this.commonePresenterProvider = CommonePresenter_Factory.create(MembersInjectors.noOp());

    // The base class's own parent injects nothing, hence the no-op injector; this injector sets
    // the presenter field from the provider above.
    this.baseQkActivityMembersInjector =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), commonePresenterProvider);

    // Each get() asks the application component again and keeps nothing.
    this.getSettingPrefHelperProvider =
        new Factory<SettingPrefHelper>() {
          // Captured when the provider is created, so it keeps the application component the
          // builder held at that moment.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SettingPrefHelper get() {
            SettingPrefHelper settingPrefHelper = applicationComponent.getSettingPrefHelper();
            // A null from the application component fails here at first use, not later inside the
            // activity.
            if (settingPrefHelper == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return settingPrefHelper;
          }
        };

    // Combines the base injector with the helper provider, so one injectMembers call fills both
    // the presenter and the helper.
    this.geTuiDialogActivityMembersInjector =
        GeTuiDialogActivity_MembersInjector.create(
            baseQkActivityMembersInjector, getSettingPrefHelperProvider);
  }

  @Override
  public void inject(GeTuiDialogActivity activity) {
    // Must be called on each activity instance; its injected fields stay unset until then.
    geTuiDialogActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both setters must have been called; otherwise build throws instead of producing a half-wired
     * component.
     */
    public PushActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPushActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null at once, with a message that names the missing argument.
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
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
