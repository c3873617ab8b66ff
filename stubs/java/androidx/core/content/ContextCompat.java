// Stand-in for the support library's resource helper.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int color) {
        // This stub has no fallback for API levels below 23.
        return context.getColor(color);
    }
}
