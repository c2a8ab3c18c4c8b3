/*
 * A RecyclerView that, after setInterupt marks a row, watches touches against that row's
 * swipe_layout. A touch inside it gets normal handling. A touch elsewhere closes the row when it
 * is a SwipeRevealLayout, clears the mark, notifies interuptListener and takes the gesture. Motion
 * event splitting is turned off so one gesture goes to a single child.
 */
package com.cyvitec.tiku.base.customview.swip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;

@SuppressLint("RtlHardcoded")
public class SwipeRevealRecyleView extends RecyclerView {

    ViewDragHelper mDragHelper;

    /**
     * isInterupt and baseViewHolder are set together by setInterupt and cleared together after a
     * close.
     */
    boolean isInterupt = false;

    InteruptListener interuptListener;

    BaseViewHolder baseViewHolder;

    public SwipeRevealRecyleView(@NonNull Context context) {
        super(context);
        // setMotionEventSplittingEnabled only exists from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= 11) {
            setMotionEventSplittingEnabled(false);
        }


    }

    public SwipeRevealRecyleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= 11) {
            setMotionEventSplittingEnabled(false);
        }
    }

    public SwipeRevealRecyleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= 11) {
            setMotionEventSplittingEnabled(false);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isInterupt && baseViewHolder != null) {
            View swipLayout = baseViewHolder.getView(R.id.swipe_layout);
            float y = ev.getY();
            // y is the touch position inside this RecyclerView. The row band comes from
            // swipe_layout's y and height.
            if (y > swipLayout.getY() && y < swipLayout.getY() + swipLayout.getHeight()) {
                return super.onInterceptTouchEvent(ev);
            }else
            {
                // The mark is cleared only when swipe_layout is a SwipeRevealLayout. Otherwise the
                // listener still runs and the gesture is still taken, but the mark stays for the
                // next touch.
                if(null!=swipLayout&&swipLayout instanceof  SwipeRevealLayout) {
                    ((SwipeRevealLayout) swipLayout).close(true);
                     baseViewHolder = null;
                    isInterupt = false;
                }
                if (interuptListener!=null){
                    interuptListener.onInterupt();
                }
                // Returning true makes this view take the gesture, so the child under the touch
                // does not get it.
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public  interface InteruptListener {
        void onInterupt();
    }

    /**
     * When interupt is false the holder is dropped, whatever holder is passed.
     */
    public void setInterupt(BaseViewHolder baseViewHolder, boolean interupt) {
        if (interupt) {
            this.baseViewHolder = baseViewHolder;
        } else
        {
            this.baseViewHolder = null;
        }
        isInterupt = interupt;

    }


}
