/*
 * Stand-in for the maker's news server, which can't be reached from here: a small HTTP server on
 * this machine's loopback address. It serves the text of a news file at /ads_news_en.txt, read
 * anew for each request, and answers 404 for other paths or while the file is missing.
 *
 * Ads_NEWS keeps its URL; the app reaches this server through the JVM's standard proxy settings,
 * http.proxyHost=127.0.0.1 and http.proxyPort=<this server's port>.
 *
 * Run it alone with: java stubs/newsserver/NewsServer.java NEWS_FILE [PORT]
 */
package newsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

public class NewsServer {

	static final String NEWS_PATH = "/ads_news_en.txt";

	private final HttpServer server;
	private final AtomicInteger requests = new AtomicInteger();

	/** Starts serving newsFile on 127.0.0.1; port 0 takes a free port. */
	public NewsServer(final Path newsFile, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			int status = 200;
			byte[] body;
			if (NEWS_PATH.equals(exchange.getRequestURI().getPath()) && Files.isRegularFile(newsFile)) {
				body = Files.readAllBytes(newsFile);
				exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			} else {
				status = 404;
				body = "not found\n".getBytes(StandardCharsets.UTF_8);
			}
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** How many requests have reached the server. */
	public int requests() {
		return requests.get();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: java stubs/newsserver/NewsServer.java NEWS_FILE [PORT]");
			System.exit(2);
		}
		NewsServer news = new NewsServer(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("Serving " + args[0] + " at 127.0.0.1:" + news.port() + NEWS_PATH
				+ "; set -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + news.port());
	}
}
