/*
 * Declares the fragment-scoped Dagger component for six question fragments, each with an inject
 * method. DaggerQuestionFragmentComponent implements it and requires a FragmentModule before
 * build.
 */
package com.garrora.qingke.sdkmod.nat.inject;

import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdkbas.bse.injector.scoped.PerFragment;
import com.garrora.qingke.sdkmod.nat.ui.fragment.check.NatPreChallengeFragment;
import com.garrora.qingke.sdkmod.nat.ui.fragment.engpra.NatEngTargetPageFragment;
import com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra.NatChallengeResultFragment;
import com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra.NatCharmCommonRewardFragment;
import com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra.NatCheckPointExampleFragment;
import com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra.NatCheckPointFormalFragment;

import dagger.Component;

@PerFragment
@Component(modules = FragmentModule.class)
public interface QuestionFragmentComponent {
    /**
     * Overloads resolve on the static argument type, so callers must pass the concrete fragment
     * class.
     */
    void inject(NatCheckPointExampleFragment natCheckPointExampleFragment);

    void inject(NatCheckPointFormalFragment natCheckPointFormalFragment);

    void inject(NatEngTargetPageFragment natEngTargetPageFragment);

    void inject(NatCharmCommonRewardFragment natCharmCommonRewardFragment);

    void inject(NatPreChallengeFragment natPreChallengeFragment);

    /**
     * Shares the EmptyPresenter wiring with the reward and pre-challenge fragments.
     */
    void inject(NatChallengeResultFragment natChallengeResultFragment);

}
