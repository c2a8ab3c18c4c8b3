/*
 * Multi-type list adapter for MyProp items. Type 0 is a prop card with a quality badge, name,
 * image and a prosperity label; type 1 is a "more" button layout that convert leaves as inflated.
 * The card whose id matches packProp gets the selected background, so after setPackProp the caller
 * must refresh the list to show the change. The other fields are only stored and returned for
 * callers; convert reads none of them.
 */
package com.cyvitec.tiku.game.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.lib.entity.myhome.MyProp;

import java.util.ArrayList;

public class GameAchieveListAdapter extends BaseMultiItemQuickAdapter<MyProp, BaseViewHolder> {
    private MyProp packProp;//当前选中的道具
    private int opriationType = 0;
    private MyProp mapClickItem;
    private int sortNum;//排序号
    private int packPosition;

    /**
     * Each item's view type must be 0 or 1 to match one of these two layouts.
     */
    public GameAchieveListAdapter() {
        super(new ArrayList<>());
        //0-道具 1-更多按钮
        addItemType(0, R.layout.game_adapter_achieve_item);
        addItemType(1, R.layout.game_adapter_achieve_more_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyProp item, int position) {
        // The button layout needs no data binding, so this branch is empty.
        if (helper.getItemViewType() == 1) {//按钮样式

        } else {
            ImageView iv_quality = helper.getView(R.id.iv_achieve_quality);
            ImageView iv_Image = helper.getView(R.id.ivImage);
            // Quality "0" and "1" hide the badge but keep its space. "2" and "3" show the matching
            // icon. An empty or any other value hides the badge the same way.
            iv_quality.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(item.quality)) {
                if ("0".equals(item.quality)) {
                    iv_quality.setVisibility(View.INVISIBLE);
                } else if ("1".equals(item.quality)) {
                    iv_quality.setVisibility(View.INVISIBLE);
                } else if ("2".equals(item.quality)) {
                    iv_quality.setVisibility(View.VISIBLE);
                    iv_quality.setImageResource(R.drawable.icon_quality_2);
                } else if ("3".equals(item.quality)) {
                    iv_quality.setVisibility(View.VISIBLE);
                    iv_quality.setImageResource(R.drawable.icon_quality_3);
                }
            }
            helper.setText(R.id.tvName, item.name);
            // With no packProp, str is empty, so an item whose id is null never matches and gets
            // the normal background.
            String str = packProp != null ? packProp.id : "";
            if (TextUtils.equals(str, item.id)) {
                //与packProp是同一道具时显示为选中状态
                helper.setBackgroundRes(R.id.tvName, R.drawable.game_bg_selected_object);
            } else {
                helper.setBackgroundRes(R.id.tvName, R.drawable.game_total_bg);
            }
            // book_cover_default is passed along as the fallback image for the load.
            GlideUtils.loadImageView(mContext,item.onpic,iv_Image,R.drawable.book_cover_default);
            // An empty prosperity clears tv_honor.
            if(!TextUtils.isEmpty(item.prosperity)){
                helper.setText(R.id.tv_honor,"繁荣度+"+item.prosperity);
            } else {
                helper.setText(R.id.tv_honor, "");
            }
        }
    }

    public MyProp getPackProp() {
        return packProp;
    }

    /**
     * Only stores the reference; bound rows keep their old background until they are bound again.
     */
    public void setPackProp(MyProp packProp) {
        this.packProp = packProp;
    }

    public void setOpriationType(int opriationType) {
        this.opriationType = opriationType;
    }

    public int getOpriationType() {
        return opriationType;
    }

    public void setMapClickItem(MyProp mapClickItem) {
        this.mapClickItem = mapClickItem;
    }

    public MyProp getMapClickItem() {
        return mapClickItem;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getSortNum() {
        return sortNum;
    }

    public int getPackPosition() {
        return packPosition;
    }

    public void setPackPosition(int packPosition) {
        this.packPosition = packPosition;
    }
}
