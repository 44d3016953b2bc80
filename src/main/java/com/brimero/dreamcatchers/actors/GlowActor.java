/*
 * Wraps SpriteActor's draw in a blend-mode change, so region, position and tint follow the same
 * rules and only the blending differs.
 */
package com.brimero.dreamcatchers.actors;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A sprite drawn as a glow: its colour is added to what lies below it.
 */
public class GlowActor extends SpriteActor {

    public GlowActor(float x, float y, TextureRegion region) {
        super(x, y, region);
    }

    public GlowActor(float x, float y, float width, float height, TextureRegion region) {
        super(x, y, width, height, region);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // A destination factor of GL_ONE keeps the pixel below at full strength, giving source ×
        // alpha + destination. A glow can only brighten, and at alpha 0 it changes nothing.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        super.draw(batch, parentAlpha);
        // back to the batch's usual blending for the actors drawn after this one
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }
}
