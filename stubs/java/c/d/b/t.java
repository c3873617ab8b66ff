// Stand-in for the image loader: it fetches pictures with okhttp.
package c.d.b;

import okhttp3.OkHttpClient;

public class t {
    public static final t instance = new t();
    /** One client for all pictures. */
    public static final OkHttpClient client = new OkHttpClient();

    public static t d() {
        return instance;
    }

    public x e(String url) {
        return new x(url);
    }
}
