/*
 * Runs the daily task page: a header holding sign-in text and a week strip, then a two-column list
 * of task rows, an expand row and recommended goods. The presenter loads page data when the view
 * initialises, resumes, becomes visible, is pulled down, or after a sign-in.
 * onTasksPageDataOnSuccess keeps the response in mRes and rebuilds multiList, which the adapter
 * shows below its single header. Clicking a claimable task stores its id and title before the
 * request goes out. onMissionReceiveResult then reads them back to play a reward animation, update
 * totals and mark that row claimed. Scrolling fades a title background in or out, depending on
 * whether the sign-in text still starts at its own top edge.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.home.TaskPostBuffView;
import com.cyvitec.tiku.base.ui.adapter.main.HomeSignInAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.HomeTasksAdapter;
import com.cyvitec.tiku.base.ui.contract.main.HomeTasksContract;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.HomeTasksPresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.HorizontalSpaceItemDecoration;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.CollectionUtil;
import com.cyvitec.tiku.core.util.GradeBookUtil;
import com.cyvitec.tiku.core.util.PowerUtil;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.com.ValidateUtil;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.loginutils.LoginUtils;
import com.cyvitec.tiku.core.util.player.YuwenSoundMusicPlayer;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.daiytasks.DTReceiveResultRes;
import com.cyvitec.tiku.lib.entity.daiytasks.DTaskBean;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyNewGoodsEntity;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyNewGoodsWrapper;
import com.cyvitec.tiku.lib.entity.daiytasks.DailySignInEntity;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksNewRes;
import com.cyvitec.tiku.lib.entity.daiytasks.SignInBean;
import com.cyvitec.tiku.lib.entity.daiytasks.TaskMultiEntity;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.videoplayer.util.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * 这个是今日任务列表
 */
public class HomeTasksFragment extends BaseComRyFragment<HomeTasksPresenter, HomeTasksAdapter> implements
        HomeTasksContract.DailyTasksView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Remembers the last day the front-buff animation ran, so onTasksPageDataOnSuccess plays it at
     * most once per calendar day.
     */
    @Inject
    RecCacheUserSettingHelper settingHelper;
    @BindView(R.id.titleBackground)
    View titleBackground;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_power)
    ImageView ivPower;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.ivExp)
    ImageView ivExp;
    @BindView(R.id.tvExp)
    TextView tvExp;
    @BindView(R.id.titleLine)
    View titleLine;

    /**
     * Set and cleared by the sign-in strip's layout manager on attach and detach. While it is
     * false, the scroll listener leaves the title bar in its current state.
     */
    private boolean isAttachToWindow;

    /**
     * Latest page response. It is null until the first success, and is read by the row builders,
     * the receive-result handler and the goods item decoration.
     */
    private DailyTasksNewRes mRes; //数据
    /**
     * Both point into the header inflated by addHeaderView, so they stay null until init has run.
     */
    private TextView tvAmountSign, tvRewardHint; //签到用的数据
    private ImageView ivBuff;
    /**
     * Tracks whether the title background is currently shown, so the fade runs only when the state
     * actually flips.
     */
    private boolean mIsTheTitleVisible = false;
    private static final int ALPHA_ANIMATIONS_DURATION = 400;

    /**
     * Starts as "1", but init overwrites it from the synced grade or the user's grade, possibly
     * with null. While it is null, every refresh path skips the request.
     */
    private String mGrade = "1";
    /**
     * Filled when a claimable task is clicked and read back when the receive result arrives. Only
     * one pending claim is tracked, so a second click before the result replaces these values.
     */
    private String completedTaskTitle, completedTaskId;
    @Inject
    SettingPrefHelper settingPrefHelper;

    @BindView(R.id.animationView)
    LottieAnimationView animationView;//金币动画
    @BindView(R.id.flower_animation_view1)
    LottieAnimationView flowerAnimationView1;//鲜花动画
    @BindView(R.id.flower_animation_view2)
    LottieAnimationView flowerAnimationView2;

    /**
     * Rows in display order: itemType 1 tasks, 2 the expand row, 4 the goods title, 3 goods. The
     * adapter is handed this same list, and adapter positions are one higher because of the
     * header.
     */
    private List<TaskMultiEntity> multiList = new ArrayList<>();
    /**
     * Replaced by addSignIn with each response. The sign-in click handler indexes it with the
     * strip's adapter position.
     */
    private List<DailySignInEntity> weeksList = new ArrayList<>();

    private HomeSignInAdapter mHomeSignInAdapter; // 签到的adapter
    /**
     * Every task from the last response, not just the three shown; upFoldTask rebuilds the task
     * rows from it.
     */
    private List<DTaskBean> taskList;

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back.
     */
    public static HomeTasksFragment newInstance() {
        HomeTasksFragment fragment = new HomeTasksFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
    }

    @Override
    public int layoutId() {
        return R.layout.main_fragment_daily_tasks;
    }

    @Override
    protected void init() {
        // The presenter is attached and the user observer registered before anything else.
        // onDestroyView unregisters the observer.
        presenter.attachView(this, this);
        presenter.registerUserObserver(true);

        // Builds the list and the header first, because the header fields must exist before any
        // response reaches addSignIn.
        initTasksList();
        UiUtil.setFonntsBebasNeue(getActivity(), tvExp);
        UiUtil.setFonntsBebasNeue(getActivity(), tvPower);
        setupTitleData(UserInfoCache.getInstance().getUser());
        GradeCourse course = GradeBookUtil.getHomeSyncGrade(settingPrefHelper);
        // The grade comes from the home sync grade when its id is non-empty, otherwise from the
        // cached user. With no user it becomes null and no request is sent.
        if (course != null && !TextUtils.isEmpty(course.id)) {
            mGrade = course.id;
        } else {
            User user = UserInfoCache.getInstance().getUser();
            mGrade = user != null ? user.grade : null;
        }

        if (mGrade != null) {
            // The first request passes true, while every later refresh passes false.
            presenter.requestTaskPageData(true, mGrade);
        }

    }

    private void initTasksList() {
        initRecycleView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        setOnPullDownListener();

        // Only pull-down refresh is enabled. Load-more is off because the whole page arrives in
        // one response.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);

        mAdapter = new HomeTasksAdapter(getActivity(), settingPrefHelper.getCoinStoreUrl());
        // Two vertical columns. Task rows and goods share this grid, and SpaceItemDecoration sets
        // goods margins by the column each item lands in.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setBackgroundColor(Color.WHITE);
        // Checks the header on each scroll so the title background can fade in once the sign-in
        // text is pushed under the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isAttachToWindow)
                    handleTitleBackgroundVisibility(isVisibleLocal(tvAmountSign));
            }
        });
        mAdapter.setOnItemClickListener(this);
        addHeaderView();

    }

    /**
     * getLocalVisibleRect reports the visible part of the view in its own coordinates. A top of 0
     * means the top edge is not clipped; as the list scrolls the view under the top, the top
     * becomes positive.
     */
    public static boolean isVisibleLocal(View view) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        return rect.top == 0;
    }

    private void setupTitleData(User user) {
        // A null user, such as before login data exists, shows "--" for both the score and the
        // credit counts.
        if (user != null) {
            tvPower.setText(user.scores);
            tvExp.setText(String.valueOf(user.credits));
        } else {
            tvPower.setText("--");
            tvExp.setText("--");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        // Refreshes without the initial flag whenever the page comes back to the foreground.
        super.onResume();
        if (mGrade != null) {
            presenter.requestTaskPageData(false, mGrade);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // presenter is checked here because this callback can run before injection has
            // happened.
            if (mGrade != null && presenter != null) {
                presenter.requestTaskPageData(false, mGrade);
            }
            // Hides any reward animation views left visible, so a half-played reward does not show
            // when the page is returned to.
            if (animationView != null) {
                animationView.setVisibility(View.GONE);
            }
            if (flowerAnimationView1 != null) {
                flowerAnimationView1.setVisibility(View.GONE);
            }
            if (flowerAnimationView2 != null) {
                flowerAnimationView2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        if (mGrade != null) {
            presenter.requestTaskPageData(false, mGrade);
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are cleared before super, so no animation end or scroll callback reaches views
        // that are being torn down.
        presenter.registerUserObserver(false);
        clearLottieViewAnim(animationView);
        clearLottieViewAnim(flowerAnimationView1);
        clearLottieViewAnim(flowerAnimationView2);
        if (ivBuff != null) {
            ivBuff.clearAnimation();
        }
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
        super.onDestroyView();
    }

    private void clearLottieViewAnim(LottieAnimationView animationView) {
        // Removing both listener kinds stops the end callbacks that change visibility or start the
        // second flower view.
        if (animationView != null) {
            animationView.removeAllAnimatorListeners();
            animationView.removeAllUpdateListeners();
            animationView.clearAnimation();
        }
    }


    //=====================================================
    // 服务器返回结果：任务 数据
    // =======================================================
    @Override
    public void onTasksPageDataOnSuccess(DailyTasksNewRes res) {
        // The response is stored before updateTaskData, which reads mRes directly.
        mRes = res;
        updateTaskData();
        //RecyclerView返回顶部
        recyclerView.smoothScrollToPosition(0);

        //是否是前置BUFF
        if (mRes.mission != null && mRes.mission.buff != null && mRes.mission.buff.type == 1) {
            ivBuff.setVisibility(View.VISIBLE);
            //弹出前置BUFF动画
            String currentDay = DateUtils.getCurrentDay(System.currentTimeMillis());
            if (!TextUtils.equals(settingHelper.getTaskFrontBuffDay(), currentDay)) {
                // Posted so the animation starts after the new data has been laid out. The day is
                // saved straight away, so a second load on the same day will not replay it.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.comn_home_task_award_anim);
                        ivBuff.startAnimation(animation);
                    }
                });
                settingHelper.setTaskFrontBuffDay(currentDay);
                SensorsAPI.track("frontBuffDailyTask");
            }
        } else {
            ivBuff.setVisibility(View.GONE);
        }
    }

    //=====================================================
    // 服务器返回结果：领取单个任务的结果
    // =======================================================
    @Override
    public void onMissionReceiveResult(DTReceiveResultRes res) { //领取任务的结果

        // A buff type of 2 opens the post-buff overlay instead of the coin or flower animation.
        // Totals are updated either way.
        if (res.buff != null && res.buff.type == 2) { //后置buff 放到弹窗里
            showPostBuff(res);
        } else {//金币或者鲜花
            showAnimation(res.rtype);
        }

        // An rtype of 4 passes res.scores to the coin total. An rtype of 5 passes res.addscores,
        // with true, to the credits; any other rtype changes no total.
        if (res.rtype == 4) {//返回值为4，金币
            PowerUtil.updateScores(String.valueOf(res.scores));
        } else if (res.rtype == 5) {
            PowerUtil.updateCredits(String.valueOf(res.addscores), true);
        }

        // Finds the claimed task's index in the full list. That index matches multiList only for
        // the rows shown, so the itemType check below filters out the rest.
        int position = -1;
        for (int i = 0; i < mRes.mission.list.size(); i++) {
            if (TextUtils.equals(mRes.mission.list.get(i).id, completedTaskId)) {
                position = i;
                break;
            }
        }
        // For example, with five tasks still folded, claiming the fifth gives index 4.
        // multiList[4] is the goods title or a goods row, not type 1, so nothing is marked. A
        // shown task is set to state 2 and redrawn at index+1, because the header sits before
        // multiList.
        if (position >= 0 && multiList.size() > position) {
            TaskMultiEntity multiEntity = multiList.get(position);
            if (multiEntity.itemType == 1 && multiEntity.dTaskBean != null) {
                multiEntity.dTaskBean.state = 2;
                //刷新这条数据
                mAdapter.notifyItemChanged(position + 1);
            }
        }
        // 神策埋点 领取每日任务
        ssAcceptDailyTaskEvent(res);

    }


    /**
     * Only stores the grade; the next refresh path uses it.
     */
    @Override
    public void onUpdateGrade(String grade) {
        mGrade = grade;
    }

    /**
     * 后置buff
     *
     * @param res
     */
    private void showPostBuff(DTReceiveResultRes res) {
        // The overlay is added to the activity's content frame at full size (-1 is MATCH_PARENT).
        // Its complete click removes it again, so each post-buff result adds one overlay.
        TaskPostBuffView taskPostBuffView = new TaskPostBuffView(getContext());
        FrameLayout frameLayout = (FrameLayout) getActivity().findViewById(android.R.id.content);
        frameLayout.addView(taskPostBuffView, new FrameLayout.LayoutParams(-1, -1));
        taskPostBuffView.setReceiveResultRes(res);
        taskPostBuffView.setOnCompleteClickListener(view -> {
            frameLayout.removeView(taskPostBuffView);
        });
    }

    /**
     * 金币 或 鲜花 动画
     *
     * @param rtype
     */
    private void showAnimation(int rtype) {
        // An rtype of 4 plays the coin animation; every other rtype plays the flowers. Existing
        // animator listeners are removed before new ones are added, so repeated claims do not
        // stack callbacks.
        if (rtype == 4) {
            //领取金币
            animationView.setVisibility(View.VISIBLE);
            animationView.setImageAssetsFolder("lottie/frontbuff/coinimages");
            animationView.setAnimation("lottie/frontbuff/coin.json");
            animationView.setRepeatCount(0);
            animationView.removeAllAnimatorListeners();
            animationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    YuwenSoundMusicPlayer.getInstance().playBackgroundMusic("music/coin/coin_add.mp3", false);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animationView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    animationView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animationView.playAnimation();
        } else {
            //领取鲜花
            flowerAnimationView1.setVisibility(View.VISIBLE);
            flowerAnimationView2.setVisibility(View.VISIBLE);
            flowerAnimationView1.setImageAssetsFolder("lottie/frontbuff/flowersimages");
            flowerAnimationView1.setAnimation("lottie/frontbuff/redflowers1.json");
            flowerAnimationView1.setRepeatCount(0);

            flowerAnimationView2.setImageAssetsFolder("lottie/frontbuff/flowersimages");
            flowerAnimationView2.setAnimation("lottie/frontbuff/redflowers2.json");
            flowerAnimationView2.setRepeatCount(0);

            flowerAnimationView1.removeAllAnimatorListeners();
            flowerAnimationView2.removeAllAnimatorListeners();
            // The flowers play in sequence: the first view's end starts the second, and the
            // second's end hides both. A cancel on either view also hides both.
            flowerAnimationView1.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    YuwenSoundMusicPlayer.getInstance().playBackgroundMusic("music/coin/flower_add.mp3", false);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    flowerAnimationView2.playAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    flowerAnimationView1.setVisibility(View.GONE);
                    flowerAnimationView2.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            flowerAnimationView2.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    flowerAnimationView1.setVisibility(View.GONE);
                    flowerAnimationView2.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    flowerAnimationView1.setVisibility(View.GONE);
                    flowerAnimationView2.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            flowerAnimationView1.playAnimation();
        }
    }


    @Override
    public void onUserMsg(User user) { // 用户信息
        // Called by the presenter's user observer to refresh the coin and credit counts in the
        // title.
        setupTitleData(user);
    }

    @Override
    public void upFoldTask() { // 更新任务列表
        // 点击更多任务 神策埋点
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("platform", "Android");
        SensorsAPI.track("MoretaskClick", treeMap);

        //展开全部任务
        Iterator iterator = multiList.iterator();
        while (iterator.hasNext()) {
            TaskMultiEntity taskMultiEntity = (TaskMultiEntity) iterator.next();
            if (taskMultiEntity.itemType == 1 || taskMultiEntity.itemType == 2) {
                iterator.remove();
            }
        }
        List<TaskMultiEntity> list = new ArrayList<>();
        for (DTaskBean dTaskBean : taskList) {
            list.add(new TaskMultiEntity(dTaskBean, 1));
        }
        multiList.addAll(0, list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void signInOnSuccess(SignInBean signInBean) {
        // 签到成功 神策埋点
        TreeMap<String, String> map = new TreeMap<>();
        map.put("platform", "Android");
        map.put("sign_in_days", String.valueOf(signInBean.getSdays()));
        map.put("consecutive_sign_in_days", String.valueOf(signInBean.getCdays()));
        SensorsAPI.track("SigninSuccess", map);

        // 刷新页面
        presenter.requestTaskPageData(false, mGrade);
        // 更新 签到获取的 金币
        PowerUtil.updateScores(String.valueOf(signInBean.getScores()));
        // 签到成功跳转页面
        ARouter.getInstance().build("/home/sign/reward")
                .withInt("addScores", signInBean.getAddscores())
                .navigation();
    }

    /**
     * 更新任务页数据
     */

    private void updateTaskData() {

        // The adapter shows the buff badge only for a front buff (type 1).
        if (null == mRes || null == mRes.mission) {
            mAdapter.setNeedShowBuff(false);
        } else {
            mAdapter.setNeedShowBuff(mRes.mission.buff != null && mRes.mission.buff.type == 1);
        }

        // A missing mission block becomes an empty task list. The rows are then rebuilt from
        // scratch: sign-in fills only the header and adds no rows, followed by tasks and goods.
        taskList = mRes.mission != null ? mRes.mission.list : new ArrayList<>();
        multiList.clear();
        addSignIn();
        addTaskList();
        addGoodsList();
        mAdapter.setNewData(multiList);
    }

    /**
     * 添加每日签到
     */
    private void addSignIn() {
        // Without sign-in data, the header keeps whatever text and days it showed before.
        if (mRes.signin == null || mRes.signin.getWeeks() == null) {
            return;
        }
        DailyTasksNewRes.SignInBean beSign = mRes.signin;
        tvAmountSign.setText(setNumColor(beSign.getTipstitle()));
        tvRewardHint.setText(beSign.getTips());
        weeksList = beSign.getWeeks();
        // Passes the first day flagged as today to the sign-in adapter so it can single that day
        // out.
        for (DailySignInEntity dailySignInEntity : weeksList) {
            //判断今天数据，当前已经可以签到的
            if (dailySignInEntity.getIstoday() == 1) {
                mHomeSignInAdapter.setToday(dailySignInEntity.getDays());
                break;
            }
        }
        mHomeSignInAdapter.setNewData(weeksList);
    }

    //设置标题数值文字颜色
    public static SpannableStringBuilder setNumColor(String str) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        int index = 0;
        while (index < str.length()) {
            char c = str.charAt(index);
            if (c >= '0' && c <= '9') {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF4A46"));
                spannableStringBuilder.setSpan(foregroundColorSpan, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index++;
        }
        return spannableStringBuilder;
    }

    /**
     * 添加普通任务列表
     */
    private void addTaskList() {
        // At most three task rows are added. The expand row is added only when there are more than
        // three: five tasks give three task rows plus one expand row, and exactly three give no
        // expand row.
        for (int i = 0; i < 3 && taskList.size() > i; i++) {
            DTaskBean taskBean = taskList.get(i);
            multiList.add(new TaskMultiEntity(taskBean, 1));
        }
        if (taskList.size() > 3) {
            multiList.add(new TaskMultiEntity(2));
        }
    }

    /**
     * 推荐商品列表
     */
    private void addGoodsList() {
        DailyNewGoodsWrapper goodsListWrapper = mRes.goodsListBean;
        // A title row of type 4 goes in only when there is at least one goods entry, followed by
        // one type 3 row per entry.
        if (goodsListWrapper == null || !CollectionUtil.isNotEmpty(goodsListWrapper.list)) {
            return;
        }
        multiList.add(new TaskMultiEntity(4));
        for (DailyNewGoodsEntity goodsEntity : goodsListWrapper.list) {
            multiList.add(new TaskMultiEntity(goodsEntity, 3));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks within 1000 ms of the previous one are ignored. Tourist users get the login
        // prompt instead.
        if (ClickUtil.isFastDoubleClick(1000)) {
            return;
        }

        if (UserInfoCache.isTouristUser()) { //如果是匿名用户，目前不支持
            openLoginPromptDialog();
            return;
        }

        // Rejects positions outside multiList before indexing it.
        if (AppUtil.isIllegalIndex(multiList, position)) {
            return;
        }
        TaskMultiEntity multiEntity = multiList.get(position);
        switch (multiEntity.itemType) {
            case 1: //普通任务
                DTaskBean taskBean = multiEntity.dTaskBean;
                // A state of 1 means the reward can be claimed. The id and title are saved for
                // onMissionReceiveResult and its tracking event.
                if (taskBean.state == 1) {//领取金币或鲜花
                    presenter.requestMissionReceive(taskBean.id);
                    completedTaskTitle = taskBean.title;
                    completedTaskId = taskBean.id;
                    // 点击任务的领取 神策埋点
                    TreeMap<String, String> treeMap = new TreeMap<>();
                    treeMap.put("platform", "Android");
                    treeMap.put("task_name", taskBean.title);
                    SensorsAPI.track("SingletaskClick", treeMap);
                } else if (!TextUtils.isEmpty(taskBean.url)) {//跳转指定任务
                    if (TextUtils.equals((String) ValidateUtil.URLRequest(taskBean.url).get("act"), "town_prosperity_rank")) {
                        taskBean.url = taskBean.url + "&frompage=indexTask";
                    }

                    String url = ValidateUtil.appendUriParams(taskBean.url, "missionId", taskBean.id);
                    CyviTecProtocol.protocolGoActivity(getActivity(), url, 3, "homeTask");
                    ssClickDailyTaskEvent(taskBean);
                }
                break;
            case 3: //推荐商品
                // Opens the goods URL through the same protocol router as the tasks, with the same
                // source tag.
                DailyNewGoodsEntity entity = multiEntity.goodsEntity;
                String route = entity.goodsurl;
                CyviTecProtocol.protocolGoActivity(getActivity(), route, 3, "homeTask");
                // 点击任务中心的商品 神策埋点
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("platform", "Android");
                treeMap.put("goods_id", entity.id);
                SensorsAPI.track("MallgoodsClick", treeMap);
                break;
            default:
                break;

        }
    }

    //region处理标题的逻辑


    /**
     * 根据签到区域是否可见,控制标题背景的显示.
     */
    private void handleTitleBackgroundVisibility(boolean isVisibleOfSignRect) {
        // The background fades out, with white title text, when the sign-in text is at its own top
        // edge. It fades in, with dark text and the divider line, once that edge is clipped. The
        // flag keeps each fade from restarting on every scroll event.
        if (isVisibleOfSignRect) {
            if (mIsTheTitleVisible) {
                startAlphaAnimation(titleBackground, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleVisible = false;
                changeTitleTextColor(false, false);
            }
        } else {
            if (!mIsTheTitleVisible) {
                startAlphaAnimation(titleBackground, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = true;
                changeTitleTextColor(true, false);
            }
        }
    }


    /**
     * 切换标题文字的颜色,深色适用于白色背景.
     */

    private void changeTitleTextColor(boolean backgroundIsWhite, boolean isFirst) {
        // isFirst only matters for a white background, where it hides the divider line. Both
        // callers here pass false.
        Logger.d("backgroundIsWhite:    " + backgroundIsWhite + " isFirst~" + isFirst);
        if (backgroundIsWhite) {
            tv_title.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_434d53));
            tvPower.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_828d93));
            tvExp.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_828d93));

            titleLine.setVisibility(isFirst ? View.GONE : View.VISIBLE);

        } else {
            tv_title.setTextColor(Color.WHITE);
            tvPower.setTextColor(Color.WHITE);
            tvExp.setTextColor(Color.WHITE);
            titleLine.setVisibility(View.GONE);
        }
    }

    public static void startAlphaAnimation(View view, long duration, int visibility) {
        // fillAfter keeps the final alpha after the animation ends. Visibility is set immediately,
        // and the running animation still draws the fade.
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE) ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
        view.setVisibility(visibility);
    }

    // endregion

    private void openLoginPromptDialog() {
        LoginUtils.openLoginPromptDialog();
    }

    // 领取每日任务 神策埋点
    private void ssAcceptDailyTaskEvent(DTReceiveResultRes res) {

        // Uses the saved task title and id from the click that started the claim, plus the
        // post-buff flag taken from this result.
        if (null != res) {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("continuation_days", String.valueOf(res.days));
            // 是否是后置buff
            String isbuff = (res.buff != null && res.buff.type == 2) ? "是" : "否";
            map.put("isbuff", isbuff);
            map.put("task_name", completedTaskTitle);
            map.put("task_id", completedTaskId);
            SensorsAPI.track("acceptDailyTask", map);
        }

    }

    // 点击每日任务 神策埋点
    private void ssClickDailyTaskEvent(DTaskBean taskBean) {
        // Tracks a task opened through its URL, as opposed to one claimed.
        if (null != taskBean) {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("task_name", taskBean.title);
            map.put("task_id", taskBean.id);
            SensorsAPI.track("clickDailyTask", map);
        }
    }

    /**
     * 添加表头 签到
     */

    private void addHeaderView() {
        // The guard keeps a second init from adding a second header, since the item offsets and
        // row indexes assume exactly one.
        if (mAdapter.getHeaderLayoutCount() >= 1) return;
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.comn_home_task_fragment_hearder_view, null);
        ivBuff = headerView.findViewById(R.id.iv_buff);
        tvAmountSign = headerView.findViewById(R.id.tv_amount_sign);
        tvRewardHint = headerView.findViewById(R.id.tv_reward_hint);
        RecyclerView recyclerView = headerView.findViewById(R.id.rv_sign);
        initSignInRecyclerView(recyclerView);

        mAdapter.addHeaderView(headerView);
    }

    /**
     * 初始化 签到的RecyclerView
     */
    private void initSignInRecyclerView(RecyclerView recyclerView) {
        // Horizontal scrolling is disabled, so the whole week stays fixed. Attach and detach
        // toggle isAttachToWindow, and a reattach redraws the sign-in days.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public void onAttachedToWindow(RecyclerView view) {
                super.onAttachedToWindow(view);
                isAttachToWindow = true;
                if (mHomeSignInAdapter != null) {
                    mHomeSignInAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
                super.onDetachedFromWindow(view, recycler);
                isAttachToWindow = false;
            }
        });
        //减去padding以及item宽度再计算间距
        int i = (DensityUtil.getScreenW(mContext) - DensityUtil.dip2px(mContext, 350)) / 8;
        recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(i).setStartOffset(i).setEndOffset(i));
        mHomeSignInAdapter = new HomeSignInAdapter();
        recyclerView.setAdapter(mHomeSignInAdapter);
        // Only today's day with state 0, meaning not yet signed, starts a sign-in; tapping any
        // other day does nothing.
        mHomeSignInAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DailySignInEntity signEntity = weeksList.get(position);
                if (signEntity.getIstoday() == 1 && signEntity.getState() == 0) {
                    presenter.signIn();
                }
            }
        });
    }

    @OnClick({R.id.iv_power, R.id.tv_power, R.id.llFlowerLayout})
    public void onViewClicked(View view) {
        // The coin icon and text open the configured coin store URL. The flower area opens the
        // store page, or the login prompt for tourists.
        switch (view.getId()) {
            case R.id.iv_power:
            case R.id.tv_power:
            case R.id.tv_exchange_reward:
                if (getActivity() == null) {
                    return;
                }
                CyviTecProtocol.protocolGoActivity(getActivity(), settingPrefHelper.getCoinStoreUrl(), 3, "");
                // 点击当前金币 神策埋点
                TreeMap<String, String> coinMap = new TreeMap<>();
                coinMap.put("click_source_page", "任务");
                SensorsAPI.track("wode_coinClick", coinMap);
                break;

            case R.id.llFlowerLayout:

                // 点击鲜花进入各科商店
                if (getActivity() == null) {
                    return;
                }
                if (UserInfoCache.isTouristUser()) {
                    openLoginPromptDialog();
                } else {
                    ARouter.getInstance().
                            build("/common/store").
                            withBoolean("isLandscape", false).
                                    withTransition(android.R.anim.fade_in, android.R.anim.fade_out).
                                    navigation();

                    // 点击当前鲜花 神策埋点
                    TreeMap<String, String> flowerMap = new TreeMap<>();
                    flowerMap.put("click_source_page", "任务");
                    SensorsAPI.track("wode_flowerClick", flowerMap);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Sets margins only for goods rows, view type 3. Left-column items get a 20dp outer and a
     * 7.5dp inner margin, and right-column items the reverse. The last row gets 40dp at the
     * bottom.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int itemPosition = parent.getChildAdapterPosition(view);
            int itemViewType = parent.getChildViewHolder(view).getItemViewType();
            if (itemViewType == 3) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int index = layoutParams.getSpanIndex(); //位于的列
                DailyNewGoodsWrapper goodsListWrapper = mRes.goodsListBean;
                if (goodsListWrapper == null) {
                    return;
                }
                List<DailyNewGoodsEntity> goodsList = goodsListWrapper.list;
                if (index % 2 == 0) {// 左边
                    outRect.left = DensityUtil.dip2px(mContext, 20);
                    outRect.right = DensityUtil.dip2px(mContext, 7.5f);
                } else {// 右边
                    outRect.left = DensityUtil.dip2px(mContext, 7.5f);
                    outRect.right = DensityUtil.dip2px(mContext, 20);
                }

                // Adapter positions include the header, hence the -1. For example, with 3 tasks, a
                // title and 4 goods, multiList has size 8 and the goods sit at indexes 4–7. With
                // an even count, both 6 and 7 get the bottom gap; with an odd count, only the last
                // index does.
                if (goodsList.size() % 2 == 0) { // 偶数个
                    itemPosition = itemPosition - 1; //去掉一个标题
                    if (itemPosition == multiList.size() - 1 || itemPosition == multiList.size() - 2) {
                        outRect.bottom = DensityUtil.dip2px(mContext, 40);// 底部
                    }
                } else { // 奇数个
                    itemPosition = itemPosition - 1; //去掉一个标题
                    if (itemPosition == multiList.size() - 1) {
                        outRect.bottom = DensityUtil.dip2px(mContext, 40);// 底部
                    }
                }

            }

        }
    }

    /**
     * Sets sign-in day spacing from each day's data. Today already signed (state 1) gets 6dp on
     * each side, today unsigned gets 0, and other days get 8.5dp. Days are indexed directly by
     * adapter position.
     */
    class SignItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int itemPosition = parent.getChildAdapterPosition(view);
            if (mRes.signin == null) {
                return;
            }
            DailySignInEntity dailySignInEntity = mRes.signin.getWeeks().get(itemPosition);
            if (dailySignInEntity.getIstoday() == 1) {
                if (dailySignInEntity.getState() == 1) {
                    outRect.left = DensityUtil.dip2px(mContext, 6);
                    outRect.right = DensityUtil.dip2px(mContext, 6);
                } else {
                    outRect.left = DensityUtil.dip2px(mContext, 0);
                    outRect.right = DensityUtil.dip2px(mContext, 0);
                }
            } else {
                outRect.left = DensityUtil.dip2px(mContext, 8.5f);
                outRect.right = DensityUtil.dip2px(mContext, 8.5f);

            }
        }
    }
}
