/*
 * Shows a progress bar with up to three award slots and a treasure box, and reports taps on them
 * to one registered listener. setData stores the progress record, updates the bar and the slot
 * states, sets the box animation or image, and fills the slot labels and images. Gift taps check
 * that record before calling the listener with TYPE_GIFT and the matching award. Box taps call the
 * listener with TYPE_BOX and no award. setProgress moves only the bar, slot states and box
 * animation. It leaves the stored record unchanged, so gift taps still check against the last
 * setData.
 */
package com.cyvitec.tiku.classes.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.classes.CustomRotateAnim;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanProgress;
import com.cyvitec.tiku.lib.entity.classes.ProgressAwardItem;
import com.cyvitec.tiku.lib.util.ClickUtil;

/**
 * 分段礼物进度条及宝箱视图
 */
public class StepProgressView extends LinearLayout {


    /**
     * Codes passed as the first listener argument. Only TYPE_GIFT and TYPE_BOX are sent from this
     * view.
     */
    public static final int TYPE_COIN = 10;
    public static final int TYPE_BUILD = 20;
    public static final int TYPE_BOX = 30;
    public static final int TYPE_GIFT = 40;


    private ProgressBar mProgressBar;
    private TextView tvTipOne;
    private TextView tvTipTwo;
    private TextView tvTipThree;
    private TextView tvProOne;
    private TextView tvProTwo;
    private TextView tvProThree;
    private ImageView ivImgOne;
    private ImageView ivImgTwo;
    private ImageView ivImgThree;
    private ImageView ivBox;

    /**
     * Last record given to setData. The gift click handlers read both its progress and its award
     * list.
     */
    private ClassesPlanProgress info;
    /**
     * A single animation instance, loaded once in init and started on every gift image that is
     * ready.
     */
    private ScaleAnimation scaleAnimation;
    private OnChidClickListener mListener;
    /**
     * True after setData sees an empty or missing award list. While it is true, all gift taps are
     * ignored.
     */
    private boolean isAwardListEmpty;
    public Context mContext;

    public StepProgressView(Context context) {
        this(context, null);
    }

    public StepProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout to this LinearLayout. Every id
        // looked up below must exist in that layout, or the later calls on these fields fail.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.clas_view_plan_step_progress, this);
        mProgressBar = (ProgressBar) inflate.findViewById(R.id.progress);
        tvTipOne = (TextView) inflate.findViewById(R.id.tv_tip_one);
        tvTipTwo = (TextView) inflate.findViewById(R.id.tv_tip_two);
        tvTipThree = (TextView) inflate.findViewById(R.id.tv_tip_three);
        tvProOne = (TextView) inflate.findViewById(R.id.tv_pro_one);
        tvProTwo = (TextView) inflate.findViewById(R.id.tv_pro_two);
        tvProThree = (TextView) inflate.findViewById(R.id.tv_pro_three);
        ivImgOne = (ImageView) inflate.findViewById(R.id.iv_img_one);
        ivImgTwo = (ImageView) inflate.findViewById(R.id.iv_img_two);
        ivImgThree = (ImageView) inflate.findViewById(R.id.iv_img_three);
        ivBox = (ImageView) inflate.findViewById(R.id.iv_box);
        ivImgOne.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The tap is reported to the tracking helper before any guard, so ignored taps are
                // still recorded.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (isAwardListEmpty) {
                    return;
                }
                // The list check keeps get(0) in bounds. With no record yet, the tap does nothing.
                if (info == null || AppUtil.isEmptyColls(info.awardslist)) {
                    return;
                }
                // The slot unlocks at the award's own progress value, compared with the stored
                // record's progress. For example, an award at 30 with a record at 28 shows the
                // toast and does not notify the listener.
                if (info.progress < info.awardslist.get(0).progress) {
                    MessageToast.showToast("进度达到25%才可领取哦");
                    return;
                }
                if (mListener != null) {
                    mListener.OnChildClick(TYPE_GIFT, info.awardslist.get(0));
                }
            }
        });
        ivImgTwo.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (isAwardListEmpty) {
                    return;
                }
                // The size check makes sure index 1 exists when fewer than two awards were sent.
                if (info == null || AppUtil.isEmptyColls(info.awardslist) || info.awardslist.size() < 2) {
                    return;
                }
                if (info.progress < info.awardslist.get(1).progress) {
                    MessageToast.showToast("进度达到50%才可领取哦");
                    return;
                }
                if (mListener != null) {
                    mListener.OnChildClick(TYPE_GIFT, info.awardslist.get(1));
                }
            }
        });
        ivImgThree.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (isAwardListEmpty) {
                    return;
                }
                // The size check makes sure index 2 exists before the third award is read.
                if (info == null || AppUtil.isEmptyColls(info.awardslist) || info.awardslist.size() < 3) {
                    return;
                }
                if (info.progress < info.awardslist.get(2).progress) {
                    MessageToast.showToast("进度达到75%才可领取哦");
                    return;
                }
                if (mListener != null) {
                    mListener.OnChildClick(TYPE_GIFT, info.awardslist.get(2));
                }
            }
        });
        ivBox.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (mListener != null) {
                    // The box has no progress or award checks. The listener is skipped only when
                    // the helper reports a quick repeat tap.
                    if (ClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    mListener.OnChildClick(TYPE_BOX, null);
                }
            }
        });
        // The cast works only if the animation resource's root element is a scale animation.
        scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(mContext, R.anim.anim_class_plan_small_big);

    }


    /**
     * A null record is ignored and the previous state stays. The box rotates only when the caller
     * asks for animation and progress is at least 100. In every other case the rotation stops, and
     * the opened-box image is set when islottery is 1.
     */
    public void setData(ClassesPlanProgress info, boolean isAnimator) {
        if (info == null) {
            return;
        }
        this.info = info;
        mProgressBar.setProgress(info.progress);
        updateGiftProgress(info.progress);
        if (isAnimator && info.progress >= 100) {
            startAnim(ivBox);
        } else {
            stopAnim(ivBox);
            if (info.islottery == 1) {
                ivBox.setImageResource(R.drawable.classes_plan_progress_box_opend);
            }
        }
        // With no awards, the method returns before setTextInfo, so labels and images from an
        // earlier call stay on screen.
        if (AppUtil.isEmptyColls(info.awardslist)) {
            isAwardListEmpty = true;
            return;
        }
        isAwardListEmpty = false;
        setTextInfo(info);

    }


    /**
     * Fills one slot per award, for one to three awards. Cases 2 and 3 first make the views
     * visible again, because a smaller list earlier may have hidden them. A list longer than three
     * matches no case and leaves the text as it was.
     */
    private void setTextInfo(ClassesPlanProgress info) {

        int giftSize = info.awardslist.size();
        switch (giftSize) {
            case 1:
                tvTipOne.setText(info.awardslist.get(0).title);
                tvTipTwo.setVisibility(View.GONE);
                tvTipThree.setVisibility(View.GONE);
                tvProOne.setText(info.awardslist.get(0).progress + "%");
                tvProTwo.setVisibility(View.GONE);
                tvProThree.setVisibility(View.GONE);
                GlideUtils.loadImageView(getContext(), info.awardslist.get(0).pic, ivImgOne);
                ivImgThree.setVisibility(View.GONE);
                ivImgTwo.setVisibility(View.GONE);
                break;
            case 2:
                tvTipTwo.setVisibility(View.VISIBLE);
                tvProTwo.setVisibility(View.VISIBLE);
                ivImgTwo.setVisibility(View.VISIBLE);
                tvTipOne.setText(info.awardslist.get(0).title);
                tvTipTwo.setText(info.awardslist.get(1).title);
                tvTipThree.setVisibility(View.GONE);
                tvProOne.setText(info.awardslist.get(0).progress + "%");
                tvProTwo.setText(info.awardslist.get(1).progress + "%");
                tvProThree.setVisibility(View.GONE);
                GlideUtils.loadImageView(getContext(), info.awardslist.get(0).pic, ivImgOne);
                GlideUtils.loadImageView(getContext(), info.awardslist.get(1).pic, ivImgTwo);
                ivImgThree.setVisibility(View.GONE);
                break;
            case 3:
                tvTipTwo.setVisibility(View.VISIBLE);
                tvTipThree.setVisibility(View.VISIBLE);
                tvProTwo.setVisibility(View.VISIBLE);
                tvProThree.setVisibility(View.VISIBLE);
                ivImgTwo.setVisibility(View.VISIBLE);
                ivImgThree.setVisibility(View.VISIBLE);
                tvTipOne.setText(info.awardslist.get(0).title);
                tvTipTwo.setText(info.awardslist.get(1).title);
                tvTipThree.setText(info.awardslist.get(2).title);
                tvProOne.setText(info.awardslist.get(0).progress + "%");
                tvProTwo.setText(info.awardslist.get(1).progress + "%");
                tvProThree.setText(info.awardslist.get(2).progress + "%");
                GlideUtils.loadImageView(getContext(), info.awardslist.get(0).pic, ivImgOne);
                GlideUtils.loadImageView(getContext(), info.awardslist.get(1).pic, ivImgTwo);
                GlideUtils.loadImageView(getContext(), info.awardslist.get(2).pic, ivImgThree);
                break;
            default:
                break;
        }

        // From here, each slot pulses when the record's progress has reached that slot's fixed
        // mark (25, 50 or 75) and its award's islottery is 0. Otherwise its animation is cleared.
        // Each size guard returns before a slot with no award is touched.
        if (giftSize <= 0) {
            return;
        }
        if (info.progress >= 25 && info.awardslist.get(0).islottery == 0) {
            ivImgOne.startAnimation(scaleAnimation);
        } else {
            ivImgOne.clearAnimation();
        }

        if (giftSize <= 1) {
            return;
        }
        if (info.progress >= 50 && info.awardslist.get(1).islottery == 0) {
            ivImgTwo.startAnimation(scaleAnimation);
        } else {
            ivImgTwo.clearAnimation();
        }

        if (giftSize <= 2) {
            return;
        }
        if (info.progress >= 75 && info.awardslist.get(2).islottery == 0) {
            ivImgThree.startAnimation(scaleAnimation);
        } else {
            ivImgThree.clearAnimation();
        }
    }

    /**
     * Updates only what is shown. The stored record is not replaced, so the gift click checks
     * still use the progress from the last setData.
     */
    public void setProgress(int progress, boolean isAnimator) {
        mProgressBar.setProgress(progress);
        updateGiftProgress(progress);
        if (isAnimator && progress >= 100) {
            startAnim(ivBox);
        } else {
            stopAnim(ivBox);
        }
    }


    /**
     * All three slots are cleared and then marked again from fixed marks. For example, progress 60
     * selects the first and second images and leaves the third unselected.
     */
    private void updateGiftProgress(int progress) {
        ivImgOne.setSelected(false);
        ivImgTwo.setSelected(false);
        ivImgThree.setSelected(false);
        if (progress >= 25) {
            ivImgOne.setSelected(true);
        }
        if (progress >= 50) {
            ivImgTwo.setSelected(true);
        }
        if (progress >= 75) {
            ivImgThree.setSelected(true);
        }
    }


    /**
     * A repeat count of -1 makes the rotation loop for good, at 1000 ms per turn. It runs until
     * clearAnimation is called, for example through stopAnim.
     */
    public void startAnim(ImageView imageView) {
        CustomRotateAnim customRotateAnim = CustomRotateAnim.getCustomRotateAnim();
        customRotateAnim.setDuration(1000);//设置动画持续时间
        customRotateAnim.setRepeatCount(-1);
        customRotateAnim.setInterpolator(new LinearInterpolator());//不停顿
        imageView.startAnimation(customRotateAnim);
    }

    public void stopAnim(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.clearAnimation();
    }

    /**
     * Clears the box's endless rotation. The host calls this when it is torn down, because nothing
     * else in this view stops the loop.
     */
    public void onDestory() {
        if (ivBox != null) {
            stopAnim(ivBox);
        }

    }


    public void setChildClickListener(OnChidClickListener listener) {
        mListener = listener;
    }

    /**
     * For box taps, item is null. For gift taps, it is the award that matches the tapped slot.
     */
    public interface OnChidClickListener {
        void OnChildClick(int childType, ProgressAwardItem item);
    }
}
