/*
 * Shows an auto-advancing image banner. setData builds a HomeStudyBannarAdapter for the slides,
 * draws one indicator dot per slide and starts a timer. The timer is MyHandler: on each message it
 * moves the pager one page forward, wrapping to page 0 at the end, and posts the next message
 * after delayMillis. startLoop, pause and onDestoty control the timer, and attaching to or
 * detaching from the window restarts or tears it down. onPageSelected highlights the matching dot,
 * and adapter clicks are forwarded to the listener set through setOnBannerClickListener.
 */
package com.cyvitec.tiku.core.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.common.adapter.HomeStudyBannarAdapter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.home.home.HomeSlide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeAdBannerView extends RelativeLayout implements HomeStudyBannarAdapter.OnBannerClickListener, ViewPager.OnPageChangeListener {

    private DecoratorViewPager mViewPager;
    private LinearLayout llDot;
    private List<HomeSlide> mBannarList = new ArrayList<>();
    /**
     * Slide count, or 0 for a null or empty list. startLoop needs at least 2, and onPageSelected
     * uses it as the modulus.
     */
    private int bannerSize;
    /**
     * Interval between automatic moves; 0 or less stops startLoop from scheduling anything.
     */
    private long delayMillis = 2000L;
    private OnBannerClickListener mListener;
    /**
     * Handed to each adapter built in setData, so it must be set before setData; leftRightLooper
     * also reads it.
     */
    boolean looper;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;

    public HomeAdBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    public HomeAdBannerView(Context context) {
        this(context, null);
    }
    public HomeAdBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private static final int CODE_BANNER_AUTO_MOVE=200;
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_ad_banner, this);
        mViewPager = findViewById(R.id.mViewPager);
        llDot = findViewById(R.id.llDot);
        // The handler is created here, cleared by onDestoty on detach and rebuilt in
        // onAttachedToWindow.
        myHandler = new MyHandler(mViewPager);
    }

    public void setData(List<HomeSlide> mBannarList, long delayMillis, String name) {
        this.mBannarList = mBannarList;
        this.delayMillis = delayMillis;
        this.bannerSize = AppUtil.isEmptyColls(mBannarList) ? 0 : mBannarList.size();
        if (!AppUtil.isEmptyColls(mBannarList)) {
            mViewPager.setVisibility(VISIBLE);
            HomeStudyBannarAdapter homeStudyBannarAdapter = new HomeStudyBannarAdapter(getContext(), mBannarList,name);
            homeStudyBannarAdapter.setLooper(looper);
            homeStudyBannarAdapter.setOnBannerClickListener(this);
            setDotLayout(mBannarList);
            mViewPager.setAdapter(homeStudyBannarAdapter);
            mViewPager.addOnPageChangeListener(this);
            // position keeps the page index the timer last moved to, 0 at first, so a new list
            // starts from that index and its dot.
            mViewPager.setCurrentItem(position);
            selectDot(position);
            startLoop();
        } else {
            mViewPager.setVisibility(View.GONE);
            setDotLayout(mBannarList);
            // An empty list hides the pager, clears the dots and cancels any pending automatic
            // move.
            pause();
        }
    }

    private MyHandler myHandler;

    public void startLoop() {
        if (null != myHandler) {
            // Removing first leaves at most one pending move, so repeated calls never speed up the
            // timer.
            myHandler.removeMessages(CODE_BANNER_AUTO_MOVE);
            if (bannerSize >= 2 && delayMillis > 0) {
                myHandler.sendEmptyMessageDelayed(CODE_BANNER_AUTO_MOVE, delayMillis);
            }
        }
    }

    public void setLooper(boolean looper) {
        this.looper = looper;
    }

    public void leftRightLooper() {
        if (looper) {
            // In looper mode this jumps without animation to a fixed large index; otherwise it
            // jumps to the first page.
            mViewPager.setCurrentItem(1073741823, false);
        } else {
            mViewPager.setCurrentItem(0, false);
        }
    }

    public DecoratorViewPager getViewPager() {
        return mViewPager;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.mScaleType = scaleType;
    }

    private void setDotLayout(List<HomeSlide> lstBean) {
        if (llDot == null || getContext() == null) {
            return;
        }
        llDot.removeAllViews();
        // No dots are drawn for zero or one slide. The container is emptied, but its visibility is
        // not changed here.
        if (AppUtil.isEmptyColls(lstBean) || lstBean.size() <= 1) {
            return;
        } else {
            llDot.setVisibility(VISIBLE);
        }
        View view;
        LinearLayout.LayoutParams params;
        for (int i = 0; i < lstBean.size(); i++) {
            view = new View(getContext());

            view.setBackgroundResource(R.drawable.selector_home_banner_dot);

            // Each dot starts 5dp wide and 4dp high, with an 8dp left gap before every dot but the
            // first.
            params = new LinearLayout.LayoutParams(DeviceUtil.dip2px(getContext(), 5),
                    DeviceUtil.dip2px(getContext(), 4));
            if (i == 0) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(DeviceUtil.dip2px(getContext(), 8), 0, 0, 0);
            }
            view.setLayoutParams(params);
            llDot.addView(view);
        }
    }

    /**
     * Page index last chosen by the timer; MyHandler writes it and setData reads it.
     */
    private int position;

    private void selectDot(int pos) {
        if (null == llDot) {
            return;
        }
        int size = llDot.getChildCount();
        // When no dots were drawn (one slide or none), any index is past the end and nothing
        // changes.
        if (pos >= size) {
            return;
        }
        for (int i = 0; i < size; i++) {
            View view = llDot.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (i == pos) {
                // The active dot widens to 8dp while the others stay at 5dp, and setSelected below
                // switches the selector drawable.
                layoutParams.width = DeviceUtil.dip2px(getContext(), 8);
                layoutParams.height = DeviceUtil.dip2px(getContext(), 4);
            } else {
                layoutParams.width = DeviceUtil.dip2px(getContext(), 5);
                layoutParams.height = DeviceUtil.dip2px(getContext(), 4);
            }
            view.setLayoutParams(layoutParams);
            view.setSelected(i == pos);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels pending moves and drops the handler, so a detached banner stops advancing.
        onDestoty();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null == myHandler) {
            myHandler = new MyHandler(getViewPager());
        }
        startLoop();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (bannerSize == 0) {
            return;
        }
        // Maps the page index to a dot index, e.g. with 3 slides page 7 selects dot 1.
        selectDot(position % bannerSize);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void updateBannerRatio(float ratioWidth, float ratioHeight) {
        // Requires the pager's layout params to be ConstraintLayout.LayoutParams. The "h," prefix
        // derives the height from the width, e.g. 16 and 9 give "h,16.0:9.0".
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mViewPager.getLayoutParams();
        lp.dimensionRatio = "h," + ratioWidth + ":" + ratioHeight;
        mViewPager.setLayoutParams(lp);
    }


    @Override
    public void onBannerClick(HomeSlide clickBean) {
        if (null != clickBean && null != mListener) {
            mListener.onBannerClick(clickBean);
        }
    }

    public class MyHandler extends Handler {
        /**
         * The pager is held weakly, so pending messages do not keep it alive.
         */
        private final WeakReference<DecoratorViewPager> layout;

        private MyHandler(DecoratorViewPager layout) {
            this.layout = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DecoratorViewPager l = layout.get();
            // Once the pager is gone, the message is dropped and not reposted, which ends the
            // loop.
            if (l == null) {
                return;
            }
            if (msg.what == CODE_BANNER_AUTO_MOVE) {
                // advance to the next page, wrapping back to the first one
                if (l.getCurrentItem() >= l.getAdapter().getCount() - 1) {
                    // Example: with 4 pages and current item 3, the last index is 3, so the next
                    // page is 0; from item 1 the next page is 2.
                    position = 0;
                } else {
                    position = l.getCurrentItem() + 1;
                }

                l.setCurrentItem(position);
                // Each handled move posts the next one, so the loop continues until pause,
                // onDestoty or detach removes it.
                sendEmptyMessageDelayed(CODE_BANNER_AUTO_MOVE, delayMillis);
            }
        }
    }

    public void pause() {
        if (null != myHandler) {
            myHandler.removeMessages(CODE_BANNER_AUTO_MOVE);
        }
    }

    public void resume() {
        // Goes through startLoop, so resuming has no effect for fewer than 2 slides or a
        // non-positive delay.
        startLoop();
    }


    public void onDestoty() {
        if (null != myHandler) {
            myHandler.removeMessages(CODE_BANNER_AUTO_MOVE);
            myHandler = null;
        }
    }


    /**
     * Clicks reach this listener only through onBannerClick, which ignores a null slide.
     */
    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.mListener = listener;
    }

    public interface OnBannerClickListener {

        void onBannerClick(HomeSlide banner);

    }
}
