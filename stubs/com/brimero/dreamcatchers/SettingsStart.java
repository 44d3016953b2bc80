/*
 * Its open and fragment helpers also serve SettingsTest. open builds the activity from its class
 * name and runs its full setup lifecycle. fragment finds SettingsFragment by the "settings" tag
 * that SettingsActivity uses, and gets null if that tag changes.
 */
package com.brimero.dreamcatchers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.SeekBarPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen's start under Robolectric, its host here (not part of the test run):
 * mvn test -Dtest=SettingsStart. Opens the activity that res/xml/wallpaper.xml names, changes each
 * setting, leaves the screen, then opens About and presses its exit button, printing each step.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsStart {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String activity = WallpaperHost.pickerInfo().getSettingsActivity();
        ActivityController<? extends Activity> screen = open(activity);
        SettingsFragment fragment = fragment(screen);
        SeekBarPreference horizontal = fragment.findPreference("pref_seekbar1");
        SeekBarPreference vertical = fragment.findPreference("pref_seekbar2");
        ListPreference ratio = fragment.findPreference("lp_screen_size_ratio");
        CheckBoxPreference invert = fragment.findPreference("pref_checkbox_invertAxis");
        System.out.println("== opened " + activity + ": " + horizontal.getTitle() + " " + horizontal.getValue() + ", "
                + vertical.getTitle() + " " + vertical.getValue() + ", " + ratio.getTitle() + " " + ratio.getEntry()
                + ", " + invert.getTitle() + " " + invert.isChecked() + ", " + fragment.findPreference("aboutapofiss").getTitle());

        horizontal.setValue(7);
        vertical.setValue(5);
        ratio.setValue("1.25");
        invert.performClick();
        Settings settings = Settings.getInstance();
        System.out.println("== changed each setting: Settings horizontalSensitivity " + settings.horizontalSensitivity
                + ", verticalSensitivity " + settings.verticalSensitivity + ", screenRatio " + settings.screenRatio
                + ", invertAxis " + settings.invertAxis);

        screen.pause().stop().destroy();
        String file = context.getString(R.string.pref_file);
        System.out.println("== left the screen: " + file + " holds "
                + context.getSharedPreferences(file, Context.MODE_PRIVATE).getAll());

        fragment = fragment(open(activity));
        fragment.findPreference("aboutapofiss").performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        System.out.println("== opened again, seek bars at " + ((SeekBarPreference) fragment.findPreference("pref_seekbar1")).getValue()
                + " and " + ((SeekBarPreference) fragment.findPreference("pref_seekbar2")).getValue()
                + "; pressed About: dialog showing " + about.isShowing());
        about.findViewById(R.id.about_exit).performClick();
        System.out.println("== pressed its exit button: dialog showing " + about.isShowing());
    }

    static ActivityController<? extends Activity> open(String activity) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(activity).asSubclass(Activity.class)).setup();
    }

    static SettingsFragment fragment(ActivityController<? extends Activity> screen) {
        return (SettingsFragment) ((FragmentActivity) screen.get()).getSupportFragmentManager().findFragmentByTag("settings");
    }
}
