/*
 * Makes the dialog window transparent, untitled and full screen with the navigation bar hidden,
 * and stops touches outside it from cancelling it.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.rn.R;

public abstract class BaseFullScreenDialog extends BaseAiDialog {
    public BaseFullScreenDialog(Context context) {
        super(context, R.style.dialog_half_transparent_style);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initContentViewBefore() {
        // Runs from the BaseAiDialog constructor before setContentView, the only point at which
        // requestWindowFeature is allowed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DeviceUtil.hideNavigationBarAndFull(window);
    }
}
