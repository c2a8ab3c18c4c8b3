/*
 * A network check contract: set the finish listener, then call start, and the listener receives
 * the text report.
 */
package com.cyvitec.tiku.base.util.net;

public interface IDiagnosis {
    //开始诊断
    void start();

    //结束监听,会把结果作为参数返回
    void setOnDiagnosisFinishListener(DiagnosisFinishListener l);

    interface DiagnosisFinishListener{
        public void onDiagnosisFinish(String diagnosisResult);
    }
    public static final String _R_N = System.getProperty("line.separator");

}
