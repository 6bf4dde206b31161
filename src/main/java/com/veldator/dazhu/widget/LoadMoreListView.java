/*
 * A ListView with a footer row that asks a listener for more data in two cases: the user taps the
 * footer, or the list stops scrolling with its last row in view. init inflates the footer, wires
 * both triggers and adds it, and every constructor runs it. Both triggers check the shared canLoad
 * flag and then switch the footer to status 2 (loading) before calling onLoadMore. The caller
 * reports the outcome through canLoadMore, which picks status 1 (more to load) or 3 (no more), or
 * through hideFootView.
 */
package com.veldator.dazhu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldator.dazhu.R;

/**
 * 滑到底部加载更多的listview
 */
public class LoadMoreListView extends ListView {

    private View loading;
    private View progressBar;
    private TextView tvLoadmore;
    // 加载更多监听
    public OnLoadMoreListener onLoadMoreListener;

    /**
     * Only one listener is kept, so a later call replaces the earlier one. Passing null turns off
     * both load triggers.
     */
    public void addOnLoadMoreLintener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    // 加载接口
    public interface OnLoadMoreListener {
        void onLoadMore();
    }


    public LoadMoreListView(Context context) {
        super(context, null);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loadmore_foot, null);
        loading = view.findViewById(R.id.loading);
        progressBar = view.findViewById(R.id.progressBar);
        tvLoadmore = (TextView) view.findViewById(R.id.loadmore);
        // Tapping the footer also starts a load, so a user can try again without scrolling. It
        // checks the listener and canLoad the same way the scroll trigger does.
        loading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onLoadMoreListener != null && canLoad) {
                    setStatus(2);
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
        // The footer is added in the constructor and counts toward getCount, so it always holds
        // the last position.
        addFooterView(view);
        setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                if (scrollState == SCROLL_STATE_IDLE) {
                    if (onLoadMoreListener != null && canLoad) {
                        // getCount includes the footer, so this is true once the footer row is on
                        // screen. For example, 10 data rows give a count of 11, and the footer
                        // sits at position 10.
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            setStatus(2);
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Hides only the spinner; the label keeps whatever text setStatus last wrote.
     */
    public void onComplete() {
        progressBar.setVisibility(GONE);
    }

    /**
     * Status 1 shows the idle prompt, 2 shows the spinner with the loading text, and 3 shows the
     * end-of-data text. Any other value changes nothing.
     */
    public void setStatus(int status) {
        if (status == 1) {
            progressBar.setVisibility(GONE);
            tvLoadmore.setText("加载更多...");
        }
        if (status == 2) {
            progressBar.setVisibility(VISIBLE);
            tvLoadmore.setText("正在加载");
        }
        if (status == 3) {
            progressBar.setVisibility(GONE);
            tvLoadmore.setText("没有更多数据了");
        }
    }

    public boolean canLoad = true;

    public void canLoadMore(boolean hasMore) {
        canLoad = hasMore;
        if (hasMore == false) {
            setStatus(3);
        } else {
            setStatus(1);
        }
    }

    /**
     * Hiding the label also blocks loading, and showing it again turns loading back on. The label
     * text and the spinner's visibility are left as they are.
     */
    public void hideFootView(boolean hide) {
        canLoad = !hide;
        if (hide) {
            tvLoadmore.setVisibility(GONE);
        } else {
            tvLoadmore.setVisibility(VISIBLE);
        }
    }

}
