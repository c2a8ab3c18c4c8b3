/*
 * Plain mutable holder for one network request, with no logic beyond getters and setters. It
 * stores the target host, a parameter string, the request method and error as integers, a flag and
 * an Android Handler.
 */
package com.garrora.bean;

import android.os.Handler;

public class NetworkBean {
	/**
	 * flag starts at 0, and the other int fields take Java's default of 0 until set.
	 */
	private int flag = 0x0000;
	private Handler handler;
	private String host;
	private String para;
	private int netRequestMethod;
	private int netRequestError;

	public int getFlag() {
		return flag;
	}

	public Handler getHandler() {
		return handler;
	}

	public String getHost() {
		return host;
	}

	public int getNetRequestError() {
		return netRequestError;
	}

	public int getNetRequestMethod() {
		return netRequestMethod;
	}

	public String getPara() {
		return para;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setNetRequestError(int netRequestError) {
		this.netRequestError = netRequestError;
	}

	public void setNetRequestMethod(int netRequestMethod) {
		this.netRequestMethod = netRequestMethod;
	}

	public void setPara(String para) {
		this.para = para;
	}
}
