/*
 * Login screen offering phone-and-password login, third-party entries, and links to registration
 * and password reset; each choice is logged through EventTracker before it acts. Password login
 * goes through the injected LoginPresenter, and results come back through LoginView callbacks.
 * onAuthAccountReady continues to InputStudentIdActivity, and onUserResult continues to grade
 * selection or the main screen; both finish this activity. The presenter is attached in
 * initUiAndData and detached in onDestroy. A CompleteUserInfo from the intent or saved state is
 * kept across recreation, and a kick-out notice appears when the KICK_OUT extra is true.
 */
package com.cyvitec.tiku.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.garrora.authedsdk.TALUnifiedLoginAuthedManager;
import com.cyvitec.neteaseim.common.ui.dialog.EasyAlertDialogHelper;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.AuthAccount;
import com.cyvitec.tiku.lib.entity.CompleteUserInfo;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.activity.login.SelectGradeActivity;
import com.cyvitec.tiku.ui.view.LoginView;
import com.cyvitec.tiku.ui.presenter.LoginPresenter;
import com.cyvitec.tiku.util.EventTracker;
import com.cyvitec.tiku.util.KeyboardUtils;
import com.cyvitec.tiku.util.StatusBarUtil;
import com.cyvitec.tiku.util.UserSession;
import com.cyvitec.tiku.libshare.SocialActivity;
import com.cyvitec.tiku.wxapi.WXEntryActivity;

import javax.inject.Inject;

public class LoginActivity extends BaseTitleLoadActivity implements LoginView {
    @Inject
    LoginPresenter presenter;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    /**
     * Taken from the "completeUserInfoMap" extra or saved state; it is only stored and saved again
     * here.
     */
    CompleteUserInfo completeUserInfo;
    @Inject
    UserSession userPrefs;

    /**
     * Runs only when the intent's "KICK_OUT" extra is true. The kicked client type from the NIM
     * AuthService chooses the label placed into kickout_content: 4, 16 and 32 each have their own
     * label, and any other value falls back to the mobile-side label. For example, 16 produces the
     * web-side label.
     */
    private void showKickOutDialog() {
        if (getIntent() != null && getIntent().getBooleanExtra("KICK_OUT", false)) {
            String client;
            switch (NIMClient.getService(AuthService.class).getKickedClientType()) {
                case 4:
                    client = "电脑端";
                    break;
                case 16:
                    client = "网页端";
                    break;
                case 32:
                    client = "服务端";
                    break;
                default:
                    client = "移动端";
                    break;
            }
            EasyAlertDialogHelper.showOneButtonDiolag(this, getString(R.string.kickout_notify),
                    String.format(getString(R.string.kickout_content), client), getString(R.string.ok), true, null);
        }
    }

    /**
     * Uses the "completeUserInfoMap" key, the same one initUiAndData reads.
     */
    public static void startWithUserInfo(Context context, CompleteUserInfo completeUserInfo) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("completeUserInfoMap", completeUserInfo);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings back an existing login screen instead of stacking another;
     * showKickOutDialog reads the passed flag.
     */
    public static void startKickedOut(Context context, boolean kicked) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KICK_OUT", kicked);
        context.startActivity(intent);
    }

    @Override
    public void onAuthAccountReady(AuthAccount authAccount) {
        // Continues to account completion with the received account, then closes login.
        InputStudentIdActivity.start(mContext, authAccount);
        finish();
    }

    @Override
    public void onUserResult(User user) {
        // A null user, or an isdone other than 0, leads to MainActivity with 100; isdone 0 leads
        // to SelectGradeActivity with 1.
        if (user != null && user.isdone == 0) {
            SelectGradeActivity.actionLaunch(mContext, 1);
        } else {
            MainActivity.actionLaunch(mContext, 100);
        }
        finish();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.account_status_ddf2ff));
        presenter.attachView(this);
        presenter.setActive(true);
        tvTitleRight.setText("注册");
        tvTitleRight.setTextColor(ContextCompat.getColor(mContext, R.color.green_48bb7c));
        tvTitleBack.setCompoundDrawables(null, null, null, null);

        etPhone.setText(userPrefs.getPhone());

        if (getIntent() != null) {
            completeUserInfo = getIntent().getParcelableExtra("completeUserInfoMap");
        }
        // The parcel saved in onSaveInstanceState is the fallback when the intent has none.
        if (completeUserInfo == null && savedInstanceState != null) {
            completeUserInfo = savedInstanceState.getParcelable("completeUserInfoMap");
        }

        // Called last, after the views and the saved state are ready.
        showKickOutDialog();
    }

    @OnClick({R.id.tvForgetPasspwd, R.id.tvTitleRight, R.id.btnLogin, R.id.llCyviTec, R.id.llWeiXin, R.id.tvQq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                EventTracker.onLoginEvent(mContext, "本站");
                // Both values are only trimmed before being passed to the presenter.
                String account = this.etPhone.getText().toString().trim();
                String pwd = this.etPassword.getText().toString().trim();
                presenter.login(account, pwd);
                break;
            case R.id.llCyviTec:
                EventTracker.onLoginEvent(mContext, "培优");
                // Starts an authorization request through the SDK's singleton manager, with null
                // as the second argument.
                TALUnifiedLoginAuthedManager.getInstance(getApplication(), null).requestAuthrize();
                break;
            case R.id.tvQq:
                EventTracker.onLoginEvent(mContext, "QQ");
                SocialActivity.actionLaunch(mContext, 2);
                break;
            case R.id.llWeiXin:
                EventTracker.onLoginEvent(mContext, "微信");
                WXEntryActivity.actionLaunch(mContext, 1);
                break;
            case R.id.tvForgetPasspwd:
                EventTracker.onLoginEvent(mContext, "忘记密码");
                // RegisterActivity treats type 2 as password reset; the register link below uses
                // type 1.
                RegisterActivity.start(mContext, 2);
                break;
            case R.id.tvTitleRight:
                EventTracker.onLoginEvent(mContext, "注册");
                RegisterActivity.start(mContext, 1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deactivates the presenter and detaches it, matching the attach in initUiAndData.
        presenter.setActive(false);
        presenter.detachView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (completeUserInfo != null) {
            outState.putParcelable("completeUserInfoMap", completeUserInfo);
            // Sets the bundle's class loader to this class's loader for when the CompleteUserInfo
            // parcel is read back.
            outState.setClassLoader(getClass().getClassLoader());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard each time the screen stops.
        KeyboardUtils.hideSoftInput(etPhone);
    }
}
