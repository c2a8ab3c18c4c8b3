/*
 * Boots the app. attachBaseContext stops the finalizer watchdog and builds an AppDelegate from
 * manifest modules, and onCreate leads into init. init takes one of two paths. While the agreement
 * still has to be shown, it does only minimal setup: injection, context, base URL and ARouter.
 * Otherwise, in the main process only, it injects, opens the database, warms the user cache, and
 * then initThreeComponent starts the SDKs, foreground tracking and the delegate modules. The
 * injected fields setting and remindEyesUtil stay null until initComponent runs, so every method
 * that uses them depends on that order.
 */
package com.cyvitec.tiku.core.base.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvitec.tiku.BuildConfig;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.httpdns.InitConfig;
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;
import com.facebook.stetho.Stetho;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUuidFactory;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.tencent.bugly.crashreport.CrashReport;
import com.cyvitec.tiku.core.api.StatisticsIntentService;
import com.garrora.qingke.sdkbas.bse.common.CyviTecCrashHandler;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.component.DaggerApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.MyActivityManager;
import com.cyvitec.tiku.core.util.com.SamSungUtil;
import com.cyvitec.tiku.core.util.remind.RemindEyesUtil;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.SystemUtil;
import com.cyvitec.tiku.lib.Config;
import com.garrora.qingke.sdkbas.bse.entity.EnvironmentUrl;
import com.cyvitec.tiku.lib.StaticContext;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.CyviTecDbHelper;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.storage.StorageUtil;
import com.cyvitec.tiku.lib.util.string.MD5;
import com.cyvitec.tiku.sdkapp.QkStudySdk;
import com.cyvitec.tiku.sdkapp.listener.QkSdkCallAppMethod;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.inject.Inject;

public class QkBaseApplication extends MultiDexApplication {
    final private static String TAG = QkBaseApplication.class.getSimpleName();
    /**
     * This is set in onCreate, so getContext returns null before that.
     */
    private static Context mContext;

    @Inject
    public SettingPrefHelper setting;
    private String channel;
    @Inject
    public RemindEyesUtil remindEyesUtil;
    private ApplicationComponent mApplicationComponent;
    /**
     * Number of activities that are started but not yet stopped; 0 means the app is in the
     * background.
     */
    public int appCount;
    private long startTime = 0;//用户启动app 时的时间
    /**
     * When an activity named PhoneLoginActivity is destroyed, this activity is finished; if it is
     * null, nothing happens.
     */
    Activity userCenterAuthActivity;

    /**
     * Created at most once, in attachBaseContext.
     */
    private AppDelegate appDelegate;

    public static Context getContext() {
        return mContext;
    }


    @Override
    protected void attachBaseContext(Context base) {
        // Runs before the base context is attached, so the watchdog is stopped before any other
        // startup work.
        fix();
        super.attachBaseContext(base);
        // AppDelegate reads meta-data through this base context, the first Context available to
        // the application.
        if (appDelegate == null)
            appDelegate = new AppDelegate(base);
        appDelegate.attachBaseContext(base);
    }

    /**
     * 通过反射停止 FinalizerWatchdogDaemon
     */
    public static void fix() {
        try {
            // This reflects on a class inside the runtime. Any Throwable, such as a missing class
            // or denied access, is only printed, so startup continues.
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            // stop is declared on the watchdog's superclass. INSTANCE is a static field of the
            // watchdog class, so get(null) returns the object to stop.
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            method.invoke(field.get(null));

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        Logger.i(TAG, "QkBaseApplication onCreate --- inMainProcess(): " + inMainProcess() + ", IsNeedShowAgreement(): " + SettingPrefHelper.getInstance().IsNeedShowAgreement());
        init();
    }

    public void init() {
        // Uses the static instance because the injected setting field is not set yet.
        if (SettingPrefHelper.getInstance().IsNeedShowAgreement()) {
            // On this path the database, the SDKs and the modules' onCreate callbacks are all
            // skipped.
            initComponent();
            StaticContext.setContext(mContext);
            setUrlConfig();
            ARouter.init(this);
            return;
        }
        // Other processes skip all setup, which leaves setting and remindEyesUtil null there.
        if (inMainProcess()){
            this.initComponent();
            StaticContext.setContext(mContext);
            // Subclass hook; it runs after injection and before the database is opened.
            subClassInit();
            CyviTecDbHelper.init(mContext);
            // Reads the injected setting, so it must stay after initComponent.
            UserInfoCache.getInstance().asyBuildCache(setting.getCurUserId());
            setUrlConfig();
            //解决三星魔改的系统 拷贝到粘贴板 的问题
            SamSungUtil.samSungClipboard(mContext);
            StorageUtil.init(mContext,null);
            ARouter.init(this);
            initThreeComponent();
        }

    }

    public void initThreeComponent(){
        // This check makes the method do nothing until the agreement is accepted. setting must
        // already be injected, or this line fails.
        if(setting.IsNeedShowAgreement())return;
        registActiviyLife();
        initHttpDns();
        SensorsAPI.initSensorsData(this, setting);
        Stetho.initializeWithDefaults(this);
        initCreash();
        initStudyCenterSdk();
        if (appDelegate != null) {
            // Modules get onCreate last, after all SDKs are set up.
            appDelegate.onCreate(this);
        }
    }

    private void initHttpDns() {
        //初始化DNS 数据
        new InitConfig.Builder()
                .setEnableHttps(true)
                .setEnableCacheIp(true)
                .setEnableExpiredIp(true)
                .buildFor("YOUR_HTTPDNS_ACCOUNT_ID");
        HttpDnsLog.enable(false);
    }

    private void initComponent() {
        // Builds the component and fills this object's @Inject fields. The component is kept for
        // getmApplicationComponent.
        mApplicationComponent = DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(this)).build();
        mApplicationComponent.inject(this);
    }

    /**
     * 错误上报
     */
    private void initCreash() {
        CyviTecCrashHandler.instance().init(mContext);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mContext);
        strategy.setAppChannel(getChannel());
        strategy.setAppVersion(AppUtil.getVersionName(mContext));
        CrashReport.initCrashReport(mContext, "YOUR_BUGLY_APP_ID", false, strategy);
    }


    private void initStudyCenterSdk() {
        QkStudySdk.getInstance().closeHttpPoxy();
        String channel = getChannel();
        // The token is read once here. The callback below lets the SDK fetch the current token
        // each time it asks.
        QkStudySdk.getInstance().init(3, TalAccApiFactory.getTalAccSession().getToken(), channel);
        QkStudySdk.getInstance().setQkSdkCallAppMethod(new QkSdkCallAppMethod() {
            @Override
            public String getTalToken() {
                return TalAccApiFactory.getTalAccSession().getToken();
            }
        });
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        if (appDelegate != null)
            appDelegate.onTerminate(this);
    }

    private void registActiviyLife() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: A starts (1, foreground begins), B opens over it (2), then A stops (1).
                // No background event fires during the switch.
                appCount++;
                Logger.d("qk", "onActivityStarted  =" + appCount + ",activityname=" + activity.getClass().getSimpleName());
                if (appCount == 1) {
                    startTime = System.currentTimeMillis();
                    StatisticsIntentService.startAppStatis();
                    checkDebugSensors(true);
                    //App 切换到前台 开始计时
                    remindEyesUtil.startEyesTimer();
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Whichever activity resumed most recently is recorded as current.
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                Logger.d("qk", "onActivityStopped  =" + appCount);
                if (appCount == 0) {
                    // The cast applies before the division, so the elapsed millis are narrowed to
                    // int and then turned into whole seconds; 65,400 ms gives 65.
                    StatisticsIntentService.appExitStatis((int) (System.currentTimeMillis() - startTime) / 1000);
                    checkDebugSensors(false);
                    //App 切换到后台 停止计时
                    remindEyesUtil.closeEyesTimer();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Logger.i("qk", "activity ondestory=,activityname=" + activity.getClass().getSimpleName());
                // The match is on the simple class name only, so any class with that name triggers
                // this.
                if(TextUtils.equals("PhoneLoginActivity",activity.getClass().getSimpleName())){
                    if(userCenterAuthActivity!=null){
                        userCenterAuthActivity.finish();
                    }
                }
            }
        });
    }

    private void setUrlConfig() {
        Logger.i("setUrlConfig=");
        // A non-empty build URL also sets the study SDK environment. With the fallback URL, only
        // Config.BASE_URL changes and the environment is left as it was.
        if (!TextUtils.isEmpty(BuildConfig.BASE_URL)) {
            Config.BASE_URL = BuildConfig.BASE_URL;
            // The study module's requests go to the same server, under its studys/ path.
            EnvironmentUrl studyUrl = new EnvironmentUrl();
            studyUrl.api = BuildConfig.BASE_URL + "studys/";
            com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper.getInstance().setEnvironment(studyUrl);
        } else {
            Config.BASE_URL = "https://api.service.example/";
        }
    }

    public String getChannel() {
        // The meta-data is read once. A null result is not cached, so a missing entry is looked up
        // again on each call.
        if (channel == null) {
            channel = RequestHeaderUtil.getAppMetaData(mContext, "UMENG_CHANNEL");
        }
        return channel;
    }

    public RemindEyesUtil getRemindEyesUtil() {
        return remindEyesUtil;
    }

    /**
     * Synchronized so two threads cannot both create and store an ID. The first call stores the
     * MD5 of the device UUID, and later calls reuse it.
     */
    public synchronized String getDeivceUUid() {
        if (TextUtils.isEmpty(setting.getDeiveUUid())) {
            setting.setDeviceUUid(MD5.getStringMD5(DeviceUuidFactory.getUUID(mContext)));
        }
        return setting.getDeiveUUid();
    }

    public ApplicationComponent getmApplicationComponent() {
        return mApplicationComponent;
    }

    public boolean inMainProcess() {
        // The main process is the one whose name equals the package name.
        boolean inMainProcess = getPackageName().equals(SystemUtil.getProcessName(this));
        return inMainProcess;
    }

    public String getLogHitUrl() {

        return setting.getLoghits();
    }

    public void replaceDomain() {
        setting.setPreDomainTime(0L);

    }


    private void checkDebugSensors(boolean b) {
        boolean isDebugSensors = Config.isDebugSensors;
    }

    /**
     * Empty hook. Subclasses override it to add setup to the main-process path of init.
     */
    public void subClassInit() {

    }


}
