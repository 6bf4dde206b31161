/*
 * Renders the user's personal page: a logged-out view with zeroed counters, or a logged-in view
 * filled from a user-info request and a page-info request. Login state comes from mLoginUtils, and
 * the page reloads from initData, onResume, onActivityResult for request 1001, and two broadcast
 * receivers that are registered on the host MainActivity in onCreate and removed in onDestroy. The
 * page-info reply carries ad items that addBannerView turns into pages of a ViewPager. A
 * background thread advances those pages every five seconds by posting to handler until onDestroy
 * clears isLoop. Menu clicks are gated on login and open native screens or web pages built through
 * ApiConstants.getUrlWithToken.
 */
package com.veldator.dazhu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.squareup.picasso.Picasso;
import com.veldator.dazhu.Constants;
import com.veldator.dazhu.R;
import com.veldator.dazhu.activity.DataActivity;
import com.veldator.dazhu.activity.H5Activity;
import com.veldator.dazhu.activity.H5CZActivity;
import com.veldator.dazhu.activity.H5ForOutActivity;
import com.veldator.dazhu.activity.H5ForShowActivity;
import com.veldator.dazhu.activity.IntegralActivity;
import com.veldator.dazhu.activity.LoginActivity;
import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.activity.SearchActivity;
import com.veldator.dazhu.activity.SettingActivity;
import com.veldator.dazhu.activity.WalletActivity;
import com.veldator.dazhu.adapter.Bee_PageAdapter;
import com.veldator.dazhu.entity.DZPhoneNumEntity;
import com.veldator.dazhu.entity.MsgCountEntity;
import com.veldator.dazhu.entity.MyOtherInfoEntity;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DialogUtils;
import com.veldator.dazhu.utils.PicassoImageLoader;
import com.veldator.dazhu.view.CirclePageIndicator;
import com.veldator.dazhu.view.CustomRoundAngleImageView;
import com.veldator.dazhu.view.PageIndicator;
import com.veldator.dazhu.widget.CircleImageView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 我的 fragment
 */
public class MyFragment extends BaseFragment implements OnBannerListener {
    /**
     * Library banner styled in onCreateView; its autoplay is started in onStart and stopped in
     * onStop, and it only gets images through initBanner.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.btn_login)
    Button btn_login;//登录按钮

    @BindView(R.id.ll_login_after)
    LinearLayout ll_login_after;//登录后显示的布局
    @BindView(R.id.ll_head)
    LinearLayout ll_head;//我的资料
    @BindView(R.id.tv_ziliao)
    TextView tv_ziliao;
    @BindView(R.id.iv_head_huan)//头像边框圆环
    ImageView iv_head_huan;
    @BindView(R.id.iv_circle_head)//头像
    CircleImageView iv_head;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;//昵称
    @BindView(R.id.iv_superscriptimg)
    ImageView iv_superscriptimg;//右上角的icon图标
    @BindView(R.id.tv_wallet_number)
    TextView tv_wallet_number;//钱包
    @BindView(R.id.tv_quan_number)
    TextView tv_quan_number;//优惠券数量
    @BindView(R.id.tv_collection_number)
    TextView tv_collection_number;//收藏数量
    @BindView(R.id.tv_rznumber)
    TextView tv_rznumber;//入住人

    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.status_bar_fix)
    View status_bar_fix;

    @BindView(R.id.iv_changzhu_new)
    ImageView iv_changzhu_new;//常住人圆点
    @BindView(R.id.iv_jifen_new)
    ImageView iv_jifen_new;//积分圆点
    @BindView(R.id.tv_vip)
    TextView tv_vip;

    @BindView(R.id.ll_lunbo)
    LinearLayout ll_lunbo;//广告banner布局


    /**
     * Id of the logged-in user from the last user-info reply; 0 means none, which makes setMark
     * skip its request, and the logout broadcast resets it to 0.
     */
    private long mUsrId;

    /**
     * Both receivers are kept as fields so onDestroy can unregister the same instances that
     * onCreate registered.
     */
    private MyButtonClickBroadcast buttonClickReceiver;
    private BroadcastReceiver receiver;

    /**
     * Set by casting getActivity() in onCreate, so the fragment must be hosted by MainActivity; it
     * is used to register the receivers and to read the status bar height.
     */
    private MainActivity mainActivity;
    /**
     * Loop condition of the page-flipping thread; the thread checks it once per five-second cycle,
     * so it stops within one sleep after onDestroy sets it to false.
     */
    private boolean isLoop = true;

    /**
     * Hand-built ad carousel, separate from banner: bannerListView is the page list behind
     * bannerPageAdapter, and addBannerView refills it.
     */
    private ViewPager bannerViewPager_liu;
    private Bee_PageAdapter bannerPageAdapter;//ViewPager的数据
    private PageIndicator mIndicator_liu;
    private ArrayList<View> bannerListView;

    /**
     * @return A new instance of fragment MyFragment.
     */
    public static MyFragment newInstance() {
        // Arguments are an empty Bundle; the fragment reads all its data from mLoginUtils and the
        // network.
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Receivers are registered on the activity, not the fragment, so onDestroy must unregister
        // them through getActivity() on the same activity.
        super.onCreate(savedInstanceState);
        
        // Action strings must match exactly what the senders broadcast, because each receiver
        // compares the action again with equals.
        IntentFilter intentFilter = new IntentFilter("com.weizhu.login");
        IntentFilter buttonClickFilter = new IntentFilter("com.weizhu.mybuttonclick");
        receiver = new LoginStatusBroadcast();
        buttonClickReceiver = new MyButtonClickBroadcast();//当点击登录完毕的时候


        // Must run before onCreateView, which reads the notification bar height from mainActivity.
        mainActivity = (MainActivity) getActivity();

        mainActivity.registerReceiver(receiver, intentFilter);//注册广播  这是为了判断登录状态
        mainActivity.registerReceiver(buttonClickReceiver, buttonClickFilter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflated with a null parent, so the root's own layout parameters are not applied;
        // ButterKnife binding right after fills every @BindView field.
        View view = inflater.inflate(R.layout.fragment_my, null);
        unbinder = ButterKnife.bind(this, view);

        //增加状态栏代码
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mainActivity.getImmersedNotificationBarHeight());
        // The spacer view gets the immersive notification bar height, so the page content starts
        // below the status bar.
        status_bar_fix.setLayoutParams(layoutParams1);  //状态栏高度

        
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new PicassoImageLoader());


        bannerViewPager_liu = (ViewPager) view.findViewById(R.id.banner2_viewpager);

        bannerListView = new ArrayList<View>();

        // The adapter wraps this same list instance, so later clears and adds in addBannerView
        // change the adapter's pages directly.
        bannerPageAdapter = new Bee_PageAdapter(bannerListView);

        bannerViewPager_liu.setAdapter(bannerPageAdapter);

        bannerViewPager_liu.setCurrentItem(0);

        bannerViewPager_liu.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int mPreviousState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mPreviousState == ViewPager.SCROLL_STATE_IDLE) {

                }
                mPreviousState = state;
            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        
        // The indicator is bound after the adapter is set; addBannerView rebinds it after
        // reassigning the adapter.
        mIndicator_liu = (CirclePageIndicator) view.findViewById(R.id.indicator_liu);
        mIndicator_liu.setViewPager(bannerViewPager_liu);

        // Runs after binding because it changes bound views and may start the two requests whose
        // callbacks write to them.
        initData();


        // 每5秒切换一次广告页
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isLoop) {
                    SystemClock.sleep(5000);
                    handler.sendEmptyMessage(0);
                }
            }
        });

        thread.start();


        return view;
    }


    /**
     * Picks the layout from login state. When logged in, it shows the logged-in block and fires
     * both requests, whose callbacks fill the texts; otherwise it resets every counter, the name
     * and the avatar to defaults. Afterwards the two red dots are shown until their entries have
     * been clicked, based on flags held by mLoginUtils.
     */
    public void initData() {
        if (mLoginUtils.isLogin()) {//如果是登录状态
            ll_login_after.setVisibility(View.VISIBLE);
            tv_ziliao.setVisibility(View.VISIBLE);
            iv_head_huan.setVisibility(View.VISIBLE);
            btn_login.setVisibility(View.GONE);
            iv_superscriptimg.setVisibility(View.VISIBLE);
            getUserinfo();
            getMyPageInfo();
        } else {
            ll_login_after.setVisibility(View.GONE);
            tv_ziliao.setVisibility(View.INVISIBLE);
            iv_head_huan.setVisibility(View.INVISIBLE);
            btn_login.setVisibility(View.VISIBLE);
            tv_nick_name.setText("");
            iv_superscriptimg.setVisibility(View.GONE);
            tv_wallet_number.setText("¥ 0");
            tv_quan_number.setText("0 张");
            tv_collection_number.setText("共 0 个收藏");
            tv_rznumber.setText("共0位入住人");
            iv_head.setImageResource(R.drawable.mhead);
        }

        // The flag is set in onClickButton when the occupant entry is opened, so the dot stays
        // hidden from then on.
        if (mLoginUtils.getHasClickInvite()) {
            iv_changzhu_new.setVisibility(View.INVISIBLE);
        } else {
            iv_changzhu_new.setVisibility(View.VISIBLE);
        }


        
        
        if (mLoginUtils.getHasClickJifen()) {
            iv_jifen_new.setVisibility(View.INVISIBLE);
        } else {
            iv_jifen_new.setVisibility(View.VISIBLE);
        }


    }

    @OnClick({R.id.iv_circle_head, R.id.btn_login, R.id.ll_head, R.id.iv_setting, R.id.tv_qiandao, R.id.ll_invite, R.id.ll_wallet, R.id.ll_my_youhui, R.id.ll_jifen, R.id.ll_my_collection, R.id.ll_my_see_history, R.id.ll_persons, R.id.ll_service, R.id.tv_ziliao, R.id.ll_business_join})
    void onClickButton(View view) {
        //如果没有登陆或者不是登录按钮时
        if ((!mLoginUtils.isLogin()) && view.getId() != R.id.btn_login) {
            Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }

        switch (view.getId()) {
            case R.id.iv_circle_head://头像
                Intent intent1 = new Intent(mContext, DataActivity.class);
                // Request code 1001 is shared by profile, settings and wallet; onActivityResult
                // reloads both data sets for it while the user is still logged in.
                startActivityForResult(intent1, 1001);
                break;
            case R.id.btn_login://login
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.ll_head://我的资料
            case R.id.tv_ziliao://我的资料
                startActivityForResult(new Intent(mContext, DataActivity.class), 1001);
                break;
            case R.id.iv_setting://设置
                startActivityForResult(new Intent(mContext, SettingActivity.class), 1001);
                break;
            case R.id.tv_qiandao://签到
                showH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.app-host.example/app.api/h5/signIn.html?from=native"));
                break;
            case R.id.ll_invite://邀请有奖
                Intent intent = new Intent(mContext, H5ForShowActivity.class);
                // The base URL already contains a query string, so the device id is appended with
                // &, after whatever getUrlWithToken adds.
                intent.putExtra("param1", ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.app-host.example/app.api/h5/invitePrize.html?from=native") + "&deviceId=" + mLoginUtils.getDeviceId());
                startActivity(intent);
                break;
            case R.id.ll_wallet://钱包
                startActivityForResult(new Intent(getActivity(), WalletActivity.class), 1001);
                break;
            case R.id.ll_my_youhui://账户优惠
                showH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.app-host.example/app.api/h5/myCoupon.html?from=native"));
                break;
            case R.id.ll_jifen://积分
                // The flag is stored before the screen opens, so later initData calls keep the
                // points dot hidden.
                mLoginUtils.setHasClickJifen(true);
                iv_jifen_new.setVisibility(View.INVISIBLE);
                startActivity(new Intent(mContext, IntegralActivity.class));
                break;
            case R.id.ll_my_collection://我的收藏
                String url = ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.app-host.example/app.api/h5/myCollection.html?from=native");
                // Collection and browsing history use the same web page; the type parameter
                // selects which one, 1 for collection and 2 for history.
                url += "&type=1";
                showH5Activity(url);
                break;
            case R.id.ll_my_see_history://我的浏览
                String url1 = ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.app-host.example/app.api/h5/myCollection.html?from=native");
                url1 += "&type=2";
                showH5Activity(url1);
                break;
            case R.id.ll_persons://入住人
                // Clearing the occupant dot mirrors the points entry: the flag is stored first,
                // then the dot is hidden right away.
                mLoginUtils.setHasClickInvite(true);
                iv_changzhu_new.setVisibility(View.INVISIBLE);
                String url3 = ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.app-host.example/app.api/h5/inPeopleList.html?from=native");
                url3 += "&type=1";
                showH5CZActivity(url3);
                break;
            case R.id.ll_service://客服
                // Constants.DZ_TELEPHONE acts as a process-wide cache: empty means not yet
                // fetched, so getDZPhoneNum loads it and shows the call dialog; later clicks dial
                // at once.
                if ("".equals(Constants.DZ_TELEPHONE)) {
                    getDZPhoneNum();
                } else {
                    DialogUtils.showCallDialog(mContext, Constants.DZ_TELEPHONE);
                }
                break;
            case R.id.ll_business_join://商户加盟
                showH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.app-host.example/app.api/h5/merchantsRegister.html?from=native"));
                break;
        }
    }

    /**
     * Sends the location as strings built by concatenating each double with an empty string. A
     * progress dialog is shown first and dismissed in onComplete; the success body does nothing.
     */
    private void invite(BDLocation bdLocation) {
        DialogUtils.showProDialog(getActivity());
        RetrofitFactory.getInstance()
                .invitLocation(mLoginUtils.getToken(), bdLocation.getLatitude() + "", bdLocation.getLongitude() + "")
                .compose(compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {

                    @Override
                    protected void onHandleSuccess(String message, String data) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogUtils.dismissProDialog();
                    }
                });
    }

    /**
     * Requests the profile with the token and mobile number; on success it first fills the header
     * views, then saves the user for the chat SDK and setMark.
     */
    private void getUserinfo() {
        RetrofitFactory.getInstance()
                .getUserInfo(mLoginUtils.getToken(), mLoginUtils.getMobile())
                .compose(compose(this.<UserInfoEntity>bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, UserInfoEntity userInfoEntity) {
                        initView(userInfoEntity);
                        savaData(userInfoEntity);//rong云存数据
                    }
                });
    }

    /**
     * Requests completion ratio, counters, the corner icon and ad items in one call; a null body
     * leaves every view as it was.
     */
    private void getMyPageInfo() {
        

        RetrofitFactory.getInstance()
                .getMyPageInfo(mLoginUtils.getToken())
                .compose(compose(this.<MyOtherInfoEntity>bindToLifecycle()))
                .subscribe(new BaseObserver<MyOtherInfoEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, MyOtherInfoEntity myOtherInfoEntity) {

                        if (myOtherInfoEntity == null) {
                            return;
                        }

                        // getDataPre is a completion ratio, with 0 treated as no data. The
                        // percentage is truncated, not rounded: 0.625 gives (int) 62.5 = 62, shown
                        // as 62%, and selects head50 because 0.5 <= 0.625 < 0.8.
                        if (0d != myOtherInfoEntity.getDataPre()) {
                            Double dataPre = myOtherInfoEntity.getDataPre();
                            String strPre = String.valueOf((int) (dataPre * 100));
                            tv_ziliao.setText("资料完善度" + strPre + "%");

                            iv_head_huan.setVisibility(View.VISIBLE);
                            // Values below 0.5 share head30. Exactly 1 gives head100, and a ratio
                            // above 1 matches no branch, so the ring keeps its previous image.
                            if (dataPre < 0.3) {
                                iv_head_huan.setImageResource(R.drawable.head30);
                            } else if (0.3 <= dataPre && dataPre < 0.5) {
                                iv_head_huan.setImageResource(R.drawable.head30);
                            } else if (0.5 <= dataPre && dataPre < 0.8) {
                                iv_head_huan.setImageResource(R.drawable.head50);
                            } else if (0.8 <= dataPre && dataPre < 1) {
                                iv_head_huan.setImageResource(R.drawable.head80);
                            } else if (1 == dataPre) {
                                iv_head_huan.setImageResource(R.drawable.head100);
                            }

                        } else {

                            // A zero ratio shows 0% and hides the ring, although head30 is still
                            // loaded into it.
                            tv_ziliao.setText("资料完善度0%");
                            iv_head_huan.setImageResource(R.drawable.head30);
                            iv_head_huan.setVisibility(View.INVISIBLE);
                        }
                        tv_quan_number.setText(myOtherInfoEntity.getUsableCouponCount() + " 张");
                        tv_collection_number.setText("共 " + myOtherInfoEntity.getCollectNum() + " 个收藏");
                        tv_rznumber.setText("共" + myOtherInfoEntity.getOccupant() + "位入住人");

                        // The corner icon is only reloaded when a path is given; with an empty
                        // path the view keeps whatever it showed before.
                        if (!TextUtils.isEmpty(myOtherInfoEntity.getSuperscriptImgPath())) {
                            Picasso.with(mContext).load(myOtherInfoEntity.getSuperscriptImgPath()).placeholder(R.drawable.error_image).error(R.drawable.error_image).into(iv_superscriptimg);
                        }
                        //Banner
                        Log.d("测试", "onHandleSuccess: myOtherInfoEntity");
                        // addBannerView hides the ad area when this list is null or empty.
                        addBannerView(myOtherInfoEntity.getWelcomeHomes3());
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Logs the message after the base observer's own error handling has run.
                        Log.d("测试", "onError: " + e.getMessage());
                    }
                });


    }

    /**
     * A null or empty list returns early and leaves the banner unchanged. Otherwise it sets the
     * images, a 3000 ms autoplay delay, a right-aligned indicator and this fragment as click
     * listener, then starts the banner.
     */
    private void initBanner(List<String> picList) {
        if (picList == null || picList.size() == 0) {

            return;
        }
        banner.setImages(picList);
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播，默认为true
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        banner.setOnBannerListener(this);
        //加载数据
        banner.start();
    }

    @Override
    public void OnBannerClick(int position) {
    }

    /**
     * Copies id into the userId field and keeps it in mUsrId so setMark can query unread counts.
     * It then registers the current user with RongIM, keyed by mobile number, with the nickname
     * and avatar.
     */
    protected void savaData(UserInfoEntity userInfoEntity) {
        if (userInfoEntity == null) return;
        userInfoEntity.setUserId(userInfoEntity.getId());
        mUsrId = userInfoEntity.getId();
        setMark();//设置我的页面角标
        // A user without an avatar (null head image) gets no portrait.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(userInfoEntity.getMobile(), userInfoEntity.getNickName(), userInfoEntity.getHeadImg() == null ? null : Uri.parse(userInfoEntity.getHeadImg())));
    }

    /**
     * The avatar is only replaced when the URL is non-empty. A partner status of 0 gives a grey
     * border and a hidden VIP label; any other value gives a gold border and shows the label.
     */
    protected void initView(UserInfoEntity userInfoEntity) {
        if (userInfoEntity == null) return;
        if (!TextUtils.isEmpty(userInfoEntity.getHeadImg())) {
            Picasso.with(mContext).load(userInfoEntity.getHeadImg()).placeholder(R.drawable.mhead).error(R.drawable.mhead).into(iv_head);
        }

        tv_nick_name.setText(userInfoEntity.getNickName());

        tv_wallet_number.setText("¥ " + userInfoEntity.getMoney());

        if (userInfoEntity.getPartnerStatus() == 0) {
            iv_head.setBorderColor(Color.parseColor("#c5c5c7"));
            tv_vip.setVisibility(View.INVISIBLE);
        } else {
            iv_head.setBorderColor(Color.parseColor("#C69E2A"));
            tv_vip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && mLoginUtils.isLogin()) {
            //资料完善度；跟账户
            getUserinfo();
            getMyPageInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on the current activity, which must be the same MainActivity used in
        // onCreate; clearing isLoop then lets the flipping thread finish.
        getActivity().unregisterReceiver(receiver);
        getActivity().unregisterReceiver(buttonClickReceiver);
        isLoop = false;

    }


    /**
     * 设置我的页面角标
     */
    public void setMark() {
        // Skipped while no user id is known. The id is sent as a decimal string, and the
        // unpaid-order count from the reply is only read into a local.
        if (0l != mUsrId) {
            RetrofitFactory.getInstance()
                    .unreadPersonalMsgCount(mUsrId + "")
                    .compose(this.<MsgCountEntity>compose(bindToLifecycle()))
                    .subscribe(new BaseObserver<MsgCountEntity>(mContext) {
                        @Override
                        protected void onHandleSuccess(String msg, final MsgCountEntity result) {

                            int unPayOrder = result.getUnPayOrder();

                        }

                    });
        }
    }


    /**
     * Handles the login action with the same two branches as initData. On logout it also resets
     * the avatar border, clears mUsrId and records the current time through setSeeMessageTime; the
     * red dots are not updated here.
     */
    public class LoginStatusBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.weizhu.login")) {
                if (mLoginUtils.isLogin()) {
                    ll_login_after.setVisibility(View.VISIBLE);
                    tv_ziliao.setVisibility(View.VISIBLE);
                    iv_head_huan.setVisibility(View.VISIBLE);    //头部的圆环
                    btn_login.setVisibility(View.GONE);
                    iv_superscriptimg.setVisibility(View.VISIBLE);
                    getUserinfo();
                    getMyPageInfo();
                } else {
                    ll_login_after.setVisibility(View.GONE);
                    tv_ziliao.setVisibility(View.INVISIBLE);
                    iv_head_huan.setVisibility(View.INVISIBLE);
                    btn_login.setVisibility(View.VISIBLE);
                    iv_superscriptimg.setVisibility(View.GONE);
                    tv_nick_name.setText("");
                    tv_wallet_number.setText("¥ 0");
                    tv_quan_number.setText("0 张");
                    tv_collection_number.setText("共 0 个收藏");
                    tv_rznumber.setText("共0位入住人");
                    iv_head.setImageResource(R.drawable.mhead);
                    iv_head.setBorderColor(Color.parseColor("#c5c5c7"));
                    mUsrId = 0;
                    mLoginUtils.setSeeMessageTime(System.currentTimeMillis());
                }
            }
        }
    }



    /**
     * Acts only when the action matches and the user is logged in; with no logout branch, a
     * broadcast while logged out changes nothing.
     */
    public class MyButtonClickBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.weizhu.mybuttonclick") && mLoginUtils.isLogin()) {
                Log.d("测试", "onReceive: MyButtonClickBroadcast");
                ll_login_after.setVisibility(View.VISIBLE);
                tv_ziliao.setVisibility(View.VISIBLE);
                iv_head_huan.setVisibility(View.VISIBLE);
                btn_login.setVisibility(View.GONE);
                iv_superscriptimg.setVisibility(View.VISIBLE);
                getUserinfo();
                getMyPageInfo();
            }
        }
    }


    public void showH5CZActivity(String url) {
        // The web screen reads its address from the param1 extra, the same key that the other web
        // screens here use.
        Intent intent1 = new Intent(mContext, H5CZActivity.class);
        intent1.putExtra("param1", url);
        startActivity(intent1);
    }


    /**
     * Fetches the service number with no token. On success it stores the number in the static
     * Constants.DZ_TELEPHONE, so later service clicks skip this request, then opens the call
     * dialog.
     */
    private void getDZPhoneNum() {
        RetrofitFactory.getInstance()
                .getDaZhuPhone()
                .compose(this.<DZPhoneNumEntity>compose(bindToLifecycle()))
                .subscribe(new BaseObserver<DZPhoneNumEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String msg, final DZPhoneNumEntity result) {

                        Constants.DZ_TELEPHONE = result.getPhone();

                        DialogUtils.showCallDialog(mContext, result.getPhone());

                    }

                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the fragment is started; onStop pauses it.
        banner.startAutoPlay();
    }

    /**
     * 设置停止轮播
     */
    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * Created with the default constructor on the main thread, so messages from the flipping
     * thread run on the UI thread. It wraps around: with 3 pages at index 2, 2 + 1 == 3 selects
     * page 0; otherwise it moves one page forward.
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


    /**
     * Rebuilds the carousel from the ad items. An empty or null list hides the whole ad block.
     * Otherwise it clears the shared page list and adds one rounded image view per item, then
     * resets the adapter and indicator so the ViewPager recreates its pages and starts at page 0.
     */
    public void addBannerView(final List<MyOtherInfoEntity.WelcomeHomes3Bean> list) {
        if (list == null || list.size() == 0) {
            ll_lunbo.setVisibility(View.GONE);
            return;
        }

        ll_lunbo.setVisibility(View.VISIBLE);
        int i = 0;

        bannerListView.clear();

        for (i = 0; i < list.size(); i++) {
            final MyOtherInfoEntity.WelcomeHomes3Bean bannerItem = list.get(i);

            // Each page is inflated from its own layout with a null parent, so the layout root
            // must be a CustomRoundAngleImageView for the cast to hold.
            CustomRoundAngleImageView bannerView = (CustomRoundAngleImageView) LayoutInflater.from(getActivity()).inflate(R.layout.b0_index_banner_cell2, null);

            // A missing image URL leaves the page empty, with no placeholder set.
            if (!TextUtils.isEmpty(bannerItem.getImage()))
                Picasso.with(mContext).load(bannerItem.getImage()).placeholder(R.drawable.error_image).error(R.drawable.error_image).into(bannerView);

            // The tag holds the page index. The click listener reads the banner data from the
            // captured bannerItem, not from this tag.
            bannerView.setTag(i);

            bannerListView.add(bannerView);

            // The adapter is notified after each add, so the ViewPager can re-query its page count
            // while the list is still growing.
            bannerPageAdapter.notifyDataSetChanged();

            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Link type 1 opens search with the link as search text; types 2 and 3 both
                    // open the link through getUrlWithToken in H5Activity; type 4 opens the raw
                    // link in H5ForOutActivity. Any other value ignores the tap.
                    int linkType = bannerItem.getLinkType();
                    String link = bannerItem.getLink();

                    if (1 == linkType) {
                        Intent intent = new Intent(mContext, SearchActivity.class);
                        intent.putExtra("historyName", link);
                        startActivity(intent);
                    } else if (2 == linkType) {
                        showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, link));
                    } else if (3 == linkType) {
                        showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, link));
                    } else if (4 == linkType) {
                        Intent intent = new Intent(mContext, H5ForOutActivity.class);
                        intent.putExtra("param1", link);
                        startActivity(intent);
                    }

                }
            });
        }

        // mListViews already holds this same list, so assigning it changes nothing; setting the
        // adapter again forces the ViewPager to drop its old pages.
        bannerPageAdapter.mListViews = bannerListView;
        bannerViewPager_liu.setAdapter(bannerPageAdapter);

        // Rebinding makes the indicator read the new page count before it is moved to the first
        // page and redrawn.
        mIndicator_liu.setViewPager(bannerViewPager_liu);
        mIndicator_liu.setCurrentItem(0);
        mIndicator_liu.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the page resumes while logged in. On first display initData has
        // already started the same two requests, so both run twice.
        if (mLoginUtils.isLogin()) {
            //资料完善度；跟账户
            getUserinfo();
            getMyPageInfo();
        }
    }


    public void showActivityH5Activity(String url) {
        // Opens the in-app web page that banner link types 2 and 3 use, passing the URL under
        // param1.
        Intent intent1 = new Intent(mContext, H5Activity.class);
        intent1.putExtra("param1", url);
        startActivity(intent1);
    }



}
