/*
 * Declares the injection component for twelve map and lesson activities, drawing bindings from
 * ActivityModule and scoped with PerActivity, so bindings carrying that scope are shared within
 * one component instance. Each inject method fills the injected members of the one activity type
 * it names.
 */
package com.garrora.qingke.sdkmod.com.injector;

import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.injector.scoped.PerActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.ComLessonCheckPointActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.ComLongMapActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.ComOpenRewardActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.ComRnMapActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.ComStudyTargetActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.ComWebViewActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.che.ComStudyPureVideoActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.math.ComOnlyVideoAndPointActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.math.ComStudyFinishAndReviewActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.mistake.ComMistakenQueActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.unlock.ComLearnCoinUnlockActivity;

import dagger.Component;

@Component(
  modules = {
    ActivityModule.class,
  }
)
@PerActivity
public interface MapActivityComponent {

    // Overloads are picked by the argument's static type; a subclass passed as one of these types
    // gets only the members that type declares for injection. Adding an activity means adding its
    // own overload here.
    void inject(ComLessonCheckPointActivity activity);
    void inject(ComLongMapActivity activity);
    void inject(ComOpenRewardActivity activity);
    void inject(ComRnMapActivity activity);
    void inject(ComStudyTargetActivity activity);
    void inject(ComWebViewActivity activity);

    void inject(ComStudyPureVideoActivity activity);

    void inject(ComInterludeCommonActivity activity);

    void inject(ComOnlyVideoAndPointActivity activity);

    void inject(ComStudyFinishAndReviewActivity activity);

    void inject(ComMistakenQueActivity activity);

    void inject(ComLearnCoinUnlockActivity activity);

}
