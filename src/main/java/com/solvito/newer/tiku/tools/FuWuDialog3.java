package com.solvito.newer.tiku.tools;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks the user to follow the app's WeChat service account.
 */
public class FuWuDialog3 extends AlertDialog {

	public FuWuDialog3(Context context, int theme) {
		super(context, theme);
		setMessage("关注微信公众号，及时获取考试资讯与课程提醒");
		// A null listener leaves "关闭" with only the dialog's default dismiss.
		setButton(BUTTON_NEGATIVE, "关闭", (OnClickListener) null);
	}
}
