/*
 * Dispatches DbResult calls either inline or to a background thread. A pending ResultCallback is
 * kept per call id until callBackUI collects it and posts its completion to the main thread.
 */
package com.cyvitec.tiku.lib.db.process;

import android.os.Handler;
import android.util.SparseArray;

import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.db.entity.DbResult;
import com.garrora.qingke.sdklib.som.util.Logger;

public class CallBackInvoke {
	  private final SparseArray<ResultCallback> sparseArray  ;
	  private   static  CallBackInvoke instance ;
	  private   final   Handler handler  ;
	  private   final   ServiceMapping mapping  ;
	  private  CallBackInvoke(){
		  this.sparseArray = new SparseArray<ResultCallback>();
		  this.handler = UIHandler.getUIHandler() ;
		  this.mapping = new ServiceMapping();
	  }
	  
	  public static CallBackInvoke getInstance(){
		  if(instance == null){
			  synchronized (CallBackInvoke.class) {
				if(instance == null){
					instance = new CallBackInvoke();
				}
			}
		  }
		  return instance ;
	  }
	  
	  public void callBackUI(DbResult obj){
		  final ResultCallback callback ;
		  // Get and remove happen under one lock, so each id is answered at most once; a repeat
		  // call finds null and does nothing.
		  synchronized (sparseArray.getClass()) {
			   callback =  sparseArray.get(obj.getCallMethodUUid());
			   sparseArray.remove(obj.getCallMethodUUid());
		  }
		  Logger.i("BaseDao", "callBackUI-----"+callback);
		  if(callback != null){
	          // Response data is copied on the current thread; only callback.callBackUI runs on
	          // the main looper.
	          callback.setResponseData(obj.getResponseCode(), obj.getResponseData());
			  getInstance().handler.post(new Runnable() {
				@Override
				public void run() {
					callback.callBackUI();
				}
			});
		  }
	  }
	  
	  public Object  invokeMethod(DbResult obj){
		  if(obj.isUIThreadProcess()){
			  return mapping.invokeMethdReturObj(obj);
		  }else {
			  // The callback is registered before the job is posted, so it exists before the
			  // background work can reach callBackUI; the caller gets the ResultCallback instead
			  // of the method's return value.
			  synchronized (sparseArray.getClass()) {
				  ResultCallback  resultCall = new ResultCallback(obj) ;
				  sparseArray.put(obj.getCallMethodUUid(), resultCall);
				  mapping.addCallBack(obj) ;
				  return resultCall ;
			  }
		  }
	  }
}
