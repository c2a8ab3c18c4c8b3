/*
 * Declares the activity-scoped Dagger component for the question screens, with one inject method
 * for each of seventeen activity types. Through each method Dagger fills that activity's
 * injectable members from the ActivityModule bindings. The PerActivity scope ties scoped bindings
 * to one component instance, so objects resolved through the same instance share them.
 */
package com.garrora.qingke.sdkmod.nat.inject;

import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.injector.scoped.PerActivity;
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

import dagger.Component;

/**
 * @description 做题的Component
 */
@PerActivity
@Component(modules = ActivityModule.class)
public interface QuestionActivityComponent {

    /**
     * Dagger picks the overload by the argument's static type, so callers must pass the concrete
     * activity type; a subclass passed as a supertype would not get its own members injected.
     */
    void inject(NatTeacherTestActivity natTeacherTestActivity);

    void inject(NatCheckExperimentPageActivity natCheckExperimentPageActivity);

    void inject(NatKPointCommentActivity natKPointCommentActivity);

    /**
     * Only the parameter type selects this overload; the differing parameter naming style has no
     * effect.
     */
    void inject(NatEngQueActivity engQueActivity);

    void inject(NatLiveResultActivity liveResultActivity);

    void inject(NatBrainsActivity natBrainsActivity);

    void inject(NatBossActivity natBossActivity);

    void inject(NatBossPreActivity natBossPreActivity);

    void inject(NatCharmActivity natCharmActivity);

    /**
     * The checkpoint activity hosts the checkpoint fragments, but they are injected separately
     * through QuestionFragmentComponent.
     */
    void inject(NatCheckPointActivity natCheckPointActivity);

    void inject(NatKPointActivity natKPointActivity);

    void inject(NatBossResultActivity natBossResultActivity);

    void inject(NatExperimentResultActivity natExperimentResultActivity);

    void inject(NatUnitAndTestActivity natUnitAndTestActivity);

    void inject(NatUnitOrTestResultActivity natUnitOrTestResultActivity);

    void inject(NatWrongAnalysisActivity natWrongAnalysisActivity);

    /**
     * The last overload; every activity listed needs its own method here, since Dagger has no
     * generic inject.
     */
    void inject(NatQueCorrectActivity natQueCorrectActivity);

}
