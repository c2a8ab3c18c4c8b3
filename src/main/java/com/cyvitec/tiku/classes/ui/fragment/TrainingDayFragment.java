/*
 * Shows one day's training tasks for a class in a vertical list and routes taps on each row to the
 * study, report and clock-in actions. The position, date and class info arrive in the argument
 * Bundle and are read in bundleData. Each onResume asks the presenter for that date's plan, and
 * onClassesPlan replaces the list data. Row taps go through onItemChildClick, which dispatches by
 * view id. A card tap stores the tapped task and its TextView so that onCardResult can later mark
 * the task clocked, refresh the label and open the clock page.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.injector.DaggerClasFragmentComponent;
import com.cyvitec.tiku.classes.ui.adapter.TrainingDayAdapter;
import com.cyvitec.tiku.classes.ui.contract.TrainingDayContract;
import com.cyvitec.tiku.classes.ui.presenter.TrainingDayPresenter;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.VerticalSpaceItemDecoration;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sensors.util.SensorVerifyUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanProgress;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingCardRes;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingClassInfoResV2;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingClassPlanResV2;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingTaskItem;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

public class TrainingDayFragment extends BaseQkRyFragment<TrainingDayPresenter, TrainingDayAdapter>
        implements TrainingDayContract.View, BaseQuickAdapter.OnItemChildClickListener {

    private int position;
    /**
     * Day key sent with the class id in each plan request; it comes from the "item" argument.
     */
    private String date;
    private TrainingDayAdapter mAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Inject
    RecCacheUserSettingHelper settingHelper;
    /**
     * Stays null until bundleData or updateArguments sets it, yet most click handlers dereference
     * it without a check.
     */
    private TrainingClassInfoResV2 classInfo;

    /**
     * Keys used here ("position", "item", "classInfo") must match the keys bundleData reads back.
     */
    public static TrainingDayFragment newInstance(int position, String text, TrainingClassInfoResV2 classInfo) {
        TrainingDayFragment fragment = new TrainingDayFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("item", text);
        args.putSerializable("classInfo", classInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the fields directly and also rewrites the existing Bundle so a later bundleData call
     * reads the same values; if no Bundle was ever set, only the fields change.
     */
    public void updateArguments(int position, String text, TrainingClassInfoResV2 classInfo) {
        this.position = position;
        this.date = text;
        this.classInfo = classInfo;
        Bundle args = this.getArguments();
        if (args != null) {
            args.putInt("position", position);
            args.putSerializable("item", text);
            args.putSerializable("classInfo", classInfo);
        }

    }

    @Override
    public void initInjector() {
        // Must run before the presenter or settingHelper is used; it assumes the hosting
        // activity's application is a QkBaseApplication.
        DaggerClasFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication) getActivity().getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.clas_fragment_training_day;
    }

    @Override
    protected void bundleData(@Nullable Bundle arguments) {
        // The passed Bundle is ignored in favour of this fragment's own arguments.
        arguments = this.getArguments();
        if (arguments != null) {
            position = arguments.getInt("position");
            date = (String) arguments.getString("item");
            classInfo = (TrainingClassInfoResV2) arguments.getSerializable("classInfo");
        }
    }

    @Override
    protected void init() {
        // Attach before any presenter call so its callbacks have a view to reach.
        presenter.attachView(this, this);
        // The adapter starts empty and is filled once the plan arrives in onClassesPlan.
        List<TrainingTaskItem> mData = new ArrayList<>();
        mAdapter = new TrainingDayAdapter(mContext, mData);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Puts 10dp between rows and 20dp above the first and below the last.
        VerticalSpaceItemDecoration vsid = new VerticalSpaceItemDecoration(DeviceUtil.dip2px(mContext, 10.f))
                .setTopOffset(DeviceUtil.dip2px(mContext, 20.f))
                .setBottomOffset(DeviceUtil.dip2px(mContext, 20.f));
        rv.addItemDecoration(vsid);
        rv.setLayoutManager(manager);
        rv.setAdapter(mAdapter);
        // Without this, taps on row children would never reach onItemChildClick.
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume picks up changes made on screens opened from here, such as
        // study progress or clock-in state; without a class id there is nothing to request.
        if (classInfo != null && !TextUtils.isEmpty(classInfo.id)) {
            presenter.getTrainingPlan(classInfo.id, date);
        }
    }

    @Override
    public void onClassesPlan(TrainingClassPlanResV2 classPlanRes) {
        // A response without a task list leaves the rows already shown untouched.
        if ( classPlanRes.tasks == null || classPlanRes.tasks.list == null ){
            return;
        }

        List<TrainingTaskItem> list = classPlanRes.tasks.list;
        mAdapter.setNewData(list);
    }


    @Override
    public void onCardResult(TrainingCardRes result) {
        // Works on the task stored by the latest onCardClick: it sets clock to 1, refreshes the
        // stored button and opens the clock page.
        item.clock = 1;
        setCommitCardState();

        enterCardSuccessShard(item);
    }

    @Override
    public void onLoadProgressReward(String planwid, ClassesPlanProgress classesPlanProgress) {
        // Assumes the parent, when present, is a ClassTraingingPlanFragment; the progress object's
        // own planwid is passed on.
        Fragment fragment = this.getParentFragment();
        if ( fragment != null ){
            ((ClassTraingingPlanFragment)fragment).setProgressReward(classesPlanProgress.planwid, classesPlanProgress);
        }
    }


    /**
     * Both are set by onCardClick and read when the clock result comes back, so they follow the
     * most recently tapped card.
     */
    private TrainingTaskItem item;
    private TextView tvCommitCard;
    /**
     * The label and transparency show whether the stored task is clocked; with no stored task
     * nothing changes.
     */
    private void setCommitCardState() {
        if (item == null) {
            return;
        }

        if ( item.isClocked() ) {
            tvCommitCard.setText("已打卡");
            tvCommitCard.setAlpha(0.3f);
        } else {
            tvCommitCard.setText("去打卡");
            tvCommitCard.setAlpha(0.1f);
        }


    }

    /**
     * Checks run in a fixed order: the one-time remind gate for paid classes, then study
     * completion, then the lock, and only then the report URL opens.
     */
    public void onReportClick(TextView v, TrainingTaskItem data) {
        if (data == null) {
            return;
        }

            // For a paid class whose remind flag is unset, this tap only sets the flag, and only
            // if the task is unlocked; a locked task leaves the flag unset, so the gate applies
            // again next time.
            if (!classInfo.isFreeTraining() && !settingHelper.getTrainingCampRemind(classInfo.id)) {
                if (!data.isLock()) {
                    settingHelper.setTrainingCampRemind(classInfo.id, true);
                }
                return;
            }

            if (!data.isStudyComplete() ) {
                showToastMsg("完成课程学习才能查看学习报告～");
                return;
            }

            // This branch also requires an unlocked task; a completed but locked task does
            // nothing.
            if (!data.isLock() && data.isStudyComplete()) {
                CyviTecProtocol.protocolGoActivity(getActivity(), data.rurl, 3, "");
                addReportSensor();
            } else {
                return;
            }
    }

    /**
     * Stores the task and its button first, even when the lock or completion checks then return
     * early.
     */
    public void onCardClick(TextView v, TrainingTaskItem data) {
        if ( data == null )  {
            return;
        } else {
            this.item = data;
        }

        tvCommitCard = v;
        if (!TextUtils.isEmpty(data.id) && !data.isLock()) {
            if (!data.isStudyComplete()){
                showToastMsg("完成课程学习才可打卡哦～");
                return;
            }
            // The campSign event is sent before the clocked check, so it fires both for a new
            // clock-in and for re-opening one already done.
            TreeMap<String, String> propertiesAddtopic = new TreeMap<>();
            propertiesAddtopic.put("camp_subject", SensorVerifyUtil.getSubject(classInfo.cid));
            propertiesAddtopic.put("camp_grade", classInfo.grade);
            propertiesAddtopic.put("camp_name", classInfo.title);
            propertiesAddtopic.put("camp_term", classInfo.cycle);
            propertiesAddtopic.put("camp_unit", "无");
            SensorsAPI.track("campSign", propertiesAddtopic);

            // An already clocked task goes straight to the clock page; otherwise the presenter
            // requests the clock-in and the reply lands in onCardResult.
            if (data.isClocked()){
                enterCardSuccessShard(data);
            } else {
                presenter.clockCard(data.id);
            }
        } else {
            return;
        }
    }

    private void enterCardSuccessShard(TrainingTaskItem data) {
        if ( data != null ){
            // Opens the clock page route with the task id as its only extra.
            ARouter.getInstance().build("/clas/trainingclock").withString("id", data.id).navigation();

        }
    }

    public void onActionClick(TextView v, TrainingTaskItem data) {
        if ( data == null )  {
            return;
        }
        // Unlike the report gate, this one applies only while study is incomplete; a completed
        // task skips it even when the flag is unset.
        if (!classInfo.isFreeTraining() &&  !data.isStudyComplete() && !settingHelper.getTrainingCampRemind(classInfo.id) ) {
            if (!data.isLock()) {
                settingHelper.setTrainingCampRemind(classInfo.id, true);
            }
            return;
        }
        if ( data.isLock() ){
            return;
        }
        // Opens the task's course URL with the same arguments as a tap on the row background, then
        // logs campGoLearn.
        CyviTecProtocol.protocolGoActivity(getActivity(), data.url, 3, "1");
        addStudySensor();;
    }

    /**
     * 神策：进入课程点击
     */
    private void addStudySensor() {
        if (classInfo == null ){
            return;
        }
        // A TreeMap keeps the property keys in sorted order; camp_unit is always sent as a fixed
        // value.
        TreeMap<String, String> propertiesAddtopic = new TreeMap<>();
        propertiesAddtopic.put("camp_subject", SensorVerifyUtil.getSubject(classInfo.cid));
        propertiesAddtopic.put("camp_grade", classInfo.grade);
        propertiesAddtopic.put("camp_term", classInfo.cycle);
        propertiesAddtopic.put("camp_name", classInfo.title);
        propertiesAddtopic.put("camp_unit", "无");
        SensorsAPI.track("campGoLearn", propertiesAddtopic);
    }

    /**
     * Sends the same class properties as addStudySensor, under the campReport event name.
     */
    private void addReportSensor() {
        if ( classInfo == null ){
            return;
        }
        TreeMap<String, String> propertiesAddtopic = new TreeMap<>();
        propertiesAddtopic.put("camp_subject", SensorVerifyUtil.getSubject(classInfo.cid));
        propertiesAddtopic.put("camp_grade", classInfo.grade);
        propertiesAddtopic.put("camp_term", classInfo.cycle);
        propertiesAddtopic.put("camp_name", classInfo.title);
        propertiesAddtopic.put("camp_unit", "无");
        SensorsAPI.track("campReport", propertiesAddtopic);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position parameter is the adapter index and hides the fragment's own position field.
        Object o=  adapter.getData().get(position);
        if ( o == null ) {
            return;
        } else {
            TrainingTaskItem data = (TrainingTaskItem) o;
            TextView tv;
            int viewId = view.getId();
            if (viewId == R.id.tvReport) {
                tv = (TextView) view;
                onReportClick(tv, data);
            } else if (viewId == R.id.tvCard) {
                tv = (TextView) view;
                onCardClick(tv, (TrainingTaskItem) data);
            } else if (viewId == R.id.tvGoAction) {
                tv = (TextView) view;
                onActionClick(tv, (TrainingTaskItem) data);
            } else if (viewId == R.id.bg) {
                //bg 点击进入课程
                if (!classInfo.isFreeTraining() && !data.isStudyComplete() && !settingHelper.getTrainingCampRemind(classInfo.id) ) {
                    if (!data.isLock()) {
                        settingHelper.setTrainingCampRemind(classInfo.id, true);
                    }
                    return;
                }
                if ( data.isLock() ){
                    return;
                }
                // Same gates and target as onActionClick, but no analytics event is sent.
                CyviTecProtocol.protocolGoActivity(getActivity(), data.url, 3, "1");
            }
        }

    }
}
