/*
 * Turns the answer to a profile look-up into either the likes order form or an error on the
 * username field. OkHttp calls back on its own thread, so the body is read there and a Runnable
 * posted to the activity does all UI work. It dismisses the progress dialog, makes the submit
 * button clickable again, then parses the JSON. Any parsing error is recorded to Crashlytics and
 * shown as a dialog, and a network failure shows a server-error dialog.
 */
package app.callbacks;

import android.content.Intent;

import com.calbevel.followerslikes.GetFollowers;
import com.calbevel.followerslikes.PlaceLikesOrderForm;
import com.calbevel.followerslikes.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Handles the profile look-up of GetFollowers. A public profile opens the order form for it; an
 * unknown or private one shows the error on the field. The submit button is clickable again in
 * every end.
 */
public class GetFollowersCallback implements Callback {
    public final GetFollowers followers;

    public GetFollowersCallback(GetFollowers followers) {
        this.followers = followers;
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        // The body is read here, off the UI thread, because reading it is network I/O; only the
        // resulting string crosses to the Runnable.
        final String body = response.body().string();

        followers.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress dialog is dismissed only while GetFollowers.isAlive reports the
                // activity alive; the button is reset either way.
                if (GetFollowers.isAlive(followers.activity)) {
                    followers.progressDialog.dismiss();
                }
                followers.submitButton.setClickable(true);
                try {
                    // A non-2xx answer yields null without parsing, so it is reported like a
                    // private account; for example, a 404 for an unknown name sets the
                    // private_account error. A 200 whose body lacks graphql.user throws and lands
                    // in the catch.
                    JSONObject user = response.isSuccessful() ? new JSONObject(body).getJSONObject("graphql").getJSONObject("user") : null;
                    if (user == null || user.getBoolean("is_private")) {
                        followers.usernameField.setError(followers.getString(R.string.private_account));
                        // The field is stored as focusedView and focused so its error is brought
                        // to the user.
                        followers.focusedView = followers.usernameField;
                        followers.focusedView.requestFocus();
                        return;
                    }
                    // The id arrives as a string and is parsed to a long; "42" gives userId 42,
                    // while a non-numeric id throws and is caught below.
                    followers.userId = Long.parseLong(user.getString("id"));
                    followers.primaryText = user.getString("username");
                    followers.secondaryText = user.getString("full_name");
                    Intent i = new Intent(followers.activity, PlaceLikesOrderForm.class);
                    i.putExtra("user_id", followers.userId);
                    // The form receives the user id again as media_id and the username as
                    // shortcode, with order_type 1, which the order listener sends as a followers
                    // order.
                    i.putExtra("media_id", user.getString("id"));
                    i.putExtra("picture_url", user.getString("profile_pic_url"));
                    i.putExtra("shortcode", followers.primaryText);
                    i.putExtra("order_type", 1);
                    followers.startActivityForResult(i, 101);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    followers.dialogHelper.showMessageDialog("Ooops Sorry!", followers.getString(R.string.ip_blocked), "OK");
                }
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // onFailure also runs on OkHttp's thread, so it posts to the UI thread before touching
        // views.
        followers.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GetFollowers.isAlive(followers.activity)) {
                    followers.progressDialog.dismiss();
                }
                followers.dialogHelper.showMessageDialog(followers.getString(R.string.error_title), followers.getString(R.string.request_failed_server), "OK");
                followers.submitButton.setClickable(true);
            }
        });
    }
}
