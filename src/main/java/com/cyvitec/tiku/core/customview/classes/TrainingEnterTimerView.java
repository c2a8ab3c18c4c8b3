/*
 * Shows a countdown of whole seconds, split into day, hour, minute and second text fields, that
 * ticks down once a second. The timer_type attribute picks which layout is inflated. setDate
 * stores the remaining seconds, redraws, and starts a java.util.Timer whose CountDownTask lowers
 * the shared countDownDate and posts a redraw to the UI thread. setDate, cancelCountDown and each
 * tick take the view's monitor before touching countDownDate and timer. Detaching stops the timer
 * and remembers whether it was running, and reattaching restarts it with the detached seconds
 * taken off.
 */
package com.cyvitec.tiku.core.customview.classes;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时控件
 */
public class TrainingEnterTimerView extends LinearLayout {

    /**
     * Values of the timer_type attribute; any value without its own branch in init, including
     * TYPE_WHTIE, falls through to the camp timer layout.
     */
    private static final int TYPE_WHTIE = 1;
    private static final int TYPE_BLACK = 2;
    private static final int TYPE_NONE = 3;
    private static final int TYPE_MAP = 4;
    private static final int TYPE_PLAN_BOOK = 5;
    private static final int TYPE_CAMP_PLAN = 6;

    private TextView tvHours;
    private TextView tvSeconds;
    private TextView tvMinutes;
    private TextView tvDay;
    /**
     * Remaining time in seconds, as the splitting by a day of 86400 seconds in updateShowDate
     * shows.
     */
    private long countDownDate = 0;
    private Timer timer;
    /**
     * Set only by onDetachedFromWindow, and cleared by cancelCountDown and after each attach, so a
     * countdown cancelled on purpose is not resumed.
     */
    private boolean resumeOnAttach;
    /**
     * Taken from elapsedRealtime, which keeps counting during deep sleep, so the time spent
     * detached is measured even when the device sleeps.
     */
    private long detachedAt;
    private int type;
    private static int sSecondsOfOneDay = 24 * 60 * 60;

    public TrainingEnterTimerView(Context context) {
        this(context, null);
    }

    public TrainingEnterTimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainingEnterTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.TrainingTimerView,
                defStyleAttr, 0);
        // Missing attribute means TYPE_WHTIE.
        type = ta.getInteger(R.styleable.TrainingTimerView_timer_type, TYPE_WHTIE);
        ta.recycle();

        init();
    }

    private void init() {
        if (type == TYPE_BLACK) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_training_timer_black_bg,
                    this);
        } else if (type == TYPE_NONE) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_training_timer_no_bg, this);
        } else if (type == TYPE_MAP) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_training_timer_for_map, this);
        } else if (type == TYPE_PLAN_BOOK) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_training_timer_for_book, this);
        } else if (type == TYPE_CAMP_PLAN) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_training_timer_for_plan, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.view_training_camp_timer_bg, this);
        }
        tvDay = findViewById(R.id.tv_day);
        tvHours = findViewById(R.id.tv_hours);
        tvMinutes = findViewById(R.id.tv_minutes);
        // Every layout must hold these four ids, because updateShowDate writes to all four fields
        // without a null check.
        tvSeconds = findViewById(R.id.tv_second);

        Typeface typeface =
                Typeface.createFromAsset(getContext().getAssets(), "fonts/BebasNeueBold.otf");
        tvDay.setTypeface(typeface);
        tvHours.setTypeface(typeface);
        tvSeconds.setTypeface(typeface);
        tvMinutes.setTypeface(typeface);
        updateShowDate();
    }

    /**
     * Splits the seconds into units, for example 90061 gives 1 day, then a remainder of 3661 gives
     * 1 hour, 1 minute and 1 second.
     */
    private void updateShowDate() {
        int day = (int) (countDownDate / (sSecondsOfOneDay));
        int hours = (int) ((countDownDate % sSecondsOfOneDay) / (60 * 60));
        int minutes = (int) ((countDownDate % sSecondsOfOneDay % (60 * 60)) / (60));
        int second = (int) (countDownDate % sSecondsOfOneDay % (60 * 60) % 60);
        tvDay.setText(day + "");
        // For the plan types, a time under an hour that still has minutes shows 01 hours, so 1500
        // seconds reads 0 days 01:25:00 rather than 00:25:00.
        if ((type == TYPE_PLAN_BOOK || type == TYPE_CAMP_PLAN) && hours <= 0 && minutes > 0) {
            hours = 1;
        }
        tvHours.setText(getTimeString(hours));
        tvMinutes.setText(getTimeString(minutes));
        tvSeconds.setText(getTimeString(second));
    }

    /**
     * Zero and negative values both read "00", 7 becomes "07", and values of 10 or more are shown
     * as they are.
     */
    private String getTimeString(int time) {
        if (time <= 0) {
            return "00";
        }

        if (time < 10) {
            return "0" + time;
        }
        return String.valueOf(time);
    }

    public synchronized void setDate(long countDownDate) {
        this.countDownDate = countDownDate;
        // tvDay is only null before init has run, so until then the value is stored without a
        // redraw or a timer.
        if (tvDay != null) {
            updateShowDate();
            if (timer != null) {
                // The old timer is cancelled before a new one is made, and its pending task then
                // sees that it no longer owns the view and does nothing.
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new CountDownTask(timer), 1000, 1000);
        }
    }

    public synchronized void cancelCountDown() {
        resumeOnAttach = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Read before cancelCountDown, which clears both timer and resumeOnAttach, so the flag is
        // set back afterwards.
        boolean running = timer != null;
        cancelCountDown();
        resumeOnAttach = running;
        detachedAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach && timer == null && countDownDate > 0) {
            // The seconds spent detached still count down.
            setDate(Math.max(countDownDate - (SystemClock.elapsedRealtime() - detachedAt) / 1000, 1));
        }
        resumeOnAttach = false;
    }

    /**
     * Each task keeps the Timer it was scheduled on, so a task from a replaced or cancelled timer
     * can tell that it is out of date.
     */
    class CountDownTask extends TimerTask {
        private final Timer owner;

        CountDownTask(Timer owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
          synchronized (TrainingEnterTimerView.this) {
            if (timer != owner) {
                return;
            }
            countDownDate = countDownDate - 1;
            // The tick runs on the timer's own thread, so the TextViews are updated through post
            // on the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    updateShowDate();
                }
            });
            // Below 1 second the timer stops itself and timer becomes null, which also keeps
            // onDetachedFromWindow from asking for a resume.
            if (countDownDate < 1) {
                timer.cancel();
                timer = null;
            }
          }
        }
    }
}
