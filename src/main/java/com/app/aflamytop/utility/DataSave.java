/*
 * Wraps the app's default SharedPreferences in a singleton with typed save and get methods, and
 * stores objects as JSON through Gson. init keeps the preferences in a static field and must run
 * before getInstance, which throws IbrahemException otherwise. All instance methods then use that
 * one shared store. Writes use apply, so they reach disk in the background while later reads in
 * the same process see the new values at once.
 */
package com.app.aflamytop.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;

public class DataSave {

    private static SharedPreferences mSharedPreferences;
    private static DataSave instance;

    private DataSave() {
    }

    public static void init(Context context) {
        // Calling init again replaces the preferences object; an existing instance keeps working
        // because it reads the static field.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

    }

    public static DataSave getInstance() {
        // Uses double-checked creation; validateInitialization runs only while no instance exists,
        // so later calls skip the check.
        if (instance == null) {
            validateInitialization();
            synchronized (DataSave.class) {
                if (instance == null)
                    instance = new DataSave();
            }
        }
        return instance;
    }


    public void saveInt(String key, int value) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putInt(key, value);
        e.apply();
    }

    public int getInt(String key) {
        // A missing key gives 0 and logs an error through isKeyExists, so a stored 0 looks the
        // same to the caller.
        return isKeyExists(key) ? mSharedPreferences.getInt(key, 0) : 0;
    }

    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putBoolean(key, value);
        e.apply();
    }

    public boolean getBoolean(String key) {
        return isKeyExists(key) ? mSharedPreferences.getBoolean(key, false) : false;
    }

    public void saveFloat(String key, float value) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putFloat(key, value);
        e.apply();
    }

    public float getFloat(String key) {
        return isKeyExists(key) ? mSharedPreferences.getFloat(key, 0.0f) : 0.0f;
    }

    public void saveLong(String key, long value) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putLong(key, value);
        e.apply();
    }

    public long getLong(String key) {
        return isKeyExists(key) ? mSharedPreferences.getLong(key, 0) : 0;
    }

    public void saveString(String key, String value) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putString(key, value);
        e.apply();
    }

    public String getString(String key) {
        // Returns null when the key is missing, so a caller that calls equals on the result must
        // check existence first, as LanguageTool does.
        return isKeyExists(key) ? mSharedPreferences.getString(key, null) : null;
    }


    public void clearSession() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Returns whether the key existed before it was removed.
     */
    public boolean deleteValue(String key) {
        if (isKeyExists(key)) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.remove(key);
            editor.apply();
            return true;
        } else {
            return false;
        }
    }

    private static void validateInitialization() {
        if (mSharedPreferences == null)
            throw new IbrahemException("DataSave Class must be initialized inside your application class by calling DataSave.init(getApplicationContext)");
    }

    public boolean isKeyExists(String key) {
        // Logs an error for each miss, including ordinary lookups of keys that were never saved.
        if (mSharedPreferences.getAll().containsKey(key))
            return true;
        else
            Log.e("DataSave", "No element founded in sharedPrefs with the key " + key);
        return false;
    }

    public <T> void saveObject(String key, T myObject) {
        Gson gson = new Gson();
        String json = gson.toJson(myObject);
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putString(key, json);
        e.apply();
    }

    /**
     * Parses the stored JSON into tClass with Gson; returns null when the key is missing or its
     * value is null.
     */
    public <T> T getObject(String key, Class<T> tClass) {
        if (isKeyExists(key)) {
            String json = mSharedPreferences.getString(key, null);
            if (json != null) {
                Gson gson = new Gson();
                return gson.fromJson(json, tClass);
            } else
                return null;
        } else
            return null;
    }

    /**
     * Thrown by getInstance when init has not been called.
     */
    public static class IbrahemException extends RuntimeException {
        public IbrahemException(String message) {
            super(message);
        }
    }
}
