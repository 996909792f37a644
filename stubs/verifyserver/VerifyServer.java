package verifyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Base64;

/**
 * Stand-in for the purchase verification server, on this machine: it reads each verification
 * request and always refuses it, answering "false" in Base64 as IAPWrapper reads it. Point
 * IAPWrapper's iap.verify.url setting at url().
 */
public class VerifyServer implements HttpHandler {

	private final HttpServer server;
	private int requests = 0;

	public VerifyServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/androidverify.php", this);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/androidverify.php";
	}

	public synchronized int requests() {
		return requests;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		InputStream body = exchange.getRequestBody();
		while (body.read() >= 0) {
		}
		synchronized (this) {
			requests++;
		}
		byte[] answer = Base64.getEncoder().encode("false".getBytes("UTF-8"));
		exchange.sendResponseHeaders(200, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}
}
