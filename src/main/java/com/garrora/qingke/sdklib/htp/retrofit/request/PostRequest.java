/*
 * Builds a POST body from the string params and any added files. The body is a URL-encoded form
 * when no file was added and a multipart form otherwise.
 */
package com.garrora.qingke.sdklib.htp.retrofit.request;

import com.garrora.qingke.sdklib.htp.retrofit.request.base.Request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * post请求，参数以表单提交，带文件时以multipart提交
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    /**
     * 要上传的文件，有文件时以multipart提交
     */
    private final LinkedHashMap<String, File> fileParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    /**
     * Null keys or files are ignored. Adding the same key again replaces the earlier file.
     */
    public PostRequest<T> params(String key, File file) {
        if (key != null && file != null) {
            fileParams.put(key, file);
        }
        return this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        // Adding even one file switches the whole body, string params included, to multipart.
        if (!fileParams.isEmpty()) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : fileParams.entrySet()) {
                File file = entry.getValue();
                // Each file part carries the file's own name and an octet-stream type. The file is
                // read when OkHttp writes the body.
                multipartBuilder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            return new okhttp3.Request.Builder().url(url).post(multipartBuilder.build());
        }
        // With no params, this posts an empty form body.
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bodyBuilder.add(entry.getKey(), entry.getValue());
        }
        return new okhttp3.Request.Builder().url(url).post(bodyBuilder.build());
    }
}
