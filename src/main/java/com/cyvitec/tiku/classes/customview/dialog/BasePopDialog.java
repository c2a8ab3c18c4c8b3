package com.cyvitec.tiku.classes.customview.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Full-width popup whose content is inflated from getViewResId() and bound in initData(). While it
 * shows, setBgAlpha can dim the window behind it; dismissing restores full opacity.
 */
public abstract class BasePopDialog extends PopupWindow {

    private final Context mContext;

    public BasePopDialog(Context context) {
        super(context);
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(getViewResId(), null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background together with focusable lets an outside touch dismiss the
        // popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBgAlpha(1f);
            }
        });
        initData(contentView);
    }

    /** Layout inflated as the popup's content. */
    protected abstract int getViewResId();

    /** Looks up and binds the views of the inflated content. */
    protected abstract void initData(View contentView);

    /** Sets the alpha of the host activity's window; 1 is fully opaque. */
    protected void setBgAlpha(float alpha) {
        if (!(mContext instanceof Activity)) return;
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
}
