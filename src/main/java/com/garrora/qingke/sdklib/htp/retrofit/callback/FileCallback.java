/*
 * Saves a response body to a file. convertResponse runs on the request's worker thread, picks the
 * file name, replaces any existing file, copies the body in 8 KB chunks and returns the File as
 * the result. Each chunk updates one shared Progress, and a copy of it is posted to the main
 * looper for downloadProgress.
 */
package com.garrora.qingke.sdklib.htp.retrofit.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garrora.qingke.sdklib.htp.retrofit.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 下载文件的回调，把响应体写入 destFileDir/destFileName 并回调进度
 */
public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String fileName = destFileName;
        // With no name given, the last URL path segment is used. pathSegments are decoded, so
        // getName strips any directory part a decoded slash would add. Empty names, "." and "..",
        // including the empty segment after a trailing slash, are refused.
        if (TextUtils.isEmpty(fileName)) {
            fileName = response.request().url().pathSegments()
                    .get(response.request().url().pathSize() - 1);
            fileName = new File(fileName).getName();
            if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
                throw new IOException("invalid file name");
            }
        }
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can not create dir " + destFileDir);
        }
        File file = new File(dir, fileName);
        if (file.exists()) {
            file.delete();
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        final Progress progress = new Progress();
        // contentLength is -1 when the length is unknown, and then no progress is posted at all.
        progress.totalSize = body.contentLength();
        byte[] buffer = new byte[8192];
        InputStream is = body.byteStream();
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
        } catch (IOException e) {
            // The body stream is closed here because the try/finally below, which normally closes
            // it, has not been reached yet.
            is.close();
            throw e;
        }
        try {
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                progress.currentSize += len;
                if (progress.totalSize > 0) {
                    // Example: after 8192 of 16384 bytes, fraction is 0.5.
                    progress.fraction = progress.currentSize * 1.0f / progress.totalSize;
                    postProgress(progress);
                }
            }
            fos.flush();
        } finally {
            fos.close();
            is.close();
        }
        return file;
    }

    private void postProgress(Progress current) {
        // The worker keeps changing the shared Progress, so each post gets its own copy to read on
        // the main thread.
        final Progress progress = new Progress();
        progress.fraction = current.fraction;
        progress.currentSize = current.currentSize;
        progress.totalSize = current.totalSize;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
