package com.veldator.dazhu.activity;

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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldator.dazhu.Constants;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.DZPhoneNumEntity;
import com.veldator.dazhu.fragment.MyConversationListFragment;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DialogUtils;
import com.veldator.dazhu.utils.UIUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;

/**
 * 融云
 */

public class CustomServiceActivity extends BaseActivity {

    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private CustomServiceStatusBroadcast receiver;

    /**
     * Reacts only to the com.weizhu.login action and calls initConversationListFragment, which
     * builds the fragment only if the field is still null.
     */
    public class CustomServiceStatusBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.weizhu.login")) {
                initConversationListFragment();
            }
        }
    }

    /**
     * Null until initData finds it in the fragment manager or initConversationListFragment builds
     * it.
     */
    private MyConversationListFragment mConversationListFragment = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_customservice);
        ButterKnife.bind(this);

        initData();
    }

    public void initData() {

            // After a recreation the fragment manager has already restored the list fragment.
            mConversationListFragment = (MyConversationListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.rong_content);
            // Called for its side effect: it fills mConversationListFragment when the lookup
            // returned null, so the isAdded check below never sees null.
            initConversationListFragment();
            // A restored fragment is already added, so only a newly built one is committed.
            if (!mConversationListFragment.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                transaction.add(R.id.rong_content, mConversationListFragment);
                // commitAllowingStateLoss does not throw if the activity state was already saved,
                // but then the add can be lost on restore.
                transaction.commitAllowingStateLoss();
            }

        IntentFilter intentFilter = new IntentFilter("com.weizhu.login");
        receiver = new CustomServiceStatusBroadcast();
        registerReceiver(receiver, intentFilter);
    }
    /**
     * 加载会话列表 ConversationListFragment
     */
    private Fragment initConversationListFragment() {
        // Builds the fragment once, and later calls return the same instance.
        if (mConversationListFragment == null) {
            MyConversationListFragment listFragment = new MyConversationListFragment();
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(),
                            "false") //设置私聊会话非聚合显示
                    .build();
            listFragment.setUri(uri);
            return this.mConversationListFragment = listFragment;
        } else {
            return mConversationListFragment;
        }
    }

    @OnClick({R.id.left_txt,R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.right_btn://投诉跳转到融云客服
                // Both dialog choices are open only to a signed-in user; without a login only a
                // toast is shown.
                if(!mLoginUtils.isLogin()){
                    UIUtils.showToastSafe("请先登录!");
                }else{
                    showTSDialog();
                }
                break;
        }
    }

    private void showTSDialog(){
        // The dialog cannot be cancelled by touching outside it, so the user must pick a button or
        // press back.
        final Dialog tsDialog = new Dialog(mContext, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View ts_view = inflater.inflate(R.layout.dialog_tousu, null);
        View btn1 = ts_view.findViewById(R.id.dialog_tousu_btn1);
        View btn2 = ts_view.findViewById(R.id.dialog_tousu_btn2);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tsDialog.dismiss();
                // The number is fetched only when the cached value is empty; getDZPhoneNum stores
                // it and shows the call dialog itself.
                if("".equals(Constants.DZ_TELEPHONE)){
                    getDZPhoneNum();
                }else{
                    DialogUtils.showCallDialog(mContext,Constants.DZ_TELEPHONE);
                }
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tsDialog.dismiss();
                // The chat is opened with a nickname, a fixed service id string and a title passed
                // to RongIM.
                CSCustomServiceInfo csCustomServiceInfo=new CSCustomServiceInfo.Builder().nickName("打住").build();
                RongIM.getInstance().startCustomerServiceChat(mContext, "KEFU_ID_PLACEHOLDER", "打住客服", csCustomServiceInfo);
            }
        });
        tsDialog.setCanceledOnTouchOutside(false);
        tsDialog.setContentView(ts_view);
        tsDialog.show();
    }

    private void getDZPhoneNum() {
        RetrofitFactory.getInstance()
                .getDaZhuPhone()
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<DZPhoneNumEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, DZPhoneNumEntity entity) {
                        // Caches the number so later taps skip the request.
                        Constants.DZ_TELEPHONE=entity.getPhone();
                        DialogUtils.showCallDialog(mContext,entity.getPhone());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        // unregisterReceiver throws for a receiver that was never registered, so nothing is
        // unregistered while the field is still null.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
