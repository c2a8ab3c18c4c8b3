/*
 * Binds the invite TextView to the activity's field and puts a debouncing click listener on all
 * six buttons. Each listener calls onButterClick with the clicked view, so the switch on view id
 * in the activity chooses the action. Each view is also kept in a private field of the binding, so
 * unbind can remove its listener and drop the reference. unbind runs the base binding's unbind
 * first, then clears the target's field.
 */
package com.cyvitec.tiku.ui.activity.common;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class ShareActivity_ViewBinding<T extends ShareActivity> extends BaseActivity_ViewBinding<T> {

    public ShareActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // One lookup gives both the field value and the click source; castView checks that the
        // view is a TextView.
        View view = Utils.findRequiredView(source, R.id.tvAppInvate, "field 'tvAppInvate' and method 'onButterClick'");
        target.tvAppInvate = Utils.castView(view,
                R.id.tvAppInvate, "field 'tvAppInvate'", TextView.class);

        appInviteView = view;

        // DebouncingOnClickListener shares a single enabled flag across all its instances, so a
        // second tap on any button before the flag resets is dropped.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterClick(p0);
            }
        });

        // The remaining five buttons have no fields in the activity; they are bound only to get
        // listeners.
        view = Utils.findRequiredView(source, R.id.tvShareQQ, "method 'onButterClick'");
        qqView = view;

        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onButterClick(p0);
                    }
                });

        view = Utils.findRequiredView(source, R.id.tvShareQzone, "method 'onButterClick'");
        qzoneView = view;

        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onButterClick(p0);
                    }
                });

        view = Utils.findRequiredView(source, R.id.tvShareWeiXin, "method 'onButterClick'");
        weChatView = view;

        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onButterClick(p0);
                    }
                });

        view = Utils.findRequiredView(source, R.id.tvShareWeiXinFriend, "method 'onButterClick'");
        weChatFriendView = view;

        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onButterClick(p0);
                    }
                });

        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onButterClick'");
        cancelView = view;

        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onButterClick(p0);
                    }
                });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.tvAppInvate = null;

        // Removing each listener stops the view from keeping the target alive through the
        // anonymous listener after unbind.
        appInviteView.setOnClickListener(null);
        appInviteView = null;

        qqView.setOnClickListener(null);
        qqView = null;

        qzoneView.setOnClickListener(null);
        qzoneView = null;

        weChatView.setOnClickListener(null);
        weChatView = null;

        weChatFriendView.setOnClickListener(null);
        weChatFriendView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }

    /**
     * These references exist only so unbind can reach the views again.
     */
    private View appInviteView;
    private View qqView;
    private View qzoneView;
    private View weChatView;
    private View weChatFriendView;
    private View cancelView;
}
