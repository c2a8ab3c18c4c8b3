/*
 * Screen where a user who arrives with a third-party AuthAccount links a phone number. It requests
 * a verification code, runs a resend countdown, and submits the phone and code to
 * LoginBindPresenter. The presenter calls back through phoneSendSuc, setIsReg and loginSuccess.
 * The launch intent carries the account and an optional path, which bundleData copies into fields
 * that onClick and loginSuccess read. While the soft keyboard is up, the top layout fades and
 * collapses, and it regrows when the keyboard hides. On success the screen stores the login state,
 * then either posts a visitor-login event or opens MainActivity, and finishes; skip opens
 * MainActivity without binding.
 */
package com.cyvitec.tiku.base.ui.activity.login;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.base.BaseLoginActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.contract.login.LoginBindContract;
import com.cyvitec.tiku.base.ui.presenter.login.LoginBindPresenter;
import com.cyvitec.tiku.base.util.keyboard.SoftKeyBoardListener;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.StaticContext;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.AuthAccount;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.util.rxbus.EvVisitorLoginResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.TreeMap;

import javax.inject.Inject;

public class LoginBindPhoneActivity extends BaseLoginActivity<LoginBindPresenter> implements LoginBindContract.View {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVeriCode)
    EditText etVeriCode;
    @BindView(R.id.tv_time_cut)
    TextView tv_time_cut;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    @BindView(R.id.ll_top_layout)
    LinearLayout ll_top_layout;
    /**
     * Created lazily by startDownTimer and reused for every later code request; cancelled in
     * onDestroy.
     */
    MyCoutDownTimer coutDownTimer;

    @Inject
    SettingPrefHelper settingHelper;
    @Inject
    GuideOneSettingHelper guideOneSettingHelper;

    /**
     * Account taken from the launch intent; while it is null, the receive button does nothing.
     */
    private AuthAccount mAuthAccount;
    /**
     * Null when launched through the two-argument actionLaunch; the value "visitor" changes where
     * loginSuccess navigates.
     */
    private String path;
    /**
     * Set to 1 by setIsReg and never reset here; only then does loginSuccess send the sign-up
     * tracking event.
     */
    private int userReg =0;
    public static void actionLaunch(Context context, AuthAccount auchAccount) {
        Intent intent = new Intent(context, LoginBindPhoneActivity.class);
        if (auchAccount != null) {
            intent.putExtra("auth", auchAccount);
        }
        context.startActivity(intent);
    }
    /**
     * Unlike the other overload, this one always puts the path extra, even when it is null.
     */
    public static void actionLaunch(Context context, AuthAccount auchAccount, String path) {
        Intent intent = new Intent(context, LoginBindPhoneActivity.class);
        intent.putExtra("path",path);
        if (auchAccount != null) {
            intent.putExtra("auth", auchAccount);
        }
        context.startActivity(intent);
    }
    @Override
    protected int initContentView() {
        return R.layout.logn_activity_bind_phone;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    public String getFuncName() {
        return "LoginBindPhoneActivity";
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            mAuthAccount = getIntent().getParcelableExtra("auth");
            path  = getIntent().getStringExtra("path");
        }
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);

        //调整键盘事件
        initLoginAnim();

    }

    @Override
    public void bindSuccess(String openId, String unionId, String nickName, String iconUrl, @Nullable User user) {
    }

    /**
     * 键盘弹起，关闭动画，键盘收起，打开动画
     */
    private void initLoginAnim() {
        new SoftKeyBoardListener(this).setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                hideLogoLayout(ll_top_layout, true);
            }

            @Override
            public void keyBoardHide(int height) {
                hideLogoLayout(ll_top_layout, false);
            }
        });
    }

    private void hideLogoLayout(final View animView, boolean isKeyBoardShow) {
        if(animView == null){
            return;
        };
        // 键盘弹起时隐藏头部内容
        ObjectAnimator anim = null;
        if (isKeyBoardShow) {
            anim = ObjectAnimator.ofFloat(animView, "alpha", 1.0F, 0.0F);
        } else {
            anim = ObjectAnimator.ofFloat(animView, "alpha", 0.0F, 1.0F);
        }
        // The cast requires the animated view's parent to be a LinearLayout; the same params
        // object is changed on every frame.
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) animView.getLayoutParams();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // Height follows the animated alpha value. At 0.5 the view is half of 192dp
                // converted to pixels, so the layout collapses as it fades out and regrows as it
                // fades in.
                lp.height = (int) (DeviceUtil.dip2px(LoginBindPhoneActivity.this, 192.0F) * value);
                animView.setLayoutParams(lp);
            }
        });
        anim.start();
    }
    @OnClick({R.id.tv_receive, R.id.tv_getcode, R.id.tv_skip})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Both inputs are read for every button, though only the receive and get-code cases use
        // them.
        String phone = etPhone.getText().toString();
        String code = etVeriCode.getText().toString();
        switch (v.getId()) {
            case R.id.tv_receive:
                // Without an account from the intent, the tap is ignored with no feedback.
                if (mAuthAccount != null) {
                    presenter.autchRegisterOrLogin(mAuthAccount, phone, code, "", 3);
                }
                break;
            case R.id.tv_getcode:
                presenter.sendMyServerToTalCode(phone);
                break;
            case R.id.tv_skip:
                skip();
                break;
        }
    }

    private void skip() {
        UserInfoCache.getInstance().getUser();
        MainActivity.actionLaunch(mContext, 100);
        finish();
    }

    @Override
    public void phoneSendSuc(String phone) {
        // The get-code button stays disabled until the timer's onFinish re-enables it, which
        // blocks repeated code requests during the countdown.
        tv_time_cut.setVisibility(View.VISIBLE);
        startDownTimer();
        tv_getcode.setEnabled(false);
    }

    @Override
    public void loginSuccess(int requestCode, boolean isBinding, String loginType, String accessToken, User user) {
        // Sign-up tracking runs only for a new registration flagged through setIsReg, not for an
        // ordinary login.
        if(1 == userReg){
            String type="";
            // Maps the string login-type codes to channel labels; any unknown code gets the
            // generic third-party label.
            switch (loginType){
                case "3":
                    type="学号";
                    break;
                case "1":
                    type="微信";
                    break;

                case "4":
                    type="手机号";
                    break;
                case "2":
                    type="QQ";
                    break;
                case "5":
                    type="运营商账号";
                    break;
                default:
                    type="三方";
            }
            TreeMap<String, String> properties = new TreeMap<>();
            properties.put("signway", "用户自注册");
            properties.put("sign_up_channel", type);
            properties.put("typeAB", StaticContext.getTypeAB());
            SensorsAPI.track("signUp", properties);
        }
        // Stores the login state for both new and returning users, before either navigation
        // branch.
        loginSucSetLocalInfo(settingHelper, guideOneSettingHelper, isBinding, loginType, accessToken, user);
        // TextUtils.equals accepts a null path, which takes the else branch and opens
        // MainActivity.
        if (TextUtils.equals("visitor", path)){
            RxBus.getDefault().post(new EvVisitorLoginResult());
            this.path = "";
        }else {
            MainActivity.actionLaunch(mContext, 100);
        }
        finish();
    }

    @Override
    public void setIsReg() {
        userReg = 1;
    }

    public void startDownTimer() {
        if (coutDownTimer == null) {
            coutDownTimer = new MyCoutDownTimer(Config.DOWN_TIME * 1000, 1000);
        }
        // Fills the label with the full duration straight away, before the timer's first tick.
        tv_time_cut.setText(getCutDownText(Config.DOWN_TIME + "秒"));
        coutDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from reaching a destroyed activity.
        if (coutDownTimer != null) {
            coutDownTimer.cancel();
        }
        super.onDestroy();
    }

    class MyCoutDownTimer extends CountDownTimer {
        public MyCoutDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips the update while finishing, or once the view field has been cleared to null.
            if (isFinishing()||tv_time_cut==null) {
                return;
            }
            // Integer division truncates, so with 59,500 ms left the label shows 59 seconds.
            tv_time_cut.setText(getCutDownText( (millisUntilFinished / 1000 + "秒")));
        }

        @Override
        public void onFinish() {
            if (isFinishing()||tv_time_cut==null) {
                return;
            }
            tv_time_cut.setVisibility(View.GONE);
            tv_getcode.setEnabled(true);
        }
    }
    private SpannableStringBuilder getCutDownText(String time) {
        // Only the seconds text gets the fixed colour; the resend suffix is appended in the
        // default colour.
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder(time).setForegroundColor(Color.parseColor("#6ad767")).append("后重新发送").create();
        return builder;
    }
}
