package com.veldator.dazhu.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.jakewharton.disklrucache.DiskLruCache;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.adapter.YouhuiAdapter;
import com.veldator.dazhu.entity.HotelRuzhuListEntity;
import com.veldator.dazhu.entity.UpdateVersionEntity;
import com.veldator.dazhu.entity.YouhuiEntity;
import com.veldator.dazhu.fragment.ActivitiesFragment;
import com.veldator.dazhu.fragment.HomeFragment;
import com.veldator.dazhu.fragment.MsgFragment;
import com.veldator.dazhu.fragment.MyFragment;
import com.veldator.dazhu.fragment.OrderFragment;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.service.LocationService;
import com.veldator.dazhu.utils.DialogUtils;
import com.veldator.dazhu.utils.ImmersedNotificationBar;
import com.veldator.dazhu.utils.Utils;
import com.veldator.dazhu.widget.CancelRoomDialog;
import com.veldator.dazhu.widget.FragmentAdapter;
import com.veldator.dazhu.widget.NoScrollViewPager;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements IUnReadMessageObserver {
    @BindView(R.id.iv_home_message_red)
    ImageView ivHomeMessageRed;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.radio1)
    RadioButton radioButton1;
    @BindView(R.id.radio2)
    RadioButton radioButton2;
    @BindView(R.id.radio3)
    RadioButton radioButton3;
    @BindView(R.id.radio4)
    RadioButton radioButton4;
    @BindView(R.id.radio5)
    RadioButton radioButton5;
    /**
     * True once bindService succeeded, connected or not; onDestroy unbinds only while it is true.
     */
    private Boolean isBind = false;
    public LocationService locationService = null;
    private Dialog dialogOrder;
    private LayoutInflater mInflater;

    private FragmentManager mFragmentManager;
    private List<Fragment> myFragments;
    private RuzhuBroadCastReceiver receiver;

    public DiskLruCache mDiskLruCache;

    /**
     * The listener is attached before start so that fixes reported after start reach mListener.
     * The binding completes asynchronously, so locationService is null until this callback runs.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocationService.MyBind binder = (LocationService.MyBind) service;
            //获取Service提供的服务
            locationService = binder.getService();
            locationService.setOnReceiveLocationListener(mListener);
            locationService.start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Still bound: the system connects again when the service comes back, and onDestroy unbinds.
        }
    };


    /**
     * Reacts only to the two actions registered in registerRuzhuBroadCastReciever, switching to
     * page 3 or page 4. It returns early when that page is already current.
     */
    private class RuzhuBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The filter admits only these two actions, so getAction is non-null here.
            if (intent.getAction().equals("com.weizhu.ruzhu")) {
                if (index == 3) return;
                index = 3;
                viewPager.setCurrentItem(3, false);
            } else if (intent.getAction().equals("com.weizhu.my")) {
                if (index == 4) return;
                index = 4;
                viewPager.setCurrentItem(4, false);
            }
        }
    }


    /**
     * 监听者
     */
    public interface LocationCallback {
        void onReceiveLocation(BDLocation bdLocation);
    }

    /**
     * This list is static, so it is shared by every MainActivity instance. It is created on the
     * first add and cleared and nulled in onDestroy, so callbacks must be added again after a new
     * instance is created.
     */
    private static List<LocationCallback> locationCallbacks;

    /**
     * 添加监听者
     *
     * @param locationCallback 监听实现类
     */
    public static void addLocationCallback(LocationCallback locationCallback) {
        if (locationCallbacks == null) {
            locationCallbacks = new ArrayList<>();
        }
        locationCallbacks.add(locationCallback);
    }

    /**
     * 移除监听者
     *
     * @param locationCallback 监听实现类
     */
    public static void removeLocationCallback(LocationCallback locationCallback) {
        if (locationCallbacks != null) {
            locationCallbacks.remove(locationCallback);
        }
    }


    /**
     * This holds the last fix and is not cleared in onDestroy.
     */
    public static BDLocation mapLocation;
    private String SAVED_INDEX = "save_index";
    /**
     * Current page, 0 to 4. It is kept in sync by onPageSelected, the radio clicks and the
     * receiver, and is saved and restored under SAVED_INDEX.
     */
    private int index = 0;//当前进入的页面位置，默认为0

    public String mFrom = "";

    /**
     * The fix is stored in mapLocation before the callbacks run, so a callback reading mapLocation
     * sees the same fix.
     */
    private LocationService.OnReceiveLocationListener mListener = new LocationService.OnReceiveLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            Log.d("测试", "onReceiveLocation: location");
            mapLocation = bdLocation;
            if (locationCallbacks != null && locationCallbacks.size() > 0) {
                for (LocationCallback callback : locationCallbacks) {
                    callback.onReceiveLocation(bdLocation);
                }
            }
        }

        @Override
        public void onLocationFail() {
            // Shown at most once per instance because of permissionIsShow.
            showLocationPermissionDialog();
        }
    };

    /**
     * The red dot shows only when num is non-zero and the conversation list inside MsgFragment
     * also reports unread. The cast of page 2 relies on the page order built in initViewPager, and
     * the size check of 5 protects that cast. Any Throwable is swallowed, so a failure leaves the
     * dot as it was.
     */
    @Override
    public void onCountChanged(int num) {
        try {
            if (num != 0) {
                if (myFragments != null && myFragments.size() == 5 && ((MsgFragment) myFragments.get(2)).getmConversationListFragment() != null) {
                    if (((MsgFragment) myFragments.get(2)).getmConversationListFragment().haveUnRead()) {
                        ivHomeMessageRed.setVisibility(View.VISIBLE);
                    } else {
                        ivHomeMessageRed.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivHomeMessageRed.setVisibility(View.INVISIBLE);
                }
            } else {
                ivHomeMessageRed.setVisibility(View.INVISIBLE);
            }
        } catch (Throwable e) {
            //do nothing
        }
    }

    private ImmersedNotificationBar immersedNotificationBar;
    private int immersedNotificationBarHeight;

    public int getImmersedNotificationBarHeight() {
        return immersedNotificationBarHeight;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        immersedNotificationBar = new ImmersedNotificationBar(this);
        immersedNotificationBarHeight = immersedNotificationBar.getStatusBarHeight(getResources());
        // The leading 00 is the alpha byte in #AARRGGBB, so the status bar colour is fully
        // transparent.
        immersedNotificationBar.setStateBarColor(Color.parseColor("#00d43b33"));

        mInflater = LayoutInflater.from(this);
        mFragmentManager = getSupportFragmentManager();
        // The binding has to happen before initViewPager, which uses the bound radio buttons and
        // viewPager. mInflater and mFragmentManager must also be set by then.
        ButterKnife.bind(this);
        // The receiver is registered before the pager is created. Broadcasts registered without a
        // handler are delivered on the main thread, so onReceive cannot run before onCreate
        // returns and viewPager is set.
        registerRuzhuBroadCastReciever();
        initViewPager();
        // This must run after initViewPager because it calls setCurrentItem on the adapter-backed
        // pager.
        switchFragment();
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        Intent intent = new Intent(this, LocationService.class);
        // BIND_AUTO_CREATE creates the service if needed. The result arrives later in connection.
        isBind = bindService(intent, connection, BIND_AUTO_CREATE);
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM,
                Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE};
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this, conversationTypes);
        try {
            File cacheDir = Utils.getDiskCacheDir(this, "bitmap");
            Log.d("测试", "cacheDir==" + cacheDir);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // Opens the bitmap disk cache with one value per entry and a 10 * 1024 * 1024 =
            // 10,485,760 byte limit. DiskLruCache discards its contents when the stored app
            // version differs, so passing the version code empties the cache after each upgrade.
            // If opening throws, mDiskLruCache stays null, and flushCache checks for that.
            mDiskLruCache = DiskLruCache
                    .open(cacheDir, Utils.getVersionCode(this), 1, 10 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // "paysuccess" jumps straight to page 3, and onPageSelected updates index. "cancel" only
        // records mFrom. mFrom is not reset in this class.
        if ("paysuccess".equals(intent.getStringExtra("from"))) {
            viewPager.setCurrentItem(3, false);
            mFrom = "paysuccess";
        } else if ("cancel".equals(intent.getStringExtra("from"))) {
            mFrom = "cancel";
        }
    }

    /**
     * The fragment order is fixed: radio1 to radio5 map to pages 0 to 4, and onCountChanged
     * assumes MsgFragment is at 2. An offscreen limit of 5 exceeds the four other pages, so every
     * page stays alive. setNoScroll(true) makes pages change only through code.
     */
    private void initViewPager() {
        radioButton1.setChecked(true);
        myFragments = new ArrayList<>();
        myFragments.add(HomeFragment.newInstance());
        myFragments.add(ActivitiesFragment.newInstance());
        myFragments.add(MsgFragment.newInstance());
        myFragments.add(OrderFragment.newInstance());
        myFragments.add(MyFragment.newInstance());

        FragmentAdapter adapter = new FragmentAdapter(mFragmentManager, myFragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(5);
        viewPager.setNoScroll(true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the checked radio button and index in line with the page. Only positions 0
                // to 4 exist with five fragments.
                switch (position) {
                    case 0: {
                        viewPager.setNoScroll(true);
                        radioButton1.setChecked(true);
                        index = 0;
                        break;
                    }
                    case 1: {
                        viewPager.setNoScroll(true);
                        radioButton2.setChecked(true);
                        index = 1;
                        break;
                    }
                    case 2: {
                        viewPager.setNoScroll(true);
                        radioButton3.setChecked(true);
                        index = 2;
                        break;
                    }
                    case 3: {
                        viewPager.setNoScroll(true);
                        radioButton4.setChecked(true);
                        index = 3;
                        break;

                    }
                    case 4: {
                        viewPager.setNoScroll(true);
                        radioButton5.setChecked(true);
                        index = 4;
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * When launchBundle holds chat=true, a conversation activity is opened by URI and
     * CustomServiceActivity is then started as well. In that case the pager position is not set
     * here. Without a bundle, "chat" is read from the intent's own extras.
     */
    private void switchFragment() {
        Bundle launchBundle = getIntent().getBundleExtra("launchBundle");
        boolean chat = false;
        if (launchBundle != null) {
            chat = launchBundle.getBoolean("chat", false);
            if (chat) {
                Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversation").appendPath("private")
                        .appendQueryParameter("targetId", launchBundle.getString("targetId"))
                        .appendQueryParameter("title", launchBundle.getString("title"))
                        .build();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(uri);
                startActivity(intent);
            }
        } else {
            chat = getIntent().getBooleanExtra("chat", false);
        }

        if (chat) {
            startActivity(new Intent(mContext, CustomServiceActivity.class));
        } else {
            viewPager.setCurrentItem(index, false);
        }
    }

    private void registerRuzhuBroadCastReciever() {
        receiver = new RuzhuBroadCastReceiver();
        IntentFilter filter = new IntentFilter("com.weizhu.ruzhu");
        filter.addAction("com.weizhu.my");
        registerReceiver(receiver, filter);

    }

    //有数据才显示
    private void youhui() {
        RetrofitFactory.getInstance().youhui(mLoginUtils.getToken(), null).compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<List<YouhuiEntity>>(this) {
                    @Override
                    protected void onHandleSuccess(String message, List<YouhuiEntity> youhuiEntities) {
                        if (youhuiEntities.size() > 0) {
                            showYouhuiDialog(youhuiEntities);
                        }
                    }
                });

    }

    /**
     * A single coupon uses the one-coupon layout. Two or more use the list layout, and three or
     * more fix the content height at 300 dp through Utils.dip2px. Touches outside do not close the
     * dialog.
     */
    private void showYouhuiDialog(final List<YouhuiEntity> youhuiEntities) {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View layout;
        if (youhuiEntities.size() == 1) {
            layout = mInflater.inflate(R.layout.dialog_youhui1, null);
            TextView tv_title = (TextView) layout.findViewById(R.id.tv_dialog_title);
            final TextView tv_content = (TextView) layout.findViewById(R.id.tv_dialog_content);
            ImageView imv = (ImageView) layout.findViewById(R.id.imv_dialog);
            View tv_get = layout.findViewById(R.id.tv_dialog_get);
            final YouhuiEntity youhuiEntity = youhuiEntities.get(0);
            tv_title.setText(youhuiEntity.getCouponName());
            tv_content.setText(youhuiEntity.getUserRemark());


            if (!TextUtils.isEmpty(youhuiEntity.getContentRemarkImg())) {
                Picasso.with(mContext).load(youhuiEntity.getContentRemarkImg())
                        .placeholder(R.drawable.error_image).error(R.drawable.error_image)
                        .into(imv);
            }
            tv_get.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    youhuiquanGet(youhuiEntity.getId(), dialog);
                }
            });
            layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            layout = mInflater.inflate(R.layout.dialog_youhuimore, null);
            if(youhuiEntities.size()>=3){
                LinearLayout ll= (LinearLayout) layout.findViewById(R.id.contentVierw);
                // The height is changed in place before the dialog is shown, so the first layout
                // already uses it.
                ViewGroup.LayoutParams layoutParams=ll.getLayoutParams();
                layoutParams.height=Utils.dip2px(this,300);
            }
            ListView lv = (ListView) layout.findViewById(R.id.listview);
            YouhuiAdapter adapter = new YouhuiAdapter(mInflater, youhuiEntities, new YouhuiAdapter.OnClickBtnCallback() {
                @Override
                public void onclickBtn(YouhuiEntity youhuiEntity) {
                    youhuiquanGet(youhuiEntity.getId(), dialog);
                }
            });
            lv.setAdapter(adapter);

            layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * The coupon dialog closes only on success. On error the default BaseObserver handling runs
     * and the dialog stays open.
     */
    private void youhuiquanGet(String couponId, final Dialog dialog) {
        RetrofitFactory.getInstance().getYouhui(mLoginUtils.getToken(), couponId).compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String message, String data) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * On success the order check follows. On error the default handling runs first, then the login
     * info is cleared.
     */
    private void checkIsBindPhoneNum() {
        Log.d("测试", "checkIsBindPhoneNum");
        RetrofitFactory.getInstance().isBindPhoneNum(mLoginUtils.getToken()).compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String message, String data) {//已绑定
                        //检测是否展示订单
                        checkOrderStatus();
                    }

                    @Override
                    protected void onHandleError(int code, String message, String data) {//未绑定
                        super.onHandleError(code, message, data);
                        mLoginUtils.clearLoginInfo();
                    }
                });
    }

    private void checkVersion() {
        RetrofitFactory.getInstance().getVersion().compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<UpdateVersionEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, UpdateVersionEntity updateVersionEntity) {
                        // versionNo is parsed as a decimal integer. Example: local version 12
                        // against "13" shows the update; against "12" it does not.
                        if (Utils.getVersionCode(MainActivity.this) >= Integer.parseInt(updateVersionEntity.getVersionNo())) {
                            return;
                        }
                        showUpdateDialog(updateVersionEntity.getUrl(), updateVersionEntity.getRemark(), updateVersionEntity.getStatus());
                    }
                });
    }

    private void showUpdateDialog(String apkUrl, String remark, int status) {
        Intent intent = new Intent(this, PopVersionActivity.class);
        intent.putExtra("apkUrl", apkUrl);
        intent.putExtra("content", remark);
        intent.putExtra("status", status);
        // Any result code of 500 finishes this activity in onActivityResult, whatever the request
        // code.
        startActivityForResult(intent, 200);
    }


    /**
     * Requests page 1 with 20 rows but only looks at the first entry. A null or empty list, or
     * type "2", shows no dialog.
     */
    private void checkOrderStatus() {
        RetrofitFactory.getInstance().getHotelRuzhuList(mLoginUtils.getToken(), 1, 20).compose(MainActivity.this.compose(MainActivity.this.bindToLifecycle()))
                .subscribe(new BaseObserver<List<HotelRuzhuListEntity>>(MainActivity.this) {

                    @Override
                    protected void onHandleSuccess(String message, List<HotelRuzhuListEntity> hotelRuzhuListEntities) {
                        if (hotelRuzhuListEntities == null || hotelRuzhuListEntities.size() == 0) {
                            return;
                        }
                        HotelRuzhuListEntity entity = hotelRuzhuListEntities.get(0);
                        if (!"2".equals(entity.getType())) {
                            showOrderDialog(entity);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String message, List<HotelRuzhuListEntity> hotelRuzhuListEntities) {
                        super.onHandleError(code, message, hotelRuzhuListEntities);
                    }
                });
    }

    /**
     * dialogOrder is replaced on each call, and DialogClickListener dismisses whichever dialog it
     * currently refers to. Type "0" shows the fr_nolock/item_btns set and type "1" shows the
     * fr_locked/item_btns1 set. Any other type keeps the layout defaults with only cancel wired.
     */
    private void showOrderDialog(final HotelRuzhuListEntity entity) {
        Log.d("测试", "showOrderDialog: ");
        dialogOrder = new Dialog(this, R.style.dialog);
        View view = mInflater.inflate(R.layout.dialog_order, null);
        ImageView imv_title = (ImageView) view.findViewById(R.id.imv_dialog);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_time_start = (TextView) view.findViewById(R.id.tv_time_start);
        TextView tv_time_yet = (TextView) view.findViewById(R.id.tv_time_yet);
        TextView tv_time_rest = (TextView) view.findViewById(R.id.tv_time_rest);
        TextView tv_consumption_yet = (TextView) view.findViewById(R.id.tv_consumption_yet);
        TextView tv_consumption_rest = (TextView) view.findViewById(R.id.tv_consumption_rest);
        TextView tv_tui = (TextView) view.findViewById(R.id.tv_tui);
        RelativeLayout item_btns = (RelativeLayout) view.findViewById(R.id.item_btns);
        RelativeLayout item_btns1 = (RelativeLayout) view.findViewById(R.id.item_btns1);
        LinearLayout fr_nolock = (LinearLayout) view.findViewById(R.id.fr_nolock);
        RelativeLayout fr_locked = (RelativeLayout) view.findViewById(R.id.fr_locked);
        View cancel = view.findViewById(R.id.cancel);
        View v_tuif = view.findViewById(R.id.v_tuif);
        View v_kais = view.findViewById(R.id.v_kais);
        View v_tuif1 = view.findViewById(R.id.v_tuif1);
        View v_kais1 = view.findViewById(R.id.v_kais1);
        View v_huanf1 = view.findViewById(R.id.v_huanf1);
        TextView tv_huanf = (TextView) view.findViewById(R.id.tv_huanf);

        DialogClickListener listener = new DialogClickListener(entity);
        cancel.setOnClickListener(listener);
        dialogOrder.setContentView(view);
        if (!TextUtils.isEmpty(entity.getHouseTitleImg())) {
            Picasso.with(mContext).load(entity.getHouseTitleImg())
                    .placeholder(R.drawable.error_image).error(R.drawable.error_image)
                    .into(imv_title);
        }

        tv_title.setText("房间编号:" + entity.getHouseNumber());
        if ("0".equals(entity.getType())) {
            fr_nolock.setVisibility(View.VISIBLE);
            fr_locked.setVisibility(View.GONE);
            item_btns.setVisibility(View.VISIBLE);
            item_btns1.setVisibility(View.GONE);
            tv_tui.setText("取消订单");


            v_tuif.setOnClickListener(listener);
            v_kais.setOnClickListener(listener);

        } else if ("1".equals(entity.getType())) {
            fr_nolock.setVisibility(View.GONE);
            fr_locked.setVisibility(View.VISIBLE);
            item_btns1.setVisibility(View.VISIBLE);
            item_btns.setVisibility(View.GONE);
            tv_tui.setText("退房");
            tv_time_start.setText("入住时间："+entity.getBeginMoneyTime());
            tv_time_rest.setText("剩余时间："+entity.getLiveOrStateTime());
            tv_consumption_yet.setText("已消费金额：¥ " + entity.getCostMoney());
            tv_consumption_rest.setText("账户金额: ¥ " + entity.getMyMoney());
            tv_time_yet.setText("已住时间："+Utils.formatTime(entity.getLiveTime()));
            v_tuif1.setOnClickListener(listener);
            v_kais1.setOnClickListener(listener);
            v_huanf1.setOnClickListener(listener);
            // The huanf button is active only when ChangeHouseStatus is "0". Its text is then type
            // 2 for orderStatus 8, type 1 when UrlAndInteface is "0", and type 3 otherwise. When
            // inactive it shows type 1 text greyed out.
            if ("0".equals(entity.getChangeHouseStatus())) {
                if (8 == entity.getOrderStatus()) {
                    setIsHuanf(true, 2, v_huanf1, tv_huanf);
                } else if ("0".equals(entity.getUrlAndInteface())) {
                    setIsHuanf(true, 1, v_huanf1, tv_huanf);
                } else {
                    setIsHuanf(true, 3, v_huanf1, tv_huanf);
                }
            } else {
                setIsHuanf(false, 1, v_huanf1, tv_huanf);
            }
        }

        dialogOrder.show();
    }

    /**
     * A type outside 1 to 3 leaves the text unchanged.
     */
    public void setIsHuanf(boolean isHuanf, int type, View v_huanf1, TextView tv_huanf) {
        if (type == 1) {
            tv_huanf.setText("申请换房");
        } else if (type == 2) {
            tv_huanf.setText("取消换房");
        } else if (type == 3) {
            tv_huanf.setText("换房");
        }
        Drawable drawable = null;
        if (isHuanf) {
            v_huanf1.setBackgroundResource(R.drawable.shape_stoke_blue);
            tv_huanf.setTextColor(getResources().getColor(R.color.title_bg_color));
            drawable = getResources().getDrawable(R.drawable.huanf1);
        } else {
            v_huanf1.setBackgroundResource(R.drawable.shape_radius_gray_stoke);
            tv_huanf.setTextColor(getResources().getColor(R.color.gray_line));
            drawable = getResources().getDrawable(R.drawable.huanf2);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to the
        // intrinsic minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_huanf.setCompoundDrawables(drawable, null, null, null);
    }


    /**
     * radio5 sends com.weizhu.mybuttonclick before the early return, so re-tapping it while
     * already on page 4 still broadcasts. The other buttons do nothing when their page is current.
     */
    @OnClick({R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radio1:
                if (index == 0) return;
                index = 0;
                break;
            case R.id.radio2:
                if (index == 1) return;
                index = 1;
                break;
            case R.id.radio3:
                if (index == 2) return;
                index = 2;
                break;
            case R.id.radio4:
                if (index == 3) return;
                index = 3;
                break;
            case R.id.radio5:
                Intent intent = new Intent("com.weizhu.mybuttonclick");
                this.sendBroadcast(intent);
                if (index == 4) return;
                index = 4;
                break;
            default:
                break;
        }
        // index is updated before the switch. onPageSelected sets the same value again, so both
        // paths agree.
        viewPager.setCurrentItem(index, false);
    }

    /**
     * Holds the entity the order dialog was built from. All buttons act on that snapshot.
     */
    private class DialogClickListener implements View.OnClickListener {
        HotelRuzhuListEntity entity;

        DialogClickListener(HotelRuzhuListEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.v_tuif:
                case R.id.v_tuif1:
                    if ("0".equals(entity.getType())) {
                        RetrofitFactory.getInstance().preCancelOrder(mLoginUtils.getToken()).
                                compose(MainActivity.this.compose(MainActivity.this.bindToLifecycle()))
                                .subscribe(new BaseObserver<String>(mContext) {
                                    @Override
                                    protected void onHandleSuccess(String message, String data) {
                                        Log.d("测试", "onHandleSuccess: ==message"+message);
                                        Log.d("测试", "onHandleSuccess: ==s"+data);
                                        // Only data "1" and "2" lead to a confirmation; they
                                        // differ only in the text shown. Empty data shows the
                                        // server message. Any other value does nothing.
                                        if (!TextUtils.isEmpty(data) && "1".equals(data)) {//当日可免费取消一次订单,下次取消将扣除起住价,是否确定取消订单?
                                            final CancelRoomDialog callDialog=new CancelRoomDialog(MainActivity.this,false);
                                            callDialog.setContentText("当日可免费取消一次订单,下次取消将扣除起住价,是否确定取消订单?");
                                            callDialog.setCancelButton(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Log.d("测试", "setCancelButton");
                                                    callDialog.dismiss();
                                                }
                                            });
                                            callDialog.setSureButton(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Log.d("测试", "setSureButton");
                                                    callDialog.dismiss();
                                                    RetrofitFactory.getInstance().payCancel(mLoginUtils.getToken(), entity.getOrderCode(), "")
                                                            .compose(MainActivity.this.compose(MainActivity.this.bindToLifecycle()))
                                                            .subscribe(new BaseObserver<String>(mContext) {

                                                                @Override
                                                                protected void onHandleSuccess(String message, String data) {
                                                                    // The cancel counts as done only when the message is
                                                                    // exactly "成功". Any other success message shows no
                                                                    // toast and leaves the state unchanged.
                                                                    if (!TextUtils.isEmpty(message) && "成功".equals(message)) {
                                                                        Toast.makeText(mContext, "取消订单成功", Toast.LENGTH_SHORT).show();
                                                                        dialogOrder.dismiss();
                                                                    }
                                                                }

                                                                @Override
                                                                protected void onHandleError(int code, String message, String data) {
                                                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                                                }
                                                            });
                                                }
                                            });
                                            callDialog.show();
                                        } else if (!TextUtils.isEmpty(data) && "2".equals(data)) { //取消订单将扣除起住价,是否取消?
                                            final CancelRoomDialog callDialog=new CancelRoomDialog(MainActivity.this,false);
                                            callDialog.setContentText("取消订单将扣除起住价,是否取消?");
                                            callDialog.setCancelButton(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Log.d("测试", "setCancelButton");
                                                    callDialog.dismiss();
                                                }
                                            });
                                            callDialog.setSureButton(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Log.d("测试", "setSureButton");
                                                    callDialog.dismiss();
                                                    RetrofitFactory.getInstance().payCancel(mLoginUtils.getToken(), entity.getOrderCode(), "")
                                                            .compose(MainActivity.this.compose(MainActivity.this.bindToLifecycle()))
                                                            .subscribe(new BaseObserver<String>(mContext) {

                                                                @Override
                                                                protected void onHandleSuccess(String message, String data) {
                                                                    if (!TextUtils.isEmpty(message) && "成功".equals(message)) {
                                                                        Toast.makeText(mContext, "取消订单成功", Toast.LENGTH_SHORT).show();
                                                                        dialogOrder.dismiss();
                                                                    }
                                                                }

                                                                @Override
                                                                protected void onHandleError(int code, String message, String data) {
                                                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                                                }
                                                            });
                                                }
                                            });
                                            callDialog.show();
                                        } else if (TextUtils.isEmpty(data)) {
                                            Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    protected void onHandleError(int code, String message, String data) {
                                        super.onHandleError(code, message, data);
                                        Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } else if ("1".equals(entity.getType())) {
                        // The base address already carries a query string, so orderId and
                        // orderCode are appended with "&".
                        showH5Activity(ApiConstants.getUrlWithToken(mLoginUtils,"https://prepub.stayapp.example/app.api/h5/checkOut.html?from=native")+"&orderId="+entity.getId()+"&orderCode="+entity.getOrderCode());
                    }
                    // This runs right after the asynchronous requests above are fired, so the
                    // order dialog is already closed when a confirmation dialog or the H5 page
                    // appears. A later dismiss on it from payCancel is a no-op.
                    dialogOrder.dismiss();
                    break;
                case R.id.cancel:
                    dialogOrder.dismiss();
                    break;
                case R.id.v_kais1:
                case R.id.v_kais:
                    // With signStatus "0" and openLockSwitch "1", a confirmation comes first and
                    // the order dialog stays open. Otherwise the lock opens directly and the
                    // dialog closes.
                    if ("0".equals(entity.getSignStatus()) && "1".equals(entity.getOpenLockSwitch())) {
                        showNoticeDialog("" + entity.getId(),entity.getSignStatus(),entity.getOpenLockSwitch());
                        return;
                    }
                    openLock("" + entity.getId(),entity.getSignStatus(),entity.getOpenLockSwitch());
                    dialogOrder.dismiss();
                    break;
                case R.id.v_huanf1://换房
                    // With ChangeHouseStatus "1" the tap is ignored and the dialog stays. An
                    // orderStatus of 1 sends status 8, and anything else sends 1.
                    if ("1".equals(entity.getChangeHouseStatus())) return;
                    if("0".equals(entity.getUrlAndInteface())){
                        int status=1;
                        if(1==entity.getOrderStatus()){
                            status=8;
                        }
                    huanf("" + entity.getId(), status);
                    }else {
                        showH5Activity(ApiConstants.getUrlWithToken(mLoginUtils,"https://prepub.stayapp.example/app.api/h5/grogshop.html?from=native")+"&orderId="+entity.getId()+"&hotelId="+entity.getHotelId());
                    }
                    dialogOrder.dismiss();
                    break;
            }
        }

        private void huanf(String orderId, final int status) {
            RetrofitFactory.getInstance().huanf(mLoginUtils.getToken(), orderId, status)
                    .compose(MainActivity.this.compose(MainActivity.this.bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(mContext) {
                        @Override
                        protected void onHandleSuccess(String message, String data) {
                            // Shows the returned data, not the message.
                            Toast.makeText(MainActivity.this, data, Toast.LENGTH_SHORT).show();
                        }

                    });
        }



    }

    /**
     * Confirming opens the lock. The order dialog is left open on this path.
     */
    private void showNoticeDialog(final String orderId,final String signStatus,final String openLockSwitch) {

        DialogUtils.showLayoutDialog(MainActivity.this,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DialogUtils.dismissProDialog();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openLock(orderId,signStatus,openLockSwitch);
                    }
                }, "开锁即开始计费，请确认是否现在入住", "提示");


    }


    /**
     * The third argument is always "0". Success opens H5OtherActivity with the returned data as
     * param1. On error code 542 the data is used as a phone number and the message as the title.
     */
    private void openLock(String orderId,String signStatus,String openLockSwitch) {
        RetrofitFactory.getInstance().openLockNew(mLoginUtils.getToken(), orderId,"0",signStatus,openLockSwitch)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, String data) {
                        Intent intent = new Intent(MainActivity.this, H5OtherActivity.class);
                        intent.putExtra("param1", data);
                        startActivity(intent);
                    }

                    @Override
                    protected void onHandleError(int code, String message, String data) {
                        if (542 == code) {
                            callHoteltel(message, data);
                        } else {
                            Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void callHoteltel(String title, final String hotelTel) {
        // This local dialog shadows the field, so the order dialog reference is left untouched.
        final Dialog dialogOrder = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_callhotel, null);
        TextView tv_contnet = (TextView) view.findViewById(R.id.tv_dialog_contnet);
        TextView tv_number = (TextView) view.findViewById(R.id.dialog_tv_number);
        View cancel = view.findViewById(R.id.cancel);
        View call = view.findViewById(R.id.dialog_call);
        tv_contnet.setText(title);
        tv_number.setText(hotelTel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogOrder.dismiss();
            }
        });
        call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogOrder.dismiss();
                // ACTION_DIAL only fills in the dialer and places no call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + hotelTel));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
            }
        });
        dialogOrder.setContentView(view);
        dialogOrder.show();

    }


    private boolean permissionIsShow = false;

    public void showLocationPermissionDialog() {
        if (permissionIsShow) return;
        DialogUtils.showLayoutDialog(MainActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.dismissProDialog();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.dismissProDialog();
                        Utils.getAppDetailSettingIntent(MainActivity.this);
                    }

                }, "请务必打开本机GPS定位服务和打住的定位权限，确保您正常使用", "重要");
        // The flag is never reset, so the dialog appears at most once per instance.
        permissionIsShow = true;
    }

    private long currentTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed here, so the default back handling never runs for this
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Back is pressed twice within 1200 ms to finish. currentTime starts at 0, so the first
        // press always toasts. Example: a press at t, then another at t+1000, finishes; a second
        // press at t+1500 toasts again and restarts the window.
        if ((System.currentTimeMillis() - currentTime) > 1200) {
            Toast.makeText(MainActivity.this, R.string.exit_app_tip, Toast.LENGTH_SHORT).show();
            currentTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(SAVED_INDEX, index);//在生命周期方法中保存当前页面的位置索引
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // The current index is kept when the key is absent.
            index = savedInstanceState.getInt(SAVED_INDEX, index);//恢复保存的当前页面的位置索引
            viewPager.setCurrentItem(index, false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 500) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        // On the first start the service is not bound yet, so starting it is left to
        // onServiceConnected. Later starts restart location here.
        if (locationService != null) {
            locationService.start();
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // The static callback list is cleared here, which also drops callbacks that other holders
        // added. The service is unbound only if the binding completed.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (locationCallbacks != null) {
            locationCallbacks.clear();
            locationCallbacks = null;
        }
        if (isBind) {
            unbindService(connection);
        }
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);
        if (mDiskLruCache != null) {
            try {
                mDiskLruCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DialogUtils.dismissProDialog();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flushing on pause writes the cache journal while the process is still in the foreground.
        flushCache();
        MobclickAgent.onPageEnd("MainActivity");
    }

    public void flushCache() {
        if (mDiskLruCache != null) {
            try {
                mDiskLruCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
