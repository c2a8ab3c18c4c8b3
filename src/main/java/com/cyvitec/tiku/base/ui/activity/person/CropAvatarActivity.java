/*
 * Lets the user position and scale an image and returns the cropped result to the caller. The
 * image path and crop type come from intent extras, or from the saved state when the extras lack
 * them. `init` relies on `bundleData` having already filled `path` and `cropType`. Once both
 * storage permissions are granted, the image is decoded at screen size and handed to
 * `clipImageLayout`. The right title action clips the visible region, compresses it to a PNG in
 * temp storage on an IO thread, and finishes with `RESULT_OK` and the file path under "file_path".
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.cyvitec.sdk.and.appcom.PhotoUtil;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.customview.clip.ClipImageLayout;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.presenter.person.CropAvatarPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.dialog.CreateDialogHelper;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.BitmapEngine;
import com.cyvitec.tiku.core.util.media.BitmapUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.util.storage.StorageType;
import com.cyvitec.tiku.lib.util.storage.StorageUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 头像剪切页
 */
public class CropAvatarActivity extends BaseQkActivity<CropAvatarPresenter> {

    @BindView(R2.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R2.id.clipImageLayout)
    ClipImageLayout clipImageLayout;

    /**
     * Source image path. Filled by `bundleData` and written back to the saved state in
     * `onSaveInstanceState`.
     */
    private String path;
    /**
     * Passed to `clipImageLayout.setCropType`. Zero is the default for a missing extra, so
     * `bundleData` and `init` both treat zero as "not supplied".
     */
    private int cropType;

    /**
     * Casts `context` to `Activity`, so a non-Activity context throws `ClassCastException`. The
     * caller receives the result in `onActivityResult` with the same `requestCode`.
     */
    public static void actionLaunch(Context context, int requestCode, String path, int cropType) {
        Intent intent = new Intent(context, CropAvatarActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("crop_type", cropType);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    @Override
    public int initContentView() {
        return R.layout.user_activity_crop_avatar;
    }


    @Override
    public void initInjector() {
        DaggerComActComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // Intent extras win. Each value falls back to the saved bundle only if the intent left it
        // empty (`path`) or zero (`cropType`).
        Intent intent = getIntent();
        if (intent != null) {
            path = intent.getStringExtra("path");
            cropType = intent.getIntExtra("crop_type", 0);
        }

        if (TextUtils.isEmpty(path)) {
            if (bundle != null) {
                path = bundle.getString("path");
            }
        }
        if (cropType == 0) {
            if (bundle != null) {
                cropType = bundle.getInt("crop_type");
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void init() {
        // Both values are required; without them there is nothing to crop, so the screen closes
        // right after the toast.
        if (TextUtils.isEmpty(path) || cropType == 0) {
            showToastMsg("获取图片出错或者是否授权读取SD卡");
            finish();
            return;
        }

        tvTitleTitle.setText("移动和缩放");
        tvTitleRight.setText("选取");
        clipImageLayout.setCropType(cropType);
        // The image is decoded only in the granted branch. On denial the clip layout stays empty
        // and a permission dialog is shown instead.
        Dexter
                .withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .withListener(new BaseMultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            int[] screenSize = DeviceUtil.getScreenSize(mContext);
                            // Decodes the file bounded by the screen width (`screenSize[0]`) and
                            // height (`screenSize[1]`). The result of `reviewPicRotate` on that
                            // bitmap and the path is what is displayed.
                            Bitmap bitmap = BitmapUtil.reviewPicRotate(BitmapUtil.decodeBitmap(path, screenSize[0], screenSize[1]), path);
                            clipImageLayout.setBitmap(bitmap);
                        } else {
                            CreateDialogHelper.createPermissionDialog(
                                    CropAvatarActivity.this,
                                    R.style.loading_dialog,
                                    getString(
                                            R.string.permission_rec_tip,
                                            "示例课堂"
                                    ),
                                    "关闭页面",
                                    false
                            ).show();
                        }
                    }
                }).check();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // `permission` is true only if the array is non-empty and every entry is
        // `PERMISSION_GRANTED`. An empty result array, as from a cancelled request, counts as
        // denied and loads nothing.
        boolean permission = grantResults.length > 0;
        for (int grantResult : grantResults) {
            permission &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
        if (permission) {
            int[] screenSize = DeviceUtil.getScreenSize(mContext);
            Bitmap bitmap = BitmapUtil.reviewPicRotate(BitmapUtil.decodeBitmap(path, screenSize[0], screenSize[1]), path);
            clipImageLayout.setBitmap(bitmap);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that `bundleData` reads back after the activity is recreated.
        outState.putString("path", path);
        outState.putInt("crop_type", cropType);
    }

    @OnClick({R2.id.tvTitleRight, R2.id.tvTitleBack})
    public void onClick(View view) {
        int id = view.getId();
        // The right action clips and saves. Back calls `finish` without `setResult`, so the caller
        // gets `RESULT_CANCELED`.
        if (id == R.id.tvTitleRight) {
            // The loading dialog is hidden in both the success and the error consumer of
            // `compressBitmap`.
            showLoadingDialog();
            compressBitmap(clipImageLayout.clip());
        } else if (id == R.id.tvTitleBack) {
            finish();
        }
    }

    @SuppressLint("CheckResult")
    private void compressBitmap(final Bitmap bitmap) {
        // A null clip closes the screen without setting a result, the same outcome as pressing
        // back.
        if (bitmap == null) {
            finish();
            return;
        }
        // Compression runs on `Schedulers.io()` and the result is delivered on the main thread.
        // `getBindToLifecycle` ties the subscription to this activity's lifecycle.
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // Names the temp file by the current millisecond. This local `path`
                        // shadows the field holding the source image.
                        String path = StorageUtil.getWritePath(System.currentTimeMillis() + ".png", StorageType.TYPE_TEMP);
                        // On a mips ABI the bitmap is first saved to a separate "mdpi_" file, and
                        // `BitmapEngine` compresses from that file into `path`. Otherwise
                        // `PhotoUtil` compresses directly to `path` with quality 80.
                        if (AppUtil.getCpuABI().contains("mips")) {
                            String mdpiPath = StorageUtil.getWritePath("mdpi_" + System.currentTimeMillis() + ".png", StorageType.TYPE_TEMP);
                            BitmapUtil.saveFile(bitmap, mdpiPath);
                            BitmapEngine engine = new BitmapEngine(new File(mdpiPath), new File(path));
                            engine.compress();
                        } else {
                            PhotoUtil.INSTANCE.compressBitmap(bitmap, 80, path, true);
                        }
                        // Emits the output path only while the subscriber is still attached.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(path);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>getBindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        hideLoadingDialog();

                        // Returns the written file's path under "file_path" with `RESULT_OK`, then
                        // closes.
                        Intent intent = new Intent();
                        intent.putExtra("file_path", s);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the dialog is dismissed. The activity stays open with no
                        // result set, so the user can try again.
                        hideLoadingDialog();
                    }
                });
    }


    @Override
    public String getFuncName() {
        // Label string returned from the `getFuncName` override.
        return "截剪头像";
    }
}
