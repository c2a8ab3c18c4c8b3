/*
 * Binds MyFriendActivity's rlCommonTitle field and routes clicks on tvTitleBack and tvTitleRight
 * to its onClick(View), which tells them apart by view id. Each click goes through a
 * DebouncingOnClickListener. unbind clears the field and removes both listeners, dropping the
 * stored views.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class MyFriendActivity_ViewBinding<T extends MyFriendActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
    private View tvTitleBackView;
    private View tvTitleRightView;

    public MyFriendActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails if rlCommonTitle is missing or isn't a RelativeLayout, so
        // initUiAndData can set its background without a null check.
        target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
        tvTitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
        tvTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind() and that copy is used afterwards to
        // null rlCommonTitle.
        T target = this.target;

        super.unbind();

        target.rlCommonTitle = null;

        tvTitleBackView.setOnClickListener(null);
        tvTitleBackView = null;
        tvTitleRightView.setOnClickListener(null);
        tvTitleRightView = null;
    }
}
