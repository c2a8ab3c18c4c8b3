/*
 * Builds the answer options for a single-choice question shown over a video, with one inflated row
 * per option in a given parent LinearLayout. A tap is checked against the question's answer, and
 * the tapped row turns green or red. A success or error sound plays, and a COMMIT_ANSWER message
 * carrying the result is posted to the caller's handler after 500 ms. The usual order is
 * construct, createOptions, then startShowAnim. setData swaps the question and clears the rows, so
 * createOptions must run again afterwards. destroy clears pending handler messages.
 */
package com.garrora.qingke.sdkmod.com.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.entity.MarkInfo;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.util.DensityUtil;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.R;

import java.util.ArrayList;

public class VideoSingleOptionView implements View.OnClickListener {
    private Context mContext;
    private LinearLayout mParent;
    private boolean isVertical ;//是否是竖着排版
    /**
     * views and childs are filled together in createOptions, so index i in each refers to the same
     * option row.
     */
    private ArrayList<OptionHolder> views = new ArrayList<>();
    private ArrayList<View> childs = new ArrayList<>();

    private MarkInfo mQuestion;
    private LayoutInflater mInflater;

    private Handler mHandler;
    /**
     * The message's what code; its obj is a Boolean telling whether the chosen option was correct.
     */
    public static final int COMMIT_ANSWER = 1;


    /**
     * True means locked. onClick ignores taps while it is set, and createOptions resets it to
     * false so a new question can be answered.
     */
    private boolean canChoose = false ;//答对后就无法再选

    public VideoSingleOptionView(Context context, LinearLayout parent, boolean isVertical, MarkInfo question, Handler handler) {
        mContext = context;
        mParent = parent;
        this.isVertical = isVertical;
        mQuestion = question;
        mHandler = handler;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 清空视图
     */
    public void removeOptions() {
        if (mParent != null) {
            mParent.removeAllViews();
        }
    }

    public void setData(MarkInfo question){
        // Only the rows are cleared here; createOptions must be called to build rows for the new
        // question.
        views.clear();
        removeOptions();
        mQuestion = question;
    }

    /**
     * 根据题目创建出选项
     */
    public void createOptions() {
        canChoose = false ;
        views.clear();
        childs.clear();
        mParent.removeAllViews();
        // When the option list is reported empty, the parent stays cleared and no rows are built.
        if (AppUtil.isEmptyColls(mQuestion.option)) {
            return;
        }
        for (int i = 0; i < mQuestion.option.size(); i++) {
            OptionHolder temp = new OptionHolder();
            LinearLayout optionView = null;

            optionView = (LinearLayout) mInflater.inflate(R.layout.qkcom_view_question_video_option_v, null);

            temp.llBg = (LinearLayout) optionView.findViewById(R.id.llBg);
            temp.ivTag = (TextView) optionView.findViewById(R.id.ivTag);
            // The uppercased title is kept as the row's tag, and onClick compares this tag, not
            // the displayed text, with the answer.
            temp.ivTag.setTag(mQuestion.option.get(i).title.toUpperCase());

            initImageResource(mQuestion.option.get(i).title,temp);

            //添加点击事件
            optionView.setOnClickListener(this);
            // The holder rides on the row as its tag so onClick can recover the row's views from
            // the clicked View.
            optionView.setTag(temp);

            optionView.setVisibility(View.VISIBLE);
            mParent.addView(optionView);
            childs.add(optionView);
            views.add(temp);
        }
    }

    /**
     * 开启展现的动画
     */
    public void startShowAnim() {
        try {
            AnimatorSet animatorSet = new AnimatorSet();//组合动画
            for (int i = 0; i < childs.size(); i++) {
                View view = childs.get(i);
                ObjectAnimator animAlpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 1.0f);
                // The alpha animation runs from 1 to 1, so it changes nothing visible and only
                // works as a delay. Row i waits i*150 ms before sliding in; for example, the third
                // row (i = 2) starts after 300 ms.
                animAlpha.setDuration(i * 150);

                // Each row slides up from a full screen height below its place and bounces through
                // -30, 25, -20, 15 and -10 px before settling at 0 within 500 ms.
                ObjectAnimator animTranslationY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, DensityUtil.getScreenH(mContext),  -30,  25, -20, 15,-10,0);
                        animTranslationY.setDuration(500);
                animatorSet.play(animTranslationY).after(animAlpha);
                animatorSet.start();
            }
        } catch (Exception e) {

        }

    }


    /**
     * 选择了错误选项
     *
     * @param holder
     */
    private void showChooseAnimWrong(View holder) {
        try {
            // The wrong choice pulses to 115% on both axes and back to normal size over 500 ms.
            ObjectAnimator animViewBX = ObjectAnimator.ofFloat(holder, View.SCALE_X, 1.0f, 1.15f, 1.0f);
            ObjectAnimator animViewBY = ObjectAnimator.ofFloat(holder, View.SCALE_Y, 1.0f, 1.15f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();//组合动画
            animatorSet.setDuration(500);
            animatorSet.play(animViewBX).with(animViewBY);
            animatorSet.start();
        } catch (Exception e) {
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(final View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (canChoose){
            return;
        }
        // The tag set in createOptions gives the holder, and its ivTag tag holds the option's
        // letter.
        OptionHolder holder = (OptionHolder) v.getTag();
        String temp = (String) holder.ivTag.getTag();
        // The comparison ignores case because both sides are uppercased.
        boolean isYes = TextUtils.equals(temp.toUpperCase(), mQuestion.answer.toUpperCase());

        // Only the row whose letter equals the tapped one is recolored, using the tapped holder.
        // So isTag is always true here, and the color depends only on isYes.
        for (int i = 0; i < views.size(); i++) {
            String tempStr = (String) views.get(i).ivTag.getTag();
            if (TextUtils.equals(tempStr, temp)) {
                setImageResource(temp, holder, TextUtils.equals(tempStr, temp), isYes);
            }
        }

        // The message is posted for every accepted tap, right or wrong, 500 ms after the tap.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(COMMIT_ANSWER, isYes), 500);
        if (isYes) {
            showAnswerSound(true);
            canChoose = true;
        } else {
            showAnswerSound(false);
            showChooseAnimWrong(v);
            // A wrong answer keeps the options open so the user can try again; rows chosen wrongly
            // before stay red.
            canChoose = false ;
        }
    }

    public void showAnswerSound(boolean isRight) {
        String sourcrPath = "music/sdkmod/nat/example_success.mp3";
        if (!isRight){
             sourcrPath = "music/sdkmod/nat/example_error.mp3";
        }
        // The sound is played from the app's bundled assets through the shared AVPlayerSound
        // instance.
        AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource(sourcrPath));
    }

    /**
     * @param temp
     * @param holder
     * @param isTruth 每个选项都需要有正确错误之分
     */
    private void setImageResource(String temp, OptionHolder holder, boolean isTag, boolean isTruth) {

        // The tapped row turns green when both flags are true and red otherwise. Letters other
        // than A to D get no color change.
        if (TextUtils.equals(temp.toUpperCase(), "A")) {
            if (isTag && isTruth) {
                holder.llBg.setBackgroundResource(R.drawable.qkcom_round_bg_green);
                holder.ivTag.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.llBg.setBackgroundResource(R.drawable.qkcom_round_bg_red);
                holder.ivTag.setTextColor(Color.parseColor("#ffffff"));
            }
        } else if (TextUtils.equals(temp.toUpperCase(), "B")) {
            if (isTag && isTruth) {
                holder.llBg.setBackgroundResource(R.drawable.qkcom_round_bg_green);
                holder.ivTag.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.llBg.setBackgroundResource(R.drawable.qkcom_round_bg_red);
                holder.ivTag.setTextColor(Color.parseColor("#ffffff"));
            }
        } else if (TextUtils.equals(temp.toUpperCase(), "C")) {
            if (isTag && isTruth) {
                holder.llBg.setBackgroundResource(R.drawable.qkcom_round_bg_green);
                holder.ivTag.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.llBg.setBackgroundResource(R.drawable.qkcom_round_bg_red);
                holder.ivTag.setTextColor(Color.parseColor("#ffffff"));
            }
        } else if (TextUtils.equals(temp.toUpperCase(), "D")) {
            if (isTag && isTruth) {
                holder.llBg.setBackgroundResource(R.drawable.qkcom_round_bg_green);
                holder.ivTag.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.llBg.setBackgroundResource(R.drawable.qkcom_round_bg_red);
                holder.ivTag.setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }

    /**
     * Every row starts white; the label text is set only for titles A to D, so other titles leave
     * the label as the layout defines it.
     */
    private void initImageResource(String temp, OptionHolder holder) {

        holder.llBg.setBackgroundResource(R.drawable.qkcom_round_bg_white);
        if (TextUtils.equals(temp.toUpperCase(), "A")) {
            holder.ivTag.setText("A");
        } else if (TextUtils.equals(temp.toUpperCase(), "B")) {
            holder.ivTag.setText("B");
        } else if (TextUtils.equals(temp.toUpperCase(), "C")) {
            holder.ivTag.setText("C");
        } else if (TextUtils.equals(temp.toUpperCase(), "D")) {
            holder.ivTag.setText("D");
        }

    }

    class OptionHolder {
        public LinearLayout llBg;

        TextView ivTag;//标记头
    }


    /**
     * This clears every pending message and callback on the handler, not just the COMMIT_ANSWER
     * messages posted here.
     */
    public void destroy(){
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }

    }
}
