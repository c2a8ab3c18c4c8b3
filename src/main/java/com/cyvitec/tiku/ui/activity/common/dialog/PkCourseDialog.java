/*
 * Shows the given courses as a titled list dialog and passes the tapped course to the registered
 * listener. Each call to show copies the course names into an array in list order, so the tapped
 * row index points straight back into courses.
 */
package com.cyvitec.tiku.ui.activity.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cyvitec.tiku.lib.entity.SelectPkModel;

import java.util.List;

/**
 * 选择PK科目: lists the courses a PK can be played in; picking one tells the listener and closes.
 */
public class PkCourseDialog {

    private final Context context;
    private final List<SelectPkModel> courses;
    private OnCourseSelectedListener listener;

    public PkCourseDialog(Context context, List<SelectPkModel> courses) {
        this.context = context;
        this.courses = courses;
    }

    public void setOnCourseSelectedListener(OnCourseSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] names = new String[courses.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = courses.get(i).courseName;
        }
        new AlertDialog.Builder(context).setTitle("选择PK科目")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the row index, valid for courses because names was built from
                        // that list in the same order; with no listener set, a tap only closes the
                        // dialog.
                        if (listener != null) {
                            listener.onItemClick(courses.get(which), which);
                        }
                    }
                }).show();
    }

    public interface OnCourseSelectedListener {
        void onItemClick(SelectPkModel data, int position);
    }
}
