/*
 * Turns each record into a type label, a status label, a signed amount and its time. setData
 * replaces the rows with a copy of the given list and addData appends to it, and both redraw.
 * getView chooses the labels from recType and recStatus through pick.
 */
package com.veldator.dazhu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.JYjiluEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录: one row per record, in DCLTXAdapter's row layout, without the cancel button.
 */
public class JYjiluAdapter extends BaseAdapter {
    private List<JYjiluEntity> list = new ArrayList<>();
    private LayoutInflater inflater;

    public JYjiluAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<? extends JYjiluEntity> data) {
        list = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(List<? extends JYjiluEntity> data) {
        list.addAll(data);
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dcltx, parent, false);
        }
        JYjiluEntity record = list.get(position);
        String state = "";
        String type;
        // Only top-ups get "+"; withdrawals and every other type show "-". Example: recType "1",
        // recStatus "1", recMoney "50" gives 充值, 付款成功 and "+50".
        String sign = "-";
        if ("1".equals(record.getRecType())) {
            type = "充值";
            sign = "+";
            state = pick(record.getRecStatus(), "正在付款", "付款成功", "付款失败", "");
        } else if ("2".equals(record.getRecType())) {
            type = "提现";
            state = pick(record.getRecStatus(), "待处理", "提现成功", "提现失败", "处理中");
        } else {
            type = "消费";
        }
        ((TextView) convertView.findViewById(R.id.tv_type)).setText(type);
        ((TextView) convertView.findViewById(R.id.tv_state)).setText(state);
        ((TextView) convertView.findViewById(R.id.tv_much)).setText(sign + record.getRecMoney());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(record.getRecTime());
        // The shared row layout has a cancel button that this list always hides.
        convertView.findViewById(R.id.tv_tixian_cancel).setVisibility(View.GONE);
        // Only the last row hides its divider; with 5 records, position 4 gets INVISIBLE, which
        // keeps the row height unchanged.
        convertView.findViewById(R.id.line).setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    /** The text for status "0" to "3". */
    private static String pick(String status, String... texts) {
        // The status is matched against the index as text, so "2" picks the third label, e.g. 提现失败
        // for a withdrawal; null or a status past the labels falls through to "".
        for (int i = 0; i < texts.length; i++) {
            if (String.valueOf(i).equals(status)) {
                return texts[i];
            }
        }
        return "";
    }
}
