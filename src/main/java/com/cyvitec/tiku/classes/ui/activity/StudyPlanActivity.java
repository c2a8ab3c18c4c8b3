/*
 * Runs the screen where the user picks a lesson option (mTid) and a study-time option (mTime) and
 * saves them as a study plan for group gid. actionLaunch packs the extras and bundleData reads
 * them back. init then sets the views for creation mode (type 1) or edit mode (any other type) and
 * asks the presenter for the current plan. onStudyPlanInfo keeps that response in mRes and fills
 * in the selections. Both pickers open the same route with request code 100, and onActivityResult
 * applies whatever choice comes back. The add button sends both selections to the presenter, whose
 * callbacks post RxBus refresh events and close the screen.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.R2;
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent;
import com.cyvitec.tiku.classes.ui.contract.StudyPlanContract;
import com.cyvitec.tiku.classes.ui.presenter.StudyPlanPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.classes.PlanEntity;
import com.cyvitec.tiku.lib.entity.classes.StudyPlan;
import com.cyvitec.tiku.lib.entity.classes.StudyPlanAddRes;
import com.cyvitec.tiku.lib.entity.classes.StudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.StudyTime;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshMain;
import com.cyvitec.tiku.lib.util.rxbus.EvStudyPlan;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习计划页面
 */
public class StudyPlanActivity extends BaseQkComActivity<StudyPlanPresenter> implements StudyPlanContract.View{
    @BindView(R2.id.tv_study_lesson)
    TextView tvStudyLesson;
    @BindView(R2.id.tv_study_time)
    TextView tvStudyTime;
    @BindView(R2.id.tv_study_plan_notice)
    TextView tvStudyNotice;
    @BindView(R2.id.tv_plan_title)
    TextView tvPlanTitle;
    @BindView(R2.id.tv_complete_class)
    TextView tvCompleteClass;
    @BindView(R2.id.tv_complete_title)
    TextView tvCompleteTitle;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    /**
     * Class id from the launch Intent; it is only passed on to PlanRewardActivity.
     */
    private String classid;
    /**
     * 1 means creating a plan: back is blocked and the completion labels are shown. Any other
     * value means editing.
     */
    private int type;
    /**
     * Id of the selected lesson option. It is seeded from the server plan or the first lesson, and
     * it is replaced by the lesson picker.
     */
    private String mTid;
    /**
     * Selected time option, taken from a StudyTime's etime or from the time picker's "value".
     */
    private String mTime;
    private String cid;
    private String gid;
    private String isplan;
    /**
     * Last plan response. The pickers are built from it, and its info.id becomes the plan id on
     * submit.
     */
    private StudyPlanRes mRes;

    /**
     * Starts the screen with startActivity, not for a result. The extra keys must match the ones
     * read in bundleData.
     */
    public static void actionLaunch(Activity activity,int type,String cid,String classid, String gid, String isplan) {
        Intent intent = new Intent(activity, StudyPlanActivity.class);
        intent.putExtra("classid", classid);
        intent.putExtra("cid", cid);
        intent.putExtra("type", type);
        intent.putExtra("gid", gid);
        intent.putExtra("isplan", isplan);
        activity.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_study_plan;
    }

    @Override
    public void initInjector() {
        DaggerClasActivityComponent.builder().activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication)getApplication()).getmApplicationComponent())
                .build().inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        // When no extras are present, type stays 0, so init takes the edit branch.
        if(getIntent() != null){
            classid = getIntent().getStringExtra("classid");
            cid = getIntent().getStringExtra("cid");
            gid = getIntent().getStringExtra("gid");
            isplan = getIntent().getStringExtra("isplan");
            type = getIntent().getIntExtra("type",0);
        }
    }

    @Override
    protected void init() {
        presenter.attachView(this,this);
        // Only type 1 shows the completion count and its title. Types 0 and 2 both get the edit
        // title and hide them.
        if(type == 1){
            tvStudyNotice.setVisibility(View.INVISIBLE);
            ivClose.setVisibility(View.VISIBLE);
            tvCompleteClass.setVisibility(View.VISIBLE);
            tvCompleteTitle.setVisibility(View.VISIBLE);

        }else{
            tvPlanTitle.setText("更改学习计划");
            tvPlanTitle.setTextSize(22);
            tvStudyNotice.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
            tvCompleteClass.setVisibility(View.GONE);
            tvCompleteTitle.setVisibility(View.GONE);
        }

        // The request is sent after attachView so that its callback reaches this view.
        presenter.getStudyPlanInfo(gid);
    }

    @OnClick({R2.id.tv_study_lesson,R2.id.tv_study_time,R2.id.tv_add_plan,R2.id.iv_close})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int i = view.getId();
        if (i == R.id.tv_study_lesson) {
            // The lesson list is built from mRes. An empty result shows a toast instead of opening
            // the picker.
            List<PlanEntity> list = presenter.packageTask(mRes);
            if(!AppUtil.isEmptyColls(list)){
                //查询学习课程
                ARouter.getInstance()
                        .build("/clas/modifystudyplan")
                        .withInt("type", 1)
                        .withString("slectid", mTid)
                        .withObject("mList",(ArrayList) list)
                        .navigation(this,100);
            }else{
                showToastMsg("数据为空");
            }
        } else if (i == R.id.tv_study_time) {
            //查询学习时间
            List<PlanEntity> list = presenter.packageTime(mRes,mTid);
            if(!AppUtil.isEmptyColls(list)){
                ARouter.getInstance()
                        .build("/clas/modifystudyplan")
                        .withInt("type", 2)
                        .withString("slectid", mTime)
                        .withObject("mList",(ArrayList) list)
                        .navigation(this,100);
            }else{
                showToastMsg("数据为空");
            }
        } else if (i == R.id.tv_add_plan) {
            //添加学习计划
            if(!TextUtils.isEmpty(mTid) && !TextUtils.isEmpty(mTime)){
                // With no existing plan info id, the plan id falls back to "0", for example on
                // first creation.
                String plan_id = mRes != null &&
                        mRes.info != null &&
                        !TextUtils.isEmpty(mRes.info.id) ? mRes.info.id : "0";
                // The last argument is "1" only when type is 2. Types 0 and 1 send "0".
                presenter.addStudyPlan(plan_id, mTid, gid, mTime, isplan, type == 2 ? "1" : "0");
                // Returning here skips the "choose a plan first" toast, which shows only when
                // either selection is empty.
                return;
            }
            showToastMsg("请先选择学习计划");
        } else if (i == R.id.iv_close) {
            finish();
        }
    }



    @Override
    public void onStudyPlanInfo(StudyPlanRes res) {
        // mRes must be set before updateTitle, because updateTitle and getTypeCid read the field
        // and not the parameter.
        this.mRes = res;
        setChange(res);
        updateTitle();
    }


    /**
     * Acts only in creation mode. The plain title is used when there is no info, the course is
     * bought (isbuy > 0), or the effective cid is "2". Otherwise a second line in a highlight
     * colour is appended.
     */
    private void updateTitle() {
        if(type == 1){
            if (mRes == null || mRes.info == null || mRes.info.isbuy > 0) {
                tvPlanTitle.setText( "制定学习计划");
            } else {
                // This is reached only when mRes and mRes.info are non-null, which getTypeCid
                // needs because it dereferences them without checks.
                if (TextUtils.equals(getTypeCid(), "2")) {
                    tvPlanTitle.setText("制定学习计划");
                } else {
                    tvPlanTitle.setText(UiUtil.getShowText("制定学习计划", "\n领取3讲课程学习权限", "", Color.parseColor("#ffffff"), Color.parseColor("#fffb94"), -1, DeviceUtil.dip2px(this, 22f), DeviceUtil.dip2px(this, 15f), -1));
                }

            }
            tvStudyNotice.setVisibility(View.INVISIBLE);
            ivClose.setVisibility(View.VISIBLE);
            tvCompleteClass.setVisibility(View.VISIBLE);
            tvCompleteTitle.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Maps cid "2" with type "3" to "2001", so that plan gets the highlighted title. For example,
     * cid "2" with type "1" stays "2" and gets the plain title.
     */
    private String getTypeCid() {
        String cid = mRes.info.cid;
        if (TextUtils.equals(mRes.info.cid, "2") && TextUtils.equals(mRes.info.type, "3")) {
            cid = "2001";
        }
        return cid;

    }

    /**
     * Fills both selections. It prefers the saved tid and etime. If the saved tid matches no
     * lesson, it uses the first lesson and overwrites mTid. If mTime matches no option in that
     * lesson's cycle, setTimeData picks the first time and overwrites mTime. With no info at all,
     * it goes straight to the first lesson and first time.
     */
    private void setChange(StudyPlanRes res){
        if (res != null && res.info != null) {
            mTid = res.info.tid;
            mTime = res.info.etime;
            StudyPlan res1 = presenter.getLessonText(res, mTid);
            if (res1 != null) {
                tvStudyLesson.setText(res1.name);
                StudyTime text = presenter.getTimeText(res1.cycle, mTime);
                if (text == null) {
                    setTimeData(res1);
                } else {
                    tvStudyTime.setText(text.name);
                    // The count is shown with the 节 suffix, so num 12 displays as "12节".
                    tvCompleteClass.setText(text.num+"节");
                }
            } else {
                StudyPlan res2 = presenter.getLessonFirst(res);
                if (res2 != null) {
                    mTid = res2.id;
                    tvStudyLesson.setText(res2.name);
                    StudyTime text = presenter.getTimeText(res2.cycle, mTime);
                    if (text == null) {
                        setTimeData(res2);
                    } else {
                        tvStudyTime.setText(text.name);
                        tvCompleteClass.setText(text.num+"节");
                    }
                }
            }

        }else {
            StudyPlan res2 = presenter.getLessonFirst(res);
            if (res2 != null) {
                mTid = res2.id;
                tvStudyLesson.setText(res2.name);
                setTimeData(res2);
            }
        }
    }

    /**
     * Selects the first time option of the lesson's cycle, so obj must be non-null. When the cycle
     * has no options, both labels are cleared and mTime keeps its previous value.
     */
    public void setTimeData(StudyPlan obj){
        StudyTime timeFirst = presenter.getTimeFirst(obj.cycle);
        if (timeFirst != null) {
            mTime = timeFirst.etime;
            tvStudyTime.setText(timeFirst.name);
            tvCompleteClass.setText(timeFirst.num+"节");
        }else{
            tvStudyTime.setText("");
            tvCompleteClass.setText("");
        }
    }

    @Override
    public void onAddStudyPlan(StudyPlanAddRes res) {
        // A non-empty reward list sends the whole response, serialized to JSON, to
        // PlanRewardActivity. Otherwise the toast wording depends on whether this was an add (type
        // 1) or an edit.
        if (res != null && !AppUtil.isEmptyColls(res.list)) {
            Gson gson = new GsonBuilder().create();
            String json = gson.toJson(res);
            PlanRewardActivity.actionLaunch(this, json,cid,classid,gid);
        } else {
            if(type == 1){
                showToastMsg("添加成功");
            }else{
                showToastMsg("修改成功");
            }
        }
        // Both refresh events are posted and the screen finishes on either branch.
        RxBus.getDefault().post(new EvStudyPlan());
        RxBus.getDefault().post(new EvRefreshMain());
        finish();

    }

    @Override
    public void onAddStudyPlanFail() {
        finish();
        showToastMsg("学习计划添加失败");
    }


    @Override
    public void closePage() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is shared by the lesson and time pickers. resultCode is not checked, so
        // a picker that returns no Intent is dropped by the null check in handlerData.
        if(requestCode == 100){
            handlerData(data);
        }
    }

    private void handlerData(Intent data) {
        if(data==null){
            return;
        }

        // This local type shadows the field. It is the picker's mode (1 lesson, 2 time), matching
        // the withInt("type") sent in onClick.
        int type = data.getIntExtra("type", 0);
        if(type==1){
            mTid= data.getStringExtra("value");
            String name= data.getStringExtra("name");
            tvStudyLesson.setText(name);
            // Picking a new lesson resets the time to that lesson's first option, because the old
            // time may not belong to the new cycle.
            setTimeData(presenter.getLessonText(mRes, mTid));
        }else if(type==2){
            mTime= data.getStringExtra("value");
            String name= data.getStringExtra("name");
            String num= data.getStringExtra("num");
            tvStudyTime.setText(name);
            tvCompleteClass.setText(num+"节");
        }

    }

    @Override
    public void onBackPressed() {
        // In creation mode back only shows a toast. The screen closes through the close icon, a
        // submit result or a presenter closePage call.
        if(type == 1){
            //创建学习计划时的返回
            showToastMsg("请制定您的学习计划");
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public String getFuncName() {
        return "制定/修改学习计划";
    }
}
