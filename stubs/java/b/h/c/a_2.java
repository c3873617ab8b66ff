// Stand-in for the support library's resource helper.
package b.h.c;

import android.content.Context;

public class a_2 {
    public static int a(Context context, int color) {
        return context.getColor(color);
    }
}
