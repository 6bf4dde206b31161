/*
 * Paints a light gray line one pixel high under every visible child of the RecyclerView, inset by
 * the list's left and right padding.
 */
package com.veldator.dazhu.widget.cityselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel line under each row of a vertical list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        paint.setColor(0xffe5e5e5);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Adding translationY makes the line follow a row while it animates. No item offsets
            // reserve space, so the line takes the first pixel row below the child.
            float top = child.getBottom() + child.getTranslationY();
            c.drawRect(left, top, right, top + 1, paint);
        }
    }
}
