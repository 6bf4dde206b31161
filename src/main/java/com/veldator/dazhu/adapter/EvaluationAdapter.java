/*
 * Adapter for the list of stays awaiting a review. Each EvaluationListEntity becomes a recycled
 * row showing the house image loaded by Picasso, the house name, check-in and check-out times and
 * the order total. The adapter works on the list passed to its constructor. setData and addData
 * change that list in place and do not notify, so callers must call notifyDataSetChanged.
 */
package com.veldator.dazhu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.EvaluationListEntity;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.view.CustomRoundAngleImageView;

import java.util.List;

/**
 * 待评价列表的适配器
 */

@SuppressLint("InflateParams")
public class EvaluationAdapter extends BaseAdapter {
	private Context context;
	private List<EvaluationListEntity> list;
	private LayoutInflater inflater;
	private int imgWith = 180;

	public EvaluationAdapter(Context con, List<EvaluationListEntity> list) {
		this.list = list;
		this.context = con;
		this.inflater = LayoutInflater.from(con);
		// The image target size is 90 dp converted to pixels for the current density. It replaces
		// the 180 default and serves as both width and height in getView.
		this.imgWith = UIUtils.dip2px(90);
	}

	public void addData(List<EvaluationListEntity> evaluations) {
		// Appends to the caller's list, which the adapter shares by reference.
		list.addAll(evaluations);
	}

	public void setData(List<EvaluationListEntity> evaluations) {
		// Clears and refills the held list rather than replacing it, so the list given to the
		// constructor keeps matching what the adapter shows.
		if(list!=null)list.clear();
		list.addAll(evaluations);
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
			// Inflated without a parent, so the root's layout parameters are not applied. The
			// class-level SuppressLint covers the lint warning.
			view = inflater.inflate(R.layout.item_evaluation_list, null);
			holder = new ViewHolder( view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		EvaluationListEntity entity = list.get(position);

		// Loads only when a URL is present. The image is resized to imgWith square (90 dp in px),
		// with error_image shown while loading and on failure. Without a URL, the recycled row's
		// pending load is cancelled and error_image shown.
		if (!TextUtils.isEmpty(entity.getHotelTitleImg()))
			Picasso.with(context)
					.load(entity.getHotelTitleImg())
					.resize(imgWith, imgWith).placeholder(R.drawable.error_image)
					.error(R.drawable.error_image).into(holder.imageView);
		else {
			Picasso.with(context).cancelRequest(holder.imageView);
			holder.imageView.setImageResource(R.drawable.error_image);
		}
		// The divider is hidden only on the first row, so dividers appear between rows and not
		// above the first one.
		if (position == 0) {
			holder.line.setVisibility(View.INVISIBLE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}
		holder.tvHouseName.setText(entity.getHouseName());
		holder.tv_in_time.setText("入住: " + entity.getBeginMoneyTime());
		holder.out_time.setText("退房: " + entity.getOrderEndtime());
		// For a price of 300 the text reads 合计: ¥ 300 元.
		holder.tv_money.setText("合计: ¥ " + entity.getOrderPrice() + " 元");
		return view;
	}

	private class ViewHolder {
		View line;//线
		CustomRoundAngleImageView imageView;// 评价民宿的图片
		TextView tvHouseName;// 房源名称
		TextView tv_in_time;//入住时间
		TextView out_time;// 退房时间
		TextView tv_money;// 总价
		TextView tv_pingjia;// 去评价按钮

		ViewHolder(View view) {
			line = view.findViewById(R.id.line);
			imageView = (CustomRoundAngleImageView) view.findViewById(R.id.iv_house_pic);
			tvHouseName = (TextView) view.findViewById(R.id.tv_house_name);
			tv_in_time = (TextView) view.findViewById(R.id.tv_in_time);
			out_time = (TextView) view.findViewById(R.id.out_time);
			tv_money = (TextView) view.findViewById(R.id.tv_money);
			tv_pingjia = (TextView) view.findViewById(R.id.tv_pingjia);
		}
	}

}
