/*
 * Shows a class-joining notice built from an OrderDetail JSON string passed in the result extra.
 * init parses it with Gson, fills the title, QR code image and weixin text, and closes the screen
 * when there is no order or no classes. Taps on close or save-picture go to onClick. Saving
 * downloads the QR image again with Glide as a bitmap, writes it under the directory from
 * FileUtil.getSdkRootDir and broadcasts a media scan. A long press on the weixin text copies it to
 * the clipboard. Every handler reads mOrderDetail, which only init sets.
 */
package com.cyvitec.tiku.base.ui.activity.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.GsonBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.util.ClipboardUtil;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.core.util.FileUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.media.BitmapUtil;
import com.cyvitec.tiku.lib.newentity.OrderDetail;

import java.io.File;

/**
 * 描述:入班提醒
 */

@Route(path = "/comn/divisionnotice")
public class DivisionNoticeActivity extends BaseCommonActivity<CommonePresenter> {
    @BindView(R2.id.tv_class_info)
    TextView tv_class_info;
    @BindView(R2.id.tv_class_label)
    TextView tv_class_label;
    @BindView(R2.id.iv_class_qrcode)
    ImageView iv_class_qrcode;
    @BindView(R2.id.tvWeixin)
    TextView tvWeixin;
    /**
     * Parsed from result in init. It stays null when result is empty, and init then finishes
     * before any view is filled.
     */
    private OrderDetail mOrderDetail;
    /**
     * required = true only makes the injector log when the extra is missing. It does not stop the
     * screen from opening.
     */
    @Autowired(name = "result", required = true)
    public String result;

    @Override
    protected int initContentView() {
        return R.layout.comn_activity_division_notice;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void init() {
        if (!TextUtils.isEmpty(result)) {
            // Malformed JSON makes Gson throw here rather than return null.
            mOrderDetail = new GsonBuilder().create().fromJson(result, OrderDetail.class);
        }
        // Every later step reads mOrderDetail.classes, so without it the screen closes before the
        // title or any view is set.
        if (mOrderDetail == null || mOrderDetail.classes == null) {
            finish();
            return;
        }
        setTvTitleBackHide();
        setCenterText("添加班主任");
        // Falls back to a fixed prompt when the class title is empty.
        tv_class_info.setText(TextUtils.isEmpty(mOrderDetail.classes.title) ? "请尽快添加的您的【班主任】微信" : mOrderDetail.classes.title);
        // Loads from the qrcode URL with book_cover_default as the placeholder. savePic does not
        // reuse this image; it downloads the URL again.
        GlideUtils.loadImageView(this, mOrderDetail.classes.qrcode, iv_class_qrcode, R.drawable.book_cover_default);
        tvWeixin.setText(mOrderDetail.classes.weixin);
    }

    @OnClick({R2.id.iv_close, R2.id.tv_save_pic})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Only tv_save_pic and iv_close are bound to this handler, so any other id here is the
        // close button.
        if (view.getId() == R.id.tv_save_pic) {
            savePic();
        } else {
            finish();
        }
    }

    @OnLongClick(R2.id.tvWeixin)
    public boolean onLongClick() {
        ClipboardUtil.clipboardCopyText(mContext, mOrderDetail.classes.weixin);
        showToastMsg("复制成功");
        // Returning true consumes the long press, so no click is also delivered for it.
        return true;
    }

    private void savePic() {
        // Checks the order again and also needs a non-empty qrcode URL. Without one, a toast is
        // shown and the screen closes instead of staying open with nothing to save.
        if (mOrderDetail == null || mOrderDetail.classes == null || TextUtils.isEmpty(mOrderDetail.classes.qrcode)) {
            showToastMsg("图片地址不存在");
            finish();
            return;
        }
        showLoadingDialog();
        // Glide delivers these callbacks on the main thread, so both may touch views and dismiss
        // the dialog shown above.
        Glide.with(mContext)
                .asBitmap()
                .load(mOrderDetail.classes.qrcode)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        hideLoadingDialog();
                        // Shows the newly loaded bitmap before writing the same bitmap to storage.
                        iv_class_qrcode.setImageBitmap(resource);
                        saveImageToGallery(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable drawable) {
                        hideLoadingDialog();
                        showToastMsg("微信二维不存在");
                    }
                });
    }

    /**
     * 保存图片到相册
     *
     * @param bitmap
     */
    private void saveImageToGallery(Bitmap bitmap) {
        String dir = FileUtil.getSdkRootDir(mContext);
        File appDir = new File(dir);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The name comes from the weixin id, e.g. weixin "abc" gives hwl_abc.jpg, or from the
        // current millisecond time when the id is empty. Saving the same class twice therefore
        // writes to the same file.
        String fileName = "/hwl_" + (TextUtils.isEmpty(mOrderDetail.classes.weixin) ? System.currentTimeMillis() : mOrderDetail.classes.weixin) + ".jpg";
        File file = new File(appDir, fileName);
        String path = file.getAbsolutePath();
        BitmapUtil.saveFile(bitmap, path);
        // Asks the media scanner to index the new file so that it shows up among the device's
        // images.
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        scannerIntent.setData(contentUri);
        sendBroadcast(scannerIntent);
        showToastMsg("保存成功，图片路径" + path);
    }

    /**
     * Nothing is read from saved state; all input arrives through the result extra.
     */
    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public String getFuncName() {
        return "分班提示";
    }
}
