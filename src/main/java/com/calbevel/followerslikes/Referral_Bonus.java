/*
 * Shows the user's referral code, the reward for an invite and the stored referral counts. The
 * user can share an invite, copy the code, open a status bottom sheet and watch a help video. All
 * data comes from SessionHelper: the bonus settings give the referral link and the rewards JSON,
 * the stored account's url field gives the code, and shared preferences give the total, pending
 * and received counts. Everything is read once in onCreate, and the click listeners only use
 * values captured there.
 */
package com.calbevel.followerslikes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.common.util.SessionHelper;
import com.app.helpers.models.BonusSettings;
import app.core.model.PaymentInfo;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Referral_Bonus extends AppCompatActivity { public LinearLayout bottomSheet;
    /**
     * Set from bottomSheet in onCreate; the status button expands the sheet and the close button
     * collapses it.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Holds only the part after the first underscore of the stored link and is placed in the
     * invite text.
     */
    public String referralLink;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral__bonus);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        // Without toolbar2 the method returns here, so nothing else on the screen is filled in and
        // no buttons are wired.
        if (toolbar == null) return;
        getDelegate().setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            actionBar.setTitle(R.string.referral_bonus);
            // The status and navigation bar colors change only when an action bar exists.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.bnt_success_bar_dark));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary) );
        }

        bottomSheet = (LinearLayout) findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        BonusSettings bonusSettings = SessionHelper.getInstance(this).getBonusSettings();
        final PaymentInfo paymentInfo = SessionHelper.getInstance(this).getUserAccount();

        // stored as "<video>_<link>", the part after the underscore is used
        referralLink = bonusSettings.referralLink==null || bonusSettings.referralLink.equals("null")?
                "https://www.youtube.com/_https://www.app.example/": bonusSettings.referralLink;
        // split keeps the text between the first and second underscore: "a_b" gives "b" and
        // "a_b_c" also gives "b". A value with no underscore, or with nothing after it, throws
        // ArrayIndexOutOfBoundsException.
        referralLink = referralLink.split("_")[1];

        Button inviteButton = (Button) findViewById(R.id.inviteButton);
        TextView referralCode = (TextView) findViewById(R.id.referralCode);
        TextView copyButton = (TextView) findViewById(R.id.button2);
        TextView rewardPoint = (TextView) findViewById(R.id.reward_point);
        TextView invitingLabel = (TextView) findViewById(R.id.textView27);
        FloatingActionButton showSheet = (FloatingActionButton) findViewById(R.id.referralStatus);
        View closeSheetButton = findViewById(R.id.closeSheet);

        TextView totalView = (TextView) findViewById(R.id.total);
        TextView pendingView = (TextView) findViewById(R.id.pending);
        TextView receivedView = (TextView) findViewById(R.id.received);
        BonusSettings settings = SessionHelper.getInstance(this).getBonusSettings();
        try {
            // rewardsJson must be a JSON array whose element at index 1 is the coin amount shown.
            // Any failure, such as malformed JSON, a null string or fewer than two elements, is
            // swallowed and both labels keep their layout text.
            JSONArray referralSettings = new JSONArray(settings.rewardsJson);
            rewardPoint.setText(String.format(getString(R.string.earn_thismuch_coins), referralSettings.getInt(1)));
            invitingLabel.setText(String.format(getString(R.string.invite_friend_earn_this_much), referralSettings.getInt(1)));
        } catch (Exception e) {
        }

        // The account's url field serves as the referral code here, in the copy button and in the
        // invite text.
        referralCode.setText(paymentInfo.url);


        // A missing key yields the default "0", and a stored empty string is also shown as 0. Any
        // other value is shown exactly as stored. Pending and received follow the same pattern.
        if (SessionHelper.getInstance(this).context.getSharedPreferences("instafollowerspr_v5.0", Context.MODE_PRIVATE).getString("KEY_REFFERAL_TOTAL", "0").isEmpty()) {
            totalView.setText("0");
        } else {
            totalView.setText(SessionHelper.getInstance(this).context.getSharedPreferences("instafollowerspr_v5.0", Context.MODE_PRIVATE).getString("KEY_REFFERAL_TOTAL", "0"));
        }
        if (SessionHelper.getInstance(this).context.getSharedPreferences("instafollowerspr_v5.0", Context.MODE_PRIVATE).getString("KEY_REFFERAL_PENDING", "0").isEmpty()) {
            pendingView.setText("0");
        } else {
            pendingView.setText(SessionHelper.getInstance(this).context.getSharedPreferences("instafollowerspr_v5.0", Context.MODE_PRIVATE).getString("KEY_REFFERAL_PENDING", "0"));
        }
        if (SessionHelper.getInstance(this).context.getSharedPreferences("instafollowerspr_v5.0", Context.MODE_PRIVATE).getString("KEY_REFFERAL_RECEIVED", "0").isEmpty()) {
            receivedView.setText("0");
        } else {
            receivedView.setText(SessionHelper.getInstance(this).context.getSharedPreferences("instafollowerspr_v5.0", Context.MODE_PRIVATE).getString("KEY_REFFERAL_RECEIVED", "0"));
        }

        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComponentName callingActivity = getComponentName();

                String referralCreditMessage = getResources().getString(R.string.referreal_invite_message);
                Intent shareIntent = new Intent().setAction("android.intent.action.SEND");
                // The calling package and activity are put under both the androidx and the older
                // support-library extra keys.
                shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", getPackageName());
                shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", getPackageName());
                shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", callingActivity);
                shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", callingActivity);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                shareIntent.setType("text/plain");
                CharSequence chooserTitle = getText(R.string.referral_invite_title);
                // The invite message takes two format arguments, in this order: the referral code,
                // then the trimmed referral link.
                shareIntent.putExtra("android.intent.extra.TEXT", (CharSequence) String.format(referralCreditMessage, paymentInfo.url, referralLink));
                if ("android.intent.action.SEND_MULTIPLE".equals(shareIntent.getAction())) {
                    shareIntent.setAction("android.intent.action.SEND");
                    shareIntent.removeExtra("android.intent.extra.STREAM");
                }
                // A chooser with the invite title lets the user pick the app that receives the
                // text.
                startActivity(Intent.createChooser(shareIntent, chooserTitle));
        }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only the code, not the link.
                ClipData clip = ClipData.newPlainText("label", paymentInfo.url);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), getString(R.string.invite_code_copy_message), Toast.LENGTH_SHORT).show();
            }
        });
        showSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanded and collapsed are the only two sheet states this screen sets.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        closeSheetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        findViewById(R.id.helpTopBar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when no help video JSON is stored.
                String json = SessionHelper.getInstance(getApplicationContext()).getHelpVideoArray();
                if (json != null) {
                    JSONObject jsonObject;
                    String youtubeVideoId = "https://www.youtube.com/";
                    try {
                        jsonObject = new JSONObject(json);
                        // If the JSON cannot be parsed or lacks referral_bonus, the base YouTube
                        // address set above is opened instead.
                        youtubeVideoId = jsonObject.getString("referral_bonus");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        Intent tutorialIntent = new Intent("android.intent.action.VIEW", Uri.parse(youtubeVideoId));
                        tutorialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Restricting the intent to the YouTube app makes startActivity throw when
                        // that app is missing; the catch then opens the same address with any app
                        // that handles it.
                        tutorialIntent.setPackage("com.google.android.youtube");
                        startActivity(tutorialIntent);
                    } catch (Exception ex) {
                        Intent tutorialIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeVideoId));
                        startActivity(tutorialIntent);
                    }
                }
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen directly.
        finish();
        return false;
    }

}
