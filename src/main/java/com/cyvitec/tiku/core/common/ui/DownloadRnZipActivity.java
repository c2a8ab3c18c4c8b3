/*
 * Screen started for a result with the template type in the type extra. init attaches the injected
 * presenter, with this activity as both view and lifecycle owner, shows the loading dialog and
 * starts the download. When ready it returns RESULT_OK with the folder in dir. On failure it shows
 * the message and closes without setting a result, so the caller gets Android's default
 * RESULT_CANCELED.
 */
package com.cyvitec.tiku.core.common.ui;

import android.content.Intent;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.common.contract.DownloadRnZipContract;
import com.cyvitec.tiku.core.common.presenter.DownloadRnZipPresenter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.question.injector.DaggerQuestionActivityComponent;

/**
 * 下载 RN 模板包的过渡页：intent 带 "type"（模板类型），模板就绪后以 RESULT_OK 返回，
 * "dir" 为解压后的目录；失败时提示并直接关闭。
 */
public class DownloadRnZipActivity extends BaseQkActivity<DownloadRnZipPresenter> implements DownloadRnZipContract.View {

    public static final String KEY_TYPE = "type";

    public static final String KEY_DIR = "dir";

    @Override
    protected int initContentView() {
        return R.layout.common_view_loading;
    }

    @Override
    public void initInjector() {
        // Builds a Dagger component from this activity's module and the application component,
        // then injects the presenter field.
        DaggerQuestionActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        // Passing this as the second argument registers the presenter as this activity's lifecycle
        // listener, so onFinsh can cancel the download.
        presenter.attachView(this, this);
        showLoadingDialog();
        // A missing type extra passes null on to the template request.
        presenter.downloadRnZip(getIntent().getStringExtra(KEY_TYPE));
    }

    @Override
    public void onRnZipReady(String dir) {
        hideLoadingDialog();
        // The caller reads the unpacked folder from the KEY_DIR extra.
        setResult(RESULT_OK, new Intent().putExtra(KEY_DIR, dir));
        finish();
    }

    @Override
    public void onRnZipFail(String msg) {
        showToastMsg(msg);
        finish();
    }

    @Override
    public String getFuncName() {
        return "下载模板";
    }
}
