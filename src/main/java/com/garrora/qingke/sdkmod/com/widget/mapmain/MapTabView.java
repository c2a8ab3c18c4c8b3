/*
 * Builds a horizontal row of map tabs, inflating one item per MapLabel, and restyles them when one
 * is selected. Each item stores its index, and whether its label had an icon, as view tags. A tap
 * reports the index to the listener and then calls resetSelectTab, which reads those tags back to
 * style every child. setMapLabels selects no tab itself, so a caller that wants an initial
 * highlight calls resetSelectTab afterwards.
 */
package com.garrora.qingke.sdkmod.com.widget.mapmain;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbase.wdt.customview.round.RoundTextView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapLabel;

import java.util.List;

public class MapTabView extends LinearLayout {
    /**
     * Optional; taps still restyle the tabs when this is null.
     */
    MapTabClickListener mapTabClickListener;

    public MapTabView(Context context) {
        super(context);
    }

    public MapTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MapTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setMapLabels(List<MapLabel> labels) {
        // Old tabs are always cleared first, so null or empty labels leave the row empty.
        removeAllViews();
        if (labels == null || 0 == labels.size()) return;
        for (int i = 0; i < labels.size(); i++) {
            MapLabel mapLabel = labels.get(i);
            View v = LayoutInflater.from(getContext()).inflate(R.layout.qkcom_map_tob_nav_view_item, this, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ImageView imageView = v.findViewById(R.id.ivTabIcon);
            TextView tvTitle = v.findViewById(R.id.tvTabTitle);
            // Only tabs after the first get a 24dp gap, so the row starts flush with its left
            // edge.
            if (i > 0)
                lp.leftMargin = DeviceUtil.dip2px(getContext(), 24);
            v.setTag(i);
            // Records whether the label had an icon. The selected tab hides its icon, and
            // resetSelectTab needs this flag to restore it later.
            v.setTag(R.id.ivTabIcon, !TextUtils.isEmpty(mapLabel.icon));
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (mapTabClickListener != null) {
                        // The tag is the tab's index from setMapLabels, so the listener receives
                        // positions that match the labels list.
                        mapTabClickListener.mapTabClick((Integer) v.getTag());
                    }
                    resetSelectTab((Integer) v.getTag());
                }
            });
            if (TextUtils.isEmpty(mapLabel.icon)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
            GlideUtils.loadImageView(getContext(), mapLabel.icon, imageView);
            tvTitle.setText(mapLabel.title);
            addView(v, lp);
        }

    }

    public void resetSelectTab(int pos) {
        // Any pos outside 0..childCount-1 leaves every tab in the unselected style.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            ImageView imageView = v.findViewById(R.id.ivTabIcon);
            RoundTextView indicatorLine = v.findViewById(R.id.indicatorLine);
            TextView tvTitle = v.findViewById(R.id.tvTabTitle);
            if (pos == i) {
                indicatorLine.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                tvTitle.setTextColor(getContext().getResources().getColor(R.color.white));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else {
                indicatorLine.setVisibility(View.INVISIBLE);
                // For a label with no icon the tag is false, so the icon stays gone. For example,
                // tab 2 with an empty icon value shows only its title when not selected.
                imageView.setVisibility(Boolean.TRUE.equals(v.getTag(R.id.ivTabIcon)) ? View.VISIBLE : View.GONE);
                // Alpha CC over white is about 80% opacity, dimmer than the selected tab's white
                // title.
                tvTitle.setTextColor(Color.parseColor("#CCffffff"));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }
    }

    public void setMapTabClickListener(MapTabClickListener mapTabClickListener) {
        this.mapTabClickListener = mapTabClickListener;
    }

    public interface MapTabClickListener {
        void mapTabClick(int pos);
    }
}
