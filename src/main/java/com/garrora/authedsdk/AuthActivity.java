/*
 * Runs the authorization step in one of two ways, chosen by the "flag" intent extra. For 1 or
 * 0x4001 it reads token extras, passes them to the shared manager's implicit callback, reports a
 * "login" event and finishes at once. For any other value it shows a WebView that loads the login
 * page built from the shared TALBean. The WebView client checks each navigation, and when a URL
 * has a non-empty "code" query parameter it posts that URL to the shared AuthedHandler and closes
 * the activity. Both paths read static state in TALUnifiedLoginAuthedManager, so without a talBean
 * the activity finishes immediately.
 */
package com.garrora.authedsdk;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.garrora.net.URLParam;
import com.garrora.utils.Config;
import com.garrora.utils.Utils;

import java.lang.ref.WeakReference;

public class AuthActivity extends Activity {
	private static String TAG = Utils.brain + "AuthActivity";
	/**
	 * Launch mode read from the intent in onCreate; onDestroy tears down the WebView only when it
	 * equals 0x4002.
	 */
	private int flag;

	/**
	 * The activity is held through a WeakReference so a late WebView callback does not keep it
	 * reachable; once it is gone, every URL load is cancelled by returning true.
	 */
	protected static class MyWebViewClient extends WebViewClient {

		protected WeakReference<Activity> activityRef;

		public MyWebViewClient(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		/**
		 * Returns false so the WebView loads ordinary URLs itself, and true (load cancelled) after
		 * handing off a code URL, when the activity is gone, or when parsing throws. For example,
		 * a redirect with query code=abc is intercepted, while one with only x=1 or an empty code=
		 * loads normally.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			try {
				Activity activity = activityRef.get();
				if (activity != null) {
					// A redirect carrying the code is handed to the handler and ends the page
					if (!TextUtils.isEmpty(url) && Uri.parse(url).isHierarchical()
							&& !TextUtils.isEmpty(Uri.parse(url).getQueryParameter("code"))) {
						Message msg = new Message();
						Bundle b = new Bundle();
						msg.what = 0x4003;
						// The whole URL, not just the code value, is stored under "code", so the
						// bundle carries the redirect with all its other query parameters.
						b.putString("code", url);
						msg.setData(b);
						TALUnifiedLoginAuthedManager.authedHandler
								.sendMessage(msg);

						// Finishing comes after sendMessage, so the handler still receives the URL
						// even though the activity is closing.
						activity.finish();
					} else {
						return false;
					}
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			return true;
		}
	}

	private LinearLayout layoutRoot;
	private WebView webView;

	/**
	 * Builds a full-screen layout in code, enables JavaScript and DOM storage for the login page,
	 * and loads the URL that URLParam.webViewParams builds from Config.longinHost and the shared
	 * TALBean.
	 */
	private void initWebview() {
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		param.gravity = Gravity.CENTER;
		layoutRoot = new LinearLayout(this.getApplicationContext());
		layoutRoot.setLayoutParams(param);
		layoutRoot.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		contentParams.gravity = Gravity.CENTER_HORIZONTAL;
		webView = new WebView(this.getApplicationContext());
		layoutRoot.addView(webView, contentParams);
		setContentView(layoutRoot);

		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);

		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setDisplayZoomControls(false);
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);

		String url = URLParam.webViewParams(Config.longinHost,
				TALUnifiedLoginAuthedManager.talBean);
		webView.loadUrl(url);

		webView.setWebViewClient(new MyWebViewClient(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// talBean is filled in only by the manager's constructor; without it there is nothing to
		// build the login URL or reports from, so the activity closes.
		if (null == TALUnifiedLoginAuthedManager.talBean) {
			this.finish();
		} else {

			// getInstance returns the existing manager if there is one, so the null logger matters
			// only when this call creates it; the bean is then linked to that manager for the
			// callbacks below.
			TALUnifiedLoginAuthedManager.talBean
					.setTalAuthedManager(TALUnifiedLoginAuthedManager
							.getInstance(this.getApplicationContext(), null));

			flag = this.getIntent().getIntExtra("flag", 0x4002);// 0x4002代表显示网页
			// Any value other than 1 and 0x4001, including the 0x4002 default, falls through to
			// the WebView branch.
			switch (flag) {
			// Implicit result: only accessToken and openId are forwarded, expiresIn and
			// refreshToken go as null, and the report uses login style "nnimplicit".
			case 1: {
				this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
				String accessToken = this.getIntent().getStringExtra(
						"accessToken");
				String openId = this.getIntent().getStringExtra("openId");
				// uid stays empty rather than null when the extra is absent, so the reported user
				// name is never null.
				String uid = "";
				if (null != this.getIntent().getStringExtra("uid")) {
					uid = this.getIntent().getStringExtra("uid");
				}
				// With an empty or missing token, no callback or report happens and the activity
				// just finishes.
				if (!TextUtils.isEmpty(accessToken)) {
					TALUnifiedLoginAuthedManager.talBean
							.getTalAuthedManager().implicitAuthSuccess(
									accessToken, openId, null, null);

					TALUnifiedLoginAuthedManager.talBean.setLoginStyle("nnimplicit");
					TALUnifiedLoginAuthedManager.talBean.setAction("login");
					TALUnifiedLoginAuthedManager.talBean.setErrorCode(null);
					TALUnifiedLoginAuthedManager.talBean.setStatus("success");
					TALUnifiedLoginAuthedManager.talBean.setUserName(uid);
					Utils.dataReport(
							URLParam.postDataReportParams(TALUnifiedLoginAuthedManager.talBean),
							TALUnifiedLoginAuthedManager.authedHandler);
				}
				this.finish();
			}
				break;
			// Same as case 1, but all four token values are forwarded and the report uses login
			// style "nnexplicit".
			case 0x4001: {
				this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
				String accessToken = this.getIntent().getStringExtra(
						"accessToken");
				String openId = this.getIntent().getStringExtra("openId");
				String expiresIn = this.getIntent().getStringExtra("expiresIn");
				String refreshToken = this.getIntent().getStringExtra(
						"refreshToken");
				String uid = "";
				if (null != this.getIntent().getStringExtra("uid")) {
					uid = this.getIntent().getStringExtra("uid");
				}
				if (!TextUtils.isEmpty(accessToken)) {
					TALUnifiedLoginAuthedManager.talBean
							.getTalAuthedManager().implicitAuthSuccess(
									accessToken, openId, expiresIn,
									refreshToken);
					TALUnifiedLoginAuthedManager.talBean.setLoginStyle("nnexplicit");
					TALUnifiedLoginAuthedManager.talBean.setAction("login");
					TALUnifiedLoginAuthedManager.talBean.setErrorCode(null);
					TALUnifiedLoginAuthedManager.talBean.setStatus("success");
					TALUnifiedLoginAuthedManager.talBean.setUserName(uid);
					Utils.dataReport(
							URLParam.postDataReportParams(TALUnifiedLoginAuthedManager.talBean),
							TALUnifiedLoginAuthedManager.authedHandler);
				}
				this.finish();
			}
				break;
			default: {
				this.initWebview();
			}
				break;
			}
		}
	}

	/**
	 * Detaches the WebView, clears its history and cache, and destroys it before the superclass
	 * teardown; nulling the field keeps later code from touching the destroyed view.
	 */
	@Override
	protected void onDestroy() {
		if (flag == 0x4002 && null != webView) {
			layoutRoot.removeView(webView);
			webView.removeAllViews();
			webView.clearHistory();
			webView.clearCache(true);
			webView.destroy();
			webView.setTag(null);
			webView = null;
		}
		super.onDestroy();
	}
}
