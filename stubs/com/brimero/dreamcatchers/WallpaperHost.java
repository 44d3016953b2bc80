/*
 * The constructor keeps the host's order: the accelerometer is added before the service starts, so
 * it is there when libGDX registers its sensor listener. The GL20 proxy is installed before
 * graphics.onSurfaceChanged runs create(), and then a first frame is drawn. Every action ends with
 * frames, since no GL thread draws here.
 */
package com.brimero.dreamcatchers;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host driver, a stand-in for Android's wallpaper host: under Robolectric it binds MainActivity,
 * creates its engine, hands it a surface, makes it visible, draws frames on the GL stand-in (the
 * GL thread can't run here), sends accelerometer tilt and touch events, hides and destroys it.
 */
public class WallpaperHost {

    final MainActivity service;
    final WallpaperService.Engine engine;
    final MainActivity.WallpaperListener listener;
    private final SurfaceHolder holder;
    private final AndroidGraphics graphics;
    private final GL10 gl10 = GlStub.gl10();
    private final ShadowSensorManager sensors;
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    /** What the wallpaper picker reads of this app's wallpaper: its service and settings activity. */
    public static WallpaperInfo pickerInfo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
        return new WallpaperInfo(context, context.getPackageManager()
                .queryIntentServices(intent, PackageManager.GET_META_DATA).get(0));
    }

    /** Starts the wallpaper on a surface of the given size and draws its first frame. */
    public WallpaperHost(int width, int height) {
        Context context = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        service = Robolectric.setupService(MainActivity.class);
        engine = service.onCreateEngine();
        holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        setVisible(true);
        graphics = (AndroidGraphics) service.getLiveWallpaper().getGraphics();
        graphics.setGL20(GlStub.gl20());
        // what the GL thread would do once the surface is there: create() and resize()
        graphics.onSurfaceChanged(gl10, width, height);
        listener = (MainActivity.WallpaperListener) service.getLiveWallpaper().getApplicationListener();
        frames(1);
    }

    /** Draws frames 1/60 s of wallpaper time apart. */
    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            // 16 ms is a little under 1/60 s, so 60 frames advance the clock by 960 ms.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            graphics.onDrawFrame(gl10);
        }
    }

    /** An accelerometer reading, as the device sends it when tilted. */
    public void tilt(float x, float y, float z) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {x, y, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    /** A touch event on the wallpaper, which reaches the stage on the next frame. */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        frames(1);
    }

    /** The surface changes size, as when the screen turns. */
    public void resize(int width, int height) {
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        graphics.onSurfaceChanged(gl10, width, height);
        frames(1);
    }

    /** Android sets mReportedVisible before it tells the engine. */
    public void setVisible(boolean visible) {
        ReflectionHelpers.setField(engine, "mReportedVisible", visible);
        engine.onVisibilityChanged(visible);
    }

    /** The wallpaper is replaced: the surface goes, the service ends and the scene is released. */
    public void destroy() {
        engine.onSurfaceDestroyed(holder);
        service.onDestroy();
        // libGDX never disposes a wallpaper's listener itself (its GL thread is gone by then)
        listener.dispose();
    }
}
