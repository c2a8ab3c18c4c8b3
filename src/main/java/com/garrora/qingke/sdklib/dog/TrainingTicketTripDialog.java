/*
 * Centred confirm dialog showing a message and a button with a ticket icon, both of whose texts
 * can be replaced. Values from setContent and setPositiveButton and the stored listener are
 * applied in onCreate, which runs on the first show(), so they must be set before it.
 * createTrainingTicketTripDialog builds a dialog that back and outside touches cannot cancel, and
 * that dismisses itself before running the caller's listener.
 */
package com.garrora.qingke.sdklib.dog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdklib.som.util.DialogNavBarUtil;
import com.garrora.qingke.sdklib.som.util.com.UiUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

public class TrainingTicketTripDialog extends BaseDialog {

    private View.OnClickListener okBtnListener;  //确定按钮事件监听
    private CharSequence title;
    private CharSequence positiveStr;

    private TextView btnDialogOK;
    private TextView mTvContent;

    public static TrainingTicketTripDialog createTrainingTicketTripDialog(Context context, final View.OnClickListener okBtnListener) {

        final TrainingTicketTripDialog dialog = new TrainingTicketTripDialog(context, 0);
        dialog.addOkBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so the caller's listener runs with the dialog already
                // closing; a null listener only closes it.
                dialog.dismiss();
                if (okBtnListener != null) {
                    okBtnListener.onClick(v);
                }
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    public TrainingTicketTripDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Before onCreate only the field is set, and onCreate binds it to cl_confirm; after onCreate
     * it is bound to btnDialogOK directly.
     */
    public void addOkBtnListener(View.OnClickListener okBtnListener) {
        this.okBtnListener = okBtnListener;
        if (btnDialogOK != null)
            btnDialogOK.setOnClickListener(okBtnListener);
    }

    public void setPositiveButton(CharSequence positive){
        positiveStr = positive;
    }

    public void setContent(CharSequence title){
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qkdog_dialog_training_unit_tikect_num);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Width comes from DeviceUtil.getDialogW; the height keeps the window's value.
        params.width = DeviceUtil.getDialogW(getContext());
        window.setAttributes(params);

        mTvContent = (TextView) findViewById(R.id.tvContent);

        btnDialogOK = (TextView) findViewById(R.id.btnDialogOK);
        ConstraintLayout confirmLayout = findViewById(R.id.cl_confirm);

        Drawable drawable = getContext().getResources().getDrawable(R.drawable.qkdog_icon_training_ticket);

        // setCompoundDrawables draws with the drawable's own bounds, so they are set to 20 x 20 dp
        // here; without them the icon would have no size.
        drawable.setBounds(0, 0, DeviceUtil.dpToPx(20), DeviceUtil.dpToPx(20));

        btnDialogOK.setCompoundDrawables(drawable, null, null, null);
        btnDialogOK.setCompoundDrawablePadding(DeviceUtil.dpToPx(2));

        // 设置字体
        UiUtil.setFonntsBebasNeue(getContext(),btnDialogOK);

        if (okBtnListener != null)
            confirmLayout.setOnClickListener(okBtnListener);

        // Null or empty values keep the text from the layout.
        if (!TextUtils.isEmpty(positiveStr)){
            btnDialogOK.setText(positiveStr);
        }
        if (!TextUtils.isEmpty(title)){
            mTvContent.setText(title);
        }
    }

    @Override
    public void show() {
        DialogNavBarUtil.focusNotAle(getWindow());
        super.show();
        DialogNavBarUtil.clearFocusNotAle(getWindow());
    }
}
