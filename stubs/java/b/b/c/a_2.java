// Stand-in for the support library's action bar, over android.app.ActionBar.
package b.b.c;

import android.app.ActionBar;

public class a_2 {
    public final ActionBar a;

    public a_2(ActionBar actionBar) {
        this.a = actionBar;
    }

    public void m(boolean homeAsUp) {
        a.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void n(boolean showHome) {
        a.setDisplayShowHomeEnabled(showHome);
    }

    public void q(int upIndicator) {
        a.setHomeAsUpIndicator(upIndicator);
    }

    public void t(int title) {
        a.setTitle(title);
    }

    public void u(CharSequence title) {
        a.setTitle(title);
    }
}
