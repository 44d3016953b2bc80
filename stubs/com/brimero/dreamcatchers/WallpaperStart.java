package com.brimero.dreamcatchers;

import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The wallpaper's start under Robolectric, its host here (not part of the test run):
 * mvn test -Dtest=WallpaperStart. Runs the wallpaper from MainActivity through WallpaperHost with
 * DEBUG on, and prints after each step what the wallpaper shows.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {

    private int logged;

    @Test
    public void run() throws Exception {
        MainActivity.DEBUG = true;
        WallpaperHost host = new WallpaperHost(1080, 1920);
        show("bound MainActivity, engine " + host.engine.getClass().getSimpleName() + ", portrait 1080x1920");
        for (Field field : MainActivity.class.getDeclaredFields())
            if (field.getType() == Group.class)
                System.out.println("  " + field.getName() + ": " + describe((Group) field.get(null)));

        host.frames(179);
        GlStub.quads.set(0);
        host.frames(1);
        show("3 s of frames, " + GlStub.quads.get() + " sprites drawn a frame");

        host.tilt(9f, -3f, 3f);
        host.frames(60);
        show("tilted (accelerometer 9, -3, 3) for 1 s");

        host.touch(MotionEvent.ACTION_DOWN, 540, 480);
        show("touch down at 540, 480");
        host.touch(MotionEvent.ACTION_MOVE, 560, 500);
        show("touch moved to 560, 500");
        host.touch(MotionEvent.ACTION_UP, 560, 500);
        show("touch up");

        host.resize(1920, 1080);
        host.frames(60);
        show("turned to landscape 1920x1080, landscape=" + MainActivity.landscape);

        host.setVisible(false);
        show("hidden");
        host.destroy();
        show("destroyed, sprite texture handle " + host.listener.spriteTexture.getTextureObjectHandle());
    }

    private void show(String step) {
        System.out.println("== " + step);
        System.out.printf("  target offset %.2f, %.2f; smoothed offset %.2f, %.2f%n", MainActivity.targetOffsetX,
                MainActivity.targetOffsetY, BackgroundScene.offsetX, BackgroundScene.offsetY);
        System.out.printf("  backgroundLayer at %.1f, %.1f; floatingLayer at %.1f, %.1f; rightLanternLayer at %.1f, %.1f%n",
                MainActivity.backgroundLayer.getX(), MainActivity.backgroundLayer.getY(), MainActivity.floatingLayer.getX(),
                MainActivity.floatingLayer.getY(), MainActivity.rightLanternLayer.getX(), MainActivity.rightLanternLayer.getY());
        for (Group layer : new Group[] {MainActivity.particleLayerOne, MainActivity.particleLayerTwo, MainActivity.particleLayerThree}) {
            StringBuilder particles = new StringBuilder();
            for (int i = 0; i < 3; i++)
                particles.append(String.format(" (%.0f, %.0f)", layer.getChild(i).getX(), layer.getChild(i).getY()));
            System.out.println("  " + layer.getChildren().size + " particles, the first at" + particles);
        }
        System.out.println("  touchX " + MainActivity.touchX + ", touchY " + MainActivity.touchY + ", touchState " + MainActivity.touchState);
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("WALLPAPER");
        for (; logged < log.size(); logged++)
            System.out.println("  debug log: " + log.get(logged).msg);
    }

    private static String describe(Actor actor) {
        if (!(actor instanceof Group))
            return actor.getClass().getSimpleName();
        StringBuilder children = new StringBuilder();
        for (Actor child : ((Group) actor).getChildren())
            children.append(children.length() == 0 ? "" : ", ").append(describe(child));
        return actor.getClass().getSimpleName() + "[" + children + "]";
    }
}
