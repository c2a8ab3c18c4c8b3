/*
 * Lists the calls JavaScript can make into the host app, and every one of them returns void.
 * RnCallNativeInterImpl implements this interface and also holds a second implementation, to which
 * it forwards each call on the main thread.
 */
package com.garrora.qingke.sdklib.rnc.inter;

public interface RnCallNativetIter {
    void connectNative();

    void setVideoStatus(String param);

    void getAppHeadInfo();

    void getAppUserInfo();

    /**
     * 开始播放一段音频
     */
    void setPlayAudio(String audioPath);

    /**
     * 开始播放本地音频
     */
    void setPlayRNLocalAudio(String audioPath);

    void setStopAudio();

    /**
     * 开始录制
     */
    void startRecord(String words,String saveName);

    /**
     * 开始语音识别
     */
    void startIdentifyRecord(String saveName);

    /**
     * 停止语音识别
     */
    void stopIdentifyRecord();

    /**
     * 结束录制
     */
    void stopRecord();

    /**
     * 播放当前rn需要的音频类型
     */
    void playSoundWithType(String audioType);

    /**
     * 设置视频时间
     */
    void setVideoTime(String timeSencods);

    /**
     * The argument is named params here but time in RnCallNativeInterImpl; it is passed through
     * unchanged.
     */
    void closeReactWindow(String params);

    /**
     * 提交答案
     */
    void commitAnswer(String jsonData);

    /**
     * RN 页面展示完成
     */
    void rnShowComplete();

    /**
     * 神策行为埋点
     *
     * @param eventName 事件名
     */
    void sendSensorsAnalvtics(String eventName);

    /*-------------下一张---------------*/
    void setNextMethod();
    /*-------------上一张---------------*/
    void setBackMethod();
    /*-------------完成了----------*/
    void showFinishMethod();

    /*-------------发送习题的json的数据-----------*/
    void sendQuestionInfo(String json);

    /**
     * The index arrives as a String, not a number.
     */
    void currentQuestionIndex(String index);

    void isAddYuyinDanm(boolean  isAdd);
    void jsCrashUpLoad(String errorMsg);

    void clickAction(int type, String extra);
}
