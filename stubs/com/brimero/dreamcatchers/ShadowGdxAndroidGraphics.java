/*
 * checkGL20 returns true without asking EGL.
 */
package com.brimero.dreamcatchers;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's EGL: libGDX's AndroidGraphics.checkGL20() asks EGL for an OpenGL ES 2
 * config, and EGL's JNI can't run under Robolectric. This Robolectric shadow answers that ES 2 is
 * there; the rest of AndroidGraphics is real.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowGdxAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
