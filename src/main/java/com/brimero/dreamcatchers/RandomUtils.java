/*
 * Process-wide singleton around one java.util.Random that gives floats and inclusive ints in a
 * range. It also has a logger gated by MainActivity.DEBUG and an easing helper.
 */
package com.brimero.dreamcatchers;

import android.util.Log;

import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class RandomUtils {

    private static RandomUtils instance = null;
    private AppState appState = AppState.getInstance();
    private Random random;
    long lastTick = 0;
    long tickCount = 0;
    Vector3 scratchVector = new Vector3();

    private RandomUtils() {
        random = new Random();
    }

    public static synchronized RandomUtils getInstance() {

        if (instance == null) {
            instance = new RandomUtils();
        }

        return instance;

    }

    public float nextUnit() {
        return random.nextFloat();
    }

    public float nextFloatInRange(float min, float max) {
        // The result lies in [min, max), since nextFloat never returns 1.
        return min + (max - min) * random.nextFloat();
    }

    // returns a value in [min, max]
    public int nextIntInRange(int min, int max) {
        // max must be at least min, else nextInt throws IllegalArgumentException.
        return min + random.nextInt(max - min + 1);
    }

    public void debugLog(String msg) {
        if (MainActivity.DEBUG) {
            Log.d("WALLPAPER", msg);
        }
    }

    /**
     * Moves sourceValue the fraction rate of the way toward targetValue; both branches equal
     * source + (target - source) * rate, so 10 toward 20 at 0.1 gives 11. Equal values come back
     * unchanged.
     */
    public float moveToward(float sourceValue, float targetValue, float rate) {
        if (sourceValue > targetValue) {
            return sourceValue - (sourceValue - targetValue) * rate;
        } else if (sourceValue < targetValue) {
            return sourceValue + (targetValue - sourceValue) * rate;
        }
        return sourceValue;
    }

}
