/*
 * Feeds a ListView with activity rows, each showing a cover image loaded through Picasso, a title
 * and one line of read and comment counts. The constructor keeps the caller's list object itself,
 * so addData appends to it and setData clears it, and neither method calls notifyDataSetChanged.
 * getView inflates a row once, caches its views in a ViewHolder stored as the view's tag, and
 * rebinds that holder each time the row is reused.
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
import com.veldator.dazhu.entity.ActListEntity;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.view.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class ListActAdapter extends BaseAdapter {
    private  List<ActListEntity.ActivityBean> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private int imgWith = 180;

    public ListActAdapter(Context context, List<ActListEntity.ActivityBean> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        imgWith = UIUtils.dip2px(90);
    }

    /**
     * Appends in place to the held list; a null argument makes addAll throw.
     */
    public void addData(List<ActListEntity.ActivityBean> list){
        this.list.addAll(list);
    }
    /**
     * The held list is emptied before the reference is swapped, unless it is the given list itself.
     */
    public void setData(List<ActListEntity.ActivityBean> list){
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

    /**
     * Ids are positions, so they shift when setData replaces the items.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and given a holder; a recycled row already carries its
        // holder as its tag, which skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_act, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActListEntity.ActivityBean activityItem = list.get(position);
        // Nothing is loaded when the image address is null or empty: the recycled row's pending
        // load is cancelled and error_image shown.
        if(!TextUtils.isEmpty(activityItem.getTitleImg())) {
            Picasso.with(context).load(activityItem.getTitleImg()).placeholder(R.drawable.error_image).error(R.drawable.error_image).into(holder.imageView);
        } else {
            Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.error_image);
        }
        holder.tvName.setText(activityItem.getTitile());
        // Both counts are joined into one line, e.g. read count 12 and comment count 3 give
        // 12人预览•3评论.
        holder.tv_content.setText(activityItem.getReadNum()+"人预览•"+activityItem.getEvaluateNum()+"评论");

        return convertView;
    }

    private class ViewHolder {
        CustomRoundAngleImageView imageView;
        TextView tvName,tv_content;

        ViewHolder(View view) {
            imageView = (CustomRoundAngleImageView) view.findViewById(R.id.wd_lv_iv);
            tvName = (TextView) view.findViewById(R.id.tv_home_gv_name);
            tv_content = (TextView) view.findViewById(R.id.tv_content);

        }
    }
}
