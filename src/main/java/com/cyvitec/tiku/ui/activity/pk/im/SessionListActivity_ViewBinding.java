/*
 * Binds the session list's title bar, badge, recycler, empty views and hint to the activity's
 * fields once the base binding is done. The back button and the right title area both go to the
 * activity's onClick(View), each through its own debounced listener, and the activity tells them
 * apart by view id. Both clickable views are kept in fields so that unbind can remove their
 * listeners. unbind also nulls the five view fields it set.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.neteaseim.common.ui.recyclerview.SwipeRecyclerView;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class SessionListActivity_ViewBinding<T extends SessionListActivity> extends BaseActivity_ViewBinding<T> {
    private View rlTitleRightView;
    private View tvTitleBackView;


    public SessionListActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
        target.viewUnReadMsg = Utils.findRequiredView(source, R.id.viewUnReadMsg, "field 'viewUnReadMsg'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
        target.emptyBg = Utils.findRequiredView(source, R.id.emptyBg, "field 'emptyBg'");
        target.emptyHint = Utils.findRequiredViewAsType(source, R.id.message_list_empty_hint, "field 'emptyHint'", TextView.class);
        // The lookup message names only the method because rlTitleRight is not a field of the
        // activity; the view is kept here just for unbind.
        View rlTitleRight = Utils.findRequiredView(source, R.id.rlTitleRight, "method 'onClick'");
        rlTitleRightView = rlTitleRight;
        rlTitleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // The clicked view is passed through so the activity's switch on its id can pick
                // the action.
                target.onClick(clickView);
            }
        });

        View tvTitleBack = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
        tvTitleBackView = tvTitleBack;
        tvTitleBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind, which may clear the base reference.
        SessionListActivity target = (SessionListActivity) this.target;
        super.unbind();
        target.rlCommonTitle = null;
        target.viewUnReadMsg = null;
        target.recyclerView = null;
        target.emptyBg = null;
        target.emptyHint = null;

        // Detaching both listeners releases their captured reference to the activity.
        rlTitleRightView.setOnClickListener(null);
        rlTitleRightView = null;
        tvTitleBackView.setOnClickListener(null);
        tvTitleBackView = null;

    }
}
