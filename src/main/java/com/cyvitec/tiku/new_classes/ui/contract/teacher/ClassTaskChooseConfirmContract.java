/*
 * Pairs a presenter that publishes a task from classes, lesson and unit ids, a name and an end
 * time with a view told on success.
 */
package com.cyvitec.tiku.new_classes.ui.contract.teacher;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface ClassTaskChooseConfirmContract {
    interface View extends BaseQkView{
        void onPublishTaskSucc();
    }

    interface Presenter{
        void postTeacherPublishTask(String classes, String lessonId, String unitId, String taskName, String endTime);
    }
}
