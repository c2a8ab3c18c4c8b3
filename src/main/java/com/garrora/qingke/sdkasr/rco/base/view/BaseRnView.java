/*
 * Declares the callbacks that a React Native driven page expects from its native host. These cover
 * background audio, per-question recording, real-time evaluation recording, single-resource and
 * typed sound playback, back-key handling routed to a named RN method, delayed page closing, and a
 * signal that the RN page has been shown.
 */
package com.garrora.qingke.sdkasr.rco.base.view;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;

public interface BaseRnView extends BaseQkView {
    void playBgAudio(String audioPath, boolean loop);

    void stopBgAudio();

    /**
     * Recording starts with task, pack and question ids, while stopRecord takes only the pack id,
     * so the pack id is the key shared by both calls.
     */
    void startRecord(String taskId, String packId, String qId);

    void stopRecord(String packId);

    /***
     * 单一音频资源需要rn播放
     * @param originUrl
     * @param tranateUrl
     */
    void setPlayAudio(String originUrl, String tranateUrl);

    /**
     * 设置释放音频
     *
     * @param qDtls
     */
    void setStopAudio(String qDtls);

    /***
     * 可以通过音频类型播放
     */
    void playSoundWithType(String mediaId, String audioType);

    /***
     *rn告诉native去跳native页面
     */
    void nativeCallRnMethod(String data);

    /**
     * 设置需要点击后退返回需要执行的rn回调方法
     *
     * @param rnBackMethod
     */
    void setBackMethod(String rnBackMethod);

    /**
     * 开始实时评测录音
     */
    void startIdentifyRecord(String qDtls, String ext, String param);

    /**
     * 停止实时评测录音
     *
     * @param packId
     */
    void stopIdentifyRecord(String packId);

    void delayClosePage(int delayTime);

    /**
     * rn页面显示完成
     */
    void rnShowComplete();
}
