/*
 * Two-button dialog whose layout, texts, listeners and title visibility can be set before or after
 * it is created. Each setter stores its value in a field and also pushes it to the view if
 * onCreate has already looked that view up. onCreate sets the content view, centers the window at
 * the DeviceUtil dialog width, and replays the stored values onto the views it finds, so setters
 * work whether they are called before or after creation.
 */
package com.garrora.qingke.sdklib.dog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

/**
 * 退出直播间弹窗
 */
public class ExitLiveDialog extends BaseDialog {

    private Button negativeBtn;// negative Btn
    private Button positiveBtn;// positive Btn
    private String negativeBtnTitle, positiveBtnTitle;// negative, positive button title
    private View.OnClickListener negativeBtnListener, positiveBtnListener;// negative, positive btn listener
    private Context context;
    private boolean isShowTitle,isShowTitleLine;
    private TextView tvDialogTitle;
    private TextView tvDialogContent;
    private String title;
    private String content;
    private View viewTitleBelowLine;

    /**
     * The layout applied in onCreate. The context-only and style constructors set the default
     * layout after the chained constructor returns.
     */
    private int resourceId;
    public ExitLiveDialog(Context context) {
        this(context, R.style.dialog_default_tx_style);
        this.resourceId = R.layout.qkdog_my_alert_dialog_default_layout;
    }

    public ExitLiveDialog(Context context, int styleId) {
        // Passing -1 stops the three-argument constructor from setting a view; this constructor
        // then stores the default layout.
        this(context, -1, styleId);
        this.resourceId = R.layout.qkdog_my_alert_dialog_default_layout;
    }

    public ExitLiveDialog(Context context, int resourceId, int styleId) {
        super(context, styleId);
        this.context = context;
        // The context is cast to Activity, so a context that is not an Activity throws
        // ClassCastException here.
        setOwnerActivity((Activity) context);
        if (-1 != resourceId) {
            // An explicit layout is set at once and set again in onCreate from resourceId.
            setContentView(resourceId);
            this.resourceId = resourceId;
        }
    }

    /**
     * 添加确定button点击事件监听器
     *
     * @param btnTitle     button的文字
     * @param clickListner listener
     */
    public void addPositiveButtonListener(String btnTitle, android.view.View.OnClickListener clickListner) {
        this.positiveBtnListener = clickListner;
        // A null or empty title falls back to the default confirm label, so after this call the
        // stored title is not empty.
        this.positiveBtnTitle = !TextUtils.isEmpty(btnTitle) ? btnTitle : "确定";
        // The button is null until onCreate runs; before that, the values wait in fields for
        // onCreate to apply them.
        if (positiveBtn != null) {
            positiveBtn.setOnClickListener(clickListner);
            positiveBtn.setText(positiveBtnTitle);
        }
    }

    /**
     * 添加取消button点击事件监听器
     *
     * @param btnTitle     button的文字
     * @param clickListner listener
     */
    public void addNegativeButtonListener(String btnTitle, android.view.View.OnClickListener clickListner) {
        this.negativeBtnListener = clickListner;
        // Same fallback as the positive button, using the default cancel label.
        this.negativeBtnTitle = !TextUtils.isEmpty(btnTitle) ? btnTitle : "取消";
        if (negativeBtn != null) {
            negativeBtn.setOnClickListener(clickListner);
            negativeBtn.setText(negativeBtnTitle);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(resourceId);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The width comes from DeviceUtil; the height is left as the window already has it.
        lp.width = DeviceUtil.getDialogW(context);

        dialogWindow.setAttributes(lp);

        positiveBtn = findViewById(R.id.btnDialogOK);
        // With no stored title, the layout's own button text is kept.
        if (!TextUtils.isEmpty(positiveBtnTitle)) {
            positiveBtn.setText(positiveBtnTitle);
        }
        // A null stored listener leaves the button with no click handler.
        positiveBtn.setOnClickListener(positiveBtnListener);
        negativeBtn =  findViewById(R.id.btnDialogCancel);
        negativeBtn.setOnClickListener(negativeBtnListener);
        if (!TextUtils.isEmpty(negativeBtnTitle)) {
            negativeBtn.setText(negativeBtnTitle);
        }
        viewTitleBelowLine = findViewById(R.id.viewTitleBelowLine);
        tvDialogContent = findViewById(R.id.easy_dialog_message_text_view);
        tvDialogTitle = findViewById(R.id.tvDialogTitle);
        // Both flags default to false, so the title and its divider stay hidden unless they are
        // turned on.
        setTitleVisible(isShowTitle);
        setTitleLineVisible(isShowTitleLine);
        setTitleTxt(title);
        setContentTxt(content);
    }

    /**
     * 是否显示title  默认不显示
     */
    public void setTitleVisible(boolean isVisible) {
        isShowTitle = isVisible;
        if(tvDialogTitle != null) {
            tvDialogTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 是否显示title 下面那条线  默认不显示
     */
    public void setTitleLineVisible(boolean isVisible) {
        isShowTitleLine = isVisible;
        if(viewTitleBelowLine != null) {
            viewTitleBelowLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 标题
     */
    public void setTitleTxt(String title) {
        // Empty text is ignored, so a title, once set, cannot be cleared through this method.
        if(TextUtils.isEmpty(title)){
            return;
        }
        this.title = title;
        if(tvDialogTitle != null) {
            tvDialogTitle.setText(title);
        }
    }

    /**
     * 描述
     */
    public void setContentTxt(String content) {
        // Same rule as setTitleTxt, applied to the body text.
        if(TextUtils.isEmpty(content)){
            return;
        }
        this.content = content;
        if(tvDialogContent != null) {
            tvDialogContent.setText(content);
        }
    }

}
