/*
 * Hosts SettingsFragment as the whole content view, under the tag "settings" that
 * SettingsStart.fragment looks it up by.
 */
package com.brimero.dreamcatchers;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The wallpaper's settings screen, named in res/xml/wallpaper.xml, that the wallpaper picker opens.
 */
public class SettingsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack two.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment(), "settings").commit();
    }
}
