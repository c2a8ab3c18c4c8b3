/*
 * Binds a mixed list of map entries to a RecyclerView, using item types 1, 2, 3 and 5 for unit
 * title rows, expandable lessons, reward boxes and locked card units. startCountDown records the
 * list positions of lessons that need a live or warrior countdown and starts a one-second timer.
 * Each tick updates live states and calls notifyItemChanged with a payload for the visible rows.
 * Because convert skips the content part of type 2 rows when a payload is present, ticks only
 * redraw lesson headers. Once neither countdown has work left, setIsCancelCount cancels the timer
 * on the 31st idle tick.
 */
package com.garrora.qingke.sdkmod.com.ui.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapClassHour;
import com.garrora.qingke.sdkmod.com.widget.expand.ExpandableLayout;
import com.garrora.qingke.sdkmod.com.widget.mapmain.MapExpandHeaderLayout;
import com.garrora.qingke.sdkmod.com.widget.mapmain.MapExpandItemContent;
import com.garrora.qingke.sdkmod.com.widget.mapmain.MapItemBoxLayout;
import com.garrora.qingke.sdkmod.com.widget.mapmain.MapListInListItemClick;

import java.util.ArrayList;
import java.util.List;

public class ComLongMapAdapter extends BaseMultiItemQuickAdapter<MapClassHour, BaseViewHolder> {

    /**
     * Handed to the content layout of selected lessons in setCourseHourContent.
     */
    MapListInListItemClick mapListInListItemClick;
    int topMargin;
    private CountDownTimer mCountDownTimer;
    /**
     * Read on every header bind and on every full content bind.
     */
    private String lastlearnlesson;
    //存在直播的container
    private SparseArray<MapClassHour> livesCountDown = new SparseArray<>();
    //存在战士的container
    private SparseArray<MapClassHour> warriorCountDown = new SparseArray<>();

    /**
     * Whether ticks still refresh warrior rows. refreshWarriorData turns it off once no tracked
     * entry is inside its half-hour window, and only startCountDown turns it back on.
     */
    private boolean isStartWarriorDown;

    /**
     * Same role for live rows, switched off by refreshLiveData.
     */
    private boolean isStarLiveDown;

    public void setMapListInListItemClick(MapListInListItemClick mapListInListItemClick) {
        this.mapListInListItemClick = mapListInListItemClick;
    }

    /**
     * Starts with an empty list and registers a layout for each item type that convert handles.
     */
    public ComLongMapAdapter() {
        super(new ArrayList<MapClassHour>());
        addItemType(1, R.layout.qkcom_long_map_unit_list_item);
        addItemType(2, R.layout.qkcom_long_map_list_normal_item_expand);
        addItemType(3, R.layout.qkcom_map_list_box_item);
        addItemType(5, R.layout.flash_card_locked);
    }

    public void setLastlearnlesson(String lastlearnlesson) {
        this.lastlearnlesson = lastlearnlesson;
    }

    /**
     * Number of ticks seen with both countdowns off; reset only by startCountDown.
     */
    private int cancelCountDown;

    /**
     * Call after the data is in place, since the tracked positions are taken from getData at this
     * moment. Previous positions are cleared and the running timer is cancelled before a new one
     * is built, so only one timer ticks. With both flags false no timer starts.
     */
    public void startCountDown(boolean isStartWarriorDown, boolean isStarLiveDown) {
        cancelCountDown = 0;
        this.isStartWarriorDown = isStartWarriorDown;
        this.isStarLiveDown = isStarLiveDown;
        livesCountDown.clear();
        warriorCountDown.clear();

        cancelCountDown();

        if (isStarLiveDown) genarteLiveData();

        if (isStartWarriorDown) genarteWarriorData();

        if (isStartWarriorDown || isStarLiveDown) {
            initCountDown();

            mCountDownTimer.start();
        }
    }


    //一天内的直播 自动开始倒计时
    private void genarteLiveData() {

        // Tracks an entry only when aiLiveState exists and liveStarDownTime is above 0 and below
        // 86,400,000; for example 3,600,000 is tracked, while 0 or 90,000,000 is not.
        List<MapClassHour> data = getData();
        for (int i = 0; i < data.size(); i++) {
            MapClassHour mapClassHour = data.get(i);

            if (mapClassHour.aiLiveState != null) {
                if (mapClassHour.aiLiveState.liveStarDownTime > 0 && mapClassHour.aiLiveState.liveStarDownTime < 24 * 3600 * 1000) {
                    livesCountDown.put(i, mapClassHour);
                }
            }
        }
    }

    //半小时内的战士冷却 自动开始倒计时
    private void genarteWarriorData() {
        // The absolute difference makes the window two-sided: a warriorColdMills up to 1,800,000
        // ms before or after the current time qualifies, for example 10 minutes ago or 10 minutes
        // ahead.
        List<MapClassHour> data = getData();
        for (int i = 0; i < data.size(); i++) {
            MapClassHour mapClassHour = data.get(i);

            //半小时内的战士冷却
            if (Math.abs(System.currentTimeMillis() - mapClassHour.warriorColdMills) < 30 * 60 * 1000) {
                warriorCountDown.put(i, mapClassHour);
            }
        }
    }

    public void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void initCountDown() {
        // Runs for one day (86,400,000 ms) at one-second ticks; onFinish does nothing, so updates
        // simply stop after that.
        mCountDownTimer = new CountDownTimer(60 * 60 * 24 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                refreshData();
            }

            @Override
            public void onFinish() {
            }
        };
    }

    private void refreshData() {

        // Ticks are skipped while the list has no layout manager, and the cast assumes a
        // LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();

        if (layoutManager == null) {
            return;
        }

        List<MapClassHour> data = getData();

        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        // Clamps the visible range to the data. With nothing shown, a first position of -1 becomes
        // 0, and with empty data the last becomes -1, so no row is notified.
        lastVisiblePosition = Math.min(lastVisiblePosition, data.size() - 1);
        firstVisiblePosition = Math.max(firstVisiblePosition, 0);

        if (isStartWarriorDown) refreshWarriorData(firstVisiblePosition, lastVisiblePosition);

        if (isStarLiveDown) refreshLiveData(firstVisiblePosition, lastVisiblePosition);

        // Counts toward stopping only once both refresh methods have switched their flags off.
        setIsCancelCount();
    }

    /**
     * Each tick adds 1 to servertime, so startime, endtime and servertime count seconds. The
     * status is chosen in this order: 6 once past endtime, 4 from startime to endtime inclusive, 1
     * when the start is a day or more away, 3 within ten minutes, otherwise 2. For example, with
     * startime 1000 and servertime 399, 600 seconds remain after the tick, which gives 3; at
     * servertime 1000 it becomes 4.
     */
    private void refreshLiveData(int firstVisiblePosition, int lastVisiblePosition) {
        boolean isStopLive = false;
        boolean hasActiveLive = false;
        for (int i = 0; i < livesCountDown.size(); i++) {
            int position = livesCountDown.keyAt(i);
            //获取key对应的value，根据key索引获取value
            MapClassHour mapClassHour = livesCountDown.get(position);

            // Changes the shared MapClassHour in place, so the rows redrawn below read the new
            // state.
            mapClassHour.aiLiveState.servertime = mapClassHour.aiLiveState.servertime + 1;

            long startime = mapClassHour.aiLiveState.startime - mapClassHour.aiLiveState.servertime;//组装课程的距离开始的剩余的时间
            long endtime = mapClassHour.aiLiveState.endtime - mapClassHour.aiLiveState.servertime; //组装课程的距离结束的剩余的时间

            boolean finish = endtime < 0;

            if (finish) {

                //直播回放状态

                if (TextUtils.equals(mapClassHour.courseType, "60")) {
                    mapClassHour.aiLiveState.liveStatus = 6;
                } else {
                    mapClassHour.aiLiveState.liveStatus = 6;
                }

                // Live refreshing turns off from the next tick on once no entry is running or
                // within a day of its start.
                isStopLive = true;

            } else
                if (mapClassHour.aiLiveState.servertime >= mapClassHour.aiLiveState.startime && mapClassHour.aiLiveState.servertime <= mapClassHour.aiLiveState.endtime) {

                    //直播状态(按钮点亮 可以进入直播)
                    mapClassHour.aiLiveState.liveStatus = 4;
                } else if (startime >= 24 * 60 * 60) {

                    //未开始状态，(按钮置灰 有日期)
                    mapClassHour.aiLiveState.liveStatus = 1;

                    isStopLive = true;
                } else if (startime <= 10 * 60) {

                    //准备上课状态
                    mapClassHour.aiLiveState.liveStatus = 3;
                } else {

                    //上课状态(按钮置灰 无日期)
                    mapClassHour.aiLiveState.liveStatus = 2;
                }
            // An entry counts as active when it is not finished and starts in under a day; a
            // running entry counts too, since its remaining start time is negative.
            if (!finish && startime < 24 * 60 * 60) hasActiveLive = true;
            if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
                Logger.i("ComLongMapAdapter", "countdown refreshLiveData position=" + position);
                // Only visible rows are notified, and passing a payload makes convert skip the
                // content rebuild of type 2 rows.
                notifyItemChanged(position, position);
            }

        }

        // For example, one ended entry plus one starting in two hours keeps live refresh on, while
        // the ended entry alone turns it off.
        if (isStopLive && !hasActiveLive) isStarLiveDown = false;
        else isStarLiveDown = true;
    }

    /**
     * Only redraws visible rows while their window holds and changes no entry. Expired entries
     * stay in warriorCountDown but no longer keep the flag on, while hidden entries still inside
     * the window do.
     */
    private void refreshWarriorData(int firstVisiblePosition, int lastVisiblePosition) {
        boolean isStopWarrior = true;
        //遍历源数据 改变时间的文本
        for (int i = 0; i < warriorCountDown.size(); i++) {
            //获取key对应的value的key
            int position = warriorCountDown.keyAt(i);

            //获取key对应的value，根据key索引获取value
            MapClassHour mapClassHour = warriorCountDown.get(position);

            //半小时内的时间差
            if (Math.abs(System.currentTimeMillis() - mapClassHour.warriorColdMills) < 30 * 60 * 1000) {

                if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
                    Logger.i("ComLongMapAdapter", "countdown refreshWarriorData position=" + position);
                    notifyItemChanged(position, position);
                }

                isStopWarrior = false;
            }
        }

        if (isStopWarrior) isStartWarriorDown = false;
        else isStartWarriorDown = true;
    }

    //用于判断是否需要倒计时
    private void setIsCancelCount() {
        int count = 30;

        if (isStarLiveDown || isStartWarriorDown) {
            return;
        }

        // With both flags off, ticks 1 to 30 raise the count from 0 to 30, and the 31st tick
        // cancels the timer.
        if (cancelCountDown >= count) {
            cancelCountDown();
        }

        cancelCountDown++;
    }


    @Override
    protected void convert(BaseViewHolder helper, MapClassHour mapClassHour, int position) {

        switch (mapClassHour.getItemType()) {
            // Locked card unit: the lock icon shows unless cardUnityPower is exactly "1". A tap on
            // a locked unit only shows a toast asking the user to scan the QR code on the unit
            // card.
            case 5:
                helper.setText(R.id.lock_tvUnitNum, mapClassHour.unitTitle);
                helper.setText(R.id.lock_unit_name_tv, mapClassHour.unitSubtitle);
                helper.setBackgroundRes(R.id.lock_expandLayout, R.drawable.qkcom_map_item_noselect_shap_bg);
                String cardUnityPower = mapClassHour.cardUnityPower;
                boolean isUnlock = "1".equals(cardUnityPower);//"0"未解锁，"1"已解锁
                helper.setVisible(R.id.lock_ivCourseLockStatus, !isUnlock);
                helper.getView(R.id.lock_expandLayout).setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        if (!isUnlock) {
                            MessageToast.showToast("请扫描对应单元卡片上的二维码，解锁该单元内容。");
                        }
                    }
                });
                break;
            case 1:
                helper.setText(R.id.tvUnitNum, mapClassHour.unitTitle);
                helper.setText(R.id.tvUnitTitle, mapClassHour.unitSubtitle);
                break;

            case 3:

                // Reward box: the layout is drawn from rewardinfo alone.
                MapItemBoxLayout mapItemBoxLayout = (MapItemBoxLayout) helper.getView(R.id.mapItemBoxLayout);
                mapItemBoxLayout.setRewardInfo(mapClassHour.rewardinfo);
                break;

            case 2:

                setCourseHourHeader(helper, mapClassHour, position);
                // No payload means a full bind. Countdown ticks pass one, so only the header is
                // refreshed and the expanded content keeps its views.
                List<Object> payloads = helper.getPayloads();

                if (payloads == null || payloads.size() == 0) {
                    setCourseHourContent(helper, mapClassHour, position);
                }
                break;
            default:
                break;
        }

    }

    //设置Header的布局，数据
    private void setCourseHourHeader(BaseViewHolder helper, MapClassHour mapClassHour, int position) {
        // Runs on every bind, including countdown ticks, so the header data is re-applied on each
        // tick.
        ExpandableLayout expandableLayout = (ExpandableLayout) helper.getView(R.id.expandLayout);

        expandableLayout.getHeaderLayout().setLastlearnlesson(lastlearnlesson);

        expandableLayout.getHeaderLayout().setData(position, mapClassHour);

        helper.addOnClickListener(R.id.mapExpandHeaderLayout);
    }

    //设置Content的布局，数据
    private void setCourseHourContent(BaseViewHolder helper, MapClassHour mapClassHour, int position) {
        ExpandableLayout expandableLayout = (ExpandableLayout) helper.getView(R.id.expandLayout);

        MapExpandItemContent contentLayout = (MapExpandItemContent) expandableLayout.getContentLayout();
        MapExpandHeaderLayout headerLayout = (MapExpandHeaderLayout) expandableLayout.getHeaderLayout();

        contentLayout.setLastlearnlesson(lastlearnlesson);

        ViewGroup.LayoutParams layoutParams1 = expandableLayout.getLayoutParams();

        // The cast requires the row to be a direct RecyclerView child.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutParams1;

        if (mapClassHour.isSelected) {
            expandableLayout.getContentLayout().setMapListInListItemClick(mapListInListItemClick);
            if (mapClassHour.isNeedExpand) {
                helper.setBackground(R.id.expandLayout, ContextCompat.getDrawable(mContext, R.drawable.qkcom_map_item_selected_shap_bg));
                expandableLayout.getContentLayout().setData(position, mapClassHour);
                headerLayout.setBackgroundResource(R.drawable.qkcom_map_header_item_selected_shap_bg);
            } else {
                helper.setBackground(R.id.expandLayout, ContextCompat.getDrawable(mContext, R.drawable.qkcom_map_item_noselect_shap_bg));

                if (contentLayout.getChildCount() > 0) {
                    contentLayout.removeAllViews();
                }

                headerLayout.setBackgroundResource(R.drawable.qkcom_map_header_item_unselected_shap_bg);
            }
        } else {

            headerLayout.setBackgroundResource(R.drawable.qkcom_map_header_item_unselected_shap_bg);
            helper.setBackground(R.id.expandLayout, ContextCompat.getDrawable(mContext, R.drawable.qkcom_map_item_noselect_shap_bg));
            if (contentLayout.getChildCount() > 0) {
                contentLayout.removeAllViews();
            }
            contentLayout.removeAllViews();
        }

        // Resets the size on every full bind so that a recycled row fits its current content.
        layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;

        expandableLayout.setLayoutParams(layoutParams);
    }

}
