/*
 * Shows the home page's class list for one grade in a pull-to-refresh RecyclerView, and sends taps
 * on its rows to login, like, profile, class or link pages. The grade comes from the fragment
 * arguments, else from the presenter's last saved grade. It can change later through updateData or
 * an activity result, and each change is followed by a new getClassInfo request. The presenter
 * answers through the onClassInfo, doLikeSuccess and cancelLikeSuccess callbacks, which write into
 * the adapter. An AppBarLayout offset listener moves, resizes and fades the title between an
 * expanded state and a collapsed state.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.R2;
import com.cyvitec.tiku.classes.injector.DaggerClasFragmentComponent;
import com.cyvitec.tiku.classes.ui.adapter.HomeClassAdapter;
import com.cyvitec.tiku.classes.ui.contract.HomeClassContract;
import com.cyvitec.tiku.classes.ui.presenter.HomeClassFragmentPresenter;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.anim.ExampleAnimUtil;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sensors.util.SensorVerifyUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.classes.PlanEntity;
import com.cyvitec.tiku.lib.entity.homeclass.HomeClassRes;
import com.cyvitec.tiku.lib.entity.homeclass.HomeTrainingItem;
import com.cyvitec.tiku.lib.entity.homeclass.TrainingClassItem;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * 首页的班级Fragment
 */
public class HomeClassFragment extends BaseQkRyFragment<HomeClassFragmentPresenter, HomeClassAdapter>
        implements HomeClassContract.View, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Request code that onActivityResult matches before it reads a new grade from the result
     * Intent.
     */
    private static final int CHANGE_GRADE_CODE = 100;

    @Inject
    SettingPrefHelper prefHelper;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tvTitleBack)
    TextView tvTitleBack;

    /**
     * 默认是标题出现状态
     */
    private int mTitleState = 1;

    /**
     * Title Y movement per pixel of app bar offset. The offset listener computes it once as
     * distanceTitleY divided by the collapsible range.
     */
    private float mTitleScaleY;
    private float distanceTitleY;
    /**
     * Stays 0 until the title has been measured. The offset listener treats 0 as its signal to
     * compute the layout-derived distances.
     */
    private float mSelfHeight = 0;
    private float toolBarHeight;
    private float appBarHeight;
    /**
     * Horizontal shift that centres the title on screen in the collapsed state.
     */
    private float distanceTitleX;
    private float distanceGradeY;
    private float mGradeScaleY;

    private int mPageIndex;
    private boolean isNeedRefresh = false;
    private List<PlanEntity> gradeList;
    /**
     * Holds the class list from the last response that carried a non-empty one.
     */
    private ArrayList<TrainingClassItem> trainingClassItems;

    /**
     * Grade whose classes are shown. Every getClassInfo call in this class sends it.
     */
    private String grade;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Stores the grade under the "grade" key that bundleData reads back. An empty or absent grade
     * makes init fall back to the presenter's last grade.
     */
    public static HomeClassFragment newInstance(String grade) {
        Bundle args = new Bundle();
        HomeClassFragment bookFragment = new HomeClassFragment();
        args.putString("grade", grade);
        bookFragment.setArguments(args);
        return bookFragment;
    }

    @Override
    public void initInjector() {
        // Casts the host activity's Application to QkBaseApplication to reach its application
        // component, so the fragment must be attached to such an application. Injection fills
        // prefHelper, which handlerData and updateData use to persist the grade.
        DaggerClasFragmentComponent.builder().fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication) getActivity().getApplication()).getmApplicationComponent())
                .build().inject(this);
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_home_class;
    }


    @Override
    protected void bundleData(@Nullable final Bundle savedInstanceState) {
        if (getArguments() != null) {
            grade = getArguments().getString("grade");
        }
    }


    @Override
    protected void init() {
        // attachView runs first so the presenter has its view before the first getClassInfo call
        // below.
        presenter.attachView(this, this);
        initRecycleView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        setOnPullDownListener();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // With no item animator, the setData calls in the like callbacks redraw a row without the
        // default change animation.
        recyclerView.setItemAnimator(null);
        mAdapter = new HomeClassAdapter();
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(mAdapter);
        // Arguments take priority. Only an empty grade falls back to the presenter's stored grade.
        if (TextUtils.isEmpty(grade)) {
            grade = presenter.getLastGrade(prefHelper);
        }
        // The first load passes true. Every later reload in this class (pull-down, resume,
        // activity result, updateData) passes false.
        presenter.getClassInfo(true, grade);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDown() {
        //下拉刷新的接口
        presenter.getClassInfo(false, grade);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while isNeedRefresh is set. Both onClassInfo callbacks clear it once data
        // arrives.
        if (isNeedRefresh) {
            //需要刷新要重新请求数据
            presenter.getClassInfo(false, grade);
        }
    }


    /**
     * 首页的数据回调
     *
     * @param homeTituiRes
     */
    @Override
    public void onClassInfo(HomeClassRes homeTituiRes, List<HomeTrainingItem> datas) {
        ((HomeClassAdapter) mAdapter).setNewData(datas);
        //保存班级列表数据
        if (homeTituiRes.classes != null && !AppUtil.isEmptyColls(homeTituiRes.classes.list)) {
            // Kept only when the response carries a non-empty class list, so an empty list leaves
            // the previous items in place.
            trainingClassItems = (ArrayList<TrainingClassItem>) homeTituiRes.classes.list;
        }
        isNeedRefresh = false;
    }

    /**
     * 首页的数据回调
     *
     * @param datas
     */
    @Override
    public void onClassInfo(List<HomeTrainingItem> datas){
        ((HomeClassAdapter) mAdapter).setNewData(datas);
        isNeedRefresh = false;
    }

    @Override
    public void doLikeSuccess(int position) {
        showToastMsg("点赞成功");
        HomeTrainingItem item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // likes must hold a decimal integer string, because it is parsed, incremented and written
        // back as text: "12" becomes "13". islike "1" then makes the next tap on ll_like send a
        // cancel.
        item.likes = String.valueOf(Integer.parseInt(item.likes) + 1);
        item.islike = "1";
        ((HomeClassAdapter) mAdapter).setData(position, item);
        // getViewByPosition gives null when the row's view is not available, for example when it
        // is scrolled off screen. The data is still updated, but no animation plays.
        LinearLayout ll = (LinearLayout) mAdapter.getViewByPosition(position, R.id.ll_like);
        if (ll == null) {
            return;
        }
        showAnim(ll.findViewById(R.id.iv_like_img));

    }

    /**
     * The passed view is already iv_like_img, and View.findViewById returns the view itself when
     * its id matches. The end listener sets the scale back to 1.0 so the icon is left at normal
     * size.
     */
    private void showAnim(View view) {
        final ImageView iv = view.findViewById(R.id.iv_like_img);

        AnimatorSet animatorSet = ExampleAnimUtil.studyThisAnim2(iv, 300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (iv != null) {
                    iv.setScaleX(1.0f);
                    iv.setScaleY(1.0f);
                }
            }
        });
        animatorSet.start();
    }


    @Override
    public void cancelLikeSuccess(int position) {
        showToastMsg("取消点赞成功");
        HomeTrainingItem item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // Mirror of doLikeSuccess without the animation: "13" becomes "12", and islike "0" makes
        // the next tap send a like.
        item.likes = String.valueOf(Integer.parseInt(item.likes) - 1);
        item.islike = "0";
        ((HomeClassAdapter) mAdapter).setData(position, item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the grade-change request is handled here. Other request codes go only to the
        // superclass.
        if (requestCode == CHANGE_GRADE_CODE) {
            handlerData(data);
        }
    }

    private void handlerData(Intent data) {
        // A null Intent returns before any reload.
        if (data == null) {
            return;
        }
        // Only type 3 replaces and saves the grade. For any other type, the list is still reloaded
        // with the current grade.
        int type = data.getIntExtra("type", 0);
        if (type == 3) {
            grade = data.getStringExtra("value");
            if (prefHelper != null) {
                prefHelper.saveHomeClassGrade(grade);
            }
        }
        presenter.getClassInfo(false, grade);
    }

    @OnClick({R2.id.tvTitleBack})
    public void onViewClick(final View v) {
        // ClickUtil.isFastDoubleClick drops a tap that follows another too quickly. The same check
        // guards both list listeners.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.tvTitleBack) {
            // The back button closes the whole host activity, not just this fragment.
            getActivity().finish();
        }

    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        final HomeTrainingItem item = (HomeTrainingItem) adapter.getItem(position);
        if (item == null) {
            return;
        }
        //防双击操作
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Types 4, 5 and 8 share one handling: tourists get the login route, and logged-in users
        // can toggle a like on ll_like or open the author's page from the avatar. The like action
        // is 0 when islike is "1" and 1 otherwise, so a tap flips the current state, and the row
        // position travels with the request. Other types ignore child clicks.
        int type = item.mType;
        if (type == 4) {
            if (UserInfoCache.isTouristUser()) {
                //游客
                openLoginPromptDialog();
            } else {
                //已登录
                if (view.getId() == R.id.ll_like) {
                    //点赞和取消点赞
                    presenter.doLike(item.ltype, "" + item.id, TextUtils.equals("1", item.islike) ? 0 : 1, item.uid, position);
                } else if (view.getId() == R.id.riv_user_avatar) {
                    //点击头像
                    ARouter.getInstance().build("/game/index")
                            .withString("uid", item.uid)
                            .withString("uname", item.uname)
                            .withBoolean("isPortrait", true)
                            .navigation(mContext);
                }
            }
        } else if (type == 5 || type == 8) {
            if (UserInfoCache.isTouristUser()) {
                //游客
                openLoginPromptDialog();
            } else {
                //已登录
                if (view.getId() == R.id.ll_like) {
                    //点赞和取消点赞
                    presenter.doLike(item.ltype, "" + item.id, TextUtils.equals("1", item.islike) ? 0 : 1, item.uid, position);
                } else if (view.getId() == R.id.riv_user_avatar) {
                    //点击头像
                    ARouter.getInstance().build("/game/index")
                            .withString("uid", item.uid)
                            .withString("uname", item.uname)
                            .withBoolean("isPortrait", true)
                            .navigation(mContext);
                }
            }
        }
    }

    private void openLoginPromptDialog() {
    // Opens the login route without a Context, unlike the other navigation calls here, which pass
    // mContext.
    ARouter.getInstance().build("/comn/gologin").navigation();
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter,final  View view, final int position) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        final HomeTrainingItem item = (HomeTrainingItem) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Type 3 rows open the class page, and types 4, 5 and 8 open the row's url through
        // CyviTecProtocol. Any other type does nothing. In both cases, tourists get the login
        // route instead.
        switch (item.mType) {
            case 3:
                if (UserInfoCache.isTouristUser()) {
                    //游客
                    openLoginPromptDialog();
                } else {
                    //已登录
                    TreeMap<String, String> hashMap = new TreeMap<>();
                    // A TreeMap keeps the tracking properties in key order. The event records that
                    // the click came from the class page, plus the course subject derived from
                    // cid.
                    hashMap.put("source", "班级页");
                    hashMap.put("course_subject", SensorVerifyUtil.getSubject(item.cid));
                    SensorsAPI.track("classClick", hashMap);
                    // The class id, gid and a cid rebuilt by QUtils.getCidsType from cid and gtype
                    // go to the class screen, which opens at tab 0.
                    ARouter.getInstance().build("/clas/index")
                            .withString("classid", item.id)
                            .withString("gid", item.gid)
                            .withInt("tab", 0)
                            .withString("cid", QUtils.getCidsType(item.cid, item.gtype))
                            .withString("source", "班级页")
                            .navigation(mContext);
                }
                break;
            case 4:
            case 5:
            case 8:
                //按条目链接跳转
                if (UserInfoCache.isTouristUser()) {
                    //游客
                    openLoginPromptDialog();
                } else {
                    //已登录
                    CyviTecProtocol.protocolGoActivity(getActivity(), item.url, 3, "");
                }
                break;
            default:
                break;
        }

    }


    /**
     * Switches the title between state 1 (no X shift, size 25) and state 2 (shifted by
     * distanceTitleX and up by distanceTitleY, size 18). It acts only when the state changes, so
     * size and position are not reset on every offset event. State 1 leaves Y alone because the
     * offset listener sets it right after.
     */
    private void checkViewLocation(int titleState) {
        if (mTitleState != titleState) {
            if (titleState == 1) {
                tvTitle.setTranslationX(0);
                tvTitle.setTextSize(25);
            } else {
                tvTitle.setTranslationX(distanceTitleX);
                tvTitle.setTranslationY(-distanceTitleY);
                tvTitle.setTextSize(18);
            }
            mTitleState = titleState;
        }
    }

    /**
     * Entry point for a grade chosen outside this fragment. An empty grade or the grade already
     * shown is ignored, so repeated calls with the same grade do not reload.
     */
    public void updateData(String paramGrade) {
        Logger.i("test", "班级页面接受到的 paramGrade：" + paramGrade +
                "  当前的garade：" + grade);
        if (TextUtils.isEmpty(paramGrade)) {
            return;
        }
        if (TextUtils.equals(paramGrade, grade)) {
            return;
        }
        grade = paramGrade;
        if (prefHelper != null) {
            prefHelper.saveHomeClassGrade(grade);
        }
        presenter.getClassInfo(false, grade);

    }

    /**
     * Drives the collapsing title from the AppBarLayout offset, which is 0 when fully expanded and
     * grows more negative as the bar collapses.
     */
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
            // The distances are computed once, when the title first reports a non-zero height.
            // While it is still unmeasured, the block runs again on the next event. distanceTitleY
            // is the climb from the title's top to the spot that centres it vertically in the
            // toolbar.
            if (mSelfHeight == 0) {//初始化赋值
                mSelfHeight = tvTitle.getHeight();
                distanceTitleY = tvTitle.getTop() - (toolBarHeight - tvTitle.getHeight()) / 2f;
                //计算中间值
                float widgetWidth = getResources().getDisplayMetrics().widthPixels;
                RelativeLayout.LayoutParams mTitleLp = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                // Example: a 1080 px screen, a 200 px wide title and a 40 px left margin give 540
                // - 100 - 40 = 400 px to the right.
                distanceTitleX = widgetWidth / 2f - tvTitle.getWidth() / 2f - mTitleLp.leftMargin;
                mTitleScaleY = distanceTitleY / (appBarHeight - toolBarHeight);//设置y变化的过程
                mGradeScaleY = distanceGradeY / (appBarHeight - toolBarHeight);
            }


            //appbar可折叠的总距离
            float absoluteScale = (appBarHeight - toolBarHeight);
            //计算折叠（手指滚动）的比例
            float percent = -verticalOffset / absoluteScale;
            //随着折叠的过程改变透明度
            float alpha = 1 - percent;

            // Example with appBarHeight 300 and toolBarHeight 100 (range 200): offset -50 gives
            // percent 0.25, alpha 0.75, state 1 and translationY of mTitleScaleY * -50. Offset
            // -150 is past half the range, so the title enters state 2 with alpha 1 - 0.25 = 0.75.
            if (Math.abs(verticalOffset) < (appBarHeight - toolBarHeight) * 0.5f) {
                checkViewLocation(1);
                tvTitle.setTranslationY(mTitleScaleY * verticalOffset);
                tvTitle.setAlpha(alpha);
            } else {
                checkViewLocation(2);
                tvTitle.setAlpha(1 - alpha);
            }
        }
    };

    /**
     * Picks a button label for a training item by comparing ctime with stime and etime, which must
     * be decimal long strings. With stime 100 and etime 200: ctime 150 gives the receive-awards
     * text, 50 the enter-camp text and 250 the summary-report text. A ctime of exactly 100 or 200
     * matches no branch and returns "". Items not joined always get the free-receive text.
     */
    private String getSensorBottonType(HomeTrainingItem homeTrainItem) {
        String result = "";
        if (homeTrainItem.isJoinCamp()) {
            if (homeTrainItem.ctime > Long.parseLong(homeTrainItem.stime) && homeTrainItem.ctime < Long.parseLong(homeTrainItem.etime)) {
                result = getResources().getString(R.string.traing_card_enter_text_receive_awards);
            } else if (homeTrainItem.ctime < Long.parseLong(homeTrainItem.stime)) {
                result = getResources().getString(R.string.traing_card_enter_text_enter_training_camp);
            } else if (homeTrainItem.ctime > Long.parseLong(homeTrainItem.etime)) {
                result = getResources().getString(R.string.traing_card_enter_text_summary_report);
            }
        } else {
            result = getResources().getString(R.string.traing_card_enter_text_free_receive);
        }
        return result;
    }


}
