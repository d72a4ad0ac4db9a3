/*
 * Drives MusicPlayService under Robolectric only through broadcasts, and checks both what it
 * broadcasts back and the state of the MediaPlayer it creates. setUp registers fake media with
 * ShadowMediaPlayer, captures each newly created player into a field and records every play-state,
 * progress and track-change broadcast, all before the service is created. Simulated time comes
 * from idling the main looper, which also moves the shadow player's position. Where the service's
 * worker thread is involved, tests also wait in real time. Each test ends with the service
 * destroyed exactly once, either by the test itself or by tearDown.
 */
package com.solvito.tiku.service;

import static com.solvito.newer.tiku.tools.GlobalConsts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.solvito.Broadcasts;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayServiceTest {
    /**
     * The paths only serve as keys for ShadowMediaPlayer; the seek test shows that an http path is
     * limited by buffering while a local one is not.
     */
    private static final String LOCAL = "/sdcard/tiku/lecture1.mp3";
    private static final String OTHER = "/sdcard/tiku/lecture2.mp3";
    private static final String HTTP = "http://127.0.0.1/lecture3.mp3";
    private static final String HTTPS = "https://127.0.0.1/lecture4.mp3";

    private ServiceController<MusicPlayService> service;
    private MediaPlayer player;
    private Broadcasts broadcasts;
    /**
     * Set by tests that destroy the service themselves, so tearDown does not destroy it a second
     * time.
     */
    private boolean destroyed;

    @Before
    public void setUp() {
        // Each of these is 200000 ms long and prepares with no delay, so playback starts within
        // the play broadcast itself.
        for (String path : new String[] { LOCAL, OTHER, HTTP }) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new MediaInfo(200000, 0));
        }
        // The https stream needs 1000 ms of looper time to prepare, which
        // aSecureStreamIsPreparedInTheBackground relies on.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HTTPS), new MediaInfo(200000, 1000));
        // The service creates its own player, so the field always holds the most recently created
        // one.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        // Registered before the service is built, so broadcasts from its creation onward are
        // recorded.
        broadcasts = Broadcasts.listen(ACTION_PLAY_STATE, ACTION_UPDATE_PROGRESS,
                ACTION_CURRENT_MUSIC_CHANGED);
        service = Robolectric.buildService(MusicPlayService.class).create();
    }

    @After
    public void tearDown() {
        if (!destroyed) {
            service.destroy();
        }
    }

    private static void play(String path) {
        Broadcasts.send(new Intent(ACTION_PLAY).putExtra(EXTRA_NEW_MEDIAPATH, path));
    }

    private static void seekTo(int ms) {
        Broadcasts.send(new Intent(ACTION_SEEKTO).putExtra(EXTRA_CURRENT_PROGRESS, ms));
    }

    /**
     * Moves the main looper's clock forward and runs everything posted within that time; a playing
     * shadow player's position advances with it.
     */
    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsPausesResumesEndsAndStopsByBroadcast() throws Exception {
        play(LOCAL);
        assertTrue(player.isPlaying());
        assertEquals(STATE_PLAYING, broadcasts.last(ACTION_PLAY_STATE).getIntExtra(EXTRA_PLAY_STATE, 0));
        assertEquals(200000, broadcasts.last(ACTION_PLAY_STATE).getIntExtra(EXTRA_PLAY_DURATION, 0));

        // The worker reports the position about once a second while the media plays.
        advance(3000);
        // Polls with 100 ms real sleeps, idling the main looper each time so that progress posted
        // from the worker thread is delivered, until the latest progress broadcast reads 3000.
        Intent progress = null;
        for (int i = 0; i < 40 && (progress = broadcasts.last(ACTION_UPDATE_PROGRESS)) == null
                || progress.getIntExtra(EXTRA_CURRENT_PROGRESS, 0) != 3000; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3000, progress.getIntExtra(EXTRA_CURRENT_PROGRESS, 0));

        Broadcasts.send(new Intent(ACTION_PAUSE));
        assertFalse(player.isPlaying());
        // With EXTRA_NEW_MEDIA false, play resumes the current track instead of loading a path.
        Broadcasts.send(new Intent(ACTION_PLAY).putExtra(EXTRA_NEW_MEDIA, false));
        assertTrue(player.isPlaying());

        // Playback resumed near 3000 ms, so 200000 more ms reaches the end of the 200000 ms track.
        advance(200000);
        assertEquals(STATE_OVER, broadcasts.last(ACTION_PLAY_STATE).getIntExtra(EXTRA_PLAY_STATE, 0));

        // Grabbed by reflection so the test can check that destroy ends it.
        Thread worker = ReflectionHelpers.getField(service.get(), "workThread");
        Broadcasts.send(new Intent(ACTION_STOP_SERVICE));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        destroyed = true;
        // Waits up to 3 s of real time for the worker to finish.
        worker.join(3000);
        assertFalse(worker.isAlive());
        // END is the state the shadow enters when the player is released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void seekStaysInsideTheBufferedShareOfTheLength() {
        play(HTTP);
        assertTrue(player.isPlaying());
        assertEquals(200000, broadcasts.last(ACTION_PLAY_STATE).getIntExtra(EXTRA_PLAY_DURATION, 0));

        MediaPlayer.OnBufferingUpdateListener buffering =
                ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
        // Calls the listener the service registered on the player, as if 40% of the stream were
        // buffered.
        buffering.onBufferingUpdate(player, 40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, broadcasts.last(ACTION_CURRENT_MUSIC_CHANGED)
                .getIntExtra(EXTRA_CURRENT_SECONDARYPROGRESS, 0));
        // 40% of 200000 ms is 80000 ms, so 90000 is refused and the position stays 0, while 50000
        // is taken.
        seekTo(90000);
        assertEquals(0, player.getCurrentPosition());
        seekTo(50000);
        assertEquals(50000, player.getCurrentPosition());

        // A local file counts as fully buffered: anything short of its length is taken.
        play(LOCAL);
        seekTo(199999);
        assertEquals(199999, player.getCurrentPosition());
        seekTo(10000);
        // 200000 equals the length rather than falling short of it, so the player stays at 10000.
        seekTo(200000);
        assertEquals(10000, player.getCurrentPosition());

        // From the analysis, the length is the given duration plus the start, where playing begins.
        Broadcasts.send(new Intent(ACTION_PLAY).putExtra(EXTRA_NEW_MEDIAPATH, OTHER)
                .putExtra(EXTRA_FROM_ANALY, true).putExtra(EXTRA_PLAY_DURATION, 100000)
                .putExtra(EXTRA_PLAY_STARTMILLS, 30000));
        // Here the length is 100000 + 30000 = 130000 ms, so 140000 is refused and 120000 is taken;
        // the state broadcast carries no duration.
        assertEquals(30000, player.getCurrentPosition());
        assertFalse(broadcasts.last(ACTION_PLAY_STATE).hasExtra(EXTRA_PLAY_DURATION));
        seekTo(140000);
        assertEquals(30000, player.getCurrentPosition());
        seekTo(120000);
        assertEquals(120000, player.getCurrentPosition());
    }

    @Test
    public void playResumesTheSameMediaOrReloadsANewOne() {
        play(LOCAL);
        advance(5000);
        Broadcasts.send(new Intent(ACTION_PAUSE));
        advance(5000);
        Broadcasts.send(new Intent(ACTION_PLAY).putExtra(EXTRA_NEW_MEDIA, false));
        assertTrue(player.isPlaying());
        // The 5000 ms idled while paused do not move the position, so resuming continues from
        // where pause left it.
        assertEquals(5000, player.getCurrentPosition());

        play(OTHER);
        assertTrue(player.isPlaying());
        // A new path starts that file from 0 instead of resuming.
        assertEquals(0, player.getCurrentPosition());
        assertEquals(DataSource.toDataSource(OTHER), shadowOf(player).getDataSource());
    }

    @Test
    public void aSecureStreamIsPreparedInTheBackground() {
        play(HTTPS);
        // The play broadcast returns before the player is prepared; it starts and reports its
        // duration only once the looper has advanced past the 1000 ms delay.
        assertFalse(player.isPlaying());
        advance(1000);
        assertTrue(player.isPlaying());
        assertEquals(200000, broadcasts.last(ACTION_PLAY_STATE).getIntExtra(EXTRA_PLAY_DURATION, 0));
    }

    @Test
    public void destroyWhilePlayingEndsTheWorkerBeforeThePlayerIsReleased() {
        play(LOCAL);
        Thread worker = ReflectionHelpers.getField(service.get(), "workThread");
        service.destroy();
        destroyed = true;
        // Checked without any join, so the worker must have ended by the time destroy returns.
        assertFalse(worker.isAlive());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
