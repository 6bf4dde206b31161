package com.veldator.dazhu.view;

import android.support.v4.view.ViewPager;

/**
 * Shows which page of a ViewPager is current.
 */
public interface PageIndicator {
    void setViewPager(ViewPager view);

    void setCurrentItem(int item);

    void notifyDataSetChanged();
}
