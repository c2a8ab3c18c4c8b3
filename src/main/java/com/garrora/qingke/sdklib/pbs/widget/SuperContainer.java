/*
 * Stacks cover views above the video by level and turns raw touches into gestures for the
 * receivers. The GestureDetector built in the constructor forwards each callback through
 * dispatchGesture to every receiver of the group set by setReceiverGroup that implements
 * OnTouchGestureListener. Nothing is forwarded before a group is set. addCover records each cover
 * view's level in mCoverLevels so later covers can find their index, and removeCover drops that
 * entry with the view.
 */
package com.garrora.qingke.sdklib.pbs.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;
import com.garrora.qingke.sdklib.pbs.receiver.IReceiver;
import com.garrora.qingke.sdklib.pbs.receiver.IReceiverGroup;
import com.garrora.qingke.sdklib.pbs.touch.OnTouchGestureListener;

import java.util.HashMap;
import java.util.Map;

/**
 * BaseVideoView中画面之上的容器：按层级摆放各Cover的视图，并把触摸手势分发给实现了
 * OnTouchGestureListener的接收者
 */
public class SuperContainer extends FrameLayout {

    private final GestureDetector mGestureDetector;
    private IReceiverGroup mReceiverGroup;
    private boolean mGestureEnable = true;
    /**
     * Level of each cover view added by addCover; children added any other way have no entry and
     * are skipped when an index is chosen.
     */
    private final Map<View, Integer> mCoverLevels = new HashMap<>();

    public SuperContainer(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                dispatchGesture(listener -> listener.onDown(e));
                // Returning true from onDown makes the detector report the down event as handled,
                // so this view keeps receiving the rest of the touch sequence.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                dispatchGesture(listener -> listener.onSingleTapUp(e));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                dispatchGesture(listener -> listener.onDoubleTap(e));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                dispatchGesture(listener -> listener.onScroll(e1, e2, distanceX, distanceY));
                return true;
            }
        });
    }

    private interface GestureAction {
        void run(OnTouchGestureListener listener);
    }

    /**
     * Runs the action on each receiver in the group's own iteration order and skips those that do
     * not implement OnTouchGestureListener.
     */
    private void dispatchGesture(GestureAction action) {
        if (mReceiverGroup == null) {
            return;
        }
        mReceiverGroup.forEach(receiver -> {
            if (receiver instanceof OnTouchGestureListener) {
                action.run((OnTouchGestureListener) receiver);
            }
        });
    }

    /**
     * 是否响应单击、双击、滑动等手势
     */
    public void setGestureEnable(boolean gestureEnable) {
        mGestureEnable = gestureEnable;
    }

    public boolean isGestureEnable() {
        return mGestureEnable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mGestureEnable) {
            return super.onTouchEvent(event);
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A sequence that ends by lifting or by cancel gets onEndGesture whether or not the
        // detector recognised a gesture in it.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dispatchGesture(OnTouchGestureListener::onEndGesture);
        }
        return handled || super.onTouchEvent(event);
    }

    void setReceiverGroup(IReceiverGroup receiverGroup) {
        mReceiverGroup = receiverGroup;
    }

    /**
     * 按层级插入Cover视图，层级相同时后加入的在上面
     */
    void addCover(IReceiver receiver) {
        if (!(receiver instanceof BaseCover)) {
            return;
        }
        BaseCover cover = (BaseCover) receiver;
        View view = cover.getView();
        // A view already in this container keeps its place and its recorded level.
        if (view.getParent() == this) {
            return;
        }
        // addView rejects a view that still has a parent, so the view is first detached from any
        // other container.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mCoverLevels.put(view, cover.getCoverLevel());
        int index = getChildCount();
        // Inserts before the first child with a strictly higher level, so equal levels stack on
        // top of earlier ones. With levels [0, 10, 20], a new level-10 cover gets index 2, and a
        // level-30 cover keeps index getChildCount() and goes on top.
        for (int i = 0; i < getChildCount(); i++) {
            Integer level = mCoverLevels.get(getChildAt(i));
            if (level != null && level > cover.getCoverLevel()) {
                index = i;
                break;
            }
        }
        addView(view, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void removeCover(IReceiver receiver) {
        if (receiver instanceof BaseCover) {
            View view = ((BaseCover) receiver).getView();
            mCoverLevels.remove(view);
            removeView(view);
        }
    }
}
