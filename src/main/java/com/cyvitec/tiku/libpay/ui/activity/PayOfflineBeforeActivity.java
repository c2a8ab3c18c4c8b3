/*
 * Screen where the user enters an activation code, verifies it, then activates it. The text
 * watcher enables the button only for 8 to 32 characters. It labels the button "去激活" only when the
 * text equals the last code the presenter accepted, and "验证" otherwise. onViewClicked reads that
 * label. On "验证" it asks the presenter to verify the code. On "去激活" with stored verify info it
 * branches on the card type. The presenter's callbacks update the tip row, the stored info and the
 * button, and courseActiveSuccess opens the result page and closes.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardActiveResult;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardVerifyInfo;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.R2;
import com.cyvitec.tiku.libpay.injector.DaggerPayActComponent;
import com.cyvitec.tiku.libpay.ui.contract.PayOfflineBeforeContract;
import com.cyvitec.tiku.libpay.ui.presenter.PayOfflineBeforePresenter;

import java.util.TreeMap;

/**
 * 激活码--激活之前---验证界面
 */

public class PayOfflineBeforeActivity extends BaseQkActivity<PayOfflineBeforePresenter> implements PayOfflineBeforeContract.View {
    @BindView(R2.id.etCardNum)
    EditText etCardNum;
    @BindView(R2.id.btn_complete)
    Button btnComplete;
    @BindView(R2.id.ivCardStatus)
    ImageView ivCardStatus;
    @BindView(R2.id.tvCardType)
    TextView tvCardType;
    @BindView(R2.id.llCardTip)
    LinearLayout llCardTip;

    /**
     * Assigned only in courseCardGood; a later invalid result leaves the previous value in place.
     */
    CourseCardVerifyInfo courseCardVerifyInfo;
    /**
     * The trimmed code from the last successful verification, compared with the field's text to
     * choose the button label.
     */
    String lastSucCard;

    public static void actionLaunch(Context context) {
        Intent intent = new Intent(context, PayOfflineBeforeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_payoffline_before;
    }

    @Override
    public void initInjector() {
        DaggerPayActComponent.builder().
                applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent()).
                activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    protected void bundleData(@Nullable Bundle mBuddle) {

    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        setOnBack();
        llCardTip.setVisibility(View.GONE);
        etCardNum.addTextChangedListener(textWatcher);
        // The button starts unclickable until the watcher sees a code of valid length.
        btnComplete.setClickable(false);
    }

    @OnClick(R2.id.btn_complete)
    public void onViewClicked() {
        // The branch is chosen by the button's current label, which the watcher and courseCardGood
        // set.
        String btnText = btnComplete.getText().toString().trim();
        String cardNum = etCardNum.getText().toString().trim();
        if (TextUtils.equals("去激活", btnText)) {
            if (courseCardVerifyInfo != null) {
                // Type "99" activates on this page with the card's gids, "91" opens the coin page
                // with the card's scores, and any other type opens the course page.
                if (TextUtils.equals(courseCardVerifyInfo.type, "99")) {
                    courseCardActive(cardNum);
                } else if (TextUtils.equals(courseCardVerifyInfo.type, "91")) {
                    PayOfflineCoinActivity.actionLaunch(this, courseCardVerifyInfo.code, courseCardVerifyInfo.scores);
                } else {
                    PayOfflineCourseActivity.actionLaunch(this, courseCardVerifyInfo.code);
                }
            } else {
                // With the activate label but no stored info, the code is verified again instead.
                presenter.courseNumberVerify(cardNum);
            }
        } else {
            presenter.courseNumberVerify(cardNum);
        }

    }

    private void courseCardActive(String cardNum) {
        // With no gids, the tap does nothing and no request is sent.
        if (TextUtils.isEmpty(courseCardVerifyInfo.gids)) {
            return;
        }
        presenter.courseActive(cardNum, courseCardVerifyInfo.gids);
    }

    @Override
    public void courseCardGood(CourseCardVerifyInfo courseCardVerifyInfo) {
        this.courseCardVerifyInfo = courseCardVerifyInfo;
        llCardTip.setVisibility(View.VISIBLE);
        btnComplete.setText("去激活");
        ivCardStatus.setImageResource(R.drawable.pay_offline_card_num_success);
        // The server message is shown as HTML, for both accepted and rejected codes.
        tvCardType.setText(Html.fromHtml(courseCardVerifyInfo.msg));
        // Remembering the accepted code means deleting and retyping it restores "去激活" without
        // another verification.
        lastSucCard = etCardNum.getText().toString().trim();
    }

    @Override
    public void courseCardInvalid(String msg) {
        llCardTip.setVisibility(View.VISIBLE);
        // The button label is left unchanged; the watcher sets it on the next edit.
        ivCardStatus.setImageResource(R.drawable.pay_offline_card_num_error);
        tvCardType.setText(Html.fromHtml(msg));
    }

    @Override
    public void courseActiveSuccess(CourseCardActiveResult activeResult) {
        showToastMsg("所有课程都已经开通");
        PayOfflineResultActivity.actionLaunch(mContext, activeResult.info.title, activeResult.info.content, activeResult.info.deadline, activeResult.coupon);
        if (activeResult.sa != null) {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("goods_id", activeResult.sa.goods_id);
            map.put("goods_name", activeResult.sa.goods_name);
            map.put("course_grade", activeResult.sa.course_grade);
            map.put("course_subject", activeResult.sa.course_subject);
            map.put("card_type", activeResult.sa.card_type);
            SensorsAPI.track("cardActivation", map);
        }
        finish();
    }

    @Override
    public void closeCurPage() {
        this.finish();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: 7 characters give a grey, unclickable button, 8 to 32 enable it, and 33
            // disable it again.
            if (s.toString().length() >= 8 && s.toString().length() <= 32) {
                btnComplete.setBackgroundResource(R.drawable.bg_yuwen_work_complete);
                btnComplete.setClickable(true);
            } else {
                btnComplete.setBackgroundResource(R.drawable.btn_gray_shador);
                btnComplete.setClickable(false);
            }
            // TextUtils.equals handles the null lastSucCard before any success, so the label stays
            // "验证" until a code is accepted.
            if (TextUtils.equals(lastSucCard, s.toString())) {
                btnComplete.setText("去激活");
            } else {
                btnComplete.setText("验证");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The watcher is removed before the base class tears the page down, so no callbacks come
        // after destruction.
        etCardNum.removeTextChangedListener(textWatcher);
        super.onDestroy();
    }
}
