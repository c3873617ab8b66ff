package app.callbacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calbevel.followerslikes.R;

import f.f_2;
import f.v;
import f.x;
import f.y;

/**
 * Tells whether the device is online, and sends form requests to the app's backend.
 */
public class NetworkChecker {
    public static NetworkChecker instance;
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
    public static void post(Context context, String endpoint, f_2 callback, String... fields) {
        y.a_2 builder = new y.a_2();
        builder.f(context.getString(R.string.api_url) + endpoint);
        for (int i = 0; i < fields.length; i += 2) {
            builder.e(fields[i], fields[i + 1]);
        }
        ((x) new v().a(builder.b())).a(callback);
    }
}
