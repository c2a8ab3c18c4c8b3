/*
 * Shows a web page inside the app for the "/qkcom/webview" route. initView creates the WebView in
 * code, wires its page and chrome clients, settings and a "java_obj" JavaScript bridge, then loads
 * the once-decoded url. Each navigation passes through loadUrl: hosts whose top domain is in the
 * stored domain list get cookies copied into the WebView first by a delayed AsyncTask, while other
 * hosts load at once without the token and device headers. prePageUrl carries the last address
 * into the next load as referrer, and isDestory, set first in onDestroy, keeps delayed loads and
 * bus events off a torn-down WebView.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.CommonePresenter;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvPaySuccessResult;
import com.garrora.qingke.sdklib.htp.cookie.CookieJarImpl;
import com.garrora.qingke.sdklib.htp.cookie.PersistentCookieStore;
import com.garrora.qingke.sdklib.sfg.ExtraConfig;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.Config;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.TopDomainUtil;
import com.garrora.qingke.sdklib.som.util.com.ValidateUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.SystemUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.R2;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapActivityComponent;
import com.garrora.qingke.sdkmod.com.rxbus.EvCloseWeb;
import com.garrora.qingke.sdkmod.com.rxbus.EvGetAward;
import com.garrora.qingke.sdklib.som.util.com.ViewUtils;
import com.cyvitec.tiku.sdkapp.QkStudySdk;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Cookie;

@Route(path = "/qkcom/webview")
public class ComWebViewActivity extends BaseQkActivity<CommonePresenter> {
    @BindView(R2.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R2.id.pbWebView)
    ProgressBar pbWebView;
    @BindView(R2.id.ivClosePage)
    ImageView ivClosePage;
    @BindView(R2.id.tvTitleRight)
    TextView tvTitleRight;
    @BindView(R2.id.llWebView)
    LinearLayout llWebView;
    /**
     * Filled from the "url" intent extra, decoded in place by initView, and later read by the
     * close-event matcher and onSaveInstanceState.
     */
    @Autowired(name = "url", required = true)
    public String url;
    /**
     * Optional; in this class it is only written back in onSaveInstanceState.
     */
    @Autowired(name = "source", required = false)
    public String source;
    /**
     * Built in initView rather than inflated; onDestroy destroys it and sets it to null, which the
     * null checks in onPause, onResume and onKeyUp rely on.
     */
    WebView webView;
    /**
     * Reset to null in onPageStarted and refilled from the page's meta tags by the bridge; share
     * falls back to the title bar text when either is empty.
     */
    String description, shareTitle;
    /**
     * Address prefixes on which the share button is hidden when a page finishes; filled in the
     * constructor.
     */
    private final List<String> hideShareButtonList = new ArrayList<>(2);

    /**
     * Latest cookie-sync load; loadUrl cancels the previous task before starting a new one.
     */
    private WebViewCookieTask webViewCookieTask;
    /**
     * Set at the start of onDestroy; the cookie task and both bus subscribers check it before
     * touching the activity.
     */
    private boolean isDestory;
    /**
     * -1 is MATCH_PARENT, so the fullscreen holder and the video view fill the decor view in both
     * directions.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(-1, -1);
    private FrameLayout fullscreenContainer;
    /**
     * Non-null exactly while a page video is shown fullscreen; showCustomView and hideCustomView
     * test it to refuse double entry or exit.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Address of the last page loaded through loadUrl or the cookie task; null before the first
     * load, then used as Referer header and referer query of the next one.
     */
    String prePageUrl;

    /**
     * Static, so each initView replaces it and the static WebViewCookieTask reads whichever jar
     * was set last; the task's onPreExecute needs it to be set already.
     */
    static CookieJarImpl cookieJar;

    @Override
    public int initContentView() {
        return R.layout.qkcom_course_comn_activity_webview;
    }

    @Override
    public void initInjector() {
        // Builds the Dagger component with this activity's module and injects this activity's
        // fields.
        DaggerMapActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }


    public ComWebViewActivity() {
        // Both prefixes are built from Config.BASE_URL as it stands when the activity object is
        // created.
        hideShareButtonList.add(Config.BASE_URL + "misc/siteinfo/agreement");
        hideShareButtonList.add(Config.BASE_URL + "misc/siteinfo/secret");
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        // Set before anything loads, because the cookie task reads this static jar when it starts.
        cookieJar = new CookieJarImpl(new PersistentCookieStore(ApplicationContextProvider.getApplicationContext()));
        registerListener();
        tvTitleRight.setVisibility(View.VISIBLE);
        // Everything below sits in one try: any exception while building or configuring the
        // WebView shows a load-error toast and finishes the activity.
        try {
            tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_14));
            //使用ApplicationContext作为Context
            webView = new WebView(mContext.getApplicationContext());
            webView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            llWebView.addView(webView);
            // Must follow the WebView's creation because it changes that view's layer type.
            shouldDisableHardwareRenderInLayer();
            // A null url from a missing extra makes decode throw a NullPointerException, which is
            // not caught here, so the outer catch shows the error toast and finishes.
            try {
                //对url进行解码,不支持多重编码。
                url = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Handles fullscreen video, the title bar text and the progress bar.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public View getVideoLoadingProgressView() {
                    // A blank full-size frame shown while a video is loading.
                    FrameLayout frameLayout = new FrameLayout(ComWebViewActivity.this);
                    frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    return frameLayout;
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    // fullScreen flips orientation on both entry and exit, so a video entered in
                    // portrait plays in landscape and returns to portrait when hidden.
                    fullScreen();
                    showCustomView(view, callback);
                }

                @Override
                public void onHideCustomView() {
                    fullScreen();
                    hideCustomView();
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // tvTitleTitle belongs to the base activity and may be null; titles contained
                    // in the current address, such as a page reporting its own URL as title, are
                    // skipped.
                    if (!TextUtils.isEmpty(title) && tvTitleTitle != null) {
                        if (!TextUtils.isEmpty(view.getUrl()) && !view.getUrl().contains(title)) {
                            tvTitleTitle.setText(title);
                        }
                    }
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (pbWebView == null) return;
                    // Shown on every progress step and hidden once loading reaches 100.
                    pbWebView.setVisibility(View.VISIBLE);
                    pbWebView.setProgress(newProgress);
                    if (newProgress == 100) {
                        pbWebView.setVisibility(View.GONE);
                        Logger.i("onPageFinished", "onPageFinished  100");
                    }
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }
            });

            webView.setWebViewClient(new WebViewClient() {
                // Written by the hostname verifier on the background thread in
                // checkHostnameVerified and read afterwards on the UI thread.
                private boolean isHostnameVerified = false;
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Resets the share data for each new page so values of the previous page are
                    // not reused; the bridge fills them again after onPageFinished.
                    description = null;
                    shareTitle = null;
                    shareLogo = DEFAULT_SHARE_LOGO;
                    shareUrl = "";
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Each script reads one meta tag and passes its content to the "java_obj"
                    // bridge; if the tag is missing, querySelector returns null, the script
                    // throws, and that field keeps the value set in onPageStarted.
                    view.loadUrl("javascript:window.java_obj.showDescription(document.querySelector('meta[name=\"Description\"]').getAttribute('content'));");
                    view.loadUrl("javascript:window.java_obj.shareIcon(document.querySelector('meta[name=\"share_icon\"]').getAttribute('content'));");
                    view.loadUrl("javascript:window.java_obj.shareTitle(document.querySelector('meta[name=\"share_title\"]').getAttribute('content'));");
                    view.loadUrl("javascript:window.java_obj.canShare(document.querySelector('meta[name=\"share_type\"]').getAttribute('content'));");
                    view.loadUrl("javascript:window.java_obj.shareUrl(document.querySelector('meta[name=\"share_url\"]').getAttribute('content'));");
                    Logger.i("onPageFinished", "onPageFinished  method");
                    if (tvTitleRight != null) {
                        //隐藏不需要显示分享按钮的 url
                        if (!isShowShareButton(url)) {
                            tvTitleRight.setText("分享");
                            ViewUtils.setViewVisibility(tvTitleRight, View.VISIBLE);
                        } else {
                            ViewUtils.setViewVisibility(tvTitleRight, View.GONE);
                        }
                    }
                    super.onPageFinished(view, url);
                }

                // Opens an HTTPS connection to the given address with a verifier that stores the
                // default hostname verifier's verdict for the URL's host in isHostnameVerified;
                // any IO failure leaves it false. It does network IO, so it runs on the thread set
                // up by onReceivedSslError.
                private void checkHostnameVerified(String hostname) {
                    isHostnameVerified = false;
                    HttpsURLConnection urlConnection = null;
                    try {
                        URL url = new URL(hostname);
                        urlConnection = (HttpsURLConnection) url.openConnection();
                        urlConnection.setHostnameVerifier((s, sslSession) -> {
                            isHostnameVerified = HttpsURLConnection.getDefaultHostnameVerifier()
                                    .verify(url.getHost(), sslSession);   //校验域名
                            Logger.i("WebViewActivity", "onReceivedSslError 校验结果======> " + isHostnameVerified);
                            return isHostnameVerified;
                        });
                        urlConnection.connect();//建立连接
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    String url = error.getUrl();
                    // A new thread per SSL error runs the network check off the UI thread;
                    // quitSafely ends it afterwards, and handler is only used back on the UI
                    // thread through view.post.
                    HandlerThread handlerThread = new HandlerThread("SSLVerificationThread");
                    handlerThread.start();
                    Handler handler1 = new Handler(handlerThread.getLooper());
                    handler1.post(() -> {
                        try {
                            checkHostnameVerified(url);  //校验
                            view.post(() -> {  //回到主线程
                                // The verdict is only logged; handler.cancel() runs in both
                                // branches, so the page with the certificate error does not load.
                                if (isHostnameVerified) {   //证书错误时不继续加载
                                    Logger.i("WebViewActivity", "域名校验成功");
                                    handler.cancel();
                                } else {
                                    Logger.i("WebViewActivity", "域名校验失败");
                                    handler.cancel();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any other exception also ends in cancel, again on the UI thread.
                            view.post(handler::cancel);
                        } finally {
                            handlerThread.quitSafely();  //退出子线程
                        }
                    });
                }

                // The default implementation of this overload forwards to the String overload
                // below, which does the real routing.
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                    return super.shouldOverrideUrlLoading(webView, request);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    return super.shouldInterceptRequest(view, url);
                }

                // Returning true stops the WebView's own navigation; every non-empty address goes
                // through loadUrl or the app's protocol handler.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logger.i("WebViewActivity", "shouldOverrideUrlLoading url");
                    try {
                        if (TextUtils.isEmpty(url)) {
                            return super.shouldOverrideUrlLoading(view, url);
                        } else if (url.startsWith("qk://") || url.startsWith("qingke://")) {
                            // Repeated taps within ClickUtil's debounce window are swallowed but
                            // still reported as handled.
                            if (ClickUtil.isFastDoubleClick()) return true;
                            // For act=h5 the url parameter is decoded once and opened in this
                            // WebView; any other app-scheme link, or an h5 link whose decoded
                            // address is empty, goes to StudyCenterProtocol.
                            Map<String, String> m = ValidateUtil.URLRequest(url);
                            String act = m.get("act");
                            if (!TextUtils.isEmpty(act) && "h5".equals(act)) {
                                String targetUrl = m.get("url");
                                String decode = URLDecoder.decode(targetUrl, "utf-8");
                                if (!TextUtils.isEmpty(decode)) {
                                    loadUrl(decode);
                                    return true;
                                }
                            }
                            StudyCenterProtocol.protocolGoActivity(mContext, url, 0);
                            return true;
                        } else {
                            // Plain web addresses are reloaded through loadUrl so the cookie sync,
                            // referer and extra headers apply to them too.
                            loadUrl(url);
                            return true;
                        }
                    } catch (Exception e) {
                        // Any exception, such as an illegal percent sequence in decode, falls back
                        // to the default handling.
                        e.printStackTrace();
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            });
            WebSettings settings = webView.getSettings();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lets an HTTPS page load some HTTP subresources instead of blocking all of them.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                settings.setSafeBrowsingEnabled(false);
            }
            // No cache: every load goes to the network.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setBlockNetworkImage(false);
            setJE(settings);
            settings.setDomStorageEnabled(true);
            // Fixes text zoom at 100 percent so the system font size does not rescale pages.
            settings.setTextZoom(100);
            // 关闭播放音视频的手势限制
            settings.setMediaPlaybackRequiresUserGesture(false);
            // The name "java_obj" must match window.java_obj in the scripts injected by
            // onPageFinished.
            webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
            // Runs before the first load so that request already carries the extended user agent.
            syncUserAgent();
            SensorsDataAPI.sharedInstance().showUpWebView(webView, false, true);
            loadUrl(url);

        } catch (Exception e) {
            MessageToast.showToast("页面加载错误");
            finish();
        }
    }

    /**
     * Methods exposed to page scripts as window.java_obj; WebView calls them on a background
     * thread, not the UI thread.
     */
    public final class InJavaScriptLocalObj {

        @JavascriptInterface
        public void showDescription(String description) {
            Logger.d("WebViewActivity", "showDescription == >" + description);
            // A plain field write from the bridge thread; share reads the value on the UI thread
            // when the button is tapped.
            ComWebViewActivity.this.description = description;
        }

        @JavascriptInterface
        public void shareIcon(String logo) {
            Logger.d("WebViewActivity", "shareIcon == >" + logo);
            ComWebViewActivity.this.shareLogo = logo;
        }

        @JavascriptInterface
        public void shareTitle(String title) {
            Logger.d("WebViewActivity", "shareTitle == >" + title);
            ComWebViewActivity.this.shareTitle = title;
        }

        @JavascriptInterface
        public void canShare(final String title) {
            Logger.d("WebViewActivity", "canShare == >" + title);
            // View changes must happen on the UI thread, so visibility is switched through
            // runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isShowShareTextView(title);
                }
            });
        }

        @JavascriptInterface
        public void shareUrl(String url) {
            Logger.d("WebViewActivity", "shareUrl == >" + url);
            ComWebViewActivity.this.shareUrl = url;
        }

        @JavascriptInterface
        public void closeWebViewActivity() {
            // Lets the page close this screen.
            finish();
        }

        /**
         * 通知获取奖励
         */
        @JavascriptInterface
        public void onGetAward() {
            // Delivered to whatever subscribers of EvGetAward are registered on the RxBus.
            RxBus.getDefault().post(new EvGetAward());
        }
    }

    /**
     * Looks up a one-boolean method declared on the settings object's runtime class, by a name
     * kept Base64-encoded, and invokes it with true. Null settings do nothing; if the method is
     * not declared on that class or the call fails, the stack trace is printed and the setting
     * stays as it was.
     */
    public static void setJE(WebSettings webSettings) {
        if (webSettings == null) return;
        Class webSettingClass = webSettings.getClass();
        try {
            Method method = webSettingClass.getDeclaredMethod(new String(Base64.decode("c2V0SmF2YVNjcmlwdEVuYWJsZWQ=", Base64.NO_WRAP)), boolean.class);
            method.invoke(webSettings, true);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when url starts with one of hideShareButtonList's prefixes, meaning the share
     * button is to be hidden; an empty or null url gives false.
     */
    private boolean isShowShareButton(String url) {
        if (TextUtils.isEmpty(url)) return false;
        for (String hideUrl : hideShareButtonList) {
            if (url.startsWith(hideUrl)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Read by onBackPressed to choose the slide-out exit animation.
     */
    private boolean mBottomIn;

    /**
     * 全屏显示自定义视图
     *
     * @param view            视图
     * @param customCallback  回调
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback customCallback) {
        // A second request while a video is already fullscreen is refused by reporting it hidden
        // at once.
        if (customView != null) {
            customCallback.onCustomViewHidden();
            return;
        }
        //获得窗口内容
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        // The video sits in a white holder added on top of the whole decor view, above the normal
        // layout.
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        //设置全屏
        setStatusBarVisibility(false);
        // Kept so hideCustomView can tell the WebView the fullscreen view is gone.
        customViewCallback = customCallback;
    }

    private void hideCustomView() {
        // Nothing to undo if no video is fullscreen; this also guards customViewCallback, which is
        // set together with customView.
        if (customView == null) {
            return;
        }
        //退出全屏
        setStatusBarVisibility(true);
        ((FrameLayout) getWindow().getDecorView()).removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The WebView is told only after the holder has been removed from the window.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * White full-size backing that covers the page while a video is fullscreen.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.white));
        }



    }

    /**
     * 设置窗口显示/非全屏显示
     *
     * @param visible
     */
    @SuppressWarnings("deprecation")
    private void setStatusBarVisibility(boolean visible) {
        // setFlags changes only the bits in the mask, so passing 0 clears FLAG_FULLSCREEN and
        // passing the flag sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        ComWebViewActivity.this.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * 点击返回上一页面而不是退出浏览器
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is always consumed: it first leaves fullscreen video, then steps back in page
        // history, and only with no history finishes the activity.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    hideCustomView();
                } else if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * 同步UA
     */
    private void syncUserAgent() {
        // Result is the default agent, ";", the fixed app segment and a final ";". With version
        // name 2.3.0, system version 10 and model X1 the segment ends in "-Android/2.3.0;
        // android/10;X1)".
        WebSettings webSettings = webView.getSettings();
        StringBuilder userAgent = new StringBuilder().append(webSettings.getUserAgentString());
        userAgent.append(";");
        String versionName = AppUtil.getVersionName(mContext);
        String phoneVersion = "android" + "/" + SystemUtil.getSystemVersion();
        String phoneModel = SystemUtil.getSystemModel();
        StringBuilder temp = new StringBuilder();
        temp.append("Qingke ");
        temp.append("AipBot");
        temp.append("/");
        temp.append("1.0");
        temp.append(" ");
        temp.append("(");
        temp.append("Qingke-Android");
        temp.append("/");
        temp.append(versionName);
        temp.append("; ");
        temp.append(phoneVersion);
        temp.append(";");
        temp.append(phoneModel);
        temp.append(")");
        userAgent.append(temp.toString());
        userAgent.append(";");
        webSettings.setUserAgentString(userAgent.toString());
    }


    /**
     * hack 代码!!!
     * 硬件加速导致视频无法显示时关闭硬件加速
     */
    public void shouldDisableHardwareRenderInLayer() {
        // Compared case-sensitively with the lowercase manufacturer string.
        boolean shouldDisableView = Build.MANUFACTURER != null && Build.MANUFACTURER.equals("samsung");
        boolean isAndroidVersion = Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2;
        // 仅samsung且android 4.3版本时启用软件绘制
        if (shouldDisableView && isAndroidVersion) {
            try {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Addresses whose top domain is in the stored list are loaded by a new WebViewCookieTask after
     * the cookie sync; all others load immediately with the referer parameter and the extra
     * headers minus the token and device UUID.
     */
    private void loadUrl(@Nullable String url) {
        if (isInDominList(url)) {
            // A cancelled AsyncTask does not run onPostExecute, so the earlier delayed load is
            // dropped and only the newest address loads.
            if (webViewCookieTask != null) {
                webViewCookieTask.cancel(true);
            }
            webViewCookieTask = new WebViewCookieTask(this);
            webViewCookieTask.execute(url);
        } else {
            String completeUrl = getCompleteUrl(url);
            Map<String, String> headers = getRequestHeader();
            headers.remove("KY-TAL-TOKEN");
            headers.remove("KY-UUID");
            webView.loadUrl(completeUrl, headers);
            // Remembered after the request so the next load can cite it as referrer.
            prePageUrl = url;
        }
    }

    /**
     * Builds a new map on each call, so loadUrl can remove entries without affecting later calls.
     * Referer is added only once a previous page exists; token and UUID come from the SDK and
     * preferences.
     */
    private Map<String, String> getRequestHeader() {
        Map<String, String> extraHeaders = new HashMap<>();
        if (!TextUtils.isEmpty(prePageUrl)) {
            extraHeaders.put("Referer", prePageUrl);
        }
        extraHeaders.put("KY_APPTYPE", "42");
        extraHeaders.put("KY-APPVERS", AppUtil.getVersionCode(mContext) + "");
        extraHeaders.put("KY-APPVER", "1.9.8");
        extraHeaders.put("KY-SYSVER", "");
        String sysDev = "android";
        extraHeaders.put("KY-SYSDEV", sysDev);
        String talToken = QkStudySdk.getInstance().getTalToken();
        extraHeaders.put("KY-TAL-TOKEN", talToken);
        extraHeaders.put("KY-UUID", SettingPrefHelper.getInstance().getDeiveUUid());
        extraHeaders.put("KY-CLIENT-CHANNEL", "101");
        extraHeaders.put("KY-SDK-VERSION", "24");
        extraHeaders.put("KY-APP-VERSION", AppUtil.getVersionCode(mContext) + "");
        extraHeaders.put("KY-APP-PACKAGENAME", AppUtil.getPackageName(mContext));
        extraHeaders.put("KY-TEACHER-VERSION", ExtraConfig.isIsTeacherVersion() ? "1" : "0");
        return extraHeaders;
    }

    /**
     * On the first load prePageUrl is null and the address is returned unchanged. Otherwise a
     * referer parameter holding the encoded previous address is added, joined with ? or &
     * depending on whether the address already has a query. Example: after page A, loading B gives
     * B?referer= plus A encoded, and loading B?x=1 gives B?x=1&referer= plus A encoded.
     */
    private String getCompleteUrl(String url) {
        String targetUrl = url;
        if (prePageUrl != null) {
            // If the new address already carries a referer parameter, prePageUrl becomes the part
            // of the address before it, and that part is what gets appended.
            if (!TextUtils.isEmpty(prePageUrl) && url.contains("?referer=")) {
                prePageUrl = url.substring(0, url.indexOf("?referer="));
            }
            if (!TextUtils.isEmpty(prePageUrl) && url.contains("&referer=")) {
                prePageUrl = url.substring(0, url.indexOf("&referer="));
            }
            if (!TextUtils.isEmpty(targetUrl) && !targetUrl.contains("?")) {
                targetUrl = targetUrl + "?referer=" + URLEncoder.encode(prePageUrl);
            } else {
                targetUrl = targetUrl + "&referer=" + URLEncoder.encode(prePageUrl);
            }
        }
        return targetUrl;
    }

    private boolean isInDominList(@Nullable String url) {
        String tdominName = TopDomainUtil.getTopDomain(url);
        if (TextUtils.isEmpty(SettingPrefHelper.getInstance().getDomins()) || TextUtils.isEmpty(tdominName)) return false;
        // The top domain must stand whole in the list: as an entry, or as the end of an entry's host.
        return Pattern.compile("(^|[^A-Za-z0-9-])" + Pattern.quote(tdominName) + "($|[^A-Za-z0-9.-])")
                .matcher(SettingPrefHelper.getInstance().getDomins()).find();
    }

    /**
     * 异步同步cookie后再加载页面
     */
    private static class WebViewCookieTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Fields are filled on the UI thread in onPreExecute and read back in onPostExecute; only
         * webUrl is set in the background step.
         */
        CookieManager cookieManager;
        List<Cookie> cookies;
        /**
         * Weak, so a pending task does not keep a finished activity alive.
         */
        WeakReference<ComWebViewActivity> instance;
        String webUrl;

        public WebViewCookieTask(ComWebViewActivity instance) {
            this.instance = new WeakReference<>(instance);
        }

        @Override
        protected void onPreExecute() {
            // If the activity is already gone, doInBackground still runs and onPostExecute returns
            // early for the same reason.
            if (instance == null || instance.get() == null) return;
            ComWebViewActivity instance = this.instance.get();
            CookieSyncManager.createInstance(instance);
            cookieManager = CookieManager.getInstance();
            // Snapshot of the app's persisted HTTP cookies, copied into the WebView in
            // onPostExecute.
            cookies = cookieJar.getCookieStore().getCookies();
            cookieManager.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.acceptThirdPartyCookies(instance.webView);
                // Session cookies are cleared before the copy; API 21 and later use
                // removeSessionCookies and flush, older versions the deprecated CookieSyncManager
                // path.
                cookieManager.removeSessionCookies(null);
                cookieManager.flush();
            } else {
                cookieManager.removeSessionCookie();
                CookieSyncManager.getInstance().sync();
            }
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            if (args != null && args.length > 0) {
                webUrl = args[0];
            }
            // Waits one second off the UI thread between clearing session cookies and writing new
            // ones; onPostExecute ignores the returned false.
            SystemClock.sleep(1000);
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (instance == null || instance.get() == null || TextUtils.isEmpty(webUrl)) return;
            ComWebViewActivity instance = this.instance.get();
            // Stops here once onDestroy has run, so the destroyed WebView is not loaded.
            if (instance.isDestory) return;
            if (cookies != null && cookies.size() > 0) {
                for (Cookie cookie : cookies) {
                    String key = cookie.name();
                    String value = cookie.value();
                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) continue;
                    // Each pair with non-empty name and value is written for webUrl with path=/;
                    // domain, expiry and flags of the stored cookie are not carried over.
                    cookieManager.setCookie(webUrl, key + "=" + value + ";path=/");
                }
                // Both branches add the tal_token cookie and sync; they differ only in the loop
                // over stored cookies.
                instance.appendCookieTotalToken(webUrl, cookieManager);
                CookieSyncManager.getInstance().sync();
            } else {
                instance.appendCookieTotalToken(webUrl, cookieManager);
                CookieSyncManager.getInstance().sync();
            }
            // Loaded with the full header set, including token and UUID, unlike the direct path in
            // loadUrl.
            instance.webView.loadUrl(instance.getCompleteUrl(webUrl), instance.getRequestHeader());
            instance.prePageUrl = webUrl;
        }
    }

    /**
     * Writes tal_token=<token>;path=/ for url; a null or empty token writes nothing.
     */
    private void appendCookieTotalToken(String url, CookieManager cookieManager) {
        String talToken = QkStudySdk.getInstance().getTalToken();
        if (!TextUtils.isEmpty(talToken)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("tal_token");
            stringBuilder.append("=");
            stringBuilder.append(talToken).append(";");
            stringBuilder.append("path=/");
            cookieManager.setCookie(url, stringBuilder.toString());
        }
    }

    @OnClick({R2.id.tvTitleBack, R2.id.ivClosePage, R2.id.tvTitleRight})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Reports the click to the analytics SDK before handling it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.tvTitleBack) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // With no page history the title back button falls through to onBackPressed, which
                // may play the slide-out animation.
                onBackPressed();
            }
        } else if (id == R.id.ivClosePage) {
            finish();
        } else if (id == R.id.tvTitleRight) {
            // The page's own share hook runs first, then the native share uses the current title
            // text; an empty title shares nothing.
            onJsNotify();
            String actionRTitle = tvTitleTitle.getText().toString();
            if (!TextUtils.isEmpty(actionRTitle)) {
                share(actionRTitle);
            }

        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void onJsNotify() {
        // Calls a global nativeClickShareButton function if the page defines one; if not, the
        // script error stays inside the page.
        webView.loadUrl("javascript:nativeClickShareButton()");
    }

    private static final String DEFAULT_SHARE_LOGO = "https://img.cdn.example/math/door_images/common/share_default.png";
    /**
     * Reset to DEFAULT_SHARE_LOGO in onPageStarted and replaced by the share_icon meta content
     * when the page has one.
     */
    String shareLogo = DEFAULT_SHARE_LOGO;
    String shareUrl = "";

    /**
     * Builds an app-scheme share link and hands it to StudyCenterProtocol. shareUrl wins over the
     * WebView's current address and shareTitle over the title argument; all four values are UTF-8
     * URL-encoded. Example: title "T", no share tags, current page P gives ?act=share&url=<P
     * encoded>&title=T&intro=T&pic=<default logo encoded>.
     */
    private void share(String title) {
        if (TextUtils.isEmpty(description)) {
            // This fallback stays in the field until the next onPageStarted clears it.
            description = title;
        }
        String targetUrl;
        if (TextUtils.isEmpty(shareUrl)) {
            targetUrl = webView.getUrl();
        } else {
            targetUrl = shareUrl;
        }
        if (TextUtils.isEmpty(targetUrl)) {
            // No address at all means no share link is built.
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("qingke://");
        sb.append("?act=share&");

        try {
            sb.append("url=").append(URLEncoder.encode(targetUrl, "utf-8"));
            sb.append("&title=").append(URLEncoder.encode(TextUtils.isEmpty(shareTitle) ? title : shareTitle, "utf-8"))
                    .append("&intro=").append(URLEncoder.encode(String.valueOf(description), "utf-8"))
                    .append("&pic=").append(URLEncoder.encode(String.valueOf(shareLogo), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = sb.toString();
        StudyCenterProtocol.protocolGoActivity(mContext, url, 0);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys the route parameters use.
        outState.putString("url", url);
        if (!TextUtils.isEmpty(source)) {
            outState.putString("source", source);
        }
    }

    @Override
    protected void onDestroy() {
        // Set before teardown so a pending cookie task or bus event sees it and skips the WebView.
        this.isDestory = true;
        if (webView != null) {
            webView.setVisibility(View.GONE);
            // destroy()的时候预防内存泄露
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();

            // The WebView is detached from its parent and the decor view emptied before destroy;
            // nulling the field lets the later null checks in onPause, onResume and onKeyUp skip
            // it.
            webView.clearHistory();
            webView.destroy();
            webView.setTag(null);
            webView = null;
        }
        super.onDestroy();
    }


    @SuppressLint("CheckResult")
    public void registerListener() {
        // Both subscriptions are composed with getBindToLifecycle and also check isDestory. A
        // payment result with state 1 closes this page.
        RxBus.getDefault().toObserverable(EvPaySuccessResult.class).compose(getBindToLifecycle()).subscribe((EvPaySuccessResult evPaySuccessResult) -> {
            if (isDestory) return;
            int state = evPaySuccessResult.state;
            if (state == 1) {
                finish();
            }
        });
        RxBus.getDefault().toObserverable(EvCloseWeb.class).compose(getBindToLifecycle()).subscribe((EvCloseWeb evCloseWeb) -> {
            if (isDestory) return;
            // Compares the address without its query: for url "P?id=3" only "P" must equal the
            // event's matchUrl.
            int queryIndex = url.indexOf("?");
            String matchUrl = queryIndex >= 0 ? url.substring(0, queryIndex) : url;
            //匹配关闭
            if (TextUtils.equals(matchUrl, evCloseWeb.matchUrl)) {
                finish();
            }
        });
    }

    /**
     * Only the exact string "yes" shows the button; any other value, null included, makes it
     * INVISIBLE, so it keeps its space in the title bar.
     */
    private void isShowShareTextView(String type) {
        if (tvTitleRight == null) return;
        if (TextUtils.equals(type, "yes")) {
            tvTitleRight.setVisibility(View.VISIBLE);
        } else {
            tvTitleRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // mBottomIn selects a slide-out exit animation after the normal back handling.
        if (mBottomIn) {
            overridePendingTransition(0, R.anim.qkcom_activity_snack_out);
        }
    }

    /**
     * 切换横竖屏
     */
    private void fullScreen() {
        // Flips between portrait and landscape based on the current configuration; called both on
        // entering and on leaving fullscreen video.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses every audio element through script before pausing the WebView itself; video
            // elements are not touched by this script.
            webView.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('audio'); for(var i=0;i<videos.length;i++){videos[i].pause();}})()");
            webView.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes the WebView; audio paused by the onPause script is not restarted.
            webView.onResume();
        }
    }

    @Override
    public String getFuncName() {
        return "WebViewActivity";
    }
}
