/*
 * Reports a video playback error to the server as a signed POST to api/exception/video under the
 * configured API base URL. The request runs on the io scheduler and both outcomes are ignored, so
 * callers get no result.
 */
package com.garrora.qingke.sdkmod.com.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.PostRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class VideoErrorUtil {

    /**
     * Takes the packet, lesson and node ids from the node data. A null nodeBaseData sends "0" for
     * all three.
     */
    public static void submitVideoError(NodeBaseData nodeBaseData, int code, String errorMsg, String video_id, String video_url) {
        submitVideoError(nodeBaseData == null ? null : nodeBaseData.packetid,
                nodeBaseData == null ? null : nodeBaseData.lessonid,
                nodeBaseData == null ? null : nodeBaseData.nodeid, code, errorMsg, video_id, video_url);
    }



    /**
     * 视频报错
     *
     * @param lesson_id 课程id
     * @param node_id   小节id
     * @param video_id  vid
     * @param video_url url
     */
    public static void submitVideoError(String packet_id, String lesson_id, String node_id, int code, String errMsg, String video_id, String video_url) {
        // Every key is always present, because an empty or null value is replaced by "0". For
        // example, a missing video_url is sent as video_url=0. The KY-UKEY header is computed from
        // this same map.
        TreeMap<String, String> params = new TreeMap<>();
        if (!TextUtils.isEmpty(packet_id))
            params.put("packet_id", packet_id);
        else
            params.put("packet_id", "0");

        if (!TextUtils.isEmpty(lesson_id))
            params.put("lesson_id", lesson_id);
        else
            params.put("lesson_id", "0");

        if (!TextUtils.isEmpty(node_id))
            params.put("node_id", node_id);
        else
            params.put("node_id", "0");

        if (!TextUtils.isEmpty(errMsg))
            params.put("err_msg", errMsg);
        else
            params.put("err_msg", "0");
        if (!TextUtils.isEmpty(video_id))
            params.put("video_id", video_id);
        else
            params.put("video_id", "0");

        if (!TextUtils.isEmpty(video_url))
            params.put("video_url", video_url);
        else
            params.put("video_url", "0");

        // err_trace and err_comment are always "0". The numeric code is sent in decimal, so -1
        // becomes "-1".
        params.put("err_trace", "0");
        params.put("err_comment", "0");
        params.put("err_code", code + "");


        PostRequest postRequest = (PostRequest) QkOkhttp.post(SettingPrefHelper.getInstance().getApiUrl() + "api/exception/video").params(params);
        Observable<Result<Void>> vObservable = (Observable<Result<Void>>) ((PostRequest) ((PostRequest) postRequest
                .headers("KY-UKEY", RequestHeaderUtil.postSign(params)))
                .converter(new JsonConvert<Result<Void>>(new TypeToken<Result<Void>>() {
                }.getType())))
                .adapt(new ObservableBody<Result<Void>>());

        // No observeOn is applied, so the empty observer is called on an io thread.
        vObservable.subscribeOn(Schedulers.io())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {

                    }

                    @Override
                    protected void onSuccess(Result<Void> vResult) {

                    }
                });
    }


}
