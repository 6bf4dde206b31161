/*
 * Backs the left-hand category list with a plain list of strings, one row per string, and marks at
 * most one row as chosen. The caller moves the mark through setSelectedPosition and then has to
 * refresh the list, because the setter only stores the index and getView reads it while each row
 * is drawn. Rows are recycled through a ViewHolder kept in the view's tag, so getView applies
 * either the chosen or the unchosen look on every call.
 */
package com.veldator.dazhu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldator.dazhu.R;

import java.util.List;

public class FromGenuineLeftAdapter extends BaseAdapter {
    public List<String> list;
    private Context context;
    private LayoutInflater inflater;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Starts at 0, so the first row is drawn as chosen before any call to setSelectedPosition; a
     * value outside 0..getCount()-1 matches no row and nothing is marked.
     */
    private int selectedPosition = 0;//选中的位置

    public FromGenuineLeftAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
        final FromGenuineLeftAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new FromGenuineLeftAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.item_category_fromgenuine, null);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            viewHolder.name = (TextView) convertView.findViewById(R.id.city_item_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FromGenuineLeftAdapter.ViewHolder) convertView.getTag();
        }
        String entity = list.get(position);
        viewHolder.name.setText(entity);

        // Both branches set selection, pressed state, text color and background, so a recycled row
        // never keeps the previous row's look.
        if (selectedPosition == position) {
            viewHolder.layout.setSelected(true);
            viewHolder.layout.setPressed(true);
            viewHolder.name.setTextColor(Color.parseColor("#D6A876"));
            viewHolder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
            viewHolder.name.setTextColor(Color.parseColor("#FF7000"));
        } else {
            viewHolder.layout.setSelected(false);
            viewHolder.layout.setPressed(false);
            viewHolder.name.setTextColor(Color.parseColor("#333333"));
            viewHolder.layout.setBackgroundColor(Color.parseColor("#F0F0F0"));
        }

        return convertView;
    }

    public class ViewHolder {
        private TextView name;
        private LinearLayout layout;

    }

}
