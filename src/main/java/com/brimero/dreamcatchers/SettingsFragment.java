/*
 * Preference screen that edits the shared Settings. onCreateView gives it a black background,
 * starts listening for preference changes, puts the current sensitivities on the two seek bars and
 * hooks up the About entry. While listening, onSharedPreferenceChanged copies each known key into
 * Settings. onPause stops listening, saves Settings to the pref_file preferences and then calls
 * the background scene's checkBackground.
 */
package com.brimero.dreamcatchers;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    private SeekBarPreference horizontalSeekBar;
    private SeekBarPreference verticalSeekBar;
    AppState appState = AppState.getInstance();
    private Settings settings = Settings.getInstance();
    RandomUtils random = RandomUtils.getInstance();

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        Settings.getInstance().save(getPreferenceManager(), getString(R.string.pref_file));
        BackgroundScene.getInstance().checkBackground();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.wallpaper_settings, rootKey);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        if (key.equals("pref_seekbar1"))
            settings.horizontalSensitivity = sharedPreferences.getInt("pref_seekbar1", 4);

        if (key.equals("pref_seekbar2"))
            settings.verticalSensitivity = sharedPreferences.getInt("pref_seekbar2", 2);

        if (key.equals("lp_screen_size_ratio"))
            settings.screenRatio = Float.parseFloat(sharedPreferences.getString("lp_screen_size_ratio", "1"));

        if (key.equals("pref_checkbox_invertAxis"))
            settings.invertAxis = sharedPreferences.getBoolean("pref_checkbox_invertAxis", false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null)
            view.setBackgroundColor(Color.BLACK);

        // Paired with the unregister in onPause(). Changes reach settings only between the two calls.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        horizontalSeekBar = findPreference("pref_seekbar1");
        // The seek bars are looked up by key and used without a null check; they show the values
        // held in Settings.
        horizontalSeekBar.setValue(settings.horizontalSensitivity);

        verticalSeekBar = findPreference("pref_seekbar2");
        verticalSeekBar.setValue(settings.verticalSensitivity);

        Preference aboutButton = findPreference("aboutapofiss");

        // Both must be non-null, because the title needs the preference and the dialog needs the
        // view's context.
        if (aboutButton != null && view != null) {
            aboutButton.setTitle("About " + requireActivity().getString(R.string.app_name));
            aboutButton.setOnPreferenceClickListener(new AboutClickListener(this, view));
        }

        return view;
    }

}
