/*
 * Binds SignRewardActivity's seven view fields from its layout. Three of them, the animation, the
 * close icon and the exchange button, are wired to onViewClicked through debouncing listeners.
 * Those three views are kept in their own fields so that unbind can remove their listeners after
 * clearing every view field. unbind may run only once.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.base.R;

public class SignRewardActivity_ViewBinding implements Unbinder {
    private SignRewardActivity target;

    private View redPackageClickView;
    private View closeRedpackageClickView;
    private View exchangeRewardClickView;

    @UiThread
    public SignRewardActivity_ViewBinding(SignRewardActivity target) {
        // Searches from the window's decor view, so the whole activity layout is covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignRewardActivity_ViewBinding(final SignRewardActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are looked up once as plain Views and then cast to the field type. The
        // same object serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.redPackageAnimationView,
                "field 'redPackageAnimationView' and method 'onViewClicked'");
        // castView throws if the view found under this id is not a LottieAnimationView, and the
        // message names the field.
        target.redPackageAnimationView = Utils.castView(view, R.id.redPackageAnimationView,
                "field 'redPackageAnimationView'", LottieAnimationView.class);
        redPackageClickView = view;
        // The debouncing listener ignores further clicks until the main thread resets it. A quick
        // double tap therefore calls onViewClicked once and does not ask to finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_redpackage,
                "field 'ivCloseRedpackage' and method 'onViewClicked'");
        target.ivCloseRedpackage = Utils.castView(view, R.id.iv_close_redpackage,
                "field 'ivCloseRedpackage'", ImageView.class);
        closeRedpackageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The group and these text views are not clicked through here, so a typed lookup is all
        // they need.
        target.groupSign = Utils.findRequiredViewAsType(source, R.id.group_sign,
                "field 'groupSign'", Group.class);
        target.tvStudyCoin = Utils.findRequiredViewAsType(source, R.id.tv_study_coin,
                "field 'tvStudyCoin'", TextView.class);
        target.tvStudyCoinHint = Utils.findRequiredViewAsType(source, R.id.tv_study_coin_hint,
                "field 'tvStudyCoinHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_exchange_reward,
                "field 'tvExchangeReward' and method 'onViewClicked'");
        target.tvExchangeReward = Utils.castView(view, R.id.tv_exchange_reward,
                "field 'tvExchangeReward'", TextView.class);
        exchangeRewardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvSignSuccess = Utils.findRequiredViewAsType(source, R.id.tv_sign_success,
                "field 'tvSignSuccess'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignRewardActivity target = this.target;
        // Calling unbind a second time throws, since target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.redPackageAnimationView = null;
        target.ivCloseRedpackage = null;
        target.groupSign = null;
        target.tvStudyCoin = null;
        target.tvStudyCoinHint = null;
        target.tvExchangeReward = null;
        target.tvSignSuccess = null;

        // Listeners are removed from the kept views so that they no longer call into the released
        // activity.
        redPackageClickView.setOnClickListener(null);
        redPackageClickView = null;
        closeRedpackageClickView.setOnClickListener(null);
        closeRedpackageClickView = null;
        exchangeRewardClickView.setOnClickListener(null);
        exchangeRewardClickView = null;
    }
}
