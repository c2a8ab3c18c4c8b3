/*
 * Hosts a guide overlay. After inflation it finds a GuideHandView and a LottieAnimationView by id,
 * and it forwards clicks on the view's highlighted region to an optional MaskClick callback.
 * Callers can add circular highlight regions by centre and radius. On detach it stops the Lottie
 * animation and drops its listeners.
 */
package com.garrora.qingke.sdkmod.com.widget.guide;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.qingke.sdkbase.wdt.customview.guide.GuideHandView;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.com.R;

// 蒙板 挖掉一块需要展示的东西
public class MaskHiddenLayout extends RelativeLayout {

    private GuideHandView guideHandView;

    public MaskHiddenLayout(Context context) {
        this(context, null);
    }

    public MaskHiddenLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        guideHandView = (GuideHandView) findViewById(R.id.guideHandView);
        lottieHandAnim = (LottieAnimationView) findViewById(R.id.lottieHandAnim);
        guideHandView.setHightLightClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // Fast repeated clicks are dropped by ClickUtil before the callback is reached.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (maskClick != null) {
                maskClick.onMaskClick();
            }
        });
    }

    // 透明圆形 高亮
    public void addHightCircle(float x, float y, int radius) {
        // Builds the circle's bounding square: x 100, y 200, radius 50 gives left 50, top 150,
        // right 150, bottom 250.
        RectF rectf = new RectF();
        rectf.top = y - radius;
        rectf.right = x + radius;
        rectf.left = x - radius;
        rectf.bottom = y + radius;
        // guideHandView is only set in onFinishInflate, so calls made before inflation finishes do
        // nothing.
        if (guideHandView != null) {
            guideHandView.addHightRegion(33, rectf);
        }
    }

    /**
     * Null means clicks on the highlight are tracked but not forwarded.
     */
    private MaskClick maskClick;

    public void setMaskClick(MaskClick maskClick) {
        this.maskClick = maskClick;
    }

    /**
     * 挖了个洞，所以他可以点击
     */
    public interface MaskClick {

        void onMaskClick();

    }

    public void refreshMask() {
        invalidate();
    }

    private LottieAnimationView lottieHandAnim;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null-checked because the view may be detached without having been inflated from XML.
        if (lottieHandAnim != null) {
            lottieHandAnim.removeAllAnimatorListeners();
            lottieHandAnim.cancelAnimation();
        }
    }

}
