package app.callbacks;

import android.preference.PreferenceActivity;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * A preference screen that reaches its action bar through the support library's delegate.
 */
public class DelegatingPreferenceActivity extends PreferenceActivity {
    public AppCompatDelegate getDelegate() {
        return new AppCompatDelegate(this);
    }
}
