/*
 * A variant of the reduction-choice screen, with a separate close icon and NewCutListFragment as
 * its body. The launch extras drive both the title choice, through type, and the fragment's
 * arguments. bundleData stores them before init reads them. Tapping the content layout, the close
 * icon or back closes the screen.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.ui.fragment.NewCutListFragment;

public class NewCutListActivity extends BaseQkActivity<CommonePresenter> {
    private Bundle saveBundle;
    private int type;
    /**
     * Uses the same extras and keys as CutListActivity's launcher, so the fragment reads selectId,
     * gid, type, price and isPin from its arguments.
     */
    public static void actionLaunch(Activity activity, int requestCode, int type, String selectId, String gid, float payPrice, String isPin) {
        Intent intent = new Intent(activity, NewCutListActivity.class);
        intent.putExtra("selectId",selectId);
        intent.putExtra("gid",gid);
        intent.putExtra("type",type);
        intent.putExtra("price",payPrice);
        intent.putExtra("isPin",isPin);
        activity.startActivityForResult(intent,requestCode);
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.image_close)
    ImageView imageClose;

    @Override
    protected int initContentView() {
        return R.layout.activity_coupon_list_new;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        // Intent extras are preferred; the saved-state bundle is read only when the intent is
        // null.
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
        // Type 0 shows "抵扣", 1 shows "折扣", and any other value, such as 5, shows "优惠券".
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
        // The close icon ends the screen the same way as a tap on the content layout.
        imageClose.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            finish();
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // A fragment the manager restored after recreation is kept, so the container never holds
        // two lists.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, NewCutListFragment.newInstance(saveBundle));
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void pageBrowseStatic(String name) {
        // Reports the fixed page name whatever name is passed in.
        super.pageBrowseStatic("支付减免");
    }

    @Override
    public String getFuncName() {
        return "支付减免";
    }

}
