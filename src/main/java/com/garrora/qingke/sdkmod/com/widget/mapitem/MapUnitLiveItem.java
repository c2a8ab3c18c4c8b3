/*
 * Draws one live-lesson node on the map. onFinishInflate binds the child views, and initView sets
 * the lock, try-listen and completion badges for the bound item. setUIStatus then picks one of
 * four panels (look-back, look-back without address, not started, living on) from
 * aiLiveState.liveStatus. updateCountTimer runs from initView and onAttachedToWindow and starts a
 * CountDownTimer that recomputes liveStatus from the time left and redraws every three seconds.
 * The timer and totalTime are view state shared by these methods, and the timer is cancelled on
 * rebind and on detach.
 */
package com.garrora.qingke.sdkmod.com.widget.mapitem;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.qingke.sdkbase.wdt.progress.RoundedHProgressBar;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.TimeUtil;
import com.garrora.qingke.sdklib.som.util.date.DateUtils;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.MapAiLiveInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.SynYwListItem;

public class MapUnitLiveItem extends MapBaseItem {

    private static final String TAG = "MapUnitLiveItem";
    private ImageView                      ivPlayCover;
    private View                           llLiveLookBackNoUrl;
    private View                           llLivingLookBack;
    private TextView                       tvContent;
    private LottieAnimationView            lottieCurrentStudy;
    private View llLivingOn;
    private View llLivingNoStart;
    private TextView tvLivingStartTime;
    private View flProgressLayout;
    private RoundedHProgressBar roundHorProgressBar;
    /**
     * Holds at most one running timer; null means none is running, which lets updateCountTimer
     * create a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left until the lesson's endtime; each tick overwrites it.
     */
    private long totalTime;
    /**
     * Tick interval of the countdown: 3000 ms.
     */
    private long stickTime = 3*1000;

    public MapUnitLiveItem(Context context) {
        super(context);
    }

    public MapUnitLiveItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapUnitLiveItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        lottieCurrentStudy = findViewById(R.id.lottieCurrentStudy);
        flProgressLayout = findViewById(R.id.flProgressLayout);
        roundHorProgressBar = findViewById(R.id.roundHorProgressBar);
        // The bar starts empty; initView also hides its container.
        roundHorProgressBar.setProgress(0);
        llLivingOn = findViewById(R.id.llLivingOn);
        llLivingNoStart = findViewById(R.id.llLivingNoStart);
        tvLivingStartTime = findViewById(R.id.tvLivingStartTime);
        llLivingLookBack = findViewById(R.id.llLivingLookBack);
        llLiveLookBackNoUrl = findViewById(R.id.llLiveLookBackNoUrl);
        ivPlayCover = findViewById(R.id.ivPlayCover);
        tvContent = findViewById(R.id.tv_content);

    }

    @Override
    protected void unitItemClick() {
        // With no live info the click is ignored.
        MapAiLiveInfo aiLiveState = item.aiLiveState;
        if(aiLiveState==null){
            return;
        }
        // An item of type "90" with no start time shows a toast instead of being passed on.
        if(TextUtils.equals(item.type, "90") && aiLiveState.startime==0){
            MessageToast.showToast("获取开播时间失败");
            return;
        }

        // Otherwise the bound item goes to the listener, if one is set.
        if (mapContentListener != null) {
            mapContentListener.itemClickCallback(item);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view can be attached before any item is bound.
        if (item == null) {
            return;
        }

        // Restarts the countdown that onDetachedFromWindow cancelled when the view is attached
        // again.
        updateCountTimer(item);
    }

    @Override
    protected void initView() {
        if (item.isStudyThis) {
            lottieCurrentStudy.setVisibility(View.VISIBLE);
            lottieCurrentStudy.playAnimation();
            setTag(R.id.qkcom_study_this, item);
        } else {
            lottieCurrentStudy.setVisibility(View.INVISIBLE);
            lottieCurrentStudy.pauseAnimation();
            setTag(R.id.qkcom_study_this, null);
        }
        // Shows the not-started panel for offline items; for online items setUIStatus below sets
        // the live panels.
        llLivingNoStart.setVisibility(item.isOnline ? View.GONE : View.VISIBLE);

        if(item.isOnline){
            if (item.isFinish) {
                ivStudyComplete.setVisibility(View.VISIBLE);
            } else {
                ivStudyComplete.setVisibility(View.INVISIBLE);
            }
            // The lock icon shows unless the item is authorized or free.
            ivMapLock.setVisibility((item.isPower || item.isFree) ? View.INVISIBLE : View.VISIBLE);
            if (item.isPower) {//已授权
                ivTryListen.setVisibility(View.INVISIBLE);
            } else {
                if (item.isFree) {//免费听
                    ivTryListen.setVisibility(View.VISIBLE);
                    llStudy.setVisibility(View.GONE);
                    imgTryListen.setVisibility(View.VISIBLE);
                } else {
                    if (item.istips == 1 && item.audition == 1) {//试听
                        ivTryListen.setVisibility(View.VISIBLE);
                        llStudy.setVisibility(View.VISIBLE);
                        llStudy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                        llStudy.startAnimation(getBoubleAnim());
                        imgTryListen.setVisibility(View.GONE);
                        tvPrecentStudy.setText(TextUtils.isEmpty(item.learntips) ? "" : item.learntips);

                        // hasPower chooses between the "go learn" and "go try-listen" labels.
                        if(hasPower(item)){
                            tvGoLearn.setText("去学习");
                        }else{
                            tvGoLearn.setText("去试听");
                        }
                    } else {//未授权、未试听
                        ivTryListen.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }else{
            // For an offline item, all live panels are hidden and the not-started panel shows a
            // not-yet-online text at 14sp on the unopened background.
            ivMapLock.setVisibility((item.isPower || item.isFree) ? View.INVISIBLE : View.VISIBLE);
            ivStudyComplete.setVisibility(View.INVISIBLE);
            ivTryListen.setVisibility(View.INVISIBLE);
            llLivingLookBack.setVisibility(View.GONE);
            llLiveLookBackNoUrl.setVisibility(View.GONE);
            llLivingOn.setVisibility(View.GONE);
            tvLivingStartTime.setText("暂未上线");
            llLivingNoStart.setBackgroundResource(R.drawable.qkcom_math_bg_map_un_open);
            tvLivingStartTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        // Does nothing for offline items, so the offline layout set above stays.
        setUIStatus(item);
        ivStudyPlan.setVisibility(item.isLearnPlan ? View.VISIBLE : View.GONE);
        flProgressLayout.setVisibility(View.GONE);
        // Cancels the previous timer first so that the null check in updateCountTimer lets a new
        // timer start for the new item; otherwise the old timer would keep updating the previous
        // item.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        updateCountTimer(item);
    }

    private void updateCountTimer(SynYwListItem item) {
        MapAiLiveInfo mapAiLiveInfo = item.aiLiveState;
        // No timer for offline items or items without live info.
        if (mapAiLiveInfo==null || !item.isOnline) {
            return;
        }

        // Statuses 5 and 6 are the replay states, so totalTime 0 means no timer is started.
        if(mapAiLiveInfo.liveStatus==5 || mapAiLiveInfo.liveStatus==6){
            totalTime = 0;
        }else{
            // Converts seconds to ms and counts from server time. Example: endtime 10000 and
            // servertime 4000 give 6,000,000 ms.
            totalTime =  mapAiLiveInfo.endtime*1000L-mapAiLiveInfo.servertime*1000L;
        }

        // The condition equals servertime being more than a day before startime. In that case no
        // timer runs and the status stays as supplied. Example: a 1-hour lesson gives a limit of
        // 3,600,000 + 86,400,000 ms.
        if(totalTime > mapAiLiveInfo.endtime*1000L - mapAiLiveInfo.startime*1000L + AlarmManager.INTERVAL_DAY){
            return;
        }

        // The null check keeps one timer per view, because both initView and onAttachedToWindow
        // call this. The running timer keeps updating the item it was created with until detach,
        // a rebind or its finish clears it.
        if(totalTime>0 && countDownTimer==null){
            countDownTimer = new CountDownTimer(totalTime, stickTime) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Logger.d("----------直播倒计时","直播倒计时="+ DateUtils.getAudioSecToTime((int) (totalTime/1000)));
                    // The tick takes the remaining time from millisUntilFinished.
                    totalTime = millisUntilFinished;
                    // Lesson length in ms. Time left to the end is larger than this only before
                    // the start, so the gap between them is the time until start.
                    float startLiving = (mapAiLiveInfo.endtime*1000L - mapAiLiveInfo.startime*1000L) ;
                    float tenMinutes = 10*60*1000;
                    float oneDay = 24*60*60*1000;

                    // More than a day before start gives 1, more than ten minutes gives 2, within
                    // ten minutes gives 3, and after the start gives 4. Example: length 3,600,000
                    // and 4,000,000 left means 400,000 ms to start, which gives 3.
                    if (totalTime > startLiving + oneDay) {
                        mapAiLiveInfo.liveStatus = 1;
                        setUIStatus(item);
                    } else if(totalTime > startLiving + tenMinutes){
                        mapAiLiveInfo.liveStatus = 2;
                        setUIStatus(item);
                    }else if(totalTime > startLiving){
                        mapAiLiveInfo.liveStatus = 3;
                        setUIStatus(item);
                    }else if(totalTime <= startLiving){
                        mapAiLiveInfo.liveStatus = 4;
                        setUIStatus(item);
                    }else if(totalTime==0){//倒计时结束时
                        if(TextUtils.equals(item.type, "90")){
                            mapAiLiveInfo.liveStatus = 5;
                        }else{
                            mapAiLiveInfo.liveStatus = 6;
                        }
                        setUIStatus(item);
                    }
                }

                @Override
                public void onFinish() {
                    // At endtime, type "90" switches to replay status 5 and other types to 6.
                    // Clearing the field lets a later updateCountTimer start again.
                    if(TextUtils.equals(item.type, "90")){
                        mapAiLiveInfo.liveStatus = 5;
                    }else{
                        mapAiLiveInfo.liveStatus = 6;
                    }
                    setUIStatus(item);
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            };

            countDownTimer.start();
        }
    }

    private void setUIStatus(SynYwListItem item) {
        MapAiLiveInfo aiLiveState = item.aiLiveState;
        if (!item.isOnline || aiLiveState==null) {
            return;
        }

        // Each status shows exactly one of the four panels and hides the other three.
        if(aiLiveState.liveStatus==6){//看回放（无播放地址）
            llLivingLookBack.setVisibility(View.GONE);
            llLiveLookBackNoUrl.setVisibility(View.VISIBLE);
            llLivingNoStart.setVisibility(View.GONE);
            llLivingOn.setVisibility(View.GONE);
        }else if(aiLiveState.liveStatus==5){//看回放
            llLivingLookBack.setVisibility(View.VISIBLE);
            llLiveLookBackNoUrl.setVisibility(View.GONE);
            llLivingNoStart.setVisibility(View.GONE);
            llLivingOn.setVisibility(View.GONE);
        }else if(aiLiveState.liveStatus==1){//未开播：距开播一天以上
            llLivingLookBack.setVisibility(View.GONE);
            llLiveLookBackNoUrl.setVisibility(View.GONE);
            llLivingNoStart.setVisibility(View.VISIBLE);
            llLivingOn.setVisibility(View.GONE);

            long startTime = aiLiveState.startime*1000L;
            String startTimeMonth = TimeUtil.getDateTimeString(startTime, "MM月dd日");
            String startTimeCur = TimeUtil.getDateTimeString(startTime, "HH:mm");
            tvLivingStartTime.setText(String.format("%s\n%s 开播", startTimeMonth, startTimeCur));
        }else if(aiLiveState.liveStatus==2){//未开播：开播前一天，到开播前10分钟
            llLivingLookBack.setVisibility(View.GONE);
            llLiveLookBackNoUrl.setVisibility(View.GONE);
            llLivingNoStart.setVisibility(View.VISIBLE);
            llLivingOn.setVisibility(View.GONE);

            long startTime = aiLiveState.startime*1000L;
            String startTimeMonth = TimeUtil.getDateTimeString(startTime, "MM月dd日");
            String startTimeCur = TimeUtil.getDateTimeString(startTime, "HH:mm");
            tvLivingStartTime.setText(String.format("%s\n%s 开播", startTimeMonth, startTimeCur));
        }else if(aiLiveState.liveStatus==3){//即将开播：开播前十分钟内
            llLivingLookBack.setVisibility(View.GONE);
            llLiveLookBackNoUrl.setVisibility(View.GONE);
            llLivingNoStart.setVisibility(View.GONE);
            llLivingOn.setVisibility(View.VISIBLE);

            ivPlayCover.setImageResource(R.drawable.qkcom_icon_live_go_room);
            tvContent.setText("进入教室");
        }else if(aiLiveState.liveStatus==4){//正在直播
            llLivingLookBack.setVisibility(View.GONE);
            llLiveLookBackNoUrl.setVisibility(View.GONE);
            llLivingNoStart.setVisibility(View.GONE);
            llLivingOn.setVisibility(View.VISIBLE);

            ivPlayCover.setImageResource(R.drawable.qkcom_map_item_playing_anim_list);
            tvContent.setText("直播中");
            AnimationDrawable animationDrawable = (AnimationDrawable) ivPlayCover.getDrawable();
            animationDrawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it no longer changes item state or redraws a detached view;
        // onAttachedToWindow starts it again.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Stops the Lottie marker and drops its listeners when the view leaves the window.
        if (lottieCurrentStudy != null) {
            lottieCurrentStudy.cancelAnimation();
            lottieCurrentStudy.removeAllAnimatorListeners();
        }
    }
}
