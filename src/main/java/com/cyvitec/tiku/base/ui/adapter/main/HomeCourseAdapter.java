/*
 * Binds the home page's recommendation list, where each HomeRecomModel's item type picks one of
 * ten registered row layouts. convert dispatches on that type: section titles and course cards are
 * filled through the view holder, recommendation blocks are handed to their custom item views
 * together with one shared analytics click listener, and the weekly free row hosts a nested
 * horizontal list. A one-shot item guide is driven by shared fields: callers arm it with
 * setShowGuidePostion or setShowGuideExpand, the matching row shows the guide on its next bind,
 * and the target is then cleared so it is not shown again. In a grid, double-column course rows
 * take one span and every other type takes the full width.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.home.course.HomeBoutiqueCourseView;
import com.cyvitec.tiku.base.customview.home.course.HomeExerciseCourseView;
import com.cyvitec.tiku.base.customview.home.course.HomeExpandCourseView;
import com.cyvitec.tiku.base.customview.home.course.HomeGroupBuyView;
import com.cyvitec.tiku.base.customview.home.course.HomeKnowledgeBoxView;
import com.cyvitec.tiku.base.ui.activity.GuidePopWindow;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.core.util.sys.ScreenUtil;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeCInfo;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeRecomModel;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 首页课程列表适配
 * <p>
 * 精品课类型
 * 1、课程导航 item_home_course_classify
 * 2、团购课 item_home_group_buy
 * 3、精品课 item_home_boutique_course
 * 4、知识宝典好书 item_home_knowledge_box
 * 5、扩展课 item_home_expand_course
 * 6、练习课 item_home_excercise_course
 * 7、双列课程 item_home_course_double
 * 8、单列课程 item_home_course_single
 * 88、底部空白视图 item_main_bootom_empty_foot
 * 9. 每周免费课 item_main_week_free_course
 */
public class HomeCourseAdapter extends BaseMultiItemQuickAdapter<HomeRecomModel, BaseViewHolder> {
    /**
     * 课程导航
     */
    public static final int TYPE_COURSE_CLASSIFY = 1;
    /**
     * 团购课
     */
    public static final int TYPE_RECOM_GROUP_BUY = 2;
    /**
     * 精品课
     */
    public static final int TYPE_RECOM_BOUTIQUE_COURSE = 3;
    /**
     * 知识宝典
     */
    public static final int TYPE_RECOM_KNOWLEDGE_BOX = 4;
    /**
     * 扩展课
     */
    public static final int TYPE_RECOM_EXPAND_COURSE = 5;
    /**
     * 练习课
     */
    public static final int TYPE_RECOM_EXCERCISE_COURSE = 6;
    /**
     * 双列课程列表
     */
    public static final int TYPE_RECOM_COURSE_DOUBLE = 7;
    /**
     * 单列课程列表
     */
    public static final int TYPE_RECOM_COURSE_SINGLE = 8;
    /**
     * 每周免费课
     */
    public static final int TYPE_COURSE_WEEK_FREE = 9;

    /**
     * 底部空白
     */
    public static final int TYPE_BOTTOM_EMPTY_FOOT = 88;
    /**
     * Index in mData of the row that should show the item guide on its next bind, or -1 for none.
     * It is compared in setClassifyData and setCourseDouble and reset to -1 once the popup has
     * run.
     */
    private int showGuidePosition = -1;
    /**
     * Guide index passed to GuidePopWindow.showItemGuide together with the target row's anchor
     * view.
     */
    private int showGuideIndex = -1;
    /**
     * One-shot flag armed by setShowGuideExpand. The next expand-course row that is bound shows
     * its guide and clears the flag.
     */
    private boolean showGuideExpand = false;
    /**
     * Tab label sent as tab_value in each click event built by SensorsEventClickListener.
     */
    private String tabName = "";
    /**
     * A single instance is handed to all five recommendation block views, so their click events
     * carry the same tab name.
     */
    private SensorsEventClickListener sensorsListener;

    /**
     * Starts with an empty backing list and maps each type constant to its layout.
     * HomeRecomModel.getItemType must return these same values for a row to inflate the intended
     * layout.
     */
    public HomeCourseAdapter(String tabName) {
        super(new ArrayList<>());
        this.tabName = tabName;
        sensorsListener = new SensorsEventClickListener();
        addItemType(TYPE_COURSE_CLASSIFY, R.layout.item_home_course_classify);
        addItemType(TYPE_RECOM_GROUP_BUY, R.layout.item_home_group_buy);
        addItemType(TYPE_RECOM_BOUTIQUE_COURSE, R.layout.item_home_boutique_course);
        addItemType(TYPE_RECOM_KNOWLEDGE_BOX, R.layout.item_home_knowledge_box);
        addItemType(TYPE_RECOM_COURSE_DOUBLE, R.layout.item_home_course_double);
        addItemType(TYPE_RECOM_COURSE_SINGLE, R.layout.item_home_course_single);
        addItemType(TYPE_RECOM_EXPAND_COURSE, R.layout.item_home_expand_course);
        addItemType(TYPE_RECOM_EXCERCISE_COURSE, R.layout.item_home_excercise_course);
        addItemType(TYPE_COURSE_WEEK_FREE, R.layout.item_main_week_free_course);
        addItemType(TYPE_BOTTOM_EMPTY_FOOT, R.layout.item_main_bootom_empty_foot);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecomModel item, int position) {
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case TYPE_COURSE_CLASSIFY:
                setClassifyData(helper, item);
                break;
            case TYPE_RECOM_GROUP_BUY:
                // For block types the row's root view is itself the custom view, so this cast
                // depends on the registered layout's root being of that class.
                HomeGroupBuyView groupBuyView = (HomeGroupBuyView) helper.itemView;
                groupBuyView.setSensorsListener(sensorsListener);
                groupBuyView.setData(item.mRecom);
                break;
            case TYPE_RECOM_BOUTIQUE_COURSE:
                HomeBoutiqueCourseView boutiqueCourseView = (HomeBoutiqueCourseView) helper.itemView;
                boutiqueCourseView.setSensorsListener(sensorsListener);
                boutiqueCourseView.setData(item.mRecom);
                break;
            case TYPE_RECOM_KNOWLEDGE_BOX:
                HomeKnowledgeBoxView knowledgeBoxView = (HomeKnowledgeBoxView) helper.itemView;
                knowledgeBoxView.setSensorsListener(sensorsListener);
                knowledgeBoxView.setData(item.mRecom);
                break;
            case TYPE_RECOM_EXPAND_COURSE:
                HomeExpandCourseView expandCourseView = (HomeExpandCourseView) helper.itemView;
                expandCourseView.setData(item.mRecom);
                expandCourseView.setSensorsListener(sensorsListener);
                // The flag is cleared on the first expand-course bind after it is armed, so
                // rebinding the row while scrolling does not repeat the guide.
                if (showGuideExpand) {
                    expandCourseView.showGuide();
                    showGuideExpand = false;
                }
                break;
            case TYPE_RECOM_EXCERCISE_COURSE:
                HomeExerciseCourseView exerciseCourseView = (HomeExerciseCourseView) helper.itemView;
                exerciseCourseView.setData(item.mRecom);
                exerciseCourseView.setSensorsListener(sensorsListener);
                break;
            case TYPE_RECOM_COURSE_DOUBLE:
                setCourseDouble(helper, item);
                break;
            case TYPE_RECOM_COURSE_SINGLE:
                setCourseSingle(helper, item);
                break;
            case TYPE_COURSE_WEEK_FREE:
                // Turning off clipping on the outer list lets this row's children draw outside
                // their own bounds.
                getRecyclerView().setClipChildren(false);
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                recyclerView.setFocusableInTouchMode(false);
                recyclerView.requestFocus();
                // A new horizontal LinearLayoutManager is set on every bind and replaces the one
                // from the previous bind.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // The nested adapter stays with the view across recycling, so its presence shows
                // whether this row was set up before. On the first bind the adapter is created and
                // a transparent 15dp-wide divider is added. Later binds only swap in the new
                // weekFree data, which keeps the divider from being added again.
                WeekFreeAdapter weekFreeAdapter = (WeekFreeAdapter) recyclerView.getAdapter();
                if (weekFreeAdapter == null) {
                    recyclerView.setAdapter(new WeekFreeAdapter(mContext, item.weekFree, (Activity) mContext));
                    PaintDrawable paint = new PaintDrawable(Color.TRANSPARENT);
                    paint.setIntrinsicWidth(DeviceUtil.dip2px(mContext, 15f));
                    paint.setIntrinsicHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    recyclerView.addItemDecoration(new DividerItemDecoration(0, paint));
                } else {
                    weekFreeAdapter.setNewData(item.weekFree);
                }
                break;
        }
    }

    /**
     * Fills a single-column course card from item.course; a missing course leaves the views
     * untouched. The cover loads with book_cover_default as placeholder, and clHomeCourseSingle is
     * registered as a child-click target for the owner's handler.
     */
    private void setCourseSingle(BaseViewHolder helper, HomeRecomModel item) {
        if (item == null || item.course == null) {
            return;
        }
        ImageView imgRoot = helper.getView(R.id.rivBGImage);
        GlideUtils.loadImageView(mContext, item.course.onpic, imgRoot, R.drawable.book_cover_default);
        helper.setText(R.id.tvTitle, item.course.title);
        helper.setText(R.id.tvIntro, item.course.intro);
        if (!TextUtils.isEmpty(item.course.unums) && !TextUtils.equals(item.course.unums, "0")) {
            helper.setVisible(R.id.tvJoinNum, false);
            helper.setText(R.id.tvJoinNum, item.course.unums + "人学习");
        } else {
            helper.setVisible(R.id.tvJoinNum, false);
        }


        helper.addOnClickListener(R.id.clHomeCourseSingle);
    }

    /**
     * Fills a two-column course card, places it as the left or right cell by course.index, and
     * shows the item guide when this row is the guide target. The cover URL is passed through
     * QUtils.getImgResizeForReward with 200 before loading.
     */
    private void setCourseDouble(BaseViewHolder helper, HomeRecomModel item) {
        if (item == null || item.course == null) {
            return;
        }
        ImageView imgRoot = helper.getView(R.id.rivBGImage);
        GlideUtils.loadImageView(mContext, QUtils.getImgResizeForReward(item.course.onpic, 200), imgRoot, R.drawable.book_cover_default);
        helper.setText(R.id.tv_title, item.course.title);
        helper.setText(R.id.tv_desc, item.course.intro);
        if (!TextUtils.isEmpty(item.course.unums) && !TextUtils.equals(item.course.unums, "0")) {
            helper.setVisible(R.id.tv_join_num, false);
            helper.setText(R.id.tv_join_num, item.course.unums + "人学习");
        } else {
            helper.setVisible(R.id.tv_join_num, false);
        }


        helper.addOnClickListener(R.id.clHomeCourse);

        TextView tvCourseNum = helper.getView(R.id.tvCourseNum);
        // The lesson count shows as 共N讲 only when cnums is positive. For example, cnums 12 gives
        // 共12讲, while cnums 0 hides the view.
        tvCourseNum.setVisibility(item.course.cnums > 0 ? View.VISIBLE : View.GONE);
        tvCourseNum.setText(TextUtils.concat("共", String.valueOf(item.course.cnums), "讲"));
        //设置item间距
        View itemView = helper.itemView;
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Margins come from course.index, not the adapter position, so title rows placed between
        // cards do not shift the pairing. An even index is a left cell with a 20dp outer and 7dp
        // inner margin, and an odd index is mirrored. For example, index 0 gives left 20dp and
        // right 7dp, and index 1 gives left 7dp and right 20dp.
        if ((item.course.index) % 2 == 0) {
            layoutParams.setMargins(DeviceUtil.dip2px(mContext, 20), 0, DeviceUtil.dip2px(mContext, 7), 0);
        } else {
            layoutParams.setMargins(DeviceUtil.dip2px(mContext, 7), 0, DeviceUtil.dip2px(mContext, 20), 0);
        }
        itemView.setLayoutParams(layoutParams);
        // mData.indexOf finds this model instance's position in the data list, which must equal
        // the armed target. The popup is posted with a 500 ms delay on the join-count view.
        if (showGuidePosition >= 0 && showGuidePosition == mData.indexOf(item)) {
            View v = helper.getView(R.id.tv_join_num);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // showGuideIndex is read when the runnable runs, not when it was posted.
                    // Clearing the target afterwards stops later binds from showing the guide
                    // again.
                    GuidePopWindow.showItemGuide((Activity) mContext, (ViewGroup) helper.itemView, v, showGuideIndex).popAnimator((Activity) mContext, v);
                    setShowGuidePostion(-1, -1);
                }
            }, 500);
        }
    }

    /**
     * Binds a section title row; a model without a title leaves the row untouched. The row at
     * adapter position 0 gets a 30dp top padding, and every other row gets back the layout's
     * original top padding.
     */
    private void setClassifyData(BaseViewHolder helper, HomeRecomModel item) {
        if (item.title == null) {
            return;
        }
        ConstraintLayout clRoot = helper.itemView.findViewById(R.id.clRoot);
        // The original top padding is stored once, in a tag keyed by clRoot's id. A recycled view
        // that was given the 30dp first-row padding can then return to its original value.
        if (clRoot.getTag(R.id.clRoot) == null) {
            clRoot.setTag(R.id.clRoot, clRoot.getPaddingTop());
        }
        if (helper.getAdapterPosition() == 0) {
            clRoot.setPadding(clRoot.getPaddingLeft(), ScreenUtil.dip2px(mContext, 30), clRoot.getPaddingRight(), clRoot.getPaddingBottom());
        } else {
            clRoot.setPadding(clRoot.getPaddingLeft(), (Integer) clRoot.getTag(R.id.clRoot), clRoot.getPaddingRight(), clRoot.getPaddingBottom());
        }
        helper.setText(R.id.tvClassifyTitle, item.title.title);
        // The more link shows only when title.url is non-empty, but it is registered for child
        // clicks in both cases.
        helper.setVisible(R.id.tvClassifyMore, !TextUtils.isEmpty(item.title.url));
        helper.addOnClickListener(R.id.tvClassifyMore);
        // Same delayed one-shot guide as the double-column cards, but anchored on the title text
        // and shown without passing the row container.
        if (showGuidePosition >= 0 && showGuidePosition == mData.indexOf(item)) {
            View v = helper.getView(R.id.tvClassifyTitle);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuidePopWindow.showItemGuide((Activity) mContext, v, showGuideIndex).popAnimator((Activity) mContext, v);
                    setShowGuidePostion(-1, -1);
                }
            }, 500);
        }
    }

    /**
     * Arms the item guide for the row at data index position; a position of -1 disarms it. It only
     * takes effect when that row is next bound, so the row has to be rebound for the guide to
     * appear.
     */
    public void setShowGuidePostion(int position, int index) {
        showGuidePosition = position;
        showGuideIndex = index;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == TYPE_RECOM_COURSE_DOUBLE)
                            ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    /**
     * Each click builds one homePageAdBanner event and sends it through SensorsAPI.track. The
     * event holds the tab name, the goods id (无 when gid is empty), the goods title and the
     * caller's ad type description.
     */
    public class SensorsEventClickListener {
        public void onClick(String desc, HomeCInfo info) {
            TreeMap<String, String> eventParams = new TreeMap<>();
            eventParams.put("tab_value", tabName);
            eventParams.put("goods_id", TextUtils.isEmpty(info.gid) ? "无" : info.gid);
            eventParams.put("goods_name", info.title);
            eventParams.put("ad_type", desc);
            SensorsAPI.track("homePageAdBanner", eventParams);
        }
    }

    /**
     * Arms the expand-course guide; it shows when an expand-course row is next bound.
     */
    public void setShowGuideExpand() {
        showGuideExpand = true;
    }

    /**
     * True while the guide is armed and no expand-course row has been bound since.
     */
    public boolean isGuideExpand() {
        return showGuideExpand;
    }

}
