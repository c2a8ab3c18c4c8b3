/*
 * Turns any throwable raised during a request into a ResponeThrowable with an error code and a
 * Chinese message for the user. handleException tests the throwable's type in a fixed order, and
 * the first branch that matches sets both fields; anything that matches no branch becomes UNKNOWN.
 * The HTTP status constants at the bottom serve only as switch case labels.
 */
package com.cyvitec.tiku.lib.http.exception;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ResponseExceptionUtil {

    /**
     * Never returns null and always keeps the input as the cause. Because the branches are tested
     * in order, a throwable that fits two branches gets the earlier one.
     */
    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        if (e instanceof HttpException) {
            HttpException httpExection = (HttpException) e;
            ex = new ResponeThrowable(e, ResponseErrorCode.HTTP_ERROR);
            // Every listed status and any other status fall through to default, so all HTTP
            // failures get HTTP_ERROR and the same message; the actual status survives only on the
            // cause.
            switch (httpExection.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                case GATEWAY_TIMEOUT:
                default:
                    ex.sMessage = "网络错误";
            }
        } else if (e instanceof ServerException) {
            // Errors reported by the server keep the server's own code and message instead of a
            // constant from ResponseErrorCode.
            ServerException serverExection = (ServerException) e;
            ex = new ResponeThrowable(serverExection, serverExection.code);
            ex.sMessage = serverExection.message;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //解析数据失败
            ex = new ResponeThrowable(e, ResponseErrorCode.PARSE_ERROR);
            ex.sMessage = "解析错误";
        } else if (e instanceof ConnectException) {
            //连接失败
            ex = new ResponeThrowable(e, ResponseErrorCode.NETWORD_ERROR);
            ex.sMessage = "连接失败";
        } else if (e instanceof SSLHandshakeException) {
            //证书验证失败
            ex = new ResponeThrowable(e, ResponseErrorCode.SSL_ERROR);
            ex.sMessage = "证书验证失败";
        } else if (e instanceof ConnectTimeoutException) {
            //连接超时
            ex = new ResponeThrowable(e, ResponseErrorCode.TIMEOUT_ERROR);
            ex.sMessage = "连接超时";
        } else if (e instanceof SocketTimeoutException) {
            //读TimeoutException
            ex = new ResponeThrowable(e, ResponseErrorCode.TIMEOUT_ERROR);
            ex.sMessage = "连接超时";
        } else if (e instanceof MalformedJsonException) {
            //数据不是一个json
            ex = new ResponeThrowable(e, ResponseErrorCode.JSON_ERROR);
            ex.sMessage = "数据格式错误，不是一个json";
        } else if (e instanceof UnknownHostException) {
            // 域名解析服务器不存在
            ex = new ResponeThrowable(e, ResponseErrorCode.HTTP_ERROR);
            // Unresolved host names get HTTP_ERROR and the same message as HTTP status failures.
            ex.sMessage = "网络错误";
        } else {
            // Fallback that appends the original message: for example, a plain Throwable("x")
            // yields code 1000 and the message 未知错误x.
            ex = new ResponeThrowable(e, ResponseErrorCode.UNKNOWN);
            ex.sMessage = "未知错误" + e.getMessage();
        }
        return ex;
    }

    private static final int UNAUTHORIZED = 401; //未授权
    private static final int FORBIDDEN = 403;//服务器拒绝执行
    private static final int NOT_FOUND = 404; //资源不存在
    private static final int REQUEST_TIMEOUT = 408;//连接超时
    private static final int INTERNAL_SERVER_ERROR = 500;//服务器内部错误
    private static final int BAD_GATEWAY = 502;//网关错误
    private static final int SERVICE_UNAVAILABLE = 503;//服务器挂啦
    private static final int GATEWAY_TIMEOUT = 504;//网关连接超时
}
