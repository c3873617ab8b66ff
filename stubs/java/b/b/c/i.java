// Stand-in for the support library's alert dialog builder, over android.app.AlertDialog.Builder.
package b.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class i {

    public static class a_2 {
        public final P a = new P();
        public final AlertDialog.Builder b;

        public a_2(Context context) {
            b = new AlertDialog.Builder(context);
        }

        public a_2 f(int title) {
            b.setTitle(title);
            return this;
        }

        public a_2 b(int message) {
            b.setMessage(message);
            return this;
        }

        public a_2 d(int text, DialogInterface.OnClickListener listener) {
            b.setPositiveButton(text, listener);
            return this;
        }

        public a_2 c(int text, DialogInterface.OnClickListener listener) {
            b.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog a() {
            b.setCancelable(a.m);
            return b.create();
        }
    }

    /** The builder's parameters; m: the dialog may be cancelled. */
    public static class P {
        public boolean m = true;
    }
}
