/*
 * Pages a list of ready-made views: each position adds its view from the list to the pager
 * container, and that view is also the page key, so isViewFromObject is plain identity.
 */
package com.veldator.dazhu.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A PagerAdapter whose pages are the given views.
 */
public class Bee_PageAdapter extends PagerAdapter {
    public List<View> mListViews;

    public Bee_PageAdapter(List<View> mListViews) {
        this.mListViews = mListViews;
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mListViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * POSITION_NONE makes the pager drop and re-add every page on notifyDataSetChanged, so changes
     * to mListViews show up after that call.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
