/*
 * Serves two flows chosen by the integer "type" extra: 1 binds a phone number with a code, and 2
 * changes the password using phone, new password and code. Button clicks forward the trimmed field
 * values to ModifyInfoPresenter. Its callbacks close the screen on save, and onLoadFinish starts a
 * 60-second countdown on the send-code button. The type is also written to the saved instance
 * state and read back when the intent gives 0.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.ui.presenter.ModifyInfoPresenter;
import com.cyvitec.tiku.util.StatusBarUtil;

import javax.inject.Inject;

public class ModifyPwdPhoneActivity extends CompleteInfoActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnSendCode)
    Button btnSendCode;
    @BindView(R.id.btnComplete)
    Button btnComplete;

    @Inject
    ModifyInfoPresenter presenter;

    User user;

    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;

    /**
     * 1 selects phone binding and 2 the password change. Any other value keeps the default layout,
     * and then only the back title does anything.
     */
    int type;
    Handler handler ;
    Runnable countdownRunnable;

    /**
     * The type travels as the "type" extra, read back in initUiAndData.
     */
    public static void start(Context context, int type ){
        Intent intent = new Intent(context,ModifyPwdPhoneActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void onSaveSuccess() {
        finish();
    }



    @Override
    public void onLoadStart() {
        finish();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_modify_pwd_phone;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        user = UserManager.getInstance().getUser();
        StatusBarUtil.setStatusBarColor(this,ContextCompat.getColor(mContext,R.color.blue_31c27c));
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext,R.color.blue_31c27c));
        Intent intent = getIntent();
        if(intent != null ){
           type =  intent.getIntExtra("type",0);
        }
        // Falls back to the value stored by onSaveInstanceState only when the intent gave 0 or was
        // absent.
        if(type == 0 && savedInstanceState != null ){
            type = savedInstanceState.getInt("type",0);
        }
        if(type == 1 ){
            //绑定手机
            if(user != null && TextUtils.isEmpty(user.phone)){
                tvTitleTitle.setText("绑定手机");
            }else{
                tvTitleTitle.setText("绑定新手机");
            }
            // Binding needs no password, so that field is hidden and the complete button
            // relabeled.
            etPassword.setVisibility(View.GONE);
            btnComplete.setText("绑定");
        }else if(type == 2) {
            //修改密码
            tvTitleTitle.setText("修改密码");
        }
    }
    @OnClick({ R.id.btnSendCode, R.id.btnComplete,R.id.tvTitleBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSendCode:
                String phone = etPhone.getText().toString().trim();
                // With a type other than 1 or 2, this click sends nothing.
                if(type == 1 ){
                    presenter.sendBindCode(phone);
                }else if(type == 2){
                    presenter.sendResetCode(phone,"1");
                }
                break;
            case R.id.btnComplete:
                String mobile = etPhone.getText().toString().trim();
                String pwd = etPassword.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if(type == 1){
                    presenter.bindPhone(mobile,code);
                }else if(type == 2){
                    presenter.modifyPassword(pwd,mobile,code);
                }
                break;
            case R.id.tvTitleBack:
                finish();
                break;
        }
    }

     /**
      * Seconds left in the resend countdown. It is reset to 60 when it reaches zero, so the next
      * send starts a full minute again.
      */
     int countdown = 60;


    /**
     * Runs after a code request finishes. It disables the send button and starts the countdown.
     * The handler and runnable are created once and reused for later sends.
     */
    @Override
    public void onLoadFinish() {
        btnSendCode.setClickable(false);
        if (handler == null) {
            handler = new Handler();
        }
        if (countdownRunnable == null) {
            countdownRunnable = new Runnable() {

                @Override
                public void run() {
                    // Each tick decrements first, so the first label shows 59. The run that
                    // reaches 0 restores 60, re-enables the button and posts nothing further.
                    countdown--;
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
        // Posted with no delay, so the label changes immediately.
        handler.postDelayed(countdownRunnable, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Pending ticks are removed so the runnable no longer runs against the button after
        // destruction.
        if (handler != null && countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets initUiAndData recover the flow after the activity is recreated.
        outState.putInt("type",type);
    }
}
