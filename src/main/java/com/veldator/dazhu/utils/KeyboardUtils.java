/*
 * Swaps between the system soft keyboard and a custom keyboard panel placed below a content view.
 * The panel is sized to the soft keyboard's height, so the layout does not jump. Show and hide run
 * the same three steps in order: pin the content view's current height with weight 0, toggle the
 * panel and the soft keyboard, then restore weight 1 after 200 ms. Measured heights are kept in
 * shared preferences, and 400 px is the fallback when none is stored.
 */
package com.veldator.dazhu.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.veldator.dazhu.widget.PasswordView;

/**
 * 自定义键盘弹起工具类
 */
public class KeyboardUtils {
	private Activity mActivity;
	private View mContentView;// 内容布局view,即除了表情布局或者软键盘布局以外的布局，用于固定bar的高度，防止跳闪
	private PasswordView mEditView;
	private View mKeyboardHeightView;// 自定义键盘的整个布局

	private SharedPreferences sp;
	private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
	private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";

	public KeyboardUtils(Activity activity, View contentView,
			PasswordView editTextBox, View keyboardHeightView) {
		this.mActivity = activity;
		this.mContentView = contentView;
		this.mEditView = editTextBox;
		this.mKeyboardHeightView = keyboardHeightView;
		sp = mActivity.getSharedPreferences(SHARE_PREFERENCE_NAME,
				Context.MODE_PRIVATE);

		// 默认隐藏自定义键盘
		mKeyboardHeightView.setVisibility(View.GONE);
	}

	/**
	 * 显示自定义键盘布局
	 */
	public void showKeyboardHeightView() {
		lockContentHeight();// 显示自定义键盘时，锁定内容高度，防止跳闪。
		showEmotionLayout();// 显示自定义键盘并隐藏软键盘
		unlockContentHeightDelayed();// 防止跳闪，软键盘下坠速度过快，挡住显示的自定义键盘
	}

	/**
	 * 隐藏自定义键盘布局
	 * 
	 * @param showSoftInput
	 *            隐藏自定义键盘后，是否需要显示软键盘
	 */
	public void hideKeyboardHeightView(boolean showSoftInput) {
		lockContentHeight();
		hideEmotionLayout(showSoftInput);// 隐藏自定义键盘，同时根据showSoftInput的值来确定是否需要显示软键盘
		unlockContentHeightDelayed();// 防止跳闪，需要展示些时间防止跳动
	}

	/**
	 * 隐藏自定义键盘布局，是否显示软键盘由showSoftInput标志而定
	 */
	public void hideEmotionLayout(boolean showSoftInput) {
		// Does nothing if the panel is not shown, so the soft keyboard reopens only when this call
		// actually hid the panel.
		if (mKeyboardHeightView.isShown()) {
			mKeyboardHeightView.setVisibility(View.GONE);
			if (showSoftInput) {
				showSoftInput();
			}
		}
	}

	/**
	 * 编辑框获取焦点，并显示软键盘
	 */
	private void showSoftInput() {
		mEditView.openKeyboard();
	}

	/**
	 * 显示自定义键盘Layout,隐藏软键盘
	 */
	private void showEmotionLayout() {
		int softInputHeight = getSupportSoftInputHeight();
		if (softInputHeight == 0) {
			// A measurement of 0 (keyboard closed) falls back to the last stored height, or 400 if
			// none was stored.
			softInputHeight = sp.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 400);
		}
		// The height is measured above, before the soft keyboard closes; after closing, the
		// measurement would read 0.
		mEditView.closeKeyboard();
		// 设置自定义键盘的高度和软键盘相同
		mKeyboardHeightView.getLayoutParams().height = softInputHeight;
		mKeyboardHeightView.setVisibility(View.VISIBLE);
	}

	/**
	 * 锁定内容高度，防止跳闪
	 */
	private void lockContentHeight() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView
				.getLayoutParams();
		// Pins the current laid-out height so the content keeps its size while the panel and
		// keyboard swap beneath it.
		params.height = mContentView.getHeight();// 固定当前布局的高度
		params.weight = 0.0F;// 设置固定高度后，权重要设置为0
	}

	/**
	 * 释放被锁定的内容高度
	 */
	private void unlockContentHeightDelayed() {
		// Weight 1 lets the content fill the remaining space again; the 200 ms delay lets the
		// keyboard change settle first.
		UIUtils.postDelayed(new Runnable() {
			@Override
			public void run() {
				((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
			}
		}, 200L);
	}

	/**
	 * 获取软件盘的高度
	 */
	public int getSupportSoftInputHeight() {
		Rect r = new Rect();
		/*
		 * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
		 * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
		 */
		mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		// 获取屏幕的高度
		int screenHeight = mActivity.getWindow().getDecorView().getRootView()
				.getHeight();
		// 计算软件盘的高度
		int softInputHeight = screenHeight - r.bottom;

		// Example: root height 1920 and visible bottom 1080 give 840; on API 20+ with a 120 px
		// button bar the result is 720.
		if (Build.VERSION.SDK_INT >= 20) {
			// When SDK Level >= 20, the softInputHeight will
			// contain the
			// height of softButtonsBar (if has)
			softInputHeight = softInputHeight - getSoftButtonsBarHeight();
		}
		if (softInputHeight < 0) {
			LogUtils.w("EmotionKeyboard--Warning: value of softInputHeight is below zero!");
		}
		// Only positive results are stored, so a closed keyboard never overwrites the remembered
		// height.
		if (softInputHeight > 0) {
			sp.edit()
					.putInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight)
					.apply();
		}
		return softInputHeight;
	}

	/**
	 * 底部虚拟按键栏的高度，如果有的话
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private int getSoftButtonsBarHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		// 这个方法获取可能不是真实屏幕的高度
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int usableHeight = metrics.heightPixels;
		// 获取当前屏幕的真实高度
		mActivity.getWindowManager().getDefaultDisplay()
				.getRealMetrics(metrics);
		int realHeight = metrics.heightPixels;
		// Example: real height 1920 and usable height 1800 give 120; equal heights mean no
		// on-screen button bar, so 0.
		if (realHeight > usableHeight) {
			return realHeight - usableHeight;
		} else {
			return 0;
		}
	}
	/**
	 * 获取记录的键盘高度
	 */
	public int getKeyBoardHeight() {

		int softInputHeight = sp.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 400);
		// A stored 400 counts as not yet recorded, so a fresh measurement is taken; it is 0 if the
		// keyboard is closed at that moment.
		if (softInputHeight == 400) {
			softInputHeight = getSupportSoftInputHeight();
		}
		return softInputHeight;
	}
}
