/*
 * Renders an order list in which one order may span several rows, and each row's type decides its
 * role: 1 is a standalone single-item order, 2 is the header of a multi-item order, 3 is a middle
 * item, and 4 is the footer carrying the total. convert explicitly shows or hides the header,
 * price and button views in each branch because row views are recycled. It hands the status label
 * to setTopStatus and the action buttons to setNormalButtonState (single orders and footers) or
 * setMutilTopButtonState (header, middle and footer rows). getSize counts distinct order numbers,
 * not rows.
 */
package com.cyvitec.tiku.base.ui.adapter.order;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.customview.round.RoundTextView;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.newentity.order.OrderListResultEntity;
import com.cyvitec.tiku.lib.util.PriceUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListResultEntity, BaseViewHolder> {

    public OrderListAdapter() {
        super(R.layout.ord_item_my_order, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListResultEntity item, int layoutPosition) {
        if (item == null) return;
        // The root is fetched once because each type branch swaps its background drawable.
        ConstraintLayout cslRoot = (ConstraintLayout) helper.getView(R.id.csl_root);
        // Sets the default background first; types 2 to 4 replace it, so type 1 and any unlisted
        // type keep bg_order_item.
        cslRoot.setBackground(mContext.getDrawable(R.drawable.bg_order_item));
        helper.setText(R.id.tv_order_title, item.title);
        helper.setText(R.id.tv_normal_title, item.intro);

        RoundedImageView rivOrder = (RoundedImageView) helper.getView(R.id.riv_order_icon);
        GlideUtils.loadImageView(mContext, item.onpic, rivOrder, R.drawable.book_cover_default);
        TextView tvPin = helper.getView(R.id.tv_pin);
        TextView tvAllPin = helper.getView(R.id.tv_all_pin);
        RoundTextView rtvRefun = helper.getView(R.id.refund);
        RoundTextView rtvAllRefun = helper.getView(R.id.all_refund);
        RoundTextView rtvNext = helper.getView(R.id.next);
        RoundTextView rtvAllNext = helper.getView(R.id.rtv_all_next);

        // Registers these views as child-click targets through the base adapter; the same six are
        // registered for every row type, even where a view ends up hidden.
        helper.addOnClickListener(R.id.all_refund);
        helper.addOnClickListener(R.id.next);
        helper.addOnClickListener(R.id.rtv_all_next);
        helper.addOnClickListener(R.id.tv_pin);
        helper.addOnClickListener(R.id.riv_order_icon);
        helper.addOnClickListener(R.id.refund);

        // Rows whose type is not 1 to 4 match no case and get only the title, intro, cover and
        // click targets bound above.
        switch (item.type) {
            case 1:
                //单item订单
                helper.setGone(R.id.tv_order_name, true);
                //itemview显示结构：文字：订单编号，View：头部Verx
                helper.setText(R.id.tv_order_name, mContext.getString(R.string.order_number, item.ordersn));
                // The order number and view_top are shown only for types 1 and 2, the rows that
                // start an order.
                helper.setGone(R.id.view_top, true);
                setTopStatus(helper, item);
                helper.setGone(R.id.iv_line, false);
                helper.setGone(R.id.all_refund, false);
                // Price precedence: a positive cash price wins, otherwise a positive scores value
                // is shown as coins, otherwise the cash price is formatted anyway. For example, a
                // price of zero with scores 50 shows "50学币" and hides the cash price view.
                if (PriceUtil.priceGreateThanZero(item.price)) {
                    helper.setText(R.id.tv_order_price, mContext.getString(R.string.order_harmony, PriceUtil.formatPrice(item.price)));
                    helper.setGone(R.id.tv_order_price, true);
                    helper.setGone(R.id.tv_order_price_coin, false);
                } else if (item.scores > 0) {
                    helper.setText(R.id.tv_order_price_coin, item.scores + "学币");
                    helper.setGone(R.id.tv_order_price_coin, true);
                    helper.setGone(R.id.tv_order_price, false);
                } else {
                    helper.setText(R.id.tv_order_price, mContext.getString(R.string.order_harmony, PriceUtil.formatPrice(item.price)));
                    helper.setGone(R.id.tv_order_price, true);
                    helper.setGone(R.id.tv_order_price_coin, false);
                }

                helper.setGone(R.id.tv_all_price_coin, false);

                // The refund button is shown only when eurl is non-empty; a null eurl counts as
                // empty.
                if (TextUtils.isEmpty(item.eurl)) {
                    rtvRefun.setVisibility(View.GONE);
                } else {
                    rtvRefun.setVisibility(View.VISIBLE);
                }
                // Passing isAll false lets btype "30" show the "去学习" button on this single-order
                // row.
                setNormalButtonState(item.btype, rtvNext, tvPin, false);
                //隐藏多item部分
                helper.setGone(R.id.tv_all_price, false);
                helper.setGone(R.id.tv_all_price_title, false);
                helper.setGone(R.id.rtv_all_refun, false);
                helper.setGone(R.id.rtv_all_next, false);
                helper.setGone(R.id.tv_all_pin, false);
                break;
            case 2:
                // Header rows carry no price and always hide this refund button; the order total
                // appears only on the type 4 footer.
                cslRoot.setBackground(mContext.getDrawable(R.drawable.bg_order_item_top));
                helper.setGone(R.id.tv_order_name, true);
                //itemview显示结构：文字：订单编号，View：头部Verx
                helper.setText(R.id.tv_order_name, mContext.getString(R.string.order_number, item.ordersn));
                helper.setGone(R.id.view_top, true);
                helper.setGone(R.id.iv_line, false);
                helper.setGone(R.id.all_refund, false);
                setTopStatus(helper, item);
                rtvRefun.setVisibility(View.GONE);
                //头部数据没有价格
                helper.setGone(R.id.tv_order_price, false);
                helper.setGone(R.id.tv_order_price_coin, false);
                // Rows of types 2 to 4 pass itemState, not nState, to the button helper, so their
                // next button follows itemState; values 1 and 2 there give the "已退款" and "退款中"
                // labels.
                setMutilTopButtonState(item.btype, rtvNext, tvPin, item.itemState);
                helper.setGone(R.id.tv_all_price, false);
                helper.setGone(R.id.tv_all_price_title, false);
                helper.setGone(R.id.rtv_all_refun, false);
                helper.setGone(R.id.rtv_all_next, false);
                helper.setGone(R.id.tv_all_price_coin, false);
                helper.setGone(R.id.tv_all_pin, false);
                break;
            case 3:
                // Middle rows drop the order number, header strip and status views, and show the
                // separator line instead.
                cslRoot.setBackground(mContext.getDrawable(R.drawable.bg_order_item_normal));
                //普通item数据
                //普通的item不显示order号和icon类型
                helper.setGone(R.id.tv_order_name, false);
                helper.setGone(R.id.view_top, false);
                helper.setGone(R.id.iv_line, true);
                helper.setGone(R.id.tv_order_type, false);
                helper.setGone(R.id.iv_order_type, false);
                helper.setGone(R.id.tv_order_price, false);
                rtvRefun.setVisibility(View.GONE);
                helper.setGone(R.id.tv_order_price_coin, false);
                setMutilTopButtonState(item.btype, rtvNext, tvPin, item.itemState);
                helper.setGone(R.id.tv_all_price, false);
                helper.setGone(R.id.all_refund, false);
                helper.setGone(R.id.tv_all_price_title, false);
                helper.setGone(R.id.rtv_all_refun, false);
                helper.setGone(R.id.rtv_all_next, false);
                helper.setGone(R.id.tv_all_price_coin, false);
                helper.setGone(R.id.tv_all_pin, false);
                break;
            case 4:
                // Footer rows show the whole order's total and use the footer-specific next, pin
                // and refund views.
                cslRoot.setBackground(mContext.getDrawable(R.drawable.bg_order_item_bottom));
                //底部item数据，显示订单总价
                helper.setGone(R.id.tv_order_name, false);
                helper.setGone(R.id.view_top, false);
                helper.setGone(R.id.iv_line, true);
                helper.setGone(R.id.tv_order_type, false);
                helper.setGone(R.id.iv_order_type, false);
                helper.setGone(R.id.tv_order_price, false);
                helper.setGone(R.id.tv_order_price_coin, false);
                setMutilTopButtonState(item.btype, rtvNext, tvPin, item.itemState);
                helper.setGone(R.id.tv_all_price, true);
                rtvRefun.setVisibility(View.GONE);

                // Set visible here; each price branch below then decides the final state.
                helper.setGone(R.id.tv_all_price_coin, true);

                // Same precedence as type 1, applied to the tv_all_* views. The total title is
                // shown only beside a cash amount, never beside coins.
                if (PriceUtil.priceGreateThanZero(item.price)) {
                    helper.setText(R.id.tv_all_price, mContext.getString(R.string.order_harmony, PriceUtil.formatPrice(item.price)));
                    helper.setGone(R.id.tv_all_price_title, true);
                    helper.setGone(R.id.tv_all_price, true);
                    helper.setGone(R.id.tv_all_price_coin, false);
                } else if (item.scores > 0) {
                    helper.setText(R.id.tv_all_price_coin, item.scores + "学币");
                    helper.setGone(R.id.tv_all_price_coin, true);
                    helper.setGone(R.id.tv_all_price_title, false);
                    helper.setGone(R.id.tv_all_price, false);
                } else {
                    helper.setText(R.id.tv_all_price, mContext.getString(R.string.order_harmony, PriceUtil.formatPrice(item.price)));
                    helper.setGone(R.id.tv_all_price, true);
                    helper.setGone(R.id.tv_all_price_title, true);
                    helper.setGone(R.id.tv_all_price_coin, false);
                }

                // Passing isAll true makes btype "30" hide both footer buttons, which leaves btype
                // "40" as the only code that shows the footer pin text.
                setNormalButtonState(item.btype, rtvAllNext, tvAllPin, true);
                // Footer refund visibility follows eurl in the same way as the single-order refund
                // button.
                if (TextUtils.isEmpty(item.eurl)) {
                    rtvAllRefun.setVisibility(View.GONE);
                } else {
                    rtvAllRefun.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    /**
     * 处理不同订单的头部
     */
    public void setTopStatus(BaseViewHolder helper, OrderListResultEntity item) {
        TextView tvType = (TextView) helper.getView(R.id.tv_order_type);
        ImageView ivType = (ImageView) helper.getView(R.id.iv_order_type);
        // nState picks the header status: values 0 to 4, 6 and 7 show a colored text label with
        // the icon hidden, 5 shows only the icon, and any other value leaves both views as the
        // recycled row had them.
        switch (item.nState) {
            case 0:
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("待支付");
                tvType.setTextColor(Color.parseColor("#FF6A00"));
                ivType.setVisibility(View.GONE);
                break;
            case 1:
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("已付款");
                tvType.setTextColor(Color.parseColor("#4DBF4D"));
                ivType.setVisibility(View.GONE);
                break;
            case 2:
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("已发货");
                tvType.setTextColor(Color.parseColor("#4DBF4D"));
                ivType.setVisibility(View.GONE);
                break;
            case 3:
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("已取消");
                tvType.setTextColor(Color.parseColor("#AAAFB3"));
                ivType.setVisibility(View.GONE);
                break;
            case 4:
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("已关闭");
                tvType.setTextColor(Color.parseColor("#AAAFB3"));
                ivType.setVisibility(View.GONE);
                break;
            case 5:
                //状态用图标显示
                tvType.setVisibility(View.GONE);
                ivType.setVisibility(View.VISIBLE);
                break;
            case 6:
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("退款中");
                tvType.setTextColor(Color.parseColor("#4DBF4D"));
                ivType.setVisibility(View.GONE);
                break;
            case 7:
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("已退款");
                tvType.setTextColor(Color.parseColor("#AAAFB3"));
                ivType.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 单条订单按钮状态
     */
    public void setNormalButtonState(String btype, RoundTextView rtvNext, TextView tvPin, boolean isAll) {
        // Maps in two steps: the string codes "10", "20", "30" and "40" become 0 to 3, and any
        // other string stays -1 and falls to the default branch, which hides both views. btype
        // must not be null, because a switch on a null String throws NullPointerException.
        int btypeb = -1;
        switch (btype) {
            case "10":
                btypeb = 0;
                break;
            case "20":
                btypeb = 1;
                break;
            case "30":
                btypeb = 2;
                break;
            case "40":
                btypeb = 3;
                break;
        }
        // Only two outcomes make a view visible: case 2 with isAll false shows rtvNext as "去学习",
        // and case 3 shows tvPin as "拼团进行中". Cases 0 and 1 set text or color but leave the views
        // hidden.
        switch (btypeb) {
            case 0:
                //去支付按钮
                rtvNext.setVisibility(View.GONE);
                rtvNext.setText("去付款");
                rtvNext.setBackgroundColor(Color.parseColor("#FFB919"));
                tvPin.setVisibility(View.GONE);
                break;
            case 1:
                rtvNext.setVisibility(View.GONE);
                tvPin.setText("再次拼团");
                tvPin.setVisibility(View.GONE);
                break;
            case 2:
                //普通订单的去学习
                if (isAll) {
                    tvPin.setVisibility(View.GONE);
                    rtvNext.setVisibility(View.GONE);
                } else {
                    rtvNext.setVisibility(View.VISIBLE);
                    rtvNext.setText("去学习");
                    tvPin.setVisibility(View.GONE);
                    rtvNext.setBackgroundColor(Color.parseColor("#269AFF"));
                }
                break;
            case 3:
                //拼团的正在拼团中
                rtvNext.setVisibility(View.GONE);
                tvPin.setText("拼团进行中");
                tvPin.setVisibility(View.VISIBLE);
                break;
            default:
                tvPin.setVisibility(View.GONE);
                rtvNext.setVisibility(View.GONE);
                break;

        }

    }

    /**
     * 多item订单按钮显示
     */
    public void setMutilTopButtonState(String btype, RoundTextView rtvNext, TextView tvPin, int nState) {
        //多item订单，头部状态
        tvPin.setVisibility(View.GONE);
        // The pin text is always hidden first. A null or empty btype is treated as "0", so unlike
        // setNormalButtonState this accepts null. Codes "0", "10", "20" and "40" show a button
        // only for states 1 ("已退款") and 2 ("退款中"), while "30" also shows "去学习" for state 0.
        switch (TextUtils.isEmpty(btype) ? "0" : btype) {
            case "0":
            case "10":
            case "20":
            case "40":
                // nState values other than 0 to 2 leave rtvNext unchanged from whatever the
                // recycled view last showed; btype codes outside both groups do the same.
                switch (nState) {
                    case 0:
                        rtvNext.setVisibility(View.GONE);
                        break;
                    case 1:
                        rtvNext.setVisibility(View.VISIBLE);
                        rtvNext.setText("已退款");
                        rtvNext.setBackgroundColor(Color.parseColor("#E1E4E6"));
                        break;
                    case 2:
                        rtvNext.setVisibility(View.VISIBLE);
                        rtvNext.setText("退款中");
                        rtvNext.setBackgroundColor(Color.parseColor("#E1E4E6"));
                        break;
                }
                break;
            case "30":
                //普通订单的去学习
                switch (nState) {
                    case 0:
                        rtvNext.setVisibility(View.VISIBLE);
                        rtvNext.setText("去学习");
                        rtvNext.setBackgroundColor(Color.parseColor("#269AFF"));
                        break;
                    case 1:
                        rtvNext.setVisibility(View.VISIBLE);
                        rtvNext.setText("已退款");
                        rtvNext.setBackgroundColor(Color.parseColor("#E1E4E6"));
                        break;
                    case 2:
                        rtvNext.setVisibility(View.VISIBLE);
                        rtvNext.setText("退款中");
                        rtvNext.setBackgroundColor(Color.parseColor("#E1E4E6"));
                        break;
                }
                break;
        }
    }

    /**
     * Counts distinct order numbers rather than rows, since one multi-item order occupies several
     * rows. For rows with ordersn A, A, A, B it returns 2, and a null ordersn counts once as its
     * own order. The contains check makes this quadratic in the row count.
     */
    public int getSize() {
        List<String> orders = new ArrayList<>();
        int size = 0;
        for (OrderListResultEntity item : getData()) {
            if (!orders.contains(item.ordersn)) {
                orders.add(item.ordersn);
                size++;
            }
        }
        return size;
    }
}
