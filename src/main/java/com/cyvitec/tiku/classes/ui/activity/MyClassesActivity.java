/*
 * Class page with three tabs: dynamics, study plan and ranking. Each tab is a fragment swapped
 * into R.id.id_fragment. The page is opened either with ids from the route or, when cid and gid
 * are both empty, in a "from home" mode. In that mode the class list is fetched, and the class
 * chosen from it drives the fragments and a class picker in the title bar. Presenter callbacks
 * (onCheckStudyPlanInfo, onClassesList, onClassesPlan) fill in state, and getCid/getGid/getClassId
 * prefer the chosen class over the route fields. The header banner colour follows the subject id
 * through NotifyColorChangeSubject, and onSaveInstanceState and bundleData carry the route fields
 * across recreation.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.R2;
import com.cyvitec.tiku.classes.customview.ClassesSelectGradePopup;
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent;
import com.cyvitec.tiku.classes.ui.contract.ClassesObtainParamListener;
import com.cyvitec.tiku.classes.ui.contract.MyClassesContract;
import com.cyvitec.tiku.classes.ui.fragment.ClassesDynaFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassesRank310Fragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassesStudyPlanFragment;
import com.cyvitec.tiku.classes.ui.presenter.MyClassesPresenter;
import com.cyvitec.tiku.classes.util.classbgcolor.NotifyColorChangeSubject;
import com.cyvitec.tiku.classes.util.classbgcolor.ObServable;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.dialog.CreateDialogHelper;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sensors.util.SensorVerifyUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.classes.CheckStudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesListEntity;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanRes;
import com.cyvitec.tiku.lib.entity.yuwen.GradeInfo;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvChangeClasses;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * 我的班级
 */
@Route(path = "/clas/index")
public class MyClassesActivity extends BaseQkComActivity<MyClassesPresenter> implements MyClassesContract.View, ClassesSelectGradePopup.OnGradeClickLister, ClassesObtainParamListener, ObServable {
    /**
     * Expected values are FLAG_DYNA, FLAG_PLAN or FLAG_RNAK. Any other value makes
     * selectTabAndContent commit an empty transaction and leaves every tab unselected and every
     * indicator hidden.
     */
    @Autowired(name = "tab", desc = "取值在lib库中Config的FLAG_DYNA=0|FLAG_PLAN=1|FLAG_RNAK=2", required = true)
    public int tab = FLAG_DYNA;
    @Autowired(name = "classid", desc = "班级id", required = true)
    public String classid;
    @Autowired(name = "cid", desc = "学科id ，1语文 2 数学 ( 数学同步2001 )  3英语", required = true)
    public String cid;
    @Autowired(name = "gid", desc = "商品id", required = true)
    public String gid;
    @Autowired(name = "grade")
    public String grade;
    @Autowired(name = "source", desc = "来源 班级页/地图页/应用内跳转", required = true)
    public String source;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R2.id.llClasses)
    LinearLayout llClasses;
    @BindView(R2.id.tvClasses)
    TextView tvClasses;
    @BindView(R2.id.tvClassesDyna)
    TextView tvClassesDyna;
    @BindView(R2.id.tvClassesDynaBottom)
    ImageView tvClassesDynaBottom;
    @BindView(R2.id.tvClassesPlan)
    TextView tvClassesPlan;
    @BindView(R2.id.tvClassesPlanBottom)
    ImageView tvClassesPlanBottom;
    @BindView(R2.id.tvClassesRank)
    TextView tvClassesRank;
    @BindView(R2.id.tvClassesRankBottom)
    ImageView tvClassesRankBottom;
    @BindView(R2.id.tv_class)
    TextView classTeachingMaterialType;
    @BindView(R2.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R2.id.ll_study_plan_top_tab)
    LinearLayout llStudyPlanTopTab;
    @BindView(R2.id.ll_header_tab_banner)
    LinearLayout ll_header_tab_banner;
    public static final int FLAG_DYNA = 0;
    public static final int FLAG_PLAN = 1;
    public static final int FLAG_RNAK = 2;
    /**
     * Created on the first tap on llClasses and then reused, with fresh data on each showing.
     */
    ClassesSelectGradePopup mSelectGradePopup;
    /**
     * Holds one entry per non-null class in mClassesList. The entry with state 1 marks the current
     * class and supplies the title text.
     */
    private List<GradeInfo> mYList;
    /**
     * End angle of the title arrow. It flips between 0 and 180 on each startTopArrowAnim call.
     */
    private float nowRotateNum = 0;
    private ClassesDynaFragment mDynaFragment;
    private ClassesStudyPlanFragment mPlanFragment;
    private ClassesRank310Fragment mRankFragment;
    /**
     * Class chosen from the fetched list. It stays null on a page opened with route ids, so the
     * getters fall back to the route fields.
     */
    private ClassesListEntity mClassEntity;
    private List<ClassesListEntity> mClassesList;
    /**
     * Subject id returned by the study-plan check. getServerCid prefers it over the chosen class's
     * cid.
     */
    private String serverCid;
    @Inject
    SettingPrefHelper settingPrefHelper;
    /**
     * Saved across recreation so a restored page keeps the list-driven mode even if cid or gid has
     * since been filled in.
     */
    private boolean isFromHome = false;
    /**
     * True only when the page opens on the plan tab. Any tab click and the first onStop set it
     * back to false.
     */
    private boolean isAutoPop = false;

    public boolean getIsAutoPop() {
        return isAutoPop;
    }

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_my_classes;
    }

    @Override
    public void initInjector() {
        DaggerClasActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication())
                        .getmApplicationComponent())
                .build().inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            classid = savedInstanceState.getString("classid");
            cid = savedInstanceState.getString("cid");
            gid = savedInstanceState.getString("gid");
            grade = savedInstanceState.getString("grade");
            tab = savedInstanceState.getInt("tab", FLAG_DYNA);
            source = savedInstanceState.getString("source");
            isFromHome = savedInstanceState.getBoolean("isFromHome", false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones bundleData reads back.
        outState.putString("classid", classid);
        outState.putString("cid", cid);
        outState.putString("gid", gid);
        outState.putString("grade", grade);
        outState.putInt("tab", tab);
        outState.putString("source", source);
        outState.putBoolean("isFromHome", isFromHome);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        // The view is attached before any presenter request below is issued.
        presenter.attachView(this, this);
        // With neither cid nor gid in the route, or when restored from such a page, the page
        // counts as entered from home. The class
        // list is fetched, and the fragments are built only in onClassesList. Until then
        // selectTabAndContent must not run, because the fragment fields are still null.
        if (isFromHome || (TextUtils.isEmpty(cid) && TextUtils.isEmpty(gid))) {
            isFromHome = true;
            presenter.getClassesList();
            tvTitle.setVisibility(View.INVISIBLE);
            llClasses.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            llClasses.setVisibility(View.INVISIBLE);
        }
        // This runs in both entry modes whenever gid is known. The check response may rebuild the
        // fragments if classid is "0".
        if (!TextUtils.isEmpty(gid)) {
            presenter.getClassesPlan(gid);
            presenter.checkStudyPlanInfo(gid);
        }
        // Example: opened with tab=1 gives isAutoPop=true; tab=0 or tab=2 gives false.
        isAutoPop = tab == FLAG_PLAN;

        // On route entry the fragments are built right away from the route ids and the requested
        // tab is shown.
        if (!isFromHome) {
            mDynaFragment = ClassesDynaFragment.newInstance(cid, classid, gid);
            mPlanFragment = ClassesStudyPlanFragment.newInstance(cid, classid, gid);
            mRankFragment = ClassesRank310Fragment.newInstance(classid);
            selectTabAndContent(tab);
        }
        // Registration comes before the notify so that this activity is among the observers when
        // the initial cid is announced.
        NotifyColorChangeSubject.getInstance().registerObServable(this);
        NotifyColorChangeSubject.getInstance().notifyChanged(cid);
    }

    @Override
    public String getFuncName() {
        return "我的班级";
    }

    private void setTitleRight() {
        // The listener is installed only from onClassesList, once mYList exists. The visibility
        // check stops the popup on a page where llClasses is hidden.
        llClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llClasses.getVisibility() == View.VISIBLE) {
                    if (mSelectGradePopup == null) {
                        mSelectGradePopup = new ClassesSelectGradePopup(MyClassesActivity.this, DeviceUtil.dip2px(MyClassesActivity.this, 230), 1);
                        mSelectGradePopup.setOnGradeClickLister(MyClassesActivity.this);
                        mSelectGradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                startTopArrowAnim();
                            }
                        });
                    }
                    // Each showing passes the current list so the popup reflects state changes
                    // made by onGradeClick.
                    mSelectGradePopup.setData(mYList);
                    // The popup opens 20dp to the left of llClasses and 10dp below it.
                    int offsetX = 0 - DeviceUtil.dip2px(MyClassesActivity.this, 20);
                    mSelectGradePopup.showAsDropDown(llClasses, offsetX, DeviceUtil.dip2px(MyClassesActivity.this, 10));
                    // The arrow turns when the popup opens and turns again through the dismiss
                    // listener, so it ends at its starting angle.
                    startTopArrowAnim();
                }
            }
        });
    }

    private void startTopArrowAnim() {
        mIvArrow.clearAnimation();
        // Example: the first call rotates from 0 to 180 and stores 180, and the next call rotates
        // from 180 to 360 and stores 0. fillAfter keeps the final angle, and 360 looks the same as
        // 0.
        RotateAnimation rotateAnimation = new RotateAnimation(nowRotateNum, nowRotateNum + 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(500);
        if (nowRotateNum == 0) {
            nowRotateNum = 180;
        } else {
            nowRotateNum = 0;
        }
        mIvArrow.startAnimation(rotateAnimation);
    }

    @OnClick({R2.id.tvTitleBack, R2.id.tv_classes_dyna, R2.id.tv_classes_plan,
            R2.id.tv_classes_rank, R2.id.tv_classes_dyna_bottom, R2.id.tv_classes_plan_bottom,
            R2.id.tv_classes_rank_bottom})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvTitleBack) {
            finish();
        } else if (id == R.id.tv_classes_dyna || id == R.id.tv_classes_dyna_bottom) {
            // Each tab click clears isAutoPop, pushes the chosen class's ids into the target
            // fragment's arguments, and then re-attaches that fragment.
            isAutoPop = false;
            changeParamsAndFresh(FLAG_DYNA);
            selectTabAndContent(FLAG_DYNA);
        } else if (id == R.id.tv_classes_plan || id == R.id.tv_classes_plan_bottom) {
            isAutoPop = false;
            changeParamsAndFresh(FLAG_PLAN);
            selectTabAndContent(FLAG_PLAN);
        } else if (id == R.id.tv_classes_rank || id == R.id.tv_classes_rank_bottom) {
            isAutoPop = false;
            changeParamsAndFresh(FLAG_RNAK);
            selectTabAndContent(FLAG_RNAK);
        }
    }

    private void changeParamsAndFresh(int tab) {
        // This does nothing on a route-entered page or when the chosen class has no cid, so
        // fragments keep the ids they were built with.
        if (mClassEntity == null || TextUtils.isEmpty(mClassEntity.getCid())) return;
        switch (tab) {
            case FLAG_DYNA:
                if (mDynaFragment != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cid", mClassEntity.getCid());
                    bundle.putString("gid", mClassEntity.gid);
                    bundle.putString("classid", mClassEntity.classesid);
                    mDynaFragment.setArguments(bundle);
                }
                break;
            case FLAG_PLAN:
                if (mPlanFragment != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cid", mClassEntity.getCid());
                    bundle.putString("gid", mClassEntity.gid);
                    bundle.putString("classid", mClassEntity.classesid);
                    mPlanFragment.setArguments(bundle);
                }
                break;
            case FLAG_RNAK:
                if (mRankFragment != null) {
                    // The ranking fragment gets no gid, matching
                    // ClassesRank310Fragment.newInstance, which takes only the class id.
                    Bundle bundle = new Bundle();
                    bundle.putString("cid", mClassEntity.getCid());
                    bundle.putString("classid", mClassEntity.classesid);
                    mRankFragment.setArguments(bundle);
                }
                break;
        }
    }

    private void selectTabAndContent(int tabPos) {
        // Storing tab here keeps onSaveInstanceState and any later fragment rebuild on the tab
        // last shown.
        tab = tabPos;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (tabPos) {
            case FLAG_DYNA:
                transaction.replace(R.id.id_fragment, mDynaFragment);
                break;
            case FLAG_PLAN:
                transaction.replace(R.id.id_fragment, mPlanFragment);
                break;
            case FLAG_RNAK:
                transaction.replace(R.id.id_fragment, mRankFragment);
                break;
        }
        // Allowing state loss lets presenter callbacks switch fragments even after state is saved.
        // The cost is that such a change can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        selectTab(tabPos);
        selectTabTop(tabPos);
    }

    private void selectTabTop(int tb) {
        // All three indicators are hidden first, so only the one for tb is visible afterwards.
        tvClassesDynaBottom.setVisibility(View.INVISIBLE);
        tvClassesPlanBottom.setVisibility(View.INVISIBLE);
        tvClassesRankBottom.setVisibility(View.INVISIBLE);
        switch (tb) {
            case FLAG_DYNA:
                tvClassesDynaBottom.setVisibility(View.VISIBLE);
                break;
            case FLAG_PLAN:
                tvClassesPlanBottom.setVisibility(View.VISIBLE);
                break;
            case FLAG_RNAK:
                tvClassesRankBottom.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void selectTab(int tabPos) {
        // Same clear-then-set pattern as selectTabTop, for the selected state of the tab labels.
        tvClassesDyna.setSelected(false);
        tvClassesPlan.setSelected(false);
        tvClassesRank.setSelected(false);
        switch (tabPos) {
            case FLAG_DYNA:
                tvClassesDyna.setSelected(true);
                break;
            case FLAG_PLAN:
                tvClassesPlan.setSelected(true);
                break;
            case FLAG_RNAK:
                tvClassesRank.setSelected(true);
                break;
        }
    }

    /**
     * Public way to switch tabs that leaves fragment arguments and isAutoPop untouched.
     */
    public void changeTabAndContent(int tb) {
        selectTabAndContent(tb);
    }

    @Override
    public void pageBrowseStatic(String pageName) {
        if (TextUtils.equals(cid, "3")) {//英语
            super.pageBrowseStatic("yyclass");
        } else if (TextUtils.equals(cid, "2") || TextUtils.equals(cid, "2001")) {//数学
            super.pageBrowseStatic("sxclass");
        }
    }

    @Override
    public void onCheckStudyPlanInfo(CheckStudyPlanRes entity) {
        // The route can carry "0" as a class id. The server's classesid then replaces it and all
        // three fragments are rebuilt with it.
        if (TextUtils.equals(classid, "0")) {
            classid = entity.classesid;
            mDynaFragment = ClassesDynaFragment.newInstance(cid, classid, gid);
            mPlanFragment = ClassesStudyPlanFragment.newInstance(cid, classid, gid);
            mRankFragment = ClassesRank310Fragment.newInstance(classid);
            selectTabAndContent(tab);
        }
        // When guide is 1 the guide page is launched and this activity finishes, but the rest of
        // this method still runs on the finishing activity.
        if (entity.guide == 1) {
            ClassesGuideActivity.actionLaunch(this, classid, gid);
            finish();
        }
        // isplan 0 hides the tab row; any other value shows it.
        if (entity.isplan == 0) {
            ViewUtils.setViewVisibility(llStudyPlanTopTab, View.GONE);
        } else {
            ViewUtils.setViewVisibility(llStudyPlanTopTab, View.VISIBLE);
        }
        //设置默认年级
        grade = entity.grade;
        // Every response overwrites grade and serverCid, including with empty values.
        serverCid = entity.cid;
    }

    @Override
    public void onClassesList(List<ClassesListEntity> clasList) {
        mClassesList = clasList;
        mClassEntity = presenter.getSelectClasses(clasList, settingPrefHelper);
        // With no class chosen, the method returns before any fragment is built, so the content
        // area stays empty.
        if (mClassEntity == null) {
            showToastMsg("数据出错");
            return;
        }
        mDynaFragment = ClassesDynaFragment.newInstance(mClassEntity.getCid(), mClassEntity.classesid, mClassEntity.gid);
        mPlanFragment = ClassesStudyPlanFragment.newInstance(mClassEntity.getCid(), mClassEntity.classesid, mClassEntity.gid);
        mRankFragment = ClassesRank310Fragment.newInstance(mClassEntity.classesid);
        selectTabAndContent(tab);
        // The plan request waits until now because in this mode the route may carry no gid, so
        // init could not request it.
        if (isFromHome && !TextUtils.isEmpty(mClassEntity.gid)) {
            presenter.getClassesPlan(mClassEntity.gid);
        }
        // With an empty list the fragments are still shown, but no popup data, click listener,
        // title text or colour notify follows.
        if (AppUtil.isEmptyColls(clasList)) {
            return;
        }
        mYList = new ArrayList<>();
        GradeInfo gradeInfo;
        int state;
        for (ClassesListEntity classesListEntity : clasList) {
            if (classesListEntity == null) {
                continue;
            }
            // Example: with classes [A, B] and B chosen, the states become [0, 1], and B's name
            // becomes the title.
            state = TextUtils.equals(classesListEntity.classesid,
                    mClassEntity.classesid) ? 1 : 0;
            // The popup label is "name(tname)", and the bare name becomes subName for the title.
            gradeInfo = new GradeInfo(
                    classesListEntity.classesid,
                    (classesListEntity.name + "(" + classesListEntity.tname + ")"),
                    classesListEntity.name, state);
            mYList.add(gradeInfo);
        }
        // The title and banner are updated only after mYList is complete, since both read the
        // current state.
        setTitleRight();
        setRightGradeTitle();
        NotifyColorChangeSubject.getInstance().notifyChanged(mClassEntity.getCid());
    }

    @Override
    public void onClassesPlan(ClassesPlanRes entity) {
        // The invite dialog appears only when at least one user is waiting (inusers > 0).
        if (entity.group.inusers > 0) {
            showBeInvitedDialog(entity.group.inusers);
        }
    }

    @Override
    public void onGradeClick(int position, GradeInfo data) {
        // position indexes both mYList and mClassesList. The clicked class gets state 1, every
        // other entry gets 0, and grade becomes the clicked id.
        for (int i = 0;i < mYList.size(); i++) {
            mYList.get(i).state = i == position ? 1
                    : 0;
            grade = String.valueOf(data.id);
        }
        mClassEntity = mClassesList.get(position);
        setRightGradeTitle();
        // Fragments are not rebuilt here. Subscribers to EvChangeClasses get the new ids, and
        // changeParamsAndFresh applies them on the next tab click.
        RxBus.getDefault().post(new EvChangeClasses(
                mClassEntity.cid, mClassEntity.classesid, mClassEntity.gid));
        Logger.d("class_plan", "on change title right grade :" +
                "cid==>" + mClassEntity.cid
                + "  classid==>" + mClassEntity.classesid
                + "  gid==>" + mClassEntity.gid);
        // The picked id is stored so presenter.getSelectClasses can choose the same class on the
        // next visit.
        if (settingPrefHelper != null)
            settingPrefHelper.setSelectedGrade("MyClassesClsssid", 0, String.valueOf(data.id));
        //请求班级计划
        if (!TextUtils.isEmpty(mClassEntity.gid))
            presenter.getClassesPlan(mClassEntity.gid);
        NotifyColorChangeSubject.getInstance().notifyChanged(mClassEntity.getCid());
    }

    private void setRightGradeTitle() {
        // Returns early when the view is not bound or there are no entries yet.
        if (tvClasses == null || AppUtil.isEmptyColls(mYList))
            return;
        GradeInfo info = null;
        for (GradeInfo info1 : mYList) {
            if (info1.state == 1) {
                info = info1;
                break;
            }
        }
        // Uses the first entry with state 1. The textbook name in full-width brackets comes from
        // mClassEntity, which onClassesList and onGradeClick always set before calling here.
        if (info != null)
            tvClasses.setText(info.subName);
        classTeachingMaterialType.setText("（" + mClassEntity.tname + "）");
    }

    private void showBeInvitedDialog(int inusers) {
        // OK opens the team-invite route with getGid(), which prefers the chosen class's gid.
        // Cancel does nothing.
        CreateDialogHelper.createBeInvitedDialog(this, inusers, true, new CreateDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                ARouter.getInstance().build("/clas/teambeinvited").withString("gid", getGid()).navigation();
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }

    @Override
    public String getCid() {
        // Before a class is chosen the route value is returned; afterwards the chosen class always
        // wins.
        return mClassEntity == null ? cid : mClassEntity.cid;
    }

    @Override
    public String getGid() {
        return mClassEntity == null ? gid : mClassEntity.gid;
    }

    @Override
    public String getClassId() {
        return mClassEntity == null ? classid : mClassEntity.classesid;
    }

    @Override
    public String getGrade() {
        // Never returns null: an empty or null grade becomes "".
        return !TextUtils.isEmpty(grade) ? grade : "";
    }

    @Override
    public String getServerCid() {
        // Fallback order is serverCid, then the chosen class's cid, then "".
        return !TextUtils.isEmpty(serverCid) ? serverCid :
                mClassEntity == null ? "" : mClassEntity.cid;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the page timer that onStop ends.
        SensorsAPI.trackStart("enterClassPage");
    }

    @Override
    protected void onStop() {
        // The end event is sent only when both source and cid are present; otherwise the timer
        // started in onResume is never ended from here.
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(cid)) {
            TreeMap<String, String> properties = new TreeMap<>();
            properties.put("source", source);
            properties.put("course_subject", SensorVerifyUtil.getSubject(cid));
            SensorsAPI.trackEnd("enterClassPage", properties);
        }
        super.onStop();
        // Clearing the flag on the first stop limits the auto-pop state to the first time the page
        // is shown.
        if (isAutoPop) {
            isAutoPop = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops colour notifications from reaching this destroyed activity.
        NotifyColorChangeSubject.getInstance().deleteObServable(this);
    }

    @Override
    public void onBgChanged(String cid) {
        onTopBackgroundChanged(cid);
    }

    /**
     * A non-empty cid replaces this.cid, which affects pageBrowseStatic, onStop tracking and
     * getCid's fallback. The colour is always chosen from the passed value, so null or empty gets
     * the default.
     */
    private void onTopBackgroundChanged(String cid) {
        if (!TextUtils.isEmpty(cid)) {
            this.cid = cid;
        }
        // Subjects "1" and "1001" share one colour. "2002" and any unlisted value share
        // color_0184FF.
        if ("2002".equals(cid)) {
            ll_header_tab_banner.setBackgroundColor(ContextCompat.getColor(mContext,
                    R.color.color_0184FF));
        } else if ("2".equals(cid)) {
            ll_header_tab_banner.setBackgroundColor(ContextCompat.getColor(mContext,
                    R.color.color_1DB4FE));
        } else if ("3".equals(cid)) {
            ll_header_tab_banner.setBackgroundColor(ContextCompat.getColor(mContext,
                    R.color.color_7B52FF));
        } else if ("1".equals(cid)) {
            ll_header_tab_banner.setBackgroundColor(ContextCompat.getColor(mContext,
                    R.color.color_58cbcf));
        } else if ("1001".equals(cid)) {
            ll_header_tab_banner.setBackgroundColor(ContextCompat.getColor(mContext,
                    R.color.color_58cbcf));
        } else {
            ll_header_tab_banner.setBackgroundColor(ContextCompat.getColor(mContext,
                    R.color.color_0184FF));
        }
    }
}
