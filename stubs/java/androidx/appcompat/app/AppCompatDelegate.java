// Stand-in for the support library's activity delegate.
package androidx.appcompat.app;

import android.app.Activity;
import android.widget.Toolbar;

/**
 * The library's class is abstract and is obtained through its static create().
 */
public class AppCompatDelegate {
    public final Activity activity;

    public AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }

    /** The activity's action bar, or null when it has none. */
    public ActionBar getSupportActionBar() {
        return activity.getActionBar() == null ? null : new ActionBar(activity.getActionBar());
    }
}
