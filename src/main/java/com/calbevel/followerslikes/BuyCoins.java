/*
 * Fetches coin packages and payment gateway settings from the backend, then lists the packages
 * with this activity as their click listener. The response runs through OkHttp's thread, and then
 * a Runnable on the UI thread. That Runnable appends every package, copies each gateway's four
 * settings into the matching fields by reflection, and installs a CoinsAdapter. Any parse or
 * reflection error is recorded and shown through the same error dialog as a network failure. The
 * toolbar's up button behaves like back.
 */
package com.calbevel.followerslikes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.InstagramDialogs;
import app.callbacks.NetworkChecker;
import app.common.util.SessionHelper;
import app.ui.CoinsAdapter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the coin packages; a tap opens Checkout with the package and the enabled payment gateways.
 */
public class BuyCoins extends AppCompatActivity implements CoinsAdapter.OnCoinClickListener {
    /**
     * Packages are appended in the order the server lists them, and the adapter is given this same
     * list.
     */
    public List<JSONObject> coinPackages = new ArrayList<>();
    /**
     * These fields must stay public and keep this naming, because they are found by name with
     * Class.getField, which sees only public fields.
     */
    public boolean paypalEnabled, paytmEnabled, payopEnabled, bitcoinEnabled, stripeEnabled, razorpayEnabled,
            paymentwallEnabled, cashmaalEnabled, xenditEnabled;
    public String paypalMethods, paytmMethods, payopMethods, bitcoinMethods, stripeMethods, razorpayMethods,
            paymentwallMethods, cashmaalMethods, xenditMethods;
    public String paypalOffer, paytmOffer, payopOffer, bitcoinOffer, stripeOffer, razorpayOffer,
            paymentwallOffer, cashmaalOffer, xenditOffer;
    public String paypalUrl, paytmUrl, payopUrl, bitcoinUrl, stripeUrl, razorpayUrl,
            paymentwallUrl, cashmaalUrl, xenditUrl;
    public RecyclerView coinsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_coins);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.buy_coins);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        coinsList = (RecyclerView) findViewById(R.id.coinsList);

        // The access field makes the request a POST to the packages endpoint.
        NetworkChecker.post(this, "packages", new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread, before switching to the UI thread.
                final String body = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(body);
                            JSONArray packages = json.getJSONArray("packages");
                            for (int i = 0; i < packages.length(); i++) {
                                coinPackages.add(packages.getJSONObject(i));
                            }
                            // Each gateway key fills the fields named after it, e.g. paypalEnabled.
                            JSONObject gateways = json.getJSONObject("gateways");
                            for (Iterator<String> keys = gateways.keys(); keys.hasNext(); ) {
                                String key = keys.next();
                                JSONObject gateway = gateways.getJSONObject(key);
                                // A key such as "stripe" sets stripeEnabled, stripeMethods,
                                // stripeOffer and stripeUrl. A key with no matching field throws
                                // NoSuchFieldException, and a gateway lacking one of its four
                                // values throws JSONException. Either case skips the adapter and
                                // shows the error dialog.
                                BuyCoins.class.getField(key + "Enabled").setBoolean(BuyCoins.this, gateway.getBoolean("enabled"));
                                BuyCoins.class.getField(key + "Methods").set(BuyCoins.this, gateway.getString("methods"));
                                BuyCoins.class.getField(key + "Offer").set(BuyCoins.this, gateway.getString("offer"));
                                BuyCoins.class.getField(key + "Url").set(BuyCoins.this, gateway.getString("url"));
                            }
                            CoinsAdapter adapter = new CoinsAdapter(BuyCoins.this, coinPackages);
                            // Taps on a package reach this activity through the
                            // OnCoinClickListener interface.
                            adapter.listener = BuyCoins.this;
                            coinsList.setAdapter(adapter);
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            // onFailure is reused to show the same dialog as a network error; it
                            // ignores its call argument, so null is passed.
                            onFailure(null, new IOException(e));
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new InstagramDialogs(BuyCoins.this, BuyCoins.this).showMessageDialog(getString(R.string.error_title), getString(R.string.request_failed_server), "OK");
                    }
                });
            }
        }, "access", SessionHelper.getInstance(this).getUserAccount().label);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is handled as a back press, and returning true marks it consumed.
        onBackPressed();
        return true;
    }
}
