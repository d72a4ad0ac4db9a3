package com.gensee.download;

/**
 * Part of the stand-in for the Gensee VOD downloader (see VodDownLoader): a download's states.
 */
public enum VodDownLoadStatus {
    BEGIN(0), START(1), WAIT(2), STOP(3), FINISH(4), FAILED(5), DENY(6);

    private final int status;

    VodDownLoadStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
