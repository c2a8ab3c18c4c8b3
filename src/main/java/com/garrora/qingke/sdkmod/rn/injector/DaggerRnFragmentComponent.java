/*
 * Builds the injection component whose only target is RnAiVideoSliceFragment. initialize creates
 * the presenter provider once and wraps it in the base-fragment injector. The slice-fragment
 * injector then delegates to that base injector, so inject fills the members declared on
 * BaseQkFragment. A Builder must be given a non-null FragmentModule before build, and build is the
 * only way to reach the private constructor.
 */
package com.garrora.qingke.sdkmod.rn.injector;

import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment_MembersInjector;
import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.fragment.RnAiVideoSliceFragment;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiWrongVideoPresenter;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiWrongVideoPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Wires each fragment to its presenter through BaseQkFragment's member injector.
 * The fragment classes add no injected members of their own.
 */
public final class DaggerRnFragmentComponent implements RnFragmentComponent {
  private Provider<RnAiWrongVideoPresenter> rnAiWrongVideoPresenterProvider;

  private MembersInjector<BaseQkFragment<RnAiWrongVideoPresenter>> baseQkFragmentMembersInjector;

  private MembersInjector<RnAiVideoSliceFragment> rnAiVideoSliceFragmentMembersInjector;

  private DaggerRnFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Presenters get no member injection of their own, hence the no-op injectors.
    this.rnAiWrongVideoPresenterProvider =
        RnAiWrongVideoPresenter_Factory.create(MembersInjectors.<RnAiWrongVideoPresenter>noOp());
    // The base fragment's type argument is fixed to RnAiWrongVideoPresenter, so this injector only
    // fits fragments whose presenter is that type.
    this.baseQkFragmentMembersInjector =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), rnAiWrongVideoPresenterProvider);

    // This must run after the base injector is assigned, because delegatingTo captures the field's
    // current value; in the other order it would capture null.
    this.rnAiVideoSliceFragmentMembersInjector =
        MembersInjectors.<RnAiVideoSliceFragment>delegatingTo(baseQkFragmentMembersInjector);
  }

  @Override
  public void inject(RnAiVideoSliceFragment fragment) {
    rnAiVideoSliceFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private Builder() {}

    /**
     * Fails fast if fragmentModule was never set.
     */
    public RnFragmentComponent build() {
      // build refuses to create a component until the setter has been called at least once.
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      return new DaggerRnFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Null is rejected here, so the check in build only catches a builder whose setter was never
      // called.
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }
  }
}

