/*
 * Shows a list of study-analysis items and opens a teacher's task list for the item tapped. init
 * attaches the presenter, sets up the RecyclerView with a linear layout and the adapter held in
 * mAdapter, and registers this activity as the item-click listener. Only then does it ask the
 * presenter for data. The presenter answers through onStudyAnalysisDataLoad, which fills the
 * adapter. A tap records an analytics event and routes using the tapped item's id and name.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.router.RouterNavigation;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.StudySituationAnalysisRes;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.AnalyzeAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.AnalyzeContract;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.AnalyzePresenter;

import java.util.List;

public class AnalyzeActivity extends BaseClassesComActivity<AnalyzePresenter>
        implements AnalyzeContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Takes no extras, because init fetches everything the screen shows.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AnalyzeActivity.class);
        context.startActivity(intent);
    }

    // View
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    // Adapter
    private AnalyzeAdapter mAdapter = new AnalyzeAdapter();

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_analyze;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        // The view is attached first, so the getStudyAnalysis request at the end of init has a
        // view to call back into.
        presenter.attachView(this, this);
        setOnBack();
        setCenterText("学情分析");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // The listener is set before any data arrives, so every row loaded later is clickable.
        mAdapter.setOnItemClickListener(this);

        presenter.getStudyAnalysis();
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // sensor
        SensorsAPI.track("ClassAnalysisCardClick");

        StudySituationAnalysisRes.ItemStudyAnalysis item = (StudySituationAnalysisRes.ItemStudyAnalysis) adapter.getItem(position);
        // A null item ends the handler without navigating, but by then the analytics event has
        // already been sent.
        if (item == null) {
            return;
        }

        RouterNavigation.goTeacherPublishTasksList(item.id, item.name);
    }

    @Override
    public void onStudyAnalysisDataLoad(List<StudySituationAnalysisRes.ItemStudyAnalysis> data) {
        // The whole loaded list goes through replaceData, so each load shows only the latest
        // result instead of adding to earlier rows.
        mAdapter.replaceData(data);
    }
}
