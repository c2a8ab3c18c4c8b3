/*
 * Provides an Activity taken from FragmentModule and cached for the component's life. The builder
 * requires both a FragmentModule and an ApplicationComponent before build succeeds.
 */
package com.cyvitec.tiku.core.injector.component;

import android.app.Activity;

import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule_ProvideActivityFactory;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<Activity> provideActivityProvider;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Chain fragmentModule and applicationComponent on the returned builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The first Activity obtained is kept for the life of this component.
    this.provideActivityProvider =
        ScopedProvider.create(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks both values, so a missing one fails here with IllegalStateException instead of during
     * use.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Setters reject null immediately, so build only has to catch values never set.
     */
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
