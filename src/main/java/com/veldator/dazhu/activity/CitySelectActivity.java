/*
 * Shows a scrollable, letter-indexed city list with four header blocks above it and a search box
 * that filters cities by name, then hands the user's pick back to the calling screen through the
 * shared CitySelectHelper. onCreate builds the headers, wires the RecyclerView, the floating group
 * titles and the IndexBar, and calls getDatas last. getDatas takes the city list from the helper's
 * cache or from the network, sorts it into mBodyDatas and appends it to mSourceDatas after the
 * three header beans. Hot cities are loaded by a separate request. A city pick or a district pick
 * goes through one of the two result overloads, which store the choice and finish the activity.
 */
package com.veldator.dazhu.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.adapter.CitySearchAdapter;
import com.veldator.dazhu.entity.CityEntity;
import com.veldator.dazhu.entity.MeituanHeaderBean;
import com.veldator.dazhu.entity.MeituanTopHeaderBean;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.CitySelectHelper;
import com.veldator.dazhu.utils.DialogUtils;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.cityselect.CommonAdapter;
import com.veldator.dazhu.widget.cityselect.DividerItemDecoration;
import com.veldator.dazhu.widget.cityselect.HeaderRecyclerAndFooterWrapperAdapter;
import com.veldator.dazhu.widget.cityselect.MeituanAdapter;
import com.veldator.dazhu.widget.cityselect.OnItemClickListener;
import com.veldator.dazhu.widget.cityselect.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends BaseActivity {

    private RecyclerView mRv;
    private IndexBar mIndexBar;
    private TextView mTvSideBarHint;

    private MeituanAdapter mAdapter;

    //几个重要的bean类
    private List<CityEntity> mBodyDatas;
    /**
     * Index source shared by the IndexBar and SuspensionDecoration: the three MeituanHeaderBean
     * headers come first, then the sorted cities.
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    private SuspensionDecoration mDecoration;
    private LinearLayoutManager mManager;

    //头部
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private List<MeituanHeaderBean> mHeaderDatas;
    /**
     * Located city name passed in by the caller as the "cityNameLocation" extra; it may be the
     * placeholder "定位中".
     */
    private String cityNameLocation;
    private CitySelectHelper citySelectHelper;
    private CitySearchAdapter searchAdapter;
    private ListView listViewSearch;
    /**
     * Model of header row 0: the "当前：" title plus a district list that getRegion toggles between
     * empty and the current city's districts.
     */
    private MeituanTopHeaderBean meituanTopHeaderBean;

    /**
     * The caller can tell a whole-city pick from a district pick by which of these two result
     * codes it receives.
     */
    public static final int RESULT_CITY = 2001;//选择城市之后跳转到上一个界面的返回值
    public static final int RESULT_CITY_REGION = 2002;//选择城市地区之后跳转到上一个界面的返回值

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityselect);
        setTitle("城市");
        cityNameLocation = getIntent().getStringExtra("cityNameLocation");
        citySelectHelper = CitySelectHelper.getInstance(mContext);
        ((EditText) findViewById(R.id.et_map_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change re-filters; filterData ignores input until the city list has
                // loaded.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listViewSearch = (ListView) findViewById(R.id.country_lvcountry);
        // Starts with an empty list; filterData shows or hides this ListView depending on whether
        // the query is empty.
        searchAdapter = new CitySearchAdapter(mContext, new ArrayList<CityEntity>());
        listViewSearch.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new CitySearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CityEntity cityEntity) {
                result(cityEntity);//选择搜索城市之后
            }
        });
        mRv = (RecyclerView) findViewById(R.id.rv);
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        mSourceDatas = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();

        List<CityEntity> currentList = new ArrayList<>();
        // Seeds the located-city header with the passed name only; once the city list is
        // available, initLocationData swaps in the matching full CityEntity.
        currentList.add("定位中".equals(cityNameLocation)?new CityEntity("定位中"):new CityEntity(cityNameLocation));
        mHeaderDatas.add(new MeituanHeaderBean(currentList, "定位城市", "定"));
        // Recent cities come from the helper, which result(CityEntity) updates on every city pick.
        mHeaderDatas.add(new MeituanHeaderBean(citySelectHelper.getCityEntityRecentList(), "最近访问城市", "近"));
        ArrayList<CityEntity> hotCities = new ArrayList<>();
        // The hot-city block starts empty and is filled later by initHotData.
        mHeaderDatas.add(new MeituanHeaderBean(hotCities, "热门城市", "热"));
        // Header beans go into the index source before any city, so their short titles 定, 近 and 热
        // sort ahead of the letter groups.
        mSourceDatas.addAll(mHeaderDatas);

        // Built before any data exists; initDatas supplies the city list later through setDatas.
        mAdapter = new MeituanAdapter(this, R.layout.meituan_item_select_city, mBodyDatas);
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.meituan_item_header:
                        final MeituanHeaderBean headerBean = (MeituanHeaderBean) o;
                        RecyclerView rvCity = holder.getView(R.id.rvCity);
                        rvCity.setAdapter(new CommonAdapter<CityEntity>(mContext, R.layout.meituan_item_header_item, headerBean.getCityList()) {
                            @Override
                            public void convert(ViewHolder holder, final CityEntity cityEntity) {
                                holder.setText(R.id.tvName, cityEntity.getCityName());
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Header cities without a city number cannot be selected
                                        // and show a toast instead.
                                        if (!TextUtils.isEmpty(cityEntity.getCityNumber())) {
                                            result(cityEntity);
                                        } else {
                                            UIUtils.showToastSafeShort("没有获取到该城市信息");
                                        }
                                    }
                                });
                            }
                        });
                        // Header cities are laid out in a three-column grid.
                        rvCity.setLayoutManager(new GridLayoutManager(mContext, 3));
                        break;
                    case R.layout.meituan_item_header_top:
                        MeituanTopHeaderBean topHeaderBean = (MeituanTopHeaderBean) o;
                        holder.setText(R.id.tvCurrent, topHeaderBean.getTxt());
                        RecyclerView rvArea = holder.getView(R.id.rvCity);
                        rvArea.setAdapter(new CommonAdapter<CityEntity.AreaBean>(mContext, R.layout.meituan_item_header_item, topHeaderBean.getArea()) {
                            @Override
                            public void convert(ViewHolder holder, final CityEntity.AreaBean areaBean) {
                                holder.setText(R.id.tvName, areaBean.getAreaName());
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // District taps use the AreaBean overload, which neither
                                        // changes the selected city nor touches the recent list.
                                        result(areaBean);
                                    }
                                });
                            }
                        });
                        rvArea.setLayoutManager(new GridLayoutManager(mContext, 3));
                        break;
                }

            }
        };

        mAdapter.setOnItemClickListener(new OnItemClickListener<CityEntity>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CityEntity cityEntity, int position) {
                result(cityEntity);//选择城市之后
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CityEntity cityEntity, int position) {
                return false;
            }
        });
        String titleTxt = "当前：" + citySelectHelper.getCurrentCityRegionName(1);
        meituanTopHeaderBean = new MeituanTopHeaderBean(titleTxt, new ArrayList<>());
        // Header positions 0 to 3 are the current city with its districts, then the located,
        // recent and hot blocks. getRegion and initHotData refresh rows 0 and 3 by these fixed
        // positions.
        mHeaderAdapter.setHeaderView(0, R.layout.meituan_item_header_top, meituanTopHeaderBean);
        mHeaderAdapter.setHeaderView(1, R.layout.meituan_item_header, mHeaderDatas.get(0));
        mHeaderAdapter.setHeaderView(2, R.layout.meituan_item_header, mHeaderDatas.get(1));
        mHeaderAdapter.setHeaderView(3, R.layout.meituan_item_header, mHeaderDatas.get(2));
        mRv.setAdapter(mHeaderAdapter);
        // The header count given here subtracts the three bean headers, because those are already
        // entries in mSourceDatas. Only the top header row is skipped when rows are mapped to
        // titles; with four headers this gives 1.
        mRv.addItemDecoration(mDecoration =new SuspensionDecoration(this,mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,35,getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,16,getResources().getDisplayMetrics()))
                .setColorTitleFont(mContext.getResources().getColor(android.R.color.black))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size()));
        mRv.addItemDecoration(new com.veldator.dazhu.widget.cityselect.DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));

        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
        mIndexBar = (IndexBar) findViewById(R.id.indexBar);
        // The IndexBar uses the same header offset and the same layout manager, so tapping a
        // letter scrolls to the matching row.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager)
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());

        // Must run after mDecoration and mIndexBar are set, because initDatas writes to both.
        getDatas();
    }

    /**
     * 返回选中的城市
     *
     * @param cityEntity 城市信息实体类
     */
    private void result(CityEntity cityEntity) {
        // The result code is set before finish so the caller receives it. The recent list and the
        // selected city are both saved here, and any stored district selection is then removed.
        setResult(RESULT_CITY);
        citySelectHelper.saveCityEntityRecent(cityEntity);
        citySelectHelper.setCitySelected(cityEntity);//保存选中的城市信息
        citySelectHelper.removeCityRegionSelected();//选中之后首先把选择的城市地区信息清除
        finish();
    }

    /**
     * 返回选中的城市市区
     *
     * @param areaBean 城市市区信息
     */
    private void result(CityEntity.AreaBean areaBean) {
        // Only the district selection is stored; the selected city and the recent list are left as
        // they are.
        setResult(RESULT_CITY_REGION);
        citySelectHelper.setCityRegionSelected(areaBean);//保存选中市区的信息
        finish();
    }

    /**
     * On a cache hit the list is built at once. On a miss, a progress dialog is shown, the list is
     * fetched, and the dialog is dismissed in onComplete. Hot cities are requested in both cases,
     * and both requests are bound to the activity lifecycle.
     */
    private void getDatas() {
        List<CityEntity> cityEntityList = citySelectHelper.getCityEntityList();
        if (cityEntityList == null) {//没有存入缓存时
            DialogUtils.showProDialog(this);
            RetrofitFactory.getInstance().getCityData().compose(compose(bindToLifecycle()))
                    .subscribe(new BaseObserver<List<CityEntity>>(mContext) {
                        protected void onHandleSuccess(String message, List<CityEntity> cityEntityList) {
                            initDatas(cityEntityList);
                            // Runs after initDatas because initLocationData searches mBodyDatas.
                            initLocationData();//初始化定位信息
                        }
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            DialogUtils.dismissProDialog();
                        }
                    });
        } else {
            initDatas(cityEntityList);
            initLocationData();//初始化定位信息
        }
        //设置热门城市信息
        RetrofitFactory.getInstance().getHotCityData().compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<List<CityEntity>>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, List<CityEntity> cityEntityList) {
                        initHotData(cityEntityList);
                    }
                });
    }

    /**
     * Replaces the located-city entry with the city-list entity whose name matches
     * cityNameLocation exactly; without a match the seeded entry stays.
     */
    private void initLocationData() {//初始化定位数据
        CityEntity cityEntity = getCityEntity(cityNameLocation);
        if (cityEntity != null) {
            MeituanHeaderBean meituanHeaderBean = mHeaderDatas.get(0);
            ArrayList<CityEntity> list = new ArrayList<>();
            list.add(cityEntity);
            meituanHeaderBean.setCityList(list);
        }
    }

    /**
     * Sorts mBodyDatas through the IndexBar's data helper and gives it to the body adapter. It
     * then appends the cities after the header beans in mSourceDatas and passes the combined list
     * to both the IndexBar and the decoration.
     */
    private void initDatas(List<CityEntity> cityEntityList) {
        mBodyDatas = cityEntityList;
        mIndexBar.getDataHelper()
                .sortSourceDatas(mBodyDatas);
        mAdapter.setDatas(mBodyDatas);
        mHeaderAdapter.notifyDataSetChanged();
        mSourceDatas.addAll(mBodyDatas);
        mIndexBar.setmSourceDatas(mSourceDatas)
                .invalidate();
        mDecoration.setmDatas(mSourceDatas);
    }

    private void initHotData(List<CityEntity> cityEntityList) {
        MeituanHeaderBean meituanHeaderBean = mHeaderDatas.get(2);
        meituanHeaderBean.setCityList(cityEntityList);
        // Refreshes only adapter row 3, where setHeaderView placed the hot-city bean.
        mHeaderAdapter.notifyItemRangeChanged(3, 1);
    }

    /**
     * 展开或收起市区数据
     *
     * @param view 被点击的视图
     */
    public void getRegion(View view) {
        // Works as a toggle. An empty district list loads the current city's districts, or nothing
        // if there is no current city; a non-empty list is replaced by an empty one to collapse
        // it. The View parameter is not used.
        if (meituanTopHeaderBean.getArea().size() == 0) {//市区数据为空时加载当前城市的市区
            CityEntity cityEntity = citySelectHelper.getCurrentCity();
            if (cityEntity != null) {
                List<CityEntity.AreaBean> area = cityEntity.getArea();
                meituanTopHeaderBean.setArea(area);
            }
        } else {
            meituanTopHeaderBean.setArea(new ArrayList<CityEntity.AreaBean>());
        }
        // Rebinds only row 0, the top header, so the grid shows the new district list.
        mHeaderAdapter.notifyItemRangeChanged(0, 1);
    }

    /**
     * Linear search by exact name; returns the first match, or null when no city matches.
     */
    private CityEntity getCityEntity(String cityName) {
        for (CityEntity cityEntity : mBodyDatas) {
            if (cityEntity.getCityName().equals(cityName)) {
                return cityEntity;
            }
        }
        return null;
    }

    /**
     * @param filterStr 过滤字符串
     */
    private void filterData(String filterStr) {
        // Returns before the city list has loaded.
        if (mBodyDatas == null)
            return;
        List<CityEntity> filteredList = new ArrayList<>();
        // An empty query hides and clears the results. Otherwise cities whose names contain the
        // query are listed; for example, "南" matches both 南京 and 济南.
        if (TextUtils.isEmpty(filterStr)) {
            listViewSearch.setVisibility(View.GONE);
            searchAdapter.setData(new ArrayList<>());
        } else {
            listViewSearch.setVisibility(View.VISIBLE);
            filteredList.clear();
            for (CityEntity cityEntity : mBodyDatas) {
                String name = cityEntity.getCityName();
                if (name.contains(filterStr)) {
                    filteredList.add(cityEntity);
                }
            }
            searchAdapter.setData(filteredList);
        }
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same page name.
        MobclickAgent.onPageStart("CitySelectActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CitySelectActivity");
    }
}
