/*
 * Lets the user pick a grade or a subject from a list and returns the choice to the calling
 * activity. start() puts type, selectedId and grade into the intent and starts for result.
 * initUiAndData attaches the presenter, reads those values (falling back to saved state), builds
 * the recycler and empty-state view, then requests grades for type "-1" or the grade's courses for
 * type "-2". List results arrive through showCourses and loading completion through onDataLoaded.
 * A tap sends the chosen id, name and type back with RESULT_OK.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.ui.adapter.GradeCourseAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.view.TeamCourseOrGradeView;
import com.cyvitec.tiku.ui.presenter.TeamCourseOrGradePresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * <p>
 * 选择科目或年级
 */
public class TeamCourseOrGradeActivity extends BaseTitleLoadRecyclerActivity implements ItemClickListeners.OnItemClickListener,
        TeamCourseOrGradeView {

    /**
     * Attached before initData and loadData run in initUiAndData, and detached in onDestroy.
     */
    @Inject
    TeamCourseOrGradePresenter presenter;

    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.activity_team_list)
    LinearLayout activity_team_list;

    /**
     * "-1" loads grades and "-2" loads subjects; any other value makes loadData request nothing,
     * so the list stays empty.
     */
    String type;
    /**
     * Compared against each GradeCourse.id in showCourses to pre-check the current choice.
     */
    String selectedId;
    /**
     * Read only when loading subjects, as the argument to loadCourses.
     */
    String grade;

    @OnClick(R.id.tvTitleBack)
    public void onClick(View view) {
        finish();
    }

    /**
     * The context is cast to Activity to start for result, so passing any other Context throws
     * ClassCastException.
     */
    public static void start(Context context, int requestCode, String type, String selectedId, String grade) {
        Intent intent = new Intent(context, TeamCourseOrGradeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("selectedId", selectedId);
        intent.putExtra("grade", grade);

        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Intent extras win; saved state fills only values that came back null or empty. For example,
     * if the intent's type is null but outState held "-2", type becomes "-2".
     */
    private void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            selectedId = intent.getStringExtra("selectedId");
            grade = intent.getStringExtra("grade");
        }

        if (TextUtils.isEmpty(type) && savedInstanceState != null)
            type = savedInstanceState.getString("type");

        if (TextUtils.isEmpty(selectedId) && savedInstanceState != null)
            selectedId = savedInstanceState.getString("selectedId");

        if (TextUtils.isEmpty(grade) && savedInstanceState != null)
            grade = savedInstanceState.getString("grade");

        // Any type other than "-2", including null, gets the grade title.
        if (TextUtils.equals(type, "-2")) {
            tvTitleTitle.setText("选择学科");
        } else {
            tvTitleTitle.setText("选择年级");
        }

        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
    }

    /**
     * Runs on first setup and again from the empty-state retry button, with the same type and
     * grade each time.
     */
    private void loadData() {
        if (TextUtils.equals(type, "-1")) {
            presenter.loadGrades();
        } else if (TextUtils.equals(type, "-2")) {
            presenter.loadCourses(grade);
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // The result keys differ from start()'s: selectId and selectName, with type echoed so the
        // caller can tell whether a grade or a subject came back.
        GradeCourse gradeCourse = (GradeCourse) adapter.getItem(position);

        Intent intent = new Intent();
        intent.putExtra("selectId", gradeCourse.id);
        intent.putExtra("selectName", gradeCourse.name);
        intent.putExtra("type", type);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDataLoaded() {
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void showCourses(List<GradeCourse> list) {
        // Only the first matching entry is flagged before break. TextUtils.equals treats two nulls
        // as equal, so a null selectedId matches an entry whose id is also null.
        for (GradeCourse course : list) {
            if (TextUtils.equals(selectedId, course.id)) {
                course.isCheck = true;
                break;
            }
        }

        adapter.setData(list);
    }


    @Override
    public int initContentView() {
        return R.layout.activity_team_course_or_grade;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        initData(savedInstanceState);

        // Wraps the root layout and the recycler; its retry button calls loadData again.
        stateView = new EmptyStateView(mContext, activity_team_list, recyclerView);
        stateView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        loadController = new RecyclerManagerBuilder();
        adapter = new GradeCourseAdapter(mContext);
        pageHolder = loadController.build(adapter, new LinearLayoutManager(mContext));
        // The vertical divider matches the LinearLayoutManager orientation set on the line above.
        pageHolder.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));

        pageHolder.setOnItemClickListener(this);
        pageHolder.setMode(RecyclerMode.NONE)
                .into(recyclerView, mContext);

        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initUiAndData.
        presenter.detachView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super so initData can restore these values on recreation when the
        // intent's extras are empty.
        outState.putString("type", type);
        outState.putString("selectedId", selectedId);
        outState.putString("grade", grade);

        super.onSaveInstanceState(outState);
    }
}
