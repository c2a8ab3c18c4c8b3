/*
 * Reads the emoticon table from an XML asset once, on the first call that needs it, and serves it
 * two ways: by index, in document order, for a picker grid, and by tag text, for turning chat text
 * into images. Every public method is synchronized on the class. That lock also covers
 * ensureLoaded, load and the shared static collections, none of which lock on their own. Decoded
 * bitmaps are kept in an LRU cache keyed by asset path, and each request wraps its bitmap in a new
 * drawable.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.emoji;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.util.Xml;

import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.util.Logger;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 表情表：assets/emoji/emoji.xml 中每个 &lt;Emoticon Tag="[微笑]" File="smile.png"/&gt; 是一个表情，
 * Tag 是聊天文字里的写法，File 是 assets/emoji/ 下的图片。第一次用到时读入
 */
public class EmojiManager {

    private static final String TAG = "EmojiManager";
    private static final String EMOJI_DIR = "emoji/";
    private static final String EMOJI_XML = EMOJI_DIR + "emoji.xml";
    /**
     * The cache does not override sizeOf, so this limit counts bitmaps, not bytes: up to 1024
     * decoded images stay in memory.
     */
    private static final int CACHE_MAX_SIZE = 1024;

    private static final List<Entry> displayEntries = new ArrayList<>();
    private static final Map<String, Entry> textToEntry = new HashMap<>();
    private static final LruCache<String, Bitmap> drawableCache = new LruCache<>(CACHE_MAX_SIZE);
    private static Pattern pattern;
    /**
     * Set before any loading is tried, so a missing context or a failed parse is never retried and
     * leaves the table empty or partial.
     */
    private static boolean loaded;

    private static class Entry {
        final String text;
        final String assetPath;

        Entry(String text, String assetPath) {
            this.text = text;
            this.assetPath = assetPath;
        }
    }

    public static synchronized int getDisplayCount() {
        ensureLoaded();
        return displayEntries.size();
    }

    public static synchronized Drawable getDisplayDrawable(Context context, int index) {
        ensureLoaded();
        // An index outside 0..count-1 yields null rather than throwing.
        String text = (index >= 0 && index < displayEntries.size()) ? displayEntries.get(index).text : null;
        return text == null ? null : getDrawable(context, text);
    }

    public static synchronized String getDisplayText(int index) {
        ensureLoaded();
        return (index >= 0 && index < displayEntries.size()) ? displayEntries.get(index).text : null;
    }

    /**
     * 匹配聊天文字里的表情写法，如 [微笑]
     */
    public static synchronized Pattern getPattern() {
        if (pattern == null) {
            // Matches a bracketed run with no brackets inside: in "hi[微笑]!" it finds "[微笑]", and
            // in "[[a]]" only "[a]". Whether a match is a known tag is decided later by
            // getDrawable.
            pattern = Pattern.compile("\\[[^\\[\\]]+\\]");
        }
        return pattern;
    }

    /**
     * 表情写法对应的图片，不是表情时为 null
     */
    public static synchronized Drawable getDrawable(Context context, String text) {
        ensureLoaded();
        Entry entry = textToEntry.get(text);
        if (entry == null) {
            return null;
        }
        Bitmap cache = drawableCache.get(entry.assetPath);
        // A failed decode is not cached, so the next request for the same tag reads the asset
        // again.
        if (cache == null) {
            cache = loadAssetBitmap(context, entry.assetPath);
            if (cache == null) {
                return null;
            }
            drawableCache.put(entry.assetPath, cache);
        }
        // Each call returns its own drawable around the shared cached bitmap, so bounds set by one
        // caller do not move another's.
        return new BitmapDrawable(context.getResources(), cache);
    }

    private static Bitmap loadAssetBitmap(Context context, String assetPath) {
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open(assetPath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Scales images drawn for 240 dpi to the device density: a 48-pixel image on a 480 dpi
            // screen decodes to 96 pixels.
            options.inDensity = DisplayMetrics.DENSITY_HIGH;
            options.inScreenDensity = context.getResources().getDisplayMetrics().densityDpi;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            return BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            Logger.printStackTrace(e);
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Runs under the lock of the synchronized public caller and is not synchronized itself.
     */
    private static void ensureLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        Context context = ApplicationContextProvider.getApplicationContext();
        if (context == null) {
            return;
        }
        load(context.getAssets());
    }

    private static void load(AssetManager assets) {
        InputStream is = null;
        try {
            is = assets.open(EMOJI_XML);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && "Emoticon".equals(parser.getName())) {
                    String text = parser.getAttributeValue(null, "Tag");
                    String file = parser.getAttributeValue(null, "File");
                    // Entries missing either attribute are skipped, and a repeated Tag keeps its
                    // first file and its first place in the display order.
                    if (text != null && file != null && !textToEntry.containsKey(text)) {
                        Entry entry = new Entry(text, EMOJI_DIR + file);
                        displayEntries.add(entry);
                        textToEntry.put(text, entry);
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            Logger.e(TAG, "load emoji failed: " + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
