/*
 * Uploads a local image file and reports the result through UploadImageCallback. A single lazily
 * created instance serves all callers. uploadImage signs the form fields (type, file MD5,
 * timestamp) into a request header and sends them with the file. The request runs on the IO
 * scheduler and its callbacks arrive on the main thread. The tag given to a request lets
 * cancelUploadImage abort it.
 */
package com.garrora.qingke.sdkmod.com.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdklib.som.util.string.MD5;
import com.garrora.qingke.sdkmod.com.entity.ComUploadImg;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.TreeMap;

/**
 * 图片上传
 */
public class QkUploadImgUtil {

    /**
     * The holder class is initialized on the first getInstance call, so the JVM creates the
     * instance lazily and only once.
     */
    private static class InnerHolder {
        private static final QkUploadImgUtil holder = new QkUploadImgUtil();
    }

    private QkUploadImgUtil() {
    }

    public static QkUploadImgUtil getInstance() {
        return InnerHolder.holder;
    }

    /**
     * 图片上传
     *
     * @param imgFilePath 图片路径
     * @param type        图片种类
     * @param tag         请求标记，用于取消上传
     * @param callback    回调
     */
    public void uploadImage(String imgFilePath, String type, String tag, final UploadImageCallback callback) {
        final File file = new File(imgFilePath);
        // A missing file fails at once on the caller's thread, before any request is built.
        if (!file.exists()) {
            callback.uploadFailure("上传失败");
            return;
        }
        String fileMD5 = MD5.getFileMD5(file);
        // A TreeMap keeps the keys in sorted order (fmd5, ftype, t) for signing and sending.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("ftype", type);
        map.put("fmd5", fileMD5);
        // The millisecond timestamp changes on each call, so no two requests carry the same signed
        // field set.
        map.put("t", String.valueOf(System.currentTimeMillis()));
        // The same map is signed and sent as parameters, and fileData is added after signing, so
        // the file is not part of the signed map.
        QkOkhttp.<Result<ComUploadImg>>post(SettingPrefHelper.getInstance().getApiUrl() + "api/misc/upload/pic").tag(tag)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(map))
                .params(map)
                .params("fileData", file)
                .converter(new JsonConvert<Result<ComUploadImg>>(new TypeToken<Result<ComUploadImg>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<ComUploadImg>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<ComUploadImg>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        callback.uploadFailure(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<ComUploadImg> result) {
                        // A parsed response still counts as a failure unless res is present and
                        // its path is non-empty.
                        if (result.res != null && !TextUtils.isEmpty(result.res.path)) {
                            callback.uploadSuccess(result.res);
                        } else {
                            callback.uploadFailure("上传失败");
                        }
                    }
                });
    }

    /**
     * Cancels the requests made with this tag through the shared client.
     */
    public void cancelUploadImage(String tag) {
        QkOkhttp.getInstance().cancelTag(tag);
    }

    /**
     * 图片上传回调接口
     */
    public interface UploadImageCallback {
        /**
         * 上传成功
         *
         * @param data 上传数据
         */
        void uploadSuccess(ComUploadImg data);

        /**
         * 上传失败
         *
         * @param res 错误信息
         */
        void uploadFailure(String res);

    }

}
