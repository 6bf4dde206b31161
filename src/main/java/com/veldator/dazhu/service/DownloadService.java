/*
 * Service that downloads an APK through the system DownloadManager and opens the package installer
 * when a download completes. onStartCommand runs first: it reads the url extra and registers the
 * completion receiver. A bound client then gets the service from DownloadBinder, may set a
 * Callback, and calls startDownload. The callback hears once when the request is queued and once
 * when the installer opens. After launching the installer the service stops itself, and onDestroy
 * unregisters the receiver.
 */
package com.veldator.dazhu.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.io.File;

public class DownloadService extends Service {

    private String fileName = "dazhu.apk";
    /**
     * The installer is pointed at this path when a download completes.
     */
    private String filePath = Environment.getExternalStorageDirectory() + "/download/" + fileName;
    /**
     * startDownload returns without doing anything until a start intent has supplied the url
     * extra.
     */
    private String downloadUrl = "";
    private long downloadId;
    private DownloadManager downloadManager;
    private BroadcastReceiver receiver;
    private Callback mCallback;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    /**
     * Lets a bound client reach the service instance so it can call setCallback and startDownload.
     */
    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When the system recreates a sticky service it passes a null intent, and the url read
        // earlier is then kept.
        if (intent != null) {
            downloadUrl = intent.getStringExtra("url");
        }

        // Runs on ACTION_DOWNLOAD_COMPLETE. It opens the file at filePath as an APK, stops the
        // service, and then notifies the callback.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                startActivity(i);
                stopSelf();
                if (mCallback != null) {
                    mCallback.finishDownloaded();
                }
            }
        };
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    public void startDownload() {
        if ("".equals(downloadUrl)) {
            return;
        }
        File file = new File(filePath);
        // Any earlier copy at filePath is removed before the new request is queued.
        if (file.exists()) {
            file.delete();
        }
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // enqueue returns at once. Completion arrives later through the receiver registered in
        // onStartCommand.
        downloadId = downloadManager.enqueue(request);
        if (mCallback != null) {
            mCallback.startDownloaded();
        }
    }

    public interface Callback {
        void startDownloaded();

        void finishDownloaded();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }


}
