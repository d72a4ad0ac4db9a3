/*
 * Plays one audio source with MediaPlayer under broadcast control and reports playback by
 * broadcast. InnerReceiver maps play, pause, stop, seek and shutdown actions onto play, pause,
 * stop, seekTo and stopSelf. The player's listeners broadcast completion as STATE_OVER,
 * preparation as STATE_PLAYING with the duration, and buffering as a percentage that seekTo also
 * uses as a limit. A worker thread sends the position about once a second while playing and
 * otherwise waits on its own monitor, and play, seekTo, onPrepared and onDestroy wake it. The
 * receiver, the player callbacks and the worker share the path, mode and progress fields.
 */
package com.solvito.tiku.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.solvito.newer.tiku.tools.GlobalConsts;

public class MusicPlayService extends Service{
  private MediaPlayer player;
  /**
   * Volatile because the worker thread reads these flags while other threads write them.
   */
  private volatile boolean needUpdate;
  private volatile boolean isLooper;

  private InnerReceiver receiver;
  private Thread workThread;
  /**
   * Last buffering percentage, from 0 to 100. It is reset to 0 on each new load and caps how far a
   * stream may be sought.
   */
  private int currentPrecent=0;
  private String currentPath="";
  private int totalDuration=0;
  /**
   * Set from PLAY extras. In this mode the duration comes from the intent and playback begins at
   * startMills.
   */
  private boolean 	isFromAnaly=false;
  private int startMills=0;
 
  /**
   * Set only when pause() actually paused a playing player. It makes play(false) resume instead of
   * reloading.
   */
  private boolean isPause;
  
  /**
   * With newMedia false while paused, it resumes. Otherwise it resets and loads currentPath from
   * the start, so play(false) while not paused restarts the current source.
   */
  public void play(boolean newMedia){
  	
	  if(isPause&&!newMedia){
		  player.start();
	  }else{
		  
		  try {
			player.reset();
			if(currentPath.equals("")){
				// An empty path returns before isPause is cleared and before the worker is woken.
				return;
			}
		    //update current percent to zero
		    currentPrecent=0;
		    
			player.setDataSource(currentPath);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Paths containing "http" (http: or https:) are prepared asynchronously, so start
			// happens in onPrepared. Local files start right away.
			if(currentPath.contains("http")){
				player.prepareAsync();
			}else{
				player.prepare();
				player.start();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// A source that fails to load ends as a playback error does: STATE_OVER.
			Intent intent=new Intent("com.solvito.weisheng.tiku.action.PLAY_STATE");
			intent.putExtra("playState", GlobalConsts.STATE_OVER);
			sendBroadcast(intent);
		}  
		
	  }
	  isPause=false;
	//notify worker thread
	  synchronized (workThread) {
		  try{
			  workThread.notify();
			} catch (Exception e) {
				e.printStackTrace();
			} 
	  }
  }
  public void pause(){
	  if(player.isPlaying()){
		  player.pause();
		  isPause=true;
	  }
  }
  public void stop(){
	  player.stop();
	  isPause=false;
  }
  
  /**
   * Example: a 200000 ms stream buffered to 50% allows seeks below 100000, so 150000 is ignored.
   * In analysis mode with startMills 30000, the total is 230000 and the limit is 115000.
   * Out-of-range requests are dropped without notice.
   */
  public void seekTo(int time){
	  
	  // only allow seeking within the buffered part
	  int seekLimit=(totalDuration*currentPrecent/100);
	  int totalLength=totalDuration;
	  if(isFromAnaly){
		  seekLimit=((totalDuration+startMills)*currentPrecent/100);
		  totalLength=totalDuration+startMills;
	  }
	  
	  if(!currentPath.contains("http")){
		  seekLimit=totalLength;
	  }
	  if(time>=0&&time<totalLength&&time<seekLimit){
		  player.seekTo(time);
		 
		  // Seeking while paused also resumes playback and wakes the worker.
		  if(isPause){
			    player.start();
			    isPause=false;
				  synchronized (workThread) {
					  try{
						  workThread.notify();
						} catch (Exception e) {
							e.printStackTrace();
						} 
				  }
				
		  }
	  }
	  
  }
  @Override
  public void onCreate() {
	  super.onCreate();
	  isPause=false;
	  player=new MediaPlayer();
	  player.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

		@Override
		public void onCompletion(MediaPlayer mp) {
			Intent intent=new Intent("com.solvito.weisheng.tiku.action.PLAY_STATE");
			// STATE_OVER signals completion, and STATE_PLAYING signals prepared and started.
			intent.putExtra("playState", GlobalConsts.STATE_OVER);
			sendBroadcast(intent);
		}
	  });
	  player.setOnErrorListener(new MediaPlayer.OnErrorListener(){

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
		    switch (what) {
		    	default:
		    		break;
		    	}
			// Returning false makes MediaPlayer call the completion listener, so an error also
			// broadcasts STATE_OVER.
			return false;
		}
		  
	  });
	  player.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){

		@Override
		public void onPrepared(MediaPlayer mp) {
			//if come from analyse, seek to the start position
			if(isFromAnaly){
				// In analysis mode totalDuration keeps the value from the intent, and no
				// playduration extra is sent.
				player.seekTo(startMills);
			}else{
				totalDuration = player.getDuration();
			}
			
			player.start();
			//notify worker thread
			synchronized (workThread) {
			  try{
				  workThread.notify();
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
			Intent intent=new Intent("com.solvito.weisheng.tiku.action.PLAY_STATE");
			intent.putExtra("playState", GlobalConsts.STATE_PLAYING);
			//if not come from analyse
			if(!isFromAnaly){
				intent.putExtra("playduration",totalDuration);
			}
			sendBroadcast(intent);
		}  
		  
	  });
	  player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener(){

		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			currentPrecent=percent;
			Intent intent=new Intent("com.solvito.weisheng.tiku.action.CURRENT_MUSIC_CHANGED");
			intent.putExtra("secondaryProgress", percent);
			sendBroadcast(intent);
		
		}  
		  
	  });
	  needUpdate=true;
	  isLooper=true;
	  workThread=new Thread(){    
		    @Override  
       public void run() {  
		// The outer loop ends once isLooper is cleared: the wait below is then skipped, or woken by
		// onDestroy's notify. Playback that started before the lock was taken skips the wait too.
		while(isLooper){
			while(needUpdate && player.isPlaying() ){   
			   	Intent intent=new Intent("com.solvito.weisheng.tiku.action.PLAY_UPDATE_PROGRESS");
			   	intent.putExtra("currentProgress", player.getCurrentPosition());
			   	sendBroadcast(intent);
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		    }   
			// Inside this anonymous Thread, this is the thread object itself, which is the same
			// monitor other methods lock as workThread, so their notify reaches this wait.
			synchronized (this) {
				try {
					if(isLooper && !(needUpdate && player.isPlaying())) wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} 
		}
	    }
	  };
	  workThread.start();
	  // Registered after the worker exists because play() locks workThread.
	  receiver=new InnerReceiver();
	  IntentFilter filter=new IntentFilter();
	  filter.addAction("com.solvito.weisheng.tiku.action.PAUSE");
	  filter.addAction("com.solvito.weisheng.tiku.action.STOP");
	  filter.addAction("com.solvito.weisheng.tiku.action.PLAY");
	  filter.addAction("com.solvito.weisheng.tiku.action.SEEKTO");
	  filter.addAction("com.solvito.weisheng.tiku.action.PLAY_STOP_SERVICE");
	  filter.addAction("com.solvito.weisheng.tiku.action.ACTIVITY_STARTED");
	  filter.addAction("com.solvito.weisheng.tiku.action.ACTIVITY_STOP");
	  registerReceiver(receiver, filter, "com.solvito.custom.permission", null);
}
	  
  private class InnerReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
      String action=intent.getAction();
      if("com.solvito.weisheng.tiku.action.PLAY".equals(action)){
    	// newmedia defaults to true. Without it, the path and analysis settings stay as the
    	// previous PLAY left them.
    	boolean newMedia = intent.getBooleanExtra("newmedia", true);
    	if(newMedia){
    	  player.reset();
    	}
        if(newMedia){
    	  currentPath=intent.getStringExtra("newmediapath");
    	  isFromAnaly = intent.getBooleanExtra("fromanaly", false);
    	  // Outside analysis mode, totalDuration is instead taken from the player in onPrepared.
    	  if (isFromAnaly){
    		  currentPath=intent.getStringExtra("newmediapath");
    		  totalDuration=intent.getIntExtra("playduration",0);
    		  startMills = intent.getIntExtra("playstartmills",0);
    	  }
    	}
    	play(newMedia);
      }else if("com.solvito.weisheng.tiku.action.PAUSE".equals(action)){
    	  pause();
      }else if("com.solvito.weisheng.tiku.action.STOP".equals(action)){
    	  stop();
    	} else if ("com.solvito.weisheng.tiku.action.SEEKTO".equals(action)) {
			int progress = intent.getIntExtra("currentProgress", 0);
			seekTo(progress);
		} else if ("com.solvito.weisheng.tiku.action.PLAY_STOP_SERVICE".equals(action)) {
			// Cleared first so the worker stops broadcasting before onDestroy runs.
			needUpdate = false;
			stopSelf();
			return;
		} 
    }
   }
   
  @Override
  public IBinder onBind(Intent intent) {
	  return null;
  }
  
  @Override
  public void onDestroy() {
	super.onDestroy();
	// isLooper is cleared before the notify, so the woken worker leaves its outer loop.
	isLooper=false;
    needUpdate=false;
    isPause=false;
    //make sure worker thread will stop run
    synchronized (workThread) {
      try{
    	  workThread.notify();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	// The worker is interrupted out of its sleep and joined, so it is gone before the player is
	// released.
	workThread.interrupt();
	try {
		workThread.join();
	} catch (InterruptedException e) {
		e.printStackTrace();
	}
	// Released only after join, so the worker can no longer query the player.
	player.release();
	unregisterReceiver(receiver);
      
  }
  
}
