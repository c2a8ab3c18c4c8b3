/*
 * A Dialog that lays out a feedback box and, on submit, posts one message to the handler given in
 * the constructor and then closes itself.
 */
package com.cyvitec.tiku.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyvitec.tiku.R;

/**
 * The question feedback dialog: what the user writes about the question (message, its id) goes
 * to the handler as message 5, "id:text".
 */
public class BoardPopupDialog extends Dialog {
    private final Handler handler;
    /**
     * The question id placed before the colon; updateMessage can change it while the dialog is
     * reused, and the value at click time is the one sent.
     */
    private String message;

    public BoardPopupDialog(Activity activity, String message, Handler handler) {
        super(activity);
        this.message = message;
        this.handler = handler;
    }

    public void updateMessage(String message) {
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built once in onCreate, so later updateMessage calls need no rebuild.
        setContentView(R.layout.dialog_board_feedback);
        setTitle("问题反馈");
        final EditText etFeedback = findViewById(R.id.etFeedback);
        findViewById(R.id.btnSubmitFeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etFeedback.getText().toString().trim();
                // Blank or whitespace-only input is ignored and leaves the dialog open.
                if (!TextUtils.isEmpty(text)) {
                    // obtainMessage takes a pooled Message with what 5 and the string as obj; e.g.
                    // id 123 and text "typo" send "123:typo".
                    handler.obtainMessage(5, message + ":" + text).sendToTarget();
                    // The box is cleared before dismissing so a reopened dialog starts empty.
                    etFeedback.setText("");
                    dismiss();
                }
            }
        });
    }
}
