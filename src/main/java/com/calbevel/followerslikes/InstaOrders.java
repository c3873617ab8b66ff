/*
 * Runs the earn-coins loop, showing one order of another user at a time and talking to the orders
 * endpoint. onCreate shows the stored coin count and sends load. Done opens the order's link and
 * reports done, and Skip reports skip; each request names the current order's id and passes its
 * type to OrdersCallback. handleOrders makes a received order current and shows its card, while
 * showAlert and showAlertText display errors. The static helpers take the activity explicitly.
 */
package com.calbevel.followerslikes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.InstagramDialogs;
import app.callbacks.NetworkChecker;
import app.callbacks.OrdersCallback;
import app.common.util.SessionHelper;

import c.d.b.t;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Earning coins: one order of another user at a time. Follow or Like opens the order's link and
 * reports it done, Skip asks for the next one; every answer goes through OrdersCallback.
 */
public class InstaOrders extends AppCompatActivity {
    public View mediaCardView, loaderView, noOrdersView, notificationView;
    public ImageView alertIcon, orderPicture;
    public TextView pointsText, notificationText, orderName, orderReward;
    public Button doneButton;
    /**
     * appContext is set at the start of onCreate.
     */
    public Context appContext;
    /**
     * Reward of the last order sent as done; optInt gives 0 when the order has no reward key.
     */
    public int lastRewardCoins;
    /**
     * currentOrder is null until the first order is handled, and send then uses an empty id and
     * type 0.
     */
    public JSONObject currentOrder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_orders);
        appContext = getApplicationContext();
        mediaCardView = findViewById(R.id.mediaCardView);
        loaderView = findViewById(R.id.loaderView);
        noOrdersView = findViewById(R.id.noOrdersView);
        notificationView = findViewById(R.id.notificationView);
        alertIcon = (ImageView) findViewById(R.id.alertIcon);
        orderPicture = (ImageView) findViewById(R.id.orderPicture);
        pointsText = (TextView) findViewById(R.id.pointsText);
        notificationText = (TextView) findViewById(R.id.notificationText);
        orderName = (TextView) findViewById(R.id.orderName);
        orderReward = (TextView) findViewById(R.id.orderReward);
        doneButton = (Button) findViewById(R.id.doneButton);
        pointsText.setText(String.valueOf(SessionHelper.getInstance(this).getUserAccount().limit));

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // opt methods return 0 and an empty string for missing keys instead of throwing.
                lastRewardCoins = currentOrder.optInt("reward");
                // The link is opened before the done report is sent, so both happen on one tap.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentOrder.optString("link"))));
                send("done");
            }
        });
        findViewById(R.id.skipButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send("skip");
            }
        });
        // The first load goes out with no current order, so order_id is "" and type is 0.
        send("load");
    }

    /** Sends the action for the order shown; only a done answer shows its message. */
    public void send(String action) {
        String orderId = currentOrder == null ? "" : currentOrder.optString("order_id");
        int type = currentOrder == null ? 0 : currentOrder.optInt("type");
        // The flag is true for load and skip and false for done, matching the rule above that only
        // done answers show their message.
        NetworkChecker.post(this, "orders", new OrdersCallback(this, type, !action.equals("done")),
                "access", SessionHelper.getInstance(this).getUserAccount().label, "action", action, "order_id", orderId);
    }

    public static void handleOrders(InstaOrders orders, JSONObject order) throws JSONException {
        // currentOrder is replaced first, so if a later key is missing and this throws, the new
        // order is still current though the card shows old text.
        orders.currentOrder = order;
        orders.orderName.setText(order.getString("name"));
        orders.orderReward.setText(orders.getString(R.string.reward_coins, order.getInt("reward")));
        // Type 1 labels the button follow; any other type labels it like.
        orders.doneButton.setText(order.getInt("type") == 1 ? R.string.follow : R.string.like);
        t.d().e(order.getString("picture")).d(R.drawable.ic_imageloading).c(orders.orderPicture, null);
        // The loader and the empty view are hidden, and only then is the card shown.
        orders.loaderView.setVisibility(View.GONE);
        orders.noOrdersView.setVisibility(View.GONE);
        orders.mediaCardView.setVisibility(View.VISIBLE);
    }

    /** For a failed request: the loader stops and the alert shows. */
    public static void showAlert(InstaOrders orders, String title, String message) {
        orders.loaderView.setVisibility(View.GONE);
        showAlertText(orders, title, message);
    }

    public static void showAlertText(InstaOrders orders, String title, String message) {
        // Unlike showAlert, this leaves the loader's visibility as it is.
        new InstagramDialogs(orders, orders).showMessageDialog(title, message, "OK");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts as a back press, and returning true marks it handled.
        onBackPressed();
        return true;
    }
}
