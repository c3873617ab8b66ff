/*
 * Checks placing orders. GetLikes and GetFollowers look up a post or an account and then open
 * PlaceLikesOrderForm, whose limit and rewardCoins choices set the size and cost of the order.
 * Submitting and confirming in a dialog spends the coins and adds an order on the test server. The
 * other tests cover the refusals for bad input, private or unknown targets, a short balance and a
 * stopped server.
 */
package com.calbevel.followerslikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import device.Device;

import org.json.JSONObject;
import org.junit.Test;

public class OrderTest extends Session {

    public JSONObject lastOrder() {
        // The newest order is last in the server's list, so it is read right after a submit.
        return server.orders.get(server.orders.size() - 1);
    }

    @Test
    public void likesOrderForAPostSpendsItsCoins() throws Exception {
        Device.start();
        run("tap getLikesButton", "type post_url https://www.instagram.com/p/Bx1Sunset/", "tap submit");
        PlaceLikesOrderForm form = (PlaceLikesOrderForm) Device.top();
        // The lookup passes the post's media id, shortcode and owner id on to the form.
        assertEquals("2001001", form.mediaId);
        assertEquals("Bx1Sunset", form.shortcode);
        assertEquals(1001001L, (long) form.userId);
        run("pick limit 1", "pick rewardCoins 9");
        // 60 coins for 30 likes is 2 each, the same reward 2 that rewardCoins 9 stores in the
        // followers test; the 100 starting coins drop to 40.
        assertEquals("60", text("requiredCoins"));
        run("tap submit", "tap button1");
        assertEquals(40, (int) session().getUserAccount().limit);
        assertEquals("Order placed: 30 likes for 60 coins.", text("message"));
        assertEquals(2, lastOrder().getInt("type"));
        assertEquals(30, lastOrder().getInt("total"));
        // Submit is enabled again after a successful order.
        assertTrue(form.submitButton.isEnabled());
    }

    @Test
    public void followersOrderForAnAccount() throws Exception {
        Device.start();
        run("tap getFollowersButton", "type user_cost_id chef.mario", "tap submit");
        // GetFollowers stays below the form at stack index 1, above the dashboard, so the display
        // name it looked up can still be read.
        GetFollowers followers = (GetFollowers) Device.stack.get(1).get();
        assertEquals("Mario Chef", followers.secondaryText);
        assertTrue(Device.top() instanceof PlaceLikesOrderForm);
        run("pick limit 2", "pick rewardCoins 9", "tap submit", "tap button1");
        // Limit 2 with the same reward choice uses all 100 coins, and the order is stored as type
        // 1 with reward 2.
        assertEquals(0, (int) session().getUserAccount().limit);
        assertEquals(1, lastOrder().getInt("type"));
        assertEquals("chef.mario", lastOrder().getString("name"));
        assertEquals(2, lastOrder().getInt("reward"));
    }

    @Test
    public void orderFormRefusesMissingChoicesAndShortBalance() throws Exception {
        Device.start();
        // Submitting with nothing picked shows both error views and sends nothing, so the server
        // keeps its three orders.
        run("tap getLikesButton", "type post_url https://www.instagram.com/p/Cq2Pasta/", "tap submit", "tap submit", "tap button1");
        PlaceLikesOrderForm form = (PlaceLikesOrderForm) Device.top();
        assertEquals(View.VISIBLE, form.limitErrorView.getVisibility());
        assertEquals(View.VISIBLE, form.coinsErrorView.getVisibility());
        assertEquals(3, server.orders.size());

        run("pick limit 3", "pick rewardCoins 1", "tap submit", "tap button1");
        // Limit 3 with rewardCoins 1 costs 1000 coins against the 100 held, so nothing is sent: no
        // new order, an unchanged balance, and a disabled submit button.
        assertEquals("Not enough coins: this order needs 1000 coins, you have 100.", text("message"));
        assertEquals(View.VISIBLE, form.messageCard.getVisibility());
        assertFalse(form.submitButton.isEnabled());
        assertEquals(3, server.orders.size());
        assertEquals(100, (int) session().getUserAccount().limit);
    }

    @Test
    public void getLikesChecksTheAddressAndThePost() throws Exception {
        Device.start();
        run("tap getLikesButton", "tap submit");
        GetLikes likes = (GetLikes) Device.top();
        // An empty field, an address without its scheme, and a post the server reports as private
        // each set a different error on postUrlField and keep GetLikes on top.
        assertEquals(likes.getString(R.string.error_field_custom_media), likes.postUrlField.getError().toString());
        run("type post_url www.instagram.com/p/Bx1Sunset/", "tap submit");
        assertEquals(likes.getString(R.string.error_field_custom_media_url), likes.postUrlField.getError().toString());
        run("type post_url https://www.instagram.com/p/Dz3Hidden/", "tap submit");
        assertEquals(likes.getString(R.string.private_account), likes.postUrlField.getError().toString());
        assertTrue(likes.submitButton.isClickable());
        assertTrue(Device.top() == likes);

        server.stop();
        run("type post_url https://www.instagram.com/p/Bx1Sunset/", "tap submit");
        // With the server stopped, the error goes into a dialog's message instead of the field,
        // and submit is clickable again.
        assertEquals(likes.getString(R.string.request_failed_server), ((TextView) Device.find("message")).getText().toString());
        assertTrue(likes.submitButton.isClickable());
    }

    @Test
    public void getFollowersChecksTheNameAndTheProfile() throws Exception {
        Device.start();
        run("tap getFollowersButton", "type user_cost_id @jane", "tap submit");
        GetFollowers followers = (GetFollowers) Device.top();
        // A name beginning with @ is refused before any request is made.
        assertEquals(followers.getString(R.string.error_field_custom_athrate), followers.usernameField.getError().toString());
        run("type user_cost_id nobody.here", "tap submit");
        // An unknown name and a private profile both get private_account, and no user id is kept.
        assertEquals(followers.getString(R.string.private_account), followers.usernameField.getError().toString());
        run("type user_cost_id secret.sam", "tap submit");
        assertEquals(followers.getString(R.string.private_account), followers.usernameField.getError().toString());
        assertNull(followers.userId);
        assertTrue(followers.submitButton.isClickable());

        server.stop();
        // The last typed name is submitted again with the server stopped, which gives a dialog
        // with request_failed_server.
        run("tap submit");
        assertNotNull(Device.dialog());
        assertEquals(followers.getString(R.string.request_failed_server), text("message"));
        assertTrue(Device.top() == followers);
    }
}
