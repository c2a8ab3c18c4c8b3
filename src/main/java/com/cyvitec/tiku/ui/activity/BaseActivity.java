/*
 * Base for the app's activities. onCreate builds a per-activity component from the application's
 * component, inflates the layout id returned by initContentView, binds views with ButterKnife, and
 * then calls initInjector and initUiAndData in that order. Because of that order, subclasses can
 * use both injected fields and bound views inside initUiAndData. Pause and resume are reported to
 * the Umeng analytics agent, and showToastMsg goes through ToastUtil.
 */
package com.cyvitec.tiku.ui.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.QingKeApplication;
import com.cyvitec.tiku.di.component.ActivityComponent;
import com.cyvitec.tiku.di.component.ComponentBuilder;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.ui.contract.BaseView;
import com.cyvitec.tiku.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity implements BaseView {
    @BindView(R.id.tvTitleRight)
    public TextView tvTitleRight;
    @BindView(R.id.tvTitleBack)
    public TextView tvTitleBack;
    @BindView(R.id.tvTitleTitle)
    public TextView tvTitleTitle;
    @BindView(R.id.rlCommonTitle)
    public RelativeLayout rlCommonTitle;
    protected ActivityComponent mActivityComponent;

    protected Context mContext;

    public abstract int initContentView();

    public abstract void initInjector();

    protected abstract void initUiAndData(Bundle savedInstanceState);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        // mActivityComponent must exist before initInjector, where subclasses call
        // mActivityComponent.inject(this). getApplication() must return a QingKeApplication, or
        // the cast throws.
        mActivityComponent = ComponentBuilder.builder().activityModule(new ActivityModule(this))
                .applicationComponent(((QingKeApplication) getApplication()).getmApplicationComponent()).build();
        setContentView(initContentView());
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. The title views are optional lookups, so a layout without a title bar leaves
        // them null.
        ButterKnife.bind(this);
        initInjector();
        initUiAndData(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void showToastMsg(String msg) {
        ToastUtil.show(msg);
    }

}
