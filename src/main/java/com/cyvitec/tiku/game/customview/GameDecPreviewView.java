/*
 * Renders a layered home scene inflated from game_view_my_home: yard base, fence, building, left,
 * top and right scenery, and a floating house, each an ImageView filled through Glide. Every
 * setter follows one rule. A null or empty URL hides its layer as INVISIBLE, keeping its space,
 * and records that value. A non-empty URL shows the layer and reloads only when it differs from
 * the URL cached in the matching field. upDateView posts a DressUpConfig on RxBus and maps its
 * arrays onto the setters, clearing layers whose arrays are null or too short. doAnimator plays
 * the Lottie building effect with a sound.
 */
package com.cyvitec.tiku.game.customview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.cyvitec.tiku.core.util.player.ForcegroundMusicPlayer;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.util.DressUpConfig;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

public class GameDecPreviewView extends RelativeLayout {
    private RelativeLayout rlPreview;
    private ImageView ivHomeBase;
    private ImageView ivDocLeft;
    private ImageView ivDocTop;
    private ImageView ivDocRight;
    private ImageView ivFence;
    private ImageView ivBuilding;
    private ImageView ivFloating;
    private LottieAnimationView lottieColor;
    /**
     * Kept so the endless floating animation can be cancelled before it is replaced or hidden.
     */
    private ObjectAnimator floatingAnim;

    //保存路径 优化加载
    private String baseBuildingUrl;
    private String docLeftUrl;
    private String docTopUrl;
    private String docRightUrl;
    private String fenceUrl;
    private String buildingUrl;
    private String floatingUrl;

    public GameDecPreviewView(Context context) {
        super(context);
        initView();
    }

    public GameDecPreviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout and returns the root itself, so
        // rlPreview is this view and the cast holds.
        rlPreview = (RelativeLayout) inflate(getContext(), R.layout.game_view_my_home, this);
        ivHomeBase = rlPreview.findViewById(R.id.iv_home_base);
        ivDocLeft = rlPreview.findViewById(R.id.iv_home_decoration_left);
        ivDocTop = rlPreview.findViewById(R.id.iv_home_decoration_center);
        ivDocRight = rlPreview.findViewById(R.id.iv_home_decoration_right);
        ivFence = rlPreview.findViewById(R.id.iv_home_fence);
        ivBuilding = rlPreview.findViewById(R.id.iv_home_building);
        ivFloating = rlPreview.findViewById(R.id.iv_home_decoration_floating);
        lottieColor = rlPreview.findViewById(R.id.lottie_home_building);
    }

    /**
     * Scales both axes equally about the view's pivot.
     */
    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setIvHomeBaseImage(String url) {
        if (TextUtils.isEmpty(url)) {
            ivHomeBase.setVisibility(INVISIBLE);
            // The empty value is cached as well. For example, setting "a", then "", then "a"
            // reloads on the third call because the cache no longer holds "a".
            baseBuildingUrl = url;
            return;
        }
        ivHomeBase.setVisibility(VISIBLE);
        // On a cache hit the layer is made visible again but not reloaded.
        if (TextUtils.equals(baseBuildingUrl, url)) {
            return;
        }
        baseBuildingUrl = url;
        Glide.with(getContext()).load(url).into(ivHomeBase);

    }

    public void setIvDocLeftImage(String url) {
        if (TextUtils.isEmpty(url)) {
            ivDocLeft.setVisibility(INVISIBLE);
            docLeftUrl = url;
            return;
        } else {
            ivDocLeft.setVisibility(VISIBLE);
            // The same cache check as the base layer, using docLeftUrl.
            if (TextUtils.equals(docLeftUrl, url)) {
                return;
            }
            docLeftUrl = url;
            Glide.with(getContext()).load(url).into(ivDocLeft);
        }
    }

    public void setIvDocTopImage(String url) {
        if (TextUtils.isEmpty(url)) {
            ivDocTop.setVisibility(INVISIBLE);
            docTopUrl = url;
        } else {
            ivDocTop.setVisibility(VISIBLE);
            if (TextUtils.equals(docTopUrl, url)) {
                return;
            }
            docTopUrl = url;
            Glide.with(getContext()).load(url).into(ivDocTop);
        }
    }

    public void setIvDocRightImage(String url) {
        if (TextUtils.isEmpty(url)) {
            ivDocRight.setVisibility(INVISIBLE);
            docRightUrl = url;
        } else {
            ivDocRight.setVisibility(VISIBLE);
            if (TextUtils.equals(docRightUrl, url)) {
                return;
            }
            docRightUrl = url;
            Glide.with(getContext()).load(url).into(ivDocRight);
        }
    }

    public void setIvFenceImage(String url) {
        if (TextUtils.isEmpty(url)) {
            ivFence.setVisibility(INVISIBLE);
            fenceUrl = url;
        } else {
            ivFence.setVisibility(VISIBLE);
            if (TextUtils.equals(fenceUrl, url)) {
                return;
            }
            fenceUrl = url;
            Glide.with(getContext()).load(url).into(ivFence);
        }
    }

    public void setIvBuildingImage(String url) {
        if (TextUtils.isEmpty(url)) {
            ivBuilding.setVisibility(INVISIBLE);
            buildingUrl = url;
        } else {
            ivBuilding.setVisibility(VISIBLE);
            if (TextUtils.equals(buildingUrl, url)) {
                return;
            }
            buildingUrl = url;
            Glide.with(getContext()).load(url).into(ivBuilding);
        }
    }

    public void setIvFloatingImage(String url) {
        if (TextUtils.isEmpty(url)) {
            // The bobbing is stopped before the layer is hidden, so the animator does not keep
            // running on an invisible view.
            if(floatingAnim!=null){
                floatingAnim.cancel();
            }
            ivFloating.setVisibility(INVISIBLE);
            floatingUrl = url;
        } else {
            ivFloating.setVisibility(VISIBLE);
            if(TextUtils.equals(floatingUrl,url)){
                return;
            }
            // The old animator is cancelled before a new one is built, so two animators never
            // drive translationY at the same time.
            if(floatingAnim!=null){
                floatingAnim.cancel();
            }
            floatingUrl = url;
            RelativeLayout.LayoutParams params = (LayoutParams) ivFloating.getLayoutParams();
            ivFloating.setLayoutParams(params);
            Glide.with(getContext()).load(url).into(ivFloating);
            // The end value is 10dp converted to pixels, with translationY measured from the
            // view's laid-out position.
            floatingAnim = ObjectAnimator.ofFloat(ivFloating,"translationY",0, DeviceUtil.dpToPx(10));
            // CycleInterpolator(1) turns the 0 to 10dp range into one sine wave per cycle. Over
            // 2000 ms the image moves 10dp down at 500 ms, is back at 1000 ms, is 10dp up at 1500
            // ms, and is home at 2000 ms.
            floatingAnim.setInterpolator(new CycleInterpolator(1));
            // Repeats until cancelled by a later call to setIvFloatingImage.
            floatingAnim.setRepeatCount(ValueAnimator.INFINITE);
            floatingAnim.setDuration(2000);
            floatingAnim.start();
        }
    }

    public void upDateView(DressUpConfig resultBean) {
        // The same config object is posted to RxBus subscribers before any layer is updated.
        RxBus.getDefault().post(resultBean);
        setIvBuildingImage(resultBean.buildingUrl);
        // The yard needs at least two entries: [0] is the base and [1] is the fence. A one-element
        // array clears both layers.
        if (resultBean.yardUrl != null && resultBean.yardUrl.length > 1) {
            setIvHomeBaseImage(resultBean.yardUrl[0]);
            setIvFenceImage(resultBean.yardUrl[1]);
        }else{
            setIvHomeBaseImage("");
            setIvFenceImage("");
        }
        // Only the first element of each scenery array is used, and the rest are ignored.
        if (resultBean.sceneryLeftUrl != null && resultBean.sceneryLeftUrl.length > 0) {
            setIvDocLeftImage(resultBean.sceneryLeftUrl[0]);
        }else{
            setIvDocLeftImage("");
        }
        if (resultBean.sceneryRightUrl != null && resultBean.sceneryRightUrl.length > 0) {
            setIvDocRightImage(resultBean.sceneryRightUrl[0]);
        }else{
            setIvDocRightImage("");
        }
        if (resultBean.sceneryTopUrl != null && resultBean.sceneryTopUrl.length > 0) {
            setIvDocTopImage(resultBean.sceneryTopUrl[0]);
        }else{
            setIvDocTopImage("");
        }
        // The first houseUrl entry drives the floating layer and its animation. An empty houseUrl
        // stops the animation.
        if (resultBean.houseUrl != null && resultBean.houseUrl.length > 0){
            setIvFloatingImage(resultBean.houseUrl[0]);
        }else{
            setIvFloatingImage("");
        }
    }

    public void doAnimator(){
        lottieColor.playAnimation();
        // Starts the Lottie effect and plays the build sound through the shared
        // ForcegroundMusicPlayer instance.
        ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false,"music/upgrade/build.mp3");
    }
}
