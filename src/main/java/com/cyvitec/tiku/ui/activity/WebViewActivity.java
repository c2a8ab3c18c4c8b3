package com.cyvitec.tiku.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.service.cookie.CookieManager2;
import com.cyvitec.tiku.lib.util.DomainUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.push.PushRouter;
import com.cyvitec.tiku.util.InputChecker;
import com.cyvitec.tiku.util.StatusBarUtil;
import com.cyvitec.tiku.util.UserSession;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Cookie;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.pbWebView)
    ProgressBar pbWebView;
    @BindView(R.id.llWebView)
    LinearLayout llWebView;
    @BindView(R.id.ivClosePage)
    ImageView ivClosePage;


    /**
     * Created in setupWebView rather than bound from the layout; it is null before that and after
     * onDestroy, which the back-key handler checks.
     */
    WebView webView;
    @Inject
    UserSession userManager;
    @Inject
    CookieManager2 cookieStore;

    /**
     * Holds the URL with its timestamp parameter, before decoding; it also drives the cookie
     * domain check and is saved across recreation.
     */
    String url;

    /**
     * The page address travels as the "url" extra, which setupWebView reads.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private void setupWebView(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.blue_31c27c));
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        Intent intent = getIntent();
        if (intent != null) {
            String extraUrl = intent.getStringExtra("url");
            url = extraUrl + (extraUrl != null && extraUrl.contains("?") ? "&" : "?") + "timestamp=" + System.currentTimeMillis();
        }
        // The concatenation above always yields non-empty text, so the saved URL is used only when
        // there was no intent.
        if (TextUtils.isEmpty(url) && savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        }

        // Built with the application context, so the WebView keeps no reference to this activity;
        // it fills llWebView.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        llWebView.addView(webView);

        // Must come after the creation above, since the workaround calls into webView.
        applySoftwareLayerWorkaround();
        String decodeUrl = url;
        try {
            // Decoding turns escapes such as "%3A" into ":" and "+" into a space; if the text
            // holds a malformed escape, the IllegalArgumentException is caught and the undecoded
            // url is loaded instead.
            decodeUrl = java.net.URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        webView.loadUrl(decodeUrl);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is made visible on every progress report and hidden once progress
                // reaches 100.
                pbWebView.setVisibility(View.VISIBLE);
                pbWebView.setProgress(newProgress);
                if (newProgress == 100) {
                    pbWebView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty page title leaves the current screen title in place.
                if (!TextUtils.isEmpty(title)) {
                    tvTitleTitle.setText(title);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时取消加载
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                LogUtil.d("WebViewActivity", "shouldInterceptRequest");
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtil.d("WebViewActivity", "shouldOverrideUrlLoading request");
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("WebViewActivity", "shouldOverrideUrlLoading url");
                try {
                    if (TextUtils.isEmpty(url)) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else if (url.startsWith("cyvitec://")) {
                        Map<String, String> params = InputChecker.parseUrlParams(url);
                        String act = params.get("act");
                        if (!TextUtils.isEmpty(act)) {
                            if ("h5".equals(act)) {
                                String targetUrl = params.get("url");
                                String deTargetUrl = targetUrl == null ? null : URLDecoder.decode(targetUrl, "utf-8");
                                if (!TextUtils.isEmpty(deTargetUrl)) {
                                    view.loadUrl(deTargetUrl);
                                    return true;
                                }
                            }
                        }
                        PushRouter.route(WebViewActivity.this, url, 4, null);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // On API 11 and up this sets a software layer on every device, in addition to the
        // Samsung-only call made earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 使用软件渲染层
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings webSettings = webView.getSettings();

        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // Built-in zoom controls are turned off only on API 17 and below; later versions keep the
        // default.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setBuiltInZoomControls(false); // 禁用内置缩放
        }
        syncCookies();
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * Switches the WebView to a software layer on Samsung devices running API 18.
     */
    public void applySoftwareLayerWorkaround() {
        // The manufacturer must equal "samsung" exactly, in lower case, and the API level must be
        // exactly 18; otherwise nothing changes.
        final boolean phone = Build.MANUFACTURER != null && Build.MANUFACTURER.equals("samsung");
        final boolean correctVersion = Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2;
        if (!phone || !correctVersion) {
            return;
        }
        // A failure to switch layers is printed and then ignored.
        try {
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each name=value pair from the app's cookie store into the WebView cookie manager for
     * url. It does nothing unless the session's cookie domain is non-empty and contains the page's
     * domain as a substring, and the store and its cookie list both exist.
     */
    public void syncCookies() {
        String domain = DomainUtil.getDomain(url);
        // 判断是否需要同步cookie
        if (!TextUtils.isEmpty(userManager.getCookieDomain()) && userManager.getCookieDomain().contains(domain)) {
            if (cookieStore.getCookieStore() != null && cookieStore.getCookieStore().getCookies() != null) {

                // Below API 21 the sync manager must be created before getInstance is called at
                // the end of this method.
                if (Build.VERSION.SDK_INT < 21) {
                    CookieSyncManager.createInstance(mContext);
                }

                android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // All existing WebView cookies are removed first, so afterwards the WebView holds
                // only the cookies copied here.
                cookieManager.removeAllCookie();


                List<Cookie> cookies = cookieStore.getCookieStore().getCookies();
                StringBuffer temp = new StringBuffer();
                // Cookies with an empty name or value are skipped; the rest are joined as
                // "a=1;b=2;".
                for (Cookie cookie : cookies) {
                    String cname = cookie.name();
                    String cvalue = cookie.value();
                    if (!TextUtils.isEmpty(cname) && !TextUtils.isEmpty(cvalue)) {
                        temp.append(cname + "=");
                        temp.append(cvalue + ";");
                    }
                }

                // Splitting on ";" gives ["a=1", "b=2"], since the trailing empty piece is
                // dropped, and each pair is set as its own cookie for url.
                String[] cookieLists = temp.toString().split(";");
                for (int i = 0; i < cookieLists.length; i++) {
                    cookieManager.setCookie(url, cookieLists[i]);
                }

                // Flushes the cookies set above.
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    @Override
    public int initContentView() {
        return R.layout.atc_webview;
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        setupWebView(savedInstanceState);
    }

    @OnClick({R.id.tvTitleBack, R.id.ivClosePage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleBack:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.ivClosePage:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden and removed from its parent before destroy, so it is out of the
        // view hierarchy when its resources are released; it is then nulled for the null checks
        // elsewhere.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            webView.clearHistory();
            webView.destroy();
            webView.setTag(null);
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key moves back through page history first, and falls back to the
        // default handling when there is no history or no WebView.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the timestamped, undecoded url under the same "url" key that setupWebView reads
        // back.
        outState.putString("url", url);
    }
}
