package com.cyvitec.tiku.new_classes.ui.activity.student;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListRes;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.rxbus.EvStudentTaskListRefresh;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.student.SimplePageAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentStudyTasksContract;
import com.cyvitec.tiku.new_classes.ui.dialog.SingleWheelDialog;
import com.cyvitec.tiku.new_classes.ui.fragment.student.StudentTaskListFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentStudyTasksPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生-学习任务列表：选择班级，展示该班级的任务列表
 */
@Route(path = "/class/student/studyTaskList")
public class StudentStudyTasksListActivity extends BaseClassesComActivity<StudentStudyTasksPresenter>
        implements StudentStudyTasksContract.View {

    /**
     * Task list type sent with every list request of this screen.
     */
    private static final int TASK_LIST_TYPE = 0;

    /**
     * Class to open first. Null or unknown ids fall back to the first class of the list.
     */
    @Autowired(name = "classId")
    String classId;

    private AppCompatTextView tvSelectClassContent;
    private SimplePageAdapter pageAdapter;

    /**
     * Classes from the last load, in the order of the picker's names.
     */
    private List<TeacherClassListEntity> mClassList = new ArrayList<>();
    private ArrayList<String> mClassNames = new ArrayList<>();
    private String mSelectClassName;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_student_study_tasks;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        setOnBack();
        setCenterText("学习任务");

        tvSelectClassContent = findViewById(R.id.tvSelectClassContent);
        tvSelectClassContent.setOnClickListener(this::onSelectClassClick);

        ViewPager viewPager = findViewById(R.id.viewPager);
        pageAdapter = new SimplePageAdapter(this);
        viewPager.setAdapter(pageAdapter);

        presenter.getGradeAndClassList(true);
    }

    @Override
    public void onLoadGradeAndClassList(TeacherClassListRes teacherClassListRes, ArrayList<String> classNames, String selectClassName) {
        mClassList = teacherClassListRes.list;
        mClassNames = classNames;

        // The class given by the route wins over the presenter's default choice.
        TeacherClassListEntity selected = null;
        if (!TextUtils.isEmpty(classId)) {
            for (TeacherClassListEntity entity : mClassList) {
                if (TextUtils.equals(entity.id, classId)) {
                    selected = entity;
                    break;
                }
            }
        }
        if (selected == null) {
            int index = classNames.indexOf(selectClassName);
            selected = mClassList.get(Math.max(index, 0));
        }
        showClassTasks(selected);
    }

    /**
     * Shows the chosen class's name and replaces the page with that class's task list.
     */
    private void showClassTasks(TeacherClassListEntity entity) {
        classId = entity.id;
        mSelectClassName = entity.name;
        tvSelectClassContent.setText(entity.name);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(StudentTaskListFragment.newInstance(TASK_LIST_TYPE, entity.id));
        pageAdapter.notifyDataSetChanged(fragments);
    }

    private void onSelectClassClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Before the list has loaded, a tap loads it again instead of opening an empty picker.
        if (mClassList == null || mClassList.isEmpty()) {
            presenter.getGradeAndClassList(true);
            return;
        }
        SingleWheelDialog dialog = new SingleWheelDialog(mContext, mClassNames, mSelectClassName, selectedIndex -> {
            TeacherClassListEntity entity = mClassList.get(selectedIndex);
            if (!TextUtils.equals(entity.id, classId)) {
                showClassTasks(entity);
            }
        });
        dialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from a task's details, the shown list reloads so that a confirmed task
        // shows its new state.
        if (!TextUtils.isEmpty(classId)) {
            RxBus.getDefault().post(new EvStudentTaskListRefresh(classId));
        }
    }

    @Override
    public String getFuncName() {
        return "学生学习任务列表";
    }
}
