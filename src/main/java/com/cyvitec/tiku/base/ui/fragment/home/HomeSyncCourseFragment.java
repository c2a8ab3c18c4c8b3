/*
 * Shows the home "sync course" page for one selected grade: the presenter fetches the page data
 * for curGradeId, and onHomeInfo fills the list header (banner, grade label, subject menu,
 * teaching-book tip), the course list, the floating recommend and operator images, and the
 * unread-message count. init must run first, because it attaches the presenter, finds the header
 * views and wires the scroll listener before the first request is sent. Scrolling drives two
 * effects: the compact title bar fades in once the header has scrolled up past a pixel threshold,
 * and the recommend image slides off to the side while the list moves. The last response (mRes),
 * the current grade and the recommend index are shared by the click handlers, which open pages
 * through ARouter or CyviTecProtocol and record SensorsAPI events.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.home.HomeSubjectView;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.activity.setting.MineActivity;
import com.cyvitec.tiku.base.ui.adapter.main.HomeSyncCourseAdapter;
import com.cyvitec.tiku.base.ui.contract.main.HomeSyncContract;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.HomeSyncFragmentPresenter;
import com.cyvitec.tiku.base.util.home.HomeAdUtil;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.HomeAdBannerView;
import com.cyvitec.tiku.core.customview.StatusLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.dialog.CreateDialogHelper;
import com.cyvitec.tiku.core.dialog.HomeNewChangeGradeDialog;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.GradeBookUtil;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sensors.util.SensorVerifyUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.core.util.toast.ErrorToast;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.home.Obnads;
import com.cyvitec.tiku.lib.entity.home.home.HomeSlide;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeInfo;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeMenu;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeSyncRes;
import com.cyvitec.tiku.lib.entity.home.home.newhome.TeachingBookSave;
import com.cyvitec.tiku.lib.entity.home.sync.HomeSyncCourse;
import com.cyvitec.tiku.lib.entity.homeclass.TrainingItem;
import com.cyvitec.tiku.lib.http.cookie.CookieJarImpl;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvHomePostCamp;
import com.cyvitec.tiku.lib.util.rxbus.EvUpdateStudyGrade;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.videoplayer.qkplayer.NiceUtil;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * 同步课Fragment
 */

public class HomeSyncCourseFragment extends BaseComRyFragment<HomeSyncFragmentPresenter, HomeSyncCourseAdapter>
        implements HomeSyncContract.View, HomeAdBannerView.OnBannerClickListener, View.OnClickListener
                , BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = HomeSyncCourseFragment.class.getSimpleName();

    /**
     * Whether llHomeTitle is currently faded in, so the fade animation runs only when the state
     * actually changes rather than on every scroll event.
     */
    private boolean mIsTheTitleVisible = false;
    /**
     * Position in mRes.obnads of the recommend entry being shown; a click advances it,
     * setRecommend pulls it back into range, and onDestroy resets it to 0.
     */
    private int obnadsIndex = 0;
    /**
     * Set after the recommend image is clicked, so the next onResume calls setRecommend again and
     * shows the entry at the advanced index.
     */
    private boolean isNeedRefreshObnads = false;
    private View mHeaderView;
    private HomeAdBannerView adBannerView;
    /**
     * Last non-null home response; click handlers and setRecommend read it, so it must be set
     * before any of them can act on fresh data.
     */
    private HomeSyncRes mRes;
    private StatusLayout statusLayout;
    @Inject
    CookieJarImpl cookieJar;
    @Inject
    SettingPrefHelper settingPrefHelper;
    @BindView(R.id.ll_status_content)
    LinearLayout llStatusContent;
    @BindView(R.id.tvHomeTitle)
    TextView tvHomeTitle;
    @BindView(R.id.llHomeTitle)
    LinearLayout llHomeTitle;
    @BindView(R.id.iv_recommend)
    ImageView ivRecommend;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivXueBa)
    ImageView ivXueBa;
    /**
     * Grade whose data is requested: curGradeId is sent with every request, and curGradeEntity,
     * when found, supplies the display name and the id saved to preferences.
     */
    private GradeCourse curGradeEntity;
    private String curGradeId;
    private Obnads mCurrentObnads;
    private TextView tvTeachingChange;
    private RelativeLayout rlExp;
    private LinearLayout llTask, llGame, ll_live;
    private TextView tvExp, tvPowerTop, tvLevel, tvNickName;
    private RoundedImageView rivUserAvatar;
    private ImageView ivVipHonor;
    private TextView tvGrade;
    private LinearLayout llSubject;
    private static final int ALPHA_ANIMATIONS_DURATION = 300;
    /**
     * Pixel distance (50dp converted in init) that the header's top must move above the list top
     * before the compact title appears; it is static, so all instances share the last value set.
     */
    private static int PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR;
    private AlphaAnimation aaShow, aaHide;
    private ScaleAnimation saShow, saHide;
    private AnimationSet asShow, asHide;
    /**
     * Cleared in goToOperatorPage once the operator page has been opened, so later refreshes do
     * not open it again.
     */
    private boolean isOperatorFirstLogin; //首次登录时是否跳转运营页
    /**
     * Set in onAttach by casting the host activity, so every host activity must implement
     * onNewMsgForHomeTabUpdateListener.
     */
    private onNewMsgForHomeTabUpdateListener mNewMsgForHomeTabUpdateListener;
    private boolean isFirst;
    private View subjectTip;
    private TextView tvTip;
    private ImageView ivClose;
    private TextView tvSearchBar;
    private int state = 0;
    private long lastStateTime = 0;

    public HomeSyncCourseFragment() {

    }

    /**
     * The flag goes into the arguments Bundle rather than a field, so it survives fragment
     * recreation; bundleData reads it back.
     */
    public static HomeSyncCourseFragment newInstance(boolean isOperatorFirstLogin) {
        HomeSyncCourseFragment fragment = new HomeSyncCourseFragment();
        Bundle args = new Bundle();
        args.putBoolean("isOperatorFirstLogin", isOperatorFirstLogin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Host-side callback that receives the unread message count from each successful home
     * response.
     */
    public interface onNewMsgForHomeTabUpdateListener {
        void onNewMessageComing(int msgNum);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home_sync_course;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // Reads from getArguments(), not from the bundle parameter; without arguments the flag
        // stays false.
        if (getArguments() != null) {
            isOperatorFirstLogin = getArguments().getBoolean("isOperatorFirstLogin");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host does not implement the listener
        // interface.
        mNewMsgForHomeTabUpdateListener = (onNewMsgForHomeTabUpdateListener) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isWentTrain is set when onHomeInfo opens the first-time opening web page, so returning
        // from it reloads the page data once without a reset.
        if (isWentTrain) {
            getHomeInfoWithGrade(false);
            isWentTrain = false;
        }
        SensorsAPI.track("tongbuPageShow");
        // Starts the timed event that onStop closes with trackEnd.
        SensorsAPI.trackStart("enterHomePageShow");

        // After a recommend click has moved obnadsIndex on, the image is swapped for the next
        // entry when the user comes back.
        if (isNeedRefreshObnads) {
            setRecommend();
            isNeedRefreshObnads = false;
        }
        // Paired with pause in onPause, so the banner only advances while the fragment is resumed.
        if (adBannerView != null)
            adBannerView.resume();


    }

    /**
     * showAnimTime is the slide duration in ms for the recommend image; showAnimDeration is the
     * delay after scrolling stops before it slides back in.
     */
    int showAnimTime = 300, showAnimDeration = 1000;

    @Override
    protected void init() {
        // Order matters: initHeaderView must find the title views before setupTitleData and the
        // font calls use them, and the adapter must exist before any response arrives and calls
        // setCourseList.
        presenter.attachView(this, this);
        presenter.registerUserObserver(true);
        initEmptyLayout();
        initHeaderView();
        setupTitleData(UserInfoCache.getInstance().getUser());
        initSmartRefresh(R.id.smartHomeRefreshLayout);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        setOnPullDownListener();
        UiUtil.setFonntsBebasNeue(getActivity(), tvExp);
        UiUtil.setFonntsBebasNeue(getActivity(), tvPowerTop);
        initAnimation();
        // The adapter starts without a header; setCourseList adds mHeaderView on the first
        // response.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new HomeSyncCourseAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(this);
        // For example, at density 3 the threshold becomes 150 px.
        PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = NiceUtil.dp2px(getContext(), 50);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                HomeSyncCourseAdapter adapter = (HomeSyncCourseAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    LinearLayout headerLayout = adapter.getHeaderLayout();
                    if (headerLayout != null) {
                        int top = headerLayout.getTop();
                        handleToolbarTitleVisibility(top);
                    }
                }


            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, any pending show is replaced by one posted
                // showAnimDeration (1000 ms) later, so the image returns only after a full second
                // of rest.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        mHandler.removeCallbacks(showRun);
                        isHide = false;
                        mHandler.postDelayed(showRun, showAnimDeration);
                        break;
                    // While dragging or settling, a hide is queued only if the image is not
                    // already hidden, and the 100 ms delayed re-check skips the hide if the list
                    // has already come to rest.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (!isHide) {
                            if (!isAnimating) {
                                // A pending hide is dropped only when no slide is running;
                                // hideAnimation itself also returns early while isAnimating is
                                // set.
                                mHandler.removeCallbacks(hideRun);
                            }

                            mHandler.postDelayed(() -> {
                                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                                    mHandler.postDelayed(hideRun, 0);
                                    isHide = true;
                                }
                            }, 100);


                        }

                        break;

                }
            }
        });

        curGradeEntity = GradeBookUtil.getHomeSyncGrade(settingPrefHelper);
        // The first request uses the grade read from preferences above, falling back to grade id
        // "1" when none is saved.
        curGradeId = curGradeEntity != null ? curGradeEntity.id : "1";
        // The first load uses isReset true; pull-down refreshes later pass false.
        getHomeInfoWithGrade(true);
    }

    /**
     * True from start to end of either slide animator; showAnimation and hideAnimation both return
     * early while it is set, so the two slides never overlap.
     */
    boolean isAnimating = false;
    /**
     * True when the recommend image is hidden or a hide has been queued; this stops repeated
     * scroll-state changes from queuing more hides.
     */
    boolean isHide = false;
    private final int MSG_SHOW = 0;
    private final int MSG_HIDE = 1;
    /**
     * Used in the shown code only as the queue for hideRun, showRun and the delayed re-check;
     * handleMessage casts msg.obj to boolean, so any message sent to it must carry a Boolean.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            boolean isShow = (boolean) msg.obj;
        }
    };
    ObjectAnimator translationX;
    Runnable hideRun = new Runnable() {
        @Override
        public void run() {
            hideAnimation();
        }
    };

    /**
     * Slides ivRecommend from 0 to 55dp along X (110 px at density 2), moving it toward the side;
     * the end listener marks it hidden and frees isAnimating.
     */
    private void hideAnimation() {
        if (isAnimating)
            return;
        Logger.d("animator-----hideAnimation");
        translationX = ObjectAnimator.ofFloat(ivRecommend, "translationX", 0, DeviceUtil.dip2px(mContext, 55));
        translationX.setDuration(showAnimTime);
        translationX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                isHide = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        translationX.start();
    }

    Runnable showRun = new Runnable() {
        @Override
        public void run() {
            showAnimation();
        }
    };
    ObjectAnimator showAnimator;

    /**
     * The reverse slide, from 55dp back to 0; isHide is cleared when the slide starts rather than
     * when it ends, so a new scroll can queue a hide while it is still moving.
     */
    private void showAnimation() {
        if (isAnimating)
            return;
        Logger.d("animator-----showAnimation");
        showAnimator = ObjectAnimator.ofFloat(ivRecommend, "translationX", DeviceUtil.dip2px(mContext, 55), 0);
        showAnimator.setDuration(showAnimTime);
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
                isHide = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        showAnimator.start();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (adBannerView != null)
            adBannerView.pause();
    }


    /**
     * Without a context no status layout is created, and success, error and retry handling are
     * then skipped; retry reloads with isReset true.
     */
    private void initEmptyLayout() {

        if (getContext() == null) return;
        statusLayout = new StatusLayout(mContext, llStatusContent);
        statusLayout.bindView(smartRefreshLayout);
        statusLayout.setOnRetryLisenter(() -> getHomeInfoWithGrade(true));

    }

    /**
     * Builds the tip's show and hide sets: alpha plus a scale pivoting at 30% of the width on the
     * top edge, 300 ms each; fillAfter is false, so the final state comes from the visibility that
     * showSubjectTip sets.
     */
    private void initAnimation() {
        aaShow = new AlphaAnimation(0, 1);
        saShow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0.0f);
        asShow = new AnimationSet(true);
        asShow.addAnimation(aaShow);
        asShow.addAnimation(saShow);
        asShow.setDuration(300);
        asShow.setFillAfter(false);
        aaHide = new AlphaAnimation(1, 0);
        saHide = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0.0f);
        asHide = new AnimationSet(true);
        asHide.addAnimation(aaHide);
        asHide.addAnimation(saHide);
        asHide.setDuration(300);
        asHide.setFillAfter(false);
    }

    /**
     * The title-bar views come from the fragment's root view and stay null when getView() is null;
     * the other views come from the separately inflated header, which is shown only once
     * setCourseList adds it to the adapter.
     */
    private void initHeaderView() {
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.view_home_sync_course_head, null);
        View rootView = getView();
        if (rootView != null) {
            rivUserAvatar = rootView.findViewById(R.id.riv_user_avatar);
            tvPowerTop = rootView.findViewById(R.id.tv_power_top);
            rlExp = rootView.findViewById(R.id.rl_exp);
            tvExp = rootView.findViewById(R.id.tv_exp);
            llTask = rootView.findViewById(R.id.ll_task);
            llGame = rootView.findViewById(R.id.ll_game);
            tvLevel = rootView.findViewById(R.id.tvLevel);
            ll_live = rootView.findViewById(R.id.ll_live);
            tvNickName = rootView.findViewById(R.id.tvNickName);
            ivVipHonor = rootView.findViewById(R.id.iv_vip_honor);
            rlExp.setOnClickListener(this);
            llTask.setOnClickListener(this);
            llGame.setOnClickListener(this);
            ll_live.setOnClickListener(this);
            ivVipHonor.setOnClickListener(this);
            rivUserAvatar.setOnClickListener(this);
        }

        adBannerView = mHeaderView.findViewById(R.id.homeBanner);
        adBannerView.setOnBannerClickListener(this);
        tvGrade = mHeaderView.findViewById(R.id.tvGrade);
        llSubject = mHeaderView.findViewById(R.id.llSubject);
        tvTeachingChange = mHeaderView.findViewById(R.id.tvTeachingChange);
        subjectTip = mHeaderView.findViewById(R.id.tip);
        tvTip = mHeaderView.findViewById(R.id.tvTip);
        ivClose = mHeaderView.findViewById(R.id.ivClose);
        tvSearchBar = mHeaderView.findViewById(R.id.tvSearchBar);


        // The tip stays hidden until the presenter calls showSubjectTip with is_tip equal to 1.
        subjectTip.setVisibility(View.GONE);

        tvGrade.setOnClickListener(this);
        tvTeachingChange.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        subjectTip.setOnClickListener(this);
        tvSearchBar.setOnClickListener(this);

    }

    /**
     * Forwards the reset flag and current grade; the presenter replies with onHomeInfo or
     * onHomeInfoError.
     */
    private void getHomeInfoWithGrade(boolean isReset) {
        presenter.getHomeInfoWithGrade(isReset, curGradeId);
    }

    @Override
    public void onHomeInfo(HomeSyncRes res) {

        if (statusLayout != null) {
            statusLayout.showSuccess();
        }

        // New users are sent once to the opening page; clearing Config.HOME_OPENING_URL stops
        // later responses in the same process from opening it again.
        if (res != null && res.is_newuser == 1 && !TextUtils.isEmpty(Config.HOME_OPENING_URL)) {
            //跳转开箱
            ARouter.getInstance()
                    .build("/comn/webview")
                    .withString("url", Config.HOME_OPENING_URL)
                    .withString("source", QUtils.getPaySource("16"))
                    .navigation();
            Config.HOME_OPENING_URL = "";
            isWentTrain = true; //返回后在onResume中刷新
        }

        mRes = res;
        if (mRes == null) {
            return;
        }

        // setCourseList runs first because it attaches the header that the following setters fill;
        // setRecommend then reads the just-stored mRes.
        setCourseList(res, curGradeId);
        setBannar(mRes.slide);
        setGradeBookInfo(mRes.info);
        setSubject(mRes.textbook);
        setMsgNum(res);
        setRecommend();
        goToOperatorPage();

    }


    /**
     * An empty content keeps the previous tip text; showing is posted 50 ms later on the tip view,
     * while hiding sets GONE right after starting the hide animation.
     */
    private void showSubjectTip(boolean isShow, String content) {
        Logger.i("content: " + content);
        //showTip
        if (isShow) {

            if (!TextUtils.isEmpty(content)) {
                tvTip.setText(content);
            }

            subjectTip.postDelayed(() -> {

                subjectTip.setVisibility(View.VISIBLE);
                subjectTip.startAnimation(asShow);
            }, 50);

        } else {
            subjectTip.startAnimation(asHide);
            subjectTip.setVisibility(View.GONE);


        }

    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    private void setupTitleData(User entity) {
        if (entity != null) {
            GlideUtils.loadAvatar(mContext, entity.onpic, R.drawable.avatar_default, rivUserAvatar);
            tvPowerTop.setText(entity.scores);
            tvExp.setText(entity.credits + "");
            tvNickName.setText(entity.uname);
            tvLevel.setText("LV." + entity.level);
        } else {
            rivUserAvatar.setImageResource(R.drawable.avatar_default);
            tvPowerTop.setText("--");
            tvExp.setText("--");
            tvNickName.setText("--");
            tvLevel.setText("LV.-");
        }
        HomeAdUtil.setIsShowUserVip(settingPrefHelper, ivVipHonor, entity);
    }

    @Override
    public void onClick(View view) {
        // Ignores rapid repeat taps and taps after the fragment has left its activity.
        if (ClickUtil.isFastDoubleClick() || getActivity() == null) return;
        Activity activity = getActivity();
        switch (view.getId()) {
            case R.id.riv_user_avatar:
                clickUserAvatar();
                break;
            case R.id.rl_exp:
                if (getActivity() == null) return;
                // Tourist users get the login prompt route instead of the store.
                if (UserInfoCache.isTouristUser()) {
                    openLoginPromptDialog();
                } else {
                    clickExpIcon(activity);
                }
                break;
            case R.id.ll_task:
                ARouter.getInstance()
                        .build("/comn/scanqrcode")
                        .navigation();
                break;
            case R.id.ll_game:
                SensorsAPI.track("homePageFamilyClick");
                if (UserInfoCache.isTouristUser()) {
                    openLoginPromptDialog();
                } else {
                    clickGameIcon();
                }
                break;
            case R.id.tvGrade:
                SensorsAPI.track("gradeClick");
                // The dialog is not shown when no grade list is stored.
                List gradeList = GradeBookUtil.getGradeList(settingPrefHelper);
                if (AppUtil.isEmptyColls(gradeList)) return;
                HomeNewChangeGradeDialog dialog = new HomeNewChangeGradeDialog(getActivity());
                // On a pick, the grade id and label change, and the preference stores the matched
                // entity's id, or the raw id if no entity matches; other screens get
                // EvUpdateStudyGrade, and the page reloads with a reset.
                dialog.setData(curGradeId, gradeList, (gradeId, gradeName) -> {
                    curGradeId = gradeId;
                    tvGrade.setText(gradeName);
                    curGradeEntity = GradeBookUtil.getGradeCourseEntity(settingPrefHelper, curGradeId);
                    if (settingPrefHelper != null) {
                        settingPrefHelper.saveHomeSyncGrade(curGradeEntity == null ? curGradeId : curGradeEntity.id);
                    }
                    RxBus.getDefault().post(new EvUpdateStudyGrade(curGradeEntity == null ? curGradeId : curGradeEntity.id));
                    getHomeInfoWithGrade(true);
                });
                dialog.show();
                break;
            // The change button and the tip both open the teaching-book change page for the
            // current grade.
            case R.id.tvTeachingChange:
            case R.id.tip:
                SensorsAPI.track("teachingBookClick");
                getTeachingBook();
                break;
            case R.id.ll_live:
                onLiveClick();

                break;
            case R.id.iv_vip_honor:
                User user = UserInfoCache.getInstance().getUser();
                // VIP users go to vipForward, and only this branch records VipCenterClick; other
                // users go to notVipForward.
                if (user.vipInfo.isVip == 1) {
                    TreeMap<String, String> t2 = new TreeMap<>();
                    t2.put("click_source_page", "TermCoursePageVipFlag");
                    SensorsAPI.track("VipCenterClick", t2);
                    CyviTecProtocol.
                            protocolGoActivity(getActivity(), user.vipInfo.vipForward, 3, "");
                } else {
                    CyviTecProtocol.
                            protocolGoActivity(getActivity(), user.vipInfo.notVipForward, 3, "");
                }
                break;
            case R.id.ivClose:
                if (subjectTip != null) {
                    showSubjectTip(false, "");
                }
                break;
            //搜索
            case R.id.tvSearchBar:
                ARouter.getInstance()
                        .build("/common/search")
                        .navigation(mContext);
                SensorsAPI.track("SearchClick");
                break;

            default:
                break;
        }


    }


    @OnClick({R.id.ivXueBa, R.id.iv_recommend})
    public void onViewClicked(View view) {

        if (ClickUtil.isFastDoubleClick() || getActivity() == null) return;
        Activity activity = getActivity();
        switch (view.getId()) {
            case R.id.iv_recommend:
                // Tourists are sent to login with path "visitor"; others open the entry's url, and
                // the event type is "训练营" only when type is "2".
                if (mCurrentObnads != null) {
                    if (UserInfoCache.isTouristUser()) {
                        ARouter.getInstance().build("/common/login").withString("path", "visitor").navigation();
                    } else {
                        CyviTecProtocol.
                                protocolGoActivity(activity, mCurrentObnads.url, 3, "");
                        TreeMap<String, String> map = new TreeMap<>();
                        map.put("source", "首页");
                        map.put("type", TextUtils.equals("2", mCurrentObnads.type) ? "训练营" : "老带新");
                        SensorsAPI.track("recommendClick", map);
                    }
                    // The index moves on after any click until it equals the list size; for
                    // example, with 3 entries, clicking the entry at index 2 moves it to 3, and
                    // setRecommend then pulls it back to 2 and returns, so the last image stays.
                    if (obnadsIndex < mRes.obnads.size()) {
                        obnadsIndex++;
                        isNeedRefreshObnads = true;
                    }
                }
                break;
            case R.id.ivXueBa:
                if (mRes == null) {
                    return;
                }
                if (mRes.operator_vip_info == null) {
                    return;
                }
                // overdue_time is compared in whole seconds, and a time equal to it already counts
                // as expired.
                if (System.currentTimeMillis() / 1000 >= mRes.operator_vip_info.overdue_time) {
                    ErrorToast.showToastOnlyMsg("您的权限已过期");
                    return;
                }
                if (!TextUtils.isEmpty(mRes.operator_vip_info.url)) {

                    CyviTecProtocol.protocolGoActivity(activity, mRes.operator_vip_info.url,
                            3, "");
                }
                break;
            default:
                break;

        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeSyncCourse courseItem = (HomeSyncCourse) adapter.getData().get(position);
        if (courseItem == null) return;
        if (courseItem.getItemType() == 2) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("goods_id", courseItem.id);
            treeMap.put("goods_name", courseItem.title);
            SensorsAPI.track("tongbuPageClassClick", treeMap);
            //转入课程
            CyviTecProtocol.
                    protocolGoActivity(getActivity(), courseItem.url, 3, "");

        }

    }

    /**
     * A null or empty slide list hides the banner; otherwise the slides, 5000 and the current
     * grade id are passed to the banner.
     */
    private void setBannar(List<HomeSlide> banners) {
        if (AppUtil.isEmptyColls(banners)) {
            adBannerView.setVisibility(View.GONE);
        } else {
            adBannerView.setVisibility(View.VISIBLE);
            adBannerView.setData(banners, 5000, curGradeId);
        }
    }

    /**
     * The homeInfo argument is not read; the label uses the entity's name, or
     * QUtils.getGradeName(curGradeId) when the entity or its name is missing.
     */
    private void setGradeBookInfo(HomeInfo homeInfo) {
        if (curGradeEntity != null && !TextUtils.isEmpty(curGradeEntity.name)) {
            tvGrade.setText(curGradeEntity.name);
        } else {
            tvGrade.setText(QUtils.getGradeName(curGradeId));
        }

    }

    private void setCourseList(HomeSyncRes res, String gradeId) {
        // The header is added only while the adapter has none, so repeated responses never stack
        // headers.
        boolean isHeaderRemove = mAdapter.getHeaderLayoutCount() == 0 && mAdapter != null;
        if (isHeaderRemove) {
            mAdapter.addHeaderView(mHeaderView);
        }
        List<HomeSyncCourse> syncCourseList = presenter.getCourseList(res);
        mAdapter.setGrade(gradeId);
        mAdapter.setSystemTime(res.systemtime);
        mAdapter.setNewData(syncCourseList);
        // Each new list scrolls back to the top.
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Stores the count in preferences and passes it to the host activity.
     */
    private void setMsgNum(HomeSyncRes res) {
        settingPrefHelper.setUnReadMsgNum(res.unread_msg_count);
        if (mNewMsgForHomeTabUpdateListener != null) {
            mNewMsgForHomeTabUpdateListener.onNewMessageComing(res.unread_msg_count);
        }
    }


    private void setRecommend() {

        if (mRes != null && !AppUtil.isEmptyColls(mRes.obnads)) {

            // An out-of-range index is clamped to the last entry and the method returns, which
            // also skips the operator image update below.
            if (AppUtil.isIllegalIndex(mRes.obnads, obnadsIndex)) {
                obnadsIndex = mRes.obnads.size() - 1;
                return;
            } else {
                mCurrentObnads = mRes.obnads.get(obnadsIndex);
                if (mCurrentObnads == null) {
                    return;
                }
                GlideUtils.loadImageView(getActivity(), mCurrentObnads.pic, ivRecommend);
                ivRecommend.setVisibility(View.VISIBLE);
            }
        } else {
            ivRecommend.setVisibility(View.GONE);
        }

        // The operator image is shown only when operator info exists and is_show is true;
        // icon_home_xueba is passed along with its picture.
        if (mRes != null && mRes.operator_vip_info != null) {
            if (mRes.operator_vip_info.is_show) {
                ivXueBa.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(getActivity(), mRes.operator_vip_info.pic, ivXueBa, R.drawable.icon_home_xueba);
            } else {
                ivXueBa.setVisibility(View.GONE);
            }
        } else {
            ivXueBa.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the subject row from scratch; an empty or null list leaves it empty.
     */
    private void setSubject(List<HomeMenu> items) {

        llSubject.removeAllViews();
        if (AppUtil.isEmptyColls(items)) return;
        int width;
        int pad = DeviceUtil.dip2px(mContext, 10);
        // Uses the shorter screen side minus 10dp padding on each side, so width does not depend
        // on orientation; for example, 1080 px at density 3 gives 1080 - 60 = 1020, or 255 px each
        // for 4 menus.
        int screenWidth = Math.min(DeviceUtil.getScreenW(mContext), DeviceUtil.getScreenH(mContext)) - pad * 2;
        if (items.size() > 0) {
            width = screenWidth / items.size();
        } else {
            width = screenWidth / 4;
        }

        for (int i = 0; i < items.size(); i++) {
            HomeMenu menu = items.get(i);
            HomeSubjectView view = new HomeSubjectView(getContext());
            view.setData(menu);
            view.setOnSubjectClickListener(new HomeSubjectView.onSubjectClickListener() {
                @Override
                public void onSubjectItemClick(HomeMenu menu, int[] pos) {
                    Logger.i("onSubjectItemClick:" + pos);
                    // 跳转教材变更
                    //is_new=1 时点击走教材变更流程
                    if (mRes != null && menu != null) {
                        if (TextUtils.equals(menu.is_new, "1")) {
                            getTeachingBook();
                            return;
                        }
                    }

                    if (TextUtils.isEmpty(menu.url)) {
                        if (TextUtils.equals(menu.cid, "3")) {
                            showNotHaveCourseDialog(menu.edition + QUtils.getGradeName(curGradeId) + "暂时还没有更新课程，"
                                    + "建议您选择首页下方【精选同步课程】中的内容进行学习~");
                        } else {
                            showNotHaveCourseDialog(menu.edition + QUtils.getGradeName(curGradeId) + "暂时还没有更新课程，"
                                    + "你可以看看其他课程哦～");
                        }

                    } else {
                        Bundle items = new Bundle();
                        items.putInt("positionX", pos[0]);
                        items.putInt("positionY", pos[1]);

                        CyviTecProtocol.
                                protocolGoActivity((Activity) getContext(), menu.url, 3, "", items);


                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("platform", "Android");
                        treeMap.put("is_new_user", SensorVerifyUtil.getNewUser());
                        // cid "0" is recorded as entry type "4"; every other cid is recorded as
                        // is.
                        treeMap.put("entry_type", TextUtils.equals(menu.cid, "0") ? "4" : menu.cid);
                        SensorsAPI.track("EntryClick", treeMap);

                    }


                }

            });
            llSubject.addView(view);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = width;
            // Weight 1 on top of the fixed width lets the LinearLayout share any leftover space
            // evenly.
            params.weight = 1;
            view.setLayoutParams(params);
        }

    }

    /**
     * The error state's retry calls getHomeInfoWithGrade(true), as set in initEmptyLayout.
     */
    @Override
    public void onHomeInfoError() {
        if (statusLayout != null) {
            statusLayout.showError();
        }
    }

    /**
     * Called through the user observer registered in init, so the title bar follows changes to the
     * logged-in user.
     */
    @Override
    public void onUserMsg(User user) {
        setupTitleData(user);
    }

    @Override
    public void onEventRefresh(boolean isReset) {
        if (presenter != null) {
            getHomeInfoWithGrade(isReset);
        }
    }

    @Override
    public void jumpToMineActivity() {
        MineActivity.actionLaunch(getContext());
        TreeMap<String, String> t2 = new TreeMap<>();
        t2.put("click_source_page", "学习");
        SensorsAPI.track("wode_hsClick", t2);
    }

    /**
     * Only a MainActivity host runs the countdown; any other host ignores it.
     */
    @Override
    public void startLiveCountDown(long duration) {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).startLiveCount(duration);
        }
    }

    @Override
    public void showSubjectTip(TeachingBookSave entity) {

        // The tip is shown only when is_tip equals 1; any other value hides it.
        showSubjectTip(entity.is_tip == 1, entity.tip_text);

    }


    /**
     * Both dialog actions are empty; the dialog only shows the message.
     */
    private void showNotHaveCourseDialog(String msg) {
        CreateDialogHelper.createTeachingNotHaveDialog(
                getContext(),
                msg,
                new CreateDialogHelper.OnDialogActionListener() {


                    @Override
                    public void doOkAction() {
                    }

                    @Override
                    public void doCancelAction() {
                    }
                }).show();
    }

    /**
     * A pull-down refresh reloads the current grade with isReset false.
     */
    @Override
    public void onPullDown() {
        if (presenter != null) {
            getHomeInfoWithGrade(false);
        }
    }


    /**
     * banner点击
     *
     * @param item
     */
    @Override
    public void onBannerClick(HomeSlide item) {

        // Analytics fields are filled only for a logged-in user, and ad_name only when the slide
        // has a title.
        if (item == null) {
            return;
        }
        TrainingItem trainingItem = item.camps;

        TreeMap<String, String> treeMap = new TreeMap<>();
        User u = UserInfoCache.getInstance().getUser();
        if (u != null) {
            if (!TextUtils.isEmpty(item.title))
                treeMap.put("ad_name", item.title);
            treeMap.put("grade", u.grade);
            treeMap.put("is_pay", u.ispay == 0 ? "0" : "1");

        }

        // Slides with a camp id are recorded as banner_type "0"; all others are recorded as "1"
        // and open their own url.
        if (trainingItem != null && !TextUtils.isEmpty(trainingItem.id)) {
            treeMap.put("banner_type", "0");
            SensorsAPI.track("BannerClick", treeMap);
            if (trainingItem.isJoinCamp()) {
                // 当前用户参与该班级，通过结束时间判断是否过期
                long etime = Long.parseLong(trainingItem.etime);
                boolean isOutTime = System.currentTimeMillis() / 1000 >= etime;

                // For an expired camp, the class page opens only if durl is set, and
                // EvHomePostCamp is posted; an active camp opens the same page directly.
                if (isOutTime) {
                    if (TextUtils.isEmpty(trainingItem.durl)) {
                        return;
                    }
                    ARouter.getInstance().
                            build("/clas/trainingclass").
                            withString("classid", trainingItem.id).
                            withInt("selectTabNum", 1).
                            navigation(getContext());

                    RxBus.getDefault().post(new EvHomePostCamp(trainingItem.id));
                } else {
                    ARouter.getInstance().
                            build("/clas/trainingclass").
                            withString("classid", trainingItem.id).
                            withInt("selectTabNum", 1).
                            navigation(getContext());
                }

            } else {
                //该用户未参与班级
                if (TextUtils.isEmpty(trainingItem.durl)) {
                    return;
                }
                ARouter.getInstance()
                        .build("/comn/webview")
                        .withString("url", QUtils.getWebViewUrl(trainingItem.durl))
                        .withString("source", QUtils.getPaySource("16"))
                        .navigation();
            }

        } else {
            treeMap.put("banner_type", "1");
            SensorsAPI.track("BannerClick", treeMap);
            if (item != null) {
                CyviTecProtocol.
                        protocolGoActivity(getActivity(), item.url, 3, "");
            }
        }

    }


    /**
     * The argument is the header's top in pixels, not a percentage; with a 150 px threshold, a top
     * of -160 fades the title in, and a top of -100 fades it out again.
     */
    final void handleToolbarTitleVisibility(float percentage) {


        if (percentage <= -PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if (!mIsTheTitleVisible) {
                startAlphaAnimation(llHomeTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = true;
            }
        } else {
            if (mIsTheTitleVisible) {
                startAlphaAnimation(llHomeTitle, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }

    /**
     * 淡入淡出动画
     *
     * @param v
     * @param duration
     * @param visibility
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        if (v == null) return;
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
        v.setVisibility(visibility);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes the current grade id so the change page opens on the grade being shown.
     */
    private void getTeachingBook() {
        ARouter.getInstance()
                .build("/home/teachingchange")
                .withString("grade", curGradeId)
                .navigation(mContext);

    }

    /**
     * Reads uname from the cached user, so a logged-in user must be cached when this is called.
     */
    private void clickGameIcon() {
        ARouter.getInstance()
                .build("/game/index")
                .withString("uid", UserInfoCache.getInstance().getCurrUid())
                .withString("uname", UserInfoCache.getInstance().getUser().uname)
                .withBoolean("isPortrait", true)
                .withString("source", "首页-学习页面")
                .navigation(mContext);
    }
    /**
     * Opens the store in portrait and records the click as coming from the home page.
     */
    private void clickExpIcon(Activity activity) {
        ARouter.getInstance()
                .build("/common/store")
                .withBoolean("isLandscape", false)
                .navigation();
        TreeMap<String, String> t2 = new TreeMap<>();
        t2.put("click_source_page", "首页");
        SensorsAPI.track("wode_flowerClick", t2);
    }

    /**
     * Goes through the presenter, which calls back jumpToMineActivity.
     */
    private void clickUserAvatar() {
        presenter.jumpToMineActivity();
    }

    /**
     * Set when onHomeInfo opens the opening web page; onResume reloads once and clears it.
     */
    boolean isWentTrain = false;

    @Override
    public void onStop() {
        super.onStop();
        // Ends the timed event started in onResume with empty properties.
        SensorsAPI.trackEnd("enterHomePageShow", new TreeMap<>());

    }


    /**
     * Route used for tourist users on the exp and family entries.
     */
    private void openLoginPromptDialog() {
        ARouter.getInstance().build("/comn/gologin").navigation();
    }

    /**
     * Releases the banner and removes the scroll listeners before the view hierarchy is torn down.
     */
    @Override
    public void onDestroyView() {
        if (adBannerView != null) {
            adBannerView.onDestoty();
        }

        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }

        super.onDestroyView();
    }

    /**
     * Unregisters the user observer registered in init and resets the recommend state, so a new
     * instance starts from the first entry.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.registerUserObserver(false);
        }
        mCurrentObnads = null;
        obnadsIndex = 0;
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        super.onDestroy();
    }

    public  void onLiveClick(){
        ARouter.getInstance()
                .build("/live/test")
                .navigation();
    }
    /**
     * Opens the operator page only after a first login, and only when a url is present; until that
     * navigation happens the flag stays set, so later responses try again.
     */
    private void goToOperatorPage() {

        if (!isOperatorFirstLogin) {
            return;
        }
        if (mRes == null) {
            return;
        }
        if (mRes.operator_vip_info == null) {
            return;
        }
        if (!TextUtils.isEmpty(mRes.operator_vip_info.url)) {
            CyviTecProtocol.protocolGoActivity(getActivity(), mRes.operator_vip_info.url,
                    3, "");
            isOperatorFirstLogin = false;
        }
    }

}
