/*
 * Shows an update dialog with release notes and downloads the new package through DownloadService
 * when the user confirms. The first confirm starts the service with the package URL and binds to
 * it. Once connected, the activity installs a callback and starts the download, and later confirms
 * reuse the bound service. The status extra switches behaviour: 1 is a forced update, where cancel
 * and a double back press return result 500 and the dialog stays open during the download;
 * otherwise the dialog closes once the download starts.
 */
package com.veldator.dazhu.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.service.DownloadService;

public class PopVersionActivity extends Activity {

    private DownloadService downloadService;

    /**
     * Time of the last back press that showed the exit tip, used for the double-press window in
     * exit().
     */
    private long currentTime;
    /**
     * 1 for a forced update, 0 (the default when the extra is missing) otherwise.
     */
    private int status;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_updata_dialog);
        String apkUrl = getIntent().getStringExtra("apkUrl");
        String content = getIntent().getStringExtra("content");
        status = getIntent().getIntExtra("status", 0); //1强制更新
        initView(apkUrl, content);


    }

    private void initView(final String apkUrl, String content) {
        TextView tvUpdateContent = (TextView) findViewById(R.id.updatacontent);
        View cancel = findViewById(R.id.cancel);
        View submit = findViewById(R.id.submit);
        tvUpdateContent.setText(content);
        // Lets long release notes scroll inside the TextView.
        tvUpdateContent.setMovementMethod(new ScrollingMovementMethod());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 1) {
                    // A forced update reports 500 to the caller on cancel; a normal update
                    // finishes with no result set.
                    setResult(500);
                }
                finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUpdating) {
                    Toast.makeText(PopVersionActivity.this, "正在下载中，请稍候点击安装", Toast.LENGTH_SHORT).show();
                } else {
                    // Already bound: restart the download on the same service instead of binding
                    // again.
                    if (bindDownloadService && downloadService != null) {
                        downloadService.startDownload();
                    } else {
                        Intent intent = new Intent(PopVersionActivity.this, DownloadService.class);
                        intent.putExtra("url", apkUrl);
                        // Starting the service as well as binding keeps it running after onDestroy
                        // unbinds, so the download can outlive the dialog.
                        startService(intent);
                        // Stored so onDestroy only unbinds a binding that actually succeeded.
                        bindDownloadService = bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
                    }
                }

            }
        });
    }

    /**
     * True from the service's start callback until its finish callback, and blocks repeat confirms
     * meanwhile.
     */
    private boolean isUpdating = false;
    private boolean bindDownloadService = false;
    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
            downloadService = binder.getService();
            downloadService.setCallback(new DownloadService.Callback() {
                @Override
                public void startDownloaded() {
                    Toast.makeText(PopVersionActivity.this, "已开始后台下载", Toast.LENGTH_SHORT).show();
                    isUpdating = true;
                    if (status == 0) {//不是强制更新
                        finish();
                    }
                }

                @Override
                public void finishDownloaded() {
                    isUpdating = false;
                }
            });
            // The first download starts here, right after the callback is set, so its start event
            // reaches this activity.
            downloadService.startDownload();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadService != null) {
            // Detached first so the service no longer calls back into a finished activity.
            downloadService.setCallback(null);
        }
        if (bindDownloadService) {
            unbindService(mServiceConnection);
            bindDownloadService = false;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only for a forced update; otherwise default handling closes the
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && status == 1) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Two presses within 1200 ms exit. A press at 0 ms shows the tip and records the time; a
        // press at 800 ms then finishes with result 500, while one at 1500 ms only shows the tip
        // again and restarts the window. The first press always shows the tip, since currentTime
        // starts at 0.
        if ((System.currentTimeMillis() - currentTime) > 1200) {
            Toast.makeText(this, R.string.exit_app_tip, Toast.LENGTH_SHORT).show();
            currentTime = System.currentTimeMillis();
        } else {
            setResult(500);
            finish();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("PopVersionActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("PopVersionActivity");
        MobclickAgent.onPause(this);
    }
}
