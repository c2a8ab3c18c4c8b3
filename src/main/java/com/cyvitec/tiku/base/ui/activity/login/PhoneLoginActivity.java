/*
 * Runs the phone-number and SMS-code login screen: two text watchers gate the get-code and login
 * buttons, clicks pass validated input to the injected presenter, and the presenter reports back
 * through the contract's view methods with success, failure or bind results. Two pieces of launch
 * state steer every path: isOperator, from the intent or the saved state, and sourcePath, filled
 * by the ARouter injector, where "visitor" turns login into binding a phone to the current tourist
 * account. The isLogining flag blocks duplicate login requests until a failure callback clears it.
 * hasSendCode and a countdown timer govern resending and leaving the page.
 */
package com.cyvitec.tiku.base.ui.activity.login;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.base.BaseLoginActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.contract.login.InputPhoneCodeContract;
import com.cyvitec.tiku.base.ui.presenter.login.InputPhoneCodePresenter;
import com.cyvitec.tiku.base.util.keyboard.InputUtil;
import com.cyvitec.tiku.base.util.keyboard.SoftKeyBoardListener;
import com.cyvitec.tiku.core.dialog.CreateDialogHelper;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.com.ValidateUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.core.util.toast.ErrorToast;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.entity.AuthAccount;
import com.cyvitec.tiku.lib.entity.User;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvVisitorLoginResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * presenter, actComponent, mContext and loginSucSetLocalInfo are not declared here and come from
 * the base class.
 */
@Route(path = "/common/login")
public class PhoneLoginActivity extends BaseLoginActivity<InputPhoneCodePresenter> implements InputPhoneCodeContract.View {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVeriCode)
    EditText etVeriCode;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvGetcode)
    TextView tvGetcode;
    @BindView(R.id.tvCountTime)
    TextView tvCountTime;
    @BindView(R.id.cbIsAgree)
    CheckBox cbIsAgree;
    @BindView(R.id.llResendInfo)
    LinearLayout llResendInfo;
    @BindView(R.id.tvTourists)
    TextView tvTourists;
    @BindView(R.id.iv_login_logo)
    ImageView iv_login_logo;
    @BindView(R.id.tvLoginCategoryTitle)
    TextView tvLoginCategoryTitle;
    @BindView(R.id.tvFreeLearnChanceTip)
    TextView tvFreeLearnChanceTip;

    @BindView(R.id.clWeiXin)
    ConstraintLayout clWeiXin;

    /**
     * Set by PhoneLoginActivity_MembersInjector when initInjector calls actComponent.inject; init
     * reads both helpers, so they must be injected before it runs.
     */
    @Inject
    SettingPrefHelper settingHelper;
    @Inject
    GuideOneSettingHelper guideOneSettingHelper;

    public static void actionLaunch(Activity activity) {
        activity.startActivity(new Intent(activity, PhoneLoginActivity.class));
    }

    /**
     * Only this launcher passes isOperator; neither launcher sets the "path" extra, so both leave
     * sourcePath unset.
     */
    public static void actionLaunch(Activity activity, String isOperator) {
        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        intent.putExtra("isOperator", isOperator);
        activity.startActivity(intent);
    }

    /**
     * Holding "visitor" hides the tourist button, shows clWeiXin, skips checkTalSdkLogin and
     * routes login to bindPhone.
     */
    @Autowired(name = "path", desc = "来源visitor 游客模式/其他", required = false)
    String sourcePath;

    /**
     * Created on the first code send and reused for later sends; onDestroy cancels it so no tick
     * touches the views after teardown.
     */
    private MyCoutDownTimer coutDownTimer;

    @Override
    public int initContentView() {
        return R.layout.logn_activity_phone_login;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    private String isOperator; // 是否 运营商 1:运营商

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

        // The intent value is read first and a non-null savedInstanceState then overwrites it, so
        // a recreated activity keeps the value saved in onSaveInstanceState.
        Intent i = getIntent();
        if (i != null) {
            isOperator = i.getStringExtra("isOperator");
        }
        if (savedInstanceState != null) {
            isOperator = savedInstanceState.getString("isOperator");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("isOperator", isOperator);
    }

    @Override
    protected void init() {

        presenter.attachView(this, this);

        etPhone.addTextChangedListener(phoneWatcher);
        etVeriCode.addTextChangedListener(codeWatcher);
        // The watchers are attached before setText, so the restored number runs phoneWatcher; the
        // branch below then overrides that result and enables tvGetcode for any non-empty saved
        // number, even one that fails the 11-digit check.
        String phoneNum = settingHelper.getPhone();
        etPhone.setText(phoneNum);
        if (!TextUtils.isEmpty(phoneNum)) {
            etPhone.setSelection(phoneNum.length());
            tvGetcode.setEnabled(true);
        } else {
            tvGetcode.setEnabled(false);
        }
        cbIsAgree.setChecked(settingHelper.getIsCheckRegArgree());
        initLoginAnim();
        setTouristBtn();
        setLoginCategoryText();
        checkTalSdkLogin();

    }

    private void checkTalSdkLogin() {
        // The presenter's openTalLogin is attempted only for the plain phone-login entry, not for
        // operator or visitor entries.
        if (TextUtils.equals("1", isOperator) || TextUtils.equals("visitor", sourcePath)) {
            return;
        }
        presenter.openTalLogin(this);

    }

    /**
     * 设置 登录 类目
     */
    private void setLoginCategoryText() {
        tvLoginCategoryTitle.setText((TextUtils.equals("1", isOperator)) ? "运营商专区登录页" : "手机号登录");
        tvFreeLearnChanceTip.setVisibility((TextUtils.equals("1", isOperator)) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 游客模式登录
     */
    private void setTouristBtn() {
        // Tourist and clWeiXin entries are mutually exclusive in visitor mode: a visitor already
        // has a tourist account, so only the clWeiXin entry is offered.
        tvTourists.setVisibility((settingHelper.isShowTouristMode() && !TextUtils.equals(sourcePath, "visitor")) ? View.VISIBLE : View.GONE);
        clWeiXin.setVisibility((TextUtils.equals(sourcePath, "visitor")) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void pageBrowseStatic(String pageName) {
        // Reports "login" no matter which page name the caller passes.
        super.pageBrowseStatic("login");
    }

    /**
     * 登录界面 logo 显示效果
     */
    private void initLoginAnim() {
        // The logo fades and collapses while the soft keyboard is open and reappears when it
        // closes, freeing room for the input fields.
        new SoftKeyBoardListener(this).setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                hideLogoLayout(iv_login_logo, true);
            }

            @Override
            public void keyBoardHide(int height) {
                hideLogoLayout(iv_login_logo, false);
            }
        });
    }

    private void hideLogoLayout(View view, boolean hide) {
        if (view == null) return;
        ObjectAnimator anim;
        if (hide) {

            anim = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        } else {

            anim = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        }
        // The cast requires the logo's parent to be a FrameLayout; any other parent throws
        // ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                // Height follows the animated alpha, so at alpha 0.5 the logo is half of 192 dp in
                // pixels, and at 0 it takes no space.
                params.height = (int) (currentValue * DeviceUtil.dip2px(PhoneLoginActivity.this, 192));
                view.setLayoutParams(params);

            }
        });
        anim.start();
    }

    private void setLoginBtnState() {

        // Returns without changing the button if any of the three views is not bound.
        if (etPhone == null || etVeriCode == null || tvLogin == null) return;
        // Login is enabled only for a non-empty valid phone number and a code of exactly 6
        // characters, so tapping tvLogin can never submit a code of the wrong length.
        if (TextUtils.isEmpty(etPhone.getText())
                || !ValidateUtil.validatePhone(etPhone.getText().toString())
                || TextUtils.isEmpty(etVeriCode.getText())
                || etVeriCode.getText().length() != 6) {
            tvLogin.setEnabled(false);
        } else {
            tvLogin.setEnabled(true);
        }

    }

    @OnClick({R.id.tvGetcode, R.id.ivBack, R.id.tvLogin, R.id.tvTourists, R.id.clWeiXin, R.id.tvUserAgreement, R.id.tvSecrecyPolicy, R.id.tvChildPolicy, R.id.tvLoginCategoryTitle})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        int id = v.getId();
        if (id == R.id.tvGetcode) {
            String phoneNum = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNum)) {
                showToastMsg("请填写手机号");
            } else if (!ValidateUtil.validatePhone(phoneNum)) {
                showToastMsg("手机号格式不对哦");
            } else {
                SensorsAPI.track("signPagePhoneCheck");
                // Sending succeeds through the phoneSendSuc callback, which starts the countdown;
                // nothing here disables tvGetcode, so until that callback a repeat tap can send
                // again.
                presenter.sendPhonCode(this, phoneNum, "0");
            }
        } else if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.tvLogin) {
            String phoneNum = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNum)) {
                showToastMsg("请填写手机号");
            } else if (!ValidateUtil.validatePhone(phoneNum)) {
                showToastMsg("手机号格式不对哦");
            } else {
                String code = etVeriCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToastMsg("请填写验证码");
                } else if (!cbIsAgree.isChecked()) {
                    showToastMsg("请先勾选下面的同意《用户服务协议》与《用户个人信息保护政策》");
                    // Hides the keyboard so the unchecked agreement box below the fields is
                    // visible.
                    InputUtil.hideSoftInput(this);
                } else {
                    settingHelper.setArgreeReg(true);
                    // compareAndSet lets only one request start; later taps are ignored until
                    // loginFail or onVisitorBindPhoneFail resets the flag, and success finishes
                    // the activity instead.
                    if (isLogining.compareAndSet(false, true)) {
                        if (TextUtils.equals("1", isOperator)) {
                            // Operator mode is checked first, so an operator launch that also
                            // carries the "visitor" path still goes to autchRegisterOrLogin.
                            presenter.autchRegisterOrLogin(null, phoneNum, code, "1", 2);
                        } else if (TextUtils.equals("visitor", sourcePath)) {
                            presenter.bindPhone(this, phoneNum, code, settingHelper.getCurUserId(), "1", 2);
                        } else {
                            presenter.loginTalSdk(this, phoneNum, code, 2);
                        }

                        if (!TextUtils.equals("visitor", sourcePath)) {
                            SensorsAPI.track("signPageLogInClick");
                        }
                    }

                    // Runs on every accepted tap, including those ignored above because a request
                    // is already in flight.
                    presenter.sendSenosorVisitorLogin("手机登录");
                }
            }
        } else if (id == R.id.tvUserAgreement) {
            ARouter.getInstance().build("/comn/webview")
                    .withString("url", QUtils.getWebViewUrl(Config.BASE_URL + "misc/siteinfo/agreement"))
                    .withString("source", "")
                    .navigation();
        } else if (id == R.id.tvTourists) {
            SensorsAPI.track("touristClick");
            presenter.touristLogin(2);
        } else if (id == R.id.clWeiXin) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("login_channel", "微信");
            SensorsAPI.track("login", treeMap);
            // The user is counted as returning ("老用户") once guideOneSettingHelper reports the
            // first-login gift done, otherwise as new.
            reportLoginClick(guideOneSettingHelper.isFirstLoginGiftDone() ? "老用户" : "新用户");
            SensorsAPI.track("signPageWechatLogIn");
            presenter.sendSenosorVisitorLogin("微信登录");
            presenter.wxLogin(mContext);
        } else if (id == R.id.tvSecrecyPolicy) {
            ARouter.getInstance().build("/comn/webview")
                    .withString("url", QUtils.getWebViewUrl("https://api.example/app/siteinfo_secret/"))
                    .withString("source", "")
                    .navigation();
        } else if (id == R.id.tvChildPolicy) {
            ARouter.getInstance().build("/qkcom/webview")
                    .withString("url", QUtils.getWebViewUrl("https://cdn.example/doc/csafe.html"))
                    .navigation();
        } else if (id == R.id.tvLoginCategoryTitle) {
            // mHits works as a sliding window of the last COUNTS tap times: it shifts left and
            // appends now, so mHits[0] is the tenth-latest tap. With COUNTS 10 and DURATION 6000,
            // ten taps within 6 s make mHits[0] no older than now minus 6000 and open the password
            // login. Before ten taps mHits[0] is still 0, which fails the check once uptime
            // exceeds 6000 ms.
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
                showToastMsg("您已在[" + DURATION + "]ms内连续点击【" + mHits.length + "】次了！！！");
                ComnPhonePwdLoginActivity.actionLaunch(mContext);
                finish();
            }
        }
    }

    private void reportLoginClick(String isoldUser) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("page_type", isoldUser);
        SensorsAPI.track("loginClick", treeMap);
    }

    //连续点击的时间窗口（毫秒）
    final long DURATION = 6000;
    //需要连续点击的次数
    int COUNTS = 10;
    //最近几次点击的时间
    long[] mHits = new long[COUNTS];

    @Override
    protected void onDestroy() {
        Logger.i("PhoneLoingActivity","onDestory");
        // Cancelling stops further onTick and onFinish calls, which would otherwise run against a
        // destroyed activity.
        if (coutDownTimer != null)
            coutDownTimer.cancel();

        etPhone.removeTextChangedListener(phoneWatcher);
        etVeriCode.removeTextChangedListener(codeWatcher);
        super.onDestroy();
    }

    /**
     * 登录成功
     */
    @Override
    public void loginSuccess(int type, boolean isRegister, String requestId, String token, User user) {

        // Types 1 and 3 only close the page, skipping the tracking, local save and navigation
        // below.
        if (type == 3 || type == 1) {
            finish();
            return;
        }
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("login_channel", "手机号");
        SensorsAPI.track("login", treeMap);
        loginSucSetLocalInfo(settingHelper, guideOneSettingHelper, isRegister, requestId, token, user);
        InputUtil.hideSoftInput(getCurrentFocus());
        // Operator logins open MainActivity with 109 and other logins with 100; visitor logins
        // stay in the existing flow and are announced on RxBus instead.
        if (!TextUtils.equals(sourcePath, "visitor"))
            MainActivity.actionLaunch(mContext, TextUtils.equals("1", isOperator) ? 109 : 100);
        else {
            RxBus.getDefault().post(new EvVisitorLoginResult());
            // Cleared so this activity no longer acts in visitor mode after the event is sent.
            sourcePath = "";
        }
        finish();
    }

    /**
     * 登录 失败
     */
    @Override
    public void loginFail() {
        // Re-arms the login button guard so the user can retry.
        isLogining.set(false);
    }

    /**
     * Starts false; set only by the compareAndSet in onClick and cleared only by the failure
     * callbacks.
     */
    private AtomicBoolean isLogining = new AtomicBoolean();

    @Override
    public void onBackPressed() {
        // Once a code has been sent, leaving needs confirmation; hasSendCode is never reset, so
        // this applies for the rest of the activity's life.
        if (hasSendCode) {
            backPressTipDialog();
        } else {
            super.onBackPressed();
        }
    }

    //提示对话框
    private void backPressTipDialog() {
        InputUtil.hideSoftInput(getCurrentFocus());
        CreateDialogHelper.createOkAndCancelDialog(mContext, "验证码的短信可能略有延迟，确定要返回吗?",
                false, true, "温馨提示", "确定", "等待", new CreateDialogHelper.OnDialogActionListener() {

                    @Override
                    public void doOkAction() {
                        finish();
                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show();
    }

    private boolean hasSendCode;

    @Override
    public void phoneSendSuc(String codeFormat) {
        hasSendCode = true;
        startDownTimer();
    }

    @Override
    public void showCenterMsgToast(String msg) {
        ErrorToast.showToast(msg);
    }

    /**
     * 绑定 手机号 成功
     */
    @Override
    public void bindSuccess(String result, String phone, String requestId, String token, User user) {
        // The bound number is written onto the returned user before it is saved locally as a
        // non-registration login.
        user.phone = phone;
        loginSucSetLocalInfo(settingHelper, guideOneSettingHelper, false, requestId, token, user);
        RxBus.getDefault().post(new EvVisitorLoginResult());
        finish();
    }

    @Override
    public void notBindPhone(AuthAccount entity) {
        // Passes sourcePath on so the bind screen keeps visitor or normal behaviour, then closes
        // this screen.
        LoginBindPhoneActivity.actionLaunch(this, entity, sourcePath);
        finish();
    }

    @Override
    public void onVisitorBindPhoneFail() {
        isLogining.set(false);
    }

    @Override
    public Context getAttachContext() {
        return this;
    }

    public void startDownTimer() {
        // Config.DOWN_TIME is in seconds and is converted to milliseconds with a 1 s tick. The
        // label starts from fixed text that the first onTick replaces with the real remaining
        // seconds.
        if (coutDownTimer == null)
            coutDownTimer = new MyCoutDownTimer(Config.DOWN_TIME * 1000, 1000);
        tvCountTime.setText("120秒");
        llResendInfo.setVisibility(View.VISIBLE);
        // tvGetcode stays disabled until onFinish re-enables it, which prevents another send
        // during the countdown.
        tvGetcode.setEnabled(false);
        coutDownTimer.start();
    }

    class MyCoutDownTimer extends CountDownTimer {

        public MyCoutDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The guard skips updates when the view is unbound or the activity is finishing.
            if (tvCountTime == null || isFinishing())
                return;
            // Integer division drops the fraction, so 5500 ms remaining shows "5秒".
            tvCountTime.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            if (llResendInfo == null || isFinishing())
                return;
            tvGetcode.setEnabled(true);
            llResendInfo.setVisibility(View.INVISIBLE);
        }
    }

    TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Get-code needs exactly 11 characters after trimming plus a passing validatePhone;
            // the login button is then rechecked because it depends on the phone too.
            if (s.toString().trim().length() == 11 && ValidateUtil.validatePhone(s.toString().trim())) {
                tvGetcode.setEnabled(true);
            } else {
                tvGetcode.setEnabled(false);
            }
            setLoginBtnState();

        }
    };
    TextWatcher codeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any code edit re-evaluates the 6-character rule in setLoginBtnState.
            setLoginBtnState();
        }
    };

    @Override
    public String getFuncName() {
        return "登录注册";
    }

}
