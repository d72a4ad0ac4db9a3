package com.dalroto.clear.demo;

/**
 * Same countdown formatting as the sibling utilities: "HH:MM:SS:CC", plus a leading day count once
 * the input reaches one day. Each field is cut down, never rounded.
 */
public class MUtils9 {
    /**
     * Negative input gives "00:00:00:00", as it does for the siblings.
     */
    public static String getCountDown(long time) {
        // Clamping first keeps every field from going negative, so any input below zero shows as
        // "00:00:00:00".
        time = Math.max(time, 0);
        long day = time / (24 * 60 * 60 * 1000);
        // 5656565 ms is 1 h, 34 min, 16 s and 565 ms, so it shows "01:34:16:56".
        String tips = pad(time / (60 * 60 * 1000) % 24) + ":" + pad(time / (60 * 1000) % 60) + ":"
                + pad(time / 1000 % 60) + ":" + pad(time % 1000 / 10);
        return day >= 1 ? day + "天 " + tips : tips;
    }

    // Two-digit field: single digits get a leading "0".
    private static String pad(long value) {
        return value >= 10 ? value + "" : "0" + value;
    }
}
