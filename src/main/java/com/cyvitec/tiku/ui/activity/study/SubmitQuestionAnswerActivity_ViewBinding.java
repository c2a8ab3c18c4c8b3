/*
 * Connects the activity's views and click handlers to the inflated layout using ButterKnife's
 * runtime helpers. The constructor looks up each required view, assigns it to the matching target
 * field, and attaches a listener that forwards to target.onClick. unbind() undoes this by nulling
 * the fields and removing listeners.
 */
package com.cyvitec.tiku.ui.activity.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.InnerGridView;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class SubmitQuestionAnswerActivity_ViewBinding<T extends SubmitQuestionAnswerActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so unbind() can detach the listeners installed below.
     */
    private View viewSubmitBarBack;
    private View viewSubmitQuestionTv;

    public SubmitQuestionAnswerActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.submit_bar_back, "field 'submitBarBack' and method 'onClick'");
        target.submitBarBack = Utils.castView(view, R.id.submit_bar_back, "field 'submitBarBack'", ImageView.class);
        viewSubmitBarBack = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onClick, so a
        // double tap cannot finish the screen or open the report twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mVolumeTitle = Utils.findRequiredViewAsType(source, R.id.submit_title_forVolume, "field 'mVolumeTitle'", TextView.class);
        target.mGradView = Utils.findRequiredViewAsType(source, R.id.submit_answer_gridview, "field 'mGradView'", InnerGridView.class);
        view = Utils.findRequiredView(source, R.id.submit_question_tv, "field 'submitQuestionTv' and method 'onClick'");
        target.submitQuestionTv = Utils.castView(view, R.id.submit_question_tv, "field 'submitQuestionTv'", TextView.class);
        viewSubmitQuestionTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SubmitQuestionAnswerActivity target = (SubmitQuestionAnswerActivity) this.target;

        super.unbind();

        // Clearing the fields stops the activity from holding views after unbind.
        target.submitBarBack = null;
        target.mVolumeTitle = null;
        target.mGradView = null;
        target.submitQuestionTv = null;

        // Removing the listeners breaks the views' references back to the target through the
        // anonymous classes.
        viewSubmitBarBack.setOnClickListener(null);
        viewSubmitBarBack = null;
        viewSubmitQuestionTv.setOnClickListener(null);
        viewSubmitQuestionTv = null;
    }
}
