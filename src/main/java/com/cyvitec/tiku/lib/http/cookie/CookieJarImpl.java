/*
 * Connects OkHttp's cookie hooks to one PersistentCookieStore: cookies a response sets go to its
 * add method, and each request gets back the store's unexpired cookies that match its URL.
 */
package com.cyvitec.tiku.lib.http.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp cookie jar backed by a PersistentCookieStore, so the login cookies outlive the process.
 */
public class CookieJarImpl implements CookieJar {

    private final PersistentCookieStore cookieStore;

    public CookieJarImpl(PersistentCookieStore cookieStore) {
        // A null store is rejected here, so neither hook needs a null check.
        if (cookieStore == null) {
            throw new IllegalArgumentException("cookieStore can not be null.");
        }
        this.cookieStore = cookieStore;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.add(url, cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }

    public PersistentCookieStore getCookieStore() {
        return cookieStore;
    }
}
