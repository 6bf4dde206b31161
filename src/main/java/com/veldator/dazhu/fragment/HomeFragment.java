/*
 * Builds the home screen: a pull-to-refresh list whose header holds the search bar, city title,
 * banner data, activities block, featured-hotel strip and three city-pick rows, most of them
 * filled from separate network requests. onCreateView binds views, inflates the header (which
 * wires listeners and starts the first requests), restores the saved city and registers for
 * location updates. The current city lives in selectedCityCode and cityCodeLocation. These are
 * changed by location updates, the change-city dialog, the locate button and the city-select
 * result, and copied into static fields of Constants. Banner and activities are first checked with
 * the server through cacheindex and may be served from the DiskLruCache taken from MainActivity,
 * which writeToDisk and getCacheFromDisk key by the names lunbo and find.
 */
package com.veldator.dazhu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.jakewharton.disklrucache.DiskLruCache;
import com.jakewharton.disklrucache.StreamUtil;
import com.squareup.picasso.Picasso;
import com.veldator.dazhu.Constants;
import com.veldator.dazhu.R;
import com.veldator.dazhu.activity.CitySelectActivity;
import com.veldator.dazhu.activity.H5Activity;
import com.veldator.dazhu.activity.H5ForOutActivity;
import com.veldator.dazhu.activity.ListActivitiesActivity;
import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.activity.SearchActivity;
import com.veldator.dazhu.activity.SearchHistoryActivity;
import com.veldator.dazhu.adapter.GalleryAdapter;
import com.veldator.dazhu.adapter.HotelTHAdapter;
import com.veldator.dazhu.adapter.RvHotelAdapter;
import com.veldator.dazhu.entity.ActivitiesTHEntity;
import com.veldator.dazhu.entity.HomeActivitiesEntity;
import com.veldator.dazhu.entity.HomeBannerEntity;
import com.veldator.dazhu.entity.HomeBoutiqueEntity;
import com.veldator.dazhu.entity.HomeCacheEntity;
import com.veldator.dazhu.entity.HomeNewEntity;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.CitySelectHelper;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.utils.Utils;
import com.veldator.dazhu.view.CustomRoundAngleImageView;
import com.veldator.dazhu.widget.LoadMoreListView;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements OnBannerListener, View.OnClickListener {

    /**
     * Banner entries used by OnBannerClick; initBanner clears and refills this same list, so a
     * click position indexes the latest banner data.
     */
    private List<HomeBannerEntity.WelcomeHomeDtosBean> viewpagerHolderEntities;

    /**
     * Request code for CitySelectActivity; onActivityResult acts only when this code comes back
     * with one of the two city result codes.
     */
    private static final int REQUEST_CITY_SELECT = 1001;
    private CitySelectHelper citySelectHelper;
    /**
     * Region numbers read once by initData from index 0 and 1 of getCityRegionNumber;
     * onReceiveLocation compares them with the helper's current numbers.
     */
    private String cityNumber = null;
    private String areaNumber = null;

    /**
     * True until the first location update that reaches the change-city check, so that check and
     * its dialog run at most once per fragment instance.
     */
    private boolean isFirstLocation = true;

    /**
     * True until the first location update that arrives while no city is selected; only that
     * update requests featured hotels from this branch.
     */
    private boolean isFirstUnselectedLocation = true;
    /**
     * Located city name from the location callback; starts as the 定位中 placeholder and becomes null
     * when an update has no city, which the locate button and dialog checks guard against.
     */
    private String cityNameLocation = "定位中";
    /**
     * Code of the located city as resolved by citySelectHelper. The banner (without a saved
     * region), activities, locate button and change-city dialog all read it.
     */
    private String cityCodeLocation = "";

    private String selectedCityName = "定位中";
    /**
     * City code for featured-hotel requests and the cityNumber extra of search screens. It stays
     * empty until a saved region, an unselected location update, the dialog, the locate button or
     * a city-select result sets it, and boutiqueHotel() sends nothing while it is empty.
     */
    private String selectedCityCode = "";

    @BindView(R.id.listView)
    LoadMoreListView listView;

    @BindView(R.id.ll_citysearch)
    LinearLayout ll_citysearch;

    @BindView(R.id.tv_city)
    TextView tvCity;

    /**
     * Header inflated from layout_home_head_new; it holds almost all home content and is added as
     * the list's header, so its getTop() tracks how far the page has scrolled.
     */
    private View headView;
    TextView tv_searchhis_head;
    TextView tv_search_head;

    @BindView(R.id.status_bar_fix)
    View status_bar_fix;

    private RvHotelAdapter mCityAdapter1;
    private RvHotelAdapter mCityAdapter2;
    private RvHotelAdapter mCityAdapter3;

    /**
     * Page counter for the list; pull-to-refresh resets it to 1 and the load-more callback
     * advances it.
     */
    private int page = 1;
    private MainActivity mainActivity;
    private LinearLayout ll_dinwei;
    private TextView tv_hdms;


    private ImageView iv_jp;
    private TextView tv_jp_title;
    private TextView tv_jp_context;
    private RecyclerView lv_hor;
    private GalleryAdapter mAdapter;
    private RecyclerView rl_hor_city1;
    private RecyclerView rl_hor_city2;
    private RecyclerView rl_hor_city3;
    private LinearLayout ll_city1, ll_city2, ll_city3;
    private ImageView iv_city1, iv_city2, iv_city3;
    private TextView tv_city_name1, tv_city_name2, tv_city_name3;
    private List<ActivitiesTHEntity.HotelDataBean> listViewData;
    private HotelTHAdapter listViewAdapter;
    private TextView tv_city_explain1, tv_city_explain2, tv_city_explain3;
    private LinearLayout ll_huodong;
    private LinearLayout ll_huodong_more;
    private TextView tv_huodong_name;
    private ImageView iv_huodong;

    private CustomRoundAngleImageView iv_huodong1, iv_huodong2, iv_huodong3;

    @BindView(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    private LinearLayout ll_tuijian;

    /**
     * Creates the fragment with an empty argument bundle; this class reads no arguments back.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper holds the saved city selection and region codes that the rest of this
        // fragment reads.
        citySelectHelper = CitySelectHelper.getInstance(mContext);
        // The cast requires the host to be MainActivity; its location service, disk cache and bar
        // height are used below.
        mainActivity = (MainActivity) mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home2, null);
        // Binding must come first: initHeadView below sets listeners on tvCity and ll_citysearch,
        // which are bound fields.
        unbinder = ButterKnife.bind(this, view);
        //修复沉浸式
        status_bar_fix.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ((MainActivity) mContext).getImmersedNotificationBarHeight()));
        // The spacer takes the status-bar height from MainActivity so content starts below the
        // bar, and begins orange; onScroll later switches its colour.
        status_bar_fix.setBackgroundColor(Color.parseColor("#ff7000"));
        // The fragment shares MainActivity's cache instance for the lunbo and find entries instead
        // of opening its own.
        mDiskLruCache = ((MainActivity) getActivity()).mDiskLruCache;
        // initHeadView must run before initListeners, which reads headView, and it already starts
        // the first cacheindex, boutiqueHotel and getHomePageNew requests through initData.
        initPtrFrameLayout();
        initHeadView();

        // Restores a saved region: its level-3 name minus the 市 character goes into the title and
        // Constants.CITY_NAME, and a non-empty first region number becomes selectedCityCode. On a
        // fresh instance the boutiqueHotel call inside initData ran while selectedCityCode was
        // still empty and sent nothing, so the call here is the first featured-hotel request.
        if (citySelectHelper != null && citySelectHelper.getCurrentCityRegionName(3) != null) {
            Log.d("测试", "onCreateView:tvCity ==" + citySelectHelper.getCurrentCityRegionName(3).replace("市", ""));
            tvCity.setText(citySelectHelper.getCurrentCityRegionName(3).replace("市", ""));
            Constants.CITY_NAME = citySelectHelper.getCurrentCityRegionName(3).replace("市", "");
            if (citySelectHelper != null && citySelectHelper.getCityRegionNumber() != null) {
                String[] cityRegionNumbers = citySelectHelper.getCityRegionNumber();
                if (cityRegionNumbers.length > 0 && !TextUtils.isEmpty(cityRegionNumbers[0])) {
                    selectedCityCode = cityRegionNumbers[0];
                    Constants.CITY_ID = cityRegionNumbers[0];
                    boutiqueHotel();
                }
            }
        }

        // Sets Constants.CITY_NAME from the helper whether or not the saved-region block above
        // ran.
        Constants.CITY_NAME = citySelectHelper.getCurrentCityRegionName(3).replace("市", "");
        // Starts location updates when MainActivity has a service; results arrive through the
        // callback registered next.
        if (((MainActivity) mContext).locationService != null) {
            ((MainActivity) mContext).locationService.start();
        }
        // Each location result is forwarded to onReceiveLocation, which updates the located city
        // and may show the change-city dialog.
        MainActivity.addLocationCallback(new MainActivity.LocationCallback() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                HomeFragment.this.onReceiveLocation(bdLocation);
            }
        });
        initListeners();
        return view;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    private void initListeners() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) { }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // The header's top goes negative as the list scrolls up, and its absolute value is
                // how far the header has moved. Example: with ll_top measured at 300 px, a header
                // top of -350 gives h = 350 > 300 and the solid title bar appears; at -100 it
                // stays hidden.
                int top = headView.getTop();
                int top3 = listView.getTop();
                int h = Math.abs(top);
                Log.d("测试", "top: ==" + top);
                Log.d("测试", "top3: ==" + top3);
                Log.d("测试", "h: ==" + h);
                Log.d("测试", "luboHeight: ==" + chaxunHeight);

                // chaxunHeight is 0 until ll_top's first layout is measured in initHeadView; until
                // then the title bar is left unchanged.
                if (chaxunHeight == 0) {
                    return;
                }
                if (top < 0 && h > chaxunHeight) {
                    ll_all_background.setVisibility(View.VISIBLE);
                    status_bar_fix.setBackgroundColor(Color.parseColor("#ff7000"));
                } else {
                    ll_all_background.setVisibility(View.INVISIBLE);
                    // Color.parseColor reads eight digits as #AARRGGBB, so the 00 alpha makes the
                    // spacer fully transparent while the header is near the top.
                    status_bar_fix.setBackgroundColor(Color.parseColor("#00d43b33"));
                }
            }
        });

    }

    /**
     * Solid top bar, shown only after the header has scrolled past ll_top's height; see onScroll.
     */
    @BindView(R.id.ll_all_background)
    LinearLayout ll_all_background;


    private void initPtrFrameLayout() {
        // Horizontal swipes go to the horizontal hotel strips in the header instead of starting a
        // pull.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts paging, turns load-more off and repeats the three requests
                // initData makes; the pull indicator is closed in getHomePageNew's onComplete.
                page = 1;
                listView.canLoadMore(false);

                cacheindex();
                boutiqueHotel();
                getHomePageNew();
            }
        });
    }

    private void initListView() {

        // The list starts empty; its rows come from this list through HotelTHAdapter.
        listViewData = new ArrayList<>();
        listViewAdapter = new HotelTHAdapter(mContext, listViewData);
        listView.setAdapter(listViewAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });


        // The whole home content is a header of this list. The item rows come from
        // listViewAdapter.
        listView.addHeaderView(headView);
        listView.canLoadMore(false);

        listView.addOnLoadMoreLintener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
            }
        });

    }

    private LinearLayout ll_top;
    TextView tvCity1;

    private void initHeadView() {

        // UIUtils.inflate builds the header apart from the fragment layout, so its views are found
        // with findViewById rather than ButterKnife.
        headView = UIUtils.inflate(R.layout.layout_home_head_new);
        viewpagerHolderEntities = new ArrayList<>();
        // Both banner lists are created here, before any request can reach initBanner, which skips
        // a list that is null.
        list_path = new ArrayList<>();

        tv_searchhis_head = (TextView) headView.findViewById(R.id.tv_searchhis_head);
        tv_search_head = (TextView) headView.findViewById(R.id.tv_search_head);
        ll_dinwei = (LinearLayout) headView.findViewById(R.id.ll_dinwei);
        tv_hdms = (TextView) headView.findViewById(R.id.tv_hdms);
        ll_top = (LinearLayout) headView.findViewById(R.id.ll_top);
        tvCity1 = (TextView) headView.findViewById(R.id.tv_city1);
        // Shows the same saved name as tvCity; later city changes in this class set both titles.
        tvCity1.setText(citySelectHelper.getCurrentCityRegionName(3).replace("市", ""));

        lv_hor = (RecyclerView) headView.findViewById(R.id.id_recyclerview_horizontal);
        ll_tuijian = (LinearLayout) headView.findViewById(R.id.ll_tuijian);
        iv_jp = (ImageView) headView.findViewById(R.id.iv_jp);


        tv_jp_title = (TextView) headView.findViewById(R.id.tv_jp_title);
        tv_jp_context = (TextView) headView.findViewById(R.id.tv_jp_context);
        rl_hor_city1 = (RecyclerView) headView.findViewById(R.id.rv_h_city1);
        rl_hor_city2 = (RecyclerView) headView.findViewById(R.id.rv_h_city2);
        rl_hor_city3 = (RecyclerView) headView.findViewById(R.id.rv_h_city3);
        ll_city1 = (LinearLayout) headView.findViewById(R.id.ll_city1);
        ll_city2 = (LinearLayout) headView.findViewById(R.id.ll_city2);
        ll_city3 = (LinearLayout) headView.findViewById(R.id.ll_city3);
        iv_city1 = (ImageView) headView.findViewById(R.id.iv_city1);
        iv_city2 = (ImageView) headView.findViewById(R.id.iv_city2);
        iv_city3 = (ImageView) headView.findViewById(R.id.iv_city3);
        tv_city_name1 = (TextView) headView.findViewById(R.id.tv_city_name1);
        tv_city_name2 = (TextView) headView.findViewById(R.id.tv_city_name2);
        tv_city_name3 = (TextView) headView.findViewById(R.id.tv_city_name3);

        tv_city_explain1 = (TextView) headView.findViewById(R.id.tv_city_explain1);
        tv_city_explain2 = (TextView) headView.findViewById(R.id.tv_city_explain2);
        tv_city_explain3 = (TextView) headView.findViewById(R.id.tv_city_explain3);
        // 活动
        ll_huodong = (LinearLayout) headView.findViewById(R.id.ll_huodong);
        ll_huodong_more = (LinearLayout) headView.findViewById(R.id.ll_huodong_more);
        iv_huodong = (ImageView) headView.findViewById(R.id.iv_huodong);
        tv_huodong_name = (TextView) headView.findViewById(R.id.tv_huodong_name);
        iv_huodong1 = (CustomRoundAngleImageView) headView.findViewById(R.id.iv_huodong1);
        iv_huodong2 = (CustomRoundAngleImageView) headView.findViewById(R.id.iv_huodong2);
        iv_huodong3 = (CustomRoundAngleImageView) headView.findViewById(R.id.iv_huodong3);


        // These views share onClick below, which switches on the view id.
        tv_city_explain1.setOnClickListener(this);
        tvCity1.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        ll_dinwei.setOnClickListener(this);
        ll_citysearch.setOnClickListener(this);


        // initListView needs the header inflated above because it adds headView to the list;
        // initData then starts the network requests.
        initListView();
        initData();

        tv_search_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The coordinates stay null when MainActivity has no location, and null + ""
                // becomes the text null, which the extras and Constants then hold.
                String lat = null;
                String lng = null;
                if (MainActivity.mapLocation != null) {
                    lng = MainActivity.mapLocation.getLongitude() + "";
                    lat = MainActivity.mapLocation.getLatitude() + "";
                }
                Intent intent = new Intent(mContext, SearchActivity.class);
                // The city name is read from the visible title, so it matches whichever path last
                // set tvCity.
                intent.putExtra("cityName", tvCity.getText().toString() + "");
                if (!TextUtils.isEmpty(selectedCityCode)) {
                    intent.putExtra("cityNumber", selectedCityCode + "");
                } else {
                    intent.putExtra("cityNumber", "");
                }
                intent.putExtra("hotelXcoordinate", lng + "");
                intent.putExtra("hotelYcoordinate", lat + "");
                // The coordinates are also stored in Constants, so they outlive this intent.
                Constants.HOTELXCOORDINATE = lng + "";
                Constants.HOTELYCOORDINATE = lat + "";

                startActivity(intent);
            }
        });

        // Same extras as the search button but opens the search-history screen; ll_citysearch in
        // onClick builds the same intent.
        tv_searchhis_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lat = null;
                String lng = null;
                if (MainActivity.mapLocation != null) {
                    lng = MainActivity.mapLocation.getLongitude() + "";
                    lat = MainActivity.mapLocation.getLatitude() + "";
                }
                Intent intent = new Intent(mContext, SearchHistoryActivity.class);
                intent.putExtra("cityName", tvCity.getText().toString() + "");
                if (!TextUtils.isEmpty(selectedCityCode)) {
                    intent.putExtra("cityNumber", selectedCityCode + "");
                } else {
                    intent.putExtra("cityNumber", "");
                }
                intent.putExtra("hotelXcoordinate", lng + "");
                intent.putExtra("hotelYcoordinate", lat + "");
                Constants.HOTELXCOORDINATE = lng + "";
                Constants.HOTELYCOORDINATE = lat + "";
                startActivity(intent);
            }
        });

        // Heights are known only after layout, so ll_top is measured in the first global-layout
        // pass and stored in chaxunHeight for onScroll.
        ll_top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                chaxunHeight = ll_top.getHeight();

                // Removing the listener stops later layout passes from measuring again;
                // chaxunHeight keeps the first value.
                ll_top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

    }

    /**
     * Height of ll_top in pixels; 0 means not yet measured.
     */
    private int chaxunHeight;

    private void initData() {

        // getCityRegionNumber must return at least two entries here; index 0 goes to cityNumber
        // and index 1 to areaNumber.
        cityNumber = citySelectHelper.getCityRegionNumber()[0];
        areaNumber = citySelectHelper.getCityRegionNumber()[1];

        // cacheindex covers banner and activities, boutiqueHotel the featured hotels (nothing
        // while selectedCityCode is empty) and getHomePageNew the city-pick rows.
        cacheindex();
        boutiqueHotel();
        getHomePageNew();
    }

    /**
     * Renders the featured-hotel section from one response: title and text on every call, and the
     * horizontal strip with its header tap only when the response carries hotels.
     */
    private void setGridView(final HomeBoutiqueEntity homeBoutiqueEntity) {

        // 精品酒店

        tv_jp_title.setText(homeBoutiqueEntity.getTitle());
        tv_jp_context.setText(homeBoutiqueEntity.getContext());
        // An empty image URL leaves whatever iv_jp last showed; otherwise Picasso shows the
        // default image while loading and on failure.
        if (!TextUtils.isEmpty(homeBoutiqueEntity.getImgUrl())) {
            Picasso.with(getActivity()).load(homeBoutiqueEntity.getImgUrl()).placeholder(R.drawable.morentu).error(R.drawable.morentu).into(iv_jp);
        }

        // A null or empty hotel list hides both the section header and the strip.
        if (homeBoutiqueEntity.getHotelDtos() != null && homeBoutiqueEntity.getHotelDtos().size() != 0) {
            ll_tuijian.setVisibility(LinearLayout.VISIBLE);
            lv_hor.setVisibility(RecyclerView.VISIBLE);

            ll_tuijian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String lat = null;
                    String lng = null;
                    if (MainActivity.mapLocation != null) {
                        lng = MainActivity.mapLocation.getLongitude() + "";
                        lat = MainActivity.mapLocation.getLatitude() + "";
                    }

                    // Tapping the section does nothing until a city code is known, since the
                    // search screen is opened with that code.
                    if (TextUtils.isEmpty(selectedCityCode)) {
                        return;
                    }

                    Intent intent = new Intent(mContext, SearchActivity.class);
                    if (!TextUtils.isEmpty(tvCity.getText().toString())) {
                        intent.putExtra("cityName", tvCity.getText().toString() + "");
                    }
                    intent.putExtra("cityNumber", selectedCityCode + "");
                    intent.putExtra("hotelXcoordinate", lng + "");
                    intent.putExtra("hotelYcoordinate", lat + "");
                    // In this class only this entry point passes jump with the value 1 to
                    // SearchActivity.
                    intent.putExtra("jump", "1");

                    startActivity(intent);
                }
            });

            // Each response gets a new adapter, so the strip shows the latest hotels rather than
            // adding to the old ones.
            mAdapter = new GalleryAdapter(mContext, homeBoutiqueEntity.getHotelDtos());

            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);

            lv_hor.setLayoutManager(manager);
            mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tap position indexes the same hotel list the adapter was built from;
                    // that hotel's id is appended to the tokened hotel page URL.
                    showH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotelapp.example/hotel.api/h5/grogshop.html?from=native") + "&hotelId=" + homeBoutiqueEntity.getHotelDtos().get(position).getId());
                }
            });
            lv_hor.setAdapter(mAdapter);

        } else {
            // Hiding both views means an earlier response's strip stays out of sight while its
            // adapter is kept.
            ll_tuijian.setVisibility(LinearLayout.GONE);
            lv_hor.setVisibility(RecyclerView.GONE);
        }

    }

    /**
     * Fills the three city-pick rows. A null or empty list hides all of them. Otherwise a row is
     * shown for each of entries 0, 1 and 2 that the list holds, and each city's first hotel
     * supplies the city id for a tap on its header.
     */
    private void setCityHotel(final List<HomeNewEntity> homeNewEntitys) {
        Log.d("测试", "setCityHotel: ===" + (homeNewEntitys == null ? null : homeNewEntitys.size()));
        // 城市精选
        if (homeNewEntitys == null || homeNewEntitys.size() == 0) {

            ll_city1.setVisibility(LinearLayout.GONE);
            ll_city2.setVisibility(LinearLayout.GONE);
            ll_city3.setVisibility(LinearLayout.GONE);
            rl_hor_city1.setVisibility(RecyclerView.GONE);
            rl_hor_city2.setVisibility(RecyclerView.GONE);
            rl_hor_city3.setVisibility(RecyclerView.GONE);
        } else {

            // A city missing from the list leaves its row hidden, with no hotels and no texts.
            boolean hasCity2 = homeNewEntitys.size() > 1;
            boolean hasCity3 = homeNewEntitys.size() > 2;
            ll_city1.setVisibility(LinearLayout.VISIBLE);
            // Header taps read the captured list when tapped; the city id comes from that city's
            // first hotel and the name from the city entry itself.
            ll_city1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SearchActivity.class);
                    intent.putExtra("cityNumber", "" + homeNewEntitys.get(0).getHotels().get(0).getCityId());
                    intent.putExtra("cityName", "" + homeNewEntitys.get(0).getName());
                    startActivity(intent);

                }
            });

            // Rows 2 and 3 get listeners even when the list is shorter, but they are set to GONE
            // below and a gone view receives no taps.
            ll_city2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SearchActivity.class);
                    intent.putExtra("cityNumber", "" + homeNewEntitys.get(1).getHotels().get(0).getCityId());
                    intent.putExtra("cityName", "" + homeNewEntitys.get(1).getName());
                    startActivity(intent);
                }
            });

            ll_city3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SearchActivity.class);
                    intent.putExtra("cityNumber", "" + homeNewEntitys.get(2).getHotels().get(0).getCityId());
                    intent.putExtra("cityName", "" + homeNewEntitys.get(2).getName());
                    startActivity(intent);
                }
            });

            // Example: a list of two cities shows rows 1 and 2 with their strips and hides row 3
            // and its strip.
            ll_city2.setVisibility(hasCity2 ? LinearLayout.VISIBLE : LinearLayout.GONE);
            ll_city3.setVisibility(hasCity3 ? LinearLayout.VISIBLE : LinearLayout.GONE);
            rl_hor_city1.setVisibility(RecyclerView.VISIBLE);
            rl_hor_city2.setVisibility(hasCity2 ? RecyclerView.VISIBLE : RecyclerView.GONE);
            rl_hor_city3.setVisibility(hasCity3 ? RecyclerView.VISIBLE : RecyclerView.GONE);

            mCityAdapter1 = new RvHotelAdapter(mContext, homeNewEntitys.get(0).getHotels());
            // A missing city gets an empty adapter, so a strip from an earlier, longer response is
            // cleared rather than kept.
            mCityAdapter2 = new RvHotelAdapter(mContext, hasCity2 ? homeNewEntitys.get(1).getHotels() : new ArrayList<HomeNewEntity.HotelsBean>());
            mCityAdapter3 = new RvHotelAdapter(mContext, hasCity3 ? homeNewEntitys.get(2).getHotels() : new ArrayList<HomeNewEntity.HotelsBean>());
            // Images load only for present cities with a non-empty URL; otherwise the view keeps
            // its earlier image.
            if (!TextUtils.isEmpty(homeNewEntitys.get(0).getImage())) {
                Picasso.with(mainActivity).load(homeNewEntitys.get(0).getImage()).placeholder(R.drawable.error_image).error(R.drawable.error_image).into(iv_city1);
            }
            if (hasCity2 && !TextUtils.isEmpty(homeNewEntitys.get(1).getImage())) {
                Picasso.with(mainActivity).load(homeNewEntitys.get(1).getImage()).placeholder(R.drawable.error_image).error(R.drawable.error_image).into(iv_city2);
            }
            if (hasCity3 && !TextUtils.isEmpty(homeNewEntitys.get(2).getImage())) {
                Picasso.with(mainActivity).load(homeNewEntitys.get(2).getImage()).placeholder(R.drawable.error_image).error(R.drawable.error_image).into(iv_city3);

            }
            tv_city_name1.setText(homeNewEntitys.get(0).getName());
            tv_city_name2.setText(hasCity2 ? homeNewEntitys.get(1).getName() : "");
            tv_city_name3.setText(hasCity3 ? homeNewEntitys.get(2).getName() : "");
            Log.d("测试", "homeNewEntitys.get(0).getCityDescription(): ==" + homeNewEntitys.get(0).getCityDescription());
            Log.d("测试", "homeNewEntitys.get(1).getCityDescription(): ==" + (hasCity2 ? homeNewEntitys.get(1).getCityDescription() : null));
            Log.d("测试", "homeNewEntitys.get(2).getCityDescription(): ==" + (hasCity3 ? homeNewEntitys.get(2).getCityDescription() : null));

            tv_city_explain1.setText(homeNewEntitys.get(0).getCityDescription());
            tv_city_explain2.setText(hasCity2 ? homeNewEntitys.get(1).getCityDescription() : "");
            tv_city_explain3.setText(hasCity3 ? homeNewEntitys.get(2).getCityDescription() : "");

            // Each RecyclerView needs its own LayoutManager, because one manager cannot be
            // attached to two RecyclerViews at once.
            final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            final LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
            manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            final LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
            manager2.setOrientation(LinearLayoutManager.HORIZONTAL);


            rl_hor_city1.setLayoutManager(manager);
            rl_hor_city2.setLayoutManager(manager1);
            rl_hor_city3.setLayoutManager(manager2);

            // Each strip's tap indexes the hotels of its own city, the same list its adapter
            // shows, and opens that hotel's page with the login token added.
            mCityAdapter1.setOnItemClickLitener(new RvHotelAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    showH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotelapp.example/hotel.api/h5/grogshop.html?from=native") + "&hotelId=" + homeNewEntitys.get(0).getHotels().get(position).getId());
                }
            });
            mCityAdapter2.setOnItemClickLitener(new RvHotelAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    showH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotelapp.example/hotel.api/h5/grogshop.html?from=native") + "&hotelId=" + homeNewEntitys.get(1).getHotels().get(position).getId());
                }
            });
            mCityAdapter3.setOnItemClickLitener(new RvHotelAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    showH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotelapp.example/hotel.api/h5/grogshop.html?from=native") + "&hotelId=" + homeNewEntitys.get(2).getHotels().get(position).getId());
                }
            });

            rl_hor_city1.setAdapter(mCityAdapter1);
            rl_hor_city2.setAdapter(mCityAdapter2);
            rl_hor_city3.setAdapter(mCityAdapter3);

        }
    }


    /**
     * Handles each location result: resolves the located city code, makes the located city current
     * while no selection is saved, and on the first pass offers to switch when the saved region
     * differs from the located one.
     */
    public void onReceiveLocation(BDLocation location) {
        cityNameLocation = location.getCity();

        Log.d("测试", "onReceiveLocation: getCity==" + location.getCity());
        Log.d("测试", "onReceiveLocation: getCityCode==" + location.getCityCode());
        // The code is updated only when the helper knows the reported city name; an unknown name
        // leaves cityCodeLocation at its previous value.
        if (!TextUtils.isEmpty(cityNameLocation) && citySelectHelper != null && cityCodeLocation != null && citySelectHelper.getCityInfo(cityNameLocation) != null) {
            Log.d("测试", "cityNameLocation==" + cityNameLocation);
            Log.d("测试", "citySelectHelper==" + citySelectHelper);
            Log.d("测试", "cityCodeLocation==" + cityCodeLocation);
            Log.d("测试", "citySelectHelper.getCityInfo(cityNameLocation).getCityNumber() ==" + citySelectHelper.getCityInfo(cityNameLocation).getCityNumber());
            cityCodeLocation = citySelectHelper.getCityInfo(cityNameLocation).getCityNumber();
            // With no saved selection the located city also becomes the selected one, so featured
            // hotels follow the user's position.
            if (citySelectHelper.getCitySelected() == null) {
                selectedCityCode = citySelectHelper.getCityInfo(cityNameLocation).getCityNumber();
            }

        }
        Log.d("测试", "大爷selectedCityCode=" + selectedCityCode);

        // Only while nothing is selected does a location result overwrite the titles and
        // Constants; a saved choice keeps its name on screen.
        if (citySelectHelper.getCitySelected() == null && cityNameLocation != null) {
            tvCity.setText(cityNameLocation.replace("市", ""));
            tvCity1.setText(cityNameLocation.replace("市", ""));
            Constants.CITY_NAME = cityNameLocation.replace("市", "");
            Constants.CITY_ID = cityCodeLocation;
            selectedCityName = cityNameLocation.replace("市", "");
            Log.d("测试", "cityNameLocation.replace(\"市\", \"\")+" + cityNameLocation.replace("市", "") + cityNameLocation);
            // After the first unselected result this returns, so later results without a selection
            // refresh titles and codes but send no request and skip the change-city check below.
            if (!isFirstUnselectedLocation) return;
            boutiqueHotel();
            isFirstUnselectedLocation = false;
        }

        Log.d("测试", "大爷2selectedCityCode=" + selectedCityCode);


        // Everything below runs once, on the first result that gets this far.
        if (!isFirstLocation) return;
        isFirstLocation = false;

        Log.d("测试", "大爷3selectedCityCode=" + selectedCityCode);

        // The dialog is offered when the helper's level-2 name is a real name rather than the 定位中
        // placeholder and differs from the located city. Example: saved city A and located city B
        // give a dialog for B; A and A give none.
        if (!"定位中".equals(citySelectHelper.
                getCurrentCityRegionName(2))) {
            if (cityNameLocation != null && !cityNameLocation.equals(
                    citySelectHelper.getCurrentCityRegionName(2))) {
                showChangeCityDialog(cityNameLocation);
            }
        }
        // Featured hotels are requested for whatever selectedCityCode now holds, dialog or not;
        // accepting the dialog sends another request.
        boutiqueHotel();

        if (!TextUtils.isEmpty(areaNumber) && areaNumber.equals(
                citySelectHelper.getCityRegionNumber()[1])) {
        } else {
            if (!TextUtils.isEmpty(cityNumber) && cityNumber.equals(
                    citySelectHelper.getCityRegionNumber()[0])) {
            }
        }
    }

    /**
     * 切换城市的警告Dialog
     */
    private void showChangeCityDialog(final String cityName) {
        // The dialog is built from its own layout with the dialog style; both buttons close it
        // explicitly.
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        View view = UIUtils.inflate(R.layout.dialog_changecity);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_dialog_contnet);
        // The message is the resource text followed directly by the city name.
        tv_content.setText(getResources().getString(R.string.city_select_dialog_change_content) + cityName);
        view.findViewById(R.id.cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        view.findViewById(R.id.submit).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Clearing the saved selection returns the fragment to located mode, so
                        // later location results may update the titles again.
                        citySelectHelper.setCitySelected(null);
                        tvCity.setText(cityName);
                        tvCity1.setText(cityName);
                        Constants.CITY_NAME = cityName;
                        Constants.CITY_ID = cityCodeLocation;
                        selectedCityName = cityName;
                        // Accepting copies the located name and code into the current city and
                        // reloads featured hotels for it.
                        selectedCityCode = cityCodeLocation;
                        boutiqueHotel();
                    }

                });
        dialog.setContentView(view);
        dialog.show();
    }


    // 城市选择页返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both city result codes are handled alike; the new choice is read from citySelectHelper,
        // not from the returned intent.
        if (REQUEST_CITY_SELECT == requestCode && (CitySelectActivity.RESULT_CITY == resultCode || CitySelectActivity.RESULT_CITY_REGION == resultCode)) {
            // The views may be null when the result arrives, so each is checked before use.
            if (tvCity != null) {
                tvCity.setText(citySelectHelper.getCurrentCityRegionName(3).replace("市", ""));
            }
            if (tvCity1 != null) {
                tvCity1.setText(citySelectHelper.getCurrentCityRegionName(3).replace("市", ""));
                Constants.CITY_NAME = citySelectHelper.getCurrentCityRegionName(3).replace("市", "");
                selectedCityName = citySelectHelper.getCurrentCityRegionName(3).replace("市", "");
                // An empty first region number keeps the previous selectedCityCode even though the
                // name has changed.
                String[] cityRegionNumbers = citySelectHelper.getCityRegionNumber();
                Log.d("测试", "cityRegionNumber[0]: ==" + cityRegionNumbers[0]);
                if (!TextUtils.isEmpty(cityRegionNumbers[0])) {
                    selectedCityCode = cityRegionNumbers[0];
                    Constants.CITY_ID = cityRegionNumbers[0];
                }
            }

            // Featured hotels reload even when the views were null, using whatever
            // selectedCityCode now holds.
            boutiqueHotel();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Assigned in onCreateView from MainActivity; writeToDisk checks it for null before use.
     */
    private DiskLruCache mDiskLruCache;

    /**
     * Sends the times saved with the last banner and activities download, and the server returns a
     * cache flag for each. Flag 1 forces a fresh request; any other value reads the disk entry and
     * requests only when nothing is cached. Example: banner flag 0 with a lunbo entry on disk
     * renders the banner from disk with no banner request.
     */
    private void cacheindex() {
        RetrofitFactory.getInstance().cacheindex(mLoginUtils.getHomeLunboTime(), mLoginUtils.getHomeFindTime()).compose(compose(bindToLifecycle())).subscribe(new BaseObserver<HomeCacheEntity>(mContext) {
            @Override
            protected void onHandleSuccess(String s, HomeCacheEntity homeCacheEntity) {
                if (1 == homeCacheEntity.getLunboCache().getCacheFlag()) {
                    getHomePageData();
                } else {
                    // getCacheFromDisk reads the lunbo name as HomeBannerEntity, so this cast
                    // matches what it returns.
                    HomeBannerEntity homeBannerEntity = (HomeBannerEntity) getCacheFromDisk("lunbo");
                    if (homeBannerEntity != null) {
                        Log.d("测试", "onHandleSuccess: cacheindex");
                        initBanner(homeBannerEntity.getWelcomeHomeDtos());
                    } else {
                        getHomePageData();
                    }
                }

                // Activities follow the same order as the banner: flag, then disk, then network.
                if (1 == homeCacheEntity.getFindCache().getCacheFlag()) {
                    homePageActivity();
                } else {
                    HomeActivitiesEntity homeActivitiesEntity = (HomeActivitiesEntity) getCacheFromDisk("find");
                    if (homeActivitiesEntity != null) {
                        Log.d("测试", "onHandleSuccess: cacheindex");
                        setHomeActivities(homeActivitiesEntity);

                    } else {
                        homePageActivity();
                    }
                }


            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("测试", "onError: e==" + e.getMessage());
                super.onError(e);
            }
        });
    }

    private void getHomePageData() {
        // The saved region code, when present, replaces the located city's code for this banner
        // request only; cityCodeLocation keeps the located city.
        String[] cityRegionNumbers = citySelectHelper.getCityRegionNumber();
        Log.d("测试", "cityRegionNumber[0]: ==" + cityRegionNumbers[0]);
        String cityCode = cityCodeLocation;
        if (!TextUtils.isEmpty(cityRegionNumbers[0])) {
            cityCode = cityRegionNumbers[0];
        }
        // The response is rendered before it is cached, so a failed disk write still shows the
        // fresh banner.
        RetrofitFactory.getInstance().getHomePage(cityCode).compose(compose(bindToLifecycle())).subscribe(new BaseObserver<HomeBannerEntity>(mContext) {
            @Override
            protected void onHandleSuccess(String s, HomeBannerEntity homeBannerEntity) {
                initBanner(homeBannerEntity.getWelcomeHomeDtos());
                // The saved time advances only after a committed write, so it never moves ahead of
                // what is on disk.
                if (writeToDisk(homeBannerEntity, "lunbo")) {
                    mLoginUtils.setHomeLunboTime(homeBannerEntity.getDate() + "");
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void boutiqueHotel() {
        Log.d("测试", "selectedCityCode: ==" + selectedCityCode);
        // An empty code means no city is known yet; no request is made and the section keeps its
        // current content.
        if (TextUtils.isEmpty(selectedCityCode)) return;
        RetrofitFactory.getInstance().boutiqueHotel(selectedCityCode).compose(compose(bindToLifecycle())).subscribe(new BaseObserver<HomeBoutiqueEntity>(mContext) {
            @Override
            protected void onHandleSuccess(String s, HomeBoutiqueEntity homeBoutiqueEntity) {
                setGridView(homeBoutiqueEntity);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Same request for an explicit code, without the empty-code check of the method above.
     */
    private void boutiqueHotel(String selectedCityCode) {
        RetrofitFactory.getInstance().boutiqueHotel(selectedCityCode).compose(compose(bindToLifecycle())).subscribe(new BaseObserver<HomeBoutiqueEntity>(mContext) {
            @Override
            protected void onHandleSuccess(String s, HomeBoutiqueEntity homeBoutiqueEntity) {
                setGridView(homeBoutiqueEntity);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void homePageActivity() {
        // Activities are requested for the located city code, not the selected one.
        RetrofitFactory.getInstance().homePageActivity(cityCodeLocation).compose(compose(bindToLifecycle())).subscribe(new BaseObserver<HomeActivitiesEntity>(mContext) {
            @Override
            protected void onHandleSuccess(String s, HomeActivitiesEntity homeActivitiesEntity) {
                setHomeActivities(homeActivitiesEntity);
                // As with the banner, the saved time advances only on a committed write.
                if (writeToDisk(homeActivitiesEntity, "find")) {
                    mLoginUtils.setHomeFindTime(homeActivitiesEntity.getDate() + "");
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Fills the activities block. A null or empty activity list hides it, any other shows it. Up
     * to three activity slots are filled, and slots 2 and 3 only when the list is long enough.
     */
    private void setHomeActivities(final HomeActivitiesEntity homeActivitiesEntity) {
        // 活动
        if (homeActivitiesEntity == null || homeActivitiesEntity.getActivity() == null || homeActivitiesEntity.getActivity().size() == 0) {
            ll_huodong.setVisibility(LinearLayout.GONE);
        } else {
            ll_huodong.setVisibility(LinearLayout.VISIBLE);
            tv_huodong_name.setText(homeActivitiesEntity.getMiniTag());
            tv_hdms.setText(homeActivitiesEntity.getMiniMsg());
            ll_huodong_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ListActivitiesActivity.class);
                    startActivity(intent);
                }
            });
            // The block's header image loads only for a non-empty URL.
            if (!TextUtils.isEmpty(homeActivitiesEntity.getMiniImg())) {
                Picasso.with(mContext).load(homeActivitiesEntity.getMiniImg()).placeholder(R.drawable.error_image).error(R.drawable.error_image).into(iv_huodong);
            }
            // A slot gets an image and a tap only when its title image URL is non-empty; otherwise
            // it keeps any image and listener from an earlier response.
            if (!TextUtils.isEmpty(homeActivitiesEntity.getActivity().get(0).getTitleImg())) {
                Picasso.with(mContext).load(homeActivitiesEntity.getActivity().get(0).getTitleImg()).placeholder(R.drawable.error_image).error(R.drawable.error_image).into(iv_huodong1);
                iv_huodong1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotelapp.example/hotel.api/h5/activityDetails.html?from=native") + "&activityId=" + homeActivitiesEntity.getActivity().get(0).getActivityId());
                    }
                });
            }
            // Slots 2 and 3 are filled only when the list reaches 2 or 3 entries; a single
            // activity fills slot 1 and leaves the others as they were.
            if (homeActivitiesEntity.getActivity().size() >= 2) {
                if (!TextUtils.isEmpty(homeActivitiesEntity.getActivity().get(1).getTitleImg())) {
                    Picasso.with(mContext).load(homeActivitiesEntity.getActivity().get(1).getTitleImg()).placeholder(R.drawable.error_image).error(R.drawable.error_image).into(iv_huodong2);
                    iv_huodong2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotelapp.example/hotel.api/h5/activityDetails.html?from=native") + "&activityId=" + homeActivitiesEntity.getActivity().get(1).getActivityId());
                        }
                    });
                }
            }
            if (homeActivitiesEntity.getActivity().size() >= 3) {
                if (!TextUtils.isEmpty(homeActivitiesEntity.getActivity().get(2).getTitleImg())) {
                    Picasso.with(mContext).load(homeActivitiesEntity.getActivity().get(2).getTitleImg()).placeholder(R.drawable.error_image).error(R.drawable.error_image).into(iv_huodong3);
                    iv_huodong3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotelapp.example/hotel.api/h5/activityDetails.html?from=native") + "&activityId=" + homeActivitiesEntity.getActivity().get(2).getActivityId());
                        }
                    });
                }
            }

        }
    }

    private void getHomePageNew() {
        // The city-pick list is requested with an empty argument rather than a city code.
        RetrofitFactory.getInstance().homePageNew("").compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<List<HomeNewEntity>>(mContext) {
                    @Override
                    protected void onHandleSuccess(String msg, List<HomeNewEntity> homeNewEntitys) {
                        Log.d("测试", "onHandleSuccess: homeNewEntitys==" + (homeNewEntitys == null ? null : homeNewEntitys.size()));
                        setCityHotel(homeNewEntitys);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // onComplete closes the pull-to-refresh indicator; mPtrFrame is a bound
                        // view and is checked for null first.
                        if (mPtrFrame != null) {
                            mPtrFrame.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("测试", "onError: ==" + e.getMessage());
                    }

                    @Override
                    protected void onHandleError(int errorCode, String msg, List<HomeNewEntity> homeNewEntitys) {
                        super.onHandleError(errorCode, msg, homeNewEntitys);
                        Log.d("测试", "onHandleError: " + msg);
                    }
                });
    }

    private ArrayList<String> list_path;

    private void initBanner(List<HomeBannerEntity.WelcomeHomeDtosBean> bannerList) {

        // A null or empty list returns early and leaves the previous banner data in place.
        if (bannerList == null || bannerList.size() == 0) return;

        // Clearing and refilling keeps the same list instance that OnBannerClick reads.
        if (viewpagerHolderEntities != null) {
            viewpagerHolderEntities.clear();
            viewpagerHolderEntities.addAll(bannerList);
        }

        // list_path gets one image URL per entry in the same order as viewpagerHolderEntities, so
        // an index means the same banner in both.
        if (list_path != null) {
            list_path.clear();
            for (HomeBannerEntity.WelcomeHomeDtosBean homes : bannerList) {
                list_path.add(homes.getImage());
            }
        }
    }


    @Override
    public void OnBannerClick(int position) {
        // position indexes viewpagerHolderEntities, the list initBanner last filled.
        int linkType = viewpagerHolderEntities.get(position).getLinkType();
        String link = viewpagerHolderEntities.get(position).getLink();

        // Link type 1 treats the link as a search term for the located city; 2 and 3 open it
        // in-app with the login token added; 4 opens it as an outside page without the token.
        // Other types do nothing.
        if (1 == linkType) {
            Intent intent = new Intent(mContext, SearchActivity.class);
            intent.putExtra("cityNumber", cityCodeLocation);
            intent.putExtra("historyName", link);
            startActivity(intent);
        } else if (2 == linkType) {
            showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, link));
        } else if (3 == linkType) {
            showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, link));
        } else if (4 == linkType) //外链接
        {
            Intent intent = new Intent(mContext, H5ForOutActivity.class);
            intent.putExtra("param1", link);
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Opens an in-app web page; the URL travels in the param1 extra.
     */
    public void showActivityH5Activity(String url) {
        Intent intent = new Intent(mContext, H5Activity.class);
        intent.putExtra("param1", url);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both city titles open the city picker for a result, passing the located name; the
            // choice comes back through onActivityResult.
            case R.id.tv_city:
                Intent intent = new Intent(mContext, CitySelectActivity.class);
                intent.putExtra("cityNameLocation", cityNameLocation);
                startActivityForResult(intent, REQUEST_CITY_SELECT);
                break;
            // Same extras and Constants updates as the header's search-history button.
            case R.id.ll_citysearch: {
                String lat = null;
                String lng = null;
                if (MainActivity.mapLocation != null) {
                    lng = MainActivity.mapLocation.getLongitude() + "";
                    lat = MainActivity.mapLocation.getLatitude() + "";
                }
                Intent intent_s = new Intent(mContext, SearchHistoryActivity.class);
                intent_s.putExtra("cityName", tvCity.getText().toString() + "");
                if (!TextUtils.isEmpty(selectedCityCode)) {
                    intent_s.putExtra("cityNumber", selectedCityCode + "");
                } else {
                    intent_s.putExtra("cityNumber", "");
                }
                intent_s.putExtra("hotelXcoordinate", lng + "");
                intent_s.putExtra("hotelYcoordinate", lat + "");
                Constants.HOTELXCOORDINATE = lng + "";
                Constants.HOTELYCOORDINATE = lat + "";
                startActivity(intent_s);
                break;
            }
            case R.id.tv_city1:
                Intent intent1 = new Intent(mContext, CitySelectActivity.class);
                intent1.putExtra("cityNameLocation", cityNameLocation);
                startActivityForResult(intent1, REQUEST_CITY_SELECT);
                break;

            // The locate button switches the current city back to the located one.
            case R.id.ll_dinwei:
                // Returns when the last location result had no city name.
                if (cityNameLocation == null) {
                    return;
                }
                tvCity.setText(cityNameLocation.replace("市", ""));
                tvCity1.setText(cityNameLocation.replace("市", ""));
                Constants.CITY_NAME = cityNameLocation.replace("市", "");
                selectedCityName = cityNameLocation.replace("市", "");
                // The code changes only when one was resolved; otherwise the title shows the
                // located name while selectedCityCode keeps its previous value.
                if (!TextUtils.isEmpty(cityCodeLocation)) {
                    selectedCityCode = cityCodeLocation;
                    Constants.CITY_ID = cityCodeLocation;
                }

                // Coordinates are refreshed only when MainActivity holds a location.
                if (MainActivity.mapLocation != null) {
                    Constants.HOTELXCOORDINATE = MainActivity.mapLocation.getLongitude() + "";
                    Constants.HOTELYCOORDINATE = MainActivity.mapLocation.getLatitude() + "";
                }
                // Featured hotels reload for the code that is now current.
                boutiqueHotel();
                break;
        }
    }

    /**
     * 将新获取到的数据缓存到存储卡
     */
    public boolean writeToDisk(Object data, String cacheName) {
        // Returns true only after a commit; a null cache, an entry already being edited, a failed
        // stream write or an IOException all give false.
        try {
            if (mDiskLruCache != null) {
                // 创建写对象.
                String cacheKey = "";
                // Only the two known names are hashed into cache keys here.
                if ("lunbo".equals(cacheName)) {
                    cacheKey = Utils.hashKeyForDisk("lunbo");
                } else if ("find".equals(cacheName)) {
                    cacheKey = Utils.hashKeyForDisk("find");
                }

                // DiskLruCache.edit returns null while another edit of the same key is open, so
                // this write is then skipped.
                DiskLruCache.Editor editor = mDiskLruCache.edit(cacheKey);
                if (editor != null) {
                    // 对某一条数据缓存.
                    if (StreamUtil.writeToStream(editor.newOutputStream(0), data, editor)) {
                        // 必须要有这一句，表示成功写入...
                        editor.commit();
                        Log.d("测试", "editor.commit()");
                        return true;
                    }
                }

            }
        } catch (IOException e) {
            Log.d("测试", "writeToDisk: e" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 从存储卡读取缓存数据
     */
    public Object getCacheFromDisk(String cacheName) {
        // The name is hashed with the same helper writeToDisk uses, so reads and writes meet at
        // one entry.
        String cacheKey = Utils.hashKeyForDisk(cacheName);
        // The name decides which entity type the stored stream is read as; any other name falls
        // through to null.
        if ("lunbo".equals(cacheName)) {
            try {
                DiskLruCache.Snapshot snapshot = mDiskLruCache.get(cacheKey);
                // A missing entry gives a null snapshot and the method ends with null, which
                // cacheindex treats as nothing cached.
                if (snapshot != null) {
                    return StreamUtil.readStream(snapshot.getInputStream(0), HomeBannerEntity.class);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if ("find".equals(cacheName)) {
            try {
                DiskLruCache.Snapshot snapshot = mDiskLruCache.get(cacheKey);
                if (snapshot != null) {
                    return StreamUtil.readStream(snapshot.getInputStream(0), HomeActivitiesEntity.class);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached for unknown names, missing entries and read failures; cacheindex then falls back
        // to a network request.
        return null;
    }

}
