/*
 * Carries one proxied DAO call: the method, its arguments, a thread flag, a per-call id, and the
 * response code and data, which callBackUI hands to the CallBackInvoke.
 */
package com.garrora.qingke.sdklib.db.entity;

import com.garrora.qingke.sdklib.db.process.CallBackInvoke;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

public class DbResult  {

	private boolean isUIThreadProcess;
	/**
	 * The code starts at 0 and the data at null until setResponseData is called.
	 */
	transient DbResponseData result=new DbResponseData();
	transient MethodParam param=new MethodParam();
	int callMethodUUid;
	transient CallBackInvoke callBackInvoke;

	public DbResult(CallBackInvoke callBackInvoke) {
		super();
		this.callBackInvoke = callBackInvoke;
		// Ids come from a process-wide counter, so the first DbResult gets 1, the next gets 2, and
		// so on.
		callMethodUUid=DbMethodUUId.add();
		Logger.i("BaseDao","db callMethodUUid "+callMethodUUid);
	}

	public int getCallMethodUUid(){
		return callMethodUUid;
	}

	public boolean isUIThreadProcess() {
		return isUIThreadProcess;
	}

	public void setUIThreadProcess(boolean isUIThreadProcess) {
		this.isUIThreadProcess = isUIThreadProcess;
	}


	public void setMethod(Method method) {
		param.method = method;
	}

	public void setMethodParam(Object[] objs) {
		this.param.params = objs;
	}

	/**
	 * Requires setMethod first; the result is the declaring type's simple name, such as the DAO
	 * interface's name.
	 */
	public String getMethodSimpelName(){
		return param.method.getDeclaringClass().getSimpleName();
	}

	public String getMethodName(){
		return param.method.getName();
	}


	public Object[] getMethodParams() {
		return param.params;
	}

	static class MethodParam {
		public Method method;
		public String methodName;
		Object[] params;
	}

	static class DbResponseData {
		public int code;
		public Object data;
	}

	public void setCompleteMethodName(String completeMethodName) {
		this.param.methodName = completeMethodName;
	}

	public int getResponseCode() {
		return result.code;
	}

	public Object getResponseData() {
		return result.data;
	}

	public void setResponseData(int code, Object obj) {
		this.result.code = code;
		this.result.data = obj;
	}

	public final void callBackUI() {
		callBackInvoke.callBackUI(this);
	}

	static final class DbMethodUUId {
		private static AtomicInteger increment=new AtomicInteger(0);
		/**
		 * incrementAndGet is atomic, so concurrent constructions get distinct ids until the int
		 * wraps past its maximum.
		 */
		public static int add() {
			return increment.incrementAndGet();
		}
	}

}
