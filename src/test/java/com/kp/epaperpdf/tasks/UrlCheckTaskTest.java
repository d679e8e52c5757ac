/*
 * Runs UrlCheckTask.checkUrl against a local HTTP server from Fixtures that answers set paths with
 * set statuses and logs each request as method and path. The date is pinned before each test so
 * the templates' %s slots fill to known paths, and the server is stopped after each test.
 */
package com.kp.epaperpdf.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kp.epaperpdf.Fixtures;
import com.kp.epaperpdf.utils.EpaperConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** UrlCheckTask.checkUrl: the HEAD check behind the Download button. */
@RunWith(RobolectricTestRunner.class)
public class UrlCheckTaskTest {

    /**
     * A copy-on-write list, so the server's threads can append to it and the test can read it
     * without a lock.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Month 0 is January, which gives the 2024-01-05 and 05012024 forms in the served paths.
        EpaperConfig.setDate(2024, 0, 5);
        server = Fixtures.serve(Map.of(
                "/gm/2024-01-05/05012024/01.compressed_.pdf", 200,
                "/sandesh/2024-01-05.pdf", 302), requests);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void gujaratMitraFallsBackToTheCompressedFile() {
        // With 117, the first HEAD for 01.pdf misses, so checkUrl retries the compressed_ name,
        // which answers 200.
        assertTrue(new UrlCheckTask(null, 117).checkUrl(Fixtures.base(server) + "/gm/%s/%s/%s.pdf"));
        assertEquals(Arrays.asList("HEAD /gm/2024-01-05/05012024/01.pdf",
                "HEAD /gm/2024-01-05/05012024/01.compressed_.pdf"), requests);
    }

    @Test
    public void aRedirectCountsAsFound() {
        assertTrue(new UrlCheckTask(null, 100).checkUrl(Fixtures.base(server) + "/sandesh/%s.pdf"));
        assertEquals(Arrays.asList("HEAD /sandesh/2024-01-05.pdf"), requests);
    }

    @Test
    public void aRefusedConnectionIsNotFound() throws Exception {
        int closedPort;
        // Binding port 0 and closing it at once leaves a free port with no listener, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertFalse(new UrlCheckTask(null, 100).checkUrl("http://127.0.0.1:" + closedPort + "/sandesh/%s.pdf"));
    }
}
