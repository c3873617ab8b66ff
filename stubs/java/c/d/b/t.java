// Stand-in for the image loader: it fetches pictures with okhttp.
package c.d.b;

public class t {
    public static final t instance = new t();

    public static t d() {
        return instance;
    }

    public x e(String url) {
        return new x(url);
    }
}
