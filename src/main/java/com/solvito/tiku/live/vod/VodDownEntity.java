package com.solvito.tiku.live.vod;

import java.io.Serializable;

/**
 * One download as the download list broadcast carries it.
 */
public class VodDownEntity implements Serializable {
	/**
	 * Serializable because the list is sent as the "vodentity" broadcast extra.
	 */
	public int getnStatus;
	public String getVodSubject;
	public int getnPercent;
	public String getDownloadId;
	public long getnLength;
}
