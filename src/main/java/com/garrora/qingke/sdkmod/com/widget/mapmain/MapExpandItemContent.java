/*
 * Renders one class hour's node map as a vertical stack of rows, one per entry of nodeList, each
 * holding lesson items bound to a layout chosen by the entry's label. setData drives the work: it
 * resets the shared counter and target, calls addListNoLabel or addListType for each entry, and
 * these delegate to the addOrUpdate methods, which get or inflate item rows through getViewByType
 * and bind text, icons, progress and click tags. Rows are reused by index when counts and type
 * tags match, so repeated setData calls rebind rather than rebuild. While binding, the last item
 * in neither state 0 nor state 2 becomes locationView, and locationStudyThis then hides markers
 * and positions one beside that item after layout. Clicks are forwarded to the
 * MapListInListItemClick listener if one is set.
 */
package com.garrora.qingke.sdkmod.com.widget.mapmain;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.qingke.sdkbase.wdt.customview.progress.CircleProgressBar;
import com.garrora.qingke.sdkbase.wdt.customview.star.RatingBarView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.lesson.LessonButtonBean;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapClassHour;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapLabel;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapNodeLessonItem;

import java.util.List;
import java.util.Map;

public class MapExpandItemContent extends LinearLayout {

    private MapClassHour mapClassHour;
    MapListInListItemClick mapListInListItemClick;
    /**
     * Position given to setData; written into every item row's tag so clicks report it.
     */
    private int postion;
    /**
     * Running count of items across all entries of one setData call, reset to 0 there and
     * incremented before each item is bound, so with entries of 2 and 3 items the items get 1, 2,
     * then 3, 4, 5.
     */
    private int list_in_list_position;
    String lastlearnlesson;

    public MapExpandItemContent(Context context) {
        super(context);
    }

    public MapExpandItemContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapExpandItemContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLastlearnlesson(String lastlearnlesson) {
        this.lastlearnlesson = lastlearnlesson;
    }

    public void setMapListInListItemClick(MapListInListItemClick mapListInListItemClick) {
        this.mapListInListItemClick = mapListInListItemClick;
    }

    /**
     * Expects a non-null mapClassHour. Rows follow the iteration order of nodeList's entry set,
     * and listType is both the entry's index and the child index used for reuse.
     */
    public void setData(int postion, MapClassHour mapClassHour) {
        this.postion = postion;
        this.mapClassHour = mapClassHour;
        // Children are kept only when their count equals the number of entries; going from 3
        // entries to 4 clears them, so all four rows are inflated again.
        if (mapClassHour.nodeList==null||getChildCount()!=mapClassHour.nodeList.size()){
            removeAllViews();
        }
        if (mapClassHour.nodeList==null){
            return;
        }
        // This is true only when there are no children, after a rebuild or on first use. In that
        // case every row is inflated; otherwise rows are looked up by index, and a row with the
        // wrong type tag is replaced at its index.
        boolean ifAddAllView = getChildCount() == 0;
        int listType = 0;
        int listSize = mapClassHour.nodeList.size();
        // Both are reset here because the binding methods below accumulate into them during the
        // loop.
        list_in_list_position = 0;
        locationView = null;
        for (Map.Entry<MapLabel, List<MapNodeLessonItem>> stringArrayListEntry : mapClassHour.nodeList.entrySet()) {
            MapLabel key = stringArrayListEntry.getKey();
            View content;
            // An entry whose label id is "-1" has no header, and its items are bound as play rows.
            if ("-1".equals(key.id)) {
                //无标签节点
                content = addListNoLabel(ifAddAllView, listType, stringArrayListEntry.getValue());
            } else {
                // The second argument marks the final entry; with 3 entries only index 2 hides its
                // vertical line.
                content = addListType(ifAddAllView, listType == listSize - 1, listType, key, stringArrayListEntry.getValue());
            }
            // Only the first entry gets the 18dp top gap.
            if (content!=null&&listType==0){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) content.getLayoutParams();
                layoutParams.topMargin = DeviceUtil.dip2px(getContext(),18);
                content.setLayoutParams(layoutParams);
            }
            listType++;
        }
        // Called after every entry is bound, so locationView holds the last matching item.
        locationStudyThis();
    }
    /**
     * Item row that should get the study marker; set by studyThisLocation and read by
     * locationStudyThis and its posted task.
     */
    View locationView;

    /**
     * With no target it returns before touching any marker, leaving the per-item hiding done by
     * hideParentStudyThis as it is.
     */
    private void locationStudyThis() {
        if (locationView == null) {
            return;
        }
        // Hides the marker found in each top-level row first, so at most the one positioned below
        // is shown again.
        for (int i = 0; i < getChildCount(); i++) {
            View childContentView = getChildAt(i);
            if (childContentView != null) {
                ImageView tvStudyThis = childContentView.findViewById(R.id.ivStudyThis);
                //如果我们已经有studyThis了 就隐藏
                if (tvStudyThis != null) {
                    ViewParent parent = tvStudyThis.getParent();
                    if (parent instanceof MapExpandStudyThisLayout) {
                        ((MapExpandStudyThisLayout) parent).setShowOrHideThisView(false);
                    }
                }
            }
        }
        // Posted so the rows are laid out first and locationView's top and height are real values
        // instead of 0.
        this.post(() -> {
            // Rechecked because a later setData can reset locationView to null before this task
            // runs.
            if (locationView==null){
                return;
            }
            // getTop is relative to locationView's direct parent, the list container it was added
            // to.
            int Totaltop = locationView.getTop();
            View parentContent = (ViewGroup) locationView.getParent();
            // Walks up to the ancestor with id cslLabelContent; if none is found the loop ends at
            // null and nothing is positioned.
            while (parentContent != null && parentContent.getId() != R.id.cslLabelContent) {
                parentContent = (ViewGroup) parentContent.getParent();
            }
            Logger.i("MapExpandItemContent", "studyThisLocation ,Totaltop=" + Totaltop);

            // Only a MapExpandStudyThisLayout can place the marker; any other view at that id is
            // skipped.
            if (parentContent instanceof MapExpandStudyThisLayout) {
                ((MapExpandStudyThisLayout) parentContent).setTvStudyThisLocation(Totaltop, locationView.getHeight());
            }
        });
    }

    /**
     * Returns the row for a no-label entry at child index listType, inflating and inserting it at
     * that index when ifAddAllView is true.
     */
    private View addListNoLabel(boolean ifAddAllView, int listType, List<MapNodeLessonItem> value) {
        View listLayout;
        if (ifAddAllView) {
            listLayout = LayoutInflater.from(getContext()).inflate(R.layout.qkcom_long_map_item_expand_list_nolabel, this, false);
            listLayout.setTag(R.id.qkcom_list_item_type, "list_nolabel");
            this.addView(listLayout, listType);
        } else {
            listLayout = getChildAt(listType);
        }
        // The type tag keeps a reused child of another layout kind from being bound as this kind;
        // such a child is replaced by a new row at the same index.
        if (listLayout == null || !TextUtils.equals("list_nolabel", (String) listLayout.getTag(R.id.qkcom_list_item_type))) {
            removeView(listLayout);
            // The retry passes true, so it inflates a correctly tagged row at the same index and
            // the check then passes.
            return addListNoLabel(true, listType, value);
        }
        LinearLayout llListContent = listLayout.findViewById(R.id.llListContent);
        // Item rows are reused only when their count matches; with 3 rows for 4 items the rows are
        // cleared and all 4 inflated anew.
        if (value.size() != llListContent.getChildCount()) {
            llListContent.removeAllViews();
            ifAddAllView = true;
        }
        addOrUpdateMinPlayer(llListContent, ifAddAllView, value);
        return listLayout;
    }

    /**
     * Same reuse scheme as addListNoLabel for a labeled entry, plus binding the header: title,
     * icon loaded through GlideUtils with a default cover, vertical line and right-side button.
     */
    private View addListType(boolean ifAddAllView, boolean lastitem, int listType, MapLabel label, List<MapNodeLessonItem> list) {
        View listLayout;
        if (ifAddAllView) {
            listLayout = LayoutInflater.from(getContext()).inflate(R.layout.qkcom_long_map_item_expand_list, this, false);
            listLayout.setTag(R.id.qkcom_list_item_type, "list");
            this.addView(listLayout, listType);
        } else {
            listLayout = getChildAt(listType);
        }
        if (listLayout == null || !TextUtils.equals("list", (String) listLayout.getTag(R.id.qkcom_list_item_type))) {
            removeView(listLayout);
            return addListType(true, lastitem, listType, label, list);
        }
        ImageView ivListLabel = listLayout.findViewById(R.id.ivListLabel);
        LinearLayout llListContent = listLayout.findViewById(R.id.llListContent);
        TextView tvListLabel = listLayout.findViewById(R.id.tvListLabel);
        View viewVerticalLine = listLayout.findViewById(R.id.viewVerticalLine);
        tvListLabel.setText(label.title);
        GlideUtils.loadImageView(getContext(), label.icon, ivListLabel, R.drawable.qknco_book_cover_default);
        viewVerticalLine.setVisibility(lastitem ? INVISIBLE : VISIBLE);
        setLabelRightText(listLayout, label);
        if (list.size() != llListContent.getChildCount()) {
            llListContent.removeAllViews();
            ifAddAllView = true;
        }
        // label.type picks the item binder; for any other value the item container is left as it
        // was, or empty if its count had mismatched.
        switch (label.type) {
            case 1:
                addOrUpadteVideoCover(llListContent, ifAddAllView, list);
                break;
            case 2:
                addOrUpdateMinPlayer(llListContent, ifAddAllView, list);
                break;
            case 3:
                addOrUpdateStarExecList(llListContent, ifAddAllView, list);
                break;
            case 4:
                addOrUpdateStarMoWanList(llListContent, ifAddAllView, list);
                break;
            case 5:
                addOrUpdateReport(llListContent, ifAddAllView, list);
                break;
            default:
                break;
        }
        return listLayout;
    }

    /**
     * The button bean travels as the view's tag; the listener reads it back at click time and
     * forwards it only when both the tag and the listener are non-null.
     */
    private void setLabelRightText(View listLayout, MapLabel label) {
        TextView tvRightFun = listLayout.findViewById(R.id.tvRightFun);
        if (label.rightButton == null) {
            tvRightFun.setVisibility(GONE);
        } else {
            tvRightFun.setVisibility(VISIBLE);
            tvRightFun.setText(label.rightButton.title);
            tvRightFun.setTag(label.rightButton);
        }
        tvRightFun.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            LessonButtonBean tag = (LessonButtonBean) v.getTag();
            if (tag != null&&mapListInListItemClick!=null) {
                mapListInListItemClick.ItemLabelRightClick(tag);
            }
        });
    }

    //返回指定类型的子view，类型不符时返回null
    private View getViewByType(LinearLayout contentLayout, @LayoutRes int id, boolean ifAddAllView, int listType, String type) {
        // On inflate the first item gets a 12dp top margin and each later one 16dp, and the row is
        // appended, so its index matches i only because callers inflate into an empty container in
        // increasing order.
        View contentChildLayout;
        if (ifAddAllView) {
            contentChildLayout = LayoutInflater.from(getContext()).inflate(id, contentLayout, false);
            contentChildLayout.setTag(R.id.qkcom_list_item_type, type);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentChildLayout.getLayoutParams();
            if (listType == 0) {
                layoutParams.topMargin = DeviceUtil.dip2px(getContext(), 12);
                contentChildLayout.setLayoutParams(layoutParams);
            }else{
                layoutParams.topMargin = DeviceUtil.dip2px(getContext(), 16);
                contentChildLayout.setLayoutParams(layoutParams);

            }
            contentLayout.addView(contentChildLayout);
        } else {
            contentChildLayout = contentLayout.getChildAt(listType);
        }
        // List callers stop binding the rest of their list on null, while the single-item methods
        // skip only that item.
        if (contentChildLayout == null || !TextUtils.equals(type, (String) contentChildLayout.getTag(R.id.qkcom_list_item_type))) {
            return null;
        }
        return contentChildLayout;
    }

    /**
     * Button items are styled by whether url is empty; other items by state, where any value
     * besides 0 and 1 gets the learned style.
     */
    private void setViewLeftText(View contentLayout, MapNodeLessonItem item) {
        TextView tvItemName = contentLayout.findViewById(R.id.tvItemName);
        ConstraintLayout clListItemContent = contentLayout.findViewById(R.id.clListItemContent);
        if (item.itemType == MapNodeLessonItem.TYPE_BUTTON) {
            if (TextUtils.isEmpty(item.url)) {
                //可学不可点
                tvItemName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_aaafb3));
                clListItemContent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.qkcom_map_item_expand_list_item_bg));
            } else {
                //可学可点
                tvItemName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_269AFF));
                clListItemContent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.qkcom_map_item_expand_list_item_comp_bg));
            }
            tvItemName.setText(item.title);
            return;
        }
        if (item.state == 0) {
            //不可学
            tvItemName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_aaafb3));
            clListItemContent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.qkcom_map_item_expand_list_item_bg));
        } else if (item.state == 1) {
            //可学
            tvItemName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_303233));
            clListItemContent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.qkcom_map_item_expand_list_item_this_bg));
        } else {
            //已学
            tvItemName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_269AFF));
            clListItemContent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.qkcom_map_item_expand_list_item_comp_bg));
        }
        tvItemName.setText(item.title);
    }

    /**
     * Items in state 0 or 2 hide the marker of their enclosing MapExpandStudyThisLayout; any other
     * state makes this row the target, so when several qualify the last one bound wins.
     */
    private void studyThisLocation(MapNodeLessonItem item, View content) {
        if (item.state == 0 || item.state == 2) {
            //不是this ,不需要定位
            hideParentStudyThis(content);
            return;
        }
        locationView = content;
        Logger.i("MapExpandItemContent", "studyThisLocation item.title=" + item.title);
    }

    /**
     * Walks up from the row until a MapExpandStudyThisLayout or the top is reached; works because
     * rows are added to their containers before they are bound.
     */
    private void hideParentStudyThis(View content) {
        View parent = content;
        while (parent != null && !(parent instanceof MapExpandStudyThisLayout)) {
            parent = (View) parent.getParent();
        }
        if (parent instanceof MapExpandStudyThisLayout) {
            ((MapExpandStudyThisLayout) parent).setShowOrHideThisView(false);
        }
    }

    /**
     * Report rows get a title, the report icons with the completed icon for state 2, and a
     * progress ring.
     */
    private void addOrUpdateReport(LinearLayout llListContent, boolean ifAddAllView, List<MapNodeLessonItem> list) {
        for (int i = 0, size = list.size(); i < size; i++) {
            // The counter is bumped before the type check, so an item whose row is rejected still
            // uses up a number.
            list_in_list_position++;
            MapNodeLessonItem item = list.get(i);
            View contentLayout = getViewByType(llListContent, R.layout.qkcom_map_item_expand_list_report, ifAddAllView, i, "report");
            if (contentLayout == null) {
                return;
            }
            setViewLeftText(contentLayout, item);
            studyThisLocation(item, contentLayout);
            setViewItemClickListener(contentLayout, item);
            setIsEnableStudyIcon(contentLayout, item, R.drawable.qkcom_map_item_report_enable, R.drawable.qkcom_map_item_report_disable, true);
            setStudyProgress(contentLayout, item);
        }
    }

    /**
     * Mixes two layouts in one container: type "203" items use the starMoWan row and the rest the
     * starExec row, each checked against its own tag, so a reused row of the other kind leaves
     * that item unbound.
     */
    private void addOrUpdateStarMoWanList(LinearLayout llListContent, boolean ifAddAllView, List<MapNodeLessonItem> list) {
        for (int i = 0, size = list.size(); i < size; i++) {
            list_in_list_position++;
            MapNodeLessonItem item = list.get(i);
            if ("203".equals(item.type)) {
                //闯关
                addOrUpdateStarMoWanSingle(llListContent, ifAddAllView, i, item);
            } else {
                //其它为练习
                addOrUpdateStarExecSingle(llListContent, ifAddAllView, i, item);
            }
        }
    }

    /**
     * Stars are shown only when isdisplaystars is nonzero, and the bar is made non-clickable so it
     * only displays starsnum. enableWan is false here, so a learned item keeps the enable icon,
     * and no progress ring is set.
     */
    private void addOrUpdateStarMoWanSingle(LinearLayout contentLayout, boolean ifAddAllView, int listType, MapNodeLessonItem item) {
        View contentChildLayout = getViewByType(contentLayout, R.layout.qkcom_map_item_expand_list_star_mowan, ifAddAllView, listType, "starMoWan");
        if (contentChildLayout == null) {
            return;
        }
        RatingBarView ratingStar = contentChildLayout.findViewById(R.id.ratingStar);
        ratingStar.setClickable(false);
        if (item.isdisplaystars == 0) {
            ratingStar.setVisibility(GONE);
        } else {
            ratingStar.setStar(item.starsnum, false);
            ratingStar.setVisibility(VISIBLE);
        }
        setViewLeftText(contentChildLayout, item);
        studyThisLocation(item, contentChildLayout);
        setViewItemClickListener(contentChildLayout, item);
        setIsEnableStudyIcon(contentChildLayout, item, R.drawable.qkcom_map_list_item_mowan_enable, R.drawable.qkcom_map_list_item_mowan_disable, false);
    }

    /**
     * Every item uses the exercise row, with stars, the completed icon for state 2 and a progress
     * ring.
     */
    private void addOrUpdateStarExecList(LinearLayout llListContent, boolean ifAddAllView, List<MapNodeLessonItem> list) {
        for (int i = 0, size = list.size(); i < size; i++) {
            list_in_list_position++;
            MapNodeLessonItem item = list.get(i);
            addOrUpdateStarExecSingle(llListContent, ifAddAllView, i, item);
        }
    }

    private void addOrUpdateStarExecSingle(LinearLayout contentLayout, boolean ifAddAllView, int listType, MapNodeLessonItem item) {
        View contentChildLayout = getViewByType(contentLayout, R.layout.qkcom_map_item_expand_list_star_answer, ifAddAllView, listType, "starExec");
        if (contentChildLayout == null) {
            return;
        }
        RatingBarView ratingStar = contentChildLayout.findViewById(R.id.ratingStar);
        ratingStar.setClickable(false);
        if (item.isdisplaystars == 0) {
            ratingStar.setVisibility(GONE);
        } else {
            ratingStar.setStar(item.starsnum, false);
            ratingStar.setVisibility(VISIBLE);
        }
        setViewLeftText(contentChildLayout, item);
        setViewItemClickListener(contentChildLayout, item);
        studyThisLocation(item, contentChildLayout);
        setIsEnableStudyIcon(contentChildLayout, item, R.drawable.qkcom_map_item_exec_enable, R.drawable.qkcom_map_item_exec_disable, true);
        setStudyProgress(contentChildLayout, item);
    }

    /**
     * Binds play rows, used for no-label entries and for label type 2.
     */
    private void addOrUpdateMinPlayer(LinearLayout contentLayout, boolean ifAddAllView, List<MapNodeLessonItem> itemlist) {
        for (int i = 0, size = itemlist.size(); i < size; i++) {
            list_in_list_position++;
            MapNodeLessonItem item = itemlist.get(i);
            View contentChildLayout = getViewByType(contentLayout, R.layout.qkcom_map_item_expand_list_play, ifAddAllView, i, "minPlayer");
            if (contentChildLayout == null) {
                return;
            }
            setViewLeftText(contentChildLayout, item);
            setViewItemClickListener(contentChildLayout, item);
            studyThisLocation(item, contentChildLayout);
            setIsEnableStudyIcon(contentChildLayout, item, R.drawable.qkcom_map_expand_list_item_play_enable, R.drawable.qkcom_map_expand_list_item_play_disable, true);
            setStudyProgress(contentChildLayout, item);

        }
    }

    //直接显示video图片
    private void addOrUpadteVideoCover(LinearLayout contentLayout, boolean ifAddAllView, List<MapNodeLessonItem> list) {
        // When counts differ the container is cleared; addListType has then already passed
        // ifAddAllView as true, so the loop inflates every row.
        if(list.size()!=contentLayout.getChildCount()){
            contentLayout.removeAllViews();
        }
        if (list != null && list.size() != 0) {
            for (int i = 0, size = list.size(); i < size; i++) {
                list_in_list_position++;
                MapNodeLessonItem item = list.get(i);
                View contentChildLayout = getViewByType(contentLayout, R.layout.qkcom_long_map_item_expand_cover_video, ifAddAllView, i, "videocover");
                if (contentChildLayout == null) {
                    return;
                }
                ImageView ivVideoCover = contentChildLayout.findViewById(R.id.ivVideoCover);
                // Cover rows bind only the playcover image with a default placeholder; no title,
                // status icon or progress is set.
                GlideUtils.loadImageView(getContext(), item.playcover, ivVideoCover, R.drawable.qkexo_bg_video_default);
                setViewItemClickListener(contentChildLayout, item);
                studyThisLocation(item, contentChildLayout);
            }
        }
    }

    /**
     * Button items ignore state and depend only on url being empty. enableWan lets state 2 show
     * the shared completed icon; with false, state 2 falls through to the enable icon.
     */
    private void setIsEnableStudyIcon(View contentChildLayout, MapNodeLessonItem item, int resId_enable, int resId_disable, boolean enableWan) {
        ImageView ivCoursePlayStatus = contentChildLayout.findViewById(R.id.ivCoursePlayStatus);
        if (item.itemType == MapNodeLessonItem.TYPE_BUTTON) {
            if (TextUtils.isEmpty(item.url)) {
                //可学不可点
                ivCoursePlayStatus.setImageResource(resId_disable);
            } else {
                //可学可点
                ivCoursePlayStatus.setImageResource(resId_enable);
            }
            return;
        }
        if (item.state == 0) {
            //不可学
            ivCoursePlayStatus.setImageResource(resId_disable);
        } else if (item.state == 2 && enableWan) {
            ivCoursePlayStatus.setImageResource(R.drawable.qkcom_long_map_list_item_com);
        } else {
            //可学   已学
            ivCoursePlayStatus.setImageResource(resId_enable);
        }
    }

    /**
     * Expects the row to contain a CircleProgressBar with id studyProgress; cover and challenge
     * rows never call this.
     */
    private void setStudyProgress(View contentChildLayout, MapNodeLessonItem item){
        ((CircleProgressBar)contentChildLayout.findViewById(R.id.studyProgress)).setProgress(item.progress);
    }

    /**
     * Positions and the item are stored as tags and read inside the listener, so a reused row
     * reports what its latest binding wrote. The list position is the counter after this item's
     * increment, e.g. 1 for the first item in the view.
     */
    private void setViewItemClickListener(View contentChildLayout, MapNodeLessonItem item) {
        contentChildLayout.setTag(R.id.qkcom_list_position, postion);
        contentChildLayout.setTag(R.id.qkcom_list_in_list_position, list_in_list_position);
        contentChildLayout.setTag(item);
        contentChildLayout.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // This local comes from the tag and shadows the postion field.
            int postion = (int) v.getTag(R.id.qkcom_list_position);
            int listPosition = (int) v.getTag(R.id.qkcom_list_in_list_position);
            MapNodeLessonItem listItem = (MapNodeLessonItem) v.getTag();
            if (this.mapListInListItemClick != null) {
                this.mapListInListItemClick.listInListItemClick(postion, listPosition, listItem);
            }
        });
    }


}
