/*
 * Fetches two remote configurations and caches them in SettingPrefHelper: the environment URLs
 * from DOMAIN_CONFIG and the little-red-dot settings from the stored API base. Each fetch runs at
 * most once per calendar day, guarded by the time of its last success. Requests run on the io
 * scheduler and results arrive on the main thread. That time is saved only when a response carries
 * a non-null res, so a failed or empty reply lets a later call retry the same day. Errors are
 * swallowed and leave the cache as it was.
 */
package com.garrora.qingke.sdkbas.bse.cache;

import android.text.TextUtils;

import com.cyvitec.tiku.BuildConfig;
import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.entity.AppConfigBean;
import com.garrora.qingke.sdkbas.bse.entity.EnvironmentUrl;
import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdkbas.bse.util.ConfigManager;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.date.DateUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 提前缓存调用的url
 */
public class EnironCache {

    /**
     * The study module's domain configuration; a build that names its own server
     * (BuildConfig.BASE_URL) finds it there, under dm/, as it finds the app's API.
     */
    private static final String DOMAIN_CONFIG = TextUtils.isEmpty(BuildConfig.BASE_URL)
            ? "https://dm.config.example/qksdk.html" : BuildConfig.BASE_URL + "dm/qksdk.html";


    /**
     * 缓存环境配置地址
     */
    public static  void cacheUrl() {
        // Skips the request when the last successful fetch was today; the timestamp is written
        // only in onSuccess below.
        if (DateUtils.isToday(SettingPrefHelper.getInstance().getPreDomainTime())) {
            return;
        }
        // The appended _t value is the current time in milliseconds, so every request URL differs
        // and no cached response for an earlier URL can match it.
        GetRequest<Result<EnvironmentUrl>> request = QkOkhttp.<Result<EnvironmentUrl>>get(DOMAIN_CONFIG + "?_t="+System.currentTimeMillis())
                .converter(new JsonConvert<Result<EnvironmentUrl>>(new TypeToken<Result<EnvironmentUrl>>(){}.getType()));

        Observable<Result<EnvironmentUrl>> observable = request.adapt(new ObservableBody<Result<EnvironmentUrl>>());
        // Network work runs on the io scheduler while onSuccess and onError run on the main
        // thread, so the preference writes happen there.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<EnvironmentUrl>>() {

                    @Override
                    protected void onSuccess(Result<EnvironmentUrl> result) {
                       if (result.res != null) {
                           // The day stamp is saved only together with a usable result, so an
                           // empty res does not block another attempt today.
                           SettingPrefHelper.getInstance().setPreDomainTime(System.currentTimeMillis());
                           SettingPrefHelper.getInstance().setEnvironment(result.res);
                       }
                    }

                    // Failures are ignored on purpose: no stamp is written, so the next call tries
                    // again.
                    @Override
                    protected void onError(ResponeThrowable throwable) {

                    }
                });
    }


    /**
     * 缓存小红点配置
     */
    public static  void cacheLittleRedFlowConfig() {
        if (DateUtils.isToday(SettingPrefHelper.getInstance().getRedFlowTime())) {
            return;
        }
        // Built from the API base stored in preferences at call time, so it uses whatever base is
        // saved when this runs.
        String url = SettingPrefHelper.getInstance().getApiUrl()+"api/study/config/init";
        GetRequest<Result<AppConfigBean>> request = QkOkhttp.<Result<AppConfigBean>>get(url)
                .converter(new JsonConvert<Result<AppConfigBean>>(new TypeToken<Result<AppConfigBean>>(){}.getType()));

        Observable<Result<AppConfigBean>> observable = request.adapt(new ObservableBody<Result<AppConfigBean>>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<AppConfigBean>>() {

                    @Override
                    protected void onSuccess(Result<AppConfigBean> result) {
                        if (result.res != null) {
                            SettingPrefHelper.getInstance().setRedFlowTime(System.currentTimeMillis());
                            // The config is stored as a JSON string for later reads and also
                            // pushed into ConfigManager so the in-memory copy matches at once.
                            SettingPrefHelper.getInstance().setRedFlowConfig(GsonUtil.GsonString(result.res));
                            ConfigManager.getInstance().updateRedFlowConfig(result.res);
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {

                    }
                });
    }
}
