/*
 * Gives code on any thread UI helpers that need no Activity: each one resolves resources and
 * starts screens through the application context from App, and work that must touch views runs on
 * the main thread through one shared Handler.
 */
package com.veldator.dazhu.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.veldator.dazhu.App;

/**
 * UI helpers on the application context and the main thread, usable from any thread.
 */
public class UIUtils {
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whatever thread
     * posted them.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Context getContext() {
        return App.getApplication();
    }

    public static View inflate(int resId) {
        return LayoutInflater.from(getContext()).inflate(resId, null);
    }

    public static int dip2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dip * density + 0.5f);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    /** Starts from the application context, so the intent gets a new task. */
    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public static void showToastSafe(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    public static void showToastSafeShort(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    private static void showToast(final String text, final int duration) {
        // On the main thread the toast is shown at once; from any other thread it is posted to the
        // main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(getContext(), text, duration).show();
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), text, duration).show();
                }
            });
        }
    }
}
