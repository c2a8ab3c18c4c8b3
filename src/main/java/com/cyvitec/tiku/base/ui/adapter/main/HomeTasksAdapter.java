/*
 * Shows daily tasks and goods cards in one staggered list, binding each row by its item type. The
 * constructor links four layouts to type codes, and convert sends each entity to one binder, which
 * reads either its task bean or its goods entity. Goods cards take one column, while every other
 * type spans the full row once attached. The task footer posts a bus event for another component
 * to act on, and the goods header opens the coin shop link passed in at construction.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.core.util.sys.ScreenUtil;
import com.cyvitec.tiku.lib.entity.daiytasks.DTaskBean;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyNewGoodsEntity;
import com.cyvitec.tiku.lib.entity.daiytasks.TaskMultiEntity;
import com.cyvitec.tiku.lib.util.PriceUtil;
import com.cyvitec.tiku.lib.util.StringUtils;
import com.cyvitec.tiku.lib.util.rxbus.EvUpFoldTask;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.videoplayer.util.DensityUtil;

import java.util.ArrayList;
import java.util.TreeMap;

public class HomeTasksAdapter extends BaseMultiItemQuickAdapter<TaskMultiEntity, BaseViewHolder> {

    /**
     * Link opened by the goods header's "more" button through the protocol router.
     */
    private String        coinShopUrl;
    private boolean       isShowBuff;
    /**
     * Cast to Activity when the goods header navigates, so the adapter must be built with an
     * Activity for that click to work.
     */
    private Context context;

    public HomeTasksAdapter(Context context, String coinShopUrl) {
        // Starts from an empty list, so no rows appear until data is set or added through the base
        // adapter.
        super(new ArrayList<>());
        this.context = context;
        this.coinShopUrl = coinShopUrl;

        // 1: task, 2: task footer, 4: goods header, 3: goods
        addItemType(1, R.layout.main_item_daily_tasks_current_tasks);
        addItemType(2, R.layout.main_item_daily_tasks_footer);
        addItemType(4, R.layout.main_item_daily_goods_header);
        addItemType(3, R.layout.main_item_daily_goods);
    }

    /**
     * Only type 3 goods cards stay in a single column, and all other types get full span. In a
     * two-column staggered grid, goods therefore sit in pairs under a full-width header. Under
     * other layout managers the params are not staggered, so nothing changes.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(holder.getItemViewType() != 3);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskMultiEntity item, int position) {
        // Switches on the entity's own itemType, which must match the codes registered in the
        // constructor; any other value binds nothing.
        switch (item.itemType) {
            case 4:
                goodsHeader(helper);
                break;
            case 3:
                goods(helper, item.goodsEntity);
                break;
            case 1:
                task(helper, item.dTaskBean);
                break;
            case 2:
                taskFooter(helper);
                break;
            default:
                break;
        }
    }

    private void goodsHeader(BaseViewHolder helper) {
        // The listener is set again on every bind, replacing the previous one on a recycled view.
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Event properties are sent to the analytics tracker together with the event name.
                TreeMap<String, String> map = new TreeMap<>();
                map.put("platform", "Android");
                SensorsAPI.track("MoregoodsClick" , map);
                CyviTecProtocol.protocolGoActivity((Activity) context, coinShopUrl, 3,"");
            }
        });
    }

    private void taskFooter(BaseViewHolder helper) {
        // Clicking changes nothing in this adapter's list; a subscriber to EvUpFoldTask on the
        // RxBus must react to it.
        helper.getView(R.id.tv_more_task).setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            //显示隐藏的任务
            RxBus.getDefault().post(new EvUpFoldTask());
        });
    }

    private void goods(BaseViewHolder helper, DailyNewGoodsEntity item) {
        ImageView image = helper.getView(R.id.iv_goods_pic);
        View bg = helper.getView(R.id.iv_bg);
        // Side of each card's square image: half of the screen width left after 55dp. For example,
        // on a 1080px screen at density 3, 55dp is 165px, giving (1080 - 165) / 2 = 457px.
        int pSize = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 55)) / 2;
        bg.setLayoutParams(new ConstraintLayout.LayoutParams(pSize, DensityUtil.dip2px(mContext, 144)));
        ViewGroup.LayoutParams pLayoutParams = image.getLayoutParams();
        pLayoutParams.width = pSize;
        pLayoutParams.height = pSize;
        image.setLayoutParams(pLayoutParams);
        // This is the same iv_bg view as above, so these params replace the 144dp height and leave
        // the background pSize square.
        View bgView = helper.getView(R.id.iv_bg);
        ViewGroup.LayoutParams params = bgView.getLayoutParams();
        params.width = pSize;
        params.height = pSize;
        bgView.setLayoutParams(params);

        // book_cover_default is passed to the loader as the fallback image for the cover.
        GlideUtils.loadImageView(mContext, item.onpic, image, R.drawable.book_cover_default);
        helper.setText(R.id.tv_goods_title, item.title);
        helper.setText(R.id.tv_price, getPrice(item));
        // The coin deduction tag shows only when coinprice is non-zero in either sign (hence abs)
        // and discountprice is positive. Its text fills coin_deduction with the coin count and the
        // formatted coin price.
        if (Math.abs(StringUtils.safeParseFloat(item.coinprice)) > 0 && StringUtils.safeParseFloat(item.discountprice) > 0) {
            helper.setVisible(R.id.tv_coin_tag, true);
            helper.setText(R.id.tv_coin_tag, mContext.getString(R.string.coin_deduction, String.valueOf(item.coin), PriceUtil.formatPrice(item.coinprice)));
        } else {
            helper.setVisible(R.id.tv_coin_tag, false);
        }
    }

    /**
     * Builds one of two price labels, setting colour and size after each piece. If price parses to
     * 0 and coin is positive, it shows the coin label and the coin count, for example price "0"
     * with coin 50. Otherwise it shows "¥" and the formatted price, plus a grey struck-through
     * market price when mprice is positive.
     */
    private CharSequence getPrice(DailyNewGoodsEntity item) {
        if (StringUtils.safeParseFloat(item.price) == 0 && item.coin > 0) {
            return SpannableStringUtils.getBuilder(mContext.getString(R.string.coin))
                    .setForegroundColor(Color.parseColor("#FF6B00"))
                    .setFontSize(DeviceUtil.sp2px(12))
                    .append(String.valueOf(item.coin))
                    .setForegroundColor(Color.parseColor("#FF6B00"))
                    .setFontSize(DeviceUtil.sp2px(16))
                    .create();
        }
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("¥")
                .setForegroundColor(Color.parseColor("#FF6B00"))
                .setFontSize(DeviceUtil.sp2px(12))
                .append(PriceUtil.formatPrice(item.price))
                .append(" ")
                .setForegroundColor(Color.parseColor("#FF6B00"))
                .setFontSize(DeviceUtil.sp2px(16));
        if (StringUtils.safeParseFloat(item.mprice) > 0) {
            builder.append("¥" + PriceUtil.formatPrice(item.mprice))
                    .setForegroundColor(Color.parseColor("#ACB7BF"))
                    .setFontSize(DeviceUtil.sp2px(12))
                    .setStrikethrough();
        }
        return builder.create();
    }

    /**
     * State 2 switches between the confirm button and the completed mark; the other states keep
     * the button with a background chosen by state.
     */
    private void task(BaseViewHolder helper, DTaskBean bean) {
        GlideUtils.loadImageView(helper.itemView.getContext(), bean.icon, (ImageView) helper.getView(R.id.iv_task_icon), R.drawable.avatar_default);
        helper.setText(R.id.tv_confirm, bean.button)
                .setText(R.id.tv_task_title, bean.title)
                .setText(R.id.tv_reward, "+" + bean.nums)
                .setBackgroundRes(R.id.tv_confirm, getActionButtonBg(bean.state))
                .setGone(R.id.tv_confirm, bean.state != 2)
                .setGone(R.id.iv_completed, bean.state == 2);

        // Progress appears only for tasks with more than one step. For example, progress 2 and
        // total 5 render "(2/5)", with the 2 in blue and the brackets and total in grey.
        if (bean.total > 1) {
            helper.getView(R.id.tv_progress).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_progress, getTitleDesc(bean.progress, bean.total));
        } else {
            helper.getView(R.id.tv_progress).setVisibility(View.GONE);
        }
        helper.setImageResource(R.id.iv_reward, getRewardImageRes(bean.rtype));
    }

    public void setNeedShowBuff(boolean isShowBuff) {
        this.isShowBuff = isShowBuff;
    }

    /**
     * States 1 and 2 share the orange rounded background, while state 0 and any unknown state use
     * the confirm drawable.
     */
    private int getActionButtonBg(int state) {
        switch (state) {
            case 0:
                return R.drawable.btn_task_confirm;
            case 1:
                return R.drawable.round_ffaf03_r22;
            case 2:
                return R.drawable.round_ffaf03_r22;
        }
        return R.drawable.btn_task_confirm;
    }

    private CharSequence getTitleDesc(int progress, int total) {
        return SpannableStringUtils.getBuilder("(")
                .setForegroundColor(Color.parseColor("#828D93"))
                .append(String.valueOf(progress))
                .setForegroundColor(Color.parseColor("#1DB4FF"))
                .append("/" + total + ")")
                .setForegroundColor(Color.parseColor("#828D93"))
                .create();
    }

    /**
     * Reward type 5 shows the flower icon, and type 4 or any other value falls back to the study
     * coin icon.
     */
    private int getRewardImageRes(int type) {
        switch (type) {
            case 4:
                return R.drawable.ic_studycoin_mine;
            case 5:
                return R.drawable.icon_flower_ep;
        }
        return R.drawable.ic_studycoin_mine;
    }
}
