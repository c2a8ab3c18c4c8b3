/*
 * Adapts PersistentCookieStore to OkHttp's CookieJar callbacks, passing each URL and cookie list
 * straight through.
 */
package com.garrora.qingke.sdklib.htp.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp的CookieJar，由PersistentCookieStore保存和读取cookie
 */
public class CookieJarImpl implements CookieJar {

    private final PersistentCookieStore cookieStore;

    public CookieJarImpl(PersistentCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    /**
     * Both callbacks synchronize on this jar, so saves and loads through it do not interleave;
     * getCookieStore bypasses that lock.
     */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.saveCookie(url, cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.loadCookie(url);
    }

    public PersistentCookieStore getCookieStore() {
        return cookieStore;
    }
}
