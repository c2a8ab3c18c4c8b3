/*
 * One object both converts the raw response on the worker thread and receives onStart, then
 * onSuccess or onError, then onFinish from Request.execute.
 */
package com.garrora.qingke.sdklib.htp.retrofit.callback;

import com.garrora.qingke.sdklib.htp.retrofit.convert.Converter;
import com.garrora.qingke.sdklib.htp.retrofit.model.Progress;
import com.garrora.qingke.sdklib.htp.retrofit.model.Response;

/**
 * 异步请求的回调，除convertResponse外都在主线程回调
 */
public interface Callback<T> extends Converter<T> {

    void onStart();

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);
}
