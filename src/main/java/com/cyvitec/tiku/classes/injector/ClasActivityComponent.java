/*
 * Declares a Dagger component that fills the injected fields and methods of the classes module's
 * activities. It draws on bindings from ActivityModule plus whatever ApplicationComponent exposes
 * through its provision methods. Dagger generates the implementation at compile time. An activity
 * gets an instance from the generated builder, which must be given an ApplicationComponent and, if
 * ActivityModule has no default constructor, the module as well. The activity then passes itself
 * to the matching inject overload.
 */
package com.cyvitec.tiku.classes.injector;

import com.cyvitec.tiku.classes.ClassesModuleActivity;
import com.cyvitec.tiku.classes.ui.activity.ClassesCompleteActivity;
import com.cyvitec.tiku.classes.ui.activity.ClassesGuideActivity;
import com.cyvitec.tiku.classes.ui.activity.ClassesPlanGiftResultActivity;
import com.cyvitec.tiku.classes.ui.activity.MapLiveOpenRewardActivity;
import com.cyvitec.tiku.classes.ui.activity.ModifyStudyPlanActivity;
import com.cyvitec.tiku.classes.ui.activity.MyClassesActivity;
import com.cyvitec.tiku.classes.ui.activity.MyTrainingClassActivity;
import com.cyvitec.tiku.classes.ui.activity.PlanRewardActivity;
import com.cyvitec.tiku.classes.ui.activity.StudyPlanActivity;
import com.cyvitec.tiku.classes.ui.activity.TeamBeInvitedActivity;
import com.cyvitec.tiku.classes.ui.activity.TeamInviteClassmateActivity;
import com.cyvitec.tiku.classes.ui.activity.TeamSearchClassmateActivity;
import com.cyvitec.tiku.classes.ui.activity.TrainingCampClockResultActivity;
import com.cyvitec.tiku.classes.ui.activity.TurnResultActivity;
import com.cyvitec.tiku.classes.ui.activity.TurnTableActivity;
import com.cyvitec.tiku.classes.ui.activity.dailytasks.DailyTasksActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesCoursePlanListActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesMakeStudyPlanActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesManagePlanActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesPlanOtherawardsActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesStudyPlanListActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.SelectPlanRemindActivity;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.injector.scoped.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ClasActivityComponent {

    void inject(MyClassesActivity activity);
    void inject(MyTrainingClassActivity activity);
    void inject(ClassesGuideActivity activity);
    void inject(ClassesCompleteActivity activity);
    void inject(TeamInviteClassmateActivity activity);
    void inject(TeamBeInvitedActivity activity);
    void inject(TeamSearchClassmateActivity activity);
    void inject(TurnTableActivity activity);
    void inject(TurnResultActivity activity);
    void inject(ClassesPlanGiftResultActivity activity);
    void inject(ClassesStudyPlanListActivity activity);
    void inject(ClassesMakeStudyPlanActivity activity);
    void inject(TrainingCampClockResultActivity activity);
    void inject(StudyPlanActivity activity);
    void inject(ModifyStudyPlanActivity activity);
    void inject(PlanRewardActivity activity);
    void inject(ClassesManagePlanActivity activity);
    void inject(SelectPlanRemindActivity activity);
    void inject(ClassesPlanOtherawardsActivity activity);
    void inject(ClassesCoursePlanListActivity activity);
    void inject(MapLiveOpenRewardActivity activity);
    void inject(ClassesModuleActivity activity);
    void inject(DailyTasksActivity activity);

}
