/*
 * Shows a map with the user's location and hotel markers fetched from the server around a point.
 * That point is the first location fix, a long-pressed point, or the current fix together with a
 * typed hotel name. MainActivity pushes location fixes through the callback registered in
 * onCreateView; the first fix centres the map at zoom 17 and asks for nearby hotels. initMarker
 * turns each successful response into one bitmap marker per hotel that has both coordinates. Each
 * marker carries its hotel in its extra info, so onMarkerClick can open that hotel's page with the
 * login token. The fragment forwards its resume, pause and destroy calls to the MapView.
 */
package com.veldator.dazhu.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.baidu.mapapi.model.LatLng;
import com.veldator.dazhu.R;
import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.entity.HotelLocationListEntity;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;

import java.util.List;

/**
 * @describe 地图找房
 */

public class MapFragment extends BaseFragment implements BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLongClickListener, TextView.OnEditorActionListener, MainActivity.LocationCallback {

    @BindView(R.id.status_bar_fix)
    View status_bar_fix;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.et_map_search)
    EditText et;
    BaiduMap mBaiduMap;
    /**
     * True until the first location fix. After it, later fixes only move the location dot and
     * neither recentre the map nor request hotels.
     */
    private boolean isFirst = true;
    private MainActivity mainActivity;
    private MyLocationData locData;
    /**
     * Latest fix, null until the first one arrives; a search made before then clears the map and
     * sends no request.
     */
    private BDLocation mapLocation;

    public static MapFragment newInstance() {
        Bundle args = new Bundle();
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_map, null);
        unbinder = ButterKnife.bind(this, v);
        // Requires the host context to be a MainActivity.
        mainActivity = (MainActivity) mContext;
        et.setOnEditorActionListener(this);
        // Removed again in onDestroyView, so each created view registers once.
        MainActivity.addLocationCallback(this);
        // Sizes the spacer view to the activity's notification bar height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mainActivity.getImmersedNotificationBarHeight());
        status_bar_fix.setLayoutParams(params);
        initMapView();

        return v;
    }

    @OnClick({R.id.tv_map_see_hitory})
    void onClickButton(View v) {
        switch (v.getId()) {
            case R.id.tv_map_see_hitory:
                // Appends type=2 to the token-bearing page address built by ApiConstants, then
                // passes it to showH5Activity.
                String url = ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.api.example/app.api/h5/myCollection.html?from=native") + "&type=2";
                showH5Activity(url);
                break;
        }
    }

    private void initMapView() {

        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);
        // Marker taps and long presses on the map come back to this fragment through the two
        // listener interfaces it implements.
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapLongClickListener(this);
    }

    /**
     * 标记酒店位置
     *
     * @param locationList
     */
    private void initMarker(List<HotelLocationListEntity> locationList) {
        mBaiduMap = mMapView.getMap();
        // An empty result shows a not-found toast and adds nothing; a null list would throw here.
        if (locationList.isEmpty()) {
            Toast.makeText(mainActivity, "抱歉未找到结果", Toast.LENGTH_LONG).show();
        } else {
            LayoutInflater inflater = LayoutInflater.from(mainActivity);

            for (HotelLocationListEntity hotelLocation : locationList) {
                // Hotels missing either coordinate are skipped. A coordinate that is present but
                // not a number makes createLatLng throw NumberFormatException and ends the loop.
                if (TextUtils.isEmpty(hotelLocation.getHotelXcoordinate()) || TextUtils.isEmpty(hotelLocation.getHotelYcoordinate())) {
                    continue;
                }

                /*
                 * 使用 extraInfo 封装一些信息，这个Bundle样式有点类似于Map
				 */
                Bundle extraInfo = new Bundle();
                // onMarkerClick reads the hotel back from this Bundle under the same HOTEL key.
                extraInfo.putParcelable("HOTEL", hotelLocation);
                // 新建一个weibuju，加载上要显示的样式，然后传入getViewBitmap（），生成一个 Bitmap
                View view = inflater.inflate(R.layout.infowindown_map, null);
                //绑定界面
                TextView tv_map_hotel_name = (TextView) view.findViewById(R.id.tv_map_hotel_name);
                TextView tv_map_hotel_price = (TextView) view.findViewById(R.id.tv_map_hotel_price);
                //信息
                tv_map_hotel_name.setText(hotelLocation.getHotelName() + "");
                tv_map_hotel_price.setText(hotelLocation.getHousePrice() + "");
                view.setTag(hotelLocation.getId());
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String url = ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.api.example/app.api/h5/grogshop.html?from=native") + "&hotelId=" + (Integer) view.getTag();
                        showH5Activity(url);
                    }
                });
                // The marker icon is a snapshot of the inflated view with the hotel name and price
                // filled in.
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap(view));


                // 构建 MarkerOption, 用于在地图上添加 weibuju 的 Marker
                MarkerOptions option = new MarkerOptions().position(createLatLng(hotelLocation))
                        .icon(bitmap).zIndex(9).draggable(false).extraInfo(extraInfo);
                // 在地图上添加 weibuju 的 Marker, 并显示
                mBaiduMap.addOverlay(option);

            }
        }

    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes the size its content needs, lays it out
     * at that size from the origin, and builds its drawing cache. Without the measure and layout
     * steps, a newly inflated view keeps zero width and height and the cache holds no bitmap. The
     * cached bitmap is then passed through Bitmap.createBitmap.
     */
    private Bitmap getViewBitmap(View addViewContent) {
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
     * LatLng takes latitude first, so the Y string becomes latitude and the X string becomes
     * longitude: X "116.40" and Y "39.90" give LatLng(39.90, 116.40). Both strings must parse as
     * doubles.
     */
    private LatLng createLatLng(HotelLocationListEntity hotelLocation) {
        return new LatLng(Double.parseDouble(hotelLocation.getHotelYcoordinate()), Double.parseDouble(hotelLocation.getHotelXcoordinate()));
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // Clears every overlay, earlier hotel markers included, then drops a draggable pin at the
        // pressed point and asks for hotels around it with no name. The pin has no extra info, so
        // onMarkerClick passes over it.
        mBaiduMap.clear();
        //覆盖物
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.wode);
        MarkerOptions option = new MarkerOptions().position(latLng)
                .icon(bitmap).zIndex(9).draggable(true);
        mBaiduMap.addOverlay(option);

        getHotelLocationList(latLng, null);
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only hotel markers carry extra info. Returning true marks the click as handled for any
        // marker.
        if (null != marker.getExtraInfo()) {
            // 获取marker携带的info信息
            HotelLocationListEntity hotelLocation = (HotelLocationListEntity) marker.getExtraInfo().get("HOTEL");

            String url = ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.api.example/app.api/h5/grogshop.html?from=native") + "&hotelId=" + hotelLocation.getId();
            showH5Activity(url);
        }
        return true;
    }

    /**
     * Sends the coordinates as strings built by concatenation, longitude before latitude; for
     * example, 116.4 becomes "116.4". A null point sends both as null. The request passes through
     * compose with bindToLifecycle before subscribing.
     */
    private void getHotelLocationList(LatLng ll, String hotelName) {
        String mPositionLongitude = null;
        String mPositionLatitude = null;

        if (ll != null) {
            mPositionLongitude = ll.longitude + "";
            mPositionLatitude = ll.latitude + "";
        }

        RetrofitFactory.getInstance()
                .getHotelLocationList(mPositionLongitude, mPositionLatitude, hotelName)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<List<HotelLocationListEntity>>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, List<HotelLocationListEntity> hotelLocationListEntities) {
                        // New markers are added to whatever is already on the map; only the
                        // long-press and search paths clear it first.
                        initMarker(hotelLocationListEntities);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.et_map_search) {
            // Only the search action from the search box is handled, and the map is cleared even
            // when no fix has arrived yet. Returning false leaves the event to the default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mBaiduMap.clear();
                if (mapLocation != null) {
                    LatLng latLng = new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude());
                    getHotelLocationList(latLng, et.getText().toString());
                }
            }
        }

        return false;
    }

    @Override
    public void onReceiveLocation(final BDLocation location) {
        // Every fix updates the location dot with its accuracy radius and position.
        mapLocation = location;
        locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);

        if (isFirst) {
            isFirst = false;

            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus mapStatus = new MapStatus.Builder()
                    .target(latLng).zoom(17).build();
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

            //初始化酒店标注
            getHotelLocationList(new LatLng(location.getLatitude(), location.getLongitude()), null);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs these lifecycle calls forwarded so it can resume and pause.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The location layer is switched off before the MapView is destroyed. The field is then
        // nulled, so onDestroy skips a second destroy. onCreateView adds the callback again.
        MainActivity.removeLocationCallback(this);
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }


}
