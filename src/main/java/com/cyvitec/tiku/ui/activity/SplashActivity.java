/*
 * Runs the launch screen: it optionally waits for agreement consent, starts the push SDK, shows a
 * cached splash image, and asks the presenter for a fresh one. The presenter calls back through
 * splashSucces or splashError, and both lead to showSplashView. That method waits TIMEOUT ms and
 * then either starts a once-per-second skip countdown, if an image has loaded, or navigates at
 * once. Glide callbacks set the shared state imageLoadIsComplete, imgClickUrl and mSplash, which
 * the timer and taps read later. Every exit goes through goMainActivity, which picks the login or
 * main screen and finishes this activity.
 */
package com.cyvitec.tiku.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.ixlatra.pushsdk.MixPush;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.setting.NetWorkPermissionActivity;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.activity.login.SelectLoginActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.contract.main.SplashContract;
import com.cyvitec.tiku.base.ui.presenter.main.SplashPresenter;
import com.cyvitec.tiku.core.api.StatisticsIntentService;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.ui.SensorDebugService;
import com.cyvitec.tiku.core.util.sensors.util.SensorsPermissionUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.GeiTuiEntity;
import com.cyvitec.tiku.lib.entity.LoginTip;
import com.cyvitec.tiku.lib.entity.Splash;
import com.cyvitec.tiku.lib.entity.User;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.libpush.push.GeiTuiNotification;
import com.cyvitec.tiku.libpush.wxpush.PushMessageCallback;
import com.cyvitec.tiku.libpush.wxpush.WxPushUtil;

import javax.inject.Inject;

@Route(path = "/start/splash")
public class SplashActivity extends BaseCommonActivity<SplashPresenter> implements SplashContract.View {
    /**
     * Milliseconds between showSplashView and its decision; with an image loaded and skipTime 5,
     * the main screen opens at 3000 + 5000 = 8000 ms.
     */
    public static final int TIMEOUT = 3000;//超时时间
    public static final String TAG = "SplashActivity";
    @BindView(R.id.ivSplash)
    ImageView ivSplash;
    @BindView(R.id.ivCacheSplash)
    ImageView ivCacheSplash;
    @BindView(R.id.tvSkipSplash)
    TextView tvSkipSplash;
    @BindView(R.id.ll_logo_layout)
    LinearLayout llLogoLayout;
    @BindView(R.id.imgSplash)
    ImageView imgSplash;

    @Inject
    SettingPrefHelper setting, settingHelper;

    /**
     * giftText and tip are stored by OnSplashSuccess and passed to the login screen by
     * goMainActivity; they stay at their initial values if navigation happens first.
     */
    public String giftText = "";
    Handler timeOutHandler = new Handler();//计时
    Handler updateUIHandler = new Handler();//更新UI使用的handler
    Runnable runnable;
    /**
     * Set to true only by loadSplashImgSuccess; read once when the timeout fires.
     */
    boolean imageLoadIsComplete;//图片加载是否成功（从网络或缓存）
    /**
     * Marks that the agreement view was shown in init, so splashSucces does not show it a second
     * time.
     */
    boolean isShowLongAgree; // 是否显示长协议
    //跳过时间
    int skipTime = 5;
    Splash mSplash;
    /**
     * Set when a splash image finishes loading; a tap on ivSplash does nothing while it is empty.
     */
    private String imgClickUrl;
    private LoginTip tip;


    public static void actionLaunch(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // If the base onCreate throws, the network-permission screen is launched instead of
        // continuing.
        try {
            super.onCreate(savedInstanceState);

        } catch (Exception e) {
            e.printStackTrace();
            NetWorkPermissionActivity.actionLaunch(mContext);

        }
    }

    @Override
    public int initContentView() {
        return R.layout.main_activity_splash;
    }

    @Override
    protected void init() {
        Logger.i(TAG, "initUiAndData");

        presenter.attachView(this, this);
        // When this activity is not the task root, the splash sequence is skipped and navigation
        // happens at once.
        if (isTaskRoot()) {
            //如果需要展示同意协议，需要等待用户点击同意后才能继续启动页面
            //初始化一些sdk 才能保证正常使用
            if (settingHelper.IsNeedShowAgreement()) {
                isShowLongAgree = true;
                // Nothing else starts until the user taps agree; the listener saves the choice,
                // runs the application's init, then starts the splash sequence.
                presenter.addUserAgreeView(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        settingHelper.setIsNetShowAgreement(false);
                        ((QkBaseApplication) mContext.getApplicationContext()).init();
                        firstInitSplash();
                    }
                });
            } else {
                firstInitSplash();
            }


        } else {
            goMainActivity(getIntent());
            setAlarm();
        }
    }


    /**
     * The push SDK is started before splash data is requested.
     */
    private void firstInitSplash() {
        initGeTui();
        initSplashData();
        setAlarm();
    }

    /**
     * 先加载缓存图片，保证如果用户在数据请求前打开应用，也能相应的展示启动页
     */
    private void loadCacheImage() {
        // These values are written by loadSplashImgSuccess after a network splash loads; an empty
        // image URL means there is nothing to show yet.
        String splashCache = setting.getSplashCache();
        String splashCacheClickUrl = setting.getSplashCacheClickUrl();
        if (TextUtils.isEmpty(splashCache)) {
            return;
        }
        loadSplash(splashCache, splashCacheClickUrl);

    }

    /**
     * 检验是否需要初始化神策
     */
    private boolean checkDebugSensors() {
        // Returns false only when it has just asked for the float-window permission; callers then
        // skip showSplashView, and onActivityResult calls it instead.
        if (Config.isDebugSensors) {
            if (!SensorsPermissionUtils.checkFloatWindowPermission(this)) {
                SensorsPermissionUtils.applyPermission(this);
                return false;
            } else {
                startService(new Intent(this, SensorDebugService.class));
            }
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the debug-sensor permission request: the debug service starts
        // only if permission is now granted, and the splash timer starts either way.
        if (requestCode == 2457) {
            if (SensorsPermissionUtils.checkFloatWindowPermission(this)) {
                startService(new Intent(this, SensorDebugService.class));
            }
            showSplashView();
        }
    }

    private void setAlarm() {
        User user = UserInfoCache.getInstance().getUser();
        if (!TextUtils.isEmpty(user.grade)) {
            if (!"0".equals(user.grade)) {
            }
        }
    }


    @Override
    public void initInjector() {

        actComponent.inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        GeiTuiNotification.getInstance().cleanNotify();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        goMainActivity(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelSkipTime();
        cancelTimeOut();
    }

    private void initSplashData() {
        // skipTime must be read from settings before any timer starts; the cached image is shown
        // before the network request so a splash appears even while the request is pending.
        skipTime = setting.getSplashTime();
        loadCacheImage();
        presenter.getSplashImg();

    }


    /**
     * 初始化推送.
     */
    private void initGeTui() {
        MixPush.getInstance().startPushSdk(getApplicationContext(), new PushMessageCallback(),
                WxPushUtil.getPushLogPath(mContext), true);
        // Binds this device's UUID and the app version name to the push SDK's client.
        MixPush.getInstance().bindUser("YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_KEY", null, null,
                ((QkBaseApplication) mContext.getApplicationContext()).getDeivceUUid(),
                AppUtil.getVersionName(mContext));
        Logger.i("PushMessageCallback","clentid="+MixPush.getInstance().getClientId());

    }


    /**
     * 显示广告页，并开始计时
     */
    private void showSplashView() {
        //超时后跳转到主页或开始倒计时
        timeOutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.i(TAG, "showSplashView imageLoadIsComplete=" + imageLoadIsComplete);
                if (imageLoadIsComplete) {
                    tvSkipSplash.setText(String.format(getString(R.string.skip_splash), skipTime));
                    tvSkipSplash.setVisibility(View.VISIBLE);
                    //每秒一次
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            skipTime--;
                            if (skipTime > 0) {
                                tvSkipSplash.setText(String.format(getString(R.string.skip_splash), skipTime));
                                updateUIHandler.postDelayed(this, 1000);
                            } else {
                                goMainActivity(getIntent());
                            }
                        }
                    };
                    updateUIHandler.postDelayed(runnable, 1000);
                } else {
                    // No image was ready in time, so any countdown is cleared and the main or
                    // login screen opens directly.
                    cancelSkipTime();
                    goMainActivity(getIntent());
                }
            }
        }, TIMEOUT);
    }

    @Override
    public void splashSucces(int code, Splash splash, String giftText, LoginTip tip, int status) {

       // 未检测同意协议  && 未显示同意协议  && 本地有用户信息
       if( status==0  && !isShowLongAgree && !TextUtils.isEmpty(setting.getCurUserId())){

           presenter.addUserAgreeView(this, new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   presenter.readSecret();
                   setting.setArgreeReg(false);
                   OnSplashSuccess(giftText,tip,splash);
               }
           });
       }else {

           OnSplashSuccess(giftText,tip,splash);

       }


    }

    @Override
    public void splashError() {
        if (checkDebugSensors()) {
            showSplashView();
        }
    }

    /**
     * The timer starts before the image is checked, so a missing picture still leads to
     * navigation. An empty or null splash clears the cached picture and click URL, so the next
     * launch shows no stale image.
     */
    private void OnSplashSuccess(String giftText, LoginTip tip, Splash mSplash) {
        if (checkDebugSensors()) {
            showSplashView();
        }
        this.giftText = giftText;
        this.tip = tip;
        if (mSplash == null || TextUtils.isEmpty(mSplash.pic)) {
            setting.setSplashCacheClickUrl("");
            setting.setSplashCache("");
            return;
        }
        this.mSplash = mSplash;
        Logger.i(TAG, "onResourceReady  splashSucces :" + mSplash.pic);
        loadSplash(mSplash.pic, mSplash.url);
        //缓存到本地
        cacheImg();
    }

    /**
     * Loads into ivSplash without animation. On success it records the click URL and marks the
     * image complete; on failure the flag stays false, so the timeout navigates directly.
     */
    private void loadSplash(String picUrl, final String pickClickUrl) {
        Logger.i(TAG,"loadSplash start==picUrl="+picUrl);
        RequestOptions options = new RequestOptions().dontAnimate();
        //请求这张图片
        Glide.with(mContext).load(picUrl).apply(options).into(new DrawableImageViewTarget(ivSplash) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Logger.i(TAG,"loadSplash onLoadFailed==picUrl="+picUrl);
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);

                // Logged from the success callback.
                Logger.i(TAG,"loadSplash faile==picUrl="+picUrl);

                loadSplashImgSuccess(pickClickUrl);

            }
        });

    }

    /**
     * Loads the same picture into ivCacheSplash through GlideUtils with disk caching, so a later
     * launch can show it. A successful load also counts as the splash being ready unless the
     * activity is already destroyed.
     */
    private void cacheImg() {

        GlideUtils.setImageViewDiskCache(this, mSplash.pic, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Logger.i(TAG, "splash cache success");
                // Returning false from a Glide RequestListener lets Glide continue its normal
                // handling of the result.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Logger.i(TAG, "splash cache success");

                if (isDestroyed()) {
                    return false;
                }
                loadSplashImgSuccess(mSplash.url);

                return false;
            }
        }, ivCacheSplash);
    }


    /**
     * Saves the picture, click URL and display time to settings only when mSplash came from the
     * network. A splash shown from cache does not rewrite its own settings. The logo is hidden on
     * the UI thread, with a null check because unbind clears llLogoLayout.
     */
    private void loadSplashImgSuccess(String imgClickUrl) {
        this.imgClickUrl = imgClickUrl;
        imageLoadIsComplete = true;
        Logger.i(TAG, "onResourceReady  广告加载完成");
        if (mSplash != null) {
            setting.setSplashCacheClickUrl(mSplash.url);
            setting.setSplashCache(mSplash.pic);
            setting.setSplashTime(mSplash.times);
        }
        //隐藏logo
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (llLogoLayout != null) {
                    llLogoLayout.setVisibility(View.INVISIBLE);

                }
            }
        });

    }

    /**
     * 取消超时计时
     */
    private void cancelTimeOut() {
        // Passing null removes every pending runnable and message on this handler.
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 取消跳过的时间
     */
    private void cancelSkipTime() {
        // Stops the per-second countdown; an already-posted timeout check on timeOutHandler is not
        // affected.
        updateUIHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 进入主页
     */
    private void goMainActivity(Intent intent) {

        // Tourists, and users with loginStatus 1, go to the main screen if a user id is stored and
        // to the login screen otherwise. Every other status goes to the login screen. All paths
        // then close this activity.
        int loginStatus = TalAccApiFactory.getTalAccSession().getLoginStatus();

        // 游客 或 SDK已登录：本地有用户时进入主页，否则跳转登录注册页
        if (UserInfoCache.isTouristUser() || loginStatus == 1) {

            if (TextUtils.isEmpty(setting.getCurUserId())) {

                SelectLoginActivity.actionLaunch(mContext, giftText, tip);

            } else {
                // A null intent opens the main screen through the overload taking 100 instead of
                // forwarding extras.
                if (intent == null) {
                    MainActivity.actionLaunch(mContext, 100);
                } else {
                    MainActivity.actionLaunch(mContext, intent);
                }
            }

        } else {
            // SDK未登录，跳转登录注册页
            SelectLoginActivity.actionLaunch(mContext, giftText, tip);
            Logger.i("TalFusion", "splashActivity goMainActivity sdk login state=" + loginStatus);

        }

        // close skips finish when the activity is already finishing or destroyed, which covers
        // navigation being triggered more than once.
        close();

    }


    @OnClick({R.id.tvSkipSplash, R.id.ivSplash})
    public void onClick(View v) {
        switch (v.getId()) {
            // The skip label stops the countdown before navigating, so the countdown cannot
            // navigate a second time.
            case R.id.tvSkipSplash:
                cancelSkipTime();
                goMainActivity(getIntent());
                break;
            case R.id.ivSplash:
                // Ad taps act only after an image has loaded. The click URL travels in a
                // GeiTuiEntity of type 4 under the "geitui" extra, and only the main-screen path
                // forwards that intent.
                if (!TextUtils.isEmpty(imgClickUrl)) {
                    cancelSkipTime();
                    addAdvCount();
                    GeiTuiEntity entity = new GeiTuiEntity();
                    entity.type = 4;
                    entity.url = imgClickUrl;
                    Intent intent = new Intent();
                    intent.putExtra("geitui", entity);
                    goMainActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 广告加1
     */
    private void addAdvCount() {
        // When the shown image came from the cache only, mSplash is null and no ad statistic is
        // sent.
        if (mSplash == null) {
            return;
        }
        StatisticsIntentService.adStatis(mSplash.id);
    }


    private void close() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        SplashActivity.this.finish();
    }

    /**
     * Every finish, including the one from close, runs without a transition animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void pageBrowseStatic(String name) {
        // The given name is ignored, and the page is always reported as "start".
        super.pageBrowseStatic("start");
    }

    @Override
    public String getFuncName() {
        return "启动页";
    }
}
