// Stand-in for the support library's activity base, over android.app.Activity.
package b.b.c;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toolbar;

public class j extends Activity {

    public k q() {
        return new k(this);
    }

    public a_2 r() {
        return q().i();
    }

    public void v(Toolbar toolbar) {
        q().y(toolbar);
    }

    /** Called when the action bar's home is pressed. */
    public boolean u() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return u();
        }
        return super.onOptionsItemSelected(item);
    }
}
