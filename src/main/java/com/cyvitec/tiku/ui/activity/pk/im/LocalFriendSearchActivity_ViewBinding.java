/*
 * Connects the btnSearch view of the inflated layout to LocalFriendSearchActivity.onClick through
 * a debounced click listener, and undoes that link in unbind. findRequiredView fails when the
 * layout has no btnSearch, naming the binding with the given description.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class LocalFriendSearchActivity_ViewBinding<T extends LocalFriendSearchActivity> extends BaseActivity_ViewBinding<T> {
    private View btnSearchView;

    public LocalFriendSearchActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();

        // Clearing the listener drops the anonymous listener's reference to target, so the view no
        // longer holds the activity.
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
