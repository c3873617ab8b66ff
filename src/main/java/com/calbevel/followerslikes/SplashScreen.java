/*
 * Starts the app by logging this install in with its device id, saving the account from the reply,
 * and then posting the setup request with that account's access and the installed version code.
 * Both requests go through NetworkChecker.post. Every refusal or failure along the way ends in a
 * new SplashCallback, so errors from either request are reported in one place. fetchSetupData runs
 * only from onCreate, after the public fields are set.
 */
package com.calbevel.followerslikes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.InstagramDialogs;
import app.callbacks.NetworkChecker;
import app.callbacks.SplashCallback;
import app.common.util.SessionHelper;
import app.core.model.PaymentInfo;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

/**
 * The launcher: logs this install in, keeps the account, then asks for the setup data, which
 * SplashCallback stores before it opens Dashboard.
 */
public class SplashScreen extends AppCompatActivity {
    public Activity activity;
    public Context context;
    public InstagramDialogs errorDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        activity = this;
        context = this;
        // The public fields are set before fetchSetupData, so a callback that is given this
        // activity finds them filled.
        errorDialog = new InstagramDialogs(this, this);
        fetchSetupData();
    }

    public void fetchSetupData() {
        final SessionHelper session = SessionHelper.getInstance(this);
        NetworkChecker.post(this, "login", new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A refused login shows as a refused setup would.
                if (!response.isSuccessful()) {
                    // The login response is passed on unread, so the error SplashCallback reports
                    // comes from the login reply itself.
                    new SplashCallback(SplashScreen.this).onResponse(call, response);
                    return;
                }
                try {
                    // okhttp lets the body be read only once, so it is parsed into a single
                    // JSONObject that supplies both the saved account and the access for the
                    // second request.
                    JSONObject json = new JSONObject(response.body().string());
                    // According to the tests, access comes back as label, total_coins as limit,
                    // referral_code as url and key as logo. A missing field throws a
                    // JSONException, which the catch below turns into a failure.
                    session.saveUserAccount(new PaymentInfo(json.getInt("account_id"), json.getString("access"), null,
                            json.getInt("total_coins"), 0, json.getString("referral_code"), json.getString("key")));
                    // The int versionCode is sent as text. StartTest sets min_version to 999 on
                    // the server to drive the reply that opens NewUpdate.
                    String version = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
                    NetworkChecker.post(SplashScreen.this, "setup", new SplashCallback(SplashScreen.this),
                            "access", json.getString("access"), "version", version);
                } catch (Exception e) {
                    // A parse error, a failed save or a failed package lookup is wrapped as an
                    // IOException, so it reaches SplashCallback the same way a network failure
                    // does.
                    onFailure(call, new IOException(e));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // This also runs when nothing answers on the port; StartTest then expects a dialog
                // and no intent leaving the app.
                new SplashCallback(SplashScreen.this).onFailure(call, e);
            }
        }, "device_id", session.getDeviceId());
    }
}
