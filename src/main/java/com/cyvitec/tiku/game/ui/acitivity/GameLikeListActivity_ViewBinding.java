/*
 * Binds GameLikeListActivity's title TextView and routes clicks on the back view to the activity's
 * onClick through a debouncing listener. unbind clears the field and detaches the listener, and
 * throws if called a second time.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.game.R;

public class GameLikeListActivity_ViewBinding implements Unbinder {
    private GameLikeListActivity target;

    /**
     * Kept only so unbind can remove the back view's listener.
     */
    private View view7f0b03ec;

    @UiThread
    public GameLikeListActivity_ViewBinding(GameLikeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameLikeListActivity_ViewBinding(final GameLikeListActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view7f0b03ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick finishes the activity only when the view id is tv_back, which is the
                // view this listener is attached to.
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GameLikeListActivity target = this.target;
        // Guards against a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        view7f0b03ec.setOnClickListener(null);
        view7f0b03ec = null;
    }
}
