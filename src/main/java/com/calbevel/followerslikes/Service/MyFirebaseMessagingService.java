/*
 * Sends each new push token to the backend's token endpoint, with the saved account's label as the
 * access value; NoopPushCallback receives the reply.
 */
package com.calbevel.followerslikes.Service;

import app.callbacks.NetworkChecker;
import app.common.util.SessionHelper;
import app.push.NoopPushCallback;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Push messaging: a new token is sent to the backend with the account's access token.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // The account is read when the token arrives, so it must already have been saved by the
        // login in SplashScreen.
        NetworkChecker.post(this, "token", new NoopPushCallback(this),
                "access", SessionHelper.getInstance(this).getUserAccount().label, "token", token);
    }
}
