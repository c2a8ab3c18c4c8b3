/*
 * Callbacks that the answer presenter forwards RN requests into: page navigation, question info,
 * answers, analytics data, clicks, video control, recognition and evaluation results, and back or
 * refresh signals. The two video setters return a boolean that the presenter sends back to RN as
 * status 1 or 0.
 */
package com.garrora.qingke.sdkasr.rco.base.inter;

import com.garrora.qingke.sdklib.voc.AilabResultEntity;

public interface RnCallActListener {
    /**
     *  滑动到分页面
     * @param methodName
     */
    void setNextMethod(String methodName);
    /**
     * 设置rn 要显示结果按钮
     * 滑动到分页面
     * @param methodName
     */
    void setShowFinishMethod(String methodName);

    void removeRnContent();


    /**
     *  发送问题信息
     * @param info
     * ->recogAudioInfo
     */
    void sendQuestionInfo(String info);

    void isAddYuyinDanm(boolean isAdd);

    void commitAnswer(String data);

    void sendSensorsAnalvtics(String data);

    void clickAction(String methodName, int clickPosition, String btnStatus);

    /**
     * The presenter has already multiplied the value RN sent by 1000, so "12" from RN arrives here
     * as 12000.
     */
    boolean setVideoTime(long time);

    boolean setVideoStatus(String methodName, String status);

    void rnShowComplete();

    void currentQuestionIndex(int Index);

    void aiLabIdentifyResult(int status, String strId);

    void ailabEvaluationResult(AilabResultEntity entity, String strId);

    void recordPermissionDenied();

    void nativeRefreshClick();

    void rnFragmentBackClick();
}
