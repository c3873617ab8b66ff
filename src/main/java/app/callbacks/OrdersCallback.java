/*
 * Turns the server's reply to an orders request into changes on an InstaOrders screen, as an
 * OkHttp callback. The reply body is read on the callback thread, and all screen work then moves
 * to the UI thread through runOnUiThread. Error replies are matched on error_type to pick an alert
 * or a toast. Successful replies refresh the order list, save the returned points balance, raise
 * the SessionHelper daily bonus count and show a notification bar. The constructor's orderType
 * chooses the followers or likes message, and silent leaves the message text unchanged.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.core.model.Item;

import com.calbevel.followerslikes.InstaOrders;
import com.calbevel.followerslikes.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.common.util.SessionHelper;

import java.io.IOException;

import org.json.JSONObject;

public class OrdersCallback implements Callback {
    /**
     * Screen whose views and helpers every branch updates.
     */
    public final InstaOrders orders;
    /**
     * The value 1 selects the follower message; any other value selects the likes message.
     */
    public final int orderType;
    /**
     * Unboxed at each check, so it must not be null; a null would throw inside the try and end in
     * the generic alert with code 4564.
     */
    public final Boolean silent;

    public OrdersCallback(InstaOrders orders, int orderType, Boolean silent) {
        this.orders = orders;
        this.orderType = orderType;
        this.silent = silent;
    }

    @Override
    public void onFailure(Call request, IOException e) {
        // Network failures and cancelled calls all show the same alert; the exception itself is
        // neither shown nor recorded.
        orders.runOnUiThread(new Runnable() {
            public void run() {
                InstaOrders.showAlert(orders, "Oops!", orders.getString(R.string.request_failed_server));
            }
        });
    }

    @Override
    public void onResponse(final Call request, final Response response) throws IOException {
        // Read here, before moving to the UI thread, because string() does blocking I/O and
        // consumes the body; the final copy is what the Runnable parses.
        final String body = response.body().string();

        orders.runOnUiThread(new Runnable() {
            public void run() {
                // When response.isSuccessful() is false the body is parsed as an error object. If "error" is
                // false, or error_type matches none of the cases below, nothing is shown.
                if (!response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);

                        String alertTitle;
                        String alertMessage;

                        // Each branch reads "error" again, so a reply without that key throws and
                        // lands in the catch. Example: {"error":true,"error_type":"invalid_auth"}
                        // skips this branch, takes the next one, formats 501 into
                        // unknown_error_found and appends please_email_us.
                        if (jsonObject.getBoolean("error") && jsonObject.getString("error_type").equals("invalid_param")) {
                            alertTitle = orders.getString(R.string.error_title);
                            alertMessage = String.format(orders.getString(R.string.unknown_error_found), 500) + orders.getString(R.string.please_email_us);
                            InstaOrders.showAlertText(orders, alertTitle, alertMessage);
                        } else if (jsonObject.getBoolean("error") && jsonObject.getString("error_type").equals("invalid_auth")) {
                            alertTitle = orders.getString(R.string.error_title);
                            alertMessage = String.format(orders.getString(R.string.unknown_error_found), 501) + orders.getString(R.string.please_email_us);
                            InstaOrders.showAlertText(orders, alertTitle, alertMessage);
                        }
                        else if (jsonObject.getBoolean("error") && jsonObject.getString("error_type").equals("session_expired")) {
                            alertTitle = "Oops!";
                            alertMessage = orders.getString(R.string.session_expired);
                            InstaOrders.showAlertText(orders, alertTitle, alertMessage);
                        }
                        else if (jsonObject.getBoolean("error") && jsonObject.getString("error_type").equals("alertError")) {
                            // The server's error_msg is shown as the dialog text, unchanged.
                            InstaOrders.showAlertText(orders, orders.getString(R.string.alert_title), jsonObject.getString("error_msg"));
                        }
                        else if (jsonObject.getBoolean("error") && jsonObject.getString("error_type").equals("alreadyDone")) {
                            // Unlike the other cases, alreadyDone shows a long toast instead of a
                            // dialog.
                            Toast.makeText(orders, jsonObject.getString("error_msg"), Toast.LENGTH_LONG).show();
                        }


                    } catch (Exception e) {
                        // A body that is not JSON, or that lacks a key read above, is sent to
                        // Crashlytics and then answered with a generic alert carrying 45454.
                        FirebaseCrashlytics.getInstance().recordException(e);

                        String alertTitle = orders.getString(R.string.error_title);
                        String alertMessage = String.format(orders.getString(R.string.unknown_error_found), 45454) + orders.getString(R.string.please_email_us);

                        InstaOrders.showAlert(orders, alertTitle, alertMessage);
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // A string "no_orders" means the list is empty; any other value is read as
                        // an object on the next branch.
                        if (jsonObject.getString("orders_list").equals("no_orders")) {
                            // The empty view replaces both the media card and the loader.
                            orders.mediaCardView.setVisibility(View.GONE);
                            orders.loaderView.setVisibility(View.GONE);
                            orders.noOrdersView.setVisibility(View.VISIBLE);
                        } else {
                            JSONObject ordersJsonObject = jsonObject.getJSONObject("orders_list");
                            InstaOrders.handleOrders(orders, ordersJsonObject);
                        }

                        // Only one of these keys is acted on, checked in this order, so points
                        // wins over alreadyDone and order_canaceled.
                        if (jsonObject.has("points")) {
                            orders.alertIcon.setImageResource(R.drawable.ic_check_circle_white_24dp);
                            Integer points = jsonObject.getInt("points");
                            orders.pointsText.setText(String.valueOf(points));

                            // The returned instance is discarded; the next line reads the static
                            // SessionHelper.context directly.
                            SessionHelper.getInstance(orders.getApplicationContext());
                            SharedPreferences.Editor editor = SessionHelper.context.getSharedPreferences("instafollowerspr_v5.0", 0).edit();
                            // The server's points value overwrites the stored total instead of
                            // adding to it.
                            editor.putInt("KEY_USER_TOTAL_COINS", points);
                            editor.apply();

                            // Both branches raise the daily bonus count by one and use the success
                            // colour; they differ only in the message resource. Example: a stored
                            // quantity of 3 becomes 4.
                            if (orderType == 1) {
                                Item dailyBonus = SessionHelper.getInstance(orders.appContext).getDailyBonus();
                                SessionHelper.getInstance(orders.appContext).setDailyBonusCount(dailyBonus.quantity + 1);

                                orders.notificationView.setBackgroundColor(orders.getResources().getColor(R.color.bnt_success));

                                if (!(silent)) {
                                    // The number shown is orders.lastRewardCoins, not the points
                                    // value read above.
                                    orders.notificationText.setText(String.format(orders.getString(R.string.follower_done_message), orders.lastRewardCoins));
                                }

                            } else  {
                                Item dailyBonus = SessionHelper.getInstance(orders.appContext).getDailyBonus();
                                SessionHelper.getInstance(orders.appContext).setDailyBonusCount(dailyBonus.quantity + 1);

                                orders.notificationView.setBackgroundColor(orders.getResources().getColor(R.color.bnt_success));

                                if (!(silent)) {
                                    orders.notificationText.setText(String.format(orders.getString(R.string.likes_done_message), orders.lastRewardCoins));
                                }
                            }
                        } else if (jsonObject.has("alreadyDone")) {
                            orders.alertIcon.setImageResource(R.drawable.ic_warning_orange_24dp);

                            orders.notificationView.setBackgroundColor(orders.getResources().getColor(R.color.warning));
                            orders.notificationText.setText(R.string.you_already_done);
                        } else if (jsonObject.has("order_canaceled")) {
                            // Returning here skips the final setVisibility, so the notification
                            // bar keeps whatever state it had.
                            return;
                        } else {
                            // With none of the known keys, the reply is treated as a skipped
                            // order.
                            orders.alertIcon.setImageResource(R.drawable.ic_check_circle_white_24dp);

                            orders.notificationView.setBackgroundColor(orders.getResources().getColor(R.color.bnt_success));
                            orders.notificationText.setText(R.string.order_skiped);
                        }

                        // Reached by every success branch except order_canaceled.
                        orders.notificationView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // Failures in the success path use code 4564, so they can be told apart
                        // from the 45454 used for error replies.
                        FirebaseCrashlytics.getInstance().recordException(e);

                        String alertTitle = orders.getString(R.string.error_title);
                        String alertMessage = String.format(orders.getString(R.string.unknown_error_found), 4564) + orders.getString(R.string.please_email_us);

                        InstaOrders.showAlert(orders, alertTitle, alertMessage);
                    }
                }
            }
        });
    }
}
