/*
 * Two-step dialog screen for removing the WeChat login from the account. The first step shows a
 * hint with the masked phone number. The first confirm tap calls changeView, which switches to
 * code entry. A get-code tap asks the presenter to send a code, and phoneSendSuc then starts a
 * countdown that keeps resend disabled. The second confirm submits the user id and the entered
 * code, and onUnbindSuc stops the timer and closes. unbindType, phoneBuilder and coutDownTimer
 * carry the state between these steps.
 */
package com.cyvitec.tiku.base.ui.activity.person;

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
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.contract.person.WechatUnbindingContract;
import com.cyvitec.tiku.base.ui.presenter.person.WechatUnbindingPresenter;
import com.cyvitec.tiku.core.util.aes.AesPhoneUtil;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.User;

/**
 * 微信解绑
 */

public class UserWechatUnbindingActivity extends BaseCommonActivity<WechatUnbindingPresenter>
        implements WechatUnbindingContract.View {


    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvCodeHint)
    TextView tvCodeHint;
    @BindView(R.id.edit_vericode)
    EditText editVericode;
    @BindView(R.id.llVericode)
    LinearLayout llVericode;
    @BindView(R.id.llDialogContent)
    ConstraintLayout llDialogContent;
    @BindView(R.id.tvTimeCut)
    TextView tvTimeCut;

    /**
     * Created on first send and reused for later ones; it is cancelled on unbind success and in
     * onDestroy.
     */
    MyCoutDownTimer coutDownTimer;


    /**
     * 0 while the hint is shown, 1 once changeView has switched to code entry.
     */
    private int unbindType = 0;

    /**
     * Decrypted number that the code request is sent to.
     */
    private String oldPhone;

    /**
     * Masked number; stays null when the decrypted phone is empty, which changeView checks.
     */
    private StringBuilder phoneBuilder;

    public static void actionLaunch(Context context, int type) {
        Intent intent = new Intent(context, UserWechatUnbindingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.dialog_wechat_binding;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }


    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        getIntent();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);

        llDialogContent.setVisibility(View.VISIBLE);

        User user = UserInfoCache.getInstance().getUser();
        oldPhone = AesPhoneUtil.decryptPhone(user.phone);
        // With no phone, the hint keeps its layout text and phoneBuilder stays null.
        if (TextUtils.isEmpty(oldPhone)){
            return;
        }
        phoneBuilder = new StringBuilder();
        // Keeps the first three digits and everything from index 7 on. For example, 12345678901
        // becomes 123****8901.
        phoneBuilder.append(oldPhone.substring(0, 3)).append("****")
                .append(oldPhone.substring(7, oldPhone.length()));

        String oldPhoneHint = "解绑后，您将无法使用微信快捷登录本账号，您可使用手机号"+phoneBuilder+"继续登录";

        tvHint.setText(oldPhoneHint);
    }

    /**
     * Turns the hint view into the code-entry view and hides cancel, so only confirm or close
     * remain.
     */
    private void changeView(){
        unbindType = 1;
        tvTitle.setText("解除微信绑定");
        tvHint.setVisibility(View.GONE);
        tvCodeHint.setVisibility(View.VISIBLE);
        llVericode.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        StringBuilder phone =new StringBuilder();
        phone.append("验证码将发送至：").append(phoneBuilder);
        // The target text is set only when a masked number exists; otherwise the layout's text
        // stays.
        if (phoneBuilder != null && phoneBuilder.length()>1)
           tvCodeHint.setText(phone.toString());

    }

    @Override
    public void phoneSendSuc() {
        tvTimeCut.setVisibility(View.VISIBLE);
        startDownTimer();
        tvGetcode.setEnabled(false);
    }

    @Override
    public void onUnbindSuc() {
        if (coutDownTimer != null) {
            coutDownTimer.cancel();
        }
        showToastMsg("微信解绑成功");
        finish();
    }

    public void startDownTimer() {
        if (coutDownTimer == null) {
            // Config.DOWN_TIME is in seconds and is converted to milliseconds, with one tick per
            // second.
            coutDownTimer = new MyCoutDownTimer(Config.DOWN_TIME * 1000, 1000);
        }
        // Shows the full duration right away, before the timer's own updates.
        tvTimeCut.setText(getCutDownText(Config.DOWN_TIME + "秒"));
        coutDownTimer.start();
    }

    /**
     * Colours the seconds green and appends the resend suffix.
     */
    private SpannableStringBuilder getCutDownText(String time) {
        return SpannableStringUtils.getBuilder(time).setForegroundColor(Color.parseColor("#6ad767"))
                .append("后重新发送").create();
    }

    @Override
    protected void onDestroy() {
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
            // Skips updates once the activity is finishing or its views have been unbound.
            if (isFinishing() || tvTimeCut == null) {
                return;
            }

            // Integer division truncates; for example, 45,300 ms left shows 45.
            tvTimeCut.setText(getCutDownText((millisUntilFinished / 1000) + "秒"));
        }

        @Override
        public void onFinish() {
            if (isFinishing() || tvTimeCut == null) {
                return;
            }
            // Hides the countdown and lets the user request another code.
            tvTimeCut.setVisibility(View.GONE);
            tvGetcode.setEnabled(true);

        }
    }


    @OnClick({R.id.tvCancel, R.id.tvConfirm, R.id.tv_getcode, R.id.ivClose})
    public void onViewClicked(View view) {
        int id = view.getId();
        // A separate if, so a get-code tap matches none of the branches below; the send passes
        // oldPhone and a fixed code argument.
        if (id == R.id.tv_getcode) {
            presenter.sendCode(oldPhone,"12");
        }
        if (id == R.id.tvCancel) {
            finish();
        } else if (id == R.id.tvConfirm) {
            // The first confirm only switches the step; only a later one submits the code.
            if (unbindType == 0) {
                changeView();
            } else {
                presenter.unbindWechat(UserInfoCache.getInstance().getCurrUid(),
                        editVericode.getText().toString());
            }
        } else if (id == R.id.ivClose) {
            finish();
        }
    }

    @Override
    public String getFuncName() {
        return "微信绑定/解绑弹窗";
    }
}
