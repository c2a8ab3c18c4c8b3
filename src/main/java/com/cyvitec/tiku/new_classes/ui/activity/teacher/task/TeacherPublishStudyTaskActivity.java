/*
 * Runs the teacher's study-task publishing as a three-page wizard in a NoScrollViewPager: choose a
 * course, then lessons, then confirm. The extras classIds, eTime, taskName and res arrive through
 * ARouter injection. setSecondStep and setThirdStep move forward and hand each choice to the next
 * page's fragment. Back navigation goes through onBackListener, which steps back one page until
 * the first page and only then finishes.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher.task;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.core.customview.NoScrollViewPager;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskCourseItem;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskLessonItem;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListRes;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.ClassChooseCourseFmPageAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassPublishStudyTaskContract;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskAllCourseFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskChooseConfirmFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskChooseLessonFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassPublishStudyTaskPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师选择发布学习任务
 */
@Route(path = "/class/teacher/publish/task")
public class TeacherPublishStudyTaskActivity extends BaseClassesComActivity<ClassPublishStudyTaskPresenter>
        implements ClassPublishStudyTaskContract.View {

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @Autowired(desc = "班级id，可多选", name = "classIds")
    String classIds;
    @Autowired(desc = "截止时间", name = "eTime")
    String eTime;

    @Autowired(desc = "任务名称", name = "taskName")
    String taskName;

    @Autowired(desc = "选择的班级列表", name = "res")
    TeacherClassListRes res;

    /**
     * Page order is fixed at 0 for courses, 1 for lessons and 2 for confirm. The step methods cast
     * entries by index, so reordering this list breaks those casts.
     */
    private List<Fragment> fragmentList;
    private ClassChooseCourseFmPageAdapter adapter;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_publish_study_task;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        setCenterText("发布学习任务");
        fragmentList = new ArrayList<>();
        fragmentList.add(ClassTaskAllCourseFragment.newInstance());
        fragmentList.add(ClassTaskChooseLessonFragment.newInstance());
        fragmentList.add(ClassTaskChooseConfirmFragment.newInstance());
        adapter = new ClassChooseCourseFmPageAdapter(fragmentList, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @OnClick(R.id.tvTitleBack)
    public void onViewClick(View view) {
        // Only the title back view is bound to this handler, and any other id does nothing.
        if (view.getId() == R.id.tvTitleBack) {
            onBackListener();
        }
    }

    @Override
    public void onBackPressed() {
        onBackListener();
    }

    /**
     * For example, from the confirm page at index 2, one back goes to 1, another goes to 0, and a
     * third finishes. A null pager finishes at once.
     */
    private void onBackListener() {
        if (viewPager != null) {
            int index = viewPager.getCurrentItem();
            if (index > 0) {
                setViewPager(index - 1);
                return;
            }
        }
        finish();
    }

    public void setViewPager(int i) {
        if (viewPager != null) {
            viewPager.setCurrentItem(i);
        }
    }

    /**
     * Set by setSecondStep and read by setThirdStep for the course id. It stays null until step
     * two has run, so setThirdStep depends on that order.
     */
    private ClassTeacherTaskCourseItem courseItem;

    /**
     * 设置第2步
     */
    public void setSecondStep(int second, ClassTeacherTaskCourseItem courseItem) {
        setViewPager(second);
        this.courseItem=courseItem;
        // The cast needs second to be 1. Index 0 or 2 holds another fragment type and throws
        // ClassCastException.
        ClassTaskChooseLessonFragment fragment = (ClassTaskChooseLessonFragment) fragmentList.get(second);
        if (fragment == null) {
            return;
        }
        // courseItem must be non-null here, because its id and title are read directly.
        fragment.setCourseInfo(courseItem.id, courseItem.title);
    }

    /**
     * 第3步
     */
    public void setThirdStep(int third, List<ClassTeacherTaskLessonItem> list){
        setViewPager(third);
        // The cast needs third to be 2, the confirm page.
        ClassTaskChooseConfirmFragment fragment = (ClassTaskChooseConfirmFragment) fragmentList.get(third);
        if (fragment == null) {
            return;
        }
        // Hands the confirm page the route extras, the course id from step two, the chosen lessons
        // and res.list. It throws if courseItem or res is null.
        fragment.setData(taskName,classIds,courseItem.id,eTime,list,res.list);
    }
}
