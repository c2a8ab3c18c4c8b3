/*
 * Shows the gift picker, where one position is marked as selected. The selected row gets a
 * highlight background and a looping Lottie animation loaded from assets by the gift's lottieid,
 * in place of the static picture. Other rows hide the animation and show the picture loaded
 * through Glide. Margins give the first row extra space on the left and the last row extra space
 * on the right.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdkbase.wdt.customview.roundedimageview.RoundedImageView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveGiftConfigure;

import java.util.List;

public class LiveGiftListAdapter extends BaseQuickAdapter<LiveGiftConfigure, BaseViewHolder> {

    /**
     * Index of the highlighted row; it starts at 0, so the first gift shows as selected until
     * setSelectPosition is called.
     */
    private int selected;

    public LiveGiftListAdapter(@Nullable List<LiveGiftConfigure> data) {
        super(R.layout.qkrn_ailive_giftlist_item, data);
    }

    /**
     * Only stores the index. Rows show the change when they are next bound, so the caller has to
     * trigger a rebind.
     */
    public void setSelectPosition(int i) {
        this.selected = i;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveGiftConfigure item, int position) {

        helper.setText(R.id.tvGiftName, item.title);
        helper.setText(R.id.tvGiftCount, String.valueOf(item.exnums));

        RoundedImageView rivVideoPic = helper.getView(R.id.rivVideoPic);
        GlideUtils.loadImageView(mContext, item.pic, rivVideoPic, R.drawable.qkrn_ailive_ic_gift_default);

        LottieAnimationView lottieGift = helper.getView(R.id.lottieGift);

        LinearLayout layoutFieldRank = helper.getView(R.id.layoutFieldRank);
        // The cast requires layoutFieldRank's layout params to be RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutFieldRank.getLayoutParams();

        if (selected == position) {
            layoutFieldRank.setBackgroundResource(R.drawable.qkrn_ailive_bg_gift_select);

            lottieGift.setVisibility(View.VISIBLE);
            // Stops any animation left from an earlier bind before the composition is swapped, for
            // example when the view is reused for another gift.
            lottieGift.cancelAnimation();
            // The paths are built from lottieid; for lottieid 3, images come from the
            // GiftList_3/images folder and the composition from GiftList_3/GiftList_3.json.
            lottieGift.setImageAssetsFolder("lottie/sdkmod/rn/ailive/gift/giftlist/GiftList_" + item.lottieid + "/images");
            lottieGift.setAnimation("lottie/sdkmod/rn/ailive/gift/giftlist/GiftList_" + item.lottieid + "/GiftList_" + item.lottieid + ".json");
            lottieGift.loop(true);
            lottieGift.playAnimation();

            rivVideoPic.setVisibility(View.GONE);
        } else {
            layoutFieldRank.setBackgroundResource(R.color.transparent);

            // The animation is cancelled as well as hidden, so a recycled view does not keep it
            // running while gone.
            lottieGift.cancelAnimation();
            lottieGift.setVisibility(View.GONE);

            rivVideoPic.setVisibility(View.VISIBLE);
        }

        // Margins are written on every bind so recycled views lose old values. With a single item,
        // position 0 takes the first branch and only the 20dp left margin applies.
        if (position == 0) {
            layoutParams.leftMargin = ScreenUtil.dip2px(layoutFieldRank.getContext(), 20);
            layoutParams.rightMargin = ScreenUtil.dip2px(layoutFieldRank.getContext(), 0);
        } else if (position == getItemCount() - 1) {
            layoutParams.leftMargin = ScreenUtil.dip2px(layoutFieldRank.getContext(), 0);
            layoutParams.rightMargin = ScreenUtil.dip2px(layoutFieldRank.getContext(), 20);
        } else {
            layoutParams.leftMargin = ScreenUtil.dip2px(layoutFieldRank.getContext(), 0);
            layoutParams.rightMargin = ScreenUtil.dip2px(layoutFieldRank.getContext(), 0);
        }

    }


}
