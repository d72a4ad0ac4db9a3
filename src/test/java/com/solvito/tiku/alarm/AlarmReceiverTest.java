/*
 * Drives AlarmReceiver directly, one onReceive for each receive() call, against the static state
 * in ExamApplication. Its effects are checked through Robolectric shadows: the ringing
 * MediaPlayer, the vibrator, the started activity, notifications by id (1 for study alarms, 2 for
 * live lectures, 3 for the exam-god reminder) and the mock-exam broadcast. The lists and flags are
 * static and outlive each test, so setUp resets them first. Alarms are built for the current
 * second, which is why each is built only early in a second.
 */
package com.solvito.tiku.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.solvito.Broadcasts;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.live_activity.PlayerLiveActivity;
import com.solvito.newer.tiku.test_activity.TestGodActivity;
import com.solvito.newer.tiku.tools.GlobalConsts;
import com.solvito.tiku.info.MoKaoInfo;
import com.solvito.tiku.info.TimerAlarm;
import com.solvito.tiku.live.LivePlayInfo;
import com.solvito.wantiku.R;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private ExamApplication app;
    private NotificationManager notifications;
    private AlarmReceiver receiver;

    @Before
    public void setUp() {
        app = (ExamApplication) RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // This field is static, like the lists below, so it would otherwise carry over from an
        // earlier test.
        AlarmReceiver.mNotificationManager = null;
        ExamApplication.listAlarm.clear();
        ExamApplication.listLaterAlarm.clear();
        ExamApplication.mediaPlayer = null;
        ExamApplication.HadEntry = false;
        // Registers the raw ring resource with ShadowMediaPlayer, which rejects a data source it
        // has no media info for, so without this no ring could start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + app.getPackageName() + "/" + R.raw.wantiku1), new ShadowMediaPlayer.MediaInfo());
        // Each test starts with another app's task on top, the case in which an alarm rings or
        // vibrates and opens its screen.
        onTop("com.other.app");
        receiver = new AlarmReceiver();
    }

    // Alarms match to the second: start early in one, so that the receiver runs in it too.
    private static void freshSecond() {
        // Spins until the clock is at most 600 ms into its second, which leaves at least 400 ms to
        // build the alarm and run the receiver before the second changes; at 12:00:05.750 it waits
        // about 250 ms.
        while (System.currentTimeMillis() % 1000 > 600) {
            Thread.onSpinWait();
        }
    }

    private void onTop(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Only the top activity's package matters here: this app's package, or another one.
        task.topActivity = new ComponentName(packageName, packageName + ".Main");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    private static TimerAlarm alarmIn(int seconds, boolean state) {
        freshSecond();
        Calendar at = Calendar.getInstance();
        // Calendar carries an overflow into minute, hour and day, so an alarm 2 s after 12:59:59
        // reads 13:00:01.
        at.add(Calendar.SECOND, seconds);
        TimerAlarm alarm = new TimerAlarm();
        alarm.Hour = at.get(Calendar.HOUR_OF_DAY);
        alarm.Minute = at.get(Calendar.MINUTE);
        alarm.Seconds = at.get(Calendar.SECOND);
        alarm.isAlarm = true;
        alarm.state = state;
        return alarm;
    }

    private void receive() {
        // An empty intent: the tests expect the receiver to act on the clock and the shared lists
        // alone.
        receiver.onReceive(app, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent contentIntent(int id) {
        // The shadow of the notification's PendingIntent gives back the intent it would start,
        // which names the screen that a tap opens.
        return shadowOf(shadowOf(notifications).getNotification(id).contentIntent).getSavedIntent();
    }

    @Test
    public void studyAlarmRingsOpensItsScreenAndStopsWhenClosed() {
        // An alarm at this very second with state true, so the test expects a ring rather than a
        // vibration.
        TimerAlarm alarm = alarmIn(0, true);
        ExamApplication.listAlarm.add(alarm);
        receive();

        assertTrue(ExamApplication.mediaPlayer.isPlaying());
        assertTrue(ExamApplication.mediaPlayer.isLooping());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmWelecome.class.getName(), opened.getComponent().getClassName());
        // The extras carry the alarm's time and its state to the alarm screen.
        assertEquals(alarm.Hour, opened.getIntExtra("Hour", -1));
        assertEquals(alarm.Minute, opened.getIntExtra("Minute", -1));
        assertTrue(opened.getBooleanExtra("State", false));
        assertEquals(AlarmWelecome.class.getName(), contentIntent(1).getComponent().getClassName());

        ActivityController<AlarmWelecome> screen =
                Robolectric.buildActivity(AlarmWelecome.class, opened).setup();
        // Destroying the screen releases the shared player and sets it to null.
        screen.pause().stop().destroy();
        assertNull(ExamApplication.mediaPlayer);
    }

    @Test
    public void aSecondAlarmStopsTheFirstRing() throws InterruptedException {
        ExamApplication.listAlarm.add(alarmIn(0, true));
        receive();
        MediaPlayer first = ExamApplication.mediaPlayer;
        // A full second's wait puts the second alarm in a later second than the first.
        Thread.sleep(1000);
        ExamApplication.listAlarm.add(alarmIn(0, true));
        receive();
        // END is the shadow player's state after release(), so the first player has been released
        // and not merely left playing.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(ExamApplication.mediaPlayer.isPlaying());
    }

    @Test
    public void ringOrVibrationOnlyWithAnotherAppOnTop() {
        ExamApplication.listAlarm.add(alarmIn(0, false));
        receive();
        assertTrue(shadowOf(ExamApplication.mVibrator).isVibrating());
        // A repeat index of 0 loops the vibration pattern from its start until it is cancelled.
        assertEquals(0, shadowOf(ExamApplication.mVibrator).getRepeat());
        Robolectric.buildActivity(AlarmWelecome.class, shadowOf(app).getNextStartedActivity())
                .setup().pause().stop().destroy();
        assertFalse(shadowOf(ExamApplication.mVibrator).isVibrating());

        // With this app on top, the alarm is a notification alone.
        ExamApplication.listAlarm.set(0, alarmIn(0, true));
        onTop(app.getPackageName());
        // Removes the first alarm's notification, so the check below sees only the one from this
        // round.
        notifications.cancelAll();
        receive();
        // setUp left the player null, so null here means this round started no ring.
        assertNull(ExamApplication.mediaPlayer);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(shadowOf(notifications).getNotification(1));

        // A system that lists no task of this app counts it as in the background.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.emptyList());
        // A new alarm for the current second, because the one set above has already passed.
        ExamApplication.listAlarm.set(0, alarmIn(0, true));
        receive();
        assertTrue(ExamApplication.mediaPlayer.isPlaying());
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void alarmsMatchTheExactSecondAndASnoozeRingsOnce() {
        // An alarm 2 s ahead does not match this second, so there is neither a ring nor a
        // notification.
        ExamApplication.listAlarm.add(alarmIn(2, true));
        receive();
        assertNull(ExamApplication.mediaPlayer);
        assertNull(shadowOf(notifications).getNotification(1));

        TimerAlarm snoozed = alarmIn(0, true);
        ExamApplication.listLaterAlarm.add(snoozed);
        receive();
        assertTrue(ExamApplication.mediaPlayer.isPlaying());
        assertEquals(AlarmWelecome.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A snoozed alarm leaves its list once it has gone off, so it rings only once.
        assertTrue(ExamApplication.listLaterAlarm.isEmpty());

        // A set alarm at the same second takes the place of its snoozed copy.
        TimerAlarm both = alarmIn(0, false);
        // The same alarm sits in both lists; the test expects the snooze list to end up empty and
        // the vibration, from state false, to show that the alarm still went off.
        ExamApplication.listLaterAlarm.add(both);
        ExamApplication.listAlarm.add(both);
        receive();
        assertTrue(ExamApplication.listLaterAlarm.isEmpty());
        assertTrue(shadowOf(ExamApplication.mVibrator).isVibrating());
    }

    // Keeps a mock exam for the subject that begins in this second.
    private long mockExamNow() {
        // Waits for an early moment in a second, so that the kept BeginDate and the receiver's
        // round fall in the same second.
        freshSecond();
        // BeginDate is kept in seconds, so the milliseconds are divided by 1000.
        long now = System.currentTimeMillis() / 1000;
        // commit() writes synchronously and returns only when the write is done.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("MoKaoInfo" + ExamApplication.getSubjectID(), "{\"BeginDate\":" + now + "}")
                .commit();
        return now;
    }

    @Test
    public void mockExamStartIsBroadcastAtItsSecond() {
        // Collects the mock-exam broadcast.
        Broadcasts broadcasts = Broadcasts.listen(GlobalConsts.ACTION_MoKao_Match);
        onTop(app.getPackageName());
        mockExamNow();
        receive();
        // With HadEntry still false, the test expects no broadcast even though the exam begins
        // this second.
        assertNull("before HadEntry", broadcasts.last(GlobalConsts.ACTION_MoKao_Match));

        ExamApplication.HadEntry = true;
        // setTestGodNotify is called before the matching round, and afterwards the test expects no
        // notification of any id.
        receiver.setTestGodNotify(app);
        long now = mockExamNow();
        receive();
        Intent match = broadcasts.last(GlobalConsts.ACTION_MoKao_Match);
        assertEquals(now, ((MoKaoInfo) match.getSerializableExtra("MoKaoInfo")).BeginDate);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void examGodReminderComesOnceItsIntervalHasPassed() {
        int subject = ExamApplication.getSubjectID();
        // A 1.5-hour interval: a blessing one hour ago is not yet due, while one two hours ago is.
        ExamApplication.setFrequency(subject, "1.5");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("LastBlessTime" + subject,
                "" + (System.currentTimeMillis() - 60 * 60 * 1000)).commit();
        receive();
        assertNull(shadowOf(notifications).getNotification(3));
        assertEquals("1.5", ExamApplication.getFrequency(subject));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("LastBlessTime" + subject,
                "" + (System.currentTimeMillis() - 2 * 60 * 60 * 1000)).commit();
        receive();
        assertEquals(TestGodActivity.class.getName(), contentIntent(3).getComponent().getClassName());
        // The test expects the frequency back at "0", the value that getFrequency gives for an
        // interval that is off, once the reminder has been shown.
        assertEquals("0", ExamApplication.getFrequency(subject));
    }

    @Test
    public void liveAndAlarmNotificationsOpenTheirScreens() {
        receive();
        LivePlayInfo live = new LivePlayInfo();
        live.ShortSlogan = "护士资格";
        receiver.setNotify(app, live);
        Notification notification = shadowOf(notifications).getNotification(2);
        // The content text is the slogan followed by a fixed suffix.
        assertEquals("护士资格直播马上开始~", shadowOf(notification).getContentText().toString());
        Intent opens = contentIntent(2);
        assertEquals(PlayerLiveActivity.class.getName(), opens.getComponent().getClassName());
        // The LivePlayInfo travels as a Serializable in the liveinfo extra, so the screen gets an
        // object with the same slogan.
        assertEquals("护士资格", ((LivePlayInfo) opens.getSerializableExtra("liveinfo")).getShortSlogan());

        TimerAlarm first = alarmIn(0, true);
        receiver.setNotify((Context) app, first);
        // The test expects a study alarm's notification to remove the live notification with id 2.
        assertNull(shadowOf(notifications).getNotification(2));
        assertEquals(AlarmWelecome.class.getName(), contentIntent(1).getComponent().getClassName());

        // A later alarm's notification opens its screen with its own time and state.
        TimerAlarm later = alarmIn(0, false);
        // Moves the later alarm on by an hour, with % 24 turning 23 into 0, so that its extras
        // differ from the first alarm's.
        later.Hour = (first.Hour + 1) % 24;
        receiver.setNotify((Context) app, later);
        // Notification 1 now carries the later alarm's hour and its false state, so the newer
        // alarm's notification has replaced the earlier one.
        assertEquals(later.Hour, contentIntent(1).getIntExtra("Hour", -1));
        assertFalse(contentIntent(1).getBooleanExtra("State", true));
    }
}
