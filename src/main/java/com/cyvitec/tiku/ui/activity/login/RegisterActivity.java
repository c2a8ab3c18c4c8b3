/*
 * One screen serves registration (type 1) and password reset (type 2), chosen by the "type" extra.
 * In reset mode the username field is hidden and gets no length watcher; in other modes
 * afterTextChanged caps the username. Button actions go to the injected RegisterPresenter. The
 * RegisterView callbacks startCountdown, onUserResult and closeScreen let it update the send-code
 * button, move on, or close. The presenter is attached in initUiAndData and detached in onDestroy,
 * and the countdown callback is also removed there.
 */
package com.cyvitec.tiku.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.activity.login.SelectGradeActivity;
import com.cyvitec.tiku.ui.view.RegisterView;
import com.cyvitec.tiku.ui.presenter.RegisterPresenter;
import com.cyvitec.tiku.util.InputChecker;
import com.cyvitec.tiku.util.EventTracker;
import com.cyvitec.tiku.util.StatusBarUtil;

import javax.inject.Inject;

public class RegisterActivity extends BaseTitleLoadActivity implements TextWatcher, RegisterView {
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnSendCode)
    Button btnSendCode;
    @BindView(R.id.btnRegister)
    Button btnRegister;

    /**
     * 用户名编辑的开始位置
     */
    private int selectionStart;
    /**
     * 用户名编辑的结束位置
     */
    private int selectionEnd;

    @Inject
    RegisterPresenter presenter;

    /**
     * Created in startCountdown on the thread that first calls it.
     */
    Handler handler;
    /**
     * Seconds left on the send-code cooldown; set back to 60 when it reaches 0.
     */
    int countdown = 60;
    int type; // 0: init   1: 注册   2：忘记密码及设置新密码
    /**
     * Built once and reused, so every countdown posts the same object.
     */
    Runnable countdownRunnable;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void startCountdown() {
        btnSendCode.setClickable(false);
        if (handler == null) {
            handler = new Handler();
        }
        if (countdownRunnable == null) {
            countdownRunnable = new Runnable() {
                @Override
                public void run() {
                    --countdown;
                    if (countdown > 0) {
                        btnSendCode.setText(String.format(getString(R.string.send_code_count), countdown));
                        handler.postDelayed(this, 1000);
                    } else {
                        countdown = 60;
                        btnSendCode.setClickable(true);
                        btnSendCode.setText(R.string.send_again_text);
                    }
                }
            };
        }
        handler.postDelayed(countdownRunnable, 0);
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
    public void afterTextChanged(Editable s) {
        // The selection is read before deletion, because each delete shifts it.
        selectionStart = etUsername.getSelectionStart();
        selectionEnd = etUsername.getSelectionEnd();
        // Removed so that the deletes below do not call afterTextChanged again.
        etUsername.removeTextChangedListener(this);

        try {

            // While InputChecker's measure exceeds 16, the character before the cursor is removed.
            // With the cursor at 17, delete(16, 17) drops the last typed character, and the cursor
            // moves to the end.
            while (InputChecker.calculateLength(s.toString()) > 16) {
                s.delete(selectionStart - 1, selectionEnd);
                selectionEnd = --selectionStart;
                etUsername.setSelection(s.length());
            }

            etUsername.addTextChangedListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_register;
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
        tvTitleBack.setCompoundDrawables(null, null, null, null);
        tvTitleBack.setText("返回");
        tvTitleBack.setTextColor(ContextCompat.getColor(mContext, R.color.green_48bb7c));

        if (getIntent() != null) {
            // Defaults to 0 when the extra is absent.
            type = getIntent().getIntExtra("type", 0);
        }
        if (type == 0 && savedInstanceState != null) {
            type = getIntent().getIntExtra("type", 0);
        }

        // Type 2 hides the username and relabels the password hint and the button for reset.
        if (type == 2) {
            etUsername.setVisibility(View.GONE);
            etPassword.setHint("设置新密码");
            btnRegister.setText("完成");
        } else {
            // The length cap is attached only when the username field is in use.
            etUsername.addTextChangedListener(this);
        }
    }

    @OnClick({R.id.btnSendCode, R.id.btnRegister, R.id.tvTitleBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSendCode:
                // Sends the trimmed phone number, the fixed argument "0" and the current type.
                presenter.sendCode(etPhone.getText().toString().trim(), "0", type);
                break;
            case R.id.btnRegister:
                EventTracker.onRegisterEvent(mContext, "注册");
                String phone = etPhone.getText().toString().trim();
                String username = etUsername.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // Only type 1 registers; any other type, including 0, calls resetPassword, and the
                // username is not used there.
                if (type == 1) {
                    presenter.register(phone, username, password, code);
                } else {
                    presenter.resetPassword(phone, code, password);
                }
                break;
            case R.id.tvTitleBack:
                EventTracker.onRegisterEvent(mContext, "返回登录");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        etUsername.removeTextChangedListener(this);
        presenter.detachView();
        presenter.setActive(false);
        // Removing the runnable stops ticks that would otherwise update the button after
        // destruction.
        if (handler != null && countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when set, since 0 means no type was given.
        if (type != 0) {
            outState.putInt("type", type);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
