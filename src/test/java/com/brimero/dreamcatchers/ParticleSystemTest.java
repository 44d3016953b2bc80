/*
 * Checks ParticleSystem inside a running wallpaper, and two RandomUtils helpers on their own. The
 * particle test records each layer's spawned particles and their y, runs ten frames and expects
 * every one to have moved. It then puts layer one's particles past the edge each drifts toward and
 * expects one frame to bring them back on the opposite edge, with a new x inside the area's
 * margin.
 */
package com.brimero.dreamcatchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParticleSystemTest {

    @Test
    public void everyParticleOfEachSystemMovesAndWrapsAtTheOppositeEdge() {
        // with both sensitivities zero, updateParallax holds the particles too
        Settings.getInstance().horizontalSensitivity = 4;
        WallpaperHost host = new WallpaperHost(1080, 1920);
        Group[] layers = {MainActivity.particleLayerOne, MainActivity.particleLayerTwo, MainActivity.particleLayerThree};
        // Fixed particle counts per layer, checked before any frame moves them.
        int[] spawned = {15, 10, 8};
        float[][] before = new float[3][];
        for (int l = 0; l < 3; l++) {
            assertEquals(spawned[l], layers[l].getChildren().size);
            before[l] = new float[spawned[l]];
            for (int i = 0; i < spawned[l]; i++)
                before[l][i] = layers[l].getChild(i).getY();
        }
        host.frames(10);
        for (int l = 0; l < 3; l++)
            for (int i = 0; i < spawned[l]; i++)
                assertNotEquals("layer " + l + " particle " + i, before[l][i], layers[l].getChild(i).getY(), 0f);

        // layer one's area is x 380..1100, y 600..1480: push each particle out past the edge it drifts to
        for (Actor actor : layers[0].getChildren()) {
            ParticleSystem.Particle particle = (ParticleSystem.Particle) actor;
            // Direction 0 drifts upward, so its particles go above the top at 1480; the others go
            // below the bottom at 600.
            particle.setPosition(700, particle.moveDirection == 0 ? 1500 : 590);
        }
        host.frames(1);
        for (Actor actor : layers[0].getChildren()) {
            ParticleSystem.Particle particle = (ParticleSystem.Particle) actor;
            assertEquals(particle.moveDirection == 0 ? 600 : 1480, particle.getY(), 0f);
            // The new x lies 50 units inside the area's 380..1100 on each side.
            assertTrue(particle.getX() >= 430 && particle.getX() <= 1050);
        }
    }

    @Test
    public void nextIntInRangeStaysWithinMinAndMax() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            int value = RandomUtils.getInstance().nextIntInRange(5, 7);
            assertTrue(value + " out of [5, 7]", value >= 5 && value <= 7);
            seen.add(value);
        }
        // Seeing all three values in 1000 draws shows that both ends of the range are inclusive.
        assertEquals(3, seen.size());
    }

    @Test
    public void moveTowardStepsByTheRateOfTheRemainingGap() {
        RandomUtils random = RandomUtils.getInstance();
        // The result is current + (target - current) × rate: 0 + 10 × 0.25 = 2.5, then 2.5 + 7.5 ×
        // 0.25 = 4.375. A zero gap returns current unchanged.
        assertEquals(2.5f, random.moveToward(0f, 10f, 0.25f), 0f);
        assertEquals(4.375f, random.moveToward(2.5f, 10f, 0.25f), 0f);
        assertEquals(7.5f, random.moveToward(10f, 0f, 0.25f), 0f);
        assertEquals(3f, random.moveToward(3f, 3f, 0.25f), 0f);
    }
}
