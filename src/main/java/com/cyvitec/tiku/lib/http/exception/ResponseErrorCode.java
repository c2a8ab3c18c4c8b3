package com.cyvitec.tiku.lib.http.exception;

/**
 * @description 错误码
 */

public interface ResponseErrorCode {
    /**
     * Client-side failure codes; 1004 is not used. Server state values can land in the same code
     * field.
     */
    int UNKNOWN = 1000;//未知错误
    int PARSE_ERROR = 1001;//解析错误
    int NETWORD_ERROR = 1002;//网络错误
    int HTTP_ERROR = 1003;//协议出错
    int SSL_ERROR = 1005;//证书出错
    int TIMEOUT_ERROR = 1006;//连接超时
    int JSON_ERROR = 1007;//数据非json错误
}
