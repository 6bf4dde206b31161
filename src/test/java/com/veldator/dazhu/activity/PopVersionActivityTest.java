/*
 * Tests the update dialog with status 0 and 1 against an APK URL on the test Backend. open creates
 * DownloadService and sends it a start command with that URL, registers its binder for any bind to
 * DownloadService, then builds the dialog with URL, content text and status. With status 0, submit
 * finishes the dialog, queues a DownloadManager request, and a later ACTION_DOWNLOAD_COMPLETE
 * starts an activity for the saved file. With status 1 the dialog stays, and cancel finishes it
 * with result 500.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PopVersionActivityTest {

    /** The dialog as MainActivity's version check opens it; the service is the one the system would bind. */
    private PopVersionActivity open(int status) {
        String apkUrl = Backend.start().baseUrl() + "app-2.apk";
        Intent service = new Intent(App.getApplication(), DownloadService.class).putExtra("url", apkUrl);
        // Created and sent a start command carrying the url extra, as a started service would be,
        // before its binder is registered.
        DownloadService downloads = Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1).get();
        shadowOf(App.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(App.getApplication(), DownloadService.class), downloads.onBind(service));
        return Robolectric.buildActivity(PopVersionActivity.class, new Intent(App.getApplication(), PopVersionActivity.class)
                .putExtra("apkUrl", apkUrl).putExtra("content", "2.0 新版本").putExtra("status", status)).setup().get();
    }

    /**
     * Drains the main looper after the click so toasts, started services and finish calls are
     * recorded before assertions.
     */
    private static void tap(PopVersionActivity pop, int id) {
        pop.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadStartsInTheBackground() {
        PopVersionActivity pop = open(0);
        assertEquals("2.0 新版本", ((TextView) pop.findViewById(R.id.updatacontent)).getText().toString());
        tap(pop, R.id.submit);
        // The started intent's url extra must equal the URI of the first DownloadManager request.
        Intent started = shadowOf(App.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        assertEquals("已开始后台下载", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isFinishing());
        DownloadManager dm = (DownloadManager) App.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(started.getStringExtra("url"), shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    @Test
    public void finishedDownloadOpensTheSavedApk() {
        PopVersionActivity pop = open(0);
        tap(pop, R.id.submit);
        DownloadManager dm = (DownloadManager) App.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Destination of the first queued request; its path must end in .apk.
        Uri saved = shadowOf(shadowOf(dm).getRequest(0)).getDestination();
        assertTrue(saved.getPath().endsWith(".apk"));
        // Broadcast without any download id extra; the started activity's data must still name the
        // same saved file.
        App.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(App.getApplication()).getNextStartedActivity();
        assertEquals(saved.getLastPathSegment(), install.getData().getLastPathSegment());
    }

    @Test
    public void forcedUpdateKeepsTheDialogAndCancelEndsTheApp() {
        PopVersionActivity pop = open(1);
        // Under status 1 the first submit leaves the dialog open and the second only reports that
        // the download is running.
        tap(pop, R.id.submit);
        assertFalse(pop.isFinishing());
        tap(pop, R.id.submit);
        assertEquals("正在下载中，请稍候点击安装", ShadowToast.getTextOfLatestToast());
        tap(pop, R.id.cancel);
        assertTrue(pop.isFinishing());
        // Cancel finishes with result code 500 rather than a standard Activity result.
        assertEquals(500, shadowOf(pop).getResultCode());
    }
}
