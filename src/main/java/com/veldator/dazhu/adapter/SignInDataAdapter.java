/*
 * Shows one month of sign-in days as a grid of text cells, where list holds day numbers as strings
 * and empty strings for blank cells. A cell gets a mark image when its string is found in
 * historyList. It gets the dangri background when its number equals day, and every other cell gets
 * a white background.
 */
package com.veldator.dazhu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldator.dazhu.R;

import java.util.ArrayList;
import java.util.List;

public class SignInDataAdapter extends BaseAdapter {
    private List<String> list = new ArrayList<String>();
    private ArrayList<String> historyList = new ArrayList<String>();
    private Context c;
    private int day;

    public SignInDataAdapter(Context c, List<String> list, int day) {
        this.c = c;
        this.list = list;
        this.day = day;
    }

    public SignInDataAdapter(Context c, List<String> list, int day, ArrayList<String> historyList) {
        this.c = c;
        this.list = list;
        this.day = day;
        this.historyList = historyList;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LinearLayout.inflate(c, R.layout.item_sign_in_data, null);

            viewHolder.txtDay = (TextView) convertView.findViewById(R.id.txtDayDateMB);
            viewHolder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //绑定数据时候的判断
        int dayNum = 0;
        if (historyList.size() > 0) {
            if (!list.get(position).equals("")) {
                // A non-empty cell must hold a valid integer, or Integer.parseInt throws.
                dayNum = Integer.parseInt(list.get(position));
                // The loop hides the mark for each non-matching entry and stops at the first match
                // with the mark shown, so it ends visible exactly when the cell's string is in
                // historyList; e.g. cell 5 with history 3,5 ends visible.
                for (int i = 0; i < historyList.size(); i++) {
                    if (historyList.get(i).equals(list.get(position))) {
                        viewHolder.imageView1.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        viewHolder.imageView1.setVisibility(View.GONE);

                    }
                }
            } else {
                viewHolder.imageView1.setVisibility(View.GONE);
            }
        } else {
            if (!list.get(position).equals("")) {
                dayNum = Integer.parseInt(list.get(position));
            }
            viewHolder.imageView1.setVisibility(View.GONE);
        }


        // With day 5, cell 5 gets the dangri background; other cells are reset to white because
        // views are recycled.
        if (day == dayNum) {
            viewHolder.txtDay.setText(list.get(position).toString());
            viewHolder.txtDay.setBackgroundResource(R.drawable.dangri);
        } else {
            viewHolder.txtDay.setText(list.get(position).toString());
            viewHolder.txtDay.setBackgroundResource(R.color.white);

        }

        return convertView;
    }

    class ViewHolder {
        private TextView txtDay;
        private ImageView imageView1;
    }
}
