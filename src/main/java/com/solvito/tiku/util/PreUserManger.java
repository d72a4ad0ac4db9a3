package com.solvito.tiku.util;

import android.preference.PreferenceManager;

import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.info.MoKaoInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the app keeps for the user in its preferences.
 */
public class PreUserManger {
	private static PreUserManger preUserManger;

	/**
	 * synchronized so two threads asking first still share one instance.
	 */
	public static synchronized PreUserManger getPreUserManger() {
		if (preUserManger == null)
			preUserManger = new PreUserManger();
		return preUserManger;
	}

	/**
	 * The mock exam kept for the subject, a JSON object under "MoKaoInfo" and the subject id, or
	 * null when there is none.
	 */
	public MoKaoInfo getMoKaoInfo(String subjectId) {
		String json = PreferenceManager.getDefaultSharedPreferences(ExamApplication.getInstance())
				.getString("MoKaoInfo" + subjectId, null);
		if (json == null)
			return null;
		try {
			MoKaoInfo info = new MoKaoInfo();
			// BeginDate is in seconds. If the field is missing or the text is not a JSON object,
			// the catch returns null, the same as an absent key.
			info.BeginDate = new JSONObject(json).getLong("BeginDate");
			return info;
		} catch (JSONException e) {
			return null;
		}
	}
}
