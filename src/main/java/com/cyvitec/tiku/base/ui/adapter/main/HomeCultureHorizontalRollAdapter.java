/*
 * Shows a horizontal strip of cover images that seems to scroll without end. It reports a huge
 * item count and maps each adapter position back onto the entry list with a modulo. The caller
 * supplies entries through notifyDataSetChanged(List) and a click callback through
 * onItemClickListener. Each bound row sends its clicks to the analytics SDK and then to that
 * callback.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;

import java.util.ArrayList;
import java.util.List;

public class HomeCultureHorizontalRollAdapter extends RecyclerView.Adapter<HomeCultureHorizontalRollAdapter.ViewHolder> {

    private final LayoutInflater from;
    /**
     * Entries to cycle through. notifyDataSetChanged(List) replaces this reference as a whole.
     */
    private List<HomeRecomendListPackage.BigChineseEntry> mEntries;

    private OnItemClickListener itemClickListener;

    public HomeCultureHorizontalRollAdapter(Context context) {
        from = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(from.inflate(R.layout.item_home_culture_auto_move_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // A new listener is set on every bind, so a recycled view reports the position it was last
        // bound to. That is the raw adapter position, not the wrapped entry index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (itemClickListener != null) itemClickListener.itemClick(holder, position);
            }
        });

        // Maps the virtual position onto the real list: with 3 entries, position 7 gives 7 % 3 =
        // 1, the second entry. An empty list reports 0 rows, so this line never divides by zero.
        int mPosition = position % mEntries.size();
        holder.setBgImage(mEntries.get(mPosition).pic);
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE rows let the strip scroll almost without end. An empty list gives 0
        // rows, so nothing is bound.
        return AppUtil.isEmptyColls(mEntries) ? 0 : Integer.MAX_VALUE;
    }

    public void notifyDataSetChanged(List<HomeRecomendListPackage.BigChineseEntry> datas) {
        // Null or empty input leaves an empty list rather than null, which drops the item count to
        // 0.
        if (datas != null && !datas.isEmpty()) {
            mEntries = datas;
        } else {
            mEntries = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void onItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void itemClick(ViewHolder holder, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView rivCultureHorizontalRollItemBg;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            rivCultureHorizontalRollItemBg = itemView.findViewById(R.id.rivCultureHorizontalRollItemBg);
        }

        void setBgImage(String imagePath) {
            GlideUtils.loadImageView(rivCultureHorizontalRollItemBg.getContext().getApplicationContext(),
                                     imagePath,
                                     rivCultureHorizontalRollItemBg,
                                     R.drawable.book_cover_default);
        }

        void setCourseTimes(String desc) {
        }
    }
}
