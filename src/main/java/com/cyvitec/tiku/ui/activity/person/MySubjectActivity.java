/*
 * Lists a fixed set of subjects and opens the book screen when any row is tapped. initUiAndData
 * sets up the empty-state view and a list with no refresh or paging, then calls showSubjects.
 * showSubjects is also the retry action. The subject names are built in code, so filling the list
 * sends no request. The presenter is attached on setup and detached on destroy.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerHelper;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.ui.adapter.MySubjectAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.view.MySubjectView;
import com.cyvitec.tiku.ui.presenter.MySubjectPresenter;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class MySubjectActivity extends BaseTitleLoadRecyclerActivity implements ItemClickListeners.OnItemClickListener,MySubjectView {


    @Inject
    MySubjectPresenter presenter;
    @BindView(R.id.linSubjectContent)
    LinearLayout linSubjectContent;

    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;

    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;

    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;

    @BindView(R.id.linNoData)
    LinearLayout linNoData;

    RecyclerHelper recyclerHelper;

    /**
     * Calls onDataLoaded, then fills the adapter with five hard-coded subject names and calls
     * notifyDataSetChanged explicitly. Every call builds a fresh list, so a retry shows the same
     * five entries.
     */
    private void showSubjects(){
        onDataLoaded();
        List<String> subjects= Arrays.asList("语文","数学","英语","物理","化学");
        adapter.setData(subjects);
        adapter.notifyDataSetChanged();
    }

    /**
     * Position is ignored: every row opens MyBookActivity, and no subject is passed along.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int position) {

        MyBookActivity.start(mContext);

    }



    @Override
    public int initContentView() {
        return R.layout.activity_my_subject;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * NONE mode with no refresh or load-more listener means the list only changes through
     * showSubjects. The adapter is created before build so that the helper receives it.
     */
    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("选择学科");
        stateView = new EmptyStateView(mContext, linSubjectContent,recyclerView);
        stateView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubjects();
            }
        });
        loadController = new RecyclerManagerBuilder();
        adapter = new MySubjectAdapter(mContext);
        recyclerHelper = loadController.build(adapter, new LinearLayoutManager(mContext));
        recyclerHelper.addItemDecoration(new DividerItemDecoration(mContext, 1));
        recyclerHelper.setOnItemClickListener(this);
        recyclerHelper.setMode(RecyclerMode.NONE).attachTo(recyclerView, mContext);

        showSubjects();
    }
    /**
     * Closes the screen from the title's back text.
     */
    @OnClick(R.id.tvTitleBack)
    public void onClick() {
        finish();
    }

    /**
     * Detaches the presenter attached in initUiAndData before the base teardown.
     */
    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
