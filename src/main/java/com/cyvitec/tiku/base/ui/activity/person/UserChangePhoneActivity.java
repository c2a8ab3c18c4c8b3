/*
 * Walks the user through changing the bound phone number in three stages held in statusType: prove
 * ownership of the old number with an SMS code, enter and verify the new number, then confirm
 * after seeing which linked apps will follow the change. onViewClicked sends each click to a
 * different presenter call depending on the current stage. The presenter answers through the
 * ChangePhoneContract.View callbacks here, which reshape the same layout and move statusType
 * forward. A single CountDownTimer locks the get-code button between sends, and it is cancelled on
 * each stage change and on destroy.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrora.user.fusion.entity.TalAccResp;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.activity.base.BaseLoginActivity;
import com.cyvitec.tiku.base.ui.contract.person.ChangePhoneContract;
import com.cyvitec.tiku.base.ui.presenter.person.ChangePhonePresenter;
import com.cyvitec.tiku.base.util.keyboard.InputUtil;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.divider.DividerGridItemDecoration;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.aes.AesPhoneUtil;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.cache.UserInfoCache;

import java.util.List;

public class UserChangePhoneActivity extends BaseLoginActivity<ChangePhonePresenter> implements ChangePhoneContract.View {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.edit_phone)
    EditText editPhone;
    @BindView(R2.id.edit_vericode)
    EditText editVericode;
    @BindView(R2.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R2.id.ll_edits)
    LinearLayout llEdits;
    @BindView(R2.id.btn_complete)
    TextView btnComplete;

    @BindView(R2.id.tvCancel)
    TextView tvCancel;
    @BindView(R2.id.tv_time_cut)
    TextView tvTimeCut;
    @BindView(R2.id.llFutureInfo)
    LinearLayout llFutureInfo;
    @BindView(R2.id.llPhoneContent)
    LinearLayout llPhoneContent;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created on the first successful send and reused afterwards; since it is the only timer, each
     * cancel on it stops whatever countdown is showing.
     */
    MyCoutDownTimer coutDownTimer;
    /**
     * Decrypted number on record, kept so stage 2 can mask it again in the confirmation text.
     */
    private String oldPhone;
    /**
     * Tag returned by the old-phone check; it is passed to both changePhoneNum and
     * realChangePhone, so both stays null until verifyOldPhoneSucc runs.
     */
    private String oldPhoneTag;

    /**
     * Starts the screen with no extras, which matches bundleData reading nothing.
     */
    public static void actionLaunch(Context activity) {
        Intent intent = new Intent(activity, UserChangePhoneActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.user_activity_change_phone;
    }

    @Override
    public void initInjector() {
        DaggerComActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        // Attaches the view first because the presenter's callbacks write into the bound views
        // below.
        presenter.attachView(this, this);
        oldPhone = AesPhoneUtil.decryptPhone(UserInfoCache.getInstance().getUser().phone);
        // Masks the middle digits by keeping the first three characters and everything from index
        // 7, so 12345678901 shows as 123****8901; a number shorter than seven characters makes
        // substring throw.
        String oldPreNumStr=oldPhone.substring(0,3);
        String oldNextNumStr=oldPhone.substring(7,oldPhone.length());
        String content="发送验证码到旧的手机号"+(oldPreNumStr+"****"+oldNextNumStr);
        tvContent.setText(content);
    }

    /**
     * Flow stage: 0 verifies the old phone, 1 verifies the new phone, 2 awaits final confirmation;
     * only verifyOldPhoneSucc sets 1 and only getAccountSharedInfoSuc sets 2, so the stage never
     * moves back.
     */
    int statusType = 0;

    @OnClick({R2.id.tv_getcode, R2.id.btn_complete, R2.id.ivCloseDialog, R2.id.tvCancel})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_getcode) {
            if (statusType == 0) {
                // In stage 0 the phone argument is empty because the code goes to the number on
                // record; the new number's send in stage 1 uses a different type string.
                presenter.sendChangePhonCode(this, "", "5");
            } else if (statusType == 1) {
                presenter.sendChangePhonCode(this, editPhone.getText().toString().trim(), "7");
            }
        } else if (i == R.id.btn_complete) {
            // The same button submits a different request per stage, and its label is changed by
            // each stage callback to match.
            if (statusType == 0) {
                //验证旧的手机号
                presenter.verifyOldPhone(editVericode.getText().toString().trim());
            } else if (statusType == 1) {
                //输入新的手机号
                String uid = UserInfoCache.getInstance().getUser().uid;
                // Hides the keyboard before submitting so the stage 2 layout that follows is not
                // covered.
                InputUtil.hideSoftInput(getCurrentFocus());
                presenter.changePhoneNum(editPhone.getText().toString().trim(), editVericode.getText().toString().trim(), oldPhoneTag, uid);
            } else if (statusType == 2) {
                //最后确认更换
                presenter.realChangePhone(editPhone.getText().toString().trim(), editVericode.getText().toString().trim(), oldPhoneTag, UserInfoCache.getInstance().getUser().uid);
            }
        } else if (i == R.id.ivCloseDialog) {
            finish();
        } else if (i == R.id.tvCancel) {
            finish();
        }
    }

    @Override
    public void phoneSendSuc(String phone) {
        // The get-code button stays disabled until the timer's onFinish enables it again, which
        // stops repeated sends during the countdown.
        tvTimeCut.setVisibility(View.VISIBLE);
        startDownTimer();
        tvGetcode.setEnabled(false);
    }

    @Override
    public void getAccountSharedInfoSuc(String newPhone, String tipContent, int registerAll, List<TalAccResp.AccountSharedInfoResp.ApplistBean> applist) {
          // Stops the countdown because no more codes are sent once the flow reaches confirmation.
          statusType = 2;       //2 最后确认更换
          if (coutDownTimer != null) {
              coutDownTimer.cancel();
          }
          //验证码和标题隐藏
          llEdits.setVisibility(View.GONE);
          tvTitle.setVisibility(View.GONE);
          //改变显示文本
          tvContent.setTextSize(16);
          tvContent.setVisibility(View.VISIBLE);
          tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_4E5B61));
          // Cast holds because tvContent sits inside a LinearLayout; the extra top margin centres
          // the prompt now that the edits are gone.
          LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
          params.topMargin = DeviceUtil.dip2px(mContext, 86);
          tvContent.setLayoutParams(params);
          String content = "";
          // With no tip from the server, builds a default prompt with both numbers masked the same
          // way as in init; the new number must also have at least seven characters.
          if (TextUtils.isEmpty(tipContent)) {
              String oldPreNumStr = oldPhone.substring(0, 3);
              String oldNextNumStr = oldPhone.substring(7, oldPhone.length());
              String newPreNumStr = newPhone.substring(0, 3);
              String newNextNumStr = newPhone.substring(7, newPhone.length());
              content = "原账号{phone}如在以下应用登录 手机号将同步修改为{newphone}。";
              content = content.replace("{phone}", oldPreNumStr + "****" + oldNextNumStr).
                      replace("{newphone}", newPreNumStr + "****" + newNextNumStr);
          } else {
              content = tipContent;
          }
          tvContent.setText(content);
          btnComplete.setText("确认");
          tvCancel.setVisibility(View.VISIBLE);
          // Fills the list of linked apps, or hides that section when there are none.
          setTalOtherApp(registerAll, applist);
    }

    @Override
    public void changePhoneSuc() {
        showToastMsg("手机号修改成功");
        finish();
    }

    private void setTalOtherApp(int registerAll, List<TalAccResp.AccountSharedInfoResp.ApplistBean> applist) {
        // Null and empty lists are handled alike: the section is hidden and no adapter is set.
        if (applist == null || applist.size() == 0) {
            llFutureInfo.setVisibility(View.GONE);
            return;
        }
        llFutureInfo.setVisibility(View.VISIBLE);
        final UserChangePhoneAdapter userFriendAdapter = new UserChangePhoneAdapter();
        // Uses at most three columns, so 2 apps give a 2-column grid and 5 apps give 3 columns
        // over two rows.
        int spanCount = applist.size() < 3 ? applist.size() : 3;
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(ContextCompat
                .getDrawable(mContext, com.cyvitec.tiku.libpay.R.drawable.pay_offline_grade_line), 0));
        recyclerView.setAdapter(userFriendAdapter);
        userFriendAdapter.setNewData(applist);
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {

    }

    @Override
    public void verifyOldPhoneSucc(String tag) {
        // Cancels the timer, re-enables get-code and clears the code field, so the new number
        // starts without a running countdown or a stale code.
        oldPhoneTag = tag;
        showToastMsg("手机号验证成功");
        tvTitle.setText("请验证新的手机号");
        tvContent.setVisibility(View.GONE);
        llPhoneContent.setVisibility(View.VISIBLE);
        btnComplete.setText("下一步");
        editPhone.requestFocus();
        if (coutDownTimer != null) {
            coutDownTimer.cancel();
        }
        tvGetcode.setEnabled(true);
        tvTimeCut.setText("");
        editVericode.setText("");
        tvTimeCut.setVisibility(View.GONE);
        statusType = 1;


    }

    @Override
    protected void onDestroy() {
        // Cancels before super so no further ticks arrive after the activity is torn down.
        if (coutDownTimer != null) {
            coutDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void startDownTimer() {
        // Built once from Config.DOWN_TIME seconds with one-second ticks; calling start again
        // restarts it from the full duration.
        if (coutDownTimer == null) {
            coutDownTimer = new MyCoutDownTimer(Config.DOWN_TIME * 1000, 1000);
        }
        tvTimeCut.setText(getCutDownText(Config.DOWN_TIME + "秒"));
        coutDownTimer.start();
    }

    @Override
    public String getFuncName() {
        return "修改手机号";
    }

    class MyCoutDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCoutDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The finishing check and null check stop ticks from writing to views that are going
            // away or already unbound.
            if (!UserChangePhoneActivity.this.isFinishing() && tvTimeCut != null) {
                // Integer division drops the remainder, so 45300 ms left shows as 45秒.
                tvTimeCut.setText(getCutDownText((millisUntilFinished / 1000) + "秒"));
            }
        }

        @Override
        public void onFinish() {
            if (!UserChangePhoneActivity.this.isFinishing() && tvTimeCut != null) {
                tvTimeCut.setVisibility(View.GONE);
                tvGetcode.setEnabled(true);
            }
        }
    }

    /**
     * Colours only the time part and appends the rest of the message in the default colour.
     */
    private SpannableStringBuilder getCutDownText(String waitTime) {
        return SpannableStringUtils.getBuilder(waitTime)
                .setForegroundColor(Color.parseColor("#6ad767"))
                .append("后重新发送")
                .create();
    }
}
