/*
 * Stores the chosen language code in DataSave under key_Language and applies it as the locale of
 * the app's resources. initLanguage reads the current choice through getLanguage and passes it to
 * setLanguage, so calling it at startup reapplies the saved language. DataSave must be initialized
 * before any method here runs.
 */
package com.app.aflamytop.utility;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LanguageTool {
    public static final String key_Language = "LANGUAGE";
    public static final String English = "en";
    public static final String Arabic = "ar";

    public static void setLanguage(Context context, String newLanguage, boolean shouldTranslate) {
        Resources activityRes = context.getResources();
        // From API 26 on, activity and application resources are updated only when shouldTranslate
        // is true; below that, the locale is always applied and also set as the JVM default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (shouldTranslate) {
                Configuration activityConf = activityRes.getConfiguration();
                Locale newLocale = new Locale(newLanguage);
                activityConf.setLocale(newLocale);
                activityRes.updateConfiguration(activityConf, activityRes.getDisplayMetrics());

                Resources applicationRes = context.getApplicationContext().getResources();
                Configuration applicationConf = applicationRes.getConfiguration();
                applicationConf.setLocale(newLocale);

                applicationRes.updateConfiguration(applicationConf, applicationRes.getDisplayMetrics());

                // The code is saved in every branch, so it is stored even when shouldTranslate is
                // false.
                DataSave.getInstance().saveString(key_Language, newLanguage);

            } else {
                DataSave.getInstance().saveString(key_Language, newLanguage);
            }
        } else {
            Locale lo = new Locale(newLanguage);
            Locale.setDefault(lo);
            Configuration config = new Configuration();
            config.locale = lo;
            context.getApplicationContext().getResources().updateConfiguration(config, null);
            DataSave.getInstance().saveString(key_Language, newLanguage);
        }
    }

    /**
     * Returns "ar" or "en" only when that exact value is stored; otherwise it falls back to the
     * device language, for example "fr", which initLanguage then saves.
     */
    public static String getLanguage() {
        if (DataSave.getInstance().isKeyExists(key_Language)) {
            if (DataSave.getInstance().getString(key_Language).equals(Arabic))
                return Arabic;
            else if (DataSave.getInstance().getString(key_Language).equals(English))
                return English;
        }
        return Locale.getDefault().getLanguage();
    }

    public static boolean IsLanguage(String language) {
        boolean Is = false;
        // Checks that the key exists before calling getString, which returns null for a missing
        // key.
        if (DataSave.getInstance().isKeyExists(key_Language) &&
                DataSave.getInstance().getString(key_Language).equals(language))
            Is = true;
        return Is;
    }

    public static void initLanguage(Context context, Boolean shouldTranslate) {
        setLanguage(context, getLanguage(), shouldTranslate);

    }
}
