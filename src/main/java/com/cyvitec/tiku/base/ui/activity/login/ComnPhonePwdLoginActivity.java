/*
 * Login screen with two ways in: a phone number plus password, or a user ID alone. ButterKnife
 * binds the input fields and Dagger injects the two preference helpers. The click handler trims
 * the inputs and hands them to the presenter. The presenter reports back through loginSuccess,
 * which saves the login locally, hides the keyboard, opens the main screen and closes this one.
 */
package com.cyvitec.tiku.base.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.base.BaseLoginActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.contract.login.ComnPhonePwdLoginContract;
import com.cyvitec.tiku.base.ui.presenter.login.ComnPhonePwdLoginPresenter;
import com.cyvitec.tiku.base.util.keyboard.InputUtil;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.util.SignUtil;

import javax.inject.Inject;

public class ComnPhonePwdLoginActivity extends BaseLoginActivity<ComnPhonePwdLoginPresenter>
        implements ComnPhonePwdLoginContract.View {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etUserId)
    EditText etUserId;

    /**
     * Preference helpers that loginSuccess passes on when it saves the login data.
     */
    @Inject
    SettingPrefHelper settingHelper;
    @Inject
    GuideOneSettingHelper guideOneSettingHelper;

    public static void actionLaunch(Context context) {
        Intent starter = new Intent(context, ComnPhonePwdLoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int initContentView() {
        return R.layout.comn_activity_phone_pwd_login;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
    }


    /**
     * Both buttons share this handler, and any click that is not btnLogin is treated as the user
     * ID button.
     */
    @OnClick({R.id.btnLogin, R.id.btnUserIdLogin})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (view.getId() == R.id.btnLogin) {
            // Phone and password are trimmed but not checked here, so empty values still go to the
            // presenter.
            String phone = etPhone.getText().toString().trim();
            String pwd = etPwd.getText().toString().trim();
            presenter.phonePwdLogin(this, phone, pwd);
        } else {
            String userId = etUserId.getText().toString().trim();
            // A blank user ID makes the button do nothing.
            if (!TextUtils.isEmpty(userId)) {
                // Besides the user ID, this login sends a client ID from SignUtil and the device
                // UUID held by the application object.
                String deivceUUid = ((QkBaseApplication) getApplication()).getDeivceUUid();
                String talClientId = SignUtil.getTalClientId();
                presenter.uidLogin(userId, talClientId, deivceUUid);
            }
        }
    }

    @Override
    public void loginSuccess(int resultCode, boolean isNewUser, String token, String userId, User user) {
        // Local data is saved first; finish then removes this screen from the back stack once
        // MainActivity has been started.
        loginSucSetLocalInfo(settingHelper, guideOneSettingHelper, isNewUser, token, userId, user);
        InputUtil.hideSoftInput(getCurrentFocus());
        MainActivity.actionLaunch(mContext, 100);
        finish();
    }

    @Override
    public String getFuncName() {
        return null;
    }
}
