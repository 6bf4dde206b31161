/*
 * Shows a non-cancelable alert with the hint and dropped_hint_msg strings. Its only button
 * broadcasts the com.weizhu.login action, opens LoginActivity with isgomain set to true and closes
 * this screen. Back key presses are swallowed, so the button is the only way out.
 */
package com.veldator.dazhu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;

/**
 * 掉线提示界面，确认后跳转登录
 */
public class PopActivity extends BaseActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pop);
		AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
		dialog.setTitle(R.string.hint);
		dialog.setMessage(R.string.dropped_hint_msg);
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent("com.weizhu.login");
				sendBroadcast(intent);
				Intent intent2 = new Intent(PopActivity.this.mContext,LoginActivity.class);
				intent2.putExtra("isgomain", true);
				startActivity(intent2);
				PopActivity.this.finish();
			}
		});
		// With cancel turned off, a back press or a touch outside the dialog does not dismiss it.
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下键盘上返回按钮
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key, so the activity cannot be left without
			// confirming.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	

	@Override
	public void onResume() {
		super.onResume();
		// onPause ends the same page name, pairing the two analytics calls.
		MobclickAgent.onPageStart("PopActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PopActivity");
	}
	

}
