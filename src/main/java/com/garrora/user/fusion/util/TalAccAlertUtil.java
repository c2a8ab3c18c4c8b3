/*
 * Shows a confirm dialog for a WebView SSL error by mapping the SslError code to an English
 * sentence, appending a Chinese question, and wiring both buttons and back-cancel to the given
 * handler. Each button, the cancel listener and a failed show all call handler.cancel(), so the
 * page load is never resumed from here. Both buttons also report the click to the Sensors
 * analytics helper.
 */
package com.garrora.user.fusion.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.user.fusion.R;

public class TalAccAlertUtil {

    public static void showTalAccAlert(Context context, final SslErrorHandler handler, int assetsErrorId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Replaced by the setMessage call below before the dialog is built.
        builder.setMessage(R.string.tal_acc_notification_error_ssl_cert_invalid);
        String message;
        // Codes without a specific text, including SSL_INVALID and SSL_MAX_ERROR, fall to the
        // generic sentence; SSL_EXPIRED, for instance, ends as "The certificate has expired.
        // 是否继续访问".
        switch (assetsErrorId) {
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
            case SslError.SSL_DATE_INVALID:
                message = "The date of the certificate is invalid.";
                break;
            case SslError.SSL_INVALID:
            case SslError.SSL_MAX_ERROR:
            default:
                message = "A generic error occurred.";
        }

        message = message + " 是否继续访问";
        builder.setTitle("SSL认证失败");
        builder.setMessage(message);
        builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                // Records the click for analytics before acting on it.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                if (handler != null) {
                    // 证书无效时不继续加载
                    handler.cancel();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                if (handler != null) {
                    handler.cancel();
                }
            }
        });
        // The back key or an outside touch cancels the dialog, and this also answers the handler
        // so the WebView is not left waiting.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (handler != null) {
                    handler.cancel();
                }
            }
        });
        AlertDialog dialog = builder.create();
        // If show throws, for example with the context of a finished activity, the handler is
        // cancelled here instead.
        try {
            if (context != null) {
                dialog.show();
            }
        } catch (Exception e) {
            if (handler != null) {
                handler.cancel();
            }
        }
    }
}
