/*
 * Backs a list of score records from IntegralEntity, showing each record's type name, the score
 * gained and the time. The held list is the caller's object: addData appends to it and setData
 * clears it before switching to the new list, and neither redraws, so the caller refreshes
 * afterwards. Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.veldator.dazhu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.IntegralEntity;
import com.veldator.dazhu.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapter extends BaseAdapter {
    private List<IntegralEntity.ScoreRecordDtoBean> list = new ArrayList<IntegralEntity.ScoreRecordDtoBean>();
    private Context context;
    private LayoutInflater inflater;

    private int imgWith = 180;

    public IntegralAdapter(Context context, List<IntegralEntity.ScoreRecordDtoBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        imgWith = UIUtils.dip2px(90);
    }

    public void addData(List<IntegralEntity.ScoreRecordDtoBean> add) {
        list.addAll(add);
    }


    public void setData(List<IntegralEntity.ScoreRecordDtoBean> add) {
        // The old list object is emptied before the field moves to add, so any other holder of the
        // old list sees it empty.
        list.clear();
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
            convertView = inflater.inflate(R.layout.item_integral, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final IntegralEntity.ScoreRecordDtoBean entity = list.get(position);
        holder.tv_integral_name.setText(entity.getScoreTypeName());
        // The score is prefixed with a plus sign, so a score of 5 shows as "+5".
        holder.tv_integral_number.setText("+" + entity.getScore());
        holder.tv_time.setText(entity.getAddTime());


        return convertView;
    }

    private class ViewHolder {

        /**
         * Three text views per row, found once in the constructor and reused from the tag.
         */
        TextView tv_integral_name, tv_integral_number,tv_time;

        ViewHolder(View view) {
            tv_integral_name = (TextView) view.findViewById(R.id.tv_integral_name);
            tv_integral_number = (TextView) view.findViewById(R.id.tv_integral_number);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
