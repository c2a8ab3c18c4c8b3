/*
 * A Wi-Fi check that keeps the application context and a report buffer. start hands the buffer's
 * text to the listener if one is set. Nothing appends to the buffer, so the report is empty. Set
 * the listener before start, or the report is dropped.
 */
package com.cyvitec.tiku.base.util.net;

import android.content.Context;

/**
 * wifi诊断
 */

public class WIFIDiagnosis implements IDiagnosis{

    private DiagnosisFinishListener mDiagnosisFinishListener;

    private Context mContext;

    private StringBuilder wifiInfoBuffer = new StringBuilder();

    public WIFIDiagnosis(Context context) {
        // Holding the application context avoids keeping an Activity alive through this object.
        mContext = context.getApplicationContext();
    }

    @Override
    public void start() {

        if (mDiagnosisFinishListener != null) {
            mDiagnosisFinishListener.onDiagnosisFinish(wifiInfoBuffer.toString());
        }
    }

    @Override
    public void setOnDiagnosisFinishListener(DiagnosisFinishListener l) {
        this.mDiagnosisFinishListener =l;
    }

    private boolean isWifiConnectNet() {
        return false;
    }
}
