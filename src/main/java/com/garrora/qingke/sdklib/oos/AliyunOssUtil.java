/*
 * Static helpers that fetch OSS STS credentials over HTTP and upload a local file with them.
 * getOssStsToken only fetches a token entity and passes the response to its listener.
 * uploadFileAliyuan posts to a token URL and, on success, hands the returned OssRes to
 * prepareOssClient, which builds an OSSClient on a new thread and calls realUploadFileAliyuan;
 * that method checks a stored consent flag before starting an asynchronous put. Upload progress
 * and results are posted to the main thread through mainHandler, and most listener calls are
 * skipped while the shared static cancelCallback is true.
 */
package com.garrora.qingke.sdklib.oos;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonCallback;
import com.garrora.qingke.sdklib.htp.retrofit.model.HttpHeaders;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.retrofit.request.PostRequest;
import com.garrora.qingke.sdklib.lax.sp.LatexSettingPrefHelper;
import com.garrora.qingke.sdklib.oos.entity.AliyunVoiceEntity;
import com.garrora.qingke.sdklib.oos.entity.OssRes;
import com.garrora.qingke.sdklib.oos.listener.AliyuanUploadListener;
import com.garrora.qingke.sdklib.oos.listener.AliyunTokenListener;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.Map;

public class AliyunOssUtil {
    /**
     * Bound to the main looper, so every Runnable posted to it, including the upload callbacks,
     * runs on the UI thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by all calls in the process; each listener call checks it, so its value affects every
     * request in flight.
     */
    static boolean cancelCallback;

    /**
     *  获取阿里云oss的sts token
     */
    public static void getOssStsToken(final String url, String tag, Map<String, String> params, HttpHeaders headers, final AliyunTokenListener aliyunTokenListener) {
        // Reset here at the start of a token fetch; uploadFileAliyuan does not reset it, so it
        // keeps whatever value it last had.
        cancelCallback = false;

        if (aliyunTokenListener != null) {
            aliyunTokenListener.onStart();
        }

        // Each cast narrows the result of a chained builder call back to GetRequest so that the
        // next call and execute() are available.
        GetRequest request = (GetRequest) ((GetRequest) ((GetRequest) QkOkhttp.get(url)
                .params(params))
                .headers(headers))
                .tag(tag);


        // The anonymous TypeToken subclass captures the full generic type
        // Result<AliyunVoiceEntity>, which the JSON callback needs to parse the body.
        request.execute(new JsonCallback<Result<AliyunVoiceEntity>>(new TypeToken<Result<AliyunVoiceEntity>>() {
        }.getType()) {
            @Override
            public void onSuccess(com.garrora.qingke.sdklib.htp.retrofit.model.Response<Result<AliyunVoiceEntity>> response) {
                if (aliyunTokenListener != null && !cancelCallback) {
                    aliyunTokenListener.onSuccess(response);
                }
            }

            @Override
            public void onError(com.garrora.qingke.sdklib.htp.retrofit.model.Response<Result<AliyunVoiceEntity>> response) {
                // The base error handling runs first, then the listener is notified.
                super.onError(response);
                if (aliyunTokenListener != null && !cancelCallback) {
                    aliyunTokenListener.onError(response);
                }
            }


        });
    }

    /**
     * 获取oss的sts token后上传文件
     *
     * @param filePath              上传文件路径
     * @param aliyuanUploadListener 返回监听
     */
    public static void uploadFileAliyuan(String url, String tag, Map<String, String> params, HttpHeaders headers, final String
            filePath, final AliyuanUploadListener aliyuanUploadListener) {

        // Unlike getOssStsToken, this does not reset cancelCallback before checking it.
        if (aliyuanUploadListener != null && !cancelCallback) {
            aliyuanUploadListener.getTokenStart();
        }

        PostRequest postRequest = (PostRequest) ((PostRequest) ((PostRequest) QkOkhttp.post(url)
                .params(params))
                .headers(headers))
                .tag(tag);
        postRequest.execute(new JsonCallback<Result<OssRes>>(new TypeToken<Result<OssRes>>() {
        }.getType()) {
            @Override
            public void onSuccess(com.garrora.qingke.sdklib.htp.retrofit.model.Response<Result<OssRes>> response) {
                if (aliyuanUploadListener != null && !cancelCallback) {

                    // A missing body or missing res reports a failure and stops: no OSS client is
                    // built and no upload starts.
                    if (response.body() != null && response.body().res != null) {
                        // The listener gets the object path from the token response before the
                        // upload itself begins.
                        aliyuanUploadListener.getTokenSuccess(response.body().res.path);
                        prepareOssClient(response.body().res, filePath, aliyuanUploadListener);
                    } else {
                        aliyuanUploadListener.uploadFailure("没有获取到token");
                    }
                }
            }

            @Override
            public void onError(com.garrora.qingke.sdklib.htp.retrofit.model.Response<Result<OssRes>> response) {
                super.onError(response);
                if (aliyuanUploadListener != null && !cancelCallback) {
                    // When the error response has no body, the fixed network-error text is
                    // reported instead of errmsg.
                    aliyuanUploadListener.uploadFailure(response.body() == null ? "网络错误" : response.body().errmsg);
                }
            }
        });

    }

    /**
     * 初始化OSSClient
     */
    private static void prepareOssClient(OssRes ossRes, String filePath, final AliyuanUploadListener aliyuanUploadListener) {
        // The client is built on a new background thread, so every listener call that follows is
        // posted back through mainHandler.
        new Thread(new Runnable() {

            @Override
            public void run() {

                // Temporary STS credentials from the token response: id, secret and token together
                // sign the upload requests.
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossRes.id, ossRes.secret, ossRes.token);


                ClientConfiguration conf = new ClientConfiguration();
                // 15 * 1000 ms gives 15-second connection and socket timeouts.
                conf.setConnectionTimeout(15 * 1000);
                conf.setSocketTimeout(15 * 1000);
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数

                OSSClient ossClient = new OSSClient(ApplicationContextProvider.getApplicationContext(), ossRes.endpoint, credentialProvider, conf);
                //上传文件到oss
                realUploadFileAliyuan(ossRes, ossClient, filePath, aliyuanUploadListener);

            }
        }).start();

    }

    /**
     * 文件上传
     *
     * @param ossRes        服务器端返回的对象
     * @param ossClient     客户端
     * @param filePath      上传文件路径
     * @param aliyuanUploadListener     返回监听
     */
    private static void realUploadFileAliyuan(OssRes ossRes, OSSClient ossClient, String filePath, final AliyuanUploadListener aliyuanUploadListener) {
        // Consent is read from the same preferences file as LatexSettingPrefHelper; only the exact
        // string "true" passes, and a missing key yields "", which refuses the upload.
        boolean ossRecord = ApplicationContextProvider.getApplicationContext().getSharedPreferences(LatexSettingPrefHelper.FILE_NAME, Context.MODE_PRIVATE).getString("is_agree_rule", "").equals("true");
        if (!ossRecord) {
            // This failure is posted to the main thread, like the other callbacks.
            mainHandler.post(() -> aliyuanUploadListener.uploadFailure("请前往账户中心“设置”中开启音频上传权限"));
            return;
        }


        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(ossRes.bucket, ossRes.path, filePath);

        // The upload goes to ossRes.bucket with ossRes.path as the object key; progress fires on
        // the SDK's thread, so cancelCallback is checked there, before each post to the main
        // thread.
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (aliyuanUploadListener != null && !cancelCallback) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        aliyuanUploadListener.uploadProgress(currentSize, totalSize);
                    }
                });
            }
        });
        // asyncPutObject returns the task handle at once; the transfer and its callbacks continue
        // on SDK threads.
        OSSAsyncTask task = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (aliyuanUploadListener != null && !cancelCallback) {
                            aliyuanUploadListener.uploadSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Logs whether this failure callback is running on the main thread.
                Logger.i("OssManager", "OSSAsyncTask onFailure thread=" + (Looper.getMainLooper().getThread() == Thread.currentThread()));


                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The client exception's message wins over the service exception's; with
                        // neither present, the default network-error text is kept.
                        String errMsg = "网络错误";
                        if (clientException != null) {
                            errMsg = clientException.getMessage();
                        } else if (serviceException != null) {
                            errMsg = serviceException.getMessage();
                        }
                        Logger.e("OssManager", errMsg);

                        if (aliyuanUploadListener != null && !cancelCallback) {
                            aliyuanUploadListener.uploadFailure(errMsg);
                        }

                    }
                });

            }
        });

        // uploadStart is posted only after asyncPutObject returns so that the listener can receive
        // the task; progress or completion posts queued earlier can reach the listener first.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (aliyuanUploadListener != null && !cancelCallback) {
                    aliyuanUploadListener.uploadStart(task);
                }
            }
        });

    }

    /**
     * 按tag取消阿里云token请求回调
     *
     * @param tag 请求tag
     */
    public static void canCelOssStsTokenCallBack(String tag) {
        // Cancels the HTTP requests tagged with this tag through QkOkhttp; it does not change
        // cancelCallback, and an OSS upload that has already started is not touched.
        QkOkhttp.getInstance().cancelTag(tag);

    }

}
