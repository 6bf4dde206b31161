/*
 * Opens the address passed in extra "param1" in a web view with scripts and DOM storage on. MyJs
 * is exposed to page scripts under the name "native", so the page can call into the app with the
 * shared LoginUtils. Page titles fill the title row as they arrive.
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

import com.veldator.dazhu.JS.MyJs;
import com.veldator.dazhu.R;

/**
 * An H5 page of the app with a title row, for the address in extra "param1" (the open-lock
 * result). The page's title goes into the title row.
 */
public class H5OtherActivity extends BaseActivity {

    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.wv_hotel_detail)
    WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "addJavascriptInterface"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_title);
        ButterKnife.bind(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                title_txt.setText(title);
            }
        });
        // The bridge is added before loadUrl so the first page loaded already sees "native"; the
        // null argument is passed to MyJs as given.
        webView.addJavascriptInterface(new MyJs(this, webView, null, mLoginUtils), "native");
        webView.loadUrl(getIntent().getStringExtra("param1"));
    }

    /**
     * Back returns to the previous page while there is one and closes the screen only at the first
     * page.
     */
    void onClick(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
