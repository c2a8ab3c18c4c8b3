/*
 * Wires the presenters for six question fragments and exposes them through the
 * QuestionFragmentComponent inject methods. A caller gets a Builder, must supply a FragmentModule
 * and calls build. The private constructor then creates every provider and injector once, in
 * initialize. Each inject call hands the fragment to a stored MembersInjector. That injector
 * delegates to a BaseQkFragment injector tied to one presenter provider. Four presenter chains
 * exist: the example fragment, the formal fragment and the English target page each get their own,
 * and the remaining three fragments share the EmptyPresenter chain.
 */
package com.garrora.qingke.sdkmod.nat.inject;

import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment_MembersInjector;
import com.garrora.qingke.sdkbas.bse.base.presenter.CommonePresenter;
import com.garrora.qingke.sdkbas.bse.base.presenter.CommonePresenter_Factory;
import com.garrora.qingke.sdkbas.bse.base.presenter.empty.EmptyPresenter;
import com.garrora.qingke.sdkbas.bse.base.presenter.empty.EmptyPresenter_Factory;
import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge.NatCheckOutExpPresenter;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge.NatCheckOutExpPresenter_Factory;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge.NatCheckOutFormalFragPresenter;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge.NatCheckOutFormalFragPresenter_Factory;
import com.garrora.qingke.sdkmod.nat.ui.fragment.check.NatPreChallengeFragment;
import com.garrora.qingke.sdkmod.nat.ui.fragment.engpra.NatEngTargetPageFragment;
import com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra.NatChallengeResultFragment;
import com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra.NatCharmCommonRewardFragment;
import com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra.NatCheckPointExampleFragment;
import com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra.NatCheckPointFormalFragment;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerQuestionFragmentComponent implements QuestionFragmentComponent {

  /**
   * Presenter factory for the example fragment; it must exist before
   * baseQkFragmentMembersInjector, which takes it as an argument.
   */
  private Provider<NatCheckOutExpPresenter> natCheckOutExpPresenterProvider;

  private MembersInjector<BaseQkFragment<NatCheckOutExpPresenter>> baseQkFragmentMembersInjector;

  /**
   * Delegates to baseQkFragmentMembersInjector, so injecting the example fragment does exactly
   * what the BaseQkFragment injector does with the NatCheckOutExpPresenter provider.
   */
  private MembersInjector<NatCheckPointExampleFragment> natCheckPointExampleFragmentMembersInjector;

  private Provider<NatCheckOutFormalFragPresenter> natCheckOutFormalFragPresenterProvider;

  private MembersInjector<BaseQkFragment<NatCheckOutFormalFragPresenter>> baseQkFragmentMembersInjector1;

  private MembersInjector<NatCheckPointFormalFragment>
      natCheckPointFormalFragmentMembersInjector;

  private Provider<CommonePresenter> commonePresenterProvider;

  private MembersInjector<BaseQkFragment<CommonePresenter>> baseQkFragmentMembersInjector2;

  private MembersInjector<NatEngTargetPageFragment> natEngTargetPageFragmentMembersInjector;

  private Provider<EmptyPresenter> emptyPresenterProvider;

  /**
   * Shared by the three fragment injectors assigned last in initialize, so all of them receive
   * their presenter from emptyPresenterProvider.
   */
  private MembersInjector<BaseQkFragment<EmptyPresenter>> baseQkFragmentMembersInjector3;

  private MembersInjector<NatCharmCommonRewardFragment>
      natCharmCommonRewardFragmentMembersInjector;

  private MembersInjector<NatPreChallengeFragment> natPreChallengeFragmentMembersInjector;

  private MembersInjector<NatChallengeResultFragment>
      natChallengeResultFragmentMembersInjector;

  /**
   * Private, so instances come only through Builder.build, after the module check has passed.
   */
  private DaggerQuestionFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before the BaseQkFragment injector that receives it,
   * and each BaseQkFragment injector before the fragment injectors delegating to it; reversing a
   * pair would pass a still-null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The factory receives a no-op members injector, so nothing beyond construction is applied to
    // the presenter through that injector.
    this.natCheckOutExpPresenterProvider =
        NatCheckOutExpPresenter_Factory.create(MembersInjectors.<NatCheckOutExpPresenter>noOp());

    this.baseQkFragmentMembersInjector =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), natCheckOutExpPresenterProvider);

    this.natCheckPointExampleFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector);

    this.natCheckOutFormalFragPresenterProvider =
        NatCheckOutFormalFragPresenter_Factory.create(
            MembersInjectors.<NatCheckOutFormalFragPresenter>noOp());

    this.baseQkFragmentMembersInjector1 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            natCheckOutFormalFragPresenterProvider);

    // The formal fragment uses its own chain with NatCheckOutFormalFragPresenter rather than the
    // example fragment's presenter type.
    this.natCheckPointFormalFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector1);

    this.commonePresenterProvider =
        CommonePresenter_Factory.create(MembersInjectors.<CommonePresenter>noOp());

    this.baseQkFragmentMembersInjector2 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), commonePresenterProvider);

    this.natEngTargetPageFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector2);

    this.emptyPresenterProvider =
        EmptyPresenter_Factory.create(MembersInjectors.<EmptyPresenter>noOp());

    this.baseQkFragmentMembersInjector3 =
        BaseQkFragment_MembersInjector.create(
            MembersInjectors.noOp(), emptyPresenterProvider);

    this.natCharmCommonRewardFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector3);

    // Reuses baseQkFragmentMembersInjector3, so the pre-challenge fragment gets the same
    // EmptyPresenter wiring as the reward fragment.
    this.natPreChallengeFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector3);

    this.natChallengeResultFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector3);
  }

  /**
   * Each inject method forwards to its matching fragment injector; the fragment is filled in place
   * and nothing is returned.
   */
  @Override
  public void inject(NatCheckPointExampleFragment natCheckPointExampleFragment) {
    natCheckPointExampleFragmentMembersInjector.injectMembers(natCheckPointExampleFragment);
  }

  @Override
  public void inject(NatCheckPointFormalFragment natCheckPointFormalFragment) {
    natCheckPointFormalFragmentMembersInjector.injectMembers(natCheckPointFormalFragment);
  }

  @Override
  public void inject(NatEngTargetPageFragment natEngTargetPageFragment) {
    natEngTargetPageFragmentMembersInjector.injectMembers(natEngTargetPageFragment);
  }

  @Override
  public void inject(NatCharmCommonRewardFragment natCharmCommonRewardFragment) {
    natCharmCommonRewardFragmentMembersInjector.injectMembers(natCharmCommonRewardFragment);
  }

  @Override
  public void inject(NatPreChallengeFragment natPreChallengeFragment) {
    natPreChallengeFragmentMembersInjector.injectMembers(natPreChallengeFragment);
  }

  @Override
  public void inject(NatChallengeResultFragment natChallengeResultFragment) {
    natChallengeResultFragmentMembersInjector.injectMembers(natChallengeResultFragment);
  }

  /**
   * Collects the FragmentModule before construction; every build call on the same builder creates
   * a new component with new providers and injectors.
   */
  public static final class Builder {

    private FragmentModule fragmentModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when the fragmentModule setter was never called.
     */
    public QuestionFragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      return new DaggerQuestionFragmentComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so build's check only catches a setter that
     * was never called; returns this so calls can be chained.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }
  }
}
