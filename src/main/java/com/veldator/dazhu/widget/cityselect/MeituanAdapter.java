/*
 * Fills each city row's tvCity text with the CityEntity's city name; the caller chooses the row
 * layout, which must contain tvCity.
 */
package com.veldator.dazhu.widget.cityselect;

import android.content.Context;

import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.CityEntity;

import java.util.List;

/**
 * The city list: one city name (tvCity) a row.
 */
public class MeituanAdapter extends CommonAdapter<CityEntity> {

    public MeituanAdapter(Context context, int layoutId, List<CityEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, CityEntity cityEntity) {
        holder.setText(R.id.tvCity, cityEntity.getCityName());
    }
}
