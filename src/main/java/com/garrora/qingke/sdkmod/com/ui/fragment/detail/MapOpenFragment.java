/*
 * Shows a bottom purchase bar whose content comes from a host implementing MapBottomCallBack,
 * which is looked up in onAttach and asked for a MapBottomInfo once the view exists. initData
 * fills an optional icon, the title and detail text, and the button colour and label, then colours
 * a keyword and starts a per-second countdown that swaps the detail line for an
 * hours/minutes/seconds row. A tap on the bar notifies the host first and then opens the info's
 * url through StudyCenterProtocol. Without a host, the views keep their inflated layout state and
 * taps do nothing. The static helpers keep at most one instance per fragment manager, found by
 * TAG, and commit synchronously so the returned fragment is already attached.
 */
package com.garrora.qingke.sdkmod.com.ui.fragment.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.TimeUtil;
import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.MapBottomInfo;

/**
 * desc   : 点击打开课程的buy
 */
public class MapOpenFragment extends Fragment {
    /**
     * Fragment-manager tag that the static add and remove helpers use to find the existing
     * instance.
     */
    private static final String TAG = "MapOpenFragment";

    /**
     * Set in onAttach and cleared in onDetach; while null, no data is loaded and taps on the bar
     * are ignored.
     */
    private MapBottomCallBack mapOpenListener;
    /**
     * The countdown decrements times on this object in place, so the object returned by
     * getMapBottomInfo is changed while it runs.
     */
    private MapBottomInfo mapBottomInfo;
    private View mView;

    private LinearLayout llBuy;
    private ImageView ivSale;
    private TextView tvTitle;
    private TextView tvBuyCourse;
    private TextView tvDetail;

    private LinearLayout llBuyCountDown;
    //小时
    private TextView tvHour;
    //分钟
    private TextView tvMinute;
    //秒
    private TextView tvSecond;
    /**
     * Created at most once per instance because of the null check in startCountTime; cancelled in
     * onDetach.
     */
    private CountDownTimer countDownTimer;

    public MapOpenFragment() {
    }

    public static MapOpenFragment newInstance() {
        return new MapOpenFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment that implements the callback takes precedence; the activity is only
        // checked when no parent supplied one.
        if (getParentFragment() instanceof MapBottomCallBack) {
            mapOpenListener = (MapBottomCallBack) getParentFragment();
        }
        if (mapOpenListener == null && getActivity() != null && getActivity() instanceof MapBottomCallBack) {
            mapOpenListener = (MapBottomCallBack) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qkcom_fragment_open_buy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so initView can find the child views.
        mView = view;
        initView();
        // The info is read here rather than in onAttach, so the host only has to have it ready by
        // the time the view is created.
        if (mapOpenListener != null) {
            mapBottomInfo = mapOpenListener.getMapBottomInfo();
            initData();
        }
    }

    private void initView() {
        llBuy = mView.findViewById(R.id.llBuy);
        ivSale = mView.findViewById(R.id.ivSale);
        tvTitle = mView.findViewById(R.id.tvBuyTitle);
        tvDetail = mView.findViewById(R.id.tvBuyDetail);
        tvBuyCourse = mView.findViewById(R.id.tvBuyCourse);
        llBuyCountDown = mView.findViewById(R.id.llBuyCountDown);
        tvHour = mView.findViewById(R.id.tvHours);
        tvMinute = mView.findViewById(R.id.tvMinutes);
        tvSecond = mView.findViewById(R.id.tvSeconds);
    }

    private void initData() {
        if (mapBottomInfo == null)
            return;

        // An empty or null icon hides the image instead of leaving an empty slot.
        if (TextUtils.isEmpty(mapBottomInfo.icon)) {
            ivSale.setVisibility(View.GONE);
        } else {
            ivSale.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(getActivity(), mapBottomInfo.icon, ivSale);
        }

        // With a title, the detail line is shown only when detail text exists; without a title,
        // the detail text moves into the title view and tvDetail keeps its layout visibility.
        if (!TextUtils.isEmpty(mapBottomInfo.title)) {
            tvTitle.setText(mapBottomInfo.title);
            if (!TextUtils.isEmpty(mapBottomInfo.detail)) {
                tvDetail.setText(mapBottomInfo.detail);
                tvDetail.setVisibility(View.VISIBLE);
            }
        } else {
            tvTitle.setText(mapBottomInfo.detail);
        }

        // buttoncolor must be a string Color.parseColor accepts, such as "#FF6600", or it throws;
        // the background becomes a rectangle with 60 px corner radius.
        if (!TextUtils.isEmpty(mapBottomInfo.buttoncolor)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setGradientType(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(60);
            drawable.setColor(Color.parseColor(mapBottomInfo.buttoncolor));
            tvBuyCourse.setBackground(drawable);
        }
        if (!TextUtils.isEmpty(mapBottomInfo.button)) {
            tvBuyCourse.setText(mapBottomInfo.button);
        }

        // Must run after the texts are set, because it reads the current text of whichever view is
        // showing.
        setHighLight();

        startCountTime();

        // The host is told before navigation; an empty url only logs, and the host is not
        // notified.
        llBuy.setOnClickListener(v -> {
            if (mapOpenListener == null) return;
            if (!TextUtils.isEmpty(mapBottomInfo.url)) {
                mapOpenListener.bottomButtonClick();
                goToBuy(mapBottomInfo.url);
            } else {
                Logger.d("---------------url == null");
            }
        });
    }


    private void goToBuy(String url) {
        StudyCenterProtocol.protocolGoActivity(getActivity(), url, 0);
    }

    /**
     * Needs both a keyword and a colour; only the first occurrence is coloured. For "Save 50% now"
     * with keyword "50%", indexOf gives 5, so the parts are "Save ", the coloured "50%", and "
     * now".
     */
    private void setHighLight() {
        if (mapBottomInfo.highlight == null || TextUtils.isEmpty(mapBottomInfo.highlight.text) || TextUtils.isEmpty(mapBottomInfo.highlight.color))
            return;

        String keyword = mapBottomInfo.highlight.text;
        // Picks the visible detail line if there is one, otherwise the title; the same choice is
        // repeated when writing back.
        TextView targetTv = tvDetail.getVisibility() == View.VISIBLE ? tvDetail : tvTitle;
        String originText = targetTv.getText().toString();

        if (!originText.contains(keyword)) return;

        int startIndex = originText.indexOf(keyword);
        String preSubText = originText.substring(0, startIndex);

        String aftSubText = "";
        if (startIndex + keyword.length() <= originText.length()) {
            aftSubText = originText.substring(startIndex + keyword.length());
        }
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder(preSubText);
        builder.append(keyword)
                .setForegroundColor(Color.parseColor(mapBottomInfo.highlight.color))
                .append(aftSubText);
        SpannableStringBuilder builtText = builder.create();

        if (tvDetail.getVisibility() == View.VISIBLE) {
            tvDetail.setText(builtText);
        } else {
            tvTitle.setText(builtText);
        }
    }

    private void startCountTime() {
        //限时购封装
        if (countDownTimer == null && mapBottomInfo.times > 0) {
            countDownTimer = new CountDownTimer(mapBottomInfo.times * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The remaining seconds are counted by ticks rather than read from
                    // millisUntilFinished.
                    mapBottomInfo.times = mapBottomInfo.times - 1;
                    setCountTime();
                }

                @Override
                public void onFinish() {
                    // Forcing zero makes setCountTime hide the countdown row.
                    mapBottomInfo.times = 0;
                    setCountTime();
                }
            };
            countDownTimer.start();
        }
    }

    private void setCountTime() {
        // While time remains, the detail line is hidden and the row shows unpadded numbers from
        // TimeUtil; at zero only the row is hidden, and tvDetail is not shown again.
        if (mapBottomInfo.times > 0) {
            tvDetail.setVisibility(View.GONE);

            int hour, minute, second;
            //时分秒工具类
            hour = TimeUtil.secondToHour(mapBottomInfo.times);
            minute = TimeUtil.secondToMin(mapBottomInfo.times);
            second = TimeUtil.secondToSecon(mapBottomInfo.times);

            //展示
            tvHour.setText(String.valueOf(hour));
            tvMinute.setText(String.valueOf(minute));
            tvSecond.setText(String.valueOf(second));
            llBuyCountDown.setVisibility(View.VISIBLE);
        } else {
            llBuyCountDown.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the host makes later taps no-ops, and cancelling stops ticks from updating
        // views.
        mapOpenListener = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    /**
     * Implemented by the parent fragment or activity; it supplies the info once per view creation
     * and is notified on a tap that has a url.
     */
    public interface MapBottomCallBack {
        void bottomButtonClick();

        MapBottomInfo getMapBottomInfo();
    }

    /**
     * Shows the instance found under TAG, or adds a new one to containerId.
     * commitNowAllowingStateLoss runs the transaction immediately, even after state has been
     * saved.
     */
    public static MapOpenFragment addFragmentToActivity(BaseQkActivity activity, @IdRes int containerId) {
        FragmentManager fm = activity.getSupportFragmentManager();

        MapOpenFragment openFragment = (MapOpenFragment) fm.findFragmentByTag(TAG);

        FragmentTransaction transaction = fm.beginTransaction();
        if (openFragment == null) {
            openFragment = MapOpenFragment.newInstance();
            transaction.add(containerId, openFragment, TAG);
        } else {
            transaction.show(openFragment);
        }
        transaction.commitNowAllowingStateLoss();
        return openFragment;
    }

    /**
     * Uses the child manager, so the parent fragment is seen as the host in onAttach if it
     * implements MapBottomCallBack.
     */
    public static MapOpenFragment addFragmentToFragment(BaseQkFragment fragment, @IdRes int containerId) {
        FragmentManager fm = fragment.getChildFragmentManager();

        MapOpenFragment openFragment = (MapOpenFragment) fm.findFragmentByTag(TAG);

        FragmentTransaction transaction = fm.beginTransaction();
        if (openFragment == null) {
            openFragment = MapOpenFragment.newInstance();
            transaction.add(containerId, openFragment, TAG);
        } else {
            transaction.show(openFragment);
        }
        transaction.commitNowAllowingStateLoss();
        return openFragment;
    }

    /**
     * Removes the tagged instance immediately if present, otherwise does nothing.
     */
    public static void removeFragmentFromActivty(BaseQkActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        MapOpenFragment openFragment = (MapOpenFragment) fm.findFragmentByTag(TAG);
        if (openFragment != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(openFragment);
            transaction.commitNowAllowingStateLoss();
        }

    }

    /**
     * Same as the activity variant, but on the fragment's child manager.
     */
    public static void removeFragmentFromFragment(BaseQkFragment fragment) {
        FragmentManager fm = fragment.getChildFragmentManager();
        MapOpenFragment openFragment = (MapOpenFragment) fm.findFragmentByTag(TAG);
        if (openFragment != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(openFragment);
            transaction.commitNowAllowingStateLoss();
        }

    }
}
