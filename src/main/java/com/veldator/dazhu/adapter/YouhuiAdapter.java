/*
 * Builds each coupon row in code: a text with name and remark on two lines that takes the spare
 * width, and a 领取 button that passes that row's coupon to the callback given at construction.
 */
package com.veldator.dazhu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldator.dazhu.entity.YouhuiEntity;

import java.util.List;

/**
 * The coupon list of the coupon dialog: name, remark and a get button a row.
 */
public class YouhuiAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<YouhuiEntity> list;
    private OnClickBtnCallback callback;

    public YouhuiAdapter(LayoutInflater inflater, List<YouhuiEntity> list, OnClickBtnCallback callback) {
        this.inflater = inflater;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used; each call builds a fresh row, so nothing carries over from the
        // coupon a view showed before.
        final YouhuiEntity entity = list.get(position);
        LinearLayout row = new LinearLayout(inflater.getContext());
        // These paddings are raw pixels and are not scaled by screen density.
        row.setPadding(20, 20, 20, 20);
        TextView text = new TextView(inflater.getContext());
        text.setText(entity.getCouponName() + "\n" + entity.getUserRemark());
        // Width 0 with weight 1 gives the text all the width the button leaves, so long names wrap
        // instead of pushing the button out.
        row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button button = new Button(inflater.getContext());
        button.setText("领取");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called without a null check, so a non-null one must be passed to
                // the constructor.
                callback.onclickBtn(entity);
            }
        });
        row.addView(button);
        return row;
    }

    public interface OnClickBtnCallback {
        void onclickBtn(YouhuiEntity youhuiEntity);
    }
}
