/*
 * Acts as a record toggle. The first tap on the speak image switches to the recording icon, notes
 * the time and starts an animation on a background view; the next tap restores the idle icon,
 * hides the background and reports how many milliseconds passed. Events go to an
 * OnImageTouchListener, taken from the context when it implements the interface or set later
 * through the setter. The children are looked up after inflation, so the layout must contain
 * ivSpeak and viewAnimBg.
 */
package com.garrora.qingke.sdkmod.spe.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbase.wdt.animation.ExampleAnimUtil;
import com.garrora.qingke.sdkmod.spe.R;

public class SpeakImageView extends FrameLayout implements View.OnClickListener {
    ImageView ivSpeak;
    View viewAnimBg;
    /**
     * Public toggle state; startSpeak and stopSpeak keep it in step with the icon.
     */
    public boolean speaking=false;
    private OnImageTouchListener mOnImageTouchListener;
    private AnimatorSet recorderAnimSet;
    /**
     * Wall-clock time of the last start; the next tap subtracts it to get the spoken duration.
     */
    private long touchMillis;


    public interface OnImageTouchListener{
        void onSpeakStart();
        void onSpeakUp(long timeMillis);
    }


    public SpeakImageView(Context context) {
        this(context,null);
    }

    public SpeakImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SpeakImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A context that implements the listener receives events without a setter call.
        if(context instanceof OnImageTouchListener){
            mOnImageTouchListener=(OnImageTouchListener)context;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ivSpeak = findViewById(R.id.ivSpeak);
        viewAnimBg = findViewById(R.id.viewAnimBg);
        // Stays hidden until the animation actually starts.
        viewAnimBg.setVisibility(GONE);

        ivSpeak.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        if (speaking==false){
            startSpeak();
            // Start is reported after the state, icon and animation have been updated.
            mOnImageTouchListener.onSpeakStart();
        }else {
            stopSpeak();
            // For example, a start at 10,000 ms and a tap at 12,500 ms reports 2500.
            mOnImageTouchListener.onSpeakUp(System.currentTimeMillis()-touchMillis);
        }

    }

    private void startSpeak(){
        speaking =true;
        ivSpeak.setImageResource(R.drawable.qkspe_ic_record);
        touchMillis =System.currentTimeMillis();

        // Listeners are removed before cancelling so the old set's start callback cannot run for
        // an animation that is being replaced.
        if(recorderAnimSet != null) {
            recorderAnimSet.removeAllListeners();
            recorderAnimSet.cancel();
        }
        // A fresh animator set is built on every start rather than reused.
        recorderAnimSet = ExampleAnimUtil.scaleXYAndAplha(viewAnimBg, 1000, -1, -1, 0.5f, 1f, 1f, 0.2f);
        recorderAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if(viewAnimBg!=null) {
                    viewAnimBg.setVisibility(VISIBLE);
                }
            }
        });
        recorderAnimSet.start();

    }

    /**
     * Public so the host can end recording without a tap; unlike a tap, it does not notify the
     * listener.
     */
    public void stopSpeak(){
        speaking =false;
        ivSpeak.setImageResource(R.drawable.qkspe_icon_speak);

        if(recorderAnimSet != null) {
            recorderAnimSet.removeAllListeners();
            recorderAnimSet.cancel();
        }
        if(viewAnimBg!=null) {
            viewAnimBg.setVisibility(GONE);
        }

    }

    public void setOnImageTouchListener(OnImageTouchListener onImageTouchListener){
        mOnImageTouchListener=onImageTouchListener;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (recorderAnimSet != null) {
            recorderAnimSet.cancel();
            recorderAnimSet.removeAllListeners();
        }
        // Once detached, the view has no listener until setOnImageTouchListener is called again.
        if (mOnImageTouchListener != null) {
            mOnImageTouchListener=null;
        }
    }
}
