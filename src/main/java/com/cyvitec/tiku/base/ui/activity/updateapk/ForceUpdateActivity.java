/*
 * Holds the app behind a mandatory update. A dialog with no close button is shown, and confirming
 * it checks storage permission, asks CommonServiceApi.updateApk for the APK url, then downloads,
 * saves and installs the file while a progress bar follows EvDownloadProgress events. init decides
 * whether to run at all, based on the activity MyActivityManager currently tracks. Back presses
 * are swallowed, and a failed url request, an empty url or a download error each finish the
 * activity. Network and bus subscriptions are composed with getBindToLifecycle, so they end with
 * the activity.
 */
package com.cyvitec.tiku.base.ui.activity.updateapk;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.core.dialog.CreateDialogHelper;
import com.cyvitec.tiku.core.dialog.UpdateApkDialog;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.MyActivityManager;
import com.cyvitec.tiku.core.util.download.DownloadNetWorkUtil;
import com.cyvitec.tiku.core.util.download.UpdateUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.UpdateApk;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvDownloadProgress;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.ui.activity.SplashActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * @description:强制更新
 */
public class ForceUpdateActivity extends BaseQkActivity<CommonePresenter> {

    /**
     * Filled by initInjector through ForceUpdateActivity_MembersInjector, and must be set before
     * queryDownloadUrl runs.
     */
    @Inject
    CommonServiceApi commonServiceApi;
    /**
     * Kept invisible while the dialog is up and made visible only once a usable download url
     * arrives, revealing pbPercent.
     */
    @BindView(R2.id.llForceUpdateContent)
    LinearLayout llForceUpdateContent;
    @BindView(R2.id.pbPercent)
    ProgressBar pbPercent;

    /**
     * The installed app's version code as a decimal string, set in init and passed to
     * UpdateUtil.saveApk when the download is written.
     */
    String version;
    private static final int BASIC_PERMISSION_REQUEST_CODE = 101;
    //基本的权限
    private final String[] BASIC_PERMISSIONS = new String[]{
            //存储权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
    };


    @Override
    public int initContentView() {
        return R.layout.activity_force_update;
    }

    @Override
    protected void init() {
        //当前页面存在且不是启动页时显示更新弹框，否则直接结束
        Activity currentActivity = MyActivityManager.getInstance().getCurrentActivity();
        // The class names are compared by simple name. For example, if the tracked activity is
        // SplashActivity, or no activity is tracked, init falls through to finish and no dialog
        // appears.
        if (currentActivity != null && !TextUtils.equals(currentActivity.getClass().getSimpleName(), SplashActivity
                .class.getSimpleName())) {
            version = String.valueOf(AppUtil.getVersionCode(mContext));
            llForceUpdateContent.setVisibility(View.INVISIBLE);
            showUpdateDialog();
            return;
        }
        finish();
    }


    /**
     * Left empty so the back key cannot leave the forced update.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public String getFuncName() {
        return null;
    }

    /**
     * 显示更新弹框
     */
    private void showUpdateDialog() {
        // Only an OK action is wired here. With the close button hidden by setShowClose(false),
        // confirming is the only way forward offered.
        UpdateApkDialog privacyAgreementDialog = CreateDialogHelper.createUpdateApkDialog(mContext,
                R.style.loading_dialog, "应用版本太低，请升级至最新版本", AppUtil.getAppName(this) + "发布啦", false,
                new CreateDialogHelper.OnDialogOkListener() {
                    @Override
                    public void doOkAction() {
                        //检查权限，并查询下载链接
                        checkPermission();
                    }
                }
        );

        privacyAgreementDialog.setShowClose(false);
        privacyAgreementDialog.setTitleTopResDrawable(R.drawable.new_version_icon);
        privacyAgreementDialog.show();
    }

    private void checkPermission() {
        // Below API 23, storage permissions are granted at install time, so the url query can run
        // right away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            queryDownloadUrl();
        } else {
            requestBasicPermission();
        }

    }


    /**
     * 请求下载的url地址
     */
    private void queryDownloadUrl() {
        // The loading dialog is made non-cancelable so it cannot be dismissed while the url
        // request is pending.
        showLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.setCancelable(false);
        }
        //请求服务获取apk下载链接
        commonServiceApi.updateApk().compose(getBindToLifecycle()).subscribe(
                new BaseRxObserver<Result<UpdateApk>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {//获取下载链接失败，结束该页面
                        hideLoadingDialog();
                        finish();
                    }

                    @Override
                    protected void onSuccess(Result<UpdateApk> result) {
                        hideLoadingDialog();
                        // A null res and an empty url both finish the page. The listener is
                        // registered before download starts, so the first progress events already
                        // reach the bar.
                        if (result.res != null && !TextUtils.isEmpty(result.res.url)) {
                            llForceUpdateContent.setVisibility(View.VISIBLE);
                            registerProgressListener();
                            download(result.res.url);
                        } else {
                            finish();
                        }
                    }
                });
    }

    private void registerProgressListener() {
        RxBus.getDefault().toObserverable(EvDownloadProgress.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getBindToLifecycle())
                .subscribe(new Consumer<EvDownloadProgress>() {
                    @Override
                    public void accept(EvDownloadProgress downloadProgress) throws Exception {
                        // pbPercent can be null after the view bindings are cleared, so events
                        // that arrive then are skipped.
                        if (pbPercent == null) {
                            return;
                        }
                        pbPercent.setProgress(downloadProgress.mPercenter);
                    }
                });
    }

    /**
     * Follows the same pipeline as DownLoadService.download, but it is bound to this activity's
     * lifecycle, and on success it calls UpdateUtil.installApk directly instead of going through
     * InstallApkActivity.
     */
    private void download(String url) {
        Logger.i("DownLoadService", "download");

        //先删除缓存目录
        UpdateUtil.deleteOldApk();
        //下载最新apk
        Observable.defer(new Callable<Observable<InputStream>>() {
            @Override
            public Observable<InputStream> call() {
                try {
                    Logger.i("DownLoadService", " downloadApkFile call");
                    // The url is captured by the Callable, and the request runs on the io
                    // scheduler once the chain is subscribed.
                    Call<ResponseBody> call = DownloadNetWorkUtil.getInstance().getDownloadApi().downloadFile(url);
                    ResponseBody responseBody = call.execute().body();
                    return Observable.just(responseBody.byteStream());
                } catch (Exception e) {
                    e.printStackTrace();
                    return Observable.error(e);
                }
            }
        }).map(new Function<InputStream, File>() {
            @Override
            public File apply(InputStream inputStream) throws Exception {
                Logger.i("DownLoadService", " downloadApkFile InputStream call");
                // Relies on version having been set in init; this method is reached only after
                // init takes the dialog path.
                File file = UpdateUtil.saveApk(inputStream, version);
                return file;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getBindToLifecycle())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.i("DownLoadService", " downloadApkFile onError");
                        showToastMsg("网络错误");
                        // Any error in the request, the save or the stream shows the same toast
                        // before the page closes.
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        Logger.i("DownLoadService", " downloadApkFile onCompleted");
                        // Observable.just emits a single stream, so onNext, and with it
                        // installation, runs before onComplete finishes the page.
                        finish();
                    }

                    // Nothing is stored here, because the getBindToLifecycle transformer above
                    // ends the chain with the activity.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(File file) {
                        Logger.i("DownLoadService", " downloadApkFile onNext file=" + file);
                        if (file != null) {
                            UpdateUtil.installApk(file);
                        }
                    }
                });
    }


    @Override
    public void initInjector() {
        // Builds the component from an ActivityModule for this activity and the application's
        // component. inject then fills the base-class fields and commonServiceApi.
        DaggerComActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    /**
     * 基础权限申请
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestBasicPermission() {
        // Granting storage access continues to queryDownloadUrl. Denial shows a permission dialog
        // whose message names the app through R.string.qk_app_name, with "退出应用" as its button
        // text.
        PermissionUtil.checkSdcardPermission(false,this, new PermissionListener() {
            @Override
            public void permisstionGrant() {
                queryDownloadUrl();
            }

            @Override
            public boolean permisstionDenied() {
                String msg = mContext.getString(
                        R.string.permission_apply_tip,
                        mContext.getString(R.string.qk_app_name));
                CreateDialogHelper.createPermissionDialog(
                        ForceUpdateActivity.this, R.style.loading_dialog,
                        msg, "退出应用", false).show();

                return true;
            }
        },null,null);
    }


}
