/*
 * Extracts a zip archive into a folder on a background thread and reports progress, failure and
 * success to a ProcessCallback on the Android main thread. decompressToFolder checks the paths,
 * then an RxJava Observable opens the archive with zip4j and starts a threaded extraction. When a
 * callback is set, initMonitorObserver polls the zip4j ProgressMonitor every 300 ms to report
 * percentages; on a SUCCESS result it deletes the archive and reports the folder. Both
 * subscriptions share one CompositeDisposable, which the success path clears and onDestory
 * disposes, and the callback and target folder are instance fields shared by every call.
 */
package com.garrora.qingke.sdklib.zip;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.zip.listener.ProcessCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * zip文件压缩解压操作类
 */
public class ZipManager {


    /**
     * Read on both the io worker and the main thread, and onDestory sets it to null, so each use
     * is guarded by a null check.
     */
    private ProcessCallback processCallback;
    /**
     * Holds the extraction and polling subscriptions so they can be stopped together, by clear()
     * on success or dispose() in onDestory.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Last folder passed to decompressToFolder, read by the polling tick when it reports success;
     * a second call before the first finishes replaces it.
     */
    private String targetFolderPath;

    public ZipManager() {
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * 设置进度监听
     *
     * @param processCallback
     */
    public void setProcessCallback(ProcessCallback processCallback) {
        this.processCallback = processCallback;
    }

    /**
     * 解压操作，无密码
     *
     * @param originalFilePath 原文件路径
     * @param targetFolderPath 目标文件夹路径
     */
    public void decompressToFolder(final String originalFilePath, final String targetFolderPath) {
        // An empty password makes the isEmpty check in the three-argument overload skip
        // setPassword, so encrypted archives are opened without one.
        decompressToFolder(originalFilePath, targetFolderPath, "");
    }

    /**
     * 解压操作，可带密码
     *
     * @param originalFilePath 原文件路径
     * @param targetFolderPath 目标文件夹路径
     * @param password         解压密码
     */
    public void decompressToFolder(final String originalFilePath, final String targetFolderPath, final String password) {

        // Runs on the calling thread, so a failure callback from here fires synchronously before
        // any background work starts.
        if (!checkParamterIsSuccess(originalFilePath, targetFolderPath)) {
            return;
        }

        this.targetFolderPath = targetFolderPath;

        // Nothing is ever emitted on this stream; an invalid archive, or any exception zip4j
        // throws inside subscribe (which Observable.create routes to onError), reaches onError.
        Observable.create(new ObservableOnSubscribe<ZipFile>() {
            @Override
            public void subscribe(ObservableEmitter<ZipFile> emitter) throws Exception {

                ZipFile zipFile = new ZipFile(originalFilePath);

                // False when the path does not point to a readable zip archive, for example a
                // missing file.
                if (!zipFile.isValidZipFile()) {
                    Logger.e("ZipManager", "目标文件夹地址为空");
                    emitter.onError(new Throwable("原文件不存在或已损坏"));
                    return;
                }

                // 初始化进度发射器
                if (processCallback != null) {
                    // Success is only reported through this poller, so with no callback set the
                    // extraction still runs but nothing observes its end.
                    initMonitorObserver(zipFile);
                }

                // Example: the password "1234" on an unencrypted archive is ignored, and an
                // encrypted archive given "" gets no password set.
                if (zipFile.isEncrypted() && !TextUtils.isEmpty(password)) { // 判断文件是否有密码
                    zipFile.setPassword(password.toCharArray());
                }

                // 设置可以用线程
                zipFile.setRunInThread(true);

                // With run-in-thread set, zip4j extracts on its own thread and this call returns
                // at once, leaving completion to the ProgressMonitor.
                zipFile.extractAll(targetFolderPath);
            }
        })
        .doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Registered so onDestory can cancel the stream; if the composite is already
                // disposed, RxJava disposes this subscription as it is added.
                compositeDisposable.add(disposable);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResourceObserver<ZipFile>() {
            @Override
            public void onNext(ZipFile zipFile) {

            }

            @Override
            public void onError(Throwable e) {
                // Failures reach the callback on the main thread because of observeOn.
                Logger.e("ZipManager", e.getMessage());
                if (processCallback != null) {
                    processCallback.unZipFailure(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 检查参数是否有问题
     *
     * @param originalFilePath 原文件路径
     * @param targetFolderPath 目标文件夹路径
     */
    private boolean checkParamterIsSuccess(String originalFilePath, String targetFolderPath) {

        // Checks run in order and stop at the first failure, so an empty source path is reported
        // even when the target path is also empty.
        if (TextUtils.isEmpty(originalFilePath)) {
            Logger.e("ZipManager", "原文件地址为空");
            if (processCallback != null) {
                processCallback.unZipFailure("原文件地址为空");
            }
            return false;
        }

        if (TextUtils.isEmpty(targetFolderPath)) {
            Logger.e("ZipManager", "目标文件夹地址为空");
            if (processCallback != null) {
                processCallback.unZipFailure("目标文件夹地址为空");
            }
            return false;
        }

        // 初始化文件夹
        File decompressFolderPath = new File(targetFolderPath);
        // mkdirs also creates missing parent folders; this happens before the archive is opened,
        // so the folder exists even if the zip later proves invalid.
        if (!decompressFolderPath.exists()) {
            decompressFolderPath.mkdirs();
        }

        return true;
    }

    /**
     * 监听zip的进度
     */
    @SuppressLint("CheckResult")
    private void initMonitorObserver(final ZipFile file) {

        // Polls rather than listens: the first tick comes 300 ms after subscribing, and ticks
        // continue until the composite is cleared or disposed.
        Observable
        .interval(300, TimeUnit.MILLISECONDS)
        .doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                compositeDisposable.add(disposable);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aLong -> {
            // Read from the monitor that the background extraction thread updates.
            int percentDone = file.getProgressMonitor().getPercentDone();
            if (processCallback != null) {
                processCallback.unZipProgress(percentDone);
            }
            Logger.i("ZipManager", "zip progress=" + percentDone);

            // Only a SUCCESS result stops polling; any other result keeps the ticks running.
            if (file.getProgressMonitor().getResult() == ProgressMonitor.Result.SUCCESS) {

                if (compositeDisposable != null) {
                    // Clearing the whole composite stops this interval and the extraction
                    // subscription before the success callback, and keeps it usable for later calls.
                    compositeDisposable.clear();
                }

                // 解压操作成功，删除原文件
                file.getFile().delete();
                // The callback gets the folder stored by the latest decompressToFolder call, after
                // the source archive has been deleted.
                if (processCallback != null) {
                    processCallback.unZipSuccess(targetFolderPath);
                }
            }
        });
    }


    /**
     * Clearing the callback first means ticks or errors delivered during disposal find it null;
     * unlike the clear used on success, dispose leaves the composite unusable, and later
     * subscriptions are disposed as they are added.
     */
    public void onDestory() {

        processCallback = null;
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
