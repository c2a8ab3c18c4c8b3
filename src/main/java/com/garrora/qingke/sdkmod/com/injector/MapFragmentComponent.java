/*
 * Declares the fragment injection component, using FragmentModule and PerFragment scope, for the
 * seven fragments that DaggerMapFragmentComponent wires to their presenters.
 */
package com.garrora.qingke.sdkmod.com.injector;

import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdkbas.bse.injector.scoped.PerFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComLessonCardFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComLessonLandFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComLongMapFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComMapStudyTaskFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyNextFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.com.ComCoinNotEnoFragment;

import dagger.Component;

@Component(
  modules = {
    FragmentModule.class,
  }
)
@PerFragment
public interface MapFragmentComponent {
    // Adding a fragment here also requires a matching inject method and injector chain in
    // DaggerMapFragmentComponent, which implements this interface.
    void inject(ComLongMapFragment fragment);

    void inject(ComLessonCardFragment fragment);

    void inject(ComLessonLandFragment fragment);

    void inject(ComMapStudyTaskFragment fragment);

    void inject(ComCoinNotEnoFragment fragment);

    void inject(ComStudyRewardFragment fragment);

    void inject(ComStudyNextFragment fragment);

}
