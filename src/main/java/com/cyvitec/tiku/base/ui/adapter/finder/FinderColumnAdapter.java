/*
 * Builds a grid of finder video cards mixed with tip rows. The constructor maps two view types to
 * their layouts, and convert sends each holder to setTips or setNormalItem by its view type.
 * setNormalItem fills the text and cover, then sets the lock overlay and the look tag from islock,
 * ustate and hassee. It also gives odd and even positions mirrored margins.
 * onAttachedToRecyclerView installs a span lookup so tip rows and the base adapter's special rows
 * fill a whole grid row, while normal cards take one span.
 */
package com.cyvitec.tiku.base.ui.adapter.finder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoList;

import java.util.ArrayList;

public class FinderColumnAdapter extends BaseMultiItemQuickAdapter<FinderVideoList, BaseViewHolder> {
    /**
     * These values are used twice: as layout keys in the constructor and in the full-width check
     * in the span lookup.
     */
    public static final int ITEM_TYPE_TIP = 0x0001;
    public static final int ITEM_TYPE_NORMAL = 0x002;


    public FinderColumnAdapter() {
        super(new ArrayList<>());
        addItemType(ITEM_TYPE_TIP, R.layout.find_item_finder_column_tips);
        addItemType(ITEM_TYPE_NORMAL, R.layout.find_item_finder_column);
    }

    @Override
    protected void convert(BaseViewHolder holder, FinderVideoList item, int postion) {
        // A null item returns early, so the recycled holder keeps whatever it showed before.
        if (item == null) {
            return;
        }
        switch (holder.getItemViewType()) {
            case ITEM_TYPE_NORMAL:
                setNormalItem(holder, item, postion);
                break;
            case ITEM_TYPE_TIP:
                // There is no break here, so this case falls into default, which only breaks.
                setTips(holder, item, postion);
            default:
                break;
        }
    }

    private void setTips(BaseViewHolder holder, FinderVideoList item, int postion) {
        holder.setText(R.id.tv_tips, item.title);
    }

    private void setNormalItem(BaseViewHolder holder, FinderVideoList item, int postion) {
        holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_intro, item.desp);

        RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.iv_pic);
        GlideUtils.loadImageView(mContext, item.image,
                imageView, R.drawable.book_cover_default);

        // For an unlocked item (islock 0), the lock is hidden and the tag is shown for ustate 2 or
        // 3. For a locked item, ustate 1 to 3 shows the tag and hides the lock; any other ustate
        // shows the lock and hides the tag.
        int islock = item.islock;
        if (islock == 0) {
            holder.getView(R.id.rl_lock).setVisibility(View.GONE);
            if (item.ustate > 1 && item.ustate < 4) {
                holder.getView(R.id.tv_look_tag).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_look_tag).setVisibility(View.GONE);
            }
        } else {
            if (item.ustate > 0 && item.ustate < 4) {
                holder.getView(R.id.tv_look_tag).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_lock).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.rl_lock).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_look_tag).setVisibility(View.GONE);
            }
        }

        // The look tag's final visibility comes from this hassee check, whatever the branches
        // above set. hassee 1 shows it; any other value makes it INVISIBLE, so it keeps its space
        // in the layout.
        TextView text = (TextView) holder.getView(R.id.tv_look_tag);
        if (item.hassee == 1) {
            text.setVisibility(View.VISIBLE);
        } else {
            text.setVisibility(View.INVISIBLE);
        }
        ConstraintLayout ll_video = (ConstraintLayout) holder.getView(R.id.ll_video);
        LayoutParams params;
        // Odd positions get 10dp on the left and 20dp on the right; even positions get the
        // reverse. Both get a 20dp top margin. For example, position 3 gets left 10 and right 20.
        // The position counts tip rows too.
        if ((postion % 2) == 1) {
            params = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(DeviceUtil.dip2px(mContext, 10), DeviceUtil.dip2px(mContext, 20), DeviceUtil.dip2px(mContext, 20), 0);
        } else {
            params = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(DeviceUtil.dip2px(mContext, 20), DeviceUtil.dip2px(mContext, 20), DeviceUtil.dip2px(mContext, 10), 0);
        }
        ll_video.setLayoutParams(params);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only when the RecyclerView already has a GridLayoutManager at
        // attach time. Any other layout manager keeps its default spans.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    int type = getItemViewType(position);
                    // special view types of the base adapter take the full row
                    if (type == 273) {
                        return gridManager.getSpanCount();
                    }
                    if (type == 819) {
                        return gridManager.getSpanCount();
                    }
                    if (type == 546) {
                        return gridManager.getSpanCount();
                    }
                    if (type == 1365) {
                        return gridManager.getSpanCount();
                    }
                    // Tip rows take the whole row, just like the base adapter's special types
                    // above.
                    if (type == ITEM_TYPE_TIP) {
                        return gridManager.getSpanCount();
                    }
                    // Every other type, including normal cards, takes one span. With a span count
                    // of 2, for example, two cards share a row.
                    return 1;
                }
            });
        }

    }

}
