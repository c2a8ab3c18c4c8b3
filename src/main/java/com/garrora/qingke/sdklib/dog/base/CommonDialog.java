/*
 * Confirm/cancel dialog with a title, content text, two buttons and an optional close icon. Each
 * setter stores its value in a field and also applies it to the view if that view exists. Views
 * are looked up only in onCreate, which runs on the first show(), so setters called earlier just
 * store their value and onCreate applies it then. Empty text hides the matching view, and 0 for a
 * color or drawable means unset and leaves the layout's value in place. Neither button dismisses
 * the dialog through code here; the close icon does.
 */
package com.garrora.qingke.sdklib.dog.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.dog.DialogUtil;
import com.garrora.qingke.sdklib.dog.R;
import com.garrora.qingke.sdklib.dog.ViewUtil;

public class CommonDialog extends BaseDialog {

    private View viewBg;
    private TextView tvTitle;
    private TextView tvContent;
    private Button btnCancel;
    private Button btnConfirm;
    private ImageView ivClose;


    /**
     * Pending values are kept so onCreate can apply what was set before the views existed.
     */
    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    private int confirmBg;
    private int cancelBg;
    private int confirmColor;
    private int cancelColor;
    private boolean isShowCloseBtn;
    private int closeRes;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public CommonDialog(Context context) {
        super(context, R.style.dialog_half_transparent_style);
        if (context instanceof  Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    /**
     * This overloads Dialog.setTitle(CharSequence). A String argument resolves here, so the text
     * goes to the layout's title view, and null or empty text hides that view.
     */
    public void setTitle(String title) {
        this.title = title;
        setViewText(this.title, tvTitle);
    }

    public void setContent(String content) {
        this.content = content;
        setViewText(this.content, tvContent);
    }

    public void setCancelText(String text) {
        this.cancelText = text;
        setViewText(this.cancelText, btnCancel);
    }

    public void setConfirmText(String text) {
        this.confirmText = text;
        setViewText(this.confirmText, btnConfirm);
    }

    /**
     * 设置确定按钮字体颜色
     * @param color
     */
    public void setConfirmTextColor(@ColorInt int color) {
        this.confirmColor = color;
        setTextColor(this.confirmColor, btnConfirm);
    }

    /**
     * 设置取消按钮字体颜色
     * @param color
     */
    public void setCancelTextColor(@ColorInt int color) {
        this.cancelColor = color;
        setTextColor(this.cancelColor, btnCancel);
    }


    /**
     * 设置确定按钮背景
     * @param resID
     */
    public void setConfirmBackground(@DrawableRes int resID) {
        this.confirmBg = resID;
        setViewBackground(confirmBg, btnConfirm);
    }

    /**
     * 设置取消按钮背景
     * @param resID
     */
    public void setCancelBackground(@DrawableRes int resID) {
        this.cancelBg = resID;
        setViewBackground(cancelBg, btnCancel);
    }

    /**
     * Color 0 is taken as not set, so fully transparent black cannot be applied here; null views
     * are skipped, which makes calls before onCreate harmless.
     */
    public void setTextColor(@ColorInt int color, TextView view) {
        if (color == 0 || view == null) {
            return;
        }
        view.setTextColor(color);
    }


    /**
     * Android resource ids are never 0, so 0 marks no background; null views are skipped for the
     * same reason as in setTextColor.
     */
    public void setViewBackground(@DrawableRes int resID, View view) {
        if (resID == 0 || view == null) {
            return;
        }
        view.setBackgroundResource(resID);
    }

    /**
     * Stored and applied in onCreate when called before the first show().
     */
    public void setCloseRes(@DrawableRes int resID) {
        this.closeRes = resID;
        if (ivClose != null) {
            ivClose.setImageResource(resID);
        }
    }


    /**
     * Replaces the confirm handler; before onCreate it is only stored, and onCreate attaches it.
     */
    public void addOkBtnListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(confirmListener);
        }
    }

    public void addCancelBtnListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        if (btnCancel != null) {
            btnCancel.setOnClickListener(cancelListener);
        }
    }


    /**
     * Unlike the text setters, this can make the close icon visible again as well as hide it.
     */
    public void setCloseBtnIsShow(boolean isShow) {
        this.isShowCloseBtn = isShow;
        setViewIsShow(this.isShowCloseBtn, ivClose);
    }

    /**
     * Null or empty text hides the view instead of setting it; non-empty text is set without
     * touching visibility.
     */
    private void setViewText(String text, TextView view) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            ViewUtil.goneView(view);
        } else {
            view.setText(text);
        }
    }

    private void setViewIsShow(boolean isShow, View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(isShow?View.VISIBLE: View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "dialog onCreate");
        // Content is inflated here rather than in the constructor, so every findViewById below
        // must stay after this call.
        setContentView(R.layout.qkdog_qk_common_dialog_layout);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Width comes from DialogUtil.getDialogW for this context, and the window is centered; the
        // changed attributes take effect only once written back with setAttributes.
        wl.width = DialogUtil.getDialogW(getContext());
        window.setAttributes(wl);

        viewBg = findViewById(R.id.viewDialogBg);
        tvTitle = findViewById(R.id.tvDialogTitle);
        tvContent = findViewById(R.id.tvDialogContent);
        btnCancel = findViewById(R.id.btnDialogCancel);
        btnConfirm = findViewById(R.id.btnDialogConfirm);
        ivClose = findViewById(R.id.ivCloseDialog);

        // Replays every value stored by setters called before the first show(); the close icon
        // stays hidden unless setCloseBtnIsShow(true) was called.
        setViewText(title, tvTitle);
        setViewText(content, tvContent);
        setViewText(cancelText, btnCancel);
        setViewText(confirmText, btnConfirm);
        setViewIsShow(isShowCloseBtn, ivClose);
        setTextColor(confirmColor, btnConfirm);
        setTextColor(cancelColor, btnCancel);
        setViewBackground(confirmBg, btnConfirm);
        setViewBackground(cancelBg, btnCancel);
        // A closeRes of 0 keeps the layout's close image.
        if (closeRes != 0) {
            ivClose.setImageResource(closeRes);
        }

        // Listeners set before onCreate are attached here; listeners set later are attached
        // directly by addOkBtnListener and addCancelBtnListener.
        if (confirmListener != null) {
            btnConfirm.setOnClickListener(confirmListener);
        }

        if (cancelListener!= null) {
            btnCancel.setOnClickListener(cancelListener);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The close icon only dismisses the dialog; cancelListener is reattached to the
                // cancel button, not invoked.
                dismiss();
                if (cancelListener != null) {
                    btnCancel.setOnClickListener(cancelListener);
                }
            }
        });

    }
}
