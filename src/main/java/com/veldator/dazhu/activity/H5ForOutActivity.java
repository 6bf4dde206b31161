/*
 * Shows an external web page in a WebView. onCreate binds the views, starts the sharing SDK and
 * reads the address from the intent extra keyed by URL; initWeb then configures the WebView and
 * loads the page. Navigation stays inside the WebView. The hardware back key steps through the
 * WebView's history before closing the screen, while the left text button closes it at once. Page
 * views are reported to analytics between onResume and onPause.
 */
package com.veldator.dazhu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;

/**
 * 外部的h5Activity
 */

public class H5ForOutActivity extends BaseActivity {


    @BindView(R.id.wv_hotel_detail)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.left_txt)
    TextView left_txt;

    private String mUrl;

    /**
     * Intent extra key that onCreate reads to get the page address.
     */
    public static final String URL = "param1";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_out);
        ButterKnife.bind(this);
        ShareSDK.initSDK(this);

        mUrl = getIntent().getStringExtra(URL);
        initWeb();

        // Closes the screen directly, without stepping back through the page history as the back
        // key does.
        left_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @SuppressLint({"SetJavaScriptEnabled", "addJavascriptInterface"})
    private void initWeb() {
        WebSettings settings = webView.getSettings();
        settings.setLightTouchEnabled(true);
        settings.setJavaScriptEnabled(true);                    // 设置支持运行JS
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true); //打开local storage
        settings.setDatabaseEnabled(true); //打开database storage
        settings.setAppCacheEnabled(true); //打开appcache storage
        settings.setAllowFileAccessFromFileURLs(true); //打开file:// 同源之间的js访问。
        settings.setAllowUniversalAccessFromFileURLs(true); //打开file:// 跨域js({跨域}包括file:// http:) 访问其他源和file:// 的内容。
        // Fixes page text scaling at 100 percent.
        settings.setTextZoom(100);
        setWebListenner();

        webView.loadUrl(mUrl);
    }

    public void setWebListenner() {
        // Setting even an empty WebViewClient makes links load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient() {
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //捕捉返回键，实现内部网页跳转
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        // Other keys are reported as unhandled.
        return false;
    }

    public void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("H5ForOutActivity"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("H5ForOutActivity");
    }
}
