/*
 * Shows the signed-in user's hotel orders in two tabs, chosen by mType (1 or 2), and opens an
 * order's web detail page when a row is tapped. Every list load goes through getRuzhuList or
 * getRuzhuList2. Each requests page 1 of 30 orders for mType, then either fills the adapter or
 * shows the empty view, and its onComplete resets mainActivity.mFrom to an empty string. onResume
 * and the push callback read mFrom to pick a tab before a delayed reload, so it acts as a one-shot
 * hint from the activity. Reloads are also started by pull-to-refresh, tab taps, the retry button,
 * the login broadcast and messages on handler, which is given to the adapter.
 */
package com.veldator.dazhu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldator.dazhu.R;
import com.veldator.dazhu.RongCloudEvent;
import com.veldator.dazhu.activity.H5Activity;
import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.adapter.HotelRuzhuAdapter;
import com.veldator.dazhu.entity.HotelRuzhuListEntity;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.widget.LoadMoreListView;
import com.veldator.dazhu.widget.LoadingDialog;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/*
 * 我的订单界面
 */
public class OrderFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Pull-to-refresh container; its handler, set in initData, clears and reloads the current tab,
     * and refreshComplete is called when each list load finishes.
     */
    @BindView(R.id.rotate_header_list_view_frame)
    PtrFrameLayout mPtrFrame;

    /**
     * Load-more is switched off when a refresh starts or a load returns no orders; the footer is
     * hidden in initData.
     */
    @BindView(R.id.lv_occupancy)
    LoadMoreListView listView;
    /**
     * Empty-state view, shown in place of listView when a load returns null or no orders, and
     * after logout.
     */
    @BindView(R.id.nodata)
    View vNodata;
    /**
     * Spacer whose height is set in onCreateView to the activity's notification bar height.
     */
    @BindView(R.id.status_bar_fix)
    View status_bar_fix;

    /**
     * Created in initData, so it is null until the view exists; loads, the refresh handler, the
     * login receiver and onDestroy all use this one instance.
     */
    private HotelRuzhuAdapter adapter;
    /**
     * Tab labels: the selected one is tinted with title_bg_color and the other gets the fixed
     * colour 0xff666666.
     */
    @BindView(R.id.tv_doing)
    public TextView tv_doing;
    @BindView(R.id.tv_over)
    public TextView tv_over;

    /**
     * Tab indicators: the selected one is VISIBLE and the other INVISIBLE, which keeps its space
     * in the layout so the tabs do not shift.
     */
    @BindView(R.id.v_doing)
    public View v_doing;
    @BindView(R.id.v_over)
    public View v_over;

    /**
     * Same object as mContext, cast in onCreate; its mFrom string steers which tab is reloaded on
     * resume and on push.
     */
    private MainActivity mainActivity;
    /**
     * 1,进行中；2，已完成
     */
    public int mType = 1;

    /**
     * Created in onCreate; openOrderDetails shows and dismisses it without a null check, so it
     * relies on onCreate having run first.
     */
    private LoadingDialog loadingDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private LoginStatusBroadcast broadcast;

    /**
     * Returns a fragment with an empty argument bundle; no arguments are read back anywhere in
     * this class.
     */
    public static OrderFragment newInstance() {
        Bundle args = new Bundle();
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        mainActivity = (MainActivity) mContext;
        loadingDialog = new LoadingDialog(mContext);
        broadcast = new LoginStatusBroadcast();
        // The receiver must be unregistered on the same context, which onDestroy does through
        // mainActivity.
        IntentFilter filter = new IntentFilter("com.weizhu.login");
        mContext.registerReceiver(broadcast, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout_* attributes on the root of fragment_order are not
        // applied from a container.
        View view = inflater.inflate(R.layout.fragment_order, null);
        unbinder = ButterKnife.bind(this, view);
        // The spacer takes the activity's notification bar height so the content starts below the
        // status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mainActivity.getImmersedNotificationBarHeight());
        status_bar_fix.setLayoutParams(params);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs after binding because it uses the bound listView and mPtrFrame.
        initData();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // handler is handed to the adapter; cases 1 and 2 are the only messages it acts on.
        adapter = new HotelRuzhuAdapter(mainActivity, this, mLoginUtils, handler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Each push reloads after one second: paysuccess forces tab 1, cancel forces tab 2 and
        // goes through getRuzhuList2, and anything else reloads whichever tab is already selected.
        RongCloudEvent.getInstance().setReceivePushListener(new ReceivePushListener() {
            @Override
            public void onReceivePushMessage() {
                Log.d("测试", "onReceivePushMessage: ");
                if ("paysuccess".equals(mainActivity.mFrom)) {
                    mType = 1;
                    tv_doing.setTextColor(getResources().getColor(R.color.title_bg_color));
                    tv_over.setTextColor(0xff666666);
                    v_doing.setVisibility(View.VISIBLE);
                    v_over.setVisibility(View.INVISIBLE);
                    // The reload is delayed by a one-second sleep on a new thread; showDialog is
                    // false, so no dialog is opened from that thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(1000);
                                getRuzhuList(true, false);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                } else if ("cancel".equals(mainActivity.mFrom)) {
                    mType = 2;
                    tv_over.setTextColor(getResources().getColor(R.color.title_bg_color));
                    tv_doing.setTextColor(0xff666666);
                    v_over.setVisibility(View.VISIBLE);
                    v_doing.setVisibility(View.INVISIBLE);
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(1000);
                                getRuzhuList2(true, false);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                } else {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(1000);
                                getRuzhuList(true, false);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }
        });
        // Pull-to-refresh empties the list and disables load-more before fetching, so a refresh
        // always starts again from page 1 of the current tab.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                adapter.clearData();
                listView.canLoadMore(false);
                getRuzhuList(true, false);
            }
        });
        // The footer stays hidden because every load asks for page 1 only.
        listView.hideFootView(true);
    }

    /**
     * Loads page 1 (30 orders) of tab mType. With clearData the adapter is emptied before the new
     * rows are set; with showDialog the loading dialog stays up until onComplete.
     */
    public void getRuzhuList(boolean clearData, boolean showDialog) {
        if (showDialog && loadingDialog != null) {
            loadingDialog.show();
        }
        RetrofitFactory.getInstance().statusOrders(mLoginUtils.getToken(), mType, 1, 30).compose(compose(bindToLifecycle())).subscribe(new BaseObserver<List<HotelRuzhuListEntity>>(mContext) {
            @Override
            protected void onHandleSuccess(String message, List<HotelRuzhuListEntity> orders) {
                if (clearData) {
                    adapter.clearData();
                }
                // A null or empty list shows the empty view and hides the list; with clearData
                // false the old rows would stay in the adapter while hidden.
                if (orders == null || orders.size() == 0) {
                    listView.canLoadMore(false);
                    vNodata.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    vNodata.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // setData receives the whole page, and notifyDataSetChanged redraws the rows.
                    adapter.setData(orders);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (mPtrFrame != null) {
                    mPtrFrame.refreshComplete();
                }
                if (listView != null) {
                    listView.onComplete();
                }
                // Clearing mFrom makes the next onResume or push fall through to reloading the
                // current tab.
                mainActivity.mFrom = "";
            }
        });
    }

    /**
     * Same request and handling as getRuzhuList, also for tab mType; onResume, the cancel push and
     * handler call this one.
     */
    public void getRuzhuList2(boolean clearData, boolean showDialog) {
        if (showDialog && loadingDialog != null) {
            loadingDialog.show();
        }
        RetrofitFactory.getInstance().statusOrders(mLoginUtils.getToken(), mType, 1, 30).compose(compose(bindToLifecycle())).subscribe(new BaseObserver<List<HotelRuzhuListEntity>>(mContext) {
            @Override
            protected void onHandleSuccess(String message, List<HotelRuzhuListEntity> orders) {
                if (clearData) {
                    adapter.clearData();
                }
                if (orders == null || orders.size() == 0) {
                    listView.canLoadMore(false);
                    vNodata.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    vNodata.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    adapter.setData(orders);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (mPtrFrame != null) {
                    mPtrFrame.refreshComplete();
                }
                if (listView != null) {
                    listView.onComplete();
                }
                mainActivity.mFrom = "";
            }
        });
    }

    /**
     * Re-fetches the current tab before opening an order's detail page. The page is picked from
     * the state the server now reports for orderId, so a state that changed since the list was
     * drawn opens the up-to-date page. Both inner switches therefore end up using the fresh state.
     */
    public void openOrderDetails(final int houseState, final int orderId) {
        // The request is the same page-1 fetch of the current tab, so an order outside the first
        // 30, or on the other tab, is not found and falls back to the evaluation page.
        loadingDialog.show();
        RetrofitFactory.getInstance().statusOrders(mLoginUtils.getToken(), mType, 1, 30).compose(compose(bindToLifecycle())).subscribe(new BaseObserver<List<HotelRuzhuListEntity>>(mContext) {
            @Override
            protected void onHandleSuccess(String message, List<HotelRuzhuListEntity> orders) {
                // The order is found by its id in the freshly fetched list, as rows may have been
                // added or removed since the click. If it is not listed, the evaluation page is
                // opened as a fallback.
                int index = -1;
                // The loop does not stop at a match, so if the id appeared twice the last row
                // wins; a null list leaves index at -1.
                for (int i = 0; orders != null && i < orders.size(); i++) {
                    if (orders.get(i).getId() == orderId) {
                        index = i;
                    }
                }
                if (index >= 0) {
                    // Example: a row clicked in state 2 that the server still reports as 2 takes
                    // this branch and opens the wait-checkin page with request code 102; if the
                    // server now reports 3, the else branch opens the check-in page with code 101.
                    if (orders.get(index).getHouseState() == houseState) {
                        // States 1 and 2 pass request code 102; the rest use the one-argument
                        // overload, which passes 101. A state outside 1 to 7 opens nothing.
                        switch (houseState) {
                            case 1:
                                //未支付
                                showH5ActivityForResult(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotel-orders.example/app.api/h5/orderDetails_waitpay.html?from=native") + "&orderId=" + orderId, 102);
                                break;
                            case 2:
                                //未入住
                                showH5ActivityForResult(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotel-orders.example/app.api/h5/orderDetails_waitcheckin.html?from=native") + "&orderId=" + orderId, 102);
                                break;
                            case 3:
                                //入住中
                                showH5ActivityForResult(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotel-orders.example/app.api/h5/orderDetails_checkining.html?from=native") + "&orderId=" + orderId);
                                break;
                            case 4:
                                //取消
                                showH5ActivityForResult(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotel-orders.example/app.api/h5/orderDetails_cancel.html?from=native") + "&orderId=" + orderId);
                                break;
                            case 5:
                                //已完成
                                showH5ActivityForResult(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotel-orders.example/app.api/h5/orderDetails_fulfill.html?from=native") + "&orderId=" + orderId);
                                break;
                            case 6:
                                //评价
                                showH5ActivityForResult(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotel-orders.example/app.api/h5/orderDetails_pj.html?from=native") + "&orderId=" + orderId);
                                break;
                            case 7:
                                //离店
                                showH5ActivityForResult(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotel-orders.example/app.api/h5/orderDetails_checkOuting.html?from=native") + "&orderId=" + orderId);
                                break;
                        }
                    } else {
                        switch (orders.get(index).getHouseState()) {
                            case 1:
                                //未支付
                                showH5ActivityForResult(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotel-orders.example/app.api/h5/orderDetails_waitpay.html?from=native") + "&orderId=" + orderId, 102);
                                break;
                            case 2:
                                //未入住
                                showH5ActivityForResult(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotel-orders.example/app.api/h5/orderDetails_waitcheckin.html?from=native") + "&orderId=" + orderId, 102);
                                break;
                            case 3:
                                //入住中
                                showH5ActivityForResult(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotel-orders.example/app.api/h5/orderDetails_checkining.html?from=native") + "&orderId=" + orderId);
                                break;
                            case 4:
                                //取消
                                showH5ActivityForResult(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotel-orders.example/app.api/h5/orderDetails_cancel.html?from=native") + "&orderId=" + orderId);
                                break;
                            case 5:
                                //已完成
                                showH5ActivityForResult(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotel-orders.example/app.api/h5/orderDetails_fulfill.html?from=native") + "&orderId=" + orderId);
                                break;
                            case 6:
                                //评价
                                showH5ActivityForResult(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotel-orders.example/app.api/h5/orderDetails_pj.html?from=native") + "&orderId=" + orderId);
                                break;
                            case 7:
                                //离店
                                showH5ActivityForResult(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotel-orders.example/app.api/h5/orderDetails_checkOuting.html?from=native") + "&orderId=" + orderId);
                                break;
                        }
                    }
                } else {
                    //评价
                    showH5ActivityForResult(ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.hotel-orders.example/app.api/h5/orderDetails_pj.html?from=native") + "&orderId=" + orderId);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Dismissed on completion whether or not a page was opened.
                loadingDialog.dismiss();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcast != null) {
            // Unregistered through mainActivity, the same object it was registered on in onCreate.
            mainActivity.unregisterReceiver(broadcast);
        }
        adapter.clearData();   // ends the rows' minute timers, which repost themselves
    }

    @OnClick({R.id.tv_try, R.id.tv_doing, R.id.tv_over})
    void onClickButton(View view) {
        switch (view.getId()) {
            case R.id.tv_try:
                // Retry reloads the current tab with the dialog shown.
                getRuzhuList(true, true);
                break;
            case R.id.tv_doing:
                // mType is set before the fetch because getRuzhuList reads it when building the
                // request.
                mType = 1;
                tv_doing.setTextColor(getResources().getColor(R.color.title_bg_color));
                tv_over.setTextColor(0xff666666);
                v_doing.setVisibility(View.VISIBLE);
                v_over.setVisibility(View.INVISIBLE);
                getRuzhuList(true, true);
                break;
            case R.id.tv_over:
                mType = 2;
                tv_over.setTextColor(getResources().getColor(R.color.title_bg_color));
                tv_doing.setTextColor(0xff666666);
                v_over.setVisibility(View.VISIBLE);
                v_doing.setVisibility(View.INVISIBLE);
                getRuzhuList(true, true);
                break;
        }
    }

    /**
     * Sends the page URL in the extra param1 with request code 101.
     */
    public void showH5ActivityForResult(String url) {
        Intent intent = new Intent(mContext, H5Activity.class);
        intent.putExtra("param1", url);
        startActivityForResult(intent, 101);
    }

    /**
     * Same as the one-argument overload, with a caller-chosen request code; openOrderDetails
     * passes 102 for states 1 and 2.
     */
    public void showH5ActivityForResult(String url, int requestCode) {
        Intent intent = new Intent(mContext, H5Activity.class);
        intent.putExtra("param1", url);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("测试", "onItemClick: " + "position==" + position);
        Log.d("测试", "onItemClick: " + "id==" + id);
        // The order id and the state shown at click time are passed on, and openOrderDetails compares
        // them with a fresh fetch.
        int orderId = adapter.getData().get(position).getId();
        Log.d("测试", "adapter.getData().get(position).getHouseState()==" + adapter.getData().get(position).getHouseState());
        openOrderDetails(adapter.getData().get(position).getHouseState(), orderId);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("测试", "onResume: ");
        // Every resume reloads through getRuzhuList2 after one second: paysuccess selects tab 1,
        // cancel selects tab 2, and anything else keeps mType. mFrom is cleared when that load
        // completes.
        if ("paysuccess".equals(mainActivity.mFrom)) {
            mType = 1;
            tv_doing.setTextColor(getResources().getColor(R.color.title_bg_color));
            tv_over.setTextColor(0xff666666);
            v_doing.setVisibility(View.VISIBLE);
            v_over.setVisibility(View.INVISIBLE);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(1000);
                        getRuzhuList2(true, false);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else if ("cancel".equals(mainActivity.mFrom)) {
            mType = 2;
            tv_over.setTextColor(getResources().getColor(R.color.title_bg_color));
            tv_doing.setTextColor(0xff666666);
            v_over.setVisibility(View.VISIBLE);
            v_doing.setVisibility(View.INVISIBLE);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(1000);
                        getRuzhuList2(true, false);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(1000);
                        getRuzhuList2(true, false);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Callback type for RongCloudEvent; the implementation set in initData reloads the list.
     */
    public interface ReceivePushListener {
        void onReceivePushMessage();
    }

    /**
     * Inner class, so it can reach the fragment's views, adapter and mLoginUtils. When logged in
     * it shows the list and reloads the current tab without a dialog. When logged out it empties
     * the adapter and shows the empty view.
     */
    public class LoginStatusBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.weizhu.login")) {
                if (mLoginUtils.isLogin()) {
                    listView.setVisibility(View.VISIBLE);
                    getRuzhuList(true, false);
                } else {
                    adapter.clearData();
                    vNodata.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Bound to the looper of the thread that creates the fragment and given to the adapter in
     * initData. Message 1 switches to tab 2 and reloads after 500 ms; message 2 reloads the
     * current tab with the dialog.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.d("测试", "handleMessage: 1111");
                    mType = 2;
                    tv_over.setTextColor(getResources().getColor(R.color.title_bg_color));
                    tv_doing.setTextColor(0xff666666);
                    v_over.setVisibility(View.VISIBLE);
                    v_doing.setVisibility(View.INVISIBLE);
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(500);
                                getRuzhuList2(true, false);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    break;
                case 2:
                    getRuzhuList2(true, true);
                    break;
            }
        }
    };
}
