/*
 * Binds each goods entry of an order detail into a course row: cover, title and intro, an optional
 * teacher block with an add-teacher button, an optional live-time block, a seal image and a
 * divider. The seal does not depend on the row. It depends on two adapter-wide values set through
 * setPin, so every row shows the same seal, and setPin must run before binding (or be followed by
 * a refresh) to take effect. Teacher clicks are forwarded to an optional listener with the
 * teacher's turl.
 */
package com.cyvitec.tiku.base.ui.adapter.order;

import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.newentity.order.NewOrderDetailEntity;

import java.util.ArrayList;

public class OrderCourseListAdapter extends BaseQuickAdapter<NewOrderDetailEntity.GoodsListBean, BaseViewHolder> {

    public OrderCourseListAdapter() {
        super(R.layout.ord_intro_order_detail_course_item, new ArrayList<NewOrderDetailEntity.GoodsListBean>());
    }

    /**
     * Shared by all rows and read only in setSealState; a value above zero enables the seal.
     */
    int ispin = 0;
    /**
     * Seal selector, used only when ispin is above zero: 1 shows the success image, 2 shows the
     * fail image, and any other value hides the seal.
     */
    int pstate = 0;

    @Override
    protected void convert(BaseViewHolder helper, NewOrderDetailEntity.GoodsListBean orderDetail, int position) {
        if (orderDetail == null) return;
        // Both branches set the teacher block's visibility explicitly because row views are
        // recycled and would otherwise keep the previous entry's state; the live-time block below
        // does the same.
        if (orderDetail.teacher == null) {
            helper.getView(R.id.rl_item_teacher).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rl_item_teacher).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_teacher_name, orderDetail.teacher.name);
            GlideUtils.loadImageView(helper.itemView.getContext(), orderDetail.teacher.onpic, (ImageView) helper.getView(R.id.img_teacher_head), R.drawable.book_cover_default);
            helper.getView(R.id.tv_add_teacher).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // The listener is optional; without one the click is only tracked.
                    if (orderCourseAdapterListener != null) {
                        orderCourseAdapterListener.addTeacher(orderDetail.teacher.turl);
                    }
                }
            });
        }

        if (orderDetail.ailiveinfo == null) {
            helper.getView(R.id.ll_item_ailive_time).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_item_ailive_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_start_days, orderDetail.ailiveinfo.sdate + "-" + orderDetail.ailiveinfo.edate);
            helper.setText(R.id.tv_start_hour, orderDetail.ailiveinfo.timeinterval);
        }

        GlideUtils.loadImageView(helper.itemView.getContext(), orderDetail.onpic, (ImageView) helper.getView(R.id.rivImage), R.drawable.book_cover_default);
        helper.setText(R.id.tvTitle, orderDetail.title);
        helper.setText(R.id.tvInfo, orderDetail.intro);

        setSealState((ImageView) helper.getView(R.id.ivSeal), orderDetail);
        // Hides the divider under the last row only. With three entries, position 2 gets
        // INVISIBLE, which keeps its space, while positions 0 and 1 show the divider.
        if (position == getData().size() - 1) {
            helper.getView(R.id.view_divider).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.view_divider).setVisibility(View.VISIBLE);
        }

    }


    /**
     * 设置印章状态
     */
    private void setSealState(ImageView ivSeal, NewOrderDetailEntity.GoodsListBean bean) {
        if (ispin > 0) {
            if (pstate == 1) {
                ivSeal.setVisibility(View.VISIBLE);
                ivSeal.setImageResource(R.drawable.img_order_list_pin_success);
            } else if (pstate == 2) {
                ivSeal.setVisibility(View.VISIBLE);
                ivSeal.setImageResource(R.drawable.img_order_list_pin_fail);
            } else {
                ivSeal.setVisibility(View.GONE);
            }
        } else {
            ivSeal.setVisibility(View.GONE);
        }
    }


    public void setPin(int pin, int Pstate_) {
        ispin = pin;
        pstate = Pstate_;
    }

    OrderCourseAdapterListener orderCourseAdapterListener;

    public void setOrderCourseAdapterListener(OrderCourseAdapterListener listener) {
        orderCourseAdapterListener = listener;
    }


    public interface OrderCourseAdapterListener {
        void addTeacher(String url);
    }


}
