/*
 * A dialog showing a given layout, built only through GuideDialogBuilder, whose values are read
 * once in the constructor. A tap on the chosen guide view dismisses it. If that id is not found, a
 * tap anywhere on the window dismisses it instead. Every dismissal, whatever its cause, reaches
 * the optional DismissListener. The builder pairs each setter with a second name that writes the
 * same field.
 */
package com.cyvitec.tiku.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.cyvitec.tiku.R;

/**
 * A full-screen guide over a screen, shown once by its caller: a tap on the guide view closes it,
 * and the dismiss listener is told (the caller then remembers the guide as shown).
 */
public class GuideDialog extends Dialog {

    /**
     * A callback without arguments, so callers need not deal with the DialogInterface.
     */
    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Stored only for the caller to read back through getTag; the dialog itself never uses it.
     */
    private final String tag;

    private GuideDialog(Context context, GuideDialogBuilder builder) {
        super(context, R.style.loading_dialog);
        this.tag = builder.tag;
        // The content must be set before findViewById, or the lookup below finds nothing.
        setContentView(builder.layoutId);
        setCancelable(builder.cancelable);
        View guideView = findViewById(builder.guideViewId);
        // Falls back to the window's decor view when the id is not in the layout, so the guide can
        // still be closed by a tap.
        View tapTarget = guideView != null ? guideView : getWindow().getDecorView();
        tapTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final DismissListener listener = builder.dismissListener;
        // Dismissal by tap, by the back key when cancelable, or by a direct dismiss() call all
        // arrive here.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    /**
     * The name the caller gave this guide.
     */
    public String getTag() {
        return tag;
    }

    public static class GuideDialogBuilder {
        private final Context context;
        private int layoutId;
        private int guideViewId;
        /**
         * Defaults to true, so the back key closes the guide unless the caller turns that off.
         */
        private boolean cancelable = true;
        private String tag;
        private DismissListener dismissListener;

        public GuideDialogBuilder(Context context) {
            this.context = context;
        }

        public GuideDialogBuilder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public GuideDialogBuilder setLayout(int layoutId) {
            return setLayoutId(layoutId);
        }

        public GuideDialogBuilder setGuideViewId(int guideViewId) {
            this.guideViewId = guideViewId;
            return this;
        }

        public GuideDialogBuilder setHighlightView(int guideViewId) {
            return setGuideViewId(guideViewId);
        }

        public GuideDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public GuideDialogBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public GuideDialogBuilder setKey(String key) {
            return setTag(key);
        }

        public GuideDialogBuilder setDismissListener(DismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public GuideDialogBuilder setOnDismissListener(DismissListener listener) {
            return setDismissListener(listener);
        }

        /**
         * Each call makes a new dialog from the builder's current values; the builder can be
         * reused.
         */
        public GuideDialog build() {
            return new GuideDialog(context, this);
        }
    }
}
