package com.solvito.alipay;

/**
 * The app's payment settings.
 */
public class Keys {
	// The app's WeChat app id (a placeholder).
	public static final String APP_ID = "wx0000000000000000";
}
