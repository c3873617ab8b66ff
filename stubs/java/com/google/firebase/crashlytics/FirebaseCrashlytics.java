// Stand-in for the crash reporter: it logs what it is given.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    public static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable e) {
        // This stub only logs the exception and sends nothing off the device.
        Log.e("CrashReport", "caught", e);
    }
}
