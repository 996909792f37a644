/*
 * Checks CBURLOpener against a local HTTP server on a free loopback port. A link answered by a 302
 * redirect is opened at its Location. One answered by 200 is opened as given, and a non-HTTP link
 * is opened directly. A malformed or scheme-less link opens nothing, so the delegate sees three
 * calls for the five opens.
 */
package com.chartboost.sdk.Networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CBURLOpenerTest {

	@Test
	public void opensWhereTheLinkLeadsAndNothingForAMalformedOne() throws Exception {
		// Port 0 lets the system choose a free port, which is read back to build the base address.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				if (exchange.getRequestURI().getPath().equals("/ad")) {
					exchange.getResponseHeaders().add("Location", "market://details?id=com.example.game");
					// A length of -1 sends the headers with no body.
					exchange.sendResponseHeaders(302, -1);
				} else {
					exchange.sendResponseHeaders(200, -1);
				}
				exchange.close();
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		final List<String> opened = new ArrayList<String>();
		CBURLOpener opener = CBURLOpener.create(new CBURLOpener.CBUrlOpenerDelegate() {
			public void onUrl(String urlString) {
				opened.add(urlString);
			}
		});
		Activity activity = Robolectric.setupActivity(Activity.class);
		try {
			opener.open(base + "/ad", activity);
			// getNextStartedActivity removes the intent it returns, so each check sees only the
			// intent from the open just before it.
			assertEquals("market://details?id=com.example.game", shadowOf(activity).getNextStartedActivity().getDataString());
			opener.open(base + "/page", activity);
			assertEquals(base + "/page", shadowOf(activity).getNextStartedActivity().getDataString());
			opener.open("market://details?id=x", activity);
			assertEquals("market://details?id=x", shadowOf(activity).getNextStartedActivity().getDataString());
			opener.open("ht tp://bad url", activity);
			opener.open("no-scheme", activity);
			// One null covers both bad links, since neither of them queued an intent.
			assertNull(shadowOf(activity).getNextStartedActivity());
			assertEquals(3, opened.size());
		} finally {
			// Runs even when an assertion fails, stopping the server with no delay.
			server.stop(0);
		}
	}
}
