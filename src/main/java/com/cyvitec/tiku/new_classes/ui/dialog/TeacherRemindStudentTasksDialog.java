/*
 * Asks the teacher to confirm a reminder about tasks sent to students. Optional title and
 * description are copied into the views in onCreate, so they must be set before the first show.
 * The close icon, the cancel button and a tap on the description text all dismiss without calling
 * the listener. Confirm logs the click to analytics and calls doOkAction. onStart widens the
 * window to 80% of the screen.
 */
package com.cyvitec.tiku.new_classes.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.new_classes.R;

public class TeacherRemindStudentTasksDialog extends BaseDialog {

    private ClassCreateDialogHelper.OnDialogActionListener actionListener;

    private String title;
    private String desc;

    public TeacherRemindStudentTasksDialog(Context context) {
        super(context, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_teacher_remind_student_tasks);

        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = findViewById(R.id.tvRemindStudentTitle);
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(desc)) {
            TextView tvDesc = findViewById(R.id.tvRemindStudentDesc);
            tvDesc.setText(desc);
        }
        findViewById(R.id.tvRemindStudentDesc).setOnClickListener(this::onDismissAction);
        findViewById(R.id.ivClose).setOnClickListener(this::onDismissAction);
        findViewById(R.id.tvRemindCancel).setOnClickListener(this::onDismissAction);
        // Dismisses only when a listener is set, and after it has run; with no listener a confirm
        // click leaves the dialog open.
        findViewById(R.id.tvRemindConfirm).setOnClickListener(v ->{
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if (actionListener != null){
                actionListener.doOkAction();
                dismiss();
            }
        });
    }

    /**
     * String overload of Dialog.setTitle; it fills the tvRemindStudentTitle view, not the window
     * title.
     */
    public void setTitle(String title){
        this.title = title;
    }

    public void setDesc(String desc){
        this.desc = desc;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null){
            // A 720 px wide screen gives a 576 px wide dialog; the height wraps the content.
            window.setLayout(Math.round(DeviceUtil.getScreenW(getContext()) * 0.80f), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void onDismissAction(View v){
        dismiss();
    }

    public void setActionListener(ClassCreateDialogHelper.OnDialogActionListener listener){
        this.actionListener = listener;
    }
}
