/*
 * A centered update-prompt dialog with a title, a message, one action button, an optional icon
 * above the title and a close icon that can be hidden. Each setter stores its value in a field and
 * also writes it to the view when that view already exists. onCreate finds the views and reapplies
 * the stored values, so the setters may be called before or after show(). The button's action
 * comes from the caller; the close icon only dismisses.
 */
package com.cyvitec.tiku.core.dialog;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

/**
 * <p>Desc: app更新时弹出，强制/非强制 </p>
 */
public class UpdateApkDialog extends BaseDialog {
    private Context context;
    private ImageView ivClosePage;
    private TextView tvDialogTitle;

    private TextView tvDialogContent;
    private Button btnOneButton;
    private String title;
    private String content;

    private String btnOneTxt;
    private View.OnClickListener btnOneListener;
    /**
     * Message gravity; onCreate always ends by overwriting it with Gravity.LEFT.
     */
    private int contentGravity;
    /**
     * Kept so onCreate can apply a visibility chosen before the views exist; by default the close
     * icon is shown.
     */
    private boolean isShowClose = true;
    /**
     * Drawable resource id drawn above the title; 0 means no icon.
     */
    private int titleTopResDrawable;

    public UpdateApkDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Requires an Activity context; any other Context type makes this cast throw.
        setOwnerActivity((Activity) context);
    }

    public void setDialogContent(String msg) {
        this.content = msg;
        // A null or empty message is replaced by a fixed fallback text, so after this call the
        // stored content is never empty.
        if (TextUtils.isEmpty(msg)) {
            this.content = "提示";
        }
        if (null != this.tvDialogContent) {
            this.tvDialogContent.setText(this.content);
        }
    }

    public void setDialogContentGravity(int gravity) {
        this.contentGravity = gravity;
        if (null != this.tvDialogContent) {
            this.tvDialogContent.setGravity(this.contentGravity);
        }
    }


    public void setTitle(String title) {
        this.title = title;
        // Same rule as the message: a null or empty title is replaced by a fixed default title.
        if (TextUtils.isEmpty(title)) {
            this.title = "星辰课堂更新啦！";
        }
        if (null != this.tvDialogTitle) {
            this.tvDialogTitle.setText(this.title);
        }
    }

    public void setBtnOneTxt(String tip) {
        this.btnOneTxt = tip;
        if (null != this.btnOneButton) {
            this.btnOneButton.setText(btnOneTxt);
        }
    }

    public void setTitleTopResDrawable(int titleTopResDrawable) {
        this.titleTopResDrawable = titleTopResDrawable;
        // Id 0 is skipped, so the title keeps whatever top drawable it already had. Before
        // onCreate the drawable is loaded but not shown; onCreate calls this method again once
        // tvDialogTitle exists.
        if (titleTopResDrawable != 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), this.titleTopResDrawable);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            if (null != this.tvDialogTitle) {
                tvDialogTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        }
    }

    public void addBtnOneListener(View.OnClickListener btnOneListener) {
        this.btnOneListener = btnOneListener;
        if (null != this.btnOneButton) {
            this.btnOneButton.setOnClickListener(btnOneListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_update_apk);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = DeviceUtil.getDialogW(context);
        dialogWindow.setAttributes(lp);
        ivClosePage = findViewById(R.id.ivClosePage);
        ivClosePage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
        // Runs after ivClosePage is found, so a visibility stored before creation reaches the
        // view.
        setShowClose(isShowClose);
        tvDialogTitle = findViewById(R.id.tvDialogTitle);
        // Only non-empty values replace the layout's own text; a title that was never set leaves
        // the layout default in place.
        if (!TextUtils.isEmpty(this.title)) {
            tvDialogTitle.setText(this.title);
        }
        tvDialogContent = findViewById(R.id.tvDialogContent);
        if (!TextUtils.isEmpty(this.content)) {
            tvDialogContent.setText(this.content);
        }
        btnOneButton = findViewById(R.id.btnOneButton);
        if (null != this.btnOneListener) {
            btnOneButton.setOnClickListener(this.btnOneListener);
        }
        if (!TextUtils.isEmpty(btnOneTxt)) {
            btnOneButton.setText(this.btnOneTxt);
        }
        // Reapplies the icon chosen before creation now that tvDialogTitle exists; with 0 nothing
        // changes.
        setTitleTopResDrawable(titleTopResDrawable);

        // Forces left alignment on every creation, replacing any gravity passed to
        // setDialogContentGravity before show().
        setDialogContentGravity(Gravity.LEFT);

    }

    public void setShowClose(boolean showClose) {
        isShowClose = showClose;
        if (null != ivClosePage) {
            // Hiding uses INVISIBLE rather than GONE, so the icon still takes up its space in the
            // layout.
            this.ivClosePage.setVisibility(isShowClose?View.VISIBLE : View.INVISIBLE);
        }
    }
}
