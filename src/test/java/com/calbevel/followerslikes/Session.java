/*
 * Base class for the app tests. It runs each test under Robolectric with a new server on port
 * 8321, started before the test and stopped after it, and offers short helpers for device
 * commands, a view's text and the saved session.
 */
package com.calbevel.followerslikes;

import android.widget.TextView;

import app.common.util.SessionHelper;

import device.Device;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/** Each test runs against a fresh server stand-in on the port of res/values/settings.xml. */
@RunWith(RobolectricTestRunner.class)
public abstract class Session {
    public Server server;

    @Before
    public void startServer() throws IOException {
        // The same port is used by Device.main, and StartTest reopens it after stopping it.
        server = Server.start(8321);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Device commands, each followed by letting the app settle. */
    public static void run(String... commands) throws InterruptedException {
        for (String command : commands) {
            Device.command(command);
        }
    }

    public static String text(String id) {
        // Device.find looks in a showing dialog before the top activity, so a dialog's view of
        // that id wins.
        return ((TextView) Device.find(id)).getText().toString();
    }

    public static SessionHelper session() {
        // This is the same SessionHelper the app uses, reached through the Robolectric
        // application.
        return SessionHelper.getInstance(RuntimeEnvironment.getApplication());
    }
}
