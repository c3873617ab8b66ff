package app.callbacks;

import com.calbevel.followerslikes.GetFollowers;

/**
 * Started beside the profile look-up; it has nothing to do, as the empty task of GetLikes.
 */
public class EmptyFollowersTask implements Runnable {
    public final GetFollowers activity;

    public EmptyFollowersTask(GetFollowers activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
