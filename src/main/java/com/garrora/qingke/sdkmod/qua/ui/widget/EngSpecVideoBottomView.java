/*
 * Fills a LinearLayout supplied by the caller with one inflated option view per string in a
 * WareMark's options, and reports taps to an OnBottomClickListener. setData copies the options,
 * clears the layout and calls createOptions. createOptions keeps the holders, the inflated roots
 * and mList in the same order, so one index addresses all three. updateState and showErrorView use
 * that index to mark an option as answered correctly or to flash its error marker.
 */
package com.garrora.qingke.sdkmod.qua.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.qua.R;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.WareMark;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 底部选择框view
 */

public class EngSpecVideoBottomView implements View.OnClickListener {
    private Context mContext;
    private LinearLayout mParent;

    private ArrayList<OptionHolder> views = new ArrayList<>();
    private ArrayList<View> childs = new ArrayList<>();
    private List<String> mList;

    private WareMark wareMark;

    private OnBottomClickListener mListener;
    private LayoutInflater mInflater;


    public EngSpecVideoBottomView(Context mContext, LinearLayout mParent) {
        this.mContext = mContext;
        this.mParent = mParent;

        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(WareMark wareMark) {
        if (null == wareMark) {
            return;
        }
        this.wareMark = wareMark;
        // The copy keeps mList separate from wareMark.options. Null or empty options give an empty
        // list, so createOptions adds nothing to the cleared layout.
        List<String> ops = new ArrayList<>();
        if (!AppUtil.isEmptyColls(wareMark.options)) {
            ops.addAll(wareMark.options);
        }
        mList = ops;

        removeOptions();
        createOptions();
    }

    public void createOptions() {
        if (AppUtil.isEmptyColls(mList)) {
            return;
        }
        // Only the lists are cleared here. setData empties mParent first, while calling
        // createOptions on its own would append a second set of views.
        views.clear();
        childs.clear();

        for (int i = 0; i < mList.size(); i++) {
            OptionHolder holder = new OptionHolder();
            // Inflating with a null root means the root's layout_ attributes are not applied.
            // addView then gives it the parent's default params.
            FrameLayout viewGroup = (FrameLayout) mInflater.inflate(R.layout.qkqua_view_spec_video_options, null);

            holder.tvOption = viewGroup.findViewById(R.id.tvOption);
            holder.tvErrorState = viewGroup.findViewById(R.id.tvErrorState);

            holder.tvOption.setText(mList.get(i));
            // The position is stored on the text view as an Integer for onClick, and the root's
            // tag holds the holder.
            holder.tvOption.setTag(i);
            viewGroup.setOnClickListener(this);
            viewGroup.setTag(holder);
            viewGroup.setVisibility(View.VISIBLE);
            mParent.addView(viewGroup);

            childs.add(viewGroup);
            views.add(holder);
        }
    }

    /**
     * 答对某个选项是将对应的选项变成不可选状态
     *
     * @param index
     */
    public void updateState(int index) {
        // Indexes at or past the end of either list are ignored.
        if (!AppUtil.isEmptyColls(views) && views.size() >= (index + 1) && !AppUtil.isEmptyColls(mList) && mList.size() >= (index + 1)) {

            OptionHolder holder = views.get(index);
            if (null != holder) {
                holder.tvOption.setBackground(
                        mContext.getResources().getDrawable(R.drawable.qkqua_btn_orange_shadow));
                holder.tvOption.setTextColor(mContext.getResources().getColor(R.color.white));

                View view = childs.get(index);
                // Turning off clicks on the root stops onClick for this option, so a correct
                // answer can't be chosen again.
                view.setClickable(false);
            }
        }
    }

    /**
     * 选项被选择错误之后的选项红叉
     * <p>
     * 答错某项选项是出现红叉表现
     *
     * @param index
     */
    public void showErrorView(int index) {
        if (!AppUtil.isEmptyColls(views) && views.size() >= (index + 1)
                && !AppUtil.isEmptyColls(mList) && mList.size() >= (index + 1)) {
            OptionHolder holder = views.get(index);
            if (null != holder) {
                startErroChooseAnim(holder.tvErrorState, 400);
            }
        }

    }


    /**
     * 移除所有选项
     */
    public void removeOptions() {
        if (null != mParent) {
            mParent.removeAllViews();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        OptionHolder holder = (OptionHolder) v.getTag();
        // The loop finds the stored index among the holders. The listener then gets that position,
        // its option text and the current WareMark. Nothing happens without a listener or with no
        // options.
        int index = (int) holder.tvOption.getTag();

        for (int i = 0; i < views.size(); i++) {
            if (index == i) {
                if (null != mListener) {
                    if (AppUtil.isEmptyColls(mList)) {
                        return;
                    }
                    String content = mList.get(i);
                    mListener.onBottomClick(i, content, wareMark);
                }
            }
        }
    }

    public void setChildClickListener(OnBottomClickListener listener) {
        this.mListener = listener;
    }

    public interface OnBottomClickListener {
        void onBottomClick(int pos, String content, WareMark wareMark);
    }

    class OptionHolder {
        TextView tvOption;
        TextView tvErrorState;//错误标记
    }


    /**
     * @param targetView
     * @param duration
     */
    private void startErroChooseAnim(final View targetView, long duration) {

        targetView.setVisibility(View.VISIBLE);

        AnimatorSet set = new AnimatorSet();//动画集合类，播放多个动画的组合方法
        ObjectAnimator secondFade = ObjectAnimator.ofFloat(targetView, "alpha", 0.0f, 0.3f, 0.0f);
        ObjectAnimator firstFade = ObjectAnimator.ofFloat(targetView, "alpha", 0.0f, 0.3f, 0.0f);

        set.play(secondFade).after(firstFade);
        // AnimatorSet.setDuration sets the duration of each child. Each 0 to 0.3 to 0 alpha flash
        // therefore lasts the given time, and the two play one after the other, 800 ms in all for
        // 400.
        set.setDuration(duration);//这是整个组合动画的持续时间
        set.start();

        // Adding the listener after start still works because the set ends on a later frame. When
        // it ends, the marker is hidden again.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                targetView.setVisibility(View.GONE);
            }
        });
    }

}
