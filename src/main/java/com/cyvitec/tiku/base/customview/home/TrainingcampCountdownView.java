/*
 * Counts down a remaining time in seconds and shows it as days plus two-digit hours and minutes.
 * setDate sets the seconds and starts a Timer that subtracts 60 each minute on a background thread
 * and posts the redraw to the UI thread. The timer stops below 60 seconds or on cancelCountDown.
 * Detaching stops it and records when; reattaching subtracts the detached time and restarts only
 * if a minute or more remains. The timer and the countdown state are guarded by the view's
 * monitor.
 */
package com.cyvitec.tiku.base.customview.home;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.base.R;

import java.util.Timer;
import java.util.TimerTask;

public class TrainingcampCountdownView extends LinearLayout {
    private TextView tvDay;
    private TextView tvHours1;
    private TextView tvHours2;
    private TextView tvMinutes1;
    private TextView tvMinutes2;

    /**
     * Volatile because the timer thread writes it and the UI thread reads it in updateShowDate.
     */
    private volatile long countDownDate = 0;
    private static int sSecondsOfOneDay = 24*60*60;//一天的秒数

    private Timer timer;
    private boolean pausedOnDetach;
    private long detachedAt;

    public TrainingcampCountdownView(Context context) {
        this(context, null);
    }

    public TrainingcampCountdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainingcampCountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_trainingcamp_countdown, this);

        tvDay = findViewById(R.id.tv_day);
        tvHours1 = findViewById(R.id.tv_hours1);
        tvHours2 = findViewById(R.id.tv_hours2);
        tvMinutes1 = findViewById(R.id.tv_minutes1);
        tvMinutes2 = findViewById(R.id.tv_minutes2);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),"fonts/BebasNeueBold.otf");
        tvDay.setTypeface(typeface);
        tvHours1.setTypeface(typeface);
        tvHours2.setTypeface(typeface);
        tvMinutes1.setTypeface(typeface);
        tvMinutes2.setTypeface(typeface);

        updateShowDate();
    }

    /**
     * Example: 200000 s gives day 2, and the remainder of 27200 s gives 7 hours and 32 minutes,
     * shown as 2, 0 7, 3 2. Days are not limited to two digits.
     */
    private void updateShowDate() {
        // countDownDate is in seconds
        int day = (int) (countDownDate / sSecondsOfOneDay);
        int hours = (int) ((countDownDate % sSecondsOfOneDay) / 3600);
        int minutes = (int) ((countDownDate % sSecondsOfOneDay) % 3600 / 60);

        tvDay.setText(day +"");

        if (hours >= 10) {
            tvHours1.setText((hours/10)+"");
        } else {
            tvHours1.setText("0");
        }
        tvHours2.setText((hours%10)+"");

        if (minutes >= 10) {
            tvMinutes1.setText((minutes/10)+"");
        } else {
            tvMinutes1.setText("0");
        }
        tvMinutes2.setText((minutes%10)+"");
    }

    /**
     * @param countDownDate 倒计时剩余时间
     */
    public synchronized void setDate(long countDownDate) {
        this.countDownDate = countDownDate;
        if (tvDay != null) {
            updateShowDate();
            // Cancelling the old timer first leaves only one timer running, and the first tick
            // comes a full minute after this call.
            if (timer!=null)timer.cancel();
            timer = new Timer();
            timer.schedule(new CountDownTask(), 60 * 1000, 60 * 1000);
        }
    }

    /**
     * The timer keeps running until this is called, the view is detached, or fewer than 60 s remain.
     */
    public synchronized void cancelCountDown(){
        // Cleared so a later reattach does not restart a countdown the caller stopped.
        pausedOnDetach = false;
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    class CountDownTask extends TimerTask {
        /**
         * Captured when setDate builds the task, after it has assigned the new Timer. A task from
         * a replaced or cancelled timer therefore sees a mismatch and exits without decrementing.
         */
        private final Timer owner = timer;

        @Override
        public void run() {
            synchronized (TrainingcampCountdownView.this) {
                if (timer != owner) return;
                countDownDate -= 60;
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateShowDate();
                    }
                });

                // Stops with under a minute left; the display then shows 0 minutes and the
                // leftover seconds are not counted down.
                if (countDownDate < 60){
                    timer.cancel();
                    timer = null;
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        synchronized (this) {
            if (timer != null) {
                timer.cancel();
                timer = null;
                // Only a running timer marks the pause, so a finished or cancelled countdown stays
                // stopped on reattach.
                pausedOnDetach = true;
                detachedAt = SystemClock.elapsedRealtime();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        synchronized (this) {
            if (pausedOnDetach) {
                pausedOnDetach = false;
                // The time spent detached still counts down; under a minute left, no timer restarts.
                long left = countDownDate - (SystemClock.elapsedRealtime() - detachedAt) / 1000;
                if (left >= 60) {
                    // setDate is called while this thread already holds the monitor; Java monitors
                    // are reentrant, so its synchronized entry does not block.
                    setDate(left);
                } else {
                    countDownDate = Math.max(left, 0);
                    updateShowDate();
                }
            }
        }
    }
}
