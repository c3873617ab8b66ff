/*
 * Checks the order list on the dashboard. placeOrder creates a likes order through the forms and
 * returns to the dashboard. The tests then pause, resume and delete that order through its switch
 * and action button, and check what the row shows when the server refuses a request or cannot be
 * reached.
 */
package com.calbevel.followerslikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;

import device.Device;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyOrdersTest extends Session {

    public JSONObject placeOrder() throws Exception {
        // Fills in the likes form with limit 1 and rewardCoins 9, confirms with button1, then goes
        // back twice to reach the dashboard. The new order is the fourth on the server, after the
        // three it starts with.
        run("tap getLikesButton", "type post_url https://www.instagram.com/p/Bx1Sunset/", "tap submit",
                "pick limit 1", "pick rewardCoins 9", "tap submit", "tap button1", "back", "back");
        return server.orders.get(3);
    }

    @Test
    public void ordersListOnDashboardPauseActivateDelete() throws Exception {
        Device.start();
        JSONObject order = placeOrder();
        assertEquals("Bx1Sunset", text("orderName"));
        // Limit index 1 means 30 likes, as OrderTest also finds, so the count starts at 0 / 30.
        assertEquals("0 / 30", text("orderCount"));
        assertEquals("In progress", text("deliveryText"));

        run("tap activeSwitch");
        assertEquals("Not active", text("deliveryText"));
        assertEquals("Order paused", ShadowToast.getTextOfLatestToast());
        assertFalse(order.getBoolean("active"));
        // While the order is paused, the switch stays usable to resume it and the delete button is
        // hidden.
        assertTrue(Device.find("activeSwitch").isClickable());
        assertEquals(View.GONE, Device.find("actionButton").getVisibility());

        run("tap activeSwitch");
        assertEquals("In progress", text("deliveryText"));
        assertTrue(order.getBoolean("active"));

        // Going to settings and back resumes the dashboard before the delete; the second round
        // trip is what leaves ordersList empty.
        run("tap settingsButton", "back", "tap actionButton");
        assertEquals("Order deleted", ShadowToast.getTextOfLatestToast());
        run("tap settingsButton", "back");
        assertEquals(0, ((android.view.ViewGroup) Device.find("ordersList")).getChildCount());
    }

    @Test
    public void orderActionRefusedOrFailed() throws Exception {
        Device.start();
        JSONObject order = placeOrder();
        // Removing the order only on the server makes the next action refused: a toast appears and
        // the row keeps its earlier state.
        server.orders.remove(order);
        run("tap actionButton");
        assertEquals("The action failed. Try again.", ShadowToast.getTextOfLatestToast());
        assertEquals("In progress", text("deliveryText"));

        server.stop();
        // A failed request, unlike a refused one, writes Request failed into the row and leaves
        // both the switch and the action button usable.
        run("tap activeSwitch");
        assertEquals("Request failed", text("deliveryText"));
        assertEquals(View.VISIBLE, Device.find("actionButton").getVisibility());
        assertTrue(((Switch) Device.find("activeSwitch")).isClickable());
    }
}
