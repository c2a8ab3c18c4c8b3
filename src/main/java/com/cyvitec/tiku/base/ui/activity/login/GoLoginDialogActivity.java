/*
 * Dialog-style prompt, reachable at the ARouter path /comn/gologin, that asks a visitor to log in.
 * init records an analytics event when it opens. Tapping tvLogin routes to /common/login with path
 * set to the visitor value and closes the prompt.
 */
package com.cyvitec.tiku.base.ui.activity.login;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.util.ClickUtil;

@Route(path = "/comn/gologin")
public class GoLoginDialogActivity extends BaseQkActivity {

    /**
     * Value sent under the "path" key when routing to the login screen.
     */
    public static final String PATH_VISITOR = "visitor";

    @Override
    protected int initContentView() {
        return R.layout.comn_activity_login_prompt_dialog;
    }

    @Override
    protected void init() {
        SensorsAPI.track("touristLoginPopup");
    }

    @Override
    public String getFuncName() {
        return "游客登录提示";
    }

    @Override
    public void initInjector() {

    }

    @OnClick(R.id.tvLogin)
    public void onViewClick(View v) {
        // Rapid repeated taps are ignored, so the login route is not opened twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.tvLogin) {
            ARouter.getInstance().build("/common/login")
                    .withString("path", PATH_VISITOR)
                    .navigation();
            // Finishing after navigation means going back from the login screen does not return to
            // this prompt.
            finish();
        }
    }
}
