/*
 * Lists search history by handing the work to an OnUpdateListUIListener: its getCount sets the row
 * count, its initLayout builds each new row view, and its onUpdateUI fills a row's
 * ViewHolderSearchHistoty once the holder's position is set. With no listener the count is 0, so
 * the list never asks for a row view.
 */
package com.veldator.dazhu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ListSearchHistoryAdapter extends BaseAdapter {

	protected Context context;
	protected OnUpdateListUIListener onUpdateUIListener;

	public void setOnUpdateUIListener(OnUpdateListUIListener onUpdateUIListener) {
		this.onUpdateUIListener = onUpdateUIListener;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public OnUpdateListUIListener getOnUpdateUIListener() {
		return onUpdateUIListener;
	}
	
	public ListSearchHistoryAdapter(){}

	public ListSearchHistoryAdapter(Context context, OnUpdateListUIListener onUpdateUIListener) {
		super();
		this.context = context;
		this.onUpdateUIListener = onUpdateUIListener;
	}

	@Override
	public int getCount() {
		return onUpdateUIListener != null ? onUpdateUIListener.getCount() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Rows have no item objects or ids here; the data stays inside the listener.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderSearchHistoty viewHolder = null;
		if (convertView == null) {
			// initLayout gets only the position of the row that first creates the view, and that
			// view is later reused for other positions.
			convertView = onUpdateUIListener.initLayout(context, position);
			viewHolder = new ViewHolderSearchHistoty(convertView, context);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderSearchHistoty) convertView.getTag();
		}
		if (onUpdateUIListener != null) {
			viewHolder.position = position;
			onUpdateUIListener.onUpdateUI(context, viewHolder, position);
		}

		return convertView;
	}
}
