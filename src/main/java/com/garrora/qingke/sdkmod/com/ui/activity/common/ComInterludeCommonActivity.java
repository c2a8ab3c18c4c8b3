/*
 * Shows an interlude screen before opening a study-center target URL. `actionLaunch` packs title,
 * url, iscutscenes and an orientation flag into a bundle and routes here. `bundleData` reads that
 * bundle from the intent, or from saved state after recreation, and `init` then picks a path. When
 * iscutscenes is "0" it opens the URL at once. Otherwise it locks the orientation, rearranges the
 * clouds for portrait if needed, and runs a 2500 ms animation that pulls the clouds apart and
 * fades the mark. When the animation ends, the URL is opened.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.contract.empty.EmptyContract;
import com.garrora.qingke.sdkbas.bse.base.presenter.empty.EmptyPresenter;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbase.wdt.customview.textview.StrokeTextView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.R2;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapActivityComponent;

/*
    通用从屏幕中间 把里朝外的动画
 */
@Route(path = "/qkcom/interlude")
public class ComInterludeCommonActivity extends BaseQkActivity<EmptyPresenter> implements EmptyContract.View {
        
    /**
     * These views are filled in by `ComInterludeCommonActivity_ViewBinding`, so they can only be
     * used after binding has run.
     */
    @BindView(R2.id.cloudContent)
    ConstraintLayout cloudContent;
    @BindView(R2.id.iv_cloud_left)
    ImageView ivCloudLeft;
    @BindView(R2.id.iv_cloud_right)
    ImageView ivCloudRight;
    @BindView(R2.id.stv_title)
    StrokeTextView stvTitle;
    @BindView(R2.id.ivMark)
    ImageView ivMark;

    /**
     * This is the source of title, url and iscutscenes. It is written back in
     * `onSaveInstanceState` so the values survive the activity being recreated.
     */
    Bundle bundle;

    public static void actionLaunch(Context context, NextData nextData) {
        actionLaunch(context, nextData, false);
    }

    /**
     * Returns without navigating when `nextData` is null or its url is empty. The bundle keys
     * written here must match the ones `init` and `startAnimator` read.
     */
    public static void actionLaunch(Context context, NextData nextData, boolean isPortrait) {
        if (nextData == null || TextUtils.isEmpty(nextData.url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", nextData.title);
        bundle.putString("url", nextData.url);
        bundle.putString("iscutscenes", nextData.iscutscenes);
        // 是否是竖屏播放的视频
        bundle.putBoolean("isPortrait", isPortrait);
        ARouter.getInstance().build("/qkcom/interlude")
                .withBundle("bundle", bundle)
                .navigation(context);
    }
    
    @Override
    protected int initContentView() {
        return R.layout.qkcom_activity_common_interlude;
    }

    @Override
    public void initInjector() {
        DaggerMapActivityComponent.builder().activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        super.bundleData(savedInstanceState);
        // A non-null saved state means the activity was recreated. The bundle then comes from the
        // copy stored in `onSaveInstanceState`, not from the intent.
        if (savedInstanceState != null) {
            // 从内存重启恢复
            bundle = savedInstanceState.getBundle("bundle");
        } else {
            bundle = getIntent().getBundleExtra("bundle");
        }
    }

    private boolean isPortrait;

    @Override
    protected void init() {
        // Without a bundle or a url there is nothing to open, so the screen closes straight away.
        if (bundle == null) {
            finish();
            return;
        }
        if(TextUtils.isEmpty(bundle.getString("url"))){
            finish();
            return;
        }

        // Only the exact string "0" skips the animation. A null or any other value plays the
        // interlude.
        if(TextUtils.equals(bundle.getString("iscutscenes"),"0")){
            StudyCenterProtocol.protocolGoActivity(mContext,bundle.getString("url"), 1);
        }else {
            // 竖屏视频时 调整UI适配
            isPortrait = bundle.getBoolean("isPortrait", false);
            // The orientation is fixed before the layout is changed or measured, so the portrait
            // rearrangement and the measured widths match the final orientation.
            setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (isPortrait) {
                // 竖屏时 属性重置
                resetLayout();
            } else {
                startAnimator();
            }
        }
    }

    /**
     * Anchors the left cloud to the top and the right cloud to the bottom for portrait, beside the
     * `guide_left` and `guide_right` guidelines. It then starts the same animation as landscape.
     */
    private void resetLayout() {
        ConstraintSet set = new ConstraintSet();
        set.clone(cloudContent);
        // 改成按屏幕百分比设置高度
        ((ConstraintLayout.LayoutParams) ivCloudLeft.getLayoutParams()).height = 0;
        ((ConstraintLayout.LayoutParams) ivCloudRight.getLayoutParams()).height = 0;
        set.clear(ivCloudLeft.getId(), ConstraintSet.START);
        set.clear(ivCloudRight.getId(), ConstraintSet.END);
        set.connect(ivCloudLeft.getId(), ConstraintSet.TOP, cloudContent.getId(), ConstraintSet.TOP);
        set.connect(ivCloudLeft.getId(), ConstraintSet.END, R.id.guide_left, ConstraintSet.START);
        // Each cloud is 56.2% of `cloudContent`'s height. The "W," ratio then derives the width
        // from that height: a 1000 px height gives a left width of 1000*458/375 ≈ 1221 px and a
        // right width of 1000*420/375 = 1120 px.
        set.constrainPercentHeight(ivCloudLeft.getId(), 0.562f);
        set.setDimensionRatio(ivCloudLeft.getId(), "W,458:375");

        set.connect(ivCloudRight.getId(), ConstraintSet.BOTTOM, cloudContent.getId(), ConstraintSet.BOTTOM);
        set.connect(ivCloudRight.getId(), ConstraintSet.START, R.id.guide_right, ConstraintSet.END);
        set.constrainPercentHeight(ivCloudRight.getId(), 0.562f);
        set.setDimensionRatio(ivCloudRight.getId(), "W,420:375");
        set.applyTo(cloudContent);
        startAnimator();
    }

    private void startAnimator() {
        stvTitle.setText(bundle.getString("title"));
        GlideUtils.loadImageView(this,R.drawable.qkcom_common_interlude_cloud_left,ivCloudLeft);
        GlideUtils.loadImageView(this,R.drawable.qkcom_common_interlude_cloud_right,ivCloudRight);
        // Posting defers the work until after layout, so `getMeasuredWidth` returns real sizes
        // rather than 0.
        cloudContent.post(() -> {

            // In landscape each cloud moves by its own width. In portrait both move by 68% of the
            // screen width, for example 0.68*1080 = 734 px. The left cloud moves by the negative
            // value and the right by the positive, so they part from the middle.
            int leftTranslationx = isPortrait ? (int) (0.68f * DeviceUtil.getScreenW(ComInterludeCommonActivity.this)) : ivCloudLeft.getMeasuredWidth();
            int rightTranslationx = isPortrait ? (int) (0.68f * DeviceUtil.getScreenW(ComInterludeCommonActivity.this)) : ivCloudRight.getMeasuredWidth();
            ObjectAnimator alpahIvMark = ObjectAnimator.ofFloat(ivMark, "alpha", 1.0f, 0.0f);
            ObjectAnimator translationLeft = ObjectAnimator.ofFloat(ivCloudLeft, "translationX", 0f,
                    -leftTranslationx);
            ObjectAnimator translationRight = ObjectAnimator.ofFloat(ivCloudRight, "translationX", 0f,
                    rightTranslationx);
            enterAnim = new AnimatorSet();
            enterAnim.playTogether(alpahIvMark, translationLeft, translationRight);
            enterAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            enterAnim.setDuration(2500);
            // Opening the URL is tied to the end of the animation. `onAnimationEnd` also fires
            // when the animation is cancelled, which is why `onDestroy` removes the listener
            // first.
            enterAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    StudyCenterProtocol.protocolGoActivity(mContext,bundle.getString("url"), 1);
                }
            });
            enterAnim.start();
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The navigation bar is hidden again every time the window regains focus, since it can
        // reappear while focus is lost.
        if (hasFocus) {
            DeviceUtil.hideNavigationBarAndFull(getWindow());
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("bundle",bundle);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listeners are removed before `cancel()`, so destroying the screen does not trigger
        // `onAnimationEnd` and open the URL.
        if (enterAnim != null) {
            enterAnim.removeAllListeners();
            enterAnim.cancel();
        }
    }
    
    /**
     * Stays null until the posted runnable in `startAnimator` runs. It is also null on the
     * iscutscenes "0" path.
     */
    private AnimatorSet enterAnim;

    @Override
    public String getFuncName() {
        return null;
    }
}
