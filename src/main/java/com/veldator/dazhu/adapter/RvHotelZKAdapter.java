/*
 * Binds discounted hotel cards for a RecyclerView. onCreateViewHolder inflates a card without
 * attaching it and looks up its image, name, start price and discount views once. onBindViewHolder
 * fills them from the constructor's list, which is held by reference. The discount label shows
 * only for items with a discount rate, and a click listener set beforehand is attached at bind
 * time.
 */
package com.veldator.dazhu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.ActivitiesZKEntity;
import com.veldator.dazhu.view.CustomRoundAngleImageView;

import java.util.List;

public class RvHotelZKAdapter extends RecyclerView.Adapter<RvHotelZKAdapter.ViewHolder>
{
	private Context context;
	private LayoutInflater mInflater;
	private List<ActivitiesZKEntity.HotelDataBean> mDatas;


	public RvHotelZKAdapter(Context context, List<ActivitiesZKEntity.HotelDataBean> datas)
	{
		mInflater = LayoutInflater.from(context);
		this.context=context;
		mDatas = datas;

	}

	@Override
	public int getItemCount()
	{
		return mDatas.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		View view = mInflater.inflate(R.layout.item_activities_zkhotel,
				viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.imageView = (CustomRoundAngleImageView) view.findViewById(R.id.wd_lv_iv);
		viewHolder.tvName = (TextView) view.findViewById(R.id.tv_home_gv_name);
		viewHolder.tv_price= (TextView) view.findViewById(R.id.tv_price);
		viewHolder.tv_zhek= (TextView) view.findViewById(R.id.tv_zhek);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int i)
	{

		// The image is loaded only when an address is present. error_image is shown while loading
		// and on error, and without an address, after the recycled card's pending load is cancelled.
		if(!TextUtils.isEmpty(mDatas.get(i).getHotelImg())) {
			Picasso.with(context).load(mDatas.get(i).getHotelImg())
					.placeholder(R.drawable.error_image).error(R.drawable.error_image).into(viewHolder.imageView);

		} else {
			Picasso.with(context).cancelRequest(viewHolder.imageView);
			viewHolder.imageView.setImageResource(R.drawable.error_image);
		}
		// An empty-string prefix turns the name and start price into text; a null value prints as
		// null.
		viewHolder.tvName.setText(""+mDatas.get(i).getHotelName());
		viewHolder.tv_price.setText(""+mDatas.get(i).getStartPrice());
		// Visibility is set on both branches because a recycled card may still show its earlier
		// item's label; e.g. rate 8.5 shows 8.5折, while an empty or null rate hides the label and
		// frees its space.
		if (!TextUtils.isEmpty(mDatas.get(i).getLowestDiscountRate())){
			viewHolder.tv_zhek.setVisibility(View.VISIBLE);
			viewHolder.tv_zhek.setText(mDatas.get(i).getLowestDiscountRate()+"折");
		}else{
			viewHolder.tv_zhek.setVisibility(View.GONE);
		}

		// 如果设置了回调，则设置点击事件
		if (mOnItemClickLitener != null)
		{

			// A card gets a handler only if it was bound while a listener was set, and it reports
			// the position i it was bound at.
			viewHolder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					mOnItemClickLitener.onItemClick(viewHolder.itemView, i);
				}
			});

		}
	}



	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		CustomRoundAngleImageView imageView;
		TextView tvName,tv_price,tv_zhek;
		public ViewHolder(View view)
		{
			super(view);
			
		}

	}

	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
	{
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public interface OnItemClickLitener
	{
		void onItemClick(View view, int position);
	}

}
