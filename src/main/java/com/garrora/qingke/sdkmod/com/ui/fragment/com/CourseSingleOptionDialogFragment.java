/*
 * Shows a full-screen single-choice question dialog that cannot be cancelled, for the question at
 * a given index, and reports the answer. The host supplies the question and receives results
 * through SingleOptionListener, taken from the activity in onAttach or set directly. onCreateView
 * fetches the question, builds a VideoSingleOptionView in the vertical or horizontal container and
 * hands it a MyHandler. A message with what 1 carrying a Boolean then calls completeAnswer, which
 * reports the choice and dismisses. Missing question data reports false and dismisses right away;
 * dismissAllowingStateLoss always calls onDismiss and drops pending handler messages.
 */
package com.garrora.qingke.sdkmod.com.ui.fragment.com;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.entity.MarkInfo;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.widget.VideoSingleOptionView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * 单选题弹窗
 */
public class CourseSingleOptionDialogFragment extends DialogFragment {
    /**
     * Replaced in onAttach when the activity implements the interface; otherwise a value from
     * setSingleOptionListener is kept.
     */
    private SingleOptionListener singleOptionListener;
    private int index;
    private boolean isVertical;
    /**
     * Created in onCreateView and passed to the option view. dismissAllowingStateLoss clears its
     * queue.
     */
    private MyHandler myHandler;
    /**
     * Stays null when no listener is set, which sends onCreateView down the error path.
     */
    private MarkInfo mVideoQuestion;

    public void setSingleOptionListener(SingleOptionListener singleOptionListener) {
        this.singleOptionListener = singleOptionListener;
    }

    /**
     * index selects the question from the listener; vertical selects which container is shown.
     */
    public static CourseSingleOptionDialogFragment getInstance(int index, boolean isVertical) {
        CourseSingleOptionDialogFragment ssvd = new CourseSingleOptionDialogFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("vertical", isVertical);
        ssvd.setArguments(args);
        return ssvd;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog cannot be cancelled by outside touches, and the key listener consumes Back,
        // so the user cannot close it without answering.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_video_question_style);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to be present, as they are for instances made by getInstance.
        index = getArguments().getInt("index");
        isVertical = getArguments().getBoolean("vertical");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the dialog window to full width and height, centred, before the content is
        // inflated.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        myHandler = new MyHandler(this);
        View rootView = inflater.inflate(R.layout.qkcom_dialog_fragment_question_video_single,
                container, false);

        LinearLayout component_vertical_layout = rootView.findViewById(R.id.llVertical);
        RelativeLayout out_vertical_layout = rootView.findViewById(R.id.rlVerticalLayout);

        LinearLayout component_horizontal_layout = rootView.findViewById(R.id.llHorizontal);
        if (singleOptionListener != null) {
            mVideoQuestion = singleOptionListener.getQuestion(index);
        }

        // With no listener, no question or an empty option list, a toast shows and any listener
        // gets false for this index. The dialog then dismisses while onCreateView still returns
        // the inflated view.
        if (mVideoQuestion == null || AppUtil.isEmptyColls(mVideoQuestion.option)) {
            MessageToast.showToast("打点数据错误");
            if (singleOptionListener != null) {
                singleOptionListener.onUserChoice(index, false);
            }
            dismissAllowingStateLoss();
        } else {

            // Only the container matching the orientation is shown. The option view is built into
            // it with myHandler, so its answer comes back as a message.
            if (isVertical) {
                component_horizontal_layout.setVisibility(View.GONE);
                out_vertical_layout.setVisibility(View.VISIBLE);

                VideoSingleOptionView videoSingleOptionView = new VideoSingleOptionView(getActivity(), component_vertical_layout, isVertical, mVideoQuestion, myHandler);
                videoSingleOptionView.createOptions();
                videoSingleOptionView.startShowAnim();
            } else {
                out_vertical_layout.setVisibility(View.GONE);
                component_horizontal_layout.setVisibility(View.VISIBLE);

                VideoSingleOptionView videoSingleOptionView = new VideoSingleOptionView(getActivity(), component_horizontal_layout, isVertical, mVideoQuestion, myHandler);
                videoSingleOptionView.createOptions();
                videoSingleOptionView.startShowAnim();
            }
        }
        return rootView;
    }

    /**
     * Reports before dismissing, so onUserChoice runs ahead of onDismiss.
     */
    public void completeAnswer(boolean isRight) {
        if (singleOptionListener != null) {
            singleOptionListener.onUserChoice(index, isRight);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            //通过反射重置 DialogFragment 的显示状态字段
            Constructor constructor = DialogFragment.class.getConstructor();
            Object object = constructor.newInstance();
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the activity does not implement the interface, the cast fails and the exception
            // is caught, leaving any listener set earlier.
            SingleOptionListener optionListener = (SingleOptionListener) getActivity();
            if (optionListener != null) {
                singleOptionListener = optionListener;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (singleOptionListener != null) {
            singleOptionListener.onDismiss();
        }
        myHandler.removeCallbacksAndMessages(null);
        super.dismissAllowingStateLoss();
    }

    /**
     * Each of these lifecycle overrides calls super, then reports the event to the Sensors Data
     * SDK.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
     * getQuestion may return null, which triggers the error path. onUserChoice receives the index
     * given to getInstance.
     */
    public interface SingleOptionListener {
        MarkInfo getQuestion(int index);

        void onUserChoice(int index, boolean isChoiceRight);

        void onDismiss();
    }

    /**
     * Holds the fragment weakly, so a queued message does not keep it alive. It is bound to the
     * looper of the thread that creates it in onCreateView. A message with what 1 must carry a
     * Boolean in obj, which becomes the answer result.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<CourseSingleOptionDialogFragment> fragment;

        private MyHandler(CourseSingleOptionDialogFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (fragment.get() == null) {
                return;
            }

            CourseSingleOptionDialogFragment optionDialogFragment = this.fragment.get();

            if (optionDialogFragment == null) {
                return;
            }

            if (msg.what == 1) {
                optionDialogFragment.completeAnswer((Boolean) msg.obj);
            }
        }
    }
}
