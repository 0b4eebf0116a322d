/*
 * Formats epoch-millisecond timestamps with fixed patterns. The device locale is used only when
 * its language tag starts with one of three supported tags; otherwise English is used. This keeps
 * month names and am/pm markers in a language the app supports. Each call builds a new
 * SimpleDateFormat in the default time zone.
 */
package com.samsung.android.utilityapp.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    /**
     * Matched as prefixes of Locale.toLanguageTag(), so "zh-Hans-CN" matches but "zh-CN" does not.
     */
    private static final String[] SUPPORTED_LANGUAGES_TAGS = {
            "vi-VN",
            "ko-KR",
            "zh-Hans",
    };

    public static String getDateTimeString(long timestamp) {
        return new SimpleDateFormat("HH:mm:ss dd/MM/yyyy", getLocale()).format(new Date(timestamp));
    }

    public static String getDateTimeShortString(long timestamp) {
        return new SimpleDateFormat("HH:mm dd/MM", getLocale()).format(new Date(timestamp));
    }

    public static String getDateShortString(long timestamp) {
        final Locale locale = getLocale();
        final String format;
        // Vietnamese puts the day before the month ("d MMM"); every other locale uses "MMM d".
        if (locale.toLanguageTag().startsWith("vi-VN")) {
            format = "d MMM";
        } else {
            format = "MMM d";
        }
        return new SimpleDateFormat(format, locale).format(new Date(timestamp));
    }

    public static String getHourString(long timestamp) {
        return new SimpleDateFormat("h a", getLocale()).format(new Date(timestamp));
    }

    public static String getTimeString(long timestamp) {
        return new SimpleDateFormat("h:mm a", getLocale()).format(new Date(timestamp));
    }

    /**
     * Returns the default locale itself when it matches a tag, otherwise Locale.ENGLISH.
     */
    public static Locale getLocale() {
        final Locale currentLocale = Locale.getDefault();
        for (final String languageTag : SUPPORTED_LANGUAGES_TAGS) {
            if (currentLocale.toLanguageTag().startsWith(languageTag)) {
                return currentLocale;
            }
        }
        return Locale.ENGLISH;
    }
}
