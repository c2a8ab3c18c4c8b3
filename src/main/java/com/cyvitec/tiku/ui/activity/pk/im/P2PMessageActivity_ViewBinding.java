/*
 * Binds P2PMessageActivity's rlCommonTitle field and routes debounced clicks on tvTitleBack to
 * onClick(View). unbind clears the field through a reference to target taken before
 * super.unbind(), then removes the click listener and drops the stored view.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class P2PMessageActivity_ViewBinding<T extends P2PMessageActivity> extends BaseActivity_ViewBinding<T> {
    private View tvTitleBackView;

    public P2PMessageActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Required lookup: a layout without a RelativeLayout at rlCommonTitle fails here, before
        // initPanels sets its background colour.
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
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.rlCommonTitle = null;

        tvTitleBackView.setOnClickListener(null);
        tvTitleBackView = null;
    }
}
