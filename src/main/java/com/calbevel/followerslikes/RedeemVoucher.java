package com.calbevel.followerslikes;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import b.b.c.a_2;
import b.b.c.j;

/**
 * Screen for redeeming a voucher. It only sets up its toolbar here.
 */
public class RedeemVoucher extends j { @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_voucher);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.redeem_voucher);
        q().y(toolbar);
        final a_2 actionBar = r();
        if (actionBar != null) {
            actionBar.m(true);
            actionBar.n(true);
        }
    }

    @Override
    public boolean u() {
        // Leaving this screen goes through the normal back handling.
        onBackPressed();
        return true;
    }
}
