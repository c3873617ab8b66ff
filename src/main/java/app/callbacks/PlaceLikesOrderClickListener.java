/*
 * Validates the two spinner choices, then posts an order to the backend and reflects the answer on
 * the form. Unchosen spinners show their error views and stop the flow before any request. The
 * request carries the session token, the user key, the target ids and the quantity and coins
 * looked up from the chosen positions. A success stores the new coin total in the session
 * preferences and shows the server message. An error answer shows error_msg, and a failure shows a
 * server-error dialog.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;

import app.common.util.SessionHelper;

import com.calbevel.followerslikes.PlaceLikesOrderForm;
import com.calbevel.followerslikes.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Agree on the order consent dialog: checks both spinners, then sends the order with the user's
 * key. The order type extra is 1 for followers; without it the order is for likes (2).
 */
public class PlaceLikesOrderClickListener implements DialogInterface.OnClickListener {
    public final PlaceLikesOrderForm form;

    public PlaceLikesOrderClickListener(PlaceLikesOrderForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A position equal to DEFAULT_POSITION means nothing has been picked yet.
        int limit = form.limitSpinner.getSelectedItemPosition();
        int coins = form.rewardCoinsSpinner.getSelectedItemPosition();
        if (limit == PlaceLikesOrderForm.DEFAULT_POSITION) {
            form.limitErrorView.setVisibility(View.VISIBLE);
        }
        if (coins == PlaceLikesOrderForm.DEFAULT_POSITION) {
            form.coinsErrorView.setVisibility(View.VISIBLE);
        }
        // Both error views are set before returning, so a user who picked neither sees both errors
        // at once.
        if (limit == PlaceLikesOrderForm.DEFAULT_POSITION || coins == PlaceLikesOrderForm.DEFAULT_POSITION) {
            return;
        }
        form.updateLoadingState(true, false);
        // Fields go as name and value pairs. order_type defaults to 2 when the extra is absent.
        // Positions index the arrays, so limit position 3 sends limitValues[3].
        NetworkChecker.post(form, "order", new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read off the UI thread, where OkHttp delivers the callback.
                final String body = response.body().string();
                form.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The body is parsed before the status is checked, so error answers
                            // must be JSON too. A non-JSON body reaches the catch, which resets
                            // loading with no dialog.
                            JSONObject jsonObject = new JSONObject(body);
                            if (response.isSuccessful()) {
                                // getInstance is called for its side effect: it sets
                                // SessionHelper.context, which the next line reads directly.
                                SessionHelper.getInstance(form);
                                // This writes the same key that getUserAccount reads as limit, so
                                // screens that show the coin count pick up the new total.
                                SessionHelper.context.getSharedPreferences("instafollowerspr_v5.0", 0).edit().putInt("KEY_USER_TOTAL_COINS", jsonObject.getInt("total_coins")).apply();
                                form.updateLoadingState(false, false);
                                form.helper.showMessageDialog(form.getString(R.string.success), jsonObject.getString("message"), "OK");
                            } else {
                                // Error and failure paths pass true as the second argument, and
                                // success passes false.
                                form.updateLoadingState(false, true);
                                form.helper.showMessageDialog(form.getString(R.string.error_title), jsonObject.getString("error_msg"), "OK");
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            form.updateLoadingState(false, true);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                form.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        form.updateLoadingState(false, true);
                        form.helper.showMessageDialog(form.getString(R.string.error_title), form.getString(R.string.request_failed_server), "OK");
                    }
                });
            }
        }, "access", SessionHelper.getInstance(form).getUserAccount().label, "key", form.userKey,
                "type", String.valueOf(form.getIntent().getIntExtra("order_type", 2)),
                "user_id", String.valueOf(form.userId), "media_id", form.mediaId, "shortcode", form.shortcode,
                "picture", form.pictureUrl, "quantity", String.valueOf(form.limitValues[limit]),
                "coins", String.valueOf(form.coinMultipliers[coins]));
    }
}
