/*
 * Lists cities by name in the platform's one-line row and hands the tapped row's CityEntity to the
 * listener, which may be set at any time before the tap.
 */
package com.veldator.dazhu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldator.dazhu.entity.CityEntity;

import java.util.List;

/**
 * 城市搜索结果: one city name a row; a tap reports the city.
 */
public class CitySearchAdapter extends BaseAdapter {
    private Context context;
    private List<CityEntity> list;
    private OnItemClickListener onItemClickListener;

    public CitySearchAdapter(Context context, List<CityEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the list without notifying, so callers call notifyDataSetChanged afterwards for the
     * rows to redraw.
     */
    public void setData(List<CityEntity> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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
            // Rows are reused, so the one-line layout is inflated only when no recycled view is
            // passed in.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        final CityEntity cityEntity = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(cityEntity.getCityName());
        // The click listener is set again on each bind because a recycled row would otherwise
        // report the city it showed before; the listener itself is looked up at tap time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(cityEntity);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(CityEntity cityEntity);
    }
}
