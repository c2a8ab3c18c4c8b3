/*
 * Pairs a guide view receiving a ClassesGuideRes with a presenter whose only method takes gid and
 * classId.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.classes.ClassesGuideRes;

public interface ClassesGuideContract  {
    interface View extends BaseQkView {
        void onClassesGuideInfo(ClassesGuideRes guideRes);
    }

    interface Presenter {
        void getClassesGuideInfo(String gid, String classId);
    }
}
