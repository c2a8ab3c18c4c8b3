/*
 * Shows the account's phone number in masked form and whether a WeChat account is bound, and opens
 * the screens that change either one. init attaches the presenter and renders the user held in
 * UserInfoCache through userInfoSuccess. When an account is bound, userInfoSuccess also asks the
 * presenter for its details, which arrive in onWeixinInfoResult. onBindSuc and onBindErr report
 * the outcome of a bind attempt as toasts.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.contract.person.AccountBindingContract;
import com.cyvitec.tiku.base.ui.presenter.person.AccountBindingPresenter;
import com.cyvitec.tiku.core.util.aes.AesPhoneUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.AuthAccount;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.wxapi.WXEntryActivity;

public class UserAccountBindingActivity extends BaseCommonActivity<AccountBindingPresenter> implements AccountBindingContract.View {
    @BindView(R.id.tvTabValuePhone)
    TextView tvTabValuePhone;

    @BindView(R.id.tvTabValueWeixin)
    TextView tvTabValueWeixin;

    @BindView(R.id.tvTabButtonWeixin)
    TextView tvTabButtonWeixin;

    /**
     * Holds user.weixin from the last userInfoSuccess call. "0" marks no binding, and the value is
     * passed on to the unbinding screen.
     */
    String weixin = "0";

    public static void actionLaunch(Context context) {
        context.startActivity(new Intent(context, UserAccountBindingActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_user_account_binding;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);

        setCenterText("账号绑定");
        tvTitleTitle.setTextColor(ContextCompat.getColor(this, R.color.color_434d53));
        setOnBack();

        userInfoSuccess(UserInfoCache.getInstance().getUser());
    }

    @OnClick({R.id.tvTabButtonPhone, R.id.tvTabButtonWeixin})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvTabButtonPhone) {
            UserChangePhoneActivity.actionLaunch(this);
        } else if (id == R.id.tvTabButtonWeixin) {
            // The choice comes from the cached user, not from the weixin field. Only "1" opens the
            // unbinding screen; any other value starts binding through WXEntryActivity.
            if (TextUtils.equals(UserInfoCache.getInstance().getUser().weixin, "1")) {
                // weixin must parse as an integer here; otherwise Integer.parseInt throws
                // NumberFormatException.
                UserWechatUnbindingActivity.actionLaunch(this, Integer.parseInt(weixin));
            } else {
                WXEntryActivity.actionLaunch(mContext, 1);
            }
        }
    }

    @Override
    public void onWeixinInfoResult(AuthAccount account) {
        tvTabValueWeixin.setText(TextUtils.isEmpty(account.openuname) ? "" : account.openuname);
    }

    @Override
    public void userInfoSuccess(User user) {
        // Keeps the first three characters and everything from index 7 on. For example,
        // "12345678901" becomes "123****8901". A decrypted value shorter than 7 characters makes
        // substring throw.
        String phone = AesPhoneUtil.decryptPhone(user.phone);
        if (!TextUtils.isEmpty(phone)) {
            String sb = phone.substring(0, 3) +
                    "****" + phone.substring(7, phone.length());
            tvTabValuePhone.setText(sb);
        }

        weixin = user.weixin;

        // Only an exact "0" gets the bind styling. Any other value, including null, gets the
        // unbind styling and a request for the account details.
        if (TextUtils.equals(user.weixin, "0")) {
            tvTabButtonWeixin.setBackgroundResource(R.drawable.bg_round_1db4ff_r5);
            tvTabButtonWeixin.setTextColor(Color.WHITE);
            tvTabButtonWeixin.setText("绑定");
            tvTabValueWeixin.setText("未绑定");
        } else {
            tvTabButtonWeixin.setBackgroundResource(R.drawable.bg_round_f9f9f9_r5);
            tvTabButtonWeixin.setTextColor(ContextCompat.getColor(this, R.color.color_abb5bc));
            tvTabButtonWeixin.setText("解绑");
            // Left blank until onWeixinInfoResult supplies the account name.
            tvTabValueWeixin.setText("");
            presenter.getWeixinInfo(user.uid);
        }
    }

    @Override
    public void onBindSuc() {
        showToastMsg("微信绑定成功");
    }

    @Override
    public void onBindErr(int errCode) {
        // 根据微信返回码弹出提示：-4 认证被否决，-3 发送失败，-2 用户取消
        switch (errCode) {
            case -4:
                showToastMsg("认证被否决");
                break;
            case -2:
                showToastMsg("用户取消授权");
                break;
            case -3:
                showToastMsg("发送失败");
                break;
        }
    }

    @Override
    public String getFuncName() {
        return "账号绑定";
    }
}
