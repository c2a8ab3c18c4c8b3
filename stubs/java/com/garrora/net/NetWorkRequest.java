package com.garrora.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garrora.bean.NetworkBean;
import com.garrora.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the sister-app authorisation SDK's request thread: posts the bean's parameters to
 * its host and hands the answer (what = flag, "data") or the failure (what = error) to its
 * handler.
 */
public class NetWorkRequest extends Thread {

	private final NetworkBean bean;

	public NetWorkRequest(NetworkBean bean) {
		this.bean = bean;
	}

	@Override
	public void run() {
		Handler handler = bean.getHandler();
		Message msg = new Message();
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(bean.getHost()).openConnection();
			connection.setConnectTimeout(Utils.TIMEOUT);
			connection.setReadTimeout(Utils.TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write((bean.getPara() == null ? "" : bean.getPara()).getBytes(StandardCharsets.UTF_8));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			msg.what = bean.getFlag();
			Bundle data = new Bundle();
			data.putString("data", new String(body.toByteArray(), StandardCharsets.UTF_8));
			msg.setData(data);
		} catch (Exception e) {
			msg.what = bean.getNetRequestError();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}
}
