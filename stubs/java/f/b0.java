// Stand-in for the network library's response, over an okhttp3 response.
package f;

import java.io.IOException;

import okhttp3.Response;

public class b0 {
    public final Response a;
    /** Status code. */
    public final int d;
    public final c0 h;

    public b0(Response response) throws IOException {
        this.a = response;
        this.d = response.code();
        this.h = new c0(response.body().string());
    }

    public boolean d() {
        return a.isSuccessful();
    }

    public void close() {
        a.close();
    }
}
