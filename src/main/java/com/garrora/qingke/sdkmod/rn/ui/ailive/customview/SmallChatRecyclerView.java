/*
 * A RecyclerView that consumes every touch itself and turns a short tap into a click, paired with
 * a handler that can fade the view out. On touch down it records the point and clears pending
 * handler messages. On release it calls performClick only if the finger moved less than 50 px on
 * both axes. The handler holds the context and view weakly. For MSG_HIDE it fades the view to
 * INVISIBLE through AnimUtil.hideByAlpha, and it drops the message if either reference has been
 * collected.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.qingke.sdkmod.rn.ui.ailive.util.AnimUtil;

import java.lang.ref.WeakReference;

public class SmallChatRecyclerView extends RecyclerView {
    /**
     * Mirrors the last value passed to setVisible; direct setVisibility calls do not update it.
     */
    public boolean visible = true;
    public SmallChatRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SmallChatRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private MyHandler handler;

    public static final int MSG_HIDE = 112;
    public static final int DELAY_TIME = 3000;

    /**
     * Both constructors call this, so the handler exists before any touch arrives; onTouchEvent
     * uses it without a null check.
     */
    private void init(Context context){
        handler = new MyHandler(context,this);
    }


    public void setVisible(boolean visible) {
        this.visible = visible;
        setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private float lastTouchX,lastTouchY;
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()){
            case MotionEvent.ACTION_DOWN:

                lastTouchY = e.getY();
                lastTouchX = e.getX();
                // Cancels every pending message, including a queued MSG_HIDE, so a new touch stops
                // the view from fading.
                handler.removeCallbacksAndMessages(null);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel are handled alike. Example: down at (100,200) and up at (130,240)
                // gives gaps of 30 and 40, both under 50, so it counts as a click; a 60 px drag
                // does not.
                if(Math.abs(lastTouchX - e.getX()) < 50 && Math.abs(lastTouchY - e.getY())<50)
                    performClick();
                break;
            default:

                break;
        }
        // Returning true without calling super consumes the whole gesture, so the list's own touch
        // scrolling never runs from this path.
        return true;

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        if(visible) {

        }
    }

    static class MyHandler extends Handler{
        WeakReference<Context> weakReference;
        WeakReference<View> bottomReference;
        public MyHandler(Context context ,View view) {
            weakReference = new WeakReference<>(context);
            bottomReference = new WeakReference<>(view);

        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Context context = weakReference.get();
            if(context == null){
                return;
            }

            View view = bottomReference.get();
            if(view == null){
                return;
            }
            switch (msg.what) {

                case MSG_HIDE:
                  AnimUtil.hideByAlpha(view,View.INVISIBLE);
                    break;
            }
        }
    }

}
