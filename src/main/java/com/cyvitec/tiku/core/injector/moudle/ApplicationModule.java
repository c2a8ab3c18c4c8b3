/*
 * Supplies app-wide singletons to the Dagger graph: settings helpers, a persistent cookie jar, an
 * OkHttp client, and a Retrofit instance built on that client. The client's interceptor adds app,
 * device and user headers to every outgoing request, reading their values at request time. It then
 * checks the cookie store for the request URL. On the first miss it shows a toast and opens the
 * activity for the cookie-expire action, and it stays quiet until cookies come back. The client
 * and its interceptor share one cookie jar and one settings helper, and Retrofit takes its base
 * URL from that same helper.
 */
package com.cyvitec.tiku.core.injector.moudle;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.http.dns.OkHttpDns;
import com.cyvitec.tiku.core.http.gson.GsonFactory;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.remind.RemindEyesUtil;
import com.cyvitec.tiku.core.util.sys.SystemUtil;
import com.cyvitec.tiku.lib.StaticContext;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.http.cookie.CookieJarImpl;
import com.cyvitec.tiku.lib.http.cookie.PersistentCookieStore;
import com.garrora.qingke.sdklib.som.util.Logger;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApplicationModule {

    private final Context context;

    private String versionCode;

    private String systemVersion;

    private String systemDev;

    /**
     * The context must be a QkBaseApplication. The interceptor casts it on every request, so any
     * other Context makes each call fail with ClassCastException.
     */
    public ApplicationModule(Context context) {
        this.context = context;
        versionCode = String.valueOf(134);
        systemVersion = Build.VERSION.RELEASE;
        systemDev = Build.MANUFACTURER;
    }

    @Provides
    @Singleton
    public SettingPrefHelper provideSettingPrefHelper() {
        return SettingPrefHelper.getInstance();
    }

    @Provides
    @Singleton
    public GuideOneSettingHelper provideGuideOneSettingHelper() {
        return new GuideOneSettingHelper(context);
    }

    @Provides
    @Singleton
    public RecCacheUserSettingHelper getRecCacheUserSettingHelper() {
        return new RecCacheUserSettingHelper(context);
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(final SettingPrefHelper settingPref, CookieJarImpl cookieJar) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        //设置会话建立后数据流的读取超时时间，超过这个时间数据还没有读取则抛出异常
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        // With NO_PROXY, connections go direct and ignore any system proxy setting.
        builder.proxy(Proxy.NO_PROXY);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();

                builder.addHeader("KY-APPTYPE", "42");
                builder.addHeader("KY-APPVERS", versionCode);
                builder.addHeader("KY-APPVER", "9.0.8");
                builder.addHeader("KY-APPCHG", ((QkBaseApplication) context).getChannel());
                builder.addHeader("KY-SYSVER", "");
                builder.addHeader("KY-SYSDEV", "android");
                builder.addHeader("KY-UUID", ((QkBaseApplication) context).getDeivceUUid());
                builder.addHeader("KY-TAL-TOKEN", TalAccApiFactory.getTalAccSession().getToken());
                builder.addHeader("KY-TEACHER-VERSION", "0");
                // Removing the header first leaves exactly one User-Agent value, so any value the
                // caller set is replaced by the string from syncUserAgent.
                builder.removeHeader("User-Agent").addHeader("User-Agent", syncUserAgent());
                // User headers are sent only when a cached user exists. Grade, year and proid are
                // each skipped when empty, while KY-TOKEN is added whenever there is a user.
                User user = UserInfoCache.getInstance().getUser();
                if (user != null) {
                    if (!TextUtils.isEmpty(user.grade))
                        builder.addHeader("KY-GRADE", user.grade);
                    if (!TextUtils.isEmpty(user.year))
                        builder.addHeader("KY-YEAR", user.year);
                    if (!TextUtils.isEmpty(user.proid))
                        builder.addHeader("KY-PROID", user.proid);
                    builder.addHeader("KY-TOKEN", settingPref.getPushClientId());

                }
                // Cookie checking is on by default. It is turned off only when the request has a
                // checkCookie header whose value is not exactly "true": no header or "true" means
                // check, while "false" or "0" means skip.
                boolean needCheck = true;
                if (request.header("checkCookie") != null) {
                    if (!TextUtils.equals(request.header("checkCookie"), "true")) {
                        needCheck = false;
                    }
                }
                if (needCheck) {
                    // An empty cookie list for this URL counts as an expired login. The request is
                    // still sent either way.
                    if (cookieJar.getCookieStore().get(request.url()).isEmpty()) {
                        Logger.i("ApplicationModule", "cookie 过期 cookieIsExpire=");
                        // The shared StaticContext flag makes only the first miss show the toast
                        // and launch the activity. Later misses only log, until a request finds
                        // cookies and the else branch clears the flag.
                        if (!StaticContext.getCookieIsExpire()) {
                            StaticContext.setCookieIsExpire(true);
                            MessageToast.showToast("账号过期请重新登录");
                            // The launch is posted to the main looper instead of running on
                            // whichever thread is executing the OkHttp call.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent("com.cyvitec.tiku.cookie.expire");
                                    intent.putExtra("requestCode", 101);
                                    // Android requires NEW_TASK when an activity is started from a
                                    // non-Activity context. SINGLE_TOP together with CLEAR_TOP
                                    // brings an existing instance of the target to the top instead
                                    // of stacking a new one.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    StaticContext.getContext().startActivity(intent);
                                }
                            });
                        }
                    } else {
                        StaticContext.setCookieIsExpire(false);
                        Log.i("cookies", "cookies present");
                    }
                }
                // The rebuilt request goes on down the chain, so the added headers are sent, while
                // the original request object stays unchanged.
                return chain.proceed(builder.build());
            }
        });

        // This installs the same CookieJarImpl that the interceptor inspects, so cookies saved
        // from responses are the ones later checks find.
        builder.cookieJar(cookieJar);
        Logger.i("ApplicationModule", "okhttp false");

        // Host name lookups go through OkHttpDns instead of OkHttp's default resolver.
        builder.dns(new OkHttpDns(context));
        return builder.build();
    }

    /**
     * Builds the User-Agent from a fixed app prefix and version, followed by the system version
     * and the device model. For example, system version "13" and model "X1" end the string with ";
     * android/13;X1);".
     */
    private String syncUserAgent() {
        StringBuilder builder = new StringBuilder();
        builder.append("Qingke AipBot/1.0 (" + "Qingke-Android" + "/" + "9.0.8" + "; ");
        builder.append("android" + "/" + SystemUtil.getSystemVersion());
        builder.append(";" + SystemUtil.getSystemModel());
        builder.append(");");
        return builder.toString();
    }

    /**
     * The base URL is read from settings only once, when the singleton Retrofit is created, so a
     * later change to the stored URL does not affect it. Retrofit rejects a base URL whose path
     * does not end in a slash.
     */
    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, SettingPrefHelper setting) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(setting.getApiUrl())
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The cookie jar wraps a PersistentCookieStore on the module's context. As a singleton, the
     * same jar serves both the client and the interceptor's expiry check.
     */
    @Provides
    @Singleton
    public CookieJarImpl provideCookie() {
        return new CookieJarImpl(new PersistentCookieStore(context));
    }

    @Provides
    @Singleton
    public RemindEyesUtil provideRemindEyesUtil(SettingPrefHelper setting) {
        return new RemindEyesUtil(setting);
    }

}
