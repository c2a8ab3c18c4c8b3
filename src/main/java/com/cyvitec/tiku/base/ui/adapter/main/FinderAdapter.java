/*
 * Lays out the finder screen as a grid of category headers and video cards. Headers span the full
 * row; video cards take one cell each, with a lock badge or watch tag chosen from islock and
 * ustate, and side padding mirrored by the parity of local_sort. Click listeners are registered on
 * the header's more button and on each card so the host handles taps through the adapter.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoList;

import java.util.ArrayList;

public class FinderAdapter extends BaseMultiItemQuickAdapter<FinderVideoList, BaseViewHolder> {
    public static final int ITEM_TYPE_CLASS = 1;                //发现列表视频类别
    public static final int ITEM_TYPE_VIDEO = 2;                 //发现列表视频

    public FinderAdapter() {
        super(new ArrayList<>());
        addItemType(ITEM_TYPE_CLASS, R.layout.item_finder_video_class);
        addItemType(ITEM_TYPE_VIDEO, R.layout.item_finder_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinderVideoList item, int position) {
        if (null == item) {
            return;
        }
        switch (helper.getItemViewType()) {
            case ITEM_TYPE_CLASS:
                setClass(item,helper,position);
                break;
            case ITEM_TYPE_VIDEO:
                setVideo(item,helper);
                break;

            default:
                break;
        }
    }

    private void setClass(FinderVideoList item,@NonNull BaseViewHolder helper,int position) {
        // Registers tv_more for the adapter's child-click handling.
        helper.addOnClickListener(R.id.tv_more);
        helper.setText(R.id.tv_title, item.title);
        // The divider above a header is shown for every header except the one at adapter position
        // 0.
        helper.setVisible(R.id.view_class_line,position!=0);
    }

    @SuppressLint("SetTextI18n")
    private void setVideo(FinderVideoList item,@NonNull BaseViewHolder helper) {
        helper.addOnClickListener(R.id.ll_video);
        LinearLayout ll = helper.getView(R.id.ll_video);

        RoundedImageView iv_pic=helper.getView(R.id.iv_pic);
        GlideUtils.loadImageView(mContext, item.image,iv_pic, R.drawable.book_cover_default);
        helper.setText(R.id.tv_title,item.title);
        // Play count followed by the literal suffix, e.g. playnum 120 gives "120次播放".
        helper.setText(R.id.tv_intro,item.playnum+"次播放");
        // islock 为 0 时不显示锁
        if(item.islock==0){
            // Unlocked video: the lock never shows, and the tag appears only for ustate 2 or 3.
            helper.getView(R.id.rl_lock).setVisibility(View.GONE);
            // 用户购买课程状态  1未购买  2.未开课 3已开课
            if(item.ustate>1&&item.ustate<4){
                helper.getView(R.id.tv_look_tag).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.tv_look_tag).setVisibility(View.GONE);
            }

        }else{
            // Locked video: ustate 1 to 3 shows the tag and hides the lock; any other value, such
            // as 0, shows the lock. For example islock 1 with ustate 1 shows the tag, while islock
            // 0 with ustate 1 shows neither.
            if(item.ustate>0&&item.ustate<4){
                helper.getView(R.id.tv_look_tag).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_lock).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.rl_lock).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_look_tag).setVisibility(View.GONE);
            }

        }

        // Odd local_sort gets 10dp left and 20dp right, even gets 20dp left and 10dp right, both
        // with 20dp top. Java's remainder keeps the sign, so a negative odd value such as -1 gives
        // -1 and takes the even branch.
        if(item.local_sort%2==1){
            ll.setPadding(DeviceUtil.dip2px(mContext,10),DeviceUtil.dip2px(mContext,20),DeviceUtil.dip2px(mContext,20),0);
        }else{
            ll.setPadding(DeviceUtil.dip2px(mContext,20),DeviceUtil.dip2px(mContext,20),DeviceUtil.dip2px(mContext,10),0);
        }

    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        RecyclerView.LayoutManager mLayoutManager = rv.getLayoutManager();
        if (mLayoutManager instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) mLayoutManager;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header type and types 273, 819, 546 and 1365 take the whole span count;
                    // other types, such as video cards, take one cell, so with span count 2 two
                    // videos share each row under a header.
                    int type = getItemViewType(position);
                    if (type == 273) {
                        return manager.getSpanCount();
                    } else if (type == 819) {
                        return manager.getSpanCount();
                    }else if (type == 546) {
                        return manager.getSpanCount();
                    } else if (type == 1365) {
                        return manager.getSpanCount();
                    } else if (type == ITEM_TYPE_CLASS) {
                        return manager.getSpanCount();
                    } else
                        return 1;
                }
            });
        }
    }
}
