/*
 * Shows the screen reached after an offline card is activated, displaying the card's score amount
 * and letting the user claim the coins. The card number and scores come from the launching intent,
 * with saved instance state used as a fallback. Tapping obtain sends cardNo to the presenter,
 * which reports back through onCoinActiveSuccess or onCoinActiveFailed. On success the screen
 * posts three RxBus events so that other listeners reload user and home data, and then it closes.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.lib.util.rxbus.EvGetUserInfo;
import com.cyvitec.tiku.lib.util.rxbus.EvHomeRefresh;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshMine;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.R2;
import com.cyvitec.tiku.libpay.injector.DaggerPayActComponent;
import com.cyvitec.tiku.libpay.ui.contract.PayOfflineCoinContract;
import com.cyvitec.tiku.libpay.ui.presenter.PayOfflineCoinPresenter;

/**
 * 线下卡学币激活页
 */
public class PayOfflineCoinActivity extends BaseQkActivity<PayOfflineCoinPresenter> implements PayOfflineCoinContract.View {


    @BindView(R2.id.tvTitleTitle)
    TextView tvTitleTitle;
    @BindView(R2.id.tvCoinDesc)
    TextView tvCoinDesc;

    private String cardNo;
    private String scores;

    /**
     * The extra keys "card" and "scores" must match the ones read in bundleData. scores travels as
     * a string and is shown without any parsing.
     */
    public static void actionLaunch(Activity activity, String card, String scores) {
        Intent intent = new Intent(activity, PayOfflineCoinActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("scores", scores);
        activity.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_pay_offline_coin;
    }

    @Override
    public void initInjector() {
        DaggerPayActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        super.bundleData(savedInstanceState);
        // Values from the intent take precedence. Saved state fills only a field that the intent
        // left null or empty.
        if (this.getIntent() != null) {
            cardNo = getIntent().getStringExtra("card");
            scores = getIntent().getStringExtra("scores");
        }
        if (savedInstanceState != null) {
            if (TextUtils.isEmpty(cardNo)) {
                cardNo = savedInstanceState.getString("card");
            }
        }
        if (savedInstanceState != null) {
            if (TextUtils.isEmpty(scores)) {
                scores = savedInstanceState.getString("scores");
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty values are not saved, so on restore they count as missing and leave the intent's
        // values in place.
        if (!TextUtils.isEmpty(cardNo)) {
            outState.putString("card", cardNo);
        }
        if (!TextUtils.isEmpty(scores)) {
            outState.putString("scores", scores);
        }
    }


    @Override
    protected void init() {
        // Attaches this screen to the presenter before any click can call coinActive.
        presenter.attachView(this, this);
        tvTitleTitle.setText("激活成功");
        // The scores string is formatted into the pay_offline_coin_text resource as it was
        // received.
        tvCoinDesc.setText(getString(R.string.pay_offline_coin_text, scores));
    }

    @OnClick({R2.id.tvTitleBack, R2.id.btnObtain})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The two clickable views are told apart by id. Back only closes the screen, while obtain
        // submits the stored card number.
        if (id == R.id.tvTitleBack) {
            finish();
        } else if (id == R.id.btnObtain) {
            presenter.coinActive(cardNo);
        }
    }

    @Override
    public void onCoinActiveSuccess() {
        // These three events let screens listening on RxBus refresh user info, the mine page and
        // the home page. finish is called only after they are posted.
        RxBus.getDefault().post(new EvGetUserInfo());
        RxBus.getDefault().post(new EvRefreshMine());
        RxBus.getDefault().post(new EvHomeRefresh(false));
        finish();
    }

    @Override
    public void onCoinActiveFailed(String errorInfo) {
        // A null or empty error produces no toast, so such a failure leaves the screen unchanged.
        if (!TextUtils.isEmpty(errorInfo)) {
            MessageToast.showToast(errorInfo);
        }
    }

    @Override
    public String getFuncName() {
        // Returns a fixed identifier for this screen.
        return "PayOfflineCoinActivity";
    }
}
