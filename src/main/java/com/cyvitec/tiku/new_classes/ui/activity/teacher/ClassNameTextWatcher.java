/*
 * Keeps the clear icon of TeacherChangeClassNameActivity in step with its class-name field. When
 * the text becomes empty, the icon is hidden and the soft keyboard is requested. Once the field
 * holds text, the icon is shown again.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cyvitec.tiku.core.util.sys.InputUtil;

class ClassNameTextWatcher implements TextWatcher {
    final TeacherChangeClassNameActivity activity;

    ClassNameTextWatcher(TeacherChangeClassNameActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s.toString())) {
            this.activity.ivClear.setVisibility(4);
            // The keyboard request is posted to the field's queue, so it runs after this
            // text-change callback has returned.
            this.activity.etClassName.post(() -> {
                InputUtil.showSoftInputFromWindow(this.activity, this.activity.etClassName);
            });
            return;
        }

        if (this.activity.ivClear.getVisibility() != 0) {
            this.activity.ivClear.setVisibility(0);
        }

    }

    public void afterTextChanged(Editable s) {
    }
}
