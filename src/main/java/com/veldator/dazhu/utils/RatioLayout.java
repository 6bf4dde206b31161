/*
 * Sizes a FrameLayout by a width-to-height ratio. Whichever dimension is exact decides the other,
 * and children are measured to exactly the inner size minus padding. The ratio comes from the
 * unnamespaced picratio XML attribute (default 1) or from setmPicRatio.
 */
package com.veldator.dazhu.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RatioLayout extends FrameLayout {

	public float getmPicRatio() {
		return mPicRatio;
	}

	public void setmPicRatio(float mPicRatio) {
		this.mPicRatio = mPicRatio;
	}

	private float mPicRatio;

	public RatioLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPicRatio = attrs.getAttributeFloatValue(null, "picratio", 1);
	}

	/**
	 * Leaves the ratio at 0 until setmPicRatio is called.
	 */
	public RatioLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		// 当宽度模式为精准模式是，根据已经制定的宽度 , 计算自己得高度
		// 固定高度模式,根据指定的高度值，计算自己得宽度

		if (modeWidth == MeasureSpec.EXACTLY) {
			int w = MeasureSpec.getSize(widthMeasureSpec);
			// Adding 0.5 before truncating rounds to nearest: width 1000 at ratio 1.5 gives 666.67
			// + 0.5, which truncates to 667.
			int h = (int) (w / mPicRatio + 0.5f);
			int childw = w - getPaddingLeft() - getPaddingRight();
			int childh = h - getPaddingBottom() - getPaddingTop();
			setMeasuredDimension(w, h);
			measureChildren(MeasureSpec.makeMeasureSpec(childw,
					MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(childh, MeasureSpec.EXACTLY));
		} else if (modeHeight == MeasureSpec.EXACTLY) {
			int h = MeasureSpec.getSize(heightMeasureSpec);
			// The same rounding in reverse: height 400 at ratio 1.5 gives 600.
			int w = (int) (mPicRatio * h + 0.5f);
			int childw = w - getPaddingLeft() - getPaddingRight();
			int childh = h - getPaddingBottom() - getPaddingTop();
			setMeasuredDimension(w, h);
			measureChildren(MeasureSpec.makeMeasureSpec(childw,
					MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(childh, MeasureSpec.EXACTLY));
		}else{
			// With neither dimension exact, normal FrameLayout measuring applies and the ratio is
			// ignored.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}

}
