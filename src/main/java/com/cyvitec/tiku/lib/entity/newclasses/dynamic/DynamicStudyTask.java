/*
 * Study task feed item that adds only its fixed TYPE_STUDY_TASK type.
 */
package com.cyvitec.tiku.lib.entity.newclasses.dynamic;

public class DynamicStudyTask extends DynamicBase {

    public DynamicStudyTask() {
        super(TYPE_STUDY_TASK);
    }
}
