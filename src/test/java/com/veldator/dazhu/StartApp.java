/*
 * Launches whatever activity the manifest marks as launcher, with the replacement backend running,
 * and shows what a user would first see. The test resolves the launch intent, drives the activity
 * to resumed, and answers any permission request the screen made as an accepting user would. It
 * then waits on the backend and walks the decor view for visible texts. Finally it lays out and
 * draws the view at the configured screen size.
 */
package com.veldator.dazhu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;

/**
 * The start command (README): the replacement backend, then the manifest's launcher activity with App as
 * the application, run to the first screen the user sees; prints that screen's visible texts and saves a
 * PNG of it (target/start.png). Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry; if the package declares no launcher
        // activity this is null and the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the first screen's own
        // start-up work has been queued by the time it returns.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup();
        // Permissions are granted before waiting on the backend, so any request the screen issues
        // from its permission callback is also answered by the wait.
        grantAsked(controller.get());
        Backend.waitFor(() -> true);
        View root = controller.get().getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Screen " + cls.getSimpleName() + ":" + texts);
        // 720 by 1280 pixels is the 360 by 640 dp of the @Config qualifiers at xhdpi, where one dp
        // is two pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so Android ignores the quality argument of 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }

    /** The user grants what the screen asked for, as the system dialog would report it. */
    public static void grantAsked(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Null when the activity never called requestPermissions, and then there is nothing to
        // answer.
        if (asked == null) {
            return;
        }
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and PackageManager.PERMISSION_GRANTED is 0, so every
        // requested permission is reported as granted.
        int[] results = new int[asked.requestedPermissions.length];
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    private static void collect(View v, StringBuilder out) {
        // isShown is false if this view or any ancestor is not VISIBLE, so a hidden subtree is
        // skipped as a whole.
        if (!v.isShown()) {
            return;
        }
        // Buttons and EditTexts are TextView subclasses and are collected too, while empty texts
        // add nothing.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("\n  ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
