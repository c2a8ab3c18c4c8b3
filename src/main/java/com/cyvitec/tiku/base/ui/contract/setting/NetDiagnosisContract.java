/*
 * Declares the Presenter and View pair for a network diagnosis report, which reaches the View as
 * one string.
 */
package com.cyvitec.tiku.base.ui.contract.setting;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface NetDiagnosisContract {

    interface Presenter {
        void getNetDiagnosisReport();
    }

    interface View extends BaseQkView {
        void onCreateNetDiagnosisReport(String reportStr);
    }
}
