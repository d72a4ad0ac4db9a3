package com.solvito.newer.tiku;

import android.app.Activity;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends Activity {

	/**
	 * Shows the given layout as this screen's content.
	 */
	public void setContentLayout(int layoutResID) {
		// The com.example.xxp screens reach this through their own BaseActivity.
		setContentView(layoutResID);
	}
}
