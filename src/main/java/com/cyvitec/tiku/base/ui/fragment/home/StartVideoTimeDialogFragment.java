/*
 * Shows a centred dialog that counts down a number of seconds, then closes itself and tells a
 * listener to start the video. Tapping outside the dialog does not close it. The factory stores an
 * intro text and the second count in the arguments. onAttach reads the count, registers a
 * screen-state receiver and starts the countdown, while onCreateView sets up the views later, so
 * the counter view can still be null for the first ticks. One Disposable holds the RxJava
 * countdown: turning the screen off cancels it, and unlocking restarts it from the number shown.
 * onDetach drops the listener, cancels the timer and unregisters the receiver.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.garrora.qingke.sdklib.som.util.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class StartVideoTimeDialogFragment extends DialogFragment {
    /**
     * Seconds to count down; replaced by the "countDownTime" argument, so the value 3 only stays
     * when there are no arguments.
     */
    private int countDownTime = 3;
    private TextView tvCountTime;
    /**
     * Receives the end-of-countdown call; set through the setter or, failing that, taken from the
     * host activity in onAttach.
     */
    private VideoTimeListener videoTimeListener;
    /**
     * The running countdown subscription; startCountDown and cancelCountDown both go through this
     * one field, so only one countdown is live at a time.
     */
    private Disposable disposable;
    private ScreenBroadcastReceiver mScreenReceiver;

    public interface VideoTimeListener {
        void startWatchVideo();
    }

    /**
     * Stores the intro text and countdown length in the arguments, so they survive recreation and
     * are read back in onAttach and onCreateView.
     */
    public static StartVideoTimeDialogFragment getInstance(String info, int countDownTime) {
        Bundle bundle = new Bundle();
        bundle.putString("intro", info);
        bundle.putInt("countDownTime", countDownTime);
        StartVideoTimeDialogFragment dialogFragment = new StartVideoTimeDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public void setVideoTimeListener(VideoTimeListener videoTimeListener) {
        this.videoTimeListener = videoTimeListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the app dialog style and turns off cancel-on-outside-touch, so tapping around the
        // dialog cannot end the countdown.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift_style);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the dialog window full width, content height and centred; this relies on
        // onCreateDialog having already built the dialog.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        View rootView = inflater.inflate(R.layout.dialog_fragment_home_start_video_time, container, false);
        if (getArguments() != null) {
            String title = getArguments().getString("intro");
            // An empty or missing intro leaves the layout's default text in place.
            if (!TextUtils.isEmpty(title)) {
                ((TextView) (rootView.findViewById(R.id.tvIntro))).setText(title);
            }
            // Read here as well as in onAttach; this only updates the field and does not restart
            // the countdown that is already running.
            countDownTime = getArguments().getInt("countDownTime");
        }
        tvCountTime = rootView.findViewById(R.id.tvCountTime);
        Logger.i("StartClassTimeDialogFragment onCreateView");
        return rootView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A listener set through the setter wins; otherwise the host activity is cast to
            // VideoTimeListener, and a failed cast is caught and printed, leaving the listener
            // null.
            if (videoTimeListener == null) {
                videoTimeListener = (VideoTimeListener) getActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getArguments() != null) {
            countDownTime = getArguments().getInt("countDownTime");
        }
        Logger.i("StartClassTimeDialogFragment onAttach");

        mScreenReceiver = new ScreenBroadcastReceiver();

        registerListener(context);

        // The countdown starts at attach time, before any view exists, so ticks that arrive before
        // onCreateView only skip the text update.
        startCountDown(countDownTime);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener means a completion that arrives after detach will neither dismiss
        // nor call back.
        videoTimeListener = null;
        cancelCountDown();
        unregisterListener(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.i("StartClassTimeDialogFragment onDestroyView");
    }

    private void registerListener(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered on the attach context and paired with unregisterListener in onDetach.
        context.registerReceiver(mScreenReceiver, filter);
    }

    public void unregisterListener(Context context) {
        context.unregisterReceiver(mScreenReceiver);
    }

    //取消定时任务
    private void cancelCountDown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    //新建定时任务
    public void startCountDown(final int time) {
        // Disposes any earlier countdown first, so a restart from the receiver never runs two
        // timers at once.
        cancelCountDown();
        if (tvCountTime != null) {
            tvCountTime.setText(String.valueOf(time));
        }

        // interval emits 0, 1, 2 and so on, starting at once; take(time + 1) and time - aLong turn
        // that into time down to 0. For time 3 the counter shows 3, 2, 1, 0 over about three
        // seconds and then completes, with text updates moved to the main thread.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(aLong -> time - aLong)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    if (tvCountTime != null) {
                        tvCountTime.setText(String.valueOf(aLong));
                    }
                })
                .doOnComplete(() -> {
                    //开始播放视频
                    if (videoTimeListener != null) {
                        // Completion only acts when a listener exists; dismissAllowingStateLoss
                        // avoids an exception if the host state has already been saved.
                        dismissAllowingStateLoss();
                        videoTimeListener.startWatchVideo();
                    }
                })
                .subscribe();
    }

    //锁屏监听
    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {//开屏
                Logger.i("StartClassTimeDialogFragment screen on ");
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {//锁屏
                Logger.i("StartClassTimeDialogFragment screen off ");
                // Turning the screen off stops the timer, and the number on screen is kept as the
                // point to resume from.
                cancelCountDown();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {//解锁
                Logger.i("StartClassTimeDialogFragment 解锁 ");
                // On unlock the remaining seconds are read back from the counter text: "2"
                // restarts a countdown showing 2, 1, 0, while "0" finishes at once.
                int time = Integer.parseInt(tvCountTime.getText().toString());
                if (time == 0) {
                    //开始播放视频
                    if (videoTimeListener != null) {
                        dismissAllowingStateLoss();
                        videoTimeListener.startWatchVideo();
                    }
                    return;
                }
                startCountDown(time);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This override and the ones below call super, then report the event to the Sensors
        // Analytics helper for automatic page tracking.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
