/*
 * downloadRnZip requests the template for a type. On success it derives the folder
 * files/rn/type/version and, if that folder has any entry, reports it ready at once. Otherwise
 * download streams the zip on an io thread into a file beside the folder, then unzip runs on the
 * main thread into the folder. The zip is deleted after either outcome, and a failed unzip also
 * removes the folder. Request errors, an empty url and download errors all go to fail. onFinsh
 * cancels a running download and releases the zip manager.
 */
package com.cyvitec.tiku.core.common.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.common.contract.DownloadRnZipContract;
import com.cyvitec.tiku.core.common.ui.DownloadRnZipActivity;
import com.cyvitec.tiku.core.util.download.DownloadNetWorkUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.Template;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.garrora.qingke.sdklib.zip.ZipManager;
import com.garrora.qingke.sdklib.zip.listener.ProcessCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 取某类 RN 模板的地址和版本（course/template/get），本地 files/rn/类型/版本 目录已有内容时直接用，
 * 否则下载 zip 到该目录旁并解压进去。
 */
public class DownloadRnZipPresenter extends BaseQkPresenter<DownloadRnZipContract.View, DownloadRnZipActivity>
        implements DownloadRnZipContract.Presenter {

    /**
     * Set by the members injector in the factory's get, so it is null until then.
     */
    @Inject
    CommonServiceApi serviceApi;

    /**
     * Only the latest unzip's manager is kept; onFinsh releases it.
     */
    private ZipManager zipManager;

    @Inject
    public DownloadRnZipPresenter() {
    }

    @Override
    public void downloadRnZip(final String type) {
        serviceApi.getTemplate(type)
                .subscribe(new BaseRxObserver<Result<Template>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        fail(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<Template> result) {
                        // A missing template or an empty url fails before anything touches the
                        // disk.
                        if (result.res == null || TextUtils.isEmpty(result.res.url)) {
                            fail("模板地址为空");
                            return;
                        }
                        // E.g. type exam and ver 3 give files/rn/exam/3; a null ver becomes the
                        // text null in the path.
                        File dir = new File(QkBaseApplication.getContext().getFilesDir(),
                                "rn/" + type + "/" + result.res.ver);
                        // list returns null when the folder does not exist, so a missing folder
                        // and an empty one both lead to a download; any entry at all counts as
                        // ready.
                        String[] files = dir.list();
                        if (files != null && files.length > 0) {
                            if (getView() != null) {
                                getView().onRnZipReady(dir.getAbsolutePath());
                            }
                            return;
                        }
                        download(result.res.url, dir);
                    }
                });
    }

    private void download(final String url, final File dir) {
        // The zip sits beside the version folder, e.g. files/rn/exam/3.zip.
        final File zip = new File(dir.getParentFile(), dir.getName() + ".zip");
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                // Only the parent folder is created here, so the FileOutputStream can open the
                // zip; the version folder itself is left to the unzip step.
                dir.getParentFile().mkdirs();
                // execute is a blocking call, which is why this runs on the io scheduler.
                ResponseBody body = DownloadNetWorkUtil.getInstance().getDownloadApi().downloadFile(url).execute().body();
                // The thrown exception ends in onError, so the user sees the fixed network
                // message.
                if (body == null) {
                    throw new IllegalStateException("下载失败");
                }
                InputStream in = body.byteStream();
                OutputStream out = null;
                try {
                    out = new FileOutputStream(zip);
                    byte[] buffer = new byte[8192];
                    int len;
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    // Both streams are closed even when the copy throws.
                    in.close();
                    if (out != null) {
                        out.close();
                    }
                }
                return zip;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to disposables lets onFinsh cancel a download
                        // that is still running.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(File file) {
                        unzip(file, dir);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every download failure, whether HTTP, IO or an empty body, is reported
                        // with the same message.
                        fail("网络错误");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void unzip(final File zip, final File dir) {
        zipManager = new ZipManager();
        zipManager.setProcessCallback(new ProcessCallback() {
            @Override
            public void unZipSuccess(String unZipFolderPath) {
                zip.delete();
                if (getView() != null) {
                    getView().onRnZipReady(unZipFolderPath);
                }
            }

            @Override
            public void unZipFailure(String message) {
                zip.delete();
                // The half-filled folder is removed because the readiness check accepts any entry;
                // without this, the next call would report a broken template as ready.
                deleteDir(dir);
                fail(message);
            }

            @Override
            public void unZipProgress(int progress) {
            }
        });
        zipManager.decompressToFolder(zip.getAbsolutePath(), dir.getAbsolutePath());
    }

    /**
     * Deletes depth-first, since File.delete does not remove a folder that still has children;
     * listFiles returns null for a plain file, which ends the recursion.
     */
    private static void deleteDir(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteDir(c);
            }
        }
        f.delete();
    }

    /**
     * Nothing is reported once the view is gone.
     */
    private void fail(String msg) {
        if (getView() != null) {
            getView().onRnZipFail(msg);
        }
    }

    @Override
    public void onFinsh() {
        // Disposes the pending requests first, then releases the zip manager if an unzip was
        // started.
        super.onFinsh();
        if (zipManager != null) {
            zipManager.onDestory();
        }
    }
}
