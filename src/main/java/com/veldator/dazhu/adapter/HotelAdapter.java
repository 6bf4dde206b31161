/*
 * Backs a list of hotel search results, one row per HomeSearchEntity, showing a square-resized
 * photo, a corner badge chosen by join type, distance, review count, address, score, price and up
 * to four promotion labels. The list passed in is used directly: addData appends to that same
 * object and setData swaps it, and neither refreshes the view, so the caller calls
 * notifyDataSetChanged afterwards. getView sets every variable view on each pass, in both the
 * shown and hidden cases, because rows are recycled through a ViewHolder kept in the tag.
 */
package com.veldator.dazhu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.HomeSearchEntity;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.view.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class HotelAdapter extends BaseAdapter {
    private List<HomeSearchEntity> list = new ArrayList<HomeSearchEntity>();
    private Context context;
    private LayoutInflater inflater;

    /**
     * Target photo size in pixels for Picasso's resize; the constructor replaces the initial 180
     * with UIUtils.dip2px(90).
     */
    private int imgWith = 180;

    public HotelAdapter(Context context, List<HomeSearchEntity> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        imgWith = UIUtils.dip2px(90);
    }

    public void addData(List<HomeSearchEntity> add) {
        // Appends into the list object this adapter holds, which is the caller's own list when it
        // came in through the constructor or setData.
        list.addAll(add);
    }


    /**
     * Empties the current list object in place, unless it is the given list itself, then uses the
     * given list directly; anyone still holding the old list sees it empty.
     */
    public void setData(List<HomeSearchEntity> add) {
        if (list != add) {
            list.clear();
        }
        list = add;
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
            convertView = inflater.inflate(R.layout.item_home, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HomeSearchEntity entity = list.get(position);

        if (!TextUtils.isEmpty(entity.getHotelTitleImg())) {
            // resize(imgWith, imgWith) makes the decoded photo square at the computed size;
            // morentu_fang is shown while loading and after a failure.
            Picasso.with(context).load(entity.getHotelTitleImg()).resize(imgWith, imgWith).placeholder(R.drawable.morentu_fang).error(R.drawable.morentu_fang).into(holder.imageView);
        } else {
            // No photo: the recycled row's pending load is cancelled and the default image shown.
            Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.morentu_fang);
        }

        // Join types 1, 2 and 10 each select their own badge drawable; any other value hides the
        // badge with INVISIBLE, which keeps its space in the layout.
        if (1 == entity.getJoinType()) {
            holder.iv_jiaobiao.setVisibility(View.VISIBLE);
            holder.iv_jiaobiao.setImageResource(R.drawable.ppjm);
        } else if (2 == entity.getJoinType()) {
            holder.iv_jiaobiao.setVisibility(View.VISIBLE);
            holder.iv_jiaobiao.setImageResource(R.drawable.pttj);
        } else if (10 == entity.getJoinType()) {
            holder.iv_jiaobiao.setVisibility(View.VISIBLE);
            holder.iv_jiaobiao.setImageResource(R.drawable.dzzy);
        } else {
            holder.iv_jiaobiao.setVisibility(View.INVISIBLE);
        }

        // Only the first row hides the line view; every other row shows it again, which matters
        // when a recycled first-row view is reused further down.
        if (position == 0) {
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.tvHotelName.setText(entity.getHotelName());
        // Builds one string from the prefix, the position name and the distance, so a position
        // name P and distance D show as "距PD".
        holder.tvHomeHotelPrice.setText("距" + entity.getPositionName() + entity.getDistance());
        // The review count here, and the score on tv_fen below, are shown with a fixed suffix
        // appended to the number.
        holder.tvHomeHotelEvaluateNum.setText(entity.getEvanum() + "条点评");
        holder.tvHomeHotelAddress.setText(entity.getHotelAddress());

        holder.tv_fen.setText(entity.getScore()+"分");

        holder.tv_price.setText(entity.getHotelPrice());

        // An empty or null sales string hides all four labels; otherwise each label is tested on
        // its own with indexOf, so one string can show several, for example text holding the first
        // and third keywords shows tv_b_new and tv_b_free and hides the other two.
        if (!TextUtils.isEmpty(entity.getHotelSales())) {
            if (entity.getHotelSales().indexOf("新店开业") != -1) {
                holder.tv_b_new.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the label's space, so the remaining labels close up.
                holder.tv_b_new.setVisibility(View.GONE);
            }

            if (entity.getHotelSales().indexOf("天天特惠") != -1) {
                holder.tv_b_day.setVisibility(View.VISIBLE);
            } else {
                holder.tv_b_day.setVisibility(View.GONE);
            }

            if (entity.getHotelSales().indexOf("免起住价") != -1) {
                holder.tv_b_free.setVisibility(View.VISIBLE);
            } else {
                holder.tv_b_free.setVisibility(View.GONE);
            }

            if (entity.getHotelSales().indexOf("精品折扣") != -1) {
                holder.tv_b_zhe.setVisibility(View.VISIBLE);
            } else {
                holder.tv_b_zhe.setVisibility(View.GONE);
            }

        } else {
            holder.tv_b_new.setVisibility(View.GONE);
            holder.tv_b_day.setVisibility(View.GONE);
            holder.tv_b_free.setVisibility(View.GONE);
            holder.tv_b_zhe.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Finds each row view once per inflated row; getView reuses it from the view tag.
     */
    private class ViewHolder {
        CustomRoundAngleImageView imageView;
        TextView tvHotelName, tvHomeHotelEvaluateNum, tvHomeHotelPrice, tvHomeHotelAddress, tv_price, tv_fen;
        TextView tv_b_new, tv_b_day, tv_b_free, tv_b_zhe;
        ImageView iv_jiaobiao;
        View line;

        ViewHolder(View view) {
            line = view.findViewById(R.id.line);
            imageView = (CustomRoundAngleImageView) view.findViewById(R.id.iv_lv_home_pic);
            iv_jiaobiao = (ImageView) view.findViewById(R.id.iv_jiaobiao);
            tvHotelName = (TextView) view.findViewById(R.id.tv_home_hotel_name);
            tvHomeHotelPrice = (TextView) view.findViewById(R.id.tv_home_hotel_price);
            tvHomeHotelAddress = (TextView) view.findViewById(R.id.tv_home_hotel_address);
            tvHomeHotelEvaluateNum = (TextView) view.findViewById(R.id.tv_home_hotel_evaluatenum);
            tv_fen = (TextView) view.findViewById(R.id.tv_fen);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_b_new = (TextView) view.findViewById(R.id.tv_b_new);
            tv_b_day = (TextView) view.findViewById(R.id.tv_b_day);
            tv_b_free = (TextView) view.findViewById(R.id.tv_b_free);
            tv_b_zhe = (TextView) view.findViewById(R.id.tv_b_zhe);
        }
    }
}
