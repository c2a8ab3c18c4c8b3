/*
 * A RecyclerView that intercepts every move event and, through reflection, forces its scroll state
 * to dragging. Down, up and all other actions use the normal RecyclerView interception. If the
 * reflective call fails, move events are left to the children.
 */
package com.cyvitec.tiku.core.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NoTouchScrollRecyclerView extends RecyclerView {


    public NoTouchScrollRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NoTouchScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 禁止RecyclerView的触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Compares the raw action code, so only events whose getAction equals ACTION_MOVE take
        // this path.
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            return cancelScrollState();
        } else {
            return super.onInterceptTouchEvent(e);
        }
    }

    /**
     * 通过反射，获取setScrollState(int newState)方法，然后将状态设置为SCROLL_STATE_DRAGGING
     */
    private boolean cancelScrollState() {
        try {
            // Describes the single int parameter that the lookup must match.
            Class[] arrayOfClass = new Class[1];
            arrayOfClass[0] = Integer.TYPE;
            // The method is looked up by name, with one int parameter, on RecyclerView itself.
            Method method = RecyclerView.class.getDeclaredMethod("setScrollState", arrayOfClass);
            // Lets invoke proceed even when the method is not public.
            method.setAccessible(true);
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = SCROLL_STATE_DRAGGING;
            // Calls the method on this instance with SCROLL_STATE_DRAGGING as its only argument.
            method.invoke(this, arrayOfObject);
            // Returning true from interception takes the gesture from the children: they receive a
            // cancel, and the events that follow come to this view.
            return true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Any reflection failure is printed and yields false, so the move event is not
        // intercepted.
        return false;
    }
}
