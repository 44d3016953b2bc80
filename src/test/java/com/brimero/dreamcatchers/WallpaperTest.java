/*
 * Drives the whole wallpaper through WallpaperHost under Robolectric. It covers start-up from the
 * picker metadata, layer and region counts, one drawn quad per sprite, tilt parallax with its
 * layer factors, clamping, zero sensitivity, touch phases, pause, texture release and ConfigReader
 * parsing. Settings is one shared singleton and the scene sits in MainActivity's static fields, so
 * defaultSettings resets the four values before each test and every test starts its own host.
 * DEBUG stays true once a test sets it.
 */
package com.brimero.dreamcatchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperInfo;
import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brimero.dreamcatchers.actors.SpriteActor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private final Settings settings = Settings.getInstance();

    @Before
    public void defaultSettings() {
        settings.horizontalSensitivity = 4;
        settings.verticalSensitivity = 2;
        settings.screenRatio = 1f;
        settings.invertAxis = false;
    }

    @Test
    public void startsFromThePickerAndBuildsTheScene() throws Exception {
        WallpaperInfo picked = WallpaperHost.pickerInfo();
        assertEquals(MainActivity.class.getName(), picked.getServiceName());
        assertEquals(SettingsActivity.class.getName(), picked.getSettingsActivity());

        WallpaperHost host = new WallpaperHost(1080, 1920);
        assertTrue(host.engine instanceof LiveWallpaperEngine);
        // Nineteen is the number of groups create adds, and each must have received actors from
        // initScene.
        assertEquals(19, host.listener.stage.getActors().size);
        for (Actor layer : host.listener.stage.getActors())
            assertTrue(((Group) layer).hasChildren());
        // Each count is the number of entries in that atlas's config file.
        assertEquals(40, MainActivity.spriteRegions.size);
        assertEquals(18, MainActivity.glowRegions.size);
        assertEquals(6, MainActivity.backgroundRegions.size);
        TextureRegion particle = MainActivity.spriteRegions.get(29);
        assertEquals(320, particle.getRegionX());
        assertEquals(192, particle.getRegionY());
        assertEquals(64, particle.getRegionWidth());
        assertEquals(host.listener.spriteTexture, particle.getTexture());

        // Reset, then one frame. Each SpriteActor, GlowActor included, draws one quad, so equality
        // means every sprite in the tree is drawn exactly once per frame.
        GlStub.quads.set(0);
        host.frames(1);
        assertEquals(sprites(host.listener.stage.getRoot()), GlStub.quads.get());
    }

    private static int sprites(Actor actor) {
        int count = actor instanceof SpriteActor ? 1 : 0;
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren())
                count += sprites(child);
        return count;
    }

    @Test
    public void tiltMovesEachLayerByItsFactor() {
        settings.horizontalSensitivity = 2;
        settings.verticalSensitivity = 1;
        WallpaperHost host = new WallpaperHost(1080, 1920);
        host.tilt(3f, -2f, 9f);
        host.frames(60);
        // After 60 frames the eased offsets have caught up with the reading to within 0.01.
        float x = BackgroundScene.offsetX, y = BackgroundScene.offsetY;
        assertEquals(3f, x, 0.01f);
        assertEquals(-2f, y, 0.01f);
        // Layer x is offset × layer factor × horizontalSensitivity, so the background's x is 3 ×
        // 15 × 2 = 90. With verticalSensitivity 1 the floating layer's y is -2 × 8 = -16. The
        // right lantern and left glow move the other way.
        assertEquals(x * 15 * 2, MainActivity.backgroundLayer.getX(), 0.001f);
        assertEquals(x * 8 * 2, MainActivity.floatingLayer.getX(), 0.001f);
        assertEquals(y * 8, MainActivity.floatingLayer.getY(), 0.001f);
        assertEquals(-x * 11 * 2, MainActivity.rightLanternLayer.getX(), 0.001f);
        assertEquals(-y * 5.5f, MainActivity.rightLanternLayer.getY(), 0.001f);
        assertEquals(-y * 4, MainActivity.leftGlowLayer.getY(), 0.001f);

        // Inverting flips the sign of every layer offset from the next frame on.
        settings.invertAxis = true;
        host.frames(1);
        assertEquals(-BackgroundScene.offsetX * 8 * 2, MainActivity.floatingLayer.getX(), 0.001f);
        assertEquals(-BackgroundScene.offsetY * 8, MainActivity.floatingLayer.getY(), 0.001f);
    }

    @Test
    public void backgroundIsClampedFurtherInLandscapeAndZeroSensitivitiesHoldTheLayers() {
        // Unclamped, the background's x would be about 9 × 15 × 10 = 1350. Portrait clamps it to
        // 680 and y to -300; after turning to landscape, x is clamped to 300 and y stays at -300.
        settings.horizontalSensitivity = 10;
        settings.verticalSensitivity = 10;
        WallpaperHost host = new WallpaperHost(1080, 1920);
        host.tilt(9f, -3f, 3f);
        host.frames(60);
        assertEquals(680f, MainActivity.backgroundLayer.getX(), 0f);
        assertEquals(-300f, MainActivity.backgroundLayer.getY(), 0f);
        host.resize(1920, 1080);
        assertTrue(MainActivity.landscape);
        assertEquals(300f, MainActivity.backgroundLayer.getX(), 0f);
        assertEquals(-300f, MainActivity.backgroundLayer.getY(), 0f);

        // With both sensitivities zero, a new tilt neither changes the offsets nor moves the
        // layers.
        settings.horizontalSensitivity = 0;
        settings.verticalSensitivity = 0;
        float waterX = MainActivity.waterLayer.getX(), offsetX = BackgroundScene.offsetX;
        host.tilt(-9f, 3f, 3f);
        host.frames(30);
        assertEquals(offsetX, BackgroundScene.offsetX, 0f);
        assertEquals(waterX, MainActivity.waterLayer.getX(), 0f);
    }

    @Test
    public void touchReachesTouchListener() {
        MainActivity.DEBUG = true;
        WallpaperHost host = new WallpaperHost(1080, 1920);
        // The screen's middle maps to the scene's middle, 740, 740, through the FillViewport and
        // the centred camera.
        host.touch(MotionEvent.ACTION_DOWN, 540, 960);
        assertEquals("down", MainActivity.touchState);
        assertEquals(740f, MainActivity.touchX, 0.01f);
        assertEquals(740f, MainActivity.touchY, 0.01f);
        assertTrue(ShadowLog.getLogsForTag("WALLPAPER").stream().anyMatch(log -> log.msg.equals("touchX 740.0")));
        host.touch(MotionEvent.ACTION_MOVE, 640, 860);
        assertEquals("move", MainActivity.touchState);
        // Screen y grows downward, so moving right and up raises both scene coordinates.
        assertTrue(MainActivity.touchX > 740f && MainActivity.touchY > 740f);
        float movedX = MainActivity.touchX;
        host.touch(MotionEvent.ACTION_UP, 700, 800);
        assertEquals("up", MainActivity.touchState);
        // Lifting the finger keeps the coordinates of the last move.
        assertEquals(movedX, MainActivity.touchX, 0f);
    }

    @Test
    public void hidingPausesTheEngineAndDestroyingReleasesTheTextures() {
        MainActivity.DEBUG = true;
        WallpaperHost host = new WallpaperHost(1080, 1920);
        host.setVisible(false);
        assertTrue(ShadowLog.getLogsForTag("WALLPAPER").stream().anyMatch(log -> log.msg.equals("PAUSE")));
        host.destroy();
        assertEquals(0, host.listener.spriteTexture.getTextureObjectHandle());
        assertEquals(0, host.listener.glowTexture.getTextureObjectHandle());
        assertEquals(0, host.listener.backgroundTexture.getTextureObjectHandle());
    }

    @Test
    public void configReaderSkipsLinesWithoutEqualsAndKeepsWhatWasReadWhenAFileIsMissing() {
        ConfigReader reader = new ConfigReader();
        // sprites.txt begins with a line without '='
        reader.load(RuntimeEnvironment.getApplication(), "sprites.txt");
        // Forty entries remain after the skipped line; entry 1 sits at x 64, y 0 and is 64 high.
        assertEquals(40, reader.size());
        assertEquals(64, reader.get(1).first);
        assertEquals(0, reader.get(1).second);
        assertEquals(64, reader.get(1).fourth);
        // A missing file leaves the entries already read in place.
        reader.load(RuntimeEnvironment.getApplication(), "missing.txt");
        assertEquals(40, reader.size());
    }
}
