/*
 * Runs the wallpaper as a libGDX application in a live-wallpaper service, with accelerometer and
 * touch input turned on. WallpaperListener.create loads the saved settings, cuts three atlas
 * textures into regions, stacks nineteen empty groups on a stage and has BackgroundScene fill
 * them. Each render copies the tilt into static targets, lets BackgroundScene move the layers,
 * then acts and draws the stage. Regions, layers, touch and tilt are static fields shared with
 * BackgroundScene, TouchListener and the tests.
 */
package com.brimero.dreamcatchers;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FillViewport;

public class MainActivity extends AndroidLiveWallpaperService {

    /**
     * The scene is laid out in a square of this many units, and the viewport fills the screen
     * with it, cutting what doesn't fit.
     */
    static final float SCENE_SIZE = 1480;

    /**
     * Tests set this to true and then find messages such as "touchX 740.0" and "PAUSE" logged
     * under the WALLPAPER tag.
     */
    static boolean DEBUG = false;
    /**
     * Last touch in scene units and its phase ("down", "move" or "up") as TouchListener records
     * them. A tap at the middle of a 1080x1920 screen gives 740, 740, and "up" keeps the
     * coordinates of the last move.
     */
    static float touchX, touchY;
    static String touchState;
    /**
     * Raw accelerometer x and y, replaced every frame in render. BackgroundScene's offsets ease
     * toward them, so a steady tilt of 3, -2 gives offsets of about 3, -2 after 60 frames.
     */
    static float targetOffsetX, targetOffsetY;
    /**
     * Set on each resize. BackgroundScene clamps the background layer's x to 300 in landscape,
     * against 680 in portrait.
     */
    static boolean landscape;
    static Array<TextureRegion> spriteRegions, glowRegions, backgroundRegions;
    static Group backgroundLayer, floatingLayer, leavesLayer, lightsLayer, topCloudLayer, midCloudLayer,
            flowerLayer, signLayer, lowCloudLayer, waterLayer, sideFrameLayer, frontGlowLayer,
            leftLanternLayer, rightLanternLayer, particleLayerOne, particleLayerTwo, particleLayerThree,
            leftGlowLayer, rightGlowLayer;

    RandomUtils utils = RandomUtils.getInstance();

    @Override
    public Engine onCreateEngine() {
        return new LiveWallpaperEngine(this);
    }

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Without it, libGDX reports an accelerometer reading of 0 and the parallax never moves.
        config.useAccelerometer = true;
        // Without it, libGDX drops the engine's touch events and TouchListener receives nothing.
        config.getTouchEventsForLiveWallpaper = true;
        initialize(new WallpaperListener(), config);
    }

    class WallpaperListener extends ApplicationAdapter {

        Stage stage;
        Texture spriteTexture, glowTexture, backgroundTexture;

        @Override
        public void create() {
            // Overwrites whatever the Settings fields held with the saved values; this runs before
            // resize, which reads screenRatio.
            Settings.getInstance().load(getSharedPreferences(getString(R.string.pref_file), MODE_PRIVATE));
            spriteTexture = new Texture("sprites.png");
            spriteRegions = cutRegions(spriteTexture, "sprites.txt");
            glowTexture = new Texture("glows.png");
            glowRegions = cutRegions(glowTexture, "glows.txt");
            backgroundTexture = new Texture("backgrounds.png");
            backgroundRegions = cutRegions(backgroundTexture, "backgrounds.txt");

            // The 1480-unit square is scaled to cover the screen and the rest is cropped. On
            // 1080x1920 the scale is 1920/1480, about 1.30, so about 832 units show across and
            // about 324 are cut from each side.
            stage = new Stage(new FillViewport(SCENE_SIZE, SCENE_SIZE));
            // Back to front, in the order BackgroundScene.initScene fills them.
            stage.addActor(backgroundLayer = new Group());
            stage.addActor(floatingLayer = new Group());
            stage.addActor(leavesLayer = new Group());
            stage.addActor(lightsLayer = new Group());
            stage.addActor(topCloudLayer = new Group());
            stage.addActor(midCloudLayer = new Group());
            stage.addActor(flowerLayer = new Group());
            stage.addActor(signLayer = new Group());
            stage.addActor(lowCloudLayer = new Group());
            stage.addActor(waterLayer = new Group());
            stage.addActor(sideFrameLayer = new Group());
            stage.addActor(frontGlowLayer = new Group());
            stage.addActor(leftLanternLayer = new Group());
            stage.addActor(rightLanternLayer = new Group());
            stage.addActor(particleLayerOne = new Group());
            stage.addActor(particleLayerTwo = new Group());
            stage.addActor(particleLayerThree = new Group());
            stage.addActor(leftGlowLayer = new Group());
            stage.addActor(rightGlowLayer = new Group());
            stage.addListener(new TouchListener(this));
            Gdx.input.setInputProcessor(stage);
            BackgroundScene.getInstance().initScene();
        }

        // one region for each rectangle in the texture's config file
        private Array<TextureRegion> cutRegions(Texture texture, String configFile) {
            ConfigReader config = new ConfigReader();
            config.load(MainActivity.this, configFile);
            Array<TextureRegion> regions = new Array<>();
            for (int i = 0; i < config.size(); i++) {
                ConfigReader.ConfigEntry entry = config.get(i);
                regions.add(new TextureRegion(texture, entry.first, entry.second, entry.third, entry.fourth));
            }
            return regions;
        }

        @Override
        public void resize(int width, int height) {
            landscape = width > height;
            // Passing true puts the camera at the scene's middle, 740, 740. The zoom set next is
            // 1/screenRatio, so a ratio of 1.25 gives zoom 0.8 and shows the scene 25% larger.
            stage.getViewport().update(width, height, true);
            ((OrthographicCamera) stage.getCamera()).zoom = 1f / Settings.getInstance().screenRatio;
        }

        @Override
        public void render() {
            targetOffsetX = Gdx.input.getAccelerometerX();
            targetOffsetY = Gdx.input.getAccelerometerY();
            BackgroundScene.getInstance().updateParallax();
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            stage.act(Gdx.graphics.getDeltaTime());
            stage.draw();
        }

        @Override
        public void dispose() {
            BackgroundScene.getInstance().release();
            stage.dispose();
            // After these the texture handles are 0, while the static region lists still point at
            // these textures until create runs again.
            spriteTexture.dispose();
            glowTexture.dispose();
            backgroundTexture.dispose();
        }
    }
}
