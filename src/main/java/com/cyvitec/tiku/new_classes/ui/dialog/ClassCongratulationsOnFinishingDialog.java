/*
 * Shows a completion message to a student after a task and fills the prompt with the finished
 * count when one is given. Callers pass the notification through setData and the confirm listener
 * before the dialog is first shown, because onCreate reads them only once. The close icon
 * dismisses the dialog, while the confirm button only calls the listener. onStart then sizes the
 * window to a fraction of the screen width.
 */
package com.cyvitec.tiku.new_classes.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.newclasses.student.TaskCompleteNotifyRes;
import com.cyvitec.tiku.new_classes.R;

/**
 * 恭喜完成
 */
public class ClassCongratulationsOnFinishingDialog extends BaseDialog {

    /**
     * Read only in onCreate, so a value set after the first show does not reach the prompt. Null,
     * or an empty finishnum, keeps the layout's own prompt text.
     */
    private TaskCompleteNotifyRes mCompleteNotify;
    private ClassCreateDialogHelper.OnDialogOkListener listener;

    public ClassCongratulationsOnFinishingDialog(Context context) {
        super(context, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clas_congratulations_on_finishing);
        findViewById(R.id.ivStudentFinishClose).setOnClickListener(this::dismissClick);
        findViewById(R.id.tvStudentFinishConfirm).setOnClickListener(this::onConfirmCallback);
        if (mCompleteNotify != null && !TextUtils.isEmpty(mCompleteNotify.finishnum)) {
            AppCompatTextView prompt = findViewById(R.id.tvStudentFinishPrompt);
            prompt.setText(getContext().getString(R.string.place_holder_student_task_complete_dialog_prompt, mCompleteNotify.finishnum));
        }
    }

    public void setData(TaskCompleteNotifyRes completeNotifyRes) {
        mCompleteNotify = completeNotifyRes;
    }

    /**
     * Leaves the dialog open, so closing it after confirm is up to the listener.
     */
    private void onConfirmCallback(View view) {
        if (listener != null) {
            listener.doOkAction();
        }
    }

    private void dismissClick(View v) {
        dismiss();
    }

    public void setDialogOkListener(ClassCreateDialogHelper.OnDialogOkListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // The width is 76% of the screen, rounded: a 1080 px wide screen gives 820.8, which
            // becomes 821 px. The height wraps the content, and this runs on every start.
            window.setLayout(Math.round(DeviceUtil.getScreenW(getContext()) * 0.76f), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
