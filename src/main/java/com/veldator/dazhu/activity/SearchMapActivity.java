/*
 * Shows a Baidu map with the device's position and markers for hotels near it, which are fetched
 * from the server for the current fix and an optional keyword. Location fixes come in through the
 * callback registered with MainActivity and are stored in mapLocation. The first fix centers the
 * map and runs a keyword-less fetch in searchMode 0. A keyboard or button search clears the map
 * and refetches in searchMode 1, and a marker tap fills the hotel panel and refetches in
 * searchMode 0 to redraw the highlight. While mapLocation is still null, searches only clear the
 * map. Tapping the panel opens a web page for that hotel id.
 */
package com.veldator.dazhu.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.HotelLocationListEntity;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DialogUtils;
import com.veldator.dazhu.view.CustomRoundAngleImageView;

import java.util.List;

public class SearchMapActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLongClickListener, TextView.OnEditorActionListener, MainActivity.LocationCallback {

    @BindView(R.id.status_bar_fix)
    View status_bar_fix;
    @BindView(R.id.et_map_search)
    EditText et;
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_search_sure)
    TextView tv_search_sure;
    @BindView(R.id.bmapView)
    MapView mMapView;
    /**
     * Not bound by ButterKnife; it is taken from mMapView in initMapView and fetched again at the
     * start of initMarker.
     */
    BaiduMap mBaiduMap;
    // 酒店详细信息
    @BindView(R.id.iv_lv_home_pic)
    CustomRoundAngleImageView iv_lv_home_pic;
    @BindView(R.id.tv_home_hotel_name)
    TextView tv_home_hotel_name;
    @BindView(R.id.tv_home_hotel_address)
    TextView tv_home_hotel_address;
    @BindView(R.id.tv_fen)
    TextView tv_fen;
    @BindView(R.id.tv_home_hotel_evaluatenum)
    TextView tv_home_hotel_evaluatenum;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ll_hotel_pop)
    LinearLayout ll_hotel_pop;

    /**
     * Id of the last tapped marker's hotel. initMarker uses it to highlight that marker when
     * markers are redrawn with searchMode other than 1. It starts at 0, so nothing is highlighted
     * unless a hotel id is 0.
     */
    private long clickId;

    /**
     * Rebuilt on every fix and only pushed to the map's location layer. The mapLocation field
     * below holds the last raw fix and stays null until the first callback, so every search waits
     * on it.
     */
    private MyLocationData locData;
    //地图上当前位置
    private BDLocation mapLocation;

    /**
     * Only the first fix centers the map and triggers the nearby fetch; later fixes just move the
     * position dot.
     */
    private boolean isFirst = true;

    /**
     * The last search text with plain spaces removed, e.g. " spa  hotel " becomes "spahotel"; tabs
     * and other whitespace are kept.
     */
    private String mEditSearch = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchmap);
        ButterKnife.bind(this);

        // The "" + prefix turns a missing extra into the literal text "null" instead of passing
        // null to setText.
        tv_city.setText("" + getIntent().getStringExtra("cityName"));
        // Paired with removeLocationCallback in onDestroy; fixes arrive through onReceiveLocation.
        MainActivity.addLocationCallback(this);
        et.setOnEditorActionListener(this);
        // Must come after ButterKnife.bind, because mMapView is null until the binding has run.
        initMapView();
    }

    // 初始化地图
    private void initMapView() {
        mBaiduMap = mMapView.getMap();
        // NORMAL mode shows the position dot without moving the map on each update, which is why
        // onReceiveLocation centers the map itself on the first fix.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        mBaiduMap.setMyLocationEnabled(true);
        // 设置是否显示缩放控件
        mMapView.showZoomControls(false);

        // Both listeners are this activity: marker taps go to onMarkerClick, and long presses
        // reach onMapLongClick, which ignores them.
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapLongClickListener(this);
    }

    // 批量处理地图附近酒店标记点
    private void initMarker(List<HotelLocationListEntity> dtoList, final int searchMode) {
        // Adds one marker per hotel that has both coordinates, without clearing the map; every
        // caller clears it before fetching. searchMode 1 hides the panel, draws all markers plain
        // and centers on the first hotel, while any other mode highlights the marker whose id
        // equals clickId.
        mBaiduMap = mMapView.getMap();
        // An empty result only shows a long toast, so the map that callers already cleared stays
        // empty.
        if (dtoList.isEmpty()) {
            Toast.makeText(SearchMapActivity.this, "抱歉未找到结果", Toast.LENGTH_LONG).show();
        } else {
            LayoutInflater inflater = LayoutInflater.from(this);
            //隐藏酒店详细信息层
            if (1 == searchMode) {
                // A fresh search hides the panel left over from an earlier marker tap.
                ll_hotel_pop.setVisibility(View.GONE);
            }
            for (int i = 0; i < dtoList.size(); i++) {
                final HotelLocationListEntity dto = dtoList.get(i);// 得到酒店对象
                // Hotels missing either coordinate get no marker, because createLatLng would fail
                // to parse an empty string.
                if (TextUtils.isEmpty(dto.getHotelXcoordinate()) || TextUtils.isEmpty(dto.getHotelYcoordinate())) {

                } else {


                    // This bundle becomes the marker's extra info, and onMarkerClick reads the
                    // hotel back under the same "HOTEL" key.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("HOTEL", dto);

                    // 添加到地图标记
                    final View view = inflater.inflate(R.layout.infowindown_map, null);
                    // 设置信息窗口的内容
                    TextView nameTV = (TextView) view.findViewById(R.id.tv_map_hotel_name);
                    LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_price);
                    TextView priceTV = (TextView) view.findViewById(R.id.tv_map_hotel_price);
                    nameTV.setText("" + dto.getHotelName());
                    priceTV.setText("" + dto.getHousePrice());
                    view.setTag(dto.getId());
                    if (1 == searchMode) {
                        ll.setBackgroundResource(R.drawable.infowindow_bg_new_def);
                    } else {
                        // After a tap on the hotel with id 42, clickId is 42, so the mode 0 redraw
                        // gives hotel 42 the highlighted background and every other hotel the
                        // default one.
                        if (dto.getId() == clickId) {
                            ll.setBackgroundResource(R.drawable.infowindow_bg_new);
                        } else {
                            ll.setBackgroundResource(R.drawable.infowindow_bg_new_def);
                        }
                    }
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d("测试", "view.setOnClickListener");
                            // 显示酒店详细信息层
                            ll_hotel_pop.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(dto.getHotelIMG())) {
                                Picasso.with(SearchMapActivity.this).load(dto.getHotelIMG())
                                        .placeholder(R.drawable.morentu)
                                        .error(R.drawable.morentu)
                                        .into(iv_lv_home_pic);
                            }
                            tv_home_hotel_name.setText(dto.getHotelName());
                            tv_home_hotel_address.setText(dto.getHotelAdress());
                            tv_fen.setText(dto.getHotelEvaluateScore() + "分");
                            tv_home_hotel_evaluatenum.setText(dto.getHotelEvaluateNum() + "条点评");
                            tv_price.setText("" + dto.getHotelLowestPrice());
                            ll_hotel_pop.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String hotelurlStr = ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotelapp.example/api/h5/grogshop.html?from=native");
                                    String url = hotelurlStr + "&hotelId=" + dto.getId();
                                    showH5Activity(url);
                                }
                            });
                        }
                    });
                    // 将View转为标记图标
                    BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(getViewBitmap(view));
                    // 添加标记
                    OverlayOptions options = new MarkerOptions().position(createLatLng(dto)).icon(icon).zIndex(9).draggable(false)
                            .extraInfo(bundle);
                    // The marker icon is a bitmap snapshot of the inflated layout, so its name and
                    // price text are fixed when the marker is drawn.
                    mBaiduMap.addOverlay(options);
                    // 添加到标记后让第一个标记处于地图中心位置
                    if (i == 0 && searchMode == 1) {
                        // i is the list index, so if the first hotel lacks coordinates no hotel is
                        // centered.
                        MapStatus mMapStatus = new MapStatus.Builder().target(createLatLng(dto)).zoom(17.0f).build();
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                    }
                }
            }
        }
    }

    //创建View转换Bitmap
    private Bitmap getViewBitmap(View addViewContent) {
        // The inflated view was never attached to a window. Measuring with UNSPECIFIED lets it
        // take its natural content size, and laying it out at 0,0 with that size gives the drawing
        // cache real dimensions to render.
        addViewContent.setDrawingCacheEnabled(true);

        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        return Bitmap.createBitmap(cacheBitmap);
    }

    /**
     * Y holds the latitude and X the longitude, matching LatLng's (latitude, longitude) order,
     * e.g. Y "31.23" and X "121.47" give LatLng(31.23, 121.47).
     */
    private LatLng createLatLng(HotelLocationListEntity dto) {
        return new LatLng(Double.parseDouble(dto.getHotelYcoordinate()),
                Double.parseDouble(dto.getHotelXcoordinate()));
    }

    /**
     * Fills the detail panel from the tapped marker and remembers its id. It then clears the map
     * and refetches with searchMode 0 so the tapped marker comes back highlighted. Returning true
     * consumes the tap.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers added by initMarker carry a bundle; a tap on any other marker does nothing
        // but is still consumed.
        Bundle b = marker.getExtraInfo();
        if (b != null) {
            final HotelLocationListEntity dto = (HotelLocationListEntity) b.get("HOTEL");
            // 标记点击后显示酒店详细信息层
            ll_hotel_pop.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dto.getHotelIMG())) {
                Picasso.with(this).load(dto.getHotelIMG())
                        .placeholder(R.drawable.morentu)
                        .error(R.drawable.morentu)
                        .into(iv_lv_home_pic);
            }
            tv_home_hotel_name.setText(dto.getHotelName());
            tv_home_hotel_address.setText(dto.getHotelAdress());
            tv_fen.setText(dto.getHotelEvaluateScore() + "分");
            tv_home_hotel_evaluatenum.setText(dto.getHotelEvaluateNum() + "条点评");
            tv_price.setText("" + dto.getHotelLowestPrice());
            ll_hotel_pop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String hotelurlStr = ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotelapp.example/api/h5/grogshop.html?from=native");
                    String url = hotelurlStr + "&hotelId=" + dto.getId();
                    showH5Activity(url);
                }
            });
            clickId = dto.getId();
            mBaiduMap.clear();
            // The refetch uses whatever is in the search box now, not the query that produced the
            // current markers.
            mEditSearch = et.getText().toString().replaceAll(" ", "");
            // Without a fix, the map has already been cleared and nothing is redrawn.
            if (null != mapLocation) {
                getHotelLocationList(new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude()), mEditSearch, 0);
            }
        }
        return true;
    }

    /**
     * Long presses are received but ignored.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {

    }


    //获取地图上当前位置附近酒店信息
    private void getHotelLocationList(LatLng latLng, String place, final int searchMode) {
        // Coordinates become strings by concatenation, e.g. 121.47 becomes "121.47". A null latLng
        // sends null for both, and the service call takes longitude before latitude.
        String longitude = null, latitude = null;
        if (latLng != null) {
            longitude = latLng.longitude + "";
            latitude = latLng.latitude + "";
        }
        // searchMode is captured by the observer and handed to initMarker only when the request
        // succeeds.
        RetrofitFactory.getInstance().getHotelLocationList(longitude, latitude, place)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<List<HotelLocationListEntity>>(mContext) {

                    @Override
                    protected void onHandleSuccess(String msg, List<HotelLocationListEntity> dtoList) {
                        //初始化地图上酒店标记信息
                        initMarker(dtoList, searchMode);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action from this edit text is handled; any other editor action falls
        // through untouched.
        if (v.getId() == R.id.et_map_search && actionId == EditorInfo.IME_ACTION_SEARCH) {

            // The map is cleared before the fix check, so a search without a fix still empties the
            // map.
            mBaiduMap.clear();
            mEditSearch = et.getText().toString().replaceAll(" ", "");
            if (null != mapLocation) {
                getHotelLocationList(new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude()), mEditSearch, 1);
            }
            if (!TextUtils.isEmpty(mEditSearch)) {
                // The query is added to history even when no fetch was made for lack of a fix; an
                // empty query is not saved.
                mLoginUtils.addSearchHistorys(mEditSearch);
            }
        }
        // Returning false leaves the action unconsumed, so the system's default handling for it
        // still runs.
        return false;
    }

    /**
     * The search button repeats the keyboard search, including searchMode 1, the fresh search.
     */
    @OnClick({R.id.left_txt, R.id.tv_search_sure})
    void Onclick(View v) {
        switch (v.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.tv_search_sure:
                mEditSearch = et.getText().toString().replaceAll(" ", "");
                mBaiduMap.clear();
                if (null != mapLocation) {
                    getHotelLocationList(new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude()), mEditSearch, 1);
                }
                if (!TextUtils.isEmpty(mEditSearch)) {
                    mLoginUtils.addSearchHistorys(mEditSearch);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Baidu MapView needs the activity's resume, pause and destroy calls forwarded to it.
        mMapView.onResume();
        // Page tracking starts here and is closed by onPageEnd in onPause.
        MobclickAgent.onPageStart("SearchMapActivity"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        MobclickAgent.onPageEnd("SearchMapActivity");
    }

    @Override
    public void onDestroy() {
        // Unregisters before the map is torn down, since onReceiveLocation writes to mBaiduMap.
        MainActivity.removeLocationCallback(this);
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Nulled after onDestroy so the destroyed map view is not used again.
        mMapView = null;
        DialogUtils.dismissProDialog();
        super.onDestroy();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        Log.d("测试", "onReceiveLocation: 来了");
        mapLocation = bdLocation;
        // 构造定位数据
        locData = new MyLocationData.Builder().accuracy(bdLocation.getRadius())
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();

        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);
        // 首次定位时将地图中心移到当前位置
        if (isFirst) {
            // The flag is cleared before the fetch so a later fix cannot start another one; the
            // null place means a fetch with no keyword.
            isFirst = false;
            LatLng ll = new LatLng(bdLocation.getLatitude(),
                    bdLocation.getLongitude());
            MapStatus mMapStatus = new MapStatus.Builder().target(ll).zoom(17.0f).build();
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
            //设置地图初始化获取附近后的酒店信息
            getHotelLocationList(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), null, 0);
        }
    }
}
