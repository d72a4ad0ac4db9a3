package com.solvito.newer.tiku;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.solvito.tiku.info.TimerAlarm;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: state shared by the screens, services and the alarm receiver.
 */
public class ExamApplication extends Application {
	private static ExamApplication instance;

	// The alarms set, and the snoozed ones; AlarmReceiver matches the current second against both.
	public static List<TimerAlarm> listAlarm = new ArrayList<TimerAlarm>();
	public static List<TimerAlarm> listLaterAlarm = new ArrayList<TimerAlarm>();
	// The ring and the vibration that AlarmReceiver starts and AlarmWelecome stops.
	public static MediaPlayer mediaPlayer;
	public static Vibrator mVibrator;

	public static boolean UserInPlay;
	public static boolean IsInMokaoConutDown;
	public static boolean IsInMoKaoPaper;
	public static boolean HadEntry;

	// The order that the pay-choice screen keeps before it starts the payment.
	public static Intent intent = new Intent();
	public static Activity payChoiceActivity;
	// Where the user came from, reported with the statistics.
	public static String StatisticRunnable_Channel = "";
	public static String StatisticRunnable_NoticeId = "";
	public static String StatisticRunnable_SourceType = "";

	private static TimerAlarm tAlarm;

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this runs, and every preference helper below uses this
		// instance.
		instance = this;
		// mVibrator is set only here, and AlarmWelecome cancels it without a null check.
		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	}

	public static ExamApplication getInstance() {
		return instance;
	}

	private static SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(instance);
	}

	/**
	 * The subject that the user has chosen.
	 */
	public static int getSubjectID() {
		// Defaults to 0 when no subject has been chosen. The Frequency, LastBlessTime and
		// MoKaoInfo keys end with this id.
		return getPreferences().getInt("SubjectID", 0);
	}

	/**
	 * The exam-god reminder's interval in hours for the subject, "0" when it is off.
	 */
	public static String getFrequency(int subject) {
		// Each subject has its own key, e.g. subject 3 reads "Frequency3".
		return getPreferences().getString("Frequency" + subject, "0");
	}

	public static void setFrequency(int subject, String frequency) {
		// apply writes to disk in the background, but getFrequency sees the new value at once.
		getPreferences().edit().putString("Frequency" + subject, frequency).apply();
	}

	/**
	 * When the user last blessed for the subject, in ms as text.
	 */
	public static String getLastBlessTime(int subject) {
		// The default "0" reads as a blessing at time zero.
		return getPreferences().getString("LastBlessTime" + subject, "0");
	}

	/**
	 * The current alarm.
	 */
	public static void settAlarm(TimerAlarm alarm) {
		tAlarm = alarm;
	}
}
