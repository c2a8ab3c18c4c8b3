/*
 * Drives a home tab screen that shows the cached user's header (avatar, scores, credits, nickname,
 * level), a grade selector and a two-page pager with a tab strip. init attaches the presenter,
 * binds the header views, loads the saved grade and requests account data. The presenter answers
 * through onMineInfo: the first answer builds the pager and tabs, and later answers broadcast the
 * current grade on RxBus. Changing the grade goes through showGrades, an activity started for
 * result with code 100, and then handlerData, which saves the choice and broadcasts it. App bar
 * scrolling shows or hides the compact title, and unread counts are stored in prefs and passed to
 * the host activity when it listens.
 */
package com.cyvitec.tiku.base.ui.fragment.home.flashcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.coupon.CouponInfoActivity;
import com.cyvitec.tiku.base.ui.activity.order.OrderCenterActivity;
import com.cyvitec.tiku.base.ui.activity.setting.MineActivity;
import com.cyvitec.tiku.base.ui.adapter.main.MineTVCourseAdapter;
import com.cyvitec.tiku.base.ui.contract.main.GuideInterface;
import com.cyvitec.tiku.base.ui.contract.main.MineContract;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeSyncCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.MineCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.state.AbsMineVipState;
import com.cyvitec.tiku.base.ui.presenter.main.MineFragmentPresenter;
import com.cyvitec.tiku.base.util.home.HomeAdUtil;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.NoScrollViewPager;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.customview.smartrefresh.header.cyvitec.CyviTecRefreshHeader;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.GradeBookUtil;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.core.util.toast.ErrorToast;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.classes.PlanEntity;
import com.cyvitec.tiku.lib.entity.home.Obnads;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;
import com.cyvitec.tiku.lib.entity.mine.MineRes;
import com.cyvitec.tiku.lib.entity.mine.VipPinEntity;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingCartNumEntity;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvUpdateMineGrade;
import com.cyvitec.tiku.lib.util.rxbus.EvUpdateMineTab;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class FlashCardFragment extends BaseComRyFragment<MineFragmentPresenter, MineTVCourseAdapter> implements MineContract.View
        , AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    private static final int ALPHA_ANIMATIONS_DURATION = 300;
    /**
     * Same value as the literal 100 passed to startActivityForResult in showGrades and checked in
     * onActivityResult.
     */
    public static final int MODIFY_GRADE_CODE = 100;
    public static final int BUY_REQ_CODE = 500;
    private AbsMineVipState mVipState;
    /**
     * Assigned by setGradeBookInfo, which replaces a missing saved grade with an "all grades"
     * entity whose grade and book are "0", so it is non-null once init has run. handlerData
     * changes its fields in place before saving and posting it.
     */
    private HomeGradeEntity curGradeEntity;
    private View mHeaderView;
    @BindView(2131428631)
    MagicIndicator tablayout;
    @BindView(2131429280)
    NoScrollViewPager viewPager;
    /**
     * Caches whether rlTitle is shown, so handleToolbarTitleVisibility calls setVisibility only
     * when the state flips, not on every offset event.
     */
    private boolean mIsTheTitleVisible = false;
    private VipPinEntity vipPinEntity;
    private RelativeLayout rlExp;
    private LinearLayout ll_live;


    /**
     * The arguments bundle is empty, and bundleData reads nothing from it.
     */
    public static FlashCardFragment newInstance() {
        FlashCardFragment fragment = new FlashCardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector() {
        // Fills the @Inject fields such as prefHelper; init reads prefHelper, so injection has to
        // happen before it.
        mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home_mine_flashcard;
    }

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;

    @BindView(R.id.smartMineRefreshHeaderLayout)
    CyviTecRefreshHeader mRefreshHeader;


    private LinearLayout llGame;
    private LinearLayout llSubject;
    private LinearLayout llTask;
    private TextView tvLevel;

    private RoundedImageView rivUserAvatar;
    private TextView tvPowerTop;

    private GuideInterface mGuideCallback;
    private String onlineServiceUrl;

    private TextView tvExp;
    private TextView tvNickName;

    @BindView(R.id.tv_change_grade)
    TextView tvChangeGrade;

    /**
     * Grade choices for the picker, filled by showGrades or read from prefs in onViewClicked when
     * empty.
     */
    private List<PlanEntity> gradeList = new ArrayList<>();
    /**
     * Passed to the grade picker as "slectid" so it can mark the current choice; "0" stands for
     * all grades.
     */
    private String curGradeId = "";

    /**
     * Set only when the host activity implements the listener; otherwise setMsgNum just stores the
     * count.
     */
    private HomeSyncCourseFragment.onNewMsgForHomeTabUpdateListener mNewMsgForHomeTabUpdateListener;

    private String obnadsUrl;
    private String obnadsType;
    private Obnads obnads;

    private int mPageIndex;
    private ImageView ivVipHonor;

    @Inject
    SettingPrefHelper prefHelper;
    @Inject
    RecCacheUserSettingHelper recCacheUserSettingHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof HomeSyncCourseFragment.onNewMsgForHomeTabUpdateListener) {
            mNewMsgForHomeTabUpdateListener = (HomeSyncCourseFragment.onNewMsgForHomeTabUpdateListener) activity;
        }
    }

    private ImageView flash_card_header_bg;
    @Override
    protected void init() {
        presenter.attachView(this, this);
        presenter.registerUserObserver(true);
        onlineServiceUrl = prefHelper.getUserCenterCustomer();

        initHeaderView();
        // The cached user may be null, in which case the header shows "--" placeholders until the
        // presenter reports a user.
        setupTitleData(UserInfoCache.getInstance().getUser());

        initSmartRefresh(R.id.smartMineRefreshLayout);
        // Shows the saved grade, or "全部年级", at once, before the network reply arrives.
        setGradeBookInfo(null);

        // true asks the presenter to show loading; pull-to-refresh calls this with false.
        getUserData(true);
        if (DeviceUtil.isTablet(getActivity())){
            View view = getView();
            view.findViewById(R.id.flash_card_top_hor_panda_iv).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新header 基础数据
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    private void setupTitleData(User user) {
        // With a null user every text field shows a dash placeholder and the avatar falls back to
        // the default drawable.
        if (user != null) {
            GlideUtils.loadAvatar(mContext, user.onpic, R.drawable.avatar_default, rivUserAvatar);
            tvPowerTop.setText(user.scores);
            // Concatenating with "" forces a String argument; a bare int would pick the setText
            // overload that takes a string resource id.
            tvExp.setText("" + user.credits);
            tvNickName.setText(user.uname);
            tvLevel.setText("LV." + user.level);
        } else {
            rivUserAvatar.setImageResource(R.drawable.avatar_default);
            tvPowerTop.setText("--");
            tvExp.setText("--");
            tvNickName.setText("--");
            tvLevel.setText("LV.-");
        }
        // Runs for both branches and receives the user even when it is null.
        HomeAdUtil.setIsShowUserVip(prefHelper, ivVipHonor, user);
    }

    /**
     * Binds the header views only when the fragment's view exists; setupTitleData and onClick use
     * the fields assigned here. On tablets the header background is swapped for the pad drawable.
     */
    private void initHeaderView() {
        View view = getView();
        if (view != null){
            flash_card_header_bg = view.findViewById(R.id.flash_card_header_bg);
            if (DeviceUtil.isTablet(getActivity())){
                flash_card_header_bg.setImageResource(R.drawable.bg_card_main_header_pad);
            }
            rivUserAvatar = view.findViewById(R.id.riv_user_avatar);
            tvPowerTop = view.findViewById(R.id.tv_power_top);
            rlExp = view.findViewById(R.id.rl_exp);
            tvExp = view.findViewById(R.id.tv_exp);
            llTask = view.findViewById(R.id.ll_task);
            tvLevel = view.findViewById(R.id.tvLevel);
            ll_live = view.findViewById(R.id.ll_live);
            tvNickName = view.findViewById(R.id.tvNickName);
            ivVipHonor = view.findViewById(R.id.iv_vip_honor);

            // Each of these five views routes to onClick below, which tells them apart by id.
            rlExp.setOnClickListener(this);
            llTask.setOnClickListener(this);
            ll_live.setOnClickListener(this);
            ivVipHonor.setOnClickListener(this);
            rivUserAvatar.setOnClickListener(this);
        }
    }

    // | --- Header 点击事件
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Reports the click to the analytics SDK before any guard, so ignored fast double clicks
        // are still tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Drops a click when it comes too soon after the previous one, or when the fragment is
        // detached, because every branch needs an activity.
        if(ClickUtil.isFastDoubleClick() || getActivity() == null){
            return;
        }
        FragmentActivity context = getActivity();
        int id = v.getId();
        if (id == R.id.riv_user_avatar) { // 用户头像
            FlashCardClickHelper.INSTANCE.clickUserAvatar(context);
        } else if (id == R.id.rl_exp) {
            if (getActivity() == null) {
                return;
            }
            // Tourist accounts get a login prompt instead of the experience page.
            if (UserInfoCache.isTouristUser()) {
                FlashCardClickHelper.INSTANCE.openLoginPromptDialog();
            } else {
                FlashCardClickHelper.INSTANCE.clickExpIcon(context);
            }
        } else if (id == R.id.ll_task) { // 扫一扫
            // Sends an analytics event with the button name, then opens the QR scan screen through
            // its ARouter path.
            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            treeMap.put("ButtonName", "CardScan");
            SensorsAPI.track("Click_CardsButton", treeMap);
            ARouter.getInstance().build("/comn/scanqrcode").navigation();
        } else if (id == R.id.ll_game) {
            // Tourist accounts get a login prompt, as with the experience icon; others reach the
            // game entry.
            SensorsAPI.track("homePageFamilyClick");
            if (UserInfoCache.isTouristUser()) {
                FlashCardClickHelper.INSTANCE.openLoginPromptDialog();
            } else {
                FlashCardClickHelper.INSTANCE.clickGameIcon(context);
            }
        } else if (id == R.id.iv_vip_honor) { // 用户身份等级
            FlashCardClickHelper.INSTANCE.onUserVipClick(context);
        }
    }

    @Override
    public void initSmartRefresh(int refreshLayoutId) {
        super.initSmartRefresh(refreshLayoutId);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        setOnPullDownListener();

        // The app bar listener is added here, so title switching starts only once init has called
        // this method.
        appbar.addOnOffsetChangedListener(this);

        mRefreshHeader.setOnLayoutOffsetListener(this::onLayoutOffset);
    }

    @Override
    public void getUserData(boolean isNeedLoading) {
        // Sends the cached user's grade, or null when no user is cached.
        User user = UserInfoCache.getInstance().getUser();
        presenter.getMineInfo(isNeedLoading, user != null ? user.grade : null);
    }

    @Override
    public void showGrades(List<PlanEntity> gradeButtons) {
        // Keeps the list so a later tap can reopen the picker without fetching again.
        this.gradeList = gradeButtons;
        //进入到年纪选择
        Postcard postcard = ARouter.getInstance().build("/clas/modifystudyplan")
                .withInt("type", 3)
                .withString("slectid", curGradeId)
                .withParcelableArrayList("data", (ArrayList<? extends Parcelable>) FlashCardFragment.this.gradeList);
        // Resolves the route to its destination class so it can be launched with an explicit
        // Intent from this fragment. Starting it with the fragment's startActivityForResult sends
        // the result to this fragment's onActivityResult. The cast above requires gradeList to be
        // an ArrayList of Parcelable items.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(getActivity(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        startActivityForResult(intent, 100);
    }

    // | --- VIewPager+Fragment 初始化
    private List<Fragment> fragmentList;
    /**
     * Builds the two pages with keys "1" and "2" and keeps the tab strip in step with paging. Must
     * run before initTab, which binds the strip to viewPager and selects a page.
     */
    private void initViewPager() {
        fragmentList = new ArrayList<>();
        fragmentList.add(FlashCardPagerFragment.newInstance("1"));
        fragmentList.add(FlashCardPagerFragment.newInstance("2"));

        // getChildFragmentManager keeps the pages owned by this fragment rather than the activity.
        FmPagerAdapter fmPagerAdapter = new FmPagerAdapter(fragmentList, getChildFragmentManager());
        viewPager.setAdapter(fmPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tablayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tablayout.onPageSelected(position);
                // Forces the adapter to rebuild the title views, because getTitleView picks size
                // and weight from the current item when it creates each one.
                commonNavigator.getAdapter().notifyDataSetChanged();
                Fragment fragment = fragmentList.get(position);
                if (fragment instanceof MineCourseFragment) {
                    ((MineCourseFragment) fragment).showGuide();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tablayout.onPageScrollStateChanged(state);
            }
        });
    }

    private CommonNavigator commonNavigator;
    /**
     * Order matches the pages: index 0 is the content-pack page and index 1 is recent study;
     * getCount returns this length.
     */
    String[] titles = new String[]{"闪卡内容包", "最近学习"};
    /**
     * Creates the navigator and its adapter once only, so repeat calls just change the selected
     * page. tab must be a decimal string. "1" selects page 0 and "2" selects page 1; any other
     * number matches no index and leaves the page unchanged.
     */
    private void initTab(String tab) {
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(mContext);

            commonNavigator.setScrollPivotX(0.5F);
            tablayout.setNavigator(commonNavigator);

            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // A transparent divider whose intrinsic width is 10dp works as a fixed gap between the
            // titles.
            titleContainer.setDividerDrawable(new ColorDrawable(Color.TRANSPARENT) {
                @Override
                public int getIntrinsicWidth() {
                    return UIUtil.dip2px(mContext, 10);
                }
            });
            ViewPagerHelper.bind(tablayout, viewPager);
        }
        if (commonNavigator.getAdapter() == null) {
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    return titles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                    simplePagerTitleView.setText(titles[index]);
                    UiUtil.setFonntsFzltyStandard(context, simplePagerTitleView);
                    simplePagerTitleView.setNormalColor(Color.parseColor("#434d53"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#1DB4FF"));

                    // The selected title gets 18dp bold text and the others 14dp regular text, set
                    // when the view is created.
                    if (viewPager.getCurrentItem() == index) {
                        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                        simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
                    } else {
                        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                        simplePagerTitleView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    }

                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a title switches the page, which in turn fires
                            // onPageSelected and restyles the titles.
                            viewPager.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // A 15dp by 3dp rounded bar under the selected title; the two interpolators
                    // make its ends move at different speeds during a swipe.
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                    indicator.setLineWidth(UIUtil.dip2px(context, 15));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(Color.parseColor("#1db4ff"));
                    return indicator;
                }
            });
        }
        // When prefHelper.hasCamps() is true the tab argument is ignored.
        if (prefHelper.hasCamps()) {
            viewPager.setCurrentItem(2);
        } else {
            for (int i = 0; i < titles.length; i++) {
                // Limits the match to the first two indices, the pages that initViewPager creates.
                if(i > 1) continue;
                if (i == Integer.valueOf(tab) - 1) {
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sends the stored unread count so the host tab badge is right after returning to this
        // screen, then asks the presenter for the cart count.
        setMsgNum(prefHelper.getUnReadMsgNum());
        if (mVipState != null) {
            mVipState.onResume();
        }
        presenter.getShopCartNum();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVipState != null) {
            mVipState.onPause();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Forwards visibility changes to the VIP state object when one is set, as onResume and
        // onPause do.
        super.setUserVisibleHint(isVisibleToUser);
        if(mVipState != null){
            mVipState.onFragmentVisibleHint(isVisibleToUser);
        }
        Logger.d("wng", "HomeMineFragment setUserVisibleHint -> " + isVisibleToUser);
    }

    private boolean isFirstLoad = true;

    @Override
    public void onMineInfo(String type, MineRes entity) {
        // The group-buy entity is replaced only when both pintuan and vipInfo are present;
        // otherwise the previous value stays.
        if(entity != null && entity.pintuan != null && entity.vipInfo != null){
            vipPinEntity = entity.pintuan;
        }
        setHeaderInfo(entity);

        if (recCacheUserSettingHelper.getServerCouponUpdateTime() > recCacheUserSettingHelper.getCouponUpdateTime()) {
            recCacheUserSettingHelper.getCouponUpdateTime();
        }
        setRecommend(entity);
        // 设置班级
        setGradeBookInfo(entity);

        // 初始化Tab
        if (isFirstLoad && curGradeEntity != null) {
            if (entity != null) {
                initViewPager();
                initTab(entity.tab);
            }
            isFirstLoad = false;
        } else {
            if (curGradeEntity != null) {
                RxBus.getDefault().post(new EvUpdateMineGrade(curGradeEntity));
            }
        }
        // 更新badge
        if (entity != null) {
            setMsgNum(entity.unread_msg_count);
        } else {
            setMsgNum(0);
        }
    }

    /**
     * Persists the count first so onResume can re-send it, then notifies the host activity when it
     * listens.
     */
    private void setMsgNum(int unread_msg_count) {
        prefHelper.setUnReadMsgNum(unread_msg_count);
        if (mNewMsgForHomeTabUpdateListener != null) {
            mNewMsgForHomeTabUpdateListener.onNewMessageComing(unread_msg_count);
        }
    }

    @Override
    public void onUserMsg(User user) {
        setupTitleData(user);
    }

    @Override
    public void onPullDown() {
        // Refetches without the loading view; the presenter check covers a pull that arrives
        // before the presenter exists.
        super.onPullDown();
        if (presenter != null) {
            getUserData(false);
        }
    }

    /**
     * The grade comes from prefs, not from resModel. Without a saved grade it builds the "全部年级"
     * default with grade and book "0" and shows that label.
     */
    private void setGradeBookInfo(MineRes resModel) {//班级信息
        curGradeEntity = GradeBookUtil.getHomeMineGrade(prefHelper);
        if (curGradeEntity != null) {
            tvChangeGrade.setText(curGradeEntity.title);
            curGradeId = curGradeEntity.grade;
        } else {
            tvChangeGrade.setText("全部年级");
            curGradeId = "0";
            curGradeEntity = new HomeGradeEntity();
            curGradeEntity.grade = "0";
            curGradeEntity.book = "0";
            curGradeEntity.title = "全部年级";
        }
    }

    // | --- 顶部滑动渐变
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.3f;
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // i is 0 when the app bar is fully expanded and grows negative as it collapses. With a
        // range of 300 and i = -90, percentage is 0.3 and the compact title appears. A zero range
        // with a zero offset gives NaN, which fails the comparison, so the title stays hidden.
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(i) / (float) maxScroll;
        handleToolbarTitleVisibility(percentage);
    }

    public void onLayoutOffset(float offset, int height, boolean isShowAnimation){

    }

    /**
     * At or above 30% collapse the compact title is shown, below it is hidden, and only a change
     * of state touches the view.
     */
    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if (!mIsTheTitleVisible) {
                rlTitle.setVisibility(View.VISIBLE);
                mIsTheTitleVisible = true;
            }
        } else {
            if (mIsTheTitleVisible) {
                rlTitle.setVisibility(View.GONE);
                mIsTheTitleVisible = false;
            }
        }
    }

    //监听是否切换了年级
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the grade picker's request code is handled, and resultCode is not checked.
        if (requestCode == 100) {
            handlerData(data);
        }
    }

    private void handlerData(Intent data) {
        // A missing result Intent changes nothing and broadcasts nothing.
        if (data == null) return;
        int type = data.getIntExtra("type", 0);
        // Only type 3 results update the grade. Label, grade and curGradeId change together, and
        // the entity is saved as JSON through prefHelper so setGradeBookInfo can restore it later.
        if (type == 3) {
            String grade_id = data.getStringExtra("value");
            String name = data.getStringExtra("name");
            tvChangeGrade.setText(name);//年级
            curGradeEntity.title = name;
            curGradeEntity.grade = grade_id;
            curGradeId = grade_id;

            prefHelper.saveHomeMineGrade(GsonUtil.GsonString(curGradeEntity));
        }
        // Sent for any non-null result, including a type other than 3, in which case the unchanged
        // grade is sent again.
        RxBus.getDefault().post(new EvUpdateMineGrade(curGradeEntity));
    }

    public HomeGradeEntity getCurGradeEntity() {

        return curGradeEntity;
    }

    @OnClick({R.id.iv_customer_service, R.id.tv_fun_studycard, R.id.tv_change_grade})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.clUserInfo) {//跳转到个人信息页
            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            treeMap.put("click_source_page", "我的");
            SensorsAPI.track("wode_hsClick", treeMap);
            MineActivity.actionLaunch(getContext());
        } else if (id == R.id.tv_fun_studycard) {
            TreeMap<String, String> treeMap1 = new TreeMap<String, String>();
            treeMap1.put("ButtonName", "Voucher");
            SensorsAPI.track("Click_CardsButton", treeMap1);
            CyviTecProtocol.protocolGoActivity(getActivity(), Config.getStudyCardUrl(), 3, "");
        } else if (id == R.id.tv_fun_order) {//订单
            OrderCenterActivity.actionLaunch(mContext);
        } else if (id == R.id.tv_fun_coupon) {//优惠券
            CouponInfoActivity.actionLaunch(getActivity());
        } else if (id == R.id.iv_customer_service) {//在线客服
            CyviTecProtocol.protocolGoActivity(getActivity(), onlineServiceUrl, 3, "");
        } else if (id == R.id.tv_change_grade) {
            // Looks for grades first in memory and then in prefs. Only when both are empty does it
            // ask presenter.getGradeList(); otherwise it opens the picker at once.
            if(AppUtil.isEmptyColls(gradeList)){
                gradeList = GradeBookUtil.getPlanEntityList(prefHelper);
            }
            if (AppUtil.isEmptyColls(gradeList)) {
                presenter.getGradeList();
            } else {
                showGrades(gradeList);
            }
        } else if (id == R.id.iv_message || id == R.id.iv_message_top
                || id == R.id.lottie_msg_top || id == R.id.lottie_msg) {
            ARouter.getInstance().build("/msg/messagecenter").navigation();
        } else if (id == R.id.fl_recommend) {
            // Needs both a link and a type, otherwise the tap does nothing.
            if(TextUtils.isEmpty(obnadsUrl) || TextUtils.isEmpty(obnadsType)){
                return;
            }
            // For operator entries, overdue_time is compared in epoch seconds. With overdue_time
            // 1000 and a clock of 1000500 ms, 1000 >= 1000 holds, so the expiry toast shows and
            // the link is not opened.
            if (obnads != null && TextUtils.equals("1", obnads.is_operator) && System.currentTimeMillis() / 1000 >= obnads.overdue_time) {
                ErrorToast.showToastOnlyMsg("您的权限已过期");
                return;
            }
            CyviTecProtocol.protocolGoActivity(getActivity(), obnadsUrl, 3, "");
            TreeMap<String, String> map = new TreeMap<String, String>();
            map.put("source", "我的");
            // Type "2" is logged with one label and every other type with the second.
            map.put("type", TextUtils.equals("2", obnadsType) ? "训练营" : "老带新");
            SensorsAPI.track("recommendClick", map);
        }
    }


    /**
     * Stores the page index and guide callback for later use.
     */
    public void setGuideCallback(int pageIndex, GuideInterface guideCallback){
        mPageIndex = pageIndex;
        this.mGuideCallback = guideCallback;
    }

    /**
     * Broadcasts the tab key "2" with the current grade, but only while the fragment is attached
     * and a grade is known.
     */
    public void setHomeMineSelected(){
        if(isAdded() && curGradeEntity != null){
            RxBus.getDefault().post(new EvUpdateMineTab("2", curGradeEntity));
        }
    }

    /**
     * Serves a fixed, prebuilt fragment list; FragmentPagerAdapter keeps each page instance in the
     * child manager once created.
     */
    class FmPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public FmPagerAdapter(List<Fragment> fragmentList, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragmentList = fragmentList;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages, so getItem is never asked for a position.
            return fragmentList != null && !fragmentList.isEmpty() ? fragmentList.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    @Override
    protected void bundleData(@Nullable Bundle ar) {
    }
    @SuppressLint("SetTextI18n")
    private void setHeaderInfo(MineRes entity) {
    }
    private void setRecommend(MineRes entity) {
    }
    private void startMessageAnimation() {
    }

    @Override
    public void onMineInfoError() {
    }
    @Override
    public void onShopCartNum(ShoppingCartNumEntity entity) {
    }
    @Override
    public void hidenCouponPoint() {
    }

}
