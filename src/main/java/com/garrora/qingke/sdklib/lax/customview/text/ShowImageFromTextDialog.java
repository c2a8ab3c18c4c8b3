/*
 * Full-screen dialog that shows one image taken from text content, loads it with Glide, and closes
 * when the image or the area outside it is tapped. The URL given to setImageUrl is loaded in
 * onCreate, once the ImageView exists. Afterwards, loadImage can be called directly to swap the
 * image. show and dismiss act only when the dialog was built from an Activity, because that
 * Activity becomes the owner they check.
 */
package com.garrora.qingke.sdklib.lax.customview.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garrora.qingke.sdklib.lax.QUtils;
import com.garrora.qingke.sdklib.lax.R;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

public class ShowImageFromTextDialog extends Dialog {


    private ImageView ivShow;

    public ShowImageFromTextDialog(Context context) {
        super(context, R.style.dialog_half_transparent_style);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        if (context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        }
    }


    private String imageStr;

    /**
     * Only stores the URL. It is loaded in onCreate, so calling this after the dialog has been
     * created changes nothing on screen until loadImage is called.
     */
    public void setImageUrl(String imageStr) {
        this.imageStr = imageStr;
    }

    public void loadImage(String url) {
        // Does nothing for an empty URL, or before onCreate has found the ImageView.
        if (TextUtils.isEmpty(url) || ivShow == null) return;
        Point point = QUtils.getScreenSize(getContext());

        // The decoded size is limited to the screen minus the 60f value from DeviceUtil.dip2px in
        // each dimension. If that value is 180 on a 1080×1920 screen, the request is overridden to
        // 900×1740.
        int size = DeviceUtil.dip2px(getContext(), 60f);
        RequestOptions options = new RequestOptions().override(point.x - size, point.y - size);
        Glide.with(getContext()).load(url).apply(options)
                .into(ivShow);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qklax_dialog_show_image_from_text_layout);
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen and the
        // content is centred.
        window.setLayout(-1, -1);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attrs);

        ivShow = findViewById(R.id.ivShow);
        // Tapping the image itself closes the dialog, in addition to a tap outside it.
        ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        loadImage(imageStr);
    }


    @Override
    public void show() {
        // Shows only when the dialog is not already visible and the owner activity exists and is
        // not finishing. This keeps super.show() from being called against a finishing Activity's
        // window.
        if (!isShowing()) {
            final Activity activity = getOwnerActivity();
            if (activity != null && !activity.isFinishing()) {
                super.show();
            }
        }
    }

    @Override
    public void dismiss() {
        // Mirrors show: with no owner activity, this call is ignored.
        if (getOwnerActivity() != null) {
            super.dismiss();
        }
    }

}
