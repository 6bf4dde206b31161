/*
 * Backs the right-hand list of sub-items from PositionEntity, showing each item's name and a check
 * image on the chosen row. Nothing is chosen at first, and setSelectedPosition only stores the
 * index, so the caller must refresh the list for the mark to move. Rows are recycled through a
 * ViewHolder in the view's tag, and getView resets the check image, state flags and text color on
 * every pass.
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
import com.veldator.dazhu.entity.PositionEntity;

import java.util.List;

public class FromGenuineRightAdapter extends BaseAdapter {
    public List<PositionEntity.SubsBean> list;
    private Context context;
    private LayoutInflater inflater;

    public FromGenuineRightAdapter(Context context, List<PositionEntity.SubsBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * -1 matches no position, since positions start at 0, so no row is marked until a selection is
     * set.
     */
    private int selectedPosition = -1;//选中的位置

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
        // The position is returned as the id, so ids are not stable when the list contents change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FromGenuineRightAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new FromGenuineRightAdapter.ViewHolder();
            // Holder fields are looked up once, when a row is inflated; later calls reuse them
            // from the tag.
            convertView = inflater.inflate(R.layout.item_category_fromgenuine_right, null);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            viewHolder.name = (TextView) convertView.findViewById(R.id.city_item_name);
            viewHolder.iv_city_item_select = (ImageView) convertView.findViewById(R.id.iv_city_item_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FromGenuineRightAdapter.ViewHolder) convertView.getTag();
        }
        PositionEntity.SubsBean entity = list.get(position);
        viewHolder.name.setText(entity.getItemName());


        if (selectedPosition == position) {
            viewHolder.layout.setSelected(true);
            viewHolder.layout.setPressed(true);
            // INVISIBLE rather than GONE keeps the image's space, so the row text does not shift
            // when the mark moves to another row.
            viewHolder.iv_city_item_select.setVisibility(View.VISIBLE);
            viewHolder.name.setTextColor(Color.parseColor("#D6A876"));
            viewHolder.name.setTextColor(Color.parseColor("#FF7000"));
        } else {
            viewHolder.layout.setSelected(false);
            viewHolder.layout.setPressed(false);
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
