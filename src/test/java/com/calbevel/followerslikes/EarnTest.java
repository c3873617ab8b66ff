/*
 * Checks the earn screen, InstaOrders. Each order that is done opens its target outside the app,
 * credits its reward to both the saved account and the server, and loads the next order until none
 * is left. The second test reaches the repeat, inactive, refused and failed branches by editing
 * the test server's orders and accounts or by stopping it.
 */
package com.calbevel.followerslikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import device.Device;

import org.json.JSONObject;
import org.junit.Test;

public class EarnTest extends Session {

    @Test
    public void doingOrdersEarnsTheirRewardsUntilNoneIsLeft() throws Exception {
        Device.start();
        run("tap earnCoinsButton");
        InstaOrders orders = (InstaOrders) Device.top();
        assertEquals("traveler.jane", text("orderName"));
        assertEquals("Follow", text("doneButton"));
        // On first load the notification line shows order_skiped, the same text that appears after
        // a skip below.
        assertEquals(orders.getString(R.string.order_skiped), text("notificationText"));

        run("tap doneButton");
        assertEquals("https://www.instagram.com/traveler.jane/", Device.left.get(0).getDataString());
        // 100 starting coins plus the follow reward of 4 gives 104; the like below adds 3, making
        // 107.
        assertEquals("104", text("pointsText"));
        assertEquals("Followed! You earned 4 coins.", text("notificationText"));
        assertEquals("Cq2Pasta", text("orderName"));

        run("tap doneButton");
        assertEquals("Liked! You earned 3 coins.", text("notificationText"));
        // The balance is checked on the saved account, not only on screen, and the daily bonus
        // quantity has reached 2 after two orders are done.
        assertEquals(107, (int) session().getUserAccount().limit);
        assertEquals(2, session().getDailyBonus().quantity);

        run("tap doneButton");
        // After the last order the card hides and the empty view shows; its reward of 2 brings 107
        // to 109.
        assertEquals(View.VISIBLE, orders.noOrdersView.getVisibility());
        assertEquals(View.GONE, orders.mediaCardView.getVisibility());
        assertEquals("109", text("pointsText"));
        run("back");
        // Back on the dashboard, coinsText shows 109, so the dashboard reflects the balance earned
        // here.
        assertEquals("109", text("coinsText"));
    }

    @Test
    public void ordersCallbackShowsRepeatsCancelsSkipsAndErrors() throws Exception {
        Device.start();
        run("tap earnCoinsButton");
        InstaOrders orders = (InstaOrders) Device.top();
        JSONObject first = orders.currentOrder;
        run("tap doneButton");
        // Putting the first order back and doing it again makes the server see a repeat:
        // you_already_done shows and the points stay at 104.
        orders.currentOrder = first;
        run("tap doneButton");
        assertEquals(orders.getString(R.string.you_already_done), text("notificationText"));
        assertEquals("104", text("pointsText"));

        run("tap skipButton");
        assertEquals("Bx1Sunset", text("orderName"));
        assertEquals(orders.getString(R.string.order_skiped), text("notificationText"));

        // Marking the next order inactive on the server turns doing it into a skip: the next order
        // loads and the server balance stays at 104.
        server.orders.get(2).put("active", false);
        run("tap doneButton");
        assertEquals("Cq2Pasta", text("orderName"));
        assertEquals(orders.getString(R.string.order_skiped), text("notificationText"));
        assertEquals(104, server.accounts.get(session().getUserAccount().label).getInt("coins"));

        // With no accounts on the server, the reply is a refusal with code 501, shown in a
        // dialog's message.
        server.accounts.clear();
        run("tap skipButton");
        assertEquals("Unknown error found (code 501). Please email us if this goes on.", text("message"));

        server.stop();
        // button1 closes that dialog. With the server stopped, the skip opens a new dialog titled
        // Oops! and InstaOrders stays on top.
        run("tap button1", "tap skipButton");
        assertNotNull(Device.dialog());
        assertEquals("Oops!", text("alertTitle"));
        assertTrue(Device.top() == orders);
    }
}
