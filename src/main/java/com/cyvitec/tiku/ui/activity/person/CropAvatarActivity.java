/*
 * Shows an image from a file path in a crop view and, when the user confirms, saves the cropped
 * area as a compressed JPEG and returns its path. The caller passes the path and a crop type;
 * initUiAndData checks both, scales and rotates the image, and hands it to ClipImageLayout.
 * Confirming clips the bitmap on the main thread and compresses it on an IO thread. The path then
 * comes back on the main thread and is returned as the file_path extra with RESULT_OK. The
 * subscription is stored so that onDestroy can cancel it.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.clip.ClipImageLayout;
import com.cyvitec.tiku.lib.util.storage.StorageType;
import com.cyvitec.tiku.lib.util.storage.StorageUtil2;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.util.BitmapUtil;
import com.cyvitec.tiku.util.DensityUtil;
import com.cyvitec.tiku.util.StatusBarUtil;

import net.bither.util.NativeUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CropAvatarActivity extends BaseTitleLoadActivity {

    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.clipImageLayout)
    ClipImageLayout clipImageLayout;

    private String avatarPath;
    /**
     * 0 means no type was given, and initUiAndData closes the page in that case.
     */
    private int cropType;
    /**
     * Kept only so that onDestroy can cancel a compression that has not finished.
     */
    Subscription loadSubscription;

    /**
     * The context must be an Activity because of the cast; the caller reads the saved file from
     * the file_path extra of the result.
     */
    public static void startCrop(Context context, int requestCode, String avatarPath,int cropType) {
        Intent intent = new Intent(context, CropAvatarActivity.class);
        intent.putExtra("path", avatarPath);
        intent.putExtra("crop_type", cropType);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_crop_avatar;
    }

    @Override
    public void initInjector() {

    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {

        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.blue_31c27c));
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));

        tvTitleTitle.setText("移动和缩放");
        tvTitleRight.setTextColor(Color.WHITE);
        tvTitleRight.setText("选取");

        Intent intent = getIntent();
        if (intent != null) {
            avatarPath = intent.getStringExtra("path");
            cropType = intent.getIntExtra("crop_type",0);
        }
        // The saved bundle is used only when the intent gave an empty path or a type of 0, as
        // happens when the page is recreated.
        if (TextUtils.isEmpty(avatarPath) && savedInstanceState != null) {
            avatarPath = savedInstanceState.getString("path");
        }
        if (cropType == 0 && savedInstanceState != null) {
            cropType = savedInstanceState.getInt("crop_type");
        }

        // 读取到目标图片
        if (TextUtils.isEmpty(avatarPath) || cropType == 0) {
            // Without both values there is nothing to crop, so the page closes without setting a
            // result and the caller sees RESULT_CANCELED.
            showToastMsg("获取图片出错或者是否授权读取SD卡");
            finish();
            return;
        }
        clipImageLayout.setCropType(cropType);
        // The screen's width and height are the bounds the image is decoded down to.
        int[] screenSize = DensityUtil.getScreenSize(mContext);
        Bitmap bitmap = BitmapUtil.decodeScaledBitmap(avatarPath, screenSize[0], screenSize[1]);   //图片压缩一下 显示到目标View 上
        bitmap = BitmapUtil.correctRotation(bitmap, avatarPath);  //纠正旋转角度
        clipImageLayout.setBitmap(bitmap);
    }

    @OnClick({R.id.tvTitleBack, R.id.tvTitleRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleBack:
                finish();
                break;
            case R.id.tvTitleRight:
                // The loading indicator is hidden in both subscriber callbacks, but a null clip
                // finishes the page instead of reaching them.
                showLoading();
                Bitmap bitmap = clipImageLayout.clip();
                cropAndSave(bitmap);
                break;
        }
    }

    private void cropAndSave(final Bitmap bitmap) {
        // A failed clip closes the page without returning a result.
        if (bitmap == null) {
            finish();
            return;
        }
        loadSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            //裁剪保存
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The file name is fixed rather than chosen per crop, and the path is computed on
                // the IO thread together with the compression.
                String path = StorageUtil2.getFilePath("cropAvatar.jpeg", StorageType.TYPE_TEMP);
                NativeUtil.compressBitmap(bitmap, 80, path, true);
                // Delivery is skipped once the page has cancelled the subscription; only one value
                // is ever sent, and the page finishes on it.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(path);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String path) {
                hideLoading();
                Intent intent = new Intent();
                intent.putExtra("file_path", path);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, new Action1<Throwable>() {
            // On an error the indicator is hidden and the page stays open, so the user can confirm
            // again.
            @Override
            public void call(Throwable throwable) {
                hideLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a late result from calling setResult and finish on a page that is
        // already destroyed.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written so that a recreated page can fall back to these values in initUiAndData.
        outState.putString("path", avatarPath);
        outState.putInt("crop_type",cropType);
    }
}
