/*
 * Dagger component interface, carrying the PerActivity scope, that fills the injected members of
 * three activities; it lists ActivityModule as its module, and each inject overload serves one
 * activity class.
 */
package com.garrora.qingke.sdkmod.qua.injector;

import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.injector.scoped.PerActivity;
import com.garrora.qingke.sdkmod.qua.ui.activity.QuaDinosaurExampleDetailsActivity;
import com.garrora.qingke.sdkmod.qua.ui.activity.QuaVegetableAudioPracticeActivity;
import com.garrora.qingke.sdkmod.qua.ui.activity.QuaVegetableVideoPractiseActivity;

import dagger.Component;

/**
 * 素质课页面的注入入口，由 DaggerQuaActivityComponent 实现
 */
@PerActivity
@Component(modules = ActivityModule.class)
public interface QuaActivityComponent {

    /**
     * The overload is picked by the argument's static type, so callers must pass the concrete
     * activity class.
     */
    void inject(QuaDinosaurExampleDetailsActivity activity);

    void inject(QuaVegetableAudioPracticeActivity activity);

    void inject(QuaVegetableVideoPractiseActivity activity);
}
