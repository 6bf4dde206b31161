/*
 * Feeds a RecyclerView with hotel cards from HomeBoutiqueEntity, each showing a title image, the
 * hotel name and its lowest price. Views are looked up once in onCreateViewHolder and filled in
 * onBindViewHolder; a caller-supplied OnItemClickLitener receives the card's view and its bound
 * position. The listener must be set before cards are bound, because onBindViewHolder attaches a
 * click handler only when one is present.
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
import com.veldator.dazhu.entity.HomeBoutiqueEntity;
import com.veldator.dazhu.view.CustomRoundAngleImageView;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private List<HomeBoutiqueEntity.HotelDtosBean> mDatas;
    private Context context;
    /**
     * Callback for card taps; postion is the adapter position at the time the card was bound.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int postion);
    }

    private LayoutInflater mInflater;

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GalleryAdapter(Context context, List<HomeBoutiqueEntity.HotelDtosBean> datas) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.iv_gv_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The card's views are found here once per ViewHolder and reused on every later bind.
        viewHolder.imageView = (CustomRoundAngleImageView) view.findViewById(R.id.wd_lv_iv);
        viewHolder.tvName = (TextView) view.findViewById(R.id.tv_home_gv_name);
        viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_price);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (!TextUtils.isEmpty(mDatas.get(position).getHotelTitleImg())) {
            // Picasso shows error_image both while the image loads and when the load fails.
            Picasso.with(context).load(mDatas.get(position).getHotelTitleImg()).placeholder(R.drawable.error_image).error(R.drawable.error_image).into(viewHolder.imageView);
        } else {
            // No URL: the recycled card's pending load is cancelled and error_image shown.
            Picasso.with(context).cancelRequest(viewHolder.imageView);
            viewHolder.imageView.setImageResource(R.drawable.error_image);
        }
        viewHolder.tvName.setText(mDatas.get(position).getHotelName());
        // Appending "" converts whatever getHotelLowestPrice returns into a String before setText.
        viewHolder.tv_price.setText(mDatas.get(position).getHotelLowestPrice() + "");

        if (mOnItemClickLitener != null)
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the card is bound, so the callback gets the value
                    // from this card's most recent bind.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }

            });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        CustomRoundAngleImageView imageView;
        TextView tvName, tv_price;
    }

}
