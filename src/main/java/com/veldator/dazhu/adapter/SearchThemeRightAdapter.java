/*
 * Lists theme sub-items by name in a ListView and marks at most one row, the one at
 * selectedPosition, as chosen. That row is set selected and pressed, shows its check image and
 * takes a highlight text color, while every other row is reset. The list field is public and read
 * directly, so callers can swap or change it. setSelectedPosition only records the index, and rows
 * change on the next getView pass, such as after notifyDataSetChanged.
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
import com.veldator.dazhu.entity.ThemeEntity;

import java.util.List;

public class SearchThemeRightAdapter extends BaseAdapter {
    private Context context;
    public List<ThemeEntity.SubsBean> list;
    private LayoutInflater inflater;
    /**
     * -1 matches no position, so no row is marked until a selection is set.
     */
    private int selectedPosition = -1;// 选中的位置

    public SearchThemeRightAdapter(Context context, List<ThemeEntity.SubsBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_category_fromgenuine_right, null);
            holder.layout = (LinearLayout) convertView
                    .findViewById(R.id.layout);
            holder.name = (TextView) convertView.findViewById(R.id.city_item_name);
            holder.iv_city_item_select = (ImageView)convertView.findViewById(R.id.iv_city_item_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        ThemeEntity.SubsBean categoryRightEntity=list.get(position);
        holder.name.setText(categoryRightEntity.getItemName());
        // Both branches set every state because recycled rows keep whatever the last item put on
        // them.
        if (selectedPosition == position) {
            holder.layout.setSelected(true);
            holder.layout.setPressed(true);
            holder.iv_city_item_select.setVisibility(View.VISIBLE);
            holder.name.setTextColor(Color.parseColor("#D6A876"));
            holder.name.setTextColor(Color.parseColor("#FF7000"));
        } else {
            holder.layout.setSelected(false);
            holder.layout.setPressed(false);
            // INVISIBLE rather than GONE keeps the image's space, so names stay aligned whether or
            // not a row is selected.
            holder.iv_city_item_select.setVisibility(View.INVISIBLE);
            holder.name.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }
    public class ViewHolder {
        private TextView name;
        private LinearLayout layout;
        private ImageView iv_city_item_select;
    }
}
