/*
 * Loads the message list page, with the login token added by ApiConstants, into a web view that
 * carries the MyJs bridge as "native". The hardware back key walks back through the page history
 * and falls through to the normal close only at the first page.
 */
package com.veldator.dazhu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldator.dazhu.JS.MyJs;
import com.veldator.dazhu.R;
import com.veldator.dazhu.net.ApiConstants;

/**
 * 消息中心: the message list H5 page with the app's bridge, opened from a system message
 * notification.
 */
public class NewsCenterActivity extends BaseActivity {

    @BindView(R.id.wv_hotel_detail)
    WebView wv_bg;

    @SuppressLint({"SetJavaScriptEnabled", "addJavascriptInterface"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_center);
        ButterKnife.bind(this);
        wv_bg.getSettings().setJavaScriptEnabled(true);
        wv_bg.getSettings().setDomStorageEnabled(true);
        // Without a WebViewClient, link taps would leave the app for a browser; this one keeps
        // them in wv_bg.
        wv_bg.setWebViewClient(new WebViewClient());
        wv_bg.addJavascriptInterface(new MyJs(this, wv_bg, null, mLoginUtils), "native");
        wv_bg.loadUrl(ApiConstants.getUrlWithToken(mLoginUtils, ApiConstants.H5_URL_MESSAGELIST));
    }

    /**
     * Returning true consumes the key so the screen stays open while the web view has history;
     * otherwise the default handling finishes it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_bg.canGoBack()) {
            wv_bg.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
