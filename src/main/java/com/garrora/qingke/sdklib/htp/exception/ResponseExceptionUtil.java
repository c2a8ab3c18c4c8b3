/*
 * Converts any throwable raised during a network request into a ResponeThrowable, whose code comes
 * from ResponseErrorCode and whose sMessage is a Chinese text for display. handleException tests
 * the exception type in a fixed order and returns on the first match, so a subclass must be tested
 * before any broader type it belongs to. Server-side errors keep their own code and message, and
 * every other matched type maps to a fixed code and text. Only unchecked exceptions matching no
 * earlier test get an unknown code without logging, while unmatched checked throwables are also
 * logged with their stack trace.
 */
package com.garrora.qingke.sdklib.htp.exception;

import android.accounts.NetworkErrorException;
import android.nfc.FormatException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ResponseExceptionUtil {

    /**
     * HTTP status codes listed in the switch below; none of them changes the outcome, since every
     * case falls through to default.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            ex = new ResponeThrowable(e, ResponseErrorCode.HTTP_ERROR);

            // Any status, for example 404 or 500, yields code HTTP_ERROR with the text 网络错误.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    ex.sMessage = "网络错误";  //均视为网络错误
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            // Tested before the RuntimeException fallback because ServerException is unchecked;
            // its public code and message fields are copied, not getMessage().
            ServerException resultException = (ServerException) e;
            ex = new ResponeThrowable(resultException, resultException.code);
            ex.sMessage = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson's JsonParseException is unchecked, so this test must also stay above the
            // RuntimeException fallback.
            ex = new ResponeThrowable(e, ResponseErrorCode.PARSE_ERROR);
            ex.sMessage = "解析错误";            //均视为解析错误
            return ex;
        } else if (e instanceof ConnectException) {
            // ConnectException is a SocketException subclass; testing it here gives NETWORD_ERROR
            // and 连接失败 instead of the generic network branch further down.
            ex = new ResponeThrowable(e, ResponseErrorCode.NETWORD_ERROR);
            ex.sMessage = "连接失败";  //均视为网络错误
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponeThrowable(e, ResponseErrorCode.SSL_ERROR);
            ex.sMessage = "证书验证失败";
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            ex = new ResponeThrowable(e, ResponseErrorCode.TIMEOUT_ERROR);
            ex.sMessage = "连接超时";
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(e, ResponseErrorCode.TIMEOUT_ERROR);
            ex.sMessage = "连接超时";
            return ex;

        } else if (e instanceof MalformedJsonException) {

            // Gson's MalformedJsonException is an IOException, not a JsonParseException, so the
            // parse branch above does not catch it.
            ex = new ResponeThrowable(e, ResponseErrorCode.JSON_ERROR);
            ex.sMessage = "数据格式错误，不是一个json";
            return ex;

        } else if (e instanceof UnknownHostException) {

            ex = new ResponeThrowable(e, ResponseErrorCode.HTTP_ERROR);
            ex.sMessage = "网络错误";  //均视为网络错误
            return ex;

        } else if (e instanceof NetworkErrorException || e instanceof SocketException) {

            // Remaining socket failures, such as a reset connection, share the code HTTP_ERROR
            // with plain HTTP status errors.
            ex = new ResponeThrowable(e, ResponseErrorCode.HTTP_ERROR);
            ex.sMessage = "网络错误";  //均视为网络错误
            return ex;
        } else if (e instanceof UnsupportedEncodingException) {

            ex = new ResponeThrowable(e, ResponseErrorCode.UNSUPPORTED_ENCODING);
            ex.sMessage = "不支持的编码格式异常";
            return ex;
        } else if (e instanceof MalformedURLException) {

            ex = new ResponeThrowable(e, ResponseErrorCode.MALFORMED_URL);
            ex.sMessage = "url异常";
            return ex;
        } else if (e instanceof CertPathValidatorException) {

            ex = new ResponeThrowable(e, ResponseErrorCode.SSL_NOT_FOUND);
            ex.sMessage = "证书没有找到";
            return ex;
        } else if (e instanceof ClassCastException) {

            // ClassCastException and NullPointerException are unchecked, so both tests must stay
            // above the RuntimeException fallback.
            ex = new ResponeThrowable(e, ResponseErrorCode.CLASS_CAST);
            ex.sMessage = "类型转换异常";
            return ex;
        } else if (e instanceof FormatException) {

            ex = new ResponeThrowable(e, ResponseErrorCode.FORMAT_ERROR);
            ex.sMessage = "服务端返回数据格式异常";
            return ex;
        } else if (e instanceof NullPointerException) {

            ex = new ResponeThrowable(e, ResponseErrorCode.DATA_NULL);
            ex.sMessage = "数据出现空值";
            return ex;
        }
        else if (e instanceof RuntimeException) {
            // Any other unchecked exception ends here, LoginExpireException included; that class
            // never passes its message to the superclass, so its getMessage() is null and the text
            // becomes 未知错误.
            ex = new ResponeThrowable(e, ResponseErrorCode.UNKNOWN);
            ex.sMessage = TextUtils.isEmpty(e.getMessage()) ? "未知错误" : e.getMessage();
            return ex;
        } else {
            // Only checked throwables or errors that match no earlier test reach this branch, for
            // example a plain IOException; they are logged before being wrapped with UNKNOWN.
            Logger.i("ResponseExceptionUtil" , "没有捕获到的异常，下面的信息是");
            Logger.printStackTrace(e);
            ex = new ResponeThrowable(e, ResponseErrorCode.UNKNOWN);
            ex.sMessage = TextUtils.isEmpty(e.getMessage()) ? "未知错误" : e.getMessage();
            return ex;
        }
    }

}
