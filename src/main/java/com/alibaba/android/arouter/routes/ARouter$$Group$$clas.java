package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.classes.ui.activity.ClassedDetailActivity;
import com.cyvitec.tiku.classes.ui.activity.ClassesPlanGiftResultActivity;
import com.cyvitec.tiku.classes.ui.activity.MapLiveOpenRewardActivity;
import com.cyvitec.tiku.classes.ui.activity.ModifyStudyPlanActivity;
import com.cyvitec.tiku.classes.ui.activity.MyClassesActivity;
import com.cyvitec.tiku.classes.ui.activity.MyTrainingClassActivity;
import com.cyvitec.tiku.classes.ui.activity.TeamBeInvitedActivity;
import com.cyvitec.tiku.classes.ui.activity.TeamInviteClassmateActivity;
import com.cyvitec.tiku.classes.ui.activity.TrainingCampClockResultActivity;
import com.cyvitec.tiku.classes.ui.activity.TurnTableActivity;
import com.cyvitec.tiku.classes.ui.activity.dailytasks.DailyTasksActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesCoursePlanListActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesMakeStudyPlanActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesStudyPlanListActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.SelectPlanRemindActivity;

import java.util.Map;

public class ARouter$$Group$$clas implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each parameter map is a HashMap subclass filled in its instance initializer. Its keys are
    // the names of the extras the activity receives, and the integers are the library's type codes
    // for them. The last two arguments, -1 and Integer.MIN_VALUE, fill the library's priority and
    // extra slots and are the same on every route here.
    atlas.put("/clas/classdetail", RouteMeta.build(RouteType.ACTIVITY, ClassedDetailActivity.class, "/clas/classdetail", "clas", new java.util.HashMap<String, Integer>(){{put("grade", 8); }}, -1, Integer.MIN_VALUE));
    // A null parameter map marks a route with no declared parameters, as on the dailytasks and
    // studyplanlist routes.
    atlas.put("/clas/courseplanlist", RouteMeta.build(RouteType.ACTIVITY, ClassesCoursePlanListActivity.class, "/clas/courseplanlist", "clas", null, -1, Integer.MIN_VALUE));
    atlas.put("/clas/dailytasks", RouteMeta.build(RouteType.ACTIVITY, DailyTasksActivity.class, "/clas/dailytasks", "clas", null, -1, Integer.MIN_VALUE));
    // This route declares six parameters, the most in this group, so a caller may pass any of
    // classid, gid, tab, grade, source and cid. Five of them share one type code, and tab has
    // another.
    atlas.put("/clas/index", RouteMeta.build(RouteType.ACTIVITY, MyClassesActivity.class, "/clas/index", "clas", new java.util.HashMap<String, Integer>(){{put("classid", 8); put("gid", 8); put("tab", 3); put("grade", 8); put("source", 8); put("cid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/clas/makestudyplan", RouteMeta.build(RouteType.ACTIVITY, ClassesMakeStudyPlanActivity.class, "/clas/makestudyplan", "clas", new java.util.HashMap<String, Integer>(){{put("packId", 8); put("grade", 8); put("planId", 8); put("source", 8); put("cid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/clas/mapliveopenreward", RouteMeta.build(RouteType.ACTIVITY, MapLiveOpenRewardActivity.class, "/clas/mapliveopenreward", "clas", new java.util.HashMap<String, Integer>(){{put("rewardEntity", 9); }}, -1, Integer.MIN_VALUE));
    // The mList parameter is the only one in this group declared with code 11.
    atlas.put("/clas/modifystudyplan", RouteMeta.build(RouteType.ACTIVITY, ModifyStudyPlanActivity.class, "/clas/modifystudyplan", "clas", new java.util.HashMap<String, Integer>(){{put("type", 3); put("slectid", 8); put("mList", 11); }}, -1, Integer.MIN_VALUE));
    atlas.put("/clas/plangiftresult", RouteMeta.build(RouteType.ACTIVITY, ClassesPlanGiftResultActivity.class, "/clas/plangiftresult", "clas", new java.util.HashMap<String, Integer>(){{put("res", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/clas/selectplanremind", RouteMeta.build(RouteType.ACTIVITY, SelectPlanRemindActivity.class, "/clas/selectplanremind", "clas", new java.util.HashMap<String, Integer>(){{put("hour", 8); put("minute", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/clas/studyplanlist", RouteMeta.build(RouteType.ACTIVITY, ClassesStudyPlanListActivity.class, "/clas/studyplanlist", "clas", null, -1, Integer.MIN_VALUE));
    atlas.put("/clas/teambeinvited", RouteMeta.build(RouteType.ACTIVITY, TeamBeInvitedActivity.class, "/clas/teambeinvited", "clas", new java.util.HashMap<String, Integer>(){{put("gid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/clas/teaminviteclassmate", RouteMeta.build(RouteType.ACTIVITY, TeamInviteClassmateActivity.class, "/clas/teaminviteclassmate", "clas", new java.util.HashMap<String, Integer>(){{put("classid", 8); put("gid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/clas/trainingclass", RouteMeta.build(RouteType.ACTIVITY, MyTrainingClassActivity.class, "/clas/trainingclass", "clas", new java.util.HashMap<String, Integer>(){{put("classid", 8); put("selectTabNum", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/clas/trainingclock", RouteMeta.build(RouteType.ACTIVITY, TrainingCampClockResultActivity.class, "/clas/trainingclock", "clas", new java.util.HashMap<String, Integer>(){{put("id", 8); }}, -1, Integer.MIN_VALUE));
    // The key keeps the capital T of turnTable, while the stored path is all lower case, so a
    // lookup by key needs the exact mixed-case text.
    atlas.put("/clas/turnTable", RouteMeta.build(RouteType.ACTIVITY, TurnTableActivity.class, "/clas/turntable", "clas", new java.util.HashMap<String, Integer>(){{put("classid", 8); put("planId", 8); put("type", 3); put("percent", 3); }}, -1, Integer.MIN_VALUE));
  }
}
