package com.gensee.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gensee VOD SDK's downloader: no registry here serves the SDK, and its
 * recordings live on Gensee's server. This one downloads the recording <source>/<id>, where the
 * source is the URL folder (file: or http:) in the system property "gensee.vod.source", into a
 * folder, one download at a time on a worker thread. Its methods are called on the main thread,
 * and the listener hears there too.
 */
public class VodDownLoader {

    public interface OnDownloadListener {
        void onDLPrepare(String downLoadId);

        void onDLStart(String downLoadId);

        void onDLPosition(String downLoadId, int percent);

        void onDLFinish(String downLoadId, String localPath);

        void onDLStop(String downLoadId);

        void onDLError(String downLoadId, int errorCode);
    }

    public static final String SOURCE_PROPERTY = "gensee.vod.source";

    private static VodDownLoader loader;

    private final Handler handler = new Handler(Looper.getMainLooper());
    // The downloads outlive release(), so that a loader handed out again resumes the unfinished.
    private final List<VodDownLoadEntity> downloads = new ArrayList<>();
    private final List<String> waiting = new ArrayList<>();
    private OnDownloadListener listener;
    private File folder;
    private boolean autoDownloadNext;
    private Worker current;

    /**
     * The process's loader, reporting to the listener; files go into the folder, or into the app's
     * "vod" folder when it is null.
     */
    public static VodDownLoader instance(Context context, OnDownloadListener listener, String folder) {
        if (loader == null) {
            loader = new VodDownLoader();
        }
        loader.listener = listener;
        loader.folder = folder != null ? new File(folder) : new File(context.getFilesDir(), "vod");
        return loader;
    }

    public void setAutoDownloadNext(boolean autoDownloadNext) {
        this.autoDownloadNext = autoDownloadNext;
    }

    /**
     * Queues the recording: 0 when queued, 1 when it is already queued or downloading, 5 when the
     * id is empty, 6 when no source is set, 3 when the folder can't be written, 4 when the source
     * has no such recording.
     */
    public int download(String id) {
        if (TextUtils.isEmpty(id)) {
            return 5;
        }
        String folderUrl = System.getProperty(SOURCE_PROPERTY);
        if (TextUtils.isEmpty(folderUrl)) {
            return 6;
        }
        if (waiting.contains(id) || (current != null && current.id.equals(id))) {
            return 1;
        }
        if (!(folder.isDirectory() || folder.mkdirs()) || !folder.canWrite()) {
            return 3;
        }
        URL source;
        try {
            source = new URL(folderUrl.endsWith("/") ? folderUrl + id : folderUrl + "/" + id);
            URLConnection connection = source.openConnection();
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                ((HttpURLConnection) connection).disconnect();
                if (code != HttpURLConnection.HTTP_OK) {
                    return 4;
                }
            } else {
                connection.getInputStream().close();
            }
        } catch (IOException e) {
            return 4;
        }
        VodDownLoadEntity entity = find(id);
        if (entity == null) {
            entity = new VodDownLoadEntity(id);
            downloads.add(entity);
        }
        entity.status = VodDownLoadStatus.WAIT.getStatus();
        entity.percent = 0;
        entity.source = source;
        waiting.add(id);
        if (current == null) {
            next();
        }
        return 0;
    }

    /**
     * Stops the download or takes it from the queue.
     */
    public void stop(String id) {
        if (current != null && current.id.equals(id)) {
            current.stopped = true;
            current = null;
        } else if (!waiting.remove(id)) {
            return;
        }
        find(id).status = VodDownLoadStatus.STOP.getStatus();
        listener.onDLStop(id);
        if (autoDownloadNext) {
            next();
        }
    }

    /**
     * Stops the downloads and removes them with their files.
     */
    public void delete(List<String> ids) {
        for (String id : ids) {
            stop(id);
            downloads.remove(find(id));
            new File(folder, id).delete();
        }
    }

    public List<VodDownLoadEntity> getDownloadList() {
        return new ArrayList<>(downloads);
    }

    /**
     * Stops the worker and empties the queue; the downloads keep their states.
     */
    public void release() {
        if (current != null) {
            current.stopped = true;
            current = null;
        }
        waiting.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private VodDownLoadEntity find(String id) {
        for (VodDownLoadEntity entity : downloads) {
            if (entity.getDownLoadId().equals(id)) {
                return entity;
            }
        }
        return null;
    }

    private void next() {
        if (current == null && !waiting.isEmpty()) {
            String id = waiting.remove(0);
            current = new Worker(id, find(id), new File(folder, id));
            current.start();
        }
    }

    // Ends the current download; with auto download next the next waiting one starts.
    private void end() {
        current = null;
        if (autoDownloadNext) {
            next();
        }
    }

    private class Worker extends Thread {
        final String id;
        final VodDownLoadEntity entity;
        final File file;
        volatile boolean stopped;

        Worker(String id, VodDownLoadEntity entity, File file) {
            this.id = id;
            this.entity = entity;
            this.file = file;
        }

        // Runs the event on the main thread while this is still the current download.
        void report(final Runnable event) {
            handler.post(() -> {
                if (current == this) {
                    event.run();
                }
            });
        }

        @Override
        public void run() {
            report(() -> {
                entity.status = VodDownLoadStatus.BEGIN.getStatus();
                listener.onDLPrepare(id);
            });
            try {
                URLConnection connection = entity.source.openConnection();
                final long length = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file)) {
                    report(() -> {
                        entity.status = VodDownLoadStatus.START.getStatus();
                        entity.length = length;
                        listener.onDLStart(id);
                    });
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int percent = -1;
                    int n;
                    while (!stopped && (n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        final int now = length > 0 ? (int) (done * 100 / length) : 0;
                        if (now != percent) {
                            percent = now;
                            report(() -> {
                                entity.percent = now;
                                listener.onDLPosition(id, now);
                            });
                        }
                    }
                }
                report(() -> {
                    entity.status = VodDownLoadStatus.FINISH.getStatus();
                    entity.percent = 100;
                    end();
                    listener.onDLFinish(id, file.getPath());
                });
            } catch (final IOException e) {
                report(() -> {
                    entity.status = VodDownLoadStatus.FAILED.getStatus();
                    end();
                    listener.onDLError(id, 4);
                });
            }
        }
    }
}
