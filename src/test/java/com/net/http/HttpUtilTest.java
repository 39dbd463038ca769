/*
 * Starts a JDK HttpServer on a free loopback port whose handler counts requests and echoes back
 * the path and the X-Agent header. The tests then check HttpUtil.getConnection,
 * HttpHelper.httpNewGet and HttpUtil.download against that server.
 */
package com.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.proxy.url.HttpHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private String base;
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back for base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The counter is incremented before anything else, so the download test can show that
            // no request reached the server.
            requests.incrementAndGet();
            // getFirst gives null when the header is absent, which appears as the word null in the
            // body.
            String agent = exchange.getRequestHeaders().getFirst("X-Agent");
            byte[] body = ("guide " + exchange.getRequestURI().getPath() + " " + agent).getBytes(StandardCharsets.UTF_8);
            // Sends the exact length, so the client reads a fixed-length body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A zero delay stops the server at once, freeing the port before the next test.
        server.stop(0);
    }

    @Test
    public void getConnectionConnectsWithTheGivenHeaders() throws Exception {
        // The body is expected to echo the path /a and the header value tv.
        HttpURLConnection conn = HttpUtil.getConnection(base + "/a", Collections.singletonMap("X-Agent", "tv"));

        assertEquals(200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            assertEquals("guide /a tv", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // An address that cannot be parsed gives null rather than an exception.
        assertNull(HttpUtil.getConnection("no address", null));
    }

    @Test
    public void httpNewGetReadsTheBody() {
        // No headers are sent, so the agent part of the body reads null.
        assertEquals("guide /epg.json null", HttpHelper.get().httpNewGet(base + "/epg.json"));
        assertNull(HttpHelper.get().httpNewGet("no address"));
    }

    @Test
    public void downloadWithItsHiddenRequestMethodSendsNothing() throws Exception {
        File file = new File(folder.getRoot(), "app.apk");

        // Both downloads return false, the missing file is not created, and the request count
        // stays 0. So neither call reached the server, and doGet also returns null.
        assertFalse(HttpUtil.download(base + "/app.apk", file, 0));
        assertFalse(file.exists());
        File older = folder.newFile("older.apk");
        assertFalse(HttpUtil.download(base + "/older.apk", older, 0));
        assertEquals(0, requests.get());
        assertNull(HttpUtil.doGet(base + "/a", null));
    }
}
