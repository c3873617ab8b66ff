/*
 * Handles the setup request made from SplashScreen and decides where the app goes next. Network
 * failures and malformed setup data show an error dialog. Error replies are routed by error_type:
 * old_version opens NewUpdate, invalid_auth shows a toast and calls fetchSetupData again, and
 * other cases show a toast. A successful reply is read in full, written to shared preferences and
 * SessionHelper, and then Dashboard is started while finishAffinity closes the splash task. Screen
 * work runs on screen.activity's UI thread, after the status code and body are captured on the
 * callback thread.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.calbevel.followerslikes.Dashboard;
import com.calbevel.followerslikes.NewUpdate;
import com.calbevel.followerslikes.R;
import com.calbevel.followerslikes.SplashScreen;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.common.util.SessionHelper;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashCallback implements Callback {
    /**
     * Provides the activity, context, error dialog and the fetchSetupData retry used by the
     * handlers below.
     */
    public final SplashScreen screen;

    public SplashCallback(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Call request, IOException e) {
        // Unlike OrdersCallback, failures show the dialog with an explicit OK button and the
        // error_title heading.
        screen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                screen.errorDialog.showMessageDialog(screen.getString(R.string.error_title), screen.getString(R.string.request_failed_server), "OK");
            }
        });
    }

    @Override
    public void onResponse(final Call request, final Response response) throws IOException {
        // Captured before the thread switch so the fallback toasts can show it. Example: a 503
        // reply with an HTML body fails JSON parsing and shows "Error Type Unknown! Error Code
        // 503".
        final int responseCode = response.code();
        final String body = response.body().string();

        screen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // All six extras are required. If one is missing, or the body is not
                        // JSON, the generic toast with the response code is shown.
                        if (jsonObject.getBoolean("error") && jsonObject.getString("error_type").equals("old_version")) {
                            // Each extra keeps its JSON key name, except error_msg, which is
                            // passed as "message".
                            Intent intent = new Intent(screen.context, NewUpdate.class);
                            intent.putExtra("message", jsonObject.getString("error_msg"));
                            intent.putExtra("download_url", jsonObject.getString("download_url"));
                            intent.putExtra("title", jsonObject.getString("title"));
                            intent.putExtra("buttonText", jsonObject.getString("buttonText"));
                            intent.putExtra("whatsnew", jsonObject.getString("whatsnew"));
                            intent.putExtra("newversion", jsonObject.getString("newversion"));
                            screen.activity.startActivity(intent);
                            // Finishing the splash keeps Back from returning to it after NewUpdate
                            // opens.
                            screen.activity.finish();
                        } else if (jsonObject.getBoolean("error") && jsonObject.getString("error_type").equals("invalid_auth")) {
                            Toast.makeText(screen.context, jsonObject.getString("error_msg"), Toast.LENGTH_SHORT).show();
                            // Each further invalid_auth reply starts another setup request, with a
                            // toast every time.
                            screen.fetchSetupData();
                        } else {
                            Toast toast;
                            // invalid_param shows the server text as a short toast; every other
                            // error type shows the status code as a long toast.
                            if (jsonObject.getBoolean("error") && jsonObject.getString("error_type").equals("invalid_param")) {
                                toast =  Toast.makeText(screen.context, jsonObject.getString("error_msg"), Toast.LENGTH_SHORT);
                            } else {
                                toast =  Toast.makeText(screen.context, "Error Type Unknown! Error Code " + responseCode, Toast.LENGTH_LONG);
                            }
                            toast.show();
                        }
                    } catch (Exception e) {
                        // Here the failure is only printed, not sent to Crashlytics as
                        // OrdersCallback does.
                        e.printStackTrace();
                        Toast.makeText(screen.context, "Error Type Unknown! Error Code " + responseCode, Toast.LENGTH_LONG).show();
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(body);

                        // All of these keys are required; if any is missing, the catch runs before
                        // anything is saved or Dashboard starts.
                        JSONArray bonusRulesArray = jsonObject.getJSONArray("dailyBonusRules");
                        JSONArray bonusPointsArray = jsonObject.getJSONArray("dailyBonusPoints");
                        JSONArray weeklyBonusArray = jsonObject.getJSONArray("weeklyBonusPoints");
                        JSONArray luckyBoxArray = jsonObject.getJSONArray("luckyBox");
                        JSONArray referralBonusArray = jsonObject.getJSONArray("referralBonus");
                        String serverTime = jsonObject.getString("servertime");
                        Integer totalCoins = jsonObject.getInt("total_coins");
                        String howToUse = jsonObject.getString("how_to_use_link");
                        String FBOT = jsonObject.getString("followers_bot_id");
                        String LBOT = jsonObject.getString("likes_bot_id");
                        boolean bonusStatus = jsonObject.getBoolean("dailyBonusStatus");
                        String chatLink = jsonObject.getString("direct_chat");
                        String chatButtonText = jsonObject.getString("button_text");
                        String cEmail = jsonObject.getString("email");


                        // The returned instance is unused; the next line uses the static
                        // SessionHelper.context.
                        SessionHelper.getInstance(screen);
                        SharedPreferences.Editor coinsEditor = SessionHelper.context.getSharedPreferences("instafollowerspr_v5.0", 0).edit();
                        // The server's total_coins replaces the stored balance.
                        coinsEditor.putInt("KEY_USER_TOTAL_COINS", totalCoins);
                        coinsEditor.apply();

                        // The five arrays are saved below as their JSON text, not as separate
                        // entries.
                        String bonusRulesStorageString = bonusRulesArray.toString();
                        String  bonusPointsStorageString = bonusPointsArray.toString();
                        String  weeklyBonusPointsStorage = weeklyBonusArray.toString();
                        String  luckyBoxPointsStorage = luckyBoxArray.toString();
                        String  referralBonusPointsStorage = referralBonusArray.toString();



                        // The giveaway block is optional as a whole, but once isGiveAway is
                        // present, giveTitle, giveMessage and giveURL must also be present, or the
                        // catch runs after the coin balance is already saved.
                        if (jsonObject.has("isGiveAway")) {
                            Boolean isGiveAway = jsonObject.getBoolean("isGiveAway");
                            String giveAwayTitle = jsonObject.getString("giveTitle");
                            String giveAwayMessage =jsonObject.getString("giveMessage");
                            String giveAwayURL =jsonObject.getString("giveURL");

                            SessionHelper.getInstance(screen.context);
                            SharedPreferences.Editor giveAwayEditor = SessionHelper.context.getSharedPreferences("instafollowerspr_v5.0", 0).edit();
                            giveAwayEditor.putBoolean("keyisgiveaway", isGiveAway);
                            giveAwayEditor.putString("keygiveawaytitle", giveAwayTitle);
                            giveAwayEditor.putString("keygiveawaymessage", giveAwayMessage);
                            giveAwayEditor.putString("keygiveawayURL", giveAwayURL);
                            giveAwayEditor.apply();

                        }

                        // Optional; the value is read as a string and passed to SessionHelper
                        // unchanged.
                        if (jsonObject.has("helpVideoURLs")) {
                            String videoURLs = jsonObject.getString("helpVideoURLs");
                            SessionHelper.getInstance(screen.context).setHelpVideoArray(videoURLs);
                        }

                        SessionHelper.getInstance(screen.context);
                        // One editor writes all eleven keys and is applied once, so they are
                        // stored together.
                        SharedPreferences.Editor bonusEditor = SessionHelper.context.getSharedPreferences("instafollowerspr_v5.0", 0).edit();
                        bonusEditor.putString("keyBonusRules", bonusRulesStorageString);
                        bonusEditor.putString("keyBonusPoints", bonusPointsStorageString);
                        bonusEditor.putString("keyWeeklyPoints", weeklyBonusPointsStorage);
                        bonusEditor.putString("keyLuckyPoints", luckyBoxPointsStorage);
                        bonusEditor.putString("keyReferralBonus", referralBonusPointsStorage);
                        bonusEditor.putString("keyHowToUse", howToUse);
                        bonusEditor.putString("KEY_CHAT_URL", chatLink);
                        bonusEditor.putString("KEY_CHAT_BUTTON_TEXT", chatButtonText);
                        bonusEditor.putString("KEY_CONTACT_EMAIL", cEmail);
                        bonusEditor.putString("KEY_FOLLOWEERS_BOD_ID", FBOT);
                        bonusEditor.putString("KEY_LIKES_BOD_ID", LBOT);
                        bonusEditor.apply();

                        //Saving Referral totals to settings
                        JSONObject  referralsObject = jsonObject.getJSONObject("userReferrals");
                        String totalReferral = referralsObject.getString("totalReferral");
                        String pedingBonus = referralsObject.getString("pedingBonus");
                        String receivedBonus = referralsObject.getString("receivedBonus");
                        // This step comes after the earlier apply() calls. If userReferrals or one
                        // of its three fields is missing, the catch runs, but the coins, giveaway
                        // and bonus settings are already saved.
                        SessionHelper.getInstance(screen.context).saveReferralTotals(totalReferral,pedingBonus,receivedBonus);


                        // A false dailyBonusStatus calls setDailyBonus(1) and saves serverTime
                        // when it differs from the stored value. Before any save, the stored value
                        // is a fixed default, so the first real time always differs.
                        if (!bonusStatus) {
                            SessionHelper.getInstance(screen.context).setDailyBonus(1);

                            SessionHelper.getInstance(screen.context);
                            String storedServerTime = SessionHelper.context.getSharedPreferences("instafollowerspr_v5.0", 0).getString("KEY_SERVER_TIME", "1999-01-01");
                            if (!storedServerTime.equals(serverTime)) {
                                SessionHelper.getInstance(screen.context).setServerTime(serverTime);
                            }
                        } else {
                            // A true status calls setDailyBonus(0) and leaves the stored server
                            // time as it is.
                            SessionHelper.getInstance(screen.context).setDailyBonus(0);
                        }

                        screen.activity.startActivity(new Intent(screen.context, Dashboard.class));
                        // finishAffinity closes the splash and any activities below it in the same
                        // task, so Dashboard becomes the only screen left.
                        screen.activity.finishAffinity();
                    } catch (Exception e) {
                        // Malformed setup data shows the failed request message.
                        screen.errorDialog.showMessageDialog(screen.getString(R.string.error_title), screen.getString(R.string.request_failed_server), "OK");
                    }
                }
            }
        });
    }
}
