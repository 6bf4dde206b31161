// Replacement for the indexlib IndexBar: index letters down the side; touching one shows it in the hint view
// and scrolls the list to the first item with that letter. Its data helper gives each item its pinyin
// (through pinyin4j) and index letter, and sorts a list by them.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final List<String> indexes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DataHelper dataHelper = new DataHelper();
    private List<? extends BaseIndexPinyinBean> sourceDatas = new ArrayList<>();
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private boolean needRealIndex;
    private int headerViewCount;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        for (char c : LETTERS.toCharArray()) indexes.add(String.valueOf(c));
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        pressedShowTextView = textView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public DataHelper getDataHelper() {
        return dataHelper;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        if (needRealIndex) {
            indexes.clear();
            for (BaseIndexPinyinBean bean : sourceDatas) {
                String tag = bean.getBaseIndexTag();
                if (tag != null && !indexes.contains(tag)) indexes.add(tag);
            }
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexes.isEmpty()) return;
        float slot = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            float centerY = getPaddingTop() + slot * i + slot / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexes.isEmpty()) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float slot = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
                int i = (int) ((event.getY() - getPaddingTop()) / slot);
                String index = indexes.get(Math.max(0, Math.min(indexes.size() - 1, i)));
                if (pressedShowTextView != null) {
                    pressedShowTextView.setText(index);
                    pressedShowTextView.setVisibility(VISIBLE);
                }
                for (int p = 0; p < sourceDatas.size(); p++) {
                    if (index.equals(sourceDatas.get(p).getBaseIndexTag())) {
                        if (layoutManager != null) layoutManager.scrollToPositionWithOffset(p + headerViewCount, 0);
                        break;
                    }
                }
                return true;
            default:
                if (pressedShowTextView != null) pressedShowTextView.setVisibility(GONE);
                return true;
        }
    }

    public static class DataHelper {
        private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        /** Readings that city names start with where pinyin4j lists another reading first (长沙, 重庆, 厦门, 蚌埠). */
        private static final String FIRST_READINGS = "长CHANG重CHONG厦XIA蚌BENG";

        DataHelper() {
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        }

        public void convert(List<? extends BaseIndexPinyinBean> datas) {
            for (BaseIndexPinyinBean bean : datas) {
                if (!bean.isNeedToPinyin()) continue;
                String target = bean.getTarget() == null ? "" : bean.getTarget();
                StringBuilder pinyin = new StringBuilder();
                for (char c : target.toCharArray()) {
                    int at = FIRST_READINGS.indexOf(c);
                    if (pinyin.length() == 0 && at >= 0) {
                        pinyin.append(FIRST_READINGS.substring(at + 1).split("[^A-Z]")[0]);
                        continue;
                    }
                    String[] readings = null;
                    try {
                        readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                    } catch (BadHanyuPinyinOutputFormatCombination ignored) {
                    }
                    pinyin.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c).toUpperCase());
                }
                bean.setBaseIndexPinyin(pinyin.toString());
                String first = pinyin.length() > 0 ? pinyin.substring(0, 1) : "";
                bean.setBaseIndexTag(first.matches("[A-Z]") ? first : "#");
            }
        }

        public <T extends BaseIndexPinyinBean> void sortSourceDatas(List<T> datas) {
            if (datas == null || datas.isEmpty()) return;
            convert(datas);
            Collections.sort(datas, new Comparator<T>() {
                @Override
                public int compare(T a, T b) {
                    if (a.isNeedToPinyin() != b.isNeedToPinyin()) return a.isNeedToPinyin() ? 1 : -1;
                    if (!a.isNeedToPinyin()) return 0;
                    boolean aHash = "#".equals(a.getBaseIndexTag()), bHash = "#".equals(b.getBaseIndexTag());
                    if (aHash != bHash) return aHash ? 1 : -1;
                    return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
                }
            });
        }
    }
}
