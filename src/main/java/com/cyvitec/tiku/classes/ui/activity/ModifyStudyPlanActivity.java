/*
 * Shows a wheel picker anchored to the bottom of the window, filled with PlanEntity items, and
 * hands the chosen item back to the caller as an activity result. The list, a type code and the id
 * of the first selected item come in through intent extras, the arguments bundle or ARouter
 * injection. init attaches the presenter and then builds the wheel, asking the presenter which
 * index matches the selected id. Complete packs the chosen item's value and name, plus num for
 * type 2, into the result; cancel just closes.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent;
import com.cyvitec.tiku.classes.ui.adapter.ModifyStudyPlanAdapter;
import com.cyvitec.tiku.classes.ui.contract.ModifyStudyPlanContract;
import com.cyvitec.tiku.classes.ui.presenter.ModifyStudyPlanPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.wheelview.OnWheelChangedListener;
import com.cyvitec.tiku.core.customview.wheelview.WheelView;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.lib.entity.classes.PlanEntity;

import java.util.ArrayList;
import java.util.List;

@Route(name = "选择年级滚轮，必需要传入requestCode，当使用Activity启动时动画 R.anim.clas_share_snack_in, R.anim.clas_out_to_down，在fragment中启动时没有启动动画\n" +
        "在fragment中启动方式:\n" +
        "Postcard postcard = ARouter.getInstance().build(\"/clas/modifystudyplan\")\n" +
        ".withString(\"uid\", UserInfoCache.getInstance().getCurrUid())\n" +
        ".withString(\"slectid\", curGradeId)\n" +
        ".withObject(\"mList\", gradeList);\n" +
        "LogisticsCenter.completion(postcard);" +
        "Intent intent = new Intent(getActivity(), postcard.getDestination());\n" +
        "intent.putExtras(postcard.getExtras());\n" +
        "startActivityForResult(intent, MODIFY_GRADE_CODE);", path = "/clas/modifystudyplan")
public class ModifyStudyPlanActivity extends BaseQkComActivity<ModifyStudyPlanPresenter> implements ModifyStudyPlanContract.View {

    @BindView(R.id.planWheelView)
    WheelView planWheelView;
    /**
     * Only type 2 changes behaviour here: it also sends back the item's num.
     */
    @Autowired(desc = "1 计划任务   2计划时间  3.我的修改年级 4首页修改年级", name = "type")
    public int type;
    @Autowired(name = "mList")
    public List<PlanEntity> mList;
    @Autowired(name = "slectid")
    public String slectid;

    /**
     * @param type     1 计划任务   2计划时间
     * @param selectId 当前选中项的id
     */
    public static void actionLaunch(Activity activity, int type, String selectId, ArrayList<PlanEntity> mList) {
        Intent intent = new Intent(activity, ModifyStudyPlanActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("slectid", selectId);
        // The list is stored under "data", the key that bundleData and onSaveInstanceState use.
        // The caller receives the result in onActivityResult with request code 100.
        intent.putParcelableArrayListExtra("data", mList);
        activity.startActivityForResult(intent, 100);
    }


    @Override
    public String getFuncName() {
        return "ModifyStudyPlanActivity";
    }

    @Override
    public int initContentView() {
        return R.layout.clas_activity_modify_study_plan;
    }

    @Override
    protected void bundleData(@Nullable Bundle arguments) {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            type = bundle.getInt("type", 0);
            mList = bundle.getParcelableArrayList("data");
            slectid = bundle.getString("slectid");
        }
        // Intent extras are read first, then a non-null arguments bundle overwrites all three
        // fields. So a list missing from the arguments ends up null, and a missing type becomes 0.
        if (null != arguments) {
            type = arguments.getInt("type", 0);
            mList = arguments.getParcelableArrayList("data");
            slectid = arguments.getString("slectid");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("type", type);
        // Writes the same keys that bundleData reads, so a recreated activity gets its list back.
        // The cast requires mList to be an ArrayList, as actionLaunch passes.
        outState.putParcelableArrayList("data", (ArrayList<PlanEntity>) mList);
        outState.putString("slectid", slectid);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        // The presenter must be attached before initData, which calls
        // presenter.getCurrentSelectIndex to place the wheel.
        presenter.attachView(this, this);
        initData();
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initInjector() {
        DaggerClasActivityComponent.builder().activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent()).build().inject(this);
    }

    private void initData() {
        planWheelView.setVisibleItems(3);
        // The adapter wraps the same list the wheel indexes, so a wheel position is directly an
        // index into mList in onClick.
        ModifyStudyPlanAdapter modifyStudyPlanAdapter = new ModifyStudyPlanAdapter(mContext, mList, 18, 16);
        this.planWheelView.setViewAdapter(modifyStudyPlanAdapter);
        // The index that the presenter finds for slectid becomes the wheel's starting position.
        planWheelView.setCurrentItem(presenter.getCurrentSelectIndex(mList, slectid));
        planWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int oldValue, int newValue) {

            }
        });
    }

    @OnClick({R.id.tvCancel, R.id.tvComplete})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Reports the click to Sensors analytics before it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.tvCancel) {
            // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
            finish();
        } else if (id == R.id.tvComplete) {
            // With three items and the wheel on the second one, currentItem is 1, so mList.get(1)
            // supplies value, name and, for type 2, num. An empty mList has no index to read.
            int currentItem = planWheelView.getCurrentItem();
            Intent intent = new Intent(this, StudyPlanActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("value", mList.get(currentItem).value);
            intent.putExtra("name", mList.get(currentItem).name);
            if (type == 2) {
                intent.putExtra("num", mList.get(currentItem).num);
            }
            // The result reaches whichever activity started this one for a result; the
            // StudyPlanActivity component only labels the data intent.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
