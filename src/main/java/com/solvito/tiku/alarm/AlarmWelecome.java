package com.solvito.tiku.alarm;

import android.os.Bundle;
import android.widget.TextView;

import com.solvito.newer.tiku.BaseActivity;
import com.solvito.newer.tiku.ExamApplication;

/**
 * The screen that a study alarm opens: it shows the alarm's time, and closing it stops the ring or
 * the vibration that AlarmReceiver started.
 */
public class AlarmWelecome extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tvTime = new TextView(this);
		// Missing extras show as "00:00". %02d pads each field, e.g. 7 and 5 give "07:05".
		tvTime.setText(String.format("%02d:%02d", getIntent().getIntExtra("Hour", 0),
				getIntent().getIntExtra("Minute", 0)));
		setContentView(tvTime);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is nulled after release, so a second close skips it.
		if (ExamApplication.mediaPlayer != null) {
			ExamApplication.mediaPlayer.stop();
			ExamApplication.mediaPlayer.release();
			ExamApplication.mediaPlayer = null;
		}
		// Cancelling is harmless when nothing vibrates.
		ExamApplication.mVibrator.cancel();
	}
}
