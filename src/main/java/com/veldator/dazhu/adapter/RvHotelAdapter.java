/*
 * Binds hotel cards for a RecyclerView. onCreateViewHolder inflates a card into the parent without
 * attaching it and looks up its image, name and price views once. onBindViewHolder fills those
 * views from the list held by reference from the constructor. If a click listener is set, it is
 * attached at bind time and reports the card view and the bound position.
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
import com.veldator.dazhu.entity.HomeNewEntity;
import com.veldator.dazhu.view.CustomRoundAngleImageView;

import java.util.List;

public class RvHotelAdapter extends RecyclerView.Adapter<RvHotelAdapter.ViewHolder>
{
	private Context context;
	private LayoutInflater mInflater;
	private List<HomeNewEntity.HotelsBean> mDatas;


	public RvHotelAdapter(Context context,  List<HomeNewEntity.HotelsBean> datas)
	{
		mInflater = LayoutInflater.from(context);
		this.context=context;
		mDatas = datas;

	}

	@Override
	public int getItemCount()
	{
		// The list is read, not copied, so changes to the caller's list show up after the
		// RecyclerView is notified.
		return mDatas.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		View view = mInflater.inflate(R.layout.item_home_cityhotel,
				viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.imageView = (CustomRoundAngleImageView) view.findViewById(R.id.wd_lv_iv);
		viewHolder.tvName = (TextView) view.findViewById(R.id.tv_home_gv_name);
		viewHolder.tv_price= (TextView) view.findViewById(R.id.tv_price);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int i)
	{

		// The image is loaded only when an address is present. morentu is shown both while loading
		// and on error, and without an address, after the recycled card's pending load is cancelled.
		if(!TextUtils.isEmpty(mDatas.get(i).getHotelTitleImg())) {
			Picasso.with(context).load(mDatas.get(i).getHotelTitleImg())
					.placeholder(R.drawable.morentu).error(R.drawable.morentu).into(viewHolder.imageView);

		} else {
			Picasso.with(context).cancelRequest(viewHolder.imageView);
			viewHolder.imageView.setImageResource(R.drawable.morentu);
		}
		// Prefixing an empty string turns the name, and on the next line the price, into text; a
		// null value prints as null.
		viewHolder.tvName.setText(""+mDatas.get(i).getHotelName());
		viewHolder.tv_price.setText(""+mDatas.get(i).getHotelLowestPrice());

		// 如果设置了回调，则设置点击事件
		if (mOnItemClickLitener != null)
		{

			// Only cards bound while a listener is set get a click handler, and it reports i as
			// captured at bind time, not a position read at click time.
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
		TextView tvName,tv_price;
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
