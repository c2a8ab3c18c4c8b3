/*
 * A RecyclerView that ignores programmatic smooth scrolls while the user drags and for five
 * seconds after the finger lifts. Touch events set one flag and schedule its reset,
 * smoothScrollToPosition checks that flag, and hiding the view clears it at once.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 聊天可点击列表
 */
public class ExpandedChatRecyclerView extends RecyclerView {

    /**
     * True from the first move of a drag until the delayed reset fires or the view is hidden.
     */
    private boolean intercept = false;


    private float lastTouchY;
    public static final int DELAY_TIME = 5000;
    public static final int MSG_RESET = 112;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_RESET) {
                intercept = false;
            }
        }
    };


    public ExpandedChatRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ExpandedChatRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = e.getY();
                // Drops a pending reset without clearing the flag. A second drag begun within five
                // seconds therefore keeps scrolls blocked, and its own lift restarts the wait.
                handler.removeCallbacksAndMessages(null);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.sendEmptyMessageDelayed(MSG_RESET, DELAY_TIME);
                break;
            case MotionEvent.ACTION_MOVE:
                intercept = true;
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // Only this method is gated. scrollToPosition and other scroll calls still run.
        if (!intercept) {
            super.smoothScrollToPosition(position);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            intercept = false;
        }
    }
}
