/*
 * Callbacks for a request that fetches the speech-recognition token; both success and error
 * receive the whole response wrapping a Result of AliyunVoiceEntity.
 */
package com.garrora.qingke.sdklib.oos.listener;

import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.retrofit.model.Response;
import com.garrora.qingke.sdklib.oos.entity.AliyunVoiceEntity;

/**
 * 获取语音识别令牌的回调
 */
public interface AliyunTokenListener {

    void onStart();

    void onSuccess(Response<Result<AliyunVoiceEntity>> response);

    void onError(Response<Result<AliyunVoiceEntity>> response);
}
