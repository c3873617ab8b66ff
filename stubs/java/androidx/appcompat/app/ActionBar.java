// Stand-in for the support library's action bar, over android.app.ActionBar.
package androidx.appcompat.app;

/**
 * Forwards each call to a framework action bar, while the library's class is abstract.
 */
public class ActionBar {
    public final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    public void setHomeAsUpIndicator(int upIndicator) {
        actionBar.setHomeAsUpIndicator(upIndicator);
    }

    public void setTitle(int title) {
        actionBar.setTitle(title);
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }
}
