package com.veldator.dazhu.adapter;

import android.view.View;

import java.util.List;

/**
 * The guide pages' adapter: the same view pager adapter as Bee_PageAdapter.
 */
public class CustomPagerAdapter extends Bee_PageAdapter {

    public CustomPagerAdapter(List<View> views) {
        super(views);
    }
}
