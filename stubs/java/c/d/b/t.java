// Stand-in for the image loader: it fetches pictures with okhttp.
package c.d.b;

public class t {
    public static final t a = new t();

    public static t d() {
        return a;
    }

    public x e(String url) {
        return new x(url);
    }
}
