package com.garrora.qingke.sdkasr.rco.base.inter;

import com.garrora.qingke.sdklib.voc.AilabResultEntity;

/**
 * @describe 录音结果回调，返回识别、评测
 */
public interface RnRecordResultListener {

    /**
     * 阿里云的返回的结果
     * @param type  1错误 2开始录音 3结束录音 4识别结果
     * @param expName 这个是回调给RN的名称
     * @param text 传回的内容
     * @param start 状态开始
     * @param end
     */
    void aliyunIdentifyResult(int type, String expName, String text, long start, long end);

    /**
     * The failure counterpart of aliyunIdentifyResult. It carries the same callback name and
     * recording start and end times.
     */
    void aliyuanIdentifyFail(String expName,int type, long start, long end);

    void aliyunIdentifyStop();

    /**
     * 评测结果
     * @param entity
     * @param cid
     */
    void ailabEvaluationResult(AilabResultEntity entity, String cid);

}
