/*
 * Base class that a caller subclasses to give ListSearchHistoryAdapter its row count, row views
 * and row binding; subclasses fill mList and mCount through setData and setCount, and getData
 * hands back mList as stored.
 */
package com.veldator.dazhu.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class OnUpdateListUIListener<T> {
    protected List<T> mList;
    protected int mCount;

    public abstract void setData(List<T> mList);

    public List<T> getData() {
        return mList;
    }

    public abstract void setCount(int mCount);

    public abstract int getCount();

    public abstract View initLayout(Context context, int position);

    public abstract void onUpdateUI(Context context, ViewHolderSearchHistoty view, int position);
}
