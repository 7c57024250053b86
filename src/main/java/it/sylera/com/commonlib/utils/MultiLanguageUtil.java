/*
 * Resolves the app language as a language code and a country code joined by an underscore. A value
 * saved in SPUtils wins; otherwise the system locale is mapped to a code and that code is saved.
 * attachBaseContext applies the saved code to a context, so its resources use that locale.
 */
package it.sylera.com.commonlib.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import it.sylera.com.commonlib.base.BaseApplication;

import java.util.Locale;

/**
 * The app language, kept in SP "select_language" as zh_CN, zh_TW, zh_HK, en_US or my_MM. It
 * follows the system language, read at start and on every configuration change.
 */
public class MultiLanguageUtil {
    public static final String SAVE_LANGUAGE = "select_language";
    private static final MultiLanguageUtil INSTANCE = new MultiLanguageUtil();

    public static MultiLanguageUtil getInstance() {
        return INSTANCE;
    }

    public String getLanguageType() {
        // Uses the application instance, so callers need no context of their own.
        Context context = BaseApplication.getInstance();
        String language = SPUtils.getInstance(context).getString(SAVE_LANGUAGE, "");
        return TextUtils.isEmpty(language) ? getSystemConfigLanguage(context) : language;
    }

    /**
     * Maps the first system locale. Chinese with country TW or script Hant gives zh_TW, country HK
     * or MO gives zh_HK, and other Chinese gives zh_CN. Burmese (my) gives my_MM, and everything
     * else gives en_US. For example, zh with script Hant and country MO gives zh_TW, because the
     * TW-or-Hant test runs first.
     */
    public static String getSystemConfigLanguage(Context context) {
        // getLocales needs API level 24 or later.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String language;
        if ("zh".equals(locale.getLanguage())) {
            String country = locale.getCountry();
            language = "TW".equals(country) || "Hant".equals(locale.getScript()) ? "zh_TW"
                    : "HK".equals(country) || "MO".equals(country) ? "zh_HK" : "zh_CN";
        } else if ("my".equals(locale.getLanguage())) {
            language = "my_MM";
        } else {
            language = "en_US";
        }
        // Each call overwrites the saved code, so from then on getLanguageType returns this value
        // until something else is saved.
        SPUtils.getInstance(context).put(SAVE_LANGUAGE, language);
        return language;
    }

    /**
     * Resources of the returned context load in the stored language.
     */
    public static Context attachBaseContext(Context context) {
        String language = SPUtils.getInstance(context).getString(SAVE_LANGUAGE, "");
        // With nothing saved, the context is returned unchanged and resources follow the system.
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        // Every code this class saves has one underscore; for example, zh_HK becomes language zh
        // and country HK.
        String[] parts = language.split("_");
        // Copies the current configuration so that only the locale changes.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(parts[0], parts[1]));
        return context.createConfigurationContext(configuration);
    }
}
