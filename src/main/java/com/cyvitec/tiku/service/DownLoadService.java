/*
 * Downloads an APK from the URL in the start intent, saves it through ApkInstaller and installs
 * the saved file, as a started service that does not support binding. onCreate builds the progress
 * helper and the subscription set, then listens for DownloadEvent on the RxBus so progress reaches
 * the helper on the main thread. The network read and the save run on an io scheduler. The result,
 * completion or error arrives on the main thread, where the service cancels the progress display
 * and stops itself. onDestroy drops the helper and unsubscribes both the event stream and any
 * running download.
 */
package com.cyvitec.tiku.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.lib.util.event.DownloadEvent;
import com.cyvitec.tiku.lib.util.event.RxBus;
import com.cyvitec.tiku.service.download.ApkInstaller;
import com.cyvitec.tiku.service.download.HttpManager;
import com.cyvitec.tiku.util.ProgressHelper;

import java.io.File;
import java.io.InputStream;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DownLoadService extends Service {
    /**
     * Holds both the event-bus subscription and the download subscription, so the single
     * unsubscribe in onDestroy cancels both.
     */
    protected CompositeSubscription subscriptions;
    /**
     * Also acts as a busy marker: a non-empty value means a download is already under way, and
     * onError clears it so a later start can retry.
     */
    public String downloadUrl;
    public String apkVersion;
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null rejects every bind; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d(DownLoadService.class.getSimpleName(), "onCreate");
        this.progressHelper = new ProgressHelper(this);
        this.subscriptions = new CompositeSubscription();
        subscribeEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(DownLoadService.class.getSimpleName(), "onDestroy");
        // After this, the null check in the event handler skips any progress event that is still
        // delivered.
        this.progressHelper = null;
        if (this.subscriptions != null && !this.subscriptions.isUnsubscribed()) {
            this.subscriptions.unsubscribe();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d(DownLoadService.class.getSimpleName(), "onStartCommand");
        // With no intent there is no URL to fetch, so the service stops at once.
        if (intent == null) {
            this.stopSelf();
        } else {
            // Only the first start that carries a URL begins a download; later starts while one is
            // running keep the current URL and version.
            if (TextUtils.isEmpty(downloadUrl)) {
                downloadUrl = intent.getStringExtra("url");
                apkVersion = intent.getStringExtra("version");
                if (TextUtils.isEmpty(downloadUrl)) {

                    this.stopSelf();
                } else {
                    downloadApk();
                }
            }
        }
        // Asks the system to restart the service and redeliver the last intent if the process is
        // killed before stopSelf.
        return Service.START_REDELIVER_INTENT;
    }

    private void downloadApk() {
        LogUtil.d(DownLoadService.class.getSimpleName(), "download");
        ApkInstaller.prepareDownload();
        this.subscriptions.add(
                Observable.defer(new Func0<Observable<InputStream>>() {
                    @Override
                    public Observable<InputStream> call() {
                        try {
                            LogUtil.d(DownLoadService.class.getSimpleName(), " downloadApkFile call");
                            return Observable.just(HttpManager.getInstance().getApiService().downloadFile(downloadUrl)
                                    .execute().body().byteStream());
                        } catch (Exception ex) {
                            return Observable.error(ex);
                        }
                    }
                }).map(new Func1<InputStream, File>() {
                    @Override
                    public File call(InputStream is) {
                        LogUtil.d(DownLoadService.class.getSimpleName(), " downloadApkFile InputStream call");
                        // Still on the io thread, because map sits upstream of observeOn.
                        return ApkInstaller.saveApk(is, apkVersion);
                    }
                })
                        /**新加线程 */
                        .subscribeOn(Schedulers.io())
                        /**回调线程 */
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<File>() {
                                @Override
                                public void onCompleted() {
                                    LogUtil.d(DownLoadService.class.getSimpleName(), " downloadApkFile onCompleted");
                                    progressHelper.cancel();
                                    stopSelf();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtil.d(DownLoadService.class.getSimpleName(), " downloadApkFile onError");
                                    progressHelper.cancel();
                                    // Clearing the URL lets the next start command begin a fresh
                                    // download.
                                    downloadUrl = null;
                                    stopSelf();
                                }

                                @Override
                                public void onNext(File file) {
                                    LogUtil.d(DownLoadService.class.getSimpleName(), " downloadApkFile onNext file="+file);
                                    // A null result from saveApk installs nothing, but onCompleted
                                    // still follows and stops the service.
                                    if (file != null) {
                                        ApkInstaller.install(file);
                                    }
                                }
                            }

                        ));

    }

    protected ProgressHelper progressHelper;

    /**
     * 事件构建 回调等<p/>
     */
    private void subscribeEvents() {
        // Progress events may come from another thread; observeOn moves them to the main thread
        // before they touch the helper.
        this.subscriptions.add(RxBus.getDefault().toObservable(DownloadEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<DownloadEvent>() {
                            @Override
                            public void call(DownloadEvent event) {
                                if (progressHelper != null)
                                    progressHelper.updateProgress(event.progress);
                            }
                        })
        );
    }
}
