/*
 * Drives the launch screen's startup work. getSplashImg first posts the device's push client id
 * for non-tourist users, then requests the splash configuration. On success it passes display
 * flags to the view, copies response fields into SettingPrefHelper, and derives an A/B label that
 * goes to analytics and StaticContext. readSecret sends a request whose only visible result is an
 * error toast. addUserAgreeView lays an agreement panel over the activity's content and removes
 * it, then calls back, only when the user agrees.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.contract.main.SplashContract;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.api.StaticDataServiceApi;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.dialog.UserUnAgreementDialog;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.StaticContext;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.SplashSetSp;
import com.cyvitec.tiku.lib.entity.SplashWrap;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * 启动页
 */
public class SplashPresenter extends BaseQkPresenter<SplashContract.View, BaseQkActivity> implements SplashContract.Presenter {

    @Inject
    CommonServiceApi commonServiceApi;
    @Inject
    StaticDataServiceApi dataServiceApi;
    @Inject
    SettingPrefHelper setting;

    @Inject
    public SplashPresenter() {

    }

    @Override
    public void getSplashImg() {
        //获取splash设置时，post pushClientId
        postPushClientId();

        // Starts right after the push id request is sent; neither request waits for the other.
        commonServiceApi.getSplashImg()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<SplashWrap>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().splashError();
                    }

                    @Override
                    protected void onSuccess(Result<SplashWrap> result) {
                        // A missing body or payload takes the same splashError path as a network
                        // error.
                        if (result == null || result.res == null) {
                            getView().splashError();
                            return;
                        }

                        // The view is told before any setting is saved, so code it runs
                        // synchronously still sees the previous launch's settings.
                        getView().splashSucces(result.res.isyw, result.res.ad, result.res.istext, result.res.tip, result.res.issecret);
                        setting.setUserCenterCustomer(result.res.qq);
                        setting.setParentVerifySwitch(result.res.islock);
                        setting.saveCoinStoreUrl(result.res.surl);
                        setting.setServerCurrentTime(result.res.curtime);
                        setting.setIsMiniProgramLogin(result.res.miniprogram);
                        setting.setAppConfig(result.res.config);

                        // Tourist mode is on only for the exact string "1"; any other value,
                        // including null or empty, turns it off.
                        setting.setTouristMode(TextUtils.equals(result.res.isvisitor, "1"));

                        // isvisitor "1" gives "A", any other non-empty value such as "0" gives
                        // "B", and null or empty leaves typeAB null.
                        String typeAB = null;
                        if (!TextUtils.isEmpty(result.res.isvisitor)) {
                            if (TextUtils.equals(result.res.isvisitor, "1")) {
                                typeAB = "A";
                            } else {
                                typeAB = "B";
                            }
                        }

                        // Only showvip and issecret go into the stored SplashSetSp; the other
                        // values were saved field by field above.
                        saveSplashSetToPre(result.res);

                        // TreeMap accepts a null value, so an empty isvisitor is still tracked and
                        // stored, with a null typeAB.
                        TreeMap<String, String> map = new TreeMap<>();
                        map.put("typeAB", typeAB);
                        SensorsAPI.track("loginTypeAB", map);
                        StaticContext.setTypeAB(typeAB);
                    }
                });
    }

    @Override
    public void readSecret() {
        // Success is ignored; a failure shows the error's sMessage as a toast.
        commonServiceApi.readSecret()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {

                    }
                });
    }

    /**
     * splash 设置保存到本地
     */
    private void saveSplashSetToPre(SplashWrap splashWrap) {
        SplashSetSp sp = new SplashSetSp();
        sp.showvip = splashWrap.showvip;
        sp.issecret = splashWrap.issecret;

        setting.setSplashSetEntity(sp);
    }

    private void postPushClientId() {

        if (UserInfoCache.isTouristUser()) {
            //游客不上传
            return;
        }

        // The application context is cast to QkBaseApplication to read the device id, so the app
        // class must be of that type.
        String deivceUUid = ((QkBaseApplication) QkBaseApplication.getContext()).getDeivceUUid();
        // Both callbacks are empty: the outcome of the upload never reaches the view.
        dataServiceApi.postPushClientId(deivceUUid).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {

                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {

                    }
                });
    }

    /**
     * tvArgreeClickListener runs only after the user taps agree and the panel has been removed.
     */
    public void addUserAgreeView(Activity activity, View.OnClickListener tvArgreeClickListener) {
        FrameLayout frameLayout = activity.findViewById(android.R.id.content);
        // attachToRoot is false, so the panel is added only at the end, after every listener is
        // wired.
        View agreeView = LayoutInflater.from(activity).inflate(R.layout.dialog_user_agreement, frameLayout, false);
        TextView tvUnAgree = agreeView.findViewById(com.cyvitec.tiku.core.R.id.tvUnAgree);
        TextView tvAgree = agreeView.findViewById(com.cyvitec.tiku.core.R.id.tvAgree);
        TextView tvTitleBottom = agreeView.findViewById(com.cyvitec.tiku.core.R.id.tvTitleBottom);

        // Three segments: a gray lead-in, a blue clickable policy title, and gray closing text.
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder("请仔细阅读我们的《")
                .setForegroundColor(Color.parseColor("#303233"))
                .append("用户个人信息保护政策")
                .setForegroundColor(Color.parseColor("#269AFF"))
                .setClickSpan(new ClickableSpan() {

                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View widget) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("https://api.example/app/siteinfo_secret/"));
                        intent.setAction(Intent.ACTION_VIEW);
                        // A failed handler query and an ActivityNotFoundException at launch both
                        // end in the same toast instead of opening the page.
                        if (activity.getPackageManager().queryIntentActivities(intent, 0) == null) {
                            MessageToast.showToast("您没有外部的浏览器，没有办法打开链接哦");
                        } else {
                            try {
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                MessageToast.showToast("您没有外部的浏览器，没有办法打开链接哦");
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Drops the default link underline, so only the color marks the link.
                        ds.setUnderlineText(false);
                    }
                })
                .append("》，如您同意本政策内容，请点击“同意”开始使用我们的产品与服务，我们尽全力保护您的个人信息安全。")
                .setForegroundColor(Color.parseColor("#303233"))
                .create();
        // Without LinkMovementMethod the ClickableSpan gets no taps; the transparent highlight
        // hides the press background.
        tvTitleBottom.setMovementMethod(LinkMovementMethod.getInstance());
        tvTitleBottom.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        tvTitleBottom.setText(builder);
        tvUnAgree.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Declining opens UserUnAgreementDialog but leaves the panel on screen.
                new UserUnAgreementDialog(activity).show();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The panel is removed before the callback, so whatever the callback starts is not
                // covered by it.
                frameLayout.removeView(agreeView);
                tvArgreeClickListener.onClick(v);
            }
        });
        frameLayout.addView(agreeView);
    }
}
