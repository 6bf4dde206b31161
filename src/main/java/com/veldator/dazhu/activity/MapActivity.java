/*
 * Shows a Baidu map in one of two modes picked by the intent's "type" extra. In route mode it
 * binds LocationService, takes one location from the binder and asks RoutePlanSearch for a driving
 * route to the coordinates in the hotelYcoordinate and hotelXcoordinate extras, then draws the
 * first route returned. In hotel mode it centres the map on the HotelMapEntity extra under an info
 * window. Both modes can open a chooser that lists only the installed external map apps, each
 * launched through a URI intent. initMapView sets mBaiduMap and mSearch, which later steps and
 * onDestroy rely on.
 */
package com.veldator.dazhu.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.HotelMapEntity;
import com.veldator.dazhu.entity.LngLat;
import com.veldator.dazhu.service.LocationService;
import com.veldator.dazhu.utils.CoodinateCovertor;
import com.veldator.dazhu.utils.Utils;
import com.veldator.dazhu.widget.MapDialog;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity implements
        OnGetRoutePlanResultListener {
    @BindView(R.id.tv_daohang)
    TextView tvDaohang;
    @BindView(R.id.title_txt)
    TextView tv_title;
    // 规划路线跳转标识
    public static final int TYPE_SEARCH_ROUTE = 12;
    /**
     * Compared with the intent's "type" extra, which defaults to 0 when absent and then selects
     * neither mode, so only the back text and an empty map are set up.
     */
    public static final int TYPE_HOTEL = 13;
    @BindView(R.id.bmapView_ac)
    MapView mMapView;// 地图

    @BindView(R.id.left_txt)
    TextView tv_back;// 返回标题

    /**
     * Taken from mMapView in initMapView; null before that.
     */
    private BaiduMap mBaiduMap;
    // 开始地点 和目的地
    private PlanNode stNode, enNode;

    private LayoutInflater inflater;
    // 跳转地图
    private List<String> mMapString;
    /**
     * True once bindService succeeded, whether or not the service has connected yet; onDestroy
     * unbinds only when it is true.
     */
    private Boolean isBind = false;

    /**
     * Created in initMapView with this activity as its result listener, and destroyed in
     * onDestroy.
     */
    private RoutePlanSearch mSearch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);// 引入界面
        ButterKnife.bind(this);
        // Filled before initData because hotel mode calls showMapDialog at once, and that method
        // shows nothing while this list is empty. Labels go in a fixed order, one per installed
        // package.
        mMapString = new ArrayList<>();
        if (checkMapAppsIsExist(MapActivity.this, "com.baidu.BaiduMap")) {
            mMapString.add("百度");
        }
        if (checkMapAppsIsExist(MapActivity.this, "com.autonavi.minimap")) {
            mMapString.add("高德");
        }
        if (checkMapAppsIsExist(MapActivity.this, "com.tencent.map")) {
            mMapString.add("腾讯");
        }
        initData();
    }

    /* 初始化数据 */
    public void initData() {
        inflater = LayoutInflater.from(this);
        int type = getIntent().getIntExtra("type", 0);
        // Must come before the switch: initHotelInMap and searchRoute both use mBaiduMap, and
        // mSearch must exist when the route result arrives.
        initMapView();// 初始化地图
        initTitle();
        switch (type) {
            // 搜索路线
            case TYPE_SEARCH_ROUTE:
                tv_title.setText("导航");
                tvDaohang.setVisibility(View.VISIBLE);
                // The route is not requested here; it starts in onServiceConnected once the
                // service hands over a location. bindService returns false when the service cannot
                // be bound, and onDestroy then skips unbinding.
                isBind = bindService(new Intent(this, LocationService.class), connection,
                        Context.BIND_AUTO_CREATE);
                break;
            // 酒店位置
            case TYPE_HOTEL:
                tvDaohang.setVisibility(View.VISIBLE);
                // May be null when the extra is missing; initHotelInMap shows a toast for that
                // case and showMapDialog returns early.
                HotelMapEntity hotelMapEntity = (HotelMapEntity) getIntent().getSerializableExtra("HOTEL");
                tv_title.setText("酒店位置");
                initHotelInMap(hotelMapEntity);// 酒店位置定位
                showMapDialog(MapActivity.this);
                break;
        }
    }

    // 绑定服务
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding stays until unbindService; the service connects again when it restarts.
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only when LocationService returns a MyBind from onBind in this
            // process. The location is read once per connection, so each new connection requests
            // the route again.
            LocationService.MyBind binder = (LocationService.MyBind) service;
            BDLocation bdLocation = binder.location();
            initLocation(bdLocation);

        }

    };

    /* 位置转换 */
    private void initLocation(BDLocation bdLocation) {
        // A zero latitude or longitude counts as no fix, which leaves stNode null so that
        // searchRoute shows a toast instead of searching.
        if (bdLocation != null && bdLocation.getLatitude() != 0 && bdLocation.getLongitude() != 0) {// 判断是否拿到位置

            stNode = PlanNode.withLocation(new LatLng(bdLocation
                    .getLatitude(), bdLocation.getLongitude()));
        }
        // The Y extra is the latitude and the X extra the longitude; a missing extra makes
        // Double.parseDouble throw, so route mode needs both.
        enNode = PlanNode.withLocation(new LatLng(Double
                .parseDouble(getIntent().getStringExtra("hotelYcoordinate")), Double
                .parseDouble(getIntent().getStringExtra("hotelXcoordinate"))));
        searchRoute();
    }

    /* 酒店位置定位 */
    private void initHotelInMap(HotelMapEntity hotelMapEntity) {
        if (hotelMapEntity == null) {
            Toast.makeText(this, "抱歉未找到结果!", Toast.LENGTH_LONG).show();
            return;
        }
        View infoWindow = inflater.inflate(R.layout.infowindown_map_photo, null);
        ImageView ivPhoto = (ImageView) infoWindow.findViewById(R.id.iv_map_hotel_photo);
        TextView tvName = (TextView) infoWindow.findViewById(R.id.tv_map_hotel_name);
        // Concatenating with an empty string gives setText a String even when the name is null,
        // which then shows as the text "null".
        tvName.setText("" + hotelMapEntity.getHotelName());

        // Picasso is skipped for a null or empty URL; otherwise the same drawable serves for both
        // loading and failure.
        if (!TextUtils.isEmpty(hotelMapEntity.getHotelImg())) {
            Picasso.with(mContext).load(hotelMapEntity.getHotelImg())
                    .placeholder(R.drawable.error_image)
                    .error(R.drawable.error_image)
                    .into(ivPhoto);
        }
        // -50 is the vertical pixel offset of the window from the hotel point.
        InfoWindow mInfoWindow = new InfoWindow(infoWindow, createLatLng(hotelMapEntity), -50);
        mBaiduMap.showInfoWindow(mInfoWindow);
        // 平移到当前位置
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(createLatLng(hotelMapEntity));
        MapStatusUpdate update_zoom = MapStatusUpdateFactory.zoomTo(17f);
        // Two separate animations run: first a pan to the hotel, then a zoom to level 17.
        mBaiduMap.animateMapStatus(update);
        mBaiduMap.animateMapStatus(update_zoom);
    }

    private LatLng createLatLng(HotelMapEntity hotelMapEntity) {
        // Y parses as the latitude and X as the longitude; a null or non-numeric string throws.
        return new LatLng(Double
                .parseDouble(hotelMapEntity.getHotelY()), Double
                .parseDouble(hotelMapEntity.getHotelX()));
    }

    /**
     * Only makes the back text visible; its click is handled in onClick.
     */
    private void initTitle() {
        tv_back.setVisibility(View.VISIBLE);// 返回
    }

    @OnClick({R.id.left_txt, R.id.tv_daohang})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_txt:
                finish();// 关闭当前页
                break;
            case R.id.tv_daohang:// 跳转到第三方导航
                if (mMapString == null)
                    return;
                // Rebuilt on each tap so that apps installed or removed while this screen is open
                // are picked up.
                mMapString.clear();

                if (checkMapAppsIsExist(MapActivity.this, "com.baidu.BaiduMap")) {
                    mMapString.add("百度");
                }
                if (checkMapAppsIsExist(MapActivity.this, "com.autonavi.minimap")) {
                    mMapString.add("高德");
                }
                if (checkMapAppsIsExist(MapActivity.this, "com.tencent.map")) {
                    mMapString.add("腾讯");
                }
                // The toast only informs; showMapDialog is still called, and it returns without a
                // dialog when the list is empty or the intent has no HOTEL extra.
                if (mMapString == null || mMapString.size() == 0)
                    Toast.makeText(this, "您未安装地图应用", Toast.LENGTH_SHORT).show();
                showMapDialog(MapActivity.this);
                break;
        }
    }

    private void showdialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_daohang,
                null);
        View rl_baidu = view.findViewById(R.id.rl_baidu);
        View rl_gaode = view.findViewById(R.id.rl_gaode);
        View baidu_xiazai = view.findViewById(R.id.tv_baiduxiazai);
        View gaode_xiazai = view.findViewById(R.id.tv_gaodexiazai);
        boolean isAvilible_baidu = Utils.isAvilible(this, "com.baidu.BaiduMap");
        if (isAvilible_baidu) {
            baidu_xiazai.setVisibility(View.INVISIBLE);
        } else {
            baidu_xiazai.setVisibility(View.VISIBLE);
        }
        boolean isAvilible_gaode = Utils.isAvilible(this, "com.autonavi.minimap");
        if (isAvilible_gaode) {
            gaode_xiazai.setVisibility(View.INVISIBLE);
        } else {
            gaode_xiazai.setVisibility(View.VISIBLE);
        }
        rl_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (TYPE_SEARCH_ROUTE == getIntent().getIntExtra("type", 0)) {
                    Utils.goBaiduMap(MapActivity.this, new String[]{getIntent().getStringExtra("hotelYcoordinate"), getIntent().getStringExtra("hotelXcoordinate")});
                } else if (TYPE_HOTEL == getIntent().getIntExtra("type", 0)) {
                    HotelMapEntity hotelMapEntity = (HotelMapEntity) getIntent().getSerializableExtra("HOTEL");
                    Utils.goBaiduMap(MapActivity.this, new String[]{hotelMapEntity.getHotelY(), hotelMapEntity.getHotelX()});
                }
            }
        });
        rl_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (TYPE_SEARCH_ROUTE == getIntent().getIntExtra("type", 0)) {
                    LngLat lngLat = CoodinateCovertor.bd_decrypt(new LngLat(Double.parseDouble(getIntent().getStringExtra("hotelXcoordinate")), Double.parseDouble(getIntent().getStringExtra("hotelYcoordinate")), ""));
                    Utils.goGaodeMap(MapActivity.this, new String[]{lngLat.getLatitude() + "", lngLat.getLongitude() + ""});
                } else if (TYPE_HOTEL == getIntent().getIntExtra("type", 0)) {
                    HotelMapEntity hotelMapEntity = (HotelMapEntity) getIntent().getSerializableExtra("HOTEL");
                    LngLat lngLat = CoodinateCovertor.bd_decrypt(new LngLat(Double.parseDouble(hotelMapEntity.getHotelX()), Double.parseDouble(hotelMapEntity.getHotelY()), ""));
                    Utils.goGaodeMap(MapActivity.this, new String[]{lngLat.getLatitude() + "", lngLat.getLongitude() + ""});
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /* 请求路线 */
    private void searchRoute() {
        // stNode stays null until initLocation receives a nonzero location.
        if (stNode == null) {
            Toast.makeText(getApplication(), "未定位到您当前位置请稍后在试!", Toast.LENGTH_LONG).show();
        } else {
            // Asynchronous: the result arrives later through onGetDrivingRouteResult.
            mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(
                    enNode));
        }
    }

    /* 初始化地图 */
    private void initMapView() {
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap = mMapView.getMap();
        // 普通地图
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 关闭缩放按钮
        mMapView.showZoomControls(false);

        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        // This activity receives every kind of route result, but only driving results are handled;
        // the other callbacks are empty.
        mSearch.setOnGetRoutePlanResultListener(this);
    }

    @Override
    protected void onDestroy() {
        // Unbinds whenever the route mode bound the service, connected or not.
        if (isBind) {
            unbindService(connection);
        }
        // Location display is switched off and the search released after the map view is
        // destroyed; both exist here because initMapView ran in onCreate.
        mMapView.onDestroy();
        mBaiduMap.setMyLocationEnabled(false);
        mSearch.destroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause are paired so that the analytics agent times
        // each visible stretch of this screen.
        MobclickAgent.onPageStart("MapActivity");
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MapActivity");
        // Forwarded so the map view pauses together with the activity.
        mMapView.onPause();
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {

        // The toast is shown for a null result and for every error, including the
        // ambiguous-address case handled below.
        if (null == result || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if (result == null) {
            return;
        }
        // An ambiguous start or end address is only logged; nothing is drawn.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            Log.e("--result.error--", result.error + "");
            return;
        }
        // Only the first returned route line is drawn. The overlay is also set as the marker click
        // listener so taps on its markers reach it, and zoomToSpan fits the view to the whole
        // route.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            // 将驾乘路线覆盖物添加到地图中
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult result) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

    }

    // 更新地图位置
    private void changeLocation(String bd_Y, String bd_X) {
        // 更新
        LatLng ll = new LatLng(Double.parseDouble(bd_Y), Double.parseDouble(bd_X));
        MapStatusUpdate u = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(ll).zoom(17f)
                        .build());
        mBaiduMap.setMapStatus(u);

        // 设定定位数据
        MyLocationData data = new MyLocationData.Builder()
                .direction(100)
                .latitude(Double.parseDouble(bd_Y))
                .longitude(Double.parseDouble(bd_X)).build();
        mBaiduMap.setMyLocationData(data);
    }

    /* 显示地图 */
    public void showMapDialog(Context context) {
        // Created before the checks, but shown only when at least one app is listed and the HOTEL
        // extra exists.
        final MapDialog mapDialog = new MapDialog(context, true);
        if (mMapString == null || mMapString.size() == 0)
            return;
        final HotelMapEntity hotelMapEntity = (HotelMapEntity) getIntent().getSerializableExtra("HOTEL");
        if (hotelMapEntity == null)
            return;
        // Only the listed labels get their button made visible and a click listener; each listener
        // closes the dialog after launching its app.
        for (int i = 0; i < mMapString.size(); i++) {
            if ("百度".equals(mMapString.get(i))) {
                mapDialog.setVisBaidu();
                mapDialog.setBaiduButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The stored HOTEL coordinates go to this app unchanged, Y then X, while
                        // the other two apps get them after CoodinateCovertor.bd_decrypt.
                        openBaiduMap(hotelMapEntity.getHotelY(), hotelMapEntity.getHotelX(), hotelMapEntity.getHotelName());
                        mapDialog.dismiss();
                    }
                });
            } else if ("高德".equals(mMapString.get(i))) {
                mapDialog.setVisGaode();
                mapDialog.setGaodeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The LngLat is built with X first, then Y and the hotel name, and the
                        // converted latitude and longitude are passed on.
                        LngLat lngLat = CoodinateCovertor.bd_decrypt(new LngLat(Double.parseDouble(hotelMapEntity.getHotelX()), Double.parseDouble(hotelMapEntity.getHotelY()), hotelMapEntity.getHotelName()));
                        openGaoDeMap(lngLat.getLatitude(), lngLat.getLongitude(), lngLat.getName());
                        mapDialog.dismiss();
                    }
                });
            } else if ("腾讯".equals(mMapString.get(i))) {
                mapDialog.setVisTenxun();
                mapDialog.setTenxunButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LngLat lngLat = CoodinateCovertor.bd_decrypt(new LngLat(Double.parseDouble(hotelMapEntity.getHotelX()), Double.parseDouble(hotelMapEntity.getHotelY()), hotelMapEntity.getHotelName()));
                        openTencent(lngLat.getLatitude(), lngLat.getLongitude(), lngLat.getName());
                        mapDialog.dismiss();
                    }
                });
            }
        }
        mapDialog.show();
    }

    /* 检查地图是否存在 */
    public boolean checkMapAppsIsExist(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws when the package is not installed; any exception counts as not
            // installed, so true comes back only when info was found.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /* 打开百度地图 */
    private void openBaiduMap(String aimLatitude, String aimLongtitude, String name) {
        // Checked again at tap time in case the app was removed after the dialog opened.
        if (checkMapAppsIsExist(MapActivity.this, "com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The origin is fixed text; the destination joins the name with latitude,longitude,
            // and mode=transit is always sent.
            intent.setData(Uri.parse("baidumap://map/direction?origin=我的位置" + "&destination="
                    + "name:" + name + "|latlng:" + aimLatitude + "," + aimLongtitude + "&mode=transit"));
            startActivity(intent);
        } else {
            Toast.makeText(this, "百度地图未安装", Toast.LENGTH_SHORT).show();
        }

    }

    /* 打开高德地图 */
    private void openGaoDeMap(double aimLatitude, double aimLontitude, String name) {
        if (checkMapAppsIsExist(MapActivity.this, "com.autonavi.minimap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setPackage limits the intent to com.autonavi.minimap, so only that package can
            // handle it.
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // dlat and dlon carry the converted destination; every other query value is fixed.
            intent.setData(Uri.parse("androidamap://route?sourceApplication=2131296372&sname=我的位置&dlat=" + aimLatitude + "&dlon="
                    + aimLontitude + "&dname=" + name + "&dev=0&m=0&t=1"));
            startActivity(intent);
        } else {
            Toast.makeText(this, "高德地图未安装", Toast.LENGTH_SHORT).show();
        }
    }

    /* 打开腾讯地图 */
    private void openTencent(double aimLatitude, double aimLontitude, String name) {
        if (checkMapAppsIsExist(MapActivity.this, "com.tencent.map")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The route runs from the fixed origin text with fromcoord 0,0 to the named
            // destination at tocoord latitude,longitude; type=bus and policy=1 are always sent.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=bus&from=我的位置&fromcoord=0,0&to="
                    + name + "&tocoord=" + aimLatitude + "," + aimLontitude + "&policy=1&referer=myapp"));
            startActivity(intent);
        } else {
            Toast.makeText(this, "腾讯地图未安装", Toast.LENGTH_SHORT).show();
        }
    }
}
