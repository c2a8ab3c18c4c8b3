/*
 * Shared constant keys and codes for the class screens: intent extra names, where a screen was
 * opened from, dynamic type filters and where a student join started.
 */
package com.cyvitec.tiku.new_classes.ui;

public interface ClassConstants {

     /**
      * KEY_CLASS_ID is also the Autowired name for the class id in TeacherPublishTaskListActivity.
      */
     String KEY_CLASS_ID = "classId";
     String KEY_SOURCE = "source";
     String KEY_DYNAMIC_TYPE = "type";
    /**
     * 来源
     */
    int SOURCE_TEACHER_DYNAMIC = 1;
     int SOURCE_TEACHER_DETAIL = 2;
     int SOURCE_STUDENT_DETAIL = 3;
     int SOURCE_STUDENT_HOME = 4;


    /**
     * 动态类型
     */
     int DYNAMIC_TYPE_ALL_DYNAMIC = 0;
     int DYNAMIC_TYPE_STUDY_TASK = 1;
     int DYNAMIC_TYPE_TEACHER_MENTION = 2;
     int DYNAMIC_TYPE_STUDENT_DYNAMIC = 3;


    /**
     * 学生加入班级
     */
     int JOIN_CLASS_SOURCE_CLASS_HOME = 1;
     int JOIN_CLASS_SOURCE_STUDENT_LIST = 2;

     int JOIN_CLASS_SOURCE_TEACHER_LIST = 3;
}
