/*
 * Builds a QuestionActivityComponent that supplies a presenter to each of seventeen activity types
 * through Dagger members injectors. Construction goes through Builder, which requires an
 * ActivityModule, and the private constructor then runs initialize once. For every screen,
 * initialize pairs a presenter Provider with a BaseQkActivity_MembersInjector and wraps that
 * injector in delegating injectors typed for each subclass, up to the concrete activity. Each
 * inject overload forwards its target to the top of the matching chain. The fields are written
 * only inside initialize and only read afterwards, so the component must be fully built before any
 * inject call.
 */
package com.garrora.qingke.sdkmod.nat.inject;

import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity_MembersInjector;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkVideoActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.empty.EmptyPresenter;
import com.garrora.qingke.sdkbas.bse.base.presenter.empty.EmptyPresenter_Factory;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComStudyKPointBaseActivity;
import com.garrora.qingke.sdkmod.nat.presenter.comment.NatKPointCommentPresenter;
import com.garrora.qingke.sdkmod.nat.presenter.comment.NatKPointCommentPresenter_Factory;
import com.garrora.qingke.sdkmod.nat.presenter.engpra.NatEngQuePresenter;
import com.garrora.qingke.sdkmod.nat.presenter.engpra.NatEngQuePresenter_Factory;
import com.garrora.qingke.sdkmod.nat.presenter.live.NatLiveResultPresenter;
import com.garrora.qingke.sdkmod.nat.presenter.live.NatLiveResultPresenter_Factory;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.brains.NatBrainsPresenter;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.brains.NatBrainsPresenter_Factory;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.chall.NatChallBossPrePresenter;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.chall.NatChallBossPrePresenter_Factory;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.chall.NatTaskQuestionPresenter;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.chall.NatTaskQuestionPresenter_Factory;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.charm.NatCharmPresenter;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.charm.NatCharmPresenter_Factory;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.check.NatCheckExperimentPresenter;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.check.NatCheckExperimentPresenter_Factory;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.check.NatExperimentResultPresenter;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.check.NatExperimentResultPresenter_Factory;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge.NatCheckOutExamplePresenter;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge.NatCheckOutExamplePresenter_Factory;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge.NatKPointPresenter;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge.NatKPointPresenter_Factory;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.result.NatSpeedResultPresenter;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.result.NatSpeedResultPresenter_Factory;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.stage.NatUnitAndTestPresenter;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.stage.NatUnitAndTestPresenter_Factory;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.stage.NatUnitOrTestResultPresenter;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.stage.NatUnitOrTestResultPresenter_Factory;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.wrong.NatWrongAnalysisPresenter;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.wrong.NatWrongAnalysisPresenter_Factory;
import com.garrora.qingke.sdkmod.nat.presenter.mistake.NatQueCorrectPresenter;
import com.garrora.qingke.sdkmod.nat.presenter.mistake.NatQueCorrectPresenter_Factory;
import com.garrora.qingke.sdkmod.nat.teacher.NatTeacherTestActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.check.NatCheckExperimentPageActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.comment.NatKPointCommentActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.engpra.NatEngQueActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.live.NatLiveResultActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.brains.NatBrainsActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.chall.NatBossActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.chall.NatBossPreActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.charm.NatCharmActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.knowledge.NatCheckPointActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.knowledge.NatKPointActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.result.NatBossResultActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.result.NatExperimentResultActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.stage.NatUnitAndTestActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.stage.NatUnitOrTestResultActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.wrong.NatWrongAnalysisActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mistake.NatQueCorrectActivity;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerQuestionActivityComponent implements QuestionActivityComponent {
  /**
   * Top of the only four-level chain: NatKPointActivity, then ComStudyKPointBaseActivity, then
   * BaseQkVideoActivity, then BaseQkActivity, with the presenter coming from
   * natKPointPresenterProvider.
   */
  private MembersInjector<NatKPointActivity> natKPointActivityMembersInjector;

  /**
   * Middle link of the NatKPointActivity chain. It is typed on the generic base class with
   * NatKPointPresenter filled in, so it can sit under the concrete activity's injector.
   */
  private MembersInjector<ComStudyKPointBaseActivity<NatKPointPresenter>>
      comStudyKPointBaseActivityMembersInjector;

  /**
   * Video-activity link for the NatKPointPresenter chain. It wraps baseQkActivityMembersInjector
   * and adds nothing of its own.
   */
  private MembersInjector<BaseQkVideoActivity<NatKPointPresenter>>
      baseQkVideoActivityMembersInjector;

  /**
   * The one injector in the NatKPointPresenter chain that does real work:
   * BaseQkActivity_MembersInjector, built with natKPointPresenterProvider.
   */
  private MembersInjector<BaseQkActivity<NatKPointPresenter>> baseQkActivityMembersInjector;

  /**
   * Presenter source for NatKPointActivity. The BaseQkActivity injector reads it when an activity
   * is injected, not when the component is built.
   */
  private Provider<NatKPointPresenter> natKPointPresenterProvider;

  private MembersInjector<NatCheckPointActivity> natCheckPointActivityMembersInjector;

  /**
   * The numeric suffixes separate BaseQkActivity injectors that differ only in their presenter
   * type argument. Each number belongs to exactly one presenter type, here
   * NatCheckOutExamplePresenter for NatCheckPointActivity.
   */
  private MembersInjector<BaseQkActivity<NatCheckOutExamplePresenter>>
      baseQkActivityMembersInjector1;

  private Provider<NatCheckOutExamplePresenter> natCheckOutExamplePresenterProvider;

  private MembersInjector<NatBrainsActivity> natBrainsActivityMembersInjector;

  private MembersInjector<BaseQkActivity<NatBrainsPresenter>> baseQkActivityMembersInjector2;

  private Provider<NatBrainsPresenter> natBrainsPresenterProvider;

  private MembersInjector<NatCheckExperimentPageActivity>
      natCheckExperimentPageActivityMembersInjector;

  private MembersInjector<BaseQkActivity<NatCheckExperimentPresenter>>
      baseQkActivityMembersInjector3;

  private Provider<NatCheckExperimentPresenter> natCheckExperimentPresenterProvider;

  private MembersInjector<NatBossPreActivity> natBossPreActivityMembersInjector;

  private MembersInjector<BaseQkActivity<NatChallBossPrePresenter>> baseQkActivityMembersInjector4;

  private Provider<NatChallBossPrePresenter> natChallBossPrePresenterProvider;

  private MembersInjector<NatBossActivity> natBossActivityMembersInjector;

  private MembersInjector<BaseQkActivity<NatTaskQuestionPresenter>> baseQkActivityMembersInjector5;

  private Provider<NatTaskQuestionPresenter> natTaskQuestionPresenterProvider;

  private MembersInjector<NatCharmActivity> natCharmActivityMembersInjector;

  private MembersInjector<BaseQkActivity<NatCharmPresenter>> baseQkActivityMembersInjector6;

  private Provider<NatCharmPresenter> natCharmPresenterProvider;

  private MembersInjector<NatWrongAnalysisActivity> natWrongAnalysisActivityMembersInjector;

  /**
   * The second video-activity link, this one for NatWrongAnalysisPresenter. It gives
   * NatWrongAnalysisActivity a three-level chain, where most screens have two.
   */
  private MembersInjector<BaseQkVideoActivity<NatWrongAnalysisPresenter>>
      baseQkVideoActivityMembersInjector1;

  private MembersInjector<BaseQkActivity<NatWrongAnalysisPresenter>> baseQkActivityMembersInjector7;

  private Provider<NatWrongAnalysisPresenter> natWrongAnalysisPresenterProvider;

  private MembersInjector<NatBossResultActivity> natBossResultActivityMembersInjector;

  private MembersInjector<BaseQkActivity<NatSpeedResultPresenter>> baseQkActivityMembersInjector8;

  private Provider<NatSpeedResultPresenter> natSpeedResultPresenterProvider;

  private MembersInjector<NatUnitAndTestActivity> natUnitAndTestActivityMembersInjector;

  private MembersInjector<BaseQkActivity<NatUnitAndTestPresenter>> baseQkActivityMembersInjector9;

  private Provider<NatUnitAndTestPresenter> natUnitAndTestPresenterProvider;

  private MembersInjector<NatKPointCommentActivity> natKPointCommentActivityMembersInjector;

  private MembersInjector<BaseQkActivity<NatKPointCommentPresenter>> baseQkActivityMembersInjector10;

  private Provider<NatKPointCommentPresenter> natKPointCommentPresenterProvider;

  private MembersInjector<NatExperimentResultActivity> natExperimentResultActivityMembersInjector;

  private MembersInjector<BaseQkActivity<NatExperimentResultPresenter>>
      baseQkActivityMembersInjector11;

  private Provider<NatExperimentResultPresenter> natExperimentResultPresenterProvider;

  private MembersInjector<NatUnitOrTestResultActivity> natUnitOrTestResultActivityMembersInjector;

  private MembersInjector<BaseQkActivity<NatUnitOrTestResultPresenter>>
      baseQkActivityMembersInjector12;

  private Provider<NatUnitOrTestResultPresenter> natUnitOrTestResultPresenterProvider;

  private MembersInjector<NatEngQueActivity> natEngQueActivityMembersInjector;

  private MembersInjector<BaseQkActivity<NatEngQuePresenter>> baseQkActivityMembersInjector13;

  private Provider<NatEngQuePresenter> natEngQuePresenterProvider;

  private MembersInjector<NatLiveResultActivity> natLiveResultActivityMembersInjector;

  private MembersInjector<BaseQkActivity<NatLiveResultPresenter>> baseQkActivityMembersInjector14;

  private Provider<NatLiveResultPresenter> natLiveResultPresenterProvider;

  private MembersInjector<NatTeacherTestActivity> natTeacherTestActivityMembersInjector;

  /**
   * NatTeacherTestActivity is wired with EmptyPresenter, not a screen-specific presenter.
   * Otherwise it follows the same two-level pattern.
   */
  private MembersInjector<BaseQkActivity<EmptyPresenter>> baseQkActivityMembersInjector15;

  private Provider<EmptyPresenter> emptyPresenterProvider;

  private MembersInjector<NatQueCorrectActivity> natQueCorrectActivityMembersInjector;

  private MembersInjector<BaseQkActivity<NatQueCorrectPresenter>> baseQkActivityMembersInjector16;

  private Provider<NatQueCorrectPresenter> natQueCorrectPresenterProvider;

  /**
   * Private, so only Builder.build can call it, and the activityModule check there always runs
   * before initialize.
   */
  private DaggerQuestionActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers. A component is obtained only through the returned Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because every injector captures the current value of the field passed to
   * it. Each provider must be assigned before the BaseQkActivity injector that uses it, and each
   * delegating injector before the one that wraps it. Moving a wrapper above its base would hand
   * it null, and that would only fail at inject time.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The presenter factory is given a no-op members injector, so the presenter gets no field
    // injection of its own. No scoping wrapper is applied, so every get() goes straight to the
    // factory.
    this.natKPointPresenterProvider = NatKPointPresenter_Factory.create(MembersInjectors.noOp());
    // The no-op first argument covers BaseQkActivity's superclasses, which get nothing injected.
    // The second argument is the presenter provider that this base injector draws from.
    this.baseQkActivityMembersInjector =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), natKPointPresenterProvider);
    // delegatingTo only narrows the static type. BaseQkVideoActivity reuses the base injector
    // because it declares no injected members of its own.
    this.baseQkVideoActivityMembersInjector =
        MembersInjectors.<BaseQkVideoActivity<NatKPointPresenter>>delegatingTo(
            baseQkActivityMembersInjector);
    // The same type-narrowing step one level further down, from the video activity to
    // ComStudyKPointBaseActivity.
    this.comStudyKPointBaseActivityMembersInjector =
        MembersInjectors.<ComStudyKPointBaseActivity<NatKPointPresenter>>delegatingTo(
            baseQkVideoActivityMembersInjector);
    // The last link. Injecting a NatKPointActivity runs through all three wrappers and ends in
    // BaseQkActivity_MembersInjector with natKPointPresenterProvider.
    this.natKPointActivityMembersInjector =
        MembersInjectors.<NatKPointActivity>delegatingTo(comStudyKPointBaseActivityMembersInjector);
    // From here on, each screen repeats the pattern: a provider, a BaseQkActivity injector, then
    // one delegating wrapper. The exceptions are the wrong-analysis screen, which gets two
    // wrappers, and the teacher test screen, which uses EmptyPresenter.
    this.natCheckOutExamplePresenterProvider =
        NatCheckOutExamplePresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkActivityMembersInjector1 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), natCheckOutExamplePresenterProvider);
    // NatCheckPointActivity delegates straight to the base injector, with no video-activity level
    // in between.
    this.natCheckPointActivityMembersInjector =
        MembersInjectors.<NatCheckPointActivity>delegatingTo(baseQkActivityMembersInjector1);
    // Presenter for NatBrainsActivity, built like the others with a no-op injector for the
    // presenter's own members.
    this.natBrainsPresenterProvider = NatBrainsPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkActivityMembersInjector2 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), natBrainsPresenterProvider);
    this.natBrainsActivityMembersInjector =
        MembersInjectors.<NatBrainsActivity>delegatingTo(baseQkActivityMembersInjector2);
    this.natCheckExperimentPresenterProvider =
        NatCheckExperimentPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkActivityMembersInjector3 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), natCheckExperimentPresenterProvider);
    // The wrapper for the check-experiment page must be assigned after
    // baseQkActivityMembersInjector3, whose value it captures.
    this.natCheckExperimentPageActivityMembersInjector =
        MembersInjectors.<NatCheckExperimentPageActivity>delegatingTo(baseQkActivityMembersInjector3);
    this.natChallBossPrePresenterProvider =
        NatChallBossPrePresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkActivityMembersInjector4 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), natChallBossPrePresenterProvider);
    // NatBossPreActivity is served by the NatChallBossPrePresenter chain.
    this.natBossPreActivityMembersInjector =
        MembersInjectors.<NatBossPreActivity>delegatingTo(baseQkActivityMembersInjector4);
    this.natTaskQuestionPresenterProvider =
        NatTaskQuestionPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkActivityMembersInjector5 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), natTaskQuestionPresenterProvider);
    // NatBossActivity uses NatTaskQuestionPresenter, not a boss-specific presenter, so changing
    // that presenter affects this screen.
    this.natBossActivityMembersInjector =
        MembersInjectors.<NatBossActivity>delegatingTo(baseQkActivityMembersInjector5);
    this.natCharmPresenterProvider = NatCharmPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkActivityMembersInjector6 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), natCharmPresenterProvider);
    // NatCharmActivity is a two-level chain over NatCharmPresenter.
    this.natCharmActivityMembersInjector =
        MembersInjectors.<NatCharmActivity>delegatingTo(baseQkActivityMembersInjector6);
    this.natWrongAnalysisPresenterProvider =
        NatWrongAnalysisPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkActivityMembersInjector7 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), natWrongAnalysisPresenterProvider);
    // The wrong-analysis screen inserts a BaseQkVideoActivity level, the same as the
    // knowledge-point screen. The base injector must exist before this line.
    this.baseQkVideoActivityMembersInjector1 =
        MembersInjectors.<BaseQkVideoActivity<NatWrongAnalysisPresenter>>delegatingTo(
            baseQkActivityMembersInjector7);
    // NatWrongAnalysisActivity goes through two delegating wrappers before reaching the base
    // injector with natWrongAnalysisPresenterProvider.
    this.natWrongAnalysisActivityMembersInjector =
        MembersInjectors.<NatWrongAnalysisActivity>delegatingTo(baseQkVideoActivityMembersInjector1);
    this.natSpeedResultPresenterProvider =
        NatSpeedResultPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkActivityMembersInjector8 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), natSpeedResultPresenterProvider);
    // NatBossResultActivity is paired with NatSpeedResultPresenter.
    this.natBossResultActivityMembersInjector =
        MembersInjectors.<NatBossResultActivity>delegatingTo(baseQkActivityMembersInjector8);
    this.natUnitAndTestPresenterProvider =
        NatUnitAndTestPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkActivityMembersInjector9 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), natUnitAndTestPresenterProvider);
    // NatUnitAndTestActivity is a two-level chain over NatUnitAndTestPresenter.
    this.natUnitAndTestActivityMembersInjector =
        MembersInjectors.<NatUnitAndTestActivity>delegatingTo(baseQkActivityMembersInjector9);
    this.natKPointCommentPresenterProvider =
        NatKPointCommentPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkActivityMembersInjector10 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), natKPointCommentPresenterProvider);
    // NatKPointCommentActivity has its own presenter chain, separate from the NatKPointPresenter
    // chain above.
    this.natKPointCommentActivityMembersInjector =
        MembersInjectors.<NatKPointCommentActivity>delegatingTo(baseQkActivityMembersInjector10);
    this.natExperimentResultPresenterProvider =
        NatExperimentResultPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkActivityMembersInjector11 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), natExperimentResultPresenterProvider);
    // NatExperimentResultActivity is paired with NatExperimentResultPresenter.
    this.natExperimentResultActivityMembersInjector =
        MembersInjectors.<NatExperimentResultActivity>delegatingTo(baseQkActivityMembersInjector11);
    this.natUnitOrTestResultPresenterProvider =
        NatUnitOrTestResultPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkActivityMembersInjector12 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), natUnitOrTestResultPresenterProvider);
    // NatUnitOrTestResultActivity is paired with NatUnitOrTestResultPresenter.
    this.natUnitOrTestResultActivityMembersInjector =
        MembersInjectors.<NatUnitOrTestResultActivity>delegatingTo(baseQkActivityMembersInjector12);
    this.natEngQuePresenterProvider = NatEngQuePresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkActivityMembersInjector13 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), natEngQuePresenterProvider);
    // NatEngQueActivity is a two-level chain over NatEngQuePresenter.
    this.natEngQueActivityMembersInjector =
        MembersInjectors.<NatEngQueActivity>delegatingTo(baseQkActivityMembersInjector13);
    this.natLiveResultPresenterProvider =
        NatLiveResultPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkActivityMembersInjector14 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), natLiveResultPresenterProvider);
    // NatLiveResultActivity is a two-level chain over NatLiveResultPresenter.
    this.natLiveResultActivityMembersInjector =
        MembersInjectors.<NatLiveResultActivity>delegatingTo(baseQkActivityMembersInjector14);
    // EmptyPresenter is produced the same way as the screen presenters, with its own members
    // skipped.
    this.emptyPresenterProvider = EmptyPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkActivityMembersInjector15 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), emptyPresenterProvider);
    // NatTeacherTestActivity is the only screen here whose chain uses emptyPresenterProvider.
    this.natTeacherTestActivityMembersInjector =
        MembersInjectors.<NatTeacherTestActivity>delegatingTo(baseQkActivityMembersInjector15);
    this.natQueCorrectPresenterProvider =
        NatQueCorrectPresenter_Factory.create(MembersInjectors.noOp());
    this.baseQkActivityMembersInjector16 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), natQueCorrectPresenterProvider);
    // The final assignment. Every field is set once initialize returns, so every inject overload
    // has a non-null injector.
    this.natQueCorrectActivityMembersInjector =
        MembersInjectors.<NatQueCorrectActivity>delegatingTo(baseQkActivityMembersInjector16);
  }

  /**
   * Java picks the overload from the argument's compile-time type. An activity held in a
   * BaseQkActivity variable matches none of these methods and must be cast to its concrete class
   * first.
   */
  @Override
  public void inject(NatKPointActivity target) {
    // Walks the four-level chain and ends in the base injector that reads
    // natKPointPresenterProvider.
    natKPointActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NatCheckPointActivity target) {
    // Goes straight to the base injector for NatCheckOutExamplePresenter through one wrapper.
    natCheckPointActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NatBrainsActivity target) {
    natBrainsActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NatCheckExperimentPageActivity target) {
    natCheckExperimentPageActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NatBossPreActivity target) {
    // Injection for NatBossPreActivity draws from natChallBossPrePresenterProvider.
    natBossPreActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NatBossActivity target) {
    // Injection for NatBossActivity draws from natTaskQuestionPresenterProvider.
    natBossActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NatCharmActivity target) {
    natCharmActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NatWrongAnalysisActivity target) {
    // Passes through the video-activity wrapper before the base injector for
    // NatWrongAnalysisPresenter.
    natWrongAnalysisActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NatBossResultActivity target) {
    // Injection for NatBossResultActivity draws from natSpeedResultPresenterProvider.
    natBossResultActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NatUnitAndTestActivity target) {
    natUnitAndTestActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NatKPointCommentActivity target) {
    // Injection for NatKPointCommentActivity uses the comment presenter's chain, not the
    // knowledge-point one.
    natKPointCommentActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NatExperimentResultActivity target) {
    natExperimentResultActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NatUnitOrTestResultActivity target) {
    natUnitOrTestResultActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NatEngQueActivity target) {
    natEngQueActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NatLiveResultActivity target) {
    natLiveResultActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NatTeacherTestActivity target) {
    // The target receives an EmptyPresenter from emptyPresenterProvider.
    natTeacherTestActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NatQueCorrectActivity target) {
    // The last overload, routed through baseQkActivityMembersInjector16 and
    // natQueCorrectPresenterProvider.
    natQueCorrectActivityMembersInjector.injectMembers(target);
  }

  /**
   * Collects the ActivityModule and guards construction. A fresh Builder starts with no module, so
   * build fails until activityModule is called.
   */
  public static final class Builder {
    /**
     * Null until the setter runs. build checks it before creating the component.
     */
    private ActivityModule activityModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when no module was set. Since the setter rejects null, this
     * case only arises when activityModule was never called. Each successful call returns a new,
     * independently initialized component.
     */
    public QuestionActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      return new DaggerQuestionActivityComponent(this);
    }

    /**
     * Rejects null right away with NullPointerException, so the error points at the caller and not
     * at build. A second call replaces the stored module, and returning this allows chaining into
     * build.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }
  }
}
