/*
 * Lets the user pick a grade from a three-column grid, with a sex choice in a header in type 1
 * (completing a profile) and a plain grade edit in type 2. initArgs reads the page type and, in
 * type 2, the stored grade; then the presenter loads the grades. onGradeCoursesLoaded adds the
 * header or pre-checks the current grade, and onItemClick keeps one grade checked. The footer
 * button either passes sex, grade and grade name in userInfo3 on to SelectCourseActivity, or saves
 * the grade through the presenter and closes in onSaveSuccess.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.cyvitec.tiku.lib.manager.UserManager;
import com.cyvitec.tiku.ui.adapter.CourseAdapter2;
import com.cyvitec.tiku.ui.presenter.ModifyInfoPresenter;
import com.cyvitec.tiku.util.StatusBarUtil;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

public class SelectGradeActivity extends CompleteInfoActivity implements ItemClickListeners.OnItemClickListener{

    RecyclerHelper recyclerHelper;
    /**
     * Set only in addHeaderView, which runs only in type 1, and the footer reads it only in that
     * type.
     */
    RadioGroup sexGroup;
    Button nextButton;

    //页面显示类型，1：完善资料，2：修改资料
    int pageType;
    String grade;
    String gradeName;
    User user;
    /**
     * Collects the type 1 answers that are handed to SelectCourseActivity.
     */
    CompleteUserInfo userInfo3 = new CompleteUserInfo();
    View footerView;

    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.llGradeContent)
    LinearLayout llGradeContent;

    @Inject
    ModifyInfoPresenter presenter;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SelectGradeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_select_grade;
    }

    /**
     * pageType falls back to saved state only when the extra is missing or 0. In type 2, grade and
     * gradeName start from the stored user so that saving without a tap keeps them.
     */
    private void initArgs(Bundle savedInstanceState){
        user = UserManager.getInstance().loadUser();
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.blue_31c27c));
        Intent intent = getIntent();
        if (intent != null) {
            pageType = intent.getIntExtra("type", 0);
        }
        if (pageType == 0){
            if (savedInstanceState != null){
                pageType = savedInstanceState.getInt("type", 0);
            }
        }

        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        if (pageType == 1){
            tvTitleTitle.setText(R.string.complete_info);
            tvTitleBack.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }else if (pageType == 2){
            tvTitleTitle.setText("所在年级");
            if (user != null){
                grade = user.grade;
                gradeName = user.gradename;
            }
        }
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    private void addHeaderView(){
        // Inflated with recyclerView as parent but not attached, so its layout params fit the list
        // before the helper adds it as a header.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.activity_select_grade_header, recyclerView,false);
        sexGroup = (RadioGroup) headerView.findViewById(R.id.rgSelectSex);
        recyclerHelper.addHeaderView(headerView);
    }

    private void setupFooter(){
        footerView = LayoutInflater.from(mContext).inflate(R.layout.activity_select_grade_footer, null);
        nextButton = (Button) footerView.findViewById(R.id.btnGradeNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In type 1, grade stays null until a grid item is tapped, so this toast fires
                // first.
                if (TextUtils.isEmpty(grade)){
                    showToastMsg("你在读几年级,请选择哦^_^");
                }else {
                    if (pageType == 1){
                        // The sex is stored as "2" or "1", and with neither button checked the
                        // method returns without leaving the screen.
                        int id = sexGroup.getCheckedRadioButtonId();
                        if (id == R.id.rbWoman){
                            userInfo3.sex = "2";//女生
                        }else if (id == R.id.rbMan){
                            userInfo3.sex = "1";//男生
                        }else {
                            showToastMsg("您是男生还是女生，还没有选哦^_^");
                            return;
                        }
                        userInfo3.grade = grade;
                        userInfo3.gradename = gradeName;
                        // finish removes this screen, so the course step does not return here.
                        SelectCourseActivity.start(mContext, userInfo3, pageType);
                        finish();
                    }else if (pageType == 2){
                        TreeMap<String, String> param = new TreeMap<>();
                        param.put("grade", grade);
                        param.put("gradename", gradeName);
                        presenter.saveUserInfo(param);
                    }

                }
            }
        });
        // Only the label differs between the types; the click handler checks pageType at click
        // time.
        if (pageType == 2){
            nextButton.setText("保存");
        }
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        initArgs(savedInstanceState);

        stateView = new EmptyStateView(mContext, llGradeContent, recyclerView);
        stateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadGrades();
            }
        });

        presenter.attachView(this);

        loadController = new RecyclerManagerBuilder();
        adapter = new CourseAdapter2(mContext, R.layout.select_grade_item);
        recyclerHelper = loadController.create(adapter, new GridLayoutManager(mContext, 3));
        // setupFooter must run after initArgs, because it reads pageType for the label, and before
        // addFooterView, because it creates footerView.
        setupFooter();
        recyclerHelper.addFooterView(footerView);

        //为RecyclerView设置divider
        GridDividerDecoration decoration = new GridDividerDecoration(ContextCompat.getDrawable(mContext, R.drawable.select_grade_area_line), pageType == 1 ? 1 : 0);
        recyclerHelper.addItemDecoration(decoration);

        recyclerHelper.setOnItemClickListener(SelectGradeActivity.this);
        recyclerHelper.setMode(RecyclerMode.NONE).attachTo(recyclerView, mContext);

        //加载数据
        presenter.loadGrades();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // Single choice: the loop unchecks the first checked grade and stops, then the tapped
        // grade is checked and stored. For example, with item 2 checked, tapping item 5 unchecks
        // 2, checks 5 and sets grade to item 5's id.
        List<GradeCourse> list = (List<GradeCourse>) adapter.getData();
        for (GradeCourse course : list){
            if (course.isCheck){
                course.isCheck = false;
                break;
            }
        }
        GradeCourse course = (GradeCourse) adapter.getItem(position);
        course.isCheck = true;
        grade = course.id;
        gradeName = course.name;

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGradeCoursesLoaded(List<GradeCourse> list) {
        // The sex header is added only once the list arrives, and only in type 1.
        if (pageType == 1){
            addHeaderView();
        }else if (pageType == 2){
            //手动选择年级
            if (!TextUtils.isEmpty(grade)){
                //已经选过年级
                for (GradeCourse course : list){
                    // The stored grade is matched by id, and only its first match is checked.
                    if (grade.equals(course.id)){
                        course.isCheck = true;
                        break;
                    }
                }
            }
        }
        adapter.setData(list);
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


    @OnClick({R.id.tvTitleBack})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvTitleBack:
                // As in the course screen, back is ignored in type 1.
                if (pageType == 2){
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The state is saved under the same keys the start methods use, and initArgs reads back
        // "type".
        if (userInfo3 != null){
            outState.putParcelable("completeUserInfoMap", userInfo3);
            outState.setClassLoader(getClass().getClassLoader());
        }
        // A type of 0 is not saved, which matches the 0 default in initArgs.
        if (pageType != 0){
            outState.putInt("type", pageType);
        }
        super.onSaveInstanceState(outState);
    }
}
