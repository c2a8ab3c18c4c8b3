/*
 * Declares the my-classes view and presenter. The presenter lists classes, checks a study plan and
 * fetches a plan. The view receives a class list, a plan check result and a plan.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.classes.CheckStudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesListEntity;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanRes;

import java.util.List;

public interface MyClassesContract {

    interface View extends BaseQkView {
        void onClassesList(List<ClassesListEntity> classes);

        void onCheckStudyPlanInfo(CheckStudyPlanRes checkStudyPlanRes);

        void onClassesPlan(ClassesPlanRes classesPlanRes);
    }


    interface Presenter  {
        void getClassesList();

        void checkStudyPlanInfo(String classId);

        /**
         * Takes a parameter named cid, where ClassesPlanContract's getClassesPlan takes classId.
         */
        void getClassesPlan(String cid);

    }
}
