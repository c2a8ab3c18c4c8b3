/*
 * Manages a draggable overlay window that holds the debug ball icon. showPermissionWindow adds the
 * window once if overlay permission is granted. dismissWindow removes it and clears the window
 * manager and view references, so a later show inflates a fresh window. One lazily created
 * instance holds all window state, so the starting service and callers of hideWindow or
 * visibleWindow act on the same window. The touch listener set up in initListener moves the window
 * during a drag and turns a short tap into a click that tracks the event and navigates to the
 * debug route. On release it removes the window if its center lies in the bottom-right delete
 * area, and otherwise animates it to the nearer screen edge.
 */
package com.cyvitec.tiku.core.util.sensors.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.sensors.util.SensorsPermissionUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

/**
 *  功能说明: 点击神策调试悬浮图标跳到神策调试页面<br>
 */
public class WindowShowView {

  private static WindowShowView instance;
  /**
   * Null whenever no window is shown; showWindow tests it together with mView and mButtonView so
   * that the window is never added twice.
   */
  private WindowManager mWindowManager;
  /**悬浮窗View*/
  private View mView;
  /**悬浮窗删除区域*/
  private Rect mDeleteRect = new Rect();
  /**悬浮窗View宽高*/
  private static final int mViewWidth = 100;
  /**屏幕尺寸*/
  private Point point = new Point();
  /**状态栏高度*/
  private int statusBarHeight = 0;
  /**悬浮窗的控制类*/
  private WindowManager.LayoutParams mLayoutParams;
  /**悬浮窗按钮*/
  private ImageView mButtonView;

  private WindowShowView(){}

  public static WindowShowView getInstance(){
    if (instance == null){
      synchronized (WindowShowView.class){
        if (instance == null){
          instance = new WindowShowView();
        }
      }
    }
    return instance;
  }


  /**
   * 检查悬浮窗权限，有权限则显示悬浮窗
   */
  public void showPermissionWindow(Context context){
    //判断是否拥有悬浮窗权限
    boolean permission = SensorsPermissionUtils.checkFloatWindowPermission(context);
    if (permission){
      //拥有悬浮窗权限 显示悬浮窗
      showWindow(context);
    } else {
      Log.e("SensorDebugService", "没有权限 请申请悬浮窗权限");
    }
  }

  /**
   * 显示悬浮窗
   */
  @SuppressLint("CheckResult")
  private void showWindow(Context context) {
    //防止重复添加
    if (mWindowManager == null && mView == null && mButtonView == null) {
      //获取WM
      mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      // Inflated with a null parent because the view becomes the root of its own overlay window.
      mView = LayoutInflater.from(context).inflate(R.layout.sensors_float_ball, null);
      //保存屏幕尺寸到point
      mWindowManager.getDefaultDisplay().getSize(point);
      mButtonView = mView.findViewById(R.id.img_ball);
      //设置悬浮按钮大小
      final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mButtonView.getLayoutParams();
      // The 80dp ball is smaller than the 100dp window set below.
      layoutParams.width = DeviceUtil.dip2px(context, 80);
      layoutParams.height = DeviceUtil.dip2px(context, 80);
      mButtonView.setLayoutParams(layoutParams);
      //监听Touch事件
      initListener(context);
      //设置悬浮窗控制类
      mLayoutParams = new WindowManager.LayoutParams();
      //支持半透明
      mLayoutParams.format = PixelFormat.RGBA_8888;
      //设置Gravity居左上角
      mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
      // Not focusable and not touch modal, so the overlay takes no key input and touches outside
      // its bounds pass to the windows behind it.
      mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
      mLayoutParams.width = DeviceUtil.dip2px(context, 100);
      mLayoutParams.height = DeviceUtil.dip2px(context, 100);
      //设置窗口类型
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
      } else {
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
      }
      // x and y of a new LayoutParams are 0, so the window first appears in the top-left corner.
      mWindowManager.addView(mView, mLayoutParams);
    }
  }

  /**
   * 移除悬浮窗
   */
  public void dismissWindow() {
    //销毁悬浮窗
    if (mWindowManager != null && mView != null) {
      // Removes the view synchronously, then nulls the references so the guard in showWindow lets
      // a later call add a new window; mLayoutParams is kept and is replaced on the next show.
      mWindowManager.removeViewImmediate(mView);
      mWindowManager = null;
      mButtonView = null;
      mView = null;
    }
  }


  @SuppressLint("ClickableViewAccessibility")
  private void initListener(final Context context) {
    //单击事件 跳转
    mView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        ARouter.getInstance().build("/common/sensors").navigation(context);
      }
    });
    //设置Touch事件
    final int mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    // Looks up the system status bar height resource; if it is not found, statusBarHeight stays 0
    // and drag positions use the raw y unchanged.
    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      //根据资源ID获取响应的尺寸值
      statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
    }
    mView.setOnTouchListener(new View.OnTouchListener() {
      private boolean isRemove;
      private int startX, startY;
      private int finalMoveX;
      private boolean isPerformClick;

      @SuppressLint("ClickableViewAccessibility")
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Built on the first touch, when measured sizes are known, and then kept, because it is
        // rebuilt only while empty. Example: a 1080x1920 screen, a ball measured at 240px and a
        // 300px window give left 840+150=990, top 1680+150=1830, right 1080 and bottom 1920.
        if (mDeleteRect.isEmpty()) {
          //刷新删除区域
          mDeleteRect.set(point.x - mButtonView.getMeasuredWidth(),
                  point.y - mButtonView.getMeasuredHeight(), point.x, point.y);
          mDeleteRect.left += mView.getWidth() / 2;
          mDeleteRect.top += mView.getHeight() / 2;
        }
        Log.d("click", "onTouch: "+event.getAction());
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            // Finger offset inside the window, reused by each move so that the same point of the
            // window stays under the finger.
            startX = (int) event.getX();
            startY = (int) event.getY();
            isPerformClick = true;
            return true;
          case MotionEvent.ACTION_MOVE:
            //判断是点击还移动
            if (Math.abs(startX - event.getX()) >= mTouchSlop || Math.abs(startY - event.getY()) >= mTouchSlop) {
              isPerformClick = false;
            }
            //否则移动
            mLayoutParams.x = (int) (event.getRawX() - startX);
            mLayoutParams.y = (int) (event.getRawY() - startY - statusBarHeight);
            Log.e("TAG", "x---->" + mLayoutParams.x);
            Log.e("TAG", "y---->" + mLayoutParams.y);
            updateViewLayout();
            return true;
          case MotionEvent.ACTION_UP:
            if (isPerformClick) {
              //如果为点击事件 触发View的点击事件 并不消耗此次事件
              mView.performClick();
            }
            //判断是否需要删除
            isRemove = isRemove(mLayoutParams.x + (mView.getMeasuredWidth() >> 1), mLayoutParams.y + (mView.getMeasuredHeight() >> 1));
            // The snap target is the right edge when the center is at or past the middle of the
            // screen. Example: width 1080, window 300 and x 400 give center 550 >= 540, so
            // finalMoveX is 780; at x 200 the center is 350 and the target is 0.
            if (mLayoutParams.x + mView.getMeasuredWidth() / 2 >= mWindowManager.getDefaultDisplay().getWidth() / 2) {
              finalMoveX = mWindowManager.getDefaultDisplay().getWidth() - mView.getMeasuredWidth();
            } else {
              finalMoveX = 0;
            }
            if (isRemove) {
              //是 移除悬浮窗
              dismissWindow();
            } else {
              //否 吸附到边缘
              stickToSide();
            }
            // Consumes the up event after a drag; after a tap it returns false, because
            // performClick has already fired the click.
            return !isPerformClick;
          default:
            break;

        }
        return false;
      }

      private void stickToSide() {
        // The duration in milliseconds equals the pixel distance, so a move from 400 to 780 takes
        // 380 ms and bounces at the end.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mLayoutParams.x, finalMoveX)
                .setDuration(Math.abs(mLayoutParams.x - finalMoveX));
        valueAnimator.setInterpolator(new BounceInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            // Frames that arrive after dismissWindow are skipped, because updateViewLayout checks
            // mView.
            mLayoutParams.x = (Integer) animation.getAnimatedValue();
            updateViewLayout();
          }
        });
        valueAnimator.start();
      }

    });
  }

  /**
   * 是否移除悬浮窗;
   *
   * @param x 悬浮图标中心点X坐标
   * @param y 悬浮图标中心点Y坐标
   * @return 是否移除悬浮窗
   */
  private boolean isRemove(int x, int y) {

    // Rect.contains excludes the right and bottom edges, and an empty rect contains no point.
    if (mDeleteRect.contains(x, y)) {
      return true;
    }
    return false;
  }

  /**
   * 手动更新悬浮窗的View的位置
   */
  private void updateViewLayout() {
    // dismissWindow clears mWindowManager together with mView, so a non-null mView means the
    // manager is set.
    if (mView != null && mLayoutParams != null) {
      mWindowManager.updateViewLayout(mView, mLayoutParams);
    }
  }

  /**
   * 隐藏Window
   */
  public void hideWindow() {
    // Hides the window without removing it, so its position is kept for visibleWindow.
    if (mView != null) {
      mView.setVisibility(View.GONE);
    }
    if (mButtonView != null) {
      mButtonView.setVisibility(View.GONE);
    }
  }

    /**
     * 显示Window
     */
  public void visibleWindow() {
    if (mView != null) {
      mView.setVisibility(View.VISIBLE);
    }
    if (mButtonView != null) {
      mButtonView.setVisibility(View.VISIBLE);
    }
  }


}
