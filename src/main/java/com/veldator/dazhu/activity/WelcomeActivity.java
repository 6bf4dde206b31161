/*
 * Entry screen that first makes sure a fixed list of runtime permissions is held, asking for them
 * when any is missing, and only then runs init. init starts the map SDK and the city helper, and
 * after an app upgrade reconciles the device id on a background thread before it records the new
 * version. initData then either shows a swipeable guide with dot indicators on the first launch,
 * or moves on to MainActivity, first connecting to RongIM and setting the current user when logged
 * in. Login state, device id, version code and the first-launch flag all live in the inherited
 * mLoginUtils.
 */
package com.veldator.dazhu.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.App;
import com.veldator.dazhu.R;
import com.veldator.dazhu.adapter.CustomPagerAdapter;
import com.veldator.dazhu.utils.CitySelectHelper;
import com.veldator.dazhu.utils.GetDeviceId;
import com.veldator.dazhu.utils.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity  implements ViewPager.OnPageChangeListener {

    /**
     * Assigned by the generated WelcomeActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, which is why these fields are not private.
     */
    @BindView(R.id.vp_welcom)
    ViewPager vp_welcome;
    @BindView(R.id.rl_welcom)
    RelativeLayout rl_welcom;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    @BindView(R.id.imv_wel)
    ImageView imvWel;
    @BindView(R.id.ll_dot_group)
    LinearLayout ll_dot_group;

    /**
     * Index of the dot that is currently enabled. It starts at 0 to match the first dot, which
     * initViewPager enables. onPageSelected disables this dot before it enables the dot of the new
     * page.
     */
    private int mCurrentDot;//page0，1，2


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcom);
        // Binding has to come before init, because initData and initViewPager use the bound views.
        ButterKnife.bind(this);
        // hasPermissions checks this array as a whole. If any single entry is not granted, the
        // whole array is requested with request code 1, and init waits for
        // onRequestPermissionsResult.
        String[] permission=new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.CHANGE_NETWORK_STATE,Manifest.permission.CALL_PHONE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE
        ,Manifest.permission.ACCESS_FINE_LOCATION
        ,Manifest.permission.ACCESS_COARSE_LOCATION
        ,Manifest.permission.VIBRATE,Manifest.permission.WAKE_LOCK,Manifest.permission.WRITE_SETTINGS
        ,Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,Manifest.permission.SYSTEM_ALERT_WINDOW
        ,Manifest.permission.REQUEST_INSTALL_PACKAGES,Manifest.permission_group.LOCATION};
        if (hasPermissions(permission)){
                init();
        }else {
            ActivityCompat.requestPermissions(this,permission,1);
        }

    }

    private  boolean hasPermissions(String[] permission) {
        // Before Android 6.0 permissions are granted at install time, so no runtime check is done.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Stops at the first entry that is not granted, so a true result means every entry passed.
        for(String str:permission){
            if(ActivityCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Finishes the screen when the returned arrays differ in length. Otherwise it continues
        // with the same init that runs when all permissions were already held.
        if(permissions.length!=grantResults.length){
            finish();
        }else {
            init();
        }

    }
    /**
     * 初始化
     */
    private void init() {
        // The map SDK is initialized with the application context before any other setup.
        SDKInitializer.initialize(App.getApplication());
        CitySelectHelper.getInstance(mContext).init();
        //初始化设备号
        if (Utils.getVersionCode(this) > mLoginUtils.getVersionCode()){
            // Runs off the UI thread. initData goes on without waiting for it, so mLoginUtils may
            // not yet hold the device id when the next screen starts.
            Thread thread =new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String readDeviceID=GetDeviceId.readDeviceID(WelcomeActivity.this);
                        Log.d("测试","GetDeviceId.readDeviceID=="+readDeviceID);
                        String stringDeviceId=mLoginUtils.getDeviceId();
                        // Net effect of the nested checks: when the id read through GetDeviceId is
                        // empty but mLoginUtils holds a non-empty one, that stored id is adopted
                        // and written back through GetDeviceId.saveDeviceID.
                        if (stringDeviceId!=null&&TextUtils.isEmpty(readDeviceID)){
                            if (!stringDeviceId.equals(readDeviceID)){
                                if (TextUtils.isEmpty(readDeviceID)&&!TextUtils.isEmpty(stringDeviceId)){
                                    readDeviceID=stringDeviceId;
                                    GetDeviceId.saveDeviceID(stringDeviceId, WelcomeActivity.this);
                                }
                            }
                        }
                        // If neither source gave an id, a new one is taken from
                        // GetDeviceId.getDeviceId. Whichever id results is then stored in
                        // mLoginUtils.
                        if (TextUtils.isEmpty(readDeviceID)){
                            readDeviceID=GetDeviceId.getDeviceId(WelcomeActivity.this);
                        }
                        mLoginUtils.setDeviceId(readDeviceID);
                        Log.d("测试","readDeviceID=="+readDeviceID);
                        Log.d("测试","stringDeviceId=="+stringDeviceId);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
            thread.start();
            // Recorded right after the thread starts, not when it finishes, so the device-id block
            // is not repeated on the next launch even if the thread failed.
            mLoginUtils.setVersionCode(Utils.getVersionCode(this));}
        initData();
    }

    //欢迎页面
    public void initData() {
        //初始化界面
        if (mLoginUtils.isFirstOpenApp()) {//第一次打开
            // First launch: the still image is hidden and the guide container, with pager and
            // dots, is shown.
            imvWel.setVisibility(View.GONE);
            rl_welcom.setVisibility(View.VISIBLE);
            //初始化viewpage
            int[] images = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
            initViewPager(images);
        } else {//非第一次打开
            imvWel.setVisibility(View.VISIBLE);
            rl_welcom.setVisibility(View.GONE);
            //初始化融云
            if (mLoginUtils.isLogin()) {
                //登录融云服务器
                connectRongIM();
                // Called right after connect, without waiting for the connect callback, so
                // MainActivity opens whatever the connection outcome is.
                loginSucc();
            } else {
                // The Handler is created on the UI thread, so runnable runs there after 500 ms and
                // opens MainActivity.
                new Handler().postDelayed(runnable, 500);
            }
        }
    }

    /**
     * 初始化viewpage，设置数据
     */
    public void initViewPager(int[] img) {

        // Each image gets one page and one dot, added in the same order, so dot i belongs to page
        // i.
        List<View> viewList = new ArrayList<View>();

        for (int i = 0; i < img.length; i++) {
            //设置SplashPage
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(img[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            viewList.add(imageView);
            //初始化dot
            View dot = new View(this);
            dot.setBackgroundResource(R.drawable.background);
            dot.setEnabled(false);
            // 增加到 ll_dot_group
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
            if (i != 0) {
                params.leftMargin = 20;
            }
            ll_dot_group.addView(dot, params);
            // 设置点击事件
            if (i == img.length - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the first-launch flag sends later launches down the non-guide
                        // branch of initData.
                        mLoginUtils.setFirstOpenApp(false);
                        Intent intent = new Intent(WelcomeActivity.this,
                                MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }
        CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(viewList);
        vp_welcome.setAdapter(customPagerAdapter);
        vp_welcome.addOnPageChangeListener(this);
        // 设置点击事件
        tv_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginUtils.setFirstOpenApp(false);
                Intent intent = new Intent(WelcomeActivity.this,
                        MainActivity.class);
                startActivity(intent);
                finish();

            }
        });

        // 默认选中第一个点
        ll_dot_group.getChildAt(0).setEnabled(true);

    }

    /**
     * 登录融云服务器
     */
    private void connectRongIM() {
        //用融云token连接融云
        RongIM.connect(mLoginUtils.getRyToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // A bad token or a connection error is only reported with a toast, and onSuccess
                // does nothing.
                Toast.makeText(mContext, "登录token过期", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(mContext, "登录失败，错误码：" + errorCode.getValue(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
            }
        });
    }

    /**
     * 登录成功后的处理
     */
    private void loginSucc() {
        // The display name falls back to userNickname when the stored nickname is null or empty.
        // The avatar URI falls back to an empty string when no head image is stored, and the
        // stored mobile number serves as the user id.
        String nickname = mLoginUtils.getNickname();
        String name;
        String head = "";
        if (mLoginUtils.getNickname() == null || "".equals(mLoginUtils.getNickname())) {
            name = userNickname;
        } else {
            name = nickname;
        }
        if (mLoginUtils.getHeadImg() != null) {
            head = mLoginUtils.getHeadImg();
        }
        //设置当前用户信息
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(mLoginUtils.getMobile(), name, Uri.parse(head)));
        //跳转
        startActivity(new Intent(mContext, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("launchBundle", getIntent().getBundleExtra("launchBundle")));
        // MainActivity has just been started with FLAG_ACTIVITY_NEW_TASK, carrying the incoming
        // launchBundle as is, possibly null. This screen then closes.
        Toast.makeText(mContext, R.string.login_success, Toast.LENGTH_SHORT).show();
        finish();
    }


    //跳转到主页面
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //跳转
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            // launchBundle is forwarded only when the incoming intent carries one.
            if (getIntent().getBundleExtra("launchBundle")!=null){
                intent.putExtra("launchBundle",getIntent().getBundleExtra("launchBundle"));
            }
            startActivity(intent);
            finish();
        }
    };

    /**
     * Declared after loginSucc uses it, but as an instance field initializer it is set before
     * onCreate runs.
     */
    private String userNickname = "打住用户";

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //更改圆点选中状态
        ll_dot_group.getChildAt(mCurrentDot).setEnabled(false);
        ll_dot_group.getChildAt(position).setEnabled(true);
        mCurrentDot = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end are reported under the same page name, so the analytics library can pair
        // them into one visit.
        MobclickAgent.onPageStart("WelcomeActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WelcomeActivity");
    }
}
