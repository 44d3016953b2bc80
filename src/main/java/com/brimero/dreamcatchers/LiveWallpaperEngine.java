/*
 * Wallpaper engine tied to a MainActivity, which the qualified super call needs as its enclosing
 * AndroidLiveWallpaperService; on pause it runs the normal engine pause and then logs it.
 */
package com.brimero.dreamcatchers;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

class LiveWallpaperEngine extends AndroidLiveWallpaperService.AndroidWallpaperEngine {

    final MainActivity mainActivity;

    LiveWallpaperEngine(MainActivity mainActivity) {
        mainActivity.super();
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPause() {
        super.onPause();
        mainActivity.utils.debugLog("PAUSE");
    }

}
