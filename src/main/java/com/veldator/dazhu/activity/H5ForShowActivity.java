/*
 * Hosts the app's own web pages in a WebView that exposes a native bridge to page scripts, and
 * feeds results from other screens back into the page as JavaScript calls. onCreate reads the
 * address from the intent and starts OCR authorisation; initWeb then configures the WebView,
 * attaches the client and the MyJs bridge, and loads the page. onActivityResult is the hub: login,
 * order, VIP, ID-card camera, image and crop results each end in a javascript: call, a broadcast
 * or finishing the screen. A no-network panel replaces the WebView after a load error. onDestroy
 * wipes cookies and cache.
 */
package com.veldator.dazhu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.example.clipimagedemo.ClipImageActivity;
import com.example.clipimagedemo.PathUtil;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.App;
import com.veldator.dazhu.JS.MyJs;
import com.veldator.dazhu.R;
import com.veldator.dazhu.utils.DialogUtils;
import com.veldator.dazhu.utils.FileUtil;
import com.veldator.dazhu.utils.ImageUtils;
import com.veldator.dazhu.utils.PicturSelectUtils;

import java.io.File;

/**
 * H5Activity
 */
public class H5ForShowActivity extends BaseActivity {

    @BindView(R.id.wv_hotel_detail)
    WebView webView;
    @BindView(R.id.nonet)
    View vNonet;


    /**
     * Address of the first page. It is also passed to H5Activity.openLink on every redirect,
     * alongside the new address.
     */
    private String mUrl;
    /**
     * Request code for ClipImageActivity; its result comes back to the CROP_RESULT_CODE case.
     */
    private final int CROP_RESULT_CODE = 3147;
    /**
     * The LOGIN, ORDER and VIP codes each have a case in onActivityResult.
     */
    public static final int LOGIN_REQUEST_CODE = 1001;
    public static final int ORDER_REQUEST_CODE = 1002;
    public static final int VIP_REQUEST_CODE = 1003;
    public static final int DRAW_BONUS = 1004;

    public static final String URL = "param1";
    public static final String NAME_ORDERPAY = "orderpay";


    // 身份证拍摄
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_RENZHENG = 103;
    /**
     * The field is static, so once any authorisation succeeds it stays true for later instances
     * too; nothing shown here resets it.
     */
    public static boolean hasGotToken = false;
    /**
     * Bridge object that page scripts reach as native. onActivityResult also calls it directly
     * after a RENZHENG result.
     */
    public MyJs mMyJs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_h5);
        ButterKnife.bind(this);
        ShareSDK.initSDK(this);
        mUrl = getIntent().getStringExtra(URL);

        // Authorisation starts before the page loads. Its result arrives later through a callback,
        // which only sets hasGotToken.
        initAccessToken();
        initWeb();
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
        settings.setAllowFileAccessFromFileURLs(false); //关闭file:// 页面的js访问其他file:// 内容
        settings.setAllowUniversalAccessFromFileURLs(false); //关闭file:// 页面的js跨域访问其他源
        // The client is attached before loadUrl so the first navigation already goes through it.
        setWebListenner();
        // mLoginUtils is inherited from BaseActivity, and the LOGIN case later reads its token.
        // The bridge is added before loadUrl because WebView injects a JavaScript interface only
        // on the next page load.
        mMyJs = new MyJs(this, webView, null, mLoginUtils);
        // 设置js调用安卓方法
        webView.addJavascriptInterface(mMyJs, "native");

        webView.loadUrl(mUrl);
        // The screen starts on the page view; only a load error switches it to the no-network
        // panel.
        setNoNet(false);
    }

    public void setWebListenner() {
        webView.setWebViewClient(new WebViewClient() {

            //重定向回调，通过url跳转调用：只有应用自己的页面留在带原生接口的web view中
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading url itself. openLink receives both
                // the first address and the new one and decides where the link goes.
                H5Activity.openLink(H5ForShowActivity.this, view, mUrl, url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e("page:", url);
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // This older error callback is the one that shows the no-network panel.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                setNoNet(true);
            }

            // The request-based overload only calls super and leaves the view as it is.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //捕捉返回键，实现内部网页跳转
        Log.d("测试", "onKeyDown: ==" + webView.getUrl());
        // If the current address contains finish, for example .../pay/finish.html, the screen
        // closes at once instead of walking back through history. This branch then falls through
        // to return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.getUrl() != null && webView.getUrl().indexOf("finish") != -1) {
            finish();
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                back();
                return true;
            }
        }
        return false;
    }

    public void back() {
        // The page view is restored before goBack, so the earlier page is visible even if the
        // no-network panel was showing.
        if (webView.canGoBack()) {
            setNoNet(false);
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Swaps between the WebView and the no-network panel. While the panel shows, its back button
     * gets a listener that repeats back(): go back in history if possible, otherwise close.
     */
    private void setNoNet(boolean isNoNet) {
        if (isNoNet) {
            vNonet.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (webView.canGoBack()) {
                        setNoNet(false);
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        } else {
            vNonet.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            // Removing the listener stops the hidden back button from acting while the page is
            // visible.
            findViewById(R.id.back).setOnClickListener(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The progress dialog is dismissed for every result, cancelled ones included, before any
        // case runs.
        DialogUtils.dismissProDialog();
        // Cancelled results return here and never reach super.onActivityResult.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        String imagePath;
        switch (requestCode) {
            case LOGIN_REQUEST_CODE:
                // The token is quoted as a JavaScript string literal inside the call; for example,
                // token abc gives javascript:updateToken('abc');.
                if (resultCode == 2001) { // 登录成功
                    String url = "javascript:updateToken('" + mLoginUtils.getToken() + "');";
                    webView.loadUrl(url);
                }
                break;
            case ORDER_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // After a successful order the screen closes and a broadcast with action
                    // com.weizhu.ruzhu is sent.
                    finish();
                    Intent intent = new Intent("com.weizhu.ruzhu");
                    sendBroadcast(intent);
                }
                break;
            case VIP_REQUEST_CODE:
                Log.d("测试", "VIP_REQUEST_CODE: ");
                if (resultCode == RESULT_OK) {
                    webView.loadUrl("javascript:vipSuccess();");
                }
                // This broadcast is sent for every non-cancelled VIP result, whether or not it was
                // RESULT_OK.
                sendBroadcast(new Intent("com.weizhu.login"));
                break;
            case REQUEST_CODE_CAMERA:
                if (resultCode == RESULT_OK && data != null) {

                    String contentType = data.getStringExtra("contentType");
                    // The image path comes from FileUtil.getSaveFile, not from data. The
                    // contentType extra only selects the card side, and any other value is
                    // ignored.
                    imagePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                    if (!TextUtils.isEmpty(contentType)) {
                        if ("IDCardFront".equals(contentType)) {
                            recIDCard("front", imagePath);
                        } else if ("IDCardBack".equals(contentType)) {
                            recIDCard("back", imagePath);
                        }
                    }
                }
                break;

            // For 5003 the image goes to ClipImageActivity first, and the cropped file comes back
            // later under CROP_RESULT_CODE.
            case 5003:
                Uri uri;
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                } else {
                    // When data carries no URI, the shared PicturSelectUtils.cropImageUri is used
                    // instead.
                    uri = PicturSelectUtils.cropImageUri;
                }
                imagePath = PathUtil.getPath(this, uri);
                // If the path cannot be resolved, the method returns early, so
                // super.onActivityResult is skipped for this result.
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                ClipImageActivity.startActivity(this, imagePath, CROP_RESULT_CODE);
                break;
            // 5001 and 5002 skip cropping: the image is compressed, Base64-encoded and passed
            // straight to the page.
            case 5001:
            case 5002:
                try {
                    if (data != null && data.getData() != null) {
                        uri = data.getData();
                    } else {
                        uri = PicturSelectUtils.cropImageUri;
                    }
                    imagePath = PathUtil.getPath(this, uri);
                    if (TextUtils.isEmpty(imagePath)) {
                        return;
                    }
                    // The page receives an object literal, for example
                    // javascript:showImg({"avatar":"<base64>"}); with the Base64 text placed in
                    // the avatar field.
                    String url = "javascript:showImg({\"avatar\":" + "\"" + ImageUtils.bitmapToBase64(ImageUtils.getBitmapZip(imagePath)) + "\"});";
                    webView.loadUrl(url);
                } catch (Exception e) {
                    return;
                }
                break;
            case CROP_RESULT_CODE:
                // The cropped file path arrives in the crop_image extra and is sent to the page
                // the same way as for 5001 and 5002.
                String path = data.getStringExtra("crop_image");
                Bitmap bitmap = ImageUtils.getBitmapZip(path);
                String url = "javascript:showImg({\"avatar\":" + "\"" + ImageUtils.bitmapToBase64(bitmap) + "\"});";
                webView.loadUrl(url);
                break;
            case REQUEST_CODE_RENZHENG:
                // Any non-cancelled RENZHENG result calls the bridge's drawMoneyFromBonus with an
                // empty string.
                mMyJs.drawMoneyFromBonus("");
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cookies are cleared through the process-wide CookieManager, so every WebView in the app
        // loses them, not only this one. The legacy CookieSyncManager must be created before its
        // sync call.
        CookieSyncManager.createInstance(App.getApplication());  //Create a singleton CookieSyncManager within a context

        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.removeAllCookie();// Removes all cookies.
        CookieSyncManager.getInstance().sync(); // forces sync manager to sync now
        // Detaching the clients and disabling scripts keeps callbacks and bridge calls from
        // reaching this activity after it is destroyed. clearCache(true) also removes the cache
        // files on disk.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
        }
    }

    /**
     * 识别身份证
     *
     * @param idCardSide 身份证正反面
     * @param filePath   本地文件路径
     */
    private void recIDCard(final String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        // Recognition runs asynchronously. Only a result whose name and ID number are both
        // non-empty reaches the page, as javascript:cameraSetValue('name','number');. Errors are
        // only logged.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    Log.d("测试", "onResult: ==" + result.toString());
                    if (result.getName() != null && !TextUtils.isEmpty(result.getName().toString())
                            && result.getIdNumber() != null && !TextUtils.isEmpty(result.getIdNumber().toString())) {
                        Log.d("测试", "result.getName()==" + result.getName());
                        Log.d("测试", "result.getIdNumber()==" + result.getIdNumber());
                        String cameraUrl = "javascript:cameraSetValue('" + result.getName() + "','" + result.getIdNumber() + "');";
                        webView.loadUrl(cameraUrl);
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                Log.d("测试", "error: ==" + error.getMessage());
            }
        });
    }

    /**
     * 初始化授权
     */
    private void initAccessToken() {
        // On success only the static flag is set; the returned token is read but not kept.
        // Failures are only printed.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                result.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError对象
                error.printStackTrace();
            }
        }, getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start is reported here and page end in onPause, so analytics can pair each visit.
        MobclickAgent.onPageStart("H5ForShowActivity"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("H5ForShowActivity");
    }
}
