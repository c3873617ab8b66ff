package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.model.Item;
import app.core.model.PaymentInfo;

import com.app.helpers.models.BonusSettings;

import java.util.UUID;

/**
 * The session kept in the preferences file "instafollowerspr_v5.0". The account is a PaymentInfo:
 * fee is the account id, label the access token, url the referral code, logo the user key and
 * limit the coins.
 */
public class SessionHelper {
    public static Context context;
    public static SessionHelper instance;

    public static SessionHelper getInstance(Context ctx) {
        context = ctx.getApplicationContext();
        if (instance == null) {
            instance = new SessionHelper();
        }
        return instance;
    }

    public SharedPreferences prefs() {
        return context.getSharedPreferences("instafollowerspr_v5.0", Context.MODE_PRIVATE);
    }

    /** One id for this install, made the first time it is asked for. */
    public String getDeviceId() {
        String id = prefs().getString("KEY_DEVICE_ID", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString("KEY_DEVICE_ID", id).apply();
        }
        return id;
    }

    public void saveUserAccount(PaymentInfo account) {
        prefs().edit().putInt("KEY_ACCOUNT_ID", account.fee)
                .putString("KEY_ACCESS", account.label)
                .putString("KEY_REFERRAL_CODE", account.url)
                .putString("KEY_USER_KEY", account.logo)
                .putInt("KEY_USER_TOTAL_COINS", account.limit)
                .apply();
    }

    public PaymentInfo getUserAccount() {
        SharedPreferences p = prefs();
        return new PaymentInfo(p.getInt("KEY_ACCOUNT_ID", 0), p.getString("KEY_ACCESS", null), null,
                p.getInt("KEY_USER_TOTAL_COINS", 0), 0, p.getString("KEY_REFERRAL_CODE", null), p.getString("KEY_USER_KEY", null));
    }

    /** The Instagram account signed in by hand; its label is the cookie, null when there is none. */
    public Item getManualAccount() {
        return new Item(0, null, prefs().getString("KEY_INSTA_COOKIE", null), null);
    }

    public String getHelpVideoArray() {
        return prefs().getString("KEY_HELP_VIDEOS", null);
    }

    public void setHelpVideoArray(String videos) {
        prefs().edit().putString("KEY_HELP_VIDEOS", videos).apply();
    }

    /** quantity is the count of orders done toward the daily bonus. */
    public Item getDailyBonus() {
        return new Item(prefs().getInt("KEY_DAILY_BONUS_COUNT", 0), null, null, null);
    }

    public void setDailyBonusCount(int count) {
        prefs().edit().putInt("KEY_DAILY_BONUS_COUNT", count).apply();
    }

    public void setDailyBonus(int bonus) {
        prefs().edit().putInt("KEY_DAILY_BONUS", bonus).apply();
    }

    public void setServerTime(String time) {
        prefs().edit().putString("KEY_SERVER_TIME", time).apply();
    }

    public void saveReferralTotals(String total, String pending, String received) {
        prefs().edit().putString("KEY_REFFERAL_TOTAL", total)
                .putString("KEY_REFFERAL_PENDING", pending)
                .putString("KEY_REFFERAL_RECEIVED", received)
                .apply();
    }

    public BonusSettings getBonusSettings() {
        return new BonusSettings(prefs().getString("keyHowToUse", null), prefs().getString("keyReferralBonus", null));
    }
}
