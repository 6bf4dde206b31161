/*
 * Feeds a list built on OnUpdateListUIListener. setData flattens the tag rows into mList and sets
 * the count to match. initLayout makes an empty horizontal row for a list position, and onUpdateUI
 * fills that row with one tappable TextView per tag. All sizes come from
 * ViewSizeUtil.getCustomDimen.
 */
package com.veldator.dazhu.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeep.flowlibrarylib.TagInfo;
import com.cydeep.flowlibrarylib.ViewSizeUtil;
import com.cydeep.flowlibrarylib.listener.OnTagClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history as rows of tags. Each list row is one row of tags from FlowLayoutUtils.getRow
 * (text 16 dp, 15 dp apart, 26 dp of padding); a tap on a tag goes to the tag listener.
 */
public class NewsTagUpdateListViewListener extends OnUpdateListUIListener<ArrayList<TagInfo>> {
    private OnTagClickListener onTagClickListener;

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * SparseArray.valueAt walks the keys in ascending order, so rows keep the order of their keys
     * even when the keys skip numbers.
     */
    public void setData(SparseArray<ArrayList<TagInfo>> rows) {
        List<ArrayList<TagInfo>> list = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            list.add(rows.valueAt(i));
        }
        setData(list);
    }

    @Override
    public void setData(List<ArrayList<TagInfo>> mList) {
        // mList and the count are set together so getCount always matches the rows given here.
        this.mList = mList;
        setCount(mList.size());
    }

    @Override
    public void setCount(int mCount) {
        this.mCount = mCount;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public View initLayout(Context context, int position) {
        LinearLayout row = new LinearLayout(context);
        // The row gets padding on the left, top and right but none below, so stacked rows are
        // spaced by the top padding alone.
        int pad = ViewSizeUtil.getCustomDimen(context, 8);
        row.setPadding(pad, pad, pad, 0);
        return row;
    }

    @Override
    public void onUpdateUI(Context context, ViewHolderSearchHistoty view, int position) {
        LinearLayout row = (LinearLayout) view.convertView;
        // The row view is reused across positions, so the previous tags are removed before this
        // position's tags are added.
        row.removeAllViews();
        int padding = ViewSizeUtil.getCustomDimen(context, 13);
        for (final TagInfo tagInfo : mList.get(position)) {
            TextView tag = new TextView(context);
            tag.setText(tagInfo.tagName);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewSizeUtil.getCustomDimen(context, 16));
            // Vertical padding is half the horizontal padding by integer division, e.g. 13 becomes
            // 6.
            tag.setPadding(padding, padding / 2, padding, padding / 2);
            tag.setBackgroundColor(0xfff2f2f2);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagInfo);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The left margin is added only from the second tag on, so the first tag starts at the
            // row padding.
            if (row.getChildCount() > 0) {
                params.leftMargin = ViewSizeUtil.getCustomDimen(context, 15);
            }
            row.addView(tag, params);
        }
    }
}
