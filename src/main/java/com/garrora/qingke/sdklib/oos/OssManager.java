/*
 * Per-instance uploader that fetches STS credentials from a configured URL once, keeps them, and
 * uploads files to OSS with them. uploadFile stores the path and either requests credentials
 * through an RxJava pipeline or, when credentials are already held, starts the put directly. A
 * valid token response stores the credentials, builds the OSSClient and then uploads. Only one put
 * task is tracked, and starting a new one cancels any unfinished earlier task. onDestory cancels
 * that task, drops the listener and disposes the subscriptions; after that, a new token request is
 * disposed as soon as its observer is added.
 */
package com.garrora.qingke.sdklib.oos;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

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
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.model.HttpHeaders;
import com.garrora.qingke.sdklib.htp.retrofit.request.PostRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.oos.entity.OssRes;
import com.garrora.qingke.sdklib.oos.listener.UploadListener;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.util.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class OssManager {

    private OSSClient ossClient;
    /**
     * Set only by a valid token response and never cleared, so every later upload from this
     * instance reuses these credentials and the client built from them.
     */
    private OssRes credentials;
    private Handler uiHandler;
    /**
     * Cleared by onDestory; callbacks copy it into a local before use so a concurrent clear cannot
     * cause a null call between check and use.
     */
    private UploadListener uploadListener;
    private CompositeDisposable compositeDisposable;
    /**
     * The most recent put task, kept so a new upload or onDestory can cancel it.
     */
    private OSSAsyncTask task;

    private String filePath;
    private String tokenUrl;
    private Map<String, String> tokenParams;
    private Map<String, String> tokenHeaders;

    /**
     * The maps are stored by reference, so later changes by the caller show up in the next token
     * request.
     */
    public OssManager(@NonNull String url, @NonNull Map<String, String> params, @NonNull Map<String, String> headers) {
        tokenUrl = url;
        tokenParams = params;
        tokenHeaders = headers;
        compositeDisposable = new CompositeDisposable();
        uiHandler = new Handler(Looper.getMainLooper());
    }

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * 获取阿里云提供的oss的sts token
     */
    private void getOssStsToken() {
        // A response with no res, or with an empty upload path, reports a failure and stops; only
        // a response with both present proceeds to the upload.
        final ResourceObserver observer = new ResourceObserver<Result<OssRes>>() {
            @Override
            public void onNext(Result<OssRes> result) {
                if (result.res == null) {
                    Logger.e("OssManager", "获取ossStsToken为空");

                    if (uploadListener != null) {
                        uploadListener.uploadFailure("获取ossStsToken为空");
                    }
                } else if (TextUtils.isEmpty(result.res.path)) {
                    Logger.e("OssManager", "上传路径为空");

                    if (uploadListener != null) {
                        uploadListener.uploadFailure("上传路径为空");
                    }
                } else {
                    // Stored before the upload so that later uploadFile calls skip the token
                    // request.
                    credentials = result.res;
                    uploadFilePrepare();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e("OssManager", e.getMessage());

                if (uploadListener != null) {
                    uploadListener.uploadFailure(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        };
        // Registered with the composite before subscribing, so onDestory can dispose it. The
        // request below runs on the io scheduler, and results are delivered on the main thread,
        // where the upload is then started.
        compositeDisposable.add(observer);

        ((Observable<Result<OssRes>>) ((PostRequest) ((PostRequest) ((PostRequest) QkOkhttp.post(tokenUrl)
                .headers(createHeaders()))
                .params(tokenParams))// 添加post请求参数
                .converter(new JsonConvert<Result<OssRes>>(new TypeToken<Result<OssRes>>() {
                }.getType())))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * A new HttpHeaders is built from tokenHeaders on each token request; an empty map yields no
     * extra headers.
     */
    private HttpHeaders createHeaders() {
        HttpHeaders headers = new HttpHeaders();
        for (Map.Entry<String, String> entry : tokenHeaders.entrySet()) {
            headers.put(entry.getKey(), entry.getValue());
        }
        return headers;
    }

    /**
     * Builds the OSS client from the stored credentials, with 15-second timeouts, up to 5
     * concurrent requests and 2 retries, and then starts the upload.
     */
    private void uploadFilePrepare() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentials.id, credentials.secret, credentials.token);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数


        ossClient = new OSSClient(ApplicationContextProvider.getApplicationContext(), credentials.endpoint, credentialProvider, conf);

        uploadFileReal();
    }

    /**
     * The path is stored before branching because both the token callback and the direct upload
     * read filePath, not a parameter.
     */
    public void uploadFile(String path) {
        filePath = path;

        // With no credentials yet, the upload starts only after the token response arrives;
        // otherwise it starts at once with the cached client.
        if (credentials == null) {
            getOssStsToken();
        } else {
            uploadFileReal();
        }
    }

    /**
     * 文件上传
     */
    private void uploadFileReal() {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(credentials.bucket, credentials.path, filePath);

        // The object key is always credentials.path, so repeated uploads from one instance write
        // to the same key. Progress is posted to the UI thread, where the listener is read again
        // because onDestory may have cleared it in between.
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (uploadListener != null) {
                uiHandler.post(() -> {
                    UploadListener listener = uploadListener;
                    if (listener != null) {
                        listener.uploadProgress(currentSize, totalSize);
                    }
                });
            }
        });

        // An unfinished earlier upload is cancelled, so only the newest task stays active and is
        // tracked.
        if (task != null && !task.isCanceled() && !task.isCompleted()) {
            task.cancel();
        }


        // Unlike progress, success and failure are not posted to uiHandler; the listener is called
        // on whichever thread the SDK uses for completion.
        task = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                UploadListener listener = uploadListener;
                if (listener != null) {
                    listener.uploadSuccess();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The client exception's message wins over the service exception's; with neither
                // present, the default network-error text is kept.
                String errMsg = "网络错误";
                if (clientException != null) {
                    errMsg = clientException.getMessage();
                } else if (serviceException != null) {
                    errMsg = serviceException.getMessage();
                }

                Logger.e("OssManager", errMsg);

                UploadListener listener = uploadListener;
                if (listener != null) {
                    listener.uploadFailure(errMsg);
                }
            }
        });
    }


    /**
     * Cancels only a task that is neither cancelled nor completed, then clears the listener so
     * that later SDK callbacks report nothing.
     */
    public void onDestory(LifecycleOwner lifecycle) {
        if (task != null && !task.isCanceled() && !task.isCompleted()) {
            task.cancel();
        }

        uploadListener = null;

        // Once disposed, the composite disposes any observer added later, so a token request made
        // after this call never delivers a result.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
