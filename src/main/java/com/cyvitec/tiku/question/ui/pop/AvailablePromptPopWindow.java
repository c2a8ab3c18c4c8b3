/*
 * A popup window with a transparent background that shows one text prompt. setText also measures
 * the content, so getContentWidth and getContentHeight return the size for the current text;
 * before any setText they return whatever the view last measured.
 */
package com.cyvitec.tiku.question.ui.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvitec.tiku.question.R;

public class AvailablePromptPopWindow extends PopupWindow {

    private final View popView;

    public AvailablePromptPopWindow(Context context) {
        super(context);
        popView = LayoutInflater.from(context).inflate(R.layout.pop_available_prompt_window, null);
        setContentView(popView);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    public void setText(String text) {
        TextView tvTextPrompt = popView.findViewById(R.id.tvTextPrompt);
        tvTextPrompt.setText(text);
        // A spec of 0 means UNSPECIFIED with size 0, so the view reports its natural wrap size for
        // the new text.
        popView.measure(0, 0);
    }

    public int getContentWidth() {
        return popView.getMeasuredWidth();
    }

    public int getContentHeight() {
        return popView.getMeasuredHeight();
    }

}
