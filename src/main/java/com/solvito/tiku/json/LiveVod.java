package com.solvito.tiku.json;

/**
 * A recorded lecture's download record: its status and where it was saved.
 */
public class LiveVod {
	public String vodId;
	/**
	 * Stays '' until a download writes it.
	 */
	public String status;
	public String localPath;
}
