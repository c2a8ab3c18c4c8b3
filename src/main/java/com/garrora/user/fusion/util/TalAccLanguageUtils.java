/*
 * Resolves language settings to a small set of supported Chinese locales and applies them to a
 * Context, falling back to the system's first preferred locale for anything else. Strings and
 * Locales are checked against a fixed key map through locale2Str's "language-COUNTRY" form, while
 * setLanguage matches lowercased "zh-cn" and "zh-hk" instead. It also appends the resolved
 * language tag to URLs and returns a country display name.
 */
package com.garrora.user.fusion.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.os.ConfigurationCompat;

import com.garrora.user.fusion.config.TalAccConstant;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TalAccLanguageUtils {

    /**
     * Four keys, each mapping to either simplified Chinese or zh-HK; lookup is case-sensitive on
     * the key strings.
     */
    private static Map<String, Locale> mSupportLanguages = new HashMap<String, Locale>() {
        {
            put(TalAccConstant.LanguageConstants.CN, Locale.SIMPLIFIED_CHINESE);
            put(TalAccConstant.LanguageConstants.HK, new Locale("zh", "HK"));
            put(TalAccConstant.LanguageConstants.cn, Locale.SIMPLIFIED_CHINESE);
            put(TalAccConstant.LanguageConstants.hk, new Locale("zh", "HK"));
        }
    };

    public static boolean isSupportLanguage(String languageStr) {
        return mSupportLanguages.containsKey(languageStr);
    }

    public static boolean isSupportLanguage(Locale locale) {
        // Converts the Locale first, so Locale.SIMPLIFIED_CHINESE is tested as "zh-CN".
        return isSupportLanguage(locale2Str(locale));
    }

    /**
     * For example, new Locale("zh","HK") gives "zh-HK", an English locale with no country gives
     * "en-", and null gives "default".
     */
    public static String locale2Str(Locale locale) {
        if (locale == null) {
            return "default";
        }
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public static Locale getSupportLanguage(String languageStr) {
        if (isSupportLanguage(languageStr)) {
            return mSupportLanguages.get(languageStr);
        }
        // Unknown strings resolve to the system locale rather than to null.
        return getSystemPreferredLanguage();
    }

    public static Locale getSupportLanguage(Locale locale) {
        final String languageStr = locale2Str(locale);
        if (isSupportLanguage(languageStr)) {
            return mSupportLanguages.get(languageStr);
        }
        return getSystemPreferredLanguage();
    }

    public static String getSupportLanguageStr(String languageStr) {
        // Round trip through the map: an unsupported string on an en_US system returns "en-US".
        return locale2Str(getSupportLanguage(languageStr));
    }

    public static Locale getSystemPreferredLanguage() {
        //获取系统语言
        Locale systemLocal;
        try {
            // Takes the first entry of the system configuration, not the app's, so an earlier
            // setLanguage call does not change it; falls back to the JVM default locale if reading
            // throws.
            systemLocal = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        } catch (Exception e) {
            systemLocal = Locale.getDefault();
        }
        return systemLocal;
    }

    public static Context setLanguage(Context context, String languageStr) {
        // From API 24 the caller must use the returned context, which carries the new
        // configuration; below that the existing context's resources are changed in place and the
        // same context is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigurationResources(context, languageStr);
        } else {
            applyLanguage(context, languageStr);
            return context;
        }
    }

    public static Context setLanguage(Context context, Locale locale) {
        // The Locale is turned into "zh-CN" style text first, so both API paths can match it after
        // lowercasing.
        final String languageStr = locale2Str(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigurationResources(context, languageStr);
        } else {
            applyLanguage(context, languageStr);
            return context;
        }
    }

    private static void applyLanguage(Context context, String language) {
        // Lowercasing lets both "zh-CN" and "zh-cn" select the same locale; anything else,
        // including "default", uses the system locale.
        language = language.toLowerCase();

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();

        switch (language) {
            case "zh-cn":
                config.locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "zh-hk":
                config.locale = new Locale("zh", "HK");
                break;
            default:
                config.locale = getSystemPreferredLanguage();
                break;
        }

        // Changes the Resources object in place, so every holder of these resources sees the new
        // locale.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createConfigurationResources(Context context, String language) {
        language = language == null ? null : language.toLowerCase();

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        Locale locale;
        // Null or empty text falls back to the system locale.
        if (TextUtils.isEmpty(language)) {
            locale = getSystemPreferredLanguage();
        } else {
            switch (language) {
                case "zh-cn":
                    locale = Locale.SIMPLIFIED_CHINESE;
                    break;
                case "zh-hk":
                    locale = new Locale("zh", "HK");
                    break;
                default:
                    locale = getSystemPreferredLanguage();
                    break;
            }
        }

        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // The existing resources were also updated above, but only the returned context is built
        // from the new configuration.
        return context.createConfigurationContext(configuration);
    }


    public static String appendUrlTalLanguage(String url, String language) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The value is always the resolved tag, so an unsupported language sends the system
        // locale's tag, e.g. "en-US".
        String talLanguage = "talaccsdklanguage=" + getSupportLanguageStr(language);
        // A "?" already present means a query exists, so the parameter is joined with "&"; for
        // example, "a?x=1" becomes "a?x=1&talaccsdklanguage=" followed by the tag.
        if (url.contains("?")) {
            url = url + "&" + talLanguage;
        } else {
            url = url + "?" + talLanguage;
        }
        return url;
    }

    public static String getDisplayCountry(String languageStr) {
        return getDisplayCountry(getSupportLanguage(languageStr));
    }

    /**
     * The country name is localized to the default locale, and a null locale yields "中国".
     */
    private static String getDisplayCountry(Locale locale) {
        if (locale == null) {
            return "中国";
        } else {
            return locale.getDisplayCountry();
        }
    }
}
