/*
 * Injects a ClassTaskCoursePresenter by passing the BaseQkPresenter members to a supertype
 * injector and then assigning serviceApi from its provider. The superclass is completed first,
 * mirroring construction order, and the subclass's own field comes last.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassTaskCourseContract;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskChooseCourseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 选择课程
 */
public final class ClassTaskCoursePresenter_MembersInjector
        implements MembersInjector<ClassTaskCoursePresenter> {
    private final MembersInjector<BaseQkPresenter<ClassTaskCourseContract.View, ClassTaskChooseCourseFragment>> supertypeInjector;
    /**
     * Asked for one service object per injectMembers call; the provider decides whether that
     * object is shared or new.
     */
    private final Provider<ClassNewServiceApi> serviceApiProvider;

    public ClassTaskCoursePresenter_MembersInjector(
            MembersInjector<BaseQkPresenter<ClassTaskCourseContract.View, ClassTaskChooseCourseFragment>> supertypeInjector,
            Provider<ClassNewServiceApi> serviceApiProvider) {
        this.supertypeInjector = supertypeInjector;
        this.serviceApiProvider = serviceApiProvider;
    }

    @Override
    public void injectMembers(ClassTaskCoursePresenter instance) {
        // Rejects null with a NullPointerException, so neither injector touches a missing object.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        instance.serviceApi = serviceApiProvider.get();
    }

    /**
     * Lets Dagger build this injector from its two dependencies; both are stored as given, with no
     * null checks.
     */
    public static MembersInjector<ClassTaskCoursePresenter> create(
            MembersInjector<BaseQkPresenter<ClassTaskCourseContract.View, ClassTaskChooseCourseFragment>> supertypeInjector,
            Provider<ClassNewServiceApi> serviceApiProvider) {
        return new ClassTaskCoursePresenter_MembersInjector(supertypeInjector, serviceApiProvider);
    }
}
