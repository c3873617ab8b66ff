/*
 * Checks start-up. A normal launch logs in, saves the account and setup data, and ends on a single
 * Dashboard. A high min_version ends on NewUpdate. With the server stopped, a plain 502 gateway,
 * an unknown path, a missing version and an unknown access, SplashCallback is driven directly to
 * show how each is reported.
 */
package com.calbevel.followerslikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.callbacks.NetworkChecker;
import app.callbacks.SplashCallback;

import com.sun.net.httpserver.HttpServer;

import device.Device;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Server;

public class StartTest extends Session {

    @Test
    public void startLogsInStoresSetupAndShowsDashboard() throws Exception {
        Device.start();
        assertTrue(Device.top() instanceof Dashboard);
        // The splash screen finishes after setup, and settle removes finishing activities, so only
        // Dashboard is left.
        assertEquals(1, Device.stack.size());
        assertEquals("100", text("coinsText"));
        assertEquals("R1001", session().getUserAccount().url);
        assertEquals(server.accounts.get(session().getUserAccount().label).getString("key"), session().getUserAccount().logo);
        // Setup values are kept in SessionHelper's preferences under these keys, with the bonus
        // list stored as its JSON text.
        assertEquals("3", session().prefs().getString("KEY_REFFERAL_TOTAL", null));
        assertEquals("[10,50]", session().prefs().getString("keyReferralBonus", null));
        assertNotNull(session().getHelpVideoArray());
    }

    @Test
    public void oldVersionOpensTheUpdateScreen() throws Exception {
        // A min_version above the installed versionCode makes setup send the app to NewUpdate.
        server.data.put("min_version", 999);
        Device.start();
        assertTrue(Device.top() instanceof NewUpdate);
        assertEquals("Update available", text("updateTitle"));
        assertEquals("A new version is out with faster orders.", text("updateMessage"));
        run("tap updateButton");
        Intent download = Device.left.get(0);
        assertEquals("https://www.app.example/download", download.getDataString());
    }

    @Test
    public void splashShowsFailuresAndRefusals() throws Exception {
        server.stop();
        Device.start();
        SplashScreen splash = (SplashScreen) Device.top();
        // With nothing listening, the login fails, so a dialog shows and no intent leaves the app.
        assertNotNull(Device.dialog());
        assertEquals(0, Device.left.size());

        // A plain JDK HttpServer on the same port answers every path with 502 and an HTML body, so
        // the reply is not JSON and the generic toast with its code appears.
        HttpServer gateway = HttpServer.create(new InetSocketAddress(8321), 0);
        gateway.createContext("/", exchange -> {
            exchange.sendResponseHeaders(502, 0);
            exchange.getResponseBody().write("<h1>Bad Gateway</h1>".getBytes());
            exchange.close();
        });
        gateway.start();
        // SplashCallback is driven through NetworkChecker directly, so each reply is checked on
        // its own without a new login.
        NetworkChecker.post(splash, "setup", new SplashCallback(splash), "access", "x", "version", "50");
        Device.settle();
        gateway.stop(0);
        assertEquals("Error Type Unknown! Error Code 502", ShadowToast.getTextOfLatestToast());

        // A new server takes the port, and Session's stopServer will stop this one after the test.
        server = Server.start(8321);
        NetworkChecker.post(splash, "nothing", new SplashCallback(splash));
        Device.settle();
        // An unknown endpoint gives 404, reported the same way as the 502.
        assertEquals("Error Type Unknown! Error Code 404", ShadowToast.getTextOfLatestToast());
        NetworkChecker.post(splash, "setup", new SplashCallback(splash), "access", "x");
        Device.settle();
        assertEquals("Missing version", ShadowToast.getTextOfLatestToast());
        // None of these three errors moves the app off SplashScreen.
        assertTrue(Device.top() instanceof SplashScreen);

        // A refused access logs in again and goes on to Dashboard.
        NetworkChecker.post(splash, "setup", new SplashCallback(splash), "access", "unknown", "version", "50");
        Device.settle();
        assertEquals("Unknown access", ShadowToast.getTextOfLatestToast());
        assertTrue(Device.top() instanceof Dashboard);
    }
}
