/*
 * Declares the class plan view and presenter. The presenter takes class, user and gift ids. The
 * view gets response objects, a remind outcome and changed ids. Reminders have separate success
 * and failure callbacks: success carries an int remind_id and failure carries nothing.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.classes.CheckStudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanRes;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;

public interface ClassesPlanContract  {

    interface View extends BaseQkView {
        void onClassesPlan(ClassesPlanRes classesPlanRes);

        void onCheckStudyPlanInfo(CheckStudyPlanRes checkStudyPlanRes);

        void onGetGiftSucc(GetGiftRes getGiftRes);

        void OnSendRemindSuccess(int remind_id);

        void OnSendRemindFail();

        void onChangeParams(String cid, String classId, String gid);

    }


    interface Presenter   {
        void getClassesPlan(String classId);

        void checkStudyPlanInfo(String classId);

        void getGift(String cid, String classId, String gid);

        void sendRemind(String cid, String userId, String classId, int type);


    }
}
