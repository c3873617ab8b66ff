package com.calbevel.followerslikes;

import java.io.IOException;

public class FailureTask implements Runnable {

    public final Callback callback;
    public final IOException exception;

    public FailureTask(Callback callback, IOException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (GetLikes.isAlive(this.callback.likes.activity)) {
            this.callback.likes.progressDialog.dismiss();
        }
        System.out.println("InstaResp " + this.exception.getMessage());
        this.callback.likes.dialogHelper.showMessageDialog(this.callback.likes.getString(R.string.error_title), this.callback.likes.getString(R.string.request_failed_server), "OK");
        this.callback.likes.submitButton.setClickable(true);
    }
}
