/*
 * Process-wide singleton whose value and flag are static, so every caller shares them whether or
 * not it holds the instance.
 */
package com.brimero.dreamcatchers;

public class AppState {

    static int value;
    static boolean flag;

    private static AppState instance = null;

    private AppState() {
    }

    public static synchronized AppState getInstance() {

        if (instance == null) {
            instance = new AppState();
        }

        return instance;

    }

}
