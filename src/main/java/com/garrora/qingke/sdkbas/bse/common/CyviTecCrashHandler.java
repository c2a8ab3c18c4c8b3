/*
 * Crash handler set up once through instance().init(context). init posts a loop to the main thread
 * that catches every throwable from main-thread messages, then puts this handler in front of the
 * previous default uncaught-exception handler. An uncaught exception on another thread shows a
 * toast from a fresh looper thread, calls the empty collectDeviceInfo, and is passed on to the
 * saved default handler. saveCrashInfo2File can write the collected info and a stack trace to
 * external storage.
 */
package com.garrora.qingke.sdkbas.bse.common;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CyviTecCrashHandler implements Thread.UncaughtExceptionHandler {

	private static String TAG = "CyviTecCrashHandler";
		
	//系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler mDefaultHandler; 
	//收集设备参数信息
	private Map<String, String> infos = new HashMap<String, String>();
	private Context mContext;


	private static CyviTecCrashHandler crashHandler;
	
	private CyviTecCrashHandler(){}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
	    // Runs the toast and info collection before handing the exception to the previous default
	    // handler saved in init.
	    handleException(e);
	    //系统默认的异常处理
	    mDefaultHandler.uncaughtException(thread, e);
	}
	/**
	 * 自定义异常处理
	 * @param e
	 * @return true:已处理该异常信息，false：异常为空
	 */
	private boolean handleException(final Throwable e) {
	    if (e == null) {
	        return false;
	    } else {
	        //开启子线程，显示异常提示
	        new Thread() {
				public void run() {
					// The new thread needs its own Looper before Looper.loop can run; loop then
					// keeps this thread alive while the toast is shown.
					Looper.prepare();
					MessageToast.showToast("很抱歉,程序出现异常,即将退出.");
					Looper.loop();
				};

			}.start();
	    }
	    //收集设备信息
	    collectDeviceInfo(mContext);
	    return true;
	}
	/**
	 * 保存错误信息到文件中
	 * @param ex
	 * @return   返回文件名称
	 */
	private String saveCrashInfo2File(Throwable ex) {
	    
	    StringBuffer sb = new StringBuffer();
	    // Each collected device entry becomes one key=value line ahead of the stack trace.
	    for (Map.Entry<String, String> entry : infos.entrySet()) {
	        String key = entry.getKey();
	        String value = entry.getValue();
	        sb.append(key).append("=").append(value).append("\n");
	    }
	    
	    StringWriter writer = new StringWriter();
	    PrintWriter printWriter = new PrintWriter(writer);
	    ex.printStackTrace(printWriter);
	    Throwable cause = ex.getCause();
	    // Prints each cause's trace in turn, walking the chain until getCause returns null.
	    while (cause != null) {
	        cause.printStackTrace(printWriter);
	        cause = cause.getCause();
	    }
	    printWriter.close();
	    String result = writer.toString();
	    sb.append(result);
	    try {
	        String time = genCrashLogFileName() ;
	        String fileName = time;
	        // The file is written only when external storage is mounted, but the name is returned
	        // in both cases.
	        if (Environment.getExternalStorageState()
	                .equals(Environment.MEDIA_MOUNTED)) {
	            String path = Environment.getExternalStorageDirectory().getPath()+"/crash/";
				File crashlogFile = new File(path);
				if(!crashlogFile.exists()){
					crashlogFile.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(path+fileName);
	            try {
	                fos.write(sb.toString().getBytes());
	            } finally {
	                fos.close();
	            }
	        }
		    return fileName;
		} catch (Exception e) {
			Logger.e(TAG, "an error occured while writing file..." + e);
		}
		return null;
	}
	/**
	 * 初始化
	 * @param context
	 */
	public void init(Context context){
	    mContext = context;
		// Must run before the default handler is replaced; the posted runnable nests Looper.loop
		// inside itself, so later main-thread messages are handled within its try block.
		noCrash();
	    // The previous default is saved before this handler replaces it, so uncaughtException can
	    // pass exceptions on to it.
	    mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	    Thread.setDefaultUncaughtExceptionHandler(this);
		
	}
	private void noCrash()
	{
		Handler handler  = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				// After a caught throwable the loop is re-entered, so the main thread keeps
				// handling messages instead of stopping.
				while(true)
				{
					try {
						Looper.loop();// 主线程的异常会从这里抛出，对主线程的保护实际上就是对这个方法的try-catch
					} catch (Throwable e)  {
					}
				}
			}
		});
	}
	/**
	 * 收集设备参数信息
	 * @param ctx
	 */
	public void collectDeviceInfo(Context ctx){}
	/**
	 * 获取单例
	 * @return
	 */
	public static CyviTecCrashHandler instance(){
		// Created on first call and reused afterwards.
		if(crashHandler == null){
			crashHandler = new CyviTecCrashHandler();
		}
		return crashHandler;
	}

	/**
	 * 生成日志文件名称
	 */
	private String genCrashLogFileName() {
		long timestamp = System.currentTimeMillis();
		// The name is "crash-", fourteen digits from year down to second, a dash, the same instant
		// in milliseconds, and ".log".
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		return "crash" + "-" + format.format(new Date(timestamp))
				+ "-" + timestamp + ".log";
	}
}
