/*
 * A single-region actor whose size defaults to the region's pixel size and whose transform and
 * tint are read afresh at every draw.
 */
package com.brimero.dreamcatchers.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * Draws one texture region with the actor's position, size, origin, scale, rotation and colour,
 * so that the scene's actions show.
 */
public class SpriteActor extends Actor {

    private final TextureRegion region;

    public SpriteActor(float x, float y, TextureRegion region) {
        this(x, y, region.getRegionWidth(), region.getRegionHeight(), region);
    }

    public SpriteActor(float x, float y, float width, float height, TextureRegion region) {
        this.region = region;
        setBounds(x, y, width, height);
    }

    /**
     * The origin is taken from the current size, so after a later size change it is no longer
     * centred until this is called again.
     */
    public void centerOrigin() {
        setOrigin(Align.center);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // parentAlpha carries the group's alpha, so fading a layer fades its sprites; the tint
        // stays set on the batch for the next draw.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
