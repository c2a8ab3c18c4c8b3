/*
 * Builds a centered confirm/cancel dialog whose look and behaviour come from a fluent Builder.
 * Callers chain Builder setters, starting with with(context) because the constructor hands
 * builder.context to the superclass, then call build(), which passes the whole Builder into the
 * dialog. Nothing is applied until onCreate. It inflates the layout and reads every Builder field
 * to set visibility, texts, colors, backgrounds, cancel rules and click handlers. Builder fields
 * changed after onCreate has run are not re-read, except the two listeners, which the buttons look
 * up at click time.
 */
package com.cyvitec.tiku.core.dialog;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

public class CommonCancelableDialog extends BaseDialog {

    /**
     * Holds every option; onCreate reads it once, and the cancel and confirm handlers read their
     * listener fields again on each click.
     */
    private Builder builder;

    public CommonCancelableDialog(Builder builder){
        // Always uses the half-transparent style; the Builder offers no theme option.
        super(builder.context,R.style.dialog_half_transparent_style);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_canclable);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Width comes from DeviceUtil.getDialogW while gravity centers the window; the params are
        // written back with setAttributes so the new width takes effect.
        lp.width = DeviceUtil.getDialogW(getContext());
        window.setAttributes(lp);

        View dialogClose = findViewById(R.id.common_dialog_close);
        TextView dialogTitle = findViewById(R.id.common_dialog_title);
        TextView dialogMessage = findViewById(R.id.common_dialog_message);
        TextView dialogCancelBtn = findViewById(R.id.common_dialog_cancel_btn);
        TextView dialogConformBtn = findViewById(R.id.common_dialog_conform_btn);

        // The close icon is made INVISIBLE rather than GONE, so it keeps its space in the layout,
        // while the other hidden views collapse with GONE.
        dialogClose.setVisibility(builder.showCloseBtn ? View.VISIBLE : View.INVISIBLE);
        dialogTitle.setVisibility(builder.showTitle ? View.VISIBLE : View.GONE);
        dialogMessage.setVisibility(builder.showMessage ? View.VISIBLE : View.GONE);
        dialogCancelBtn.setVisibility(builder.showCancelBtn ? View.VISIBLE : View.GONE);
        dialogConformBtn.setVisibility(builder.showConformBtn ? View.VISIBLE : View.GONE);

        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);

        dialogTitle.setText(builder.title);
        dialogMessage.setText(builder.message);
        dialogCancelBtn.setText(builder.cancelText);
        dialogConformBtn.setText(builder.conformText);
        // A value of 0 means unset and keeps the layout's own background; the Builder's int fields
        // default to 0 for this reason.
        if(builder.cancelBackgroundRes != 0) {
            dialogCancelBtn.setBackgroundResource(builder.cancelBackgroundRes);
        }
        if(builder.conformBackgroundRes != 0) {
            dialogConformBtn.setBackgroundResource(builder.conformBackgroundRes);
        }
        // Likewise 0 keeps the layout's text color, so the ARGB int 0 (transparent black) is never
        // applied.
        if(builder.cancelTextColor != 0) {
            dialogCancelBtn.setTextColor(builder.cancelTextColor);
        }
        if(builder.conformTextColor != 0) {
            dialogConformBtn.setTextColor(builder.conformTextColor);
        }

        // The close icon only dismisses; it calls neither Builder listener.
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's listener runs first and the dialog is dismissed afterwards, and the
                // dismiss happens even when no listener was given.
                if(builder.cancelClickListener != null) {
                    builder.cancelClickListener.onClick(view);
                }
                dismiss();
            }
        });
        dialogConformBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(builder.conformClickListener != null) {
                    builder.conformClickListener.onClick(view);
                }
                dismiss();
            }
        });
    }

    /**
     * Collects options for one dialog. All show flags and both cancel flags default to true, and
     * strings and listeners default to null.
     */
    public static class Builder {

        private Context context;
        private boolean cancelable = true; //返回键能否关闭对话框
        private boolean canceledOnTouchOutside = true;
        private boolean showCloseBtn = true;
        private boolean showTitle = true;
        private boolean showMessage = true;
        private boolean showCancelBtn = true;
        private boolean showConformBtn = true;
        private String title;
        private String message;
        private String cancelText;
        private String conformText;
        private int cancelBackgroundRes;
        private int conformBackgroundRes;
        private int cancelTextColor;
        private int conformTextColor;
        private View.OnClickListener cancelClickListener;
        private View.OnClickListener conformClickListener;


        /**
         * Must be called before build(), since the context goes straight to the dialog's
         * superclass constructor.
         */
        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Maps to setCancelable, which decides whether Back closes the dialog.
         */
        public Builder cancable(boolean cancable) {
            this.cancelable = cancable;
            return this;
        }

        /**
         * Maps to setCanceledOnTouchOutside, which decides whether a tap outside the window closes
         * it.
         */
        public Builder cancaledOnTouchOutside(boolean aTouchOutside) {
            this.canceledOnTouchOutside = aTouchOutside;
            return this;
        }

        public Builder showCloseBtn(boolean show) {
            this.showCloseBtn = show;
            return this;
        }

        public Builder showTitle(boolean show) {
            this.showTitle = show;
            return this;
        }

        public Builder showMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        public Builder showCancelBtn(boolean showCancelBtn) {
            this.showCancelBtn = showCancelBtn;
            return this;
        }
        public Builder showConformBtn(boolean showConformBtn) {
            this.showConformBtn = showConformBtn;
            return this;
        }

        public Builder title(String title){
            this.title = title;
            return this;
        }
        /**
         * Sets the body text shown in the message view.
         */
        public Builder message(String title){
            this.message = title;
            return this;
        }

        public Builder cancelText(String cancelText){
            this.cancelText = cancelText;
            return this;
        }
        public Builder conformText(String conformText){
            this.conformText = conformText;
            return this;
        }

        /**
         * Drawable resource id; 0 leaves the layout's background in place.
         */
        public Builder cancelBackgroundRes(int cancelBackgroundRes){
            this.cancelBackgroundRes = cancelBackgroundRes;
            return this;
        }
        public Builder conformBackgroundres(int conformBackgroundres){
            this.conformBackgroundRes = conformBackgroundres;
            return this;
        }

        /**
         * Takes a color int, not a resource id, because onCreate passes it straight to
         * setTextColor.
         */
        public Builder cancelTextColor(int cancelTextColor){
            this.cancelTextColor = cancelTextColor;
            return this;
        }
        public Builder conformTextColor(int conformTextColor){
            this.conformTextColor = conformTextColor;
            return this;
        }

        public Builder cancelClickListener(View.OnClickListener listener){
            this.cancelClickListener = listener;
            return this;
        }
        public Builder conformClickListener(View.OnClickListener listener){
            this.conformClickListener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog that keeps a reference to this same Builder, so Builder
         * changes made before that dialog's onCreate still show up in it.
         */
        public CommonCancelableDialog build(){
            return new CommonCancelableDialog(this);
        }
    }
}
