/*
 * Builds a report form in code: four radio buttons for the error kind, a text field and a send
 * button, stacked vertically. Sending reads the checked button's id as the kind number and passes
 * the question id, kind and text to the listener given at construction. setQuestionId lets one
 * dialog be reused for another question.
 */
package com.cyvitec.tiku.ui.activity.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Reporting an error in a question: its kind (1 the question, 2 the answer, 3 the analysis, 4
 * something else) and what is wrong. Sending needs a kind; the listener gets the question, kind
 * and description, and the dialog closes.
 */
public class ReportErrorDialog extends Dialog {

    public interface OnReportListener {
        void onReportSubmitted(String qid, int type, String desc);
    }

    private static final String[] TYPES = {"题目有误", "答案有误", "解析有误", "其他"};

    private String questionId;
    private final RadioGroup typeGroup;
    private final EditText descText;

    public ReportErrorDialog(Activity activity, String qid, final OnReportListener listener) {
        super(activity);
        this.questionId = qid;
        setTitle("报错");
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels; at density 2.0 this gives 32 px on each side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        typeGroup = new RadioGroup(activity);
        for (int i = 0; i < TYPES.length; i++) {
            RadioButton button = new RadioButton(activity);
            // Ids start at 1, so a button's id equals its kind number, and id minus one indexes
            // TYPES.
            button.setId(i + 1);
            button.setText(TYPES[i]);
            typeGroup.addView(button);
        }
        content.addView(typeGroup);
        descText = new EditText(activity);
        descText.setHint("请描述错误");
        content.addView(descText);
        Button send = new Button(activity);
        send.setText("提交");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = typeGroup.getCheckedRadioButtonId();
                // With nothing checked, RadioGroup returns -1, so the form stays open and shows
                // the prompt on the text field instead.
                if (type < 1) {
                    descText.setError("请选择错误类型");
                    return;
                }
                String desc = descText.getText().toString().trim();
                // An empty or blank description falls back to the kind's label; for example, kind
                // 2 with no text sends "答案有误".
                listener.onReportSubmitted(questionId, type, TextUtils.isEmpty(desc) ? TYPES[type - 1] : desc);
                dismiss();
            }
        });
        content.addView(send);
        setContentView(content);
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
