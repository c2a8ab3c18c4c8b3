package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.new_classes.ui.activity.ClassHomeActivity;
import com.cyvitec.tiku.new_classes.ui.activity.TeacherPublishTaskListActivity;
import com.cyvitec.tiku.new_classes.ui.activity.TeacherTaskDetailsActivity;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassStudentDetailActivity;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassStudentHomeActivity;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassTeacherDetailActivity;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassTeacherDynamicActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.MyClassActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentJoinClassActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentPraiseListActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentStudyTaskDetailsActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentStudyTasksListActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassManageMemberActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.TeacherChangeClassNameActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.TeacherClassListActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.TeacherClassManageActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.WorkbenchActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.task.TeacherCreateStudyTaskActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.task.TeacherPublishStudyTaskActivity;

import java.util.Map;

public class ARouter$$Group$$class implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter map marks a route with no declared parameters, as on nine other routes in
    // this group.
    atlas.put("/class/detail/student", RouteMeta.build(RouteType.ACTIVITY, ClassStudentDetailActivity.class, "/class/detail/student", "class", null, -1, Integer.MIN_VALUE));
    atlas.put("/class/detail/teacher", RouteMeta.build(RouteType.ACTIVITY, ClassTeacherDetailActivity.class, "/class/detail/teacher", "class", null, -1, Integer.MIN_VALUE));
    // The key says studentHome, but the stored path is /class/dynamic/studenthome. The same case
    // split appears on the StudentJoinClass, myClass, studyTaskDetails, studyTaskList and
    // taskPraiseList keys.
    atlas.put("/class/dynamic/studentHome", RouteMeta.build(RouteType.ACTIVITY, ClassStudentHomeActivity.class, "/class/dynamic/studenthome", "class", null, -1, Integer.MIN_VALUE));
    atlas.put("/class/dynamic/teacher", RouteMeta.build(RouteType.ACTIVITY, ClassTeacherDynamicActivity.class, "/class/dynamic/teacher", "class", null, -1, Integer.MIN_VALUE));
    atlas.put("/class/new/home", RouteMeta.build(RouteType.ACTIVITY, ClassHomeActivity.class, "/class/new/home", "class", null, -1, Integer.MIN_VALUE));
    atlas.put("/class/student/StudentJoinClass", RouteMeta.build(RouteType.ACTIVITY, StudentJoinClassActivity.class, "/class/student/studentjoinclass", "class", null, -1, Integer.MIN_VALUE));
    atlas.put("/class/student/myClass", RouteMeta.build(RouteType.ACTIVITY, MyClassActivity.class, "/class/student/myclass", "class", null, -1, Integer.MIN_VALUE));
    // The parameter map pairs each extra name with the library's integer type code, and the two
    // ids here share the same code.
    atlas.put("/class/student/studyTaskDetails", RouteMeta.build(RouteType.ACTIVITY, StudentStudyTaskDetailsActivity.class, "/class/student/studytaskdetails", "class", new java.util.HashMap<String, Integer>(){{put("studentUid", 8); put("taskId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/class/student/studyTaskList", RouteMeta.build(RouteType.ACTIVITY, StudentStudyTasksListActivity.class, "/class/student/studytasklist", "class", new java.util.HashMap<String, Integer>(){{put("classId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/class/student/taskPraiseList", RouteMeta.build(RouteType.ACTIVITY, StudentPraiseListActivity.class, "/class/student/taskpraiselist", "class", new java.util.HashMap<String, Integer>(){{put("stuId", 8); put("taskId", 8); }}, -1, Integer.MIN_VALUE));
    // Both classId and className are declared with the same type code, the same pair that the
    // teacher task list route declares.
    atlas.put("/class/teacher/change/class/name", RouteMeta.build(RouteType.ACTIVITY, TeacherChangeClassNameActivity.class, "/class/teacher/change/class/name", "class", new java.util.HashMap<String, Integer>(){{put("classId", 8); put("className", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/class/teacher/class/list", RouteMeta.build(RouteType.ACTIVITY, TeacherClassListActivity.class, "/class/teacher/class/list", "class", null, -1, Integer.MIN_VALUE));
    // The class manage and member manage routes both take only classId, so a caller opening either
    // screen supplies the same single extra.
    atlas.put("/class/teacher/class/manage", RouteMeta.build(RouteType.ACTIVITY, TeacherClassManageActivity.class, "/class/teacher/class/manage", "class", new java.util.HashMap<String, Integer>(){{put("classId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/class/teacher/create/task", RouteMeta.build(RouteType.ACTIVITY, TeacherCreateStudyTaskActivity.class, "/class/teacher/create/task", "class", null, -1, Integer.MIN_VALUE));
    atlas.put("/class/teacher/member/manage", RouteMeta.build(RouteType.ACTIVITY, ClassManageMemberActivity.class, "/class/teacher/member/manage", "class", new java.util.HashMap<String, Integer>(){{put("classId", 8); }}, -1, Integer.MIN_VALUE));
    // This is the only route in the file whose parameter map carries code 10, for res, next to
    // three parameters that share code 8.
    atlas.put("/class/teacher/publish/task", RouteMeta.build(RouteType.ACTIVITY, TeacherPublishStudyTaskActivity.class, "/class/teacher/publish/task", "class", new java.util.HashMap<String, Integer>(){{put("res", 10); put("classIds", 8); put("eTime", 8); put("taskName", 8); }}, -1, Integer.MIN_VALUE));
    // The parameter here is spelled tasksId, unlike taskId on the student routes, so callers must
    // use this exact name for the extra.
    atlas.put("/class/teacher/tasks/details", RouteMeta.build(RouteType.ACTIVITY, TeacherTaskDetailsActivity.class, "/class/teacher/tasks/details", "class", new java.util.HashMap<String, Integer>(){{put("tasksId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/class/teacher/tasks/list", RouteMeta.build(RouteType.ACTIVITY, TeacherPublishTaskListActivity.class, "/class/teacher/tasks/list", "class", new java.util.HashMap<String, Integer>(){{put("classId", 8); put("className", 8); }}, -1, Integer.MIN_VALUE));
    // The workbench route, like the teacher class list and create task routes, passes null and so
    // declares no parameters.
    atlas.put("/class/teacher/workbench", RouteMeta.build(RouteType.ACTIVITY, WorkbenchActivity.class, "/class/teacher/workbench", "class", null, -1, Integer.MIN_VALUE));
  }
}
