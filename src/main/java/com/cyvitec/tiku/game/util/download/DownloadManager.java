package com.cyvitec.tiku.game.util.download;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 家园皮肤包下载：同一地址同时只下载一次，进度由 DownloadObserver 发到 RxBus
 */
public class DownloadManager {

    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * Running downloads by url.
     */
    private final Map<String, Call> downCalls = new ConcurrentHashMap<>();

    private DownloadManager() {
    }

    private static class DownloadManagerHolder {
        private static final DownloadManager INSTANCE = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return DownloadManagerHolder.INSTANCE;
    }

    /**
     * Downloads the url into the skin folder. The file keeps the last path segment of the url
     * as its name.
     */
    public void download(String url, int type, DownloadObserver observer, Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Call call = mClient.newCall(new Request.Builder().url(url).build());
        synchronized (downCalls) {
            if (downCalls.containsKey(url)) {
                return;
            }
            downCalls.put(url, call);
        }
        final String dir = GameFileUtil.getGameSKinPath(context);
        Observable.<DownloadInfo>create(emitter -> {
            DownloadInfo info = new DownloadInfo(url, type);
            info.setFileName(getFileName(url));
            Response response = call.execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                response.close();
                throw new IOException("download failed: " + response.code());
            }
            long contentLength = body.contentLength();
            info.setTotal(contentLength > 0 ? contentLength : DownloadInfo.TOTAL_ERROR);
            info.setDownloadStatus(DownloadInfo.DOWNLOAD);
            File file = new File(dir, info.getFileName());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long progress = 0;
            int lastPercent = -1;
            try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    progress += len;
                    info.setProgress(progress);
                    // Without a known length the bar shows the bytes so far as the whole.
                    if (contentLength <= 0) {
                        info.setTotal(progress);
                    }
                    int percent = (int) (progress * 100 / info.getTotal());
                    // One event per percent step keeps the bus quiet on large files.
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        DownloadInfo event = new DownloadInfo(url, type);
                        event.setFileName(info.getFileName());
                        event.setTotal(info.getTotal());
                        event.setProgress(progress);
                        event.setDownloadStatus(DownloadInfo.DOWNLOAD);
                        emitter.onNext(event);
                    }
                }
                fos.flush();
            }
            info.setTotal(progress);
            info.setProgress(progress);
            info.setDownloadStatus(DownloadInfo.DOWNLOAD_OVER);
            emitter.onNext(info);
            emitter.onComplete();
        }).onErrorResumeNext(e -> {
            // A failure that is not a cancel ends as one error event, after which the observer
            // frees the url. A cancelled download still ends quietly.
            if (call.isCanceled()) {
                return Observable.error(e);
            }
            DownloadInfo failed = new DownloadInfo(url, type);
            failed.setFileName(getFileName(url));
            failed.setTotal(DownloadInfo.TOTAL_ERROR);
            failed.setDownloadStatus(DownloadInfo.DOWNLOAD_ERROR);
            return Observable.just(failed);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public boolean isDownloading(String url) {
        return url != null && downCalls.containsKey(url);
    }

    public void removeCall(String url) {
        if (url != null) {
            downCalls.remove(url);
        }
    }

    /**
     * Stops every running download. Stopped downloads send no error.
     */
    public void cancelAllDownload() {
        for (String url : new ArrayList<>(downCalls.keySet())) {
            Call call = downCalls.remove(url);
            if (call != null) {
                call.cancel();
            }
        }
    }

    private String getFileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
