/*
 * Binds the views of a NatBossPreActivity layout into that activity's fields, wires two click
 * handlers, and undoes all of it in unbind. The two-argument constructor looks up each view by id
 * under a root view and casts it to the field's declared type. It keeps the cancel and bottom
 * views in its own fields so unbind can still detach their listeners after the activity's fields
 * are nulled. Both clicks go to the activity's single onViewClicked, which tells them apart by the
 * view passed in. unbind can run once; a second call throws.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.chall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkbase.wdt.customview.AnimMatchView;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkbase.wdt.customview.textview.StrokeTextView;
import com.garrora.qingke.sdkmod.nat.R;

public class NatBossPreActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled. unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    private NatBossPreActivity target;

    /**
     * Holds the cancel view only so unbind can remove its click listener once target.tvCancel has
     * been cleared.
     */
    private View tvCancelView;

    private View tvBottomView;

    @UiThread
    public NatBossPreActivity_ViewBinding(NatBossPreActivity activity) {
        // Uses the window's decor view as the search root, so this must run after the activity's
        // content view is set or the required lookups will fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public NatBossPreActivity_ViewBinding(final NatBossPreActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup here is required: a missing id or a view of another class throws at once,
        // and the description string names the field in that error.
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        // The same view instance serves as the field and as the listener holder, so unbind can
        // detach exactly the listener added here.
        tvCancelView = view;
        // The debouncing listener ignores a click that arrives before the previous click has
        // finished its main-thread pass, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
        // Same pattern as tvCancel. Both listeners forward to one handler, which must branch on
        // the clicked view's id.
        view = Utils.findRequiredView(source, R.id.tvBottom, "field 'tvBottom' and method 'onViewClicked'");
        target.tvBottom = Utils.castView(view, R.id.tvBottom, "field 'tvBottom'", TextView.class);
        tvBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.imgBoss = Utils.findRequiredViewAsType(source, R.id.imgBoss, "field 'imgBoss'", ImageView.class);
        target.tvMsgBoss = Utils.findRequiredViewAsType(source, R.id.tvMsgBoss, "field 'tvMsgBoss'", TextView.class);
        target.llMsgBoss = Utils.findRequiredViewAsType(source, R.id.ll_msg_boss, "field 'llMsgBoss'", LinearLayout.class);
        target.startPage = Utils.findRequiredViewAsType(source, R.id.startPage, "field 'startPage'", RelativeLayout.class);
        target.animPage = Utils.findRequiredViewAsType(source, R.id.animPage, "field 'animPage'", RelativeLayout.class);
        target.imgAvatarMe = Utils.findRequiredViewAsType(source, R.id.imgAvatarMe, "field 'imgAvatarMe'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvUserGrade = Utils.findRequiredViewAsType(source, R.id.tvUserGrade, "field 'tvUserGrade'", TextView.class);
        target.llMeLayout = Utils.findRequiredViewAsType(source, R.id.llMeLayout, "field 'llMeLayout'", LinearLayout.class);
        target.animMatchView = Utils.findRequiredViewAsType(source, R.id.animMatchView, "field 'animMatchView'", AnimMatchView.class);
        target.imgVS = Utils.findRequiredViewAsType(source, R.id.imgVS, "field 'imgVS'", ImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        target.imgAvatarBoss = Utils.findRequiredViewAsType(source, R.id.imgAvatarBoss, "field 'imgAvatarBoss'", CircleImageView.class);
        target.tvBossName = Utils.findRequiredViewAsType(source, R.id.tvBossName, "field 'tvBossName'", TextView.class);
        target.llBossLayout = Utils.findRequiredViewAsType(source, R.id.llBossLayout, "field 'llBossLayout'", LinearLayout.class);
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_devil, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.ivStar1, "field 'ivStar1'", ImageView.class);
        target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.ivStar2, "field 'ivStar2'", ImageView.class);
        target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.ivStar3, "field 'ivStar3'", ImageView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
        target.ivRewardExhibition = Utils.findRequiredViewAsType(source, R.id.ivRewardExhibition, "field 'ivRewardExhibition'", ImageView.class);
        target.stvRewardNum = Utils.findRequiredViewAsType(source, R.id.stvRewardNum, "field 'stvRewardNum'", StrokeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before anything else makes any later unbind call hit the exception above
        // instead of running twice.
        NatBossPreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field drops the activity's references to the view tree.
        target.tvCancel = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.tvBottom = null;
        target.imgBoss = null;
        target.tvMsgBoss = null;
        target.llMsgBoss = null;
        target.startPage = null;
        target.animPage = null;
        target.imgAvatarMe = null;
        target.tvUserName = null;
        target.tvUserGrade = null;
        target.llMeLayout = null;
        target.animMatchView = null;
        target.imgVS = null;
        target.tvMsg = null;
        target.imgAvatarBoss = null;
        target.tvBossName = null;
        target.llBossLayout = null;
        target.lottieAnimationView = null;
        target.ivStar1 = null;
        target.ivStar2 = null;
        target.ivStar3 = null;
        target.tvDescribe = null;
        target.ivRewardExhibition = null;
        target.stvRewardNum = null;

        // Removing the listener releases the anonymous listener's reference to the activity. The
        // stored view is used because target.tvCancel is already null at this point.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

        tvBottomView.setOnClickListener(null);
        tvBottomView = null;
    }
}
