/*
 * Wires presenter factories into injectors for seven map and lesson fragments, then routes each
 * inject call to the right one. Each fragment gets a three-step chain: a presenter factory, then a
 * BaseQkFragment injector bound to that factory, then an injector typed for the concrete fragment.
 * Callers get a Builder from builder(), must set a FragmentModule before build(), then call inject
 * on each fragment. All wiring is fixed when the component is built and is reused by every later
 * inject call.
 */
package com.garrora.qingke.sdkmod.com.injector;

import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment_MembersInjector;
import com.garrora.qingke.sdkbas.bse.base.presenter.empty.EmptyPresenter;
import com.garrora.qingke.sdkbas.bse.base.presenter.empty.EmptyPresenter_Factory;
import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComLessonCardFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComLessonLandFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComLongMapFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComMapStudyTaskFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyNextFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.com.ComCoinNotEnoFragment;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComLessonCardPresenter;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComLessonCardPresenter_Factory;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComLessonLandPresenter;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComLessonLandPresenter_Factory;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComLongMapFragPresenter;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComLongMapFragPresenter_Factory;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComMapStudyTaskPresenter;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComMapStudyTaskPresenter_Factory;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComStudyRewardPresenter;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComStudyRewardPresenter_Factory;
import com.garrora.qingke.sdkmod.com.ui.presenter.com.ComCoinNotEnoPresenter;
import com.garrora.qingke.sdkmod.com.ui.presenter.com.ComCoinNotEnoPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerMapFragmentComponent implements MapFragmentComponent {
  /**
   * BaseQkFragment injectors, one per presenter type; the numeric suffixes only tell them apart,
   * and each is paired in initialize with the provider and fragment injector for the same
   * presenter.
   */
  private MembersInjector<BaseQkFragment<ComLongMapFragPresenter>> baseQkFragmentMembersInjector;

  private MembersInjector<BaseQkFragment<ComLessonCardPresenter>> baseQkFragmentMembersInjector1;

  private MembersInjector<BaseQkFragment<ComLessonLandPresenter>> baseQkFragmentMembersInjector2;

  private MembersInjector<BaseQkFragment<ComMapStudyTaskPresenter>> baseQkFragmentMembersInjector3;

  private MembersInjector<BaseQkFragment<ComCoinNotEnoPresenter>> baseQkFragmentMembersInjector4;

  private MembersInjector<BaseQkFragment<ComStudyRewardPresenter>> baseQkFragmentMembersInjector5;

  private MembersInjector<BaseQkFragment<EmptyPresenter>> baseQkFragmentMembersInjector6;

  /**
   * Presenter providers, each handed to exactly one BaseQkFragment injector; none is wrapped in a
   * caching provider, so a presenter is obtained through its factory at each injection.
   */
  private Provider<ComLongMapFragPresenter> comLongMapFragPresenterProvider;

  private Provider<ComLessonCardPresenter> comLessonCardPresenterProvider;

  private Provider<ComLessonLandPresenter> comLessonLandPresenterProvider;

  private Provider<ComMapStudyTaskPresenter> comMapStudyTaskPresenterProvider;

  private Provider<ComCoinNotEnoPresenter> comCoinNotEnoPresenterProvider;

  private Provider<ComStudyRewardPresenter> comStudyRewardPresenterProvider;

  private Provider<EmptyPresenter> emptyPresenterProvider;

  /**
   * Per-fragment injectors called by the inject methods; each only forwards to its BaseQkFragment
   * injector.
   */
  private MembersInjector<ComLongMapFragment> comLongMapFragmentMembersInjector;

  private MembersInjector<ComLessonCardFragment> comLessonCardFragmentMembersInjector;

  private MembersInjector<ComLessonLandFragment> comLessonLandFragmentMembersInjector;

  private MembersInjector<ComMapStudyTaskFragment> comMapStudyTaskFragmentMembersInjector;

  private MembersInjector<ComCoinNotEnoFragment> comCoinNotEnoFragmentMembersInjector;

  private MembersInjector<ComStudyRewardFragment> comStudyRewardFragmentMembersInjector;

  private MembersInjector<ComStudyNextFragment> comStudyNextFragmentMembersInjector;

  /**
   * The private constructor forces construction through Builder, which has already checked that a
   * module is present.
   */
  private DaggerMapFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call reads the field's value at that moment, so within a chain the provider must
   * be assigned before the base injector and the base injector before the fragment injector;
   * moving a step above its dependency would pass null, e.g. building
   * baseQkFragmentMembersInjector before comLongMapFragPresenterProvider is set.
   */
  private void initialize(final Builder builder) {

    // The noOp injector means the factory does no member injection on a presenter after
    // constructing it.
    this.comLongMapFragPresenterProvider =
        ComLongMapFragPresenter_Factory.create(MembersInjectors.noOp());
    // Binding this injector to the ComLongMapFragPresenter provider fixes the presenter type every
    // fragment routed through it receives.
    this.baseQkFragmentMembersInjector =
        BaseQkFragment_MembersInjector.create(MembersInjectors.noOp(), comLongMapFragPresenterProvider);
    // delegatingTo only compiles because ComLongMapFragment is a subtype of
    // BaseQkFragment<ComLongMapFragPresenter>; injecting the fragment runs the base injector and
    // nothing declared only in the subclass.
    this.comLongMapFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector);

    this.comLessonCardPresenterProvider =
        ComLessonCardPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkFragmentMembersInjector1 =
        BaseQkFragment_MembersInjector.create(MembersInjectors.noOp(), comLessonCardPresenterProvider);
    this.comLessonCardFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector1);

    this.comLessonLandPresenterProvider =
        ComLessonLandPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkFragmentMembersInjector2 =
        BaseQkFragment_MembersInjector.create(MembersInjectors.noOp(), comLessonLandPresenterProvider);
    this.comLessonLandFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector2);

    this.comMapStudyTaskPresenterProvider =
        ComMapStudyTaskPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkFragmentMembersInjector3 =
        BaseQkFragment_MembersInjector.create(MembersInjectors.noOp(), comMapStudyTaskPresenterProvider);
    this.comMapStudyTaskFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector3);

    this.comCoinNotEnoPresenterProvider =
        ComCoinNotEnoPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkFragmentMembersInjector4 =
        BaseQkFragment_MembersInjector.create(MembersInjectors.noOp(), comCoinNotEnoPresenterProvider);
    this.comCoinNotEnoFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector4);

    this.comStudyRewardPresenterProvider =
        ComStudyRewardPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkFragmentMembersInjector5 =
        BaseQkFragment_MembersInjector.create(MembersInjectors.noOp(), comStudyRewardPresenterProvider);
    this.comStudyRewardFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector5);

    // ComStudyNextFragment is the one fragment wired to EmptyPresenter rather than a presenter of
    // its own.
    this.emptyPresenterProvider =
        EmptyPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkFragmentMembersInjector6 =
        BaseQkFragment_MembersInjector.create(MembersInjectors.noOp(), emptyPresenterProvider);
    this.comStudyNextFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseQkFragmentMembersInjector6);
  }

  /**
   * Overloads are chosen by the argument's static type, so a subclass instance passed as one of
   * these fragment types is injected only as that type.
   */
  @Override
  public void inject(ComLongMapFragment fragment) {
    comLongMapFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ComLessonCardFragment fragment) {
    comLessonCardFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ComLessonLandFragment fragment) {
    comLessonLandFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ComMapStudyTaskFragment fragment) {
    comMapStudyTaskFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ComCoinNotEnoFragment fragment) {
    comCoinNotEnoFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ComStudyRewardFragment fragment) {
    comStudyRewardFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ComStudyNextFragment fragment) {
    comStudyNextFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Holds the module until build; the setter rejects null at once with NullPointerException, and
   * build rejects a never-set module with IllegalStateException.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private Builder() {}

    /**
     * Each call constructs a new component and reruns initialize, so components built from one
     * Builder share no injectors or providers.
     */
    public MapFragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      return new DaggerMapFragmentComponent(this);
    }

    /**
     * Returns this for chaining; calling it again replaces the stored module.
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
