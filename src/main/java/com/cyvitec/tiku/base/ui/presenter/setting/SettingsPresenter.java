/*
 * Drives the settings screen: it checks the server for a newer APK, calls readSecret, logs out,
 * and measures or clears the cache folders, reporting each result through SettingsContract.View
 * callbacks. Network calls use the two injected service APIs and pass through the view's
 * getBindToLifecycle transformer. Cache work runs on the io scheduler and delivers on the main
 * thread. Every method calls getView() while building its stream, so it must only be called while
 * a view is attached. The cache helpers walk three folders: the internal and external
 * image_manager_disk_cache folders and the StorageUtil temp directory.
 */
package com.cyvitec.tiku.base.ui.presenter.setting;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.cyvitec.tiku.base.ui.activity.setting.SetActivity;
import com.cyvitec.tiku.base.ui.contract.setting.SettingsContract;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.download.UpdateUtil;
import com.cyvitec.tiku.core.util.glide.GlideCacheUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.UpdateApk;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.storage.StorageType;
import com.cyvitec.tiku.lib.util.storage.StorageUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

public class SettingsPresenter extends BaseQkPresenter<SettingsContract.View, SetActivity> {

    /**
     * Assigned by SettingsPresenter_MembersInjector after construction; only logout uses it.
     */
    @Inject
    UserServiceApi userServiceApi;

    /**
     * Assigned by the members injector; used by checkUpdate and readSecret.
     */
    @Inject
    CommonServiceApi commonServiceApi;

    @Inject
    public SettingsPresenter() {
    }

    /**
     * Shows a loading dialog, fetches the latest APK record, and hides the dialog in both
     * callbacks before deciding which message or dialog to show.
     */
    public void checkUpdate() {
        getView().showLoadingDialog();
        commonServiceApi.updateApk()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<UpdateApk>>() {

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<UpdateApk> result) {
                        getView().hideLoadingDialog();
                        // A null res means the server returned no update record, so the user only
                        // sees the up-to-date toast.
                        if (result.res == null) {
                            getView().showToastMsg("当前已经是最新版本");
                            return;
                        }
                        //判断是否有已下载apk,无,下载,有,安装
                        int versionCode = AppUtil.getVersionCode(QkBaseApplication.getContext());
                        // Example: a server version of 120 against an installed versionCode of 118
                        // enters the update branch; an equal or lower server version falls through
                        // to the up-to-date toast.
                        if (result.res.version > versionCode) {
                            //需更新
                            File file = UpdateUtil.isApkFileDownloaded(String.valueOf(result.res.version));
                            // The install dialog appears only when a file was found and
                            // getUninatllApkInfo returns true for its path; otherwise the download
                            // dialog receives the full UpdateApk record.
                            if (file != null && UpdateUtil.getUninatllApkInfo(file.getAbsolutePath())) {
                                getView().showInstallDialog(file, result.res.verdesc);
                            } else {
                                getView().showUpdateApkDialog(result.res);
                            }
                        } else {
                            getView().showToastMsg("当前已经是最新版本啦");
                        }
                    }
                });
    }

    /**
     * Sends the request without a loading dialog; success only calls readSecretSuccess, and
     * failure toasts the throwable's sMessage.
     */
    public void readSecret() {
        commonServiceApi.readSecret()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        getView().readSecretSuccess();
                    }
                });
    }

    /**
     * Computes the combined cache size on the io scheduler and passes the formatted string to
     * cacheSize on the main thread.
     */
    public void getCachSize() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String tempsize = getCacheSize();
                // The size walk can be slow, so the view and the emitter are checked again before
                // emitting; if either is gone, nothing is emitted and the consumer never runs.
                if (getView() == null || e.isDisposed()) {
                    return;
                }
                e.onNext(tempsize);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<String>getBindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getView().cacheSize(s);
                    }
                });
    }

    /**
     * Keeps a loading dialog up around the logout request; success calls exitAccountSuccess, and
     * failure hides the dialog and toasts the error message.
     */
    public void logout() {
        getView().showLoadingDialog();
        userServiceApi.logout()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        getView().hideLoadingDialog();
                        getView().exitAccountSuccess();
                    }
                });
    }

    /**
     * Clears the in-memory image cache on the calling thread first, then deletes the disk caches
     * on the io scheduler, then calls clearCacheSuccess on the main thread.
     */
    public void clearCache() {
        GlideCacheUtil.clearImageMemoryCache();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {

                // Glide requires clearDiskCache to run off the main thread, which is why this call
                // sits inside the io-scheduled block.
                Glide.get(QkBaseApplication.getContext()).clearDiskCache();

                // Deletes the same two image folders and the temp directory that getCacheSize
                // measures, so a later size check reflects the cleanup.
                String glidePath1 = QkBaseApplication.getContext().getExternalCacheDir() + File.separator +
                        "image_manager_disk_cache";
                String glidePath2 = QkBaseApplication.getContext().getCacheDir() + "/image_manager_disk_cache";

                String dirPath = StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP);
                deleteFolderFile(dirPath, true);
                deleteFolderFile(glidePath1, true);
                deleteFolderFile(glidePath2, true);
                if (getView() == null || e.isDisposed()) {
                    return;
                }
                // The empty string only signals completion; the consumer ignores its value.
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<String>getBindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getView().clearCacheSuccess();
                    }
                });

    }

    /**
     * Adds the sizes of the internal image cache, the external image cache and the temp directory,
     * then formats the total; any exception is printed and yields "".
     */
    private String getCacheSize() {
        try {

            String path = QkBaseApplication.getContext().getCacheDir() +
                    File.separator + "image_manager_disk_cache";
            long cacheSize1 = getFolderSize(new File(path));
            path = QkBaseApplication.getContext().getExternalCacheDir() +
                    File.separator + "image_manager_disk_cache";
            long cacheSize2 = getFolderSize(new File(path));

            path = StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP);
            long cacheSize3 = getFolderSize(new File(path));
            // If the view detached during the walk, the partial sizes are discarded and "" is
            // returned.
            if (getView() == null) {
                return "";
            }
            return GlideCacheUtil.getFormatSize(cacheSize1 + cacheSize2 + cacheSize3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sums file lengths under a directory recursively; a missing, unreadable or empty directory
     * gives 0, because listFiles then returns null or an empty array.
     */
    private long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList == null || fileList.length == 0) return 0;
            for (int i = 0; i < fileList.length; i++) {
                // Returns the partial total as soon as the view is detached, so in that case the
                // count is incomplete.
                if (getView() == null) {
                    return size;
                }
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 删除指定目录下文件及目录
     *
     * @param filePath       文件路径
     * @param deleteThisPath 是否删除该路径本身（文件夹需已清空）
     */
    private void deleteFolderFile(String filePath, boolean deleteThisPath) {
        // Null or empty paths are skipped; for a directory, the children are deleted depth-first
        // before the directory itself is considered.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                // This check runs at every recursion level, so detaching the view mid-delete
                // leaves the rest of the tree in place.
                if (getView() == null) {
                    return;
                }
                File file = new File(filePath);
                if (file.isDirectory()) {
                    // 处理目录
                    File files[] = file.listFiles();
                    for (File value : files) {
                        deleteFolderFile(value.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {
                        // 删除非文件夹
                        file.delete();
                    } else {
                        // 删除文件夹,里面文件清空,文件夹才能被删除.
                        if (file.listFiles().length == 0) {
                            // A directory is deleted only if its listing is empty after the
                            // recursive pass, so any child that failed to delete keeps its parent.
                            file.delete();
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
