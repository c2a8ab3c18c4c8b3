/*
 * Turns a choice question into tappable option rows and reports one answer per question. The owner
 * creates it with a parent and a handler, then calls setData and createOptions for each question.
 * After showing the analysis, the owner calls setCanChoose and updateOptionShow. canChoose is the
 * shared lock: the first tap clears it, colors the chosen row, shakes a wrong choice and posts the
 * answer. Later taps do nothing until setData reopens the lock. destroy removes answers still
 * queued so none arrive after teardown.
 */
package com.garrora.qingke.sdkmod.nat.ui.widget;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.garrora.qingke.sdklib.lax.entity.TaskAnswer;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.som.Config;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.utils.QuestionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds one row per option of a choice question inside the given parent. Tapping a row answers
 * the question with its label: the answer goes to the handler as message 1. Once the analysis is
 * shown, the rows no longer take taps and show the chosen and correct labels.
 */
public class ExampleOptionView implements View.OnClickListener {

    /**
     * destroy removes queued messages by this code.
     */
    private static final int MSG_COMMIT = 1;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final LinearLayout mParent;
    private final AnswerLinearLayout.AnswerHandler mHandler;
    private Question mQuestion;

    /**
     * Holds one holder per built row, in label order. It is cleared together with the parent's
     * rows everywhere except in removeOptions.
     */
    private final List<OptionHolder> views = new ArrayList<>();
    /**
     * Only setData sets this back to true.
     */
    private boolean canChoose = true;
    private boolean canShake = true;

    public ExampleOptionView(Context context, LinearLayout parent, Question item, AnswerLinearLayout.AnswerHandler handler) {
        this.mContext = context;
        this.mParent = parent;
        this.mQuestion = item;
        this.mHandler = handler;
        mInflater = LayoutInflater.from(context);
    }

    public void setCanShake(boolean canShake) {
        this.canShake = canShake;
    }

    /**
     * Only resets state; createOptions must follow to show the new options.
     */
    public void setData(Question item) {
        views.clear();
        mParent.removeAllViews();
        this.mQuestion = item;
        canChoose = true;
    }

    /**
     * Clears only the displayed rows.
     */
    public void removeOptions() {
        // views keeps its holders, so updateOptionShow still recolors rows that are no longer
        // shown.
        mParent.removeAllViews();
    }

    /**
     * 创建选项
     */
    public void createOptions() {
        views.clear();
        mParent.removeAllViews();
        if (mQuestion == null || mQuestion.option == null) {
            return;
        }
        // Options beyond the label table get no row: with more options than labels in
        // Config.op_title, only as many rows as there are labels appear.
        int count = Math.min(mQuestion.option.size(), Config.op_title.length);
        for (int i = 0; i < count; i++) {
            View convertView = mInflater.inflate(R.layout.qknat_view_select_option, null);
            OptionHolder holder = new OptionHolder();
            holder.viewTop = convertView.findViewById(R.id.viewTop);
            holder.linOption = (LinearLayout) convertView.findViewById(R.id.linOptionRoot);
            holder.btnView = (Button) convertView.findViewById(R.id.btnOption);
            holder.optionView = (CustomTextView) convertView.findViewById(R.id.tvOption);
            holder.label = Config.op_title[i];
            // Only the first row shows its viewTop.
            if (i == 0) {
                holder.viewTop.setVisibility(View.VISIBLE);
            }
            holder.btnView.setText(holder.label);
            showNormal(holder);
            holder.optionView.setMText(QuestionUtil.fixNewData(mQuestion.option.get(i).content));
            // The row and its button carry the same holder and listener, so a tap on either
            // reaches onClick the same way.
            holder.linOption.setTag(holder);
            holder.linOption.setOnClickListener(this);
            holder.btnView.setTag(holder);
            holder.btnView.setOnClickListener(this);
            mParent.addView(convertView);
            views.add(holder);
        }
    }

    @Override
    public void onClick(View v) {
        if (!canChoose || !(v.getTag() instanceof OptionHolder)) {
            return;
        }
        OptionHolder chosen = (OptionHolder) v.getTag();
        // Locked before the answer is sent, so a second tap cannot post another answer.
        canChoose = false;
        for (OptionHolder holder : views) {
            if (holder == chosen) {
                holder.btnView.setBackgroundResource(R.drawable.qknat_option_correct);
                holder.btnView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                showNormal(holder);
            }
        }
        // The answer may list several labels. With answer "A;C", choosing "B" shakes and choosing
        // "C" does not; an empty answer never shakes.
        if (canShake && !TextUtils.isEmpty(mQuestion.answer)
                && !Arrays.asList(mQuestion.answer.split(";")).contains(chosen.label)) {
            shake(chosen.linOption);
        }
        TaskAnswer answer = new TaskAnswer();
        answer.setAnswer(chosen.label);
        // Wall-clock milliseconds at the moment of the tap.
        answer.setTime(System.currentTimeMillis());
        Message message = mHandler.obtainMessage(MSG_COMMIT, answer);
        mHandler.sendMessage(message);
    }

    /**
     * Stops the rows from taking taps, as once the analysis is shown.
     */
    public void setCanChoose() {
        canChoose = false;
    }

    /**
     * Marks the correct labels green and a wrong chosen label red; both are ";"-separated lists.
     */
    public void updateOptionShow(String choice, String answer) {
        // A correct label turns green even if it was also chosen. Example: choice "C" with answer
        // "A" gives A green, C red and the rest normal.
        List<String> choices = TextUtils.isEmpty(choice) ? new ArrayList<String>() : Arrays.asList(choice.split(";"));
        List<String> answers = TextUtils.isEmpty(answer) ? new ArrayList<String>() : Arrays.asList(answer.split(";"));
        for (OptionHolder holder : views) {
            if (answers.contains(holder.label)) {
                holder.btnView.setBackgroundResource(R.drawable.qkcom_round_bg_green);
                holder.btnView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (choices.contains(holder.label)) {
                holder.btnView.setBackgroundResource(R.drawable.qkcom_round_bg_red);
                holder.btnView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                showNormal(holder);
            }
        }
    }

    /**
     * Drops pending answers and the rows.
     */
    public void destroy() {
        // Answers posted but not yet delivered are dropped here.
        mHandler.removeMessages(MSG_COMMIT);
        views.clear();
        mParent.removeAllViews();
    }

    private void showNormal(OptionHolder holder) {
        holder.btnView.setBackgroundResource(R.drawable.qknat_option_normal);
        holder.btnView.setTextColor(mContext.getResources().getColor(R.color.qknat_options_normal));
    }

    private void shake(View view) {
        // CycleInterpolator(3) swings the row up to 10 dp to either side of its place, three times
        // within 400 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 10 * mContext.getResources().getDisplayMetrics().density, 0, 0);
        animation.setInterpolator(new CycleInterpolator(3));
        animation.setDuration(400);
        view.startAnimation(animation);
    }

    static class OptionHolder {
        LinearLayout linOption;
        Button btnView;
        CustomTextView optionView;
        View viewTop;
        String label;
    }
}
