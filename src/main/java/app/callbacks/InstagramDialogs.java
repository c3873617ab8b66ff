/*
 * Shows a one-button message dialog over an activity, and shows none once that activity is
 * finishing.
 */
package app.callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows message dialogs over an activity.
 */
public class InstagramDialogs {
    public final Context context;
    public final Activity activity;

    public InstagramDialogs(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void showMessageDialog(String title, String message, String button) {
        if (!activity.isFinishing()) {
            // The positive button has a null listener, so tapping it only dismisses the dialog.
            new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(button, null).show();
        }
    }
}
