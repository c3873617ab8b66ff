// Stand-in for the network library's request and its builder, over okhttp3.
package f;

import okhttp3.FormBody;
import okhttp3.Request;

public class y {
    public final Request a;

    public y(Request request) {
        this.a = request;
    }

    public static class a_2 {
        public final r.a_2 c_4 = new r.a_2();
        public final Request.Builder a = new Request.Builder();
        public FormBody.Builder b;

        public a_2 f(String url) {
            a.url(url);
            return this;
        }

        public a_2 a(String name, String value) {
            c_4.d(name, value);
            c_4.a.add(name);
            c_4.a.add(value);
            return this;
        }

        public a_2 c() {
            a.get();
            return this;
        }

        /** Adds a form field; the request is then sent as a form POST. */
        public a_2 e(String name, String value) {
            if (b == null) {
                b = new FormBody.Builder();
            }
            b.add(name, value);
            return this;
        }

        public y b() {
            for (int i = 0; i + 1 < c_4.a.size(); i += 2) {
                a.addHeader(c_4.a.get(i), c_4.a.get(i + 1));
            }
            if (b != null) {
                a.post(b.build());
            }
            return new y(a.build());
        }
    }
}
