/*
 * Lists account records from JYjiluEntity items and labels each row by recType: "1" as a top-up
 * with a plus amount, "2" as a withdrawal with a minus amount, anything else as spending. The
 * status text is mapped from recStatus for each type. Only a pending withdrawal (status "0") shows
 * a cancel button, which hands the record id to the DaichulijiluActivity callback. The list starts
 * empty; setData swaps it and addData appends to it, and both refresh the view.
 */
package com.veldator.dazhu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldator.dazhu.R;
import com.veldator.dazhu.activity.DaichulijiluActivity;
import com.veldator.dazhu.entity.JYjiluEntity;

import java.util.ArrayList;
import java.util.List;

public class DCLTXAdapter extends BaseAdapter {

    private List<JYjiluEntity> list;
    private DaichulijiluActivity.Callback callback;

    private LayoutInflater inflater;

    public DCLTXAdapter(Context context, DaichulijiluActivity.Callback callback) {
        list = new ArrayList<>();
        this.callback = callback;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dcltx, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JYjiluEntity checkRecordBean = list.get(position);
        // The cancel button is hidden and its listener cleared on every row first, because a
        // recycled row may still carry the button of an earlier pending withdrawal.
        holder.tvCancel.setVisibility(View.GONE);
        holder.tvCancel.setOnClickListener(null);
        if ("1".equals(checkRecordBean.getRecType())) {
            holder.tvType.setText("充值");
            if ("0".equals(checkRecordBean.getRecStatus())) {
                holder.tvState.setText("正在付款");
            } else if ("1".equals(checkRecordBean.getRecStatus())) {
                holder.tvState.setText("付款成功");
            } else if ("2".equals(checkRecordBean.getRecStatus())) {
                holder.tvState.setText("付款失败");
            }
            holder.tvMuch.setText("+" + checkRecordBean.getRecMoney());
        } else if ("2".equals(checkRecordBean.getRecType())) {
            holder.tvType.setText("提现");
            holder.tvMuch.setText("-" + checkRecordBean.getRecMoney());
            if ("0".equals(checkRecordBean.getRecStatus())) {
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvState.setText("待处理");
                // Copied into a final local so the listener keeps this record's id. Rebinding the
                // row replaces or clears that listener.
                final String rec_id = checkRecordBean.getRecid();
                holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onCancelListener(rec_id);
                    }
                });
            } else if ("1".equals(checkRecordBean.getRecStatus())) {
                holder.tvState.setText("提现成功");
            } else if ("2".equals(checkRecordBean.getRecStatus())) {
                holder.tvState.setText("提现失败");
            } else if ("3".equals(checkRecordBean.getRecStatus())) {
                holder.tvState.setText("处理中");
            }
        } else {
            holder.tvType.setText("消费");
            // Spending rows have no status, so the state text is emptied to clear whatever a
            // recycled row showed.
            holder.tvState.setText("");
            holder.tvMuch.setText("-" + checkRecordBean.getRecMoney());
        }
        // Drops the last three characters of recTime, so 12:30:45 becomes 12:30. A value shorter
        // than three characters would make substring throw.
        holder.tvTime.setText(checkRecordBean.getRecTime().substring(0, checkRecordBean.getRecTime().length() - 3));
        // The divider under the last row is hidden with INVISIBLE, so it still takes up space and
        // the row heights stay equal.
        if (position == list.size() - 1) {
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void setData(List<JYjiluEntity> list) {
        // Keeps the given list by reference. It must be mutable if addData is called later, since
        // addData appends to it.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<JYjiluEntity> records) {
        // Appends to whichever list was set last, then redraws.
        list.addAll(records);
        notifyDataSetChanged();
    }

    class ViewHolder {
        private TextView tvType;
        private TextView tvState;
        private TextView tvTime;
        private TextView tvMuch;
        private TextView tvCancel;
        private View line;

        ViewHolder(View view) {
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvState = (TextView) view.findViewById(R.id.tv_state);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvMuch = (TextView) view.findViewById(R.id.tv_much);
            tvCancel = (TextView) view.findViewById(R.id.tv_tixian_cancel);
            line = view.findViewById(R.id.line);
        }
    }
}
