/*
 * Shows a web page in a WebView and exposes a bridge object to the page's JavaScript. Results from
 * screens started here are passed back into the page by running its JavaScript functions. onCreate
 * reads the start address from the intent, starts an OCR access-token request, then configures and
 * loads the web view; a page error swaps in a no-network panel. The back key is handed to the
 * page's h5return function instead of closing the screen. onActivityResult dispatches on request
 * code: login, payment and VIP results call page functions or send broadcasts, chosen or cropped
 * images go to the page as Base64, and ID-card photos go through OCR first. On destroy, cookies
 * are removed and the web view is detached and its cache cleared.
 */
package com.veldator.dazhu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.utils.DialogUtils;
import com.veldator.dazhu.utils.FileUtil;
import com.veldator.dazhu.utils.ImageUtils;
import com.veldator.dazhu.utils.PicturSelectUtils;

import java.io.File;

public class H5Activity extends BaseActivity {

    /**
     * Request codes matched in onActivityResult; a result reaches the page only when the screen
     * was started with a code that has a case there.
     */
    public static final int LOGIN_REQUEST_CODE = 1001;

    public static final int ORDER_REQUEST_CODE = 1002;

    public static final int VIP_REQUEST_CODE = 1003;

    public static final int DRAW_BONUS = 1004;

    public static final int PCH_REQUEST_CODE = 1005;

    /**
     * Key of the intent extra that holds the address onCreate loads into the web view.
     */
    public static final String URL = "param1";

    public static final String NAME_ORDERPAY = "orderpay";


    @BindView(R.id.nonet)
    View vNonet;
    @BindView(R.id.wv_hotel_detail)
    WebView webView;

    private String mUrl;

    /**
     * Registered with the page as "native" and also called directly by onActivityResult for
     * REQUEST_CODE_RENZHENG.
     */
    public MyJs mMyJs;

    /**
     * Passed to ClipImageActivity from the 5003 case; the crop screen's result then returns under
     * this code and is handled by its own case.
     */
    private final int CROP_RESULT_CODE = 3147;
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_RENZHENG = 103;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_h5);
        // Binding must follow setContentView so that webView and vNonet exist before initWeb uses
        // them.
        ButterKnife.bind(this);
        ShareSDK.initSDK(this);
        mUrl = getIntent().getStringExtra(URL);
        // The token request runs without waiting; its listener sets hasGotToken only when the
        // token arrives.
        initAccessToken();
        initWeb();
    }


    @SuppressLint({"SetJavaScriptEnabled", "addJavascriptInterface"})
    private void initWeb() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setLightTouchEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCacheEnabled(true);
        // Pages loaded from file URLs may not read other file URLs or content from other origins.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        // The client and the bridge are set before loadUrl, so the first page already has both.
        setWebListenner();
        mMyJs = new MyJs(this, webView, null, mLoginUtils);
        // Page scripts reach mMyJs as window.native; on API 17 and later only methods marked
        // @JavascriptInterface are visible.
        webView.addJavascriptInterface(mMyJs, "native");
        webView.loadUrl(mUrl);
        setNoNet(false);
    }

    public void setWebListenner() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is taken over, and returning true stops the WebView's own
                // loading. The host check uses mUrl, the address the screen was opened with, not
                // the page currently shown.
                openLink(H5Activity.this, view, mUrl, url);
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

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The newer overload below only calls super, whose default passes main-frame
                // errors on to this older callback, so both paths end in the no-network panel.
                setNoNet(true);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    /**
     * A link stays in the web view, where the page can call the native bridge, only on the host of the
     * page the screen opened or on BASE_H5's host; any other address opens in the phone's browser.
     */
    static void openLink(Activity activity, WebView view, String opened, String url) {
        // A link whose host differs from the opened page's host only in letter case still loads in
        // place. A tel: or mailto: link has no host, so it goes to the intent branch.
        String host = Uri.parse(url).getHost();
        if (host != null && (host.equalsIgnoreCase(Uri.parse(opened).getHost())
                || host.equalsIgnoreCase(Uri.parse(ApiConstants.BASE_H5).getHost()))) {
            view.loadUrl(url);
        } else {
            try {
                // Catching the missing-handler case keeps an address no app can open from crashing
                // the screen; such a tap then has no effect.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException ignored) {
                // no app on the phone opens this address
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never closes the screen directly; the page's h5return script decides. Other
        // keys return false and are reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    /**
     * 回退
     */
    public void back() {
        String script = "javascript:h5return();";
        webView.loadUrl(script);
    }

    /**
     * 切换无网络页面
     *
     * @param isNoNet
     */
    private void setNoNet(boolean isNoNet) {
        if (isNoNet) {
            vNonet.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            // In no-network mode the panel's back control steps back in web history and shows the
            // web view again, or closes the screen when there is no history.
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
            // Switching back to the web view removes the panel's listener.
            findViewById(R.id.back).setOnClickListener(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The progress dialog is dismissed for every result, including cancelled ones, before the
        // early return.
        DialogUtils.dismissProDialog();
        // Cancelled results stop here, so super.onActivityResult runs only for other results.
        if (resultCode == RESULT_CANCELED) {
            return;
        } else {
            switch (requestCode) {
                case LOGIN_REQUEST_CODE:
                    // Only result code 2001 passes the current token to the page's updateToken
                    // function; other login results are ignored.
                    if (resultCode == 2001) {
                        String url = "javascript:updateToken('" + mLoginUtils.getToken() + "');";
                        webView.loadUrl(url);
                    }
                    break;
                case ORDER_REQUEST_CODE:
                    if (resultCode == RESULT_OK) {
                        finish();
                        // The screen finishes first, then the broadcast goes out; the broadcast
                        // still goes out because finish only schedules the close.
                        sendBroadcast(new Intent("com.weizhu.ruzhu"));
                    }
                    break;
                case VIP_REQUEST_CODE:
                    Log.d("测试", "VIP_REQUEST_CODE: ");
                    if (resultCode == RESULT_OK) {
                        webView.loadUrl("javascript:vipSuccess();");
                    }
                    // This broadcast is sent for any non-cancelled VIP result, whether or not it
                    // was RESULT_OK.
                    sendBroadcast(new Intent("com.weizhu.login"));
                    break;
                case PCH_REQUEST_CODE:
                    if (resultCode == RESULT_OK) {
                        Log.d("测试", "PCH_REQUEST_CODE: ");
                        finish();
                        Intent intent = new Intent();
                        intent.putExtra("from", "paysuccess");
                        intent.setClass(this, MainActivity.class);
                        startActivity(intent);
                    }
                    break;
                case CROP_RESULT_CODE:
                    // The cropped file's path arrives in the crop_image extra. The picture is
                    // reduced by getBitmapZip, encoded as Base64 and embedded in an object literal
                    // passed to the page's showImg.
                    Bitmap bitmap = ImageUtils.getBitmapZip(data.getStringExtra("crop_image"));
                    String base64str = ImageUtils.bitmapToBase64(bitmap);
                    String url = "javascript:showImg({\"avatar\":\"" + base64str + "\"});";
                    webView.loadUrl(url);
                    break;
                case REQUEST_CODE_CAMERA:
                    if (resultCode == RESULT_OK && data != null) {
                        String contentType = data.getStringExtra("contentType");
                        // The photo is read from FileUtil's save file rather than from the intent.
                        // contentType only picks the card side, and any other value is ignored.
                        String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                        if (!TextUtils.isEmpty(contentType)) {
                            if ("IDCardFront".equals(contentType)) {
                                recIDCard("front", filePath);
                            } else if ("IDCardBack".equals(contentType)) {
                                recIDCard("back", filePath);
                            }
                        }
                    }
                    break;
                case REQUEST_CODE_RENZHENG:
                    // Any non-cancelled result of this request calls the bridge's
                    // drawMoneyFromBonus with an empty string.
                    mMyJs.drawMoneyFromBonus("");
                    break;
                // Codes 5001 and 5002 share one path. The image comes from the returned Uri, or
                // from PicturSelectUtils.cropImageUri when the result carries none. An empty path
                // or any exception ends handling and skips super.
                case 5001:
                case 5002:
                    try {
                        String absolutePath = "";
                        if (data != null && data.getData() != null) {
                            absolutePath = PathUtil.getPath(this, data.getData());
                        } else {
                            absolutePath = PathUtil.getPath(this, PicturSelectUtils.cropImageUri);
                        }
                        if (TextUtils.isEmpty(absolutePath)) return;
                        bitmap = ImageUtils.getBitmapZip(absolutePath);
                        base64str = ImageUtils.bitmapToBase64(bitmap);
                        url = "javascript:showImg({\"avatar\":\"" + base64str + "\"});";
                        webView.loadUrl(url);
                    } catch (Exception e) {
                        return;
                    }
                    break;
                // Code 5003 resolves the path the same way but sends it to the crop screen, whose
                // result comes back under CROP_RESULT_CODE.
                case 5003:
                    String absolutePath = "";
                    if (data != null && data.getData() != null) {
                        absolutePath = PathUtil.getPath(this, data.getData());
                    } else {
                        absolutePath = PathUtil.getPath(this, PicturSelectUtils.cropImageUri);
                    }
                    if (TextUtils.isEmpty(absolutePath)) return;
                    ClipImageActivity.startActivity(this, absolutePath, CROP_RESULT_CODE);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // createInstance must precede CookieSyncManager.getInstance on older API levels.
        // removeAllCookie clears cookies for every web view in the app, not just this page.
        CookieSyncManager.createInstance(App.getApplication());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Detaching the clients and disabling JavaScript stops page callbacks into the closing
        // activity; clearCache(true) also deletes disk cache files.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
        }
    }

    private void recIDCard(final String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // The page's cameraSetValue is called only when both name and ID number are
                // non-empty; recognition errors are only logged.
                if (result != null) {
                    Log.d("测试", "onResult: ==" + result.toString());
                    if (result.getName() != null && !TextUtils.isEmpty(result.getName().toString())
                            && result.getIdNumber() != null && !TextUtils.isEmpty(result.getIdNumber().toString())) {
                        Log.d("测试", "result.getName()==" + result.getName());
                        Log.d("测试", "result.getIdNumber()==" + result.getIdNumber());
                        webView.loadUrl("javascript:cameraSetValue('" + result.getName() + "','" + result.getIdNumber() + "');");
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
     * Static, so the flag is shared by every instance; it is set when a token arrives and never
     * reset here.
     */
    public static boolean hasGotToken;

    private void initAccessToken() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                // The token value is not kept; only the hasGotToken flag records success.
                accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd pair under the same page name, bracketing each visible period
        // of the screen.
        MobclickAgent.onPageStart("H5Activity"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("H5Activity");
    }
}
