/*
 * Lists punch-in gift rewards, each row showing title, score, a vertically stacked condition text,
 * the gift image and a left background coloured by position.
 */
package com.cyvitec.tiku.question.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.ShapeBuilder;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchAwards;
import com.cyvitec.tiku.question.R;

import java.util.ArrayList;

public class PunchActiveAwardsAdapter extends BaseQuickAdapter<PunchAwards.Gift, BaseViewHolder> {

    public PunchActiveAwardsAdapter() {
        super(R.layout.que_item_punch_awards, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchAwards.Gift item, int position) {
        // The regex appends a line break after every run of digits and every single non-digit
        // character except at the end, so "ab12c" becomes "a\nb\n12\nc", stacking the condition
        // text one unit per line.
        helper.setText(R.id.tvPriceDesc, item.title)
                .setText(R.id.tvAwardsDesc, item.score)
                .setText(R.id.tvTiaoJian,
                        UiUtil.getSafeString(item.intro, "")
                                .toString()
                                .replaceAll("(\\d+|\\D{1})(?!$)", "$0\n"))
                .setBackground(R.id.flLeftDescBg, getLeftDecsBg(position));
        TextView tvTiaoJian = helper.getView(R.id.tvTiaoJian);
        // The minimum width is the measured width of "888" rounded up, so the stacked column is
        // never narrower than three digits.
        tvTiaoJian.setMinWidth((int) Math.ceil(tvTiaoJian.getPaint().measureText("888")));
        GlideUtils.loadImageView(mContext, item.pic, (ImageView) helper.getView(R.id.ivAwardsImage), R.drawable.book_cover_default);
    }

    /**
     * Colours cycle by position modulo six, so position 7 uses index 1, "#FFAF03".
     */
    private final String[] leftDecsColors = {"#1DB4FF", "#FFAF03", "#957AFF", "#6ACA68", "#5D72FF", "#FF7459"};

    private Drawable getLeftDecsBg(int position) {
        return ShapeBuilder.rectangle()
                .leftBottomCornerRadius(12)
                .leftTopCornerRadius(12)
                .solidColor(leftDecsColors[position % leftDecsColors.length])
                .build();
    }
}
