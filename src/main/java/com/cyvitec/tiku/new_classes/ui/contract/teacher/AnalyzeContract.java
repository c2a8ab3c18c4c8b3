/*
 * Pairs a view that receives nested ItemStudyAnalysis items with a presenter whose request takes
 * no arguments.
 */
package com.cyvitec.tiku.new_classes.ui.contract.teacher;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.StudySituationAnalysisRes;

import java.util.List;

public interface AnalyzeContract {

    interface View extends BaseQkView {

        void onStudyAnalysisDataLoad(List<StudySituationAnalysisRes.ItemStudyAnalysis> studyAnalysiss);
    }

    interface Presenter {

        void getStudyAnalysis();
    }
}
