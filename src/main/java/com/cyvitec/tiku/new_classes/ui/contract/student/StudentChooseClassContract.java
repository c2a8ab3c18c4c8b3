/*
 * Pairs a view showing a grade name, class names and a join result with a presenter that checks a
 * grade, records a class index and joins.
 */
package com.cyvitec.tiku.new_classes.ui.contract.student;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

import java.util.List;

public interface StudentChooseClassContract {

    interface View extends BaseQkView {

        void showGradeName(String gradeName);

        void showSelectClass(List<String> classList);

        void joinClassSuccess();
    }

    interface Presenter {

        void checkShowSelectClass(String selectGrade);

        /**
         * Takes no arguments, so the class it joins comes from presenter state.
         */
        void joinClass();

        void setSelectedClassIndex(int index);
    }
}
