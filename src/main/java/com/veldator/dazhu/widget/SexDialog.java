/*
 * A two-button confirmation dialog with one line of text; the caller fills in the text and the
 * button handlers after construction. Construction inflates the layout, finds the views and
 * applies the cancel rules, the same way MapDialog and SignSuccessDialog do.
 */
package com.veldator.dazhu.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldator.dazhu.R;

public class SexDialog extends Dialog {
	private Context mContext;
	View convertView;
	TextView tv_content;
	LinearLayout btn_cancel;
	LinearLayout btn_sure;
	private boolean cancelable;

	public SexDialog(Context context, boolean cancelable) {
		super(context, R.style.dialog);
		// Throws ClassCastException unless the context is an Activity.
		mContext = (Activity) context;
		initViews(context, cancelable);
	}

	private void initViews(Context context, boolean cancelable) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.dialog_sex, null);
		setContentView(convertView);

		// The cancel handler goes on the view with id ll_call, and the sure handler on the view
		// with id ll_dont_call.
		btn_cancel = (LinearLayout) convertView.findViewById(R.id.ll_call);
		btn_sure = (LinearLayout) convertView.findViewById(R.id.ll_dont_call);
		tv_content = (TextView) convertView
				.findViewById(R.id.tv_dialog_contnet);

		// 是否触摸dialog外围取消dialog
		setCanceledOnTouchOutside(cancelable);
		// 是否可以取消
		setCancelable(cancelable);
		// When the dialog is not cancelable, back and search are swallowed, so it closes only
		// through code such as a button listener that calls dismiss.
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

	public void setContentText(String contentText) {
		tv_content.setText(contentText);
	}

	/**
	 * Replaces any earlier listener. The dialog stays open after a click unless the listener
	 * dismisses it.
	 */
	public void setSureButton(View.OnClickListener sureListener) {
		btn_sure.setOnClickListener(sureListener);
	}

	public void setCancelButton(View.OnClickListener cancelListener) {
		btn_cancel.setOnClickListener(cancelListener);
	}

}
