/*
 * Declares the per-activity injection component, built with ActivityModule and scoped PerActivity,
 * with one inject method for each of the three screens whose presenter it fills in.
 */
package com.garrora.qingke.sdkmod.spe.injector;

import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.injector.scoped.PerActivity;
import com.garrora.qingke.sdkmod.spe.ui.activity.SpeBookReadFollowActivity;
import com.garrora.qingke.sdkmod.spe.ui.activity.SpeBookReadStateActivity;
import com.garrora.qingke.sdkmod.spe.ui.activity.SpeWordCardActivity;

import dagger.Component;

@PerActivity
@Component(modules = ActivityModule.class)
public interface SpeActivityComponent {

    void inject(SpeBookReadStateActivity activity);

    void inject(SpeWordCardActivity activity);

    void inject(SpeBookReadFollowActivity activity);
}
