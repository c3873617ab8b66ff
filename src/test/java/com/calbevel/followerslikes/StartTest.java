package com.calbevel.followerslikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.common.util.SessionHelper;

import device.Device;

import org.junit.Test;

public class StartTest extends Session {

    @Test
    public void startLogsInStoresSetupAndShowsDashboard() throws Exception {
        Device.start();
        assertTrue(Device.top() instanceof Dashboard);
        assertEquals(1, Device.stack.size());
        assertEquals("100", ((TextView) Device.find("coinsText")).getText().toString());
        SessionHelper session = SessionHelper.getInstance(Device.top());
        assertEquals("R1001", session.getUserAccount().url);
        assertEquals("3", session.prefs().getString("KEY_REFFERAL_TOTAL", null));
    }
}
