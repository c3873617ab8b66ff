// Stand-in for the support library's activity delegate.
package b.b.c;

import android.app.Activity;
import android.widget.Toolbar;

public class k {
    public final Activity a;

    public k(Activity activity) {
        this.a = activity;
    }

    public void y(Toolbar toolbar) {
        a.setActionBar(toolbar);
    }

    /** The activity's action bar, or null when it has none. */
    public a_2 i() {
        return a.getActionBar() == null ? null : new a_2(a.getActionBar());
    }
}
