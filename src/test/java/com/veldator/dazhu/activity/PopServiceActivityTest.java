/*
 * Opens PopServiceActivity for a hotel id and checks the agent list the Backend returns. For hotel
 * 1 there are two rows in order, the first coloured title_bg_color and the second
 * transparent_gray_color; tapping the first starts a RongIM private conversation and finishes the
 * activity. For an unknown id a "没有客服" toast appears.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PopServiceActivityTest {

    @Before
    public void setUp() {
        Backend.loginSeedUser();
    }

    private PopServiceActivity open(String hotelId) {
        return Robolectric.buildActivity(PopServiceActivity.class, new Intent().putExtra("hotelid", hotelId)).setup().get();
    }

    @Test
    public void hotelAgentsListedAndTapOpensChat() {
        PopServiceActivity pop = open("1");
        LinearLayout list = pop.findViewById(R.id.ll_service_list);
        // The list loads asynchronously, so it polls until exactly two rows exist.
        Backend.waitFor(() -> list.getChildCount() == 2);
        TextView onDuty = list.getChildAt(0).findViewById(R.id.tv_name);
        TextView offDuty = list.getChildAt(1).findViewById(R.id.tv_name);
        assertEquals("管家1号", onDuty.getText().toString());
        assertEquals(pop.getResources().getColor(R.color.title_bg_color), onDuty.getCurrentTextColor());
        assertEquals("前台", offDuty.getText().toString());
        assertEquals(pop.getResources().getColor(R.color.transparent_gray_color), offDuty.getCurrentTextColor());

        list.getChildAt(0).findViewById(R.id.item_rl_main).performClick();
        Intent chat = shadowOf(pop).getNextStartedActivity();
        // targetId is the agent's account and title is "管家1号" percent-encoded as UTF-8.
        assertEquals("rong://com.veldator.dazhu/conversation/private?targetId=13900000001c&title=%E7%AE%A1%E5%AE%B61%E5%8F%B7",
                chat.getDataString());
        assertTrue(pop.isFinishing());
    }

    @Test
    public void unknownHotelHasNoAgents() {
        open("99999");
        Backend.waitFor(() -> "没有客服".equals(ShadowToast.getTextOfLatestToast()));
    }
}
