/*
 * Dialog-style screen that asks the presenter for focus information for mid, then shows its title
 * and intro. The main button depends on the weixin flag. A value of 0 starts a binding flow
 * through WXEntryActivity; any other value opens an external app's launcher. The presenter reports
 * the binding outcome through onBindWeixinSuc or onBindWeixinError. Both set RESULT_OK with a
 * resultType extra of 1 or 0 and finish.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.WeixinFocusContract;
import com.cyvitec.tiku.base.ui.presenter.studycoin.WeixinFocusPresenter;
import com.cyvitec.tiku.lib.newentity.WeixinFocusRes;
import com.cyvitec.tiku.wxapi.WXEntryActivity;

@Route(path = "/comn/studycoin/weixinfocus")
public class WeixinFocusActivity extends BaseCommonActivity<WeixinFocusPresenter> implements WeixinFocusContract.View {
    /**
     * Null until showDialog receives data; focus taps are ignored until then.
     */
    private WeixinFocusRes mRes;
    /**
     * Passes type and coin extras; mid is filled separately from the "id" extra by the ARouter
     * injector.
     */
    public static void actionLaunch(Activity context, int requestCode, int type, String coin){
        Intent intent = new Intent(context, WeixinFocusActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("coin",coin);
        context.startActivityForResult(intent,requestCode);
    }
    @Autowired(name = "id", required = true)
    public String mid;
    @BindView(R2.id.tv_focus_intro)
    TextView tv_focus_intro;

    @BindView(R2.id.tv_focus)
    TextView tv_focus;

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @Override
    protected int initContentView() {
        return R.layout.coin_dialog_weixin_focus;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        getIntent();

    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        // Data arrives later through showDialog, which fills mRes.
        presenter.getFocusRes(mid);
    }

    @Override
    public String getFuncName() {
        return "WeixinFocusActivity";
    }

    @OnClick({R2.id.tv_focus,R2.id.iv_focus_close})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if(v.getId() == R.id.tv_focus){
            if(mRes == null) return;
            // A weixin value of 0 starts binding; any other value opens the external app.
            if(mRes.weixin == 0){
                bindWeixin();
            }else {
                focusWeixin();
            }
        }else{
            finish();
        }
    }

    @Override
    public void showDialog(WeixinFocusRes res) {
        // A null response leaves the texts and mRes unchanged.
        if(res == null) return;
        mRes = res;
        tvTitle.setText(mRes.title);
        tv_focus_intro.setText(mRes.intro);
        if(mRes.weixin == 0){
            tv_focus.setText("去微信确认登陆");
            // The auth event is registered only in the unbound state, where the binding flow can
            // report back.
            presenter.registerWeixinAuthEvent();
        }else{
            tv_focus.setText("去关注");
        }
    }
    private void focusWeixin(){
        try {
            // An explicit launcher intent for the package and class named in the ComponentName.
            // NEW_TASK opens it in its own task, and ActivityNotFoundException is caught when it
            // is not installed.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToastMsg("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }
    private void bindWeixin() {
        WXEntryActivity.actionLaunch(mContext, 1);
    }
    @Override
    public void onBindWeixinSuc(String result) {
        setMResult(1);
        showToastMsg("关注微信成功");
        finish();
    }

    @Override
    public void onBindWeixinError() {
        setMResult(0);
        finish();
    }
    private void setMResult(int resultType){
        // The result code is always RESULT_OK; success or failure is carried only in resultType.
        Intent intent = new Intent();
        intent.putExtra("resultType",resultType);
        setResult(RESULT_OK,intent);
    }
}
