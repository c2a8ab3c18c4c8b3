/*
 * Bottom control bar of the player: it inflates the controller layout, then shows play or pause
 * state, current and total time, seek progress with a buffered part, and a fullscreen toggle icon.
 * User actions are not handled here but forwarded to one OnBottomClickListener: play/pause and
 * expand clicks through onClick, seek bar drags through the inner listener. mDuration, set by
 * setProgressMax, is the shared value that setSecondProgress scales buffer percentages against, so
 * it must be set before buffering updates have any effect. Clicking play/pause disables the button
 * until the next setPlayState call enables it again.
 */
package com.cyvitec.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.videoplayer.R;
import com.cyvitec.videoplayer.controller.OnBottomClickListener;
import com.cyvitec.videoplayer.util.Formatter;
import com.cyvitec.videoplayer.util.OrientationUtil;

/**
 * @usage : 底部控制器
 */
public class BottomView extends RelativeLayout implements View.OnClickListener {
    private TextView tv_current_time;
    private TextView tv_total_time;
    private CustomSeekBar progressBar;
    private int iconPause = R.drawable.zz_player_pause;
    private int iconPlay = R.drawable.zz_player_play;
    int iconShrink = R.drawable.zz_player_shrink;
    int iconExpand = R.drawable.zz_player_expand;
    private ImageView iv_toggle_expandable;
    private ImageView iv_play_pause;
    private OnBottomClickListener mLister;
    /**
     * Total length last passed to setProgressMax, kept so buffer percentages can be turned into
     * seek bar units; stays 0 until then.
     */
    private int mDuration;

    public BottomView(Context context) {
        this(context, null);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is attached to this view itself, so every findViewById below searches the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.player_controller, this);

        LinearLayout mControllerContent = findViewById(R.id.mControllerContent);
        // The content area gets a click listener too, but onClick has no branch for its id, so a
        // tap there is only recorded by the analytics call and goes no further.
        mControllerContent.setOnClickListener(this);

        RelativeLayout rl_play_pause = findViewById(R.id.rl_play_pause);
        rl_play_pause.setOnClickListener(this);
        iv_play_pause = findViewById(R.id.iv_play_pause);
        tv_current_time = findViewById(R.id.tv_current_time);
        progressBar = findViewById(R.id.csb);
        tv_total_time = findViewById(R.id.tv_total_time);

        RelativeLayout rl_toggle_expandable = findViewById(R.id.rl_toggle_expandable);
        rl_toggle_expandable.setOnClickListener(this);
        iv_toggle_expandable = findViewById(R.id.iv_toggle_expandable);

        initSeekBar();
    }

    private void initSeekBar() {
        // Every seek bar callback is passed straight on when a listener is set; with none, drags
        // still move the bar but nothing seeks.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mLister != null) {
                    mLister.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mLister != null) {
                    mLister.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                //神策数据埋点SDK
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
                if (mLister != null) {
                    mLister.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    /**
     * 底部播放状态的改变
     *
     * @param state
     */
    public void setPlayState(int state) {
        // The button is enabled again on every state update, undoing the disable done in onClick.
        setPlayPauseEnable(true);
        // State 2 shows the pause icon; 0 and 3 through 6 show the play icon; any other value
        // leaves the icon as it was.
        switch (state) {
            case 2:
                iv_play_pause.setImageResource(iconPause);
                break;
            case 0:
            case 3:
            case 4:
            case 5:
            case 6:
                iv_play_pause.setImageResource(iconPlay);
                break;
            default:
                break;
        }
    }

    public void setPlayPauseEnable(boolean enable) {
        if (iv_play_pause == null) {
            return;
        }
        iv_play_pause.setEnabled(enable);
    }

    public void setOnBottomClickListener(OnBottomClickListener l) {
        mLister = l;
    }

    public void setCurrentTime(int time) {
        if (tv_current_time == null) {
            return;
        }
        // Times are in milliseconds and shown through Formatter, so 65000 appears as "01:05".
        tv_current_time.setText(Formatter.formatTime(time));
    }

    public void setTotalTime(int time) {
        if (tv_total_time == null) {
            return;
        }
        tv_total_time.setText(Formatter.formatTime(time));
    }

    /**
     * 横竖屏转换的时候根据不同的参数显示不同的效果
     *
     * @param orientation 参考 {@link OrientationUtil#getOrientation(Context)}
     */
    public void setOrientation(int orientation) {
        if (orientation == OrientationUtil.HORIZONTAL) {
            // In landscape the button shows the shrink icon to offer leaving fullscreen; otherwise
            // it shows the expand icon.
            iv_toggle_expandable.setImageResource(iconShrink);
        } else {
            iv_toggle_expandable.setImageResource(iconExpand);
        }
    }

    /**
     * 刷新seek Bar progress
     *
     * @param progress
     */
    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void setSecondProgress(int percent) {
        //总时间为0
        if (mDuration <= 0) {
            return;
        }
        // The percentage is scaled to the bar's range: with duration 200000 and percent 50,
        // secondary progress becomes 100000.
        int secondProgress = (int) ((percent / 100f) * mDuration);
        if (progressBar != null) {
            progressBar.setSecondaryProgress(secondProgress);
        }
    }

    public void setProgressMax(int duration) {
        // The stored duration and the bar's maximum are set together, so progress and buffer
        // values share the same millisecond units.
        mDuration = duration;
        if (progressBar != null) {
            progressBar.setMax(duration);
        }
    }

    /**
     * 设置SeekBar状态
     *
     * @param enabled
     */
    public void setProgressBarState(boolean enabled) {
        if (progressBar == null) {
            return;
        }
        if (enabled) {
            if (progressBar.getVisibility() != VISIBLE) {
                progressBar.setVisibility(VISIBLE);
            }
        } else {
            if (progressBar.getVisibility() != INVISIBLE) {
                // INVISIBLE rather than GONE keeps the bar's space, so the time labels around it
                // do not move.
                progressBar.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //神策数据埋点SDK
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.rl_play_pause) {
            if (mLister != null) {
                // The button is disabled only when a listener will handle the click, which stops
                // repeated taps until setPlayState runs.
                setPlayPauseEnable(false);
                mLister.onPlayPauseClick();
            }
        } else if (id == R.id.rl_toggle_expandable) {
            if (mLister != null) {
                mLister.onExpandableClick();
            }
        }
    }
}
