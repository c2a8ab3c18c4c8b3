/*
 * Carries one DAO call through the dispatch layer: the reflected method and its arguments go in,
 * and a response code and data come out. A process-wide unique id ties the instance to the
 * callback that CallBackInvoke registers for it. Set the method before reading its names, and use
 * callBackUI to deliver the stored response.
 */
package com.cyvitec.tiku.lib.db.entity;

import com.cyvitec.tiku.lib.db.process.CallBackInvoke;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

public class DbResult  {

	/**
	 * Ids start at 1 and rise by one per DbResult across all threads, because incrementAndGet is
	 * atomic.
	 */
	static final class DbMethodUUId {
			
		private static AtomicInteger  increment = new AtomicInteger(0) ;
		
		public static int add(){
			return increment.incrementAndGet();
		}
	}
	/**
	 * 方法执行返回结果
	 */
	static  class DbResponseData {
		public int code  ;
		public Object data ;
	}
	
	/**
	 * 方法调用所需要的参数：
	 * 方法对象Method,参数Object 数组
	 */
	static   class MethodParam {
		public Method method  ;
		Object[] params ;
		
		public String  methodName ;
	}
	
	
	transient DbResponseData	result ;
	transient  MethodParam		param  ;
	int	callMethodUUid ;
	/**
	 * When true, CallBackInvoke runs the method directly on the calling thread instead of queuing
	 * it.
	 */
	private boolean	isUIThreadProcess ;
	
	
	public  DbResult() {
		this.result = new DbResponseData();
		this.param  = new  MethodParam();
		this.callMethodUUid	= DbMethodUUId.add();
		Logger.i("BaseDao", "db callMethodUUid " + callMethodUUid);
	}
	
	public int getCallMethodUUid(){
		return callMethodUUid;
	}
	
	public boolean isUIThreadProcess(){
		return isUIThreadProcess ;
	}
	
	public void setUIThreadProcess(boolean isUIThreadProcess){
		this.isUIThreadProcess = isUIThreadProcess ;
	}

	public void setMethod(Method method){
		param.method = method ;
	}
	
	public void setMethodParam(Object[] params){
		param.params = params ;
	}
	
	
	/**
	 * Needs setMethod first; the declaring class's simple name is the key ServiceMapping uses to
	 * pick the DAO.
	 */
	public String getMethodSimpelName(){
		return param.method.getDeclaringClass().getSimpleName();
	}
	
	public String getMethodName(){
		return param.method.getName() ;
	}
	
	public Object[] getMethodParams(){
		return param.params ;
	}

	public void setCompleteMethodName(String completeName){
		param.methodName = completeName ;
	}	
	
	public int getResponseCode(){
		return result.code;
	}
	
	
	public Object getResponseData(){
		return result.data;
	}
	
	public void setResponseData(int code,Object o){
		result.code = code ;
		result.data = o ;
	}
	
	public final void callBackUI(){
		CallBackInvoke.getInstance().callBackUI(this); 
	}
}
