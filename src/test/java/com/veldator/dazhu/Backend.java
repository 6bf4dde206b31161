package com.veldator.dazhu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Test support: the replacement backend on a free loopback port, and waiting on the app's replies. */
public final class Backend {
    public static final String DATA = "stubs/backend/data.json";
    private static BackendServer server;

    private Backend() {
    }

    /** Starts the server once per sandbox and points the app at it (ApiConstants reads dazhu.base). */
    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0, DATA);
            System.setProperty("dazhu.base", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
