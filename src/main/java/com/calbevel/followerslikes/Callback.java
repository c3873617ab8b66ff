package com.calbevel.followerslikes;

import f.b0;
import f.e_2;
import f.f_2;

import java.io.IOException;

public class Callback implements f_2 {
    public final GetLikes likes;
    public final String shortcode;

    public Callback(GetLikes likes, String shortcode) {
        this.likes = likes;
        this.shortcode = shortcode;
    }

    @Override
    public void a(final e_2 call, final b0 response) throws IOException {
        final String body = response.h.E();

        likes.activity.runOnUiThread(new SuccessTask(this, response, body));
    }

    @Override
    public void b(final e_2 call, final IOException exception) {
        likes.activity.runOnUiThread(new FailureTask(this, exception));
    }
}
