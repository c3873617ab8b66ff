package com.calbevel.followerslikes;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Server;

/** Each test runs against a fresh server stand-in on the port of res/values/settings.xml. */
@RunWith(RobolectricTestRunner.class)
public abstract class Session {
    public Server server;

    @Before
    public void startServer() throws IOException {
        server = Server.start(8321);
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
