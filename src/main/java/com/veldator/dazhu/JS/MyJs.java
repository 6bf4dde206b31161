/*
 * Bridges JavaScript running in an embedded WebView to the app's native screens and services. Each
 * @JavascriptInterface method takes a string from the page, often a JSON-quoted value whose outer
 * quote characters are cut off, and turns it into an Intent, a share sheet, an IM conversation or
 * a dialog. Navigation goes through the host BaseActivity, so results of startActivityForResult
 * calls land in that activity. The bonus-withdrawal path chains drawMoneyFromBonus,
 * getRenzhengStatus, checkUserStatus, tixian and renzheng, sharing the cached real-name status and
 * entity held in this object. Login-dependent calls read the token from the injected LoginUtils.
 */
package com.veldator.dazhu.JS;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.veldator.dazhu.App;
import com.veldator.dazhu.R;
import com.veldator.dazhu.activity.BaseActivity;
import com.veldator.dazhu.activity.ChongZhiForVipActivity;
import com.veldator.dazhu.activity.ChongzhiActivity;
import com.veldator.dazhu.activity.H5Activity;
import com.veldator.dazhu.activity.LoginActivity;
import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.activity.MapActivity;
import com.veldator.dazhu.activity.NewsCenterActivity;
import com.veldator.dazhu.activity.PartnerChargeActivity;
import com.veldator.dazhu.activity.RenzhengActivity;
import com.veldator.dazhu.activity.SetTransactionPswActivity;
import com.veldator.dazhu.activity.SimpleVrPanoramaActivity;
import com.veldator.dazhu.activity.TixianFromBonusActivity;
import com.veldator.dazhu.activity.TransactionPayActivity;
import com.veldator.dazhu.entity.HotelMapEntity;
import com.veldator.dazhu.entity.RenzhengEntity;
import com.veldator.dazhu.entity.ShareEntity;
import com.veldator.dazhu.entity.YouhuiEntity;
import com.veldator.dazhu.fragment.BaseFragment;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.FileUtil;
import com.veldator.dazhu.utils.LoginUtils;
import com.veldator.dazhu.utils.PicturSelectUtils;
import com.veldator.dazhu.utils.UIUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is tied to one activity and one WebView. The real-name fields below persist across
 * calls for the lifetime of the instance, so a status fetched once is reused by later withdrawal
 * requests.
 */
public class MyJs {

    /**
     * Request codes passed to startActivityForResult on mActivity; its onActivityResult receives
     * results under these same numbers.
     */
    private final static int REQUEST_CODE_CAMERA = 102; // 身份证扫描的请求码
    private final static int REQUEST_CODE_RENZHENG = 103; // 实名认证的请求码

    private BaseActivity mActivity;
    private WebView webView;

    /**
     * Time in milliseconds of the last h5back call that only showed the exit toast. Its start
     * value of 0 means the first call always lands in the toast branch.
     */
    private long currentTime = 0;

    /**
     * Fixed title, links, image and text used by share(); inShare reuses only imgUrl, as its
     * fallback image.
     */
    private String shareTitle = "发现新东西了，一个小时就可体验一个酒店公寓的特色风情。精在计时，贵在隐私。";
    private String titleUrl = "https://app.example/api/h5/share.html";
    private String url = "https://app.example/api/h5/share.html";
    private String imgUrl = "http://ww1.sinaimg.cn/large/6e0f7785gy1fjottw1mucj20e80e8gls.jpg";
    private String content = "打住APP，APP天空中最亮的一颗星。午休去哪？找时租平台啊！" +
            "突然想看3D电影？找时租平台啊！" +
            "夜晚来临没归属？找时租平台啊！" +
            "赶紧拿起手机，下载“打住APP”啊！，搜索这个城市中属于你的那个家，各类风格房间实拍图，供你选择。" +
            "APP导航带你到门口，二维码开门更方便，计时消费更实惠，APP退房更快捷！";

    /**
     * Null when built with the two-argument constructor, so any method that reaches mLoginUtils
     * (orderPay, updataPswLogin, drawMoneyFromBonus, the share callback) needs the four-argument
     * one.
     */
    private LoginUtils mLoginUtils;
    /**
     * Set only by a successful getRenzhengStatus, and passed as the "entity" extra to the
     * withdrawal and real-name screens.
     */
    private RenzhengEntity renzhengEntity;
    /**
     * Never set back to -1 in this class, so once an answer arrives, later calls skip the network
     * fetch.
     */
    private int renzhengStatus = -1; // -1为未请求过 0为未实名 1为已实名


    public BaseFragment fragment;

    /**
     * Casts to BaseActivity, so passing any other Activity throws ClassCastException here;
     * mLoginUtils and fragment stay null.
     */
    public MyJs(Activity activity, WebView webView) {
        this.webView = webView;
        this.mActivity = (BaseActivity) activity;
    }

    public MyJs(Activity activity, WebView webView, BaseFragment fragment, LoginUtils mLoginUtils) {
        this.mLoginUtils = mLoginUtils;
        this.webView = webView;
        this.mActivity = (BaseActivity) activity;
        this.fragment = fragment;
    }


    /**
     * 返回
     */
    @JavascriptInterface
    public void goBack(String from) {
        // The page passes a JSON-quoted string, so the first and last characters are dropped
        // before comparing: "\"changelistFinished\"" becomes changelistFinished, which closes the
        // page and reopens MainActivity with from=cancel; anything else only finishes.
        if (from != null && "changelistFinished".equals(from.substring(1, from.length() - 1))) {
            mActivity.finish();
            Intent intent = new Intent();
            intent.putExtra("from", "cancel");
            intent.setClass(mActivity, MainActivity.class);
            mActivity.startActivity(intent);
        } else {
            mActivity.finish();
        }
    }

    /**
     * 退出应用
     */
    @JavascriptInterface
    public void h5back() {

        // Double-press exit: a first call at time t shows the toast and stores t. A second call at
        // t+800 gives 800, not over 1200, and exits; one at t+1500 shows the toast again and
        // restarts the window.
        if (System.currentTimeMillis() - currentTime > 1200) {
            Toast.makeText(mActivity, R.string.exit_app_tip, Toast.LENGTH_SHORT).show();
            currentTime = System.currentTimeMillis();
        } else {
            // 退出登录融云
            RongIM.getInstance().logout();

            // Sends the user to the home screen first, then kills this process, so nothing after
            // killProcess runs.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(home);
            android.os.Process.killProcess(android.os.Process.myPid()); // 结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
        }
    }

    /**
     * 打电话
     */
    @JavascriptInterface
    public void callphone(String data) {
        // Cuts from after the first character up to the last double quote: "\"12345\"" gives
        // 12345, which becomes the tel: URI of a direct ACTION_CALL.
        String mobileNumbers = data.substring(1, data.lastIndexOf("\""));
        Intent dialIntent = new Intent();
        dialIntent.setAction(Intent.ACTION_CALL);
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse("tel:" + mobileNumbers);
        dialIntent.setData(uri);
        mActivity.startActivity(dialIntent);
    }

    /**
     * 充值
     */
    @JavascriptInterface
    public void gotoChargeMoney(String message) {
        // The message argument is ignored; the page only triggers the top-up screen.
        Intent intent = new Intent(mActivity, ChongzhiActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 更改头像上传
     */
    @JavascriptInterface
    public void updateImg(String type) {
        // Type "1" opens the plain picker/camera choice and "2" the Clip variant; any other value,
        // including a quoted one, does nothing.
        if (type.equals("1")) {
            PicturSelectUtils.openLocalActOrTakePhoto(mActivity);
        } else if (type.equals("2")) {
            PicturSelectUtils.openLocalActOrTakePhotoClip(mActivity);
        }
    }

    /**
     * 拍照
     */
    @JavascriptInterface
    public void takePhoto(String photo) {
        PicturSelectUtils.openCameraImage(mActivity);
    }

    /**
     * 调用融云客服系统
     */
    @JavascriptInterface
    public void service(String message) {
        // All double quotes are removed, then the text is split on commas: "\"Tom,42,null\"" gives
        // name Tom, id 42c and avatar "null", which is replaced by an empty string. Fewer than
        // three parts throws on indexing.
        message = message.replace("\"", "");
        // 分割传过来的字符串，并生成客服数据源并调用客服
        String[] split = message.split(",");
        String name = split[0]; // 用户的昵称
        final String id = split[1] + "c"; // 用户id
        String avaterUrl = split[2]; // 头像的URL
        if ("null".equals(avaterUrl) || avaterUrl == null) {
            avaterUrl = "";
        }

        // Caches the profile in the IM SDK under the same id that the private conversation opens
        // with, so the chat shows this name and avatar.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(id, name, Uri.parse(avaterUrl)));
        RongIM.getInstance().startConversation(mActivity, Conversation.ConversationType.PRIVATE, id, name);
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void share(String message) {
        // The message argument is unused; every share posts the fixed texts above, in dialog mode
        // with Sina Weibo hidden.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.setSilent(true);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
        oks.setTitle(shareTitle);
        // titleUrl是标题的网络链接，仅在人人网
        oks.setTitleUrl(titleUrl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(content);
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和豆瓣使用
        oks.setImageUrl(imgUrl);
        // url在微信（包括好友和朋友圈）中使用，否则可以不提供
        oks.setUrl(url);
        // site是分享此内容的网站名称，仅在QQ空间使用，否则可以不提供
        oks.setSite("DaZhu");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用，否则可以不提供
        oks.setSiteUrl(titleUrl);
        oks.setVenueName("DaZhu");

        // 设置在指定的平台上被隐藏
        oks.addHiddenPlatform(SinaWeibo.NAME);
        // setCallback参数用于设置一个回调方法，该回调包括完成，取消和错误。
        oks.setCallback(new OneKeyShareCallback());

        oks.show(mActivity);
    }

    // 分享的内部回调类
    private class OneKeyShareCallback implements PlatformActionListener {

        /**
         * Runs only when a share succeeds: it asks the server for coupons of type "1" with the
         * current token, bound to mActivity's lifecycle.
         */
        @Override
        public void onComplete(Platform p, int i, HashMap<String, Object> map) {
            RetrofitFactory.getInstance().youhui(mLoginUtils.getToken(), "1")
                    .compose(mActivity.compose(mActivity.bindToLifecycle()))
                    .subscribe(new BaseObserver<List<YouhuiEntity>>(mActivity) {
                        @Override
                        protected void onHandleSuccess(String message, List<YouhuiEntity> entityList) {
                            // An empty list opens nothing; a non-empty one opens the coupon detail
                            // page with the login token added through ApiConstants.
                            if (entityList.size() > 0) {
                                Intent intent = new Intent(mActivity, H5Activity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                String url = "https://app.example/api/h5/couponDetail.html?from=native";
                                intent.putExtra("param1", ApiConstants.getUrlWithToken(mLoginUtils, url));
                                mActivity.startActivity(intent);
                            }
                        }
                    });
        }

        @Override
        public void onError(Platform p, int i, Throwable t) {
        }

        @Override
        public void onCancel(Platform p, int i) {
        }
    }

    @JavascriptInterface
    public void openVideo(String data) {
        String url = null;
        try {
            // Expects a JSON object with a url key; malformed JSON or a missing key throws
            // JSONException, which is logged and leaves url null, so the method returns without
            // starting anything.
            url = new JSONObject(data).getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (url == null) {
            return;
        }
        Log.e("openVideo:", url);
        // The MIME type comes from the URL's extension: ".../a.mp4" gives mp4 and then video/mp4;
        // an unknown extension gives a null type, and the view Intent goes out with data only.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
        mediaIntent.setDataAndType(Uri.parse(url), mimeType);
        mActivity.startActivity(mediaIntent);
    }

    /**
     * 调用融云客服系统
     */
    @JavascriptInterface
    public void customService(String message) {

        // Opens the IM customer-service chat with a fixed nickname and title; message is unused.
        CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
        CSCustomServiceInfo csInfo = csBuilder.nickName("打住").build();
        RongIM.getInstance().startCustomerServiceChat(mActivity, "YOUR_CUSTOMER_SERVICE_ID", "打住客服", csInfo);

    }

    /**
     * 立即入住
     */
    @JavascriptInterface
    public void checkIn(String from) {
        // Only H5Activity and NewsCenterActivity react, and from is compared as given, so "2" must
        // arrive without quotes. In H5Activity, "2" closes the page and reopens MainActivity with
        // from=paysuccess; otherwise the page closes and the com.weizhu.ruzhu broadcast goes out
        // to its receivers.
        if (mActivity instanceof H5Activity) {
            if (from != null && "2".equals(from)) {
                mActivity.finish();
                Intent intent = new Intent();
                intent.putExtra("from", "paysuccess");
                intent.setClass(mActivity, MainActivity.class);
                mActivity.startActivity(intent);
            } else {
                mActivity.finish();
                mActivity.sendBroadcast(new Intent("com.weizhu.ruzhu"));
            }
        } else if (mActivity instanceof NewsCenterActivity) {
            mActivity.finish();
            mActivity.sendBroadcast(new Intent("com.weizhu.ruzhu"));
        }
    }

    /**
     * 在地图上显示酒店
     */
    @JavascriptInterface
    public void showMap(final String message) {
        // Gson maps the JSON message onto HotelMapEntity, which travels to MapActivity as a
        // Serializable under HOTEL, with type TYPE_HOTEL.
        Gson gson = new Gson();
        HotelMapEntity entity = gson.fromJson(message, HotelMapEntity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("HOTEL", entity);
        Intent intent = new Intent(mActivity, MapActivity.class);
        intent.putExtra("type", MapActivity.TYPE_HOTEL);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }



    /**
     * 修改密码完成之后通知重新登陆
     */
    @JavascriptInterface
    public void updataPswLogin(String message) {
        // The IM session and stored login are cleared and com.weizhu.login is broadcast before
        // LoginActivity opens with isgomain=true.
        RongIM.getInstance().logout();
        mLoginUtils.clearLoginInfo();
        mActivity.sendBroadcast(new Intent("com.weizhu.login"));
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra("isgomain", true);
        mActivity.startActivity(intent);
    }

    /**
     * 调用融云客服系统
     */
    @JavascriptInterface
    public void startOnlineChat(String message) {
        // Same customer-service entry as customService, reachable under a second JavaScript name.
        CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
        CSCustomServiceInfo csInfo = csBuilder.nickName("打住").build();
        RongIM.getInstance().startCustomerServiceChat(mActivity, "YOUR_CUSTOMER_SERVICE_ID", "打住客服", csInfo);

    }

    /**
     * 跳转到我的个人中心
     */
    @JavascriptInterface
    public void goToMyPersonCenter(String message) {
        // Acts only inside H5Activity, where it closes the page and broadcasts com.weizhu.my;
        // elsewhere the call is ignored.
        if (mActivity instanceof H5Activity) {
            mActivity.finish();
            mActivity.sendBroadcast(new Intent("com.weizhu.my"));
        }
    }

    /**
     * 关闭输入框
     */
    @JavascriptInterface
    public void closeKeyBoard(String msg) {
        // The WebView's window token picks the window whose keyboard is hidden; flag 0 adds no
        // extra conditions.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
    }

    /**
     * 登录
     */
    @JavascriptInterface
    public void login(String msg) {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        // The login result goes to mActivity under H5Activity.LOGIN_REQUEST_CODE.
        mActivity.startActivityForResult(intent, H5Activity.LOGIN_REQUEST_CODE);
    }

    /**
     * 订单支付
     */
    @JavascriptInterface
    public void orderPay(String message) {
        // Payment needs a transaction password; without one, the set-password dialog is offered
        // instead. The order id has all double quotes removed, so "\"889\"" becomes 889, and the
        // payment result returns under ORDER_REQUEST_CODE.
        if (mLoginUtils.isHasTransactionPsw()) {
            Intent intent = new Intent(mActivity, TransactionPayActivity.class);
            intent.putExtra("from", "orderpay");
            intent.putExtra("orderid", message.replace("\"", ""));
            mActivity.startActivityForResult(intent, H5Activity.ORDER_REQUEST_CODE);
        } else {
            showSetTransactionPswDialog();
        }
    }

    /**
     * 合伙人充值 p2c_partnerCharge_H
     */
    @JavascriptInterface
    public void walletRecordp2cPartnerChargeH(String data) {
        Log.d("测试", "walletRecordp2cPartnerChargeH: s==" + data);
        String orderId = "";
        String myMoneys = "";
        String orderCode = "";
        String HousePrices = "";

        // Drops the outer quote characters before splitting on commas.
        String unquoted = data.substring(1, data.length() - 1);
        Log.d("测试", "walletRecordp2cPartnerChargeH: str==" + unquoted);

        String[] split = unquoted.split(",");
        // Parts map by position: "\"7,100,X9,50\"" gives orderId 7, myMoneys 100, orderCode X9 and
        // HousePrices 50. Every part from index 3 on overwrites HousePrices, so the last one wins;
        // missing parts keep their empty defaults.
        for (int i = 0, length = split.length; i < length; i++) {
            String part = split[i];
            if (i == 0) {
                orderId = part;
                continue;
            }
            if (1 == i) {
                myMoneys = part;
                continue;
            }
            if (2 == i) {
                orderCode = part;
                continue;
            }
            HousePrices = part;
        }

        // The order code travels under the key orderCode_get, and the result returns under
        // PCH_REQUEST_CODE.
        Intent intent = new Intent(mActivity, PartnerChargeActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("myMoneys", myMoneys);
        intent.putExtra("orderCode_get", orderCode);
        intent.putExtra("HousePrices", HousePrices);
        mActivity.startActivityForResult(intent, H5Activity.PCH_REQUEST_CODE);
    }

    /**
     * 设置交易密码对话框
     */
    private void showSetTransactionPswDialog() {
        // Cancel only dismisses. Submit dismisses and then opens SetTransactionPswActivity through
        // UIUtils rather than mActivity.
        final Dialog dialog = new Dialog(mActivity, R.style.dialog);
        View root = UIUtils.inflate(R.layout.dialog_transaction_set);
        root.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UIUtils.startActivity(new Intent(mActivity, SetTransactionPswActivity.class));
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * 分享JS
     */
    @JavascriptInterface
    public void inShare(String data) {
        Gson gson = new Gson();
        // The page sends a JSON object that is mapped onto ShareEntity; its share URL fills the
        // title link, the link and the site URL alike.
        ShareEntity entity = gson.fromJson(data, ShareEntity.class);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.setSilent(true);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
        oks.setTitle(entity.getSharetit());
        // titleUrl是标题的网络链接，仅在人人网
        oks.setTitleUrl(entity.getShareurl());
        // text是分享文本，所有平台都需要这个字段
        oks.setText(entity.getSharetext());
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和豆瓣使用
        if (!TextUtils.isEmpty(entity.getShareimg())) {
            // An empty or null image falls back to the default imgUrl used by share().
            oks.setImageUrl(entity.getShareimg());
        } else {
            oks.setImageUrl(imgUrl);
        }
        // url在微信（包括好友和朋友圈）中使用，否则可以不提供
        oks.setUrl(entity.getShareurl());
        // site是分享此内容的网站名称，仅在QQ空间使用，否则可以不提供
        oks.setSite("DaZhu");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用，否则可以不提供
        oks.setSiteUrl(entity.getShareurl());
        oks.setVenueName("DaZhu");

        // 设置在指定的平台上被隐藏
        oks.addHiddenPlatform(SinaWeibo.NAME);
        // All three callbacks are empty, so unlike share(), a completed share here triggers no
        // coupon lookup.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 启动分享
        oks.show(mActivity);
    }

    /**
     * 调用摄像头拍摄用户身份证正面
     */
    @JavascriptInterface
    public void cameraId(String data) {
        Log.d("测试", "cameraId: ");
        // Goes on only when H5Activity has already obtained its token; otherwise the call is
        // dropped silently.
        if (!checkTokenStatus()) {
            return;
        }
        // CameraActivity writes the capture of the ID card's front side to the app's save file and
        // returns under REQUEST_CODE_CAMERA.
        Intent intent = new Intent(mActivity, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(App.getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "IDCardFront");
        mActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 通过H5Activity中获取TOKEN的标识，判断用户信息是否失效
     */
    private boolean checkTokenStatus() {
        // Reads a static flag of H5Activity, so every instance of this class sees the same value.
        return H5Activity.hasGotToken;
    }

    /**
     * h5实景
     */
    @JavascriptInterface
    public void vrPanorama(String data){
        Log.d("测试", "vrPanorama: "+data);

        // data is only logged; the panorama screen opens with no extras.
        Intent intent = new Intent(mActivity, SimpleVrPanoramaActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * vip会员充值
     */
    @JavascriptInterface
    public void vipForTogoChargeMoney(String s) {
        // The VIP top-up result returns to mActivity under VIP_REQUEST_CODE.
        Intent intent = new Intent(mActivity, ChongZhiForVipActivity.class);
        mActivity.startActivityForResult(intent, H5Activity.VIP_REQUEST_CODE);
    }

    /**
     * 奖金提现
     */
    @JavascriptInterface
    public void drawMoneyFromBonus(String s) {
        Log.d("测试", "drawMoneyFromBonus: ");
        // Withdrawal needs a transaction password first. After that, the real-name status is
        // fetched with type 2, and its completion leads through checkUserStatus to tixian.
        if (!mLoginUtils.isHasTransactionPsw()) {
            showSetTransactionPswDialog();
            return;
        }
        getRenzhengStatus(2);
    }

    /**
     * 检查用户的状态
     */
    private void checkUserStatus() {
        // Success means the account may withdraw and moves on to tixian. Error 631 shows the
        // server message in a dialog, 632 only toasts it, and this observer handles no other code.
        RetrofitFactory.getInstance().checkUserStatus(mLoginUtils.getToken())
                .compose(mActivity.compose(mActivity.bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mActivity) {
                    @Override
                    protected void onHandleSuccess(String message, String s) {
                        tixian();
                    }

                    @Override
                    protected void onHandleError(int code, String message, String data) {
                        if (code == 631) {
                            // 状态不正常
                            showUserStatusNoticeDialog(message);
                        } else if (code == 632) {
                            UIUtils.showToastSafeShort(message);
                        }
                    }
                });
    }

    /**
     * 显示提示的对话框
     */
    private void showUserStatusNoticeDialog(final String message) {
        // Shows the server's message. Confirming still opens the withdrawal screen with the cached
        // real-name entity, while cancel just closes.
        final Dialog dialog = new Dialog(mActivity, R.style.dialog);
        View root = UIUtils.inflate(R.layout.dialog_notice);
        TextView contentTv = (TextView) root.findViewById(R.id.tv_dialog_content);
        contentTv.setText(message);

        root.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mActivity, TixianFromBonusActivity.class);
                intent.putExtra("entity", renzhengEntity);
                mActivity.startActivity(intent);
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * 提现
     */
    private void tixian() {
        // Branches on the cached status: 0 shows a toast and starts real-name verification, 1
        // opens the withdrawal screen with the entity, and -1 fetches the status again with type
        // 2.
        if (renzhengStatus == 0) {// 未实名认证
            UIUtils.showToastSafe("请先完成实名认证");
            renzheng();
        } else if (renzhengStatus == 1) {// 已实名
            Intent intent = new Intent(mActivity, TixianFromBonusActivity.class);
            intent.putExtra("entity", renzhengEntity);
            mActivity.startActivity(intent);
        } else {// 尚未获取认证状态
            getRenzhengStatus(2);
        }
    }

    /**
     * 获取实名认证的状态
     */
    private void getRenzhengStatus(final int type) {
        // Success marks the user as verified and stores the returned entity. Code 677 marks the
        // user as unverified. Other errors go to BaseObserver's default handling and change no
        // state here.
        RetrofitFactory.getInstance().getRenzhengStatus(mLoginUtils.getToken())
                .compose(mActivity.compose(mActivity.bindToLifecycle()))
                .subscribe(new BaseObserver<RenzhengEntity>(mActivity) {
                    @Override
                    protected void onHandleSuccess(String message, RenzhengEntity entity) {
                        renzhengStatus = 1;
                        renzhengEntity = entity;
                    }

                    @Override
                    protected void onHandleError(int code, String message, RenzhengEntity entity) {
                        if (code == 677) {
                            // 未实名认证
                            renzhengStatus = 0;
                        } else {
                            super.onHandleError(code, message, entity);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // 请求出错（错误已提示）时状态仍未知：到此为止，否则tixian/renzheng会再次请求，循环不止
                        if (renzhengStatus == -1) {
                            return;
                        }
                        // 必须检查用户状态
                        checkUserStatus();

                        // Type 1 comes from renzheng, which asked for the status because it was
                        // unknown; with the status now known, renzheng opens the verification
                        // screen.
                        if (type == 1) { // 必须要进行实名认证才能跳转
                            renzheng();
                        } else if (type == 2) { // 需要对获取到的renzhengstatus进行处理
                        }
                    }
                });
    }

    /**
     * 实名认证
     */
    private void renzheng() {
        // With a known status, the verification screen opens and returns under
        // REQUEST_CODE_RENZHENG, carrying the entity when the user is already verified. An unknown
        // status is fetched first with type 1, whose completion calls back here.
        if (renzhengStatus != -1) {
            Intent intent = new Intent(mActivity, RenzhengActivity.class);
            if (renzhengStatus == 1) { // 已认证
                intent.putExtra("entity", renzhengEntity);
            }
            mActivity.startActivityForResult(intent, REQUEST_CODE_RENZHENG);
        } else {
            getRenzhengStatus(1);
        }

    }
}
