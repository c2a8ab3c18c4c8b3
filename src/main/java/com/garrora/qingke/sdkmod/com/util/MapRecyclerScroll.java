/*
 * Keeps the map list scrolled to a requested item and reports which unit is on screen.
 * moveToPosition picks one of three scroll strategies by where the target lies against the visible
 * range. When the target is below the last visible item, it stores the target in mIndex and sets
 * the shared move flag, so the scroll listener finishes the alignment. Once initScrollListener
 * attaches it, the listener also computes on each scroll the unit filling most of the fully
 * visible range and passes it to setRightUnitTitle. locationUnitPosition scrolls to a unit and
 * forces the next reported unit to be that one.
 */
package com.garrora.qingke.sdkmod.com.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.com.ui.adapter.ComLongMapAdapter;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapClassHour;
import com.garrora.qingke.sdkmod.com.ui.listener.MapFragConActListener;

import java.util.List;

/**
 * 地图页 列表滑动辅助类
 */
public class MapRecyclerScroll {
    /**
     * Target list; every scroll call goes through it and its layout manager.
     */
    private RecyclerView recyclerView;
    /**
     * Receives the current unit from onScrolled; when null, no unit is computed or reported.
     */
    private MapFragConActListener mapFragConActListener;

    public MapRecyclerScroll(RecyclerView recyclerView,MapFragConActListener mapFragConActListener) {
        this.recyclerView = recyclerView;
        // The listener is created here but only takes effect once initScrollListener adds it to
        // the list.
        this.recyclerViewListener = new RecyclerViewListener();
        this.mapFragConActListener = mapFragConActListener;
    }

    private RecyclerViewListener recyclerViewListener;

    public void initScrollListener() {
        recyclerView.addOnScrollListener(recyclerViewListener);
    }

    /**
     * Set only when the target lay below the last visible item; the next onScrolled or idle state
     * clears it and does the final alignment.
     */
    private boolean move = false;
    /**
     * Adapter position of the latest requested target, read later by the scroll listener and by
     * checkPosition.
     */
    private int mIndex = 0;
    /**
     * -1 means no manual unit; a value of 0 or more is reported once by the next onScrolled
     * instead of the computed unit, then reset to -1.
     */
    private int manuSwitchUnitIndex = -1;

    /**
     * 滑动到指定位置
     */
    public void moveToPosition(final int index,boolean isCheck,final  int scrollOffset) {

        // Work is posted so the visible positions are read after pending layout, and so the field
        // updates and the scroll happen on the UI thread.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                if (recyclerView==null||recyclerView.getLayoutManager()==null){
                    return;
                }
                // Assumes a LinearLayoutManager; any other layout manager type makes this cast
                // throw.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                mIndex = index;
                int firstItem = manager.findFirstVisibleItemPosition();
                int lastItem = manager.findLastVisibleItemPosition();
                if (index <= firstItem) {
                    // 如果跳转位置在第一个可见位置之前，就用scrollToPositionWithOffset直接跳转
                    manager.scrollToPositionWithOffset(index, scrollOffset);
                } else if (index <= lastItem) {
                    // 跳转位置在第一个可见项之后，最后一个可见项之前我们使用scrollBy来滑动到指定位置
                    View movedView = recyclerView.getChildAt(index - firstItem);
                    // The child index is relative to the first visible item: with visible 5..9 and
                    // index 7, child 2 is used; a top of 300 with offset 0 scrolls the content up
                    // 300 pixels, bringing the item to the top edge.
                    if (movedView != null) {
                        int top = movedView.getTop();
                        recyclerView.scrollBy(0, top+scrollOffset);
                    }
                    // Schedules one delayed re-run so the position is reapplied after layout
                    // settles.
                    if (isCheck){
                        checkPosition();
                    }
                } else {
                    manager.scrollToPositionWithOffset(index, scrollOffset);
                    // 如果要跳转的位置在最后可见项之后，则先调用scrollToPositionWithOffset将要跳转的位置滚动到可见位置
                    // 再通过滑动监听完成剩余的校正
                    move = true;
                }
                Logger.i("MapRecyclerScroll","locationUnitPosition after firstItem="
                        +firstItem+",lastItem="+lastItem+",mIndex="+mIndex);
            }
        });

    }

    /**
     * Bound to the main looper, so delayed rechecks run on the UI thread like the scroll calls.
     */
    private Handler checkPositionHandler=new Handler(Looper.getMainLooper());
    private void checkPosition(){
        // Clearing pending work first makes repeated calls within 400 ms collapse into a single
        // recheck.
        checkPositionHandler.removeCallbacksAndMessages(null);
        checkPositionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Passes false so the recheck does not schedule another, and uses the current
                // scrollOffset field rather than the original argument.
                moveToPosition(mIndex,false,scrollOffset);
            }
        },400);
    }

    class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Handles a pending move when scrolling stops: it animates the target's top to the
            // list's top edge, without adding scrollOffset.
            if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (recyclerView==null||recyclerView.getLayoutManager()==null){
                    return;
                }
                move = false;
                //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                int movedItem = mIndex - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // The target must be an attached child; otherwise the pending move is dropped
                // without correction.
                if (movedItem >= 0 && movedItem < recyclerView.getChildCount()) {
                    //获取要置顶的项顶部离RecyclerView顶部的距离
                    int top = recyclerView.getChildAt(movedItem).getTop();
                    //最后的移动
                    recyclerView.smoothScrollBy(0, top);
                }
            }
        }



        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Logger.i("MapRecyclerScroll","dy="+dy);
            if (recyclerView==null||recyclerView.getLayoutManager()==null){
                return;
            }
            // Either fully visible position can be -1 when no item fits completely; the range
            // checks below then leave that unit index at -1.
            int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();

            // Assumes the adapter is a ComLongMapAdapter.
            ComLongMapAdapter adapter = (ComLongMapAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                int size = adapter.getData().size();
                // With empty data this returns before the move block, so a pending move is not
                // corrected on this callback.
                if (size==0){
                    return;
                }
                int unitIndex = 0;
                int firstUnitIndex = -1;
               // A null item counts as unit 0.
               if (firstCompletelyVisibleItemPosition>=0&&firstCompletelyVisibleItemPosition<size){
                   MapClassHour mapClassHour = adapter.getItem(firstCompletelyVisibleItemPosition);
                   if (mapClassHour==null){
                       firstUnitIndex=0;
                   }else{
                       firstUnitIndex= mapClassHour.unitIndex;
                   }
               }
               int lastUnitIndex = -1;
                // A position equal to size, which lies past the data, is pulled back to the last
                // data item: size 10 with position 10 gives 9.
                if (lastCompletelyVisibleItemPosition==size){
                    lastCompletelyVisibleItemPosition--;
                    lastCompletelyVisibleItemPosition=Math.max(lastCompletelyVisibleItemPosition,0);
                }
                if (lastCompletelyVisibleItemPosition>=0&&lastCompletelyVisibleItemPosition<size){
                    MapClassHour mapClassHour = adapter.getItem(lastCompletelyVisibleItemPosition);
                    if (mapClassHour==null){
                        lastUnitIndex=0;
                    }else{
                        lastUnitIndex= mapClassHour.unitIndex;
                    }
                }

                if (mapFragConActListener!=null){
                    Logger.i("MapRecyclerScroll","unitIndex="+unitIndex
                            +",move="+move);


                    // A unit set by locationUnitPosition wins once over the computed majority.
                    if (manuSwitchUnitIndex>=0){
                        unitIndex=manuSwitchUnitIndex;
                        manuSwitchUnitIndex=-1;
                    }else{
                        unitIndex=getShowManyItemIndex(adapter,firstCompletelyVisibleItemPosition,lastCompletelyVisibleItemPosition
                        ,firstUnitIndex,lastUnitIndex);
                    }

                    mapFragConActListener.setRightUnitTitle(unitIndex);
                    Logger.i("MapRecyclerScroll","unitIndex="+unitIndex+",lastPosition="+lastCompletelyVisibleItemPosition
                    +",size="+size+",firstUnitIndex="+firstUnitIndex+",lastUnitIndex="+lastUnitIndex+",firstPosition="+firstCompletelyVisibleItemPosition);
                }
            }
            // move is cleared before scrollBy, so the onScrolled that scrollBy triggers does not
            // run this correction again.
            if (move) {
                move = false;
                //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                int movedItem = mIndex - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (movedItem >= 0 && movedItem < recyclerView.getChildCount()) {
                    //获取要置顶的项顶部离RecyclerView顶部的距离
                    View movedView = recyclerView.getChildAt(movedItem);
                    if (movedView!=null){
                        recyclerView.scrollBy(0,movedView.getTop()+scrollOffset);
                    }

                }
            }
        }

    }



    /**
     * 开始定位到当前学的单元
     *
     * @param datas               集合数组
     * @param manuSwitchUnitIndex 要定位的单元序号
     */
    public void locationUnitPosition(List<MapClassHour> datas, int manuSwitchUnitIndex) {
        // Null or empty data leaves the scroll and manuSwitchUnitIndex unchanged.
        if (datas == null || datas.size() == 0) {
            return;
        }
        if (manuSwitchUnitIndex>datas.size()){
            return;
        }

        // Only the first item with a matching unitIndex is used; if none matches, nothing scrolls.
        for (int i = 0; i < datas.size(); i++) {
            MapClassHour classHour = datas.get(i);
            if (classHour.unitIndex == manuSwitchUnitIndex) {
                Logger.i("MapRecyclerScroll", "locationUnitPosition before=");
                this.manuSwitchUnitIndex = manuSwitchUnitIndex;
                // Targets one item before the unit's first item: a unit starting at position 4
                // scrolls to 3, and one at 0 stays at 0.
                moveToPosition(getPrePostion(i),false,scrollOffset);
                break;
            }
        }

    }
    /**
     * Pixel offset applied by every scroll call in this class; it defaults to 0.
     */
    public int scrollOffset=0;

    public int getPrePostion(int currentIndex) {
        int scrollIndex = currentIndex - 1;
        return Math.max(scrollIndex, 0);
    }

    /**
     * Removes only the pending recheck; the scroll listener stays attached to the list.
     */
    public void onDestory() {
        checkPositionHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取当前显示中数量最多的单元
     */
    public int getShowManyItemIndex(ComLongMapAdapter adapter , int firstCompletelyVisibleItemPosition
            , int lastCompletelyVisibleItemPosition,int firstUnitIndex,int lastUnitIndex){
        // Counts the fully visible items belonging to the first and the last visible unit, and a
        // tie goes to the first. Positions 2..7 with units 1,1,2,2,2,2 give counts 2 and 4, so
        // unit 2 is returned.
        List<MapClassHour> data = adapter.getData();
        // A negative position returns firstUnitIndex, which may itself be -1.
        if (firstCompletelyVisibleItemPosition<0||lastCompletelyVisibleItemPosition<0){
            return firstUnitIndex;
        }

        int firstIndexCount=0;
        int lastIndexCount=0;
        // If either position is past the data, both counts stay 0 and the tie returns
        // firstUnitIndex.
        if (firstCompletelyVisibleItemPosition<data.size()
                &&lastCompletelyVisibleItemPosition<data.size()){
            for (int i=firstCompletelyVisibleItemPosition; i<=lastCompletelyVisibleItemPosition; i++){
                // When both ends share one unit, every matching item is counted as first, so that
                // unit is returned.
                if (data.get(i).unitIndex==firstUnitIndex){
                    firstIndexCount++;
                }else if (data.get(i).unitIndex==lastUnitIndex){
                    lastIndexCount++;
                }
            }
        }
        if (firstIndexCount>=lastIndexCount
        ){
            return firstUnitIndex;
        }else{
            return lastUnitIndex;
        }
    }

}
