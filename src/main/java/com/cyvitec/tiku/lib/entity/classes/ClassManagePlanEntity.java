package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

/**
 * The user's study plans, from classes/plan/manage.
 */
public class ClassManagePlanEntity {
    public List<ClassStudyPlanEntity> list;
}
