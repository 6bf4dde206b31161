/*
 * Backs a list of hotels from ActivitiesTHEntity, each row showing the hotel image, name and start
 * price. The adapter holds the list object handed in, so addData, setData and cleanData change
 * that object or swap it without redrawing, and the caller refreshes the list afterwards. Rows are
 * recycled through a ViewHolder stored in each view's tag.
 */
package com.veldator.dazhu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.ActivitiesTHEntity;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.view.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class HotelTHAdapter extends BaseAdapter {
    private List<ActivitiesTHEntity.HotelDataBean> list = new ArrayList<ActivitiesTHEntity.HotelDataBean>();
    private Context context;
    private LayoutInflater inflater;

    private int imgWith = 180;

    public HotelTHAdapter(Context context, List<ActivitiesTHEntity.HotelDataBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        imgWith = UIUtils.dip2px(90);
    }

    public void addData(List<ActivitiesTHEntity.HotelDataBean> add) {
        // Appends to the held list object, which is the caller's own list when it came in through
        // the constructor or setData.
        list.addAll(add);
    }


    /**
     * Empties the current list object in place, unless it is the given list itself, then uses the
     * given list directly; call notifyDataSetChanged afterwards.
     */
    public void setData(List<ActivitiesTHEntity.HotelDataBean> add) {
        if (list != add) {
            list.clear();
        }
        list = add;
    }

    public void cleanData(){
        // Empties the held list in place, so getCount returns 0 until new data arrives; a caller
        // sharing that list sees it empty too.
        list.clear();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_th, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The entity is read by position on each call, so the list must not shrink between
        // getCount and getView.
        final ActivitiesTHEntity.HotelDataBean entity = list.get(position);

        if (!TextUtils.isEmpty(entity.getHotelImg())) {
            // error_image is used both as placeholder while loading and when the load fails; no
            // resize is applied to this image.
            Picasso.with(context).load(entity.getHotelImg()).placeholder(R.drawable.error_image).error(R.drawable.error_image).into(holder.imageView);
        } else {
            // No URL: the recycled row's pending load is cancelled and error_image shown.
            Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.error_image);
        }
        holder.tvName.setText(entity.getHotelName());
        // Concatenating "" converts the start price to a String before it is set.
        holder.tv_price.setText(entity.getStartPrice() + "");

        return convertView;
    }

    private class ViewHolder {
        CustomRoundAngleImageView imageView;
        TextView tvName, tv_price;

        ViewHolder(View view) {
            imageView = (CustomRoundAngleImageView) view.findViewById(R.id.wd_lv_iv);
            tvName = (TextView) view.findViewById(R.id.tv_home_gv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
