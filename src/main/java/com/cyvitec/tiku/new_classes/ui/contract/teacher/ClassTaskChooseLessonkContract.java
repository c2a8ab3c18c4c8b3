/*
 * Pairs a lesson picker view with a presenter that loads lessons by unit id.
 */
package com.cyvitec.tiku.new_classes.ui.contract.teacher;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskLessonItem;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskLessonRes;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskLessonUnit;

import java.util.List;

public interface ClassTaskChooseLessonkContract {
    interface View extends BaseQkView{
        /**
         * Gets the whole response together with a list of lesson items, while units arrive as
         * their own list through onGetLessonUnitSucc.
         */
        void onGetChooseLessonSucc(ClassTeacherTaskLessonRes res, List<ClassTeacherTaskLessonItem> list);
        void onGetLessonUnitSucc(List<ClassTeacherTaskLessonUnit> list);
        void onGetChooseLessonFail();
    }

    interface Presenter{
        void getChooseLessonList(String unitId);
    }
}
