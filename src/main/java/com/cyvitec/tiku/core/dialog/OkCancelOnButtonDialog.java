/*
 * A centered confirm dialog with a title, content text, and either an OK/Cancel button row or a
 * single button. Each setter stores its value in a field and applies it to the view only if the
 * view already exists. onCreate finds the views and applies whatever was stored, so setters work
 * before or after show. Empty titles fall back to "提示", and empty button labels fall back to "确定"
 * or "取消". setIsShowTwoBtn picks between llDialogButton and btnOneButton.
 */
package com.cyvitec.tiku.core.dialog;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

/**
 * 自定义dialog
 */
public class OkCancelOnButtonDialog extends BaseDialog {

    private Context context;
    private int resourceId;
    private TextView tvDialogTitle;
    private TextView tvDialogContent;
    private boolean isShowTwoBtn;
    private Button btnDialogOK;;
    private Button btnDialogCancel;
    private String title;
    private String content;
    private int contentGravity;
    private LinearLayout llDialogButton;
    private Button btnOneButton;
    private View.OnClickListener btnOneListener;


    private View.OnClickListener cancelBtnListener;
    private String cacnelTitle;

    private View.OnClickListener okBtnListener;
    private String okTitle;

    /**
     * Through the two-argument constructor, no layout is set yet. The default layout is inflated
     * in onCreate.
     */
    public OkCancelOnButtonDialog(Context context) {
        this(context, R.style.dialog_half_transparent_style);
        this.resourceId = R.layout.ok_cancel_one_button_dialog_layout;
    }

    /**
     * A resourceId of -1 means no layout is set now. Any other layout is set here and set again in
     * onCreate. The owner activity is set only when context is an Activity.
     */
    public OkCancelOnButtonDialog(Context context, int resourceId, int themeResId) {
        super(context, themeResId);
        if (context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        }
        this.context = context;
        if (-1 != resourceId) {
            this.setContentView(resourceId);
            this.resourceId = resourceId;
        }
    }

    /**
     * resourceId is assigned after the delegated call, which passed -1, so onCreate inflates the
     * default layout.
     */
    public OkCancelOnButtonDialog(Context context, int themeResId) {
        this(context, -1, themeResId);
        this.resourceId = R.layout.ok_cancel_one_button_dialog_layout;
    }

    public void setDialogTitle(String title) {
        this.title = TextUtils.isEmpty(title) ? "提示" : title;
        if (tvDialogTitle != null) {
            tvDialogTitle.setText(this.title);
        }
    }

    public void setDialogContent(String content) {
        this.content = TextUtils.isEmpty(content) ? "提示" : content;
        if (tvDialogContent != null) {
            tvDialogContent.setText(this.content);
        }
    }

    /**
     * A gravity of 0 counts as unset and leaves the layout's own gravity.
     */
    public void setContentGrivaty(int gravty) {
        this.contentGravity = gravty;
        if (tvDialogContent != null && contentGravity != 0) {
            tvDialogContent.setGravity(contentGravity);
        }
    }

    /**
     * The listener and title are kept in fields so that onCreate can apply them when the button
     * does not exist yet.
     */
    public void addOkBtnListener(String okTitle, View.OnClickListener listener) {
        this.okBtnListener = listener;
        this.okTitle = TextUtils.isEmpty(okTitle) ? "确定" : okTitle;
        if (btnDialogOK != null) {
            btnDialogOK.setOnClickListener(listener);
            btnDialogOK.setText(this.okTitle);
        }
    }

    /**
     * A null or empty label becomes "取消". The label is stored in cacnelTitle for onCreate.
     */
    public void addCancelBtnListener(String cancelTile, View.OnClickListener listener) {
        this.cancelBtnListener = listener;
        this.cacnelTitle = TextUtils.isEmpty(cancelTile) ? "取消" : cancelTile;
        if (btnDialogCancel != null) {
            btnDialogCancel.setOnClickListener(listener);
            btnDialogCancel.setText(cacnelTitle);
        }
    }
    /**
     * Shares okTitle with addOkBtnListener, so the OK button shows whichever title was set last.
     * onCreate gives the single button its listener and this text.
     */
    public void addBtnOneListener(String okTitle, View.OnClickListener listener) {
        this.btnOneListener = listener;
        this.okTitle = TextUtils.isEmpty(okTitle) ? "确定" : okTitle;
        if (btnOneButton != null) {
            btnOneButton.setOnClickListener(listener);
            btnOneButton.setText(this.okTitle);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.resourceId);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.CENTER);
        // DeviceUtil.getDialogW decides the width, and gravity centers the dialog.
        lp.width = DeviceUtil.getDialogW(context);
        win.setAttributes(lp);
        btnDialogOK = findViewById(R.id.btnDialogOK);

        // okTitle stays null until addOkBtnListener or addBtnOneListener runs, and until then the
        // button keeps its layout text.
        if (!TextUtils.isEmpty(okTitle)) {
            btnDialogOK.setText(okTitle);
        }
        if (okBtnListener != null) {
            btnDialogOK.setOnClickListener(okBtnListener);
        }
        btnDialogCancel = findViewById(R.id.btnDialogCancel);

        if (!TextUtils.isEmpty(cacnelTitle)) {
            btnDialogCancel.setText(cacnelTitle);
        }

        if (cancelBtnListener != null) {
            btnDialogCancel.setOnClickListener(cancelBtnListener);
        }

        tvDialogTitle  = findViewById(R.id.tvDialogTitle);
        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
        }

        tvDialogContent = findViewById(R.id.tvDialogContent);
        if (!TextUtils.isEmpty(content)) {
            tvDialogContent.setText(content);
        }

        // The stored gravity is applied again now that tvDialogContent exists.
        setContentGrivaty(contentGravity);

        btnOneButton = findViewById(R.id.btnOneButton);
        if (!TextUtils.isEmpty(okTitle)) {
            btnOneButton.setText(okTitle);
        }
        if (btnOneListener != null) {
            btnOneButton.setOnClickListener(btnOneListener);
        }


        tvDialogTitle  = findViewById(R.id.tvDialogTitle);
        // llDialogButton is looked up last, so setIsShowTwoBtn below can find both views and set
        // which one is visible.
        llDialogButton = findViewById(R.id.llDialogButton);

        // isShowTwoBtn defaults to false, so the single button shows unless setIsShowTwoBtn(true)
        // was called.
        setIsShowTwoBtn(isShowTwoBtn);
        // Passing a null title through setDialogTitle turns it into "提示", so the title view always
        // has text.
        setDialogTitle(title);
    }

    /**
     * Before onCreate only the flag is stored. The visibility is applied once both views have been
     * found.
     */
    public void setIsShowTwoBtn(boolean isShow) {
        this.isShowTwoBtn = isShow;
        if (llDialogButton != null && btnOneButton != null) {
            if (isShowTwoBtn) {
                btnOneButton.setVisibility(View.GONE);
                llDialogButton.setVisibility(View.VISIBLE);
            } else {
                llDialogButton.setVisibility(View.GONE);
                btnOneButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
