/*
 * Binds GameScreenShotActivity's image views, card layouts, user name text and overlay view by id
 * under a root view. It gives the close view and both share views their own debouncing click
 * listeners, and all three call OnViewClick. unbind nulls every field and detaches the three
 * listeners, and works only once.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.game.R;

public class GameScreenShotActivity_ViewBinding implements Unbinder {
    /**
     * A null value after unbind marks the bindings as cleared and makes a repeat unbind throw.
     */
    private GameScreenShotActivity target;

    /**
     * The close, moments-share and friends-share views, kept only so unbind can detach their
     * listeners.
     */
    private View view7f0b0188;
    private View view7f0b0477;
    private View view7f0b0476;

    @UiThread
    public GameScreenShotActivity_ViewBinding(GameScreenShotActivity target) {
        // Searching from the decor view covers every id in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameScreenShotActivity_ViewBinding(final GameScreenShotActivity target, View source) {
        this.target = target;

        View view;
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.flScreenShoot = Utils.findRequiredViewAsType(source, R.id.fl_screen_shoot, "field 'flScreenShoot'", RelativeLayout.class);
        target.rl_screen_shoot_bottom = Utils.findRequiredViewAsType(source, R.id.rl_screen_shoot_bottom, "field 'rl_screen_shoot_bottom'", RelativeLayout.class);
        target.ivGameLogo = Utils.findRequiredViewAsType(source, R.id.iv_game_logo, "field 'ivGameLogo'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        // The overlay is bound as a plain View. The activity's animations change only its layout
        // params, alpha and visibility.
        target.viewSplash = Utils.findRequiredView(source, R.id.view_splash, "field 'viewSplash'");
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnViewClick'");
        view7f0b0188 = view;
        // Each listener forwards to the same OnViewClick, which branches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_to_moment, "method 'OnViewClick'");
        view7f0b0477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_to_friends, "method 'OnViewClick'");
        view7f0b0476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GameScreenShotActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivContent = null;
        target.ivQrcode = null;
        target.flScreenShoot = null;
        target.rl_screen_shoot_bottom = null;
        target.ivGameLogo = null;
        target.tvUserName = null;
        // Once this is null, the activity's animation callbacks see viewSplash as null and return
        // early.
        target.viewSplash = null;

        // Detaching each listener drops the view's reference to the anonymous class holding the
        // activity.
        view7f0b0188.setOnClickListener(null);
        view7f0b0188 = null;
        view7f0b0477.setOnClickListener(null);
        view7f0b0477 = null;
        view7f0b0476.setOnClickListener(null);
        view7f0b0476 = null;
    }
}
