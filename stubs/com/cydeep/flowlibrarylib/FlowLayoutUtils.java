// Replacement for the flowlibrarylib row maker: splits tags into rows that fit a width. A tag is as wide as
// its text at textSize plus padding; tags in a row are spacing apart. Row n is at key n.
package com.cydeep.flowlibrarylib;

import android.graphics.Paint;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutUtils {
    public static SparseArray<ArrayList<TagInfo>> getRow(List<TagInfo> tags, int width, int textSize, int spacing, int padding) {
        SparseArray<ArrayList<TagInfo>> rows = new SparseArray<>();
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        ArrayList<TagInfo> row = null;
        float used = 0;
        for (TagInfo tag : tags) {
            float w = paint.measureText(tag.tagName == null ? "" : tag.tagName) + padding;
            if (row == null || used + spacing + w > width) {
                row = new ArrayList<>();
                rows.put(rows.size(), row);
                used = w;
            } else {
                used += spacing + w;
            }
            row.add(tag);
        }
        return rows;
    }
}
