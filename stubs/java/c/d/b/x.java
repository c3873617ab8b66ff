// Stand-in for the image loader's request: shows the placeholder, then the picture from the url.
package c.d.b;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class x {
    public final String url;
    public int placeholder;

    public x(String url) {
        this.url = url;
    }

    public x d(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public void c(final ImageView view, final Runnable callback) {
        view.setImageResource(placeholder);
        t.client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final byte[] bytes = response.body().bytes();
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                            if (callback != null) {
                                callback.run();
                            }
                        }
                    });
                }
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }
}
