/*
 * Declares a Dagger component that injects the classes module's fragments from FragmentModule and
 * from the provision methods of ApplicationComponent. It works like the activity component, but
 * with fragment scope.
 */
package com.cyvitec.tiku.classes.injector;

import com.cyvitec.tiku.classes.ui.fragment.CampStudyProgressRewardFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassTraingingPlanFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassTrainingNewsFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassesDynaFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassesPlanFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassesRankAchievementFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassesRankFlowerFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassesStudyPlanFragment;
import com.cyvitec.tiku.classes.ui.fragment.HomeClassFragment;
import com.cyvitec.tiku.classes.ui.fragment.TrainingDayFragment;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.injector.scoped.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface ClasFragmentComponent {
    /**
     * As with the activities, the overload is chosen by the argument's static type, so every
     * fragment that relies on injection must be listed here.
     */
    void inject(HomeClassFragment fragment);
    void inject(TrainingDayFragment fragment);
    void inject(ClassesRankAchievementFragment fragment);
    void inject(ClassesRankFlowerFragment fragment);
    void inject(ClassesStudyPlanFragment fragment);
    void inject(ClassesPlanFragment fragment);
    void inject(ClassesDynaFragment fragment);
    void inject(ClassTrainingNewsFragment fragment);
    void inject(ClassTraingingPlanFragment fragment);
    void inject(CampStudyProgressRewardFragment fragment);
}
