package com.calbevel.followerslikes;

import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;

public class Callback implements okhttp3.Callback {
    public final GetLikes likes;
    public final String shortcode;

    public Callback(GetLikes likes, String shortcode) {
        this.likes = likes;
        this.shortcode = shortcode;
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        final String body = response.body().string();

        likes.activity.runOnUiThread(new SuccessTask(this, response, body));
    }

    @Override
    public void onFailure(final Call call, final IOException exception) {
        likes.activity.runOnUiThread(new FailureTask(this, exception));
    }
}
