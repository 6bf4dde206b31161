/*
 * Backs a filter list of Item_screen entries, reusing the right-hand row layout with a check image
 * on the chosen row. The chosen index starts at 0 and is moved only through setSelectedPosition,
 * which stores it without refreshing, so the caller must redraw the list afterwards. Each row
 * shows catName with two separator characters removed, and every getView call resets the check
 * image and text color because rows are recycled.
 */
package com.veldator.dazhu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.Item_screen;

import java.util.List;

public class FromGenuineScreenAdapter extends BaseAdapter {
    public List<Item_screen> list;
    private Context context;
    private LayoutInflater inflater;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Starting at 0 marks the first entry as chosen before any selection is made.
     */
    private int selectedPosition = 0;//选中的位置

    public FromGenuineScreenAdapter(Context context, List<Item_screen> list) {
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
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_category_fromgenuine_right, null);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            viewHolder.name = (TextView) convertView.findViewById(R.id.city_item_name);
            viewHolder.iv_city_item_select = (ImageView) convertView.findViewById(R.id.iv_city_item_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Item_screen entity = list.get(position);
        // replace removes every occurrence of each character, so a name such as "A/B、C" is shown
        // as "ABC".
        viewHolder.name.setText(entity.catName.replace("、", "").replace("/", ""));

        if (selectedPosition == position) {
            viewHolder.layout.setSelected(true);
            viewHolder.layout.setPressed(true);
            viewHolder.iv_city_item_select.setVisibility(View.VISIBLE);
            viewHolder.name.setTextColor(Color.parseColor("#D6A876"));
            viewHolder.name.setTextColor(Color.parseColor("#FF7000"));
        } else {
            viewHolder.layout.setSelected(false);
            viewHolder.layout.setPressed(false);
            // INVISIBLE keeps the image's space, so the name does not shift when the mark moves to
            // another row.
            viewHolder.iv_city_item_select.setVisibility(View.INVISIBLE);
            viewHolder.name.setTextColor(Color.parseColor("#333333"));
        }

        return convertView;
    }

    public class ViewHolder {
        private TextView name;
        private LinearLayout layout;
        private ImageView iv_city_item_select;

    }

}
