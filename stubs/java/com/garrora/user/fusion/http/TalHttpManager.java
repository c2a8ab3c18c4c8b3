package com.garrora.user.fusion.http;

import android.os.Handler;
import android.os.Looper;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the account sign-in SDK's HTTP client: posts a JSON body to the account service and
 * reports the answer on the main thread.
 */
public class TalHttpManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static volatile TalHttpManager instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static TalHttpManager getInstance() {
        if (instance == null) {
            synchronized (TalHttpManager.class) {
                if (instance == null) {
                    instance = new TalHttpManager();
                }
            }
        }
        return instance;
    }

    private TalHttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Posts the params together with the SDK's own: client id, device id and, when signed in, the
     * account token.
     */
    public <T> void postWithDefaultParam(String url, TalHttpRequestParams params, TalAccCallBackImp<T> callBack) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("client_id", TalAccSdk.getInstance().getClienId());
        body.put("device_id", TalDeviceUtils.getOnlyDeviceId());
        String token = TalAccApiFactory.getTalAccSession().getToken();
        if (token != null && token.length() > 0) {
            body.put("tal_token", token);
        }
        if (params != null) {
            body.putAll(params.getBodyParams());
        }
        post(url, gson.toJson(body), callBack);
    }

    public <T> void post(final String url, String json, final TalAccCallBackImp<T> callBack) {
        TalAccLoggerFactory.getLogger("TalFusion").d("post " + url);
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, json))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                TalAccLoggerFactory.getLogger("TalFusion").e("post " + url + " failed: " + e);
                final TalAccErrorMsg errorMsg = new TalAccErrorMsg(TalAccConstant.ErrorCode.NETWORK,
                        "网络连接失败，请检查网络", true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(errorMsg);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                response.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResponse(body);
                    }
                });
            }
        });
    }
}
