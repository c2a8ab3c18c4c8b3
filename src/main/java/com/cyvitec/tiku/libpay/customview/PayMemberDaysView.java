/*
 * Shows VIP goods in a horizontal RecyclerView and keeps one of them selected. setData tags each
 * item with a layout type based on the item count and preselects the first item flagged as
 * default. It passes both to PayVipGoodsAdapter and then scrolls to the selection. A tap on a
 * different item moves the adapter's selection and is reported through OnItemClickListener
 * together with that item.
 */
package com.cyvitec.tiku.libpay.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipGoodItem;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.ui.adapter.PayVipGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayMemberDaysView extends LinearLayout implements BaseQuickAdapter.OnItemClickListener {

    private View rootView;
    private Context mContext;
    private RecyclerView rcvGoodView;
    private List<VipGoodItem> list = new ArrayList<>();
    private PayVipGoodsAdapter mAdapter;
    private OnItemClickListener mListener;

    public PayMemberDaysView(Context context) {
        this(context, null);
    }

    public PayMemberDaysView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflated directly into this LinearLayout, so rootView is this view itself.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.pay_view_vip_days, this);
        rcvGoodView = rootView.findViewById(R.id.rcvGoodView);
        rcvGoodView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new PayVipGoodsAdapter();
        rcvGoodView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    public void setData(List<VipGoodItem> mData) {
        // A list that AppUtil.isEmptyColls rejects is ignored, so the previous items and selection
        // stay in place.
        if (AppUtil.isEmptyColls(mData)) {
            return;
        }
        list = this.packageData(mData);
        int selectPosition = getSelectPosition(list);
        mAdapter.setSelectPosition(selectPosition);
        mAdapter.setNewData(list);
        // The scroll is posted to a later pass of the UI thread, after the adapter has received
        // the new data.
        rcvGoodView.post(new Runnable() {
            @Override
            public void run() {
                rcvGoodView.smoothScrollToPosition(selectPosition);
            }
        });
    }

    /**
     * 按数量设置条目类型：1个为0，2个为1，3个及以上为2
     */
    private List<VipGoodItem> packageData(List<VipGoodItem> data) {
        List<VipGoodItem> newList = new ArrayList<>();
        int totalNum = AppUtil.isEmptyColls(data) ? 0 : data.size();
        int itemType = 0;
        switch (totalNum) {
            case 1:
                break;
            case 2:
                itemType = 1;
                break;
            default:
                if (totalNum >= 3) {
                    itemType = 2;
                }
                break;
        }
        // Items are changed in place and the same objects are copied into a new list, so the
        // caller's items also carry the new itemType.
        for (VipGoodItem item : data) {
            item.itemType = itemType;
            newList.add(item);
        }
        return newList;
    }

    private int getSelectPosition(List<VipGoodItem> list) {
        int selectPosition = 0;
        if (AppUtil.isEmptyColls(list)) {
            return 0;
        }
        // Picks the first item whose isdefault is "1": flags "0", "1", "1" give 1, and with none
        // set it stays 0.
        for (int index = 0; index < list.size(); index++) {
            VipGoodItem item = list.get(index);
            if (TextUtils.equals(item.isdefault, "1")) {
                selectPosition = index;
                break;
            }
        }
        return selectPosition;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the already selected item does nothing; a new selection is stored in the adapter
        // even when no listener is set.
        if (position == mAdapter.getSelectPosition()) return;
        mAdapter.setSelectPosition(position);
        if (null == mListener) return;
        VipGoodItem item = (VipGoodItem) adapter.getItem(position);
        mListener.OnItemClick(position, item);
    }

    public void refreshSelectState() {
        if (null == mAdapter) return;
        mAdapter.notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, VipGoodItem item);
    }
}
