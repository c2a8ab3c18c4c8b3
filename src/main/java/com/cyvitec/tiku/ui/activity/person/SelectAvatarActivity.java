/*
 * Gets an avatar image from the camera or gallery and uploads it through the presenter, using a
 * window anchored to the bottom. Gallery and camera results arrive as request codes 1 and 2. With
 * cropType 1 or 2 the image goes to CropAvatarActivity, whose result returns as request 3. Any
 * other cropType loads it with Glide and compresses it to a temp JPEG on an IO thread. Both routes
 * end in handlePickResult, which chooses uploadAvatar or uploadTeamAvatar from source. Presenter
 * callbacks finish the activity; team sources also return the uploaded URLs to the caller, and
 * source, cropType and the camera path survive recreation.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.util.storage.StorageType;
import com.cyvitec.tiku.lib.util.storage.StorageUtil2;
import com.cyvitec.tiku.ui.presenter.ModifyInfoPresenter;
import com.cyvitec.tiku.util.ActivityStackUtil;
import com.cyvitec.tiku.util.FilePathUtil;
import com.cyvitec.tiku.util.ToastUtil;

import java.io.File;

import javax.inject.Inject;

import net.bither.util.NativeUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 设置选择头像
 */
public class SelectAvatarActivity extends CompleteInfoActivity {

    @Inject
    ModifyInfoPresenter presenter;
    @BindView(R.id.llUploadAvatarContent)
    LinearLayout llUploadAvatarContent;

    /**
     * Camera output path set by openCamera and restored from saved state; resolveImagePath returns
     * it when the camera result has no URI and overwrites it when it resolves a media path.
     */
    private String tempPath;
    /**
     * The "from" extra; chooses the upload call in handlePickResult and whether onSubmitResult
     * returns data.
     */
    private String source;
    /**
     * 1 and 2 route through CropAvatarActivity; any other value, including the default 0, goes
     * through loadAndCrop.
     */
    private int cropType;
    /**
     * Current compression job; cancelUpload stops it before a new one starts and when the activity
     * is destroyed.
     */
    Subscription subscription;

    /**
     * context is cast to Activity, so a non-Activity context throws ClassCastException; the result
     * comes back to the caller under requestCode.
     */
    public static void start(Context context, int cropType, String from, int requestCode) {
        Intent intent = new Intent(context, SelectAvatarActivity.class);
        intent.putExtra("crop_type", cropType);
        intent.putExtra("from", from);
        ((Activity) context).startActivityForResult(intent, requestCode);
        ((Activity) context).overridePendingTransition(R.anim.share_snack_in,
                R.anim.out_to_down);
    }

    /**
     * 根据来源返回头像选择数据
     *
     * @param data 传回的数据
     */
    private void handlePickResult(Intent data) {
        // A null intent or an empty "file_path" ends the flow with a toast; source values other
        // than the three checked below start no upload.
        if (data == null || TextUtils.isEmpty(data.getStringExtra("file_path"))) {
            ToastUtil.show("图片获取失败");
            finish();
            return;
        }
        if ("from_avatar".equals(source))
            presenter.uploadAvatar(data.getStringExtra("file_path"));
        else if ("from_create_team".equals(source) || "from_team_user_avatar".equals(source)) {
            presenter.uploadTeamAvatar(data.getStringExtra("file_path"));
        }
    }


    /**
     * 压缩图片后按来源处理
     *
     * @param bitmap bitmap
     */
    private void cropBitmap(final Bitmap bitmap) {
        if (bitmap == null) {
            finish();
            return;
        }
        // Every run writes the same file name, so a still-running earlier job is stopped first.
        cancelUpload();
        // 在后台线程压缩图片并写入临时文件
        subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Fixed name in temp storage, so each compression overwrites the previous output.
                String tempPath = StorageUtil2.getWritePath("cropAvatar.jpeg",
                        StorageType.TYPE_TEMP);
                NativeUtil.compressBitmap(bitmap, 80, tempPath, true);
                // No value is emitted once the job has been cancelled, so handlePickResult is not
                // called after cancelUpload.
                if (!subscriber.isUnsubscribed())
                    subscriber.onNext(tempPath);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Wraps the path under "file_path" so it takes the same route as a crop
                        // result with request code 3.
                        Intent intent = new Intent();
                        intent.putExtra("file_path", s);
                        handlePickResult(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error during compression falls to handlePickResult's empty-data
                        // branch: toast and finish.
                        handlePickResult(null);
                    }
                });
    }

    /**
     * The timestamp gives each camera shot its own file; an empty result is caught in openCamera.
     */
    private String createTempImagePath() {
        return StorageUtil2.getWritePath("xontxue_avatar_" + System.currentTimeMillis() + ".jpg",
                StorageType.TYPE_TEMP);
    }

    @Override
    public void onSubmitResult(String localPath, String dominUrl, String nodominUrl) {
        // An empty dominUrl counts as failure. On success, only team sources set RESULT_OK with
        // the two URLs and the local path; "from_avatar" just finishes.
        if (TextUtils.isEmpty(dominUrl)) {
            showToastMsg("图片上传服务器失败");
            finish();
        } else {
            if ("from_create_team".equals(source) || "from_team_user_avatar".equals(source)) {
                Intent i = new Intent();
                i.putExtra("dominUrl", dominUrl);
                i.putExtra("noDominUrl", nodominUrl);
                i.putExtra("localPath", localPath);
                setResult(RESULT_OK, i);
            }
            finish();
        }
    }

    /**
     * Does nothing more if called twice, since an unsubscribed job is skipped.
     */
    public void cancelUpload() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }


    @Override
    public void onSaveSuccess() {
        finish();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_select_avatar;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle mSavedInstanceState) {
        presenter.attachView(this);
        Intent intent = getIntent();
        if (intent != null) {
            source = intent.getStringExtra("from");
            cropType = intent.getIntExtra("crop_type", 0);
        }

        // Saved values fill in only what the intent left unset (cropType 0 or an empty source),
        // and restore the camera path.
        if (mSavedInstanceState != null) {
            if (cropType == 0)
                cropType = mSavedInstanceState.getInt("crop_type", 0);
            if (TextUtils.isEmpty(source))
                source = mSavedInstanceState.getString("from");
            tempPath = mSavedInstanceState.getString("temp_path");
        }

        // Anchors the window to the bottom of the screen.
        getWindow().
                setGravity(Gravity.BOTTOM);
    }


    @Override
    public void onEmptyResult() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled camera, is passed back to the caller unchanged
        // and the activity closes.
        if (resultCode != RESULT_OK) {
            setResult(resultCode);
            finish();
            return;
        }
        switch (requestCode) {
            // Gallery: the path comes from FilePathUtil. Cropping types go to the cropper, while
            // others are decoded and compressed here.
            case 1:
                String pickedPath = getPickedImagePath(data);
                if (cropType == 1 || cropType == 2) {
                    startCrop(getPickedImagePath(data));
                } else
                    loadAndCrop(pickedPath);
                break;
            case 2:
                // Camera: resolveImagePath falls back to tempPath when the intent carries no URI.
                String cameraPath = getCameraImagePath(data);
                if (cropType == 1 || cropType == 2) {
                    startCrop(cameraPath);
                } else
                    loadAndCrop(cameraPath);
                break;
            case 3:
                // Crop result: expected to carry "file_path".
                handlePickResult(data);
                break;
            default:
                break;
        }
    }

    /**
     * loadAndCrop image使用glide框架加载出bitmap后执行裁剪操作
     *
     * @param path 加载图片的路径
     */
    private void loadAndCrop(String path) {
        // Shows the loading state and hides the chooser panel while Glide decodes; success goes to
        // cropBitmap, failure to handlePickResult(null).
        showLoading();
        llUploadAvatarContent.setVisibility(View.GONE);
        Glide.with(mContext)
                .load(path)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        cropBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        handlePickResult(null);
                    }
                });
    }

    /**
     * 获取从相机handleActivityResult中返回的路径
     *
     * @param data data
     * @return path
     */
    private String getCameraImagePath(Intent data) {
        String path;
        // Any exception shows a toast, finishes and yields "".
        try {
            path = resolveImagePath(data);
        } catch (Exception ex) {
            ToastUtil.show("获取图片出错");
            finish();
            return "";
        }
        return path;
    }

    /**
     * 获取从相册handleActivityResult中返回的路径
     *
     * @param data data
     * @return path
     */
    private String getPickedImagePath(Intent data) {
        String path;
        try {
            // A null intent also throws here and takes the catch branch.
            path = FilePathUtil.getPath(mContext, data.getData());
        } catch (Exception ex) {
            ToastUtil.show("获取图片出错");
            finish();
            return "";
        }
        return path;
    }

    /**
     * Uses four cases: no URI returns tempPath, and a null query cursor returns the URI's path. A
     * media-documents image URI is decoded and the text after its last ':' is used as an _id
     * lookup in external images, e.g. "...document/image:42" gives "42". Any other URI reads the
     * DATA column of the first row. The resolved path is also stored in tempPath.
     */
    private String resolveImagePath(Intent data) {
        Uri pickedImageUri;
        if (data == null || data.getData() == null) {
            // data为空时返回拍照时指定的输出路径
            return tempPath;
        }
        pickedImageUri = data.getData();
        ContentResolver cr = getContentResolver();
        Cursor cursor;
        cursor = cr.query(pickedImageUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (null == cursor) {
            return pickedImageUri.getPath();
        }
        if (pickedImageUri.toString().contains("content://com.android.providers.media.documents/document/image")) {
            String wholeID = Uri.decode(pickedImageUri.toString());
            String anotherid = wholeID.substring(wholeID.lastIndexOf(":") + 1);
            Cursor tmpCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, " _id = ?", new String[]{anotherid}, null);
            // If this lookup cursor is null, tempPath keeps its earlier value and that is
            // returned.
            if (tmpCursor != null) {
                tmpCursor.moveToFirst();
                tempPath = tmpCursor.getString(tmpCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                if (!tmpCursor.isClosed()) tmpCursor.close();
            }
            // The first cursor is only needed to decide the route here, so it is closed without
            // being read.
            if (!cursor.isClosed()) cursor.close();
        } else {
            cursor.moveToFirst();
            tempPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            if (!cursor.isClosed()) cursor.close();
        }
        return tempPath;
    }


    /**
     * 使用点击事件
     *
     * @param view view
     */

    @OnClick({R.id.btnPhotoCamera, R.id.btnPhotoGallery, R.id.btnPhotoCancel})
    public void onClick(View view) {
        // Camera and gallery results come back through onActivityResult; cancel just closes.
        switch (view.getId()) {
            case R.id.btnPhotoCamera:
                openCamera();
                break;
            case R.id.btnPhotoGallery:
                openGallery();
                break;
            case R.id.btnPhotoCancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        // Stops the compression job so its result cannot reach handlePickResult after destroy.
        cancelUpload();
        presenter.detachView();
    }

    /**
     * 打开相机获取头像
     */
    private void openCamera() {
        try {
            // 原始图片path
            tempPath = createTempImagePath();
            if (TextUtils.isEmpty(tempPath)) {
                ToastUtil.show("存储空间不足，无法保存此次多媒体消息");
                finish();
                return;
            }
            File tempFile = new File(tempPath);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 验证可用
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                if (Build.VERSION.SDK_INT < 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                    startActivityForResult(intent, 2);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
                    Uri uri = mContext.getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, 2);
                }
            } else {
                // With no camera app, the activity stays open so the gallery can still be chosen.
                ToastUtil.show("调用相机失败");
            }
        } catch (ActivityNotFoundException ex) {
            // Closes without a toast.
            finish();
        } catch (Exception ex) {
            ToastUtil.show("调用相机失败");
            finish();
        }
    }

    private void openGallery() {
        boolean isHasKitKit = Build.VERSION.SDK_INT >= 19;
        Intent intent;
        if (isHasKitKit) {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (!ActivityStackUtil.isIntentAvailable(mContext, intent)) {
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
        startActivityForResult(intent, 1);
    }

    /**
     * 截取头像
     */
    private void startCrop(String path) {
        // Hides the chooser panel; CropAvatarActivity returns its result under request code 3,
        // carrying the same cropType.
        llUploadAvatarContent.setVisibility(View.GONE);
        CropAvatarActivity.startCrop(mContext, 3, path, cropType);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // source and cropType survive recreation under the same keys as the intent extras, and
        // the camera's output path with them.
        super.onSaveInstanceState(outState);
        outState.putString("from", source);
        outState.putInt("crop_type", cropType);
        // May be null if the camera was never opened.
        outState.putString("temp_path", tempPath);
    }
}
