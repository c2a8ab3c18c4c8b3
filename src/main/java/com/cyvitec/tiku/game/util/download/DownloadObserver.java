package com.cyvitec.tiku.game.util.download;

import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 把下载进度转发到 RxBus；失败时以 error 状态发出最后一次进度
 */
public class DownloadObserver implements Observer<DownloadInfo> {

    private DownloadInfo downloadInfo;
    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(DownloadInfo info) {
        downloadInfo = info;
        RxBus.getDefault().post(info);
    }

    @Override
    public void onError(Throwable e) {
        if (downloadInfo != null && DownloadManager.getInstance().isDownloading(downloadInfo.getUrl())) {
            // A cancelled download ends quietly; any other failure is reported.
            downloadInfo.setDownloadStatus(DownloadInfo.DOWNLOAD_ERROR);
            RxBus.getDefault().post(downloadInfo);
        }
        if (downloadInfo != null) {
            DownloadManager.getInstance().removeCall(downloadInfo.getUrl());
        }
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        if (downloadInfo != null) {
            DownloadManager.getInstance().removeCall(downloadInfo.getUrl());
        }
    }

    public Disposable getDisposable() {
        return disposable;
    }
}
