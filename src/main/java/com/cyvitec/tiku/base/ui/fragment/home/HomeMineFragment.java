/*
 * Runs the "mine" home tab. It fills a user header, shows message badges and a coupon dot, shows a
 * recommendation banner, and hosts four course pages under a tab strip. init attaches the
 * presenter, draws cached data (the user, the stored grade and the stored unread count), and then
 * asks the presenter for mine info. The presenter answers through onMineInfo or onMineInfoError.
 * The first answer builds the pager and tabs once; later answers broadcast the current grade on
 * RxBus so the pages reload. curGradeEntity is the grade state shared with the pages, and
 * handlerData updates it after the grade picker returns. The VIP header state object is rebuilt on
 * every answer and follows the fragment's resume, pause and visibility.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.coupon.CouponInfoActivity;
import com.cyvitec.tiku.base.ui.activity.order.OrderCenterActivity;
import com.cyvitec.tiku.base.ui.activity.setting.MineActivity;
import com.cyvitec.tiku.base.ui.adapter.main.MineTVCourseAdapter;
import com.cyvitec.tiku.base.ui.contract.main.MineContract;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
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
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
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

/**
 * 首页"我的"tab：用户信息头部（头像、昵称、年级、等级、会员卡）、消息数、功能入口（学习卡、订单、
 * 优惠券、客服）、推荐位，以及已购课程 / 最近学习 / 训练营 / TV学习 四个页面。
 */
public class HomeMineFragment extends BaseComRyFragment<MineFragmentPresenter, MineTVCourseAdapter> implements MineContract.View
        , AppBarLayout.OnOffsetChangedListener {
    /**
     * This request code is used for the grade picker started in showGrades. onActivityResult acts
     * only on this code.
     */
    public static final int MODIFY_GRADE_CODE = 100;

    /**
     * This background is moved by onLayoutOffset while pulling and is also handed to the VIP state
     * factory.
     */
    @BindView(R.id.mine_bg_place_holder)
    View mBgPlaceHolder;
    @BindView(R.id.mine_header_container)
    ConstraintLayout mHeaderRootView;
    /**
     * Reports its layout offset to onLayoutOffset, registered in initSmartRefresh.
     */
    @BindView(R.id.mine_refresh_header)
    CyviTecRefreshHeader mRefreshHeader;
    @BindView(R.id.riv_user_avatar)
    RoundedImageView rivUserAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_fun_order_pin)
    ImageView ivFunOrderPin;
    @BindView(R.id.iv_customer_service)
    ImageView ivCustomerService;
    @BindView(R.id.tablayout)
    MagicIndicator tablayout;
    @BindView(R.id.tv_change_grade)
    TextView tvChangeGrade;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * The plain message icons and their Lottie counterparts are swapped in pairs by setMsgNum and
     * startMessageAnimation, so the header set and the "_top" set always show the same state.
     */
    @BindView(R.id.iv_message_top)
    ImageView ivMessageTop;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.fl_recommend)
    ConstraintLayout flRecommend;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;
    @BindView(R.id.tv_msg_num_top)
    TextView tvMsgNumTop;
    /**
     * This title bar is shown by handleToolbarTitleVisibility once the app bar has collapsed by
     * 30% or more.
     */
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.lottie_msg)
    LottieAnimationView lottieMsg;
    @BindView(R.id.lottie_msg_top)
    LottieAnimationView lottieMsgTop;
    @BindView(R.id.tvRecommendTitle)
    TextView tvRecommendTitle;
    /**
     * This is the coupon red point. onMineInfo shows it when the server's coupon time is newer,
     * and hidenCouponPoint hides it.
     */
    @BindView(R.id.tvRedPoint)
    ImageView ivPoint;
    /**
     * Updated only through HomeAdUtil.setIsShowUserVip when a user is present. A null user leaves
     * it as it was.
     */
    @BindView(R.id.iv_vip_honor)
    ImageView mVipHonorView;

    /**
     * Filled by initInjector. init reads it right away, so injection has to happen before init
     * runs.
     */
    @Inject
    SettingPrefHelper prefHelper;
    @Inject
    RecCacheUserSettingHelper recCacheUserSettingHelper;

    /**
     * Replaced on every mine-info answer in setHeaderInfo. Resume, pause and visibility are
     * forwarded only while it is non-null.
     */
    private AbsMineVipState mVipState;
    /**
     * Not null after init, because setGradeBookInfo falls back to an all-grades entity.
     * handlerData changes it in place, and the same object is posted to the pages on RxBus.
     */
    private HomeGradeEntity curGradeEntity;
    /**
     * The pin from the last answer that carried vipInfo. setHeaderInfo attaches it to each later
     * vipInfo.
     */
    private VipPinEntity vipPinEntity;
    /**
     * Tracks the title bar's state so its visibility is set only when the 30% threshold is
     * crossed, not on every offset.
     */
    private boolean mIsTheTitleVisible = false;
    /**
     * The pages and tabs are built once, on the first answer or the first error, whichever comes
     * first.
     */
    private boolean isFirstLoad = true;

    private List<PlanEntity> gradeList = new ArrayList<>();
    /**
     * "0" stands for all grades, as set by setGradeBookInfo. This value is sent to the picker as
     * the selected id.
     */
    private String curGradeId = "";
    /**
     * Read once in init, so a later change in prefs shows only after the fragment is created
     * again.
     */
    private String onlineServiceUrl;

    /**
     * These three fields are set together in setRecommend. Null url and type make a banner click
     * return early.
     */
    private String obnadsUrl;
    private String obnadsType;
    private Obnads obnads;

    /**
     * Null unless the host activity implements the listener. setMsgNum skips it when null.
     */
    private HomeSyncCourseFragment.onNewMsgForHomeTabUpdateListener mNewMsgForHomeTabUpdateListener;

    /**
     * The arguments bundle stays empty, and bundleData reads nothing from it.
     */
    public static HomeMineFragment newInstance() {
        HomeMineFragment fragment = new HomeMineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector() {
        // Uses ComFragmentComponent's overload for this exact class to fill the two @Inject
        // helpers.
        mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home_mine;
    }

    @Override
    protected void bundleData(@Nullable Bundle ar) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // MainActivity shows the unread count on its tab bar when it implements the listener.
        if (activity instanceof HomeSyncCourseFragment.onNewMsgForHomeTabUpdateListener) {
            mNewMsgForHomeTabUpdateListener = (HomeSyncCourseFragment.onNewMsgForHomeTabUpdateListener) activity;
        }
    }

    @Override
    protected void init() {
        // The view is attached before the presenter starts observing the user. That observer
        // reports back through onUserMsg, which redraws the header.
        presenter.attachView(this, this);
        presenter.registerUserObserver(true);
        onlineServiceUrl = prefHelper.getUserCenterCustomer();

        // The cached user fills the header until the server answers.
        setupTitleData(UserInfoCache.getInstance().getUser());
        // Views are bound by now, so the refresh layout and the app bar listener can be set up.
        // The cached unread count is drawn before the network answer replaces it.
        initSmartRefresh(R.id.smartMineRefreshLayout);
        setGradeBookInfo();
        setMsgNum(prefHelper.getUnReadMsgNum());

        // true shows a loading state on first entry. A pull-down calls this with false and relies
        // on the refresh header instead.
        getUserData(true);
    }

    @Override
    public void initSmartRefresh(int refreshLayoutId) {
        super.initSmartRefresh(refreshLayoutId);
        // Pull-down refresh only; the header moves the content down.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        setOnPullDownListener();

        // The app bar offset drives the collapsed title bar, and the refresh header offset drives
        // the background placeholder.
        appbar.addOnOffsetChangedListener(this);
        mRefreshHeader.setOnLayoutOffsetListener(this::onLayoutOffset);
    }

    @Override
    public void getUserData(boolean isNeedLoading) {
        User user = UserInfoCache.getInstance().getUser();
        // The grade comes from the cached user and is an empty string when no user is cached.
        presenter.getMineInfo(isNeedLoading, user != null ? user.grade : "");
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        // Guards the pull-down before the presenter exists.
        if (presenter != null) {
            getUserData(false);
        }
    }

    /**
     * 头部基础信息：头像、昵称、年级、等级、会员标识
     */
    @SuppressLint("SetTextI18n")
    private void setupTitleData(User user) {
        // Example: a user at level 5 shows "LV.5". If QUtils gives no grade name, the grade label
        // is hidden instead of showing empty text.
        if (user != null) {
            GlideUtils.loadAvatar(mContext, user.onpic, R.drawable.avatar_default, rivUserAvatar);
            tvName.setText(user.uname);
            tvTitle.setText(user.uname);
            String gradeName = QUtils.getGradeName(user.grade);
            tvGrade.setText(gradeName);
            tvGrade.setVisibility(TextUtils.isEmpty(gradeName) ? View.GONE : View.VISIBLE);
            tvLevel.setText("LV." + user.level);
            HomeAdUtil.setIsShowUserVip(prefHelper, mVipHonorView, user);
        } else {
            // With no user, placeholders "--" and "LV.-" are shown and the VIP honor view is left
            // unchanged.
            rivUserAvatar.setImageResource(R.drawable.avatar_default);
            tvName.setText("--");
            tvTitle.setText("");
            tvGrade.setVisibility(View.GONE);
            tvLevel.setText("LV.-");
        }
    }

    @Override
    public void onUserMsg(User user) {
        // The presenter's user observer refreshes only the header text. The pages and VIP state
        // wait for the next mine-info answer.
        setupTitleData(user);
    }

    @Override
    public void onMineInfo(String type, MineRes entity) {
        // pintuan is taken only from responses that carry vipInfo.
        if (entity.vipInfo != null) {
            // An answer without vipInfo keeps the previously stored pin instead of clearing it.
            vipPinEntity = entity.pintuan;
        }
        // A MineRes is passed where a User is expected, so the mine answer also redraws the basic
        // header.
        setupTitleData(entity);
        setHeaderInfo(entity);

        // A newer coupon on the server than the one the user last saw lights the coupon point.
        if (recCacheUserSettingHelper.getServerCouponUpdateTime() > recCacheUserSettingHelper.getCouponUpdateTime()) {
            ivPoint.setVisibility(View.VISIBLE);
        } else {
            ivPoint.setVisibility(View.GONE);
        }
        setRecommend(entity);
        setGradeBookInfo();

        // The first answer builds the pages with the server's tab. Later answers, such as
        // pull-downs, only tell the existing pages to reload for curGradeEntity.
        if (isFirstLoad) {
            initViewPager();
            initTab(entity.tab);
            isFirstLoad = false;
        } else {
            RxBus.getDefault().post(new EvUpdateMineGrade(curGradeEntity));
        }
        // Runs last, after the pages exist, so the badges and tab bar reflect this answer's unread
        // count.
        setMsgNum(entity.unread_msg_count);
    }

    @Override
    public void onMineInfoError() {
        // The pages load their own lists, so they are still built when the header request fails.
        if (isFirstLoad) {
            // The fallback is the bought tab, but initTab still opens the camp page when
            // prefHelper.hasCamps() is true.
            initViewPager();
            initTab(MinePagerFragment.TAB_BOUGHT);
            isFirstLoad = false;
        }
    }

    /**
     * 会员卡、拼团标记
     */
    private void setHeaderInfo(MineRes entity) {
        // Attaches the stored pin to this answer's vipInfo by changing the entity before it
        // reaches the state.
        if (vipPinEntity != null && entity.vipInfo != null) {
            entity.vipInfo.vipPin = vipPinEntity;
        }
        // Order pin marker: a group buy of this user is still open.
        ivFunOrderPin.setVisibility(entity.pin == 1 ? View.VISIBLE : View.GONE);

        // The outgoing state gets onPause before it is dropped.
        if (mVipState != null) {
            mVipState.onPause();
        }
        // entity.vipInfo is passed without a null check. The factory picks the concrete state from
        // the splash setting, the entity and vipInfo.
        mVipState = AbsMineVipState.Factory.createState(prefHelper.getSplashSetSp(), entity, entity.vipInfo,
                mHeaderRootView, mBgPlaceHolder);
        mVipState.setupVipInfo(entity.vipInfo, entity.afterSaleMsg, entity.preSaleMsg, entity.expansionMsg);
        // A state created after the fragment's own onResume would miss that callback, so the
        // current visibility is passed in and onResume is called here when already resumed.
        mVipState.onFragmentVisibleHint(getUserVisibleHint());
        if (isResumed()) {
            mVipState.onResume();
        }
    }

    /**
     * 推荐位（训练营、老带新）
     */
    private void setRecommend(MineRes entity) {
        obnads = entity.obnads;
        // A null banner or an empty url hides the banner. The url and type are cleared so a stale
        // click does nothing.
        if (obnads == null || TextUtils.isEmpty(obnads.url)) {
            obnadsUrl = null;
            obnadsType = null;
            flRecommend.setVisibility(View.GONE);
            return;
        }
        obnadsUrl = obnads.url;
        obnadsType = obnads.type;
        tvRecommendTitle.setText(obnads.title);
        tvRecommend.setText(obnads.stitle);
        flRecommend.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the count for onResume, shows it on both message badges and hands it to the tab bar.
     */
    private void setMsgNum(int unread_msg_count) {
        // Storing the count first lets onResume redraw it without a request.
        prefHelper.setUnReadMsgNum(unread_msg_count);
        if (unread_msg_count > 0) {
            // Example: 120 shows "99+" and 7 shows "7". The same text goes to both badges.
            String num = unread_msg_count > 99 ? "99+" : String.valueOf(unread_msg_count);
            tvMsgNum.setText(num);
            tvMsgNumTop.setText(num);
            tvMsgNum.setVisibility(View.VISIBLE);
            tvMsgNumTop.setVisibility(View.VISIBLE);
            startMessageAnimation();
        } else {
            tvMsgNum.setVisibility(View.GONE);
            tvMsgNumTop.setVisibility(View.GONE);
            lottieMsg.cancelAnimation();
            lottieMsgTop.cancelAnimation();
            lottieMsg.setVisibility(View.GONE);
            lottieMsgTop.setVisibility(View.GONE);
            ivMessage.setVisibility(View.VISIBLE);
            ivMessageTop.setVisibility(View.VISIBLE);
        }
        // Also called with zero, so the tab bar can clear its own badge.
        if (mNewMsgForHomeTabUpdateListener != null) {
            mNewMsgForHomeTabUpdateListener.onNewMessageComing(unread_msg_count);
        }
    }

    /**
     * New messages swap the still icons for the animated ones.
     */
    private void startMessageAnimation() {
        ivMessage.setVisibility(View.GONE);
        ivMessageTop.setVisibility(View.GONE);
        lottieMsg.setVisibility(View.VISIBLE);
        lottieMsgTop.setVisibility(View.VISIBLE);
        lottieMsg.playAnimation();
        lottieMsgTop.playAnimation();
    }

    @Override
    public void hidenCouponPoint() {
        // The presenter calls this once the user has seen coupons.
        ivPoint.setVisibility(View.GONE);
    }

    @Override
    public void onShopCartNum(ShoppingCartNumEntity entity) {
    }

    private void setGradeBookInfo() {//班级信息
        // Reads the grade last saved by handlerData. Null means none was ever saved.
        curGradeEntity = GradeBookUtil.getHomeMineGrade(prefHelper);
        if (curGradeEntity != null) {
            tvChangeGrade.setText(curGradeEntity.title);
            curGradeId = curGradeEntity.grade;
        } else {
            // Defaults to all grades: id "0", book "0" and the title "全部年级".
            tvChangeGrade.setText("全部年级");
            curGradeId = "0";
            curGradeEntity = new HomeGradeEntity();
            curGradeEntity.grade = "0";
            curGradeEntity.book = "0";
            curGradeEntity.title = "全部年级";
        }
    }

    public HomeGradeEntity getCurGradeEntity() {
        return curGradeEntity;
    }

    @Override
    public void showGrades(List<PlanEntity> gradeButtons) {
        // Keeping the list lets the next grade click open the picker without fetching again.
        this.gradeList = gradeButtons;
        //进入到年级选择
        Postcard postcard = ARouter.getInstance().build("/clas/modifystudyplan")
                .withInt("type", 3)
                .withString("slectid", curGradeId)
                .withParcelableArrayList("data", (ArrayList<? extends Parcelable>) HomeMineFragment.this.gradeList);
        // Completing the postcard resolves its destination class. The fragment can then start it
        // for a result itself, so the answer returns to this fragment's onActivityResult with
        // MODIFY_GRADE_CODE.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(getActivity(), postcard.getDestination());
        // Carries type 3, the selected id "slectid" and the grade list "data" to the picker.
        intent.putExtras(postcard.getExtras());
        startActivityForResult(intent, MODIFY_GRADE_CODE);
    }

    //监听是否切换了年级
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked. handlerData itself returns early when no Intent came
        // back.
        if (requestCode == MODIFY_GRADE_CODE) {
            handlerData(data);
        }
    }

    private void handlerData(Intent data) {
        if (data == null) return;
        // Type 3 matches the type sent in showGrades. Only then are the picked id and name copied
        // into the label, curGradeEntity and curGradeId, and saved as JSON for setGradeBookInfo to
        // read later.
        int type = data.getIntExtra("type", 0);
        if (type == 3) {
            String grade_id = data.getStringExtra("value");
            String name = data.getStringExtra("name");
            tvChangeGrade.setText(name);//年级
            curGradeEntity.title = name;
            curGradeEntity.grade = grade_id;
            curGradeId = grade_id;

            prefHelper.saveHomeMineGrade(GsonUtil.GsonString(curGradeEntity));
        }
        // Posted whatever the type, so the pages reload with curGradeEntity as it now stands.
        RxBus.getDefault().post(new EvUpdateMineGrade(curGradeEntity));
    }

    // | --- ViewPager+Fragment 初始化
    private List<Fragment> fragmentList;
    /**
     * The index in titles must match the page index in fragmentList. The tab strip's count comes
     * from titles.length.
     */
    String[] titles = new String[]{"已购课程", "最近学习", "训练营", "TV学习"};

    private void initViewPager() {
        // Pages are at index 0 bought, 1 recent, 2 training camp and 3 TV. initTab's
        // setCurrentItem numbers depend on this order.
        fragmentList = new ArrayList<>();
        // Page order must match titles.
        fragmentList.add(MinePagerFragment.newInstance(MinePagerFragment.TAB_BOUGHT));
        fragmentList.add(MinePagerFragment.newInstance(MinePagerFragment.TAB_STUDY));
        fragmentList.add(MineCourseFragment.newInstance(MinePagerFragment.TAB_TRAIN, ""));
        fragmentList.add(MineTVCourseFragment.newInstance());

        // A limit equal to the page count keeps all four pages alive while switching.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // The child fragment manager ties the pages to this fragment. FragmentPagerAdapter calls
        // getItem only when that manager has no fragment for a position yet.
        viewPager.setAdapter(new FmPagerAdapter(fragmentList, getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator has no ViewPager of its own, so each pager event is forwarded to
                // it by hand.
                tablayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tablayout.onPageSelected(position);
                // Redraws the titles so the selected one gets the large bold style.
                if (commonNavigator != null) {
                    commonNavigator.notifyDataSetChanged();
                }
                Fragment fragment = fragmentList.get(position);
                // Only the training camp page, a MineCourseFragment, gets its guide when selected.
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

    private void initTab(String tab) {
        // The navigator is built once. A repeat call only changes the selected page.
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(mContext);
            commonNavigator.setScrollPivotX(0.5F);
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

                    // Example: with page 1 current, title 1 is drawn at 18dp bold and the others
                    // at 14dp regular. notifyDataSetChanged in onPageSelected calls this again to
                    // move the style.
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
                            // Selecting the page fires onPageSelected, which restyles the titles.
                            viewPager.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws a line of fixed size, 15dp wide and 3dp tall with rounded
                    // ends, rather than one that matches the title width.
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
            tablayout.setNavigator(commonNavigator);

            LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // The divider is transparent and reports a 10dp intrinsic width, so it works as a 10dp
            // gap between titles.
            titleContainer.setDividerDrawable(new ColorDrawable(Color.TRANSPARENT) {
                @Override
                public int getIntrinsicWidth() {
                    return UIUtil.dip2px(mContext, 10);
                }
            });
        }
        // Users in a training camp open on the camp page; otherwise the server's tab ("1" bought,
        // "2" recent) picks the page.
        if (prefHelper.hasCamps()) {
            viewPager.setCurrentItem(2);
        } else if (TextUtils.equals(MinePagerFragment.TAB_STUDY, tab)) {
            viewPager.setCurrentItem(1);
        } else {
            // Any tab other than the recent one, including null or "1", opens page 0.
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Returns the prebuilt fragments by position.
     */
    class FmPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public FmPagerAdapter(List<Fragment> fragmentList, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragmentList = fragmentList;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages.
            return fragmentList != null && !fragmentList.isEmpty() ? fragmentList.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the badges from the stored count, which may have changed while the tab was away.
        setMsgNum(prefHelper.getUnReadMsgNum());
        if (mVipState != null) {
            mVipState.onResume();
        }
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
        // Visibility is forwarded so the current VIP state can react while the fragment stays
        // resumed in the pager.
        super.setUserVisibleHint(isVisibleToUser);
        if (mVipState != null) {
            mVipState.onFragmentVisibleHint(isVisibleToUser);
        }
        Logger.d("wng", "HomeMineFragment setUserVisibleHint -> " + isVisibleToUser);
    }

    /**
     * MainActivity calls this when the mine tab is selected, so the course pages reload for the
     * current grade.
     */
    public void setHomeMineSelected() {
        // Posts only while the fragment is attached. curGradeEntity is checked because it is null
        // until init runs.
        if (isAdded() && curGradeEntity != null) {
            RxBus.getDefault().post(new EvUpdateMineTab("2", curGradeEntity));
        }
    }

    // | --- 顶部滑动渐变
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.3f;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Example: a range of 300 with an offset of -120 gives 0.4, which shows the title. A range
        // of 0 gives NaN at offset 0, which hides the title.
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(i) / (float) maxScroll;
        handleToolbarTitleVisibility(percentage);
    }

    /**
     * Keeps the header background under the pulled-down header while refreshing.
     */
    public void onLayoutOffset(float percent, int offset, boolean isPulling) {
        if (mBgPlaceHolder != null) {
            // Follows the refresh header's offset in pixels so the background moves with the
            // pulled content.
            mBgPlaceHolder.setTranslationY(offset);
        }
    }

    private void handleToolbarTitleVisibility(float percentage) {
        // Visibility changes only when the state flips, not on every scroll event.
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

    @OnClick({R.id.iv_customer_service, R.id.tv_change_grade, R.id.iv_message_top, R.id.iv_message,
            R.id.fl_recommend, R.id.lottie_msg, R.id.lottie_msg_top, R.id.clUserInfo,
            R.id.tv_fun_studycard, R.id.tv_fun_order, R.id.tv_fun_coupon})
    public void onViewClicked(View view) {
        // Drops a second tap that comes too quickly after the first.
        if (ClickUtil.isFastDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.clUserInfo) {//跳转到个人信息页
            // The click is tracked with the source page before the profile screen opens.
            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            treeMap.put("click_source_page", "我的");
            SensorsAPI.track("wode_hsClick", treeMap);
            MineActivity.actionLaunch(getContext());
        } else if (id == R.id.tv_fun_studycard) {//学习卡
            CyviTecProtocol.protocolGoActivity(getActivity(), Config.getStudyCardUrl(), 3, "");
        } else if (id == R.id.tv_fun_order) {//订单
            OrderCenterActivity.actionLaunch(mContext);
        } else if (id == R.id.tv_fun_coupon) {//优惠券
            CouponInfoActivity.actionLaunch(getActivity());
        } else if (id == R.id.iv_customer_service) {//在线客服
            CyviTecProtocol.protocolGoActivity(getActivity(), onlineServiceUrl, 3, "");
        } else if (id == R.id.tv_change_grade) {
            // The grade list is looked for in memory, then in prefs, and only then asked of the
            // presenter. The view's showGrades method then opens the picker.
            if (AppUtil.isEmptyColls(gradeList)) {
                gradeList = GradeBookUtil.getPlanEntityList(prefHelper);
            }
            if (AppUtil.isEmptyColls(gradeList)) {
                presenter.getGradeList();
            } else {
                showGrades(gradeList);
            }
        } else if (id == R.id.iv_message || id == R.id.iv_message_top
                || id == R.id.lottie_msg_top || id == R.id.lottie_msg) {
            // The plain and animated message icons all open the message center.
            ARouter.getInstance().build("/msg/messagecenter").navigation();
        } else if (id == R.id.fl_recommend) {
            // No banner is loaded, so the click does nothing.
            if (TextUtils.isEmpty(obnadsUrl) || TextUtils.isEmpty(obnadsType)) {
                return;
            }
            // overdue_time is compared in seconds. Example: with now at 1000 and overdue_time at
            // 900, an operator banner ("1") shows the expiry toast instead of opening.
            if (obnads != null && TextUtils.equals("1", obnads.is_operator) && System.currentTimeMillis() / 1000 >= obnads.overdue_time) {
                ErrorToast.showToastOnlyMsg("您的权限已过期");
                return;
            }
            CyviTecProtocol.protocolGoActivity(getActivity(), obnadsUrl, 3, "");
            TreeMap<String, String> map = new TreeMap<String, String>();
            map.put("source", "我的");
            // Type "2" is logged as the training camp, and any other type as the other label.
            map.put("type", TextUtils.equals("2", obnadsType) ? "训练营" : "老带新");
            SensorsAPI.track("recommendClick", map);
        }
    }
}
