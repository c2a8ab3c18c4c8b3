package com.ixlatra.pushsdk.api;

import com.ixlatra.pushsdk.model.LogInfoEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Stand-in for the push SDK's log server interface.
 */
public interface LogServerApi {

    @POST("log")
    Call<RestResult> reportPushLog(@HeaderMap Map<String, String> headers, @Body LogInfoEntity logInfo);
}
