/*
 * Launches the app's launcher screen under Robolectric and reads what it logs under one tag. The
 * test expects a single entry holding eleven countdown texts back to back, written once at setup
 * and once more after each resume.
 */
package com.example.xxp.ui.waterwave;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WaterWaveActivityTest {

    private static List<String> countdownLines() {
        // ShadowLog keeps every entry for a tag in order, so this list grows over the test.
        return ShadowLog.getLogsForTag("kjdlsafkjlkds").stream().map(log -> log.msg)
                .collect(Collectors.toList());
    }

    @Test
    public void launcherScreenLogsTheElevenCountdownsOnEveryResume() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WaterWaveActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<WaterWaveActivity> controller =
                Robolectric.buildActivity(WaterWaveActivity.class, launch).setup();
        Activity activity = controller.get();
        assertEquals("波纹涟漪效果", activity.getTitle().toString());
        // Eleven NUL characters, each replaced, give the countdown text eleven times over; 5656565
        // ms is 1 h 34 min 16 s 565 ms, shown as 01:34:16:56.
        String eleven = new String(new char[11]).replace("\0", "01:34:16:56");
        assertEquals(List.of(eleven), countdownLines());

        // Pausing and resuming runs onResume once more, and the test expects exactly one more
        // entry.
        controller.pause().resume();
        assertEquals(List.of(eleven, eleven), countdownLines());
    }
}
