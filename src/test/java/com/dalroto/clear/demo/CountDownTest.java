/*
 * Checks that the eleven countdown formatters, MUtils and MUtils1 to MUtils10, give the same text
 * for the same milliseconds: several days, each field's first whole unit, the last moment before a
 * day, and negative input.
 */
package com.dalroto.clear.demo;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.function.LongFunction;

import org.junit.Test;

public class CountDownTest {
    /**
     * A function's index in this list is the class suffix in failure messages, with MUtils at 0
     * and no suffix.
     */
    private static final List<LongFunction<String>> ALL = Arrays.asList(MUtils::getCountDown,
            MUtils1::getCountDown, MUtils2::getCountDown, MUtils3::getCountDown,
            MUtils4::getCountDown, MUtils5::getCountDown, MUtils6::getCountDown,
            MUtils7::getCountDown, MUtils8::getCountDown, MUtils9::getCountDown,
            MUtils10::getCountDown);

    private static void assertAll(String expected, long ms) {
        for (int i = 0; i < ALL.size(); i++) {
            assertEquals("MUtils" + (i == 0 ? "" : i) + " for " + ms, expected, ALL.get(i).apply(ms));
        }
    }

    @Test
    public void everyVariantFormatsTheSameCountdown() {
        assertAll("01:34:16:56", 5656565);
        // 90061234 ms is one day of 86400000 ms plus 3661234 ms, which is 1 h 1 min 1 s 234 ms;
        // 234 / 10 gives 23 hundredths, cut down rather than rounded.
        assertAll("1天 01:01:01:23", 90061234);
        assertAll("12天 23:59:59:99", 12 * 86400000L + 86399999);
    }

    @Test
    public void fieldsStartAtTheirFirstWholeUnit() {
        assertAll("00:00:00:00", 0);
        // 9 ms is less than one hundredth, so the last field stays at 00.
        assertAll("00:00:00:00", 9);
        assertAll("00:00:00:01", 10);
        assertAll("00:00:00:99", 999);
        assertAll("00:00:01:00", 1000);
        assertAll("00:01:01:00", 61000);
        assertAll("01:00:00:00", 3600000);
        assertAll("1天 00:00:00:00", 86400000);
        assertAll("23:59:59:99", 86399999);
    }

    @Test
    public void negativeTimeShowsZero() {
        assertAll("00:00:00:00", -5000);
        assertAll("00:00:00:00", -90061234);
    }
}
