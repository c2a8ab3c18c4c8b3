/*
 * Extends the error cover with a back button that only emits EVENT_CODE_REQUEST_BACK with no
 * bundle; retry handling is inherited unchanged.
 */
package com.garrora.qingke.sdklib.exo.cover;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.qingke.sdklib.exo.palyer.DataInter;

/**
 * 可全屏的播放页用的出错提示：在重试之外多一个返回按钮，发出EVENT_CODE_REQUEST_BACK
 */
public class GeneralErrorCover extends ErrorCover {

    public GeneralErrorCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        // The parent returns mContainer, so adding to mContainer also changes the view returned
        // here.
        View view = super.onCreateCoverView(context);
        TextView back = new TextView(context);
        back.setTextColor(Color.WHITE);
        back.setPadding(40, 16, 40, 16);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyReceiverEvent(DataInter.Event.EVENT_CODE_REQUEST_BACK, null);
            }
        });
        // Appended after the retry button in the vertical container, without the retry button's
        // top margin.
        mContainer.addView(back, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
