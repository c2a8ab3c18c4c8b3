package com.garrora.qingke.sdklib.htp.exception;

/**
 * Several codes share a value: 1001, 1002, 1003 and 1006 are each used twice. A code alone
 * therefore cannot tell those causes apart.
 */
public interface ResponseErrorCode {
    int UNKNOWN = 1000; // 未知错误
    int UNKNOWN_HOST = 1003; // 不知名的主机错误
    // 普通的http请求错误
    int PARSE_ERROR = 1001;  // 解析错误
    int NETWORD_ERROR = 1002;// 网络错误
    int HTTP_ERROR = 1003;   // 普通http错误，可能500
    int SSL_ERROR = 1005;    // ssl错误
    int TIMEOUT_ERROR = 1006;// 连接超时
    int CONNECT_TIMEOUT = 1001; // 连接超时
    int SOCKET_TIMEOUT = 1002; // 超时，连接异常
    int UNSUPPORTED_ENCODING = 1004; // 不支持的编码格式异常
    int MALFORMED_URL = 1006;        // URL异常
    int JSON_ERROR = 1007;           //  Json解析错误
    int SSL_NOT_FOUND = 1008;        // SSL证书没找到

    int CLASS_CAST = 1009; // 类型转换异常

    int FORMAT_ERROR = 1011; // 服务端返回数据格式异常

    int DATA_NULL = 1012;   // 服务端返回数据出现空值

    int DATE_PARSE = 1013; // 时间解析异常
    int TOKEN_CHECK = 1014; // token验证异常
}
