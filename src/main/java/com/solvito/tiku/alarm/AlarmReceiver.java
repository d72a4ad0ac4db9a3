/*
 * Handles a periodic broadcast by checking three time-based reminders in turn. It builds a
 * TimerAlarm for the current hour, minute and second and looks it up first in
 * ExamApplication.listAlarm, then in listLaterAlarm. On a match it rings or vibrates when the app
 * is not in the foreground, then posts to mHandler, which opens AlarmWelecome and/or shows
 * notification 1. It then broadcasts ACTION_MoKao_Match when the stored mock exam begin time
 * equals the current second. Finally it posts notification 3 once the bless reminder interval has
 * passed.
 */
package com.solvito.tiku.alarm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.live_activity.PlayerLiveActivity;
import com.solvito.newer.tiku.test_activity.TestGodActivity;
import com.solvito.newer.tiku.tools.GlobalConsts;
import com.solvito.tiku.info.TimerAlarm;
import com.solvito.tiku.live.LivePlayInfo;
import com.solvito.tiku.util.PreUserManger;
import com.solvito.wantiku.R;

import java.util.Calendar;
import java.util.List;

/**
 * 闹钟广播接收类
 */
public class AlarmReceiver extends BroadcastReceiver
{
	/**
	 * Lookup key rebuilt on every broadcast. List matching goes through contains and indexOf, so
	 * TimerAlarm's equality decides which stored alarm, if any, it finds.
	 */
	private TimerAlarm tAlarm = null;
	/**
	 * Set at the start of each onReceive and read later by the LivePlayInfo setNotify and the 273
	 * handler case, so those depend on onReceive having already run on this instance.
	 */
	private Context	context;

	/**
	 * 接到广播，当前时间与已设置的闹钟匹配时响铃或震动并发出提醒
	 */
	@Override
	public void onReceive(Context context,Intent intent)
	{
		this.context = context;
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int minute = Calendar.getInstance().get(Calendar.MINUTE);
		int secends = Calendar.getInstance().get(Calendar.SECOND);
		tAlarm = new TimerAlarm();
		tAlarm.Hour = hour;
		tAlarm.Minute = minute;
		tAlarm.Seconds = secends;
		tAlarm.isAlarm = true;
		tAlarm.state = true;

		// The main list is checked first, so a time present in both lists is handled here and the
		// else-if branch is skipped.
		if(ExamApplication.listAlarm.contains(tAlarm))
		{
			// Removing the equal snooze entry keeps it from firing again later at this same time.
			if(ExamApplication.listLaterAlarm.contains(tAlarm))
				ExamApplication.listLaterAlarm.remove(tAlarm);
			// The stored alarm is fetched instead of using the key, because the key's state is
			// forced to true while the stored one chooses ring or vibrate.
			TimerAlarm bAlarm = ExamApplication.listAlarm.get(ExamApplication.listAlarm.indexOf(tAlarm));
			if(!isRunningForeground(context))
			{
				// state chooses ringtone (true) or vibration (false). The ringtone loops and the
				// vibration pattern repeats from index 0, so both keep going until something else
				// stops them. A ring still going from an earlier alarm is released first.
				if(bAlarm.state)
				{
					try
					{
						if(ExamApplication.mediaPlayer != null)
							ExamApplication.mediaPlayer.release();
						ExamApplication.mediaPlayer = MediaPlayer.create(context,
								R.raw.wantiku1);
						ExamApplication.mediaPlayer.setLooping(true);
						ExamApplication.mediaPlayer.start();
					} catch(Exception e)
					{
					}
				} else
				{
					ExamApplication.mVibrator.vibrate(new long[] { 300,200,300,200,200,100 }, 0);

				}
			}
			// Foreground is checked again. Value 0 means background, where the handler opens
			// AlarmWelecome and notifies; value 1 means foreground, where it only notifies.
			Message msg = new Message();
			if(isRunningForeground(context))
				msg.what = 1;
			else
				msg.what = 0;
			msg.obj = bAlarm;
			mHandler.sendMessage(msg);
		} else if(ExamApplication.listLaterAlarm.contains(tAlarm))
		{
			// The snooze branch behaves like the main one but removes the entry afterwards, so
			// each snooze fires once.
			TimerAlarm bAlarm = ExamApplication.listLaterAlarm.get(ExamApplication.listLaterAlarm
					.indexOf(tAlarm));
			if(!isRunningForeground(context))
			{
				if(bAlarm.state)
				{
					try
					{
						if(ExamApplication.mediaPlayer != null)
							ExamApplication.mediaPlayer.release();
						ExamApplication.mediaPlayer = MediaPlayer.create(context,
								R.raw.wantiku1);
						ExamApplication.mediaPlayer.setLooping(true);
						ExamApplication.mediaPlayer.start();
					} catch(Exception e)
					{
					}
				} else
				{
					ExamApplication.mVibrator.vibrate(new long[] { 300,200,300,200,200,100 }, 0);

				}
			}
			Message msg = new Message();
			if(isRunningForeground(context))
				msg.what = 1;
			else
				msg.what = 0;
			msg.obj = bAlarm;
			mHandler.sendMessage(msg);

			ExamApplication.listLaterAlarm.remove(tAlarm);
		}
		// 模考开始倒计时 (MoKaoInfo.BeginDate)
		if(PreUserManger.getPreUserManger().getMoKaoInfo(ExamApplication.getSubjectID()+"") != null)
		{
			Log.v("AlarmDount",
					"BeginDate :: "
							+ PreUserManger.getPreUserManger().getMoKaoInfo(ExamApplication.getSubjectID()+"").BeginDate);
			Log.v("AlarmDount", "currentTimeMillis :: " + System.currentTimeMillis() / 1000);
			Log.v("AlarmDount",
					"alarmDount :: "
							+ (PreUserManger.getPreUserManger()
									.getMoKaoInfo(ExamApplication.getSubjectID()+"").BeginDate - System.currentTimeMillis() / 1000));
		}

		// The match is by whole seconds. A currentTimeMillis of 5000999 gives 5000, which equals
		// BeginDate 5000, but 5001000 gives 5001, so the broadcast fires only if a receive lands
		// in that exact second.
		if(PreUserManger.getPreUserManger().getMoKaoInfo(ExamApplication.getSubjectID()+"") != null
				&& PreUserManger.getPreUserManger().getMoKaoInfo(ExamApplication.getSubjectID()+"").BeginDate == System
						.currentTimeMillis() / 1000)
		{
			// The mock exam broadcast goes out only when the app is in the foreground, the user is
			// not in playback, not already in the countdown or the exam paper, and HadEntry is
			// set.
			if(isRunningForeground(context) && !ExamApplication.UserInPlay
					&& !ExamApplication.IsInMokaoConutDown && !ExamApplication.IsInMoKaoPaper
					&& ExamApplication.HadEntry)
			{
				// JPush notifications are cleared before the broadcast carries the MoKaoInfo as a
				// serializable extra.
				JPushInterface.clearAllNotifications(context);
				Intent intent2 = new Intent(
						GlobalConsts.ACTION_MoKao_Match);
				Bundle bundle = new Bundle();
				bundle.putSerializable(
						"MoKaoInfo",
						PreUserManger.getPreUserManger().getMoKaoInfo(
								ExamApplication.getSubjectID()+""));
				intent2.putExtras(bundle);
				context.sendBroadcast(intent2);
			}
		}

		// 拜考神提醒
		if (!ExamApplication.getFrequency(ExamApplication.getSubjectID()).equals("0")) {
			double dFrequency = Double.parseDouble(ExamApplication.getFrequency(ExamApplication.getSubjectID()));
			long lastBlessTime = Long.parseLong(ExamApplication.getLastBlessTime(ExamApplication.getSubjectID()));
			Log.v("Frequency", "Frequency Diff :: " + (System.currentTimeMillis() - lastBlessTime));
			Log.v("Frequency", "dFrequency * 60 * 60 * 1000 :: " + 60.0 * dFrequency * 60.0 * 1000.0);
			// Example: frequency "1.5" gives 60 × 1.5 × 60 × 1000 = 5,400,000 ms, so the reminder
			// fires once at least 90 minutes have passed since the last bless time, which is
			// compared in milliseconds.
			if (System.currentTimeMillis() - lastBlessTime >= 60.0 * dFrequency * 60.0 * 1000.0) {
				// Resetting to "0" before notifying makes the reminder fire once, until a new
				// frequency is stored.
				ExamApplication.setFrequency(ExamApplication.getSubjectID(),"0");
				Log.v("Frequency", "getFrequency-time :: " + ExamApplication.getFrequency(ExamApplication.getSubjectID()));
				setTestGodNotify(ExamApplication.getInstance());
			}
		}
	}

	private void livePlay()
	{
	}

	/**
	 * Returns true only when the top activity of the first running task belongs to this app's
	 * package.
	 */
	private boolean isRunningForeground(Context context)
	{
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Uses only the top task's activity. Newer systems list only this app's own tasks, so with
		// none the app is not in the foreground.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if(tasks.isEmpty())
			return false;
		ComponentName cn = tasks.get(0).topActivity;
		String currentPackageName = cn.getPackageName();
		if(!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName()))

		{
			return true;
		}
		return false;
	}

	/**
	 * Static, so one manager, fetched lazily by whichever notify method runs first, is shared by
	 * all receiver instances.
	 */
	public static NotificationManager	mNotificationManager;

	/**
	 * 设置跳转通知
	 */
	public void setTestGodNotify(Context context){
		String ns = Context.NOTIFICATION_SERVICE;
		if(mNotificationManager==null)
			mNotificationManager = (NotificationManager) context.getSystemService(ns);
		CharSequence contentTitle="拜考神时间到了！";
		CharSequence contentText="考神庇佑，考试必过~";
		Intent notificationIntent = new Intent(context,
				TestGodActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		Notification.Builder builder=new Notification.Builder(context);
		builder.setTicker(contentTitle);
		builder.setContentTitle(contentTitle);
		builder.setContentText(contentText);
		builder.setWhen(System.currentTimeMillis());
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setContentIntent(contentIntent);
		Notification notification = builder.getNotification();
		// Auto-cancel removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		mNotificationManager.notify(3, notification);
	}

	/**
	 * Posts notification id 1 linking to AlarmWelecome with the alarm's hour, minute and state.
	 * cancelAll first removes every notification this app shows, including ids 2 and 3.
	 */
	public void setNotify(Context context, TimerAlarm timerAlarm)
	{
		String ns = Context.NOTIFICATION_SERVICE;
		if(mNotificationManager == null)
			mNotificationManager = (NotificationManager) context.getSystemService(ns);

		mNotificationManager.cancelAll();

		CharSequence contentTitle = context.getResources().getString(R.string.app_name);
		CharSequence contentText = "亲，再不学习就老了！";
		Intent notificationIntent = new Intent(context, AlarmWelecome.class);
		notificationIntent.putExtra("Hour", timerAlarm.Hour);
		notificationIntent.putExtra("Minute", timerAlarm.Minute);
		notificationIntent.putExtra("State", timerAlarm.state);
		notificationIntent.putExtra("isFromNotify", false);

		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// FLAG_UPDATE_CURRENT puts this alarm's time and state into any earlier pending intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder=new Notification.Builder(context);
		builder.setTicker(contentTitle);
		builder.setContentTitle(contentTitle);
		builder.setContentText(contentText);
		builder.setWhen(System.currentTimeMillis());
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setContentIntent(contentIntent);
		builder.setSmallIcon(R.drawable.ic_launcher);
		Notification notification = builder.getNotification();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		mNotificationManager.notify(1, notification); // 第一个参数为ID
	}

	/**
	 * notify the user to play video
	 * 
	 * @param livePlayInfo
	 */
	protected void setNotify(ExamApplication instance, LivePlayInfo livePlayInfo)
	{
		String ns = Context.NOTIFICATION_SERVICE;
		if(mNotificationManager == null)
			mNotificationManager = (NotificationManager) context.getSystemService(ns);

		mNotificationManager.cancelAll();

		CharSequence contentTitle = context.getResources().getString(R.string.app_name);
		CharSequence contentText = livePlayInfo.getShortSlogan() + "直播马上开始~";
		Intent notificationIntent = new Intent();
		notificationIntent.putExtra("liveinfo", livePlayInfo);
		notificationIntent.setClass(context,PlayerLiveActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		Notification.Builder builder=new Notification.Builder(context);
		builder.setTicker(contentTitle);
		builder.setContentTitle(contentTitle);
		builder.setContentText(contentText);
		builder.setWhen(System.currentTimeMillis());
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setContentIntent(contentIntent);
		Notification notification = builder.getNotification();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		mNotificationManager.notify(2, notification); // 第一个参数为ID
	}

	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that
	 * constructs this receiver; onReceive posts to it with what set to 0 or 1.
	 */
	private Handler	mHandler	= new Handler()
						{

							@Override
                            public void handleMessage(Message msg)
							{
								super.handleMessage(msg);
								switch(msg.what)
								{
									// Background alarm: the application context needs NEW_TASK to
									// start an activity. After that the notification is shown and
									// the application's current alarm is cleared.
									case 0:
										Intent i = new Intent(ExamApplication.getInstance(),
												AlarmWelecome.class);
										TimerAlarm tAlarm = (TimerAlarm) msg.obj;
										i.putExtra("Hour", tAlarm.Hour);
										i.putExtra("Minute", tAlarm.Minute);
										i.putExtra("State", tAlarm.state);

										i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										ExamApplication.getInstance().startActivity(i);
										setNotify(ExamApplication.getInstance(), tAlarm);
										ExamApplication.settAlarm(null);
										break;
									// Foreground alarm: only the notification is shown, without
									// opening an activity.
									case 1:
										
										setNotify(ExamApplication.getInstance(), (TimerAlarm) msg.obj);
										break;
									// Forwards a LivePlayInfo from msg.obj as an ACTION_LIVE
									// broadcast under the key "LivePlayInfo", sent through the
									// context field.
									case 273:
										Intent intentResever = new Intent();
										intentResever.setAction(GlobalConsts.ACTION_LIVE);
										LivePlayInfo livePlayInfo = (LivePlayInfo) msg.obj;
										Bundle resultBundle = new Bundle();
										resultBundle.putSerializable("LivePlayInfo", livePlayInfo);
										intentResever.putExtras(resultBundle);
										context.sendBroadcast(intentResever);
										break;
								}
							}
						};

}
