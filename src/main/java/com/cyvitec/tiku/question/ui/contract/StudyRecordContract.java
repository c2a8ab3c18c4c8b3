/*
 * The presenter requests study records for a date string, and the view receives them as a list of
 * StudyRecordInfo.
 */
package com.cyvitec.tiku.question.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.sku.activityaward.StudyRecordInfo;

import java.util.List;

public interface StudyRecordContract {
    interface View extends BaseQkView {
        void onStudyRecordInfoResult(List<StudyRecordInfo> result);
    }

    interface Presenter {
        void requestStudyRecordInfo(String date);
    }
}
