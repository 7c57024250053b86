/*
 * Reads the language code that MultiLanguageUtil resolves and turns it into one of four callbacks.
 */
package it.sylera.com.commonlib.utils;

/**
 * Hands the current app language to the callback that matches it.
 */
public class LanguageUtil {

    public static void getLanguage(LanguageResult result) {
        // zh_HK shares the traditional Chinese callback with zh_TW. Any code not listed, en_US
        // included, ends in is_EN_US.
        switch (getLanguageString()) {
            case "zh_CN":
                result.is_ZH_CN();
                break;
            case "zh_TW":
            case "zh_HK":
                result.is_ZH_TW();
                break;
            case "my_MM":
                result.is_MY_MM();
                break;
            default:
                result.is_EN_US();
                break;
        }
    }

    /**
     * When no code is saved yet, this reads the system language and saves it, as getLanguageType
     * does.
     */
    public static String getLanguageString() {
        return MultiLanguageUtil.getInstance().getLanguageType();
    }

    public interface LanguageResult {
        void is_ZH_CN();

        void is_ZH_TW();

        void is_EN_US();

        void is_MY_MM();
    }
}
