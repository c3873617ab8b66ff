package app.push;

import com.calbevel.followerslikes.Service.MyFirebaseMessagingService;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/**
 * This callback ignores any IOException and the response, which it only closes, and its constructor
 * argument is not kept.
 */
public class NoopPushCallback implements Callback {

    public NoopPushCallback(MyFirebaseMessagingService context) {
    }

    @Override
    public void onResponse(Call request, Response response) {
        response.close();
    }

    @Override
    public void onFailure(Call request, IOException e) {

    }
}
