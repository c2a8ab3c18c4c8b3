package com.garrora.qingke.sdkasr.rco.ui.presenter;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.rco.RnCoreUrl;
import com.garrora.qingke.sdkasr.rco.entity.AttachmentZip;
import com.garrora.qingke.sdkasr.rco.entity.CourseDown;
import com.garrora.qingke.sdkasr.rco.entity.Template;
import com.garrora.qingke.sdkasr.rco.ui.view.RnResDownloadContract;
import com.garrora.qingke.sdkasr.rco.util.FileCacheUtil;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.FileCallback;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.model.Progress;
import com.garrora.qingke.sdklib.htp.retrofit.model.Response;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.util.FileUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdklib.som.util.string.MD5;
import com.garrora.qingke.sdklib.som.util.string.SHA256Util;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.voc.util.AiLabUtils;
import com.garrora.qingke.sdklib.zip.ZipManager;
import com.garrora.qingke.sdklib.zip.listener.ProcessCallback;
import com.sydalin.video.ffmpeg.FFmpegRun;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.io.FileUtils;

public class RcoResDownloadPresenter extends BaseQkPresenter<RnResDownloadContract.View,BaseQkActivity> implements RnResDownloadContract.Presenter {

    /**
     * Created anew for every unzip; unZipRnZip destroys the previous instance first, and onFinsh
     * destroys the last one.
     */
    ZipManager zipManager;
    //-1表示只下载核心组件，>= 0 表示当前附加依赖zip文件的下标
    private int attachmentIndex = -1;
    /**
     * The attachment being processed while attachmentIndex is 0 or more; its url keys
     * attachmentMap and its sha256 is the expected hash in validateZipPackageSha256.
     */
    private AttachmentZip currentAttachment;

    //key:附件url  value:文件路径
    public HashMap<String, String> attachmentMap = new HashMap<>();
    public String url;
    /**
     * Destination folder of the current step: the storage directory plus the MD5 of url. If this
     * folder exists and holds files, the step is skipped.
     */
    public String fileDir;
    /**
     * Path reported for the core package, kept while attachments are processed so it can be handed
     * to the view once the last one finishes.
     */
    private String tempResPath;
    private String outPutDir;
    public String downloadTempDir; //下载的临时目录
    /**
     * Set by setDownData; its URLs, storage type, zip flag, hash and password drive every later
     * step.
     */
    private CourseDown courseDown;
    private float progressValue;//当前的核心组件下载完成进度 ，例如之前下载成功1个 当前为1.0
    public int taskCount;//总共文件数
    /**
     * Starts equal to taskCount and drops by one each time a step finishes, whether found on disk,
     * copied or unzipped; existPathHandle moves on while it is above zero.
     */
    private int remainCount; //剩余的文件下载数量
    /**
     * Only used to open assets, so it must be set before an asset URL is processed.
     */
    private Context mContext;
    /**
     * Folders belonging to this course (the core URL and every non-empty attachment URL), handed
     * to the storage-limit check.
     */
    private HashSet<String> noDeletDir = new HashSet<>();

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Asks the server for the template of the given type while a loading dialog is shown. A
     * network error, or a reply with no result or an empty token, gives netWorkError and a toast;
     * otherwise the template goes to onResultTemplate. The lifecycle binding drops the reply if
     * the view goes away first.
     */
    public void requestGetTemplate(int id) {
        getView().showLoadingDialog();
        QkOkhttp.<Result<Template>>get(RnCoreUrl.template_getbytype)
                .params("type", String.valueOf(id))
                .converter(new JsonConvert<Result<Template>>(new TypeToken<Result<Template>>() {
                }.getType())).adapt(new ObservableBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Template>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(responeThrowable.sMessage);
                        getView().netWorkError();
                    }

                    @Override
                    protected void onSuccess(Result<Template> result) {
                        getView().hideLoadingDialog();
                        if (result.res == null || TextUtils.isEmpty(result.res.token) || TextUtils.isEmpty(result.res.token)) {
                            getView().netWorkError();
                            getView().showToastMsg("没有返回数据");
                            return;
                        }
                        getView().onResultTemplate(result.res);
                    }
                });
    }


    /**
     * 设置课程数据
     *
     * @param courseDown
     */
    @Override
    public void setDownData(CourseDown courseDown) {
        this.courseDown = courseDown;
        // One task for the core package plus one per attachment; for example, two attachments give
        // taskCount = 3 and remainCount = 3.
        taskCount = 1;
        if (!AppUtil.isEmptyColls(courseDown.attachmentZipList)) {
            taskCount = taskCount + courseDown.attachmentZipList.size();
        }
        // Uses the same directory and MD5 naming as downloadFile, so these entries match the
        // folders the steps create; empty URLs are skipped because they name no folder.
        String outFileDir = StorageUtil.getDirectoryByDirType(courseDown.storageType);
        if (!TextUtils.isEmpty(courseDown.url)) {
            noDeletDir.add(outFileDir + MD5.getStringMD5(courseDown.url));
        }
        if (courseDown.attachmentZipList != null && courseDown.attachmentZipList.size() > 0) {
            for (AttachmentZip attachmentZip : courseDown.attachmentZipList) {
                if (TextUtils.isEmpty(attachmentZip.url)) {
                    continue;
                }
                noDeletDir.add(outFileDir + MD5.getStringMD5(attachmentZip.url));
            }
        }
        remainCount = taskCount;
    }

    @Override
    public void downloadFile() {
        // attachmentIndex is -1 for the core package and 0, 1, ... for attachments;
        // existPathHandle increments it before each call after the first.
        String filePathTemp;
        if (attachmentIndex > -1) {
            //有附加的zip包下载
            currentAttachment = courseDown.attachmentZipList.get(attachmentIndex);
            filePathTemp = MD5.getStringMD5(currentAttachment.url);
            url = currentAttachment.url;
        } else {
            //纯核心组件下载
            filePathTemp = MD5.getStringMD5(courseDown.url);
            url = courseDown.url;
        }
        //渲染的文件夹名称使用MD5 避免一些奇怪字符（例如/ 或者 - ）
        outPutDir = StorageUtil.getDirectoryByDirType(courseDown.storageType);
        fileDir = outPutDir + filePathTemp;
        // The temp directory must be set here, before the check, because deleteTempFile and
        // realDownloadRnZip both read it.
        downloadTempDir = StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP);

        Logger.d("下载地址:检查下载： " + url);
        checkFileIsEixstAndComp(outPutDir);
    }

    /**
     * 下载前的预检查
     */
    public void downPreCheck() {
        if (!TextUtils.isEmpty(url) && url.startsWith("asset://")) {
            assetFileCopyToFile();
        } else {
            realDownloadRnZip();
        }
    }


    /**
     * 异步检查下载的文件是否存在
     *
     * @param checkDir 检查的目标路径
     */
    public void checkFileIsEixstAndComp(String checkDir) {
        // Runs on an io thread: it clears the temp directory when allowed, runs the storage check,
        // then decides between skipping and downloading. Emitting onError here is the signal to
        // download, not a failure report.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            deleteTempFile();
            FileCacheUtil.checkFileIsOverstep(checkDir, noDeletDir); //存储空间超限检查
            File fl = new File(fileDir);
            //文件夹存在并且里面有文件
            if (fl.isDirectory() && fl.exists() && fl.listFiles() != null
                    && fl.listFiles().length > 0) {
                // A skipped step still counts as finished, so remainCount and the progress base
                // stay in step with the work already done.
                Logger.i("DownLoadRnZip", "文件已经存在，已经下载过了,路径=" + fileDir);
                //把剩余数量减一
                remainCount = remainCount - 1;
                //进度增加
                progressValue = progressValue + 1.0f;

                if (!emitter.isDisposed()) {
                    emitter.onNext(fileDir);
                }
            } else {
                Logger.i("DownLoadRnZip", "文件不存在需要下载 fileDir=" + fileDir);
                if (!emitter.isDisposed()) {
                    emitter.onError(new Throwable("文件不存在需要下载"));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        //文件存在 不需要下载回调出去
                        existPathHandle(s);
                    }

                    // Any error from the background work, including one thrown by the storage
                    // check, leads to a download attempt.
                    @Override
                    public void onError(Throwable e) {
                        //文件不存在 开始下载
                        downPreCheck();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 文件存在判断下一步
     *
     * @param resourcePath 当前的文件夹路径
     */
    private void existPathHandle(String resourcePath) {

        // With only the core task, the first finished path goes straight to the view. With
        // attachments, paths are stored until remainCount hits zero. Example with taskCount 3: the
        // core finishing leaves 2 and sets the index to 0; attachment 0 leaves 1 and sets the
        // index to 1; attachment 1 leaves 0, so tempResPath is reported.
        if (taskCount > 1) { //有依赖文件
            if (attachmentIndex > -1) { //依赖
                attachmentMap.put(currentAttachment.url, resourcePath);
            } else {
                tempResPath = resourcePath;
            }
            if (remainCount > 0) { //还需要下载附加的依赖zip包
                attachmentIndex++;
                downloadFile();
            } else {
                getView().zipUnCompreComplete(tempResPath);
            }
        } else {
            getView().zipUnCompreComplete(resourcePath);
        }
    }

    /**
     * The temp directory is wiped only when both the FFmpeg task count and the AI lab task count
     * are zero; this local taskCount shadows the field. A failed delete is only printed.
     */
    private void deleteTempFile() {
        int taskCount = FFmpegRun.getFfmpegTaskCount();
        int aiTaskCount = AiLabUtils.getInstance().getAiLabTasks().size();
        Logger.i("DownLoadRnZip", "FFmpegRun ffmpegtaskcount=" + taskCount + ",aiLabTaskCount=" + aiTaskCount);
        if (taskCount == 0 && aiTaskCount == 0) {
            //没有后台任务时清空临时下载目录，避免多余占用磁盘空间
            try {
                FileUtils.deleteDirectory(new File(downloadTempDir));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * asset文件复制到解压目录
     */
    private void assetFileCopyToFile() {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // Strips the scheme to get the asset path and copies the asset into the target folder
            // under the URL's file name. The copy is then passed to unZipRnZip regardless of
            // isZipPackage.
            String assetPath = url.substring("asset://".length());
            String targetPath = fileDir + "/" + FileUtil.getDownloadFileName(url);
            AssetManager assetMgr = mContext.getAssets();
            try {
                FileUtils.copyInputStreamToFile(assetMgr.open(assetPath), new File(targetPath));
                if (!emitter.isDisposed()) {
                    emitter.onNext(targetPath);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        unZipRnZip(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Asset copy failures go through the same netWorkError path as download
                        // failures, leaving attachmentIndex and remainCount unchanged.
                        Logger.printStackTrace(e);
                        getView().netWorkError();
                        getView().showToastMsg("asset copy fail");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 下载zip包到临时目录
     */
    public void realDownloadRnZip() {
        // The file name comes from the URL and the file lands in the shared temp directory. The
        // request is tagged with this presenter so onFinsh can cancel it.
        String fileName = FileUtil.getNameFromUrl(url);
        Logger.i("DownLoadRnZip", "download filname=" + fileName + ",downloadTempDir = " + downloadTempDir);
        getView().startDownLoad();
        QkOkhttp.<File>get(url)
                .tag(this)
                .execute(new FileCallback(downloadTempDir, fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        if (getView() == null) {
                            return;
                        }
                        // Counts as one finished unit for the progress bar as soon as the download
                        // succeeds, before any checking or unpacking.
                        progressValue = progressValue + 1.0f;
                        if (courseDown.isZipPackage) {
                            //默认是zip包后缀，需要校验zip包合法性
                            validateZipPackageSha256(response.body());
                        } else {
                            //不是zip包目录是文件，不需要解压
                            copyFileToTarget(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // A failed download stops the chain here; attachmentIndex and remainCount
                        // keep their values.
                        Logger.i("DownLoadRnZip", "downloadRnZip error=");
                        Logger.printStackTrace(response.getException());
                        if (getView() == null) {
                            return;
                        }
                        getView().netWorkError();
                        getView().showToastMsg("下载出错");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        if (getView() == null) {
                            return;
                        }
                        // Overall percentage across all tasks: finished units plus the current
                        // fraction, divided by taskCount. For example, progressValue 1.0, fraction
                        // 0.5 and taskCount 3 give 50.
                        getView().dowloadProcess((int) (((progressValue + progress.fraction) / taskCount) * 100f));
                    }
                });

    }

    /**
     * 文件复制到指定目录
     *
     * @param file
     */
    private void copyFileToTarget(File file) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // Used for non-zip courses: the downloaded file keeps its name inside the target
            // folder, and the file path, not a folder, is what moves on to existPathHandle.
            String targetPath = fileDir + "/" + file.getName();
            FileUtils.copyFile(file, new File(targetPath));
            if (!emitter.isDisposed()) {
                emitter.onNext(targetPath);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // This subscription is also added to the presenter's disposables, in
                        // addition to the lifecycle binding.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String path) {
                        if (getView() == null) {
                            return;
                        }
                        //文件复制完成，进入下一步
                        remainCount = remainCount - 1;
                        existPathHandle(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showToastMsg(e.getMessage());
                        getView().netWorkError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * zip包是否合法校验
     *
     * @param zipPackage 下载的zip包
     */
    private void validateZipPackageSha256(File zipPackage) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // The expected hash is the current attachment's sha256 for attachments and the
            // course's filesha256 for the core package. A mismatch deletes the downloaded file and
            // reports an error to the view.
            String sha256FromLocalFile = SHA256Util.getFileSignature(zipPackage);
            Logger.i("DownLoadRnZip", "服务器返回的sha256=" + (attachmentIndex > -1 ? currentAttachment.sha256 : courseDown.filesha256));
            Logger.i("DownLoadRnZip", "本地计算的的sha256=" + sha256FromLocalFile);

            if (TextUtils.equals(sha256FromLocalFile, (attachmentIndex > -1 ? currentAttachment.sha256 : courseDown.filesha256))) {
                Logger.i("DownLoadRnZip", "文件的sha256校验通过");
                if (!emitter.isDisposed()) {
                    emitter.onNext(zipPackage.getAbsolutePath());
                }
            } else {
                Logger.i("DownLoadRnZip", "文件的sha256校验失败");
                zipPackage.delete();
                if (!emitter.isDisposed()) {
                    emitter.onError(new Throwable("文件校验失败"));
                }
            }
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String zipPackagePath) {
                        unZipRnZip(zipPackagePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showToastMsg(e.getMessage());
                        getView().netWorkError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 解压已经下载的课件zip包
     *
     * @param zipPath
     */
    private void unZipRnZip(String zipPath) {
        // Any earlier ZipManager is destroyed before a new one is made. The archive is extracted
        // into fileDir with the course password, and success continues the chain with the path the
        // callback reports.
        getView().startDownLoad();
        if (zipManager != null) {
            zipManager.onDestory();
        }
        Logger.i("DownLoadRnZip", "unzip start unZipRnPath=" + fileDir);
        zipManager = new ZipManager();
        zipManager.setProcessCallback(new ProcessCallback() {
            @Override
            public void unZipSuccess(String s) {
                if (getView() == null) {
                    return;
                }
                Logger.i("DownLoadRnZip", "unzip unZipSuccess unZiPath=");
                // Unpacking is the point where a downloaded step counts as finished.
                remainCount = remainCount - 1;
                existPathHandle(s);
            }

            @Override
            public void unZipFailure(String message) {
                if (getView() == null) {
                    return;
                }
                getView().showToastMsg(message);
                getView().netWorkError();
            }

            @Override
            public void unZipProgress(int i) {

            }
        });
        zipManager.decompressToFolder(zipPath, fileDir, courseDown.password);
    }

    @Override
    public void onFinsh() {
        // Cancels requests tagged with this presenter, which includes the download in
        // realDownloadRnZip, and stops any running unzip before the base cleanup.
        QkOkhttp.getInstance().cancelTag(this);
        if (zipManager != null) {
            zipManager.onDestory();
        }
        super.onFinsh();
    }

}
