/*
 * A two-button confirmation dialog with an optional title, a divider line under the title, and a
 * message. Setters can be called before or after the dialog is created. Each one stores its value
 * in a field and also pushes it to the view if that view has already been found. onCreate later
 * inflates the layout, sizes and centres the window, looks up the views and replays every stored
 * value onto them. Button titles fall back to 确定 and 取消 when given empty.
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
import android.widget.TextView;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

/**
 * The type Exit live dialog.
 */
public class ExitLiveDialog extends BaseDialog {


    /**
     * Title and content hold only the last non-empty text passed to their setters, so onCreate can
     * apply it once the views exist.
     */
    private String title;
    private boolean isShowTitle;
    private boolean isShowTitleLine;
    /**
     * View references stay null until onCreate looks them up, and the setters check for null to
     * tell whether the dialog has been built yet.
     */
    private TextView tvDialogTitle;
    private View viewTitleBelowLine;
    private String content;
    private TextView tvDialogContent;
    private Context context;
    private Button negativeBtn;
    private Button positiveBtn;
    /**
     * A null listener is passed straight to the button in onCreate, leaving it without a click
     * handler.
     */
    private View.OnClickListener positiveBtnListener;
    private View.OnClickListener negativeBtnListener;
    private String positiveBtnTitle;

    private String negativeBtnTitle;
    /**
     * Layout inflated by onCreate. The shorter constructors assign the default layout after
     * delegating.
     */
    private int resourceId;

    /**
     * Instantiates a new Exit live dialog.
     *
     * @param context the context
     */
    public ExitLiveDialog(Context context) {
        // Delegates with the default dialog style. That path reaches the three-argument
        // constructor with -1 as layout, so no layout is set there.
        this(context, R.style.dialog_default_tx_style);
        resourceId = R.layout.my_alert_dialog_default_layout;
    }

    /**
     * Instantiates a new Exit live dialog.
     *
     * @param context  the context
     * @param theme    the theme
     */
    public ExitLiveDialog(Context context, int theme) {
        this(context, -1, theme);
        resourceId = R.layout.my_alert_dialog_default_layout;
    }

    /**
     * Instantiates a new Exit live dialog.
     *
     * @param context       the context
     * @param dialogLayout  the dialog layout
     * @param theme         the theme
     */
    public ExitLiveDialog(Context context, int dialogLayout, int theme) {
        super(context, theme);
        this.context = context;
        // The cast requires the passed context to be an Activity; any other Context throws
        // ClassCastException here.
        setOwnerActivity((Activity) context);
        // -1 means no custom layout. A real layout id is both set immediately and remembered, so
        // onCreate inflates the same layout.
        if (-1 != dialogLayout) {
            setContentView(dialogLayout);
            resourceId = dialogLayout;
        }


    }

    /**
     * Add positive button listener.
     *
     * @param title                     the title
     * @param listener the listener
     */
    public void addPositiveButtonListener(String title, View.OnClickListener listener) {
        positiveBtnListener = listener;
        // An empty or null title falls back to 确定. Title and listener are kept so onCreate can
        // apply them if the button does not exist yet.
        positiveBtnTitle = TextUtils.isEmpty(title) ? "确定" : title;
        // Before onCreate the button is null, and only the fields are updated.
        if (positiveBtn != null) {
            positiveBtn.setOnClickListener(listener);
            positiveBtn.setText(positiveBtnTitle);
        }
    }

    /**
     * Add negative button listener.
     *
     * @param title                         the title
     * @param listener the listener
     */
    public void addNegativeButtonListener(String title, View.OnClickListener listener) {
        negativeBtnListener = listener;
        // Same pattern as the positive button, with 取消 as the fallback title.
        negativeBtnTitle = TextUtils.isEmpty(title) ? "取消" : title;
        if (negativeBtn != null) {
            negativeBtn.setOnClickListener(listener);
            negativeBtn.setText(negativeBtnTitle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates resourceId here, so setters called earlier only touched fields; this is why
        // onCreate replays them below.
        setContentView(resourceId);
        Window window = getWindow();
        //设置弹框宽高等
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Width comes from DeviceUtil.getDialogW, while the height keeps whatever the window
        // attributes already had.
        attributes.width = DeviceUtil.getDialogW(context);
        window.setAttributes(attributes);
        positiveBtn = findViewById(R.id.btnDialogOK);
        // The button keeps its layout text when no title was given through
        // addPositiveButtonListener.
        if (!TextUtils.isEmpty(positiveBtnTitle)) {
            positiveBtn.setText(positiveBtnTitle);
        }
        positiveBtn.setOnClickListener(positiveBtnListener);
        negativeBtn = findViewById(R.id.btnDialogCancel);
        negativeBtn.setOnClickListener(negativeBtnListener);
        if (!TextUtils.isEmpty(negativeBtnTitle)) {
            negativeBtn.setText(negativeBtnTitle);
        }
        // 弹框头部字体
        viewTitleBelowLine = findViewById(R.id.viewTitleBelowLine);
        tvDialogContent = findViewById(R.id.easy_dialog_message_text_view);
        tvDialogTitle = findViewById(R.id.tvDialogTitle);
        // Replays the stored state now that the views are found. setTitleTxt and setContentTxt
        // ignore null, so texts never set leave the layout's own text.
        setTitleVisible(isShowTitle);
        setTitleLineVisible(isShowTitleLine);
        setTitleTxt(title);
        setContentTxt(content);


    }

    /**
     * 设置弹框头部字体
     *
     * @param isShowTitle the is show title
     */
    public void setTitleVisible(boolean isShowTitle) {
        // The flag is stored even before creation so onCreate can apply it. Visibility switches
        // between VISIBLE and GONE, so a hidden title takes no space.
        this.isShowTitle = isShowTitle;
        if (tvDialogTitle != null) {
            tvDialogTitle.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets title line visible.
     *
     * @param isShowTitleLine the is show title line
     */
    public void setTitleLineVisible(boolean isShowTitleLine) {
        this.isShowTitleLine = isShowTitleLine;
        if (viewTitleBelowLine != null) {
            viewTitleBelowLine.setVisibility(isShowTitleLine ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 弹框头部字体
     **/
    public void setTitleTxt(String title) {
        // Empty or null text is ignored and the previous title is kept, so a title cannot be
        // cleared through this method.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        this.title = title;
        if (tvDialogTitle != null) {
            tvDialogTitle.setText(title);
        }
    }

    /**
     * Sets content txt.
     *
     * @param content the content
     */
    public void setContentTxt(String content) {
        // As in setTitleTxt, empty input is ignored and the earlier content stays.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        this.content = content;
        if (tvDialogContent != null) {
            tvDialogContent.setText(content);
        }
    }

}
