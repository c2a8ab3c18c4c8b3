/*
 * Shows a screen for choosing a payment reduction. Its title depends on an integer type, and its
 * body is a CutListFragment built from the launch extras. Callers start it for a result through
 * either actionLaunch overload. bundleData must run before init, because init reads the type and
 * bundle it stores. A tap on the content layout or back closes the screen, and the fragment is
 * added only once.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.lib.newentity.CutInfo;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.ui.fragment.CutListFragment;

public class CutListActivity extends BaseQkActivity<CommonePresenter> {
    private Bundle saveBundle;
    private int type;
    /**
     * Puts the selection id, gid, type, price and isPin under fixed keys, and the whole extras
     * bundle becomes the fragment's arguments. The caller gets the outcome in onActivityResult
     * under requestCode.
     */
    public static void actionLaunch(Activity activity, int requestCode, int type, String selectId, String gid, float payPrice, String isPin) {
        Intent intent = new Intent(activity,CutListActivity.class);
        intent.putExtra("selectId",selectId);
        intent.putExtra("gid",gid);
        intent.putExtra("type",type);
        intent.putExtra("price",payPrice);
        intent.putExtra("isPin",isPin);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Only a CutInfo is passed, so type reads back as 0 in bundleData and the title becomes "抵扣".
     */
    public static void actionLaunch(Activity activity,int requestCode, CutInfo cutInfo) {
        Intent intent = new Intent(activity,CutListActivity.class);
        intent.putExtra("cutInfo",cutInfo);
        activity.startActivityForResult(intent,requestCode);
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @Override
    protected int initContentView() {
        return R.layout.activity_coupon_list;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        // Intent extras win over saved state; the saved bundle is used only when there is no
        // intent.
        if (getIntent() != null) {
            saveBundle = getIntent().getExtras();
            type = getIntent().getIntExtra("type", 0);
        } else if (savedInstanceState != null) {
            saveBundle = savedInstanceState;
            type = savedInstanceState.getInt("type", 0);
        }
    }

    @Override
    protected void init() {
        // Type 0 gives "抵扣", 1 gives "折扣", and any other value, such as 2 or -1, falls through to
        // "优惠券".
        if (type == 0) {
            tvTitle.setText("抵扣");
        }else if (type == 1) {
            tvTitle.setText("折扣");
        } else {
            tvTitle.setText("优惠券");
        }
        findViewById(R.id.contentLayout).setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            finish();
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so adding another would stack a second copy.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return;
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.container, CutListFragment.newInstance(saveBundle));
        // Lets the commit go through even after the activity state has been saved, instead of
        // throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void pageBrowseStatic(String name) {
        // Ignores the passed name and always reports the fixed page name.
        super.pageBrowseStatic("支付减免");
    }

    @Override
    public String getFuncName() {
        return "支付减免";
    }

}
