package com.veldator.dazhu.adapter;

import android.content.Context;
import android.view.View;

/**
 * A search history row: its view and the position it shows.
 */
public class ViewHolderSearchHistoty {
    public View convertView;
    public int position;

    public ViewHolderSearchHistoty(View convertView, Context context) {
        this.convertView = convertView;
    }
}
