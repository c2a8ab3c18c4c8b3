/*
 * Shows a full-width popup with a transparent background that holds one guide bubble of text,
 * placed just above a target view, and can make that bubble bob up and down until the popup is
 * dismissed. The showItem helpers build an instance, set the bubble's text, height and side
 * margin, and record the target's visible top in the static offsetY. They then call
 * showAsDropDown, which this class overrides so that on API 24 and later the popup is placed from
 * offsetY instead of from the anchor. showTakePicGuide instead centres the bubble and places it
 * with showAtLocation. After showing, a caller may call popAnimator to start the looping
 * animation, and dismissing the popup cancels it.
 */
package com.cyvitec.tiku.base.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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

public class GuidePopWindow extends PopupWindow{

    private TextView tvGuideTxt;
    private Context mContext;
    private View llPopContent;
    private AnimatorSet popAnimSet;
    /**
     * When true the bubble is mirrored horizontally; only Init reads it, so the constructor
     * assigns it before calling Init.
     */
    private boolean isRight = false;
    /**
     * When true the bubble is aligned to the right edge; like isRight, it only takes effect inside
     * Init.
     */
    private boolean gravityRight = false;
    /**
     * Static, so one value is shared by every instance: each showItem helper overwrites it with
     * its own target's visible top just before showing, and the overridden showAsDropDown reads
     * it.
     */
    private static int offsetY;

    public GuidePopWindow(Activity activity) {
        // Default guide: not mirrored and left-aligned.
        this(activity, false, false);
    }

    public GuidePopWindow(Activity activity, boolean isRight, boolean gravityRight) {
        super(activity);
        this.isRight = isRight;
        this.gravityRight = gravityRight;
        Init(activity);
    }

    private void Init(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.pop_guide, null);
        tvGuideTxt = (TextView) rootView.findViewById(R.id.tvGuideTxt);
        llPopContent = rootView.findViewById(R.id.llPopContent);
        // The cast requires llPopContent's parent to be a LinearLayout; gravity RIGHT pushes the
        // bubble to the right side of the full-width popup.
        if (gravityRight) {
            LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams) llPopContent.getLayoutParams();
            rlParams.gravity = Gravity.RIGHT;
            llPopContent.setLayoutParams(rlParams);
        }
        if (isRight) {
            // Rotating the container 180 degrees about Y mirrors the bubble; the text is turned
            // back by -180 so its net rotation is zero and it still reads normally.
            llPopContent.setRotationY(180);
            tvGuideTxt.setRotationY(-180);
        }
        setContentView(rootView);
        // The popup spans the full width, so the bubble's margins decide where it sits
        // horizontally on screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A fully transparent colour, so only the bubble is visible, not the popup's full-width
        // area.
        setBackgroundDrawable(new ColorDrawable(0));
        // Tapping anywhere in the popup's content reports the click to the analytics SDK and then
        // dismisses the popup.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
    }

    public void setTvGuideTxt(String content) {
        tvGuideTxt.setText(content);
    }

    /**
     * Replaces all four margins: left as given, top fixed at 18dp, right and bottom 0, so any
     * earlier right margin is cleared.
     */
    private void setTxtMarginLeft(int left) {
        LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams) llPopContent.getLayoutParams();
        rlParams.setMargins(left, DeviceUtil.dip2px(mContext, 18), 0, 0);
        llPopContent.setLayoutParams(rlParams);
    }

    private void setTxtMarginRight(int right) {
        LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams) llPopContent.getLayoutParams();
        rlParams.setMargins(0, DeviceUtil.dip2px(mContext, 18), right, 0);
        llPopContent.setLayoutParams(rlParams);
    }

    /**
     * The bubble container, which is also the view that showAnimation translates.
     */
    public View getAnimView() {
        return llPopContent;
    }

    public static GuidePopWindow showTakePicGuide(Activity activity, View targetView, String content) {
        // measure(0, 0) passes UNSPECIFIED specs, so the measured sizes read below are natural
        // wrap sizes, available before any layout pass.
        targetView.measure(0, 0);
        GuidePopWindow guidePw = new GuidePopWindow(activity);
        guidePw.setTvGuideTxt(content);
        guidePw.getContentView().measure(0, 0);
        int height = targetView.getMeasuredHeight();
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        // Centres the bubble: a 1080 px screen with content measuring 600 px gives a left margin
        // of (1080 - 600) / 2 = 240 px.
        guidePw.setTxtMarginLeft((DeviceUtil.getScreenW(activity) - guidePw.getContentView().getMeasuredWidth()) / 2);
        // Places the popup one target-height above the target's top, for example a top of 1500 and
        // a height of 120 gives y = 1380; this path calls showAtLocation directly, so offsetY is
        // neither written nor read.
        guidePw.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY,0, location[1] - height);
        return guidePw;
    }

    /**
     * Ids 1 to 3 choose the guide text and an 8dp gap; any other id keeps the layout's own text
     * and a gap of 0.
     */
    public static GuidePopWindow showItemGuide(Activity activity, ViewGroup parentView, View targetView, int id) {
        parentView.measure(0, 0);
        targetView.measure(0, 0);
        GuidePopWindow guidePw = new GuidePopWindow(activity);
        guidePw.getContentView().measure(0, 0);
        int txtMarginLeft = 0;
        int gap = 0;
        // Height is 1.8 times the content's measured height, measured before the guide text is
        // set; for example 100 px gives 180 px, and the int cast truncates any fraction.
        guidePw.setHeight((int)(guidePw.getContentView().getMeasuredHeight() * 1.8));
        if (id == 1) {
            guidePw.setTvGuideTxt("最新课程在这里可以找到哦～");
            gap = DeviceUtil.dip2px(activity, 8);
        } else if (id == 2) {
            guidePw.setTvGuideTxt("专题课在这里都能找到哦～");
            gap = DeviceUtil.dip2px(activity, 8);
        } else if (id == 3) {
            guidePw.setTvGuideTxt("语文拓展课可以按分类查看\n所有课程啦！");
            gap = DeviceUtil.dip2px(activity, 8);
        }
        // txtMarginLeft is still 0 here, so the bubble ends up 12dp from the left edge.
        guidePw.setTxtMarginLeft(txtMarginLeft + DeviceUtil.dip2px(activity, 12));
        guidePw.setTouchable(true);
        guidePw.setBackgroundDrawable(new ColorDrawable(0));
        guidePw.setOutsideTouchable(false);

        // 获取某个控件的值位置的函数getGlobalVisibleRect，它的作用是判断一个控件在显示区域中不是全部隐藏。也就是说，
        // 当一个控件有可见区域，这个函数就认为这个view是可视的，返回True。
        // 这里传入一个Rect对象，这个方法的重点在于，如果控件可见，那么这个缓冲对象就不会空。否则，这个对象会被清空
        Rect r = new Rect();
        targetView.getGlobalVisibleRect(r);
        // Stores the top of the target's visible area for the overridden showAsDropDown to read.
        offsetY = r.top;

        // Below API 24 the negative yoff lifts the popup from under the anchor by its own height,
        // the target's height and the gap, for example 180 + 120 + 8dp.
        guidePw.showAsDropDown(targetView, 0,
                -guidePw.getHeight() - targetView.getMeasuredHeight() - gap);
        return guidePw;
    }

    /**
     * Id 5 builds a right-aligned bubble; ids 3 and 5 set the text, and other ids keep the
     * layout's text.
     */
    public static GuidePopWindow showItemGuide(Activity activity, View targetView, int id) {
        targetView.measure(0, 0);
        GuidePopWindow guidePw = null;
        if (id == 5) {
            guidePw = new GuidePopWindow(activity, false, true);
        } else {
            guidePw = new GuidePopWindow(activity);
        }
        guidePw.getContentView().measure(0, 0);
        int txtMarginLeft = 0;
        int gap = 0;
        guidePw.setHeight((int)(guidePw.getContentView().getMeasuredHeight() * 1.8));
        if (id == 3) {
            guidePw.setTvGuideTxt("语文拓展课可以按分类查看\n所有课程啦！");
            gap = DeviceUtil.dip2px(activity, 12);
        } else if (id == 5) {
            guidePw.setTvGuideTxt("可以联系班主任帮你解答");
        }
        // The left margin is 0 here, with the top margin fixed at 18dp.
        guidePw.setTxtMarginLeft(txtMarginLeft);
        guidePw.setTouchable(true);
        guidePw.setBackgroundDrawable(new ColorDrawable(0));
        guidePw.setOutsideTouchable(true);

        // 获取某个控件的值位置的函数getGlobalVisibleRect，它的作用是判断一个控件在显示区域中不是全部隐藏。也就是说，
        // 当一个控件有可见区域，这个函数就认为这个view是可视的，返回True。
        // 这里传入一个Rect对象，这个方法的重点在于，如果控件可见，那么这个缓冲对象就不会空。否则，这个对象会被清空
        Rect r = new Rect();
        targetView.getGlobalVisibleRect(r);
        offsetY = r.top;

        // Below API 24 the lift is the popup's height plus a fixed 14dp.
        guidePw.showAsDropDown(targetView, 0,
                -guidePw.getHeight() - DeviceUtil.dip2px(activity, 14));
        return guidePw;
    }

    /**
     * Builds a bubble that is both mirrored and right-aligned; only id 4 sets text and a gap.
     */
    public static GuidePopWindow showItemRightGuide(Activity activity, ViewGroup parentView, View targetView,
                                                    int id) {
        parentView.measure(0, 0);
        targetView.measure(0, 0);
        GuidePopWindow guidePw = new GuidePopWindow(activity, true, true);
        guidePw.getContentView().measure(0, 0);
        int txtMarginRight = 0;
        int gap = 0;
        guidePw.setHeight((int)(guidePw.getContentView().getMeasuredHeight() * 1.8));
        if (id == 4) {
            guidePw.setTvGuideTxt("小学数学基本功从这里点击\n进入学习啦！");
            gap = DeviceUtil.dip2px(activity, 8);
        }
        // The right margin is 12dp, since txtMarginRight is 0, which keeps the mirrored bubble off
        // the right edge.
        guidePw.setTxtMarginRight(txtMarginRight + DeviceUtil.dip2px(activity, 12));
        guidePw.setTouchable(true);
        guidePw.setBackgroundDrawable(new ColorDrawable(0));
        guidePw.setOutsideTouchable(true);

        // 获取某个控件的值位置的函数getGlobalVisibleRect，它的作用是判断一个控件在显示区域中不是全部隐藏。也就是说，
        // 当一个控件有可见区域，这个函数就认为这个view是可视的，返回True。
        // 这里传入一个Rect对象，这个方法的重点在于，如果控件可见，那么这个缓冲对象就不会空。否则，这个对象会被清空
        Rect r = new Rect();
        targetView.getGlobalVisibleRect(r);
        offsetY = r.top;

        guidePw.showAsDropDown(targetView, 0,
                -guidePw.getHeight() - targetView.getMeasuredHeight() - gap);
        return guidePw;
    }

    // android7.0及以上按记录的offsetY定位弹出，不再依赖锚点下拉
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            // xoff and yoff are ignored here: with offsetY 900 and a height of 180, the popup's
            // top goes to y = 720, so its bottom meets the target's visible top.
            this.showAtLocation(anchor, Gravity.TOP, 0,
                    offsetY - this.getHeight());
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }

    public void popAnimator(final Activity activity, final View content) {
        // Posting to content runs the listener setup and the animation start later on the main
        // thread's queue, not inline in this call.
        content.post(new Runnable() {
            @Override
            public void run() {
                // The animation repeats forever, so this listener cancels it on dismissal; it
                // replaces any dismiss listener set earlier.
                setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (popAnimSet != null) {
                            popAnimSet.removeAllListeners();
                            popAnimSet.cancel();
                        }
                    }
                });
                showAnimation(activity);
            }
        });
    }

    /**
     * 展示动画
     */

    private void showAnimation(Activity activity) {
        // Cancels any earlier set first, so repeated calls never leave two infinite animations
        // driving the same view.
        if (popAnimSet != null) {
            popAnimSet.removeAllListeners();
            popAnimSet.cancel();
        }
        popAnimSet = new AnimatorSet();
        int dp = DeviceUtil.dip2px(activity, 1);
        // The nine keyframes are spread evenly over the cycle: the bubble rises from -4dp to -18dp
        // at the midpoint and comes back; because the first and last values match, each restart
        // has no jump.
        ObjectAnimator showContent = getAnimator(getAnimView(), "translationY", -4 * dp,
                -6 * dp, -10 * dp, -16 * dp, -18 * dp, -16 * dp, -10 * dp, -6 * dp, -4 * dp);
        popAnimSet.playTogether(showContent);
        // The duration set on the AnimatorSet applies to its child, so each up-and-down cycle
        // takes 2000 ms.
        popAnimSet.setDuration(2000);
        popAnimSet.start();
    }

    private ObjectAnimator getAnimator(Object target, String prName, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, prName, values);
        // With infinite repeats, the animation stops only when it is cancelled, as done in
        // showAnimation and the dismiss listener.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        return animator;
    }

}
