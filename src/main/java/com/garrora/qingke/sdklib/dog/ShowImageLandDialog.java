/*
 * Shows one image, fetched as a bitmap through GlideUtils, in a full-screen dialog that closes on
 * a tap on the image or the background. setImageUrl must be called before the first show(),
 * because onCreate reads imageStr and starts loadImage. The image frame stays invisible until the
 * bitmap arrives and has been sized to the target height computed in initView.
 */
package com.garrora.qingke.sdklib.dog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.BarUtils;
import com.garrora.qingke.sdklib.som.util.DialogNavBarUtil;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;

public class ShowImageLandDialog extends BaseDialog{
    public String imageStr;
    View showParent,rootView;
    ImageView ivShow;
    /**
     * Default sizes in pixels; initView overwrites both from the screen size.
     */
    float with=452.0f;
    float height=260.0f;

    public ShowImageLandDialog(Context context, int themeResId) {
        super(context, themeResId);

        setCancelable(true);

        setCanceledOnTouchOutside(true);

    }

    public ShowImageLandDialog(Context context) {
        this(context,R.style.dialog_half_transparent_style);
    }

    private void initView() {
        rootView=findViewById(R.id.rl_color_bg);
        ivShow=findViewById(R.id.ivShow);
        showParent=findViewById(R.id.fl_parent);
        showParent.setVisibility(View.INVISIBLE);

        // A screen 1000 px tall gives a target height of 640 px.
        height=ScreenUtil.getScreenHeight(getContext())*0.64f;
        with= ScreenUtil.getScreenWidth(getContext())*0.64767617f;

    }

    public void setImageUrl(String imageStr) {
        this.imageStr = imageStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        setContentView(R.layout.qkdog_dialog_show_image_land);
        initView();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        BarUtils.setStatusBarVisibility(window, false);
        loadImage(imageStr);
        ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
    }

    public void loadImage(String imageStr){
        // Hidden again on each load, so an earlier image is not shown while the next one loads.
        showParent.setVisibility(View.INVISIBLE);
        GlideUtils.loadFileAsBitmap(getContext(), imageStr, new GlideUtils.DefaultGlideCallBackListener<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap drawable) {
                // checkAllow comes from BaseDialog; when it rejects the context the bitmap is
                // dropped and the frame stays hidden.
                if (!checkAllow(getContext())) {
                    return;
                }
                if (drawable != null) {
                    FrameLayout.LayoutParams layoutParams_b = (FrameLayout.LayoutParams) ivShow.getLayoutParams();
                    // 按照高度拉取比例，宽度通过比例计算
                    float h_b = height / drawable.getHeight() < 1 ? 1 : height / drawable.getHeight();
                    // Both branches end at the target height: with height 640, a 320 px tall, 480
                    // px wide bitmap gets scale 2, so h_b = 640 and w_b = 640 * 480 / 320 = 960;
                    // an 800 px tall one gets scale 1 and is capped at 640, its width kept in
                    // proportion.
                    h_b = drawable.getHeight()>height?height:drawable.getHeight()*h_b;
                    float w_b = h_b * drawable.getWidth() / drawable.getHeight();
                    layoutParams_b.height = (int) h_b;
                    layoutParams_b.width = (int) w_b;
                    ivShow.setLayoutParams(layoutParams_b);
                    ivShow.setImageBitmap(drawable);
                    showParent.setVisibility(View.VISIBLE);
                }else {
                    closePage();
                }
            }
        });


    }

    @Override
    public void show() {
        // The two DialogNavBarUtil calls bracket super.show(): the first acts on the window before
        // it appears, the second right after.
        DialogNavBarUtil.focusNotAle(getWindow());
        super.show();
        DialogNavBarUtil.clearFocusNotAle(getWindow());
    }

    private void closePage() {
        dismiss();
    }

}
