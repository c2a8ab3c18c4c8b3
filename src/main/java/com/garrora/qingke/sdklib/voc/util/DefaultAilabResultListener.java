/*
 * Supplies empty bodies for every AilabResultListener callback, so a caller can subclass it and
 * override only the events it needs, such as evalResult or evalError, which AiLabUtils delivers on
 * the main thread.
 */
package com.garrora.qingke.sdklib.voc.util;

import com.garrora.qingke.sdklib.voc.AilabResultEntity;

public class DefaultAilabResultListener implements AilabResultListener {
    @Override
    public void evalStart() {

    }

    @Override
    public void evelStop() {

    }

    @Override
    public void evalVolumeChange(int volume) {

    }

    @Override
    public void evalResult(AilabResultEntity resultEntity) {

    }

    @Override
    public void evalIngResult(AilabResultEntity resultEntity) {

    }

    @Override
    public void evalInit() {

    }

    @Override
    public void evalError(int errorCode, String error) {

    }

    @Override
    public void onAiLabResult(int levelBegginner, String contScore, String resultEntity) {

    }

    @Override
    public void onAilabRecordStop(int level) {

    }

    @Override
    public void onRealTimeEval(String text) {

    }
}
