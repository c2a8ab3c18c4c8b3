/*
 * Builds two labelled rows of radio buttons, one for question count and one for minutes, plus a
 * confirm button, all in code. Each button's id is its position plus one, and the first is
 * pre-checked, so the checked id minus one indexes COUNTS or MINUTES. Confirm puts both values
 * into a new GroupTheme, closes the dialog and then calls the callback.
 */
package com.cyvitec.tiku.ui.activity.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvitec.tiku.lib.entity.team.GroupTheme;

/**
 * The group quiz owner's choice: how many questions (4 by default) in how many minutes (3 by
 * default). Confirming hands the choice to the callback and closes.
 */
public class TeamDialog extends Dialog {

    public interface Callback {
        void onThemeReceived(GroupTheme groupTheme);
    }

    /**
     * These are the offered values in button order; adding a value here adds a radio button to its
     * group with no other change.
     */
    private static final int[] COUNTS = {4, 6, 8};
    private static final int[] MINUTES = {3, 5, 10};

    public TeamDialog(Context context, final Callback callback) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        final RadioGroup countGroup = group(context, content, "题目数量", COUNTS, "道题");
        final RadioGroup minuteGroup = group(context, content, "答题时间", MINUTES, "分钟");
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupTheme theme = new GroupTheme();
                // For example, picking the third count button gives id 3, so COUNTS[2] yields 8
                // questions.
                theme.num = COUNTS[countGroup.getCheckedRadioButtonId() - 1];
                theme.time = MINUTES[minuteGroup.getCheckedRadioButtonId() - 1];
                dismiss();
                callback.onThemeReceived(theme);
            }
        });
        content.addView(ok);
        setContentView(content);
    }

    private static RadioGroup group(Context context, LinearLayout content, String title, int[] values, String unit) {
        TextView label = new TextView(context);
        label.setText(title);
        content.addView(label);
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        for (int i = 0; i < values.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i + 1);
            button.setText(values[i] + unit);
            group.addView(button);
        }
        // Checking id 1 up front keeps getCheckedRadioButtonId from returning -1, which would
        // index the arrays at -2 on confirm.
        group.check(1);
        content.addView(group);
        return group;
    }
}
