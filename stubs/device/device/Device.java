// Stand-in for the phone: starts the server stand-in, runs the app's launcher under Robolectric,
// follows the activities the app starts, and takes commands from standard input, one a line:
// tap ID [N], type ID TEXT, pick ID POSITION, back, screen.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

@RunWith(RobolectricTestRunner.class)
public class Device {
    /** The app's activities, the top one last. */
    public static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents that left the app, the newest last. */
    public static final List<Intent> left = new ArrayList<>();
    public static Toast shownToast;

    public static void main(String[] args) throws Exception {
        Server server = Server.start(8321);
        for (Failure failure : new JUnitCore().run(Request.method(Device.class, "run")).getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        start();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; !stack.isEmpty() && (line = in.readLine()) != null; ) {
            try {
                command(line);
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            print();
        }
    }

    /** Runs one command, then lets the app settle. */
    public static void command(String line) throws InterruptedException {
        String[] words = line.trim().split(" ", 3);
        if (words[0].equals("back")) {
            // Back always goes to the top activity, even while a dialog shows, unlike Android,
            // which hands the back key to the showing dialog first.
            top().onBackPressed();
        } else if (words[0].equals("tap")) {
            // Taps go straight to performClick, which runs the click listener even on a disabled
            // or covered view, unlike a touch on a real screen, which a disabled view ignores.
            find(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0).performClick();
        } else if (words[0].equals("type")) {
            ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : "");
        } else if (words[0].equals("pick")) {
            View view = find(words[1]);
            int position = Integer.parseInt(words[2]);
            if (view instanceof Spinner) {
                ((Spinner) view).setSelection(position);
            } else if (view instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view;
                list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
            } else {
                ((ViewGroup) view).getChildAt(position).performClick();
            }
        } else if (!words[0].equals("screen")) {
            System.out.println("commands: tap ID [N], type ID TEXT, pick ID POSITION (spinner or list), back, screen");
        }
        settle();
    }

    /** Launches the manifest's launcher activity and lets it settle. */
    public static void start() throws InterruptedException {
        stack.clear();
        left.clear();
        shownToast = null;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        settle();
    }

    public static Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The first shown view with this id name. */
    public static View find(String name) {
        return find(name, 0);
    }

    /** The n-th shown view with this id name: in the showing dialog first, then in the top activity; the first with it where none shows. */
    public static View find(String name, int n) {
        Dialog dialog = dialog();
        List<View> views = new ArrayList<>();
        for (String pkg : new String[] {top().getPackageName(), "android"}) {
            int id = top().getResources().getIdentifier(name, "id", pkg);
            if (id == 0) {
                continue;
            } else if (dialog != null) {
                collect(dialog.getWindow().getDecorView(), id, views);
            }
            collect(top().getWindow().getDecorView(), id, views);
        }
        List<View> shown = new ArrayList<>();
        for (View view : views) {
            if (view.isShown()) {
                shown.add(view);
            }
        }
        if (n < shown.size()) {
            return shown.get(n);
        } else if (shown.isEmpty() && n == 0 && !views.isEmpty()) {
            return views.get(0);
        }
        throw new IllegalArgumentException("no view " + name + (n > 0 ? " " + n : ""));
    }

    static void collect(View view, int id, List<View> views) {
        if (view.getId() == id) {
            views.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, views);
        }
    }

    /** The latest dialog, when it shows over the top activity. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context context = dialog == null || !dialog.isShowing() ? null : dialog.getContext();
        while (context instanceof ContextWrapper && context != top()) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == top() ? dialog : null;
    }

    static void open(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                // The old top is paused and stopped before the new activity is created, unlike
                // Android, which stops it only after the new one has resumed.
                stack.get(stack.size() - 1).pause().stop();
            }
            // Each started intent adds a new activity, and launch flags and launch modes are not
            // applied, unlike Android, where they can reuse or clear activities.
            stack.add(Robolectric.buildActivity(screen, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until no network call is left and the app has started and finished what it asks. */
    public static void settle() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < deadline; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = calling();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; busy = true) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    open(next);
                } else {
                    // Intents for other apps are only recorded and printed, never launched, unlike
                    // a real device.
                    left.add(next);
                    System.out.println("leaves the app: " + next.getAction() + " " + next.getDataString() + " " + next.getExtras());
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i).pause().stop().destroy();
                    if (wasTop && !stack.isEmpty()) {
                        // A result set by the finished activity is not passed to the activity
                        // below, unlike Android, which calls its onActivityResult.
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    busy = true;
                }
            }
            quiet = busy ? 0 : quiet + 1;
        }
    }

    /** Whether an okhttp call runs: okhttp names the thread of a running call after its url. */
    static boolean calling() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    static void print() {
        if (stack.isEmpty()) {
            System.out.println("== the app has closed");
            return;
        }
        System.out.println("== " + top().getClass().getSimpleName());
        texts(top().getWindow().getDecorView());
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("-- dialog");
            texts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != shownToast) {
            shownToast = ShadowToast.getLatestToast();
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? "[" + view.getResources().getResourceEntryName(view.getId()) + "] " : "";
        if (view instanceof Spinner) {
            System.out.println(id + ((Spinner) view).getSelectedItem());
            return;
        } else if (view instanceof TextView && (view.isClickable() || ((TextView) view).length() > 0)) {
            System.out.println(id + ((TextView) view).getText() + (((TextView) view).getError() != null ? " (" + ((TextView) view).getError() + ")" : ""));
        } else if (view.isClickable() && !id.isEmpty()) {
            System.out.println(id + (view.getContentDescription() == null ? "" : view.getContentDescription()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
