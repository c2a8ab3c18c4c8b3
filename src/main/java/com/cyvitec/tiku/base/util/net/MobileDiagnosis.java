/*
 * A mobile-network check whose start and listener setter do nothing, so it sends no report.
 */
package com.cyvitec.tiku.base.util.net;

/**
 * 移动网络诊断信息
 */
public class MobileDiagnosis implements IDiagnosis{

    @Override
    public void start() {
    }

    @Override
    public void setOnDiagnosisFinishListener(DiagnosisFinishListener l) {

    }
}
