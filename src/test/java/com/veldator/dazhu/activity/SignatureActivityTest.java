/*
 * Tests the daily sign-in calendar against the Backend's "signs" list, which the tests edit
 * directly to decide which days count as signed. The first test reads today from the screen's own
 * date label and seeds a sign on another day of the same month. It then checks both marks, signs
 * today, and reopens the screen to see the change. The second test adds today's sign after the
 * screen has loaded, so the server refuses the tap. Both tests first move Robolectric's clock to
 * real time so the phone and the server agree on the date.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Iterator;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class SignatureActivityTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The day cell's sign mark, found by its text ("01".."31"). */
    private static View mark(GridView grid, String day) {
        // Each cell is inflated through the adapter's getView and checked by its day label, so the
        // day passed in must be zero-padded: day 5 is "05". The first matching cell wins. If no
        // cell matches, the test fails with an AssertionError.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (day.equals(((TextView) cell.findViewById(R.id.txtDayDateMB)).getText().toString())) {
                return cell.findViewById(R.id.imageView1);
            }
        }
        throw new AssertionError("no cell " + day);
    }

    @Test
    public void marksSignedDaysAndSignsToday() {
        // Robolectric's clock starts in 1970; give the phone the server's (real) time.
        SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
        Backend.loginSeedUser();
        Store store = Backend.start().store;
        SignatureActivity sign = Robolectric.buildActivity(SignatureActivity.class, new Intent()).setup().get();
        // The label holds a year-month-day date split on "-". Parsing it uses the screen's own
        // idea of today rather than the test's clock.
        String[] ymd = ((TextView) sign.findViewById(R.id.tv_nowtime)).getText().toString().split("-");
        LocalDate today = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        // Picks a different day of the same month: day 1, or day 2 when today is the 1st. For
        // example, today the 1st gives the 2nd, and the 15th gives the 1st. It never equals today
        // and always falls on the same month grid.
        LocalDate other = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        // Removing through the iterator edits the store's list in place, so the user starts the
        // test unsigned for today.
        for (Iterator<JsonElement> it = store.list("signs").iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("signDate").getAsString().equals(today.toString())) it.remove();
        }
        JsonObject earlier = new JsonObject();
        // 10001 is the userId these tests use for the seeded user's records.
        earlier.addProperty("userId", 10001);
        earlier.addProperty("signDate", other.toString());
        store.list("signs").add(earlier);

        // The screen is rebuilt so that it loads the edited list; the first instance was only used
        // to read the date.
        sign = Robolectric.buildActivity(SignatureActivity.class, new Intent()).setup().get();
        GridView grid = sign.findViewById(R.id.myDate);
        Backend.waitFor(() -> grid.getAdapter() != null);
        // The failure message includes today and the whole list, so a mismatch shows the data it
        // was checked against.
        assertEquals(today + " " + store.list("signs"), View.VISIBLE, mark(grid, String.format("%02d", other.getDayOfMonth())).getVisibility());
        assertEquals(View.GONE, mark(grid, String.format("%02d", today.getDayOfMonth())).getVisibility());

        TextView button = sign.findViewById(R.id.tv_sign);
        button.performClick();
        // The success dialog opens once the server has the sign-in.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_days) != null);
        // The dialog only opens after the server has stored the sign, so today's date must be in
        // the list by now.
        assertTrue(store.list("signs").toString().contains(today.toString()));

        SignatureActivity again = Robolectric.buildActivity(SignatureActivity.class, new Intent()).setup().get();
        GridView grid2 = again.findViewById(R.id.myDate);
        Backend.waitFor(() -> grid2.getAdapter() != null);
        // A screen reopened after signing must mark today and leave the sign button unclickable.
        assertEquals(View.VISIBLE, mark(grid2, String.format("%02d", today.getDayOfMonth())).getVisibility());
        assertTrue(!again.findViewById(R.id.tv_sign).isClickable());
    }

    @Test
    public void failedSignShowsNoSuccessDialog() {
        SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
        Backend.loginSeedUser();
        Store store = Backend.start().store;
        // LocalDate.now uses the JVM clock, which here matches the SystemClock set above.
        String today = LocalDate.now().toString();
        for (Iterator<JsonElement> it = store.list("signs").iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("signDate").getAsString().equals(today)) it.remove();
        }
        SignatureActivity sign = Robolectric.buildActivity(SignatureActivity.class, new Intent()).setup().get();
        GridView grid = sign.findViewById(R.id.myDate);
        Backend.waitFor(() -> grid.getAdapter() != null);
        // Signed on another phone meanwhile: the server refuses this one.
        JsonObject signed = new JsonObject();
        signed.addProperty("userId", 10001);
        signed.addProperty("signDate", today);
        store.list("signs").add(signed);

        // The screen still believes today is unsigned, so the tap reaches the server, which finds
        // today's sign and refuses.
        sign.findViewById(R.id.tv_sign).performClick();
        Backend.waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        // No shown dialog may contain the day-count view; the refusal appears only as a toast.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.tv_days) != null));
    }
}
