package com.garrora.qingke.sdkbas.bse.base.contract;

/**
 * Calls from the RN page to native code. Most methods take a callback string from the caller.
 * setVideoTime takes the milliseconds as a String and type as a long. getAliyuanToken switches on
 * isOssType. playBgAudio loops only when isLoop is true. The recording methods take a file path
 * and callback.
 */
public interface BaseRnView extends BaseQkView {

    /**
     * 继续播放/出现小红点的回调
     */
    void rnShowComplete();
    /**
     * 答案提交
     */
    void commitAnswer(String callback);

    /**
     * 通知rn事件
     */
    void nativeCallRnMethod(String method);

    /**
     * 延迟关闭
     */
    void delayClosePage(int time);

    /**
     * 关闭rn逻辑
     */
    void setBackMethod(String callback);

    /**
     * 底部按钮 下一个题目
     */
    void setNextMethod(String callback);


    /**
     * 录音上传的回调
     * @param callback
     * @param result
     * @param type
     */
    void audioUploadResult(String callback,int result,String type);


    /**
     * 播放音频(播放项目中的音频)
     * @param fileName
     */
    void playSoundWithType(String fileName,String callback);


    /**
     * 播放音频(自己夹带的网络音频假如是单例保证不会因为RN的原因而被销毁)
     * @param url
     */
    void setPlayAudio(String url,String callback);

    /**
     * 停止音频播放
     */
    void setStopAudio(String callback);

    /**
     * 向RN发送当前的进行的题的信息
     * @param questionInfo
     */
    void sendQuestionInfo(String questionInfo);

    /**
     * 获取阿里云等相关token
     * @param isOssType
     * @param callback
     * @param params
     */
    void getAliyuanToken(boolean isOssType,String callback,String params);

    /**
     * 做完了进行提交时的埋点
     */
    void sendSensorsAnalvtics();

    /**
     * 开始录音
     */
    void startRecord(String filePath,String callback);

    /**
     * 停止录音
     */
    void stopRecord(String callback);


    /**
     * 播放背景音乐
     */
    void playBgAudio(String url, boolean isLoop);

    /**
     * 停止背景音乐
     */
    void stopBgAudio();

    /**
     * 设置最大学习时长倒计时总时长
     * @param millis
     * @param type
     *
     */
    void setVideoTime(String millis, long type);

    /**
     * 开始实时语音识别
     * @param paramString
     */
    void startIdentifyRecord(String paramString);


    /**
     * 停止实时语音识别
     * @param paramString
     */
    void stopIdentifyRecord(String paramString);
}
