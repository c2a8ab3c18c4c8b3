/*
 * Screen that lists wrong questions in a vertical RecyclerView. initInjector builds the question
 * module's Dagger component from the application's component and injects this activity. init then
 * attaches the view to the presenter and sets up the list with a new ErrorQueListAdapter.
 */
package com.cyvitec.tiku.question.ui.activity.ques;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.question.R;
import com.cyvitec.tiku.question.injector.DaggerQuestionActivityComponent;
import com.cyvitec.tiku.question.ui.adapter.ErrorQueListAdapter;
import com.cyvitec.tiku.question.ui.contract.ErrorQueListContract;
import com.cyvitec.tiku.question.ui.presenter.QueErrorListPresenter;

/**
 * 错题题目列表：numbers the wrong questions in a vertical list.
 */
public class QueErrorListActivity extends BaseQkRyActivity<QueErrorListPresenter, ErrorQueListAdapter> implements ErrorQueListContract.View {

    @Override
    protected int initContentView() {
        return R.layout.error_que_list_activity;
    }

    @Override
    public void initInjector() {
        // Builds a new component for each activity from ActivityModule(this) and the application's
        // component; the cast fails if the application is not a QkBaseApplication.
        DaggerQuestionActivityComponent.builder().activityModule(new ActivityModule(this)).applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent()).build().inject(this);
    }

    @Override
    protected void init() {
        // The presenter is attached before the list is built, with this activity passed as both
        // arguments.
        presenter.attachView(this, this);
        initRecyclerView(R.id.recyclerView);
        // Rows run top to bottom and are not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ErrorQueListAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public String getFuncName() {
        // No function name is reported for this screen.
        return null;
    }
}
