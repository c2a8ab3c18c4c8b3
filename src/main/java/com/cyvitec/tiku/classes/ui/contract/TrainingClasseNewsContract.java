/*
 * Declares the training class news view and presenter. The presenter loads news by class id and
 * sends likes. The view gets a ClassesDynaRes plus like and unlike callbacks with a list position.
 * Its doLike signature matches ClassesDynaContract's.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaRes;

public interface TrainingClasseNewsContract  {
    interface View extends BaseQkView {

        void onClassesNews(ClassesDynaRes classesDynaRes);

        void doLikeSuccess(int position);

        void cancelLikeSuccess(int position);
    }


    interface Presenter {
        void getClassesNews(String classId);

        void doLike(String cid, String gid, int type, String commentId, int position);


    }
}
