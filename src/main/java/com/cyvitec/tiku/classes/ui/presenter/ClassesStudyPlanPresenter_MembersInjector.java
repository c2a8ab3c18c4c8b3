/*
 * Dagger MembersInjector for ClassesStudyPlanPresenter. It holds the injector for the
 * BaseQkPresenter superclass and one Provider for each service API. injectMembers first lets the
 * superclass injector fill the inherited members, then assigns studyServiceApi and clasServiceApi
 * from their providers. Because it sits in the presenter's package, it can write those
 * package-private fields directly. create builds an instance from the same three dependencies.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.classes.api.ClassServiceApi;
import com.cyvitec.tiku.classes.ui.contract.ClassesStudyPlanContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassesStudyPlanPresenter_MembersInjector
        implements MembersInjector<ClassesStudyPlanPresenter> {
    private final MembersInjector<BaseQkPresenter<ClassesStudyPlanContract.View, Fragment>>
            supertypeInjector;
    private final Provider<StudyServiceApi> studyServiceApiProvider;
    private final Provider<ClassServiceApi> clasServiceApiProvider;

    public ClassesStudyPlanPresenter_MembersInjector(
            MembersInjector<BaseQkPresenter<ClassesStudyPlanContract.View, Fragment>>
                    supertypeInjector,
            Provider<StudyServiceApi> studyServiceApiProvider,
            Provider<ClassServiceApi> clasServiceApiProvider) {
        this.supertypeInjector = supertypeInjector;
        this.studyServiceApiProvider = studyServiceApiProvider;
        this.clasServiceApiProvider = clasServiceApiProvider;
    }

    @Override
    public void injectMembers(ClassesStudyPlanPresenter instance) {
        // A null instance fails immediately with NullPointerException, before any provider is
        // asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The superclass members are injected before the subclass fields, so the presenter's base
        // state is in place first.
        supertypeInjector.injectMembers(instance);
        // Each call asks the providers again, so what the presenter receives depends on how they
        // are scoped.
        instance.studyServiceApi = studyServiceApiProvider.get();
        instance.clasServiceApi = clasServiceApiProvider.get();
    }

    public static MembersInjector<ClassesStudyPlanPresenter> create(
            MembersInjector<BaseQkPresenter<ClassesStudyPlanContract.View, Fragment>>
                    supertypeInjector,
            Provider<StudyServiceApi> studyServiceApiProvider,
            Provider<ClassServiceApi> clasServiceApiProvider) {
        return new ClassesStudyPlanPresenter_MembersInjector(
                supertypeInjector, studyServiceApiProvider, clasServiceApiProvider);
    }
}
