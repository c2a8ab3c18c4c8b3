/*
 * Shows a reward-box row whose look depends on MapRewardInfo.state. State 1 plays a Lottie box and
 * pins the text column to the bottom. Any other state shows a static box image, unopened for 0 and
 * opened otherwise, with the text centred vertically. Child views are looked up in
 * onFinishInflate, so setRewardInfo works only after inflation, and the animation is cancelled
 * when the view leaves the window.
 */
package com.garrora.qingke.sdkmod.com.widget.mapmain;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.MapRewardInfo;

public class MapItemBoxLayout extends LinearLayout {
    /**
     * These fields are null until onFinishInflate runs. The text column must sit inside a
     * ConstraintLayout, because setRewardInfo casts both its params and its parent.
     */
    ImageView ivBoxStatus;
    LottieAnimationView lottieUnixBox;
    TextView tvBoxTitle;
    TextView tvBoxDesc;
    LinearLayout llBoxTextContent;

    public MapItemBoxLayout(Context context) {
        super(context);
    }

    public MapItemBoxLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapItemBoxLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRewardInfo(MapRewardInfo rewardInfo) {
        // The existing params are edited in place and reapplied at the end, which keeps every
        // constraint not touched here. Both casts throw if the text column is not a direct child
        // of a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llBoxTextContent.getLayoutParams();
        ConstraintLayout parent = (ConstraintLayout) llBoxTextContent.getParent();
        if (rewardInfo.state == 1) {
            tvBoxTitle.setText("宝箱奖励");
            tvBoxDesc.setText("宝箱在等待着你开启呢！");
            lottieUnixBox.setVisibility(VISIBLE);
            ivBoxStatus.setVisibility(INVISIBLE);

            // Clearing the top constraint lets the bottom constraint alone place the text, so it
            // hugs the bottom edge with a 12dp gap.
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;

            // This uses the icon's declared layout width, not its measured width. For example, a
            // 100px-wide animation plus 6dp converted to 18px gives a 118px left margin.
            layoutParams.leftMargin = lottieUnixBox.getLayoutParams().width + DeviceUtil.dip2px(getContext(), 6);
            layoutParams.bottomMargin = DeviceUtil.dip2px(getContext(), 12);
            layoutParams.bottomToBottom = parent.getId();
            layoutParams.leftToRight = lottieUnixBox.getId();
        } else {
            lottieUnixBox.setVisibility(INVISIBLE);
            ivBoxStatus.setVisibility(VISIBLE);
            layoutParams.leftMargin = ivBoxStatus.getLayoutParams().width + DeviceUtil.dip2px(getContext(), 6);
            layoutParams.topToTop = parent.getId();
            layoutParams.bottomToBottom = parent.getId();
            layoutParams.leftToRight = ivBoxStatus.getId();
            // The same params object is reused across calls, so this resets any bottom gap an
            // earlier state-1 call left behind.
            layoutParams.bottomMargin = 0;

            if (rewardInfo.state == 0) {
                ivBoxStatus.setImageResource(R.drawable.qkcom_map_no_open_box);
                tvBoxTitle.setText("宝箱奖励");
                tvBoxDesc.setText("学完本单元内容即可开启");
            } else {
                ivBoxStatus.setImageResource(R.drawable.qkcom_map_already_open_box);
                tvBoxTitle.setText("宝箱已开启");
                tvBoxDesc.setText("本单元已学完，继续加油！");
            }
        }
        llBoxTextContent.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (lottieUnixBox != null) {
            lottieUnixBox.removeAllAnimatorListeners();
            lottieUnixBox.cancelAnimation();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivBoxStatus = findViewById(R.id.ivBoxStatus);
        lottieUnixBox = findViewById(R.id.lottieUnixBox);
        tvBoxTitle = findViewById(R.id.tvBoxTitle);
        tvBoxDesc = findViewById(R.id.tvBoxDesc);
        llBoxTextContent = findViewById(R.id.llBoxTextContent);
    }
}
