/*
 * Wraps the Retrofit FinderService for the discovery screens: course overviews, column listings,
 * video details, video state, play counts, and course info and unlocking. Each method schedules
 * the call on io and delivers results on the Android main thread. Write calls gather their fields
 * in a TreeMap and send it together with its RequestHeaderUtil.postSign signature. getCourseInfo
 * sends the same five fields as courseUnlock but without a signature.
 */
package com.cyvitec.tiku.core.api;

import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.finder.FinderRes;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoColumnRes;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoDetailRes;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoList;
import com.cyvitec.tiku.lib.entity.found.Found;
import com.cyvitec.tiku.lib.newentity.finder.FinderCourse;
import com.cyvitec.tiku.lib.service.FinderService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class FinderServiceApi {
    FinderService service;

    @Inject
    public FinderServiceApi(Retrofit retrofit) {
        // The service is created once here and used by every method.
        service = retrofit.create(FinderService.class);
    }

    /**
     * 发现所有课程
     */
    public Observable<Result<FinderRes>> getFinderInfo() {
        return service.getFinderInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 课程详细列表
     */
    public Observable<Result<FinderVideoColumnRes>> getFinderColumnInfo(String cid) {
        return service.getFinderColumnInfo(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<Page<FinderVideoList>>> getFinderColumnList(String cid, String pageNo, String pageSize, String sort) {
        // cid, page number, size and sort are passed through as strings without any checks.
        return service.getFinderColumnList(cid, pageNo, pageSize, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<FinderVideoDetailRes>> getFinderVideoDetail(String videoId) {
        return service.getFinderVideoDetail(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<Void>> setFinderVideoState(String videoId, String type, String state) {
        // The keys sent are videoid, type and state. The signature is computed from this exact
        // map, so any key added later must be put before postSign runs.
        TreeMap<String, String> parm = new TreeMap<>();
        parm.put("videoid", videoId);
        parm.put("type", type);
        parm.put("state", state);
        return service.setFinderVideoState(parm, RequestHeaderUtil.postSign(parm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<Void>> addVideoPlayNum(String videoId) {
        TreeMap<String, String> parm = new TreeMap<>();
        // The play-count call sends the video id under key vid, not videoid.
        parm.put("vid", videoId);
        return service.addVideoPlayNum(parm, RequestHeaderUtil.postSign(parm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取学堂的课程信息
     */
    public Observable<Result<FinderCourse>> getCourseInfo(String tId, String categoryid, String paperid, int type, String cid) {
        // type is converted with String.valueOf, so 2 becomes "2". tId goes out as tid, categoryid
        // as topicid and paperid as nid, and the map is sent without a signature.
        TreeMap<String, String> parm = new TreeMap<>();
        parm.put("tid", tId);
        parm.put("topicid", categoryid);
        parm.put("nid", paperid);
        parm.put("type", String.valueOf(type));
        parm.put("cid", cid);
        return service.getCourseInfo(parm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 学堂的课程解锁
     */
    public Observable<Result<Found>> courseUnlock(String tId, String categoryid, String paperid, int type, String cid) {
        // Same five fields and keys as getCourseInfo, but the map is signed with postSign before
        // sending.
        TreeMap<String, String> parm = new TreeMap<>();
        parm.put("tid", tId);
        parm.put("topicid", categoryid);
        parm.put("nid", paperid);
        parm.put("type", String.valueOf(type));
        parm.put("cid", cid);
        return service.courseUnlock(parm, RequestHeaderUtil.postSign(parm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
