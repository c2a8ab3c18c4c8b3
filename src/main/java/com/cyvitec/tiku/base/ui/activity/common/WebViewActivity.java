/*
 * Shows a web page in a WebView. The page address comes from the url extra, and each load adds app
 * headers, a referer query parameter and cookies copied from the app's cookie jar. Every load the
 * activity makes goes through loadUrl, which adds the previous page as referer and drops identity
 * headers for hosts outside the saved domain list. Custom-scheme links go to CyviTecProtocol. When
 * a page finishes, injected script reads its share meta tags back through the java_obj bridge into
 * fields that the title-bar share button then uses.
 */
package com.cyvitec.tiku.base.ui.activity.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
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
import android.webkit.ValueCallback;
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.util.track.WebViewTrackUtil;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.com.ValidateUtil;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.SystemUtil;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.lib.http.cookie.CookieJarImpl;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.TopDomainUtil;
import com.cyvitec.tiku.lib.util.rxbus.EvCloseMainBeforePage;
import com.cyvitec.tiku.lib.util.rxbus.EvCloseWeb;
import com.cyvitec.tiku.lib.util.rxbus.EvGetAward;
import com.cyvitec.tiku.lib.util.rxbus.EvShare;
import com.cyvitec.tiku.lib.util.rxbus.EvVisitorLoginResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libshare.ShareActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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

import javax.inject.Inject;
import javax.net.ssl.HttpsURLConnection;

import okhttp3.Cookie;

@Route(path = "/comn/webview")
public class WebViewActivity extends BaseCommonActivity<CommonePresenter> {
    private static final String TAG = "WebViewActivity";

    /**
     * Address from the "url" extra. initView URL-decodes it once and onNewIntent replaces it.
     * Navigation inside the page leaves it unchanged, so it keeps the entry page.
     */
    @Autowired(name = "url", required = true)
    public String url;

    /**
     * Optional tag from the "source" extra. It is passed to CyviTecProtocol for custom-scheme
     * links and saved in onSaveInstanceState only when non-empty.
     */
    @Autowired(name = "source", required = false)
    public String source;

    @BindView(R2.id.rl_common_title)
    RelativeLayout rlCommonTitle;

    @BindView(R2.id.tvTitleRight)
    TextView tvTitleRight;

    @BindView(R2.id.ll_web_view)
    LinearLayout llWebView;

    @BindView(R2.id.pb_web_view)
    ProgressBar pbWebView;

    /**
     * 显示关闭页面图标
     */
    @BindView(R2.id.ivClosePage)
    ImageView ivClosePage;


    /**
     * One shared MATCH_PARENT params object. It places a fullscreen video view inside its holder
     * and the holder inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Created in code rather than inflated from the layout. It is null before initView and after
     * onDestroy, which the listeners and lifecycle methods check.
     */
    WebView webView;

    /**
     * Source of the cookies that syncCookie copies into the WebView's CookieManager.
     */
    @Inject
    CookieJarImpl cookieJar;

    /**
     * Supplies the stored domain list string that isInDominList searches.
     */
    @Inject
    SettingPrefHelper prefHelper;

    /**
     * Last URL passed to loadUrl. getCompleteUrl turns it into the referer query parameter and
     * getRequestHeader into the Referer header of the next load. It is null until the first load,
     * so the first page gets neither.
     */
    String prePageUrl;

    /**
     * State of an HTML5 fullscreen video: the holder added to the decor view, the callback to
     * notify on exit, and the page's own view. A non-null customView means fullscreen is active.
     */
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;


    /**
     * When true, onBackPressed plays the activity_snack_out exit animation.
     */
    private boolean mBottomIn;

    /**
     * Set at the start of onDestroy so that EvCloseWeb events arriving afterwards do not call
     * finish again.
     */
    private boolean isDestory;

    /**
     * Share description from the page's Description meta tag, reset on each page start. share
     * falls back to the title text when it is empty.
     */
    String description;

    /**
     * Click kinds passed to loadTrackData to pick the back, close or share tracking event.
     */
    private final int CLICK_TYPE_BACK = 1;
    private final int CLICK_TYPE_CLOSE = 2;
    private final int CLICK_TYPE_SHARE = 3;

    /**
     * Values of window.PAGE_KEY that loadTrackData recognises. Any other value, including the 0
     * set on a failed parse, sends no event.
     */
    private final int PAGE_TYPE_DETAIL = 1;
    private final int PAGE_TYPE_EXPLAIN = 2;

    /**
     * 不显示分享按钮的页面前缀
     */
    private final List<String> hideShareButtonList = new ArrayList<>(3);
    //分享图标使用默认图
    private static final String DEFAULT_SHARE_LOGO = "https://img.example/math/door_images/common/share_default.png";
    /**
     * Share thumbnail. It is reset to the default at each page start and overwritten by the page's
     * share_icon meta tag when present.
     */
    String shareLogo = DEFAULT_SHARE_LOGO;
    //分享来源web
    String shareUrl = "";
    /**
     * Share title from the share_title meta tag. When it is null or empty, share uses the
     * title-bar text instead.
     */
    String shareTitle;
    /**
     * True while the current URL is a camp page whose back presses run its h5ShowRetainModule
     * script. callTrainExitDialog(String) recomputes it at init and on each finished page.
     */
    boolean callTrainExitDialog = false;

    /**
     * Page type read from window.PAGE_KEY after each page finishes. It is 0 when the key is absent
     * or not an integer.
     */
    private int pageKey;

    {
        // Instance initializer filling the URL prefixes for which onPageFinished hides the share
        // button.
        hideShareButtonList.add(Config.BASE_URL + "misc/siteinfo/agreement");
        hideShareButtonList.add("https://api.example/app/siteinfo_secret/");
        hideShareButtonList.add("https://www.example/InformationProtection.html");
        hideShareButtonList.add("https://beian.miit.gov.cn/");
    }

    public WebViewActivity() {
    }

    @Override
    public int initContentView() {
        // Layout supplying the title bar, the progress bar and the ll_web_view container into
        // which initView adds the WebView.
        return R.layout.comn_activity_webview;
    }

    /**
     * Dagger 注册
     */
    @Override
    public void initInjector() {
        // Fills the @Inject fields cookieJar and prefHelper. The first loadUrl in initView already
        // reads prefHelper, so they are needed by then.
        actComponent.inject(this);
    }

    @Override
    protected void init() {

        // Each subscription is bound to the activity lifecycle through getBindToLifecycle. A
        // visitor login result rebuilds the activity with recreate, so the page loads again with
        // freshly synced headers and cookies.
        RxBus.getDefault().toObserverable(EvVisitorLoginResult.class)
            .compose(getBindToLifecycle())
            .subscribe(visitorLoginResult -> {
                if (!isFinishing() && webView != null) {
                    //游客登录成功，重新打开页面
                    recreate();
                }
            });


        RxBus.getDefault().toObserverable(EvShare.class)
            .compose(getBindToLifecycle())
            .subscribe(evShare -> {
                // Share results are only logged. Events without a shareType, or arriving when no
                // WebView exists, are ignored.
                if (evShare == null || webView == null || TextUtils.isEmpty(evShare.shareType)) {
                    return;
                }
                Logger.e(TAG, "分享成功回调-=" + evShare.shareType + ",=" + evShare.token);
            });


        RxBus.getDefault().toObserverable(EvCloseMainBeforePage.class)
            .compose(getBindToLifecycle())
            .subscribe(evCloseBeforePage -> {
                // EvCloseMainBeforePage closes this page unconditionally.
                finish();
            });

        // Evaluated on the raw extra, before initView decodes it, so back handling is set even if
        // the first page never finishes loading.
        callTrainExitDialog(url);

        initView();
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            // Unlike in initView, the new url is loaded without URL-decoding. callTrainExitDialog
            // keeps its old value until the new page finishes.
            url = intent.getStringExtra("url");
            source = intent.getStringExtra("source");

            loadUrl(url);
        }
    }

    private void initView() {

        registerListener();
        tvTitleRight.setVisibility(View.VISIBLE);

        try {
            tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_14));
            // Created with the application context rather than the activity, then added to
            // ll_web_view instead of coming from the layout.
            webView = new WebView(mContext.getApplicationContext());
            webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            llWebView.addView(webView);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Remote debugging of page contents is on only for debuggable builds.
                WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }

            shouldDisableHardwareRenderInLayer();

            try {
                // Decodes the extra once, so %3F becomes ?. On a malformed escape the exception is
                // printed and url stays as given.
                url = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }

            // Routes page events to the title bar, the progress bar and the fullscreen video
            // handling.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public View getVideoLoadingProgressView() {
                    // Empty full-size frame shown while a video loads.
                    FrameLayout frameLayout = new FrameLayout(WebViewActivity.this);
                    frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .MATCH_PARENT));
                    return frameLayout;
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    // Both entering and leaving fullscreen video call fullScreen, which flips the
                    // requested orientation each time. A page viewed in portrait therefore goes
                    // landscape for the video and back to portrait on exit.
                    WebViewActivity.this.fullScreen();
                    WebViewActivity.this.showCustomView(view, callback);
                }

                @Override
                public void onHideCustomView() {
                    WebViewActivity.this.fullScreen();
                    WebViewActivity.this.hideCustomView();
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // When the reported title is just the page's own address,
                    // view.getUrl().contains(title) is true, so the text set earlier stays.
                    if (TextUtils.isEmpty(title) || tvTitleTitle == null || TextUtils.isEmpty(view.getUrl()) || view.getUrl().contains(title)) {
                        return; //如果web的标题是空或者，web的标题是url的一部分则不使用该标题
                    }
                    tvTitleTitle.setText(title);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    if (pbWebView == null) return;
                    // The bar is shown on every progress step and hidden only at exactly 100.
                    pbWebView.setVisibility(View.VISIBLE);
                    pbWebView.setProgress(newProgress);
                    if (100 == newProgress) {
                        pbWebView.setVisibility(View.GONE);
                        Logger.i("onPageFinished", "onPageFinished  100");
                    }
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                    return super.onJsAlert(view, url, message, result);
                }
            });


            webView.setWebViewClient(new WebViewClient() {
                // Written by the hostname verifier on the SSL check thread and read on the UI
                // thread after view.post.
                private boolean isHostnameVerified = false;

                //页面开始时，注入cookie和token
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Clears the previous page's share data before the new page loads. Fields
                    // whose meta tag is missing then keep these defaults instead of stale values.
                    description = null;
                    shareLogo = DEFAULT_SHARE_LOGO;
                    shareUrl = "";
                    shareTitle = null;

                    // Cookies are pushed for each starting URL, including navigations the page
                    // makes itself without going through loadUrl.
                    syncCookie(url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Recomputes the camp-page flag from the URL that actually finished, after any
                    // redirects.
                    callTrainExitDialog(url);

                    // Each script reads one meta tag and passes its content to the java_obj bridge
                    // registered in initView. If the tag is missing, getAttribute is called on
                    // null and that script throws in the page, so the matching field keeps its
                    // onPageStarted value.
                    view.loadUrl("javascript:window.java_obj.showDescription(document.querySelector('meta[name=\"Description\"]').getAttribute('content'));");
                    view.loadUrl("javascript:window.java_obj.shareIcon(document.querySelector('meta[name=\"share_icon\"]').getAttribute('content'));");
                    view.loadUrl("javascript:window.java_obj.shareTitle(document.querySelector('meta[name=\"share_title\"]').getAttribute('content'));");
                    view.loadUrl("javascript:window.java_obj.canShare(document.querySelector('meta[name=\"share_type\"]').getAttribute('content'));");
                    view.loadUrl("javascript:window.java_obj.shareUrl(document.querySelector('meta[name=\"share_url\"]').getAttribute('content'));");
                    // Reads window.PAGE_KEY asynchronously; pageKey changes later, in the
                    // callback.
                    loadPageKey();
                    Logger.i(TAG, "onPageFinished  method");
                    if (tvTitleRight != null) {

                        // isShowShareButton returns true for URLs on hideShareButtonList, so the
                        // share text is shown on every other page. A later canShare call from the
                        // page can still switch it to INVISIBLE.
                        if (!isShowShareButton(url)) {
                            tvTitleRight.setText("分享");
                            ViewUtils.setViewVisibility(tvTitleRight, View.VISIBLE);
                        } else {
                            //固定页面隐藏分享按钮
                            ViewUtils.setViewVisibility(tvTitleRight, View.GONE);
                        }
                    }

                    super.onPageFinished(view, url);
                }

                private void checkHostnameVerified(String url) {
                    // Reset first so that a failed connection reads as not verified.
                    isHostnameVerified = false;
                    HttpsURLConnection connection = null;

                    try {
                        URL urlUrl = new URL(url);
                        // The cast assumes an https URL. An http URL gives a ClassCastException,
                        // which the catch in onReceivedSslError turns into a cancel.
                        connection = (HttpsURLConnection) urlUrl.openConnection();
                        //检验自身需要的host
                        connection.setHostnameVerifier((hostname, session) -> {
                            // Checks the requested host against the server's session with the
                            // platform default verifier and records the result in
                            // isHostnameVerified.
                            isHostnameVerified = HttpsURLConnection.getDefaultHostnameVerifier().verify(urlUrl.getHost(), session);

                            Logger.i(TAG, "onReceivedSslError 校验结果======> " + isHostnameVerified);
                            return isHostnameVerified;
                        });

                        // A blocking network connect, which is why it runs on the HandlerThread
                        // rather than the UI thread. An IOException leaves isHostnameVerified
                        // false.
                        connection.connect();

                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                    // Starts a fresh thread for each SSL error; the finally block quits it once
                    // its check has run.
                    String url = error.getUrl();

                    // 创建HandlerThread并启动
                    final HandlerThread handlerThread = new HandlerThread("SSLVerificationThread");
                    handlerThread.start();


                    // 在后台线程中执行SSL验证逻辑
                    new Handler(handlerThread.getLooper()).post(() -> {

                        try {

                            // The SslErrorHandler is answered on the UI thread with cancel on
                            // every path, whatever the hostname check returned, so a page with a
                            // certificate error does not load.
                            checkHostnameVerified(url);

                            view.post(() -> {
                                if (isHostnameVerified) {
                                    Logger.i(TAG, "域名校验成功");
                                    // 证书错误时不继续加载
                                    handler.cancel();
                                } else {
                                    // 域名校验失败
                                    Logger.i(TAG, "域名校验失败");
                                    handler.cancel();
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                            view.post(() -> {
                                // 在主线程中处理异常
                                handler.cancel();
                            });
                        } finally {
                            // 在后台线程完成后退出HandlerThread
                            handlerThread.quitSafely();
                        }
                    });

                }


                // The default implementation forwards to the String overload below, so all link
                // handling happens there.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Logger.i(TAG, "shouldOverrideUrlLoading url------------");
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    return super.shouldInterceptRequest(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logger.i(TAG, "shouldOverrideUrlLoading url");
                    try {
                        if (TextUtils.isEmpty(url)) {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                        // Custom-scheme links are always consumed, unless an exception falls
                        // through to the default at the end.
                        if (url.startsWith("qingke://")) {

                            //1. 如果是, qingke://?act=back, 直接返回
                            if (url.contains("qingke://?act=back")) {
                                onBackPressed();
                                return true;
                            }

                            // Taps that ClickUtil.isFastDoubleClick reports are swallowed without
                            // any action.
                            if (ClickUtil.isFastDoubleClick()) {
                                return true;
                            }

                            Map<String, String> paramMap = ValidateUtil.URLRequest(url);

                            String act = paramMap.get("act");
                            //匹配到 act==h5
                            if (!TextUtils.isEmpty(act) && "h5".equals(act)) {
                                // The url parameter of an act=h5 link is decoded and loaded in
                                // this WebView. An empty one falls through to CyviTecProtocol.
                                String h5Url = paramMap.get("url") == null ? null : URLDecoder.decode(paramMap.get("url"), "utf-8");
                                if (!TextUtils.isEmpty(h5Url)) {
                                    loadUrl(h5Url);
                                    return true;
                                }
                            }


                            if (!TextUtils.isEmpty(act) && "sharecomplex".equals(act)) {
                                // For act=sharecomplex the page's share script runs, and the link
                                // still goes on to CyviTecProtocol below.
                                view.loadUrl("javascript:nativeClickShareButton()");
                            }


                            if (url.contains("login_select")) {
                                //记录当前页面链接
                                Config.HOME_OPENING_URL = WebViewActivity.this.url;
                            }
                            // All remaining custom links are dispatched to CyviTecProtocol
                            // together with the source tag.
                            CyviTecProtocol.protocolGoActivity(WebViewActivity.this, url, 4, source);

                            return true;
                        } else {
                            // Ordinary links are reloaded through loadUrl instead of letting the
                            // WebView follow them. Each therefore gets the referer parameter, the
                            // app headers and the domain filter.
                            loadUrl(url);
                            return true;
                        }
                    } catch (Exception e) {
                        // An exception, such as a bad escape in the h5 url, falls through to the
                        // default handling.
                        e.printStackTrace();
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });

            WebSettings webSettings = webView.getSettings();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lets https pages load some http content under the compatibility rules.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Safe Browsing checks are off for this WebView on API 26 and above.
                webSettings.setSafeBrowsingEnabled(false);
            }

            //不使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            //图片阻塞
            webSettings.setBlockNetworkImage(false);

            setJE(webSettings);
            webSettings.setDomStorageEnabled(true);
            // 缩放比, 默认100
            webSettings.setTextZoom(100);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
// 最后，添加js 回调java 接口
            webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
// 完成后，就可以开始请求网络了

            syncUserAgent();

            // Connects the WebView to the SensorsData SDK.
            SensorsDataAPI.sharedInstance().showUpWebView(webView, false, true);

            // First load. It runs after the bridge and user agent are set, so the first page
            // already has both.
            loadUrl(url);

        } catch (Exception e) {
            // Any failure while building the WebView ends the page with a toast.
            MessageToast.showToast("页面加载错误");
            finish();
        }

    }

    // 通过反射调用 WebSettings 上的方法
    public static void setJE(WebSettings settings) {
        // The method name is decoded from Base64 at run time, looked up with getDeclaredMethod on
        // the runtime settings class, and invoked with true. If that class does not declare it,
        // the error is printed and the settings stay unchanged.
        if (settings == null) {
            return;
        }

        Class<? extends WebSettings> clazz = settings.getClass();
        try {
            Method method = clazz.getDeclaredMethod(new String(Base64.decode("c2V0SmF2YVNjcmlwdEVuYWJsZWQ=", Base64.NO_WRAP)), new Class[]{Boolean.TYPE});
            method.invoke(settings, true);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 某些固定页面不分享
     */
    private boolean isShowShareButton(String URL) {
        // Returns true when the URL starts with one of the hideShareButtonList prefixes, which the
        // caller treats as hide. An empty URL gives false.
        if (TextUtils.isEmpty(URL)) {
            return false;
        }
        for (String url : hideShareButtonList) {
            if (URL.startsWith(url)) {
                return true;
            }
        }
        return false;
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The decor view is cast to FrameLayout so the white holder can cover the whole window
        // while the status bar is hidden.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        // Stash the custom view and its callback
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void hideCustomView() {
        // Returns early unless a custom view is showing, so a second hide call does nothing.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The page is told the view is gone only after it has been removed from the window.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags uses FLAG_FULLSCREEN as the mask: visible clears the flag, hidden sets it, and
        // other window flags are untouched.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * White background behind the fullscreen video view.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(
                android.R.color.white));
        }

    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed on key up. It closes a fullscreen video first, otherwise goes back in
        // history or leaves; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                hideCustomView();
            } else {
                if (webView != null && webView.canGoBack()) {
                    webviewGoBack();
                } else {
                    webviewBackPressed();
                }
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void webviewBackPressed() {
        // On camp pages the page's h5ShowRetainModule script runs instead, and the activity stays
        // open.
        if (callTrainExitDialog) {
            webView.loadUrl("javascript:h5ShowRetainModule()");
        } else {
            onBackPressed();
        }
    }

    private void webviewGoBack() {
        // Same camp-page rule as webviewBackPressed, but the fallback is one history step.
        if (callTrainExitDialog) {
            webView.loadUrl("javascript:h5ShowRetainModule()");
        } else {
            webView.goBack();
        }
    }

    private void callTrainExitDialog(String loadUrl) {
        // Example: a URL containing /campstpl/ sets the flag unless it also contains
        // no_check_success. A null or empty URL clears it.
        if (!TextUtils.isEmpty(loadUrl) && loadUrl.contains("/campstpl/") && !loadUrl.contains("no_check_success")) {
            callTrainExitDialog = true;
        } else {
            callTrainExitDialog = false;
        }
    }

    private void syncUserAgent() {
        WebSettings webSettings = webView.getSettings();
        String userAgent = webSettings.getUserAgentString();

        String versionName = AppUtil.getVersionName(mContext);
        String systemVersion = "android/" + SystemUtil.getSystemVersion();

        // Keeps the WebView's default user agent and appends the app version name, Android version
        // and device model in parentheses.
        String finalUserAgent = userAgent + ";Qingke AipBot/1.0 (Qingke-Android/" + versionName + "; " + systemVersion + ";" +
            SystemUtil.getSystemModel() + ");";
        webSettings.setUserAgentString(finalUserAgent);
    }

    public void shouldDisableHardwareRenderInLayer() {
        // Software layers are used only for one manufacturer at exactly API 18; every other device
        // keeps hardware rendering.
        boolean isSamsung = Build.MANUFACTURER == null ? false : Build.MANUFACTURER.equals("samsung");
        boolean isApi18 = Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2;

        if (isSamsung && isApi18) {
            try {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadUrl(@Nullable String url) {
        // getCompleteUrl must run before getRequestHeader, because it may trim prePageUrl, which
        // the Referer header then uses.
        String completeUrl = getCompleteUrl(url);
        Map<String, String> headers = getRequestHeader();
        // The domain check uses the URL as given, not the one with the referer added. Outside the
        // list the token and device UUID headers are dropped, while the other app headers are
        // still sent.
        if (!isInDominList(url)) {
            headers.remove("KY-TAL-TOKEN");
            headers.remove("KY-UUID");
        }
        webView.loadUrl(completeUrl, headers);
        // Remembered as given, without the referer parameter, for the next load.
        prePageUrl = url;
    }

    private String getCompleteUrl(String url) {
        String result = url;
        // Example: after loading /p, loading /q gives /q?referer=%2Fp and /q?x=1 gives
        // /q?x=1&referer=%2Fp. On the very first load prePageUrl is null and the URL is returned
        // unchanged.
        if (prePageUrl != null) {
            // If the new URL already carries a referer, prePageUrl becomes the part before it. So
            // /q?referer=%2Fp sets prePageUrl to /q, and the result is
            // /q?referer=%2Fp&referer=%2Fq.
            if (!TextUtils.isEmpty(prePageUrl) && url.contains("?referer=")) {
                prePageUrl = url.substring(0, url.indexOf("?referer="));
            }
            if (!TextUtils.isEmpty(prePageUrl) && url.contains("&referer=")) {
                prePageUrl = url.substring(0, url.indexOf("&referer="));
            }
            //拼接referer参数
            if (!TextUtils.isEmpty(url) && !url.contains("?")) {
                result = url + "?referer=" + URLEncoder.encode(prePageUrl);
            } else {
                result = url + "&referer=" + URLEncoder.encode(prePageUrl);
            }
        }
        return result;
    }

    private Map<String, String> getRequestHeader() {
        Map<String, String> extraHeaders = new HashMap<>();
        // The Referer header carries the previous page, possibly trimmed by getCompleteUrl; there
        // is none on the first load.
        if (!TextUtils.isEmpty(prePageUrl)) {
            extraHeaders.put("Referer", prePageUrl);
        }

        // Fixed app-identifying values, plus the channel, device UUID and account token. loadUrl
        // strips the UUID and token for URLs outside the domain list.
        extraHeaders.put("KY_APPTYPE", "42");
        extraHeaders.put("KY-APPVERS", String.valueOf(134));
        extraHeaders.put("KY-APPVER", "9.0.8");
        extraHeaders.put("KY-APPCHG", ((QkBaseApplication) getApplication()).getChannel());
        extraHeaders.put("KY-SYSVER", "");
        extraHeaders.put("KY-SYSDEV", "android");
        extraHeaders.put("KY-UUID", ((QkBaseApplication) getApplication()).getDeivceUUid());
        extraHeaders.put("KY-TAL-TOKEN", TalAccApiFactory.getTalAccSession().getToken());
        extraHeaders.put("KY-TEACHER-VERSION", "0");

        return extraHeaders;
    }

    /**
     * @param url 新加载的url
     */
    private void syncCookie(String url) {
        // Cookies are written only for URLs in the saved domain list; other pages get none from
        // the app jar.
        if (!isInDominList(url)) {
            return;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        List<Cookie> cookies = cookieJar.getCookieStore().getCookies();
        // Session cookies are removed before copying. On API 21 and above this uses
        // removeSessionCookies plus flush; older versions use the sync-manager calls.
        cookieManager.setAcceptCookie(true);

        boolean hasContainTalToken = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.acceptThirdPartyCookies(webView);
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Every jar cookie with a non-empty name and value is set for this URL with path /. A
        // tal_token cookie in the jar counts even with an empty value; without one,
        // appendCookieTotalToken adds the session token.
        if (cookies != null && cookies.size() > 0) {
            for (Cookie cookie : cookies) {
                String key = cookie.name();
                String value = cookie.value();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    cookieManager.setCookie(url, key + "=" + value + ";path=/");
                }
                if (TextUtils.equals(key, "tal_token")) {
                    hasContainTalToken = true;
                }
            }
            if (!hasContainTalToken) {
                appendCookieTotalToken(url, cookieManager);
            }
            CookieSyncManager.getInstance().sync();
        } else {
            appendCookieTotalToken(url, cookieManager);
            CookieSyncManager.getInstance().sync();
        }


    }

    private boolean isInDominList(@Nullable String url) {
        // TopDomainUtil reduces the URL to its top domain. An empty domain list or an empty result
        // means the URL is not in the list.
        String topDomain = TopDomainUtil.getTopDomain(url);
        if (TextUtils.isEmpty(prefHelper.getDomins()) || TextUtils.isEmpty(topDomain)) {
            return false;
        } else {
            // The top domain must stand whole in the list: as an entry, or as the end of an entry's host.
            if (Pattern.compile("(^|[^A-Za-z0-9-])" + Pattern.quote(topDomain) + "($|[^A-Za-z0-9.-])")
                    .matcher(prefHelper.getDomins()).find()) {
                // Example with top domain ab.org: the list m.ab.org,cd.net matches, since a dot
                // may come before it. zab.org and ab.org.uk do not match, because a letter before
                // or a dot after breaks the match.
                return true;
            } else {
                return false;
            }
        }
    }

    private void appendCookieTotalToken(String url, CookieManager cookieManager) {
        // Skipped when the session has no token, so no empty tal_token cookie is written.
        String token = TalAccApiFactory.getTalAccSession().getToken();
        if (!TextUtils.isEmpty(token)) {
            cookieManager.setCookie(url, "tal_token" + "=" + token + ";path=/");
        }
    }


    @OnClick({R2.id.tvTitleBack, R2.id.ivClosePage, R2.id.tvTitleRight})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        // Each branch records its tracking event before acting.
        if (view.getId() == R.id.tvTitleBack) {
            loadTrackData(CLICK_TYPE_BACK);
            // Same history rules as the hardware back key, except that a fullscreen video is not
            // closed first.
            if (webView.canGoBack()) {
                webviewGoBack();
            } else {
                webviewBackPressed();
            }

        } else if (view.getId() == R.id.ivClosePage) {
            loadTrackData(CLICK_TYPE_CLOSE);
            // Close leaves directly, skipping history and the camp-page retain script.
            finish();

        } else if (view.getId() == R.id.tvTitleRight) {
            loadTrackData(CLICK_TYPE_SHARE);
            // Tourist users are sent to the login route instead of sharing. A later visitor login
            // result recreates this activity.
            if (UserInfoCache.isTouristUser()) {
                openLoginPromptDialog();
            } else {
                // The page's nativeClickShareButton script runs first. The native share screen
                // then opens only when the title bar has text.
                onJsNotify();

                String title = tvTitleTitle.getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    share(title);
                }
            }

        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void onJsNotify() {
        webView.loadUrl("javascript:nativeClickShareButton()");
    }

    private void share(String shareText) {
        // Fallbacks: the title text for the description, and the WebView's current URL when the
        // page gave no share_url. With neither URL the share is dropped.
        if (TextUtils.isEmpty(this.description)) {
            this.description = shareText;
        }
        String finalShareUrl;

        if (TextUtils.isEmpty(this.shareUrl)) {
            finalShareUrl = webView.getUrl();
        } else {
            finalShareUrl = this.shareUrl;
        }

        if (TextUtils.isEmpty(finalShareUrl)) {
            return;
        }

        SocialShareScene scene = new SocialShareScene(100);
        scene.pageFrom = "webview_share";
        // A share_title from the page takes priority over the title-bar text.
        scene.title = !TextUtils.isEmpty(this.shareTitle) ? this.shareTitle : shareText;
        scene.desc = this.description;
        // Removes the &KY_APPTYPE=42 parameter from the shared link, so /p?x=1&KY_APPTYPE=42
        // becomes /p?x=1. The same parameter right after ? is left in place.
        scene.url = finalShareUrl.replace("&KY_APPTYPE=42", "");
        scene.thumbnail = this.shareLogo;
        ShareActivity.actionLaunch(mContext, scene);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only url and source are saved; the share fields and WebView history are not.
        outState.putString("url", url);
        if (!TextUtils.isEmpty(source)) {
            outState.putString("source", source);
        }
    }

    /**
     * Methods exposed to page script as window.java_obj. WebView calls them on its own background
     * thread, so canShare, which changes a view, moves to the UI thread with runOnUiThread.
     */
    public final class InJavaScriptLocalObj {

        @JavascriptInterface
        public void showDescription(String description) {
            Logger.d(TAG, "showDescription == >" + description);
            // Called with the Description meta content by the script injected in onPageFinished.
            WebViewActivity.this.description = description;
        }

        @JavascriptInterface
        public void shareIcon(String shareLogo) {
            Logger.d(TAG, "shareIcon == >" + shareLogo);
            WebViewActivity.this.shareLogo = shareLogo;
        }

        @JavascriptInterface
        public void shareTitle(String shareTitle) {
            Logger.d(TAG, "shareTitle == >" + shareTitle);
            WebViewActivity.this.shareTitle = shareTitle;
        }

        @JavascriptInterface
        public void canShare(final String type) {
            Logger.d(TAG, "canShare == >" + type);
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isShowShareTextView(type);
                }
            });
        }

        @JavascriptInterface
        public void shareUrl(String shareUrl) {
            Logger.d(TAG, "shareUrl == >" + shareUrl);
            WebViewActivity.this.shareUrl = shareUrl;
        }

        @JavascriptInterface
        public void closeWebViewActivity() {
            // Lets the page close this screen directly, bypassing history and the retain script.
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void onGetAward() {
            // Forwards the page's award signal as an EvGetAward RxBus event.
            RxBus.getDefault().post(new EvGetAward());
        }
    }

    private void isShowShareTextView(String type) {
        if (tvTitleRight == null) {
            return;
        }
        // Only the exact value "yes" shows the share text. INVISIBLE keeps its space in the title
        // bar, whereas onPageFinished uses GONE for listed pages.
        if (TextUtils.equals(type, "yes")) {
            tvTitleRight.setVisibility(View.VISIBLE);
        } else {
            tvTitleRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public String getFuncName() {
        return TAG;
    }

    @Override
    protected void onDestroy() {

        isDestory = true;
        if (null != webView) {
            webView.setVisibility(View.GONE);
            // The WebView is detached from its parent and the decor view is emptied before
            // destroy, since a WebView should be removed from the view hierarchy before it is
            // destroyed.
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
    public void onBackPressed() {
        super.onBackPressed();
        if (mBottomIn) {
            overridePendingTransition(0, R.anim.activity_snack_out);
        }
    }

    /**
     * 弹出登录提示
     */
    private void openLoginPromptDialog() {
        // Opens the login screen through the /comn/gologin route.
        ARouter.getInstance().build("/comn/gologin").navigation();
    }

    private void fullScreen() {
        // 1 is Configuration.ORIENTATION_PORTRAIT. Portrait switches to landscape and anything
        // else to portrait, so calls on entry and exit flip the orientation twice.
        if (getResources().getConfiguration().orientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @SuppressLint("CheckResult")
    public void registerListener() {

        // EvCloseWeb finishes this page while it is alive; the subscription ends with the
        // lifecycle.
        RxBus.getDefault().toObserverable(EvCloseWeb.class).compose(getBindToLifecycle())
            .subscribe(evt -> {
                if (isDestory) {
                    return;
                }

                finish();

            });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The script pauses every audio element before WebView.onPause; video elements are not
        // touched.
        if (webView != null) {
            //停止音频播放
            webView.loadUrl("javascript:(function() { " +
                "var videos = document.getElementsByTagName('audio'); " +
                "for(var i=0;i<videos.length;i++){videos[i].pause();}" +
                "})()");

            webView.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != webView) {
            webView.onResume();
        }
    }

    private void loadTrackData(int clickType) {
        if (null != webView) {

            // Reads window.SENSOR_ARGS from the page shown at the tap, and the callback receives
            // the JSON-encoded result as a string. An empty value or pageKey 0 sends nothing, and
            // only pageKey 1 or 2 leads to an event.
            webView.evaluateJavascript("window.SENSOR_ARGS", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Logger.d(TAG, "SENSOR_ARGS == >" + value);
                    if (TextUtils.isEmpty(value)) {
                        return;
                    }
                    if (pageKey == 0) {
                        return;
                    }
                    switch (clickType) {
                        case CLICK_TYPE_BACK:
                            if (pageKey == PAGE_TYPE_DETAIL) {
                                WebViewTrackUtil.webDetailsPageBackClick(value);
                            } else if (pageKey == PAGE_TYPE_EXPLAIN) {
                                WebViewTrackUtil.webExplainPageBackClick(value);
                            }
                            break;
                        case CLICK_TYPE_CLOSE:
                            if (pageKey == PAGE_TYPE_DETAIL) {
                                WebViewTrackUtil.webDetailsPageCloseClick(value);
                            } else if (pageKey == PAGE_TYPE_EXPLAIN) {
                                WebViewTrackUtil.webExplainPageCloseClick(value);
                            }
                            break;
                        case CLICK_TYPE_SHARE:
                            if (pageKey == PAGE_TYPE_DETAIL) {
                                WebViewTrackUtil.webDetailsPageShareClick(value);
                            } else if (pageKey == PAGE_TYPE_EXPLAIN) {
                                WebViewTrackUtil.webExplainPageShareClick(value);
                            }
                            break;
                        default:
                            break;

                    }
                }
            });


        }
    }


    private void loadPageKey() {
        if (null != webView) {

            // Parses the JSON-encoded result: a numeric PAGE_KEY of 2 arrives as 2 and sets 2. An
            // undefined key arrives as null and a string key arrives in quotes; both fail to parse
            // and set 0.
            webView.evaluateJavascript("window.PAGE_KEY", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Logger.d(TAG, "PAGE_KEY == >" + value);
                    try {
                        pageKey = Integer.parseInt(value);
                        Logger.d(TAG, "PAGE_KEY--转换 == >" + value);
                    } catch (Exception e) {
                        pageKey = 0;
                        e.printStackTrace();
                    }

                }
            });


        }
    }


}
