/*
 * Declares the injection entry points for the course study, word, recording, result, rank and
 * video screens, one overload per activity class. The @Component annotation names ActivityModule,
 * which the Builder requires, and @PerActivity marks its scope.
 */
package com.garrora.qingke.sdkmod.moe.injector;

import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.injector.scoped.PerActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.CheSynBgVideoActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.MoeStudyRankActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.dub.CheSynCourseRecordActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.dub.CheSynPoetryRecordActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.listener.CheStudyPureVideoActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.listener.CheSynCourseStudyActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.result.CheRecordResultActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.result.CheRecordResultDataActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.word.CheSynNewWordActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.word.CheSynNewWordDetailActivity;

import dagger.Component;

/**
 * activity模块 对应的Inject
 */
@PerActivity
@Component(modules = ActivityModule.class)
public interface MoeActivityComponent {
    /**
     * Overloads are picked by the argument's compile-time type, so a screen must pass itself as
     * its own class to reach its injector chain.
     */
    void inject(CheSynCourseStudyActivity activity);
    void inject(CheSynNewWordActivity activity);
    void inject(CheSynNewWordDetailActivity activity);
    void inject(CheSynCourseRecordActivity activity);
    void inject(CheSynPoetryRecordActivity activity);
    void inject(CheRecordResultActivity activity);
    void inject(MoeStudyRankActivity activity);
    void inject(CheSynBgVideoActivity activity);
    void inject(CheRecordResultDataActivity activity);
    void inject(CheStudyPureVideoActivity activity);

}
