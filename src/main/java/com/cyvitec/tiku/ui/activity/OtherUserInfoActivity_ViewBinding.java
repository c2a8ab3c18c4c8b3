/*
 * Binds the profile screen's views: the constructor lets the superclass bind the inherited views,
 * then looks up each required view in source, assigns it to a field of target, and routes clicks
 * on the add/message, back and title-right views to target.onClick. unbind undoes this by nulling
 * the target's fields and removing the three click listeners. The three views are kept in fields
 * only so that unbind can reach them.
 */
package com.cyvitec.tiku.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.recyclerview.RefreshRecyclerView;

public class OtherUserInfoActivity_ViewBinding<T extends OtherUserInfoActivity>
        extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
    private View tvTitleBackView;
    private View tvTitleRightView;
    private View tvAddFirOrMsgView;

    public OtherUserInfoActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // The assignment inside the call keeps the looked-up view in view, so the same view can be
        // stored and given a listener.
        target.tvAddFirOrMsg = Utils.castView(view = Utils.findRequiredView(source, R.id.tvAddFirOrMsg, "field 'tvAddFirOrMsg' and method 'onClick'"), R.id.tvAddFirOrMsg, "field 'tvAddFirOrMsg'", TextView.class);
        tvAddFirOrMsgView = view;
        // DebouncingOnClickListener suppresses repeated clicks that come in quick succession
        // before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.inOtherUserInfo, "field 'rlCommonTitle'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
        target.flOtherUserContent = Utils.findRequiredViewAsType(source, R.id.flOtherUserContent, "field 'flOtherUserContent'", FrameLayout.class);
        target.llOtherUserBootom = Utils.findRequiredViewAsType(source, R.id.llOtherUserBootom, "field 'llOtherUserBootom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
        tvTitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
        tvTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind() so that its fields can still be
        // cleared afterwards.
        T target = this.target;

        super.unbind();

        target.tvAddFirOrMsg = null;
        target.rlCommonTitle = null;
        target.recyclerView = null;
        target.flOtherUserContent = null;
        target.llOtherUserBootom = null;

        // Removing the listeners drops their references to target, so a view that outlives the
        // binding does not keep the activity alive.
        tvAddFirOrMsgView.setOnClickListener(null);
        tvAddFirOrMsgView = null;
        tvTitleBackView.setOnClickListener(null);
        tvTitleBackView = null;
        tvTitleRightView.setOnClickListener(null);
        tvTitleRightView = null;
    }
}
