/*
 * Binds the back button and the question list of a GroupQuestionDetailActivity on top of the base
 * activity's bindings. Clicks on the back button reach target.onClick through a debouncing
 * listener. unbind runs the base unbind, then clears these two fields and removes the click
 * listener.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class GroupQuestionDetailActivity_ViewBinding<T extends GroupQuestionDetailActivity> extends BaseActivity_ViewBinding<T> {
    private View imgBackView;

    public GroupQuestionDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // The description names both the field and the method, so a missing view reports both
        // uses.
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        // The view is kept so unbind can detach its listener.
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.lvQuestions = Utils.findRequiredViewAsType(source, R.id.lvQuestions, "field 'lvQuestions'", ListView.class);
    }

    @Override
    public void unbind() {
        // The target is held locally before the base unbind runs, and the two fields are cleared
        // through it afterwards.
        GroupQuestionDetailActivity target = (GroupQuestionDetailActivity) this.target;
        super.unbind();

        target.imgBack = null;
        target.lvQuestions = null;

        // Removing the listener keeps the button from holding a reference to the activity after
        // unbinding.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
