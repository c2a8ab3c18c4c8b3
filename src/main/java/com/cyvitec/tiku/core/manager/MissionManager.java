/*
 * Reports a mission as done to the server through an injected CommonServiceApi, held in one lazily
 * created process-wide instance. The private constructor builds a Dagger component over
 * StaticContext's context and injects the service field, so the field is set before getInstance
 * can return. The one-argument doneMission subscribes its own observer, which logs failures and,
 * for a non-repeating task with days and title, sends a dailyTaskFinish analytics event. The
 * three-argument variant instead hands the caller's observer the same request bound to a view's
 * lifecycle.
 */
package com.cyvitec.tiku.core.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.core.injector.component.DaggerMissionManagerComponent;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.StaticContext;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.home.HomeTasksDoneRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * 任务管理类
 */

public class MissionManager {
    /**
     * Package-visible so the members injector can assign it; null until the constructor's inject
     * call runs.
     */
    @Inject
    CommonServiceApi service;

    private MissionManager() {
        DaggerMissionManagerComponent
                .builder()
                .applicationModule(new ApplicationModule(StaticContext.getContext()))
                .build()
                .inject(this);
    }


    /**
     * Holder idiom: the JVM creates INSTANCE on first use of getInstance, and class initialization
     * runs once and is synchronized by the JVM.
     */
    private static class MissionManagerHolder {
        private static MissionManager INSTANCE = new MissionManager();
    }

    public static MissionManager getInstance() {
        return MissionManagerHolder.INSTANCE;
    }

    public void doneMission(String missionId) {
        service.doneMission(missionId).subscribe(new BaseRxObserver<Result<HomeTasksDoneRes>>() {
            @Override
            protected void onError(ResponeThrowable throwable) {
                Logger.d("mission done error : " + throwable.getMessage());
            }

            @Override
            protected void onSuccess(Result<HomeTasksDoneRes> tResult) {
                // A null payload, a repeat value other than "0", or an empty cdays or title each
                // ends here without tracking; only the success log below is skipped too.
                if (null == tResult.res) {
                    return;
                }

                if (!TextUtils.equals("0", tResult.res.repeat)) {
                    return;
                }
                if (TextUtils.isEmpty(tResult.res.cdays)) {
                    return;
                }
                if (TextUtils.isEmpty(tResult.res.title)) {
                    return;
                }

                // Event properties, e.g. cdays "5", missionId "m1", title "Read" give
                // continuation_days=5, task_id=m1, task_name=Read, kept sorted by key.
                final TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("continuation_days", tResult.res.cdays);
                treeMap.put("task_id", missionId);
                treeMap.put("task_name", tResult.res.title);
                SensorsAPI.track("dailyTaskFinish", treeMap);
                Logger.d("mission done success : " + tResult.errmsg);
            }
        });
    }

    /**
     * The caller's observer gets both success and error; view must be non-null because its
     * lifecycle transformer is applied before subscribing.
     */
    public <V extends BaseQkView> void doneMission(String missionId, @NonNull BaseRxObserver baseRxObserver, V view) {
        service.doneMission(missionId)
                .compose(view.<Result<HomeTasksDoneRes>>getBindToLifecycle())
                .subscribe(baseRxObserver);
    }
}
