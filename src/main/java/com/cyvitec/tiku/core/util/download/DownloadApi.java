/*
 * Declares one Retrofit call that fetches any full URL; @Streaming leaves the body unbuffered, to
 * be read as a stream.
 */
package com.cyvitec.tiku.core.util.download;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 文件下载接口，url 为完整地址
 */
public interface DownloadApi {

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
