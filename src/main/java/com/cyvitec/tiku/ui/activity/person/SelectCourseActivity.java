/*
 * Lets the user pick school subjects from a three-column grid, either as a step in completing a
 * new profile (type 1) or to edit the saved subjects (type 2). initUiAndData runs initArgs first
 * to read the user, the intent extras and any saved state, then asks the presenter for the courses
 * of the chosen grade. onCoursesLoaded pre-checks the fixed subjects and any saved ones,
 * onItemClick toggles the rest, and the next button joins selectedCourses into comma-separated ids
 * and names. Type 1 hands these to SelectAreaActivity, while type 2 saves them through the
 * presenter and closes in onSaveSuccess.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.GridDividerDecoration;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerHelper;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.entity.CompleteUserInfo;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.ui.adapter.CourseAdapter2;
import com.cyvitec.tiku.ui.presenter.ModifyInfoPresenter;
import com.cyvitec.tiku.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

public class SelectCourseActivity extends CompleteInfoActivity implements ItemClickListeners.OnItemClickListener {

    @Inject
    ModifyInfoPresenter presenter;

    RecyclerHelper recyclerHelper;

    @BindView(R.id.btnGradeNext)
    Button btnGradeNext;
    /**
     * Maps course id to course name. An empty name marks an id taken from the saved profile in
     * type 2 that has not yet matched a loaded course, and the submit loop skips such entries.
     */
    Map<String, String> selectedCourses = new HashMap<>();
    User user;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.llGradeContent)
    LinearLayout llGradeContent;

    /**
     * Grade whose courses are requested; it comes from userInfo in type 1 or from the stored user
     * in type 2, and stays null if neither supplies it.
     */
    String grade;

    /**
     * The extra keys written here are the ones initArgs reads back; type 1 means completing the
     * profile and type 2 means editing it.
     */
    public static void start(Context context,CompleteUserInfo userInfo, int type) {
        Intent intent = new Intent(context, SelectCourseActivity.class);
        intent.putExtra("completeUserInfoMap", userInfo);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_select_course;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * Intent extras take precedence, and saved state is read only when the extra left userInfo
     * null or schoolType at 0. Both fields are inherited rather than declared here.
     */
    private void initArgs(Bundle savedInstanceState){
        user = UserManager.getInstance().loadUser();
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.blue_31c27c));
        Intent intent = getIntent();
        if (intent != null){
            userInfo = intent.getParcelableExtra("completeUserInfoMap");
            schoolType = intent.getIntExtra("type", 0);
        }
        if (userInfo == null){
            if (savedInstanceState != null){
                userInfo = savedInstanceState.getParcelable("completeUserInfoMap");
            }
        }
        if (schoolType == 0){
            if (savedInstanceState != null){
                schoolType = savedInstanceState.getInt("type", 0);
            }
        }

        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        //1：完善资料，2：修改资料
        if (schoolType == 1){
            tvTitleTitle.setText(R.string.complete_info);
            tvTitleBack.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (userInfo != null){
                grade = userInfo.grade;
            }
        }else if (schoolType == 2){
            tvTitleTitle.setText("学科");
            btnGradeNext.setText("保存");
            if (user != null){
                grade = user.grade;
                // Saved ids are seeded with empty names, for example cids "3,7" gives entries 3 to
                // "" and 7 to "", so onCoursesLoaded can recognise them and fill in the names.
                if (!TextUtils.isEmpty(user.cids)){
                    //已经选科目
                    String[] courseIds = user.cids.split(",");
                    for (String cid : courseIds){
                        selectedCourses.put(cid, "");
                    }
                }
            }
        }
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // Must run before loadCourses below, because grade is only set inside initArgs.
        initArgs(savedInstanceState);
        presenter.attachView(this);

        stateView = new EmptyStateView(mContext, llGradeContent, recyclerView);
        // Retry repeats the same course request for the current grade.
        stateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadCourses(grade);
            }
        });

        loadController = new RecyclerManagerBuilder();
        adapter = new CourseAdapter2(mContext, R.layout.select_grade_item);
        recyclerHelper = loadController.create(adapter, new GridLayoutManager(mContext, 3));

        //为RecyclerView设置divider
        GridDividerDecoration decoration = new GridDividerDecoration(ContextCompat.getDrawable(mContext, R.drawable.select_grade_area_line), 0);
        recyclerHelper.addItemDecoration(decoration);

        recyclerHelper.setOnItemClickListener(SelectCourseActivity.this);
        recyclerHelper.setMode(RecyclerMode.NONE).attachTo(recyclerView, mContext);

        //加载数据
        presenter.loadCourses(grade);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        GradeCourse course = (GradeCourse) adapter.getItem(position);
        // The three fixed subjects return early, so they can never be unchecked and always stay in
        // selectedCourses.
        if ("语文".equals(course.name) || "数学".equals(course.name) || "英语".equals(course.name)){
            return;
        }
        // The toggle keeps selectedCourses and the check flag in step: a checked course is
        // removed, an unchecked one is added with its name.
        if (course.isCheck){
            //选中状态
            selectedCourses.remove(course.id);
        }else {
            selectedCourses.put(course.id,course.name);
        }
        course.isCheck = !course.isCheck;
        // The whole list is redrawn, not only the tapped cell.
        adapter.notifyDataSetChanged();


    }

    @Override
    public void onCoursesLoaded(List<GradeCourse> list) {
        //科目列表中必选课程默认选中，并放入selectedCourses
        //有默认选择的课程
        for (GradeCourse course : list){
            // Fixed subjects and ids already in the map are checked, and their map value is
            // overwritten with the real name, which replaces the empty placeholder seeded in
            // initArgs.
            if ("语文".equals(course.name) || "数学".equals(course.name) || "英语".equals(course.name)
                || selectedCourses.containsKey(course.id)){
                selectedCourses.put(course.id, course.name);
                course.isCheck = true;
            }
        }
        adapter.setData(list);
        // The button appears only once a course list has arrived.
        btnGradeNext.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveSuccess() {
        finish();
    }

    @Override
    public void onDataLoaded() {
        if (recyclerView != null){
            recyclerView.refreshComplete();
        }
    }

    @OnClick({R.id.btnGradeNext, R.id.tvTitleBack})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnGradeNext:
                // This first check only catches an empty map.
                if (selectedCourses.size() == 0){
                    showToastMsg("还没有选择科目哦^_^");
                }else {
                    //遍历map，拼成字符串
                    StringBuilder ids = new StringBuilder();
                    StringBuilder names = new StringBuilder();

                    Iterator iter = selectedCourses.entrySet().iterator();
                    while (iter.hasNext()){
                        Map.Entry entry = (Map.Entry) iter.next();
                        // Placeholder entries with an empty name are left out, so saved ids that
                        // are missing from the loaded list are dropped.
                        if (!TextUtils.isEmpty((String)entry.getValue())){
                            ids.append((String)entry.getKey() + ",");
                            names.append((String)entry.getValue() + ",");
                        }

                    }
                    // Reached when the map held only placeholders, so nothing valid was chosen.
                    if (ids.length() == 0){
                        showToastMsg("还没有选择科目哦^_^");
                        break;
                    }
                    // Removes the trailing comma, so "3,7," becomes "3,7". The order follows
                    // HashMap iteration, not the order of the grid.
                    ids.deleteCharAt(ids.length() - 1);
                    names.deleteCharAt(names.length() - 1);
                    // In type 1 with a null userInfo, neither branch runs and the tap does
                    // nothing.
                    if (schoolType == 1 && userInfo != null){
                        userInfo.cids = ids.toString();
                        userInfo.cnames = names.toString();
                        SelectAreaActivity.start(mContext, userInfo);
                        finish();
                    }else if (schoolType == 2){
                        TreeMap<String, String> param = new TreeMap<>();
                        param.put("cids", ids.toString());
                        param.put("cnames", names.toString());
                        presenter.saveUserInfo(param);
                    }

                }
                break;
            case R.id.tvTitleBack:
                // The back title only closes the screen in type 2. In type 1 its arrow was removed
                // in initArgs and a tap is ignored.
                if (schoolType == 2){
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
