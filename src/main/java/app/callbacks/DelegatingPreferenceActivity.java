package app.callbacks;

import android.preference.PreferenceActivity;

import b.b.c.k;

/**
 * A preference screen that reaches its action bar through the support library's delegate.
 */
public class DelegatingPreferenceActivity extends PreferenceActivity {
    public k getDelegate() {
        return new k(this);
    }
}
