/*
 * Manages one draggable floating ball drawn over other apps through WindowManager, which opens
 * SensorsDebugActivity when tapped. showWindow inflates the layout, wires up the touch and click
 * handlers, and adds the window; dismissWindow removes it and clears the view fields so it can be
 * shown again. Dragging moves the window by rewriting mLayoutParams.x and y and calling
 * updateViewLayout. On release the ball is tapped, removed if its center lands in the bottom-right
 * zone, or slid to the nearest side edge. All state lives in the single shared instance.
 */
package com.garrora.qingke.sdklib.sor.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdklib.sor.R;
import com.garrora.qingke.sdklib.sor.ui.activity.SensorsDebugActivity;
import com.garrora.qingke.sdklib.sor.util.SensorsPermissionUtils;

public class WindowShowView {
    private static WindowShowView instance;
    /**
     * Display size in pixels, filled in by showWindow and used to place the removal zone.
     */
    private Point point = new Point();
    /**
     * Removal zone; it starts empty, is filled on the first touch once the views have been
     * measured, and is then kept for the life of the instance.
     */
    private Rect mDeleteRect = new Rect();
    /**
     * Status bar height in pixels; stays 0 if the system dimension is not found.
     */
    private int statusBarHeight = 0;
    private View mView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private ImageView mButtonView;
    /**
     * Window size in dp, applied to both the width and the height.
     */
    private static final int mViewWidth = 100;

    public static WindowShowView getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (WindowShowView.class) {
                if (instance == null) {
                    instance = new WindowShowView();
                }
            }
        }
        return instance;
    }

    private WindowShowView() {
    }

    /**
     * 有悬浮窗权限时显示悬浮窗，否则输出日志
     */
    public void showPermissionWindow(Context context) {
        boolean havePermission = SensorsPermissionUtils.checkFloatWindowPermission(context);
        if (havePermission) {
            showWindow(context);
        } else {
            Log.e("SensorDebugService", "没有权限 请申请悬浮窗权限");
        }
    }

    /**
     * 显示view
     */
    @SuppressLint("CheckResult")
    private void showWindow(Context context) {
        // Any leftover field means a window is already shown, so repeated calls add no second
        // window.
        if (mWindowManager != null || mView != null || mButtonView != null) {
            return;
        }
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mView = LayoutInflater.from(context).inflate(R.layout.qksor_sensors_float_ball, null);
        mWindowManager.getDefaultDisplay().getSize(point);
        mButtonView = mView.findViewById(R.id.img_ball);
        // The ball image is sized to 80dp inside the 100dp window.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mButtonView.getLayoutParams();
        layoutParams.width = DeviceUtil.dip2px(context, 80);
        layoutParams.height = DeviceUtil.dip2px(context, 80);
        mButtonView.setLayoutParams(layoutParams);
        initListener(context);
        mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        //控制窗口增加 FLAG_NOT_FOCUSABLE 之后，窗口显示时，不会获得焦点，不会影响背后窗口的事件；设置不占用焦点
        //控制flag flag可以控制你的悬浮窗口功能属性
        //FLAG_NOT_FOCUSABLE：用于自定义悬浮窗口
        //FLAG_NOT_TOUCH_MODAL：这个标志保证它后面的其他窗口可以收到Touch/Motion事件
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //窗口的宽度和高度
        mLayoutParams.width = DeviceUtil.dip2px(context, mViewWidth);
        mLayoutParams.height = DeviceUtil.dip2px(context, mViewWidth);
        // From API 26 app overlay windows must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= 26) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        //参数设置完成
        mWindowManager.addView(mView, mLayoutParams);
    }

    public void dismissWindow() {
        // Does nothing if no window is shown.
        if (mWindowManager == null || mView == null) {
            return;
        }
        // Removes the view synchronously, then nulls the fields that showWindow checks, so a later
        // showWindow builds a fresh window. mLayoutParams is left as it is.
        mWindowManager.removeViewImmediate(mView);
        mWindowManager = null;
        mButtonView = null;
        mView = null;
    }



    private void initListener(final Context context) {
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reports the click to the Sensors auto-tracking helper before opening the debug
                // screen.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                Intent intent = new Intent();
                intent.setClass(context, SensorsDebugActivity.class);
                // Starting an activity from a non-Activity context, such as the service, requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // Movement smaller than this platform distance still counts as a tap.
        int mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, in which case statusBarHeight
        // stays 0.
        if (identifier > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
        }
        mView.setOnTouchListener(new View.OnTouchListener() {

            // Per-gesture state: the edge x to slide to, whether the gesture is still a tap, the
            // grab offset inside the view, and whether the release landed in the removal zone.
            int finalMoveX;
            boolean isPerformClick;
            int startY;
            int startX;
            boolean isRemove;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mDeleteRect.isEmpty()) {
                    // Worked example: on a 1080x1920 display with a 240px ball and a 300px window,
                    // the rect starts as (840,1680,1080,1920) and is shrunk to left 990, top 1830,
                    // so the ball's center must be released within that corner.
                    mDeleteRect.set(point.x - mButtonView.getMeasuredWidth(), point.y - mButtonView.getMeasuredHeight(), point.x, point.y);
                    //安全区域距离
                    mDeleteRect.left = mDeleteRect.left + mView.getWidth() / 2;
                    mDeleteRect.top = mDeleteRect.top + mView.getHeight() / 2;
                }
                Log.d("click", "onTouch: " + event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Offset of the finger inside the view, so the grabbed point stays under
                        // the finger while dragging.
                        startX = (int) event.getX();
                        startY = (int) event.getY();
                        isPerformClick = true;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Once the finger strays at least mTouchSlop from the down point on either
                        // axis, the gesture stops counting as a tap for the rest of that gesture.
                        if (Math.abs(startX - event.getX()) >= mTouchSlop || Math.abs(startY - event.getY()) >= mTouchSlop) {
                            isPerformClick = false;
                        }
                        // For example, rawX 600 with startX 40 puts the window's left edge at x
                        // 560. The y value also subtracts the status bar height.
                        mLayoutParams.x = (int) (event.getRawX() - startX);
                        mLayoutParams.y = (int) (event.getRawY() - startY - statusBarHeight);
                        Log.e("TAG", "x---->" + mLayoutParams.x);
                        Log.e("TAG", "y---->" + mLayoutParams.y);
                        updateViewLayout();
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (isPerformClick) {
                            mView.performClick();
                        }
                        // Tests the window's center point; >> 1 halves the measured size.
                        isRemove = isRemove(mLayoutParams.x + (mView.getMeasuredWidth() >> 1), mLayoutParams.y + (mView.getMeasuredHeight() >> 1));

                        // The window's center picks the side to slide to. With a 1080px-wide
                        // display and a 300px window at x 500, the center is 650, which is at
                        // least 540, so finalMoveX is 780.
                        if (mLayoutParams.x + mView.getMeasuredWidth() / 2 >= mWindowManager.getDefaultDisplay().getWidth() / 2) {
                            finalMoveX = mWindowManager.getDefaultDisplay().getWidth() - mView.getMeasuredWidth();
                        } else {
                            finalMoveX = 0;
                        }

                        if (isRemove) {
                            dismissWindow();
                        } else {
                            stickToSide();
                        }
                        // A drag returns true to consume the event, while a tap returns false.
                        return !isPerformClick;
                    default:
                        return false;
                }
            }

            //悬浮球收边
            private void stickToSide() {
                // The duration in ms equals the pixel distance; for example, sliding from 500 to
                // 780 takes 280 ms, and a ball already at the edge gets duration 0.
                ValueAnimator animator = ValueAnimator.ofInt(mLayoutParams.x, finalMoveX).setDuration(Math.abs(mLayoutParams.x - finalMoveX));
                animator.setInterpolator(new BounceInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mLayoutParams.x = (Integer) animation.getAnimatedValue();
                        updateViewLayout();
                    }
                });
                animator.start();
            }
        });
    }

    /**
     * Rect.contains includes the left and top edges but excludes the right and bottom edges.
     */
    private boolean isRemove(int x, int y) {
        return mDeleteRect.contains(x, y);
    }

    private void updateViewLayout() {
        // After dismissWindow, mView is null, so any late position updates are skipped.
        if (mView != null && mLayoutParams != null) {
            mWindowManager.updateViewLayout(mView, mLayoutParams);
        }
    }

    public void hideWindow() {
        // Hiding keeps the window attached with its position and fields intact, so visibleWindow
        // can bring it back.
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
        if (mButtonView != null) {
            mButtonView.setVisibility(View.GONE);
        }
    }

    public void visibleWindow() {
        // Shows both views again; this has no effect if dismissWindow has already cleared them.
        if (mView != null) {
            mView.setVisibility(View.VISIBLE);
        }
        if (mButtonView != null) {
            mButtonView.setVisibility(View.VISIBLE);
        }
    }
}
