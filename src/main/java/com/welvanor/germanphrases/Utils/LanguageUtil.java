package com.welvanor.germanphrases.Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the app's UI language ("fa" or "en").
 */
public class LanguageUtil {

    /**
     * Sets the locale of the context's resources, so strings and layouts loaded from it afterwards
     * use that language and its layout direction. The JVM default locale is left as it is.
     */
    public static void changeLanguage(Context context, String language) {
        Locale locale = new Locale(language);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
