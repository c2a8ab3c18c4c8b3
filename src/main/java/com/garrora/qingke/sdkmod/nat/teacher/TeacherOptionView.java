/*
 * Builds one row per question option inside a LinearLayout supplied by the caller. Each button is
 * labelled from Config.op_title by index, and the button is colored as correct when its label
 * appears in the question's semicolon-separated answer. setData and createOptions both clear the
 * parent and the holder list, so a rebuild replaces the rows instead of appending them.
 * removeOptions clears only the views. Each row's holder is stored both in the list and as the
 * row's tag.
 */
package com.garrora.qingke.sdkmod.nat.teacher;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.som.Config;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.utils.QuestionUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class TeacherOptionView {

    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayout mParent;
    private Question mQuestion;

    private ArrayList<OptionHolder> views = new ArrayList<>();
    Animation shake;
    private boolean canChoose = true;

    public TeacherOptionView(Context mContext, LinearLayout parent, Question item) {
        this.mContext = mContext;
        this.mQuestion = item;
        this.mParent = parent;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Clears only the parent's views. The holder list is kept until setData or createOptions
     * clears it.
     */
    public void removeOptions() {
        mParent.removeAllViews();
    }

    public void setData(Question item) {
        views.clear();
        mParent.removeAllViews();
        this.mQuestion = item;
    }

    /**
     * 创建选项
     */
    public void createOptions() {
        views.clear();
        mParent.removeAllViews();
        // Config.op_title must hold at least as many labels as there are options, because it is
        // indexed by the same i.
        for (int i = 0; i < mQuestion.option.size(); i++) {
            OptionHolder holder = new OptionHolder();
            View convertView = null;

            // Inflating with a null parent means the root's layout attributes are not applied.
            // addView then gives the row default parameters.
            convertView = mInflater.inflate(R.layout.qknat_view_select_option, null);
            holder.viewTop = (View) convertView.findViewById(R.id.viewTop);
            holder.linOption = (LinearLayout) convertView.findViewById(R.id.linOptionRoot);
            holder.btnView = (Button) convertView.findViewById(R.id.btnOption);
            holder.optionView = (CustomTextView) convertView.findViewById(R.id.tvOption);

            // Only the first row's viewTop is made visible here. The other rows keep the
            // visibility set in the layout.
            if (i == 0) {
                holder.viewTop.setVisibility(View.VISIBLE);
            }
            holder.btnView.setText(Config.op_title[i]);
            holder.btnView.setTag(i);

            // Labels are matched exactly against each part of the answer. "A;C" marks rows A and C
            // as correct and B as normal. With an empty answer, every button keeps its style from
            // the layout.
            if (!TextUtils.isEmpty(mQuestion.answer)) {
                String[] answers = mQuestion.answer.split(";");
                Log.d("qkteacher", "选项--" + answers);
                if (Arrays.asList(answers).contains(Config.op_title[i])) {
                    holder.btnView.setBackgroundResource(R.drawable.qknat_option_correct);
                    holder.btnView.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    holder.btnView.setBackgroundResource(R.drawable.qknat_option_normal);
                    holder.btnView.setTextColor(mContext.getResources().getColor(R.color.qknat_options_normal));
                }
            }
            holder.optionView.setMText(QuestionUtil.fixNewData(mQuestion.option.get(i).content));
            convertView.setTag(holder);
            mParent.addView(convertView);
            views.add(holder);
        }
    }

    /**
     * Caches the views of one inflated option row.
     */
    class OptionHolder {
        LinearLayout linOption;
        Button btnView;
        CustomTextView optionView;
        View viewTop;
    }

}
