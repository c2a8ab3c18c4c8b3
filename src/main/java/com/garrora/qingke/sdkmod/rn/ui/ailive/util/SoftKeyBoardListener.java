/*
 * Detects the soft keyboard by checking the visible window frame on every global layout of a root
 * view. The constructor registers the listener and keeps the shorter screen side as the reference
 * height. onGlobalLayout compares the frame's bottom with the last stored value and reports a
 * keyboard show, a hide or a plain height change to the callback. onDestroy unregisters it from
 * the view tree.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.garrora.qingke.sdklib.som.util.DensityUtil;

public class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    float sreenHeight;
    float screenWidth;
    public SoftKeyBoardListener(Activity activity, View root) {
        rootView = root;
        //注册一个回调函数,当OnGlobalLayoutListener可用时，该回调将被回调
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        sreenHeight = DensityUtil.getScreenH(activity);
        screenWidth = DensityUtil.getScreenW(activity);
        // The sides are swapped so that sreenHeight always holds the shorter side; for example, a
        // 1080x2340 screen gives 1080.
        float min = Math.min(screenWidth , sreenHeight);
        float max = Math.max(screenWidth, sreenHeight);
        screenWidth = max;
        sreenHeight = min;
    }
    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }
    @Override
    public void onGlobalLayout() {
        //获取当前根视图在屏幕上显示的大小
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // Uses the frame's bottom edge rather than its height, so a top inset does not change the
        // value.
        int visibleHeight = rect.bottom;

        // Frames whose bottom is below the shorter screen side pass; any taller frame is ignored
        // completely.
        if (visibleHeight > sreenHeight) {
            return;
        }

        // The first accepted value is only stored as the baseline, and no callback fires for it.
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
            return;
        }

        //根视图显示高度没有变化，可以不用处理
        if (rootViewVisibleHeight == visibleHeight) {
            return;
        }
        //根视图显示高度变小超过200，可以看做软键盘显示了
        if(    rootViewVisibleHeight == sreenHeight
                && rootViewVisibleHeight - visibleHeight> 200) {
            // A show is reported only when the previous bottom equalled the full reference height;
            // for example, 1080 to 700 reports keyBoardShow(380). A drop of 200 or less goes to
            // onHeightChange instead.
            if (onSoftKeyBoardChangeListener != null) {
                onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
            }
            rootViewVisibleHeight = visibleHeight;
            return;
        }
        //根视图显示高度变大超过200,可以看做软键盘隐藏了

        if (visibleHeight == sreenHeight && visibleHeight - rootViewVisibleHeight > 200) {
            // The hide case mirrors the show case: the frame must return to the full height after
            // rising by more than 200, so 700 to 1080 reports keyBoardHide(380).
            if (onSoftKeyBoardChangeListener != null) {
                onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
            }
            rootViewVisibleHeight = visibleHeight;
            return;
        }

        // Any other change, such as moving between two keyboard heights, is passed as a signed
        // delta that is negative when the frame shrank.
        if (onSoftKeyBoardChangeListener != null) {
            onSoftKeyBoardChangeListener.onHeightChange(visibleHeight - rootViewVisibleHeight);
        }

        rootViewVisibleHeight = visibleHeight;
    }
    public void onDestroy() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
    /**
     * 软键盘展示状态的监听接口
     */
    public interface OnSoftKeyBoardChangeListener {
        public void keyBoardShow(int height);
        public void keyBoardHide(int height);
        public void onHeightChange(int height);
    }
}
