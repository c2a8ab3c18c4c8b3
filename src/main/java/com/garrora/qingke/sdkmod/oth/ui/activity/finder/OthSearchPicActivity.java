/*
 * Runs a camera screen that captures a photo, or takes one from the gallery, and hands the cropped
 * and compressed image to the presenter for a search. A capture flows from the CameraView callback
 * to a background handler thread that saves the raw bytes, then back to the UI thread in
 * compressBitmap, which decodes, rotates and crops the image before compressing it on an RxJava io
 * thread. The presenter reports back through takeCamreaSuccess, SearchResultSuccess,
 * SearchResultFail and orientationChange. Four boolean flags are shared across these paths and
 * gate the buttons: takeCameraIsSuccess, isSearchIng, isCameraReady and isScreenVertical.
 */
package com.garrora.qingke.sdkmod.oth.ui.activity.finder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.BitmapEngine;
import com.garrora.qingke.sdkbase.wdt.animation.ExampleAnimUtil;
import com.garrora.qingke.sdkbase.wdt.customview.round.RoundTextView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.CreateDialogHelper;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.FileUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.media.BitmapUtil;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.oth.R;
import com.garrora.qingke.sdkmod.oth.R2;
import com.garrora.qingke.sdkmod.oth.customview.camera.CameraOverLay;
import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.AspectRatio;
import com.garrora.qingke.sdkmod.oth.customview.camera.com.google.android.cameraview.CameraView;
import com.garrora.qingke.sdkmod.oth.entity.SearchResult;
import com.garrora.qingke.sdkmod.oth.injector.DaggerOtherActivityComponet;
import com.garrora.qingke.sdkmod.oth.ui.contact.finder.OthSearchPicContract;
import com.garrora.qingke.sdkmod.oth.ui.presenter.finder.OthSearchPicPresenter;
import com.garrora.qingke.sdkmod.oth.utils.CameraPhotUtil;
import com.cyvitec.sdk.and.appcom.PhotoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Set;

/**
 * Registers this route so other screens can open it with ARouter build("/qkoth/takepicsearch").
 */
@Route(path = "/qkoth/takepicsearch")
public class OthSearchPicActivity extends BaseQkActivity<OthSearchPicPresenter> implements OthSearchPicContract.View {

    private static final String TAG = "OthSearchPicActivity";

    @BindView(R2.id.cameraView)
    CameraView cameraView;
    @BindView(R2.id.ivSwitchFlash)
    ImageView ivSwitchFlash;
    @BindView(R2.id.tvTakeHelp)
    RoundTextView tvTakeHelp;
    @BindView(R2.id.ivCameraResult)
    ImageView ivCameraResult;
    @BindView(R2.id.ivScanningVertical)
    ImageView ivScanningVertical;
    @BindView(R2.id.ivClosePage)
    ImageView ivClosePage;
    @BindView(R2.id.ivSelectPic)
    ImageView ivSelectPic;
    @BindView(R2.id.tvVerticalTip)
    TextView tvVerticalTip;
    @BindView(R2.id.llLandTipContent)
    LinearLayout llLandTipContent;
    @BindView(R2.id.tvLandTip)
    TextView tvLandTip;
    @BindView(R2.id.ivScanningLands)
    ImageView ivScanningLands;
    @BindView(R2.id.tvScanVerticalTip)
    TextView tvScanVerticalTip;
    @BindView(R2.id.rlScanningVertical)
    RelativeLayout rlScanningVertical;
    @BindView(R2.id.rlScanningLands)
    RelativeLayout rlScanningLands;
    @BindView(R2.id.tvScanLandsTip)
    TextView tvScanLandsTip;

    /**
     * Created lazily by getBackgroundHandler on first capture; onDestroy quits its looper and sets
     * it back to null.
     */
    private Handler mBackgroundHandler;
    /**
     * False from the shutter tap until takeCamreaSuccess, SearchResultFail or a compression error
     * sets it back to true; while false, further shutter taps are ignored.
     */
    private boolean takeCameraIsSuccess = true;//防止重复拍照
    /**
     * Set only by orientationChange; startTranslateAnimation and stopTranslateAnimation use it to
     * pick the portrait or landscape scan views.
     */
    private boolean isScreenVertical = true;//是否竖屏
    /**
     * Becomes true after the compressed image is passed to presenter.upLoadImg; resetSearchIng
     * clears it. While true, the flash, help, gallery and shutter buttons do nothing.
     */
    private boolean isSearchIng = false;//是否正在搜索中
    /**
     * Becomes true only after setCameraRatio has run, so the shutter cannot fire before an aspect
     * ratio is applied.
     */
    private boolean isCameraReady = false;//are cameras ready
    /**
     * Rebuilt on every startTranslateAnimation call, because the direction depends on orientation.
     */
    private TranslateAnimation scanAnim;//扫描线动画
    //本地相册
    public static final int REQUEST_CODE_LOCAL = 1;

    /**
     * Registered on cameraView in init; all three callbacks touch the flags above.
     */
    private CameraView.Callback mCallback = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            Logger.d(TAG, "onCameraOpened");
            // Posted so that setCameraRatio reads the view's laid-out width and height rather than
            // zero.
            cameraView.post(new Runnable() {
                @Override
                public void run() {
                    setCameraRatio();
                    isCameraReady = true;
                }
            });

        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Logger.d(TAG, "onCameraClosed");
            // After onPause stops the camera, this makes the shutter ignore taps until the camera
            // opens again.
            isCameraReady = false;
        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            Log.e("Camera2", "Cannot capture a still picture success.");
            // Writing the file is kept off the UI thread; the single handler thread runs saves one
            // at a time, in order.
            getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The temp file is named by the current time in milliseconds, and the captured
                    // bytes are written unchanged.
                    String filePath = StorageUtil.getWritePath(System.currentTimeMillis() + ".png", StorageType.TYPE_TEMP);
                    FileUtil.saveFile(data, filePath);
                    Logger.d(TAG, "----------------onPictureTaken filePath=" + filePath);
                    // compressBitmap reads cameraView's size and later updates views, so it is
                    // moved back to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            compressBitmap(filePath);
                        }
                    });
                }
            });
        }

    };

    @Override
    protected int initContentView() {
        return R.layout.qkoth_activity_take_pic_search;
    }

    @Override
    public void initInjector() {
        // Builds the Dagger component around an ActivityModule for this activity and injects its
        // fields.
        DaggerOtherActivityComponet.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    /**
     * Plays the shutter sound; created in init and destroyed in onDestroy.
     */
    private AVPlayer avPlayer;

    @Override
    protected void init() {
        // The view is attached first, so presenter callbacks triggered by the later setup calls
        // can reach this activity.
        presenter.attachView(this, this);
        avPlayer = new AVPlayer();
        cameraView.addCallback(mCallback);
        // Devices without an LED flash get no flash toggle.
        if (!CameraPhotUtil.isSupportCameraLedFlash(mContext)) {
            ivSwitchFlash.setVisibility(View.GONE);
        }
        // The presenter's orientation listener is what drives orientationChange.
        presenter.registerOriListener(mContext);

        // Only requests permissions here; the preview is started in onResume once permissions are
        // granted.
        requestBasicPermission();
        setLandTipPosition();
        setLandScanTipPosition();
    }

    /**
     * 横屏的提示信息位于竖屏，设置括号的位置，避免遮挡下移信息
     */
    private void setLandTipPosition() {
        // Kept invisible until orientationChange reports landscape, then moved into place once the
        // layout has sizes.
        tvLandTip.setVisibility(View.INVISIBLE);
        llLandTipContent.post(new Runnable() {
            @Override
            public void run() {
                // The post may run after the activity is gone, so it bails out on the base class's
                // destroyed flag.
                if (destroyed) return;
                int cWidth = llLandTipContent.getWidth();
                int cHeigth = llLandTipContent.getHeight();
                int dWidth = tvLandTip.getWidth();
                int dHeigth = tvLandTip.getHeight();
                // min and max make the result independent of whether the tip is measured rotated.
                // Example: container 1000x600, tip 300x80, dip2px(30)=90 gives X = -500+80+90 =
                // -330 and Y = (600-300)/2 + 150 = 300 (integer division).
                tvLandTip.setTranslationX(-cWidth / 2 + Math.min(dHeigth, dWidth) + DeviceUtil.dip2px(mContext, 30));
                tvLandTip.setTranslationY((cHeigth - Math.max(dHeigth, dWidth)) / 2 + Math.max(dHeigth, dWidth) / 2);
            }
        });
    }

    /**
     * 横屏的拍照讲解提示信息位于竖屏，设置括号的位置，避免遮挡下移信息
     */
    private void setLandScanTipPosition() {
        // Same treatment as setLandTipPosition, applied to the landscape scanning tip.
        tvScanLandsTip.setVisibility(View.INVISIBLE);
        rlScanningLands.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                int cWidth = rlScanningLands.getWidth();
                int cHeigth = rlScanningLands.getHeight();
                int dWidth = tvScanLandsTip.getWidth();
                int dHeigth = tvScanLandsTip.getHeight();
                // Same formula as setLandTipPosition, measured against rlScanningLands instead of
                // llLandTipContent.
                tvScanLandsTip.setTranslationX(-cWidth / 2 + Math.min(dHeigth, dWidth) + DeviceUtil.dip2px(mContext, 30));
                tvScanLandsTip.setTranslationY((cHeigth - Math.max(dHeigth, dWidth)) / 2 + Math.max(dHeigth, dWidth) / 2);
            }
        });
    }

    /**
     * Starts one thread named "background" on first use and reuses it afterwards.
     */
    private Handler getBackgroundHandler() {
        if (mBackgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            mBackgroundHandler = new Handler(thread.getLooper());
        }
        return mBackgroundHandler;
    }

    /**
     * Reads no extras; this screen needs no launch data.
     */
    @Override
    protected void bundleData(@Nullable Bundle bundle) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when storage read/write and camera are all granted does resume add the overlay and
        // start the preview; otherwise nothing happens here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // A count of 1 is taken to mean the overlay is not there yet; after addView the count
            // rises, so later resumes do not add it again.
            if (cameraView.getChildCount() == 1) {
                CameraOverLay overLay = new CameraOverLay(mContext);
                overLay.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                cameraView.addView(overLay);
            }
            // A second camera check through PermissionUtil; if it fails, a toast and dialog are
            // shown and the preview is not started.
            if (!PermissionUtil.checkCameraPermission()) {
                onBasicPermissionFailed();
                return;
            }
            // Hides the last captured image so the live preview shows on return.
            if (ivCameraResult != null && ivCameraResult.getVisibility() == View.VISIBLE) {
                ivCameraResult.setVisibility(View.GONE);
            }
            cameraView.start();
        }
    }

    @Override
    protected void onPause() {
        // Stop camera preview
        cameraView.stop();
        // The preview is stopped before the base pause runs, which fires onCameraClosed and clears
        // isCameraReady.
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the scan and the search flag here means buttons work again when the user comes
        // back before a result arrives.
        stopTranslateAnimation();
        resetSearchIng();
    }

    @Override
    protected void onDestroy() {
        if (mBackgroundHandler != null) {
            // quitSafely on API 18+ lets save jobs already queued finish; older devices fall back
            // to quit, which drops pending messages.
            if (Build.VERSION.SDK_INT >= 18) {
                mBackgroundHandler.getLooper().quitSafely();
            } else {
                mBackgroundHandler.getLooper().quit();
            }
            mBackgroundHandler = null;
        }
        // 释放初始化的播放器对象
        if (avPlayer != null) {
            avPlayer.destroy();
        }
        super.onDestroy();
    }

    /**
     * 基础权限的检查
     */
    public void requestBasicPermission() {
        // The listener does nothing on grant and returns false on denial; the preview is started
        // from onResume, not from here.
        PermissionUtil.checkSdCardAndCameraPermission(true, this, new PermissionListener() {
            @Override
            public boolean permisstionDenied() {
                return false;
            }

            @Override
            public void permisstionGrant() {
            }
        }, null, null);
    }

    private void onBasicPermissionFailed() {
        // The message is filled in with the app name, then shown both as a toast and in a
        // permission dialog with the loading_dialog style.
        String msg = mContext.getString(R.string.qkcom_permission_permission_tip, AppUtil.getAppName());

        MessageToast.showToast(msg);
        CreateDialogHelper.createPermissionDialog(this, R.style.loading_dialog,
                msg, "关闭页面", false).show();
    }

    @Override
    public String getFuncName() {
        // Feature name reported to the base activity.
        return "拍照搜题";
    }

    /**
     * One handler serves six views; the fast double-click check below drops repeated taps before
     * any branch runs.
     */
    @OnClick({R2.id.ivSwitchFlash, R2.id.tvTakeHelp, R2.id.ivSelectPic, R2.id.ivCameraTake, R2.id.ivClosePage, R2.id.tv_search_history_vertical})
    public void onViewClicked(View view) {
        /**
         * 重复多击事件
         */
        if (ClickUtil.isFastDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.ivSwitchFlash) {//闪光
            if (isSearchIng) return;
            // Cycles flash between mode values 2 and 0; any current value other than 2 switches to
            // 2, and the icon is swapped to match.
            if (cameraView.getFlash() == 2) {
                cameraView.setFlash(0);
                ivSwitchFlash.setBackgroundResource(R.drawable.qkoth_camera_flash_off);
            } else {
                cameraView.setFlash(2);
                ivSwitchFlash.setBackgroundResource(R.drawable.qkoth_camera_flash_on);
            }
        } else if (id == R.id.tvTakeHelp) { //帮助
            if (isSearchIng) return;
            ARouter.getInstance().build("/qkoth/supportbook").navigation(mContext);
        } else if (id == R.id.ivSelectPic) {//选择图片
            if (isSearchIng) return;
            openLocalPick();
        } else if (id == R.id.ivCameraTake) {//开始拍照搜题
            // Three guards in order: a capture still pending, a search running, or the camera not
            // ready yet.
            if (!takeCameraIsSuccess) return;
            if (isSearchIng) return;
            if (!isCameraReady) return;
            // The loading dialog shown here is hidden by either consumer in compressBitmap.
            showLoadingDialog();
            DataSource result = new DataSource();
            // The shutter sound is loaded from assets and started before the capture.
            result.setAssetsPath("music/sdkmod/rn/take_camera.mp3");
            avPlayer.setDataSource(result);
            avPlayer.start();
            // Cleared before takePicture so a second tap before onPictureTaken is ignored.
            takeCameraIsSuccess = false;
            cameraView.takePicture();
        } else if (id == R.id.ivClosePage) {//关闭页面
            // Closes the screen; onPause and onDestroy release the camera, thread and player.
            finish();
        } else if (id == R.id.tv_search_history_vertical) {//跳转历史页面
            ARouter.getInstance().build("/qkoth/searchlessrec").navigation(mContext);
        }
    }

    private void openLocalPick() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (!AppUtil.isIntentAvailable(mContext, intent)) {
                showToastMsg("很抱歉，当前您的手机不支持相册选择功能，请安装相册软件");
                return;
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            if (intent.resolveActivity(getPackageManager()) == null) {
                showToastMsg("很抱歉，当前您的手机不支持相册选择功能，请安装相册软件");
                return;
            }
        }
        // The chosen image comes back in onActivityResult under REQUEST_CODE_LOCAL.
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored without a message.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_LOCAL) {
            Uri selectedImage = data.getData();
            // The content Uri is turned into a file path; an empty path shows an error toast
            // instead of compressing. This path shows no loading dialog and leaves
            // takeCameraIsSuccess unchanged.
            String imagePath = CameraPhotUtil.getAbsolutePath(mContext, selectedImage);
            if (TextUtils.isEmpty(imagePath)) {
                showToastMsg("获取图片出错");
            } else {
                compressBitmap(imagePath);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void compressBitmap(String filePath) {
        //原始图片
        final String srcPath = filePath;
        // Decodes the file bounded by the screen's width and height, keeping the bitmap near
        // display size.
        final Bitmap bitmap = BitmapUtil.decodeBitmap(filePath, DeviceUtil.getScreenW(mContext), DeviceUtil.getScreenH(mContext));
        Logger.d("----------test:  " + bitmap.getHeight() + "bitmap" + bitmap.getWidth());
        // A non-zero rotation from the file makes reviewPicRotate produce an upright copy;
        // otherwise the decoded bitmap is used as is.
        int degree = BitmapUtil.getPicRotate(filePath);
        Logger.d("--------degree===" + degree);
        Bitmap rotatebitmap;
        if (degree != 0) {
            rotatebitmap = BitmapUtil.reviewPicRotate(bitmap, filePath);
        } else {
            rotatebitmap = bitmap;
        }

        // Crops to the preview's height-to-width ratio. Example: preview 1080x1920 gives 1.7778; a
        // 1080x2400 bitmap is cut to ceil(1080*1.7778)=1920 rows; a 1080x1440 bitmap clamps to
        // 1440, its full height. A zero result falls back to the screen height.
        float cameraRate = (float) cameraView.getHeight() / cameraView.getWidth();
        int height = (int) Math.ceil((rotatebitmap.getWidth()) * cameraRate);
        if (height >= rotatebitmap.getHeight()) {
            height = rotatebitmap.getHeight();
        }
        if (height == 0) height = DeviceUtil.getScreenH(mContext);
        //当前摄像头预览所对应的高度
        final int previewHeight = height;
        // The crop is anchored at the top-left. createBitmap may hand back the source itself when
        // the area covers it whole, so the source is recycled only when it is a different object.
        final Bitmap resultBitmap = Bitmap.createBitmap(rotatebitmap, 0, 0, rotatebitmap.getWidth(), previewHeight);
        if (rotatebitmap != resultBitmap && !rotatebitmap.isRecycled()) {
            rotatebitmap.recycle();
        }
        Logger.d("-------test:  " + resultBitmap.getHeight() + "   resultBitmap " + resultBitmap.getWidth());
        //压缩、使用RxJava
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Each compression writes a fresh temp file. On mips CPUs BitmapEngine compresses
                // from srcPath, the file on disk; other CPUs compress the cropped resultBitmap at
                // quality 80.
                String saveFilePath = StorageUtil.getWritePath(System.currentTimeMillis() + ".png", StorageType.TYPE_TEMP);
                if (AppUtil.getCpuABI().contains("mips")) {
                    BitmapEngine bitmapEngine = new BitmapEngine(new File(srcPath), new File(saveFilePath));
                    bitmapEngine.compress();
                } else {
                    PhotoUtil.INSTANCE.compressBitmap(resultBitmap, 80, saveFilePath, true);
                }

                Logger.i("-----------" + saveFilePath);
                // Emits the path only while the subscription is live; no completion is sent.
                if (!emitter.isDisposed()) {
                    emitter.onNext(saveFilePath);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getBindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String fileName) throws Exception {
                        // On success: show the compressed image, start the scan line in the
                        // current orientation, and upload. The search flag is set after the upload
                        // call.
                        hideLoadingDialog();
                        Logger.i("---------compress pic address name=" + fileName);
                        GlideUtils.loadImageView(OthSearchPicActivity.this, fileName, ivCameraResult);
                        ivCameraResult.setVisibility(View.VISIBLE);
                        startTranslateAnimation(isScreenVertical);
                        presenter.upLoadImg(fileName);
                        isSearchIng = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the shutter is re-enabled and an error toast shown, so the
                        // user can try again.
                        Logger.d(TAG, "compress pic failed: " + throwable);
                        hideLoadingDialog();
                        takeCameraIsSuccess = true;
                        showToastMsg("获取图片出错");
                    }
                });
    }

    @Override
    public void orientationChange(final int orientationNow, float deLeft, float deTop) {
        // The running scan is stopped before isScreenVertical changes, because
        // stopTranslateAnimation picks its views by that flag. It is restarted below in the new
        // orientation.
        if (isSearchIng) {
            stopTranslateAnimation();
        }
        // 1 means portrait; any other value is treated as landscape.
        if (orientationNow == 1) {//竖屏
            isScreenVertical = true;
            tvVerticalTip.setVisibility(View.VISIBLE);
            tvLandTip.setVisibility(View.INVISIBLE);
        } else {//横屏
            isScreenVertical = false;
            tvVerticalTip.setVisibility(View.INVISIBLE);
            tvLandTip.setVisibility(View.VISIBLE);
        }

        if (isSearchIng) {
            startTranslateAnimation(isScreenVertical);
        }
        // Each control's old animation is cleared before the new rotation animation starts with
        // the presenter's deLeft and deTop values.
        ivSwitchFlash.clearAnimation();
        tvTakeHelp.clearAnimation();
        ivClosePage.clearAnimation();
        ivSelectPic.clearAnimation();
        ExampleAnimUtil.takePicAnim(ivSwitchFlash, deLeft, deTop);
        ExampleAnimUtil.takePicAnim(tvTakeHelp, deLeft, deTop);
        ExampleAnimUtil.takePicAnim(ivClosePage, deLeft, deTop);
        ExampleAnimUtil.takePicAnim(ivSelectPic, deLeft, deTop);
    }

    @Override
    public void takeCamreaSuccess() {
        // Presenter signal that the capture was handled; allows another shutter tap.
        takeCameraIsSuccess = true;
    }

    @Override
    public void SearchResultSuccess(SearchResult result, String imageFilePath) {
        // Scan and search state are reset before the paused check, so they reset even when no
        // navigation follows; a result arriving while paused is dropped.
        stopTranslateAnimation();
        resetSearchIng();
        if (paused) {
            return;
        }
        // The result screen gets the image path, the serializable result and an empty bookPageId.
        ARouter.getInstance()
                .build("/qkoth/searchresult")
                .withString("filePath", imageFilePath)
                .withSerializable("result", result)
                .withString("bookPageId", "")
                .navigation(mContext);
    }


    @Override
    public void resetSearchIng() {
        // Called by onStop, SearchResultSuccess, SearchResultFail and the presenter through the
        // contract.
        isSearchIng = false;
    }

    /**
     * 都是搜索结果失败情况下，可以重新拍照
     */
    @Override
    public void SearchResultFail() {
        // Besides clearing the search flag, hides the captured image and re-enables the shutter so
        // the live preview can be used again.
        resetSearchIng();
        ivCameraResult.setVisibility(View.GONE);
        takeCameraIsSuccess = true;
        stopTranslateAnimation();
    }

    /**
     * 开始扫描动画
     *
     * @param isScreenVertical 是否竖屏
     */
    private void startTranslateAnimation(boolean isScreenVertical) {
        // Portrait moves the scan line along Y from -1 to +1 of its own height; landscape moves it
        // along X from +1 to -1 of its own width. The static tip for that orientation is hidden
        // while scanning.
        if (isScreenVertical) {//竖屏 沿Y轴下移
            tvVerticalTip.setVisibility(View.INVISIBLE);
            scanAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        } else {//横屏，沿X轴左移
            tvLandTip.setVisibility(View.INVISIBLE);
            scanAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, -1.0F,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        }
        // Three seconds per pass, repeated with no end and restarting from the start each time;
        // stopTranslateAnimation is the only place that ends it.
        scanAnim.setDuration(3000);
        scanAnim.setRepeatCount(-1);
        scanAnim.setRepeatMode(Animation.RESTART);
        scanAnim.setFillAfter(false);
        if (isScreenVertical) {
            rlScanningVertical.setVisibility(View.VISIBLE);
            ivScanningVertical.setVisibility(View.VISIBLE);
            tvScanVerticalTip.setVisibility(View.VISIBLE);
            ivScanningVertical.startAnimation(scanAnim);

        } else {
            rlScanningLands.setVisibility(View.VISIBLE);
            ivScanningLands.setVisibility(View.VISIBLE);
            tvScanLandsTip.setVisibility(View.VISIBLE);
            ivScanningLands.startAnimation(scanAnim);
        }
    }

    /**
     * 停止扫描动画
     */
    private void stopTranslateAnimation() {
        // Only the views for the current orientation are stopped, which is why orientationChange
        // calls this before switching the flag.
        if (isScreenVertical) {//竖屏
            ivScanningVertical.clearAnimation();
            rlScanningVertical.setVisibility(View.INVISIBLE);
            tvScanVerticalTip.setVisibility(View.INVISIBLE);
            ivScanningVertical.setVisibility(View.INVISIBLE);
        } else {//横屏
            ivScanningLands.clearAnimation();
            rlScanningLands.setVisibility(View.INVISIBLE);
            tvScanLandsTip.setVisibility(View.INVISIBLE);
            ivScanningLands.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 最终设置照相机拍照的比例
     */
    private void setCameraRatio() {
        //当前屏幕的H/W
        float s = (float) cameraView.getHeight() / cameraView.getWidth();
        // Each supported ratio becomes X/Y in fs, at the same index as in aspectRatios, so a
        // chosen value can be mapped back to its AspectRatio.
        Set<AspectRatio> ratios = cameraView.getSupportedAspectRatios();
        AspectRatio[] aspectRatios = ratios.toArray(new AspectRatio[ratios.size()]);
        float[] fs = new float[aspectRatios.length];
        for (int i = 0; i < aspectRatios.length; i++) {
            fs[i] = (float) aspectRatios[i].getX() / aspectRatios[i].getY();
        }
        //需要执行插入排序的数组
        float[] insertSort = fs.clone();
        //升序插入排序
        insertSort(insertSort);
        int index = 0;
        for (int i = 0; i < insertSort.length; i++) {
            //跳过1.4444444这个比例
            if (insertSort[i] == 1.4444444f) {
                continue;
            }
            //选择第一个屏幕H/W大于当前H/W值
            if (s <= insertSort[i]) {
                for (int j = 0; j < fs.length; j++) {
                    if (insertSort[i] == fs[j]) {
                        index = j;
                    }
                }
                break;
            }
        }

        // The chosen ratio is adjusted by the presenter against the supported picture sizes before
        // it is applied.
        cameraView.setAspectRatio(presenter.getFixAspectRatio(aspectRatios[index], cameraView.getSupportedPictureSizes()));
    }

    /**
     * 升序插入排序
     *
     * @param arrs 升序插入排序
     */
    private void insertSort(float[] arrs) {
        // Ascending in-place insertion sort: each value is lifted out and larger ones shift right.
        // Example: [1.78, 1.33, 1.25] becomes [1.33, 1.78, 1.25], then [1.25, 1.33, 1.78].
        float insertNum = 0.0f;
        int insertIndex = 0;
        for (int i = 1; i < arrs.length; i++) {
            insertNum = arrs[i];
            insertIndex = i - 1;
            while (insertIndex >= 0 && arrs[insertIndex] > insertNum) {
                arrs[insertIndex + 1] = arrs[insertIndex];
                insertIndex--;
            }
            arrs[insertIndex + 1] = insertNum;
        }
    }
}
