/*
 * Checks the smaller screens against the test server's data: the referral details with sharing and
 * copying, the voucher screen's toolbar title, the giveaway prompt turned on by the setup's
 * isGiveAway flag, the ringtone summary in SettingsActivity, and the upload of a new push token.
 */
package com.calbevel.followerslikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import com.calbevel.followerslikes.Service.MyFirebaseMessagingService;

import device.Device;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScreensTest extends Session {

    @Test
    public void referralShowsSharesAndCopiesTheCode() throws Exception {
        Device.start();
        run("tap referralButton");
        assertEquals("R1001", text("referralCode"));
        assertEquals("Earn 50 coins", text("reward_point"));
        // The referral total of 3 is split into 1 pending and 2 received; StartTest finds the same
        // 3 stored under KEY_REFFERAL_TOTAL.
        assertEquals("3", text("total"));
        assertEquals("1", text("pending"));
        assertEquals("2", text("received"));

        run("tap inviteButton");
        // inviteButton starts a chooser, so the share intent sits in the EXTRA_INTENT of the
        // intent that left the app; its text joins the invite message, the code and the invite
        // address.
        Intent share = Device.left.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join me and get free followers! Use my invite code R1001: https://www.app.example/invite",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // button2 belongs to a dialog shown over the referral screen; tapping it puts the code on
        // the clipboard.
        run("tap button2");
        ClipboardManager clipboard = (ClipboardManager) Device.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("R1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        run("tap referralStatus");
        assertEquals(View.VISIBLE, Device.find("bottom_sheet").getVisibility());
        run("tap closeSheet");
        assertEquals(View.GONE, Device.find("bottom_sheet").getVisibility());
        run("tap helpTopBar");
        // helpTopBar sends a help video outside the app, the second intent to leave after the
        // share.
        assertEquals("https://www.youtube.com/watch?v=referral", Device.left.get(1).getDataString());
    }

    @Test
    public void redeemVoucherOpensWithItsToolbar() throws Exception {
        Device.start();
        run("tap redeemVoucherButton");
        assertTrue(Device.top() instanceof RedeemVoucher);
        assertEquals("Redeem voucher", Device.top().getActionBar().getTitle().toString());
    }

    @Test
    public void giveawayPromptOpensThePageForTheAccount() throws Exception {
        // The flag is set in the setup reply before Device.start, so the prompt appears during
        // start-up.
        server.data.getJSONObject("setup").put("isGiveAway", true);
        Device.start();
        assertEquals("Giveaway", text("alertTitle"));
        run("tap button1");
        WebView page = (WebView) Device.find("mWebview");
        // The page opens for the saved account, whose id 1001 starts the query.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://www.promo-portal.example/giveaway?account_id=1001&"));
        // Calling the web view client's start and finish callbacks by hand checks that the loader
        // hides once a page has finished.
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://www.promo-portal.example/rules", null);
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://www.promo-portal.example/rules");
        assertEquals(View.GONE, Device.find("loader").getVisibility());
    }

    @Test
    public void ringtoneSummaryIsSilentForAnEmptyValue() {
        // commit stores the empty value before the settings open, so it is already there when the
        // summary is bound.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("notifications_new_message_ringtone", "").commit();
        // EXTRA_SHOW_FRAGMENT makes the PreferenceActivity open the notification fragment
        // directly, as its first fragment.
        Intent intent = new Intent().putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT,
                SettingsActivity.NotificationPreferenceFragment.class.getName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
        assertEquals("Silent", fragment.findPreference("notifications_new_message_ringtone").getSummary().toString());
    }

    @Test
    public void newPushTokenIsSentWithTheAccess() throws Exception {
        Device.start();
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        // The token is posted on an okhttp thread, and settle waits for that thread before the
        // server's account is read.
        Device.settle();
        assertEquals("token-1", server.accounts.get(session().getUserAccount().label).getString("token"));
    }
}
