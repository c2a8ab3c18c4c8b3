/*
 * Declares a view and presenter for class dynamics, likes and study plan checks. The presenter
 * methods take string ids. The view receives response objects, a list position or a set of changed
 * ids.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.classes.CheckStudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaRes;

public interface ClassesDynaContract {

    interface View extends BaseQkView {
        void onClassesDyna(ClassesDynaRes dynaRes);

        void doLikeSuccess(int position);

        void cancelLikeSuccess(int position);

        void onChangeParams(String cid, String classId, String gid);

        void requestCLassesData();

        void onCheckStudyPlanInfo(CheckStudyPlanRes planRes);

    }


    interface Presenter  {
        void getClassesDyna(String classId);

        /**
         * Carries an int position of the same type that the view's doLikeSuccess and
         * cancelLikeSuccess receive.
         */
        void doLike(String cid, String gid, int type, String commentId, int position);

        void checkStudyPlanInfo(String classId);

    }
}
