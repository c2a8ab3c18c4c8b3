/*
 * Hosts one English question at a time and chooses how its options are laid out. setCurQue first
 * releases audio held by the previous helper and clears all children. For question type "3" it
 * builds a left-right helper when qchoice is at most 10 and a top-bottom helper otherwise; the
 * helper adds its own views into this layout and is kept in engOptionLifeListener. Lifecycle
 * events and showQueGuide are forwarded to the current helper, so they do nothing before the first
 * supported question. Any other type gets a not-supported panel instead.
 */
package com.garrora.qingke.sdkasr.nco.widget.engpra;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.garrora.qingke.sdkasr.nco.R;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;

public class EngQueContentView extends LinearLayout implements LifecycleObserver {

    private EngOptionLifeListener engOptionLifeListener;

    public EngQueContentView(Context context) {
        this(context, null);
    }

    public EngQueContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EngQueContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }

    /**
     * A non-null answerItemW means the question is shown for review: the helper first receives
     * that as a boolean and then receives the item itself through setSolutionView.
     */
    public void setCurQue(Question question, AnswerItemW answerItemW) {
        if (engOptionLifeListener != null) {
            engOptionLifeListener.destoryAudio();
        }

        removeAllViews();
        if (TextUtils.equals("3", question.qtype)) {

            // Example: qchoice 10 gives the left-right layout and 11 the top-bottom one;
            // EngQueContentWrap and EngQueTitleBgView use the same threshold to pick their
            // backgrounds.
            if (question.qchoice <= 10) {
                //横向布局
                engOptionLifeListener = new EngQueLeftRightOptView(getContext(), this, question, answerItemW == null ? false : true);

            } else {

                engOptionLifeListener = new EngQueTopBottomOptView(getContext(), this, question, answerItemW == null ? false : true);
            }

            engOptionLifeListener.setSolutionView(answerItemW);

        } else {

            addNotSupportView(question);
        }

    }


    /**
     * Inflates the not-supported panel centred in this layout with white description text. It then
     * casts the context to EngAnswerListener and reports the question's stored answer as the
     * choice, stamped with the current time, so the host context must implement that interface.
     */
    private void addNotSupportView(Question question) {

        //不支持题型
        View view = LayoutInflater.from(getContext()).inflate(R.layout.qknco_answer_not_support, this, false);
        LinearLayout llAnswerNotSupport = view.findViewById(R.id.llAnswerNotSupport);
        LayoutParams layoutParams = (LayoutParams) llAnswerNotSupport.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        llAnswerNotSupport.setLayoutParams(layoutParams);
        TextView tvNoSupportDesc = view.findViewById(R.id.tvNoSupportDesc);
        tvNoSupportDesc.setTextColor(getContext().getResources().getColor(R.color.white));
        addView(view);

        ((EngAnswerListener) getContext()).optionClickListener(question.id, System.currentTimeMillis(), question.answer);

    }


    /**
     * These handlers run only once this view has been added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {

        if (engOptionLifeListener != null) {
            engOptionLifeListener.onResume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {

        if (engOptionLifeListener != null) {
            engOptionLifeListener.onPause();
        }
    }


    /**
     * On destroy only the audio is released; the helper reference is kept.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destory() {

        if (engOptionLifeListener != null) {
            engOptionLifeListener.destoryAudio();
        }

    }

    //用来展示作答说明
    public void showQueGuide() {

        if (engOptionLifeListener != null) {
            engOptionLifeListener.showQueGuide();
        }
    }
}
