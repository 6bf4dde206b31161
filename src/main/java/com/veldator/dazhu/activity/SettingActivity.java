/*
 * Runs the settings screen. One click handler sends each row to another screen, an H5 page or an
 * action. H5 rows build their URLs by passing a base address through ApiConstants.getUrlWithToken
 * and appending extra parameters. Other rows clear WebView caches, confirm logout, or start an
 * upgrade check. A broadcast receiver is registered in onCreate and unregistered in onDestroy; it
 * closes this screen when the "com.weizhu.ruzhu" action arrives.
 */
package com.veldator.dazhu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.App;
import com.veldator.dazhu.Constants;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.DZPhoneNumEntity;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DialogUtils;
import com.veldator.dazhu.utils.Utils;

import io.rong.imkit.RongIM;

import java.io.File;

public class SettingActivity extends BaseActivity {
    /**
     * Suffix appended to the app files directory path to locate the web cache folder that
     * clearWebViewCache deletes.
     */
    private static final String APP_CACHE_DIRNAME = "/webcache";

    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView tv_title;
    @BindView(R.id.version_name)
    TextView version;
    @BindView(R.id.version_progressBar)
    ProgressBar progressBar;
    /**
     * Created and registered in onCreate and unregistered in onDestroy. That pairing must be kept,
     * or unregistering fails or the receiver outlives the activity.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        receiver = new RuzhuBroadCastReceiver();
        IntentFilter filter = new IntentFilter("com.weizhu.ruzhu");
        registerReceiver(receiver, filter);
        tv_left.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.setting);
        // Shows the version name with a "v " prefix.
        version.setText("v " + Utils.getVersion(this));
    }

    /**
     * The ids listed here must match those wired up in the binding class. Each one reaches the
     * switch below.
     */
    @OnClick({R.id.left_txt, R.id.rl_setting_user, R.id.rl_setting_message, R.id.rl_clear_cache, R.id.rl_setting_about_app,
            R.id.ll_setting_inviter, R.id.rl_setting_layout, R.id.updata,
            R.id.rl_setting_opinion})
    void Onclick(View v) {
        switch (v.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.rl_setting_user:
                startActivity(new Intent(this, AccountActivity.class));
                break;
            case R.id.rl_setting_message://系统消息
                Intent messageIntent = new Intent(this, H5Activity.class);
                // The token is added to the base URL first; msgStatus=2 is appended afterwards
                // with "&", since the base already carries a query string.
                String url = ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.app.example/service.api/h5/messageList.html?from=native") + "&msgStatus=2";
                messageIntent.putExtra("param1", url);
                startActivity(messageIntent);
                break;
            case R.id.ll_setting_inviter:
                startActivity(new Intent(this, SetInviterActivity.class));
                break;
            case R.id.rl_setting_opinion://意见反馈
                Intent opinionIntent = new Intent(this, H5Activity.class);
                StringBuilder opinionUrl = new StringBuilder("https://prepub.app.example/service.api/h5/pages/feedback/requirements.html?from=native");
                // The URL is rebuilt from the tokenized one before the device parameters are
                // appended. The result looks like
                // ...&type=android&version=<name>&app_type=<brand><model>&app_version=<system>&versionNo=<code>.
                // Brand and model are joined with no separator.
                opinionUrl = new StringBuilder(ApiConstants.getUrlWithToken(mLoginUtils, opinionUrl.toString()));
                opinionUrl.append("&type=android&version=").append(Utils.getVersion(App.getApplication()));
                opinionUrl.append("&app_type=").append(Utils.getDeviceBrand()).append(Utils.getSystemModel()).append("&app_version=").append(Utils.getSystemVersion());
                opinionUrl.append("&versionNo=").append(Utils.getVersionCode(App.getApplication()));
                opinionIntent.putExtra("param1", opinionUrl.toString());
                startActivity(opinionIntent);
                break;
            case R.id.rl_clear_cache://清除缓存
                clearWebViewCache();
                break;
            case R.id.rl_setting_layout:
                // The first listener is the negative button and does nothing. The second one
                // performs the logout.
                DialogUtils.showLayoutDialog(this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logout order: disconnect the IM session, clear the stored login,
                        // broadcast "com.weizhu.login" so other screens can react, open
                        // LoginActivity with isgomain set, then close this screen.
                        RongIM.getInstance().logout();
                        mLoginUtils.clearLoginInfo();
                        sendBroadcast(new Intent("com.weizhu.login"));
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("isgomain", true);
                        startActivity(intent);
                        finish();
                    }
                }, "是否退出登录!", " 提示");
                break;
            case R.id.rl_setting_about_app://关于APP
                String versionUrl = "&version=" + Utils.getVersion(this);
                Intent aboutIntent = new Intent(this, H5Activity.class);
                String aboutUrl = ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.app.example/service.api/h5/about.html?from=native") + versionUrl;
                aboutIntent.putExtra("param1", aboutUrl);
                startActivity(aboutIntent);
                break;
            case R.id.updata:
                // Hands the upgrade check to the Bugly Beta module.
                Beta.checkUpgrade();
                break;
        }
    }

    /**
     * Fetches the service phone number, caches it in Constants.DZ_TELEPHONE, and shows a call
     * dialog for it. The request is bound to this activity's lifecycle.
     */
    private void getDZPhoneNum() {
        RetrofitFactory.getInstance()
                .getDaZhuPhone()
                .compose(compose(this.<DZPhoneNumEntity>bindToLifecycle()))
                .subscribe(new BaseObserver<DZPhoneNumEntity>(this) {
                    @Override
                    protected void onHandleSuccess(String msg, DZPhoneNumEntity data) {
                        Constants.DZ_TELEPHONE = data.getPhone();
                        DialogUtils.showCallDialog(SettingActivity.this, data.getPhone());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the single registerReceiver call made in onCreate.
        unregisterReceiver(receiver);
    }

    /**
     * 清除webview缓存
     */
    public void clearWebViewCache() {

        // 清理Webview缓存数据库
        try {
            // deleteDatabase returns false rather than throwing when a database does not exist, so
            // both names can be tried unconditionally.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");

            // WebView 缓存文件
            File appCacheDir = new File(getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME);
            Log.e("", "appCacheDir path=" + appCacheDir.getAbsolutePath());

            File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
            Log.e("", "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

            // 删除webview 缓存目录
            if (webviewCacheDir.exists()) {
                deleteFile(webviewCacheDir);
            }
            // 删除webview 缓存 缓存目录
            if (appCacheDir.exists()) {
                deleteFile(appCacheDir);
            }
            // The toast appears whenever no exception was thrown; the boolean results of the
            // individual deletes are not checked.
            Toast.makeText(this, "缓存清除成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("测试", "clearWebViewCache=" + e.toString());
        }
    }

    /**
     * 递归删除 文件/文件夹
     */
    public void deleteFile(File file) {

        Log.i("测试", "delete file path=" + file.getAbsolutePath());

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Log.e("测试", "delete file no exists " + file.getAbsolutePath());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SettingActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingActivity");
    }

    /**
     * Closes the settings screen when the "com.weizhu.ruzhu" broadcast arrives. The action is
     * checked again here, even though the registered filter admits only that action.
     */
    private class RuzhuBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.weizhu.ruzhu"))
                finish();
        }
    }

}
