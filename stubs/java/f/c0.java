// Stand-in for the network library's response body, read whole when the response arrives.
package f;

public class c0 {
    public final String a;

    public c0(String body) {
        this.a = body;
    }

    public String E() {
        return a;
    }
}
