/*
 * Compound tab item for a home tab bar that inflates its icon, label, red-dot marker and animation
 * container into itself. Callers fill it with setData and then drive it with setSelect and
 * showNewMessageFlag. Selection only toggles the selected state of the icon and label, so any
 * visible change depends on state-dependent resources. getAnimView builds a detached 23dp Lottie
 * view for the caller to place, and destroyAnim tears down whichever animation view is held and
 * empties the container.
 */
package com.cyvitec.tiku.base.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

public class HomeTabView extends RelativeLayout {
    /**
     * Asset folder and animation name are only stored by setData; the shown code never reads them
     * back.
     */
    private String animFolder;
    private String anim;

    private ImageView ivTabImg;
    private TextView tvTabText;
    private LottieAnimationView ivTabAnim;
    private LinearLayout llAnimLayout;

   // 是否显示红色提示
     private View tabNewMsgTips;

    public HomeTabView(Context context) {
        this(context, null);
    }

    public HomeTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this makes the inflated layout the children of this RelativeLayout, so the
        // findViewById lookups below must run after this line.
        LayoutInflater.from(context).inflate(R.layout.view_home_tab, this);
        ivTabImg = (ImageView) findViewById(R.id.ivTabImg);
        tvTabText = (TextView) findViewById(R.id.tvTabText);
        llAnimLayout = (LinearLayout) findViewById(R.id.ll_anim_layout);
        tabNewMsgTips = findViewById(R.id.view_home_tab_new_msg_tips);
    }


    /**
     * @param resId  默认的图片资源 id
     * @param text 文本
     */
    public void setData(@DrawableRes int resId, String text , String folder , String animName){
        anim = animName;
        animFolder = folder;
        tvTabText.setText(text);
        ivTabImg.setImageResource(resId);
    }
    

    public void setSelect(boolean isSelect) {
        if (isSelect) {
            ivTabImg.setSelected(true);
            tvTabText.setSelected(true);
        } else {
            ivTabImg.setSelected(false);
            tvTabText.setSelected(false);
        }
    }

    /**
     * 显示新消息红点提醒
     * @param isShow
     */
    public void showNewMessageFlag(boolean isShow){
        // GONE rather than INVISIBLE, so the hidden dot takes no layout space.
        tabNewMsgTips.setVisibility(isShow ? VISIBLE : GONE);
    }
    /**
     * Returns a new, unattached view each call, with its layout params fixed at 23x23dp for a
     * LinearLayout parent such as llAnimLayout.
     */
    public LottieAnimationView getAnimView(String assertFolder, String animName) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                DeviceUtil.dip2px(getContext(), 23), DeviceUtil.dip2px(getContext(), 23));
        LottieAnimationView lottieAnimationView = new LottieAnimationView(getContext());
        lottieAnimationView.setImageAssetsFolder(assertFolder);
        lottieAnimationView.setAnimation(animName);
        // Software rendering draws the animation on the CPU instead of through hardware layers.
        lottieAnimationView.setRenderMode(RenderMode.SOFTWARE);
        lottieAnimationView.setLayoutParams(lp);
        return lottieAnimationView;
    }

    /**
     * Runs only when an animation view is held; clearing the reference at the end makes a second
     * call a no-op.
     */
    private void destroyAnim() {
        if (ivTabAnim != null && llAnimLayout != null) {
            llAnimLayout.removeAllViews();
            ivTabAnim.setVisibility(GONE);
            ivTabAnim.removeAllAnimatorListeners();
            ivTabAnim.clearAnimation();
            ivTabAnim = null;
        }
    }
}
