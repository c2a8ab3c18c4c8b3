package com.garrora.qingke.sdkasr.rco.base.inter;

/**
 * @describe 录音状态控制
 */
public interface RnRecordOprationListener {

    /**
     * 开始评测
     * @param isKeyBoardRecord
     * @param strId 录音的序号，传过来要回传过去的，识别有ID，评测没ID
     * 这个ID是录音的序号，传过来要回传过去的，识别有ID，评测没ID
     */
    void startEvaluationRecord(boolean isKeyBoardRecord, String strId);

    /**
     * 评测暂停
     * 如果正在录音这里模拟停止录音
     * ios 改标志位 确认识别结果
     */
    boolean stopEvaluationRecord();

    /**
     * 开始识别
     * @param isKeyBoardRecord
     * @param strId 这个ID是录音的序号，传过来要回传过去的，识别有ID，评测没ID
     *  与关闭识别合并了
     */
    void startIdentifyRecord(boolean isKeyBoardRecord, String strId);

    /**
     * 停止识别，不区分页面标识，因为同一个按钮只会在一个页面用，所以不用传
     */
    boolean stopIdentifyRecord();

    void cancelRecordCallBack();

    void onDestory();
}
