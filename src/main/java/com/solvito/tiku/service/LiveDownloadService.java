/*
 * Runs a background download queue for recorded live sessions on top of VodDownLoader and keeps a
 * database record for each download in step with it. On creation it restarts unfinished entries,
 * then turns add, delete, begin, stop and refresh broadcasts into downloader calls. The downloader
 * reports back through the OnDownloadListener callbacks, which write the new status, and on finish
 * the local path, into the LiveVod record through DatabaseUtil. Nearly every command and callback
 * ends in notifyData, which copies the downloader's whole list into VodDownEntity objects and
 * broadcasts it. The downloader is created before the receiver is registered, and the receiver is
 * unregistered before the downloader is released.
 */
package com.solvito.tiku.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.solvito.tiku.db.DatabaseUtil;
import com.solvito.tiku.json.LiveVod;
import com.solvito.tiku.live.vod.VodDownEntity;
import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoadStatus;
import com.gensee.download.VodDownLoader;
import com.gensee.rtlib.ChatResource;
import com.gensee.utils.GenseeLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveDownloadService extends Service implements VodDownLoader.OnDownloadListener {
    
    /**
     * Created in onCreate with this service as its listener, and set to null in onDestroy.
     */
    private VodDownLoader mVodDownLoader;
    private LiveReceiver receiver;
    private IntentFilter filter;
    private DatabaseUtil baseUtil;
    private static final int DURTIME = 2000;
    private static final String TAG = "DownloadService";
    /**
     * Holds the id last reported by onDLPrepare.
     */
    private String currentVodId;

    @Override
    public void onCreate() {
        super.onCreate();
        baseUtil=new DatabaseUtil(this);
        ChatResource.initChatResource(this);
        mVodDownLoader= VodDownLoader.instance(this, LiveDownloadService.this,null);
        // This flag is set here and set again before every add in download().
        mVodDownLoader.setAutoDownloadNext(true);
        List<VodDownLoadEntity> downloadList = mVodDownLoader.getDownloadList();
        // resume downloads that were still running or queued
        for(int i = 0 ; i< downloadList.size();i++){
            // Only entries in START, BEGIN, WAIT or DENY state are restarted, so entries that are
            // FINISH, STOP or FAILED keep their state.
            if(downloadList.get(i).getnStatus() == VodDownLoadStatus.START.getStatus()||
                    downloadList.get(i).getnStatus() == VodDownLoadStatus.BEGIN.getStatus()||
                    downloadList.get(i).getnStatus() == VodDownLoadStatus.WAIT.getStatus()||
                    downloadList.get(i).getnStatus() == VodDownLoadStatus.DENY.getStatus()
                )
                mVodDownLoader.download(downloadList.get(i).getDownLoadId());
        }
        // The receiver is set up last because its handlers call mVodDownLoader, which must already
        // exist.
        receiver=new LiveReceiver();
        filter=new IntentFilter();
        filter.addAction("com.solvito.weisheng.tiku.live.vod.add");
        filter.addAction("com.solvito.weisheng.tiku.live.vod.delete");
        filter.addAction("com.solvito.weisheng.tiku.live.vod.begin");
        filter.addAction("com.solvito.weisheng.tiku.live.vod.stop");
        filter.addAction("com.solvito.weisheng.tiku.live.vod.notifylist.service");
        // Broadcasts are taken only from senders holding com.solvito.custom.permission.
        registerReceiver(receiver, filter, "com.solvito.custom.permission", null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reads vodId for add, begin and stop, and the string list vodlist for delete. Delete, begin,
     * stop and refresh then rebroadcast the list with tags 1 to 4, and refresh only rebroadcasts.
     * Add goes through download(), which reports problems by Toast and broadcasts nothing itself,
     * so the list is next sent when a downloader callback arrives.
     */
    protected class LiveReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            Log.v("LiveLoad", "action: " + action);
            if("com.solvito.weisheng.tiku.live.vod.add".equals(action)){
                String vodId =intent.getStringExtra("vodId");
                download(vodId);
            }else if("com.solvito.weisheng.tiku.live.vod.delete".equals(action)){
                mVodDownLoader.delete(intent.getStringArrayListExtra("vodlist"));
                notifyData(1);
            }else if("com.solvito.weisheng.tiku.live.vod.begin".equals(action)){
                mVodDownLoader.download(intent.getStringExtra("vodId"));
                notifyData(2);
            }else if("com.solvito.weisheng.tiku.live.vod.stop".equals(action)){
                mVodDownLoader.stop(intent.getStringExtra("vodId"));
                notifyData(3);
            }else if("com.solvito.weisheng.tiku.live.vod.notifylist.service".equals(action)){
                notifyData(4);
            }
        }
    }

    @Override
    public void onDLFinish(String downLoadId, String localPath) {
        // The query result is used without a check, so a LiveVod row must exist for every download
        // id. The status is stored as the decimal string of the library's status code.
        LiveVod vodBean = baseUtil.queryByVodId(downLoadId);
        vodBean.status = ""+ VodDownLoadStatus.FINISH.getStatus();
        vodBean.localPath = localPath;
        baseUtil.UpdateVodId(vodBean, downLoadId);
        notifyData(5);
        Log.v("LiveLoad", "vodBean.status -- " + vodBean.status + ", localPath= " + localPath);
    }

    /**
     * 下载进度
     * @param downLoadId
     *  下载id
     * @param percent
     *  进度
     */
    @Override
    public void onDLPosition(String downLoadId, int percent) {
        // The percent is not used here. Each broadcast entity carries getnPercent from the
        // downloader, so every progress tick resends the full list.
        notifyData(6);
    }

    /**
     * 准备完成
     * @param downLoadId
     * 下载id
     */
    @Override
    public void onDLPrepare(String downLoadId) {
    	GenseeLog.i(TAG, "onDLPrepare downLoadId = " + downLoadId);
        currentVodId = downLoadId;
        LiveVod vodBean = baseUtil.queryByVodId(downLoadId);
        // Prepared is stored as the literal "100", not as a VodDownLoadStatus code.
        vodBean.status = "100";
        baseUtil.UpdateVodId(vodBean, downLoadId);
        notifyData(7);
    }

    /**
     * 开始下载
     * @param downLoadId
     * 下载id
     */
    @Override
    public void onDLStart(String downLoadId) {
    	GenseeLog.i(TAG, "onDLStart downLoadId = " + downLoadId);
        LiveVod vodBean = baseUtil.queryByVodId(downLoadId);
        vodBean.status = ""+ VodDownLoadStatus.START.getStatus();
        baseUtil.UpdateVodId(vodBean, downLoadId);
        notifyData(8);
    }

    /**
     * 停止下载 或 暂停下载
     * @param downLoadId
     * 下载id
     *
     */
    @Override
    public void onDLStop(String downLoadId) {
        LiveVod vodBean = baseUtil.queryByVodId(downLoadId);
        // A record whose status is the empty string is left unchanged, and no list broadcast is
        // sent for it.
        if(!"".equals(vodBean.status)){
            vodBean.status = ""+ VodDownLoadStatus.STOP.getStatus();
            baseUtil.UpdateVodId(vodBean, downLoadId);
            notifyData(9);
        }

    }

    /**
     * 下载错误
     * @param downLoadId
     * @param errorCode
     */
    @Override
    public void onDLError(String downLoadId, int errorCode) {
        LiveVod vodBean = baseUtil.queryByVodId(downLoadId);
        vodBean.status = ""+ VodDownLoadStatus.FAILED.getStatus();
        baseUtil.UpdateVodId(vodBean, downLoadId);
        notifyData(10);
    }
    	
    @Override
    public void onDestroy() {
        // Unregistering first means no further command can reach the downloader after it is
        // released and nulled.
        unregisterReceiver(receiver);
        mVodDownLoader.release();
        mVodDownLoader = null;
        super.onDestroy();
    }
	
    /**
     * Only return values 1, 3, 4, 5 and 6 produce a message, and any other value passes silently.
     */
    private void download(String vodId){
        mVodDownLoader.setAutoDownloadNext(true);
        synchronized(this){
            int ret = mVodDownLoader.download(vodId);
		    switch(ret){
		    case 1: // 录制件已经在下载队列中
		    	Toast.makeText(this, "录制件已在下载队列中", DURTIME).show();
			break;
		    case 3: // SD卡异常
		    	Toast.makeText(this, "SD卡异常", DURTIME).show();
			break;
		    case 4: // 目标不存在
		    	Toast.makeText(this, "目标不存在", DURTIME).show();
			break;
		    case 5: // 传入参数为空
		    	Toast.makeText(this, "传入参数为空", DURTIME).show();
			break;
		    case 6: // 下载地址为空
		    	Toast.makeText(this, "下载地址为空", DURTIME).show();
			break;
		    }
        }
    }
    
    /**
     * Static, so the counter keeps rising across service restarts in the same process, and each
     * broadcast carries a higher index than the one before.
     */
    private static int index = 0;
    private void notifyData(int tag){
        List<VodDownLoadEntity> downloadList = mVodDownLoader.getDownloadList();
        List<VodDownEntity>  downlist =new ArrayList<VodDownEntity>();
        // Tag 5, sent from onDLFinish, adds a size log. Tags otherwise do not change what is
        // broadcast.
        if(tag == 5) {
            Log.v("LiveLoad", "downloadList : " + downloadList.size());
            for (int i = 0; i < downloadList.size(); i++) {
                Log.e("LiveLoadDownload", "downloadList : " + downloadList.get(i).getNickName());
            }
        }
        // Copies five fields per entry in the downloader's order. An empty queue broadcasts an
        // empty list.
        for(int i = 0 ; i < downloadList.size();i ++ ){
            VodDownEntity entity =new VodDownEntity();
            Log.e("LiveLoadDownload", "downloadList : "+downloadList.get(i).getNickName());
            entity.getnStatus=downloadList.get(i).getnStatus();
            entity.getVodSubject=downloadList.get(i).getVodSubject();
            entity.getnPercent=downloadList.get(i).getnPercent();
            entity.getDownloadId=downloadList.get(i).getDownLoadId();
            entity.getnLength=downloadList.get(i).getnLength();
            downlist.add(entity);
        }
        final Intent intent = new Intent(
                "com.solvito.weisheng.tiku.live.vod.notifyWTKlist");
        intent.putExtra("vodentity",(Serializable)downlist);
        // The flag extra is always 0 from this service.
        intent.putExtra("flag",0);
        intent.putExtra("index",index++);
        sendBroadcast(intent);
    }
}
