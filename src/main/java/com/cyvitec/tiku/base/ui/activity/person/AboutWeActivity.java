/*
 * Shows an about screen: init fills the version, official-account and microblog labels from app
 * metadata and fixed text, sets up the title bar without its bottom line, and makes the filing
 * label open a web page through the router.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;

/**
 * 关于我们
 */


public class AboutWeActivity extends BaseQkActivity<CommonePresenter> {

    /**
     * Bound fields stay package-private because the binding class in this package assigns them
     * directly.
     */
    @BindView(R.id.tvFilings)
    TextView tvFilings;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @BindView(R.id.tvWeibo)
    TextView tvWeibo;

    @BindView(R.id.tvGuanWanWx)
    TextView tvGuanWanWx;
    public static void actionLuanch(Context context) {
        Intent intent = new Intent(context, AboutWeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_about_we;
    }

    /**
     * Nothing is injected for this screen.
     */
    @Override
    public void initInjector() {

    }

    @Override
    protected void init() {
        // Prefixes the version name with V, so a version name of 3.2.1 shows as V3.2.1.
        tvVersion.setText("V"+ AppUtil.getVersionName(mContext));
        tvGuanWanWx.setText("搜索\"示例课堂公众号\"");
        // The handle shown is the app's own name after an at sign.
        tvWeibo.setText("@"+AppUtil.getAppName(mContext));
        setOnBack();
        setCenterText("关于我们");
        setTitleBottomLineIsShow(false);
        tvFilings.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Reports the click to the analytics library before navigating; the route receives
                // the page address and an empty source extra.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // 展示备案webView
                ARouter.getInstance().build("/comn/webview")
                        .withString("url", "https://beian.miit.gov.cn/")
                        .withString("source", "")
                        .navigation();
            }
        });
    }

    @Override
    public String getFuncName() {
        return null;
    }
}
