/*
 * Drives the home screen. Seven buttons each start one screen through opens. A giveaway prompt is
 * built from stored preferences when a flag is set. On each resume, the coin count is reread from
 * the session and the order list is fetched again. Fetching posts the session token to my_orders,
 * then parses the orders array on the UI thread into a fresh ListOrdersAdapter. Parse errors are
 * recorded to Crashlytics and network failures are ignored, and in both cases the list shown
 * before is kept.
 */
package com.calbevel.followerslikes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.NetworkChecker;
import app.common.util.SessionHelper;

import com.calbevel.followerslikes.Adapters.ListOrdersAdapter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The home screen: the coins, a button to each screen, the giveaway prompt and the user's orders.
 */
public class Dashboard extends AppCompatActivity {
    public TextView coinsText;
    public RecyclerView ordersList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        coinsText = (TextView) findViewById(R.id.coinsText);
        ordersList = (RecyclerView) findViewById(R.id.ordersList);
        // Each call wires one button to start one activity; the button ids must exist in
        // activity_dashboard.
        opens(R.id.getFollowersButton, GetFollowers.class);
        opens(R.id.getLikesButton, GetLikes.class);
        opens(R.id.earnCoinsButton, InstaOrders.class);
        opens(R.id.buyCoinsButton, BuyCoins.class);
        opens(R.id.referralButton, Referral_Bonus.class);
        opens(R.id.redeemVoucherButton, RedeemVoucher.class);
        opens(R.id.settingsButton, SettingsActivity.class);

        // The giveaway keys are read from the same preferences file the session uses. The prompt
        // appears on every onCreate while keyisgiveaway is true, and a missing title or message
        // shows as empty text.
        SharedPreferences prefs = SessionHelper.getInstance(this).prefs();
        if (prefs.getBoolean("keyisgiveaway", false)) {
            new AlertDialog.Builder(this)
                    .setTitle(prefs.getString("keygiveawaytitle", ""))
                    .setMessage(prefs.getString("keygiveawaymessage", ""))
                    .setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Agree opens the Giveaway screen, and Cancel has a null listener so
                            // it only dismisses.
                            startActivity(new Intent(Dashboard.this, Giveaway.class));
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * screen is final so the anonymous listener can capture it; each click starts a new instance
     * of that activity.
     */
    public void opens(int button, final Class<?> screen) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Dashboard.this, screen));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is read in onResume rather than onCreate, so a total updated elsewhere shows
        // after returning here; it is 0 with no stored value.
        coinsText.setText(String.valueOf(SessionHelper.getInstance(this).getUserAccount().limit));
        // Orders are fetched again on every resume, so a list changed by row actions or new orders
        // is refreshed.
        NetworkChecker.post(this, "my_orders", new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONArray orders = new JSONObject(body).getJSONArray("orders");
                            List<JSONObject> list = new ArrayList<>();
                            for (int i = 0; i < orders.length(); i++) {
                                list.add(orders.getJSONObject(i));
                            }
                            // A new adapter replaces the old one each time, rebuilding the list
                            // from this answer.
                            ordersList.setAdapter(new ListOrdersAdapter(Dashboard.this, list));
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        }, "access", SessionHelper.getInstance(this).getUserAccount().label);
    }
}
