/*
 * Lets the user top up a wallet: it shows the current balance fetched from the server, takes an
 * amount either typed or picked from six preset buttons, lets the user choose one of two payment
 * methods, and on submit validates the amount, requests an order from the server and hands that
 * order to WXPay with the amount in cents. The preset buttons and the amount field keep each other
 * in step: checking a preset writes its value into the field, and typing into the field clears
 * every preset. The chosen method lives in checked, which onClick updates and the charge success
 * handler reads.
 */
package com.veldator.dazhu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.alipay.WXPay;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.UIUtils;

import java.util.Calendar;

public class ChongzhiActivity extends BaseActivity
		implements CompoundButton.OnCheckedChangeListener {
	@BindView(R.id.left_txt)
	TextView tv_left;
	@BindView(R.id.title_txt)
	TextView title_txt;
	@BindView(R.id.wallet_yue)
	TextView wallet_yue;
	@BindView(R.id.wallet_edt_yuan)
	EditText edtYuan;
	@BindView(R.id.wallet_imv_checkvx)
	ImageView imvCheckvx;
	@BindView(R.id.wallet_imv_checkzfb)
	ImageView imvCheckzfb;
	@BindView(R.id.rb_50)
	RadioButton rb_50;
	@BindView(R.id.rb_100)
	RadioButton rb_100;
	@BindView(R.id.rb_150)
	RadioButton rb_150;
	@BindView(R.id.rb_200)
	RadioButton rb_200;
	@BindView(R.id.rb_300)
	RadioButton rb_300;
	@BindView(R.id.rb_500)
	RadioButton rb_500;
	private int checked = 0;//支付方式1支付宝，0微信
	/**
	 * Created in onCreate with this activity; the charge success handler passes it the method
	 * flag, a description, the amount in cents and the server's order.
	 */
	private WXPay pay;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chongzhi);
		ButterKnife.bind(this);
		tv_left.setVisibility(View.VISIBLE);
		title_txt.setText(R.string.wallet_title_chongzhi);
		rb_50.setOnCheckedChangeListener(this);
		rb_100.setOnCheckedChangeListener(this);
		rb_150.setOnCheckedChangeListener(this);
		rb_200.setOnCheckedChangeListener(this);
		rb_300.setOnCheckedChangeListener(this);
		rb_500.setOnCheckedChangeListener(this);
		pay = new WXPay(this);
		// The balance request starts only after binding, because its success handler writes into
		// wallet_yue.
		getUserinfo();
	}

	/*
	获取余额等信息
	 */
	public void getUserinfo() {
		// Sends the stored token and mobile number; on success only the balance text changes, and
		// failures are left to BaseObserver.
		RetrofitFactory.getInstance().getUserInfo(mLoginUtils.getToken(), mLoginUtils.getMobile())
				.compose(compose(bindToLifecycle()))
				.subscribe(new BaseObserver<UserInfoEntity>(mContext) {
					@Override
					protected void onHandleSuccess(String message, UserInfoEntity entity) {
						wallet_yue.setText(entity.getMoney());
					}
				});
	}

	@OnClick({R.id.wallet_czvx, R.id.wallet_czzfb, R.id.wallet_jilu, R.id.wallet_btn_submit
	, R.id.left_txt})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_txt:
				finish();
				break;
			case R.id.wallet_jilu:
				startActivity(new Intent(this, JiaoyijiluActivity.class));
				break;
			// Tapping the option already chosen changes nothing; otherwise checked flips and the
			// two check images swap so they match the new value.
			case R.id.wallet_czvx:
				if (checked == 1) {
					checked = 0;
					imvCheckvx.setImageResource(R.drawable.xuanzhong);
					imvCheckzfb.setImageResource(R.drawable.zhengchang);
				}
				break;
			case R.id.wallet_czzfb:
				if (checked == 0) {
					checked = 1;
					imvCheckvx.setImageResource(R.drawable.zhengchang);
					imvCheckzfb.setImageResource(R.drawable.xuanzhong);
				}
				break;
			case R.id.wallet_btn_submit:
			// A submit tap is accepted only when more than MIN_CLICK_DELAY_TIME ms have passed
			// since the last accepted one: with lastClickTime 5000, a tap at 5800 (800 ms) is
			// ignored, one at 6001 goes through and becomes the new mark, and a gap of exactly
			// 1000 is still ignored.
			long currentTime = Calendar.getInstance().getTimeInMillis();
			if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
				lastClickTime = currentTime;
				charge();
			}
			break;
			default:
				break;
		}
	}

	public final int MIN_CLICK_DELAY_TIME = 1000;
	/**
	 * Zero at start, so the first submit passes because any current time is far above 1000.
	 */
	private long lastClickTime = 0;

	private void showSetTransactionPswDialog() {
		final Dialog dialog = new Dialog(this, R.style.dialog);
		View view = UIUtils.inflate(R.layout.dialog_transaction_set);
		view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				UIUtils.startActivity(new Intent(ChongzhiActivity.this, SetTransactionPswActivity.class));
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	private void charge() {
		// An empty field returns without a message, unlike the invalid and too-small cases below.
		final String text = edtYuan.getText().toString();
		if (text == null || "".equals(text)) {
			return;
		}
		// parseAmount gives -99 for text it cannot parse, so "abc" lands in the amount <= 0
		// branch; "12.5" parses but fails the 30 minimum, while "50" goes on to the request.
		final double amount = parseAmount(text);
		if (amount <= 0) {
			Toast.makeText(this, "请输入合法金额", Toast.LENGTH_SHORT).show();
			return;
		}
		if (amount < 30) {
			Toast.makeText(this, "充值金额不能小于30元", Toast.LENGTH_SHORT).show();
			return;
		}
		// amount stays in yuan for this request; only the pay call converts it. checked is read
		// when the response arrives, not when the request is sent.
		RetrofitFactory.getInstance().charge(mLoginUtils.getToken(), amount, 1,mLoginUtils.getDeviceId())
				.compose(compose(bindToLifecycle()))
				.subscribe(new BaseObserver<String>(mContext) {
					@Override
					protected void onHandleSuccess(String message, String orderInfo) {
						// orderInfo is the order returned by the server. The amount goes to the payment in
						// cents, and rounding rather than truncating keeps a product like 0.29 ×
						// 100 = 28.999999999999996 from losing a cent.
						pay.pay(checked, "充值", (int) Math.round(amount * 100), orderInfo);//微信or支付宝
					}
				});
	}

	//将输入解析为double，无法解析时返回-99
	private double parseAmount(String text) {
		// Any exception from parsing leaves the -99 sentinel in place, which charge treats as an
		// invalid amount.
		double amount = -99;
		try {
			amount = Double.parseDouble(text);
		} catch (Exception e) {
		}
		return amount;
	}

	//充值成功后销毁activity
	public void chargeSuccess() {
		// If the watcher is registered, clearing the field runs it and unchecks the presets before
		// the activity closes.
		edtYuan.setText("");
		finish();
	}

	/*判断详细的可能性*/
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// Only checks are handled; the setChecked(false) calls below run this method again with
		// isChecked false, which does nothing, so the calls stop after one level.
		if (isChecked) {
			// The watcher is removed while the preset value is written, since its onTextChanged
			// would otherwise uncheck every preset, including the one just picked; it is added
			// back at the end, and because it is removed first it is registered at most once.
			edtYuan.removeTextChangedListener(amountWatcher);
			switch (compoundButton.getId()) {
				case R.id.rb_50:
					rb_100.setChecked(false);
					rb_150.setChecked(false);
					rb_200.setChecked(false);
					rb_300.setChecked(false);
					rb_500.setChecked(false);
					edtYuan.setText("50");
					break;
				case R.id.rb_100:
					rb_50.setChecked(false);
					rb_150.setChecked(false);
					rb_200.setChecked(false);
					rb_300.setChecked(false);
					rb_500.setChecked(false);
					edtYuan.setText("100");
					break;
				case R.id.rb_150:
					rb_50.setChecked(false);
					rb_100.setChecked(false);
					rb_200.setChecked(false);
					rb_300.setChecked(false);
					rb_500.setChecked(false);
					edtYuan.setText("150");
					break;
				case R.id.rb_200:
					rb_50.setChecked(false);
					rb_100.setChecked(false);
					rb_150.setChecked(false);
					rb_300.setChecked(false);
					rb_500.setChecked(false);
					edtYuan.setText("200");
					break;
				case R.id.rb_300:
					rb_50.setChecked(false);
					rb_100.setChecked(false);
					rb_150.setChecked(false);
					rb_200.setChecked(false);
					rb_500.setChecked(false);
					edtYuan.setText("300");
					break;
				case R.id.rb_500:
					rb_50.setChecked(false);
					rb_100.setChecked(false);
					rb_150.setChecked(false);
					rb_200.setChecked(false);
					rb_300.setChecked(false);
					edtYuan.setText("500");
					break;
			}
			edtYuan.addTextChangedListener(amountWatcher);
		}
	}

	/*判断输入金额的可能性*/
	TextWatcher amountWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			rb_50.setChecked(false);
			rb_100.setChecked(false);
			rb_150.setChecked(false);
			rb_200.setChecked(false);
			rb_300.setChecked(false);
			rb_500.setChecked(false);
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause use the same page name, which is how the
		// analytics library pairs them.
		MobclickAgent.onPageStart("ChongzhiActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ChongzhiActivity");
	}
}
