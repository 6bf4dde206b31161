package com.veldator.dazhu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldator.dazhu.entity.LoginEntity;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.service.LocationService;
import com.veldator.dazhu.utils.LoginUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/** Test support: the replacement backend on a free loopback port, and waiting on the app's replies. */
public final class Backend {
    public static final String DATA = "stubs/backend/data.json";
    public static final String SEED_MOBILE = "13800000000";
    /** DesUtil.encrypt("123456"): the seeded user's password as the app sends it. */
    public static final String SEED_PASSWORD_DES = "wh2sSLZJlKM=\n";
    /** DesUtil.encrypt("888888"): the seeded user's transaction password. */
    public static final String SEED_TRAN_PWD_DES = "VrJMjkoI/yM=\n";
    private static BackendServer server;
    private static Application testApp;

    private Backend() {
    }

    /**
     * Starts the server once per sandbox and points the app at it (ApiConstants reads dazhu.base); the first
     * call in each test (a new Application) puts the server's state back to the seed data.
     */
    public static synchronized BackendServer start() {
        Application app = RuntimeEnvironment.getApplication();
        if (server == null) {
            server = BackendServer.start(0, DATA);
            System.setProperty("dazhu.base", server.baseUrl());
        } else if (app != testApp) {
            settleEarlierRequests();
            // The earlier tests' screens are gone, as their processes would be: their receivers must not act on
            // this test's broadcasts (an old Orders tab would reload with its own login, and a 219 reply
            // would log this test out).
            for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
                if (w.context.getApplicationContext() != app) {
                    app.unregisterReceiver(w.broadcastReceiver);
                }
            }
            reset();
        }
        if (app != testApp) {
            // The system binds activities to the real LocationService; Robolectric would hand them a null binder.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class),
                    Robolectric.buildService(LocationService.class).create().get().onBind(null));
        }
        testApp = app;
        return server;
    }

    /**
     * Replies to requests that earlier tests' screens still have on the way are delivered now, before this
     * test sets anything up: a late reply (a 219 forced logout, say) would otherwise act on this test's app.
     */
    private static void settleEarlierRequests() {
        // The Orders tab asks for its list from a thread that first sleeps a second.
        for (long quiet : new long[]{0, 1100}) {
            long end = System.currentTimeMillis() + quiet + 5000;
            try {
                Thread.sleep(quiet);
                while (RetrofitFactory.getHttpClient().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                    Thread.sleep(20);
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // ButterKnife re-arms its click debounce with a posted runnable; one that an earlier test left
        // queued was dropped with the looper's queue, which would leave every later click ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void reset() {
        try {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            synchronized (server.store) {
                // Logins handed out keep working: replies still on their way from earlier tests' screens
                // would otherwise come back as forced logouts.
                for (JsonElement user : seed.getAsJsonArray("users")) {
                    JsonObject now = server.store.findBy("users", "id", user.getAsJsonObject().get("id").getAsString());
                    if (now != null) {
                        user.getAsJsonObject().add("token", now.get("token"));
                    }
                }
                server.store.db.keySet().clear();
                seed.entrySet().forEach(e -> server.store.db.add(e.getKey(), e.getValue()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Logs the seeded user in through the app's own Retrofit service and stores it as LoginActivity does. */
    public static LoginUtils loginSeedUser() {
        start();
        LoginEntity login = RetrofitFactory.getInstance().login(SEED_MOBILE, SEED_PASSWORD_DES, "android", "test")
                .blockingFirst().getResponse();
        LoginUtils utils = App.getLoginUtils(App.getApplication());
        utils.setToken(login.getToken());
        utils.setRyToken(login.getRyToken());
        utils.setNickname(login.getNickName());
        utils.setHeadImg(login.getHeadImg());
        utils.setMobile(login.getMobile());
        utils.setHasTransactionPsw("1".equals(login.getIsTranPwd()));
        return utils;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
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
