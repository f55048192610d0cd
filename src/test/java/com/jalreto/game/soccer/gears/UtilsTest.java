/*
 * Starts an HttpServer on loopback at a free port and points Utils.loadBans and ImageDownloader at
 * it, then checks which keys end up in Cache. Any path ending in ".js" gets a JSON list holding a
 * rotate flag and three banner links. The three listed picture paths get a real PNG, and every
 * other path gets "not json". The server counts requests so a test can show that a second load
 * fetches nothing.
 */
package com.jalreto.game.soccer.gears;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The banner list, fetched from a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	/**
	 * These are the keys a complete list fills: three banners plus the rotate flag.
	 */
	private static final String[] KEYS = { "ban1", "ban2", "ban3", "rotate" };

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The handler runs on the server's threads, so the count is atomic for the test thread to
	 * read.
	 */
	private final AtomicInteger requests = new AtomicInteger();
	private HttpServer server;
	private String base;
	private byte[] picture;

	@Before
	public void serve() throws Exception {
		// A real PNG from the app's resources is served so that image decoding succeeds. The path
		// is relative, so tests must run from the module root.
		picture = Files.readAllBytes(Paths.get("src/main/res/drawable/btn.png"));
		// Port 0 lets the system pick a free port, and base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			String path = exchange.getRequestURI().getPath();
			// For bad.js the third link ends in ".txt", which the server answers with "not json",
			// so that banner fails.
			String ext = path.endsWith("bad.js") ? "txt" : "png";
			// Paths are told apart by case, as on most servers.
			byte[] body = path.endsWith(".js")
					? ("{\"rotate\":true,\"bans\":[{\"pic\":\"" + base + "B1.PNG\"},{\"pic\":\"" + base + "b2.png\"},{\"pic\":\"" + base + "b3." + ext + "\"}]}").getBytes()
					: List.of("/B1.PNG", "/b2.png", "/b3.png").contains(path) ? picture : "not json".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@After
	public void stop() {
		// A delay of 0 stops the server at once and frees the port.
		server.stop(0);
	}

	/** Runs the main looper until every key is cached or about five seconds pass. */
	private boolean cached(String... keys) throws InterruptedException {
		// The loop makes up to 100 rounds of 50 ms, about five seconds, before it gives up.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean all = true;
			for (String key : keys)
				all &= Cache.isExist(context, key);
			if (all)
				return true;
			Thread.sleep(50);
		}
		return false;
	}

	@Test
	public void bannersAndRotateFlagAreCachedOnce() throws Exception {
		Utils.loadBans(base + "soccer.js", context);
		assertTrue(cached(KEYS));
		assertArrayEquals(picture, Cache.readBytes(context, "ban1"));
		assertArrayEquals(new byte[] { 1 }, Cache.readBytes(context, "rotate"));

		// Once the cache is full, a second load must make no request. The 300 ms sleep and the
		// idle give any started fetch time to show up.
		int seen = requests.get();
		Utils.loadBans(base + "soccer.js", context);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(seen, requests.get());
	}

	@Test
	public void aDownloadedImageGivesItsDrawable() throws Exception {
		ImageDownloader image = new ImageDownloader(context, base + "B1.PNG", "picture", 480, 50);
		// The one-element array lets the lambda write a flag the test can read.
		boolean[] updated = { false };
		image.setOnUpdateListener(id -> updated[0] = true);
		image.download();
		for (int i = 0; i < 100 && !updated[0]; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(updated[0]);
		// The drawable's bounds take the 480 width passed to the downloader.
		assertEquals(480, image.getDrawable().getBounds().width());
	}

	@Test
	public void badListsLeaveTheCacheUntouched() throws Exception {
		// One list is not JSON and the other is on a port with no server; neither may write any
		// key. Here cached waits its full five seconds before it returns false.
		Utils.loadBans(base + "nothing.txt", context);
		Utils.loadBans("http://127.0.0.1:1/soccer.js", context);
		assertFalse(cached("rotate"));
		for (String key : KEYS)
			assertFalse(Cache.isExist(context, key));

		// A list with one bad link still caches the good banners and the flag, but leaves out
		// ban3.
		Utils.loadBans(base + "bad.js", context);
		assertTrue(cached("ban1", "ban2", "rotate"));
		assertFalse(Cache.isExist(context, "ban3"));
	}
}
