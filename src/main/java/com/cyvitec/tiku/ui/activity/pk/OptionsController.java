package com.cyvitec.tiku.ui.activity.pk;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvitec.tiku.event.message.AnswerMessage;
import com.cyvitec.tiku.lib.entity.question.Option;
import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.lib.entity.question.Source;

/**
 * The options of a timed question, one row each in the given layout. The first tap locks the
 * options and sends the handler message 2 with an AnswerMessage (the option's title and the time);
 * showAnswer then marks the right option green and a wrong choice red, and a second later sends
 * message 3 for the next question.
 */
public class OptionsController {

    public static final int MSG_ANSWER = 2;
    public static final int MSG_NEXT = 3;
    private static final long NEXT_DELAY = 1000;

    private final Context context;
    private final LinearLayout optionsLayout;
    private final Handler handler;
    private QuestionW question;
    private boolean locked;

    public OptionsController(Context context, LinearLayout optionsLayout, QuestionW question, Handler handler) {
        this.context = context;
        this.optionsLayout = optionsLayout;
        this.question = question;
        this.handler = handler;
    }

    public void setQuestion(QuestionW question) {
        this.question = question;
    }

    public void bindQuestion(QuestionW question) {
        setQuestion(question);
    }

    /**
     * Builds the current question's option rows, open for a tap.
     */
    public void showOptions() {
        locked = false;
        optionsLayout.removeAllViews();
        if (question == null || question.option == null) {
            return;
        }
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (final Option option : question.option) {
            TextView row = new TextView(context);
            row.setTag(option.title);
            row.setText(option.title + ". " + text(option));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setTextColor(0xFF333333);
            row.setBackgroundColor(0xFFF2F2F2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = padding / 2;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (locked) {
                        return;
                    }
                    locked = true;
                    handler.sendMessage(handler.obtainMessage(MSG_ANSWER,
                            new AnswerMessage(option.title, System.currentTimeMillis())));
                }
            });
            optionsLayout.addView(row, params);
        }
    }

    public void refresh() {
        showOptions();
    }

    private static String text(Option option) {
        StringBuilder sb = new StringBuilder();
        if (option.content != null) {
            for (Source source : option.content) {
                if (source.value != null) {
                    sb.append(source.value);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Marks the right option and, when the choice differs, the chosen one; then asks for the next
     * question.
     */
    public void showAnswer(String choice, String answer) {
        locked = true;
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            View row = optionsLayout.getChildAt(i);
            Object title = row.getTag();
            if (TextUtils.equals((String) title, answer)) {
                row.setBackgroundColor(0xFF31C27C);
            } else if (TextUtils.equals((String) title, choice)) {
                row.setBackgroundColor(0xFFE8453C);
            }
        }
        handler.sendMessageDelayed(handler.obtainMessage(MSG_NEXT), NEXT_DELAY);
    }

    public void showResult(String choice, String answer) {
        showAnswer(choice, answer);
    }

    /**
     * Takes no more taps (the round is over or the time ran out).
     */
    public void finish() {
        locked = true;
    }

    public void lock() {
        finish();
    }

    public void disableOptions() {
        finish();
    }
}
