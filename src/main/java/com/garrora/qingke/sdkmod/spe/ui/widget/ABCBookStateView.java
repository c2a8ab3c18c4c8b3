/*
 * Compound view that inflates its layout into itself, then shows caller text in its name view and
 * shows its status image only when the status is 1.
 */
package com.garrora.qingke.sdkmod.spe.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.qingke.sdkmod.spe.R;

/**
 * 阅读带有自选返回状态
 */
public class ABCBookStateView extends RelativeLayout {
    private Context context;
    private TextView nameTv;
    private ImageView statusIv;

    public ABCBookStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.qkspe_view_book_state_operate, this);
        nameTv = findViewById(R.id.tvName);
        statusIv = findViewById(R.id.ivStatus);
    }

    public void setShowText(String showText) {
        nameTv.setText(showText);
    }

    /**
     * Any status other than 1, such as 0 or -1, uses GONE, so the image also gives up its layout
     * space.
     */
    public void setShowStatus(int status) {
        statusIv.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
    }
}
