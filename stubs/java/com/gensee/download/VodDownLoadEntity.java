package com.gensee.download;

import java.net.URL;

/**
 * Part of the stand-in for the Gensee VOD downloader (see VodDownLoader): one download.
 */
public class VodDownLoadEntity {
    private final String downLoadId;
    int status = VodDownLoadStatus.WAIT.getStatus();
    int percent;
    long length;
    // Where the recording is fetched from, fixed when it is queued.
    URL source;

    VodDownLoadEntity(String downLoadId) {
        this.downLoadId = downLoadId;
    }

    public String getDownLoadId() {
        return downLoadId;
    }

    public int getnStatus() {
        return status;
    }

    public int getnPercent() {
        return percent;
    }

    // The recording's size in bytes, once the download has started.
    public long getnLength() {
        return length;
    }

    // Nothing better than the id is known of a recording.
    public String getVodSubject() {
        return downLoadId;
    }

    public String getNickName() {
        return downLoadId;
    }
}
