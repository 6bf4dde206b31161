/*
 * Feeds a ListView with weekly activity rows, each a Picasso-loaded thumbnail, a title, and
 * separate read and comment count labels. The constructor keeps the caller's list object itself,
 * so addData appends to it and setData clears it, and neither calls notifyDataSetChanged. getView
 * inflates a row only when no recycled view is given and keeps its views in a ViewHolder set as
 * the view's tag. Every field is rebound on each call, so a reused row shows nothing from its
 * previous item.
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
import com.veldator.dazhu.entity.WeekListEntity;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.view.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class ListWeekAdapter extends BaseAdapter {
    private  List<WeekListEntity.ActivityBean> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private int imgWith = 180;

    public ListWeekAdapter(Context context, List<WeekListEntity.ActivityBean> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        imgWith = UIUtils.dip2px(90);
    }

    /**
     * Appends in place to the held list; a null argument makes addAll throw.
     */
    public void addData(List<WeekListEntity.ActivityBean> list){
        this.list.addAll(list);
    }
    /**
     * The held list is emptied before the reference is swapped, unless it is the given list itself.
     */
    public void setData(List<WeekListEntity.ActivityBean> list){
        if (this.list != list) {
            this.list.clear();
        }
        this.list = list;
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
        // Ids are positions, so they shift when setData replaces the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated with no parent and gets a holder; a recycled row brings its
        // holder back from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_week, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WeekListEntity.ActivityBean activityItem = list.get(position);
        // Nothing is loaded when the thumbnail address is null or empty: the recycled row's
        // pending load is cancelled and error_image shown.
        if(!TextUtils.isEmpty(activityItem.getThumbnail())) {
            Picasso.with(context).load(activityItem.getThumbnail()).placeholder(R.drawable.error_image).error(R.drawable.error_image).into(holder.imageView);
        } else {
            Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.error_image);
        }
        holder.tv_coupon_name.setText(activityItem.getTitile());
        // Each count gets its own label, e.g. read count 12 gives 预览12 and comment count 3 gives
        // 评论3.
        holder.tv_readnum.setText("预览"+activityItem.getReadNum());
        holder.tv_evnum.setText("评论"+activityItem.getEvaluateNum());

        return convertView;
    }

    private class ViewHolder {
        CustomRoundAngleImageView imageView;
        TextView tv_coupon_name,tv_readnum,tv_evnum;

        ViewHolder(View view) {
            imageView = (CustomRoundAngleImageView) view.findViewById(R.id.wd_lv_iv);
            tv_coupon_name = (TextView) view.findViewById(R.id.tv_coupon_name);
            tv_readnum = (TextView) view.findViewById(R.id.tv_readnum);
            tv_evnum = (TextView) view.findViewById(R.id.tv_evnum);

        }
    }
}
