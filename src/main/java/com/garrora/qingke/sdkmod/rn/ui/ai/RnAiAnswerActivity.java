/*
 * Activity on top of BaseQkVideoActivity that shows the video layout and gets its presenter
 * through Dagger; its init step does nothing.
 */
package com.garrora.qingke.sdkmod.rn.ui.ai;

import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkVideoActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.ai.presenter.RnAiAnswerPresenter;

public class RnAiAnswerActivity extends BaseQkVideoActivity<RnAiAnswerPresenter> {

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    protected int initContentView() {
        return R.layout.qkrn_suyan_activity_video;
    }

    @Override
    protected void init() {

    }

    @Override
    public void initInjector() {
        // Each call builds a new component and passes this activity to ActivityModule, then inject
        // fills this activity's @Inject members.
        DaggerRnActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }
}
