package com.calbevel.followerslikes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import c.b.d.t.f0.h_2;
import app.callbacks.InstagramDialogs;
import app.callbacks.DeviceInfo;
import app.callbacks.NetworkChecker;
import app.callbacks.EmptyFollowersTask;
import app.callbacks.GetFollowersCallback;
import app.common.util.SessionHelper;
import app.core.model.PaymentInfo;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFollowers extends AppCompatActivity {

    public EditText usernameField;
    public Button submitButton;
    public View focusedView;

    public Context context;
    public Activity activity;
    public Toolbar toolbar;
    public InstagramDialogs dialogHelper;

    public ProgressDialog progressDialog;
    public String cookie;

    public String secondaryText;
    public String primaryText;
    public Long userId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_followers);
        activity = this;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.choos_account);

        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        context = this;

        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        dialogHelper = new InstagramDialogs(context, activity);

        SessionHelper reg = SessionHelper.getInstance(this);
        PaymentInfo user = reg.getUserAccount();
        if (user.limit.intValue() <= 25) {
            findViewById(R.id.notificationView).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.earnCoin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GetFollowers.this, InstaOrders.class));
            }
        });

        submitButton = (Button) findViewById(R.id.submit);
        usernameField = (EditText) findViewById(R.id.user_cost_id);
        usernameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                    submit(GetFollowers.this);
                    return true;
                }
                return false;
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit(GetFollowers.this);
            }
        });



        View helpDialog = findViewById(R.id.helpTopBar);
        helpDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String helpJSONArray = SessionHelper.getInstance(getApplicationContext()).getHelpVideoArray();
                if (helpJSONArray != null) {
                    String videos_help = "https://www.youtube.com/";
                    try {
                        JSONObject json = new JSONObject(helpJSONArray);
                        String user_follows = json.getString("get_followers");
                        videos_help = user_follows;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(videos_help));
                        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appIntent.setPackage("com.google.android.youtube");
                        startActivity(appIntent);
                    } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(videos_help)));
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        submitButton.setClickable(true);
        SessionHelper reg = SessionHelper.getInstance(this);
        PaymentInfo user = reg.getUserAccount();
        if (user.limit.intValue() <= 25) {
            findViewById(R.id.notificationView).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.notificationView).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public static void submit(final GetFollowers activity) {
        activity.submitButton.setClickable(false);
        InputMethodManager imm = (InputMethodManager) activity.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 2);
        activity.usernameField.setError(null);
        String username = activity.usernameField.getText().toString().trim();
        activity.focusedView = null;
        boolean cancel = false;
        if (TextUtils.isEmpty(username)) {
            activity.usernameField.setError(activity.getString(R.string.error_field_custom_followers));
            activity.focusedView = activity.usernameField;
            cancel = true;
        } else if (username.contains("@")) {
            activity.usernameField.setError(activity.getString(R.string.error_field_custom_athrate));
            activity.focusedView = activity.usernameField;
            cancel = true;
        }
        if (cancel) {
            activity.focusedView.requestFocus();
        } else {
            NetworkChecker.getInstance(activity.activity);
            if (!NetworkChecker.instance.isNetworkAvailable()) {
                activity.dialogHelper.showMessageDialog(activity.getString(R.string.network_error_title), activity.getString(R.string.network_error_message), "OK");
            } else {
                activity.progressDialog = new ProgressDialog(activity.activity);
                activity.progressDialog.setMessage(activity.getString(R.string.please_wait_valided_username));
                activity.progressDialog.setProgressStyle(0);
                activity.progressDialog.show();
                activity.progressDialog.setCancelable(false);

                new Thread(new EmptyFollowersTask(activity)).start();


                OkHttpClient client = new OkHttpClient();
                try {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                    SessionHelper sessionHelper = SessionHelper.getInstance(activity.getApplicationContext());
                    String label = sessionHelper.getManualAccount().label;
                    activity.cookie = label == null ? "" : label;

                    Request.Builder builder = new Request.Builder();
                    builder.url(activity.getString(R.string.instagram_url) + Uri.encode(username) + "/?__a=1");
                    builder.addHeader("Connection", "Keep-Alive");
                    builder.addHeader("Accept-Language", "en-US");
                    builder.addHeader("Accept", "*/*");
                    builder.addHeader("X-IG-Capabilities", "3brTvw==");
                    builder.addHeader("X-IG-Connection-Speed", h_2.r(1000, 3700) + "kbps");
                    builder.addHeader("X-IG-Bandwidth-Speed-KBPS", "-1.000");
                    builder.addHeader("X-IG-Bandwidth-TotalBytes-B", "0");
                    builder.addHeader("X-IG-Bandwidth-TotalTime-MS", "0");
                    builder.addHeader("X-IG-Connection-Type", "WIFI");
                    builder.addHeader("X-IG-App-ID", "IG_APP_ID_PLACEHOLDER");
                    builder.addHeader("User-Agent", new DeviceInfo().userAgent(activity));
                    builder.addHeader("Cookie", activity.cookie);
                    builder.get();
                    Request request = builder.build();

                    client.newCall(request).enqueue(new GetFollowersCallback(activity));
                    return;
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Toast.makeText(activity.context, "Unknown Error: Code 420 ", Toast.LENGTH_LONG).show();
                    if (isAlive(activity.activity)) {
                        activity.progressDialog.dismiss();
                    }
                    activity.submitButton.setClickable(true);
                    return;
                }
            }
        }
        activity.submitButton.setClickable(true);
    }

    public static boolean isAlive(Activity a) {
        if (a.isFinishing()) {
            return false;
        } else {
            return true;
        }
    }
}
