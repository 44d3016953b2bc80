/*
 * Builds a layered, animated scene out of sprite and glow actors and shifts the layers each frame
 * for a parallax effect. initScene runs the add methods in a fixed order. They attach actors and
 * groups to layer groups held as static fields on MainActivity, cutting images from its
 * spriteRegions, glowRegions and backgroundRegions lists, and give them endlessly repeating
 * scene2d actions. updateParallax then eases a shared offset toward MainActivity's target offset
 * and moves every layer and particle system by its own factor of that offset. One instance is
 * shared through getInstance, and initScene must run after MainActivity's layers and region lists
 * exist.
 */
package com.brimero.dreamcatchers;

import com.brimero.dreamcatchers.actors.GlowActor;
import com.brimero.dreamcatchers.actors.SpriteActor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class BackgroundScene {

    /**
     * Current smoothed parallax offset, which starts at 0 and is eased toward
     * MainActivity.targetOffsetX/Y in updateParallax. It is static, so the value is held by the
     * class rather than the instance.
     */
    static float offsetX, offsetY;
    private SpriteActor background;
    private static BackgroundScene instance;
    /**
     * Both singletons are fetched once, when the single BackgroundScene is first constructed.
     */
    private RandomUtils utils = RandomUtils.getInstance();
    private Settings settings = Settings.getInstance();
    /**
     * Set to 1 or -1 on every updateParallax call and multiplied into every layer shift.
     */
    float signX, signY;
    /**
     * The three particle systems are spawned once in initScene, each into its own MainActivity
     * particle layer, and are moved in updateParallax.
     */
    private ParticleSystem layerOne = new ParticleSystem();
    private ParticleSystem layerTwo = new ParticleSystem();
    private ParticleSystem layerThree = new ParticleSystem();


    private BackgroundScene() {

    }

    /**
     * Synchronized lazy creation: the first call builds the instance and every later call returns
     * that same object.
     */
    public static synchronized BackgroundScene getInstance() {
        if (instance == null) {
            instance = new BackgroundScene();
        }
        return instance;
    }

    //OBJECTS ACTIONS-------------------------------------------------
    private Action createFlickerAction() {
        // SequenceAction extends ParallelAction in libGDX, so the declared type changes nothing
        // and the steps run one after another. One cycle lasts 1.7+0.4+0.8+1+1.5+0.3+0.6 = 6.3 s.
        // Alpha peaks at 0.99, never quite 1.
        ParallelAction flicker = new SequenceAction();
        flicker.addAction(Actions.alpha(0.33f, 1.7f, Interpolation.sine));
        flicker.addAction(Actions.alpha(0.99f, 0.4f, Interpolation.sine));
        flicker.addAction(Actions.alpha(0.68f, 0.8f, Interpolation.sine));
        flicker.addAction(Actions.alpha(0.99f, 1f, Interpolation.sine));

        // Holds at 0.99 for 1.5 s between the slow double dip and the short final dip to 0.39.
        flicker.addAction(Actions.delay(1.5f));

        flicker.addAction(Actions.alpha(0.39f, 0.3f, Interpolation.sine));
        flicker.addAction(Actions.alpha(0.99f, 0.6f, Interpolation.sine));
        RepeatAction repeatFlicker = new RepeatAction();
        repeatFlicker.setCount(RepeatAction.FOREVER);
        repeatFlicker.setAction(flicker);
        return repeatFlicker;
    }

    /**
     * Loops forever between fromAlpha and full alpha. With addFlowerGroup's arguments (0.3, 2, 2),
     * it fades to 0.3 over 2 s and back over 2 s, a 4 s loop. The first fade starts from the
     * actor's alpha at that moment.
     */
    private Action createAlphaPulse(float fromAlpha, float dimTime, float brightenTime) {
        ParallelAction pulse = new SequenceAction();
        pulse.addAction(Actions.alpha(fromAlpha, dimTime, Interpolation.sine));
        pulse.addAction(Actions.alpha(1f, brightenTime, Interpolation.sine));
        RepeatAction repeat = new RepeatAction();
        repeat.setCount(RepeatAction.FOREVER);
        repeat.setAction(pulse);
        return repeat;
    }

    /**
     * rotateTo targets absolute angles around the actor's origin, so callers set the origin first.
     * With addLeftLantern's (13.8, 3.8, 0, 3), it swings to 13.8 degrees over 3.8 s and back to 0
     * over 3 s, a 6.8 s loop.
     */
    private Action createRotatePulse(float angle1, float time1, float angle2, float time2) {
        ParallelAction pulse = new SequenceAction();
        pulse.addAction(Actions.rotateTo(angle1, time1, Interpolation.smooth));
        pulse.addAction(Actions.rotateTo(angle2, time2, Interpolation.smooth));
        RepeatAction repeat = new RepeatAction();
        repeat.setCount(RepeatAction.FOREVER);
        repeat.setAction(pulse);
        return repeat;
    }
//end of objects actions-------------------------------------------------------

    private void addTopClouds() {// TOP CLOUDS
        //static part
        MainActivity.topCloudLayer.addActor(new SpriteActor(941, 314, MainActivity.spriteRegions.get(2)));
        // These two sprites go straight onto the layer, so they move only with the layer's
        // parallax shift.
        MainActivity.topCloudLayer.addActor(new SpriteActor(878, 240, MainActivity.spriteRegions.get(3)));

        //first part
        Group firstGroup = new Group();
        MainActivity.topCloudLayer.addActor(firstGroup);
        Group smallCloud = new Group();
        // Actors in a scene2d group are drawn in the order they are added. smallCloud goes onto
        // the layer before the sprite below and before centralGroup, so everything later added to
        // smallCloud is still drawn beneath them.
        MainActivity.topCloudLayer.addActor(smallCloud);
        // scaleTo(1, 1.065) stretches only vertically, by 6.5%, about the point (1052, 467). It
        // rises over 1.8 s and settles over 1.5 s, a 3.3 s loop.
        smallCloud.setOrigin(1052, 467);
        smallCloud.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.scaleTo(1f, 1.065f, 1.8f, Interpolation.smooth), Actions.scaleTo(1f, 1f, 1.5f, Interpolation.smooth))));
        // Added to the layer rather than to smallCloud, so this sprite does not stretch.
        MainActivity.topCloudLayer.addActor(new SpriteActor(1071, 473, MainActivity.spriteRegions.get(5)));
        smallCloud.addActor(new SpriteActor(944, 452, MainActivity.spriteRegions.get(0)));

        //central part
        Group centralGroup = new Group();
        MainActivity.topCloudLayer.addActor(centralGroup);
        // Rotation pivot for every child of the group.
        centralGroup.setOrigin(1000, 580);
        // No interpolation is given, so each step is linear. One loop takes 2.8+0.5+1+3.7+0.35+3 =
        // 11.35 s. Each rotateTo starts from the current angle, so the move from -0.9 back to -1.7
        // at the start of a new loop does not jump.
        centralGroup.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.rotateTo(-1.7f, 2.8f), Actions.rotateTo(1.46f, 0.5f),
                Actions.rotateTo(3.68f, 1f), Actions.rotateTo(3.03f, 3.7f),
                Actions.rotateTo(-2.5f, 0.35f), Actions.rotateTo(-0.9f, 3f))));
        centralGroup.addActor(new SpriteActor(853, 574, MainActivity.spriteRegions.get(1)));
        Actor leaf = new SpriteActor(929, 644, MainActivity.spriteRegions.get(33));
        centralGroup.addActor(leaf);
        // moveBy is relative. It goes 5 down and 5 back, a net zero per 7.2 s loop, so the leaf
        // never drifts. Because it sits inside centralGroup, it also turns with the group.
        leaf.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(0, -5, 3.2f, Interpolation.sine),
                Actions.moveBy(0, 5, 4f, Interpolation.sine))));
        centralGroup.addActor(new SpriteActor(931, 692, MainActivity.spriteRegions.get(32)));
        Actor emptyCloudOne = new SpriteActor(900, 625, 182, 96, MainActivity.spriteRegions.get(37)); //blinking cloud
        centralGroup.addActor(emptyCloudOne);
        // Starts fully transparent. alpha(1f) and alpha(0f) without a duration are instant, so the
        // cloud flashes: hidden 2.8 s, shown 0.2 s, hidden 4 s, a 7 s cycle.
        emptyCloudOne.setColor(1, 1, 1, 0);
        emptyCloudOne.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.delay(2.8f), Actions.alpha(1f),
                Actions.delay(0.2f), Actions.alpha(0f), Actions.delay(4f))));
        // Added last to centralGroup, so this glow draws over the group's sprites and turns with
        // them.
        centralGroup.addActor(new GlowActor(894, 574, 229, 213, MainActivity.glowRegions.get(3)));
        //end of top stack of clouds effect part
        smallCloud.addActor(new GlowActor(1029, 505, MainActivity.spriteRegions.get(4)));
    }

    private void addMidClouds() {// MIDDLE CLOUDS
        // 10 static
        MainActivity.midCloudLayer.addActor(new SpriteActor(522, 261, MainActivity.spriteRegions.get(10)));

        Group upperCloud = new Group();
        MainActivity.midCloudLayer.addActor(upperCloud);
        upperCloud.setOrigin(800, 380);
        // Vertical stretch of 4% about (800, 380): 1.9 s up and 1.2 s back, a 3.1 s loop.
        upperCloud.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.scaleTo(1f, 1.04f, 1.9f, Interpolation.smooth), Actions.scaleTo(1f, 1f, 1.2f, Interpolation.smooth))));
        Group rotatingPartOne = new Group();
        MainActivity.midCloudLayer.addActor(rotatingPartOne);
        rotatingPartOne.setOrigin(890, 430);
        // Rotation about (890, 430). A loop takes 0.5+2+2+1+1.7+2+0.35+3 = 12.55 s, with two 2 s
        // holds.
        rotatingPartOne.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.rotateTo(1.46f, 0.5f),
                Actions.delay(2f), Actions.rotateTo(-1f, 2f),
                Actions.rotateTo(-3.68f, 1f), Actions.rotateTo(-3.03f, 1.7f),
                Actions.delay(2f), Actions.rotateTo(-2.5f, 0.35f),
                Actions.rotateTo(-0.9f, 3f))));

        // upperCloud was added to the layer before rotatingPartOne, so this sprite draws under the
        // rotating cloud, even though it is attached to the group later.
        upperCloud.addActor(new SpriteActor(527, 350, MainActivity.spriteRegions.get(6)));
        //rotating cloud
        rotatingPartOne.addActor(new SpriteActor(782, 429, MainActivity.spriteRegions.get(8)));
        rotatingPartOne.addActor(new SpriteActor(826, 510, MainActivity.spriteRegions.get(9)));
        rotatingPartOne.addActor(new SpriteActor(835, 542, MainActivity.spriteRegions.get(7)));
        //blinking cloud
        Actor emptyCloudThree = new SpriteActor(811, 484, 152, 90, MainActivity.spriteRegions.get(38));
        rotatingPartOne.addActor(emptyCloudThree);
        emptyCloudThree.setColor(1, 1, 1, 0);
        // Instant flash: hidden 1.8 s, shown 0.3 s, hidden 6 s, an 8.1 s cycle.
        emptyCloudThree.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.delay(1.8f), Actions.alpha(1f),
                Actions.delay(0.3f), Actions.alpha(0f),
                Actions.delay(6f))));

        // Goes directly on the layer after both groups, so it draws on top of them and stays still
        // apart from parallax.
        MainActivity.midCloudLayer.addActor(new SpriteActor(668, 362, MainActivity.spriteRegions.get(11)));
        rotatingPartOne.addActor(new GlowActor(780, 425, 243, 199, MainActivity.glowRegions.get(4)));
        upperCloud.addActor(new GlowActor(715, 509, MainActivity.spriteRegions.get(21)));
    }

    private void addLowClouds() {// LOWER CLOUDS
        //static
        MainActivity.lowCloudLayer.addActor(new SpriteActor(570, 81, MainActivity.spriteRegions.get(12)));
        //add glow
        MainActivity.lowCloudLayer.addActor(new GlowActor(574, 105, 221, 161, MainActivity.glowRegions.get(5)));

        //rotating
        Group lowerCloud = new Group();
        MainActivity.lowCloudLayer.addActor(lowerCloud);
        lowerCloud.setOrigin(680, 260);
        // Mixes linear steps with one smooth step. A loop takes 2.7+2.2+0.5+2+0.5+1+4+3 = 15.9 s
        // and ends at 0 degrees, the angle the group starts from.
        lowerCloud.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.rotateTo(-3.4f, 2.7f),
                Actions.rotateTo(-1.9f, 2.2f), Actions.rotateTo(2.9f, 0.5f, Interpolation.smooth),
                Actions.rotateTo(2.3f, 2), Actions.rotateTo(-5f, 0.5f),
                Actions.delay(1f), Actions.rotateTo(2.15f, 4), Actions.rotateTo(0f, 3f))));
        lowerCloud.addActor(new SpriteActor(557, 247, MainActivity.spriteRegions.get(13)));

        // Inside lowerCloud, so this glow turns with the cloud.
        lowerCloud.addActor(new GlowActor(551, 247, 263, 215, MainActivity.glowRegions.get(6)));
    }

    private void addTreeGroup() {// TREE
        // initScene calls this after addMidClouds on the same midCloudLayer, so the tree's parts
        // draw above the mid clouds.
        MainActivity.midCloudLayer.addActor(new SpriteActor(344, 348, MainActivity.spriteRegions.get(18)));
        MainActivity.midCloudLayer.addActor(new SpriteActor(402, 245, MainActivity.spriteRegions.get(19)));
        MainActivity.midCloudLayer.addActor(new SpriteActor(346, 397, MainActivity.spriteRegions.get(14)));
        Group tree = new Group();
        MainActivity.midCloudLayer.addActor(tree);
        tree.setOrigin(510, 480);
        // Quick 0.3 to 0.5 s snaps separated by holds, 16.15 s per loop. The loop ends at -2.5
        // degrees, so every loop after the first starts its opening delay from -2.5 rather than 0.
        tree.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.delay(2f), Actions.rotateTo(3.5f, 0.5f), Actions.delay(2f),
                Actions.rotateTo(-2f, 0.5f), Actions.delay(5f),
                Actions.rotateTo(-3.68f, 0.5f), Actions.delay(3f), Actions.rotateTo(3.03f, 0.3f),
                Actions.delay(2f), Actions.rotateTo(-2.5f, 0.35f))));

        tree.addActor(new SpriteActor(394, 453, MainActivity.spriteRegions.get(15)));
        Actor leaf = new SpriteActor(487, 530, MainActivity.spriteRegions.get(16));
        tree.addActor(leaf);
        // Relative bob of 5 down and back, a 6 s loop with no net drift, riding on the tree's
        // rotation.
        leaf.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(0, -5, 3.5f, Interpolation.sine),
                Actions.moveBy(0, 5, 2.5f, Interpolation.sine))));
        tree.addActor(new SpriteActor(493, 569, MainActivity.spriteRegions.get(17)));
        // Added to the layer, not to the tree, so the blink does not rotate with it.
        Actor emptyCloudThree = new SpriteActor(463, 510, 144, 96, MainActivity.spriteRegions.get(39));
        MainActivity.midCloudLayer.addActor(emptyCloudThree);
        emptyCloudThree.setColor(1, 1, 1, 0);
        // Double instant flash: shown 0.3 s, hidden 3 s, shown 0.3 s, hidden 5 s, an 8.6 s cycle.
        emptyCloudThree.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.alpha(1f),
                Actions.delay(0.3f), Actions.alpha(0f),
                Actions.delay(3f), Actions.alpha(1f),
                Actions.delay(0.3f), Actions.alpha(0f),
                Actions.delay(5f))));

        tree.addActor(new GlowActor(399, 469, 223, 202, MainActivity.glowRegions.get(2)));
        // Sits directly on the layer, so this glow stays fixed while the tree swings.
        MainActivity.midCloudLayer.addActor(new GlowActor(372, 503, MainActivity.spriteRegions.get(20)));
    }

    private void addFlowerGroup() {// FLOWER
        Group waving = new Group();
        MainActivity.flowerLayer.addActor(waving);
        // Pivot for the sway below.
        waving.setOrigin(866, 975);
        // A scene2d actor runs all its actions each frame, so this bob and the sway below combine.
        // The bob is -50, +50, -80, +80, a net zero over 2+1.8+2+1.8 = 7.6 s. The sway is
        // (1.3+1.4+1.1) x 2 = 7.6 s too, so the two stay in step.
        waving.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(0, -50, 2f, Interpolation.smooth), Actions.moveBy(0, +50, 1.8f, Interpolation.smooth),
                Actions.moveBy(0, -80, 2f, Interpolation.smooth), Actions.moveBy(0, 80, 1.8f, Interpolation.smooth))));
        waving.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.rotateTo(6.3f, 1.3f, Interpolation.smooth), Actions.rotateTo(-6.5f, 1.4f, Interpolation.smooth),
                Actions.rotateTo(0f, 1.1f, Interpolation.smooth),
                Actions.rotateTo(8.3f, 1.3f, Interpolation.smooth), Actions.rotateTo(-8.5f, 1.4f, Interpolation.smooth),
                Actions.rotateTo(0f, 1.1f, Interpolation.smooth))));
        waving.addActor(new SpriteActor(777, 899, MainActivity.spriteRegions.get(22)));
        // windy is nested in waving, so its rotation about (898, 984) adds to the parent's sway
        // and bob. Its 1.3+2.5+1.3+2.5 = 7.6 s loop matches the parent's loops.
        Group windy = new Group();
        waving.addActor(windy);
        windy.setOrigin(898, 984);
        windy.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.rotateTo(15f, 1.3f, Interpolation.sine), Actions.rotateTo(0f, 2.5f, Interpolation.sine),
                Actions.rotateTo(22f, 1.3f, Interpolation.sine), Actions.rotateTo(0f, 2.5f, Interpolation.sine))));
        windy.addActor(new SpriteActor(864, 954, MainActivity.spriteRegions.get(23)));
        windy.addActor(new SpriteActor(923, 964, MainActivity.spriteRegions.get(25)));

        Actor petals = new SpriteActor(857, 905, MainActivity.spriteRegions.get(24));
        waving.addActor(petals);
        // Scene2d's local y axis points up, so (0, height) pivots the petals on their top-left
        // corner. Their 7.6 s rotation loop also matches the flower's.
        petals.setOrigin(0, petals.getHeight());
        petals.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.rotateTo(32f, 1.3f, Interpolation.sine), Actions.rotateTo(10f, 1.4f, Interpolation.sine),
                Actions.rotateTo(0f, 1.1f, Interpolation.sine),
                Actions.rotateTo(32f, 1.3f, Interpolation.sine), Actions.rotateTo(10f, 1.4f, Interpolation.sine),
                Actions.rotateTo(0f, 1.1f, Interpolation.sine))));

        Actor petalGlow = new GlowActor(679, 826, 409, 328, MainActivity.glowRegions.get(7));
        waving.addActor(petalGlow);
        // The 4 s pulse is not a divisor of the 7.6 s flower loops, so the glow's brightness
        // drifts against the sway.
        petalGlow.addAction(createAlphaPulse(0.3f, 2f, 2f));
    }

    private void addHangingLights() {// HANG LIGHTS
        Group mistByLight = new Group();
        MainActivity.lightsLayer.addActor(mistByLight);
        // Translation only, so no origin is needed: 40 down and back with fade easing, a 6.6 s
        // loop.
        mistByLight.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(0, -40, 3.3f, Interpolation.fade),
                Actions.moveBy(0, +40, 3.3f, Interpolation.fade))));
        mistByLight.addActor(new SpriteActor(781, 593, MainActivity.spriteRegions.get(30)));
        mistByLight.addActor(new SpriteActor(942, 692, MainActivity.spriteRegions.get(31)));
        mistByLight.addActor(new GlowActor(693, 505, 477, 404, MainActivity.glowRegions.get(16)));
    }

    private void addFloatingLeaves() {// FLOAT LEAVES
        Group floating = new Group();
        MainActivity.leavesLayer.addActor(floating);
        floating.setOrigin(704, 770);
        // The bob is 3+2.5 = 5.5 s and the rotation 2.1+2+1.4 = 5.5 s, so both loops on the group
        // repeat together.
        floating.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(0, 30, 3, Interpolation.smooth), Actions.moveBy(0, -30, 2.5f, Interpolation.smooth))));
        floating.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.rotateTo(-4.9f, 2.1f, Interpolation.smooth), Actions.rotateTo(5.75f, 2f, Interpolation.smooth),
                Actions.rotateTo(0f, 1.4f, Interpolation.smooth))));
        floating.addActor(new SpriteActor(646, 694, MainActivity.spriteRegions.get(26)));

        Actor leafOne = new SpriteActor(719, 691, MainActivity.spriteRegions.get(28));
        floating.addActor(leafOne);
        // Pivots on the middle of the left edge. Its own 2.1+1.3+2.1 = 5.5 s rotation matches the
        // group's loops.
        leafOne.setOrigin(0, leafOne.getHeight() / 2);


        leafOne.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.rotateTo(-13.5f, 2.1f, Interpolation.smooth), Actions.rotateTo(2.7f, 1.3f, Interpolation.smooth),
                Actions.rotateTo(0f, 2.1f, Interpolation.smooth))));

        Actor leafTwo = new SpriteActor(691, 679, MainActivity.spriteRegions.get(27));
        floating.addActor(leafTwo);
        // (width/2, height) is the top centre in y-up local space. The initial 30 degrees equals
        // the angle each loop ends on, so the first loop begins the same way as every later one.
        leafTwo.setOrigin(leafTwo.getWidth() / 2, leafTwo.getHeight());
        leafTwo.setRotation(30);
        leafTwo.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.rotateTo(-4.9f, 2.1f, Interpolation.smooth), Actions.rotateTo(17f, 1.3f, Interpolation.smooth),
                Actions.rotateTo(30f, 2.1f, Interpolation.smooth))));

        Actor glowLeaves = new GlowActor(584, 617, 279, 223, MainActivity.glowRegions.get(8));
        floating.addActor(glowLeaves);
        // Wandering alpha between 0.1 and 1 over a 15.5 s loop, which is not in step with the 5.5
        // s motion.
        glowLeaves.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.alpha(0.1f, 1f),
                Actions.alpha(0.6f, 1.8f), Actions.alpha(0.4f, 3.5f), Actions.alpha(0.8f, 1.5f),
                Actions.alpha(0.1f, 3f), Actions.alpha(0.5f, 2.7f),
                Actions.alpha(1f, 2f))));
    }

    private void addWaterLayer() {// water
        Group water = new Group();
        MainActivity.waterLayer.addActor(water);
        // moveTo places the group at absolute positions. The 21 s loop ends at (0, 0), where the
        // group starts, so the path closes.
        water.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveTo(10, 10, 5, Interpolation.sine), Actions.moveTo(20, 10, 4, Interpolation.sine),
                Actions.moveTo(5, -10, 3, Interpolation.sine), Actions.moveTo(-10, -20, 3, Interpolation.sine),
                Actions.moveTo(0, 0, 6, Interpolation.sine))));
        // The alpha loop lasts 19 s against the 21 s move loop, so their combination keeps
        // shifting. This alpha is on the group, not on the glow inside it.
        water.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.alpha(0.2f, 3.5f), Actions.alpha(1f, 6f), Actions.alpha(0.2f, 6f), Actions.alpha(1f, 3.5f))));
        water.addActor(new GlowActor(266, 477, 854, 763, MainActivity.backgroundRegions.get(3)));
    }

    private void addSideFrame() {// side frame
        Group sideFrame = new Group();
        MainActivity.sideFrameLayer.addActor(sideFrame);
        sideFrame.addActor(new GlowActor(-164, 329, 1432, 769, MainActivity.glowRegions.get(9)));
        // A 19 s loop that ends at (0, 8) rather than (0, 0). After the first loop, that point is
        // where each new loop starts.
        sideFrame.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveTo(-30, -30, 7.0f, Interpolation.sine),
                Actions.moveTo(10, -30, 6.0f, Interpolation.sine), Actions.moveTo(0, 8, 6.0f, Interpolation.sine))));
        // Also 7+6+4.5+1.5 = 19 s, so fade and drift stay in step with the move loop.
        sideFrame.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.alpha(0.1f, 7.0f), Actions.alpha(1f, 6.0f),
                Actions.alpha(0.1f, 4.5f), Actions.alpha(1f, 1.5f))));

    }

    private void addLeftLantern() {
        Actor leftLantern = new SpriteActor(846, -213, 265, 313, (MainActivity.glowRegions.get(11)));
        MainActivity.leftLanternLayer.addActor(leftLantern);
        // Pivots on the bottom-left corner, so positive angles swing the lantern counter-clockwise
        // about that corner.
        leftLantern.setOrigin(0, 0);
        // 13.8 degrees out over 3.8 s and back over 3 s, a 6.8 s loop.
        leftLantern.addAction(createRotatePulse(13.8f, 3.8f, 0, 3f));
    }

    private void addRightLantern() {
        Actor leftLantern = new SpriteActor(672, -243, 200, 512, (MainActivity.glowRegions.get(12)));
        MainActivity.rightLanternLayer.addActor(leftLantern);
        leftLantern.setOrigin(0, 0);
        // 10 degrees over 3.2 s and back over 3.8 s, a 7 s loop.
        leftLantern.addAction(createRotatePulse(10f, 3.2f, 0, 3.8f));
        Actor rightLantern = new SpriteActor(463, -331, 199, 520, (MainActivity.glowRegions.get(10)));
        MainActivity.rightLanternLayer.addActor(rightLantern);
        // Pivots on the bottom-right corner, unlike the other lantern on this layer, and swings
        // 8.5 degrees over a 6.8 s loop.
        rightLantern.setOrigin(rightLantern.getWidth(), 0);
        rightLantern.addAction(createRotatePulse(8.5f, 3.8f, 0, 3f));
    }

    private void addFloatingSprites() {
        Group floatingSprites = new Group();
        MainActivity.floatingLayer.addActor(floatingSprites);
        // 50 down over 3.5 s and back over 3 s with fade easing; the glow moves with the sprite.
        floatingSprites.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(0, -50, 3.5f, Interpolation.fade),
                Actions.moveBy(0, +50, 3f, Interpolation.fade))));
        floatingSprites.addActor(new SpriteActor(920, 1242, MainActivity.spriteRegions.get(34)));
        floatingSprites.addActor(new GlowActor(881, 1184, 162, 177, MainActivity.glowRegions.get(14)));
    }

    private void addSwingingSign() {
        Group sign = new Group();
        MainActivity.signLayer.addActor(sign);
        // 50 down and back over a 6 s loop. The flicker on the box glow below runs on its own 6.3
        // s cycle.
        sign.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(0, -50, 3.5f, Interpolation.fade),
                Actions.moveBy(0, +50, 2.5f, Interpolation.fade))));
        sign.addActor(new SpriteActor(478, 775, MainActivity.spriteRegions.get(35)));
        sign.addActor(new GlowActor(476, 771, MainActivity.spriteRegions.get(36)));
        Actor boxLightEvent = new GlowActor(381, 678, 295, 295, MainActivity.glowRegions.get(17));
        sign.addActor(boxLightEvent);
        boxLightEvent.addAction(createFlickerAction());
    }

    /**
     * Order matters: on shared layers such as midCloudLayer, later calls draw above earlier ones.
     * Every call adds a full new set of actors and spawns the particles again, and every index
     * used must exist in MainActivity's region lists.
     */
    public void initScene() {
        // The back plate is a 2080 x 2080 sprite starting at (-300, -300). updateParallax moves
        // backgroundLayer by its clamped offset.
        MainActivity.backgroundLayer.addActor(background = new SpriteActor(-300, -300, 2080, 2080, MainActivity.backgroundRegions.get(0)));  // back plate
        //LAYER-0
        MainActivity.backgroundLayer.addActor(new SpriteActor(164, 1016, 1282, 762, MainActivity.backgroundRegions.get(5)));

        MainActivity.floatingLayer.addActor(new GlowActor(590, 725, 375, 917, MainActivity.backgroundRegions.get(1)));
        MainActivity.floatingLayer.addActor(new GlowActor(215, 730, 407, 156, MainActivity.backgroundRegions.get(2)));
        addFloatingSprites();
        //LAYER-1
        MainActivity.leavesLayer.addActor(background = new SpriteActor(-300, -300, 2168, 184, MainActivity.backgroundRegions.get(4)));
        MainActivity.leavesLayer.addActor(new SpriteActor(49, 211, 1295, 200, MainActivity.glowRegions.get(15)));
        addFloatingLeaves();

        addHangingLights();

        addTopClouds();

        addMidClouds();

        addTreeGroup();

        addFlowerGroup();

        //LAYER-2
        addSwingingSign();

        addLowClouds();

        addWaterLayer();

        addSideFrame();
        MainActivity.frontGlowLayer.addActor(new GlowActor(829, 310, 434, 477, MainActivity.glowRegions.get(13)));
        //LAYER-3
        addLeftLantern();
        addRightLantern();
        // Particles are spawned after the lanterns, into three separate layers that updateParallax
        // shifts both through update and through setPosition.
        layerOne.spawn(MainActivity.particleLayerOne, 15, 0.3f, 0.5f, 380, 1100, 600, 1480);
        layerTwo.spawn(MainActivity.particleLayerTwo, 10, .5f, .9f, 380, 1100, 400, 1480);
        layerThree.spawn(MainActivity.particleLayerThree, 8, 1.2f, 1.5f, 380, 1100, 0, 1480);

        addLeftGlow();
        addRightGlow();
    }

    private void addLeftGlow() {
        Actor glowLeft = new GlowActor(874, 119, 339, 330, MainActivity.glowRegions.get(0));
        MainActivity.leftGlowLayer.addActor(glowLeft);
        glowLeft.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.alpha(0.15f, 1), Actions.delay(3), Actions.alpha(1f, 2), Actions.alpha(0.15f, 2),
                Actions.delay(5), Actions.alpha(1f, 2))));
        glowLeft.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(0, -50, 6, Interpolation.fade), Actions.moveBy(0, 50, 6, Interpolation.fade))));
    }

    private void addRightGlow() {
        Actor glowRight = new GlowActor(676, 1268, 326, 312, MainActivity.glowRegions.get(1));
        MainActivity.rightGlowLayer.addActor(glowRight);
        glowRight.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.alpha(0.2f, 1), Actions.delay(2), Actions.alpha(1f, 1),
                Actions.delay(3), Actions.alpha(0.3f, 2), Actions.delay(1), Actions.alpha(1f, 2), Actions.delay(5))));
        glowRight.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(0, -50, 6, Interpolation.fade), Actions.moveBy(0, 50, 6, Interpolation.fade))));
        glowRight.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(50, 0, 10, Interpolation.fade), Actions.moveBy(-50, 0, 6, Interpolation.fade))));
    }

    //OBJECTS LOGIC------------------------------------------------------------------------
    public void checkBackground() {
        if (background == null) {

        }
    }

    // moves every layer by its own factor toward the target offset
    public void updateParallax() {
        // With both sensitivities at 0 the method returns at once. The offsets stop easing and
        // every layer keeps its last position rather than resetting.
        if (settings.horizontalSensitivity == 0 && settings.verticalSensitivity == 0)
            return;
        // One invertAxis flag flips both axes together.
        signX = settings.invertAxis ? -1 : 1;
        signY = settings.invertAxis ? -1 : 1;
        // The step passed is frame-scaled: deltaTime x 10, about 0.167 per frame at 60 fps.
        offsetX = utils.moveToward(offsetX, MainActivity.targetOffsetX, Gdx.graphics.getDeltaTime() * 10);
        offsetY = utils.moveToward(offsetY, MainActivity.targetOffsetY, Gdx.graphics.getDeltaTime() * 10);
        float lockXBG, lockYBG;
        // Only backgroundLayer's shift is clamped. In portrait it may move up to 680 horizontally
        // and 300 vertically; in landscape, 300 on each axis. For example, offsetX 5 at
        // sensitivity 10 gives 750, clamped to 680 in portrait or 300 in landscape.
        if (!MainActivity.landscape) {
            lockXBG = offsetX * 15 * settings.horizontalSensitivity;
            if (lockXBG > 680) {
                lockXBG = 680;
            }
            if (lockXBG < -680) {
                lockXBG = -680;
            }
            lockYBG = offsetY * 15 * settings.verticalSensitivity;
            if (lockYBG > 300) {
                lockYBG = 300;
            }
            if (lockYBG < -300) {
                lockYBG = -300;
            }
        } else {
            lockXBG = offsetX * 15 * settings.horizontalSensitivity;
            if (lockXBG > 300) {
                lockXBG = 300;
            }
            if (lockXBG < -300) {
                lockXBG = -300;
            }
            lockYBG = offsetY * 15 * settings.verticalSensitivity;
            if (lockYBG > 300) {
                lockYBG = 300;
            }
            if (lockYBG < -300) {
                lockYBG = -300;
            }
        }
        // The particle systems get raw offsets without the sensitivity factors, though they only
        // update when a sensitivity is non-zero. layerOne moves against the offset, the other two
        // with it.
        layerOne.update(signX * -offsetX * 10, signY * -offsetY * 6);
        layerTwo.update(signX * offsetX * 5, signY * offsetY * 2);
        layerThree.update(signX * offsetX * 5, signY * offsetY * 2);
        // The sign is applied after clamping, so inverting mirrors the clamped range without
        // widening it.
        MainActivity.backgroundLayer.setPosition(signX * lockXBG, signY * lockYBG);
        // A positive factor moves a layer with the offset and a negative one against it; larger
        // factors move further. With offsetX 2, sensitivity 1 and no inversion, floatingLayer
        // shifts +16 and rightLanternLayer -22.
        MainActivity.floatingLayer.setPosition(signX * offsetX * 8 * settings.horizontalSensitivity, signY * offsetY * 8 * settings.verticalSensitivity);
        MainActivity.leavesLayer.setPosition(signX * offsetX * 4 * settings.horizontalSensitivity, signY * offsetY * 4 * settings.verticalSensitivity);
        MainActivity.lightsLayer.setPosition(signX * offsetX * 2 * settings.horizontalSensitivity, signY * offsetY * 2 * settings.verticalSensitivity);
        MainActivity.topCloudLayer.setPosition(signX * offsetX * 2 * settings.horizontalSensitivity, signY * offsetY * 1 * settings.verticalSensitivity);
        MainActivity.midCloudLayer.setPosition(signX * -offsetX * 1.5f * settings.horizontalSensitivity, signY * -offsetY * 1 * settings.verticalSensitivity);
        MainActivity.signLayer.setPosition(signX * -offsetX * 4 * settings.horizontalSensitivity, signY * -offsetY * 4 * settings.verticalSensitivity);
        MainActivity.lowCloudLayer.setPosition(signX * -offsetX * 5 * settings.horizontalSensitivity, signY * -offsetY * 1.5f * settings.verticalSensitivity);
        MainActivity.waterLayer.setPosition(signX * -offsetX * 7 * settings.horizontalSensitivity, signY * -offsetY * 4 * settings.verticalSensitivity);
        MainActivity.sideFrameLayer.setPosition(signX * -offsetX * 9 * settings.horizontalSensitivity, signY * -offsetY * 4.5f * settings.verticalSensitivity);
        MainActivity.frontGlowLayer.setPosition(signX * -offsetX * 5 * settings.horizontalSensitivity, signY * -offsetY * 5 * settings.verticalSensitivity);
        MainActivity.leftLanternLayer.setPosition(signX * -offsetX * 10 * settings.horizontalSensitivity, signY * -offsetY * 5 * settings.verticalSensitivity);
        MainActivity.rightLanternLayer.setPosition(signX * -offsetX * 11 * settings.horizontalSensitivity, signY * -offsetY * 5.5f * settings.verticalSensitivity);
        MainActivity.particleLayerOne.setPosition(signX * offsetX * 8 * settings.horizontalSensitivity, signY * offsetY * 4 * settings.verticalSensitivity);
        MainActivity.particleLayerTwo.setPosition(signX * -offsetX * 1 * settings.horizontalSensitivity, signY * -offsetY * 1 * settings.verticalSensitivity);
        MainActivity.particleLayerThree.setPosition(signX * offsetX * 1 * settings.horizontalSensitivity, signY * offsetY * 1 * settings.verticalSensitivity);
        // X follows the offset but y goes against it, so this glow moves diagonally opposite to
        // the floating layer on the vertical axis.
        MainActivity.leftGlowLayer.setPosition(signX * offsetX * 8 * settings.horizontalSensitivity, signY * -offsetY * 4 * settings.verticalSensitivity);
        MainActivity.rightGlowLayer.setPosition(signX * -offsetX * 2 * settings.horizontalSensitivity, signY * -offsetY * 2 * settings.verticalSensitivity);
    }

    public void release() {
    }
}
