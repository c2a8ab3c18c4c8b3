/*
 * Shows a confirmation dialog with a cancel button and a remove button, using a fixed layout and a
 * half-transparent style. The constructor inflates the layout and looks up both buttons. Click
 * handlers come from the two add methods: each stores its listener and, because the buttons
 * already exist by then, attaches it at once.
 */
package com.cyvitec.tiku.new_classes.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvitec.tiku.new_classes.R;

public class TeacherRemoveMemberDialog extends Dialog {

    /**
     * Kept from the constructor but not read anywhere in this class.
     */
    private Context mContext;
    private View.OnClickListener CloseListener;
    private View.OnClickListener RemoveListener;
    private TextView btnDialogCancel;
    private TextView btnDialogRemove;

    public TeacherRemoveMemberDialog(@NonNull Context context) {
        this(context, 0);
    }

    public TeacherRemoveMemberDialog(Context context, int themeResId) {
        super(context, R.style.dialog_half_transparent_style);

        mContext = context;
        setContentView(R.layout.clas_dialog_teacher_remove_member);
        initView();
    }

    private void initView() {
        btnDialogCancel = findViewById(R.id.btnDialogCancel);
        btnDialogRemove = findViewById(R.id.btnDialogRemove);

        // Both listener fields are still null here, because initView runs inside the constructor,
        // so clicks do nothing until an add method supplies a listener.
        btnDialogCancel.setOnClickListener(CloseListener);
        btnDialogRemove.setOnClickListener(RemoveListener);
    }

    /**
     * Safe to call at any time after construction, since the constructor has already looked up the
     * remove button.
     */
    void setRemoveText(String text){
        btnDialogRemove.setText(text);
    }

    public void addCloseListener(View.OnClickListener CloseListener) {
        this.CloseListener = CloseListener;
        // The null check covers a call made before initView; the stored listener is then attached
        // when initView runs.
        if (btnDialogCancel != null) {
            btnDialogCancel.setOnClickListener(this.CloseListener);
        }
    }

    public void addRemoveListener(View.OnClickListener RemoveListener) {
        this.RemoveListener = RemoveListener;
        if (btnDialogRemove != null) {
            btnDialogRemove.setOnClickListener(this.RemoveListener);
        }
    }


}
