/*
 * Implements DialogFragmentComponent by wrapping the module's activity factory in a
 * ScopedProvider. The Activity is fetched from the DialogFragmentModule on the first getActivity
 * call, and that same instance is returned on every later call. A component can only be made
 * through Builder, and Builder refuses to build without the module.
 */
package com.garrora.qingke.sdkbas.bse.injector.component;

import android.app.Activity;

import com.garrora.qingke.sdkbas.bse.injector.moudle.DialogFragmentModule;
import com.garrora.qingke.sdkbas.bse.injector.moudle.DialogFragmentModule_ProvideActivityFactory;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerDialogFragmentComponent implements DialogFragmentComponent {
  /**
   * Set once in initialize; after the first get it holds the cached Activity for the life of this
   * component.
   */
  private Provider<Activity> provideActivityProvider;

  private DaggerDialogFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideActivityProvider = ScopedProvider.create(DialogFragmentModule_ProvideActivityFactory.create(builder.dialogFragmentModule));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  public static final class Builder {
    private DialogFragmentModule dialogFragmentModule;

    private Builder() {}

    public DialogFragmentComponent build() {
      // No default module is created here because DialogFragmentModule has no no-argument
      // constructor, so build fails until dialogFragmentModule has been called.
      if (dialogFragmentModule == null) {
        throw new IllegalStateException("dialogFragmentModule must be set");
      }
      return new DaggerDialogFragmentComponent(this);
    }

    public Builder dialogFragmentModule(DialogFragmentModule dialogFragmentModule) {
      if (dialogFragmentModule == null) {
        throw new NullPointerException("dialogFragmentModule");
      }
      this.dialogFragmentModule = dialogFragmentModule;
      return this;
    }
  }
}
