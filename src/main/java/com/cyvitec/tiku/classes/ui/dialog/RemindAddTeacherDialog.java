/*
 * Shows a dialog with an optional title, an optional description and two buttons. The confirm
 * button passes its click to a listener the caller supplies, and the dismiss button closes the
 * dialog. setSubTitle and setDesc only store text that onCreate reads, so they must be called
 * before the dialog is first shown; a later call does not update the views. Both buttons share one
 * listener, which reports the click to Sensors analytics and then branches on the view id.
 */
package com.cyvitec.tiku.classes.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.round.RoundTextView;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.cyvitec.tiku.core.util.ShapeBuilder;
import com.cyvitec.tiku.core.util.com.ViewUtils;

public class RemindAddTeacherDialog extends BaseDialog {

    private RoundTextView tvAddTeacher;
    private RoundTextView tvAddTeacherDismiss;
    private AppCompatTextView tvAddTeachersTitle;
    private AppCompatTextView tvAddTeacherDesc;
    private View.OnClickListener mCommitListener;
    private String subTitle;

    private String desc;

    public RemindAddTeacherDialog(Context context) {
        super(context, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clas_dialog_remind_add_teacher);
        tvAddTeacher = findViewById(R.id.tvAddTeacher);
        tvAddTeacherDesc = findViewById(R.id.tvAddTeacherDesc);
        tvAddTeachersTitle = findViewById(R.id.tvAddTeachersTitle);
        tvAddTeacherDismiss = findViewById(R.id.tvAddTeacherDismiss);
        tvAddTeacher.setOnClickListener(clickListener);
        tvAddTeacherDismiss.setOnClickListener(clickListener);

        // Gives the container a white rectangle background with a corner radius of 10, built in
        // code rather than from a drawable.
        findViewById(R.id.llRemindAddTeacherContainer).
                setBackground(ShapeBuilder.rectangle().solidColor("#FFFFFFFF").cornerRadius(10).build());

        // An empty or null description hides its view as GONE, so the layout takes back its space;
        // the title below follows the same rule.
        if (!TextUtils.isEmpty(desc)) {
            ViewUtils.setViewVisibility(tvAddTeacherDesc, View.VISIBLE);
            tvAddTeacherDesc.setText(desc);
        } else {
            ViewUtils.setViewVisibility(tvAddTeacherDesc, View.GONE);
        }

        if (!TextUtils.isEmpty(subTitle)) {
            ViewUtils.setViewVisibility(tvAddTeachersTitle, View.VISIBLE);
            tvAddTeachersTitle.setText(subTitle);
        } else {
            ViewUtils.setViewVisibility(tvAddTeachersTitle, View.GONE);
        }


    }

    public void setCommitListener(View.OnClickListener mCommitListener) {
        this.mCommitListener = mCommitListener;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private final View.OnClickListener clickListener = view -> {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.tvAddTeacher) {
            // If no commit listener is set, tapping the confirm button does nothing and the dialog
            // stays open.
            if (mCommitListener != null) {
                mCommitListener.onClick(view);
            }
        } else if (id == R.id.tvAddTeacherDismiss) {
            dismiss();
        }
    };
}
