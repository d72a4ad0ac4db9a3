/*
 * A test helper around a receiver registered on the Robolectric application. listen() registers a
 * new instance for the given actions, and that instance records every intent it receives; of() and
 * last() filter the record by action. send() and idleUntil() run the main looper, where
 * Robolectric delivers broadcasts, so that receivers have run before a test checks the results.
 */
package com.solvito;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.RuntimeEnvironment;

/** Sends broadcasts as the app does, and keeps those that the app sends on the given actions. */
public class Broadcasts extends BroadcastReceiver {
    private final List<Intent> received = new ArrayList<>();

    public static Broadcasts listen(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        Broadcasts broadcasts = new Broadcasts();
        RuntimeEnvironment.getApplication().registerReceiver(broadcasts, filter);
        return broadcasts;
    }

    public static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // The main looper is paused, so without this idle the broadcast would stay queued and no
        // receiver would run yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for 10 s at most, while background work goes on. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s cap; the condition is checked once more after the last
        // round, so a late success still counts.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        received.add(intent);
    }

    public List<Intent> of(String action) {
        return received.stream().filter(intent -> action.equals(intent.getAction()))
                .collect(Collectors.toList());
    }

    public Intent last(String action) {
        List<Intent> intents = of(action);
        // Returns null rather than throwing when nothing with that action has arrived.
        return intents.isEmpty() ? null : intents.get(intents.size() - 1);
    }
}
