/*
 * Shows the About screen when its preference is clicked. Each click inflates layout_about into a
 * new cancelable Dialog built on the given view's context, and wires the exit button to a
 * DismissClickListener that closes it.
 */
package com.brimero.dreamcatchers;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;

class AboutClickListener implements Preference.OnPreferenceClickListener {

    final SettingsFragment fragment;
    final View view;

    AboutClickListener(SettingsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Dialog dialog = new Dialog(view.getContext());
        dialog.setContentView(R.layout.layout_about);
        dialog.setTitle("About");
        dialog.setCancelable(true);
        Button aboutExitButton = dialog.findViewById(R.id.about_exit);
        aboutExitButton.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
        // Returning true marks the click as handled.
        return true;
    }
}
