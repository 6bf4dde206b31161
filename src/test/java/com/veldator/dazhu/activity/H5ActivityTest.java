/*
 * Checks the web-view screens that load the page URL passed in the "param1" extra, with the seed
 * user's token appended. Each test opens a screen with a URL and reads the last URL its shadow
 * WebView loaded. It then drives back keys, activity results and the WebViewClient directly to see
 * which JavaScript call or navigation follows. The tests cover the token in URLs, page callbacks
 * after results, which links stay in the web view and which go to the browser, file-access
 * settings, the no-network view, and when the show screen closes on back.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.utils.LoginUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {
    private LoginUtils login;

    @Before
    public void setUp() {
        // The logged-in seed user's token is what every expected URL and updateToken call is built
        // from.
        login = Backend.loginSeedUser();
    }

    private <T extends Activity> T open(Class<T> screen, String param1) {
        // Runs the screen through its full startup lifecycle with the page URL in "param1".
        return Robolectric.buildActivity(screen, new Intent(App.getApplication(), screen).putExtra("param1", param1)).setup().get();
    }

    private static String loaded(Activity a) {
        // All these screens use the same web-view id. A javascript: URL also counts as a load, so
        // this also reports the last call made into the page.
        return shadowOf((WebView) a.findViewById(R.id.wv_hotel_detail)).getLastLoadedUrl();
    }

    @Test
    public void eachPageLoadsItsAddressWithToken() {
        // The address already has a query string, so the token is appended with "&" and the URL
        // must end with "&token=" plus the token.
        String page = ApiConstants.getUrlWithToken(login, "https://prepub.app-host.example/app.api/h5/myCoupon.html?from=native");
        assertTrue(page.endsWith("&token=" + login.getToken()));
        // Every screen in this list must load the param1 URL unchanged.
        for (Class<? extends Activity> screen : new Class[]{H5Activity.class, H5ForShowActivity.class,
                H5ForOutActivity.class, H5OtherActivity.class, H5CZActivity.class}) {
            assertEquals(screen.getSimpleName(), page, loaded(open(screen, page)));
        }
        // The ad screen takes no extra and loads its fixed ad page with the token added.
        assertEquals(ApiConstants.getUrlWithToken(login, ApiConstants.H5_URL_AD_PAGE),
                loaded(Robolectric.buildActivity(H5ForAdActivity.class).setup().get()));

        // a system message's notification opens the message centre
        RongIM.getInstance().receive(new Message(Conversation.ConversationType.SYSTEM, "sys", "sys", new TextMessage("您的订单已确认")));
        // Reads the first notification posted for the received system message.
        NotificationManager nm = (NotificationManager) App.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The intent saved in the notification's pending intent starts the news centre as a tap
        // would, and that screen loads the message list with the token.
        Intent tap = shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(ApiConstants.getUrlWithToken(login, ApiConstants.H5_URL_MESSAGELIST),
                loaded(Robolectric.buildActivity(NewsCenterActivity.class, tap).setup().get()));
    }

    @Test
    public void backAndResultsCallThePage() throws Exception {
        H5Activity h5 = open(H5Activity.class, ApiConstants.getUrlWithToken(login, ApiConstants.H5_URL_ABOUT));
        // On this screen back does not finish; it calls the page's h5return function.
        h5.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:h5return();", loaded(h5));
        // 2001 is the result code the login screen sets on success (see LoginActivityTest), and
        // the page is handed the current token through updateToken.
        h5.onActivityResult(H5Activity.LOGIN_REQUEST_CODE, 2001, null);
        assertEquals("javascript:updateToken('" + login.getToken() + "');", loaded(h5));
        h5.onActivityResult(H5Activity.VIP_REQUEST_CODE, Activity.RESULT_OK, null);
        assertEquals("javascript:vipSuccess();", loaded(h5));
        // Writes an 8×8 PNG to the cache dir so the crop result handler can read a real file at
        // the "crop_image" path.
        File crop = new File(h5.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(crop)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // 3147 is the request code handled as a crop result. The pattern below expects the image
        // passed as base64 in an "avatar" field inside showImg.
        h5.onActivityResult(3147, Activity.RESULT_OK, new Intent().putExtra("crop_image", crop.getPath()));
        assertTrue(loaded(h5), loaded(h5).matches("javascript:showImg\\(\\{\"avatar\":\"[A-Za-z0-9+/=]+\"\\}\\);"));
        // A successful pay result finishes the screen and starts the next one with "from" set to
        // "paysuccess".
        h5.onActivityResult(H5Activity.PCH_REQUEST_CODE, Activity.RESULT_OK, null);
        assertTrue(h5.isFinishing());
        assertEquals("paysuccess", shadowOf(h5).getNextStartedActivity().getStringExtra("from"));

        H5ForShowActivity show = open(H5ForShowActivity.class, ApiConstants.getUrlWithToken(login, ApiConstants.H5_URL_ABOUT));
        // The order result finishes the show screen, and the last broadcast sent must carry the
        // expected action.
        show.onActivityResult(H5ForShowActivity.ORDER_REQUEST_CODE, Activity.RESULT_OK, null);
        assertTrue(show.isFinishing());
        assertEquals("com.weizhu.ruzhu", shadowOf(App.getApplication()).getBroadcastIntents().get(shadowOf(App.getApplication()).getBroadcastIntents().size() - 1).getAction());
        // A fresh instance is needed because the first one is already finishing; here the back key
        // finishes it as well.
        show = open(H5ForShowActivity.class, ApiConstants.getUrlWithToken(login, ApiConstants.H5_URL_ABOUT));
        show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(show.isFinishing());
    }

    @Test
    public void onlyTheAppsOwnPagesOpenWithTheBridge() {
        String page = ApiConstants.getUrlWithToken(login, "https://prepub.app-host.example/app.api/h5/myCoupon.html?from=native");
        // Same host and path prefix as the loaded page, so it counts as one of the app's own
        // pages.
        String detail = "https://prepub.app-host.example/app.api/h5/couponDetail.html?from=native";
        for (Class<? extends Activity> screen : new Class[]{H5Activity.class, H5ForShowActivity.class}) {
            Activity a = open(screen, page);
            WebView web = a.findViewById(R.id.wv_hotel_detail);
            WebViewClient client = shadowOf(web).getWebViewClient();
            // Calls the client as the WebView would on navigation; an own page is loaded in this
            // same view.
            client.shouldOverrideUrlLoading(web, detail);
            assertEquals(detail, loaded(a));
            client.shouldOverrideUrlLoading(web, ApiConstants.H5_URL_ABOUT);
            assertEquals(ApiConstants.H5_URL_ABOUT, loaded(a));
            // a link to another site opens in the phone's browser, not in the page with the bridge
            client.shouldOverrideUrlLoading(web, "https://www.example.org/news.html");
            // The loaded URL is still the about page, which shows the outside link was not loaded
            // in this view.
            assertEquals(ApiConstants.H5_URL_ABOUT, loaded(a));
            Intent browser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + " https://www.example.org/news.html", browser.getAction() + " " + browser.getDataString());
            // Both file-URL access settings must be off on each screen.
            assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs() || web.getSettings().getAllowFileAccessFromFileURLs());
        }
    }

    @Test
    public void goingBackFromTheNoNetworkViewShowsThePageAgain() {
        // the no-network view's back on both screens, then the back key on the show screen
        for (int i = 0; i < 3; i++) {
            // Iteration 0 uses H5Activity; iterations 1 and 2 use the show screen, with 2 taking
            // the back key instead of the view's back button.
            Class<? extends Activity> screen = i == 0 ? H5Activity.class : H5ForShowActivity.class;
            Activity a = open(screen, ApiConstants.getUrlWithToken(login, ApiConstants.H5_URL_ABOUT));
            WebView web = a.findViewById(R.id.wv_hotel_detail);
            // Lets the shadow report page history, so back goes to goBack instead of finishing.
            shadowOf(web).setCanGoBack(true);
            // A simulated connection error for the loaded URL must bring up the no-network view.
            shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", loaded(a));
            assertEquals(View.VISIBLE, a.findViewById(R.id.nonet).getVisibility());
            if (i < 2) {
                a.findViewById(R.id.back).performClick();
            } else {
                a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
            // Exactly one goBack per path, whether it came from the button or the key.
            assertEquals(1, shadowOf(web).getGoBackInvocations());
            // Going back must hide the no-network view and show the web view again.
            assertEquals(View.GONE, a.findViewById(R.id.nonet).getVisibility());
            assertEquals(View.VISIBLE, web.getVisibility());
        }
    }

    @Test
    public void showPageClosesOnBackOnlyAtItsFinishPage() {
        // The page named finish.html is where back should close the screen.
        H5ForShowActivity show = open(H5ForShowActivity.class, ApiConstants.BASE_H5 + "finish.html?from=native");
        // A key other than back is ignored and the screen stays open.
        show.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(show.isFinishing());
        show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(show.isFinishing());
    }
}
