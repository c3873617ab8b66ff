package com.calbevel.followerslikes;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.core.model.PaymentInfo;
import app.callbacks.DeviceInfo;
import app.common.util.SessionHelper;

public class Giveaway extends AppCompatActivity {

    public PaymentInfo account;
    public View loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giveaway);

        Toolbar topToolbar = (Toolbar)this.findViewById(R.id.toolbar3);
        this.setSupportActionBar(topToolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setTitle("Announcement!");
        }

        //set up cookie
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        WebView webView =  findViewById(R.id.mWebview);
        loader =  findViewById(R.id.loader);
        account = SessionHelper.getInstance(getApplicationContext()).getUserAccount();
        String url = "https://www.promo-portal.example/giveaway?account_id="+account.fee+
                "&utm_source=app-home-notify&utm_medium=referral"
                +DeviceInfo.language;
        webView.loadUrl(url);
        // Force links and redirects to open in the WebView instead of in a browser
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loader.setVisibility(View.GONE);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loader.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return false;
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return false;
    }
}
