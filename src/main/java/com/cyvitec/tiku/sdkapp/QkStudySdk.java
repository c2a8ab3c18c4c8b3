/*
 * Singleton that performs the SDK's one-time setup. init sets the environment, records device and
 * app values, and picks test or final package flags. It then sets up storage, routing, cached
 * data, HTTP, video, AI-lab auth and analytics, in that order. Later HTTP requests read the fields
 * captured in init through the header interceptor and the HttpNeedRequestInfo callbacks. They also
 * take the token from getTalToken on each request.
 */
package com.cyvitec.tiku.sdkapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdk.sign.SignUtil;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.cache.EnironCache;
import com.garrora.qingke.sdkbas.bse.common.ActivityStackInstance;
import com.garrora.qingke.sdkbas.bse.common.MyActivityManager;
import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdklib.exo.ExoMediaPlayer;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.QkOkhttpConfig;
import com.garrora.qingke.sdklib.htp.cookie.CookieJarImpl;
import com.garrora.qingke.sdklib.htp.cookie.PersistentCookieStore;
import com.garrora.qingke.sdklib.htp.qk.HttpNeedRequestInfo;
import com.garrora.qingke.sdklib.pbs.config.PlayerConfig;
import com.garrora.qingke.sdklib.pbs.config.PlayerLibrary;
import com.garrora.qingke.sdklib.pbs.entity.DecoderPlan;
import com.garrora.qingke.sdklib.sfg.ExtraConfig;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.com.SamSungUtil;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.SensorsAPI;
import com.garrora.qingke.sdklib.voc.util.AiLabUtils;
import com.cyvitec.tiku.sdkapp.listener.QkActivityLifeCallback;
import com.cyvitec.tiku.sdkapp.listener.QkSdkCallAppMethod;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * sdk总类，做通用初始化
 */
public class QkStudySdk {

    public static final String TAG = "QkStudySdk";

    private Context mContext;
    private QkSdkCallAppMethod qkSdkCallAppMethod;

    private QkStudySdk() {
        this.mContext = ApplicationContextProvider.getApplicationContext();
    }

    private static final QkStudySdk ourInstance = new QkStudySdk();

    public static QkStudySdk getInstance() {
        return ourInstance;
    }

    /**
     * @param env     1：测试版，其他：final版本
     * @param talToken token
     * @param channel 渠道
     */
    public void init(int env, String talToken, String channel) {
        // Only the first call does any work. The env, token and channel of later calls are
        // ignored.
        if (isInitQkStudySdk) {
            return;
        }
        isInitQkStudySdk = true;

        ExtraConfig.setRunEnv(env);
        deviceUUid = SettingPrefHelper.getInstance().getDeiveUUid();
        appVersionCode = AppUtil.getVersionCode(mContext);
        appPackageName = AppUtil.getPackageName(mContext);

        signKey = SignUtil.getSignKey();
        this.channel = channel;
        SettingPrefHelper.getInstance().setCurrTalToken(talToken);

        // 打包选项
        if (env == 1) {
            // This must run before the storage step, because setFinalPackage and setToTestPackage
            // set the store-dir flag that is read just below.
            setToTestPackage();
        } else {
            setFinalPackage();
        }
        registActiviyLife();
        SamSungUtil.samSungClipboard(mContext);

        String storagePathForData = null;
        // With env other than 1 the flag is true and storage uses an app-private dir; with env 1
        // StorageUtil.init gets null.
        if (ExtraConfig.isIsStoreDirInData()) {
            storagePathForData = ApplicationContextProvider.getApplicationContext()
                    .getDir("com.garrora.qingke.studysdk", Context.MODE_PRIVATE)
                    .getAbsolutePath();
        }
        Logger.i(TAG, "storage path=" + storagePathForData);
        StorageUtil.init(ApplicationContextProvider.getApplicationContext(), storagePathForData);

        initArouter();
        initAudioConvert();
        cachInfo();
        initOkHttp();
        initVideo();
        AiLabUtils.getInstance().initCopyAndAuth(false);

        SensorsAPI.initSensorsData(SettingPrefHelper.getInstance().getSensorsUrl(), channel);
        // This runs after cachInfo has loaded the stored user info, so an already logged-in user's
        // id is sent.
        SensorsAPI.login(SettingPrefHelper.getInstance().getCurUserId());
    }

    private void initAudioConvert() {
    }

    /**
     * 开启教师版
     */
    public void setOpenTeacherVer() {
        ExtraConfig.setPackTeacherVer();
    }

    /**
     * 关闭http代理
     */
    public void closeHttpPoxy() {
        QkOkhttpConfig.setIsAllowProxy(false);
    }

    /**
     * 设置调用App方法的回调
     *
     * @param qkSdkCallAppMethod App方法回调
     */
    public void setQkSdkCallAppMethod(QkSdkCallAppMethod qkSdkCallAppMethod) {
        this.qkSdkCallAppMethod = qkSdkCallAppMethod;
    }

    private void registActiviyLife() {
        // Registered on the application, so these callbacks see every activity; the init guard
        // keeps it from being registered twice.
        ApplicationContextProvider.getApplication().registerActivityLifecycleCallbacks(new QkActivityLifeCallback() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);

                ActivityStackInstance.getInstance().put(activity.getComponentName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                super.onActivityPaused(activity);

                // A component name is removed only when its activity is finishing, not on every
                // pause.
                if (activity.isFinishing()) {
                    ActivityStackInstance.getInstance().remove(activity.getComponentName());
                }
            }
        });
    }

    private void initArouter() {
        ARouter.init(ApplicationContextProvider.getApplication());
    }

    /**
     * These fields are assigned in init and read later by the interceptor and by
     * HttpNeedRequestInfo.
     */
    private int appVersionCode;
    private String appPackageName;
    private boolean isInitQkStudySdk;
    private String deviceUUid;
    private String signKey;
    private String channel;

    private void initOkHttp() {
        // The interceptor goes onto the shared builder, and the client built from it replaces the
        // one in QkOkhttp.
        OkHttpClient.Builder builder = QkOkhttp.getOkhttpBuilder();
        builder.cookieJar(new CookieJarImpl(new PersistentCookieStore(mContext)));
        // 设置header
        Interceptor interceptor = new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder addheaderbuilder = chain.request().newBuilder();

                addheaderbuilder.addHeader("KY-SYSVER", "");
                addheaderbuilder.addHeader("KY-SYSDEV", "android");
                // This is the same app-type literal that getAppType returns below.
                addheaderbuilder.addHeader("KY-APPTYPE", "42");
                addheaderbuilder.addHeader("KY-CLIENT-CHANNEL", "101");
                // This yields the fixed string "24".
                addheaderbuilder.addHeader("KY-SDK-VERSION", String.valueOf(24)
                        .trim());
                addheaderbuilder.addHeader("KY-APP-VERSION", appVersionCode + "");
                addheaderbuilder.addHeader("KY-APP-PACKAGENAME", appPackageName);
                // The teacher flag is read on each request, so a setOpenTeacherVer call after init
                // still changes this header.
                addheaderbuilder.addHeader("KY-TEACHER-VERSION", ExtraConfig
                        .isIsTeacherVersion() ? "1" : "0");
                // The token is fetched on each request, so a token the host app refreshes through
                // the callback is picked up without re-init.
                addheaderbuilder.addHeader("KY-TAL-TOKEN", getTalToken());
                addheaderbuilder.addHeader("KY-UUID", deviceUUid);

                return chain.proceed(addheaderbuilder.build());
            }
        };

        builder.addInterceptor(interceptor);
        QkOkhttp.getInstance().setOkHttpClient(builder.build());
        // 设置网络
        QkOkhttp.getInstance().setHttpNeedRequestInfo(new HttpNeedRequestInfo() {
            @Override
            public String getChannel() {
                return channel;
            }

            @Override
            public String getDeviceUUid() {
                return deviceUUid;
            }

            @Override
            public String getSignKey() {
                return signKey;
            }

            @Override
            public String getAppType() {
                return "42";
            }
        });
    }

    private void initVideo() {
        // Plan id 2 here matches the default plan id set on the next line-pair, so ExoPlayer is
        // the default decoder.
        DecoderPlan defaultPlan = new DecoderPlan(2, ExoMediaPlayer.class.getName(), "ExoPlayer");
        PlayerConfig.addDecoderPlan(defaultPlan);
        PlayerConfig.setDefaultPlanId(2);
        PlayerConfig.setUseDefaultNetworkEventProducer(true);

        PlayerLibrary.init(mContext);
    }


    private void cachInfo() {
        // Loads the stored user info, then calls asynUserInfo, before the HTTP client is replaced
        // and before analytics login reads the user id.
        UserInfoCache.getInstance().loadUserInfo();
        UserInfoCache.getInstance().asynUserInfo();

        EnironCache.cacheLittleRedFlowConfig();
        EnironCache.cacheUrl();
    }

    /**
     * Prefers the host app's callback. For example, a callback token "abc" is saved to prefs and
     * returned. With no callback, or an empty callback token, the last saved token is returned
     * (from init or loginSuccess).
     */
    public String getTalToken() {
        if (qkSdkCallAppMethod != null) {
            String token = qkSdkCallAppMethod.getTalToken();
            if (!TextUtils.isEmpty(token)) {
                SettingPrefHelper.getInstance().setCurrTalToken(token);
            }
        }

        return SettingPrefHelper.getInstance().getCurrTalToken();
    }

    /**
     * 正式版需要的打包配置
     */
    public void setFinalPackage() {
        // Only the final package sets the sensor debug flag; the test package leaves it as it was.
        ExtraConfig.setStoreDirInData(true);
        ExtraConfig.setVisVideoPro(false);
        ExtraConfig.setSensorIsDebug(false);
    }

    /**
     * 测试包需要的打包配置
     */
    public void setToTestPackage() {
        ExtraConfig.setStoreDirInData(false);
        ExtraConfig.setVisVideoPro(true);
    }
}
