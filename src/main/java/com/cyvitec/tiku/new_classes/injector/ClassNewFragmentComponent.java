/*
 * Fragment counterpart of ClassNewActivityComponent: it has the same ApplicationComponent
 * dependency but uses FragmentModule and PerFragment scope. It has one inject overload per
 * fragment type across the teacher, student and dynamic packages.
 */
package com.cyvitec.tiku.new_classes.injector;

import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.injector.scoped.PerFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.dynamic.StudentDynamicFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.dynamic.TeacherDynamicFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.student.StudentTaskListFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskAllCourseFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskChooseConfirmFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskChooseCourseFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskChooseLessonFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.PublishTaskCompletionStateFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.TeacherJoinClassListFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.TeacherTaskDataDetailsFragment;

import dagger.Component;

/**
 * PerFragment caches scoped bindings per component instance, so a fragment that builds its own
 * component does not share them with its host activity's component.
 */
@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface ClassNewFragmentComponent {
    /**
     * The four ClassTask fragments are injected separately; each must call its own overload before
     * using injected fields, since Dagger picks the overload by declared type.
     */
    void inject(ClassTaskChooseCourseFragment fragment);

    void inject(ClassTaskChooseLessonFragment fragment);

    void inject(ClassTaskChooseConfirmFragment fragment);

    void inject(ClassTaskAllCourseFragment fragment);

    void inject(TeacherJoinClassListFragment fragment);

    void inject(PublishTaskCompletionStateFragment fragment);

    void inject(TeacherTaskDataDetailsFragment fragment);

    void inject(StudentTaskListFragment fragment);

    void inject(TeacherDynamicFragment fragment);

    void inject(StudentDynamicFragment fragment);

}
