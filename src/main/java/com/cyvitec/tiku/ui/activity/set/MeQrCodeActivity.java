/*
 * Shows the signed-in user's avatar, nickname, school and grade, and a QR code bitmap built from a
 * fixed addfriend URI that ends with the user's uid. All of it happens once in initUiAndData from
 * the user that UserManager returns; the back title only closes the page.
 */
package com.cyvitec.tiku.ui.activity.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.customview.zxing.activity.QrCodeEncoder;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.ui.activity.BaseActivity;
import com.cyvitec.tiku.util.DensityUtil;
import com.cyvitec.tiku.util.ImageLoader;
import com.cyvitec.tiku.util.StatusBarUtil;

public class MeQrCodeActivity extends BaseActivity {
    @BindView(R.id.ivHeader)
    CircleImageView ivHeader;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvSchoolNameGrade)
    TextView tvSchoolNameGrade;
    @BindView(R.id.ivMeQrCode)
    ImageView ivMeQrCode;

    public static void start(Context context) {
        Intent intent = new Intent(context, MeQrCodeActivity.class);
        // Opened with plain startActivity because this page returns no result.
        context.startActivity(intent);
    }

    User user;

    @Override
    public int initContentView() {
        return R.layout.activity_me_qr_code;
    }

    /**
     * Empty because this page has no injected fields.
     */
    @Override
    public void initInjector() {

    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.black));
        tvTitleTitle.setText("我的二维码");
        tvTitleTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        user = UserManager.getInstance().getUser();
        // With no signed-in user the views keep whatever the layout gives them and no QR code is
        // made.
        if (user != null) {
            tvNickname.setText(user.uname);
            // Appending the current time makes each load's URL distinct, so a cache keyed by URL
            // cannot return an older avatar.
            ImageLoader.load(mContext, user.onpic + "?time=" + System.currentTimeMillis(), R.drawable.avatar_default, ivHeader);
            tvSchoolNameGrade.setText(user.schname + "  " + user.gradename);
            // The size is given in dp and turned into pixels, so the QR code takes the same
            // on-screen size across screen densities.
            int QR_WIDTH = DensityUtil.dp2px(mContext, 200.0F);
            ivMeQrCode.setImageBitmap(QrCodeEncoder.createQRCode("cyvitec://?act=addfriend&uid=" + user.uid, QR_WIDTH, QR_WIDTH, null));
        }
    }

    @OnClick(R.id.tvTitleBack)
    public void onClick() {
        finish();
    }

}
