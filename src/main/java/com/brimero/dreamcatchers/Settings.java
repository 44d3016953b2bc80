/*
 * Process-wide singleton holding the wallpaper's tilt sensitivities, screen ratio and axis
 * inversion. load copies stored values in, using the current field as the default for any missing
 * key. save writes the same keys back.
 */
package com.brimero.dreamcatchers;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class Settings {

    private static Settings instance = null;

    int appVersion = 1;
    int horizontalSensitivity = 4;
    int verticalSensitivity = 2;
    float screenRatio = 1f;
    boolean invertAxis = false;

    private Settings() {
    }

    public static synchronized Settings getInstance() {

        if (instance == null) {
            instance = new Settings();
        }

        return instance;

    }

    public void load(SharedPreferences sharedPreferences) {
        appVersion = sharedPreferences.getInt("mCurAppVersion", appVersion);
        horizontalSensitivity = sharedPreferences.getInt("mHortSensitivity", horizontalSensitivity);
        verticalSensitivity = sharedPreferences.getInt("mVertSensitivity", verticalSensitivity);
        screenRatio = sharedPreferences.getFloat("mScreenRatio", screenRatio);
        invertAxis = sharedPreferences.getBoolean("mInvertAxis", invertAxis);
    }


    public void save(PreferenceManager _preferenceManager, String _name) {
        // This picks which preferences file getSharedPreferences returns below, and leaves the
        // manager pointed at that file afterwards.
        _preferenceManager.setSharedPreferencesName(_name);
        SharedPreferences sharedPreferences = _preferenceManager.getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("mCurAppVersion", appVersion);
        editor.putInt("mHortSensitivity", horizontalSensitivity);
        editor.putInt("mVertSensitivity", verticalSensitivity);
        editor.putFloat("mScreenRatio", screenRatio);
        editor.putBoolean("mInvertAxis", invertAxis);
        // apply writes to disk in the background and does not report failure.
        editor.apply();
    }

}
