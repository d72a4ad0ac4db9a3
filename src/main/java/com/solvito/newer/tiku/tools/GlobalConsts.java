/*
 * Shared string and int constants that let broadcast senders and receivers agree on action names,
 * extra keys and playback codes. The action strings are intent actions, so a receiver's filter
 * must match one character for character. The EXTRA_ strings are bundle keys, and the int groups
 * are small codes carried in those extras. AlarmReceiver sends ACTION_MoKao_Match and ACTION_LIVE
 * from here.
 */
package com.solvito.newer.tiku.tools;

public class GlobalConsts {
	/**
	 * Intent action names. A broadcast reaches only receivers registered for the exact same
	 * string, so changing one breaks every listener that still uses the old text.
	 */
	public static final String ACTION_PLAY_STATE = "com.solvito.weisheng.tiku.action.PLAY_STATE";
	public static final String ACTION_PLAY = "com.solvito.weisheng.tiku.action.PLAY";
	public static final String ACTION_PAUSE = "com.solvito.weisheng.tiku.action.PAUSE";
	public static final String ACTION_STOP = "com.solvito.weisheng.tiku.action.STOP";
	public static final String ACTION_SEEKTO = "com.solvito.weisheng.tiku.action.SEEKTO";
	public static final String ACTION_UPDATE_PROGRESS = "com.solvito.weisheng.tiku.action.PLAY_UPDATE_PROGRESS";
	public static final String ACTION_CURRENT_MUSIC_CHANGED = "com.solvito.weisheng.tiku.action.CURRENT_MUSIC_CHANGED";
	public static final String ACTION_STOP_SERVICE = "com.solvito.weisheng.tiku.action.PLAY_STOP_SERVICE";
	public static final String ACTION_LIVE_ADD = "com.solvito.weisheng.tiku.live.vod.add";
	public static final String ACTION_LIVE_DELETE = "com.solvito.weisheng.tiku.live.vod.delete";
	public static final String ACTION_LIVE_BEGIN = "com.solvito.weisheng.tiku.live.vod.begin";
	public static final String ACTION_LIVE_STOP = "com.solvito.weisheng.tiku.live.vod.stop";
	public static final String ACTION_LIVE = "com.solvito.weisheng.tiku.live.live";
	public static final String ACTION_LIVE_NOTIFYLIST = "com.solvito.weisheng.tiku.live.vod.notifyWTKlist";
	public static final String ACTION_LIVE_NOTIFYLIST_SERVICE = "com.solvito.weisheng.tiku.live.vod.notifylist.service";
	public static final String ACTION_CHAPTER_NOTIFYLIST = "com.solvito.weisheng.tiku.chapter.folder.notifyKJlist";
	public static final String ACTION_ACTIVITY_STARTED="com.solvito.weisheng.tiku.action.ACTIVITY_STARTED";
	public static final String ACTION_ACTIVITY_STOP="com.solvito.weisheng.tiku.action.ACTIVITY_STOP";
	public static final String ACTION_MoKao_Match = "com.solvito.weisheng.tiku.MoKao_Match";


	/**
	 * Keys for intent extras. Sender and reader must use the same key, or the reader gets its
	 * default value instead of the data.
	 */
	public static final String EXTRA_NEW_MEDIA = "newmedia";
	public static final String EXTRA_NEW_MEDIAPATH = "newmediapath";
	public static final String EXTRA_CURRENT_PROGRESS = "currentProgress";
	public static final String EXTRA_CURRENT_SECONDARYPROGRESS = "secondaryProgress";
	public static final String EXTRA_PLAY_DURATION = "playduration";
	public static final String EXTRA_PLAY_STARTMILLS = "playstartmills";
	public static final String EXTRA_PLAY_STATE = "playState";
	public static final String EXTRA_PLAY_MODE = "playMode";
	public static final String EXTRA_FROM_ANALY = "fromanaly";

	
	
	
	/**
	 * Play mode codes 0 to 2, each distinct so a single int extra can carry the mode.
	 */
	public static final int PLAY_MODE_LOOP = 0;
	public static final int PLAY_MODE_RAND = 1;
	public static final int PLAY_MODE_single=2;
	
	/**
	 * Playback state codes 1 to 4, each distinct so one int can report the state; none of them is
	 * 0.
	 */
	public static final int STATE_PLAYING=1;
	public static final int STATE_PAUSE=2;
	public static final int STATE_OTHERS=3;
	public static final int STATE_OVER=4;
}
