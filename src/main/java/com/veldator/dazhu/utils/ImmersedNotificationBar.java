/*
 * Tints the status bar area on API 19 and above. It makes the system status bar translucent, then
 * lays a view of the status bar's height across the top of the window's decor view. The color and
 * drawable setters share one path: set the flag, read the height, find or create the overlay
 * through addStateBar, then paint it. The overlay is found again by its fixed id, so repeated
 * calls restyle one view instead of stacking new ones.
 */
package com.veldator.dazhu.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * @描述：沉浸式通知栏
 */
@SuppressLint({"InlinedApi", "ResourceAsColor"})
public class ImmersedNotificationBar {
	private static final String STATUS_BAR_HEIGHT_RES_NAME = "status_bar_height";
	private static final int IMMERSED_NOTIFICATION_BAR_ID = 12345678;

	private Activity activity;

	public ImmersedNotificationBar(Activity activity) {
		this.activity = activity;
	}

	// Looks up the platform's status_bar_height dimen by name; if the lookup returns 0 the height
	// stays 0, giving a zero-height overlay.
	public int getStatusBarHeight(Resources res) {
		int statusBarHeight = 0;
		int resourceId = res.getIdentifier(STATUS_BAR_HEIGHT_RES_NAME, "dimen",
				"android");
		if (resourceId > 0) {
			statusBarHeight = res.getDimensionPixelSize(resourceId);
		}
		return statusBarHeight;
	}

	private View addStateBar(Activity activity, ViewGroup decorView,
			int statusBarHeight) {
		View immersedNotificationBar;
		// Reusing the view with this id keeps a second call from adding another overlay; the id is
		// set below so a newly created view is found next time.
		if (decorView.findViewById(IMMERSED_NOTIFICATION_BAR_ID) != null) {
			immersedNotificationBar = decorView
					.findViewById(IMMERSED_NOTIFICATION_BAR_ID);
		} else {
			immersedNotificationBar = new View(activity);
			decorView.addView(immersedNotificationBar);
		}
		immersedNotificationBar.setId(IMMERSED_NOTIFICATION_BAR_ID);
		// Full width, status bar height, pinned to the top; FrameLayout params are used, matching
		// a decor view that lays children out as a FrameLayout.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, statusBarHeight);
		layoutParams.gravity = Gravity.TOP;
		immersedNotificationBar.setLayoutParams(layoutParams);
		immersedNotificationBar.setVisibility(View.VISIBLE);
		return immersedNotificationBar;
	}

	public void setStateBarColor(int stateBarColor) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = activity.getWindow();
			ViewGroup decorView = (ViewGroup) window.getDecorView();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			int statusBarHeight = getStatusBarHeight(activity.getResources());
			View immersedNotificationBar = addStateBar(activity, decorView,
					statusBarHeight);
			immersedNotificationBar.setBackgroundColor(stateBarColor);
		}
	}
	// Only sets the translucent flag, so content shows under the status bar with no overlay added.
	public void setStateBarLucency() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = activity.getWindow();
			ViewGroup decorView = (ViewGroup) window.getDecorView();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			
		}
	}

	public void setStateBarDrawable(Drawable drawable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = activity.getWindow();
			ViewGroup decorView = (ViewGroup) window.getDecorView();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			int statusBarHeight = getStatusBarHeight(activity.getResources());
			View immersedNotificationBar = addStateBar(activity, decorView,
					statusBarHeight);
			immersedNotificationBar.setBackgroundDrawable(drawable);
		}
	}
}
