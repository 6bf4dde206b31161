/*
 * Lays out added views as a grid built from nested LinearLayouts. The view itself is a vertical
 * stack of horizontal rows, and viewList's size decides which row and column each new child lands
 * in. Each new row is pre-filled with col empty placeholders that later children replace one by
 * one, so a partly filled last row keeps its column widths. removeAllViews resets the child count
 * together with the rows.
 */
package com.veldator.dazhu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.veldator.dazhu.R;
import com.veldator.dazhu.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MGridView extends LinearLayout {

	private Context context;
	/**
	 * Only its size is used, to work out the position of the next child.
	 */
	private List<View> viewList;
	private int col;// 列数
	private int row;// 行数
	// 定义子控件的布局样式
	private LayoutParams childParams;
	private LayoutParams noMarginChildParams;

	public MGridView(Context context) {
		this(context, null);
	}

	public MGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		viewList = new ArrayList<View>();
		this.setOrientation(VERTICAL);
		this.setGravity(Gravity.CENTER_VERTICAL);
		// 获取属性
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.mGridView);
		// The column count comes from the first attribute of the mGridView styleable and defaults
		// to 1.
		col = ta.getInteger(0, 1);

		// Children are 116dp wide with weight 1. Middle columns get 5dp side margins, while the
		// first and last columns use the margin-free params below.
		childParams = new LayoutParams(UIUtils.dip2px(116), LayoutParams.WRAP_CONTENT, 1);
		childParams.setMargins(UIUtils.dip2px(5), 0, UIUtils.dip2px(5), 0);

		noMarginChildParams = new LayoutParams(UIUtils.dip2px(116), LayoutParams.WRAP_CONTENT, 1);
	}

	/**
	 * 添加子控件的方法
	 * 
	 * @param view
	 */
	public void addChild(View view) {

		viewList.add(view);

		// 获取当前增加子控件的个数
		int size = viewList.size();

		// 计算当前需求的行数
		row = (int) Math.ceil((double) size / (double) col);

		// 获取新控件在所属行中的列下标，比如:第二列，就是下标为1
		int curCol = (size - 1) % col;

		// 获取所属行线性布局
		for (int i = 1; i <= row; i++) {

			LinearLayout lineLayout = (LinearLayout) getChildAt(i - 1);
			boolean isNewRow = false;// 标志是否新建了这一行

			if (i == row) {// 到达最后一行

				// 如果当前的linearLayout为null,则需要新增
				if (lineLayout == null) {
					lineLayout = new LinearLayout(context);
					lineLayout.setOrientation(HORIZONTAL);
					LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params.weight = 1;
					params.setMargins(0, 0, 0, UIUtils.dip2px(5));
					lineLayout.setLayoutParams(params);

					// A new row gets one empty placeholder per column. Each child replaces the
					// placeholder at its own column.
					for (int j = 0; j < col; j++) {
						View itemView = new View(context);
						itemView.setLayoutParams(noMarginChildParams);
						lineLayout.addView(itemView);
					}

					isNewRow = true;
				}

				// 添加控件
				for (int j = 0; j < col; j++) {
					if (j == curCol) {
						// 移除之前的占位控件
						lineLayout.removeViewAt(curCol);
						// curCol is always below col, so this test selects the first or last
						// column.
						if (curCol % col == 0 || curCol % col == col - 1) {
							lineLayout.addView(view, curCol, noMarginChildParams);
						} else {
							lineLayout.addView(view, curCol, childParams);

						}

					}
				}

				// The row is added only when it was just created, and only after its first child
				// has been placed in it.
				if (isNewRow) {
					addView(lineLayout);
				}

			}
		}

	}

	@Override
	public void removeAllViews() {
		// Clearing the count makes the next addChild start again at row 1, column 0.
		viewList.clear();
		viewList = new ArrayList<View>();
		super.removeAllViews();
	}

}
