package com.calbevel.followerslikes;

import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import okhttp3.Response;

import org.json.JSONObject;

public class SuccessTask implements Runnable {


    public final Callback callback;
    public final String body;
    public final Response response;

    public SuccessTask(Callback callback, Response response, String body) {
        this.callback = callback;
        this.response = response;
        this.body = body;
    }

    @Override
    public void run() {
        if (!this.response.isSuccessful()) {
            callback.likes.postUrlField.setError(callback.likes.getString(R.string.private_account));
            callback.likes.focusedView = callback.likes.postUrlField;
            callback.likes.focusedView.requestFocus();
            if (GetLikes.isAlive(callback.likes.activity)) {
                callback.likes.progressDialog.dismiss();
            }
            callback.likes.submitButton.setClickable(true);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(body);
                final String[] webguid = jsonObject.getString("media_id").split("_");
                callback.likes.mediaId = webguid[0];
                callback.likes.pictureUrl = jsonObject.getString("thumbnail_url");
                callback.likes.shortcode = this.callback.shortcode;
                callback.likes.authorId = jsonObject.getLong("author_id");
                if (GetLikes.isAlive(callback.likes.activity)) {
                    callback.likes.progressDialog.dismiss();
                }
                Intent i = new Intent(callback.likes.activity, PlaceLikesOrderForm.class);
                i.putExtra("user_id", callback.likes.authorId);
                i.putExtra("media_id", callback.likes.mediaId);
                i.putExtra("picture_url", callback.likes.pictureUrl);
                i.putExtra("shortcode", callback.likes.shortcode);
                callback.likes.startActivityForResult(i, 101);
            } catch (final Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                if (GetLikes.isAlive(callback.likes.activity)) {
                    callback.likes.progressDialog.dismiss();
                }
                callback.likes.dialogHelper.showMessageDialog("Ooops Sorry!", callback.likes.getString(R.string.ip_blocked), "OK");
                callback.likes.submitButton.setClickable(true);
            }
        }
    }
}
