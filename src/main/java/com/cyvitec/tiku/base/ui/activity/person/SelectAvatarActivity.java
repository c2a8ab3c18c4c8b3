/*
 * Bottom-anchored chooser screen that gets a picture from the camera or the gallery, optionally
 * crops it, compresses it and uploads it as the user's avatar. A button click checks permissions
 * and then starts a camera or pick activity. onActivityResult turns the returned image into a file
 * path, then either launches CropAvatarActivity (circle or rect crop types) or compresses the file
 * through Glide and an RxJava background job. Both routes end in uploadImage, which hands the file
 * to the presenter, and the presenter's callbacks close the screen. The fields from, cropType and
 * outPutPath are shared across these steps and survive recreation through onSaveInstanceState and
 * bundleData.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.cyvitec.sdk.and.appcom.PhotoUtil;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.adapter.person.GradeAdapter;
import com.cyvitec.tiku.base.ui.presenter.person.CompleteInfoPresenter;
import com.cyvitec.tiku.base.util.finder.CameraPhotUtil;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.MessageToast;
import com.garrora.qingke.sdkbas.bse.util.BitmapEngine;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.User;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.storage.StorageType;
import com.cyvitec.tiku.lib.util.storage.StorageUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class SelectAvatarActivity extends CompleteInfo_2Activity<CompleteInfoPresenter,GradeAdapter> {


    /**
     * 选择获取图片方式
     */
    public final static int REQUEST_CODE_LOCAL = 1;
    private final static int REQUEST_CODE_CAMERA = 2;

    /***
     * 剪切图片
     */
    public final static int REQUEST_CODE_CROP = 3;
    /***
     * 创建团队
     */
    public final static int CREATE_TEAM_REQ_CODE = 900;
    /**
     * 用户头像回传请求码
     */
    public static final int USERINFO_AVATAR_CODE = 901;



    /**
     * Key of the result file path, read by uploadImage both from the crop activity's result and
     * from the intent built after compression.
     */
    public static final String EXTRA_FILE_PATH = "file_path";

    /**
     * Used both as the launch intent extra and as the saved-state key, so bundleData can read
     * either source with one name.
     */
    public static final String CROPT_TYPE = "crop_type";
    public static final String FROM = "from";
    /**
     * 编辑我的资料中图片
     */
    public static final String FROM_AVATAR = "from_avatar";
    /**
     * 创建团队页面头像
     */
    public static final String FROM_CREATE_TEAM = "from_create_team";
    /**
     * 团队成员头像上传
     */
    public static final String FROM_TEAM_USER_AVATAR = "from_team_user_avatar";

    /**
     * 选择模式不裁剪
     */
    public static final int CROPT_NONE = 0;

    /**
     * 选择圆角头像模式
     */
    public static final int CROPT_CIRCLE = 1;

    /**
     * 直角头像模式
     */
    public static final int CROPT_RECT = 2;

    /**
     * 从哪个页面启动
     */
    private String from;
    /**
     * Camera target file, set in openCamera before the camera starts. pathFromResult returns it
     * when the camera result carries no data Uri. onSaveInstanceState stores it, and bundleData
     * restores it.
     */
    private String outPutPath;
    /**
     * CROPT_CIRCLE or CROPT_RECT sends the picked image to the crop screen; any other value,
     * including CROPT_NONE, sends it straight to compression.
     */
    private int cropType; /***裁剪类型*/


    @BindView(R.id.llUploadAvatarContent)
    LinearLayout llUploadAvatarContent;



    public int type;
    public static final String JPG = ".jpg";


    @Override
    public int initContentView() {
        return R.layout.user_activity_select_avatar;
    }

    @Override
    protected void init() {
        // Registers this activity as the presenter's view, so upload results come back through
        // modifyUserInfoSucc and uploadAvatarFail. Bottom gravity places the window at the
        // screen's lower edge.
        presenter.attachView(this,this);
        getWindow().setGravity(Gravity.BOTTOM);
    }


    @Override
    public void initInjector() {
        DaggerComActComponent.builder().activityModule(new ActivityModule(this)).
                applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent()).build().
                inject(this);
    }

    /**
     * Intent extras take priority. Saved state only fills a value the intent left at its default:
     * cropType 0 (CROPT_NONE) or an empty from. The camera path always comes from saved state.
     */
    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra(FROM);
            cropType = intent.getIntExtra(CROPT_TYPE, CROPT_NONE);
        }
        if (savedInstanceState != null) {
            // 0 equals CROPT_NONE, the intent default, so a launch without a crop type can still
            // take the value saved before recreation.
            if (cropType == 0) {
                cropType = savedInstanceState.getInt(CROPT_TYPE, CROPT_NONE);
            }
            if (TextUtils.isEmpty(from)) {
                from = savedInstanceState.getString(FROM);
            }
            // Restoring the camera target matters because the camera result often has no data Uri,
            // and pathFromResult then returns this field.
            outPutPath = savedInstanceState.getString("out_put_path");
        }
    }


    /***
     * 启动头像选择页
     *
     * @param context
     * @param cropType 裁剪模式
     * @param from     从哪个页面启动
     */
    public static void actionLaunch(Context context, int cropType, String from, int reqCode) {
        // The context is cast to Activity, so callers must pass an Activity; the final result
        // reaches that caller under reqCode.
        Intent intent = new Intent(context, SelectAvatarActivity.class);
        intent.putExtra(CROPT_TYPE, cropType);
        intent.putExtra(FROM, from);
        ((Activity) context).startActivityForResult(intent, reqCode);
        ((Activity) context).overridePendingTransition(R.anim.share_snack_in, R.anim.out_to_down);
    }

    @OnClick({R.id.btnPhotoCamera, R.id.btnPhotoGallery, R.id.btnPhotoCancel})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int viewId = view.getId();
        if (viewId == R.id.btnPhotoCamera) {
            // The camera path needs both the camera and the storage permission; the callbacks are
            // nested so openCamera runs only after both are granted.
            PermissionUtil.checkCameraPermission(this, new PermissionListener() {
                @Override
                public void permisstionGrant() {
                    PermissionUtil.checkSdcardPermission(false, SelectAvatarActivity.this, new PermissionListener() {
                        @Override
                        public void permisstionGrant() {
                            openCamera();
                        }

                        @Override
                        public boolean permisstionDenied() {
                            return false;
                        }
                    }, null, null);
                }

                @Override
                public boolean permisstionDenied() {
                    return false;
                }
            });
        }
        else if (viewId == R.id.btnPhotoGallery) {
            // The gallery needs only the storage permission before the pick intent is sent.
            PermissionUtil.checkSdcardPermission(false, this, new PermissionListener() {
                @Override
                public void permisstionGrant() {
                    openLocalPick();
                }

                @Override
                public boolean permisstionDenied() {
                    return false;
                }
            }, null, null);


        } else if (viewId == R.id.btnPhotoCancel) {
            // Cancel closes the screen without calling setResult.
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(FROM, from);
        outState.putInt(CROPT_TYPE, cropType);
        outState.putString("out_put_path", outPutPath);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result from any of the three requests, such as a cancelled camera, is passed on
        // to the caller and closes the screen.
        if (resultCode != Activity.RESULT_OK) {
            setResult(resultCode);
            finish();
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // On failure onPickedCamera has already shown a toast and called finish, and it
                // returns an empty string.
                String path = onPickedCamera(data);
                if (cropType == CROPT_CIRCLE || cropType == CROPT_RECT) {
                    startCropActivtiy(path);
                } else {
                    compressImg(path);
                }
                break;
            case REQUEST_CODE_LOCAL:
                String localpath = onPickedLocal(data);
                if (cropType == CROPT_CIRCLE || cropType == CROPT_RECT) {
                    startCropActivtiy(onPickedLocal(data));
                } else {
                    compressImg(localpath);
                }

                break;
            case REQUEST_CODE_CROP:
                // The crop activity is expected to return the cropped file under EXTRA_FILE_PATH.
                uploadImage(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void uploadAvatarFail() {
        finish();
    }

    @Override
    public void modifyUserInfoSucc(User user) {
        super.modifyUserInfoSucc(user);
        showToastMsg("上传成功");
        finish();
    }

    /***
     * 上传头像
     *
     * @param intent
     */
    private void uploadImage(Intent intent) {
        // A null intent is how the compression paths report failure, so it gets the same toast and
        // finish as a missing path.
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra(EXTRA_FILE_PATH))) {
            MessageToast.showToast("图片获取失败");
            finish();
            return;
        }

        // For the avatar source, a loading dialog is shown and the presenter uploads the file; the
        // screen closes later through modifyUserInfoSucc or uploadAvatarFail.
        if (FROM_AVATAR.equals(from)) {
            showLoadingDialog();
            loadingBackFinshPage();
            presenter.uploadAvatar(intent.getStringExtra(EXTRA_FILE_PATH));
        } else if (FROM_CREATE_TEAM.equals(from)) {
        } else if (FROM_TEAM_USER_AVATAR.equals(from)) {
        }
    }

    /***
     * 跳转头像裁剪
     *
     * @param path
     */
    private void startCropActivtiy(String path) {
        // Hides the chooser buttons while the crop screen is in front; its result returns here as
        // REQUEST_CODE_CROP.
        llUploadAvatarContent.setVisibility(View.GONE);
        CropAvatarActivity.actionLaunch(mContext, REQUEST_CODE_CROP, path, cropType);
    }

    /***
     * 获取图片本地路径
     *
     * @param intent
     * @return
     */
    private String onPickedLocal(Intent intent) {
        String localPickedPath;
        try {
            // Any exception, including one from a null intent, is caught below: it shows a toast,
            // finishes and returns an empty path.
            localPickedPath = CameraPhotUtil.getAbsolutePath(mContext, intent.getData());
            return localPickedPath;
        } catch (Exception e) {
            MessageToast.showToast("获取图片出错");
            finish();
            return "";
        }
    }

    /***
     * 相机获取图片路径
     *
     * @param intent
     * @return
     */
    private String onPickedCamera(Intent intent) {
        try {
            return pathFromResult(intent);
        } catch (Exception e) {
            MessageToast.showToast("获取图片出错");
            finish();
            return "";
        }
    }

    /**
     * 接收的识别结果为url路径
     *
     * @param data Intent
     * @return String
     */
    private String pathFromResult(Intent data) {
        // With a data Uri, the MediaStore DATA column gives the file path; a null cursor falls
        // back to the Uri's own path. For a media-documents Uri, the ID is the text after the last
        // colon, e.g. decoded "…/document/image:42" gives "42", which is looked up in external
        // images. Every lookup also writes outPutPath. Without a Uri, the path chosen in
        // openCamera is returned.
        if (data != null && data.getData() != null) {
            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor == null) {
                return uri.getPath();
            }
            if (uri.toString().contains("content://com.android.providers.media.documents/document/image")) {
                String wholeID = Uri.decode(uri.toString());
                String id = wholeID.substring(wholeID
                        .lastIndexOf(":") + 1);
                String selection = MediaStore.Images.Media._ID + " = ?";
                Cursor cursor2 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, new String[]{id}, null);
                if (cursor2 != null) {
                    cursor2.moveToFirst();
                    int columnIndex = cursor2.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    outPutPath = cursor2.getString(columnIndex);
                    cursor2.isClosed();
                    cursor2.close();
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            } else {
                // For an ordinary content Uri, the first row of the query already holds the file
                // path.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                outPutPath = cursor.getString(columnIndex);
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
            return outPutPath;
        } else {
            return outPutPath;
        }
    }

    /**
     * 从摄像头获取图片
     */
    private void openCamera() {
        try {
            // A fresh timestamped file in temp storage; an empty path means no writable location
            // was found, so the screen closes.
            outPutPath = avatarPathFile();
            if (TextUtils.isEmpty(outPutPath)) {
                MessageToast.showToast("存储空间不足，无法保存此次多媒体消息");
                finish();
                return;
            }
            File file = new File(outPutPath);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returning null means no app handles image capture, so only a toast
            // is shown and the screen stays open.
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                PackageManager packageManager = getPackageManager();
                List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
                // 优先使用系统自带的相机应用
                if (infos != null && infos.size() > 0) {
                    // The first handler flagged as a system app is set as an explicit component;
                    // if there is none, the intent stays implicit and the user or system picks the
                    // camera.
                    for (ResolveInfo ri : infos) {
                        if ((ri.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            String packageName = ri.activityInfo.packageName;
                            String className = ri.activityInfo.name;
                            intent.setComponent(new ComponentName(packageName, className));
                            break;
                        }
                    }
                }
                // Below Android N a file Uri is passed. From N through Q a MediaStore row whose
                // DATA is the target path is inserted and its content Uri is passed, because file
                // Uris may not be shared with other apps from N on. From R on a file Uri is used
                // again.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    ContentValues values = new ContentValues(1);
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                }
            } else {
                MessageToast.showToast("调用相机失败");
            }
        } catch (ActivityNotFoundException e) {
            finish();
        } catch (Exception e) {
            MessageToast.showToast("调用相机失败");
            finish();
        }

    }

    /**
     * 从本地选择
     */
    private void openLocalPick() {
        // API 19 and up uses ACTION_PICK on external images; older versions use ACTION_GET_CONTENT
        // for any image type. If no app can handle the intent, a toast is shown and the screen
        // stays open, so the camera button can still be used.
        boolean sysVersion = Build.VERSION.SDK_INT >= 19;
        Intent intent;
        if (sysVersion) {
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
                String model = Build.MODEL;
                return;
            }
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * 生成头像文件
     *
     * @return 生成的头像地址
     */
    private String avatarPathFile() {
        // The millisecond timestamp gives each capture its own file name.
        return StorageUtil.getWritePath("xontxue_avatar_" + System.currentTimeMillis() + JPG, StorageType.TYPE_TEMP);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 压缩图片
    @SuppressLint("CheckResult")
    private void compressImg(final String imagePath){
        // Glide decodes the file into a Bitmap with memory and disk caching skipped, so a path
        // that was written again is reread. A load failure goes to uploadImage(null), which shows
        // a toast and finishes.
        showLoadingDialog();
        llUploadAvatarContent.setVisibility(View.GONE);
        RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).asBitmap().load(imagePath).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                compressBitmap(imagePath,resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                uploadImage(null);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void compressBitmap(final String srcPath,Bitmap bitmap) {
        // A null bitmap closes the screen without a message.
        if (bitmap == null) {
            finish();
            return;
        }
        // Runs on an io thread and writes a new .png-named file in temp storage. On a mips ABI,
        // BitmapEngine compresses from the source file; otherwise PhotoUtil compresses the decoded
        // bitmap at quality 80. The path is emitted only if the subscription is still live, is
        // observed on the main thread and goes through getBindToLifecycle.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Logger.i("compressBitmap", "thread name=" + Thread.currentThread().getName());
                String destFile = StorageUtil.getWritePath(System.currentTimeMillis() + ".png", StorageType.TYPE_TEMP);
                String cpuABI = AppUtil.getCpuABI();
                if (cpuABI.contains("mips")) {
                    BitmapEngine bitmapEngine = new BitmapEngine(new File(srcPath), new File(destFile));
                    bitmapEngine.compress();
                }else{
                    PhotoUtil.INSTANCE.compressBitmap(bitmap,80,destFile,true);
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(destFile);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getBindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Intent intent = new Intent();
                        // Wrapping the path in an intent lets compression share the same upload
                        // step as the crop result.
                        intent.putExtra(EXTRA_FILE_PATH, s);
                        uploadImage(intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from the background job is reported through the null-intent
                        // failure path of uploadImage.
                        uploadImage(null);
                    }
                });

    }

    @Override
    public String getFuncName() {
        return "SelectAvatarActivity";
    }
}
