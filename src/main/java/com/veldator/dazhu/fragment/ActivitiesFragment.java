/*
 * Builds a pull-to-refresh hotel list whose header holds an auto-advancing banner pager, four
 * label tiles, four fixed ad images, three activity images and a horizontal hotel strip. The
 * header content comes from cacheStatus: depending on a server flag it reuses an Activities1Entity
 * stored in a DiskLruCache under one fixed key, or fetches a fresh one, draws it and writes it
 * back. Fresh content loads images through Picasso; cached content loads them from the same disk
 * cache, falling back to a BitmapWorkerTask download that finds its target view by a tag equal to
 * the image URL. A background thread posts a message every five seconds to advance the banner
 * until onDestroy clears isLoop. onCreateView must open the cache and build the header before the
 * list and the requests, because the list attaches the header and every response writes into
 * header views.
 */
package com.veldator.dazhu.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.disklrucache.DiskLruCache;
import com.jakewharton.disklrucache.StreamUtil;
import com.squareup.picasso.Picasso;
import com.veldator.dazhu.R;
import com.veldator.dazhu.activity.H5Activity;
import com.veldator.dazhu.activity.H5ForOutActivity;
import com.veldator.dazhu.activity.ListWeekActivity;
import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.activity.SearchActivity;
import com.veldator.dazhu.adapter.Bee_PageAdapter;
import com.veldator.dazhu.adapter.HotelTHAdapter;
import com.veldator.dazhu.adapter.RvHotelZKAdapter;
import com.veldator.dazhu.entity.Activities1Entity;
import com.veldator.dazhu.entity.ActivitiesTHEntity;
import com.veldator.dazhu.entity.ActivitiesZKEntity;
import com.veldator.dazhu.entity.FindCacheEntity;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.utils.Utils;
import com.veldator.dazhu.view.CirclePageIndicator;
import com.veldator.dazhu.view.CustomRoundAngleImageView;
import com.veldator.dazhu.widget.LoadMoreListView;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Also serves as the banner click listener, dispatching on the banner item's link type the same
 * way the banner cell listeners do.
 */
public class ActivitiesFragment extends BaseFragment implements OnBannerListener{

    @BindView(R.id.listView)
    LoadMoreListView listView;
    @BindView(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout mPtrFrame;//下拉刷新
    @BindView(R.id.left_txt)
    TextView left_txt;
    @BindView(R.id.title_txt)
    TextView title_txt;
    /**
     * Returns a fragment with an empty argument bundle, so nothing in this class reads arguments.
     */
    public static ActivitiesFragment newInstance() {
        Bundle args = new Bundle();
        ActivitiesFragment fragment = new ActivitiesFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Set in onCreate by casting mContext, so the host must be a MainActivity or that cast throws;
     * onCreateView reads the status bar height from it.
     */
    private MainActivity mainActivity;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity= (MainActivity)mContext;
    }

    @BindView(R.id.status_bar_fix)
    View status_bar_fix;//根状态栏高度
    /**
     * One cache holds both the serialized header entity and downloaded image files; it stays null
     * if opening fails, and writeToDisk and flushCache check for that.
     */
    private DiskLruCache mDiskLruCache;
    /**
     * Runs the setup in a fixed order: the status bar spacer, then the disk cache and task set,
     * then pull-to-refresh, then the header, then the list that attaches the header, then the
     * first requests, and finally the banner timer thread.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activities, null);
        unbinder=ButterKnife.bind(this, view);
        // Gives the spacer view the host's notification bar height so the title bar sits below the
        // status bar.
        android.widget.LinearLayout.LayoutParams params = new  android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  mainActivity.getImmersedNotificationBarHeight());
        status_bar_fix.setLayoutParams(params);

        // Created before initData so any loadBitmaps call that starts a download has a set to add
        // its task to.
        taskCollection = new HashSet<>();
        try {
            File cacheDir = Utils.getDiskCacheDir(getActivity(), "image");
            Log.d("测试", "cacheDir==" + cacheDir);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // Keyed on the app version code, so the library drops existing entries when that code
            // changes; one value per entry and a 10 * 1024 * 1024 = 10,485,760 byte size limit.
            mDiskLruCache = DiskLruCache.open(cacheDir, Utils.getVersionCode(getActivity()), 1, 10 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // initHeadView must run before initListView, because initListView passes headView to
        // addHeaderView and a null header would fail there.
        initPtrFrameLayout();
        initHeadView();
        initListView();
        // The requests run last because their callbacks fill header views and the list adapter
        // created by the two calls above.
        initData();
        // The loop checks isLoop only after each 5000 ms sleep, so after onDestroy one more
        // message can still reach the handler before the thread exits.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isLoop) {
                    SystemClock.sleep(5000);
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();


        return view;
    }
    /**
     * Cleared in onDestroy to end the banner timer thread; it is read from that thread and written
     * from the UI side.
     */
    private boolean isLoop = true;
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the fragment and moves the pager on that thread; with 3 pages at item 2, 2 + 1 == 3 wraps to
     * 0, while at item 1 it moves to 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (bannerViewPager_liu.getCurrentItem() + 1 == bannerViewPager_liu.getAdapter().getCount()) {
                bannerViewPager_liu.setCurrentItem(0);
            } else {
                bannerViewPager_liu.setCurrentItem(bannerViewPager_liu.getCurrentItem() + 1);
            }
        }
    };
    //下拉刷新
    private void initPtrFrameLayout() {
        // Lets a horizontal swipe on the banner pager inside the list header reach the pager
        // instead of starting a pull.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reruns the same three requests as initData; only showHotelTH's onComplete
                // calls refreshComplete, so the spinner stops when that request finishes, whatever
                // the other two are doing.
                cacheStatus();
                showHotelZK();
                showHotelTH();
            }
        });
    }
    /**
     * Adapter for the list rows; listViewData is replaced by each non-empty showHotelTH response,
     * and the row click handler indexes into it.
     */
    private HotelTHAdapter listViewAdapter;
    private List<ActivitiesTHEntity.HotelDataBean> listViewData;

    private void initListView() {
        listViewData = new ArrayList<>();
        listViewAdapter = new HotelTHAdapter(mContext, listViewData);
        listView.setAdapter(listViewAdapter);
        listView.canLoadMore(false);
        listView.hideFootView(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header view takes list position 0, so rows are offset by one; a tap on
                // position 3 opens the hotel at index 2, and a tap on the header gives -1 and is
                // ignored.
                int index=position-1;
                if (index>=0){
                    String url ="https://prepub.hotel-app.example/app.api/h5/grogshop.html?from=native";
                    // The hotel id is appended after the token is added to the page URL, so it
                    // follows whatever query string getUrlWithToken produces.
                    showH5Activity(ApiConstants.getUrlWithToken(mLoginUtils,url)+"&hotelId="+listViewData.get(index).getHotelId());
                }
            }
        });
        listView.addHeaderView(headView);
    }

    //头部轮播view
    private View headView;
    /**
     * Header views are looked up once in initHeadView and then filled or hidden by setShowWelImgs,
     * setGridView and showHotelTH on each response.
     */
    private LinearLayout ll_tb,ll_zhoumo,ll_zhoumo_more,ll_ad;
    private CustomRoundAngleImageView iv_zhoumo1,iv_zhoumo2,iv_zhoumo3;
    private CustomRoundAngleImageView iv_ad1,iv_ad2,iv_ad3,iv_ad4;
    private TextView tv_zhoumo_name,tv_zhoumo_ex, tv_b1,tv_b2,tv_b3,tv_b4;
    private ImageView iv_b1,iv_b2,iv_b3,iv_b4;
    private LinearLayout ll_b1,ll_b2,ll_b3,ll_b4;
    /**
     * The banner pager shows the views in bannerListView through bannerPageAdapter; addBannerView
     * rebuilds that list on every header load and the handler advances the pager.
     */
    private ViewPager bannerViewPager_liu;
    private CirclePageIndicator mIndicator_liu;
    private ArrayList<View> bannerListView;
    private Bee_PageAdapter bannerPageAdapter;//banner轮播
    private LinearLayout ll_zk,ll_zk_more;//折扣酒店
    private LinearLayout ll_jinpin;//尊享品牌
    private TextView tv_zk_more;
    private TextView tv_zk;
    private TextView tv_jinpin_name, tv_jinpin_ex;//标题和描叙
    private RecyclerView rv_h_zk;//recyclerView折扣酒店
    /**
     * Hides the left title text, inflates the header layout and caches its child views; the banner
     * pager starts with an empty page list that addBannerView fills later.
     */
    private void initHeadView() {
        left_txt.setVisibility(View.INVISIBLE);
        title_txt.setText("发现");

        headView = UIUtils.inflate(R.layout.layout_activities_head);
        ll_tb= (LinearLayout) headView.findViewById(R.id.ll_tb);
        ll_zhoumo= (LinearLayout) headView.findViewById(R.id.ll_zhoumo);
        ll_zhoumo_more= (LinearLayout)headView. findViewById(R.id.ll_zhoumo_more);
        ll_ad= (LinearLayout) headView.findViewById(R.id.ll_ad);
        tv_zhoumo_name =(TextView) headView. findViewById(R.id.tv_zhoumo_name);
        tv_zhoumo_ex = (TextView)headView. findViewById(R.id.tv_zhoumo_ex);
        tv_b1=(TextView) headView.findViewById(R.id.tv_b1);
        tv_b2=(TextView) headView. findViewById(R.id.tv_b2);
        tv_b3=(TextView)headView. findViewById(R.id.tv_b3);
        tv_b4=(TextView) headView.findViewById(R.id.tv_b4);
        iv_b1=(ImageView)headView. findViewById(R.id.iv_b1);
        iv_b2=(ImageView)headView. findViewById(R.id.iv_b2);
        iv_b3=(ImageView) headView.findViewById(R.id.iv_b3);
        iv_b4=(ImageView)headView. findViewById(R.id.iv_b4);
        ll_b1=(LinearLayout) headView.findViewById(R.id.ll_b1);
        ll_b2=(LinearLayout)headView. findViewById(R.id.ll_b2);
        ll_b3=(LinearLayout)headView. findViewById(R.id.ll_b3);
        ll_b4=(LinearLayout)headView. findViewById(R.id.ll_b4);
        iv_zhoumo1=(CustomRoundAngleImageView) headView.findViewById(R.id.iv_zhoumo1);
        iv_zhoumo2=(CustomRoundAngleImageView)headView. findViewById(R.id.iv_zhoumo2);
        iv_zhoumo3=(CustomRoundAngleImageView) headView.findViewById(R.id.iv_zhoumo3);
        iv_ad1=(CustomRoundAngleImageView)headView. findViewById(R.id.iv_ad1);
        iv_ad2=(CustomRoundAngleImageView)headView. findViewById(R.id.iv_ad2);
        iv_ad3=(CustomRoundAngleImageView) headView.findViewById(R.id.iv_ad3);
        iv_ad4=(CustomRoundAngleImageView)headView. findViewById(R.id.iv_ad4);

        ll_zk= (LinearLayout)headView. findViewById(R.id.ll_zk);
        ll_jinpin= (LinearLayout)headView. findViewById(R.id.ll_jinpin);
        ll_zk_more= (LinearLayout)headView. findViewById(R.id.ll_zk_more);
        tv_zk = (TextView)headView. findViewById(R.id.tv_zk);
        tv_zk_more= (TextView)headView. findViewById(R.id.tv_zk_more);
        tv_jinpin_name=(TextView) headView.findViewById(R.id.tv_jinpin_name);
        tv_jinpin_ex = (TextView)headView. findViewById(R.id.tv_jinpin_ex);
        rv_h_zk = (RecyclerView) headView.findViewById(R.id.rv_h_zk);
        bannerViewPager_liu = (ViewPager)headView. findViewById(R.id.banner2_viewpager);
        mIndicator_liu = (CirclePageIndicator) headView.findViewById(R.id.indicator_liu);
        bannerListView = new ArrayList<>();
        bannerPageAdapter = new Bee_PageAdapter(bannerListView);
        bannerViewPager_liu.setAdapter(bannerPageAdapter);
        bannerViewPager_liu.setCurrentItem(0);
        // The listener only records the latest scroll state in mPreviousState; none of its
        // callbacks change the pager or the indicator.
        bannerViewPager_liu.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int mPreviousState = ViewPager.SCROLL_STATE_IDLE;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mPreviousState == ViewPager.SCROLL_STATE_IDLE) {

                }
                mPreviousState = state;
            }
        });
        // The indicator is bound here to the empty pager and bound again in addBannerView once the
        // pages exist.
        mIndicator_liu.setViewPager(bannerViewPager_liu);
    }


    /**
     * Starts the three independent requests for the header content, the discount hotel strip and
     * the list rows; their responses can arrive in any order.
     */
    private void initData() {
        //请求数据
        cacheStatus();
        showHotelZK();
        showHotelTH();


    }

    /**
     * Replaced by a new adapter on every successful discount hotel response.
     */
    private RvHotelZKAdapter mAdapter;

    /**
     * Hides the whole section when the hotel list is null or empty; otherwise it fills the section
     * titles and installs a fresh horizontal layout manager and adapter on each call.
     */
    private void setGridView(final ActivitiesZKEntity entity) {
        if (entity.getHotelData()==null||entity.getHotelData().size()==0){
            ll_zk.setVisibility(View.GONE);
        }else {
            tv_zk.setText(entity.getTagMSG());
            tv_zk_more.setText(entity.getTagImg());
            ll_zk.setVisibility(View.VISIBLE);

            mAdapter =new RvHotelZKAdapter(mContext,entity.getHotelData());
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_h_zk.setLayoutManager(mLinearLayoutManager);
            mAdapter.setOnItemClickLitener(new RvHotelZKAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    String url ="https://prepub.hotel-app.example/app.api/h5/grogshop.html?from=native";
                    // The listener captures this response's entity, so position indexes the same
                    // list the adapter was built from, even if a later response replaces mAdapter.
                    showH5Activity(ApiConstants.getUrlWithToken(mLoginUtils,url)+"&hotelId="+entity.getHotelData().get(position).getHotelId());
                }
            });
            rv_h_zk.setAdapter(mAdapter);
        }
    }

    /**
     * 请求缓存状态
     */
    private void cacheStatus() {
        // Sends the locally saved version; a cacheFlag of 1 forces a fresh fetch, any other flag
        // reads the disk entry and fetches only when that entry is missing or unreadable.
        RetrofitFactory.getInstance().cacheStatus(mLoginUtils.getFindVersion())
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<FindCacheEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, FindCacheEntity response) {
                        if (1 == response.getCacheFlag()) {//有新缓存
                            showWelImgs();
                            // mVersion must hold the server version by the time showWelImgs
                            // succeeds, because that callback saves it.
                            mVersion = response.getCacheVersion();
                        } else {//0是用原缓存
                            // getCacheFromDisk returns an Activities1Entity or null, and null
                            // drops to the network branch below.
                            Activities1Entity entity = (Activities1Entity) getCacheFromDisk();
                            if (entity != null) {
                                Log.d("测试", "onHandleSuccess: cacheindex");
                                // A from value of 0 makes every header image go through
                                // loadBitmaps and the disk image cache instead of Picasso.
                                setShowWelImgs(entity, 0);

                            } else {//从网络中获取
                                showWelImgs();
                                mVersion = response.getCacheVersion();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }
    /**
     * Stays "" until a fetch is triggered; whatever it holds when showWelImgs succeeds becomes the
     * saved version.
     */
    private String mVersion = "";

    /**
     * Draws the fresh entity with from 1, so Picasso loads its images, and only then writes it to
     * disk.
     */
    private void showWelImgs() {
        RetrofitFactory.getInstance().showWelImgs(mLoginUtils.getToken())
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<Activities1Entity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, Activities1Entity response) {
                        setShowWelImgs(response,1);
                        if (writeToDisk(response)){
                            // The version is saved only after a successful commit, so a failed
                            // write keeps the old version and the next cacheStatus call asks with
                            // the old version again.
                            mLoginUtils.setFindVersion(mVersion+"");//保存version 等这次写磁盘成功后才保存version
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * Stores the entity for the banner click handlers, rebuilds the banner, and shows each block
     * only when its list has exactly 4, 4 or 3 items, hiding the block otherwise;
     * data.getActivity() must be non-null because it is dereferenced without a check.
     */
    public void setShowWelImgs(final Activities1Entity data, int from) {
        mActivities1Entity=data;
        addBannerView(data.getRotationAdvertisement(),from);

        //活动通栏
        if (data.getAdvertisementLable() == null || data.getAdvertisementLable().size() != 4) {
            ll_tb.setVisibility(View.GONE);
        } else {
            ll_tb.setVisibility(View.VISIBLE);
            // The URL is set as the view's tag before loading so that a BitmapWorkerTask started
            // from loadBitmaps can find this view again by that URL; an empty URL leaves the view
            // without tag or image.
            if (!TextUtils.isEmpty(data.getAdvertisementLable().get(0).getTagImg())) {
                iv_b1.setTag(data.getAdvertisementLable().get(0).getTagImg());
                if (1==from){
                    Picasso.with(mContext)
                            .load(data.getAdvertisementLable().get(0).getTagImg())
                            .placeholder(R.drawable.error_image)
                            .error(R.drawable.error_image)
                            .into(iv_b1);
                }else {
                    loadBitmaps(iv_b1, data.getAdvertisementLable().get(0).getTagImg());
                }
            }
            if (!TextUtils.isEmpty(data.getAdvertisementLable().get(1).getTagImg())){
                iv_b2.setTag(data.getAdvertisementLable().get(1).getTagImg());
                if (1==from){
                    Picasso.with(mContext)
                            .load(data.getAdvertisementLable().get(1).getTagImg())
                            .placeholder(R.drawable.error_image)
                            .error(R.drawable.error_image)
                            .into(iv_b2);
                }else {
                    loadBitmaps(iv_b2, data.getAdvertisementLable().get(1).getTagImg());
                }
            }
            if (!TextUtils.isEmpty(data.getAdvertisementLable().get(2).getTagImg())){
                iv_b3.setTag(data.getAdvertisementLable().get(2).getTagImg());
                if (1==from){
                    Picasso.with(mContext)
                            .load(data.getAdvertisementLable().get(2).getTagImg())
                            .placeholder(R.drawable.error_image)
                            .error(R.drawable.error_image)
                            .into(iv_b3);
                }else {
                    loadBitmaps(iv_b3, data.getAdvertisementLable().get(2).getTagImg());
                }
            }
            if (!TextUtils.isEmpty(data.getAdvertisementLable().get(3).getTagImg())){
                iv_b4.setTag(data.getAdvertisementLable().get(3).getTagImg());
                if (1==from){
                    Picasso.with(mContext)
                            .load(data.getAdvertisementLable().get(3).getTagImg())
                            .placeholder(R.drawable.error_image)
                            .error(R.drawable.error_image)
                            .into(iv_b4);
                }else {
                    loadBitmaps(iv_b4, data.getAdvertisementLable().get(3).getTagImg());
                }
            }
            // The tile names are set even when a tile's image URL is empty.
            tv_b1.setText(data.getAdvertisementLable().get(0).getTagName());
            tv_b2.setText(data.getAdvertisementLable().get(1).getTagName());
            tv_b3.setText(data.getAdvertisementLable().get(2).getTagName());
            tv_b4.setText(data.getAdvertisementLable().get(3).getTagName());
            // The four tiles open the search screen with jump values "2" to "5" in tile order;
            // none of these values comes from the response.
            ll_b1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SearchActivity.class);
                    intent.putExtra("jump","2");
                    startActivity(intent);
                }
            });
            ll_b2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SearchActivity.class);
                    intent.putExtra("jump","3");
                    startActivity(intent);
                }
            });
            ll_b3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SearchActivity.class);
                    intent.putExtra("jump","4");
                    startActivity(intent);
                }
            });
            ll_b4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SearchActivity.class);
                    intent.putExtra("jump","5");
                    startActivity(intent);
                }
            });
        }
        //轮播下方方格
        if (data.getFixedAdvertisement() == null || data.getFixedAdvertisement().size() != 4) {
            ll_ad.setVisibility(View.GONE);
        } else {
            ll_ad.setVisibility(View.VISIBLE);
            // The click listener is attached only when the image URL is non-empty, so an ad
            // without an image does not respond to taps.
            if (!TextUtils.isEmpty(data.getFixedAdvertisement().get(0).getFindIdTitleImg())){
                iv_ad1.setTag(data.getFixedAdvertisement().get(0).getFindIdTitleImg());
                if (1==from){
                    Picasso.with(mContext)
                            .load(data.getFixedAdvertisement().get(0).getFindIdTitleImg())
                            .placeholder(R.drawable.error_image)
                            .error(R.drawable.error_image)
                            .into(iv_ad1);
                }else {
                    loadBitmaps(iv_ad1, data.getFixedAdvertisement().get(0).getFindIdTitleImg());
                }
                iv_ad1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type and link are read at tap time from the captured entity: "1" opens
                        // search with the link as historyName, "2" and "3" open the in-app page
                        // with a token added, "4" opens the outside page with the raw link, and
                        // any other value, including null or empty, does nothing.
                        String type = data.getFixedAdvertisement().get(0).getFindIdLinkType();
                        String link = data.getFixedAdvertisement().get(0).getFindIdLink();
                        if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                            Intent intent = new Intent(mContext, SearchActivity.class);
                            intent.putExtra("historyName", link);
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(type) && "2".equals(type)) {
                            showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, link));
                        } else if (!TextUtils.isEmpty(type) && "3".equals(type)) {
                            showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, link));
                        } else if (!TextUtils.isEmpty(type) && "4".equals(type)) {
                            Intent intent = new Intent(mContext, H5ForOutActivity.class);
                            intent.putExtra("param1", link);
                            startActivity(intent);
                        }
                    }
                });
            }
            if (!TextUtils.isEmpty(data.getFixedAdvertisement().get(1).getFindIdTitleImg())){
                iv_ad2.setTag(data.getFixedAdvertisement().get(1).getFindIdTitleImg());
                if (1==from){
                    Picasso.with(mContext)
                            .load(data.getFixedAdvertisement().get(1).getFindIdTitleImg())
                            .placeholder(R.drawable.error_image)
                            .error(R.drawable.error_image)
                            .into(iv_ad2);
                }else {
                    loadBitmaps(iv_ad2, data.getFixedAdvertisement().get(1).getFindIdTitleImg());
                }
                iv_ad2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same link-type dispatch as the first ad, for the second fixed ad.
                        String type = data.getFixedAdvertisement().get(1).getFindIdLinkType();
                        String link = data.getFixedAdvertisement().get(1).getFindIdLink();
                        if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                            Intent intent = new Intent(mContext, SearchActivity.class);
                            intent.putExtra("historyName", link);
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(type) && "2".equals(type)) {
                            showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, link));
                        } else if (!TextUtils.isEmpty(type) && "3".equals(type)) {
                            showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, link));
                        } else if (!TextUtils.isEmpty(type) && "4".equals(type)) {
                            Intent intent = new Intent(mContext, H5ForOutActivity.class);
                            intent.putExtra("param1", link);
                            startActivity(intent);
                        }
                    }
                });
            }
            if (!TextUtils.isEmpty(data.getFixedAdvertisement().get(2).getFindIdTitleImg())){
                iv_ad3.setTag(data.getFixedAdvertisement().get(2).getFindIdTitleImg());
                if (1==from){
                    Picasso.with(mContext)
                            .load(data.getFixedAdvertisement().get(2).getFindIdTitleImg())
                            .placeholder(R.drawable.error_image)
                            .error(R.drawable.error_image)
                            .into(iv_ad3);
                }else {
                    loadBitmaps(iv_ad3, data.getFixedAdvertisement().get(2).getFindIdTitleImg());
                }
                iv_ad3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same link-type dispatch as the first ad, for the third fixed ad.
                        String type = data.getFixedAdvertisement().get(2).getFindIdLinkType();
                        String link = data.getFixedAdvertisement().get(2).getFindIdLink();
                        if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                            Intent intent = new Intent(mContext, SearchActivity.class);
                            intent.putExtra("historyName", link);
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(type) && "2".equals(type)) {
                            showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, link));
                        } else if (!TextUtils.isEmpty(type) && "3".equals(type)) {
                            showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, link));
                        } else if (!TextUtils.isEmpty(type) && "4".equals(type)) {
                            Intent intent = new Intent(mContext, H5ForOutActivity.class);
                            intent.putExtra("param1", link);
                            startActivity(intent);
                        }
                    }
                });

            }
            if (!TextUtils.isEmpty(data.getFixedAdvertisement().get(3).getFindIdTitleImg())){
                iv_ad4.setTag(data.getFixedAdvertisement().get(3).getFindIdTitleImg());
                if (1==from){
                    Picasso.with(mContext)
                            .load(data.getFixedAdvertisement().get(3).getFindIdTitleImg())
                            .placeholder(R.drawable.error_image)
                            .error(R.drawable.error_image)
                            .into(iv_ad4);
                }else {
                    loadBitmaps(iv_ad4, data.getFixedAdvertisement().get(3).getFindIdTitleImg());
                }
                iv_ad4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same link-type dispatch as the first ad, for the fourth fixed ad.
                        String type = data.getFixedAdvertisement().get(3).getFindIdLinkType();
                        String link = data.getFixedAdvertisement().get(3).getFindIdLink();
                        if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                            Intent intent = new Intent(mContext, SearchActivity.class);
                            intent.putExtra("historyName", link);
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(type) && "2".equals(type)) {
                            showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, link));
                        } else if (!TextUtils.isEmpty(type) && "3".equals(type)) {
                            showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, link));
                        } else if (!TextUtils.isEmpty(type) && "4".equals(type)) {
                            Intent intent = new Intent(mContext, H5ForOutActivity.class);
                            intent.putExtra("param1", link);
                            startActivity(intent);
                        }
                    }
                });

            }

        }
        //主题周末游
        if (data.getActivity().getActivityMsg() == null || data.getActivity().getActivityMsg().size() != 3) {
            ll_zhoumo.setVisibility(View.GONE);
        } else {
            ll_zhoumo.setVisibility(View.VISIBLE);
            // The more button opens the weekly list screen without passing any data from the
            // response.
            ll_zhoumo_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ListWeekActivity.class);
                    startActivity(intent);
                }
            });
            tv_zhoumo_name.setText(data.getActivity().getMiniTag());
            tv_zhoumo_ex.setText(data.getActivity().getMiniMsg());
            if (!TextUtils.isEmpty(data.getActivity().getActivityMsg().get(0).getTitleImg())) {
                iv_zhoumo1.setTag(data.getActivity().getActivityMsg().get(0).getTitleImg());
                if (1==from){
                    Picasso.with(mContext)
                            .load(data.getActivity().getActivityMsg().get(0).getTitleImg())
                            .placeholder(R.drawable.error_image)
                            .error(R.drawable.error_image)
                            .into(iv_zhoumo1);
                }else {
                    loadBitmaps(iv_zhoumo1, data.getActivity().getActivityMsg().get(0).getTitleImg());
                }


                iv_zhoumo1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "https://prepub.hotel-app.example/app.api/h5/activityDetails.html?from=native";
                        // The activity id is appended after the token is added, and it is read
                        // from the captured entity when the image is tapped.
                        showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, url) + "&activityId=" + data.getActivity().getActivityMsg().get(0).getActivityId());
                    }
                });
            }
            if (!TextUtils.isEmpty(data.getActivity().getActivityMsg().get(1).getTitleImg())) {
                iv_zhoumo2.setTag(data.getActivity().getActivityMsg().get(1).getTitleImg());
                if (1==from){
                    Picasso.with(mContext)
                            .load(data.getActivity().getActivityMsg().get(1).getTitleImg())
                            .placeholder(R.drawable.error_image)
                            .error(R.drawable.error_image)
                            .into(iv_zhoumo2);
                }else {
                    loadBitmaps(iv_zhoumo2, data.getActivity().getActivityMsg().get(1).getTitleImg());
                }

                iv_zhoumo2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "https://prepub.hotel-app.example/app.api/h5/activityDetails.html?from=native";
                        showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, url) + "&activityId=" + data.getActivity().getActivityMsg().get(1).getActivityId());
                    }
                });
            }
            if (!TextUtils.isEmpty(data.getActivity().getActivityMsg().get(2).getTitleImg())) {
                iv_zhoumo3.setTag(data.getActivity().getActivityMsg().get(2).getTitleImg());
                if (1==from){
                    Picasso.with(mContext)
                            .load(data.getActivity().getActivityMsg().get(2).getTitleImg())
                            .placeholder(R.drawable.error_image)
                            .error(R.drawable.error_image)
                            .into(iv_zhoumo3);
                }else {
                    loadBitmaps(iv_zhoumo3, data.getActivity().getActivityMsg().get(2).getTitleImg());
                }
                iv_zhoumo3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "https://prepub.hotel-app.example/app.api/h5/activityDetails.html?from=native";
                        showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, url) + "&activityId=" + data.getActivity().getActivityMsg().get(2).getActivityId());
                    }
                });
            }
        }
    }
    /**
     * Set by setShowWelImgs before the banner is rebuilt; banner clicks read it at tap time, so
     * they use whichever entity was drawn last.
     */
    private Activities1Entity mActivities1Entity;
    /**
     * Clears and refills bannerListView with one inflated cell per item, so list must be non-null;
     * an empty list leaves the pager with no pages.
     */
    public void addBannerView(List<Activities1Entity.RotationAdvertisementBean> list,int from) {
        bannerListView.clear();
        for (int i = 0; i < list.size(); i++) {
            final Activities1Entity.RotationAdvertisementBean rb =list.get(i);
            // The cell layout's root must be a CustomRoundAngleImageView, or this cast throws.
            CustomRoundAngleImageView bannerView = (CustomRoundAngleImageView) LayoutInflater.from(getActivity()).inflate(R.layout.b0_index_banner_cell, null);
            if (!TextUtils.isEmpty(rb.getTitleImg())) {
                bannerView.setTag(rb.getTitleImg());
              if (1==from){
                  Picasso.with(mContext)
                          .load(rb.getTitleImg())
                          .placeholder(R.drawable.error_image)
                          .error(R.drawable.error_image)
                          .into(bannerView);
              }else {
                  // From 0 takes the disk path, where loadBitmaps sets the bitmap at once on a
                  // cache hit and otherwise leaves it to a background download matched by the tag
                  // set above.
                  loadBitmaps(bannerView, rb.getTitleImg());
              }
            }
            bannerListView.add(bannerView);
            bannerPageAdapter.notifyDataSetChanged();
            // Captures the loop index so each cell's listener keeps its own position.
            final int finalI = i;
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the item up by index in mActivities1Entity instead of using rb, then
                    // applies the same link-type dispatch as the fixed ads.
                    String type = mActivities1Entity.getRotationAdvertisement().get(finalI).getLinkType();
                    String link = mActivities1Entity.getRotationAdvertisement().get(finalI).getLink();
                    if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                        Intent intent = new Intent(mContext, SearchActivity.class);
                        intent.putExtra("historyName", link);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(type) && "2".equals(type)) {//活动页
                        showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, link));
                    } else if (!TextUtils.isEmpty(type) && "3".equals(type)) {//h5
                        showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, link));
                    } else if (!TextUtils.isEmpty(type) && "4".equals(type)) {//链接
                        Intent intent = new Intent(mContext, H5ForOutActivity.class);
                        intent.putExtra("param1", link);
                        startActivity(intent);
                    }
                }
            });
        }
        bannerPageAdapter.mListViews = bannerListView;
        // Setting the adapter again makes the pager rebuild its pages from the refilled list and
        // start at the first one; the indicator is then rebound and reset to match.
        bannerViewPager_liu.setAdapter(bannerPageAdapter);
        mIndicator_liu.setViewPager(bannerViewPager_liu);
        mIndicator_liu.setCurrentItem(0);
        mIndicator_liu.notifyDataSetChanged();


    }

    /**
     * 请求折扣酒店
     */
    private void showHotelZK() {
        // Requests hotel type "2"; on success it fills the horizontal strip and makes its more
        // button open search with hotelSales "2".
        RetrofitFactory.getInstance().showHotel(2+"")
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<ActivitiesZKEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, ActivitiesZKEntity entity) {
                        setGridView(entity);
                        ll_zk_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, SearchActivity.class);
                                intent.putExtra("hotelSales","2");
                                startActivity(intent);

                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }
                });

    }

    /**
     * 请求特惠酒店
     */
    private void showHotelTH() {
        // Requests hotel type 1 for the list rows; an empty or null result hides the section
        // header and clears the rows, and a non-empty one replaces both listViewData and the
        // adapter data.
        RetrofitFactory.getInstance().showHotel(1)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<ActivitiesTHEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, ActivitiesTHEntity response) {
                        if (response.getHotelData() == null || response.getHotelData().size() == 0) {
                            ll_jinpin.setVisibility(View.GONE);
                            listViewAdapter.cleanData();
                            listViewAdapter.notifyDataSetChanged();
                        } else {
                            ll_jinpin.setVisibility(View.VISIBLE);
                            ll_jinpin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, SearchActivity.class);
                                    intent.putExtra("hotelSales","1");
                                    startActivity(intent);
                                }
                            });
                            // Replaced together with the adapter data so that the row click
                            // handler's index matches the rows shown.
                            listViewData = response.getHotelData();
                            listViewAdapter.setData(response.getHotelData());
                            listViewAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Ends both the pull-to-refresh spinner and the list's loading state,
                        // whether this request succeeded or not.
                        mPtrFrame.refreshComplete();
                        listView.onComplete();
                    }
                });

    }

    @OnClick({ })
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    /**
     * Called with a banner position; mActivities1Entity must already be set by setShowWelImgs, and
     * the type and link go through the same dispatch as the banner cells.
     */
    @Override
    public void OnBannerClick(int position) {

        final String type = mActivities1Entity.getRotationAdvertisement().get(position).getLinkType();
        String link = mActivities1Entity.getRotationAdvertisement().get(position).getLink();
        if (!TextUtils.isEmpty(type) && "1".equals(type)) {
            Intent intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("historyName", link);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(type) && "2".equals(type)) {//活动页
            showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, link));
        } else if (!TextUtils.isEmpty(type) && "3".equals(type)) {//h5
            showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, link));
        } else if (!TextUtils.isEmpty(type) && "4".equals(type)) {//链接
            Intent intent = new Intent(mContext, H5ForOutActivity.class);
            intent.putExtra("param1", link);
            startActivity(intent);
        }

    }



    /**
     * Flushes the cache journal on every pause so entries committed so far are recorded on disk.
     */
    @Override
    public void onPause() {
        super.onPause();
        flushCache();
    }

    /**
     * Stops the banner timer and cancels the image tasks with cancel(false), so a running download
     * is not interrupted, but a cancelled task gets onCancelled instead of onPostExecute and does
     * not touch views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isLoop = false;
        cancelAllTasks();
    }

    /**
     * 跳转到活动界面
     */

    public void showActivityH5Activity(String url) {
        // Opens the in-app page screen with the given URL as "param1"; callers add the token
        // beforehand.
        Intent i = new Intent(mContext, H5Activity.class);
        i.putExtra("param1", url);
        startActivity(i);

    }

    /**
     * Stores the object under the hash of the fixed key "show", so there is only one header entry
     * and each successful write replaces it; returns false when the cache is missing, when edit
     * returns null because the entry is already being edited, when writing fails, or on an
     * IOException.
     */
    public boolean writeToDisk(Object data) {
        //以"show"的哈希码为key，对象内容为value写入缓存
        try {
            if (mDiskLruCache == null) {
                return false;
            }
            String key = Utils.hashKeyForDisk("show");
            DiskLruCache.Editor editor = mDiskLruCache.edit(key);
            //得到一个OutputStream对象后就可以写入数据了
            if (editor != null) {
                OutputStream outs = editor.newOutputStream(0);
                // The commit happens only when the write reports success, so the entry is not
                // replaced with a partly written value.
                boolean result = StreamUtil.writeToStream(outs, data, editor);
                if (result) {
                    editor.commit();
                    Log.d("测试", "editor.commit()");
                    return true;
                }
            }
        } catch (IOException e) {
            Log.d("测试", "writeToDisk: e" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    //从本地取数据
    public Object getCacheFromDisk() {
        // Reads the same fixed "show" entry that writeToDisk writes; returns null when there is no
        // entry or reading throws an IOException.
        String key = Utils.hashKeyForDisk("show");
        try {
            DiskLruCache.Snapshot snapshot = mDiskLruCache.get(key);
            if (snapshot != null) {
                return StreamUtil.readStream(snapshot.getInputStream(0), Activities1Entity.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the calling thread: on a cache hit it decodes the file straight into imageView; on a
     * miss or a failed decode it starts a BitmapWorkerTask, which ignores imageView and later
     * finds the target by the URL tag inside headView.
     */
    public void loadBitmaps(ImageView imageView, final String imageUrl) {
        FileDescriptor fileDescriptor = null;
        FileInputStream fileInputStream = null;
        // The stream is closed in finally once the bitmap has been decoded from it.
        try {
            Bitmap bitmap = null;
            // The image cache key is the hash of the URL, the same key BitmapWorkerTask writes
            // under, so a downloaded image is found here on the next load.
            String key = Utils.hashKeyForDisk(imageUrl);
            //得到缓存数据的快照
            DiskLruCache.Snapshot snapShot = mDiskLruCache.get(key);
            if (snapShot != null) {
                fileInputStream = (FileInputStream) snapShot.getInputStream(0);
                // Decoding from the file descriptor reads the cached file directly.
                fileDescriptor = fileInputStream.getFD();
            }

            if (fileDescriptor != null) {
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);

            }

            // A null bitmap covers both a missing entry and a file that could not be decoded;
            // either way the download task is started and tracked in taskCollection.
            if (bitmap == null) {
                BitmapWorkerTask task = new BitmapWorkerTask();
                taskCollection.add(task);
                task.execute(imageUrl);
            } else {

                if (imageView != null && bitmap != null) {
                    Log.d("测试", "loadBitmaps: 从缓存中加载图片==" + imageView.getTag());
                    imageView.setImageBitmap(bitmap);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }

        }
    }

    /**
     * Holds the download tasks so onDestroy can cancel them; loadBitmaps adds each one and
     * onPostExecute removes it.
     */
    private Set<BitmapWorkerTask> taskCollection;

    //异步下载图片任务
    class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * The URL is kept in a field because onPostExecute uses it to find the target view by tag;
         * the task reads the fragment's disk cache, header view and task set.
         */
        private String imageUrl;

        /**
         * Runs on a background thread: it checks the cache, downloads into a new entry on a miss,
         * then decodes from the stored file; it returns null when the entry cannot be created or
         * read, or when decoding fails.
         */
        @Override
        protected Bitmap doInBackground(String... strings) {
            FileInputStream fileInputStream = null;
            FileDescriptor fileDescriptor = null;
            DiskLruCache.Snapshot snapshot = null;
            imageUrl = strings[0];
            try {
                //生成图片URL对应的key
                String key = Utils.hashKeyForDisk(imageUrl);
                // Checks the cache again because a task for the same URL may have filled the entry
                // after loadBitmaps missed it.
                snapshot = mDiskLruCache.get(key);
                if (snapshot == null) {
                    //如果没有找到对应的缓存，则准备从网络下载
                    DiskLruCache.Editor editor = mDiskLruCache.edit(key);
                    if (editor != null) {
                        OutputStream outputStream = editor.newOutputStream(0);
                        // Commit publishes the file only after a complete download; abort discards
                        // a partial one so that a later get does not see it.
                        if (downloadUrlToStream(imageUrl, outputStream)) {
                            editor.commit();
                        } else {
                            editor.abort();
                        }
                    }
                    // Re-read after the commit so the bitmap is decoded from the stored file, not
                    // from the network stream.
                    snapshot = mDiskLruCache.get(key);
                }
                if (snapshot != null) {
                    fileInputStream = (FileInputStream) snapshot.getInputStream(0);
                    fileDescriptor = fileInputStream.getFD();
                }
                Bitmap bitmap = null;
                if (fileDescriptor != null) {
                    bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                }
                return bitmap;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Only the first view in the header tagged with this URL receives the bitmap; a view
            // outside headView, or one whose tag was changed, gets nothing.
            ImageView imageView = (ImageView) headView.findViewWithTag(imageUrl);
            if (imageView != null && bitmap != null) {
                Log.d("测试", "onPostExecute: 异步下载图片成功后加载图片==" + imageView.getTag());
                imageView.setImageBitmap(bitmap);
            }
            // Removes the finished task whether or not a bitmap was set.
            taskCollection.remove(this);
        }

        //下载图片具体实现
        private boolean downloadUrlToStream(String url, OutputStream outputStream) {
            // Copies the response byte by byte through 8 * 1024 = 8192 byte buffers; any
            // IOException returns false so the caller aborts the entry.
            HttpURLConnection urlConnection = null;
            BufferedOutputStream out = null;
            BufferedInputStream in = null;
            try {
                URL url1 = new URL(url);
                urlConnection = (HttpURLConnection) url1.openConnection();
                in = new BufferedInputStream(urlConnection.getInputStream(), 8 * 1024);
                out = new BufferedOutputStream(outputStream, 8 * 1024);
                int b;
                while ((b = in.read()) != -1) {
                    out.write(b);
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                try {
                    if (out != null) {
                        // Closing the buffered output flushes its last bytes into the cache
                        // editor's stream, and this runs in finally before the true result reaches
                        // the caller's commit.
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

    }

    /**
     * Writes the cache journal to disk; does nothing when the cache failed to open, and only logs
     * an IOException.
     */
    public void flushCache() {
        if (mDiskLruCache != null) {
            try {
                mDiskLruCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only requests cancellation; tasks stay in the set, and one already running keeps going until
     * doInBackground returns.
     */
    public void cancelAllTasks() {
        if (taskCollection != null) {
            for (BitmapWorkerTask task : taskCollection) {
                task.cancel(false);
            }
        }
    }
}
