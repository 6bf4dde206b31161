/*
 * Shows a paged, filterable hotel search list, and keeps every filter in fields that getHotelList
 * sends to the server on each load. onCreate reads the city, coordinates and search text from the
 * starting intent and builds three drop-down popups: sort, location area and theme. It then loads
 * the location menu, the theme menu and page 1 of hotels. The location and theme popups stage a
 * choice in temporary fields while rows are tapped and commit it only on their confirm button,
 * while the sort popup applies its choice at once. Each filter change, search, refresh or city
 * change restarts at page 1, and scrolling to the end loads the next page.
 */
package com.veldator.dazhu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.Constants;
import com.veldator.dazhu.R;
import com.veldator.dazhu.adapter.FromGenuineLeftAdapter;
import com.veldator.dazhu.adapter.FromGenuineRightAdapter;
import com.veldator.dazhu.adapter.FromGenuineScreenAdapter;
import com.veldator.dazhu.adapter.HotelAdapter;
import com.veldator.dazhu.adapter.SearchThemeRightAdapter;
import com.veldator.dazhu.entity.HomeSearchEntity;
import com.veldator.dazhu.entity.Item_screen;
import com.veldator.dazhu.entity.PositionEntity;
import com.veldator.dazhu.entity.ThemeEntity;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.CitySelectHelper;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.utils.Utils;
import com.veldator.dazhu.widget.LoadMoreListView;
import com.veldator.dazhu.widget.LoadingDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * mContext, mLoginUtils and compose(...) are used below but not declared here, so they come from
 * BaseActivity.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.tv_city)
    TextView               tv_city;
    /**
     * Sent to the city picker as its cityNameLocation extra; nothing in this class changes it.
     */
    private String         cityNameLocation = "定位中";
    @BindView(R.id.tv_classify)
    TextView               tv_classify;
    @BindView(R.id.ll_actions)
    LinearLayout           ll_actions;
    @BindView(R.id.ll_classify)
    LinearLayout           ll_classify;
    @BindView(R.id.ll_filtrate)
    LinearLayout           ll_filtrate;
    @BindView(R.id.iv_map)
    ImageView              iv_map;
    private View           popupView;
    private PopupWindow    popupWindow;
    private ListView       screenListView;
    /**
     * Left-hand location group names and the right-hand items of the selected group; the right
     * list is refilled in place and handed to a new adapter on each load.
     */
    public ArrayList<String>           myStairClassify   = new ArrayList<>();
    public ArrayList<PositionEntity.SubsBean> myReclassify      = new ArrayList<>();
    /**
     * Theme counterparts of the two lists above, filled by getSearchThemes.
     */
    public  ArrayList<String>          myStairClassify2  = new ArrayList<String>();
    public List<ThemeEntity.SubsBean>        myReclassify2     = new ArrayList<>();
    private String         stairClassifyName2 = "";
    /**
     * Sort options built by initDate; a row's position indexes this list and its catId becomes
     * mType.
     */
    public ArrayList<Item_screen>      myScreenList      = new ArrayList<>();
    private String         screenName = "";
    private String         stairClassifyName = "";
    private String         stairClassifyNameright = "";
    @BindView(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout  mPtrFrame;
    @BindView(R.id.listView)
    LoadMoreListView       listView;
    private HotelAdapter   listViewAdapter;
    private List<HomeSearchEntity> listViewData;
    View                   catePopupView;
    PopupWindow            catePopupWindow;
    private LinearLayout   nodata;
    private LinearLayout   ll_list;
    private ListView       listView1;
    private ListView       childListView;
    View                   sxPopupView;
    PopupWindow            sxPopupWindow;
    private ListView       listView2;
    private ListView       childListView2;
    /**
     * adapter_left and adapter_right belong to the location popup, adapter_left2 and
     * adapter_right2 to the theme popup; each is replaced on every menu load.
     */
    private FromGenuineLeftAdapter adapter_left;
    private FromGenuineLeftAdapter adapter_left2;
    private FromGenuineRightAdapter adapter_right;
    private SearchThemeRightAdapter adapter_right2;
    private FromGenuineScreenAdapter adapterScreen;
    /**
     * Last tapped rows of each list, used by the fast-click guards and set back to 0 by the reset
     * buttons. Being static, they are shared by every instance of this activity in the process and
     * outlive a recreated activity.
     */
    private static int lastClickposition = 0;
    private static int rightLastClickposition = 0;
    private static int lastClickposition2 = 0;
    private static int rightLastClickposition2 = 0;
    private static int screenLastClickposition = 0;
    /**
     * The four _temp fields are filled by taps on the right-hand location list. They are copied to
     * mPositionName, mDistrictId and the coordinates only when tv_ok1 is pressed with a non-empty
     * stairClassifyNameright.
     */
    private             String     mPositionName_temp = "我";//区域名称临时变量,点击确定之前使用
    private             String     mDistrictId_temp = "";//区域id临时变量,点击确定之前使用
    private             String     mHotelXcoordinate_temp = "";//搜索结果的经度
    private             String     mHotelYcoordinate_temp = "";//搜索结果的纬度

    /**
     * 1-based page of the next request; page 1 replaces the list and higher pages append. Each
     * request asks for 20 hotels.
     */
    private   int              page = 1;
    private   String           mCityName = "";//城市名称
    private   String           mCityNumber = "";//城市Id
    @BindView(R.id.tv_epc)
    TextView                   tv_epc;
    /**
     * Sort key sent as the type parameter; values come from the catId of myScreenList, where
     * distance sorting is the empty string.
     */
    private   String           mType = "1";//推荐排序的类型 默认推荐排序
    private   String           mHotelXcoordinate = "";//搜索结果的经度
    private   String           mHotelYcoordinate = "";//搜索结果的纬度
    /**
     * Sent as the position name. It stays "我" whenever the area filter is district-based or unset,
     * and becomes a place name only when the chosen item has coordinates.
     */
    private   String           mPositionName = "我";//区域名称
    private   String           mDistrictId = "";//区域id
    @BindView(R.id.tv_rank)
    TextView                   tv_rank;
    private   String           mTheme = "";//主题名称
    /**
     * mThemeId_temp holds the search keyword of the tapped theme item. It moves to mThemeId, the
     * value sent to the server, only when tv_ok2 is pressed with a non-empty mTheme.
     */
    private   String           mThemeId_temp = "";//主题id
    private   String           mThemeId = "";//主题id
    @BindView(R.id.tv_search_sure)
    TextView                   tv_search_sure;
    @BindView(R.id.ll_citysearch)
    LinearLayout                   ll_citysearch;
    @BindView(R.id.et_search)
    EditText                   et_search;
    @BindView(R.id.nosearchdata)
    View                       vNodata;
    private   String           mEditSearch = "";//输入框的内容
    private   String           mHistoryName = "";//历史记录的内容
    @BindView(R.id.left_txt)
    TextView                   tv_left;
    private   LoadingDialog    loadingDialog;
    /**
     * Passed from the intent to every hotel request unchanged; returning from the city picker
     * clears mJump but leaves mHotelSales.
     */
    private   String           mJump = "";
    private   String           mHotelSales = "";
    /**
     * Coordinates from the starting intent, kept apart from mHotelXcoordinate so the location
     * reset can restore them. They may be null, which getHotelList treats as empty.
     */
    private   String           hotelXcoordinate = "";
    private   String           hotelYcoordinate = "";

    private Button tv_clean1;//位置区域 重置
    private Button tv_ok1;//位置区域 确定
    private Button tv_clean2;//主题风格 重置
    private Button tv_ok2;//主题风格 确定

    /**
     * Request code that onActivityResult matches to recognise the city picker's result.
     */
    private static final int REQUEST_CITY_SELECT = 1001;

    /**
     * Supplies the city name and city id picked in CitySelectActivity.
     */
    private CitySelectHelper citySelectHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        ButterKnife.bind(this);
        mLoginUtils.getSearchHistorys();
        loadingDialog = new LoadingDialog(mContext);

        citySelectHelper = CitySelectHelper.getInstance(mContext);
        tv_left.setVisibility(View.VISIBLE);


        // Every 市 in the intent's city name is removed; when the name is absent or empty, the
        // global Constants.CITY_NAME is used.
        if (getIntent().getStringExtra("cityName") != null) {
            mCityName = getIntent().getStringExtra("cityName").replace("市", "");
        }
        if (TextUtils.isEmpty(mCityName) && !TextUtils.isEmpty(Constants.CITY_NAME)) {
            mCityName = Constants.CITY_NAME;
        }

        // The city id falls back to Constants.CITY_ID when the intent has none; it drives both
        // menu loads and every hotel request.
        mCityNumber = getIntent().getStringExtra("cityNumber");
        if (TextUtils.isEmpty(mCityNumber) && !TextUtils.isEmpty(Constants.CITY_ID)) {
            mCityNumber = Constants.CITY_ID;
        }

        hotelXcoordinate = getIntent().getStringExtra("hotelXcoordinate");
        hotelYcoordinate = getIntent().getStringExtra("hotelYcoordinate");

        // The current coordinates start equal to the intent's; when they are empty, getHotelList
        // fills them from Constants or the map location.
        mHotelXcoordinate = hotelXcoordinate;
        mHotelYcoordinate = hotelYcoordinate;

        mEditSearch = getIntent().getStringExtra("from_editsearch");
        mHistoryName = getIntent().getStringExtra("historyName");
        mJump = getIntent().getStringExtra("jump");
        mHotelSales = getIntent().getStringExtra("hotelSales");
        // A history entry takes precedence over from_editsearch: it becomes the search text, fills
        // the box and puts the cursor at its end.
        if (!TextUtils.isEmpty(mHistoryName)) {
            mEditSearch = mHistoryName;
            et_search.setText(mHistoryName);
            et_search.setSelection(mHistoryName.length());
        }

        // The keyboard's search action strips ASCII spaces and records a non-empty query in
        // history. It then reloads from page 1 and hides the keyboard; returning true consumes the
        // action, and other actions fall through.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mEditSearch = et_search.getText().toString().replaceAll(" ", "");
                    if (!TextUtils.isEmpty(mEditSearch)) {
                        mLoginUtils.addSearchHistorys(mEditSearch);
                    }
                    page = 1;
                    getHotelList();
                    hintKeyBoard();
                    return true;
                }
                return false;
            }

        });

        Log.d("测试", "mCityNumber: " + mCityNumber);
        Log.d("测试", "hotelXcoordinate: " + hotelXcoordinate);
        Log.d("测试", "hotelYcoordinate: " + hotelYcoordinate);

        tv_city.setText(mCityName);
        // Both filter popups are built before their menus load, because the load callbacks fill
        // listView1, listView2 and their right-hand lists and toggle nodata and ll_list.
        intCatePop();
        intSXPop();


        // initListView creates listViewData. The filter buttons clear it, so it must exist before
        // the first results arrive.
        initDate();
        initPtrFrameLayout();
        initListView();

        // The three requests run independently, so their callbacks may arrive in any order.
        getSearchPositions(mCityNumber);
        getSearchThemes(mCityNumber);
        getHotelList();

    }

    /**
     * One handler covers the back label, the city label, the map icon, the search button and the
     * three filter headers.
     */
    @OnClick({R.id.left_txt, R.id.tv_city, R.id.ll_classify, R.id.tv_search_sure, R.id.iv_map, R.id.ll_actions,
            R.id.ll_filtrate})
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.tv_city:
                //启动城市选择页面activity
                Intent intent = new Intent(mContext, CitySelectActivity.class);
                intent.putExtra("cityNameLocation", cityNameLocation);
                startActivityForResult(intent, REQUEST_CITY_SELECT);
                break;
            case R.id.tv_search_sure:
                // Same steps as the keyboard search action, except that the keyboard stays open.
                mEditSearch = et_search.getText().toString().replaceAll(" ", "");
                if (!TextUtils.isEmpty(mEditSearch)) {
                    mLoginUtils.addSearchHistorys(mEditSearch);
                }
                page = 1;
                getHotelList();
                break;
            case R.id.iv_map:
                // The map receives the city label text and the current coordinates, which
                // getHotelList may already have filled from its fallbacks.
                Intent mapIntent = new Intent(mContext, SearchMapActivity.class);
                mapIntent.putExtra("cityName", tv_city.getText().toString());
                mapIntent.putExtra("hotelXcoordinate", mHotelXcoordinate);
                mapIntent.putExtra("hotelYcoordinate", mHotelYcoordinate);
                startActivity(mapIntent);
                break;
            case R.id.ll_actions://排序
                Log.d("测试", "Onclick: ll_actions");
                // Each popup opens directly under its header, with no offset.
                popupWindow.showAsDropDown(ll_actions, 0, 0);
                break;
            case R.id.ll_classify://位置区域
                Log.d("测试", "Onclick: ll_classify");
                catePopupWindow.showAsDropDown(ll_classify, 0, 0);
                break;
            case R.id.ll_filtrate://筛选
                sxPopupWindow.showAsDropDown(ll_filtrate, 0, 0);
                break;
        }

    }

    /**
     * Builds the sort popup from six fixed options, wires its row taps, configures the window and
     * sets the initial header. Tapping a row applies the sort at once, with no confirm step.
     */
    private void initDate() {
        myScreenList.clear();
        // Order matters: row positions index this list, and row 0 carries the default mType of
        // "1".
        myScreenList.add(new Item_screen("推荐排序", "1"));
        myScreenList.add(new Item_screen("距离优先", ""));
        myScreenList.add(new Item_screen("评分优先", "2"));
        myScreenList.add(new Item_screen("低价优先", "3"));
        myScreenList.add(new Item_screen("高价优先", "4"));
        myScreenList.add(new Item_screen("评论数优先", "5"));


        adapterScreen = new FromGenuineScreenAdapter(this, myScreenList);
        popupView = getLayoutInflater().inflate(R.layout.layout_fromgenuine_screen, null);
        screenListView = (ListView) popupView.findViewById(R.id.category_list);
        screenListView.setVerticalScrollBarEnabled(false);
        screenListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("测试", "position=" + position);
                // A fast second tap on the row already chosen is ignored; a fast tap on a
                // different row still applies.
                if (Utils.isFastClick() && position == screenLastClickposition) {
                    Log.d("测试", "点击太快了！");
                } else {
                    screenLastClickposition = position;
                    adapterScreen.setSelectedPosition(position);
                    adapterScreen.notifyDataSetInvalidated();

                    // Example: tapping row 3 sets mType to "3" and the header to that row's name,
                    // then the list reloads from page 1.
                    mType = myScreenList.get(position).catId;
                    screenName = myScreenList.get(position).catName;
                    tv_epc.setText(screenName);
                    tv_epc.setTextColor(Color.parseColor("#FF7000"));
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.or_xia);
                    tv_epc.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                    tv_epc.setCompoundDrawablePadding(2);

                    // Clearing first empties the visible list until the page-1 response rebinds
                    // listViewData.
                    listViewData.clear();
                    page = 1;
                    getHotelList();
                    popupWindow.dismiss();
                }
            }
        });


        // Full width and content height; focusable plus outside-touchable lets a tap outside close
        // the popup.
        popupWindow = new PopupWindow(popupView,
                RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);// 点击黑色背景popwindow消失
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setAnimationStyle(R.style.popmenu_animation);
        popupWindow.setTouchable(true); // 设置popupwindow可点击

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }

        });


        screenListView.setAdapter(adapterScreen);
        // The initial header matches the default sort and is shown highlighted.
        tv_epc.setText("推荐排序");
        tv_epc.setTextColor(Color.parseColor("#FF7000"));
        Drawable rightDrawable = getResources().getDrawable(R.drawable.or_xia);
        tv_epc.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        tv_epc.setCompoundDrawablePadding(2);

    }


    /**
     * Builds the location-area popup. The left list picks a group whose items are fetched into the
     * right list, the right list stages a choice in the _temp fields, and the two buttons reset or
     * commit it.
     */
    private void intCatePop() {
        catePopupView = getLayoutInflater().inflate(R.layout.layout_category_fromgenuine, null);
        nodata = (LinearLayout) catePopupView.findViewById(R.id.nodata);
        ll_list = (LinearLayout) catePopupView.findViewById(R.id.ll_list);
        listView1 = (ListView) catePopupView.findViewById(R.id.listView1);
        tv_clean1 = (Button) catePopupView.findViewById(R.id.tv_clean);
        tv_ok1 = (Button) catePopupView.findViewById(R.id.tv_ok);
        childListView = (ListView) catePopupView.findViewById(R.id.category_list);
        listView1.setVerticalScrollBarEnabled(false);
        childListView.setVerticalScrollBarEnabled(false);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("测试", "position=" + position);
                // A fast repeated tap on the same group is ignored, so its items are not fetched
                // twice.
                if (Utils.isFastClick() && position == lastClickposition) {
                    Log.d("测试", "点击太快了！");
                } else {
                    lastClickposition = position;
                    adapter_left.setSelectedPosition(position);
                    adapter_left.notifyDataSetInvalidated();


                    // The bound check skips rows beyond the loaded names. Picking a group
                    // refetches the type 2 menu and shows that group's items on the right.
                    if (position < myStairClassify.size()) {
                        stairClassifyName = myStairClassify.get(position);
                        getSearchPositions(mCityNumber, 2, stairClassifyName);
                    }

                }
            }
        });

        childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("测试", "position=" + position);
                if (Utils.isFastClick() && position - 1 == rightLastClickposition) {
                    Log.d("测试", "点击太快了！");
                } else {
                    rightLastClickposition = position;
                    adapter_right.setSelectedPosition(position);
                    adapter_right.notifyDataSetInvalidated();

                    // Items without a longitude filter by district: the position name stays "我"
                    // and the district id is sent with empty coordinates. Items with a longitude
                    // filter by place: their coordinates and name are sent, and the district id is
                    // blank.
                    if (position < myReclassify.size()) {
                        if (TextUtils.isEmpty(myReclassify.get(position).getItemLongitude())) {
                            mPositionName_temp = "我";
                            mDistrictId_temp = myReclassify.get(position).getDistrictId();
                            mHotelXcoordinate_temp = "";
                            mHotelYcoordinate_temp = "";
                        } else {
                            mHotelXcoordinate_temp = myReclassify.get(position).getItemLongitude() + "";
                            mHotelYcoordinate_temp = myReclassify.get(position).getItemLatitude() + "";
                            mPositionName_temp = myReclassify.get(position).getItemName();
                            mDistrictId_temp = "";
                        }

                        // A non-empty stairClassifyNameright is what tv_ok1 checks to decide
                        // whether anything was picked.
                        stairClassifyNameright = myReclassify.get(position).getItemName();

                    }
                }
            }
        });

        catePopupWindow = new PopupWindow(catePopupView,
                RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        catePopupWindow.setFocusable(true);
        catePopupWindow.setOutsideTouchable(true);// 点击黑色背景popwindow消失
        catePopupWindow.update();
        catePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        catePopupWindow.setAnimationStyle(R.style.popmenu_animation);
        catePopupWindow.setTouchable(true); // 设置popupwindow可点击

        catePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                catePopupWindow.dismiss();
            }

        });

        // 清空
        tv_clean1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the staged and committed area, restores the intent's coordinates,
                // unhighlights the header, clears the right-hand highlight and reloads page 1.
                // mPositionName_temp becomes empty here rather than "我", but tv_ok1 only commits
                // it after a new right-hand pick, which sets it again.
                catePopupWindow.dismiss();
                lastClickposition = 0;
                stairClassifyName = "";
                stairClassifyNameright = "";
                rightLastClickposition = 0;


                mHotelXcoordinate_temp = "";
                mHotelYcoordinate_temp = "";
                mPositionName_temp = "";
                mDistrictId_temp = "";

                mHotelXcoordinate = hotelXcoordinate;
                mHotelYcoordinate = hotelYcoordinate;

                tv_classify.setText("位置区域");
                tv_classify.setTextColor(Color.parseColor("#333333"));
                Drawable rightDrawable = getResources().getDrawable(R.drawable.xiajiantou);
                tv_classify.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                tv_classify.setCompoundDrawablePadding(2);

                // adapter_right stays null until the position menu has loaded.
                if (adapter_right != null) {
                    adapter_right.setSelectedPosition(-1);
                    adapter_right.notifyDataSetInvalidated();

                }

                mDistrictId = "";
                mPositionName = "我";
                listViewData.clear();
                page = 1;
                getHotelList();



            }
        });


        // 确定
        tv_ok1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Only a staged right-hand pick is committed. Example: an item with coordinates
                // sends its coordinates and name with no district. When stairClassifyNameright is
                // empty (nothing picked since start or the last reset), the previous filter stays,
                // the header loses its highlight and the list still reloads.
                if (!TextUtils.isEmpty(stairClassifyNameright)) {
                    mHotelXcoordinate = mHotelXcoordinate_temp;
                    mHotelYcoordinate = mHotelYcoordinate_temp;
                    mPositionName = mPositionName_temp;
                    mDistrictId = mDistrictId_temp;

                    tv_classify.setText(stairClassifyNameright);
                    tv_classify.setTextColor(Color.parseColor("#FF7000"));
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.or_xia);
                    tv_classify.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                    tv_classify.setCompoundDrawablePadding(2);
                } else {
                    tv_classify.setTextColor(Color.parseColor("#333333"));
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.xiajiantou);
                    tv_classify.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                    tv_classify.setCompoundDrawablePadding(2);
                }

                catePopupWindow.dismiss();

                listViewData.clear();
                page = 1;
                getHotelList();
            }
        });

    }

    /**
     * Builds the theme popup from the same layout as the location popup. The left list picks a
     * theme group, the right list stages mTheme and mThemeId_temp, and the buttons reset or
     * commit.
     */
    private void intSXPop() {
        sxPopupView = getLayoutInflater().inflate(R.layout.layout_category_fromgenuine, null);
        listView2 = (ListView) sxPopupView.findViewById(R.id.listView1);
        tv_clean2 = (Button) sxPopupView.findViewById(R.id.tv_clean);
        tv_ok2 = (Button) sxPopupView.findViewById(R.id.tv_ok);
        childListView2 = (ListView) sxPopupView.findViewById(R.id.category_list);
        listView2.setVerticalScrollBarEnabled(false);
        childListView2.setVerticalScrollBarEnabled(false);
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("测试", "position=" + position);
                if (Utils.isFastClick() && position == lastClickposition2) {
                    Log.d("测试", "点击太快了！");
                } else {
                    lastClickposition2 = position;
                    adapter_left2.setSelectedPosition(position);
                    adapter_left2.notifyDataSetInvalidated();

                    // Picking a group refetches the theme menu and shows the matching group's
                    // items on the right.
                    if (position < myStairClassify2.size()) {
                        stairClassifyName2 = myStairClassify2.get(position);
                        getSearchThemes(mCityNumber, stairClassifyName2);
                    }

                }
            }
        });

        childListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("测试", "position=" + position);
                if (Utils.isFastClick() && position - 1 == rightLastClickposition2) {
                    Log.d("测试", "点击太快了！");
                } else {
                    rightLastClickposition2 = position;
                    adapter_right2.setSelectedPosition(position);
                    adapter_right2.notifyDataSetInvalidated();

                    // mTheme doubles as the staged flag that tv_ok2 checks.
                    if (position < myReclassify2.size()) {

                        mTheme = myReclassify2.get(position).getItemName();
                        mThemeId_temp = myReclassify2.get(position).getSearchKeywork();
                    }
                }

            }
        });

        sxPopupWindow = new PopupWindow(sxPopupView,
                RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        sxPopupWindow.setFocusable(true);
        sxPopupWindow.setOutsideTouchable(true);// 点击黑色背景popwindow消失
        sxPopupWindow.update();
        sxPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        sxPopupWindow.setAnimationStyle(R.style.popmenu_animation);
        sxPopupWindow.setTouchable(true); // 设置popupwindow可点击

        sxPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sxPopupWindow.dismiss();
            }

        });

        // 清空
        tv_clean2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears both the staged and the committed theme, so the next request sends
                // an empty theme id, then reloads page 1.
                sxPopupWindow.dismiss();
                lastClickposition2 = 0;
                stairClassifyName2 = "";
                rightLastClickposition2 = 0;


                tv_rank.setText("筛选");
                tv_rank.setTextColor(Color.parseColor("#333333"));
                Drawable rightDrawable = getResources().getDrawable(R.drawable.xiajiantou);
                tv_rank.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                tv_rank.setCompoundDrawablePadding(2);

                if (adapter_right2 != null) {
                    adapter_right2.setSelectedPosition(-1);
                    adapter_right2.notifyDataSetInvalidated();
                }

                mTheme = "";
                mThemeId_temp = "";
                mThemeId = "";


                listViewData.clear();
                page = 1;
                getHotelList();
            }
        });


        // 确定
        tv_ok2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("测试", "onClick: tv_ok2");

                // A staged theme is committed and shown in the header. Otherwise the header only
                // loses its highlight; the list reloads either way.
                if (!TextUtils.isEmpty(mTheme)) {
                    mThemeId = mThemeId_temp;


                    tv_rank.setText(mTheme);
                    tv_rank.setTextColor(Color.parseColor("#FF7000"));
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.or_xia);
                    tv_rank.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                    tv_rank.setCompoundDrawablePadding(2);
                } else {
                    tv_rank.setTextColor(Color.parseColor("#333333"));
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.xiajiantou);
                    tv_rank.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                    tv_rank.setCompoundDrawablePadding(2);
                }

                sxPopupWindow.dismiss();
                listViewData.clear();
                page = 1;
                getHotelList();

            }
        });


    }

    //动态的去设置ListView的显示大小
    public void setHegiht(ListView listView) {
        // The row height is taken from the theme left adapter, so nothing happens before the theme
        // menu has loaded.
        if (adapter_left2 == null) {
            return;
        }
        // Height is seven times the measured height of row 0, plus one divider per remaining
        // adapter row. Example: a 40 px row, 1 px dividers and 5 rows give 7 × 40 + 4 = 284 px.
        int totalHeight = 0;
        for (int i = 0; i < 7; i++) {
            View listItem = adapter_left2.getView(0, null, listView);
            // measure(0, 0) passes unspecified specs, so the row reports its natural size.
            listItem.measure(0, 0);  //计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计子项的总高度
        }
        // Applied to whichever list is passed; each list given here gets the same height, since
        // the formula reads only adapter_left2.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter_left2.getCount() - 1));
        listView.setLayoutParams(params);

    }

    private void initPtrFrameLayout() {
        // Horizontal swipes do not start a pull.
        mPtrFrame.disableWhenHorizontalMove(true);

        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 1 and re-enables load-more, which an earlier empty
                // page may have turned off.
                page = 1;
                listViewData.clear();

                listView.canLoadMore(true);
                getHotelList();
            }
        });
    }

    /**
     * Creates listViewData and the adapter that receives it; the load-more listener advances page
     * before each request.
     */
    private void initListView() {
        listViewData = new ArrayList<HomeSearchEntity>();
        listViewAdapter = new HotelAdapter(mContext, listViewData);
        listView.setAdapter(listViewAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the hotel page in an H5 view, with the login token added and the row's
                // hotel id appended as hotelId.
                if (position >= 0) {
                    showH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotel.example/api/h5/grogshop.html?from=native") + "&hotelId=" + listViewData.get(position).getId());
                }

            }
        });

        listView.addOnLoadMoreLintener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after page 1, reaching the bottom requests page 2; an empty page 2
                // shows a toast and stops further loading until a refresh.
                page++;


                getHotelList();

            }
        });
    }

    /**
     * 获取酒店列表
     */
    private void getHotelList() {
        Log.d("测试", "mType: ==" + mType);
        Log.d("测试", "mHotelXcoordinate: ==" + mHotelXcoordinate);
        Log.d("测试", "mHotelYcoordinate: ==" + mHotelYcoordinate);
        Log.d("测试", "mPositionName: ==" + mPositionName);

        // The dialog is dismissed in onComplete.
        loadingDialog.show();

        // Coordinate fallback runs in this order: the current value, then
        // Constants.HOTELXCOORDINATE or HOTELYCOORDINATE, then MainActivity.mapLocation. Each axis
        // falls back on its own, and a filled value is written back to the field, so later
        // requests and the map button reuse it.
        if (TextUtils.isEmpty(mHotelXcoordinate) && !TextUtils.isEmpty(Constants.HOTELXCOORDINATE)) {
            mHotelXcoordinate = Constants.HOTELXCOORDINATE;
        }
        if (TextUtils.isEmpty(mHotelYcoordinate) && !TextUtils.isEmpty(Constants.HOTELYCOORDINATE)) {
            mHotelYcoordinate = Constants.HOTELYCOORDINATE;
        }

        if (TextUtils.isEmpty(mHotelXcoordinate) && MainActivity.mapLocation != null) {
            mHotelXcoordinate = MainActivity.mapLocation.getLongitude() + "";
        }
        if (TextUtils.isEmpty(mHotelYcoordinate) && MainActivity.mapLocation != null) {
            mHotelYcoordinate = MainActivity.mapLocation.getLatitude() + "";
        }

        // Requests 20 hotels for the current page with every committed filter; the argument order
        // must match findHotelByContion. The call is composed with bindToLifecycle.
        RetrofitFactory.getInstance()
                .findHotelByContion(mHotelXcoordinate, mHotelYcoordinate, page, 20, mEditSearch, mThemeId,
                        mType, mCityNumber, mPositionName, mDistrictId, mJump, mHotelSales)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<List<HomeSearchEntity>>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, List<HomeSearchEntity> list) {
                        // Page 1 replaces the data: listViewData is rebound to the returned list,
                        // or a new empty list for null, and handed to the adapter. The no-data
                        // view replaces the list when nothing came back.
                        if (page == 1) {
                            if (list != null && list.size() != 0) {
                                vNodata.setVisibility(View.GONE);
                                mPtrFrame.setVisibility(View.VISIBLE);
                            } else {
                                vNodata.setVisibility(View.VISIBLE);
                                mPtrFrame.setVisibility(View.GONE);
                            }

                            listViewData = list != null ? list : new ArrayList<>();
                            listViewAdapter.setData(listViewData);

                            // The footer is hidden when page 1 is empty.
                            if (listViewData.size() != 0) {
                                listView.hideFootView(false);

                            } else {
                                listView.hideFootView(true);
                            }

                        } else {
                            // Later pages append through the adapter; an empty or null page ends
                            // paging with a toast.
                            if (list != null && list.size() != 0) {
                                listViewAdapter.addData(list);
                            } else {
                                UIUtils.showToastSafeShort("没有更多数据了");
                                listView.canLoadMore(false);
                            }
                        }

                        listViewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        // Ends the pull-to-refresh animation, tells the list its load has finished
                        // and closes the dialog.
                        super.onComplete();
                        mPtrFrame.refreshComplete();
                        listView.onComplete();
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 获取位置区域
     */
    private void getSearchPositions(String cityId) {
        // Loads the type 2 position menu: group names go to the left list and the first group's
        // items fill the right list. An empty menu shows nodata in the popup instead of the lists.
        RetrofitFactory.getInstance().getSearchPositions(mLoginUtils.getToken(), cityId, 2)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<List<PositionEntity>>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message,
                                                   List<PositionEntity> positionEntitys) {

                        myStairClassify.clear();
                        if (positionEntitys.size() != 0) {
                            nodata.setVisibility(View.GONE);
                            ll_list.setVisibility(View.VISIBLE);
                            for (int i = 0; i < positionEntitys.size(); i++) {
                                myStairClassify.add(positionEntitys.get(i).getName());
                            }
                        } else {
                            nodata.setVisibility(View.VISIBLE);
                            ll_list.setVisibility(View.GONE);
                        }
                        Log.d("测试", "onHandleSuccess: positionEntitys==" + positionEntitys.size());

                        adapter_left = new FromGenuineLeftAdapter(mContext, myStairClassify);
                        listView1.setAdapter(adapter_left);

                        // The right list is rebuilt only when the first group has a name;
                        // otherwise the previous items stay.
                        if (positionEntitys.size() != 0) {
                            if (positionEntitys.get(0).getName() != null) {
                                myReclassify.clear();
                                myReclassify.addAll(positionEntitys.get(0).getSubs());
                                adapter_right = new FromGenuineRightAdapter(mContext, myReclassify);
                                childListView.setAdapter(adapter_right);
                            }
                        }


                    }
                });
    }

    /**
     * Fetches the whole position menu again with the given type and shows the items of each group
     * whose name equals positionName. With duplicate names the last match wins, and with no match
     * the right list keeps its items.
     */
    private void getSearchPositions(String cityId, int type, final String positionName) {
        RetrofitFactory.getInstance().getSearchPositions(mLoginUtils.getToken(), cityId, type)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<List<PositionEntity>>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message,
                                                   List<PositionEntity> positionEntitys) {
                        if (positionEntitys.size() != 0) {
                            for (int i = 0; i < positionEntitys.size(); i++) {
                                if (positionEntitys.get(i).getName().equals(positionName)) {
                                    myReclassify.clear();
                                    myReclassify.addAll(positionEntitys.get(i).getSubs());
                                    adapter_right = new FromGenuineRightAdapter(mContext, myReclassify);
                                    childListView.setAdapter(adapter_right);
                                }
                            }
                        }

                    }
                });
    }

    /**
     * 获取主题风格
     * 获取左侧的类型数据
     */
    private void getSearchThemes(String cityId) {
        // Theme menu load with type 1. Like getSearchPositions, it rebuilds the left list and shows
        // the first theme's items on the right.
        RetrofitFactory.getInstance().getSearchThemes(mLoginUtils.getToken(), cityId, 1)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<List<ThemeEntity>>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message,
                                                   List<ThemeEntity> themeEntitys) {
                        // Unlike the position menu, an empty theme menu does not toggle any
                        // no-data view; the left list simply becomes empty.
                        myStairClassify2.clear();
                        if (themeEntitys.size() != 0) {
                            for (int i = 0; i < themeEntitys.size(); i++) {
                                myStairClassify2.add(themeEntitys.get(i).getName());
                            }
                        }


                        adapter_left2 = new FromGenuineLeftAdapter(mContext, myStairClassify2);
                        listView2.setAdapter(adapter_left2);

                        if (themeEntitys.size() != 0) {
                            if (themeEntitys.get(0).getName() != null) {
                                myReclassify2.clear();
                                myReclassify2.addAll(themeEntitys.get(0).getSubs());
                                adapter_right2 = new SearchThemeRightAdapter(mContext, myReclassify2);
                                childListView2.setAdapter(adapter_right2);
                            }
                        }

                        // By this point adapter_left2 exists, so setHegiht does its work. It sizes
                        // the position lists from the theme rows as well.
                        setHegiht(listView1);
                        setHegiht(childListView);
                        setHegiht(listView2);
                        setHegiht(childListView2);
                    }
                });
    }

    /**
     * Refetches the theme menu with type 1 and replaces the right list with the items of the group
     * named name.
     */
    private void getSearchThemes(String cityId, final String name) {
        RetrofitFactory.getInstance().getSearchThemes(mLoginUtils.getToken(), cityId, 1)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<List<ThemeEntity>>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message,
                                                   List<ThemeEntity> themeEntitys) {

                        if (themeEntitys.size() != 0) {
                            for (int i = 0; i < themeEntitys.size(); i++) {
                                // Matched by name as in getSearchPositions. With duplicates the last
                                // match wins, and with no match the previous theme list stays.
                                if (themeEntitys.get(i).getName().equals(name)) {
                                    myReclassify2.clear();
                                    myReclassify2.addAll(themeEntitys.get(i).getSubs());
                                    adapter_right2 = new SearchThemeRightAdapter(mContext, myReclassify2);
                                    childListView2.setAdapter(adapter_right2);
                                }
                            }
                        }

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking start and end are paired across onResume and onPause under the same page
        // name.
        MobclickAgent.onPageStart("SearchActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchActivity");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a city or city-region result changes anything; any other result leaves all state as
        // it was.
        if (requestCode == REQUEST_CITY_SELECT) {
            if (resultCode == CitySelectActivity.RESULT_CITY || resultCode == CitySelectActivity.RESULT_CITY_REGION) {
                if (tv_city != null) {
                    // The level-3 region name is shown and stored with every 市 removed.
                    tv_city.setText(citySelectHelper.getCurrentCityRegionName(3).replace("市", ""));
                }
                mCityName = citySelectHelper.getCurrentCityRegionName(3).replace("市", "");
                // Filters are reset only when the helper returns a non-empty city id. Otherwise
                // the label changes, but the old city id and filters stay.
                if (!TextUtils.isEmpty(citySelectHelper.getCityRegionNumber()[0])) {
                    mCityNumber = citySelectHelper.getCityRegionNumber()[0];
                    // The sort, area, theme and search values return to their defaults so the new
                    // city starts unfiltered. Coordinates are cleared so getHotelList refills them
                    // from Constants or the map location.
                    mType = "1";
                    mHotelXcoordinate = "";
                    mHotelYcoordinate = "";
                    mPositionName = "我";
                    mPositionName_temp = "我";
                    mDistrictId_temp = "";
                    mHotelXcoordinate_temp = "";
                    mHotelYcoordinate_temp = "";
                    mTheme = "";
                    mThemeId = "";
                    mThemeId_temp = "";
                    mEditSearch = "";
                    mHistoryName = "";
                    mJump = "";
                    et_search.setText("");


                    mDistrictId = "";
                    stairClassifyNameright = "";



                    // Headers return to their default look: sort highlighted as the default
                    // choice, area and filter plain.
                    tv_epc.setText("推荐排序");
                    tv_epc.setTextColor(Color.parseColor("#FF7000"));
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.or_xia);
                    tv_epc.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                    tv_epc.setCompoundDrawablePadding(2);

                    tv_classify.setText("位置区域");
                    tv_classify.setTextColor(Color.parseColor("#333333"));
                    Drawable rightDrawable1 = getResources().getDrawable(R.drawable.xiajiantou);
                    tv_classify.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable1, null);
                    tv_classify.setCompoundDrawablePadding(2);

                    tv_rank.setText("筛选");
                    tv_rank.setTextColor(Color.parseColor("#333333"));
                    Drawable rightDrawable2 = getResources().getDrawable(R.drawable.xiajiantou);
                    tv_rank.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable2, null);
                    tv_rank.setCompoundDrawablePadding(2);

                    // Both menus are reloaded for the new city id before the list restarts at page
                    // 1.
                    getSearchPositions(mCityNumber);
                    getSearchThemes(mCityNumber);
                    listViewData.clear();
                    page = 1;
                    getHotelList();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 隐藏键盘
     */
    public void hintKeyBoard() {
        // Hides the soft keyboard only when the input method is active and a focused view has a
        // window token. HIDE_NOT_ALWAYS leaves open a keyboard the user opened explicitly.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


}
