/*
 * Shows the ad page in a web view. onCreate binds the title-row layout, turns on scripts and DOM
 * storage, and loads the ad address with the login token added by ApiConstants. Two web view
 * callbacks then drive the screen while it loads: a load error swaps the web view for the
 * no-network view, and each page title that arrives replaces the title row text.
 */
package com.veldator.dazhu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldator.dazhu.R;
import com.veldator.dazhu.net.ApiConstants;

/**
 * 广告页: the ad H5 page with a title row; a load error shows the no-network view.
 */
public class H5ForAdActivity extends BaseActivity {

    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.wv_hotel_detail)
    WebView webView;
    @BindView(R.id.nonet)
    View vNonet;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_title);
        ButterKnife.bind(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Once shown, the no-network view stays up for this screen, because no code here hides it
        // again or reloads the page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                vNonet.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                title_txt.setText(title);
            }
        });
        webView.loadUrl(ApiConstants.getUrlWithToken(mLoginUtils, ApiConstants.H5_URL_AD_PAGE));
    }

    /**
     * Back steps through the web view history first and closes the screen only when there is no
     * earlier page.
     */
    void onClick(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
