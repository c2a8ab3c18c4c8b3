/*
 * Adapts DialogFragmentModule.provideActivity to a Dagger Factory: each get() calls the module
 * again and throws NullPointerException rather than returning null.
 */
package com.garrora.qingke.sdkbas.bse.injector.moudle;

import android.app.Activity;

import dagger.internal.Factory;

public final class DialogFragmentModule_ProvideActivityFactory implements Factory<Activity> {
  private final DialogFragmentModule module;

  public DialogFragmentModule_ProvideActivityFactory(DialogFragmentModule module) {  
    this.module = module;
  }

  @Override
  public Activity get() {  
    Activity provided = module.provideActivity();
    // Caching is not done here but in the ScopedProvider that wraps this factory, so this check
    // runs only on that provider's first get.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Activity> create(DialogFragmentModule module) {  
    return new DialogFragmentModule_ProvideActivityFactory(module);
  }
}
