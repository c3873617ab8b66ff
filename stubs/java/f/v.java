// Stand-in for the HTTP client of the obfuscated network library; it hands on to okhttp3.
package f;

import okhttp3.OkHttpClient;

public class v {
    /** One client for the whole app, so a caller can see when no call is left running. */
    public static final OkHttpClient a = new OkHttpClient();

    public e_2 a(y request) {
        return new x(a.newCall(request.a));
    }
}
