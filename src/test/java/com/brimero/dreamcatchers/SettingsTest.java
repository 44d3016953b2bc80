/*
 * Opens the settings screen named in the wallpaper metadata and follows each value from its
 * preference to the Settings singleton. It then follows the value to the saved preferences file
 * when the screen is left, into a new wallpaper, and back into the reopened screen. The second
 * test opens About from its preference and closes it with the dialog's exit button.
 */
package com.brimero.dreamcatchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.ListPreference;
import androidx.preference.SeekBarPreference;

import com.badlogic.gdx.graphics.OrthographicCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Settings settings = Settings.getInstance();

    @Test
    public void changesReachSettingsAndLeavingSavesThemForTheWallpaper() throws Exception {
        String activity = WallpaperHost.pickerInfo().getSettingsActivity();
        ActivityController<? extends Activity> screen = SettingsStart.open(activity);
        SettingsFragment fragment = SettingsStart.fragment(screen);
        ((SeekBarPreference) fragment.findPreference("pref_seekbar1")).setValue(7);
        ((SeekBarPreference) fragment.findPreference("pref_seekbar2")).setValue(5);
        ((ListPreference) fragment.findPreference("lp_screen_size_ratio")).setValue("1.25");
        // A click toggles the checkbox; the assert expects this to make invertAxis true.
        fragment.findPreference("pref_checkbox_invertAxis").performClick();
        assertEquals(7, settings.horizontalSensitivity);
        assertEquals(5, settings.verticalSensitivity);
        assertEquals(1.25f, settings.screenRatio, 0f);
        assertTrue(settings.invertAxis);

        // The values are expected in the file once the screen has gone through pause, stop and
        // destroy.
        screen.pause().stop().destroy();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences saved = context.getSharedPreferences(context.getString(R.string.pref_file), Context.MODE_PRIVATE);
        assertEquals(7, saved.getInt("mHortSensitivity", 0));
        assertEquals(5, saved.getInt("mVertSensitivity", 0));
        assertEquals(1.25f, saved.getFloat("mScreenRatio", 0), 0f);
        assertTrue(saved.getBoolean("mInvertAxis", false));

        // Overwritten first, so the values asserted next can only have come from the file that the
        // new wallpaper loads.
        settings.horizontalSensitivity = 4;
        settings.verticalSensitivity = 2;
        settings.screenRatio = 1f;
        settings.invertAxis = false;
        WallpaperHost wallpaper = new WallpaperHost(1080, 1920);
        assertEquals(7, settings.horizontalSensitivity);
        assertEquals(5, settings.verticalSensitivity);
        assertTrue(settings.invertAxis);
        // resize sets zoom to 1/screenRatio: 1 / 1.25 = 0.8.
        assertEquals(0.8f, ((OrthographicCamera) wallpaper.listener.stage.getCamera()).zoom, 0.0001f);

        // Set after the file holds 7, so a reopened seek bar showing 3 proves the screen starts
        // from the singleton, not the file.
        settings.horizontalSensitivity = 3;
        fragment = SettingsStart.fragment(SettingsStart.open(activity));
        assertEquals(3, ((SeekBarPreference) fragment.findPreference("pref_seekbar1")).getValue());
        assertEquals(5, ((SeekBarPreference) fragment.findPreference("pref_seekbar2")).getValue());
    }

    @Test
    public void aboutOpensTheDialogAndItsExitButtonDismissesIt() throws Exception {
        SettingsFragment fragment = SettingsStart.fragment(SettingsStart.open(WallpaperHost.pickerInfo().getSettingsActivity()));
        assertEquals("About Dreamcatchers", fragment.findPreference("aboutapofiss").getTitle());
        fragment.findPreference("aboutapofiss").performClick();
        // The dialog opened by the About click is the latest one shown.
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.about_exit).performClick();
        assertFalse(about.isShowing());
    }
}
