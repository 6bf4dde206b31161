/*
 * Shows the chat kit's conversation list as a child fragment, plus a top-right button that offers
 * logged-in users a complaint dialog with two choices: dial a phone number or open a customer
 * service chat. The list fragment is built once and kept in a field. Each view creation goes
 * through initData, which attaches that fragment only while it is detached and swaps the login
 * receiver on the host activity. The phone number is fetched from the server only while the static
 * Constants value is empty, and the fetched value is then stored there for later clicks. The host
 * must be a MainActivity, since onCreate casts it.
 */
package com.veldator.dazhu.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldator.dazhu.Constants;
import com.veldator.dazhu.R;
import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.entity.DZPhoneNumEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DialogUtils;
import com.veldator.dazhu.utils.UIUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;

/**
 * @desc 自定义客服聊天界面
 */

public class CustomServiceFragment extends BaseFragment {

    private CustomServiceStatusBroadcast receiver;
    private MainActivity mainActivity;
    private MyConversationListFragment mConversationListFragment = null;


    /**
     * An empty argument Bundle is attached so getArguments is not null, though nothing is read
     * from it here.
     */
    public static CustomServiceFragment newInstance() {
        Bundle args = new Bundle();
        CustomServiceFragment fragment = new CustomServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both registering and unregistering the receiver go through this activity reference.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customservice, null);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }


    /**
     * Runs on each view creation. It adds the cached list fragment into rong_content and registers
     * a receiver for the login action in place of any earlier one, which onDestroy unregisters.
     */
    public void initData() {
        initConversationListFragment();

        // The isAdded check keeps the cached list fragment from being added a second time when the
        // view is recreated. As a child fragment, its view is then made again in the new container.
        if (!mConversationListFragment.isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.rong_content, mConversationListFragment);
            transaction.commitAllowingStateLoss();
        }

        // A recreated view replaces the receiver registered for the earlier one.
        if (receiver != null) {
            mainActivity.unregisterReceiver(receiver);
        }
        IntentFilter filter = new IntentFilter("com.weizhu.login");
        receiver = new CustomServiceStatusBroadcast();
        mainActivity.registerReceiver(receiver, filter);
    }

    private Fragment initConversationListFragment() {
        if (mConversationListFragment == null) {

            MyConversationListFragment listFragment = new MyConversationListFragment();
            Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false").build();  //设置私聊会话非聚合显示
            listFragment.setUri(uri);

            mConversationListFragment = listFragment;
            return listFragment;
        } else {
            return mConversationListFragment;
        }
    }


    public MyConversationListFragment getmConversationListFragment() {
        return mConversationListFragment;
    }

    //点击右上角投诉
    @OnClick(R.id.right_btn)
    void onClickRightBtn(View view) {
        // Logged-out users get a toast and no dialog, so both complaint choices are reachable only
        // after login.
        if (!mLoginUtils.isLogin()) {
            UIUtils.showToastSafe("请先登录!");
            return;
        }
        showTSDialog();
    }

    /**
     * 弹出投诉的弹框
     */
    private void showTSDialog() {
        //投诉电话弹出的对话框
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_tousu, null);
        View btn1 = view.findViewById(R.id.dialog_tousu_btn1);
        View btn2 = view.findViewById(R.id.dialog_tousu_btn2);
        // Dismisses the dialog first, then dials. With no cached number it fetches one and shows
        // the call dialog from the response; otherwise it shows the call dialog with the cached
        // number at once.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if ("".equals(Constants.DZ_TELEPHONE)) {
                    getDZPhoneNum();
                } else {
                    DialogUtils.showCallDialog(mContext, Constants.DZ_TELEPHONE);
                }

            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Starts the kit's customer service chat through its shared instance, passing a
                // service id, a title and the info built here.
                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("打住").build();
                RongIM.getInstance().startCustomerServiceChat(mContext, "YOUR_KEFU_ID", "打住客服", csInfo);

            }
        });
        // A touch outside the dialog does not close it, leaving the two buttons to dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * 接口获取打住电话
     */
    private void getDZPhoneNum() {
        RetrofitFactory.getInstance()
                .getDaZhuPhone()
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<DZPhoneNumEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, DZPhoneNumEntity dzPhoneNumEntity) {
                        // Storing the number in the static field means the next click takes the
                        // cached branch and sends no request.
                        Constants.DZ_TELEPHONE = dzPhoneNumEntity.getPhone();
                        DialogUtils.showCallDialog(mContext, dzPhoneNumEntity.getPhone());
                    }
                });

    }


    @Override
    public void onDestroy() {
        // Removes the receiver that initData registered last, so the activity does not keep a
        // receiver belonging to a destroyed fragment.
        if (receiver != null) {
            mainActivity.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Registered by initData for the login action. Its onReceive calls the list builder, which
     * creates a list fragment only when none is cached and otherwise returns the existing one
     * unchanged.
     */
    public class CustomServiceStatusBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.weizhu.login")) {
                initConversationListFragment();
            }
        }
    }


}
