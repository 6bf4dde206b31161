/*
 * Shows a hotel's customer-service agents as a list and opens a private chat with the one tapped.
 * onCreate reads the hotel id, wires the views, then requests the agent list. The OkHttp callback
 * parses the reply off the main thread and hands it to refreshServiceList on the UI thread, which
 * builds one row per agent. Tapping a row passes that agent's mobile and nickname to
 * showServiceActivity, which starts the chat and closes this screen.
 */
package com.veldator.dazhu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.App;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.BaseServiceEntity;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.LoginUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PopServiceActivity extends Activity {
    public LoginUtils mLoginUtils;
    private LinearLayout llServiceList;
    private LayoutInflater inflater;
    /**
     * Agents from the latest reply; replaced on each reply, and null until the first reply parses.
     */
    private List<BaseServiceEntity.ResponseBean.ServicesBean> serviceEntities;

    private String hotelId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_selectservice_dialog);
        mLoginUtils = App.getLoginUtils(this);
        inflater = LayoutInflater.from(this);
        // Sent as the "id" form field by getServiceList, so it is read before the request is
        // built.
        hotelId = getIntent().getStringExtra("hotelid");
        // Views and the inflater must exist before the request goes out, since its result lands in
        // refreshServiceList.
        initView();
        getServiceList();
    }

    private void initView() {
        llServiceList = (LinearLayout) findViewById(R.id.ll_service_list);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Posts the login token and hotel id as a form to hotel/getHotel and fills the list
     * asynchronously. A network failure is only logged, so the screen keeps whatever rows it
     * already has.
     */
    private void getServiceList() {
        OkHttpClient client = RetrofitFactory.getHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("token", mLoginUtils.getToken())
                .add("id", hotelId)
                .build();
        Request request = new Request.Builder()
                .url(ApiConstants.BASE_URL + "hotel/getHotel")
                .post(formBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A previous list is emptied first, so a later reply that fails to parse refreshes
                // to the no-agent toast instead of the old agents; a first reply that fails leaves
                // the field null, with the same toast.
                if (serviceEntities != null) {
                    serviceEntities.clear();
                }
                try {
                    String body = response.body().string();
                    Gson gson = new Gson();
                    // Only the services array inside the response object is kept.
                    serviceEntities = gson.fromJson("" + body, BaseServiceEntity.class).getResponse().getServices();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // OkHttp calls back on a worker thread, so the view work is posted to the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
        refreshServiceList(serviceEntities);
                    }
                });
            }
        });

    }

    /**
     * 动态添加客服列表
     *
     * @param list
     */
    protected void refreshServiceList(List<BaseServiceEntity.ResponseBean.ServicesBean> list) {
        // Clears rows from any earlier call so a refresh never duplicates agents.
        if (llServiceList != null) {
            llServiceList.removeAllViews();
        }
        // Null and empty lists are handled alike: a toast and no rows.
        if (list == null || list.size() == 0) {
            Toast.makeText(PopServiceActivity.this, "没有客服", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            View view = inflater.inflate(R.layout.item_service, null);
            View itemRlMain = view.findViewById(R.id.item_rl_main);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            ImageView ivHead  = (ImageView) view.findViewById(R.id.iv_head);
            BaseServiceEntity.ResponseBean.ServicesBean  bean = list.get(i);
            tvName.setText(bean.getNickName());
            // onOffDuty "1" marks an agent on duty and gets the highlighted colour and icon; any
            // other value, including null, gets the greyed pair.
            if ("1".equals(bean.getOnOffDuty())){
                tvName.setTextColor(getResources().getColor(R.color.title_bg_color));
                ivHead.setImageResource(R.drawable.kefu_active);
            }else {
                tvName.setTextColor(getResources().getColor(R.color.transparent_gray_color));
                ivHead.setImageResource(R.drawable.kefu_blur);
            }

            // Each row gets its own listener holding that agent's mobile and nickname, so a tap
            // never depends on the loop index.
            itemRlMain.setOnClickListener(new OnItemClickListener(bean.getMobile(),bean.getNickName()));
            llServiceList.addView(view);
        }

    }

    /**
     * Opens a private chat whose target id is the mobile with "c" appended, e.g. 13800000000
     * becomes 13800000000c. With a null mobile no chat starts, but the screen still closes.
     */
    private void showServiceActivity(String tel,String name){
        if (tel != null) {
            RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, tel + "c", name);
        }
       finish();
    }

    class OnItemClickListener implements View.OnClickListener{
        private String tel;
        private String name;

        public OnItemClickListener(String tel, String name) {
            this.tel = tel;
            this.name = name;
        }

        @Override
        public void onClick(View v) {
            showServiceActivity(tel,name);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("PopServiceActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("PopServiceActivity");
        MobclickAgent.onPause(this);
    }
}
