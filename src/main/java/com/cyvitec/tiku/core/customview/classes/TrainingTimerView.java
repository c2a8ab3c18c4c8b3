/*
 * Shows a countdown of whole seconds as days, hours, minutes and seconds, with a layout chosen
 * from eight timer_type values and a once-a-second java.util.Timer driving it. The setDate
 * overloads store the remaining seconds, can apply a colour theme, redraw, and replace any running
 * timer with a new one whose CountDownTask lowers countDownDate and refreshes the text on the main
 * thread. The plan-book layout can be recoloured through setDate with a text colour and
 * background, and the camp home layout through setDate with a text colour. Detaching cancels the
 * timer and notes the time, and reattaching resumes it directly, less the seconds spent away.
 */
package com.cyvitec.tiku.core.customview.classes;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cyvitec.tiku.core.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时控件
 */
public class TrainingTimerView extends LinearLayout {

    /**
     * Values of the timer_type attribute; TYPE_WHTIE and any value without its own branch in init
     * use the white background layout.
     */
    private static final int TYPE_WHTIE = 1;
    private static final int TYPE_BLACK = 2;
    private static final int TYPE_NONE = 3;
    private static final int TYPE_MAP = 4;
    private static final int TYPE_PLAN_BOOK = 5;
    private static final int TYPE_CAMP_PLAN = 6;
    private static final int TYPE_CAMP_HOME = 7;
    private static final int TYPE_PLAN_MAP = 8;

    /**
     * tvDistance, tvDayTip and tvHoursTip are only looked up for TYPE_PLAN_BOOK, and tvDayInfo,
     * tvHourInfo and tvMinuteInfo only for TYPE_CAMP_HOME, so they stay null for every other type.
     */
    private TextView tvHours, tvDistance; // 小时
    private TextView tvSeconds; // 秒
    private TextView tvMinutes, tvHoursTip; // 分钟
    private TextView tvDay, tvDayTip; // 天
    /**
     * Remaining time in seconds, as the splitting by a day of 86400 seconds in updateShowDate
     * shows.
     */
    private long countDownDate = 0;
    private Timer timer;
    /**
     * Set on detach to whether a timer was running, and cleared after each attach whether or not
     * the countdown was resumed.
     */
    private boolean pausedOnDetach;
    /**
     * Taken from elapsedRealtime, which is not affected by wall-clock changes and keeps counting
     * in deep sleep.
     */
    private long detachedAt;
    private int type;
    private TextView tvDayInfo;
    private TextView tvHourInfo;
    private TextView tvMinuteInfo;
    private static int sSecondsOfOneDay = 24 * 60 * 60;

    public TrainingTimerView(Context context) {
        this(context, null);
    }

    public TrainingTimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainingTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.TrainingTimerView,
                defStyleAttr, 0);
        // Missing attribute means TYPE_WHTIE.
        type = ta.getInteger(R.styleable.TrainingTimerView_timer_type,
                TYPE_WHTIE);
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
            // 计划书模式布局有区分，故需要单独修改字体颜色
            tvDayTip = findViewById(R.id.tvDayTip);
            tvDistance = findViewById(R.id.tvDistance);
            tvHoursTip = findViewById(R.id.tvHoursTip);
        } else if (type == TYPE_CAMP_PLAN) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_training_timer_for_plan, this);
        } else if (type == TYPE_CAMP_HOME) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_training_timer_for_home, this);
            // Only this layout provides the info labels that setHomeViewTheme recolours.
            tvDayInfo = findViewById(R.id.tvDayInfo);
            tvHourInfo = findViewById(R.id.tvHourInfo);
            tvMinuteInfo = findViewById(R.id.tvMinuteInfo);
        } else if(type == TYPE_PLAN_MAP){
            LayoutInflater.from(getContext()).inflate(R.layout.view_plan_timer_for_map, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.view_training_timer_white_bg, this);
        }
        tvDay = findViewById(R.id.tv_day);
        tvHours = findViewById(R.id.tv_hours);
        tvMinutes = findViewById(R.id.tv_minutes);
        tvSeconds = findViewById(R.id.tv_second);
        // The camp home layout keeps its own font, while every other type gets the bundled Bebas
        // Neue font on all four number fields.
        if (type != TYPE_CAMP_HOME) {
            Typeface typeface =
                    Typeface.createFromAsset(getContext().getAssets(), "fonts/BebasNeueBold.otf");
            tvDay.setTypeface(typeface);
            tvHours.setTypeface(typeface);
            tvSeconds.setTypeface(typeface);
            tvMinutes.setTypeface(typeface);
        }
        updateShowDate();
    }

    private void updateShowDate() {
        // Splits the seconds into units, for example 90061 gives 1 day, then a remainder of 3661
        // gives 1 hour, 1 minute and 1 second.
        int day = (int) (countDownDate / (sSecondsOfOneDay));
        int hours = (int) ((countDownDate % sSecondsOfOneDay) / (60 * 60));
        int minutes = (int) ((countDownDate % sSecondsOfOneDay % (60 * 60)) / (60));
        int second = (int) (countDownDate % sSecondsOfOneDay % (60 * 60) % 60);
        tvDay.setText(day + "");
        // For the plan types, a time under an hour that still has minutes shows 01 hours, so 1500
        // seconds reads 0 days 01:25:00.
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

    /**
     * Passes 0 for both resources, so no theme is applied.
     */
    public void setDate(long countDownDate) {
        setDate(countDownDate, 0,0);
    }
    /**
     * textColor and bg are resource ids, and a value of 0 or less stands for none; the theme is
     * applied only when both are positive.
     */
    public synchronized void setDate(long countDownDate,int textColor,int bg) {
        this.countDownDate = countDownDate;
        //计划书
        if (textColor > 0 && bg > 0){
            setViewTheme(textColor, bg);
        }
        if (tvDay != null) {
            updateShowDate();
            // The old timer is cancelled before the new one is assigned; its queued task then sees
            // that timer no longer matches the Timer it captured and returns.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // The task has to be created after timer is assigned, because CountDownTask captures
            // the current value of timer when it is constructed.
            timer.schedule(new CountDownTask(), 1000, 1000);
        }
    }
    private void setViewTheme(int textColor, int bg) {
        // These three views are only found for TYPE_PLAN_BOOK, so on any other layout the call has
        // no effect.
        if(tvDistance == null || tvDayTip == null || tvHoursTip ==null){
            return;
        }
        tvDay.setBackgroundResource(bg);
        tvHours.setBackgroundResource(bg);

        // textColor is a colour resource id and is resolved through the context.
        tvDistance.setTextColor(ContextCompat.getColor(getContext(), textColor));
        tvDayTip.setTextColor(ContextCompat.getColor(getContext(), textColor));
        tvHoursTip.setTextColor(ContextCompat.getColor(getContext(), textColor));
    }

    /**
     * Same restart sequence as the three-argument overload, but with the home theme, which applies
     * only to a positive textColor on a TYPE_CAMP_HOME layout.
     */
    public synchronized void setDate(long countDownDate, int textColor) {
        this.countDownDate = countDownDate;
        //首页
        if (textColor > 0){
            setHomeViewTheme(textColor);
        }
        if (tvDay != null) {
            updateShowDate();
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new CountDownTask(), 1000, 1000);
        }
    }

    private void setHomeViewTheme(int textColor) {
        if(type != TYPE_CAMP_HOME) {
            return;
        }
        if(tvDayInfo == null || tvHourInfo == null || tvMinuteInfo ==null){
            return;
        }

        tvDay.setTextColor(ContextCompat.getColor(getContext(), textColor));
        tvHours.setTextColor(ContextCompat.getColor(getContext(), textColor));
        tvMinutes.setTextColor(ContextCompat.getColor(getContext(), textColor));
        tvSeconds.setTextColor(ContextCompat.getColor(getContext(), textColor));
        tvDayInfo.setTextColor(ContextCompat.getColor(getContext(), textColor));
        tvHourInfo.setTextColor(ContextCompat.getColor(getContext(), textColor));
        tvMinuteInfo.setTextColor(ContextCompat.getColor(getContext(), textColor));

    }


    /**
     * Unlike detaching, this leaves pausedOnDetach alone, but onDetachedFromWindow sets that flag
     * itself before calling here.
     */
    public synchronized void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        synchronized (this) {
            // Recorded before cancelCountDown clears timer, so a view whose countdown has already
            // finished or was cancelled is not resumed.
            pausedOnDetach = timer != null;
            detachedAt = SystemClock.elapsedRealtime();
            cancelCountDown();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        synchronized (this) {
            if (pausedOnDetach && timer == null && tvDay != null && countDownDate > 0) {
                // The seconds spent detached still count down.
                countDownDate = Math.max(countDownDate - (SystemClock.elapsedRealtime() - detachedAt) / 1000, 1);
                updateShowDate();
                timer = new Timer();
                timer.schedule(new CountDownTask(), 1000, 1000);
            }
            pausedOnDetach = false;
        }
    }

    class CountDownTask extends TimerTask {
        // The timer this task is scheduled on, captured when the timer is created.
        private final Timer ownTimer = timer;

        @Override
        public void run() {
            synchronized (TrainingTimerView.this) {
                // A task from a replaced or cancelled timer stops here without changing the count.
                if (timer != ownTimer) {
                    return;
                }
                countDownDate = countDownDate - 1;
            }
            // The TextViews are only written on the main thread, and any other thread reaches them
            // through post.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                updateShowDate();
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateShowDate();
                    }
                });
            }
            synchronized (TrainingTimerView.this) {
                // Checked again under the lock, because another thread may have replaced the timer
                // while the display was being updated; only the owning timer stops itself once the
                // count drops below 1.
                if (timer == ownTimer && countDownDate < 1) {
                    timer.cancel();
                    timer = null;
                }
            }
        }
    }
}
