/*
 * Dagger Factory for ClassesStudyPlanPresenter. Each get() builds a new presenter with the
 * no-argument constructor, then runs the supplied members injector on it, so the returned instance
 * already has its service fields set. create is a static shortcut to the constructor.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ClassesStudyPlanPresenter_Factory implements Factory<ClassesStudyPlanPresenter> {
    private final MembersInjector<ClassesStudyPlanPresenter> membersInjector;

    public ClassesStudyPlanPresenter_Factory(
            MembersInjector<ClassesStudyPlanPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public ClassesStudyPlanPresenter get() {
        ClassesStudyPlanPresenter presenter = new ClassesStudyPlanPresenter();
        // Injection must follow construction, because the presenter's fields are filled by
        // injection rather than by the constructor.
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<ClassesStudyPlanPresenter> create(
            MembersInjector<ClassesStudyPlanPresenter> membersInjector) {
        return new ClassesStudyPlanPresenter_Factory(membersInjector);
    }
}
