/*
 * Scrolls a vertical RecyclerView of study-map units to a target unit and can then bring one child
 * of that unit's row near the middle of the screen. Each adapter item is a MapStudyData at layout
 * position adapter index + 1, and position 0 is given the height topOffsetY. Every scroll is
 * posted to the view so it runs after pending layout. When a child is wanted, a second post
 * measures the now laid-out row, recomputes the offset, then checks the row for a challenge-stone
 * child whose open animation may play. A static SparseIntArray of per-position heights is filled
 * by calItemHeight and getRyScrollYDistance, and the latter sums it to estimate the scroll
 * distance.
 */
package com.garrora.qingke.sdkmod.com.util;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.db.StudyDbFactory;
import com.garrora.qingke.sdkmod.com.db.dao.WarriorRoadStudyDao;
import com.garrora.qingke.sdkmod.com.db.entity.WarriorRoadStudyState;
import com.garrora.qingke.sdkmod.com.ui.entity.MapStudyData;
import com.garrora.qingke.sdkmod.com.ui.entity.SynYwListItem;

public class RecyclerViewUtil {
    /**
     * 130dp converted to pixels once, when the class loads; it is cached as the height of position
     * 0.
     */
    static int topOffsetY = DeviceUtil.dip2px(ApplicationContextProvider.getApplicationContext(), 130f);

    /**
     * Puts the row of unit itemOnUnitIndex (layout position itemOnUnitIndex + 1) at the top of the
     * list, then centers its child itemIndex. Without isLocatUnitItem the row is instead placed
     * 133dp below the top and no child is located.
     */
    public static void scrollToPosition2(final RecyclerView recyclerView, final BaseQuickAdapter baseQuickAdapter,
                                         final int itemOnUnitIndex,
                                         final int itemIndex, final boolean isLocatUnitItem) {
        recyclerView.post(new Runnable() {

            @Override
            public void run() {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The layout manager can be missing before one is set; the posted scroll then does
                // nothing.
                if (linearLayoutManager == null)
                    return;
                if (isLocatUnitItem) {
                    // Refreshes the cached heights up to the target position before scrolling, so
                    // later getRyScrollYDistance sums can use them.
                    calItemHeight(baseQuickAdapter, itemOnUnitIndex + 1);
                    linearLayoutManager.scrollToPositionWithOffset(itemOnUnitIndex + 1, 0);

                    // A negative itemIndex means only the row is wanted.
                    if (itemIndex >= 0)
                        locationUnitItem(recyclerView, itemOnUnitIndex, itemIndex);

                } else
                    linearLayoutManager.scrollToPositionWithOffset(itemOnUnitIndex + 1,
                            DeviceUtil.dip2px(ApplicationContextProvider.getApplicationContext(), 133f));

            }
        });
    }

    /**
     * Same targeting as scrollToPosition2 but never locates a child; in the located case
     * scrollToPosition only scrolls as far as needed to bring the row into view, instead of
     * pinning it to the top.
     */
    public static void scrollToPosition(final RecyclerView recyclerView, final BaseQuickAdapter baseQuickAdapter, final int itemOnUnitIndex, final boolean isLocatUnitItem) {

        recyclerView.post(new Runnable() {

            @Override
            public void run() {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (isLocatUnitItem) {
                    calItemHeight(baseQuickAdapter, itemOnUnitIndex + 1);
                    linearLayoutManager.scrollToPosition(itemOnUnitIndex + 1);
                } else
                    linearLayoutManager.scrollToPositionWithOffset(itemOnUnitIndex + 1,
                            DeviceUtil.dip2px(ApplicationContextProvider.getApplicationContext(), 133f));

            }
        });
    }

    /**
     * Key is the layout position and value a height in pixels; static, so it is shared by every
     * list this class scrolls.
     */
    private static SparseIntArray mRecyclerItemHeight = new SparseIntArray();

    /**
     * Estimates the heights of positions 1..itemOnUnitIndex as entry count × 166dp; the caller
     * already passes a layout position here. Example at density 3: 166dp is 498px, so a unit with
     * 4 entries caches 1992px. A unit with null data or a null list keeps whatever height was
     * cached for it before.
     */
    private static void calItemHeight(BaseQuickAdapter baseQuickAdapter, int itemOnUnitIndex) {

        int h = DeviceUtil.dip2px(ApplicationContextProvider.getApplicationContext(), 166f);
        mRecyclerItemHeight.put(0, topOffsetY);

        for (int m = 1; m <= itemOnUnitIndex; m++) {

            MapStudyData mapStudyData = (MapStudyData) baseQuickAdapter.getItem(m - 1);

            if (mapStudyData != null && mapStudyData.synYwListItemList != null) {

                int itemCount = mapStudyData.synYwListItemList.size();
                int size = itemCount * h;
                mRecyclerItemHeight.put(m, size);
            }
        }
    }

    /**
     * Posted again so the row moved by the caller has been laid out and findViewByPosition can
     * return it. The offset puts the child's top at d − 133dp. Example: a 1080×2340 screen gives d
     * = 1170; with the child top at 900px and 133dp = 399px, offset = 1170 − 1299 = −129, so the
     * row starts 129px above the list and the child's top lands at 771px.
     */
    private static void locationUnitItem(final RecyclerView recyclerView, final int itemOnUnitIndex, final int itemIndex) {

        recyclerView.post(new Runnable() {

            @Override
            public void run() {

                ViewGroup centerView = (ViewGroup) recyclerView.getLayoutManager().findViewByPosition(itemOnUnitIndex + 1);

                if (centerView == null)
                    return;
                View item = centerView.getChildAt(itemIndex);
                // Half of the longer screen side, whatever the orientation.
                int d = Math.max(DeviceUtil.getScreenH(ApplicationContextProvider.getApplicationContext()) / 2, DeviceUtil.getScreenW(ApplicationContextProvider.getApplicationContext()) / 2);

                if (item != null) {

                    int top = item.getTop();
                    int topOffset = DeviceUtil.dip2px(ApplicationContextProvider.getApplicationContext(), 133f);

                    int offset = d - (top + topOffset);

                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(itemOnUnitIndex + 1, offset);
                }

                // Runs whenever the row exists, even if it has no child at itemIndex.
                locationWarrior(centerView);

            }
        });
    }

    /**
     * Returns the distance from the first child tagged with R.id.qkcom_study_this to the screen
     * midline, widened by half that child's measured height. It subtracts the half height when the
     * child's top is below the midline and adds it otherwise. Example: d = 1170, top = 1400,
     * height 300 gives −230 − 150 = −380. Returns 0 when no child carries the tag.
     */
    public static int getScrollOffset(ViewGroup centerView) {
        int d = DeviceUtil.getScreenH(ApplicationContextProvider.getApplicationContext()) / 2;

        for (int m = 0; m < centerView.getChildCount(); m++) {
            View item = centerView.getChildAt(m);
            int offsetY = (int) (item.getMeasuredHeight() * 1f / 2f);

            Object speciesView = item.getTag(R.id.qkcom_study_this);
            if (speciesView == null)
                continue;
            int top = item.getTop();
            int o = d - top;

            if (top > d) {
                o -= offsetY;
            } else {
                o += offsetY;
            }

            return o;
        }
        return 0;
    }

    private static void scrollContentY(RecyclerView recyclerView, int x, int y) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    /**
     * 计算RecycleView滑动的距离
     */
    public static int getRyScrollYDistance(RecyclerView recyclerView) {
        // Sums the hidden part of the first visible child and the cached heights of all earlier
        // positions. Positions with nothing cached count as 0. Example: first visible position 2
        // with top −50 and cached 390 and 1992 gives 50 + 390 + 1992 = 2432.
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        View firstVisibileChildView = recyclerView.getLayoutManager().getChildAt(0);

        if (firstVisibileChildView != null) {
            int itemHeight = firstVisibileChildView.getHeight();

            int rsult = -firstVisibileChildView.getTop();
            // Records the measured height of the current first position; the loop below stops
            // before it, so this value only serves later calls.
            mRecyclerItemHeight.put(position, itemHeight);
            for (int i = 0; i < position; i++) {
                rsult += mRecyclerItemHeight.get(i);
            }
            return rsult;
        }
        return 0;
    }

    //如果有闯关石
    private static void locationWarrior(ViewGroup centerView) {

        //检测是否有要打开的闯关石
        for (int m = 0; m < centerView.getChildCount(); m++) {
            View item = centerView.getChildAt(m);

            // Children are expected to carry a SynYwListItem as their plain tag; the scan ends at
            // the first child that has none.
            SynYwListItem tag = (SynYwListItem) item.getTag();

            if (tag == null)
                return;

            //闯关石类型
            if (tag.itemType == 6) {
                //检测当前的闯杀冈石是否可以点击
                WarriorRoadStudyState studyState = StudyDbFactory.getInstance().getDao(WarriorRoadStudyDao.class).getChallengeStateSync(UserInfoCache.getInstance().getCurrUid(), tag.packetid, tag.lessonId);

                View boxGroup = centerView.getChildAt(m);
                // The open animation plays only for a stone flagged "1", and then only if this
                // user has no stored state for the packet and lesson, or the stored state has
                // ctime 0 and isopen other than 1.
                if (TextUtils.equals(tag.warriorisopen, "1")) {
                    if (studyState == null) {
                        //播放打开动画
                        MathMapBusUtil.playWarriorLottie(boxGroup, tag);
                    } else if (studyState.ctime == 0 && studyState.isopen != 1) {
                        //取消了，播放打开动画
                        MathMapBusUtil.playWarriorLottie(boxGroup, tag);
                    }
                }
                // Only the first challenge-stone child in the row is handled.
                break;
            }
        }
    }
}
