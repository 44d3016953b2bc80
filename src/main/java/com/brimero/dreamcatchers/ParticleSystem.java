/*
 * Animates up to fifteen drifting, fading sprite particles inside a rectangle. spawn must run
 * first, because it fills the particles array and adds each particle to a scene2d Group with a
 * random position, scale, fade loop, vertical direction and sideways sway. Each update call then
 * moves every live particle by frame time and offsets its sprite by device tilt. It also respawns
 * at the far edge any particle that left the area. Speed and sway grow with particle scale.
 */
package com.brimero.dreamcatchers;

import com.badlogic.gdx.Gdx;
import com.brimero.dreamcatchers.actors.SpriteActor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class ParticleSystem {
    /**
     * Each ParticleSystem keeps its own live count, which spawn sets and update walks through.
     */
    private int particleCount = 15;
    Settings settings = Settings.getInstance();
    private RandomUtils random = RandomUtils.getInstance();
    /**
     * These are default bounds that spawn replaces. top is the smaller Y value and bottom the
     * larger, as wrapParticle shows.
     */
    private int left = 380;
    private int right = 1100;
    private int top = 0;
    private int bottom = 1480;
    private Particle[] particles = new Particle[MAX_PARTICLE_COUNT];
    private static final int MAX_PARTICLE_COUNT = 15;

    void spawn(Group group, int particleCount, float minParticleScale, float maxParticleScale, int _left, int _right, int _top, int _bottom) {

        // Counts above MAX_PARTICLE_COUNT are cut to it so the fixed array is never overrun.
        this.particleCount = particleCount <= MAX_PARTICLE_COUNT ? particleCount : MAX_PARTICLE_COUNT;

        this.left = _left;
        this.right = _right;
        this.top = _top;
        this.bottom = _bottom;

        float x, y;
        for (int i = 0; i < this.particleCount; i++) {

            x = random.nextIntInRange(left + 50, right - 50);
            // Unlike x, y may exceed bottom by up to 50; bottom 1480 and top 0 give a range of 50
            // to 1530.
            y = random.nextIntInRange(top + 50, bottom + 50);

            particles[i] = new Particle(x, y, MainActivity.spriteRegions.get(29));
            group.addActor(particles[i]);
            particles[i].sprite.centerOrigin();
            particles[i].setScale(random.nextFloatInRange(minParticleScale, maxParticleScale));
            particles[i].sprite.setColor(1f, 1f, 1f, random.nextUnit());
            // endless fade out / fade in
            particles[i].sprite.addAction(repeat(RepeatAction.FOREVER, sequence(
                    alpha(0f, random.nextFloatInRange(0.8f, 1.5f)),
                    alpha(1f, random.nextFloatInRange(0.8f, 1.5f)))));
            // 0 makes the particle's Y grow over time and 1 makes it shrink; swayMode likewise
            // picks sine or cosine.
            particles[i].moveDirection = random.nextIntInRange(0, 1);
            particles[i].swayAmplitude = random.nextFloatInRange(1, 10);
            // The starting phase lies between 1.57 and 2.56 radians.
            particles[i].swayPhase = random.nextFloatInRange(1, 100) * 0.01f + 1.56f;
            particles[i].swayMode = random.nextIntInRange(0, 1);

        }

    }

    private void moveParticle(Particle particle, float pitch, float roll) {
        float particleX = particle.getX();
        float particleY = particle.getY();
        // Speed is scale + 30 units per second, so a particle of scale 2 at 60 frames per second
        // moves 32/60, about 0.53, per frame.
        if (particle.moveDirection == 0)
            particleY += Gdx.graphics.getDeltaTime() * (particle.getScaleX() + 30f);
        if (particle.moveDirection == 1)
            particleY -= Gdx.graphics.getDeltaTime() * (particle.getScaleX() + 30f);
        // The phase advances at a hundredth of that speed, so larger particles sway faster.
        particle.swayPhase += Gdx.graphics.getDeltaTime() * (particle.getScaleX() + 30f) * 0.01;
        if (particle.swayMode == 0)
            particleX += Math.sin(particle.swayPhase) * particle.swayAmplitude * Gdx.graphics.getDeltaTime() * (particle.getScaleX() + 30f) * 0.25f;
        if (particle.swayMode == 1)
            particleX += Math.cos(particle.swayPhase) * particle.swayAmplitude * Gdx.graphics.getDeltaTime() * (particle.getScaleX() + 30f) * 0.25f;
        particle.setPosition(particleX, particleY);
        // parallax offset of the sprite from the device tilt
        particle.sprite.setPosition(-pitch * particle.getScaleX() * settings.horizontalSensitivity, roll * particle.getScaleX() * settings.verticalSensitivity);
    }

    // respawns a particle at the opposite edge once it has left the area
    private void wrapParticle(Particle particle) {
        // A direction 0 particle past bottom restarts at top minus its height, and a direction 1
        // particle below top restarts at bottom; leaving sideways also triggers the restart.
        if (particle.moveDirection == 0)
            if (particle.getX() > right || (particle.getX() + particle.getWidth()) < left || particle.getY() > bottom)
                particle.setPosition(random.nextIntInRange(left + 50, right - 50), top - particle.getHeight());
        if (particle.moveDirection == 1)
            if (particle.getX() > right || (particle.getX() + particle.getWidth()) < left || (particle.getY() + particle.getHeight()) < top)
                particle.setPosition(random.nextIntInRange(left + 50, right - 50), bottom);
    }

    void update(float pitch, float roll) {
        for (int i = 0; i < particleCount; i++) {
            moveParticle(particles[i], pitch, roll);
            wrapParticle(particles[i]);
        }
    }

    /**
     * A Group holding one SpriteActor, so the sprite's tilt offset is relative to the particle's
     * own position.
     */
    class Particle extends Group {

        int moveDirection;
        double swayAmplitude;
        double swayPhase;
        int swayMode;
        SpriteActor sprite;

        Particle(float x, float y, TextureRegion texture) {
            setPosition(x, y);
            sprite = new SpriteActor(0, 0, texture);
            addActor(sprite);
        }

    }

}
