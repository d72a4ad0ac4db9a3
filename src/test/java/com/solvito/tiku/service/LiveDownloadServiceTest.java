/*
 * Runs LiveDownloadService under Robolectric and drives it only through broadcasts. VodDownLoader
 * reads its source from a system property, which points either at a temporary folder or at a
 * loopback HTTP server. Each test seeds rows in the LiveVod table, starts the service and sends
 * add, stop, begin, delete or list actions. It then checks the database record, the files on disk,
 * the toasts and the list broadcasts it collects. A latch in the server holds back the bytes, so
 * that a download can be caught before it finishes.
 */
package com.solvito.tiku.service;

import static com.solvito.newer.tiku.tools.GlobalConsts.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;

import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoadStatus;
import com.gensee.download.VodDownLoader;
import com.solvito.Broadcasts;
import com.solvito.tiku.db.DatabaseUtil;
import com.solvito.tiku.json.LiveVod;
import com.solvito.tiku.live.vod.VodDownEntity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveDownloadServiceTest {
    /**
     * The FINISH status as the database keeps it: the status number as text, compared with the
     * record's status string.
     */
    private static final String FINISH = "" + VodDownLoadStatus.FINISH.getStatus();

    @Rule
    public TemporaryFolder source = new TemporaryFolder();

    /**
     * Bytes served for each vod id; the server finds them by the request path without its leading
     * slash.
     */
    private final Map<String, byte[]> recordings = new HashMap<>();
    // While closed, the source holds back the recordings' bytes, so that a download stays unfinished.
    private volatile CountDownLatch gate = new CountDownLatch(0);
    private HttpServer server;
    private Application app;
    private Broadcasts broadcasts;
    private DatabaseUtil db;
    private ServiceController<LiveDownloadService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        broadcasts = Broadcasts.listen(ACTION_LIVE_NOTIFYLIST);
        db = new DatabaseUtil(app);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        // The loader's list outlives the service, as the resume test shows, so every entry is
        // deleted here to keep the next test from picking them up.
        VodDownLoader loader = VodDownLoader.instance(app, null, null);
        List<String> ids = new ArrayList<>();
        loader.getDownloadList().forEach(entity -> ids.add(entity.getDownLoadId()));
        loader.delete(ids);
        // Cleared so that the next test starts with no source set.
        System.clearProperty(VodDownLoader.SOURCE_PROPERTY);
        db.close();
        // Releases any server thread still waiting on the latch before the server stops.
        gate.countDown();
        if (server != null) {
            server.stop(0);
        }
    }

    private byte[] recording(String vodId) {
        // Each recording gets its own length, 3000 plus the number made so far, and bytes from a
        // Random seeded the same way, so vod1 has 3000 bytes and vod2 3001 and the two can never
        // be equal.
        byte[] bytes = new byte[3000 + recordings.size()];
        new Random(recordings.size()).nextBytes(bytes);
        recordings.put(vodId, bytes);
        ContentValues row = new ContentValues();
        row.put("vodId", vodId);
        // Only vodId is set, so status and localPath take the table's default empty text; an empty
        // status means the service has not written one yet.
        db.getWritableDatabase().insert(DatabaseUtil.TABLE_LIVE_VOD, null, row);
        return bytes;
    }

    // Serves the recordings over http on this machine.
    private void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the source URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A thread pool, so one answer held at the gate does not block the others.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            byte[] bytes = recordings.get(exchange.getRequestURI().getPath().substring(1));
            // The headers go first with the full length, and the body follows only after the gate
            // opens; a length of -1 sends no body for an unknown id.
            exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // Blocks while the latch is closed; the default latch, with count 0, lets the
                // answer through at once.
                gate.await();
                if (bytes != null) {
                    out.write(bytes);
                }
            } catch (Exception ignored) {
                // The loader has given up on this answer.
            }
        });
        server.start();
        System.setProperty(VodDownLoader.SOURCE_PROPERTY,
                "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void startService() {
        service = Robolectric.buildService(LiveDownloadService.class).create();
    }

    private static void send(String action, String vodId) {
        Broadcasts.send(new Intent(action).putExtra("vodId", vodId));
    }

    private LiveVod record(String vodId) {
        return db.queryByVodId(vodId);
    }

    private boolean finished(String vodId) {
        return FINISH.equals(record(vodId).status);
    }

    @SuppressWarnings("unchecked")
    private List<VodDownEntity> lastList() {
        return (List<VodDownEntity>) broadcasts.last(ACTION_LIVE_NOTIFYLIST).getSerializableExtra("vodentity");
    }

    @Test
    public void addedLectureIsDownloadedRecordedAndListed() throws Exception {
        byte[] bytes = recording("vod1");
        Files.write(new File(source.getRoot(), "vod1").toPath(), bytes);
        // Here the source is a folder URI, holding a file named after the vod id, rather than the
        // server.
        System.setProperty(VodDownLoader.SOURCE_PROPERTY, source.getRoot().toURI().toString());
        startService();

        send(ACTION_LIVE_ADD, "vod1");
        // The download runs in the background; idleUntil polls the record while the main looper
        // delivers the service's work.
        assertTrue(Broadcasts.idleUntil(() -> finished("vod1")));
        File local = new File(record("vod1").localPath);
        assertArrayEquals(bytes, Files.readAllBytes(local.toPath()));

        List<Intent> lists = broadcasts.of(ACTION_LIVE_NOTIFYLIST);
        // At least three list broadcasts, each after the first with flag 0 and an index one above
        // the one before.
        assertTrue(lists.size() >= 3);
        for (int i = 1; i < lists.size(); i++) {
            assertEquals(0, lists.get(i).getIntExtra("flag", -1));
            assertEquals(lists.get(i - 1).getIntExtra("index", 0) + 1, lists.get(i).getIntExtra("index", 0));
        }
        VodDownEntity entity = lastList().get(0);
        assertEquals("vod1", entity.getDownloadId);
        assertEquals(VodDownLoadStatus.FINISH.getStatus(), entity.getnStatus);
        assertEquals(100, entity.getnPercent);
        // The length matches the recording, 3000 bytes for vod1.
        assertEquals(bytes.length, entity.getnLength);
    }

    @Test
    public void eachRefusedAddSaysWhy() throws Exception {
        // A plain file called vod in the files folder means no folder of that name can be made
        // there; the test expects the storage-error toast.
        File folder = new File(app.getFilesDir(), "vod");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        serve();
        recording("vod1");
        recording("vod2");
        startService();
        send(ACTION_LIVE_ADD, "vod1");
        assertEquals("SD卡异常", ShadowToast.getTextOfLatestToast());
        // Removing the file lets the later adds go ahead.
        assertTrue(folder.delete());

        // The closed gate keeps vod1 and vod2 queued, so the repeated adds below find them already
        // there.
        gate = new CountDownLatch(1);
        send(ACTION_LIVE_ADD, "vod1");
        send(ACTION_LIVE_ADD, "vod2");
        // Resets the toasts, so each check reads the toast of its own add.
        ShadowToast.reset();
        send(ACTION_LIVE_ADD, "vod1");
        assertEquals("录制件已在下载队列中", ShadowToast.getTextOfLatestToast());
        send(ACTION_LIVE_ADD, "vod2");
        assertEquals("录制件已在下载队列中", ShadowToast.getTextOfLatestToast());
        // vod3 has no row and no served bytes, so the add is refused.
        send(ACTION_LIVE_ADD, "vod3");
        assertEquals("目标不存在", ShadowToast.getTextOfLatestToast());
        send(ACTION_LIVE_ADD, "");
        assertEquals("传入参数为空", ShadowToast.getTextOfLatestToast());
        // With the source cleared, the same vod3 gets the empty-address toast instead, so the
        // address is checked before the target's existence.
        System.clearProperty(VodDownLoader.SOURCE_PROPERTY);
        send(ACTION_LIVE_ADD, "vod3");
        assertEquals("下载地址为空", ShadowToast.getTextOfLatestToast());

        gate.countDown();
        // Opening the gate lets both queued downloads finish in spite of the refused adds.
        assertTrue(Broadcasts.idleUntil(() -> finished("vod1") && finished("vod2")));
    }

    @Test
    public void stopBeginDeleteAndListEachAnswerWithTheList() throws Exception {
        serve();
        recording("vod1");
        recording("vod2");
        gate = new CountDownLatch(1);
        startService();
        send(ACTION_LIVE_ADD, "vod1");
        send(ACTION_LIVE_ADD, "vod2");

        // vod2 is still waiting and its record has no status yet: the stop leaves the record alone.
        int before = broadcasts.of(ACTION_LIVE_NOTIFYLIST).size();
        send(ACTION_LIVE_STOP, "vod2");
        assertEquals("", record("vod2").status);
        // The stop answers with exactly one list broadcast.
        assertEquals(before + 1, broadcasts.of(ACTION_LIVE_NOTIFYLIST).size());
        // Index 1 is vod2, the second one added, now shown as STOP.
        assertEquals(VodDownLoadStatus.STOP.getStatus(), lastList().get(1).getnStatus);

        // Once vod1 has been prepared, its stop is recorded.
        assertTrue(Broadcasts.idleUntil(() -> !"".equals(record("vod1").status)));
        send(ACTION_LIVE_STOP, "vod1");
        assertEquals("" + VodDownLoadStatus.STOP.getStatus(), record("vod1").status);

        send(ACTION_LIVE_BEGIN, "vod2");
        // After begin, vod2's entry in the list is no longer STOP.
        assertFalse(VodDownLoadStatus.STOP.getStatus() == lastList().get(1).getnStatus);
        gate.countDown();
        assertTrue(Broadcasts.idleUntil(() -> finished("vod2")));

        File local = new File(record("vod2").localPath);
        // Delete takes a list of ids under vodlist rather than a single vodId.
        Broadcasts.send(new Intent(ACTION_LIVE_DELETE).putStringArrayListExtra("vodlist",
                new ArrayList<>(Arrays.asList("vod2"))));
        assertFalse(local.exists());
        // The file is gone and only vod1 is left in the list.
        assertEquals(1, lastList().size());

        before = broadcasts.of(ACTION_LIVE_NOTIFYLIST).size();
        // A list request needs no id and answers with one list broadcast.
        send(ACTION_LIVE_NOTIFYLIST_SERVICE, null);
        assertEquals(before + 1, broadcasts.of(ACTION_LIVE_NOTIFYLIST).size());
        assertEquals("vod1", lastList().get(0).getDownloadId);
    }

    @Test
    public void serviceCreatedAgainResumesTheUnfinished() throws Exception {
        serve();
        byte[] first = recording("vod1");
        byte[] second = recording("vod2");
        gate = new CountDownLatch(1);
        startService();
        send(ACTION_LIVE_ADD, "vod1");
        send(ACTION_LIVE_ADD, "vod2");
        // Destroyed while the gate holds back the bytes, so neither download has finished.
        service.destroy();
        for (VodDownLoadEntity entity : VodDownLoader.instance(app, null, null).getDownloadList()) {
            assertFalse(entity.getnStatus() == VodDownLoadStatus.FINISH.getStatus());
        }

        // A new service finds both unfinished downloads in the loader and finishes them once the
        // gate opens.
        startService();
        gate.countDown();
        assertTrue(Broadcasts.idleUntil(() -> finished("vod1") && finished("vod2")));
        // A byte-for-byte match shows that each file holds its own recording, of 3000 and 3001
        // bytes.
        assertArrayEquals(first, Files.readAllBytes(new File(record("vod1").localPath).toPath()));
        assertArrayEquals(second, Files.readAllBytes(new File(record("vod2").localPath).toPath()));
    }
}
