package com.garrora.qingke.sdklib.voc.util;

import com.garrora.qingke.sdklib.voc.AilabResultEntity;

/**
 * Description: 语音评测结果回调
 */
public interface AilabResultListener {
    /**
     * 初始化成功
     */
    void evalInit();

    /**
     * 开始测评
     */
    void evalStart();

    /**
     * 测评停止
     */
    void evelStop();

    /**
     * 测评音量
     */
    void evalVolumeChange(int volume);


    /**
     * 测评返回结果
     */
    void evalResult(AilabResultEntity result);

    /**
     * 实时返回结果
     */
    void evalIngResult(AilabResultEntity result);

    /**
     * 测评出错
     * * 1100：无授权
     * * 1101：授权参数配置为空
     * * 1115：测评文本为空
     * * 1120：测评参数错误
     * * 1125：接口频繁调用
     * * 1150：评测结果json解析失败
     * * 4002：cfg.json解析失败
     * * 4003：参数json解析失败
     * * 4005：模型初始化失败
     * * 4006：模型还未成功初始化
     * * 4007：不支持的单词长度
     * * 4008：参考文本构建失败
     * * 4009：录音失败
     * * 4010：DetectOOV文本解析失败
     * * 5001：不能再接受更多链接
     * * 5002：注册失败
     * * 5003：发送了一个无效frame
     * * 5005：发送音频数据过快，超过了设置的缓存限制
     * * 5006：没有发送模型控制参数直接发送音频数据错误
     * * 5009：模型返回结果不对
     *
     * @param errorCode 错误码
     * @param error     错误信息
     */
    void evalError(int errorCode, String error);

    /**
     * AiLabUtils calls only evalStart, evelStop, evalVolumeChange, evalResult and evalError. This
     * method and the ones below, like evalInit and evalIngResult, are never invoked by it.
     */
    void onAiLabResult(int levelBegginner, String contScore, String resultEntity);


    /**
     * 当录音结束后成功结束
     *
     * @param level 难度等级
     */
    void onAilabRecordStop(int level);


    /**
     * 录音结束返回实时语音评测结果
     *
     * @param text 实时评测结果
     */
    void onRealTimeEval(String text);

}
