/*
 * Downloads an update APK in the background and passes the saved file to InstallApkActivity for
 * installation. A start intent carries the "url" and "version" extras, which onStartCommand
 * records once before calling download. download fetches the response body on an io thread, saves
 * it through UpdateUtil.saveApk and returns to the main thread. Meanwhile, EvDownloadProgress
 * events from RxBus update the notification's percentage. Both subscriptions are held in
 * mSubscriptions, which onDestroy disposes, and the service stops itself once the download
 * completes or fails.
 */
package com.cyvitec.tiku.base.ui.activity.updateapk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.base.util.MessageNotification;
import com.cyvitec.tiku.core.util.download.DownloadNetWorkUtil;
import com.cyvitec.tiku.core.util.download.UpdateUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvDownloadProgress;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class DownLoadService extends Service {
    protected CompositeDisposable mSubscriptions;
    protected MessageNotification notification;
    /**
     * Becomes non-empty once a download has been accepted, and later start commands check it and
     * return early, so one service instance runs one download.
     */
    public String downloadApkUrl;
    public String version;


    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i("DownLoadService", "onCreate");
        notification = new MessageNotification(this);
        mSubscriptions = new CompositeDisposable();
        // Must come after the two assignments above, because the listener adds itself to
        // mSubscriptions and writes to notification.
        registerProgressListener();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i("DownLoadService", "onStartCommand");
        if (intent == null) {
            stopSelf();
            // Every path returns START_REDELIVER_INTENT, so if the process is killed the system
            // restarts the service and delivers the last intent again.
            return START_REDELIVER_INTENT;
        }

        // A download is already under way, and a second start with a different url does not
        // replace it.
        if (!TextUtils.isEmpty(downloadApkUrl)) {
            return START_REDELIVER_INTENT;
        }

        downloadApkUrl = intent.getStringExtra("url");
        version = intent.getStringExtra("version");

        // A missing "url" extra leaves downloadApkUrl null or empty, so the service stops without
        // downloading anything.
        if (TextUtils.isEmpty(downloadApkUrl)) {
            this.stopSelf();
            return START_REDELIVER_INTENT;
        }
        download();
        return START_REDELIVER_INTENT;
    }

    private void registerProgressListener() {
        mSubscriptions.add(RxBus.getDefault().toObserverable(EvDownloadProgress.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<EvDownloadProgress>() {
                    @Override
                    public void accept(EvDownloadProgress downloadProgress) throws Exception {
                        // Guards against events that arrive after onDestroy has cleared
                        // notification but before the subscription is disposed.
                        if (notification != null) {
                            notification.showUpdatePercent(downloadProgress.mPercenter);
                        }
                    }
                }));
    }

    /**
     * Old APKs are deleted before the request is built. The Callable passed to defer runs only at
     * subscription, so the blocking execute call happens on the io scheduler rather than the main
     * thread.
     */
    private void download() {
        Logger.i("DownLoadService", "download");
        //先删除缓存目录
        UpdateUtil.deleteOldApk();
        //下载最新apk
        Observable.defer(new Callable<Observable<InputStream>>() {
            @Override
            public Observable<InputStream> call() {
                try {
                    Logger.i("DownLoadService", " downloadApkFile call");
                    Call<ResponseBody> call = DownloadNetWorkUtil.getInstance().getDownloadApi().downloadFile(
                            downloadApkUrl);
                    // execute blocks until the response arrives, and any exception thrown in this
                    // block becomes an error item instead of escaping the Callable.
                    ResponseBody responseBody = call.execute().body();
                    return Observable.just(responseBody.byteStream());
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }
        }).map(new Function<InputStream, File>() {
            @Override
            public File apply(InputStream inputStream) throws Exception {
                Logger.i("DownLoadService", " downloadApkFile InputStream call");
                // Saving the stream also runs on the io thread, and an exception from saveApk is
                // delivered to onError.
                File file = UpdateUtil.saveApk(inputStream, version);
                return file;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.i("DownLoadService", " downloadApkFile onError");
                        // Failure and completion both clear the notification and stop the service,
                        // which leads to onDestroy disposing the subscriptions.
                        notification.cancelNofiy();
                        stopSelf();
                    }

                    @Override
                    public void onComplete() {
                        Logger.i("DownLoadService", " downloadApkFile onCompleted");
                        notification.cancelNofiy();
                        stopSelf();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the disposable lets onDestroy cancel a download that is still in
                        // flight.
                        mSubscriptions.add(d);
                    }

                    @Override
                    public void onNext(File file) {
                        // The activity is started from the service context, and actionLaunch adds
                        // FLAG_ACTIVITY_NEW_TASK for that case.
                        if (file != null) {
                            Logger.i("DownLoadService", " downloadApkFile onNext file=" + file.getAbsolutePath());
                            //安装Apk =》 可能出现无权限安装应用
                            InstallApkActivity.actionLaunch(DownLoadService.this, file.getAbsolutePath());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i("DownLoadService", "onDestroy");
        notification = null;
        if (mSubscriptions != null && !mSubscriptions.isDisposed()) {
            mSubscriptions.dispose();
        }
    }

    /**
     * The service is start-only, and binding returns no binder.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
