package com.garrora.qingke.sdklib.sor.api;

import org.json.JSONObject;

/**
 * The backend behind SensorsAPI. Its track and trackEnd receive a null jsonObject when no verified
 * properties remain.
 */
public interface SensorMethod {
    /**
     * 神策登录
     *
     * @param phone
     */
    void sensorLogin(String phone);

    /**
     * 神策用户属性设置接口
     */
    void profile();

    /**
     * 神策事件埋点
     *
     * @param activityName 事件名称
     * @param jsonObject   属性参数
     */
    void track(String activityName, JSONObject jsonObject);

    /**
     * 表示进入某页面或某操作
     *
     * @param activityName 事件名称
     */
    void trackStart(String activityName);

    /**
     * 表示在某页面或功能中完成某任务
     *
     * @param activityName 事件名称
     * @param jsonObject   属性参数
     */
    void trackEnd(String activityName, JSONObject jsonObject);

}
