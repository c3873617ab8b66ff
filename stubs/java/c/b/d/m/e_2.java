// Stand-in for the crash reporter: it logs what it is given.
package c.b.d.m;

import android.util.Log;

public class e_2 {
    public static final e_2 a = new e_2();

    public static e_2 a() {
        return a;
    }

    public void b(Throwable e) {
        Log.e("CrashReport", "caught", e);
    }
}
