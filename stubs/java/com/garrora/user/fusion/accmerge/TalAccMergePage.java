package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the account sign-in SDK's merge page layout: a white card with a title, a message
 * and one button in the given colour.
 */
class TalAccMergePage {

    static LinearLayout card(Context context, String title, String content) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(48, 48, 48, 48);
        card.setBackgroundColor(Color.WHITE);
        TextView tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(18);
        tvTitle.setText(title);
        card.addView(tvTitle);
        TextView tvContent = new TextView(context);
        tvContent.setTextColor(Color.DKGRAY);
        tvContent.setText(content);
        card.addView(tvContent);
        return card;
    }

    static Button button(Context context, String text, int color, int radius, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(TextUtils.isEmpty(text) ? "确定" : text);
        button.setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color == 0 ? Color.rgb(0x2E, 0x7D, 0xF6) : color);
        background.setCornerRadius(radius);
        button.setBackground(background);
        button.setOnClickListener(listener);
        return button;
    }
}
