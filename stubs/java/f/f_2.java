// Stand-in for the network library's callback: a() gets the response, b() the failure.
package f;

import java.io.IOException;

public interface f_2 {
    void a(e_2 call, b0 response) throws IOException;

    void b(e_2 call, IOException e);
}
