/*
 * Full-screen cover for the jump-episode player. When it is attached, it resizes its container to
 * a 16:9 box fitted to the screen. Its two buttons report clicks upward as receiver events: -200
 * for the jump text and -100 for the back image. Views are bound with ButterKnife in
 * onReceiverBind and released in onReceiverUnBind, so the sizing done on attach depends on binding
 * having happened first. Error, receiver and player events are ignored.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;
import com.garrora.qingke.sdklib.pbs.utils.NetworkUtils;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdklib.som.util.DensityUtil;

/**
 * description ：跳集播放覆盖层
 */
public class JumpSlicesCover extends BaseCover {

    /**
     * Used by resetViewLocation to read the screen dimensions.
     */
    private Context context;
    /**
     * 跳集控制器
     */
    @BindView(R2.id.cover_player_jump_container)
    RelativeLayout rlJumpRatio;
    @BindView(R2.id.tvJumpSlices)
    TextView tvJumpSlices;

    @BindView(R2.id.cover_player_jump_img_back)
    ImageView mBackImg;      //返回按钮

    private Unbinder unbinder;

    public JumpSlicesCover(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.qkrn_layout_jump_slices_cover, null);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public int getCoverLevel() {
        return levelMedium(1);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Binds rlJumpRatio, tvJumpSlices and mBackImg and wires their clicks to onViewClick; the
        // returned Unbinder must be kept for onReceiverUnBind.
        unbinder = ButterKnife.bind(this, getView());
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Throws NullPointerException if bind never ran, and the binding throws
        // IllegalStateException on a second unbind.
        unbinder.unbind();
    }


    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

    }


    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Reads rlJumpRatio, which only the binding sets, so this requires onReceiverBind to have
        // run.
        resetViewLocation();
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
    }

    @OnClick({R2.id.cover_player_jump_img_back,R2.id.tvJumpSlices})
    public void onViewClick(View view) {
        // A second guard on top of the binding's debouncing listener; a rejected fast repeat is
        // dropped silently.
        if (ClickUtil.isFastDoubleClick()) return;
        if (view.getId() == R.id.tvJumpSlices) {
            // 无网络时不跳转
            if (NetworkUtils.getNetworkState(getContext()) < 0) {
                return;
            }
            notifyReceiverEvent(-200, null);
        }else if (view.getId() == R.id.cover_player_jump_img_back) {
            notifyReceiverEvent(-100, null);
        }
    }




    /**
     * 更新覆盖层的分辨率动态，跳集播放器的分辨率一定是16:9，宽屏模式
     */
    private void resetViewLocation() {
        // 跳集播放器定位规则
        float screenH = DensityUtil.getScreenH(context);
        float screenW = DensityUtil.getScreenW(context);
        // Using min and max gives the same box in portrait and landscape.
        float minSize = Math.min(screenW, screenH);
        float maxSize = Math.max(screenW, screenH);
        //通过16：9的比例计算宽高，修改覆盖层尺寸大小
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rlJumpRatio.getLayoutParams();

        // On a 1080 by 2400 screen the ratio is about 2.22, above 16/9, so the width becomes
        // 1080*16/9 = 1920 and the height 1080. On a 1536 by 2048 screen the ratio is about 1.33,
        // so the width is 2048 and the height 2048*9/16 = 1152. An exact 16:9 screen matches
        // neither branch and leaves the layout params untouched.
        float ratio = maxSize / minSize;
        if (ratio > 16 / 9f) {
            float width = minSize * 16 / 9;
            layoutParams.width = (int) width;
            layoutParams.height = (int) minSize;
        } else if (ratio < 16 / 9f) {
            layoutParams.width = (int) maxSize;
            float height = maxSize * 9 / 16;
            layoutParams.height = (int) height;
        }
    }

}
