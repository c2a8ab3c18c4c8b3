/*
 * Lists achievements in a grid with three row kinds chosen from each AchieveTotalEntity's type: 1
 * gives a full-width header, 2 a full-width category title with done/total counts, and any other
 * value an achievement cell with picture, title, progress and a click callback. getItemViewType
 * maps the type to an ITEM_TYPE ordinal, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it by holder class. When attached to a GridLayoutManager, a span lookup
 * reuses getItemViewType so headers and titles fill a whole row.
 */
package com.cyvitec.tiku.game.ui.adapter.achieve;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.ScreenUtil;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.lib.entity.achieve.AchieveTotalEntity;

import java.util.List;

public class AchieveTotalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AchieveTotalEntity> mdatas;
    private Context mContext;
    /**
     * Read when each achievement cell is bound, so it must be set before binding; cells bound
     * earlier get no click handler until they are rebound.
     */
    private OnItemClickListener mOnItemClickListener;

    public AchieveTotalAdapter(Context context, List<AchieveTotalEntity> mdatas) {
        this.mContext = context;
        this.mdatas = mdatas;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Compares against ITEM_TYPE ordinals, the same values getItemViewType returns.
        if (viewType == ITEM_TYPE.ITEM_TYPE_HEADER.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_achieve_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_CLASS.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_achieve_class, parent, false);
            return new ClassViewHolder(view);
        }
        // This fallback covers the achievement type and also the -1 that getItemViewType returns
        // for an empty list or a bad index.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_achieve_total, parent, false);
        return new AchieveViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Empty data, an out-of-range position or a null entry leaves the holder unbound.
        if (AppUtil.isEmptyColls(mdatas) || AppUtil.isIllegalIndex(mdatas, position)) {
            return;
        }
        AchieveTotalEntity achieveEntity = mdatas.get(position);
        if (achieveEntity == null) {
            return;
        }

        // Branching on the holder class keeps binding in step with the layout onCreateViewHolder
        // chose.
        if (holder instanceof HeaderViewHolder) {
            // the header has nothing to bind
        } else if (holder instanceof ClassViewHolder) {
            ClassViewHolder viewHolder = (ClassViewHolder) holder;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.tvClassTitle.getLayoutParams();
            // Holders are recycled, so the margin is set on every bind: a title at position 0 gets
            // 20 dp above it, any other title gets none.
            if (position == 0) {
                layoutParams.topMargin = ScreenUtil.dip2px(mContext, 20);
            } else {
                layoutParams.topMargin = 0;
            }
            // For cname "Math", done_nums 3 and all_nums 10 this shows "Math(3/10)".
            viewHolder.tvClassTitle.setText(achieveEntity.cname + "(" + achieveEntity.done_nums + "/" + achieveEntity.all_nums + ")");
        } else if (holder instanceof AchieveViewHolder) {
            AchieveViewHolder achieveViewHolder = (AchieveViewHolder) holder;
            setAchieve(achieveEntity, achieveViewHolder, position);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setAchieve(AchieveTotalEntity achieveEntity, final AchieveViewHolder achieveViewHolder, int position) {
        // book_cover_default is passed to the image loader along with the picture URL for this
        // cell.
        GlideUtils.loadImageView(mContext, achieveEntity.pic, achieveViewHolder.ivAchievePic, R.drawable.book_cover_default);
        achieveViewHolder.tvAchieveTiele.setText(achieveEntity.title);
        achieveViewHolder.tvAchieveDesc.setText(achieveEntity.tname);
        UiUtil.setFonntsBebasNeue(mContext, achieveViewHolder.tvPrograss);
        // A progress of 100 or more shows the completed label at 11 sp; below that, 45 shows "45%"
        // at 12 sp. Both branches set the size because the text view is reused across cells.
        if (achieveEntity.progress >= 100) {//完成 显示已完成
            achieveViewHolder.tvPrograss.setText("已完成");
            achieveViewHolder.tvPrograss.setTextSize(11);
        } else {
            achieveViewHolder.tvPrograss.setTextSize(12);
            achieveViewHolder.tvPrograss.setText(achieveEntity.progress + "%");
        }
        achieveViewHolder.progressBar.setProgress(achieveEntity.progress);
        if (mOnItemClickListener != null) {
            // The handler reports the entity and position captured at this bind.
            achieveViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Reports the click to the Sensors Data analytics SDK before the adapter's own
                    // callback runs.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    mOnItemClickListener.onItemClick(achieveEntity, position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (AppUtil.isEmptyColls(mdatas)) {
            // -1 matches no ITEM_TYPE ordinal, so onCreateViewHolder builds an achievement cell
            // for it and getSpanSize gives it one column.
            return -1;
        }
        if (AppUtil.isIllegalIndex(mdatas, position)) {
            return -1;
        }
        AchieveTotalEntity achieveEntity = mdatas.get(position);
        // Type 1 is the header, 2 a category title, and any other value an achievement.
        if (achieveEntity.type == 1) {
            return ITEM_TYPE.ITEM_TYPE_HEADER.ordinal();
        } else if (achieveEntity.type == 2) {
            return ITEM_TYPE.ITEM_TYPE_CLASS.ordinal();
        }
        return ITEM_TYPE.ITEM_TYPE_ACHIEVE.ordinal();
    }

    @Override
    public int getItemCount() {
        return mdatas == null ? 0 : mdatas.size();
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the lookup; with any other manager rows keep their default
        // sizing.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, a header or title takes all 3 columns while
                    // achievements fill 3 per row.
                    int type = getItemViewType(position);
                    if (type == ITEM_TYPE.ITEM_TYPE_CLASS.ordinal() || type == ITEM_TYPE.ITEM_TYPE_HEADER.ordinal()) {
                        return gridManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * Header views are found here, but onBindViewHolder sets none of them.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView rivUserAvatar;
        TextView tvPrograss, tvAchieve, tvRank;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            rivUserAvatar = (RoundedImageView) itemView.findViewById(R.id.riv_user_avatar);
            tvPrograss = (TextView) itemView.findViewById(R.id.tv_prograss);
            tvAchieve = (TextView) itemView.findViewById(R.id.tv_achieve);
            tvRank = (TextView) itemView.findViewById(R.id.tv_rank);
        }
    }

    public class ClassViewHolder extends RecyclerView.ViewHolder {
        TextView tvClassTitle;

        ClassViewHolder(@NonNull View itemView) {
            super(itemView);
            tvClassTitle = (TextView) itemView.findViewById(R.id.header_title);
        }
    }

    public class AchieveViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAchievePic;
        TextView tvAchieveTiele, tvAchieveDesc, tvPrograss;
        ProgressBar progressBar;

        AchieveViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAchievePic = (ImageView) itemView.findViewById(R.id.iv_achieve_pic);
            tvAchieveTiele = (TextView) itemView.findViewById(R.id.tv_achieve_tiele);
            tvAchieveDesc = (TextView) itemView.findViewById(R.id.tv_achieve_desc);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            tvPrograss = (TextView) itemView.findViewById(R.id.tv_prograss);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AchieveTotalEntity item, int position);
    }

    /**
     * Ordinals serve as view type ids, HEADER 0, CLASS 1 and ACHIEVE 2; every check in this
     * adapter goes through ordinal(), so the ids stay consistent if constants are reordered.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_HEADER, //头部
        ITEM_TYPE_CLASS,
        ITEM_TYPE_ACHIEVE,
        ;
    }
}
