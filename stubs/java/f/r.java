// Stand-in for the network library's headers: a_2 collects names and values in turn.
package f;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class r {
    public static class a_2 {
        public final List<String> a = new ArrayList<>();

        /** Throws IllegalArgumentException for a name or value that a header can't hold. */
        public void d(String name, String value) {
            Headers.of(name, value);
        }
    }
}
