/*
 * Implements the analytics contract by forwarding each call to the SensorsDataAPI shared instance.
 * When Config.isDebugSensors is set, profile, track and trackEnd calls are also copied into
 * SensorsCache for on-device inspection. Course and goods data for a tid are resolved through
 * three tiers: an in-memory map, the local SensorsCourseDao table, then the network through
 * commonServiceApi. A network result is written back to both the map and the table.
 * commonServiceApi is injected in the constructor, so network lookups depend on that injection.
 */
package com.cyvitec.tiku.core.util.sensors.impl;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.component.DaggerSensorsComponent;
import com.cyvitec.tiku.core.injector.moudle.SensorsModule;
import com.cyvitec.tiku.core.util.sensors.api.SensorMethod;
import com.cyvitec.tiku.core.util.sensors.cache.SensorsCache;
import com.cyvitec.tiku.core.util.sensors.util.SensorVerifyUtil;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.base.RequestCallBack;
import com.cyvitec.tiku.lib.db.dao.SensorsCourseDao;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.SensorsCourseData;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 神策数据实现
 */
public class SensorsAPIImpl implements SensorMethod {
    /**
     * Created on first call with no locking.
     */
    private static SensorsAPIImpl mInstance;

    public static SensorsAPIImpl getInstance() {
        if (mInstance == null) {
            mInstance = new SensorsAPIImpl();
        }
        return mInstance;
    }

    /**
     * Set by the component's inject call during construction, and null before that call.
     */
    @Inject
    CommonServiceApi commonServiceApi;

    /**
     * Builds the injection component from the application's component and injects this instance.
     * The cast requires the application context to be a QkBaseApplication.
     */
    private SensorsAPIImpl() {
        DaggerSensorsComponent.builder()
                .sensorsModule(new SensorsModule(this))
                .applicationComponent(((QkBaseApplication) QkBaseApplication.getContext()).getmApplicationComponent())
                .build().inject(this);
        sensorsDataCaches = new HashMap<>();
    }

    @Override
    public void profile() {
        // The profile is built twice: once for the SDK and once for the debug cache.
        SensorsDataAPI.sharedInstance().profileSet(SensorVerifyUtil.getUserProfile());
        cacheSeneorsData("profile_set", SensorVerifyUtil.getUserProfile());
    }

    @Override
    public void track(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
        cacheSeneorsData(event, properties);
    }

    @Override
    public void trackStart(String event) {
        // The timer start is not copied to the debug cache; only trackEnd records the finished
        // event.
        SensorsDataAPI.sharedInstance().trackTimerStart(event);
    }


    @Override
    public void trackEnd(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().trackTimerEnd(event, properties);
        cacheSeneorsData(event, properties);
    }

    //商品数据内存缓存，KEY为tid
    private HashMap<String, SensorsCourseData> sensorsDataCaches;

    //从接口获取商品数据并缓存
    private void cacheGoodsData(String cid, String tid, String gid) {
        // Asynchronous: the result reaches the map and the DB later, after the getGoodsData call
        // that triggered it has already returned.
        commonServiceApi.getSensorCourseData(cid, tid, gid).subscribe(new BaseRxObserver<Result<SensorsCourseData>>() {

            @Override
            protected void onError(ResponeThrowable responeThrowable) {
                //服务器异常时不缓存
                Logger.d("SensorsCourseData", "缓存数据接口失败 cid = " + cid + "  tid=" + tid);
            }

            @Override
            protected void onSuccess(Result<SensorsCourseData> data) {
                // A response with no res or an empty gid stores nothing, so later lookups miss
                // again and call the network again.
                if (data.res == null || TextUtils.isEmpty(data.res.getGid())) {
                    //数据缺失不缓存
                    Logger.d("SensorsCourseData", "缓存数据接口为空 cid = " + cid + "  tid=" + tid);
                    return;
                }
                Logger.d("SensorsCourseData", "缓存数据接口有数据 cid = " + cid + "  tid=" + tid + "  data =" + GsonUtil.GsonString(data.res));
                SensorsCourseData courseData = data.res;
                // Stamping saveTime now starts the 30-day freshness window that getGoodsData
                // checks.
                courseData.setSaveTime(String.valueOf(System.currentTimeMillis()));

                //添加到缓存
                addGoodsData(Arrays.asList(courseData));
                //KEY用tid
                sensorsDataCaches.put(tid, courseData);
            }
        });
    }

    //更新本地数据库
    public void addGoodsData(final List<SensorsCourseData> sensorsCourseDatas) {
        // Writes through the DAO and only logs the outcome. On failure, the memory map still gets
        // the entry but the DB row is not updated.
        DbClient.getDao(SensorsCourseDao.class)
                .addOrUpdateCourseData(sensorsCourseDatas)
                .setCallback(new RequestCallBack<Void>() {
                    @Override
                    public void onSuccess(Void value) {
                        Logger.d("SensorsCourseData", "缓存数没数据 保存DB 成功");
                        Logger.d("--------------addGoodsData onSuccess-------------");
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        Logger.d("SensorsCourseData", "缓存数没数据 保存DB 失败");
                        Logger.d("--------------addGoodsData onFailed " + errorCode + "-------------");
                    }

                    @Override
                    public void onException(Throwable t) {
                        Logger.d("SensorsCourseData", "缓存数没数据 保存DB 异常");
                    }
                });
    }

    //最多一个月缓存，直接进入先获取内存缓存，获取不到再获取本地缓存，都获取不到再去找接口
    public SensorsCourseData getGoodsData(String cid, String tid, String gid) {
        //KEY用tid
        SensorsCourseData sensorsCourseData = sensorsDataCaches.get(tid);
        // A memory hit is returned without an age check; only DB rows are checked against the
        // 30-day limit.
        if (sensorsCourseData == null) {
            //DB里取
            sensorsCourseData = DbClient.getDao(SensorsCourseDao.class).getCourseData(tid);
            // An empty saveTime counts as infinitely old (Long.MAX_VALUE); otherwise this is the
            // age in ms. For example, a row saved 31 days ago gives 2,678,400,000, which is above
            // the 2,592,000,000 limit.
            Long costTime = TextUtils.isEmpty(sensorsCourseData.getSaveTime()) ? Long.MAX_VALUE : System.currentTimeMillis() - Long.parseLong(sensorsCourseData.getSaveTime());
            //DB数据为空或者DB数据超过一个月缓存
            if (TextUtils.isEmpty(sensorsCourseData.getGid()) || TextUtils.equals(sensorsCourseData.getGid(), "无") || costTime > 1000l * 60 * 60 * 24 * 30) {
                Logger.d("SensorsCourseData", "缓存数没数据调用接口 cid = " + cid + "  tid=" + tid);
                // The stale or empty DB row is still returned to this caller; refreshed data
                // appears only on a later call.
                cacheGoodsData(cid, tid, gid);
            } else {
                // A fresh DB row is copied into memory, so later calls skip the DB.
                sensorsDataCaches.put(tid, sensorsCourseData);
            }
        }
        return sensorsCourseData;
    }

    // 神策数据缓存
    private void cacheSeneorsData(String eventName, JSONObject jsonObject) {
        // The debug copy is kept only when this flag is on; otherwise events go to the SDK alone.
        if (Config.isDebugSensors) {
            SensorsCache.getInstance().add(eventName, jsonObject);
        }
    }
}
