package com.calbevel.followerslikes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import c.b.d.t.f0.h_2;
import app.callbacks.InstagramDialogs;
import app.callbacks.DeviceInfo;
import app.callbacks.NetworkChecker;
import app.common.util.SessionHelper;
import app.core.model.PaymentInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLikes extends AppCompatActivity {

    public EditText postUrlField;
    public Button submitButton;
    public View focusedView;

    public Context context;
    public Activity activity;
    public Toolbar toolbar;
    public InstagramDialogs dialogHelper;

    public ProgressDialog progressDialog;
    public String mediaId;
    public String pictureUrl;
    public String shortcode;
    public Long authorId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_likes);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.choos_picture);

        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.bnt_success_bar_dark));
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.bnt_success_bar));
        }

        activity = this;
        context = this;

        dialogHelper = new InstagramDialogs(this, activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        SessionHelper reg = SessionHelper.getInstance(this);
        PaymentInfo user = reg.getUserAccount();
        if (user.limit.intValue() <= 25) {
            findViewById(R.id.notificationView).setVisibility(View.VISIBLE);
        }


        findViewById(R.id.earnCoin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GetLikes.this, InstaOrders.class));
            }
        });

        submitButton = (Button) findViewById(R.id.submit);
        postUrlField = (EditText) findViewById(R.id.post_url);
        postUrlField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                    submit(GetLikes.this);
                    return true;
                }
                return false;
            }

        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit(GetLikes.this);
            }
        });


        findViewById(R.id.pasteLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager circlue = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (!(circlue.hasPrimaryClip())) {
                } else if (!(circlue.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
                } else {
                    ClipData.Item item = circlue.getPrimaryClip().getItemAt(0);
                    // Gets the clipboard as text.
                    String pasteData = item.getText().toString();
                    postUrlField.setText(pasteData);
                }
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
                        String user_follows = json.getString("get_likes");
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

    public static void submit(final GetLikes activity) {
        activity.submitButton.setClickable(false);
        InputMethodManager imm = (InputMethodManager) activity.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 2);
        activity.postUrlField.setError(null);
        String postUrl = activity.postUrlField.getText().toString();
        activity.focusedView = null;
        boolean cancel = false;
        if (!TextUtils.isEmpty(postUrl)) {
            if (!postUrl.contains("https://")) {
                activity.postUrlField.setError(activity.getString(R.string.error_field_custom_media_url));
                activity.focusedView = activity.postUrlField;
                cancel = true;
            }
        } else {
            activity.postUrlField.setError(activity.getString(R.string.error_field_custom_media));
            activity.focusedView = activity.postUrlField;
            cancel = true;
        }
        if (cancel) {
            activity.focusedView.requestFocus();
        } else {
            NetworkChecker.getInstance(activity.context);
            if (!NetworkChecker.instance.isNetworkAvailable()) {
                activity.dialogHelper.showMessageDialog(activity.getString(R.string.network_error_title), activity.getString(R.string.network_error_message), "OK");
            } else {
                try {
                    activity.requestMediaInfo(postUrl, postUrl.split("/", 6)[4]);
                    return;
                } catch (Exception e) {
                    activity.postUrlField.setError(activity.getString(R.string.error_field_custom_media));
                    activity.focusedView = activity.postUrlField;
                    activity.focusedView.requestFocus();
                }
            }
        }
        activity.submitButton.setClickable(true);
    }

    public final void requestMediaInfo(final String postUrl, final String code) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.wait_to_valid_url));
        progressDialog.setProgressStyle(0);
        progressDialog.show();
        progressDialog.setCancelable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();

        OkHttpClient client = new OkHttpClient();
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            Request.Builder builder = new Request.Builder();
            builder.url(getString(R.string.instagram_url) + "oembed/?url=" + Uri.encode(postUrl));
            builder.addHeader("Connection", "keep-alive");
            builder.addHeader("Accept-Language", "en-US");
            builder.addHeader("X-IG-Capabilities", "3brTvw==");
            builder.addHeader("X-IG-Connection-Speed", h_2.r(1000, 3700) + "kbps");
            builder.addHeader("X-IG-Bandwidth-Speed-KBPS", "-1.000");
            builder.addHeader("X-IG-Bandwidth-TotalBytes-B", "0");
            builder.addHeader("X-IG-Bandwidth-TotalTime-MS", "0");
            builder.addHeader("X-IG-Connection-Type", "WIFI");
            builder.addHeader("X-IG-App-ID", "IG_APP_ID_PLACEHOLDER");
            builder.addHeader("User-Agent", new DeviceInfo().userAgent(context));
            builder.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            builder.get();
            Request request = builder.build();
            client.newCall(request).enqueue(new Callback(this, code));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(context, "Unknown Error: Code 420", Toast.LENGTH_LONG).show();
            if (isAlive(activity)) {
                progressDialog.dismiss();
            }
            this.submitButton.setClickable(true);
        }
    }

    public static boolean isAlive(Activity a) {
        if (a.isFinishing()) {
            return false;
        } else {
            return true;
        }
    }
}
