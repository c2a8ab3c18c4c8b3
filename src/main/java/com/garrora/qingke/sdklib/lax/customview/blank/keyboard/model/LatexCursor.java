/*
 * Draws a text cursor as an inflated view whose visibility is toggled every 500 ms by an RxJava
 * interval while shown. showCursor starts the blink, replacing any earlier timer, and hideCursor
 * cancels it and leaves the cursor invisible; detaching from the window also cancels it. setSmall
 * and setMiddle only change the cursor's height.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.keyboard.model;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdklib.lax.R;
import com.garrora.qingke.sdklib.som.util.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class LatexCursor extends LinearLayout {
    /**
     * Held weakly; a tick that finds the reference cleared does nothing.
     */
    private WeakReference<Context> mContext;
    private LayoutInflater mInflater;
    private View viewCursor;
    private Disposable subscription;

    public LatexCursor(Context context) {
        this(context, null);
    }

    public LatexCursor(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LatexCursor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = new WeakReference<>(context);
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.qklax_cursor, null);
        viewCursor = view.findViewById(R.id.viewCursor);
        addView(view);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing here stops ticks once the cursor is taken out of its container, as the cells'
        // hide methods do.
        cancelTimer();
        super.onDetachedFromWindow();
    }

    private void startCursor() {
        // Disposing any running timer first keeps repeated showCursor calls from stacking
        // intervals that would each toggle the view.
        cancelTimer();
        // First toggle after 500 ms, then one every 500 ms, so a visible-plus-invisible cycle
        // lasts 1 s; the starting visibility comes from the layout.
        subscription = Observable.interval(500, 500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        if (mContext != null && mContext.get() != null) {
                            ((Activity) mContext.get()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (viewCursor != null) {
                                        if (viewCursor.getVisibility() == View.VISIBLE) {
                                            viewCursor.setVisibility(View.INVISIBLE);
                                        } else {
                                            viewCursor.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private void stopCursor() {
        cancelTimer();
        // INVISIBLE rather than GONE, so the cursor keeps its space in the layout.
        viewCursor.setVisibility(View.INVISIBLE);
    }

    private void cancelTimer() {
        // subscription is null before the first show, and an already disposed one is not disposed
        // again.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public void showCursor() {
        startCursor();
    }

    public void hideCursor() {
        stopCursor();
    }

    public void setSmall() {
        if (viewCursor != null) {
            ViewGroup.LayoutParams layoutParams = viewCursor.getLayoutParams();
            // 10dp converted to pixels by DensityUtil.dip2px; setMiddle uses 15dp the same way,
            // and only the height changes.
            layoutParams.height = DensityUtil.dip2px(10);
            viewCursor.setLayoutParams(layoutParams);
        }
    }

    public void setMiddle() {
        if (viewCursor != null) {
            ViewGroup.LayoutParams layoutParams = viewCursor.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(15);
            viewCursor.setLayoutParams(layoutParams);
        }
    }
}
