/*
 * Cancelable invitation dialog whose text puts the number of inviting classmates between two fixed
 * segments, with the number in its own color and at 18 dp against 16 dp. The share and close
 * listener fields are still null when initView runs inside the constructor. Callers therefore
 * attach handlers afterwards through addShareListener and addCloseListener, which store the
 * listener and apply it to the view already found.
 */
package com.cyvitec.tiku.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

public class BeInvitedDialog extends Dialog {

    private int peopleNum;
    private View.OnClickListener CloseListener;
    private View.OnClickListener GoListener;
    private TextView tvGo;
    private ImageView ivClose;
    private TextView tvContent;

    /**
     * Shows a count of 0.
     */
    public BeInvitedDialog(@NonNull Context context) {
        this(context,0);
    }

    public BeInvitedDialog(@NonNull Context context,int peopleNum) {
        super(context, R.style.dialog_half_transparent_style);
        setCancelable(true);
        setContentView(R.layout.dialog_be_invited);
        this.peopleNum = peopleNum;
        initView(context);
    }

    private void initView(Context context) {
        tvContent = findViewById(R.id.tv_content);
        tvGo = findViewById(R.id.tv_share);
        ivClose = findViewById(R.id.iv_close);


        CharSequence csContent = UiUtil.getShowText("有", String.valueOf(peopleNum), "位同学邀请你",
                R.color.color_828d93, R.color.color_3ca63a, R.color.color_828d93,
                DeviceUtil.dip2px(context, 16), DeviceUtil.dip2px(context, 18), DeviceUtil.dip2px(context, 16));
        tvContent.setText(csContent);
        // During construction both listener fields are still null, so these calls leave the views
        // without handlers until the add methods are used.
        tvGo.setOnClickListener(GoListener);
        ivClose.setOnClickListener(CloseListener);
    }


    /**
     * Stores the listener and applies it at once, since initView has already run by the time a
     * caller can reach this method.
     */
    public void addCloseListener(View.OnClickListener listener) {
        CloseListener = listener;
        if(ivClose!=null) {
            ivClose.setOnClickListener(CloseListener);
        }
    }

    public void addShareListener(View.OnClickListener listener) {
        GoListener = listener;
        if(tvGo!=null) {
            tvGo.setOnClickListener(GoListener);
        }
    }

}
