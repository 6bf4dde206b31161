/*
 * Shows a result dialog with four text fields and a close icon, each filled through its own setter
 * after construction. The constructor inflates the layout, looks up all five views and applies the
 * cancel rules, so any setter can be called as soon as the dialog exists. The text can be filled
 * in before or after show.
 */
package com.veldator.dazhu.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldator.dazhu.R;

public class SignSuccessDialog extends Dialog {
	private Context mContext;
	View convertView;
	TextView tv_days;
	TextView tv_jifen;
	TextView tv_quan1;

	ImageView btn_cancel;
	TextView tv_bottom;

	public SignSuccessDialog(Context context, boolean cancelable) {
		super(context, R.style.dialog);
		// The context must be an Activity, or this cast throws ClassCastException.
		mContext = (Activity) context;
		initViews(context, cancelable);
	}

	private void initViews(Context context, boolean cancelable) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.dialog_signsuccess, null);
		setContentView(convertView);

		btn_cancel = (ImageView) convertView.findViewById(R.id.iv_close);
		tv_days = (TextView) convertView.findViewById(R.id.tv_days);
		tv_jifen = (TextView) convertView.findViewById(R.id.tv_jifen);
		tv_quan1 = (TextView) convertView.findViewById(R.id.tv_quan1);
		tv_bottom = (TextView) convertView.findViewById(R.id.tv_bottom);

		// 是否触摸dialog外围取消dialog
		setCanceledOnTouchOutside(cancelable);
		// 是否可以取消
		setCancelable(cancelable);
		// A non-cancelable dialog ignores back and search, so the close icon's listener becomes
		// the way for the user to leave it.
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
	 * Each text setter writes the string as given, so any formatting such as units is up to the
	 * caller.
	 */
	public void setTvDays(String days) {
		tv_days.setText(days);
	}
	public void setTvJifen(String jifen) {
		tv_jifen.setText(jifen);
	}
	public void setTvQuan1(String quan) {
		tv_quan1.setText(quan);
	}
	public void setTvBottom(String bottom) {
		tv_bottom.setText(bottom);
	}
	/**
	 * The close icon does nothing on its own; it acts only through this listener.
	 */
	public void setCancelButton(View.OnClickListener cancelListener) {
		btn_cancel.setOnClickListener(cancelListener);
	}
}
