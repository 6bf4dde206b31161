/*
 * Shows coupons in a ListView adapter, one recycled row per CouponListEntity, with the row
 * background and a stamp image chosen by the coupon's status. addData and setData change the list
 * but do not notify, so callers must call notifyDataSetChanged themselves.
 */
package com.veldator.dazhu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.CouponListEntity;
import com.veldator.dazhu.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表的适配器
 */

@SuppressLint("InflateParams")
public class CouponAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor replaces this with the caller's list, which is then held by reference, so
	 * later changes to it show up here.
	 */
	private List<CouponListEntity> list = new ArrayList<>();
	private LayoutInflater inflater;
	private int imgWith = 180;

	public CouponAdapter(Context con, List<CouponListEntity> list) {
		this.list = list;
		this.context = con;
		this.inflater = LayoutInflater.from(con);
		this.imgWith = UIUtils.dip2px(90);
	}

	public void addData(List<CouponListEntity> coupons) {
		// Appends to the held list, which is the caller's own list unless setData has replaced it.
		list.addAll(coupons);
	}

	public void setData(List<CouponListEntity> coupons) {
		// Empties the list held so far, unless it is the given list itself, then keeps the given
		// list by reference.
		if (list != coupons) {
			list.clear();
		}
		list = coupons;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		ViewHolder holder = null;
		if (view == null) {
			// Inflated with no parent, so the layout root's own layout parameters are dropped. The
			// class-level SuppressLint silences the lint warning for this.
			view = inflater.inflate(R.layout.item_coupon, null);
			holder = new ViewHolder(view);
			// The holder is kept as the view's tag so that a recycled row skips the findViewById
			// lookups.
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		CouponListEntity entity = list.get(position);

		// Status 0 uses the dyq_bg background and hides the stamp. Any other status uses the
		// yiyong background and shows a stamp: yishiyong for 1, ygq for every other value.
		if (entity.getStatus() == 0) {
			holder.ll_coupon_bg.setBackgroundResource(R.drawable.dyq_bg);
			// Visibility is set in both branches because a recycled row may still show the
			// previous coupon's stamp.
			holder.iv_used.setVisibility(View.GONE);
		} else {
			holder.ll_coupon_bg.setBackgroundResource(R.drawable.yiyong);
			holder.iv_used.setVisibility(View.VISIBLE);
			if (1 == entity.getStatus()) {
				holder.iv_used.setImageResource(R.drawable.yishiyong);
			} else {
				holder.iv_used.setImageResource(R.drawable.ygq);
			}
		}

		holder.tv_money.setText(entity.getQuota());
		// For a limit of 100 the text reads 满100可用.
		holder.tv_need_money.setText("满" + entity.getMoneyLimint() + "可用");
		holder.tv_coupon_name.setText(entity.getCouponName());
		holder.tv_time.setText("有效期: " + entity.getStartTime() + " 至 " + entity.getEndTime());
		return view;
	}

	private class ViewHolder {
		TextView tv_money;// 优惠的钱
		TextView tv_need_money;// 满多少钱可以使用
		TextView tv_coupon_name;//优惠券的名称
		TextView tv_coupon_explain;// 优惠券说明
		TextView tv_time;//开始结束时间
		ImageView iv_used;// 是否使用该优惠券的图片
		LinearLayout ll_coupon_bg;//背景

		ViewHolder(View view){
			tv_money = (TextView) view.findViewById(R.id.tv_money);
			tv_need_money = (TextView) view.findViewById(R.id.tv_need_money);
			tv_coupon_name = (TextView) view.findViewById(R.id.tv_coupon_name);
			tv_coupon_explain = (TextView) view.findViewById(R.id.tv_coupon_explain);
			tv_time = (TextView) view.findViewById(R.id.tv_time);
			iv_used = (ImageView) view.findViewById(R.id.iv_used);
			ll_coupon_bg = (LinearLayout) view.findViewById(R.id.ll_coupon_bg);
		}
	}

}
