/*
 * Records touches in MainActivity's static fields: the coordinates on down and drag, and a
 * touchState of "down", "move" or "up".
 */
package com.brimero.dreamcatchers;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class TouchListener extends InputListener {

    final MainActivity.WallpaperListener owner;

    TouchListener(MainActivity.WallpaperListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        MainActivity.touchX = x;
        MainActivity.touchY = y;
        MainActivity.touchState = "down";
        RandomUtils.getInstance().debugLog("touchX " + MainActivity.touchX);
        RandomUtils.getInstance().debugLog("touchY " + MainActivity.touchY);
        RandomUtils.getInstance().debugLog("-----------------");
        // Returning true claims the touch, so scene2d sends the following drag and up events to
        // this listener.
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        MainActivity.touchState = "move";
        MainActivity.touchX = x;
        MainActivity.touchY = y;
        RandomUtils.getInstance().debugLog("touchX " + MainActivity.touchX);
        RandomUtils.getInstance().debugLog("touchY " + MainActivity.touchY);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Only the state changes here; touchX and touchY keep the last down or drag position.
        MainActivity.touchState = "up";
    }
}
