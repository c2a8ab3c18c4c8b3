/*
 * Dagger component that fills the @Inject fields of the class feature's activities, drawing on
 * ActivityModule and on the bindings ApplicationComponent exposes. An activity builds an instance
 * from the application component and an ActivityModule. It then calls the inject overload for its
 * own type before reading any injected field.
 */
package com.cyvitec.tiku.new_classes.injector;

import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.injector.scoped.PerActivity;
import com.cyvitec.tiku.new_classes.ui.activity.ClassHomeActivity;
import com.cyvitec.tiku.new_classes.ui.activity.TeacherPublishTaskListActivity;
import com.cyvitec.tiku.new_classes.ui.activity.TeacherTaskDetailsActivity;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassStudentDetailActivity;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassStudentHomeActivity;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassTeacherDetailActivity;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassTeacherDynamicActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.MyClassActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentChooseClassActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentJoinClassActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentPraiseListActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentStudyTaskDetailsActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentStudyTasksListActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.AnalyzeActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassManageMemberActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassNewActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassUserInfoFillInActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.InviteMemberActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ModifyTeacherNameActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.SettingActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.TeacherChangeClassNameActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.TeacherClassManageActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.WorkbenchActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.task.TeacherCreateStudyTaskActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.task.TeacherPublishStudyTaskActivity;

import dagger.Component;

/**
 * PerActivity scope caches bindings marked with it once per component instance, so each activity
 * that builds its own component gets its own copies. Only bindings that ApplicationComponent
 * declares as provision methods are reachable from here.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ClassNewActivityComponent {
    void inject(ClassManageMemberActivity act);

    void inject(TeacherChangeClassNameActivity act);

    void inject(ClassUserInfoFillInActivity act);

    void inject(WorkbenchActivity act);

    void inject(TeacherClassManageActivity act);

    void inject(ClassNewActivity act);

    void inject(TeacherCreateStudyTaskActivity act);

    void inject(TeacherTaskDetailsActivity act);

    void inject(TeacherPublishTaskListActivity act);

    void inject(TeacherPublishStudyTaskActivity act);

    void inject(InviteMemberActivity act);

    void inject(AnalyzeActivity act);

    void inject(ClassHomeActivity act);

    void inject(MyClassActivity act);

    void inject(StudentStudyTaskDetailsActivity act);

    void inject(StudentStudyTasksListActivity act);

    /**
     * The dynamic-package activities cover both teacher and student screens, so both roles share
     * this one component type.
     */
    void inject(ClassTeacherDynamicActivity act);

    void inject(ClassTeacherDetailActivity act);

    void inject(ClassStudentDetailActivity act);

    void inject(StudentChooseClassActivity act);

    void inject(StudentJoinClassActivity act);

    void inject(ClassStudentHomeActivity act);

    void inject(StudentPraiseListActivity act);

    void inject(ModifyTeacherNameActivity act);

    void inject(SettingActivity act); // 设置页面

}
