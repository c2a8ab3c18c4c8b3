/*
 * No-op adapter for RnCallActListener: every void callback is empty and both video setters return
 * false, so a subclass overrides only the callbacks it needs.
 */
package com.garrora.qingke.sdkasr.rco.base.inter;

import com.garrora.qingke.sdklib.voc.AilabResultEntity;

public class RnCallActListenerImpl implements RnCallActListener {

    /**
     *
     * @param actPosition  对应rn 的r.questionPosition ，问题的游标，就是点击第几题
     * @param btnStatus
     */
    @Override
    public void clickAction(String methodName, int actPosition, String btnStatus) {

    }

    /**
     * 提交答案 到rn 中
     * @param data
     */
    @Override
    public void commitAnswer(String data) {

    }

    @Override
    public void currentQuestionIndex(int questionIndex) {

    }

    @Override
    public void isAddYuyinDanm(boolean isAddDanm) {

    }
    @Override
    public void sendQuestionInfo(String info) {

    }

    /**
     * 每个分页单独统计传来的data ，可能有各自的差异化
     *
     * @param info
     */
    @Override
    public void sendSensorsAnalvtics(String info) {

    }

    /**
     * Returning false makes the presenter reply status 0 for setVideoTime to RN, so a subclass
     * must override this and return true to report that it accepted the time.
     */
    @Override
    public boolean setVideoTime(long time) {
        return false;
    }

    /**
     * Likewise, false here leads the presenter to send status 0 for setVideoStatus; overriding and
     * returning true sends 1.
     */
    @Override
    public boolean setVideoStatus(String methodName, String status) {
        return false;
    }

    @Override
    public void rnShowComplete() {

    }

    @Override
    public void aiLabIdentifyResult(int status, String strId) {

    }

    @Override
    public void ailabEvaluationResult(AilabResultEntity entity, String strId) {

    }

    @Override
    public void recordPermissionDenied() {

    }
    @Override
    public void setNextMethod(String methodName) {

    }

    @Override
    public void setShowFinishMethod(String methodName) {

    }

    @Override
    public void removeRnContent() {

    }

    @Override
    public void nativeRefreshClick() {

    }

    @Override
    public void rnFragmentBackClick() {

    }
}
