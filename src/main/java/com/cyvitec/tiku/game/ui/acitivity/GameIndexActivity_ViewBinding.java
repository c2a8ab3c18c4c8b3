/*
 * Binds GameIndexActivity's view fields to views found by id under a root view and routes clicks
 * on the back view to the activity's onViewClicked. The constructors fill the fields and attach
 * the listener, and unbind later clears the fields and detaches the listener. Each lookup is
 * required, so the activity's layout must already be set when binding runs, and a missing id makes
 * the lookup fail. unbind works only once.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.game.R;

public class GameIndexActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private GameIndexActivity target;

    /**
     * Kept only so unbind can detach the click listener set on this view.
     */
    private View view7f0b015b;

    @UiThread
    public GameIndexActivity_ViewBinding(GameIndexActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameIndexActivity_ViewBinding(final GameIndexActivity target, View source) {
        this.target = target;

        View view;
        target.llOpenCloseMenu = Utils.findRequiredViewAsType(source, R.id.llOpenCloseMenu, "field 'llOpenCloseMenu'", FrameLayout.class);
        // Bound as a plain View with no cast, under the id fl_camera.
        target.rlCamera = Utils.findRequiredView(source, R.id.fl_camera, "field 'rlCamera'");
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
        target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
        target.lottLoading = Utils.findRequiredViewAsType(source, R.id.lott_loading, "field 'lottLoading'", LottieAnimationView.class);
        target.otherHomeTitle = Utils.findRequiredViewAsType(source, R.id.fl_other_home_title, "field 'otherHomeTitle'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view7f0b015b = view;
        // The debouncing listener ignores a click that comes before it re-enables itself after the
        // previous one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GameIndexActivity target = this.target;
        // A second unbind call throws here instead of dereferencing a cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llOpenCloseMenu = null;
        target.rlCamera = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.rlLoading = null;
        target.flProgress = null;
        target.lottLoading = null;
        target.otherHomeTitle = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        view7f0b015b.setOnClickListener(null);
        view7f0b015b = null;
    }
}
