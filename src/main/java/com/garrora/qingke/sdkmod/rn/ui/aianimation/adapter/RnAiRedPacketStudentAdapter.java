/*
 * Binds the red-packet student list, where each row shows an avatar, a name, a credit count and a
 * rank badge. Item type 0 uses the _user row layout and type 1 uses the plain row layout. Full
 * binds go through convert, while binds that carry a payload refresh only credit and rank.
 * updateDataDiffWay swaps the backing list without notifying, so the caller must dispatch change
 * notifications itself; partial changes then arrive as RobotUser payloads.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.RobotUser;

import java.util.ArrayList;
import java.util.List;

public class RnAiRedPacketStudentAdapter extends BaseMultiItemQuickAdapter<RobotUser, BaseViewHolder> {

    public RnAiRedPacketStudentAdapter() {
        super(new ArrayList<RobotUser>());
        addItemType(0, R.layout.qkrn_redpacket_student_list_item_user);
        addItemType(1, R.layout.qkrn_redpacket_student_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, RobotUser item, int position) {
        ImageView rivStudentPortrait = holder.getView(R.id.rivStudentPortrait);
        GlideUtils.loadImageView(mContext, item.onpic, rivStudentPortrait, R.drawable.qkbse_avatar_default );
        holder.setText(R.id.tvStudentName, item.uname);
        holder.setText(R.id.tvFlowerNum, item.credit + "");
        setImgRankIcon(holder, item);
    }

    /**
     * Ranks 1 to 4 map to the four badge drawables and rank 0 hides the badge. Any other rank
     * leaves the view as it was.
     */
    private void setImgRankIcon(BaseViewHolder holder, RobotUser item) {
        ImageView imgRank = holder.getView(R.id.ivStudentRank);
        switch (item.rank) {
            case 0:
                imgRank.setVisibility(View.GONE);
                break;
            case 1:
                imgRank.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(mContext, R.drawable.qkbse_ic_rank_01, imgRank);
                break;
            case 2:
                imgRank.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(mContext, R.drawable.qkbse_ic_rank_02, imgRank);
                break;
            case 3:
                imgRank.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(mContext, R.drawable.qkbse_ic_rank_03, imgRank);
                break;
            case 4:
                imgRank.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(mContext, R.drawable.qkbse_ic_rank_04, imgRank);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, the row is fully rebound through the two-argument overload. Otherwise
        // only the first payload is read, and it must be a RobotUser, so the avatar and name keep
        // what the last full bind set.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            RobotUser item = (RobotUser) payloads.get(0);
            if (item != null) {
                holder.setText(R.id.tvFlowerNum, item.credit + "");
                setImgRankIcon(holder, item);
            }
        }
    }

    // 只替换数据源，不触发刷新
    public void updateDataDiffWay(List<RobotUser> newList){
        mData = newList;
    }
}
