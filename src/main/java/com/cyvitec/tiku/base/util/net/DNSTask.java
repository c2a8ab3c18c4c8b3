/*
 * Resolves the domain in params[0] on a worker thread through DNSUtils.parseHostGetIPAddress and
 * logs the outcome. The UI-thread callbacks are empty, so the Boolean result is only written to
 * the log.
 */
package com.cyvitec.tiku.base.util.net;

import android.os.AsyncTask;

import com.garrora.qingke.sdklib.som.util.Logger;

//II. 和UI线程隔离的异步类。
public class DNSTask extends AsyncTask<String, String, Boolean> {

    //II. 隔离代码，其它线程执行。
    @Override
    protected Boolean doInBackground(String... params) {
        boolean bReturn = false;
        // Only the first argument is read, so executing with no arguments throws
        // ArrayIndexOutOfBoundsException.
        String domain = params[0];
        bReturn = DNSUtils.parseHostGetIPAddress(domain);

        Logger.e("dns " + domain + " ------ " +  bReturn);

        return bReturn;
    }

    //IYY.  异步类预执行,可以不实现。此函数运行在UI线程，可访问UI元素。
    @Override
    protected void onPreExecute() {


    }

    //IYY. 异步类执行完成,可以不实现。此函数运行在UI线程，可访问UI元素。传递进来结果。
    @Override
    protected void onPostExecute(Boolean result) {

    }
    protected void onCancelled() {

    }

}
