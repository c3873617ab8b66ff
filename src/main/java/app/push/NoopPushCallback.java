package app.push;

import com.calbevel.followerslikes.Service.MyFirebaseMessagingService;

import f.b0;
import f.e_2;
import f.f_2;

import java.io.IOException;

/**
 * This callback ignores any IOException and the response, which it only closes, and its constructor
 * argument is not kept.
 */
public class NoopPushCallback implements f_2 {

    public NoopPushCallback(MyFirebaseMessagingService context) {
    }

    @Override
    public void a(e_2 request, b0 response) {
        response.close();
    }

    @Override
    public void b(e_2 request, IOException e) {

    }
}
