/*
 * Each report line is built by record, which adds it to the shared log and also sends it through
 * AsyncTask's progress channel. The listener therefore sees the lines on the main thread, in the
 * order they were written. A run is started through AsyncTask's execute and stopped through
 * stopNetDialogsis. Once a run is cancelled, AsyncTask skips onPostExecute, so the finished
 * callback does not come.
 */
package com.cyvitec.tiku.base.util.netdiagnose;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Diagnoses the network towards one host off the main thread: the app, device and network it
 * runs on, a timed DNS lookup of the host, then timed TCP connects to port 80 of each address
 * found. Each line goes to the listener as it is written, and the whole log when the run ends.
 * A cancelled run stops between steps and reports nothing more.
 */
public class LDNetDiagnoService extends AsyncTask<String, String, String> {

    private static final int PORT = 80;
    /**
     * Each address gets up to four connect attempts, each allowed six seconds, so one unreachable
     * address can hold the run for about 24 seconds.
     */
    private static final int CONNECT_TIMES = 4;
    private static final int CONNECT_TIMEOUT_MS = 6000;

    private final Context mContext;
    private final String mDomain;
    private final LDNetDiagnoListener mListener;
    private final StringBuilder mLog = new StringBuilder();

    public LDNetDiagnoService(Context context, String domain, LDNetDiagnoListener listener) {
        // Keeps the application context rather than the one passed in, so a running task does not
        // hold on to an activity given as the context.
        mContext = context.getApplicationContext();
        mDomain = domain;
        mListener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        record("开始诊断: " + mDomain);
        recordEnvironment();
        // A null result means the lookup failed and was already logged, and the connect step is
        // then skipped.
        InetAddress[] addresses = lookUp();
        if (addresses != null) {
            for (InetAddress address : addresses) {
                // Checking between addresses lets a cancel take effect before the next set of
                // attempts begins.
                if (isCancelled()) {
                    break;
                }
                connect(address);
            }
        }
        record("诊断结束");
        return mLog.toString();
    }

    private void recordEnvironment() {
        try {
            // If reading the package info fails, the package name is still logged, just without a
            // version.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            record("应用: " + mContext.getPackageName() + " " + info.versionName);
        } catch (Exception e) {
            record("应用: " + mContext.getPackageName());
        }
        record("设备: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        String network = "未知";
        try {
            ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = manager == null ? null : manager.getActiveNetworkInfo();
            // No active network, or one that is not connected, is logged as not connected;
            // otherwise the system's type name is logged.
            network = active == null || !active.isConnected() ? "未连接" : active.getTypeName();
        } catch (SecurityException e) {
            // Without the network state permission the type stays unknown.
        }
        record("网络: " + network);
    }

    private InetAddress[] lookUp() {
        long start = SystemClock.elapsedRealtime();
        try {
            InetAddress[] addresses = InetAddress.getAllByName(mDomain);
            // elapsedRealtime is a monotonic clock, so changes to the wall clock do not distort
            // the measured time.
            long time = SystemClock.elapsedRealtime() - start;
            StringBuilder line = new StringBuilder("DNS解析: ");
            for (int i = 0; i < addresses.length; i++) {
                line.append(i == 0 ? "" : ", ").append(addresses[i].getHostAddress());
            }
            record(line.append(" (").append(time).append("ms)").toString());
            return addresses;
        } catch (Exception e) {
            // The failure line also gives how long the lookup ran before it failed.
            record("DNS解析失败: " + e.getMessage() + " (" + (SystemClock.elapsedRealtime() - start) + "ms)");
            return null;
        }
    }

    private void connect(InetAddress address) {
        record("TCP连接 " + address.getHostAddress() + ":" + PORT);
        int succeeded = 0;
        long total = 0;
        for (int i = 1; i <= CONNECT_TIMES && !isCancelled(); i++) {
            long start = SystemClock.elapsedRealtime();
            // A new socket is made for each attempt, and the finally block closes it whether the
            // connect worked or failed.
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(address, PORT), CONNECT_TIMEOUT_MS);
                long time = SystemClock.elapsedRealtime() - start;
                succeeded++;
                total += time;
                record("  第" + i + "次: " + time + "ms");
            } catch (Exception e) {
                record("  第" + i + "次: 失败 " + e.getMessage());
            } finally {
                try {
                    socket.close();
                } catch (Exception ignored) {
                }
            }
        }
        // The average counts only the successful attempts and uses integer division. For example,
        // three successes taking 40, 30 and 31 ms give 101 / 3 = 33ms. With no success, the
        // division is skipped.
        record(succeeded == 0 ? "  连接失败"
                : "  成功" + succeeded + "/" + CONNECT_TIMES + "次, 平均" + (total / succeeded) + "ms");
    }

    private void record(String line) {
        String text = line + "\n";
        mLog.append(text);
        // publishProgress is called here on the background thread, and the text reaches
        // onProgressUpdate on the main thread.
        publishProgress(text);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // Lines published before a cancel but delivered after it are dropped here.
        if (mListener != null && !isCancelled()) {
            mListener.OnNetDiagnoUpdated(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String log) {
        if (mListener != null) {
            mListener.OnNetDiagnoFinished(log);
        }
    }

    public void stopNetDialogsis() {
        // Passing true also interrupts the background thread. The loops in doInBackground and
        // connect then stop at their next cancel check.
        cancel(true);
    }
}
