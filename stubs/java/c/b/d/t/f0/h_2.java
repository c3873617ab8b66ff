// Stand-in for the library helper that gives a random number.
package c.b.d.t.f0;

import java.util.concurrent.ThreadLocalRandom;

public class h_2 {
    /** A random int from a to b, both included. */
    public static int r(int a, int b) {
        return ThreadLocalRandom.current().nextInt(a, b + 1);
    }
}
