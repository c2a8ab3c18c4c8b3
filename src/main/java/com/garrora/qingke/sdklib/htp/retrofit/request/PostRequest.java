package com.garrora.qingke.sdklib.htp.retrofit.request;

import com.garrora.qingke.sdklib.htp.retrofit.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;

/**
 * post请求，参数以表单提交
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bodyBuilder.add(entry.getKey(), entry.getValue());
        }
        return new okhttp3.Request.Builder().url(url).post(bodyBuilder.build());
    }
}
