/*
 * Shows a class guide screen that reads a class id and a group id from the launching intent and
 * asks the presenter for guide info. The response then fills a news list, a study report with a
 * progress bar, and a coupon and buy area. MyHandler posts message 100 on a delay to move the
 * first news item to the end of the list, and holds the activity only through a weak reference.
 * Scrolling fades the title text out as the scroll offset nears the title's bottom edge. The buy
 * button opens the web view route with burl, which stays null until a response arrives.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.R2;
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent;
import com.cyvitec.tiku.classes.ui.adapter.ClassesGuideAdapter;
import com.cyvitec.tiku.classes.ui.contract.ClassesGuideContract;
import com.cyvitec.tiku.classes.ui.presenter.ClassesGuidePresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.widget.MyScrollView;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaEntity;
import com.cyvitec.tiku.lib.entity.classes.ClassesGuideRes;

import java.lang.ref.WeakReference;
import java.util.List;

public class ClassesGuideActivity extends BaseQkRyActivity<ClassesGuidePresenter, ClassesGuideAdapter> implements ClassesGuideContract.View {
    /**
     * Created in init; onClassesGuideInfo, the rotation loop and onDestroy all use this same
     * handler to post or remove message 100.
     */
    private MyHandler myHandler;

    /**
     * Read from the "classid" extra and passed with gid to the presenter's request.
     */
    private String classid;

    @BindView(R2.id.tv_coupon_title)
    TextView tvCouponTitle;

    @OnClick({R2.id.tv_buy})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (view.getId() == R.id.tv_buy) {
            // burl is only set by onClassesGuideInfo, so a tap before any response, or a response
            // without burl, shows the error toast instead of navigating.
            if (TextUtils.isEmpty(burl)) {
                showToastMsg("购买信息错误");
                return;
            }
            // The raw burl goes through QUtils.getWebViewUrl before it is handed to the web view
            // route with an empty source.
            ARouter.getInstance().build("/comn/webview").
                    withString("url", QUtils.getWebViewUrl(burl)).
                    withString("source", "").navigation();
        }
    }

    @BindView(R2.id.tv_buy)
    TextView tvBuy;

    @BindView(R2.id.tv_times)
    TextView tvTimes;
    @BindView(R2.id.tv_ranks)
    TextView tvRanks;
    @BindView(R2.id.tv_prograss)
    TextView tvPrograss;
    @BindView(R2.id.progress)
    ProgressBar progress;
    @BindView(R2.id.mScrollView)
    MyScrollView mScrollView;
    @BindView(R2.id.ll_prograss_text)
    LinearLayout llPrograssText;
    @BindView(R2.id.ll_prograss_root)
    LinearLayout llPrograssRoot;
    /**
     * News items from the latest response; the handler rotates this list in place and then
     * notifies the adapter of the move.
     */
    private List<ClassesDynaEntity> mDynaList;
    private String gid;
    private String burl;


    /**
     * The extra keys "classid" and "gid" must match the ones bundleData reads back.
     */
    public static void actionLaunch(Activity context, String cid, String gid) {
        Intent intent = new Intent(context, ClassesGuideActivity.class);
        intent.putExtra("classid", cid);
        intent.putExtra("gid", gid);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_classes_guide;
    }

    @Override
    public void initInjector() {
        DaggerClasActivityComponent.builder().activityModule(new ActivityModule(this)).applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent()).build().inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle extras) {
        // Values come from getIntent, not from the extras bundle, so they are the ones put in by
        // actionLaunch.
        if (getIntent() != null) {
            classid = getIntent().getStringExtra("classid");
            gid = getIntent().getStringExtra("gid");
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void init() {
        presenter.attachView(this, this);
        // Created before the request at the end of init, because onClassesGuideInfo calls
        // myHandler.removeMessages and would fail on a null handler.
        myHandler = new MyHandler(this);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_study_yellow_close);
        if (tvTitleBack != null)
            tvTitleBack.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        setOnBack();
        setCenterText("我的班级");

        initRecyclerView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, the list moves with the enclosing MyScrollView instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.requestDisallowInterceptTouchEvent(false);
        recyclerView.setFocusable(false);
        mAdapter = new ClassesGuideAdapter();
        recyclerView.setAdapter(mAdapter);
        // The result comes back through onClassesGuideInfo.
        presenter.getClassesGuideInfo(classid, gid);

        UiUtil.setFonntsBebasNeue(this, tvPrograss);
        UiUtil.setFonntsBebasNeue(this, tvTimes);
        UiUtil.setFonntsBebasNeue(this, tvRanks);

        setScollListener();
    }

    private void setScollListener() {
        mScrollView.setOnScrollChangedListener(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Both values are converted to dp before they are compared. For example, with a
                // title bottom of 48dp and a scroll of 12dp, the alpha is (48-12)/48 = 0.75. A
                // scroll of 48dp or more hides the title, and a scroll of 0 or less shows it fully
                // opaque.
                if (tvTitleTitle == null)
                    return;
                int dy = DeviceUtil.px2dip(ClassesGuideActivity.this, y);
                int titleTitleBottom = DeviceUtil.px2dip(ClassesGuideActivity.this, tvTitleTitle.getBottom());
                float alphaY;
                // This branch also catches a title bottom of 0 for any non-negative scroll, so the
                // division below only runs with a positive divisor.
                if (dy >= titleTitleBottom) {
                    setViewShowState(tvTitleTitle, false);
                    alphaY = 0;
                } else {
                    if (dy <= 0) {
                        setViewShowState(tvTitleTitle, true);
                        alphaY = 1;
                    } else {
                        setViewShowState(tvTitleTitle, true);
                        alphaY = (float) (titleTitleBottom - dy) / titleTitleBottom;
                    }
                }

                if (alphaY > 0) {
                    tvTitleTitle.setAlpha(alphaY);
                } else {
                    tvTitleTitle.setAlpha(0);
                }
            }
        });
    }

    /**
     * Changes visibility only when the state differs. Hiding uses GONE, and a view that is already
     * INVISIBLE counts as not shown, so hiding leaves it INVISIBLE.
     */
    private void setViewShowState(View view, boolean isShow) {
        if (view == null)
            return;

        if (isShow) {
            if (view.getVisibility() == View.VISIBLE)
                return;
            view.setVisibility(View.VISIBLE);
        } else {
            if (view.getVisibility() != View.VISIBLE)
                return;
            view.setVisibility(View.GONE);
        }
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onClassesGuideInfo(ClassesGuideRes res) {

        // A null response leaves the screen as it was.
        if (res == null)
            return;

        burl = res.burl;

        if (res.news != null && !AppUtil.isEmptyColls(res.news.list)) {
            mDynaList = res.news.list;
            mAdapter.setNewData(mDynaList);
            // Any pending rotation is cleared first, so a repeated response does not start a
            // second loop alongside the first.
            myHandler.removeMessages(100);

            // Rotation only starts with two or more items. The first step comes after 1 s, and the
            // handler then re-posts every 2 s.
            if (mDynaList.size() >= 2) {
                myHandler.sendEmptyMessageDelayed(100, 1 * 1000);
            }
        }

        if (res.report != null) {
            tvTimes.setText(String.valueOf(res.report.times));
            tvRanks.setText(String.valueOf(res.report.rank));

            // Worked example: dnums 3 and total 8 give 3/8*100 = 37.5, which truncates to 37. A
            // total of 0 or less keeps 0 and avoids dividing by zero.
            int prograss = 0;
            if (res.report.total > 0) {
                prograss = (int) ((float) res.report.dnums / (float) res.report.total * 100);
            }
            tvPrograss.setText(prograss + "%");
            progress.setProgress(prograss);

            // Places the percentage label above the bar's filled end once the views have been
            // measured.
            setProgressLocation(llPrograssText, progress, prograss);
        }

        // With a coupon, the price is drawn in the highlight colour between two grey parts.
        // Without one, the coupon line is hidden and the buy button is stretched to full width.
        if (res.coupon != null) {
            tvCouponTitle.setText(UiUtil.getShowText(
                    "您的",
                    res.coupon.price + "元",
                    "优惠券还剩" + res.coupon.days + "天",
                    Color.parseColor("#889298"), Color.parseColor("#ffbf01"), Color.parseColor("#889298"),
                    DeviceUtil.dip2px(ClassesGuideActivity.this, 14), DeviceUtil.dip2px(ClassesGuideActivity.this, 14), DeviceUtil.dip2px(ClassesGuideActivity.this, 14)
            ));
            tvBuy.setText("优惠购买");
        } else {
            tvCouponTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBuy.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            tvBuy.setLayoutParams(layoutParams);
        }
    }

    /**
     * Measured widths are 0 until layout, so the work waits for a global layout pass. The listener
     * removes itself as soon as the bar has a width. Each call adds a new listener.
     */
    private void setProgressLocation(LinearLayout llPrograssText, ProgressBar progress, int prograss) {
        if (progress == null)
            return;

        progress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int progressWidth = progress.getMeasuredWidth();
                int llPrograssRootWidth = llPrograssRoot.getMeasuredWidth();
                int llPrograssTextWidth = llPrograssText.getMeasuredWidth();

                if (progressWidth > 0) {
                    progress.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Worked example: a 300px bar at 37% gives 111px plus 5dp. If the label would
                    // then run past the root's width, it is pinned so that its right edge meets
                    // the root's right edge.
                    int llPrograssTextNewLeft = (progressWidth * prograss / 100 + DeviceUtil.dip2px(ClassesGuideActivity.this, 5));
                    if (llPrograssTextNewLeft + llPrograssTextWidth >= llPrograssRootWidth) {
                        llPrograssTextNewLeft = llPrograssRootWidth - llPrograssTextWidth;
                    }

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llPrograssText.getLayoutParams();
                    layoutParams.setMargins(llPrograssTextNewLeft, 0, 0, 0);
                    llPrograssText.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    public String getFuncName() {
        return "付费引导";
    }

    @Override
    protected void onDestroy() {
        // Drops queued rotation messages so that no step runs after the screen is destroyed.
        if (myHandler != null)
            myHandler.removeMessages(100);
        super.onDestroy();
    }

    /**
     * Static, with a weak reference, so that a delayed message does not hold a strong reference to
     * the activity. It is built in init and uses the looper of that thread.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<ClassesGuideActivity> layout;

        private MyHandler(ClassesGuideActivity layout) {
            this.layout = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            ClassesGuideActivity hadler = layout.get();
            if (hadler == null)
                return;

            switch (msg.what) {
                case 100:
                    // Moves the first item to the end of the list, so [A, B, C] becomes [B, C, A].
                    // notifyItemMoved reports the move from index 0 to the last index.
                    if (!AppUtil.isEmptyColls(hadler.mDynaList)) {
                        ClassesDynaEntity dynaEntity = hadler.mDynaList.get(0);
                        hadler.mDynaList.remove(dynaEntity);
                        hadler.mDynaList.add(dynaEntity);
                        hadler.mAdapter.notifyItemMoved(0, hadler.mDynaList.size() - 1);
                    } else {
                        hadler.myHandler.removeMessages(100);
                    }

                    // Rebinds every row after the move.
                    hadler.mAdapter.notifyItemRangeChanged(0, hadler.mAdapter.getItemCount());
                    // Schedules the next step in 2 s, so the loop keeps running until message 100
                    // is removed.
                    hadler.myHandler.sendEmptyMessageDelayed(100, 2 * 1000);
                    break;
            }
        }
    }
}
