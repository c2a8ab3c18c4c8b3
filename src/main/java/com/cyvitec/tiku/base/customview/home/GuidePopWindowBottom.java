/*
 * Popup that shows a guide bubble with text, either below an anchor view or just above it, and can
 * bob the bubble up and down until dismissed. The constructor inflates the layout, optionally
 * mirrors the bubble for a right-side arrow, and makes the popup full width, focusable and
 * transparent; tapping the content dismisses it. The static show helpers measure the views, set
 * the text and left margin through setTxtMarginLeft, size the window, show it, and return it so
 * the caller can start popAnimator. The animation set is shared state: showAnimation replaces it,
 * and the dismiss listener installed by popAnimator cancels it.
 */
package com.cyvitec.tiku.base.customview.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

/**
 * 首页拍题 新功能引导提示
 */
public class GuidePopWindowBottom extends PopupWindow {

    /**
     * Kept from the constructor for the dp conversion in setTxtMarginLeft.
     */
    private Context mContext;
    private TextView tvGuideTxt;
    /**
     * Bubble container; its layout params hold the margins, and it is the target of the bob
     * animation.
     */
    private View llPopContent;
    /** 右侧箭头 */
    private boolean isRight = false;

    /**
     * The current infinite bob animation; null until showAnimation first runs.
     */
    private AnimatorSet popAnimSet;
    public GuidePopWindowBottom(Activity activity, boolean isRight){
        super(activity);
        // Assigned before Init because Init reads it to decide whether to mirror the bubble.
        this.isRight = isRight;
        Init(activity);
    }

    public GuidePopWindowBottom(Activity context) {
        this(context,false);
    }

    private void Init(Context context) {
        mContext = context;
        // Inflated with a null parent; the popup's own width and height settings size the window.
        View inflate = ((LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_guide_bottom, null);
        inflate.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
        tvGuideTxt = inflate.findViewById(R.id.tvGuideTxt);
        llPopContent = inflate.findViewById(R.id.llPopContent);
        if (isRight){
            // Rotating the container 180 degrees around Y mirrors the bubble so its arrow sits on
            // the other side. The text gets -180 so it still reads normally inside the flipped
            // container, and right gravity then pins the bubble to the right edge.
            llPopContent.setRotationY(180);
            tvGuideTxt.setRotationY(-180);
            LinearLayout.LayoutParams layoutParams11 =(LinearLayout.LayoutParams) llPopContent.getLayoutParams();
            layoutParams11.gravity = Gravity.RIGHT;
        }
        setContentView(inflate);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable, with a transparent background drawable, so the popup takes touch and back-key
        // input while drawing nothing behind the bubble.
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        inflate.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                dismiss();
            }
        });
    }

    //设置引导文字
    public void setTvGuideTxt(String guideTxt) {
        tvGuideTxt.setText(guideTxt);
    }

    /**
     * Sets the given left margin and an 18 dp bottom margin; the top and right margins are reset
     * to zero on each call.
     */
    private void setTxtMarginLeft(int leftMargin){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llPopContent.getLayoutParams();
        params.setMargins(leftMargin, 0, 0, DeviceUtil.dip2px(mContext, 18.0f));
        llPopContent.setLayoutParams(params);
    }

    public View getAnimView() {
        return llPopContent;
    }

    @Override
    public void dismiss() {
        super.dismiss();


    }

    /**
     * 展示拍照引导
     * @param context
     * @param view
     * @param s
     * @return
     */
    public static GuidePopWindowBottom showTakePicGuide(Activity context, View view, String s){
        // measure(0, 0) passes unspecified specs, which yields the natural size of the anchor and
        // the content before the popup is laid out.
        view.measure(0, 0);
        GuidePopWindowBottom guideWindow = new GuidePopWindowBottom(context);
        guideWindow.setTvGuideTxt(s);
        guideWindow.getContentView().measure(0, 0);
        int measuredHeight = view.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Left margin that centers the bubble horizontally: a 1080 px screen and 600 px of content
        // give (1080 - 600) / 2 = 240.
        int mx = (DeviceUtil.getScreenW(context) - guideWindow.getContentView().getMeasuredWidth()) / 2;
        guideWindow.setTxtMarginLeft(mx);

        // Shown against the decor view at x 0 and at y equal to the anchor's screen top minus the
        // anchor's height, so the window top sits one anchor-height above the anchor.
        guideWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] - measuredHeight);
        return guideWindow;
    }

    /**
     * 展示tab引导
     * @param context
     * @param group
     * @param view
     * @param guideType     指定向导类型
     * @return
     */
    public static GuidePopWindowBottom showTabGuide(Activity context, ViewGroup group, View view, int guideType){
        int location_x = 0;
        group.measure(0, 0);
        view.measure(0, 0);
        GuidePopWindowBottom guideWindow = new GuidePopWindowBottom(context);
        guideWindow.setTouchable(true);
        guideWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
        guideWindow.setOutsideTouchable(true);
        // Only type 0 sets text and a 24 dp margin; any other type keeps the layout's text and a
        // margin of 0.
        if(guideType == 0){
            guideWindow.setTvGuideTxt("新增通识课，可以拓宽你的\n知识面哦～");
            location_x = DeviceUtil.dip2px(context, 24.0f);
        }
        guideWindow.setTxtMarginLeft(location_x);

        // Content is measured only after the text and margins are set, and the window height is
        // fixed to that result before it is shown below the anchor with no offset.
        guideWindow.getContentView().measure(0, 0);
        int contentHeight = guideWindow.getContentView().getMeasuredHeight();
        guideWindow.setHeight(contentHeight);
        guideWindow.showAsDropDown(view, 0, 0);
        return guideWindow;
    }


    /**
     * 展示tab引导
     * @param context
     * @param group
     * @param view
     * @param guideType     指定向导类型
     * @return
     */
    public static GuidePopWindowBottom showRightTabGuide(Activity context, ViewGroup group, View view, int guideType){
        int location_x = 0;
        group.measure(0, 0);
        view.measure(0, 0);
        // Uses the mirrored bubble; only type 5 sets text and a 40 dp margin, and any other type
        // keeps the layout's text and a margin of 0.
        GuidePopWindowBottom guideWindow = new GuidePopWindowBottom(context, true);
        guideWindow.setTouchable(true);
        guideWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
        guideWindow.setOutsideTouchable(true);
        if(guideType == 5){
            guideWindow.setTvGuideTxt("可以联系班主任帮你解答");
            location_x = DeviceUtil.dip2px(context, 40.0f);
        }
        guideWindow.setTxtMarginLeft(location_x);

        guideWindow.getContentView().measure(0, 0);
        int contentHeight = guideWindow.getContentView().getMeasuredHeight();
        guideWindow.setHeight(contentHeight);
        guideWindow.showAsDropDown(view, 0, 0);
        return guideWindow;
    }

    /**
     * 引导框 竖向位移动画
     */
    public void popAnimator(Activity context, View view){
        // Posted to the view's queue, so the listener setup and the animation run later on the UI
        // thread rather than inside the caller's call.
        view.post(new Runnable() {
            @Override
            public void run() {
                // The dismiss listener cancels the infinite animation so it does not keep running
                // after the popup closes; it replaces any earlier dismiss listener.
                GuidePopWindowBottom.this.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if(popAnimSet != null){
                            popAnimSet.removeAllListeners();
                            popAnimSet.cancel();
                        }
                    }
                });
                showAnimation(context);
            }
        });
    }

    private void showAnimation(Activity context) {
        // Cancels any previous set, so calling popAnimator twice does not leave two animations
        // driving the same view.
        if(popAnimSet != null){
            popAnimSet.removeAllListeners();
            popAnimSet.cancel();
        }
        popAnimSet = new AnimatorSet();
        // Pixel size of one dp as an int; the keyframes below are multiples of it.
        int density = DeviceUtil.dip2px(context, 1.0f);
        // Keyframes move the bubble down to 18 dp and back to 0. If one dp is 3 px, the path is 0,
        // 12, 30, 48, 54, 48, 30, 12, 0 px.
        ObjectAnimator animatorArrow = getAnimator(getAnimView(), "translationY", new float[] {0 * density, 4 * density, 10 * density, 16 * density, 18 * density, 16 * density, 10 * density, 4 * density, 0 * density});

        popAnimSet.playTogether(animatorArrow);

        // The set's 2000 ms duration applies to the child animator, so one full down-and-up cycle
        // lasts 2 s before it restarts.
        popAnimSet.setDuration(2000L);
        popAnimSet.start();
    }

    private ObjectAnimator getAnimator(Object target, String propertyName, float... values){
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, propertyName, values);
        // Infinite RESTART repeat: the animation stops only when cancelled, as the dismiss
        // listener does.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        return animator;
    }

}
