/*
 * Shows a dialog anchored to the bottom of the screen with three map entries; the caller sets each
 * entry's visibility and click handler separately. The constructor inflates the layout, places the
 * window at the bottom at full width with the menu animation, looks up the three text views and
 * applies the cancel rules. Every setter therefore works as soon as the dialog exists.
 */
package com.veldator.dazhu.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.veldator.dazhu.R;

public class MapDialog extends Dialog {
	private Context mContext;
	View convertView;
	TextView tv_baidumap;
	TextView tv_gaodemap;
	TextView tv_tenxunmap;
	private boolean cancelable = true;
	public MapDialog(Context context, boolean cancelable) {
		super(context, R.style.dialog);
		// The context is cast to Activity, so passing any other kind of Context throws
		// ClassCastException here.
		mContext = (Activity) context;
		initViews(context, cancelable);
	}
	private void initViews(Context context, boolean cancelable) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.dialog_map, null);
		setContentView(convertView);
		Window mWindow = getWindow();
		mWindow.setGravity(Gravity.BOTTOM);
		// 动画效果
		mWindow.setWindowAnimations(R.style.main_menu_animStyle);
		// The window spans the full screen width and is only as tall as its content.
		mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		tv_baidumap = (TextView) convertView.findViewById(R.id.tv_baidumap);
		tv_gaodemap = (TextView) convertView.findViewById(R.id.tv_gaodemap);
		tv_tenxunmap = (TextView) convertView.findViewById(R.id.tv_tenxunmap);
		// 是否触摸dialog外围取消dialog
		setCanceledOnTouchOutside(cancelable);
		// 是否可以取消
		setCancelable(cancelable);
		// When cancelable is false, the back and search keys are consumed so they cannot close the
		// dialog; other keys pass through.
		if (!cancelable) {
			setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_SEARCH
							|| keyCode == KeyEvent.KEYCODE_BACK) {
						return true;
					}
					return false;
				}
			});
		}

	}

	/**
	 * Each setVis method only shows its entry; nothing here hides an entry again.
	 */
	public void setVisBaidu(){
		tv_baidumap.setVisibility(View.VISIBLE);
	}
	public void setVisGaode(){
		tv_gaodemap.setVisibility(View.VISIBLE);
	}
	public void setVisTenxun(){
		tv_tenxunmap.setVisibility(View.VISIBLE);
	}
	/**
	 * The listener is set as given, so a click closes the dialog only if the listener calls
	 * dismiss itself.
	 */
	public void setBaiduButton(View.OnClickListener clickListener) {
        tv_baidumap.setOnClickListener(clickListener);
    }
    public void setGaodeButton(View.OnClickListener clickListener) {
        tv_gaodemap.setOnClickListener(clickListener);
    }
    public void setTenxunButton(View.OnClickListener clickListener) {
        tv_tenxunmap.setOnClickListener(clickListener);
    }
}
