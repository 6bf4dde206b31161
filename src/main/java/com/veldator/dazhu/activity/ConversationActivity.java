package com.veldator.dazhu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.LoadingDialog;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

/**
 * 会话页面
 */
public class ConversationActivity extends BaseActivity {
    private ConversationFragment fragment;
    private LoadingDialog loadingDialog;
    private String mTargetId;                           //目标Id
    private String title;                               //聊天界面Title
    private Conversation.ConversationType mConversationType; //聊天类型
    @BindView(R.id.title_txt)
    TextView title_txt;//中间标题
    @BindView(R.id.left_txt)
    TextView left_txt;//左边按钮 返回界面用的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        // The Intent data is read and the views bound before initData, because initData uses
        // mTargetId and title and writes to title_txt and left_txt.
        getIntentData(getIntent());
        ButterKnife.bind(this);
        loadingDialog= new LoadingDialog(mContext);
        initData();
    }

    private void initData() {
        left_txt.setVisibility(View.VISIBLE);
        //从Uri的最后一段解析会话类型
        mConversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.US));
        // An empty or missing title shows the target id. The literal text "null" shows the cached
        // user name for the target, or leaves the title unset if none is cached. Any other title
        // is shown as given.
        if (!TextUtils.isEmpty(title)) {
            if (title.equals("null")) {
                if (!TextUtils.isEmpty(mTargetId)) {
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(mTargetId);
                    if(userInfo != null){
                        title_txt.setText(userInfo.getName());
                    }
                }
            } else {
                title_txt.setText(title);
            }
        } else {
            title_txt.setText(mTargetId);
        }
        //判断融云是否断开
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
            loadingDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The token comes from mLoginUtils.
                    reconnect(mLoginUtils.getRyToken());
                }
            }, 300);
        }
        else  {
            enterFragment(mConversationType, mTargetId);
        }
    }

    /**
     * 获得Intent传递过来的参数
     */
    private void getIntentData(Intent intent) {
        // Both values are query parameters of the Intent data URI, and each is null when its
        // parameter is absent.
        mTargetId = intent.getData().getQueryParameter("targetId");
        title = intent.getData().getQueryParameter("title");
    }

    @OnClick({R.id.left_txt,R.id.right_txt})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_txt://左边的返回按钮，关闭当前页面
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null){
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //返回的同时隐藏软键盘
                }
                finish();
                break;
            case R.id.right_txt://右上角按钮，暂无操作

                break;
        }
    }

    /**
     * 断线重连
     *
     * @param token 融云连接token
     */
    private void reconnect(String token) {
        // onSuccess and onError both dismiss the dialog and open the conversation, so the page
        // appears whatever the reconnect outcome; onTokenIncorrect does nothing.
        RongIM.connect(token,new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }
            @Override
            public void onSuccess(String userId) {
                loadingDialog.dismiss();
                enterFragment(mConversationType, mTargetId);
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                loadingDialog.dismiss();
                enterFragment(mConversationType, mTargetId);
            }
        });
    }

    /**
     * 加载会话页面 ConversationFragment
     *
     * @param conversationType 会话类型
     * @param targetId 目标Id
     */
    private void enterFragment(Conversation.ConversationType conversationType, String targetId) {
        fragment = new ConversationFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();
        fragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        // commitAllowingStateLoss lets this commit run from the asynchronous connect callback even
        // after the activity state has been saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same page name.
        MobclickAgent.onPageStart("ConversationActivity");
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ConversationActivity");
    }
}
