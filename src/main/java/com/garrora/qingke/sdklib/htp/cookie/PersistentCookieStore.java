/*
 * Persists OkHttp cookies in a private SharedPreferences file, one entry per host and cookie name.
 * Each entry stores the origin URL with the cookie text so the cookie can be parsed again later.
 * Reading scans every entry, drops expired or unreadable ones, and filters by host and
 * Cookie.matches.
 */
package com.garrora.qingke.sdklib.htp.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 把cookie按 host|name 保存在SharedPreferences中，重启后依然有效；过期的cookie读取时丢弃
 */
public class PersistentCookieStore {

    private static final String COOKIE_PREFS = "qk_sdk_cookie_prefs";

    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
    }

    public void saveCookie(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = cookiePrefs.edit();
        for (Cookie cookie : cookies) {
            // The key ignores path and domain, so a second cookie named sid from the same host
            // replaces the first.
            String key = cookieKey(url.host(), cookie.name());
            // An already expired cookie, such as one the server clears, deletes the stored entry
            // instead of being saved.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
            } else {
                editor.putString(key, url.scheme() + "://" + url.host() + "\n" + cookie.toString());
            }
        }
        editor.apply();
    }

    public List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        String prefix = url.host() + "|";
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            Cookie cookie = parseCookie(entry.getValue());
            // Host-only cookies must come from this exact host: for host h the prefix is "h|", so
            // entries saved under other hosts are skipped, while domain cookies are left to
            // matches.
            if (cookie == null || (cookie.hostOnly() && !entry.getKey().startsWith(prefix))) {
                continue;
            }
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /**
     * 所有未过期的cookie
     */
    public List<Cookie> getCookies() {
        List<Cookie> result = new ArrayList<>();
        for (Object value : cookiePrefs.getAll().values()) {
            Cookie cookie = parseCookie(value);
            if (cookie != null) {
                result.add(cookie);
            }
        }
        return result;
    }

    /**
     * 保存的值是来源地址和cookie两行，过期或读不出时为null
     */
    private static Cookie parseCookie(Object value) {
        if (!(value instanceof String)) {
            return null;
        }
        // Limit 2 splits only at the first newline, so the origin is the first part and everything
        // after it is the cookie.
        String[] saved = ((String) value).split("\n", 2);
        HttpUrl origin = saved.length == 2 ? HttpUrl.parse(saved[0]) : null;
        Cookie cookie = origin == null ? null : Cookie.parse(origin, saved[1]);
        return cookie != null && cookie.expiresAt() >= System.currentTimeMillis() ? cookie : null;
    }

    public void removeAll() {
        cookiePrefs.edit().clear().apply();
    }

    private static String cookieKey(String host, String name) {
        return host + "|" + name;
    }
}
