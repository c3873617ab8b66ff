/*
 * Shows the voucher redemption layout under a toolbar titled with the redeem voucher string, with
 * an up button that behaves like back.
 */
package com.calbevel.followerslikes;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class RedeemVoucher extends AppCompatActivity { @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_voucher);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The layout must contain R.id.toolbar; its title is set before the toolbar becomes the
        // action bar.
        toolbar.setTitle(R.string.redeem_voucher);
        getDelegate().setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through the normal back handling, and returning true reports the navigation as
        // handled.
        onBackPressed();
        return true;
    }
}
