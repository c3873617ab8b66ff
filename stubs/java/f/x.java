// Stand-in for the network library's call; it enqueues an okhttp3 call.
package f;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class x implements e_2 {
    public final Call b;

    public x(Call call) {
        this.b = call;
    }

    public void a(final f_2 callback) {
        b.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                b0 answer;
                try {
                    answer = new b0(response);
                } catch (IOException e) {
                    callback.b(x.this, e);
                    return;
                }
                callback.a(x.this, answer);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                callback.b(x.this, e);
            }
        });
    }
}
