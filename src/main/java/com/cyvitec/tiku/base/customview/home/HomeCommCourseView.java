/*
 * Shows a course card's live-lesson status as one of three texts, with a frame animation only
 * while the lesson is live. A caller passes start, end and current times in seconds to
 * setLiveTime. The view renders once, then listens for EvRefreshLive events on the RxBus and
 * re-renders from the stored current time plus each event's offset. The subscription is disposed
 * on detach and rebuilt on reattach from the saved start and end times, so reattaching does
 * nothing until setLiveTime has been called once.
 */
package com.cyvitec.tiku.base.customview.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeMenu;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshLive;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeCommCourseView extends RelativeLayout implements View.OnClickListener {
    private TextView tvTip;
    private ImageView ivLive;
    private onSubjectClickListener mListener;
    /**
     * Base current time from the last setLiveTime call. The subscription reads it when each event
     * arrives, so a later setLiveTime also moves the base for the existing subscription.
     */
    private long sysTime;
    /**
     * Start and end times are kept only so onAttachedToWindow can resubscribe with them.
     */
    private long mLiveSTime;
    private long mLiveETime;
    private Disposable mLiveDisposable;

    public HomeCommCourseView(Context context) {
        this(context, null);
    }

    public HomeCommCourseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCommCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_view_home_commcourse, this);

        tvTip = findViewById(R.id.tvTip);
        ivLive = findViewById(R.id.ivLive);

        setOnClickListener(this);
    }

    /**
     * Stores the base time and subscribes for refresh events, then renders immediately so the card
     * is correct before any event arrives.
     */
    public void setLiveTime(long stime,long eTime,long time){
        this.sysTime = time;

        setLiveStatus(stime,eTime);

        updateLiveState(stime,eTime,time);
    }

    @SuppressLint("CheckResult")
    private void setLiveStatus(long stime, long eTime) {
        // On each EvRefreshLive event, recompute the state from the stored sysTime plus
        // the event's sec. Results are observed on the main thread because the handler touches
        // views.
        if (mLiveDisposable != null) mLiveDisposable.dispose();
        mLiveSTime = stime;
        mLiveETime = eTime;
        mLiveDisposable = RxBus.getDefault().toObserverable(EvRefreshLive.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(evRefreshLive -> updateLiveState(stime,eTime,sysTime+evRefreshLive.sec));
    }

    /**
     * End is tested first, so a time at or past eTime reads as ended even if it is also before
     * stime. The upcoming state shows whole minutes rounded up: stime 1000 and time 850 give
     * 150/60 = 2.5, which rounds up to 3. Every branch casts the icon's drawable to
     * AnimationDrawable, so the layout must supply one or the cast throws.
     */
    private void updateLiveState(long stime,long eTime,long time){
        Logger.i("stime: "+stime+", eTime: "+eTime+", time: "+time);
        if (time>=eTime){
            tvTip.setText("直播结束");
            tvTip.setTextColor(getResources().getColor(R.color.color_269aff));
            ivLive.setVisibility(GONE);
            ((AnimationDrawable)ivLive.getDrawable()).stop();
        }else if (time<stime){
            int pTime = (int) Math.ceil((stime-time)/60f);
            tvTip.setText(pTime+"分钟后开始直播");
            tvTip.setTextColor(getResources().getColor(R.color.color_269aff));
            ivLive.setVisibility(GONE);
            ((AnimationDrawable)ivLive.getDrawable()).stop();
        }else {
            tvTip.setText("直播中");
            tvTip.setTextColor(getResources().getColor(R.color.color_269aff));
            ivLive.setVisibility(VISIBLE);
            ((AnimationDrawable)ivLive.getDrawable()).start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a subscription that detach disposed is rebuilt; before the first setLiveTime the
        // disposable is null and nothing happens.
        if (mLiveDisposable != null && mLiveDisposable.isDisposed()) setLiveStatus(mLiveSTime, mLiveETime);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops event handling while the view is off screen, since the handler updates views.
        if (mLiveDisposable != null) mLiveDisposable.dispose();
    }

    @Override
    protected void detachAllViewsFromParent() {
        super.detachAllViewsFromParent();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (ClickUtil.isFastDoubleClick()) return;
    }

    public interface onSubjectClickListener{
        void onSubjectItemClick(HomeMenu menu, int[] locFlyImg);
    }

    public void setOnSubjectClickListener(onSubjectClickListener listener){
        mListener = listener;
    }
}
