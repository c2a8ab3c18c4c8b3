/*
 * Wraps the Retrofit StaticDataService for reference data: areas, grade lists, home grades,
 * push-client registration and two AMap place searches. The getGrade, AMap and home-grade calls
 * only subscribe on io, so subscribers get results off the main thread. getAreas and
 * postPushClientId also switch results to the main thread. Push registration merges the cached
 * user's fields into a signed parameter map.
 */
package com.cyvitec.tiku.core.api;

import android.text.TextUtils;

import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Area;
import com.cyvitec.tiku.lib.entity.GaoDeSchools;
import com.cyvitec.tiku.lib.entity.GradeCoureses;
import com.cyvitec.tiku.lib.entity.HomeGradeRes;
import com.cyvitec.tiku.lib.entity.PatternList;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.service.StaticDataService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class StaticDataServiceApi {
    StaticDataService dataService;

    @Inject
    public StaticDataServiceApi(Retrofit retrofit) {
        dataService = retrofit.create(StaticDataService.class);
    }

    /**
     * 地区
     */
    public Observable<Result<PatternList<Area>>> getAreas(String parentId) {
        return dataService.getAreas(parentId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 年级列表
     *
     * @param areaId 地域
     * @param schId  学校
     */
    public Observable<Result<GradeCoureses>> getGrade(String areaId, String schId) {
        // This overload delegates with page and pageSize both set to 0.
        return getGrade(areaId, schId, 0, 0);
    }

    public Observable<Result<GradeCoureses>> getGrade(String areaId, String schId, int page, int pageSize) {
        return dataService.getGrade(areaId, schId, page, pageSize, false)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 高德地图
     */
    public Observable<GaoDeSchools> getGaodeSchools(String location, String keywords, String types, String radius,
                                                    String offset, String page) {
        // Parameters go into a HashMap and are not signed. A fixed key, the caller's values and
        // extensions=base are sent, and the arguments are put without any checks.
        Map<String, String> parm = new HashMap<>();
        parm.put("key", "YOUR_AMAP_KEY");
        parm.put("location", location);
        parm.put("keywords", keywords);
        parm.put("types", types);
        parm.put("radius", radius);
        parm.put("offset", offset);
        parm.put("page", page);
        parm.put("extensions", "base");
        // The endpoint URL is passed as the first argument; this method uses the around search and
        // the next method uses the text search.
        return dataService.getGaodeSchools("https://restapi.amap.com/v3/place/around", parm, false)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 高德地图 搜索
     */
    public Observable<GaoDeSchools> getGaodeSearchSchools(String keywords, String types, String city,
                                                          String offset, String page) {
        // The text search takes a city instead of a location and radius, and adds children=1.
        Map<String, String> parm = new HashMap<>();
        parm.put("key", "YOUR_AMAP_KEY");
        parm.put("keywords", keywords);
        parm.put("types", types);
        parm.put("city", city);
        parm.put("children", "1");
        parm.put("offset", offset);
        parm.put("page", page);
        parm.put("extensions", "base");
        return dataService.getGaodeSchools("https://restapi.amap.com/v3/place/text",
                parm, false)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 保存推送cid
     */
    public Observable<Result<Void>> postPushClientId(String cId) {
        // Parameters start from RequestHeaderUtil's common map. Each cached user field is added
        // only when it is non-empty, so with no cached user only the base fields and the token are
        // sent. For a user with only uid and grade set, just those two keys are added.
        TreeMap<String, String> parm = RequestHeaderUtil.getPostCommParm();
        User user = UserInfoCache.getInstance().getUser();
        if (user != null) {
            if (!TextUtils.isEmpty(user.uid)) {
                parm.put("uid", user.uid);
            }
            if (!TextUtils.isEmpty(user.uname)) {
                parm.put("uname", user.uname);
            }
            if (!TextUtils.isEmpty(user.proid)) {
                parm.put("proid", user.proid);
            }
            if (!TextUtils.isEmpty(user.cityid)) {
                parm.put("cityid", user.cityid);
            }
            if (!TextUtils.isEmpty(user.schid)) {
                parm.put("schid", user.schid);
            }
            if (!TextUtils.isEmpty(user.year)) {
                parm.put("year", user.year);
            }
            if (!TextUtils.isEmpty(user.grade)) {
                parm.put("grade", user.grade);
            }
        }
        // The push client id goes under key token, and postSign runs after it so the signature
        // covers it.
        parm.put("token", cId);
        return dataService.postPushClientId(parm, RequestHeaderUtil.postSign(parm), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 首页年级列表
     */
    public Observable<Result<HomeGradeRes>> getHomeGrade() {
        // Results are not switched to the main thread here.
        return dataService.getHomeGrade(false)
                .subscribeOn(Schedulers.io());
    }
}
