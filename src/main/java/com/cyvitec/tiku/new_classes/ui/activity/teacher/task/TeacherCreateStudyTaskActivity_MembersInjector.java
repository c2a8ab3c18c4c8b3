/*
 * Injects a TeacherCreateStudyTaskActivity with Dagger. injectMembers first passes the instance to
 * the injector for its BaseClassesComActivity supertype, then sets settingPrefHelper from a
 * provider. create only wraps the two collaborators in a new injector, so nothing is resolved
 * until injectMembers runs.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher.task;

import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTeacherCreateTaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherCreateStudyTaskActivity_MembersInjector
        implements MembersInjector<TeacherCreateStudyTaskActivity> {
    private final MembersInjector<BaseClassesComActivity<ClassTeacherCreateTaskPresenter>>
            supertypeInjector;
    private final Provider<SettingPrefHelper> settingPrefHelperProvider;

    public TeacherCreateStudyTaskActivity_MembersInjector(
            MembersInjector<BaseClassesComActivity<ClassTeacherCreateTaskPresenter>> supertypeInjector,
            Provider<SettingPrefHelper> settingPrefHelperProvider) {
        this.supertypeInjector = supertypeInjector;
        this.settingPrefHelperProvider = settingPrefHelperProvider;
    }

    @Override
    public void injectMembers(TeacherCreateStudyTaskActivity instance) {
        // A null activity fails at once, before the supertype injector or the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype members are filled before this class's own field. settingPrefHelper gets
        // whatever the provider returns on this call, so the provider's scoping decides whether
        // activities share one helper.
        supertypeInjector.injectMembers(instance);
        instance.settingPrefHelper = settingPrefHelperProvider.get();
    }

    public static MembersInjector<TeacherCreateStudyTaskActivity> create(
            MembersInjector<BaseClassesComActivity<ClassTeacherCreateTaskPresenter>> supertypeInjector,
            Provider<SettingPrefHelper> settingPrefHelperProvider) {
        return new TeacherCreateStudyTaskActivity_MembersInjector(
                supertypeInjector, settingPrefHelperProvider);
    }
}
