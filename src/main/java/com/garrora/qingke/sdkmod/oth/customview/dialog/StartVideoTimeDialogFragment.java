/*
 * Shows a modal dialog that counts seconds down to zero. When it reaches zero, it dismisses itself
 * and calls VideoTimeListener.startWatchVideo. The countdown starts in onAttach, before
 * onCreateView has found tvCountTime, so every text update checks that view for null. A screen
 * receiver is registered in onAttach and unregistered in onDetach. It stops the countdown when the
 * screen turns off and resumes it on unlock from the number tvCountTime is showing. The listener
 * comes from setVideoTimeListener, or else from the hosting activity.
 */
package com.garrora.qingke.sdkmod.oth.customview.dialog;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.oth.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class StartVideoTimeDialogFragment extends DialogFragment{


    /**
     * Subscription of the running interval. cancelCountDown disposes it and startCountDown
     * replaces it, so at most one countdown ticks at a time.
     */
    private Disposable disposable;

    /**
     * onAttach and onCreateView overwrite this from the arguments. The default of 3 therefore
     * applies only when the fragment has no arguments bundle.
     */
    private int countDownTime = 3;

    /**
     * Both the on-screen display and the only record of the remaining seconds, which the unlock
     * handler parses back into an int.
     */
    private TextView tvCountTime;

    private StartVideoTimeDialogFragment.VideoTimeListener videoTimeListener;

    /**
     * Stores intro and countDownTime in the fragment arguments, which the framework keeps with the
     * fragment, instead of in fields.
     */
    public static StartVideoTimeDialogFragment getInstance(String intro, int countDownTime){
        Bundle bundle = new Bundle();
        bundle.putString("intro",intro);
        bundle.putInt("countDownTime",countDownTime);
        StartVideoTimeDialogFragment startClassTimeDialogFragment = new StartVideoTimeDialogFragment();
        startClassTimeDialogFragment.setArguments(bundle);
        return startClassTimeDialogFragment;
    }

    public void setVideoTimeListener(StartVideoTimeDialogFragment.VideoTimeListener videoTimeListener) {
        this.videoTimeListener = videoTimeListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift_style);
        // Touching outside does not close the dialog, so the user cannot skip the countdown that
        // way.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Centres the dialog window at full screen width and content height before inflating the
        // layout.
        final Window window=getDialog().getWindow();

        WindowManager.LayoutParams layoutParams=window.getAttributes();
        layoutParams.gravity=Gravity.CENTER;
        layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        View view= inflater.inflate(R.layout.qkoth_dialog_fragment_home_start_video_time, container, false);

        if (getArguments() != null) {
            String intro = getArguments().getString("intro");
            // A null or empty intro leaves the layout's own text in tvIntro.
            if (!TextUtils.isEmpty(intro)) {
                TextView tvIntro = view.findViewById(R.id.tvIntro);
                tvIntro.setText(intro);
            }
            countDownTime = getArguments().getInt("countDownTime");
        }
        tvCountTime = view.findViewById(R.id.tvCountTime);

        Logger.i("StartClassTimeDialogFragment onCreateView");

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Falls back to the activity only when setVideoTimeListener was not called first. If
            // the cast fails, the exception is printed and the listener stays null; reaching zero
            // then neither dismisses the dialog nor notifies anyone.
            if (videoTimeListener == null) {
                videoTimeListener = (StartVideoTimeDialogFragment.VideoTimeListener) getActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getArguments() != null) {
            countDownTime = getArguments().getInt("countDownTime");
        }
        Logger.i("StartClassTimeDialogFragment onAttach");
        // The receiver is created before registerListener, because registering a null receiver
        // would fail. The countdown starts here at attach time, not when the view is shown.
        mScreenReceiver = new StartVideoTimeDialogFragment.ScreenBroadcastReceiver();
        registerListener(context);
        startCountDown(countDownTime);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the listener before cancelling, so a pending completion cannot call into a
        // detached fragment. The receiver is then unregistered, pairing with registerListener in
        // onAttach.
        videoTimeListener = null;
        cancelCountDown();
        unregisterListener(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.i("StartClassTimeDialogFragment onDestroyView");
    }

    //监听开启屏幕
    private StartVideoTimeDialogFragment.ScreenBroadcastReceiver mScreenReceiver;

    private void registerListener(Context mContext) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    public void unregisterListener(Context mContext) {
        mContext.unregisterReceiver(mScreenReceiver);
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                //开屏
                Logger.i("StartClassTimeDialogFragment screen on ");

            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                //锁屏
                Logger.i("StartClassTimeDialogFragment screen off ");
                //锁屏时暂停计时
                cancelCountDown();

            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                //解锁
                Logger.i("StartClassTimeDialogFragment 解锁 ");

                // Resumes from the displayed number. For example, if the screen went off while "2"
                // was shown, unlocking calls startCountDown(2), which shows 2, 1, 0.
                int countTime = Integer.parseInt(tvCountTime.getText().toString());
                //倒计时结束
                if (countTime == 0) {
                    // If the dialog was already at zero when locked, unlocking finishes at once,
                    // but only if a listener is present.
                    if (videoTimeListener != null) {
                        dismissAllowingStateLoss();
                        videoTimeListener.startWatchVideo();
                    }
                } else {
                    //继续计时
                    startCountDown(countTime);
                }
            }
        }
    }


    private void cancelCountDown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void startCountDown(int countTime) {
        // Cancels any earlier interval first, so repeated calls (such as an unlock after a
        // screen-off) never run two countdowns at once.
        cancelCountDown();
        if (tvCountTime != null)
            tvCountTime.setText(String.valueOf(countTime));
        // With countTime 3, interval emits 0, 1, 2, 3 at 0 s, 1 s, 2 s and 3 s. take(4) stops it
        // there, and map turns these into 3, 2, 1, 0. Completion then follows right after "0" is
        // displayed. With countTime 0, only 0 is emitted, and it completes immediately.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countTime + 1)//设置要发射的数据的数量
                .map(aLong -> countTime - aLong)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // Ticks arrive on the main thread, but the view may not exist yet if the
                    // countdown began in onAttach.
                    if (tvCountTime != null)
                        tvCountTime.setText(String.valueOf(aLong));
                })
                .doOnComplete(() -> {
                    if (videoTimeListener != null) {
                        dismissAllowingStateLoss();
                        videoTimeListener.startWatchVideo();
                    }
                }).subscribe();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each of these four overrides calls super, then forwards the lifecycle event to
        // SensorsDataAutoTrackHelper for automatic analytics tracking.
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

    /**
     * Implemented by the caller, or by the hosting activity, to react when the countdown ends.
     */
    public interface VideoTimeListener {
        void startWatchVideo();
    }

}
