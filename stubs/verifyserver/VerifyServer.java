package verifyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;

/**
 * Stand-in for the purchase verification server, on this machine: it reads the signed data from
 * each verification request's form and always refuses it, answering "false" in Base64 as
 * IAPWrapper reads it. Point IAPWrapper's iap.verify.url setting at url().
 */
public class VerifyServer implements HttpHandler {

	private final HttpServer server;
	private int requests = 0;
	private String signedData;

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

	/** The signed data of the last request, as read from its form. */
	public synchronized String signedData() {
		return signedData;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
		synchronized (this) {
			requests++;
			for (String field : form.split("&")) {
				if (field.startsWith("data=")) {
					signedData = new String(Base64.getMimeDecoder().decode(URLDecoder.decode(field.substring(5), "UTF-8")), "UTF-8");
				}
			}
		}
		byte[] answer = Base64.getEncoder().encode("false".getBytes("UTF-8"));
		exchange.sendResponseHeaders(200, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}
}
