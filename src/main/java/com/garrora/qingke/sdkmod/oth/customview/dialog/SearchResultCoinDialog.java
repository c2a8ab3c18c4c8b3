/*
 * Builds a dialog that shows a coin amount with a minus sign and a two-color title, with a
 * continue button and a close icon. Callers attach the click handlers for both after construction.
 */
package com.garrora.qingke.sdkmod.oth.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils;
import com.garrora.qingke.sdklib.som.util.com.UiUtil;
import com.garrora.qingke.sdkmod.oth.R;

public class SearchResultCoinDialog extends Dialog {

    private TextView tvCoinNum, tvTitle, tvContent, tvContinue;
    private ImageView ivClose;


    private View.OnClickListener CancelListener, OkListener;


    public SearchResultCoinDialog(@NonNull Context context) {
        this(context, 0);
    }

    public SearchResultCoinDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_half_transparent_style);
        setCancelable(true);
        // Content must be set before initView, because findViewById only searches the content set
        // here.
        setContentView(R.layout.qkoth_dialog_search_result_coin);
        initView();
        UiUtil.setFonntsBebasNeue(context, tvCoinNum);
    }

    private void initView() {
        tvCoinNum = (TextView) findViewById(R.id.tv_coin_num);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContinue = (TextView) findViewById(R.id.tv_continue);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        // Both listener fields are still null during construction, so these lines attach nothing.
        // The add methods below attach the real handlers.
        tvContinue.setOnClickListener(OkListener);
        ivClose.setOnClickListener(CancelListener);
    }

    /**
     * Stores the close-icon handler and attaches it immediately; addOkListener works the same way
     * for the continue button.
     */
    public void addCancelListener(View.OnClickListener listener) {
        this.CancelListener = listener;
        if (ivClose != null) ivClose.setOnClickListener(CancelListener);
    }

    public void addOkListener(View.OnClickListener listener) {
        this.OkListener = listener;
        if (tvContinue != null)
            tvContinue.setOnClickListener(OkListener);
    }

    public void setTitle(String title) {
        // A null or empty title returns early and leaves the current text untouched.
        if (TextUtils.isEmpty(title)) return;
        if (tvTitle != null) {
            // Each color call follows the piece it colors: the fixed lead-in and suffix get
            // #434d53, and the caller's title between them gets #6ed56c.
            SpannableStringBuilder spannable = SpannableStringUtils.getBuilder("\u89e3\u9501\u672c\u8bb2\u5c06\u6d88\u8017")
                    .setForegroundColor(Color.parseColor("#434d53"))
                    .append(title)
                    .setForegroundColor(Color.parseColor("#6ed56c"))
                    .append("\u5b66\u5e01")
                    .setForegroundColor(Color.parseColor("#434d53"))
                    .create();
            tvTitle.setText(spannable);
        }
    }

    public void setCoinNum(String coinNum) {
        if (tvCoinNum != null) {
            // Prepends a minus sign without parsing, so "30" shows as "-30"; a null coinNum shows
            // as "-null" through string concatenation.
            String s = "-" + coinNum;
            tvCoinNum.setText(s);
        }
    }

    /**
     * 是否显示X按钮
     *
     * @param show
     */
    public void setShowClose(boolean show) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so hiding it doesn't
        // shift the other views.
        if (ivClose != null)
            ivClose.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
