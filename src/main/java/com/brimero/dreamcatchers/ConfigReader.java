/*
 * Reads integers from a UTF-8 text asset into a list of four-field entries. load finds the first
 * '=' on each line and skips lines without one. parseLine then splits the rest on spaces, filling
 * entries one field at a time. columnIndex survives across lines and across load calls, so a new
 * entry starts only when the column wraps back to zero. Read errors are printed and end the load,
 * keeping what was already parsed.
 */
package com.brimero.dreamcatchers;

import android.content.Context;

import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ConfigReader {
    private Array<ConfigEntry> configs = new Array<>();
    /**
     * Column that the next parsed value goes into, 0 to 3.
     */
    private int columnIndex = 0;

    public class ConfigEntry {
        int first = 0;
        int second = 0;
        int third = 0;
        int fourth = 0;

        public void set(int index, int value) {
            if (index == 0) {
                first = value;
            }
            if (index == 1) {
                second = value;
            }
            if (index == 2) {
                third = value;
            }
            if (index == 3) {
                fourth = value;
            }
        }
    }

    public void load(Context context, String filename) {
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(filename), "UTF-8"));


            String line;
            while ((line = reader.readLine()) != null) {
                // parseLine stores a value only when it meets a space, so this trailing space
                // makes the last number on the line count; "x = 1 2 3 4" then yields one entry of
                // 1, 2, 3, 4.
                line += " ";
                boolean equalsFound = false;
                int i = 0;
                while (!equalsFound && i < line.length()) {
                    if (line.charAt(i) == '=') {
                        equalsFound = true;
                        // values start two characters after '='
                        parseLine(i + 2, line.length(), line);
                    }
                    i++;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // space-separated integers, four per entry
    private void parseLine(int start, int len, String line) {
        int startValue = start;
        for (int i = start; i < len; i++) {


            if (line.charAt(i) == ' ') {
                if (columnIndex == 0)
                    configs.add(new ConfigEntry());
                // Values always go into the newest entry, which may have been created on an
                // earlier line.
                configs.get(configs.size - 1).set(columnIndex, Integer.parseInt((String) line.subSequence(startValue, i)));
                columnIndex++;
                if (columnIndex > 3)
                    columnIndex = 0;
                startValue = i + 1;

            }
        }
    }

    public int size() {
        return configs.size;
    }

    public ConfigEntry get(int index) {
        return configs.get(index);
    }
}
