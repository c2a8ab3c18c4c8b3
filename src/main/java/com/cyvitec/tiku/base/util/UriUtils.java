package com.cyvitec.tiku.base.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splits a URI's encoded query into an ordered, read-only name-to-value map, either raw or
 * URL-decoded as UTF-8. It also checks whether a URI uses the qingke scheme, the com.txapp host
 * and a path of exactly two segments. The two split methods share one parsing loop and differ only
 * in whether names and values are decoded before they are stored.
 */
public final class UriUtils {
    public static final String QINGKE_SCHEME = "qingke";
    public static final String QINGKE_HOST = "com.txapp";

    private UriUtils() {
    }

    /**
     * Parses pairs from the raw encoded query. For "a=1&b&=x&c=2=3" it gives a→"1", b→"", c→"2=3"
     * and skips the empty name. A later duplicate name overwrites the earlier one, and a URI
     * without a query gives an empty map.
     */
    public static Map<String, String> splitQueryParameters(Uri uri) {
        String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptyMap();
        }

        Map<String, String> paramMap = new LinkedHashMap<String, String>();
        int start = 0;
        do {
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            // Only the first '=' inside the current pair counts. If the next '=' lies beyond this
            // pair's '&', or there is none, the pair has a name and no value.
            int separator = query.indexOf('=', start);
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);
            if (!TextUtils.isEmpty(name)) {
                String value = (separator == end ? "" : query.substring(separator + 1, end));

                paramMap.put(name, value);
            }

            // Moves past the '&'. When the query ends with '&', start reaches the length and the
            // loop stops without adding an empty pair.
            start = end + 1;
        } while (start < query.length());

        return Collections.unmodifiableMap(paramMap);
    }

    /**
     * Same parsing as splitQueryParameters, but names and values are URL-decoded as UTF-8, so
     * "%20" and '+' both become a space.
     */
    public static Map<String, String> splitQueryParametersDecode(Uri uri) {
        String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptyMap();
        }

        Map<String, String> paramMap = new LinkedHashMap<String, String>();
        int start = 0;
        do {
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            int separator = query.indexOf('=', start);
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);
            if (!TextUtils.isEmpty(name)) {
                String value = (separator == end ? "" : query.substring(separator + 1, end));


                try {
                    // A pair that fails to decode, such as "a=%zz", is dropped silently while the
                    // rest of the query is still parsed.
                    paramMap.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                }
            }

            start = end + 1;
        } while (start < query.length());

        return Collections.unmodifiableMap(paramMap);
    }


    /**
     * Accepts only URIs whose scheme is exactly qingke, whose host is exactly com.txapp, and whose
     * path has two segments after the leading slash.
     */
    public static boolean validUri(Uri parse) {
        if (parse == null) {
            return false;
        }

        String lowerCase = parse.getScheme();
        if (!TextUtils.equals(lowerCase, QINGKE_SCHEME)) {
            return false;
        }
        if (!TextUtils.equals(parse.getHost(), QINGKE_HOST)) {
            return false;
        }

        String path1 = parse.getPath();
        if (TextUtils.isEmpty(path1)) {
            return false;
        }

        // One trailing slash is trimmed before splitting. For example, "/course/12/" becomes
        // "course/12", which gives 2 segments and passes, while "/a" and "/a/b/c" give 1 and 3 and
        // fail.
        int pathEnd = (path1.length() > 1 && path1.endsWith("/")) ? path1.length() - 1 : path1.length();
        String path2 = path1.substring(1, pathEnd);
        return path2.split("/").length == 2;
    }
}
