/*
 * Binds a multi-type home list whose rows are chosen by view type: a section heading, a full-price
 * series card, a two-column grid of week-free courses, a paging camp carousel, and a stack of
 * recommended-course rows. convert sends each holder to one set* method. The camp row shares a
 * single HomeSyncCampPageAdapter and a single MyHandler across binds. The handler advances the
 * bound pager every delayTime ms and keeps doing so until onDestroy clears it. setSystemTime
 * should be called before binding, because only camp rows bound afterwards receive the new value.
 * onViewAttachedToWindow fires analytics events when full-price rows scroll into view.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.home.HomeCommCourseView;
import com.cyvitec.tiku.base.customview.transformer.GalleryPageTransformer;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.recyclerview.GridSpaceItemDecoration;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sensors.util.SensorVerifyUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeCommCourse;
import com.cyvitec.tiku.lib.entity.home.sync.HomeFullPriceInfo;
import com.cyvitec.tiku.lib.entity.home.sync.HomeSyncCourse;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.TreeMap;

public class HomeSyncCourseAdapter extends BaseMultiItemQuickAdapter<HomeSyncCourse, BaseViewHolder> {

    /**
     * 排序课程
     */
    public static final int TYPE_COURSE_SORT = 1;

    /**
     * 同步全价系列课
     */
    public static final int TYPE_COURSE_FULL_PRICE = 2;

    /**
     * 每周特价系列课
     */
    public static final int TYPE_COURSE_WEEK_FREE = 3;

    /**
     * 训练营
     */
    public static final int TYPE_COURSE_TRAINING_CLASS = 4;


    /**
     * 推荐课程
     */
    public static final int TYPE_COURSE_COMMON = 5;


    /**
     * Message code for the carousel auto-advance. It is removed before each new post, so at most
     * one advance is pending at a time.
     */
    private static final int CODE_BANNER_AUTO_MOVE = 200;
    private MyHandler myHandler;
    /**
     * Milliseconds between automatic camp page advances, so one page every 5 s.
     */
    private static final long delayTime = 5000;
    /**
     * Handed to each WeekFreeAdapter. Recommended-course clicks cast mContext to Activity instead
     * of using this field.
     */
    private Activity activity;

    private String grade;

    /**
     * Each row type is registered with its layout here, and convert relies on these same type
     * values to pick a binder.
     */
    public HomeSyncCourseAdapter(Activity activity) {
        super(new ArrayList<HomeSyncCourse>());
        this.activity = activity;
        addItemType(TYPE_COURSE_SORT, R.layout.home_item_course_sort);
        addItemType(TYPE_COURSE_FULL_PRICE, R.layout.home_item_course_full_price);
        addItemType(TYPE_COURSE_WEEK_FREE, R.layout.item_main_week_free_course);
        addItemType(TYPE_COURSE_TRAINING_CLASS, R.layout.item_home_sync_camp);
        addItemType(TYPE_COURSE_COMMON, R.layout.item_home_commcourse);
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Time value passed into every camp page. A change only reaches the pages on the next bind of
     * the camp row.
     */
    private  int  systemTime;
    public  void setSystemTime(int systemTime){

        this.systemTime  = systemTime;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomeSyncCourse item, int position) {
        switch (baseViewHolder.getItemViewType()) {
            case TYPE_COURSE_SORT:
                baseViewHolder.setText(R.id.tvCourseSort, item.title);
                // ivSpace is always hidden on sort headers, and tvDes is shown only when des is
                // non-empty.
                baseViewHolder.setVisible(R.id.ivSpace, false);
                baseViewHolder.setVisible(R.id.tvDes, !TextUtils.isEmpty(item.des));
                baseViewHolder.setText(R.id.tvDes, item.des);

                break;
            case TYPE_COURSE_FULL_PRICE:
                setFullPriceView(baseViewHolder, item, position);
                break;
            case TYPE_COURSE_WEEK_FREE:
                setWeekFree(baseViewHolder, item, position);
                break;
            case TYPE_COURSE_TRAINING_CLASS:
                setTrainClass(baseViewHolder, item, position);

                break;
            case TYPE_COURSE_COMMON:
                setCommonCourse(baseViewHolder, item);
            default:
                break;

        }
    }


    private void setWeekFree(@NonNull BaseViewHolder holder, HomeSyncCourse item, int pos) {
        // Turning off child clipping on the outer list lets the grid's content draw outside its
        // own row bounds.
        getRecyclerView().setClipChildren(false);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();


        // The decoration and layout manager survive holder reuse, so each is added only once;
        // otherwise the spacing would stack up on every bind.
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(2,
                    DeviceUtil.dip2px(mContext, 15), DeviceUtil.dip2px(mContext, 20), false));
        }


        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        }

        // PagerSnapHelper.attachToRecyclerView throws if an OnFlingListener is already set.
        // Clearing it first lets a new snap helper attach on every rebind.
        recyclerView.setOnFlingListener(null);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        WeekFreeAdapter adapter = null;
        // A recycled holder keeps its WeekFreeAdapter, and then only the course list is swapped
        // in.
        if (recyclerView.getAdapter() instanceof WeekFreeAdapter) {
            adapter = (WeekFreeAdapter) recyclerView.getAdapter();
        }
        if (adapter == null) {
            WeekFreeAdapter weekFreeAdapter = new WeekFreeAdapter(mContext, item.freecourses, activity);
            recyclerView.setAdapter(weekFreeAdapter);
            weekFreeAdapter.setNewData(item.freecourses);
        } else {
            adapter.setNewData(item.freecourses);
        }

    }

    @SuppressLint("SetTextI18n")
    private void setFullPriceView(@NonNull BaseViewHolder holder, @NonNull HomeSyncCourse data, int pos) {
        if (holder == null || data == null) return;
        // Stores data.pos on the row view, and onViewAttachedToWindow reads it back to decide
        // which scroll events to report.
        holder.itemView.setTag(data.pos);


        holder.setText(R.id.tvCourseTitle, data.title);
        holder.setVisible(R.id.tvRightTag, !TextUtils.isEmpty(data.tip));
        holder.setText(R.id.tvRightTag, data.tip);

        TextView flexCourseInfo = holder.getView(R.id.flexCourseInfo);

        // Each tag with non-empty nums adds name + nums + "节·", and the trailing "·" is cut off.
        // For example, tags (A,"3"),(B,""),(C,"2") give "A3节·C2节·", shown as "A3节·C2节". If every
        // tag has empty nums, the view is shown with empty text.
        if (!AppUtil.isEmptyColls(data.tags)) {
            flexCourseInfo.setVisibility(View.VISIBLE);
            String lable = "";
            for (int i = 0; i < data.tags.size(); i++) {

                HomeFullPriceInfo info = data.tags.get(i);
                if (!TextUtils.isEmpty(info.nums)) {
                    String s = info.name + info.nums + "节·";
                    lable += s;
                }
            }
            flexCourseInfo.setText(lable.length() > 1 ? lable.substring(0, lable.length() - 1) : lable);

        } else {
            flexCourseInfo.setVisibility(View.GONE);
        }

        TextView tvCurPrice = holder.getView(R.id.tvCurPrice);
        TextView tvOriPrice = holder.getView(R.id.tvOriPrice);
        TextView tvPriceSign = holder.getView(R.id.tvPriceSign);
        TextView tvPinText = holder.getView(R.id.tvPinText);
        // With ispin "1", the current price is pinprice and the second price is shown without
        // strike-through. Otherwise the current price is price and mprice is struck through. The
        // flags are set in both branches because a reused holder may still carry the previous
        // row's strike-through.
        if (TextUtils.equals(data.ispin, "1")) {
            tvPinText.setVisibility(View.VISIBLE);
            tvCurPrice.setText(data.pinprice + "");
            tvOriPrice.getPaint().setFlags(0);
            tvOriPrice.setText("单买¥" + data.price);
            tvPinText.setVisibility(View.VISIBLE);
        } else {
            tvPinText.setVisibility(View.GONE);
            UiUtil.setFonntsBebasNeue(mContext, tvPinText);
            tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvCurPrice.setText(data.price + "");
            tvOriPrice.setText("原价¥" + data.mprice);
        }

        // The fonts are applied again on every bind, whichever price branch ran.
        UiUtil.setFonntsBebasNeue(mContext, tvCurPrice);
        UiUtil.setFonntsBebasNeue(mContext, tvPriceSign);

    }


    /**
     * With a null item or no camps, this returns before touching the pager, its adapter, the
     * handler or any pending advance.
     */
    private void setTrainClass(@NonNull BaseViewHolder holder, HomeSyncCourse item, int pos) {
        if (item == null) {
            return;
        }
        if (AppUtil.isEmptyColls(item.camps)) {
            return;
        }
        final ViewPager viewPager = (ViewPager) holder.getView(R.id.viewPager);

        // Only one handler and one camps adapter exist per list adapter. The handler keeps a weak
        // reference to the ViewPager bound most recently and is replaced when another pager is bound.
        if (myHandler == null || myHandler.layout.get() != viewPager) {
            // Cancels the old handler's queued advance, so it stops moving a pager that is no
            // longer bound to this row.
            if (myHandler != null) {
                myHandler.removeMessages(CODE_BANNER_AUTO_MOVE);
            }
            myHandler = new MyHandler(viewPager);
        }
        // The pager is configured on the first bind of each pager view. Later binds push new camps
        // and systemTime through setDataList.
        if (mCampsAdapter == null || viewPager.getAdapter() != mCampsAdapter) {
            viewPager.setPageMargin(0);
            // Keeps up to two pages on each side of the current one attached, with the gallery
            // transformer applied as pages scroll.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setPageTransformer(true, new GalleryPageTransformer());
            // The field is replaced whenever a different pager shows up, so only the most recently
            // configured pager gets later setDataList updates.
            mCampsAdapter = new HomeSyncCampPageAdapter(item.camps, mContext,systemTime);
            viewPager.setAdapter(mCampsAdapter);
            viewPager.setCurrentItem(0);

        } else {
            mCampsAdapter.setDataList(item.camps,systemTime);
        }

        //开启自动轮播
        if (myHandler != null) {
            // Clearing before posting leaves exactly one pending advance however often the row
            // rebinds. A carousel with a single camp never auto-advances.
            myHandler.removeMessages(CODE_BANNER_AUTO_MOVE);
            if (item.camps.size() >= 2) {
                myHandler.sendEmptyMessageDelayed(CODE_BANNER_AUTO_MOVE, delayTime);
            }
        }

        // Posted so it runs after the pager has laid out its children. It plays the animation of
        // child 0 and reports a card-show event, and returns quietly if no child or no lottieCamp
        // view exists yet.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                View childAt = viewPager.getChildAt(0);
                if (childAt == null) {
                    return;
                }
                LottieAnimationView lottieAnimationView = childAt.findViewById(R.id.lottieCamp);
                if (lottieAnimationView == null) {
                    return;
                }
                lottieAnimationView.playAnimation();
                SensorsAPI.track("tongbuPageCampCardShow");
            }
        });
        // The listener added on the previous bind is kept as a tag under R.id.viewPager. Removing
        // it before adding the new one leaves the pager with one listener from this adapter
        // instead of one per bind.
        viewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) viewPager.getTag(R.id.viewPager));
        ViewPager.OnPageChangeListener campPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (viewPager == null) {
                    return;
                }
                int childCount = viewPager.getChildCount();
                // Restarts the animation on the selected card, stops it on the others, and reports
                // another card-show event for each page change.
                setCampAnim(childCount, position, viewPager);
                SensorsAPI.track("tongbuPageCampCardShow");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.setTag(R.id.viewPager, campPageListener);
        viewPager.addOnPageChangeListener(campPageListener);


    }

    /**
     * Compares each child index i with pos, playing the Lottie animation on a match and cancelling
     * it elsewhere. The loop stops at the first child that is null or lacks lottieCamp, so the
     * children after it are left untouched.
     */
    private void setCampAnim(int childCount, int pos, ViewPager viewPager) {
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View childAt = viewPager.getChildAt(i);
            if (childAt == null) {
                return;
            }
            LottieAnimationView lottieAnimationView = childAt.findViewById(R.id.lottieCamp);
            if (lottieAnimationView == null) {
                return;

            }

            if (i == pos) {
                lottieAnimationView.playAnimation();
            } else {
                lottieAnimationView.cancelAnimation();
            }
        }


    }

    public void setCommonCourse(BaseViewHolder holder, HomeSyncCourse item) {
        LinearLayout mLinear = holder.getView(R.id.llCommCourse);
        // Clears the rows from the previous bind first, because the holder is reused. An empty
        // recommend list therefore leaves the container empty.
        mLinear.removeAllViews();

        if(AppUtil.isEmptyColls(item.recommend)){
            return;
        }

        for (int i = 0; i < item.recommend.size(); i++) {

            HomeCommCourseView homeCommonCourseView = new HomeCommCourseView(mContext);
            initRecommendCourse(homeCommonCourseView, item.recommend.get(i));
            mLinear.addView(homeCommonCourseView);

            // A 1 px divider with 8 dp insets goes between rows but not after the last one, so 3
            // courses give 5 children: row, divider, row, divider, row.
            if (i != item.recommend.size() - 1) {

                View view = new View(mContext);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        1);
                layoutParams.leftMargin = DeviceUtil.dip2px(mContext, 8);
                layoutParams.rightMargin = DeviceUtil.dip2px(mContext, 8);

                view.setLayoutParams(layoutParams);
                view.setBackgroundColor(Color.parseColor("#E6EAF0"));
                mLinear.addView(view);
            }


        }
    }

    /**
     * Fills one row according to course.type. Type 1 shows the room-entry action and, when live is
     * present, its time window. Type 2 shows progress with a grey prefix on the title. Type 3
     * shows a trial or buy action depending on free_num. Type 4 and any other value show the buy
     * action with an optional learning-rate line.
     */
    private void initRecommendCourse(HomeCommCourseView homeCommonCourseView, HomeCommCourse course) {
        TextView tvAction = homeCommonCourseView.findViewById(R.id.tvAction);
        TextView tvTitle = homeCommonCourseView.findViewById(R.id.tvTitle);
        TextView tvType = homeCommonCourseView.findViewById(R.id.tvType);
        TextView tvLearnProgress = homeCommonCourseView.findViewById(R.id.tvLearnProgress);
        ImageView ivLive = homeCommonCourseView.findViewById(R.id.ivLive);
        ImageView ivBookCover = homeCommonCourseView.findViewById(R.id.ivBookCover);
        TextView tvDes = homeCommonCourseView.findViewById(R.id.tvDes);


        //点击事件
        homeCommonCourseView.setOnClickListener(v -> {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("platform", "Android");
            params.put("is_new_user", SensorVerifyUtil.getNewUser());
            if (course.type == 3) {
                SensorsAPI.track("AuditionClick", params);

            } else if (course.type == 4) {

                SensorsAPI.track("PurchaseClick", params);
            }

            CyviTecProtocol.protocolGoActivity((Activity) mContext, course.jump_url, 3, "");

        });
        tvType.setText(course.edition_title + " · " + course.book_title);
        GlideUtils.loadImageView(mContext, course.onpic, ivBookCover, R.drawable.book_cover_default);
        // This plain title is overwritten by the spanned text when type is 2.
        tvTitle.setText(course.lesson_title);
        switch (course.type) {
            case 1:
                tvLearnProgress.setVisibility(View.VISIBLE);
                tvDes.setVisibility(View.GONE);
                tvAction.setText("进教室");
                tvAction.setBackgroundResource(R.drawable.round_269aff_r13);
                if (course.live != null) {
                    homeCommonCourseView.setLiveTime(
                            course.live.stime, course.live.etime, course.systime);

                }
                break;
            case 2:
                tvLearnProgress.setText("进度" + course.lesson_done + "/" + course.lesson_total + "节课");
                String tvTitleStr = "";
                // lesson_state 0 picks the "currently learning" prefix and action, and any other
                // value picks the "learned up to" pair.
                if (course.lesson_state == 0) {
                    tvTitleStr = "正在学：";
                    tvAction.setText("继续学");

                } else {
                    tvTitleStr = "已学到：";
                    tvAction.setText("下一讲");
                }
                // The prefix length is taken before the title is appended, so the span colours
                // only the prefix. For example, "正在学：" is 4 characters, giving the range [0,4).
                int prefixLength = tvTitleStr.length();
                tvTitleStr = tvTitleStr + course.lesson_title;
                SpannableString ss = new SpannableString(tvTitleStr);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_797d80));
                ss.setSpan(foregroundColorSpan, 0, prefixLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTitle.setText(ss);
                tvAction.setBackgroundResource(R.drawable.round_269aff_r13);

                ivLive.setVisibility(View.GONE);
                tvLearnProgress.setVisibility(View.INVISIBLE);
                tvDes.setVisibility(View.VISIBLE);
                break;

            case 4: {
                tvAction.setText("去购买");
                tvAction.setBackgroundResource(R.drawable.round_ffb919_r13);
                // learning_rate is shown as-is followed by "%同学在学". For example, "85" becomes
                // "85%同学在学", and an empty value hides the line.
                if (!TextUtils.isEmpty(course.learning_rate)) {
                    tvDes.setText(course.learning_rate + "%同学在学");
                    tvDes.setVisibility(View.VISIBLE);
                } else {
                    tvDes.setVisibility(View.GONE);
                }
                ivLive.setVisibility(View.GONE);
                tvLearnProgress.setVisibility(View.INVISIBLE);

                break;
            }
            case 3: {
                // With free_num > 0 the row offers a trial; with 0 or less it falls back to the
                // same buy action and background as type 4.
                if (course.free_num > 0) {
                    tvAction.setText("去试听");
                    tvAction.setBackgroundResource(R.drawable.round_269aff_r13);


                } else {
                    tvAction.setText("去购买");
                    tvAction.setBackgroundResource(R.drawable.round_ffb919_r13);
                }
                if (!TextUtils.isEmpty(course.learning_rate)) {
                    tvDes.setText(course.learning_rate + "%同学在学");
                    tvDes.setVisibility(View.VISIBLE);
                } else {
                    tvDes.setVisibility(View.GONE);
                }
                ivLive.setVisibility(View.GONE);
                tvLearnProgress.setVisibility(View.INVISIBLE);
                break;
            }
            default:
                tvAction.setText("去购买");
                tvAction.setBackgroundResource(R.drawable.round_ffb919_r13);
                if (!TextUtils.isEmpty(course.learning_rate)) {
                    tvDes.setText(course.learning_rate + "%同学在学");
                    tvDes.setVisibility(View.VISIBLE);
                } else {
                    tvDes.setVisibility(View.GONE);
                }
                ivLive.setVisibility(View.GONE);
                tvLearnProgress.setVisibility(View.INVISIBLE);
                break;
        }

    }

    private HomeSyncCampPageAdapter mCampsAdapter;

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only full-price rows report scroll events; every other type returns after the super
        // call.
        if (holder.getItemViewType() != TYPE_COURSE_FULL_PRICE) {
            return;
        }
        if (holder.itemView.getTag() != null) {
            // The tag holds data.pos from setFullPriceView: 1 reports down_type "1" and 3 reports
            // "2". Separately, the row at the last adapter position reports "3", so a single
            // attach can fire two events.
            int pos = (int) holder.itemView.getTag();
            if (1 == pos) {
                TreeMap<String, String> params = new TreeMap<>();
                params.put("down_type", "1");
                SensorsAPI.track("HomePageDown", params);
            }
            if (3 == pos) {
                TreeMap<String, String> params = new TreeMap<>();
                params.put("down_type", "2");
                SensorsAPI.track("HomePageDown", params);
            }
            Logger.i("getLayoutPosition : " + holder.getLayoutPosition() + "   size :" + mData.size());
            if (mData != null && mData.size() > 0 && holder.getLayoutPosition() == mData.size() - 1) {
                TreeMap<String, String> params = new TreeMap<>();
                params.put("down_type", "3");
                SensorsAPI.track("HomePageDown", params);
            }


        }
    }

    //销毁定时器
    public void onDestroy() {
        // Cancels the pending advance and drops the handler. A later camp bind builds a new
        // handler and restarts the carousel.
        if (myHandler != null) {
            myHandler.removeMessages(CODE_BANNER_AUTO_MOVE);
            myHandler = null;
        }
    }

    /**
     * Holds the pager only weakly, so queued advance messages do not keep a detached pager alive.
     * Each handled advance schedules the next one.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<ViewPager> layout;

        private MyHandler(ViewPager layout) {
            this.layout = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            ViewPager bannerViewPager = layout.get();

            if (bannerViewPager == null) {
                return;
            }
            if (msg.what == CODE_BANNER_AUTO_MOVE) {
                int currentItem = bannerViewPager.getCurrentItem();
                // Wraps around at the last page. With 3 pages the current item moves 0→1→2→0, one
                // step every delayTime.
                if (currentItem >= bannerViewPager.getAdapter().getCount() - 1) {
                    currentItem = 0;
                    bannerViewPager.setCurrentItem(currentItem);
                } else {
                    currentItem++;
                    bannerViewPager.setCurrentItem(currentItem);

                }

                // Re-posting here keeps the loop running until removeMessages is called from
                // setTrainClass or onDestroy.
                sendEmptyMessageDelayed(CODE_BANNER_AUTO_MOVE, delayTime);
            }
        }
    }
}
