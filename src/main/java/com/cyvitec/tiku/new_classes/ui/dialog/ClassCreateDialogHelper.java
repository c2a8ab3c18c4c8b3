/*
 * Builds preconfigured dialogs for the class screens and defines the callback interfaces they
 * report through. The remind factory gives the listener to the dialog, which calls it itself. The
 * two remove factories instead wrap the listener in click handlers that log the click to Sensors
 * analytics, forward to doOkAction or doCancelAction, and then dismiss. Both remove variants build
 * the same dialog type and differ only in the text set on its remove button.
 */
package com.cyvitec.tiku.new_classes.ui.dialog;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ClassCreateDialogHelper {

    /**
     * Returns a dialog that is not yet shown. The back key and a touch outside both close it
     * without any listener call, since only its confirm button calls doOkAction.
     */
    public static TeacherRemindStudentTasksDialog createTeacherRemindTasksDialog(Context context, OnDialogActionListener listener) {
        TeacherRemindStudentTasksDialog dialog = new TeacherRemindStudentTasksDialog(context);
        dialog.setActionListener(listener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public static TeacherRemoveMemberDialog createRemoveMemberDialog(Context context, OnDialogActionListener clickListener) {
        TeacherRemoveMemberDialog dialog = new TeacherRemoveMemberDialog(context);
        View.OnClickListener removeListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (clickListener != null) {
                    clickListener.doOkAction();
                }
                // Dismisses even when no listener was given, so the remove button always closes
                // the dialog.
                dialog.dismiss();
            }
        };
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (clickListener != null) {
                    clickListener.doCancelAction();
                }
                // Same order as the remove handler: the callback runs first, then the dialog
                // closes.
                dialog.dismiss();
            }
        };
        dialog.addRemoveListener(removeListener);
        dialog.addCloseListener(closeListener);
        // The back key closes the dialog without calling either listener method, because only the
        // two button handlers forward to clickListener.
        dialog.setCancelable(true);
        return dialog;
    }

    public static TeacherRemoveMemberDialog createRemoveClassDialog(Context context, OnDialogActionListener clickListener) {
        TeacherRemoveMemberDialog dialog = new TeacherRemoveMemberDialog(context);
        // Relabels the remove button; the listeners and cancel setup match
        // createRemoveMemberDialog.
        dialog.setRemoveText("删除该任务");
        View.OnClickListener removeListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (clickListener != null) {
                    clickListener.doOkAction();
                }
                dialog.dismiss();
            }
        };
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (clickListener != null) {
                    clickListener.doCancelAction();
                }
                dialog.dismiss();
            }
        };
        dialog.addRemoveListener(removeListener);
        dialog.addCloseListener(closeListener);
        dialog.setCancelable(true);
        return dialog;
    }


    /**
     * In these dialogs doOkAction is sent on confirm or remove, and doCancelAction only by the
     * close button of the remove dialogs.
     */
    public interface OnDialogActionListener {
        void doOkAction();

        void doCancelAction();
    }

    public interface OnDialogClickListener {
        void doClick();
    }

    /**
     * Single-callback form for dialogs with no cancel path to report, such as the completion
     * dialog.
     */
    public interface OnDialogOkListener {
        void doOkAction();
    }
}
