package app.callbacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calbevel.followerslikes.R;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Tells whether the device is online, and sends form requests to the app's backend.
 */
public class NetworkChecker {
    public static NetworkChecker instance;
    /** One client for all backend requests, so they share its connections and threads. */
    public static final OkHttpClient client = new OkHttpClient();
    public final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public static NetworkChecker getInstance(Context context) {
        instance = new NetworkChecker(context.getApplicationContext());
        return instance;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Posts the fields, given as name and value in turn, to the backend endpoint; the answer goes
     * to the callback.
     */
    public static void post(Context context, String endpoint, Callback callback, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request.Builder builder = new Request.Builder().url(context.getString(R.string.api_url) + endpoint);
        if (fields.length > 0) {
            builder.post(form.build());
        }
        client.newCall(builder.build()).enqueue(callback);
    }
}
