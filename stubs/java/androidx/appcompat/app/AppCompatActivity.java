// Stand-in for the support library's activity base, over android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public AppCompatDelegate getDelegate() {
        return new AppCompatDelegate(this);
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
    }

    /** Called when the action bar's home is pressed. */
    public boolean onSupportNavigateUp() {
        // This stub always returns false, while the library's version navigates up to the parent
        // activity when it has one.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return onSupportNavigateUp();
        }
        return super.onOptionsItemSelected(item);
    }
}
