/*
 * Binds knowledge cards into a list, drawing cards the user has got in full colour and the rest in
 * greyscale. A card flagged as new is bound grey with its flag cleared, and a coloured overlay of
 * the same picture is laid over it and grown from zero height to 85dp; when growth ends the
 * original turns colour and the overlay is removed, so the card looks revealed top to bottom.
 */
package com.cyvitec.tiku.question.ui.adapter;

import android.animation.ValueAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.sku.klcard.KlCardInfo;
import com.cyvitec.tiku.question.R;
import com.cyvitec.tiku.question.customview.FoldImageView;

import java.util.List;

public class KlCardsAdapter extends BaseQuickAdapter<KlCardInfo, BaseViewHolder> {

    public KlCardsAdapter(@Nullable List<KlCardInfo> data) {
        super(R.layout.item_kl_cards_book, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KlCardInfo item, int position) {
        ImageView view = helper.getView(R.id.iv_image);
        GlideUtils.loadImageView(mContext, item.onpic, view);
        helper.setText(R.id.tv_name, item.name);
        if (item.isGet()) {
            if (item.isNewCard) {
                clickImageBlackWhite(view, false);
                item.isNewCard = false;// 将新卡状态改为false，避免notify执行新卡动画
                // Because the flag is already cleared, any rebind of this item, even one during
                // the animation, takes the plain colour branch and starts no second overlay.
                showNewCardAnim((FrameLayout) helper.getView(R.id.fl_content), view, item);
            } else {
                clickImageBlackWhite(view, true);
            }
        } else {
            clickImageBlackWhite(view, false);
        }
    }

    /**
     * Saturation 1 keeps the original colours and 0 yields greyscale; each call sets a new filter,
     * replacing any earlier one on the view.
     */
    public void clickImageBlackWhite(ImageView imageView, boolean isClick) {
        ColorMatrix colorMatrix = new ColorMatrix();
        if (isClick) {
            //通过设置饱和度的大小改变图像的色彩显示效果（0-1）之间改变是黑白至全彩显示
            colorMatrix.setSaturation(1);
        } else {
            colorMatrix.setSaturation(0);
        }
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * 展示新卡的动画
     *
     * @param parentLayout 父布局
     * @param oriImage     要复制的图片
     * @param info         卡牌信息
     */
    private void showNewCardAnim(FrameLayout parentLayout, ImageView oriImage, KlCardInfo info) {
        // Width is fixed at 85dp and height starts at 0, so the overlay stays invisible until the
        // animator grows it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceUtil.dip2px(mContext, 85f), 0);
        params.setMargins(0, DeviceUtil.dip2px(mContext, 8f), 0, 0);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        FoldImageView maskView = new FoldImageView(mContext);
        maskView.getImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
        parentLayout.addView(maskView, params);
        clickImageBlackWhite(maskView.getImageView(), true);
        GlideUtils.loadImageView(mContext, info.onpic, maskView.getImageView());

        // Height runs linearly from 0 to the same 85dp as the width over 2000 ms, so the overlay
        // ends square.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, (DeviceUtil.dip2px(mContext, 85f)));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (int) animation.getAnimatedValue();
                maskView.setLayoutParams(params);
                // Only the final frame has fraction exactly 1, so the swap to colour and the
                // overlay removal happen once, about 2.4 s after binding given the 400 ms start
                // delay.
                if (animation.getAnimatedFraction() == 1) {
                    //显示出最初的卡片内容
                    clickImageBlackWhite(oriImage, true);
                    parentLayout.removeView(maskView);
                }
            }
        });
        valueAnimator.setStartDelay(400);
        valueAnimator.start();
    }
}
