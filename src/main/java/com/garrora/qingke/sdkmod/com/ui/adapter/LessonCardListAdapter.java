/*
 * Binds one lesson card per NodelistBean into a RecyclerView: title, background and icon images, a
 * completed or locked badge chosen by state, and a live-class strip chosen by ailivestate.
 * setSelected records which card is selected and rebinds the previously selected one, and convert
 * uses that record to shrink any card left at 1.1 scale that is no longer selected. Margins are
 * restored from a per-view cache on every bind, so the two-card spacing never builds up on
 * recycled views.
 */
package com.garrora.qingke.sdkmod.com.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.TimeUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBean;

public class LessonCardListAdapter extends BaseQuickAdapter<NodelistBean, BaseViewHolder> {
    /**
     * Adapter position of the selected card; it is -1 until setSelected is first called, so until
     * then every card counts as unselected in convert.
     */
    private int mSelectedPosition = -1;
    public LessonCardListAdapter() {
        super(R.layout.qkcom_view_item_special_check_point_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NodelistBean nodelistBean, int i) {
        // With exactly two cards, a 60px gap is put on the inner side of each card so they sit
        // apart. With any other count the card keeps the margins its layout gave it.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams();
        // The item view's original left and right margins are cached in its tag under
        // R.id.fl_content on the first bind and restored on each later bind; without this, a
        // recycled view that once got the 60px gap would keep it in a list of any size.
        int[] baseMargins = (int[]) baseViewHolder.itemView.getTag(R.id.fl_content);
        if (baseMargins == null) {
            baseMargins = new int[]{lp.leftMargin, lp.rightMargin};
            baseViewHolder.itemView.setTag(R.id.fl_content, baseMargins);
        }
        lp.leftMargin = baseMargins[0];
        lp.rightMargin = baseMargins[1];
        if (getData().size() == 2) {
            if (i==0) {
                lp.rightMargin = 60;
            }else if (i ==1) {
                lp.leftMargin = 60;
            }
        }
        View view_layout = baseViewHolder.getView(R.id.fl_content);
        baseViewHolder.setText(R.id.tv_item_title, nodelistBean.title);
        ImageView ivBg = baseViewHolder.getView(R.id.iv_item_bg);
        ImageView ivIcon = baseViewHolder.getView(R.id.iv_item_icon);
        ImageView completeIcon = baseViewHolder.getView(R.id.iv_completed);
        GlideUtils.loadImageView(mContext, nodelistBean.backgroundIcon, ivBg, R.drawable.qkcom_icon_card_node_board);
        // State "2" shows the ok badge with the lit icon, "1" hides the badge but also uses the
        // lit icon, and any other value, null included, shows the lock badge with the plain icon.
        if (TextUtils.equals(nodelistBean.state, "2")) { //已完结
            completeIcon.setVisibility(View.VISIBLE);
            completeIcon.setImageResource(R.drawable.qkcom_map_ok);
            GlideUtils.loadImageView(mContext, nodelistBean.iconLight, ivIcon, R.drawable.qkcom_icon_card_node_default);
        } else if (TextUtils.equals(nodelistBean.state, "1")) {
            completeIcon.setVisibility(View.GONE);
            GlideUtils.loadImageView(mContext, nodelistBean.iconLight, ivIcon, R.drawable.qkcom_icon_card_node_default);
        } else {
            completeIcon.setVisibility(View.VISIBLE);
            completeIcon.setImageResource(R.drawable.qkcom_map_lock);
            GlideUtils.loadImageView(mContext, nodelistBean.icon, ivIcon, R.drawable.qkcom_icon_card_node_default);
        }
        //其他item为放大状态，处理一下
        if (mSelectedPosition != i) {
            if (view_layout.getScaleX() == 1.1f) {
                view_layout.setScaleX(1f);
                view_layout.setScaleY(1f);
            }
        }
        //直播信息展示

        View cl_live_class_room_live_state = baseViewHolder.getView(R.id.cl_live_class_room_live_state);
        AppCompatImageView live_class_room_live_state_icon = baseViewHolder.getView(R.id.live_class_room_live_state_icon);
        TextView live_class_room_live_state = baseViewHolder.getView(R.id.live_class_room_live_state);
        // Zero or negative hides the strip with INVISIBLE so it keeps its space; values above 4
        // only make the strip visible and leave its text and icon as the view last had them.
        if (nodelistBean.ailivestate > 0) {
            cl_live_class_room_live_state.setVisibility(View.VISIBLE);
            if (nodelistBean.ailivestate == 1) {
                // startTime is treated as seconds and multiplied by 1000 into milliseconds, so 90
                // becomes 90000 before formatting.
                live_class_room_live_state.setText(TimeUtil.getDateTimeString(nodelistBean.startTime * 1000L, "MM月dd日 HH:mm"));
                live_class_room_live_state_icon.setVisibility(View.VISIBLE);
                live_class_room_live_state_icon.setImageResource(R.drawable.qkcom_ic_time);

            } else if(nodelistBean.ailivestate == 2){
                live_class_room_live_state.setText(live_class_room_live_state.getResources().getString(R.string.qkcom_living));
                live_class_room_live_state_icon.setVisibility(View.VISIBLE);
                live_class_room_live_state_icon.setImageResource(R.drawable.qkcom_playing_anim_list);
                AnimationDrawable drawable = (AnimationDrawable) live_class_room_live_state_icon.getDrawable();
                drawable.start();
            }else if(nodelistBean.ailivestate == 3 || nodelistBean.ailivestate == 4){
                live_class_room_live_state.setText(live_class_room_live_state.getResources().getString(R.string.qkcom_finished));
                live_class_room_live_state_icon.setVisibility(View.GONE);
            }
        } else {
            cl_live_class_room_live_state.setVisibility(View.INVISIBLE);
        }



    }

    //设置选择第几个关卡
    public void setSelected(int mSelPos) {
        // When a different card was selected before, the new position is stored first and the old
        // one rebound, so convert sees it as unselected; with 2 selected, setSelected(5) stores 5
        // and rebinds 2. The first call, or one with the same position, only stores the value, and
        // the new position is not rebound here.
        if (mSelectedPosition >= 0 && mSelectedPosition != mSelPos) {
            int lastSelItem = mSelectedPosition;
            mSelectedPosition = mSelPos;
            notifyItemChanged(lastSelItem);
        } else {
            mSelectedPosition = mSelPos;
        }
    }
}
