package com.soldetia.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import rooms.RoomsServer;

/**
 * Starts the rooms server on a free loopback port and points the app's requests at it with
 * rooms.server.
 */
public abstract class WithRoomsServer {

    RoomsServer server;

    @Before
    public void startServer() throws IOException {
        RoomsServer.route();
        // Port 0 takes a free port, so tests do not clash over a fixed one.
        server = new RoomsServer(0);
        System.setProperty("rooms.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps the next test from inheriting this server's address.
        System.clearProperty("rooms.server");
    }

    /** Runs what Volley posts to the main looper until done holds, for 10 s at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms give 10 s. idle() runs the callbacks that Volley has posted to the
        // main looper.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("waited 10 s", i < 500);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
