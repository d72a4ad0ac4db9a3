/*
 * Builds the statistic URL from a string resource and fetches it through HttpDownload, logging the
 * reply. The channel, notice id and source type are URL-encoded as UTF-8 and fill the resource's
 * format along with the action number. The fetch blocks for as long as the connection's timeouts
 * allow, so run() belongs on a background thread such as Utils.executeTask. Any failure is logged
 * and swallowed, including a null field, which makes URLEncoder throw.
 */
package com.solvito.tiku.util;

import android.content.Context;
import android.util.Log;

import com.solvito.tiku.http.HttpDownload;
import com.solvito.wantiku.R;

import java.net.URLEncoder;

/**
 * Reports one statistic (an action, with where the user came from) to the app's web service.
 */
public class StatisticRunnable implements Runnable {
	private static final String TAG = "StatisticRunnable";
	private final Context context;
	private final String channel;
	private final String noticeId;
	private final int action;
	private final String sourceType;

	public StatisticRunnable(Context context, String channel, String noticeId, int action,
			String sourceType) {
		this.context = context;
		this.channel = channel;
		this.noticeId = noticeId;
		this.action = action;
		this.sourceType = sourceType;
	}

	@Override
	public void run() {
		try {
			// The arguments fill the format in this order: channel, notice id, action, source
			// type.
			String url = context.getString(R.string.url_Statistic, URLEncoder.encode(channel, "UTF-8"),
					URLEncoder.encode(noticeId, "UTF-8"), action, URLEncoder.encode(sourceType, "UTF-8"));
			Log.v(TAG, "statistic " + action + " :: " + new HttpDownload(url).getContent());
		} catch (Exception e) {
			Log.e(TAG, "statistic " + action + " failed", e);
		}
	}
}
