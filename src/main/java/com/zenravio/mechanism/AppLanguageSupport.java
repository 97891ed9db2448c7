/*
 * Reads the chosen language code from the settings preferences, "en" when unset, and wraps a
 * context so its resources use that locale.
 */
package com.zenravio.mechanism;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class AppLanguageSupport {
    public static final String PREFS = "settings", KEY_LANGUAGE = "language";

    public static String getLanguage(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, "en");
    }

    public static Context onAttach(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        // Works on a copy of the configuration, so the original context is left as it was; callers
        // must use the returned context.
        config.setLocale(new Locale(getLanguage(context)));
        return context.createConfigurationContext(config);
    }
}
