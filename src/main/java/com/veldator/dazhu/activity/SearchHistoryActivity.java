/*
 * Shows the user's saved search terms as clickable tags and passes a search term, the city and
 * coordinates on to SearchActivity. onCreate reads the city and coordinates from the launching
 * Intent. It then loads the saved terms, kept as one comma-separated string, turns them into
 * TagInfo objects, groups them with FlowLayoutUtils and gives the groups to the listener behind
 * the list adapter. A search can start from the keyboard action, the confirm text or a tag click;
 * each one starts SearchActivity and finishes this screen, but only the first two save the typed
 * term. Picking a city through CitySelectActivity changes the city name and number used by later
 * searches.
 */
package com.veldator.dazhu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydeep.flowlibrarylib.FlowLayoutUtils;
import com.cydeep.flowlibrarylib.TagInfo;
import com.cydeep.flowlibrarylib.ViewSizeUtil;
import com.cydeep.flowlibrarylib.listener.OnTagClickListener;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.adapter.ListSearchHistoryAdapter;
import com.veldator.dazhu.adapter.NewsTagUpdateListViewListener;
import com.veldator.dazhu.utils.CitySelectHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_search_sure)
    TextView tv_search_sure;
    @BindView(R.id.news_tag_list_view)
    ListView recommendNewsTagListView;
    /**
     * Tags built from the saved history. The list is filled once in onCreate and is the source for
     * the grouped rows.
     */
    private List<TagInfo> recommondTagInfos = new ArrayList<>();
    /**
     * Holds the grouped tags and the tag click callback. The adapter is built around this same
     * object.
     */
    private NewsTagUpdateListViewListener newsTagUpdateListViewListener = new NewsTagUpdateListViewListener();
    private ListSearchHistoryAdapter listViewAdapter;
    /**
     * Overwritten in onCreate with the Intent extra, so it becomes null if the caller sent no
     * cityName.
     */
    private String mCityName = "";
    private String mCityNumber = "";
    /**
     * These are read from the Intent in onCreate but only logged; searches read the extras from
     * the Intent again instead.
     */
    private String hotelXcoordinate;
    private String hotelYcoordinate;
    /**
     * Request code for CitySelectActivity; onActivityResult reacts only when this value comes
     * back.
     */
    private static final int REQUEST_CITY_SELECT = 1001;
    private CitySelectHelper citySelectHelper;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        ButterKnife.bind(this);
        citySelectHelper = CitySelectHelper.getInstance(mContext);
        // Makes the back text visible; its click finishes the activity in Onclick.
        tv_left.setVisibility(View.VISIBLE);
        mCityName = getIntent().getStringExtra("cityName");
        mCityNumber = getIntent().getStringExtra("cityNumber");
        hotelXcoordinate = getIntent().getStringExtra("hotelXcoordinate");
        hotelYcoordinate = getIntent().getStringExtra("hotelYcoordinate");

        Log.d("测试", "mCityNumber: " + mCityNumber);
        Log.d("测试", "hotelXcoordinate: " + hotelXcoordinate);
        Log.d("测试", "hotelYcoordinate: " + hotelYcoordinate);
        tv_city.setText(mCityName);

        // Handles the keyboard's search key. Other editor actions return false, so their default
        // handling still runs.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Every space is removed, so "new york" is saved and searched as "newyork". A
                    // term made only of spaces becomes empty and is not saved, but it still starts
                    // SearchActivity with an empty name.
                    String name = et_search.getText().toString().replaceAll(" ", "");
                    if (!TextUtils.isEmpty(name)) {
                        mLoginUtils.addSearchHistorys(name);
                    }

                    Intent intent = new Intent(mContext, SearchActivity.class);
                    intent.putExtra("historyName", name);
                    intent.putExtra("cityName", mCityName);
                    intent.putExtra("cityNumber", mCityNumber);
                    // The coordinates are read from the Intent again, not from the fields.
                    // Concatenating with "" turns a missing extra into the text "null".
                    intent.putExtra("hotelXcoordinate", "" + getIntent().getStringExtra("hotelXcoordinate"));
                    intent.putExtra("hotelYcoordinate", "" + getIntent().getStringExtra("hotelYcoordinate"));
                    startActivity(intent);
                    finish();
                    hintKeyBoard();
                    return true;
                }
                return false;
            }
        });
        // Must exist before getRecommendTagInfos runs, which calls notifyDataSetChanged on it.
        listViewAdapter = new ListSearchHistoryAdapter(this, newsTagUpdateListViewListener);
        // A tag click searches with the tag's name but does not save it again.
        newsTagUpdateListViewListener.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(TagInfo tagInfo) {
                listViewAdapter.notifyDataSetChanged();
                Log.d("测试", "onTagClick: tagInfo==" + tagInfo);
                Log.d("测试", "onTagClick: tagInfo==" + tagInfo.tagName);
                Intent intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("historyName", tagInfo.tagName);
                intent.putExtra("cityName", mCityName);
                intent.putExtra("cityNumber", mCityNumber);
                intent.putExtra("hotelXcoordinate", "" + getIntent().getStringExtra("hotelXcoordinate"));
                intent.putExtra("hotelYcoordinate", "" + getIntent().getStringExtra("hotelYcoordinate"));
                startActivity(intent);
                finish();
            }

            @Override
            public void onTagDelete(TagInfo tagInfo) {

            }
        });

        // Tags are loaded and grouped before setAdapter, so the listener the adapter holds already
        // has its data when the list is attached.
        getRecommendTagInfos();
        recommendNewsTagListView.setAdapter(listViewAdapter);
        // Shows the keyboard only if a view already has focus; otherwise nothing happens.
        openKeyBoard();
    }

    /**
     * A stored value of "hotel,spa" gives two tags: hotel with id country0 and spa with id
     * country1, both of type 0. An empty or null string adds no tags but still regroups the rows
     * and refreshes the list.
     */
    private void getRecommendTagInfos() {
        String recommendTagStr = mLoginUtils.getSearchHistorys();
        if (!TextUtils.isEmpty(recommendTagStr)) {
            String[] recommendTagNames = recommendTagStr.split(",");
            recommondTagInfos.addAll(addTags("country", recommendTagNames, 0));

        }
        setData();
        listViewAdapter.notifyDataSetChanged();
    }

    /**
     * Regroups the whole recommondTagInfos list, so it must run again after that list changes.
     */
    private void setData() {
        SparseArray<ArrayList<TagInfo>> listSparseArray = getListSparseArray();
        newsTagUpdateListViewListener.setData(listSparseArray);
    }

    /**
     * Passes the tags and four sizes to FlowLayoutUtils.getRow. Each size is converted from a
     * fixed value by ViewSizeUtil.getCustomDimen, and the result is lists of tags keyed by int.
     */
    private SparseArray<ArrayList<TagInfo>> getListSparseArray() {
        return FlowLayoutUtils.getRow(recommondTagInfos,
                ViewSizeUtil.getCustomDimen(this, 330.0F),
                ViewSizeUtil.getCustomDimen(this, 16.0F),
                ViewSizeUtil.getCustomDimen(this, 15.0F),
                ViewSizeUtil.getCustomDimen(this, 26.0F));
    }

    /**
     * Each name becomes a TagInfo with the given type, that name, and an id made of header plus
     * the name's index. Null or empty input returns an empty list, never null.
     */
    public List<TagInfo> addTags(String header, String[] names, int type) {
        List<TagInfo> tagInfos = new ArrayList<>();
        if (names != null && names.length > 0) {
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                TagInfo tagInfo = new TagInfo();
                tagInfo.type = type;
                tagInfo.tagName = name;
                tagInfo.tagId = header + i;
                tagInfos.add(tagInfo);
            }
        }
        return tagInfos;
    }

    /**
     * The generated binding sends clicks on these three ids to this method.
     */
    @OnClick({R.id.left_txt, R.id.tv_city, R.id.tv_search_sure})
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.tv_city:
                // The result comes back to onActivityResult under REQUEST_CITY_SELECT.
                Intent intent = new Intent(mContext, CitySelectActivity.class);
                startActivityForResult(intent, REQUEST_CITY_SELECT);
                break;
            case R.id.tv_search_sure:
                // Works the same as the keyboard search, except that the keyboard is not hidden
                // here.
                String name = et_search.getText().toString().replaceAll(" ", "");
                if (!TextUtils.isEmpty(name)) {
                    mLoginUtils.addSearchHistorys(name);
                }

                Intent intent1 = new Intent(mContext, SearchActivity.class);
                intent1.putExtra("historyName", name);
                intent1.putExtra("cityName", mCityName);
                intent1.putExtra("cityNumber", mCityNumber);
                intent1.putExtra("hotelXcoordinate", "" + getIntent().getStringExtra("hotelXcoordinate"));
                intent1.putExtra("hotelYcoordinate", "" + getIntent().getStringExtra("hotelYcoordinate"));
                startActivity(intent1);
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must be the same here and in onPause so that the analytics start and end
        // events pair up.
        MobclickAgent.onPageStart("SearchHistoryActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchHistoryActivity");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CITY_SELECT) {
            // Only the two city result codes change the city; any other result keeps the current
            // values.
            if (resultCode == CitySelectActivity.RESULT_CITY || resultCode == CitySelectActivity.RESULT_CITY_REGION) {
                if (null != tv_city) {
                    // Every 市 character is removed from the selected name, and the same text goes
                    // to both the label and mCityName.
                    tv_city.setText(citySelectHelper.getCurrentCityRegionName(3).replace("市", ""));
                    mCityName = citySelectHelper.getCurrentCityRegionName(3).replace("市", "");
                    String[] regionNumber = citySelectHelper.getCityRegionNumber();
                    // The city number is replaced only when the first region number is non-empty;
                    // otherwise the previous number is kept.
                    if (!TextUtils.isEmpty(regionNumber[0])) {
                        mCityNumber = regionNumber[0];
                    }
                }
            }
        }
        // The superclass is called for every request code, after the city handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the keyboard only while the input method is active and a focused view has a window
     * token.
     */
    public void hintKeyBoard() {

        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        //如果window上view获取焦点 && view不为空

        if (imm.isActive() && getCurrentFocus() != null) {

            //拿到view的token 不为空

            if (getCurrentFocus().getWindowToken() != null) {

                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。

                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }

        }

    }

    /**
     * Uses the same checks as hintKeyBoard, so nothing is shown when no view has focus.
     */
    public void openKeyBoard() {

        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        //如果window上view获取焦点 && view不为空

        if (imm.isActive() && getCurrentFocus() != null) {

            //拿到view的token 不为空

            if (getCurrentFocus().getWindowToken() != null) {

                //强制显示软键盘

                imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);

            }

        }

    }
}
